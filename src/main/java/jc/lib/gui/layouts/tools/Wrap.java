package jc.lib.gui.layouts.tools;

import java.awt.Component;

/**
 * One component of a table layout with its size limits and the size worked out for it.
 */
public class Wrap {

	public enum EinitMode {
		/** The limits are the component's minimum and maximum sizes. */
		MAX
	}

	private final Component	mComp;
	/**
	 * The sizes a layout pass worked out; 0 until set.
	 */
	private int				mTmpW, mTmpH;

	public Wrap(final Component pComp, final EinitMode pMode) {
		this.mComp = pComp;
	}

	/** The limits are read from the component when the layout runs, so later changes count. */
	public int minW() { return this.mComp.getMinimumSize().width; }
	public int minH() { return this.mComp.getMinimumSize().height; }
	public int maxW() { return this.mComp.getMaximumSize().width; }
	public int maxH() { return this.mComp.getMaximumSize().height; }

	public int getTmpW() { return this.mTmpW; }
	public int getTmpH() { return this.mTmpH; }
	public void setTmpW(final int pW) { this.mTmpW = pW; }
	public void setTmpH(final int pH) { this.mTmpH = pH; }

	public Component getComp() { return this.mComp; }

	/** Puts the component at pX with the worked-out width. */
	public void applyX(final int pX) {
		// Keeps y and height, so applyX and applyY can run in either order.
		this.mComp.setBounds(pX, this.mComp.getY(), this.mTmpW, this.mComp.getHeight());
	}

	/** Puts the component at pY with the worked-out height. */
	public void applyY(final int pY) {
		// Keeps x and width as applyX left them.
		this.mComp.setBounds(this.mComp.getX(), pY, this.mComp.getWidth(), this.mTmpH);
	}
}
