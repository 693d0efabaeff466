/*
 * Lays out added components in a grid whose column widths and row heights are fractions of the
 * area inside the insets, filling cells row by row in add order. On each resize the fractions
 * become pixel totals. For a row, each cell starts at its minimum width and the rest is spread up
 * to each cell's maximum; heights are shared the same way down a column. LIKE_TOP sizes only the
 * first row and column and copies those bounds to every cell, while FREE sizes each row and column
 * separately. The last sizes computed feed pack().
 */
package jc.lib.gui.layouts.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.LinkedList;

import javax.swing.JPanel;

import jc.lib.gui.layouts.tools.ColList;
import jc.lib.gui.layouts.tools.Wrap;

public class JcTableLayout extends JPanel {
	private static final long serialVersionUID = -4309643174154586539L;

	/**
	 * LIKE_TOP sizes the first row and column and copies them to all cells; FREE sizes each row
	 * and column on its own.
	 */
	public enum EspreadMode { LIKE_TOP, FREE };

	private final LinkedList<Wrap> mWraps = new LinkedList<>();
	private final float[] mRelWidths;
	private final float[] mRelHeights;
	private int[] mWidths;
	private int[] mHeights;
	/**
	 * Pixel sum of the column widths for the current area; this is the total that each row's cells
	 * share in setSizesW.
	 */
	private int mTotalW;
	private int mTotalH;
	private final int mCols;
	private final int mRows;
	private final EspreadMode mSpreadMode;
	private Rectangle mPaintArea;
	private boolean mAutoPack;
	private Integer mPackWidth = null;
	private Integer mPackHeight = null;

	public JcTableLayout(final EspreadMode pSpreadMode, final float[] pWidths, final float[] pHeights) {
		this.setLayout(null);

		super.addComponentListener(new ComponentListener() { @Override public void componentShown(ComponentEvent pE) {} @Override public void componentResized(ComponentEvent pE) {resized();} @Override public void componentMoved(ComponentEvent pE) {} @Override public void componentHidden(ComponentEvent pE) {} });

		this.mSpreadMode = pSpreadMode;
		mRelWidths = pWidths;
		mRelHeights = pHeights;
		this.mCols = mRelWidths.length;
		this.mRows = mRelHeights.length;
	}

	public void setAutoPack() {
		mAutoPack = true;
	}

	public void pack() {
		// Until a resize has computed the packed size, pack() does nothing; once it has, it sets
		// the minimum, preferred and maximum size but not the current size.
		if (mPackWidth == null || mPackHeight == null) {
			System.out.println("TL empty");
			return;
		}
		System.out.println("TL full");
		Dimension d = new Dimension(mPackWidth, mPackHeight);
		setMinimumSize(d);
		setPreferredSize(d);
		setMaximumSize(d);
	}

	@Override
	public Component add(final Component pComp) {
		if (pComp != null) this.mWraps.add(new Wrap(pComp, Wrap.EinitMode.MAX));
		return super.add(pComp);
	}

	protected void resized() {
		if (mRelHeights == null || mRelWidths == null) return;
		// Extra cells may stay empty; the sizing loops pass over them.
		if (this.mRelWidths.length * this.mRelHeights.length < mWraps.size()) throw new IllegalStateException("Not enough cells to lay out!");

		mPaintArea = getArea();
		// Must run before the sizing passes, which read mTotalW, mTotalH and the starting sizes
		// each wrap gets here.
		setDefaultSizes();
		switch (mSpreadMode) {
		case LIKE_TOP:
			// Only row 0 and column 0 are sized; setCopySizes reads their results, so it must come
			// after these two calls.
			setSizesW(0);
			setSizesH(0);
			setCopySizes();
			break;
		case FREE:
			// Each pass overwrites mPackWidth and mPackHeight, so pack() uses the width of the
			// last row and the height of the last column.
			for (int r = 0; r < mRows; r++) setSizesW(r);
			for (int c = 0; c < mCols; c++) setSizesH(c);
			break;
		default:
			break;
		}

		if (this.mAutoPack) this.pack();
		System.out.println("AP: "  + this.mAutoPack);
	}

	private Rectangle getArea() {
		final Insets ins = getInsets();
		// Width and height turn negative when the panel is smaller than its insets.
		final int w = getWidth() - ins.left - ins.right;
		final int h = getHeight() - ins.top - ins.bottom;
		return new Rectangle(ins.left, ins.top, w, h);
	}

