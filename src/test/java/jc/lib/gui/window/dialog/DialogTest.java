/*
 * Runs the dialog helpers in a headless child JVM and answers their console prompts, then fires
 * the Escape action on real windows and starts several demo main methods. The console test talks
 * to the child strictly in turn: it reads a prompt, writes one line, then reads the printed
 * answer. The demo test takes a snapshot of the open windows beforehand, so that only windows the
 * demos opened are checked by title and disposed.
 */
package jc.lib.gui.window.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.WindowConstants;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.lib.gui.layouts.lm2.JcLineLayout;
import jc.lib.gui.layouts.lm2.JcTestFunCallLayout;
import jc.lib.gui.layouts.table.Test_JcTableLayout;
import jc.lib.gui.window.JcWindowSupport;
import jc.test.Demo;
import jc.test.Gui;

@Timeout(60)
class DialogTest {

	@Test
	void withoutADisplayDialogsAskOnTheConsole() throws Exception {
		// The child runs with java.awt.headless set to true and the test classpath. Its stderr is
		// discarded, so only lines printed to stdout reach the reader.
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
				HeadlessDialogs.class.getName()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		final BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
		final OutputStream in = p.getOutputStream();
		final LinkedList<String> answers = new LinkedList<>();
		// one line at a time, as a person types, after each question
		for (final String typed : new String[] { "", "n", "x", "Bob", "" }) {
			// The first three prompts come from the confirm calls and the last two from the input
			// calls. An empty line answers YES, "n" answers NO and any other text answers CANCEL.
			// For the input, typed text is returned as it is and an empty line returns the default
			// "def".
			assertTrue(out.readLine().startsWith(answers.size() > 2 ? "Name(Enter: def): " : "T: Sure?"));
			in.write((typed + "\n").getBytes());
			in.flush();
			answers.add(out.readLine());
		}
		assertEquals(List.of("answer YES", "answer NO", "answer CANCEL", "answer Bob", "answer def"), answers);
		// Only one warning line appears: the error call adds no stdout line, and the second
		// identical warnOnlyOnce prints nothing.
		assertEquals("W: careful", out.readLine());
		assertEquals("done", out.readLine());
		// Closing the child's stdin makes the last confirm hit end of input, and the expected
		// answer in that case is CANCEL.
		in.close();
		assertTrue(out.readLine().startsWith("T: Sure?"));
		assertEquals("answer CANCEL", out.readLine());
		p.waitFor();
	}

	@Test
	void escapeAppliesTheCloseOperation() {
		final JDialog hide = new JDialog();
		hide.add(new JLabel("x"));
		// The close mode is given in two forms, as the library enum for the dialog and as a plain
		// WindowConstants value for the frame.
		JcWindowSupport.activate_CloseOnEscape(hide, JcWindowSupport.EDefaultCloseOperation.HIDE);
		final JFrame keep = new JFrame();
		JcWindowSupport.activate_CloseOnEscape(keep, WindowConstants.DO_NOTHING_ON_CLOSE);
		Gui.onEdt(() -> {
			hide.setVisible(true);
			keep.setVisible(true);
			for (final RootPaneContainer w : new RootPaneContainer[] { hide, keep }) {
				// The action bound to ESCAPE is fetched from the root pane and invoked directly,
				// without sending a key event.
				w.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke("ESCAPE")).actionPerformed(new ActionEvent(w, 0, ""));
			}
		});
		assertFalse(hide.isVisible());
		// HIDE only hides the dialog; it stays displayable, so it was not disposed.
		assertTrue(hide.isDisplayable());
		assertTrue(keep.isVisible());
		Gui.onEdt(() -> {
			hide.dispose();
			keep.dispose();
		});
	}

	@Test
	void demoMainsRun() throws Exception {
		// Windows that existed before the demos ran are left alone by the loop below.
		final List<Window> before = List.of(Window.getWindows());
		assertEquals("true\ntrue\n", Demo.printed(() -> PatternFilter.main(new String[0])));
		JcProgressWindow.main(new String[0]);
		// The table demo prints a preferred size, and it must include width 100 and height 20.
		final String table = Demo.printed(() -> Test_JcTableLayout.main(new String[0]));
		assertTrue(table.contains("java.awt.Dimension[width=100,height=20]"));
		assertTrue(Demo.printed(() -> JcLineLayout.main(new String[0])).contains("b1: java.awt.Rectangle"));
		assertTrue(Demo.printed(() -> JcTestFunCallLayout.main(new String[0])).contains(" Jockl"));
		final LinkedList<String> titles = new LinkedList<>();
		for (final Window w : Window.getWindows()) {
			if (!before.contains(w) && w.isShowing()) {
				if (w instanceof Frame) titles.add(((Frame) w).getTitle());
				Gui.onEdt(w::dispose);
			}
		}
		assertTrue(titles.containsAll(List.of("Test App", "JcTestFunCallLayout")), "" + titles);
	}
}
