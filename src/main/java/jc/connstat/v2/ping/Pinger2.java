/*
 * Swing panel that pings one host repeatedly on its own thread and draws a spinner, the host and
 * the last ping time. Settings arrive through load as a semicolon-separated save string, either
 * from stored preferences or from the double-click dialog in reconfigure, and getSaveString writes
 * them back in the same form. Each load starts a fresh thread and records its id, so an older
 * thread leaves its loop on its next check; stop ends the current one. Results are shared through
 * fields that paint and other classes' threads read.
 */
package jc.connstat.v2.ping;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import jc.connstat.v1.ping.IPing;
import jc.connstat.v1.ping.ShellCommand;
import jc.connstat.v2.ConnStatGUI2;

public class Pinger2 extends JPanel implements Runnable
{

	private static final long serialVersionUID = -1231991631465612457L;

	public interface IPinger2Listener
	{
		/**
		 * called after each ping attempt
		 * @param ping
		 */
		void pinger2Listener_update(int ping);

		/**
		 * called on a unsuccessful ping
		 * @param e
		 */
		void pinger2Listener_exception(Exception e);
	}
	
	static final String SPLIT = ";";

	/**
	 * Used for the run method to output some progress indicator
	 *
	 */
	static class WorkCounter
	{

		int						mState		= 0;
		String[]	mSigns		= { "-", "\\", "|", "/" };

		public void inc()
		{
			// Cycles through the four signs: from state 3 the increment gives 4 % 4 = 0.
			mState = ++mState % mSigns.length;
		}

		public String toString()
		{
			return mSigns[mState];
		}
	}

	/**
	 * Filled only by the two-argument constructor; the single-argument one leaves it empty, so
	 * notifications go nowhere.
	 */
	final ArrayList<IPinger2Listener>	mListeners	= new ArrayList<IPinger2Listener>();
	final ConnStatGUI2 mParent;
	Thread								mThread;
	volatile boolean					mMayRun		= false;
	volatile long						mCurrentThreadId;

	// ---
	private int							mDelayMs;
	private String						mHost;
	private int							mMaxTimeout;
	// ---

	private Color						mBackColor	= Color.LIGHT_GRAY;

	private int							mPing		= -1;
	private String						mException	= null;
	private String						mInfo		= null;
	private String						mReturn		= null;

	final WorkCounter					mWorkCounter	= new WorkCounter();

