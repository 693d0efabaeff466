/*
 * Shows the output of "df -h" in a small non-resizable window opened at a given position,
 * refreshed once a second by a "FreeSpaceUpdater" thread for as long as the window is visible. The
 * window disposes itself as soon as it loses focus. Its dispose tells ConnStat3 to forget it, so
 * the next menu click creates a fresh window.
 */
package jc.connstat.v3;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.InputStream;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import jc.lib.thread.JcThread;

public class FreeSpaceWindow extends JFrame {

	private static final long		serialVersionUID	= 5023719975940294237L;
	private final ConnStat3 mConnStat3;
	private final JTextArea			gText;

	public FreeSpaceWindow(ConnStat3 pConnStat3, int pX, int pY) {
		this.mConnStat3 = pConnStat3;
		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowFocusListener(new WindowFocusListener() {

			@Override
			public void windowLostFocus(WindowEvent pE) {
				// Losing focus disposes the window, which also ends the refresh loop and clears
				// ConnStat3's reference.
				dispose();
			}

			@Override
			public void windowGainedFocus(WindowEvent pE) {}
		});
		this.gText = new JTextArea();
		add(this.gText);

		setLocation(pX, pY);
		setVisible(true);

		JcThread.start(new Runnable() {

			@Override
			public void run() {
				runFreeSpace();

			}
		}, "FreeSpaceUpdater");
	}

	@Override
	public void dispose() {
		this.mConnStat3.unloadMe(this);
		super.dispose();
	}

	protected void runFreeSpace() {
		// The loop ends after dispose hides the window; at most one more df call may run before
		// the check.
		while (isVisible()) {
			try {
				final Runtime rt = Runtime.getRuntime();
				final Process proc = rt.exec("df -h");
				// The command is awaited before its standard output is read to the end, with each
				// byte appended to the text as one char.
				proc.waitFor();
				final InputStream is = proc.getInputStream();
				String msg = "";
				for (;;) {
					int d = is.read();
					if (d == -1) {
						break;
					}
					msg += (char) d;
				}
				this.gText.setText(msg);
			} catch (Exception e) {
				e.printStackTrace();
				this.gText.setText("Error: " + e.getLocalizedMessage());
			}
			pack();
			// The one-second pause also spaces out retries after an error.
			JcThread.sleep(1000);
		}
	}

}
