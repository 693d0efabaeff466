/*
 * Runs one host's ping loop on its own thread and shows each result in the panel inherited from
 * PingerGUI. load parses a delay;host;timeout string, for example 1000;host;500, and starts a
 * fresh thread; getSaveString writes that format back. Each round runs a ShellCommand probe,
 * updates the labels and details text, and stores the time in mPing, where -1 marks a failed
 * round.
 */
package jc.connstat.v1.ping;

import java.awt.Color;
import java.io.IOException;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

import jc.connstat.v1.ConnStatGUI;

public class BetaPinger extends PingerGUI implements Runnable
{
	private static final long serialVersionUID = 6801267019025839027L;
	final static String SPLIT = ";";
	public final static Color ERROR = Color.RED;
	public final static Color OK = Color.BLACK;
	
	private final ConnStatGUI mParent;

	private int delayMs;
	private String mHost;
	private int maxTimeout;
	Thread mThread;
	
	/**
	 * Both are volatile because load and stop write them on the event thread while the ping thread
	 * reads them in its loop condition.
	 */
	volatile boolean mayRun = false;
	volatile long mCurrentThreadId;
	private int mPing;
	
	public BetaPinger(final ConnStatGUI parent)
	{
		super(parent);
		mParent = parent;
	}

	public void load(final String saveString)
	{
		try
		{
			System.out.println("loading "+saveString);
			// Fewer than three fields throws ArrayIndexOutOfBoundsException, which is not caught
			// here; an empty field fails to parse.
			final String[] sa = saveString.split(SPLIT, -1);
			final int delay = Integer.parseInt(sa[0]);
			final String host = sa[1];
			final int timeout = Integer.parseInt(sa[2]);
			
			this.delayMs = delay;
			this.mHost = host;
			this.maxTimeout = timeout;
			
			// The new thread's id is published before the old thread is interrupted, so the old
			// one wakes from its sleep, fails the id check in run and exits, leaving one loop per
			// pinger.
			final Thread old = mThread;
			this.mThread = new Thread(this);
			this.mThread.setName("pinger: "+this.mHost);
			this.mCurrentThreadId = this.mThread.getId();
			
			if(old!=null)
			{
				old.interrupt();
			}
			
			// start new Thread
			this.mayRun = true;
			this.mThread.start();
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
			return;
		}		
	}

	public String getSaveString()
	{
		// A pinger never configured saves "", which load rejects, so it stays idle.
		if(this.mHost==null) return "";
		return ""+this.delayMs+SPLIT+this.mHost+SPLIT+maxTimeout;
	}

	public void stop()
	{
		this.mayRun = false;
	}

	public String getHost()
	{
		return this.mHost;
	}

	public int getPing()
	{
		return this.mPing;
	}

	@Override
	protected void btnReconfigure_Click()
	{
		try
		{
			final String delay = JOptionPane.showInputDialog("Delay?", delayMs);
			final String host = JOptionPane.showInputDialog("Host?", mHost);
			final String timeout = JOptionPane.showInputDialog("Timeout?", maxTimeout);
			// A null from any dialog means it was cancelled; an empty delay or timeout makes
			// load's parse fail, which is printed and leaves the old settings and thread running.
			if(delay==null || host==null || timeout==null)
			{
				//canceled
				return;
			}
			if(delay.equals("") && host.equals("") && timeout.equals(""))
			{
				//no new config entered => nothing to do
				return;
			}
			this.load(delay+SPLIT+host+SPLIT+timeout);
			mParent.pack(); // the new host name may need a different size
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void btnRemove_Click()
	{
		mParent.removePinger(this);
	}

	@Override
	public void run()
	{
		System.out.println(Thread.currentThread().getName()+" starting");
		
		while(mayRun && mCurrentThreadId == Thread.currentThread().getId())
		{
			// use threadid to have it realized that the thread has changed
			
			if(this.mHost==null)
			{
				try {Thread.sleep(10);} catch (InterruptedException e) {}
				continue;
			}
			// A fresh probe each round keeps getResponse limited to this round's output.
			final IPing ping = new ShellCommand();
			cntWorkDisplay.inc();
			// dur stays -1 when any of the catches runs, so mPing records the failure.
			int dur = -1;
			try
			{
				dur = ping.ping(this.mHost, this.maxTimeout);
				
				final String info = "Host="+this.mHost+" TO="+this.maxTimeout+" Wait="+this.delayMs;
				labInfo.setText(info);
				this.setLab(""+dur+"ms [" + System.currentTimeMillis()+"]", OK);
			}
			catch(UnknownHostException e)
			{
				this.setLab("Unknown host", ERROR);
			}
			catch (IPing.HostNotReachableException e)
			{
				this.setLab("Host not reachable", ERROR);
			}
			catch (IOException e)
			{
				this.setLab("IOException", ERROR);
			}
			mPing = dur;
			
			if(ping instanceof ShellCommand)
			{
				final String re = ((ShellCommand) ping).getResponse();
				super.txtExtInfo.setText(re+"\n\n---"+re.split("\n").length);
			}
			
			
			// The delay is floored at 10 ms; an interrupt only cuts the sleep short, and the loop
			// condition then decides whether to go on.
			try {Thread.sleep(Math.max(this.delayMs, 10));} catch (InterruptedException e) {}

		}
		
		System.out.println(Thread.currentThread().getName()+" closing");
	}

	private void setLab(final String msg, final Color color)
	{
		this.lab.setText(msg);
		this.lab.setForeground(color);
	}

	
	

	
	
	
	
}
