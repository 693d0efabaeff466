package jc.lib.io.files;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Compares contents.
 */
public class JcFileComparer {

	private JcFileComparer() {}

	/** True when both streams give the same bytes up to their ends. */
	public static boolean areStreamsEqualBuffered(final InputStream pIs1, final InputStream pIs2) throws IOException {
		// Buffered because single-byte reads would go to the underlying stream each time. The
		// caller still owns and closes both streams.
		final InputStream a = new BufferedInputStream(pIs1);
		final InputStream b = new BufferedInputStream(pIs2);
		for (;;) {
			final int ca = a.read();
			// Both streams are read before comparing, so when one has ended (-1) and the other has
			// not, the result is false.
			if (ca != b.read()) return false;
			if (ca == -1) return true;
		}
	}
}