	public Pinger2(final ConnStatGUI2 pParent)
	{
		super();
		mParent = pParent;
		addMouseListener(new MouseListener()
		{

			public void mouseReleased(MouseEvent e)
			{

			}

			public void mousePressed(MouseEvent e)
			{

			}

			public void mouseExited(MouseEvent e)
			{

			}

			public void mouseEntered(MouseEvent e)
			{

			}

			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() > 1)
					reconfigure();

			}
		});
	}

	public Pinger2(final IPinger2Listener pListener, final ConnStatGUI2 pParent)
	{
		this(pParent);
		mListeners.add(pListener);
	}

	public void load(String _SaveString)
	{
		try
		{
			System.out.println("loading "+_SaveString);
			// The -1 limit keeps empty fields, so "1000;localhost;500" yields delay 1000, host
			// localhost and timeout 500; an empty string gives one empty field, which parseInt
			// rejects, leaving the pinger unchanged.
			String[] sa = _SaveString.split(SPLIT, -1);
			int delay = Integer.parseInt(sa[0]);
			String host = sa[1];
			int timeout = Integer.parseInt(sa[2]);

			mDelayMs = delay;
			mHost = host;
			mMaxTimeout = timeout;
			mInfo = "Host=" + mHost + " TO=" + mMaxTimeout + " Wait=" + mDelayMs;

			// wake the previous thread; it exits once mCurrentThreadId no longer matches
			if (mThread != null)
				mThread.interrupt();
			mThread = new Thread(this);
			mThread.setName("pinger: " + mHost);
			// The id is recorded before the thread starts, so its first loop check already
			// matches.
			mCurrentThreadId = mThread.getId();
			mMayRun = true;
			mThread.start();

		}
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
		}
	}

	public String getSaveString()
	{
		// A pinger never configured saves "", which load rejects, so it stays idle.
		if (mHost == null)
			return "";
		return mDelayMs + SPLIT + mHost + SPLIT + mMaxTimeout;
	}

	public void stop()
	{
		mMayRun = false;
	}

	public String getHost()
	{
		return mHost;
	}

	/**
	 * @return ping time or -1 if no ping was done yet or the last ping failed
	 */
	public int getPing()
	{
		return mPing;
	}

	public String getInfo()
	{
		return mInfo;
	}

	public String getReturn()
	{
		return mReturn;
	}

	public String getLastException()
	{
		return mException;
	}

	public void reconfigure()
	{
		try
		{
			String delay = JOptionPane.showInputDialog("Delay[ms]?",
					mDelayMs);
			String host = JOptionPane.showInputDialog("Host? r=remove", mHost);
			String timeout = JOptionPane.showInputDialog("Timeout[ms]?",
					mMaxTimeout);

			// A cancelled dialog returns null and aborts; three blank answers also abort without
			// change.
			if (delay == null || host == null || timeout == null || (delay.equals("") && host.equals("") && timeout.equals("")))
					return;
			// Entering r as the host removes this panel through the parent instead of reloading.
			if (host.equals("r"))
			{
				mParent.removePinger(this);
			} else
			{
				load(delay + SPLIT + host + SPLIT + timeout);
			}

		} catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
		}
	}

	@Override
	public String toString()
	{
		return mInfo + "\nPing: " + mPing + "ms";
	}

	public void run()
	{
		System.out.println(Thread.currentThread().getName() + " starting");
		// Only the thread whose id matches the latest load keeps looping, so reloading retires the
		// previous thread without joining it.
		while (mMayRun && mCurrentThreadId == Thread.currentThread().getId())
		{
			// Until a host is loaded, the thread only polls every 500 ms.
			if (mHost == null)
			{
				try
				{
					Thread.sleep(500);
				} catch (InterruptedException e)
				{
				}
				continue;
			}
			mWorkCounter.inc();

			final ShellCommand ping = new ShellCommand();
			try
			{
				mPing = ping.ping(mHost, mMaxTimeout);
				mBackColor = Color.BLACK;

			} catch (Exception e1)
			{
				mPing = -1;
				mBackColor = Color.RED;
				notify_exception(e1);
			}
			// Listeners get the result after every attempt, with -1 on failure.
			notify_update(mPing);
			repaint(500);
			mReturn = ping.getResponse();

			try
			{
				// A delay below 10 ms, including 0, is raised to 10 so the loop never spins.
				Thread.sleep(Math.max(mDelayMs,10));
			} catch (InterruptedException e)
			{
			}
		}
		System.out.println(Thread.currentThread().getName() + " closing");
	}

	@Override
	public void paint(Graphics g)
	{
		g.clearRect(0, 0, getWidth(), getHeight());
		// The state color applies to the text: light gray before any attempt, black after a
		// success, red after a failure.
		g.setColor(mBackColor);
		final String msg = " " + mWorkCounter + " " + getHost() + " " + getPing();
		g.drawString(msg, 0, 10);
	}

	private void notify_update(int ping)
	{
		for (final IPinger2Listener l : mListeners)
		{
			l.pinger2Listener_update(ping);
		}

	}

	/**
	 * Notifies all listeners of the exception and stores a short description
	 * of it in <code>mException</code>.
	 * 
	 * @param e
	 */
	private void notify_exception(Exception e)
	{
		for (final IPinger2Listener l : mListeners)
			l.pinger2Listener_exception(e);

		// Exceptions of other types leave the previous description in place.
		if (e instanceof UnknownHostException)
			mException = "Unknown host";
		else if (e instanceof IPing.HostNotReachableException)
			mException = "Host not reachable";
		else if (e instanceof IOException)
			mException = "IOException";
	}
}
