/*
 * Shows info, warning or error messages, either on the console when JcSystem reports headless or
 * as a Swing message dialog; the error and warn overloads build the text from a prefix plus a
 * Throwable's localized message. Every path ends in the three-argument show. warnOnlyOnce keeps a
 * static set of texts already shown, so a repeated text is dropped for the rest of the process.
 */
package jc.lib.gui.window.dialog;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;

import javax.swing.JOptionPane;

import jc.lib.system.JcSystem;

public class JcMessage {
	public enum EmessageType {
		INFO,
		WARNING,
		ERROR
	}

	private static String _app = "";

	private JcMessage() {
	}

	public static void setApp(final String appName) {
		_app = appName;
	}

	public static void show(final String text) {
		show(text, _app);
	}

	public static void show(final String text, final String title) {
		show(text, title, EmessageType.INFO);
	}

	public static void show(final String text, final String title, final EmessageType pMessageType) {
		if (JcSystem.isHeadless()) {
			// In headless mode only ERROR goes to standard error; INFO and WARNING go to standard
			// output.
			final PrintStream out = pMessageType == EmessageType.ERROR ? System.err : System.out;
			out.println(title + ": " + text);
		} else {
			int mode = 0;
			switch (pMessageType) {
				case INFO:
					mode = JOptionPane.INFORMATION_MESSAGE;
					break;
				case WARNING:
					mode = JOptionPane.WARNING_MESSAGE;
					break;
				case ERROR:
					mode = JOptionPane.ERROR_MESSAGE;
					break;
			}
			JOptionPane.showMessageDialog(null, text, title, mode);
		}
	}

	public static void error(final String pPreText, final Throwable t) {
		// The fixed phrase becomes the dialog title.
		error(pPreText, "Following error occured:", t);
	}

	public static void error(final String pPreText, final String pTitle, final Throwable t, final boolean pShowStackTrace, final boolean pWarnOnly) {
		// For example, the prefix "Save failed" and an exception saying "disk full" give "Save
		// failed\n\ndisk full", followed by the stack trace when one is requested.
		String msg = pPreText + "\n\n" + t.getLocalizedMessage();
		if (pShowStackTrace) {
			msg += getStackTrace(t);
		}

		final EmessageType type = pWarnOnly ? EmessageType.WARNING : EmessageType.ERROR;
		show(msg, pTitle, type);
	}

	public static void error(final String pPreText, final String pTitle, final Throwable t) {
		error(pPreText, pTitle, t, false, false);
	}

	public static void warn(final String pText, final String pTitle) {
		show(pText, pTitle, EmessageType.WARNING);
	}

	public static void warn(final String pPreText, final Throwable t) {
		// As in error(String, Throwable), the fixed phrase becomes the title.
		warn(pPreText, "Following warning occured:", t);
	}

	public static void warn(final String pPreText, final String pTitle, final Throwable t) {
		show(pPreText + "\n\n" + t.getLocalizedMessage(), pTitle, EmessageType.WARNING);
	}

	private static String getStackTrace(final Throwable t) {
		if (t == null) return "";
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		return "\n\nStack Trace:\n" + sw.toString();
	}

	private static final HashSet<String> sWarned = new HashSet<>();

	/**
	 * Warns with pText and pTitle, but only the first time this text comes.
	 */
	public static void warnOnlyOnce(final String pText, final String pTitle) {
		// The set is checked and updated under its lock, but the warning is shown after the lock
		// is released, so a slow dialog does not block other callers; the text stays recorded even
		// if showing it fails.
		synchronized (sWarned) {
			if (!sWarned.add(pText)) return;
		}
		warn(pText, pTitle);
	}
}
