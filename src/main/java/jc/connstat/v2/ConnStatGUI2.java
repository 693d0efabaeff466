/*
 * Main window that keeps a vertical stack of Pinger2 panels below an add button and stores their
 * settings in user preferences. The constructor restores the window bounds and rebuilds pingers
 * from the stored count and per-index save strings, always creating at least three. dispose stops
 * every pinger and writes back the count, each save string and the bounds. The add and remove
 * methods keep mPingers and the panel children in step, and other threads read the first list
 * entry.
 */
package jc.connstat.v2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.prefs.Preferences;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;

import jc.connstat.v1.IGui;
import jc.connstat.v1.ping.BetaPinger;
import jc.connstat.v2.ping.Pinger2;

public class ConnStatGUI2 extends JFrame implements IGui,
		Pinger2.IPinger2Listener
{
	private static final long	serialVersionUID	= 7181607527269189829L;

	final JButton				btnAdd;

	final Preferences			mPrefs				= Preferences.userNodeForPackage(getClass());
	final ArrayList<Pinger2>	mPingers			= new ArrayList<Pinger2>();

	ConnStatGUI2()
	{
		super();
		super.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		super.setTitle("ConnStat");
		super.setLayout(new BoxLayout(super.getContentPane(), BoxLayout.Y_AXIS));


		try
		{
			int x = mPrefs.getInt("x", 0);
			int y = mPrefs.getInt("y", 0);
			int w = mPrefs.getInt("w", 200);
			int h = mPrefs.getInt("h", 200);
			super.setBounds(x, y, w, h);
		}
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
		}

		btnAdd = new JButton("Add new pinger");
		btnAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ConnStatGUI2.this.btnAdd_Click();
			}
		});
		super.add(btnAdd);

		int numberOfPings = Integer.parseInt(mPrefs.get("ping-count", "0"));
		// At least three panels are built even when fewer were saved; with a stored count of 1,
		// indexes 1 and 2 read an empty string and stay unconfigured.
		numberOfPings = Math.max(3, numberOfPings);
		
		for (int c = 0; c < numberOfPings; c++)
		{
			Pinger2 p = new Pinger2(this);
			p.load(mPrefs.get("control-" + c, ""));
			this.mPingers.add(p);
			super.add(p);
		}

		super.setVisible(true);
	}

	@Override
	public void dispose()
	{
		for (Pinger2 p : this.mPingers)
			p.stop();

		mPrefs.put("ping-count", this.mPingers.size() + "");
		for (int c = 0; c < this.mPingers.size(); c++)
		{
			final Pinger2 p = this.mPingers.get(c);
			// Keys are positional, so after a removal the remaining pingers are renumbered from
			// zero on this save.
			this.mPrefs.put("control-" + c, p.getSaveString());
			p.stop();
		}

		super.setExtendedState(JFrame.NORMAL);
		mPrefs.putInt("x", super.getX());
		mPrefs.putInt("y", super.getY());
		mPrefs.putInt("w", super.getWidth());
		mPrefs.putInt("h", super.getHeight());

		super.dispose();
	}

	protected void btnAdd_Click()
	{
		Pinger2 p = new Pinger2(this);
		this.mPingers.add(p);
		super.add(p);
		super.validate();
	}

	public void removePinger(BetaPinger betaPinger)
	{

	}
	
	public void removePinger(Pinger2 pinger)
	{
		pinger.stop();
		this.mPingers.remove(pinger);
		super.remove(pinger);
		super.validate();
	}

	public void pinger2Listener_exception(Exception e)
	{
		
	}

	public void pinger2Listener_update(int ping)
	{
		
	}

}
