package jc.connstat.ping;

import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;

/**
 * Shell command class, that asks the native ping command if it is present in the
 * system.
 */
public class ShellCommand implements IPing {

	private String mRet = "";

	/**
	 * @throws HostNotReachableException
	 */
	@Override
	public int ping(final String host, final int timeoutMs)
			throws UnknownHostException, HostNotReachableException, IOException {
		// answer is sent to the inputstream of the executed process
		final String send = "ping -n 1 -w " + timeoutMs + " " + host;
		// The command is started with Windows ping options: one echo request with a wait limit in
		// milliseconds.
		final Process p = Runtime.getRuntime().exec(send);
		final InputStream ins = p.getInputStream();

		// Output is polled every 100 ms until the timeout passes, so the call ends within about
		// timeoutMs plus one poll.
		final long maxTime = System.currentTimeMillis() + timeoutMs;
		mRet = "";

		try {
			while (System.currentTimeMillis() < maxTime) {
				Thread.sleep(100);
				int available = ins.available();
				final byte[] buf = new byte[available];
				available = ins.read(buf);
				mRet += new String(buf);
				// Matches the localized output of a successful reply and takes the time between
				// "Zeit=" and "ms TTL".
				if (mRet.contains("0% Verlust")) {
					String tmp = mRet.split("Zeit=")[1];
					tmp = tmp.split("ms TTL")[0];
					return Integer.parseInt(tmp);
				}
			}
		} catch (final ArrayIndexOutOfBoundsException e) {
			// A reply with no "Zeit=" (e.g. "Zeit<1ms"): the statistics below are read to their end.
			mRet += new String(ins.readAllBytes());
		} catch (final InterruptedException e) {
		} finally {
			ins.close();
			p.destroy();
		}

		// Fallback parse: the last " = "-separated field, without the line break after it, must end
		// in "ms", as in the statistics line of the output.
		final String[] response = mRet.split(" = ");

		if (response.length < 6)
			throw new HostNotReachableException();

		String elem = response[response.length - 1].trim();

		if (!elem.endsWith("ms"))
			throw new HostNotReachableException();

		elem = elem.substring(0, elem.length() - 2);
		final int duration = Integer.parseInt(elem);
		System.err.println("Dur = " + duration);
		return duration;
	}

	/**
	 * Holds the text gathered by the last ping; empty before output is read.
	 */
	public String getResponse() {
		return mRet;
	}
}
