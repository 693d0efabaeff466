package jc.connstat.v2;

import java.io.FileNotFoundException;

/**
 * This is a wrapper to a connStat GUI2 and a thread.
 * 
 * The thread takes care of updating the title of the window with the current
 * ping response time in order to have some information quickly available 
 * when it its iconified.
 * 
 */
public class ConnStat2 extends ConnStatGUI2 implements Runnable
{
	private static final long	serialVersionUID	= 7213833458923908894L;

	final LogThread2	mLogThread;
	boolean				mMayRun	= true;

	ConnStat2() throws FileNotFoundException
	{
		// The log file is created first, so a FileNotFoundException stops construction before the
		// title thread starts.
		mLogThread = new LogThread2("log.txt", this);
		new Thread(this).start();
		
	}

	@Override
	public void dispose()
	{
		mMayRun = false;
		mLogThread.stop();
		super.dispose();
	}

	/**
	 * @param args
	 * @throws FileNotFoundException 
	 */
	public static void main(String[] args) throws FileNotFoundException
	{
		new ConnStat2();
	}

	@Override
	public void run()
	{
		while (mMayRun)
		{
			try
			{
				Thread.sleep(2000);
				// Only the first pinger is shown; once all are removed the title stays as it is.
				if (this.mPingers.isEmpty())
					continue;
				final int val = this.mPingers.get(0).getPing();
				
				// A negative value means no ping yet or the last ping failed.
				this.setTitle("Connstat: " + (val < 0 ? "FAIL" : val));
			}
			catch (InterruptedException e)
			{

			}
		}
	}
}
