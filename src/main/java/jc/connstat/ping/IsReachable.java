/*
 * Times InetAddress.isReachable with the wall clock and returns the elapsed milliseconds, or
 * throws HostNotReachableException when no reply comes within the timeout; name resolution runs
 * before timing starts.
 */
package jc.connstat.ping;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class IsReachable implements IPing {

	@Override
	public int ping(final String host, final int timeoutMs)
			throws UnknownHostException, HostNotReachableException, IOException {
		final InetAddress address = InetAddress.getByName(host);
		final long start = System.currentTimeMillis();
		final boolean reachable = address.isReachable(timeoutMs);
		final long duration = System.currentTimeMillis() - start;
		if (!reachable)
			throw new HostNotReachableException();

		return (int)duration;
	}

}
