/*
 * Checks the transfer classes with a listener that logs every progress, exception and complete
 * event as text. The byte transfer copies between streams and must close both. The file transfer
 * and the buffered file transfer copy or move a 3,000,000-byte file. The buffered class's buffer
 * size is a static field, so it is shrunk for the test and restored in a finally block.
 */
package jc.lib.io.transfer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.lib.io.files.JcFile;
import jc.lib.io.transfer.JcTransfer.Emode;
import jc.lib.io.transfer.bufferedfile.JcBufferedFileTransfer;
import jc.lib.io.transfer.bufferedfile.Reader;
import jc.lib.observer.IJcProgressListener;

@Timeout(30)
class TransferTest {

	/**
	 * Each event becomes a string such as "12/300" or "complete 300", so the order and values can
	 * be compared.
	 */
	static class Events implements IJcProgressListener {
		final LinkedList<String> mEvents = new LinkedList<>();

		@Override
		public void iJcProgress_progress(final double pDone, final double pTotal) {
			this.mEvents.add((long) pDone + "/" + (long) pTotal);
		}

		@Override
		public void iJcProgress_exception(final Throwable pThrowable) {
			this.mEvents.add("exception");
		}

		@Override
		public void iJcProgress_complete(final double pTotal) {
			this.mEvents.add("complete " + (long) pTotal);
		}
	}

	/**
	 * A repeating non-zero pattern, so copied bytes can be compared exactly.
	 */
	static byte[] data(final int pSize) {
		final byte[] ret = new byte[pSize];
		for (int i = 0; i < pSize; i++) ret[i] = (byte) (i * 7);
		return ret;
	}

	@Test
	void byteTransferCopiesTheStreamAndClosesBoth() {
		final boolean[] closed = new boolean[2];
		final ByteArrayInputStream in = new ByteArrayInputStream(data(300_000)) {
			@Override
			public void close() {
				closed[0] = true;
			}
		};
		final ByteArrayOutputStream out = new ByteArrayOutputStream() {
			@Override
			public void close() {
				closed[1] = true;
			}
		};
		final Events events = new Events();
		new JcByteTransfer(events, in, out, 300_000).run();
		assertArrayEquals(data(300_000), out.toByteArray());
		assertEquals("0/300000", events.mEvents.getFirst());
		// The last progress report is the full size, and it is followed by exactly one complete
		// event.
		assertEquals("300000/300000", events.mEvents.get(events.mEvents.size() - 2));
		assertEquals("complete 300000", events.mEvents.getLast());
		assertTrue(closed[0] && closed[1]);

		final ByteArrayOutputStream part = new ByteArrayOutputStream();
		// A count of 4 limits the copy to the first 4 of the 10 bytes.
		new JcByteTransfer(events, new ByteArrayInputStream(data(10)), part, 4).run();
		assertArrayEquals(Arrays.copyOf(data(10), 4), part.toByteArray()); // no more than the count
	}

	@Test
	void fileTransfersCopyOrMoveWithProgressAndCloseWhatTheyOpened() throws Exception {
		final File src = File.createTempFile("src", ".bin");
		Files.write(src.toPath(), data(3_000_000));
		final File copy = File.createTempFile("copy", ".bin");
		final Events events = new Events();
		final JcFileTransfer ft = new JcFileTransfer(src, copy, events);
		ft.run();
		assertArrayEquals(data(3_000_000), Files.readAllBytes(copy.toPath()));
		assertEquals("3000000/3000000", events.mEvents.get(events.mEvents.size() - 2));
		// The transfer closes the source and target it opened itself.
		assertFalse(ft.mSource.isOpen() || ft.mTarget.isOpen());

		final int size = JcBufferedFileTransfer.BUFFER_SIZE;
		// A smaller buffer makes the 3,000,000 bytes pass in 30 chunks instead of fitting into a
		// few. The field is static, so the old value is put back in the finally block.
		JcBufferedFileTransfer.BUFFER_SIZE = 100_000;
		try {
			final File moved = new File(copy + ".moved");
			final Events moveEvents = new Events();
			new JcBufferedFileTransfer(new JcFile(copy), new JcFile(moved), moveEvents, Emode.MOVE).run();
			assertArrayEquals(data(3_000_000), Files.readAllBytes(moved.toPath()));
			// MOVE removes the source file once the copy is complete.
			assertFalse(copy.exists());
			assertEquals("complete 3000000", moveEvents.mEvents.getLast());
			assertTrue(moved.delete());

			final JcBufferedFileTransfer stopped = new JcBufferedFileTransfer(new JcFile(src), new JcFile(copy), new Events(), Emode.COPY);
			// The reader is private, so reflection is needed to reach it. Terminating it on a
			// transfer that never ran must not throw.
			final Field reader = JcBufferedFileTransfer.class.getDeclaredField("mReader");
			reader.setAccessible(true);
			((Reader) reader.get(stopped)).terminate();
		} finally {
			JcBufferedFileTransfer.BUFFER_SIZE = size;
		}
	}
}
