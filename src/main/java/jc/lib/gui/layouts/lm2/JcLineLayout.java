/*
 * Every LayoutManager2 callback here only prints its own name to standard output and returns null
 * or 0; it places no components. The main method builds a 300 by 200 frame whose panel uses
 * JcTestFunCallLayout. It adds buttons, glue and a strut, shows the frame, and after half a second
 * prints the bounds of two buttons.
 */
package jc.lib.gui.layouts.lm2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import jc.lib.gui.window.frame.JcSavingFrame;

public class JcLineLayout implements LayoutManager2 {

	/**
	 * A single shared instance of an anonymous Component subclass with no behaviour of its own, so
	 * it can be recognised only by reference comparison.
	 */
	public static final Component	LINE_BREAK	= new Component() {
													private static final long serialVersionUID = 6846445259393705510L;
												};

	public JcLineLayout() {}

	@Override
	public void addLayoutComponent(String name, Component comp) { System.out.println("JcLineLayout.addLayoutComponent()"); }

	@Override
	public void layoutContainer(Container parent) { System.out.println("JcLineLayout.layoutContainer()"); }

	@Override
	public Dimension minimumLayoutSize(Container parent) { System.out.println("JcLineLayout.minimumLayoutSize()"); return null; }

	@Override
	public Dimension preferredLayoutSize(Container parent) { System.out.println("JcLineLayout.preferredLayoutSize()"); return null; }

	@Override
	public void removeLayoutComponent(Component comp) { System.out.println("JcLineLayout.removeLayoutComponent()"); }

	@Override
	public void addLayoutComponent(Component comp, Object constraints) { System.out.println("JcLineLayout.addLayoutComponent()"); }

	@Override
	public float getLayoutAlignmentX(Container target) { System.out.println("JcLineLayout.getLayoutAlignmentX()"); return 0;}

	@Override
	public float getLayoutAlignmentY(Container target) { System.out.println("JcLineLayout.getLayoutAlignmentY()"); return 0; }

	@Override
	public void invalidateLayout(Container target) { System.out.println("JcLineLayout.invalidateLayout()"); }

	@Override
	public Dimension maximumLayoutSize(Container target) { System.out.println("JcLineLayout.maximumLayoutSize()"); return null; }

	public static void main(String[] args) {
		final JcSavingFrame f = new JcSavingFrame();
		f.setSize(300, 200);
		f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE );

		final JPanel p = new JPanel();
		p.setBorder(new TitledBorder("dasdas"));

		p.setLayout(new JcTestFunCallLayout());

		JButton b1;
		p.add(b1 = new JButton("1"));

		p.add(Box.createVerticalGlue());

		p.add(new JButton("2"));
		p.add(Box.createVerticalStrut(10));
		JButton b2;
		p.add(b2 = new JButton("3"));
		// The alignment is set after the button has been added; b2 holds the button labelled "3".
		b2.setAlignmentX(0.7f);

		// The panel joins the frame before the last glue and button "4" are added, so those two
		// are added to a panel that already has a parent.
		f.add(p);

		p.add(Box.createVerticalGlue());
		p.add(new JButton("4"));

		f.setVisible(true);

		// The sleep gives the event thread time to lay out the visible frame before the main
		// thread reads the bounds.
		try { Thread.sleep(500); } catch (InterruptedException e) { }
		System.out.println("b1: " + b1.getBounds());
		System.out.println("b2: " + b2.getBounds());



	}
}
