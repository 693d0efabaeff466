/*
 * Resolves the host and times InetAddress.isReachable with the wall clock, so the result counts
 * the whole wait; a false answer becomes HostNotReachableException, and an unresolvable name
 * throws UnknownHostException.
 */
package jc.connstat.v1.ping;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class IsReachable implements IPing
{

	@Override
	public int ping(final String host, final int timeoutMs) throws UnknownHostException, HostNotReachableException, IOException
	{
		final InetAddress address = InetAddress.getByName(host); // naked ip is ok
		final long start = System.currentTimeMillis();
		final boolean reachable = address.isReachable(timeoutMs);
		final long duration = System.currentTimeMillis() - start;

		if(!reachable)
		{
			throw new HostNotReachableException();
		}
		return (int) duration;
	}

}
