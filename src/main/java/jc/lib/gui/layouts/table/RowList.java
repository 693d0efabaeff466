/*
 * Holds the cells of one column of a row-major grid in row order and hands them out smallest
 * first, by minimum or by maximum height. Each cell is handed out at most once between calls to
 * resetTmp().
 */
package jc.lib.gui.layouts.table;

import java.util.LinkedList;

import jc.lib.gui.layouts.tools.Wrap;

class RowList {

	private final LinkedList<Wrap> mWraps = new LinkedList<>();
	private LinkedList<Wrap> mTmp; //we remove items (each only once) temporarily for each calculation



	RowList(final LinkedList<Wrap> pWraps, final int pColCnt, final int pRowCnt, final int pCurrentCol) {
		int index = 0;
		for (int r = 0; r < pRowCnt; r++) {
			for (int c = 0; c < pColCnt; c++) {
				// Example: with 3 columns and column 1 chosen, indexes 1, 4 and 7 are kept.
				if (pCurrentCol == c && index < pWraps.size()) // cells past the last component stay empty
					this.mWraps.add(pWraps.get(index));
				index++;
			}
		}
		resetTmp();
	}

	Wrap takeSmallestMinH() {
		int mval = Integer.MAX_VALUE;
		Wrap ret = null;
		for (final Wrap w : mTmp) {
			// Using >= picks the last of several equal values; on an empty working list null is
			// returned, and removing null leaves the list unchanged.
			if (mval >= w.minH()) {
				ret=w;
				mval=w.minH();
			}
		}

		mTmp.remove(ret);
		return ret;
	}

	Wrap takeSmallestMaxH() {
		int mval = Integer.MAX_VALUE;
		Wrap ret = null;
		for (final Wrap w : mTmp) {
			if (mval >= w.maxH()) {
				ret=w;
				mval=w.maxH();
			}
		}

		mTmp.remove(ret);
		return ret;
	}

	void resetTmp() {
		mTmp = new LinkedList<>();
		for (final Wrap wrap : this.mWraps) {
			mTmp.add(wrap);
		}
	}

	int tmpSize() {
		return mTmp.size();
	}

}
