package jc.lib.gui.window.dialog;

import javax.swing.JOptionPane;

import jc.lib.io.JcReader;
import jc.lib.system.JcSystem;

public class JcInput {
	private JcInput() {
	}

	public static String show(final String text) {
		return show(text, "");
	}

	/**
	 * Headless mode reads a line from the console; an empty line gives pDefault, as the prompt
	 * offers. The dialog returns null on cancel.
	 */
	public static String show(final String text, final String pDefault) {
		String ret = null;
		if (JcSystem.isHeadless()) {
			System.out.print(text);
			if (pDefault != null)
				System.out.print("(Enter: " + pDefault + ")");
			System.out.println(": ");
			ret = JcReader.readLine_simple();
			if ("".equals(ret) && pDefault != null) ret = pDefault;
		} else {
			ret = JOptionPane.showInputDialog(text, pDefault);
		}
		return ret;
	}
}
