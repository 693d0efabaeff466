package jc.connstat.ping;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * One way to time a reachability check to a host.
 */
public interface IPing {
	/**
	 * Return time frame for ping.
	 * 
	 * @throws HostNotReachableException
	 * @throws UnknownHostException
	 * @throws IOException
	 */
	public int ping(final String host, final int timeoutMs)
			throws UnknownHostException, HostNotReachableException, IOException;

	/**
	 * Thrown when the host resolves but gives no answer within the timeout.
	 */
	class HostNotReachableException extends IOException {
		private static final long serialVersionUID = 7893184905868380959L;
	};
}
