/*
 * Logs each LayoutManager2 callback with its arguments to standard output and does nothing else:
 * size queries return null, alignments return 0, and no bounds are set. Running main shows the
 * order in which Swing calls these callbacks while a panel is filled, added to a frame and shown.
 * It then prints the bounds of two buttons.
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

import jc.lib.gui.window.JcWindowSupport;
import jc.lib.gui.window.frame.JcSavingFrame;

public class JcTestFunCallLayout implements LayoutManager2 {
	public JcTestFunCallLayout() { }

	@Override
	public void addLayoutComponent(String name, Component comp) { System.out.println("JcLineLayout.addLayoutComponent(Str,Comp) " + name + " " + comp); }

	@Override
	public void addLayoutComponent(Component comp, Object constraints) { System.out.println("JcLineLayout.addLayoutComponent(Comp,Constr) " + comp + " " + constraints); }
	
	@Override
	public void layoutContainer(Container parent) { System.out.println("JcLineLayout.layoutContainer(Cont) " + parent); }

	@Override
	public Dimension minimumLayoutSize(Container parent) { System.out.println("JcLineLayout.minimumLayoutSize(Cont) " + parent); return null; }

	@Override
	public Dimension preferredLayoutSize(Container parent) { System.out.println("JcLineLayout.preferredLayoutSize(Cont) " + parent); return null; }

	@Override
	public void removeLayoutComponent(Component comp) { System.out.println("JcLineLayout.removeLayoutComponent(Comp) " + comp); }

	@Override
	public float getLayoutAlignmentX(Container target) { System.out.println("JcLineLayout.getLayoutAlignmentX(Cont) " + target); return 0;}

	@Override
	public float getLayoutAlignmentY(Container target) { System.out.println("JcLineLayout.getLayoutAlignmentY(Cont) " + target); return 0; }

	@Override
	public void invalidateLayout(Container target) { System.out.println("JcLineLayout.invalidateLayout(Cont) " + target); }

	@Override
	public Dimension maximumLayoutSize(Container target) { System.out.println("JcLineLayout.maximumLayoutSize(Cont) " + target); return null; }

	public static void main(String[] args) {
		JcSavingFrame f = new JcSavingFrame();
		f.setSize(300, 200);
		JcWindowSupport.activate_CloseOnEscape(f, WindowConstants.DISPOSE_ON_CLOSE);
		f.setTitle("JcTestFunCallLayout");
		JPanel p = new JPanel();
		p.setBorder(new TitledBorder("dasdas"));

		p.setLayout(new JcTestFunCallLayout());

		JButton b1;
		p.add(b1 = new JButton("1"));

		p.add(Box.createVerticalGlue());

		p.add(new JButton("2"));
		p.add(Box.createVerticalStrut(10));
		JButton b2;
		p.add(b2 = new JButton("3"));
		b2.setAlignmentX(0.7f);

		p.add(Box.createVerticalGlue());
		p.add(new JButton("4"));
		// Because this layout implements LayoutManager2, Container.add hands the name "Jockl" to
		// addLayoutComponent(Component, Object) as its constraints object. The plain add calls
		// above reach the same overload with null constraints.
		p.add("Jockl", new JButton("Hans"));

		f.add(p);

		f.setVisible(true);

		// Half a second lets the event thread run the layout passes before the main thread reads
		// the bounds.
		try { Thread.sleep(500); } catch (InterruptedException e) { }
		System.out.println("b1: " + b1.getBounds());
		System.out.println("b2: " + b2.getBounds());



	}
}
