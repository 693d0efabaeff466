/*
 * Builds the main window: an add button above a vertical stack of pinger panels, with window
 * bounds and each pinger's settings restored from per-user preferences at start and written back
 * on dispose. The pingers list is synchronized because other threads read its first entry while
 * the event thread adds and removes entries. Each list change is paired with adding or removing
 * the panel, so list order matches panel order and the saved keys control-0, control-1 and so on
 * follow it.
 */
package jc.connstat.v1;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;

import jc.connstat.v1.ping.BetaPinger;
import jc.connstat.v2.ping.Pinger2;

public class ConnStatGUI extends JFrame implements IGui
{
	private static final long serialVersionUID = 4038264916633419589L;
	final JButton btnAdd;
	final Preferences prefs = Preferences.userNodeForPackage(this.getClass());
	final List<BetaPinger> pingers = Collections.synchronizedList(new ArrayList<>());
	
	ConnStatGUI()
	{
		super.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		super.setTitle("ConnStat");
		
		this.setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
		
		try
		{
			final int x = prefs.getInt("x", 0);
			final int y = prefs.getInt("y", 0);
			final int w = prefs.getInt("w", 200);
			final int h = prefs.getInt("h", 200);
			super.setBounds(x, y, w, h);
		}
		catch(final NumberFormatException e)
		{
			e.printStackTrace();
		}
		
		btnAdd = new JButton("Add new pinger");
		btnAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(final ActionEvent e)
			{
				btnAdd_Click();
			}
			
		});
		super.add(btnAdd);

		// A non-numeric ping-count throws NumberFormatException out of the constructor; a saved
		// count below three is raised, so a saved 1 still builds three pingers, the extra ones
		// loading an empty string and staying unconfigured.
		int numberOfPings = Integer.parseInt(prefs.get("ping-count", "0"));
		numberOfPings = Math.max(3, numberOfPings);
		for(int c=0;c<numberOfPings;c++)
		{
			final BetaPinger p = new BetaPinger(this);
			p.load(prefs.get("control-"+c, ""));
			pingers.add(p);
			super.add(p);
		}
		
		this.setVisible(true);
	}

	protected void btnAdd_Click()
	{
		final BetaPinger p = new BetaPinger(this);
		pingers.add(p);
		super.add(p);
		super.pack();
	}

	@Override
	public void removePinger(final BetaPinger pinger)
	{
		this.pingers.remove(pinger);
		super.remove(pinger);
		super.revalidate();
		super.repaint();
		pinger.stop();
		System.out.println(""+this.pingers.size()+" elements left");
	}
	
	@Override
	public void removePinger(final Pinger2 pinger)
	{
		
	}
	
	@Override
	public void dispose()
	{
		prefs.put("ping-count", ""+pingers.size());
		for(int c=0;c<pingers.size();c++)
		{
			final BetaPinger p = pingers.get(c);
			prefs.put("control-"+c, p.getSaveString());
			p.stop();
		}

		// Restores a maximized or minimized window first so the stored bounds are its normal ones.
		super.setExtendedState(JFrame.NORMAL);
	
		prefs.putInt("x", super.getX());
		prefs.putInt("y", super.getY());
		prefs.putInt("w", super.getWidth());
		prefs.putInt("h", super.getHeight());
		
		super.dispose();
	}

}
