package jc.lib.gui.layouts.lm2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

public class JcFlowLayout implements LayoutManager2 {

	private static final long				serialVersionUID	= 5295318214979178679L;

	/**
	 * Adding this marker component, or any other ForceNewLineComponent, makes calcSpacedLayout
	 * start a new row at that point.
	 */
	private static final Component			FORCE_NEW_LINE		= new ForceNewLineComponent();

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return calcLayout(parent, false, true);
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		Dimension ret = calcLayout(parent, false, false);
		// Once the container has a width, preferred width is reported as Short.MAX_VALUE so the
		// parent stretches it and the rows can wrap.
		if (parent.getWidth() > 0) { // Lässt positionierung gleichwohl außen vor!
			ret.width = Short.MAX_VALUE;
		}
		return ret;
	}

	@Override
	public Dimension maximumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public void layoutContainer(final Container pContainer) {
		calcLayout(pContainer, true, false);

		// debug output of the size actually applied
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {}
				System.err.println("Real size: " + pContainer.getSize());
			}
		}).start();
	}

	@Override
	public void addLayoutComponent(String pName, Component pComp) {}

	@Override
	public void addLayoutComponent(Component pComp, Object pConstraints) {}

	@Override
	public float getLayoutAlignmentX(Container pTarget) { return 0.0f; }

	@Override
	public float getLayoutAlignmentY(Container pTarget) { return 0.0f; }

	@Override
	public void invalidateLayout(Container pTarget) {}

	@Override
	public void removeLayoutComponent(Component pComp) {}

	public static Dimension calcLayout(Container pContainer, boolean pSetPositions, boolean pMinimumSize) {
		final Dimension ret;
		// A width of 0 means the container has not been sized yet, so everything is measured as a
		// single unwrapped row; otherwise rows wrap at the current width.
		if (pContainer.getWidth() == 0)
			ret = calcNewLayout(pContainer);
		else
			ret = calcSpacedLayout(pContainer, pSetPositions, pMinimumSize);
		return ret;
	}

	private static Dimension calcSpacedLayout(Container pContainer, boolean pSetPositions, boolean pMinimumSize) {

		final Component[] components = pContainer.getComponents();
		final Insets ins = pContainer.getInsets();
		final int width = pContainer.getWidth();

		int x = ins.left;
		int y = ins.top;

		int maxHeight = 0; // in-Zeile, sobald >0, setzte y+=maxHeight

		int maxWidth = 0;

		for (Component comp : components) {

			final Dimension dim = pMinimumSize ? comp.getMinimumSize() : comp.getPreferredSize();
			final int cw = dim.width;
			final int ch = dim.height;

			// A component that does not fit starts a new row; the row being closed is as tall as its
			// own tallest component.
			if (x + cw > width || comp instanceof ForceNewLineComponent) {
				if (x > maxWidth) maxWidth = x;
				x = ins.left;
				y += maxHeight;
				maxHeight = 0;
			}
			if (ch > maxHeight) maxHeight = ch;

			if (pSetPositions) comp.setBounds(x, y, cw, ch);
			x += cw;
		}
		// The last row counts too; x and y already hold the left and top insets.
		if (x > maxWidth) maxWidth = x;
		y += maxHeight;
		final int newWidth = maxWidth + ins.right;
		// Example: insets of 5 on every side and two rows of height 20 give y = 45, so the height
		// is 45 + 5 + 1 = 51.
		final int newHeight = y + ins.bottom + 1;
		return new Dimension(newWidth, newHeight);
	}

	private static Dimension calcNewLayout(Container pContainer) {
		// width = Alle widths, height = max(Alle heights)
		int w = 0, h = 0;
		for (Component comp : pContainer.getComponents()) {
			final Dimension dim = comp.getPreferredSize();
			w += dim.width;
			final int ch = dim.height;
			if (ch > h) h = ch;
		}
		final Insets ins = pContainer.getInsets();
		w += ins.left + ins.right;
		h += ins.top + ins.bottom;
		return new Dimension(w, h);
	}

}
