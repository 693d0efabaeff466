/*
 * Captures what a demo main prints by swapping a buffer in for System.out during the run and
 * restoring the old stream afterward, even when the run throws.
 */
package jc.test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Runs a demo main and gives back what it printed. */
public final class Demo {

	public interface Main {
		void run() throws Exception;
	}

	private Demo() {}

	/**
	 * Synchronized, so two captures through this method can't swap the global stream at once.
	 */
	public static synchronized String printed(final Main pMain) throws Exception {
		final PrintStream old = System.out;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			pMain.run();
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}
}
