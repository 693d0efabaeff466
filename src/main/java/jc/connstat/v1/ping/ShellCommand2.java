/*
 * Runs the system ping command with one echo request and a 2000 ms wait, sleeps three seconds,
 * reads whatever output is ready and prints the text before the first percent sign; any exception
 * is swallowed and 0 is returned in every case.
 */
package jc.connstat.v1.ping;

import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

public class ShellCommand2 implements IPing
{

	@Override
	public int ping(final String host, final int timeoutMs) throws UnknownHostException, HostNotReachableException, IOException
	{
		try
		{
			final Process p = Runtime.getRuntime().exec("ping -n 1 -w 2000 "+host);		
			final InputStream ins = p.getInputStream();
			// FIXME das verursacht Verzögerung...
			Thread.sleep(3000);
			final byte[] prsbuf = new byte[ins.available()];
			ins.read(prsbuf);
			final String re = new String(prsbuf);
			System.err.println(re);
			final String parsstr = new StringTokenizer(new String(prsbuf),"%").nextToken().trim();
			System.out.println(parsstr);

		}
		catch(final Exception e)
		{
		}
		return 0;
	}

}
