/*
 * Background logger that once a second appends the first pinger's host, the seconds elapsed since
 * construction and the last ping time to a file, which the constructor opens and truncates. It
 * reads the parent's pinger list directly and runs until stop clears the flag, then closes the
 * stream.
 */
package jc.connstat.v2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jc.connstat.v2.ping.Pinger2;

public class LogThread2 implements Runnable
{
	private final long			mStartTime	= System.currentTimeMillis();
	final ConnStat2				mParent;
	final File					mFile;
	final FileOutputStream		mFos;
	final Thread				mThread;
	private boolean				mMayRun		= false;

	LogThread2(final String file, ConnStat2 parent) throws FileNotFoundException
	{
		super();
		mParent = parent;
		mFile = new File(file);
		mFos = new FileOutputStream(mFile);
		mThread = new Thread(this);
		mThread.setName("Loggin thread");
		mMayRun = true;
		mThread.start();
	}

	public void stop()
	{
		mMayRun = false;
	}

	public void run()
	{
		while (mMayRun)
		{
			try
			{
				// Elapsed whole seconds are taken before the sleep, so a pass starting 3.2 s after
				// construction logs sec=3.
				final int second = (int) ((System.currentTimeMillis() - mStartTime) / 1000);
				Thread.sleep(1000);
				// Only the first pinger is logged, none while there is none.
				if (this.mParent.mPingers.isEmpty())
					continue;
				Pinger2 p = this.mParent.mPingers.get(0);
				final String msg = 	"host=" + p.getHost() +"\t" + 
										"sec="+second + "\t" +
										p.getPing() + "ms\n";
				System.out.println("Logging " +msg);
				mFos.write(msg.getBytes());

			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
		try
		{
			mFos.close();
		} catch (IOException e)
		{
		}
	}
}
