/*
 * One timed probe: returns milliseconds, or throws for an unknown or unreachable host or failed
 * I/O.
 */
package jc.connstat.v1.ping;

import java.io.IOException;
import java.net.UnknownHostException;

public interface IPing
{

	int ping(String host, int timeoutMs) throws UnknownHostException, HostNotReachableException, IOException;


	public static class HostNotReachableException extends IOException
	{
		private static final long serialVersionUID = 7893184905868380959L;
	}
}
