/*
 * Modal dialog for creating or editing a pinger through four tagged fields: tag, delay, host and
 * timeout. editPinger fills the fields from an old pinger if there is one, then blocks in
 * setVisible until OK or Cancel hides the dialog, disposes it and returns mRetVal. OK replaces
 * mRetVal with a new Pinger built from the fields; Cancel leaves it as passed in, so callers get
 * null (when creating) or the same old instance (when editing). PingerPanel treats that same
 * instance as "no change".
 */
package jc.connstat.v3.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import jc.connstat.v3.threads.Pinger;
import jc.lib.gui.controls.tagged.TagValue;
import jc.lib.gui.window.dialog.JcSavingDialog;

public class PingerDialog extends JcSavingDialog {

	private TagValue	tvTag;

	private static final long	serialVersionUID	= -6592020995548271374L;

	final TagValue	tvDelay;
	final TagValue	tvHost;
	final TagValue	tvTimeout;

	/**
	 * Result returned by editPinger: preset to the old pinger and replaced only by OK.
	 */
	Pinger					mRetVal				= null;

	public PingerDialog() {
		super.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		super.setTitle("Edit Pinger");

		super.setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

		this.tvTag = new TagValue("Tag:");
		this.tvTag.setToolTipText("Enter \"-\" to remove");
		add(this.tvTag);

		this.tvDelay = new TagValue("Delay:");
		add(this.tvDelay);

		this.tvHost = new TagValue("Host:");
		add(this.tvHost);

		this.tvTimeout = new TagValue("Timeout:");
		add(this.tvTimeout);

		Box x = Box.createHorizontalBox();
		final JButton btnCancel = new JButton("Cancel");
		btnCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent pE) {
				btnCancel_Click();
			}
		});
		x.add(btnCancel);

		final JButton btnOk = new JButton("OK");
		btnOk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent pE) {
				btnOk_Click();
			}
		});
		x.add(btnOk);
		add(x);

		pack();

	}

	protected void btnOk_Click() {
		final String tag = this.tvTag.getText();
		final int delay = this.tvDelay.getIntValue();
		final String host = this.tvHost.getValue();
		final int timeout = this.tvTimeout.getIntValue();
		// A new Pinger is built even when the tag is "-"; this dialog only shows the restart
		// notice for that case.
		this.mRetVal = new Pinger(delay, host, timeout, tag);
		if ("-".equals(tag)) {
			JOptionPane.showMessageDialog(this, "Please restart for changes to take effect!");
		}
		// Hiding the dialog lets the blocked setVisible call in editPinger return.
		setVisible(false);
	}

	protected void btnCancel_Click() {
		setVisible(false);
	}

	Pinger editPinger(Pinger pOld) {
		// The dialog must be modal before it is shown so that setVisible blocks until OK or
		// Cancel.
		setModal(true);
		this.mRetVal = pOld;
		if (pOld != null) {
			// Numbers are turned into field text by appending an empty string.
			this.tvTag.setValue(pOld.mTag + "");
			this.tvDelay.setValue(pOld.mDelayMs + "");
			this.tvHost.setValue(pOld.mHost);
			this.tvTimeout.setValue(pOld.mMaxTimeoutMs + "");
		}
		setVisible(true);
		// Disposal happens only after the modal call has returned, so the fields have already been
		// read by btnOk_Click.
		dispose();
		return this.mRetVal;
	}

	public static Pinger getPinger(Pinger pOld) {
		PingerDialog pd = new PingerDialog();
		return pd.editPinger(pOld);
	}

	public static Pinger createPinger() {
		return getPinger(null);
	}
}
