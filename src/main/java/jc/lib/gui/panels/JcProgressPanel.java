package jc.lib.gui.panels;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A progress bar with a message on it.
 */
public class JcProgressPanel extends JPanel {

	private static final long	serialVersionUID	= -1340776787917617993L;

	/**
	 * A range of 0 to 1000 gives steps of 0.1 percent.
	 */
	private final JProgressBar	mBar				= new JProgressBar(0, 1000);

	public JcProgressPanel() {
		super(new BorderLayout());
		// Without this the text set in update would not show.
		this.mBar.setStringPainted(true);
		add(this.mBar);
	}

	/** Shows pFraction (0 to 1) of the bar filled, with pMessage on it. */
	public void update(final float pFraction, final String pMessage) {
		// For example 0.4567 gives 457. The bar's model clamps values outside 0 to 1000.
		this.mBar.setValue(Math.round(pFraction * 1000));
		this.mBar.setString(pMessage);
	}
}
