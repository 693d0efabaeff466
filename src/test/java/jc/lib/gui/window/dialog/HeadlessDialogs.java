package jc.lib.gui.window.dialog;

/** Runs the dialogs as a program started without a display would; the test answers on stdin. */
public class HeadlessDialogs {

	public static void main(final String[] pArgs) {
		// The order of questions must match the lines the test types.
		System.out.println("answer " + JcConfirm.show("Sure?", "T"));
		System.out.println("answer " + JcConfirm.show("Sure?", "T"));
		System.out.println("answer " + JcConfirm.show("Sure?", "T"));
		System.out.println("answer " + JcInput.show("Name", "def"));
		System.out.println("answer " + JcInput.show("Name", "def"));
		JcMessage.error("Pre", "Title", new IllegalStateException("boom"));
		JcMessage.warnOnlyOnce("careful", "W");
		// The second identical warning prints nothing.
		JcMessage.warnOnlyOnce("careful", "W");
		System.out.println("done");
		System.out.println("answer " + JcConfirm.show("Sure?", "T")); // standard input closed
	}
}
