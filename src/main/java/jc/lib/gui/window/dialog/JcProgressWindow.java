/*
 * Dialog with a progress panel that a worker updates while it polls isResumeOk to learn whether
 * the window was closed. The title-bar close button, disposeWindow and dispose all clear the
 * volatile running flag, because DISPOSE_ON_CLOSE calls the overridden dispose. The volatile flag
 * makes the clear visible to the worker thread.
 */
package jc.lib.gui.window.dialog;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;

import jc.lib.gui.panels.JcProgressPanel;
import jc.lib.thread.JcThread;

public class JcProgressWindow extends JDialog {
	private static final long serialVersionUID = -3228433342998559146L;
	private final JcProgressPanel panProg;
	private volatile boolean mRunning = true;

	public JcProgressWindow(final String pTitle, final Component pComponent) {
		super((Window) null, ModalityType.TOOLKIT_MODAL);
		setTitle(pTitle);
		setLocationRelativeTo(pComponent);
		setResizable(false);
		setSize(300, 45);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// This overrides the modality given to super and leaves the dialog non-modal, so the
		// setVisible call below does not block the constructor.
		setModal(false);
		add(this.panProg = new JcProgressPanel());
		setVisible(true);
	}

	public void update(final float pPercent, final String pMessage) {
		this.panProg.update(pPercent, pMessage);
	}

	public void disposeWindow() {
		this.mRunning = false;
		dispose();
	}

	public boolean isResumeOk() {
		return this.mRunning;
	}

	@Override
	public void dispose() {
		this.mRunning = false;
		super.dispose();
	}

	public static void main(final String[] args) {
		final JcProgressWindow w = new JcProgressWindow("X", null);
		for (int c = 0; c < 30; c++) {
			JcThread.sleep(100);
			if (!w.isResumeOk()) return;
			w.update(c / 30f, "xydsd " + c);
		}
		w.dispose();
	}
}
