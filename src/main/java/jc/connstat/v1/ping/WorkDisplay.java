/*
 * A small read-only text area whose inc steps through -, \, |, / and wraps, drawing a bar that
 * turns once per call.
 */
package jc.connstat.v1.ping;

import javax.swing.JTextArea;

public class WorkDisplay extends JTextArea
{
	
	private static final long serialVersionUID = -2726497544342625215L;
	int mState = 0;
	String[] mSigns = { "-", "\\", "|", "/" };

	WorkDisplay()
	{
		super(" ");
		this.setEnabled(true);
		this.setEditable(false);
	}
	
	public void inc()
	{
		mState = ++mState % mSigns.length;
		this.setText(mSigns[mState]);
	}
}
