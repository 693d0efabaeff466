/*
 * Asks a yes/no/cancel question, either on the console when JcSystem reports a headless
 * environment or through a Swing dialog, and returns the answer as an EresponseType. The
 * one-argument show uses the title last stored by setApp, which is shared by all callers.
 */
package jc.lib.gui.window.dialog;

import javax.swing.JOptionPane;

import jc.lib.io.JcReader;
import jc.lib.system.JcSystem;

public class JcConfirm {
	public enum EresponseType {
		YES,
		NO,
		CANCEL
	}

	private static String _app = "";

	private JcConfirm() {
	}

	public static void setApp(final String pAppName) {
		_app = pAppName;
	}

	public static EresponseType show(final String pText) {
		return show(pText, _app);
	}

	public static EresponseType show(final String pText, final String pTitle) {
		if (JcSystem.isHeadless()) {
			System.out.println(pTitle + ": " + pText);
			final String line = JcReader.readLine_simple();
			// End of input counts as CANCEL, like a dialog closed without a choice.
			if (line == null) return EresponseType.CANCEL;
			// Matching ignores case, so "y", "Yes" and an empty line all give YES, and pressing
			// Enter alone confirms; any other text, such as "maybe", gives CANCEL.
			final String ans = line.toUpperCase();
			if (ans.equals("") || ans.equals("YES") || ans.equals("Y")) {
				return EresponseType.YES;
			} else if (ans.equals("NO") || ans.equals("N")) {
				return EresponseType.NO;
			} else {
				return EresponseType.CANCEL;
			}
		} else {
			final int ans = JOptionPane.showConfirmDialog(null, pText, pTitle, JOptionPane.YES_NO_CANCEL_OPTION);
			switch(ans) {
				case JOptionPane.YES_OPTION:
					return EresponseType.YES;
				case JOptionPane.NO_OPTION:
					return EresponseType.NO;
				default:
				case JOptionPane.CANCEL_OPTION:
					return EresponseType.CANCEL;
			}
		}
	}
}
