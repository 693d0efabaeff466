/*
 * Restores the bounds stored for the running subclass on creation, and stores them in dispose()
 * before the window is released.
 */
package jc.lib.gui.window.dialog;

import javax.swing.JDialog;

import jc.lib.gui.window.JcWindowSupport;
import jc.lib.settings.JcSettings;

/**
 * A dialog that comes back where it was closed, like JcSavingFrame.
 */
public class JcSavingDialog extends JDialog {

	private static final long	serialVersionUID	= 4188398216389937734L;

	protected final JcSettings	mSettings			= new JcSettings(getClass());

	public JcSavingDialog() {
		// Unlike the frame, no size is set when no bounds are stored.
		this.mSettings.load(this);
	}

	public void activate_CloseOnEscape(final int pCloseOperation) {
		JcWindowSupport.activate_CloseOnEscape(this, pCloseOperation);
	}

	@Override
	public void dispose() {
		this.mSettings.save(this);
		super.dispose();
	}
}
