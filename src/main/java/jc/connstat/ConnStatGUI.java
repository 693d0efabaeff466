/*
 * Main window that stacks pinger panels vertically and keeps the panel count, each panel's
 * settings and the window bounds in user Preferences for this package. The constructor restores
 * the bounds, creates the stored number of Pinger panels (never fewer than three), hands each its
 * saved "control-N" string and then shows the window. The add button appends further panels.
 * removePinger and dispose keep the pingers list and the content pane in step, and dispose writes
 * everything back before the frame closes.
 */
package jc.connstat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.prefs.Preferences;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;

import jc.connstat.ping.Pinger;

public class ConnStatGUI extends JFrame {
	private static final long serialVersionUID = 4038264916633419589L;

	final JButton btnAdd;
	final Preferences prefs = Preferences.userNodeForPackage(getClass());
	final ArrayList<Pinger> pingers = new ArrayList<Pinger>();

	ConnStatGUI() {
		super.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		super.setTitle("ConnStat");
		super.setLayout(new BoxLayout(super.getContentPane(),
				BoxLayout.Y_AXIS));
		try {
			final int x = prefs.getInt("x", 0);
			final int y = prefs.getInt("y", 0);
			final int w = prefs.getInt("w", 200);
			final int h = prefs.getInt("h", 200);
			super.setBounds(x, y, w, h);
		} catch (final NumberFormatException e) {
			e.printStackTrace();
		}
		{
			btnAdd = new JButton("Add new pinger");
			btnAdd.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {
					btnAdd_Click();
				}
			});
			super.add(btnAdd);
		}
		{
			// A missing count reads as "0" and is raised to 3, so a first run shows three idle
			// panels; a saved count of 5 gives 5.
			int numberOfPings = Integer.parseInt(prefs.get("ping-count", "0"));
			numberOfPings = Math.max(3, numberOfPings);
			for (int c = 0; c < numberOfPings; c++) {
				final Pinger p = new Pinger(this);
				// A missing key yields "", which Pinger.load rejects with a caught
				// NumberFormatException, so that panel stays unconfigured.
				p.load(prefs.get("control-" + c, ""));
				pingers.add(p);
				super.add(p);
			}
		}
		super.setVisible(true);
	}

	protected void btnAdd_Click() {
		final Pinger p = new Pinger(this);
		pingers.add(p);
		super.add(p);
		// Re-packs so the frame grows to fit the new panel.
		super.pack();
	}

	public void removePinger(final Pinger p) {
		pingers.remove(p);
		super.remove(p);
		super.revalidate();
		super.repaint();
		// stop only clears the run flag; the panel's thread ends at its next loop check.
		p.stop();
		System.out.println("" + pingers.size() + " elements left");
	}

	@Override
	public void dispose() {
		prefs.put("ping-count", "" + pingers.size());
		// Indices are written contiguously from the list, so panels removed earlier leave no gaps
		// in the "control-N" keys.
		for (int c = 0; c < pingers.size(); c++) {
			final Pinger p = pingers.get(c);
			prefs.put("control-" + c, p.getSaveString());
			p.stop();
		}
		// Returns to normal state first so the stored bounds are those of the unmaximized window.
		super.setExtendedState(JFrame.NORMAL);
		prefs.putInt("x", super.getX());
		prefs.putInt("y", super.getY());
		prefs.putInt("w", super.getWidth());
		prefs.putInt("h", super.getHeight());
		super.dispose();
	}
}