	private void setDefaultSizes() {
		this.mWidths = new int[mRelWidths.length];
		this.mTotalW = 0;
		for (int col = 0; col < this.mWidths.length; col++) {
			// Casting truncates each column to whole pixels, so the total can fall short of the
			// area width by up to one pixel per column.
			this.mWidths[col] = (int) (mRelWidths[col] * this.mPaintArea.width);
			this.mTotalW += this.mWidths[col];
		}

		this.mHeights = new int[mRelHeights.length];
		this.mTotalH = 0;
		for (int row = 0; row < this.mHeights.length; row++) {
			this.mHeights[row] = (int) (mRelHeights[row] * mPaintArea.getHeight());
			this.mTotalH += this.mHeights[row];
		}

		for (final Wrap w : this.mWraps) {
			w.setTmpW(w.minW());
			w.setTmpH(w.minH());
		}
	}

	private void setSizesW(final int pRowIndex) {
		final ColList cList = new ColList(this.mWraps, this.mCols, pRowIndex);
		// The row's minimum widths are subtracted from the total; if they exceed it, restW ends at
		// zero or below, the spreading loop is skipped and every cell keeps its minimum width from
		// setDefaultSizes.
		int restW = this.mTotalW;
		//take min
		cList.resetTmp();
		for (int c = 0; c < this.mCols; c++) {
			final Wrap min = cList.takeSmallestMinW();
			if (min != null) restW -= min.minW();
		}
		//divide rest
		//spread rest
		cList.resetTmp();
		// Cells with the smallest max width are served first, each getting at most an equal share
		// of the rest and no more than its max width allows above its min. Example: 90 left over
		// across 3 cells with min 0 and max widths 10, 100 and 100 gives 10, then 40, then 40.
		while (restW > 0 && cList.tmpSize() > 0) {
			// Integer division: 5 pixels left for 3 cells gives a share of 1, then 4/2 = 2, then
			// 2/1 = 2, so later cells take up the remainder as the count drops.
			final int wPerEl = (restW / cList.tmpSize());
			final Wrap w = cList.takeSmallestMaxW();
			final int addW = Math.min(wPerEl, Math.max(0, w.maxW() - w.minW()));
			w.setTmpW(w.minW() + addW);
			restW -= addW;
		}
		int x = this.mPaintArea.x;
		for (int c = 0; c < this.mCols; c++) {
			// Row-major index of column c in this row; the loop stops at the first index past the
			// last component.
			final int index = mCols * pRowIndex + c;
			if (index >= mWraps.size()) break;
			final Wrap w = mWraps.get(index);
			w.applyX(x);
			x += w.getTmpW();
		}
		// The packed width is the x where the row ends, with no right inset added.
		this.mPackWidth = x;
	}

	private void setSizesH(final int pColIndex) {
		// Collects the cells of column pColIndex so that heights go through the same steps:
		// minimums first, then the rest is spread.
		final RowList rList = new RowList(this.mWraps, this.mCols, this.mRows, pColIndex);
		int restH = this.mTotalH;
		//take min
		rList.resetTmp();
		for (int r = 0; r < this.mRows; r++) {
			final Wrap min = rList.takeSmallestMinH();
			if (min != null) restH -= min.minH();
		}
		//spread rest
		rList.resetTmp();
		while (restH > 0 && rList.tmpSize() > 0) {
			final int hPerEl = (restH / rList.tmpSize());
			final Wrap w = rList.takeSmallestMaxH();
			final int addH = Math.min(hPerEl, Math.max(0, w.maxH() - w.minH()));
			w.setTmpH(w.minH() + addH);
			restH -= addH;
		}
		int y = mPaintArea.y;
		for (int r = 0; r < this.mRows; r++) {
			final int index = mCols * r + pColIndex;
			if (index >= mWraps.size()) break;
			final Wrap w = mWraps.get(index);
			w.applyY(y);
			y += w.getTmpH();
		}
		// Like the width, the packed height is where the column ends, without the bottom inset.
		this.mPackHeight = y;
	}

	// every cell takes x/width from the first row and y/height from the first column
	private void setCopySizes() {
		for (int r = 0; r < mRows; r++) {
			for (int c = 0; c < mCols; c++) {
				final int topIndex = c;
				final int leftIndex = r * mCols;
				final int index = leftIndex + topIndex;
				// Indexes grow row by row, so once one is past the last component every later one
				// is too, and the method can stop.
				if (index >= mWraps.size()) return;
				final Component com = mWraps.get(index).getComp();
				final Component top = mWraps.get(topIndex).getComp();
				final Component left = mWraps.get(leftIndex).getComp();
				com.setBounds(top.getX(), left.getY(), top.getWidth(), left.getHeight());
			}
		}
	}
}
