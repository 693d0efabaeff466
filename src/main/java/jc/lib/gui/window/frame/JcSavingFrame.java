package jc.lib.gui.window.frame;

import javax.swing.JFrame;

import jc.lib.gui.window.JcWindowSupport;
import jc.lib.settings.JcSettings;

/**
 * A frame that comes back where it was closed: the bounds are stored in dispose() and restored on
 * creation, in the settings of the running subclass.
 */
public class JcSavingFrame extends JFrame {

	private static final long	serialVersionUID	= -5281426407452542035L;

	/**
	 * getClass() is the running subclass, so each frame class keeps its own bounds.
	 */
	protected final JcSettings	mSettings			= new JcSettings(getClass());

	public JcSavingFrame() {
		// 400 x 300 until bounds have been saved once.
		if (!this.mSettings.load(this)) setSize(400, 300);
	}

	/** Escape now applies pCloseOperation, which also becomes the close operation of the frame. */
	public void activate_CloseOnEscape(final int pCloseOperation) {
		JcWindowSupport.activate_CloseOnEscape(this, pCloseOperation);
	}

	@Override
	public void dispose() {
		// Saved before super.dispose. EXIT_ON_CLOSE ends the program without calling dispose, so
		// only closing through dispose stores the bounds.
		this.mSettings.save(this);
		super.dispose();
	}
}
