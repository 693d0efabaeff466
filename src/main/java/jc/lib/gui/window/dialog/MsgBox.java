/*
 * Shows a message dialog always styled as an error, titled with the given title or with the
 * application name stored by setApp.
 */
package jc.lib.gui.window.dialog;

import javax.swing.JOptionPane;

public class MsgBox {
	private static String _app = "";

	MsgBox() {
	}

	public static void setApp(final String appName) {
		_app = appName;
	}

	public static void show(final String text) {
		show(text, _app);
	}

	public static void show(final String text, final String title) {
		JOptionPane.showMessageDialog(null, text, title, JOptionPane.ERROR_MESSAGE);
	}
}
