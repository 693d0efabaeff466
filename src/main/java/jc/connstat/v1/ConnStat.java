package jc.connstat.v1;

import java.io.FileNotFoundException;

/**
 * Main window: shows the result of the first pinger in the title and logs it to a file.
 */
public class ConnStat extends ConnStatGUI implements Runnable
{
	private static final long serialVersionUID = 7213833458923908894L;

	final LogThread mLogThread;
	
	boolean mMayRun = true;
	
	ConnStat() throws FileNotFoundException
	{
		mLogThread = new LogThread("log.txt", this);
		new Thread(this).start();
	}
	
	public void dispose()
	{
		mMayRun = false;
		mLogThread.stop();
		super.dispose();
	}
	
	public static void main(final String[] args) throws FileNotFoundException
	{
		new ConnStat();
	}

	@Override
	public void run()
	{
		// Polls twice a second until dispose() clears mMayRun; an interrupt just skips one title
		// update.
		while(mMayRun)
		{
			try
			{
				Thread.sleep(500);				
			}
			catch(final InterruptedException e)
			{
				continue;
			}
			
			// Only the first pinger is shown; once all are removed the title stays as it is.
			if(this.pingers.isEmpty()) continue;
			final int val = this.pingers.get(0).getPing();
			super.setTitle("Connstat: "+(val<0 ? "FAIL" : val));
		}
	}
}
