package jc.lib.gui.layouts.tools;

import java.awt.Component;
import java.awt.Dimension;

/**
 * One component of a table layout with its size limits and the size worked out for it.
 */
public class Wrap {

	public enum EinitMode {
		/** The limits are the component's minimum and maximum sizes. */
		MAX
	}

	private final Component	mComp;
	private final int		mMinW, mMinH, mMaxW, mMaxH;
	private int				mTmpW, mTmpH;

	public Wrap(final Component pComp, final EinitMode pMode) {
		this.mComp = pComp;
		final Dimension min = pComp.getMinimumSize();
		final Dimension max = pComp.getMaximumSize();
		this.mMinW = min.width;
		this.mMinH = min.height;
		this.mMaxW = max.width;
		this.mMaxH = max.height;
	}

	public int minW() { return this.mMinW; }
	public int minH() { return this.mMinH; }
	public int maxW() { return this.mMaxW; }
	public int maxH() { return this.mMaxH; }

	public int getTmpW() { return this.mTmpW; }
	public int getTmpH() { return this.mTmpH; }
	public void setTmpW(final int pW) { this.mTmpW = pW; }
	public void setTmpH(final int pH) { this.mTmpH = pH; }

	public Component getComp() { return this.mComp; }

	/** Puts the component at pX with the worked-out width. */
	public void applyX(final int pX) {
		this.mComp.setBounds(pX, this.mComp.getY(), this.mTmpW, this.mComp.getHeight());
	}

	/** Puts the component at pY with the worked-out height. */
	public void applyY(final int pY) {
		this.mComp.setBounds(this.mComp.getX(), pY, this.mComp.getWidth(), this.mTmpH);
	}
}
