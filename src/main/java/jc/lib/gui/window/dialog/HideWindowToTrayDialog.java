/*
 * Asks through a yes/no/cancel dialog whether to close the window, hide it to the tray or do
 * nothing, and maps the button pressed to an Eanswer.
 */
package jc.lib.gui.window.dialog;

import javax.swing.JOptionPane;

public class HideWindowToTrayDialog {
	public enum Eanswer {
		CLOSE,
		HIDE,
		ABORT
	}

	public static Eanswer show() {
		String msg = "";
		msg += "Yes - Close window\n";
		msg += "No - Hide window to tray\n";
		msg += "Abort - Do nothing";
		final int answer = JOptionPane.showConfirmDialog(null, msg);

		if (answer == JOptionPane.YES_OPTION)
			return Eanswer.CLOSE;
		else if (answer == JOptionPane.NO_OPTION)
			return Eanswer.HIDE;
		else if (answer == JOptionPane.CANCEL_OPTION)
			return Eanswer.ABORT;
		else // closed without a choice: do nothing
			return Eanswer.ABORT;
	}
}
