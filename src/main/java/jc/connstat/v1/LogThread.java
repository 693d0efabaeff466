package jc.connstat.v1;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jc.connstat.v1.ping.BetaPinger;

/**
 * allows to save connstat to a logfile
 * 
 *
 */
public class LogThread implements Runnable
{
	private final long mStartTime = System.currentTimeMillis();
	
	final ConnStat mParent;
	
	final File mFile;
	final FileOutputStream mFos;
	final Thread mThread;
	
	private boolean mMayRun = false;
	
	LogThread(final String file, final ConnStat parent) throws FileNotFoundException
	{
		mParent = parent;
		// open file
		mFile = new File(file);
		
		// open stream - it stays open until the thread ends
		mFos = new FileOutputStream(mFile);
		
		// start thread
		mThread = new Thread(this);
		mThread.setName("Loggin thread");
		mMayRun = true;
		mThread.start();
	}
	
	public void stop()
	{
		mMayRun = false;
	}

	@Override
	public void run()
	{
		// stop() only clears the flag, so the file closes up to about one second later.
		while(mMayRun)
		{
			try
			{
				// getting the ping
				final int second = (int)((System.currentTimeMillis() - mStartTime) / 1000);
				Thread.sleep(1000);
				// Always logs the first pinger, none while there is none; a ping of -1 means the last
				// attempt failed.
				if(mParent.pingers.isEmpty()) continue;
				final BetaPinger p = mParent.pingers.get(0);				
				final String msg = 
					"host="+p.getHost()+"\t"+
					"sec="+second+"\t"+
					p.getPing()+"ms\n";
				System.out.println("Logging "+msg);
				// writing into it
				mFos.write(msg.getBytes());
			
			}
			catch(final InterruptedException e)
			{
				e.printStackTrace();
			}
			catch(final IOException e)
			{
				e.printStackTrace();
			}
			
		}
		// closing file
		try
		{
			mFos.close();
		}
		catch(final IOException e)
		{
		}
	}
}
