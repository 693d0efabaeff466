package jc.connstat.v1.ping;

import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;

public class ShellCommand implements IPing
{
	private String mRet = "";

	@Override
	public int ping(final String host, final int timeoutMs) throws UnknownHostException, HostNotReachableException, IOException
	{
		final String send = "ping -n 1 -w "+timeoutMs+" "+host;
		
		final Process p = Runtime.getRuntime().exec(send);
		
		final InputStream ins = p.getInputStream();
		
		// The reader gives up after timeoutMs, even if the process still runs.
		final long maxTime = System.currentTimeMillis()+timeoutMs;
		
		this.mRet = "";
		
		try
		{
			while(System.currentTimeMillis() < maxTime)
			{
				Thread.sleep(100);
				
				final int available = ins.available();

				// Reads only what is buffered so the loop never blocks past its deadline.
				final byte[] buf = new byte[available];
				ins.read(buf);
				mRet = mRet + new String(buf);

				// read until the loss statistics of the (German) ping output appear
				if(mRet.contains("0% Verlust"))
				{
					// finde "Zeit=" und dann "ms TTL"
					final String tmp  = mRet.split("Zeit=")[1];
					// An answer with no "Zeit=" lands in the catch below and falls back to the
					// statistics.
					final String tmp2 = tmp.split("ms TTL")[0];
					return Integer.parseInt(tmp2);
				}
				
				
			}
		}
		catch(final ArrayIndexOutOfBoundsException e)
		{
			// fall back to parsing the statistics below, read to their end
			mRet = mRet + new String(ins.readAllBytes());
		}
		catch(final InterruptedException e)
		{
			// fall back to parsing the statistics below
		}
		finally
		{
			ins.close();
			p.destroy();
		}
		
		// the last " = " part of the statistics holds the average time, e.g. "0ms" and a line break
		final String[] response = mRet.split(" = ");
		// Fewer than six " = " pieces means no complete statistics block was received.
		if(response.length<6)
		{
			throw new HostNotReachableException();
		}
		String elem = response[response.length-1].trim();
		if(!elem.endsWith("ms"))
		{
			throw new HostNotReachableException();
		}
		// Strips "ms", e.g. "12ms" gives 12.
		elem = elem.substring(0, elem.length()-2);
		final int duration = Integer.parseInt(elem);
		System.err.println("Dur = "+duration);
		return duration;
	}

	public String getResponse()
	{
		
		return this.mRet;
	}

}
