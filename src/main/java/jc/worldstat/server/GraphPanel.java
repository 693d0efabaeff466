/*
 * Plots a stream of integers for one user as a bar chart with one pixel column per sample. addInt
 * stores each sample under a running index, draws its column at once and stamps the update time.
 * paint redraws the newest samples that fit. Resizing recomputes the drawing area inside the
 * insets, which both drawing paths use.
 */
package jc.worldstat.server;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import jc.lib.container.unichan.tint.IntUniChan;
import jc.lib.gui.panels.JcPanel;

public class GraphPanel extends JcPanel {
	private static final long	serialVersionUID	= -110488614311304822L;
	private final IntUniChan	mChan				= new IntUniChan(1000);
	private final Color			mColor;
	private int					mWritePos			= 0;
	private int					mX, mY, mW, mH;
	private long				mLastUpdate;
	private final String		mUserName;

	GraphPanel(final String pUserName, final Color pColor) {
		super(pUserName);
		mColor = pColor;
		this.mUserName = pUserName;
		addComponentListener(new ComponentListener() {
			@Override
			public void componentShown(final ComponentEvent pE) {}

			@Override
			public void componentResized(final ComponentEvent pE) {
				gotResized();
			}

			@Override
			public void componentMoved(final ComponentEvent pE) {}

			@Override
			public void componentHidden(final ComponentEvent pE) {}
		});
	}

	/**
	 * getGraphics can return null before the panel is displayable; drawIt then skips drawing, but
	 * the sample is still stored.
	 */
	public void addInt(final int pInt) {
		mChan.write(mWritePos, pInt);

		drawIt(getGraphics(), mWritePos);
		mWritePos++;
		mLastUpdate = System.currentTimeMillis();
	}

	public long getLastUpdate() { return mLastUpdate; }

	public String getUserName() { return mUserName; }

	@Override
	public void setBounds(final int pX, final int pY, final int pWidth, final int pHeight) {
		super.setBounds(pX, pY, pWidth, pHeight);
		gotResized();
	}

	@Override
	public void paint(final Graphics pG) {
		super.paint(pG);
		// Only the last mW samples fit, so with mW 200 and mWritePos 450 this redraws indices 250
		// to 449.
		final int min = Math.max(0, mWritePos - mW);
		for (int i = min; i < mWritePos; i++)
			drawIt(pG, i);
	}

	protected void gotResized() {
		final Insets insets = getInsets();
		mX = insets.left;
		mY = insets.top;
		mW = getWidth() - mX - insets.right;
		mH = getHeight() - mY - insets.bottom;
	}

	private void drawIt(final Graphics pGraphics, final int pWritePos) {
		if (pGraphics == null) return;
		if (mW == 0) return; // no drawing area yet
		// Columns wrap around the width, so with mW 200, index 450 lands on column 50 and paints
		// over older data.
		final int x = mX + (pWritePos % mW);
		final int val = mChan.read(pWritePos);
		if (val == -1) {
			pGraphics.setColor(Color.RED);
			pGraphics.drawLine(x, mY, x, mY + mH);
		} else {
			pGraphics.setColor(getBackground());
			// Clearing a 4-pixel strip erases the old bar here and the next few columns, which get
			// redrawn as later samples arrive.
			pGraphics.fillRect(x, mY, 4, mH);
			// Bars grow up from the bottom edge, so with mY 5, mH 100 and val 30 the line runs
			// from y 75 to 105.
			final int yVal = mY + mH - val;
			pGraphics.setColor(mColor);
			pGraphics.drawLine(x, yVal, x, (mY + mH));
		}
	}

	@Override
	public String toString() { return new StringBuilder("GP:").append(mUserName).toString(); }
}
