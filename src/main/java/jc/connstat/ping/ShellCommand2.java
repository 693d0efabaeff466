package jc.connstat.ping;

import java.io.InputStream;
import java.util.StringTokenizer;

/**
 * Shell command class, that asks the native ping command if it is present in the
 * system.
 */
public class ShellCommand2 implements IPing {

	@Override
	public int ping(final String host, final int timeoutMs) {
		try {
			// answer is sent to the inputstream of the executed process
			final Process p = Runtime.getRuntime().exec(
					"ping -n 1 -w 2000 " + host);
			final InputStream ins = p.getInputStream();

			// A fixed three-second wait covers the two-second ping limit before the output is
			// read.
			Thread.sleep(3000);

			final byte[] prsbuf = new byte[ins.available()];
			ins.read(prsbuf);
			final String re = new String(prsbuf);
			System.err.println(re);
			final String parsstr = new StringTokenizer(new String(prsbuf), "%")
					.nextToken().trim();

			System.out.println(parsstr);

		} catch (final Exception ee) {
		}
		// The result is always 0; the timeout argument is not used.
		return 0;
	}
}
