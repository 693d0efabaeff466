/*
 * Swing panel holding a byte buffer of the given length, created zero-filled; toString reports the
 * length and stretch factor.
 */
package jc.lib.gui.panels.data;

import javax.swing.JPanel;

class PassingGraph extends JPanel {
	private static final long	serialVersionUID	= -3875031953900462794L;
	private final int			mLength;
	private final float			mStretch;
	/**
	 * Package-visible, and its length is fixed at construction by pLength.
	 */
	final byte[]				mValues;

	public PassingGraph(final int pLength, final float pStretch) {
		mLength = pLength;
		mStretch = pStretch;
		this.mValues = new byte[pLength];
	}

	@Override
	public String toString() {
		return this.mLength + " " + this.mStretch;
	}
}
