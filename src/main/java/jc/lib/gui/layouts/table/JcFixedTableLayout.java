/*
 * Lays out added components as a grid with fixed pixel column widths and row heights, filling
 * cells row by row in the order they are added. Each resize places the first row to fix each
 * column's x and width, and the first column to fix each row's y and height. It then gives every
 * cell the column bounds of its first-row cell and the row bounds of its first-column cell. The
 * same pass records a packed size, which pack() forces as the minimum, preferred, maximum and
 * current size.
 */
package jc.lib.gui.layouts.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.LinkedList;

import jc.lib.gui.panels.JcPanel;

public class JcFixedTableLayout extends JcPanel {
	private static final long		serialVersionUID	= -1526701551794369247L;
	/**
	 * Kept alongside the container's children so cells are indexed by add order; the resize pass
	 * needs at least columns × rows entries or LinkedList.get throws.
	 */
	private final LinkedList<Component> mComponents		= new LinkedList<>();
	private final int[]				mWidths;
	private final int[]				mHeights;
	private final int					mCols;
	private final int					mRows;
	private final Insets				mPaintArea;
	private boolean					mAutoPack;
	private Integer					mPackWidth			= null;
	private Integer					mPackHeight			= null;

	public JcFixedTableLayout(final int[] pWidths, final int[] pHeights) {
		super(null, Elayout.NULL);

		super.addComponentListener(new ComponentListener() {
			@Override public void componentShown(ComponentEvent pE) {}
			@Override public void componentResized(ComponentEvent pE) { jcPanel_Resized(); }
			@Override public void componentMoved(ComponentEvent pE) {}
			@Override public void componentHidden(ComponentEvent pE) {}
		});

		this.mWidths	= pWidths;
		this.mHeights	= pHeights;
		this.mCols	= mWidths.length;
		this.mRows	= mHeights.length;
		// Insets are read once here and reused by every resize pass.
		this.mPaintArea = this.getInsets();
	}

	public void setAutoPack(boolean pAutoPack) {
		this.mAutoPack = pAutoPack;
	}

	public void pack() {
		// If no resize has run yet, a layout pass runs first so the packed size exists; with
		// auto-pack on, that pass calls pack() again, which then finds both values set.
		if (mPackWidth == null || mPackHeight == null) this.jcPanel_Resized();

		final Dimension d = new Dimension(mPackWidth, mPackHeight);
		setMinimumSize(d);
		setPreferredSize(d);
		setMaximumSize(d);
		setSize(d);
		validateWindow();
	}

	@Override
	public Component add(final Component pComp) {
		if (pComp != null) this.mComponents.add(pComp);
		return super.add(pComp);
	}

	@Override protected void jcPanel_Resized() {
		// first row defines the column x positions and widths
		int x = mPaintArea.left;
		for (int c = 0; c < mCols; c++) {
			final Component comp = mComponents.get(c);
			comp.setBounds(x, comp.getY(), mWidths[c], comp.getHeight());
			x += mWidths[c];
		}

		// first column defines the row y positions and heights
		int y = mPaintArea.top;
		for (int r = 0; r < mRows; r++) {
			final Component comp = mComponents.get(r * mCols);
			comp.setBounds(comp.getX(), y, comp.getWidth(), mHeights[r]);
			y += mHeights[r];
		}

		// every cell copies column from the first row and row from the first column
		for (int r = 0; r < mRows; r++) {
			for (int c = 0; c < mCols; c++) {
				final Component top = mComponents.get(c);
				final Component left = mComponents.get(r * mCols);
				final Component comp = mComponents.get(c + r * mCols);
				comp.setBounds(top.getX(), left.getY(), top.getWidth(), left.getHeight());
			}
		}

		// Example: widths {50, 30} with left and right insets of 5 leave x at 85, giving a packed
		// width of 90.
		this.mPackWidth = x + this.mPaintArea.right;
		this.mPackHeight = y + this.mPaintArea.bottom;
		if (mAutoPack) pack();
	}

}
