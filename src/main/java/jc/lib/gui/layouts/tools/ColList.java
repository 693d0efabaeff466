package jc.lib.gui.layouts.tools;

import java.util.LinkedList;

/**
 * The wraps of one row, left to right. A scratch list lets the smallest-first picks take each
 * wrap only once per pass.
 */
public class ColList {

	private final LinkedList<Wrap>	mWraps	= new LinkedList<>();
	/**
	 * Picks remove from this copy only; mWraps keeps the whole row.
	 */
	private LinkedList<Wrap>		mTmp;

	public ColList(final LinkedList<Wrap> pWraps, final int pColCnt, final int pCurrentRow) {
		// Cells past the last component stay empty.
		for (int c = 0; c < pColCnt && pCurrentRow * pColCnt + c < pWraps.size(); c++) {
			this.mWraps.add(pWraps.get(pCurrentRow * pColCnt + c));
		}
		resetTmp();
	}

	public Wrap takeSmallestMinW() {
		Wrap ret = null;
		for (final Wrap w : this.mTmp) {
			// With >= a tie goes to the wrap further right.
			if (ret == null || ret.minW() >= w.minW()) ret = w;
		}
		// Removal is by identity. Once every wrap is taken, ret is null and null is returned.
		this.mTmp.remove(ret);
		return ret;
	}

	public Wrap takeSmallestMaxW() {
		Wrap ret = null;
		for (final Wrap w : this.mTmp) {
			if (ret == null || ret.maxW() >= w.maxW()) ret = w;
		}
		this.mTmp.remove(ret);
		return ret;
	}

	public void resetTmp() {
		// A fresh copy makes every wrap available again for the next pass.
		this.mTmp = new LinkedList<>(this.mWraps);
	}

	public int tmpSize() {
		return this.mTmp.size();
	}
}
