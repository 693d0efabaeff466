/*
 * Places labels and buttons with the library's layouts and checks the exact bounds that come out.
 * The box layout is called directly on an item array. The table and flow layouts lay out real
 * components, and the table is resized on the event thread. Each case gives sizes that can be
 * traced: preferred sizes, fixed cell sizes, a container width at which rows wrap, and a marker
 * that forces a line break.
 */
package jc.lib.gui.layouts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jc.lib.gui.layouts.lm2.ForceNewLineComponent;
import jc.lib.gui.layouts.lm2.JcFlowLayout;
import jc.lib.gui.layouts.table.JcFixedTableLayout;
import jc.lib.gui.layouts.table.JcTableLayout;
import jc.test.Gui;

class LayoutTest {

	/**
	 * Builds a label with a given minimum width and preferred size. The minimum height is always 5
	 * and the maximum is 1000 by 1000, so a layout is free to stretch it.
	 */
	static JLabel sized(final int pMinW, final int pPrefW, final int pPrefH) {
		final JLabel l = new JLabel();
		l.setMinimumSize(new Dimension(pMinW, 5));
		l.setPreferredSize(new Dimension(pPrefW, pPrefH));
		l.setMaximumSize(new Dimension(1000, 1000));
		return l;
	}

	@Test
	void boxLayoutGrowsByPreferredShareAndAlignsAcross() {
		final JLabel a = sized(10, 40, 20);
		a.setAlignmentY(0.5f);
		// The items run along the primary axis in a space 100 wide and 50 high, and the preferred
		// widths 40 and 20 become 70 and 30.
		final JcLayoutItem[] items = JcBoxLayout.doTheLayoutCalc(JcLayoutItem.createArray(new Component[] { a, sized(10, 20, 80) }, false), 100, 50);
		assertEquals(70, items[0].getPrim());
		assertEquals(30, items[1].getPrim());
		// Across the axis, label a keeps its preferred height of 20 and is centred by its 0.5
		// alignment: (50 - 20) / 2 = 15.
		assertEquals(15, items[0].getSecPos());
		assertEquals(20, items[0].getSec());
		// The second label prefers a height of 80 but gets only the 50 available, placed at 0.
		assertEquals(50, items[1].getSec());
		assertEquals(0, items[1].getSecPos());
	}

	@Test
	void tableLayoutsPlaceAGrid() {
		// Both columns and both rows take half the space, so at 200 by 100 each cell is 100 by 50,
		// filled left to right and then top to bottom.
		final JcTableLayout table = new JcTableLayout(JcTableLayout.EspreadMode.LIKE_TOP, new float[] { 0.5f, 0.5f }, new float[] { 0.5f, 0.5f });
		final JLabel[] cells = new JLabel[4];
		for (int i = 0; i < 4; i++) table.add(cells[i] = sized(0, 0, 0));
		Gui.onEdt(() -> table.setSize(200, 100));
		Gui.onEdt(() -> {});
		assertEquals(new Rectangle(100, 50, 100, 50), cells[3].getBounds());
		assertEquals(new Rectangle(0, 50, 100, 50), cells[2].getBounds());
		cells[0].setMaximumSize(new Dimension(10, 10)); // after adding, as the demo does
		Gui.onEdt(() -> table.setSize(300, 100));
		Gui.onEdt(() -> {});
		assertEquals(new Rectangle(0, 0, 10, 10), cells[0].getBounds()); // min height 5 plus 5 up to its max
		// The first cell, held to 10 by 10, sets the width of column 0 and the height of row 0.
		// The opposite cell gets the remaining 300 - 10 = 290 by 100 - 10 = 90.
		assertEquals(new Rectangle(10, 10, 290, 90), cells[3].getBounds());

		final JcTableLayout three = new JcTableLayout(JcTableLayout.EspreadMode.LIKE_TOP, new float[] { 0.5f, 0.5f }, new float[] { 0.5f, 0.5f });
		final JLabel[] some = new JLabel[3];
		for (int i = 0; i < 3; i++) three.add(some[i] = sized(0, 0, 0));
		Gui.onEdt(() -> three.setSize(200, 100));
		Gui.onEdt(() -> {});
		assertEquals(new Rectangle(0, 50, 100, 50), some[2].getBounds()); // the fourth cell stays empty

		// The fixed sizes give column starts 0 and 50 and row starts 0 and 20, so the fourth
		// button sits at (50, 20). The preferred size is the sum of the sizes, 80 by 30.
		final JcFixedTableLayout fixed = new JcFixedTableLayout(new int[] { 50, 30 }, new int[] { 20, 10 });
		final JButton[] buttons = new JButton[4];
		for (int i = 0; i < 4; i++) fixed.add(buttons[i] = new JButton("" + i));
		fixed.pack();
		assertEquals(new Rectangle(50, 20, 30, 10), buttons[3].getBounds());
		assertEquals(new Dimension(80, 30), fixed.getPreferredSize());
	}

	@Test
	void flowLayoutWrapsAtTheWidthAndAtTheMarker() {
		final JPanel p = new JPanel(new JcFlowLayout());
		final JLabel[] l = new JLabel[4];
		p.add(l[0] = sized(0, 40, 10));
		// The marker ends the first row even though the next 40-wide label would fit within the
		// 100.
		p.add(new ForceNewLineComponent());
		p.add(l[1] = sized(0, 40, 10));
		p.add(l[2] = sized(0, 40, 10));
		p.add(l[3] = sized(0, 40, 10));
		p.setSize(100, 100);
		p.getLayout().layoutContainer(p);
		assertEquals(new Rectangle(0, 0, 40, 10), l[0].getBounds());
		assertEquals(new Rectangle(0, 10, 40, 10), l[1].getBounds());
		assertEquals(new Rectangle(40, 10, 40, 10), l[2].getBounds());
		// Two labels fill 80 of the 100, so a third would need 120 and wraps to y 20.
		assertEquals(new Rectangle(0, 20, 40, 10), l[3].getBounds());

		final JLabel tall = sized(0, 70, 30);
		p.add(tall);
		p.add(sized(0, 40, 10));
		p.getLayout().layoutContainer(p);
		// After l[3] the 70-wide label would need 40 + 70 = 110, so it starts a new row at y 20 +
		// 10 = 30.
		assertEquals(new Rectangle(0, 30, 70, 30), tall.getBounds()); // the row it leaves keeps its own height
		// The width 80 comes from the widest row, l[1] plus l[2]. The last label does not fit
		// beside the 70-wide one either, so it wraps to y 60 and its row adds to the height.
		assertEquals(new Dimension(80, 71), JcFlowLayout.calcLayout(p, false, false)); // the last row counts
	}

	@Test
	void wrapLayoutShowsTheAddedComponents() {
		final JPanel p = new JPanel(new WrapLayout());
		final JLabel l = new JLabel("shown");
		p.add(l);
		p.invalidate();
		// After invalidation the added label is still a child of the panel.
		assertTrue(SwingUtilities.isDescendingFrom(l, p));
	}
}
