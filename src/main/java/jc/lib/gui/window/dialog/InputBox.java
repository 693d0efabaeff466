/*
 * Shows a Swing input dialog prefilled with a default value, returning the entered text or null on
 * cancel.
 */
package jc.lib.gui.window.dialog;

import javax.swing.JOptionPane;

public class InputBox {
	InputBox() {
	}

	public static String show(final String text) {
		return show(text, "");
	}

	public static String show(final String text, final String pDefault) {
		return JOptionPane.showInputDialog(text, pDefault);
	}
}
