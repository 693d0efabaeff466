/*
 * Builds a demo window. It prints a label's minimum, preferred and maximum sizes before and after
 * setting a preferred size. It then shows a frame that stacks a size-capped titled panel above a
 * row holding another capped panel and a 3 × 3 LIKE_TOP table layout filled with text fields.
 */
package jc.lib.gui.layouts.table;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class Test_JcTableLayout extends JFrame {

	private static final long serialVersionUID = -618600768315560911L;

	public static void main(String[] args) {
		final JLabel l = new JLabel("Ficken");
		System.out.println(l.getMinimumSize());
		System.out.println(l.getPreferredSize());
		System.out.println(l.getMaximumSize());
		l.setPreferredSize(new Dimension(100, 20));
		System.out.println(l.getMinimumSize());
		System.out.println(l.getPreferredSize());
		System.out.println(l.getMaximumSize());

		new Test_JcTableLayout();
	}

	Test_JcTableLayout() {

		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setTitle("Test App");
		this.setSize(100, 300);
		// JFrame forwards setLayout to its content pane, which is why the BoxLayout is built for
		// getContentPane().
		this.setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));

		Box y = Box.createVerticalBox();

		JPanel p = new JPanel();
		p.setBorder(new TitledBorder("dasfas"));
		p.setMaximumSize(new Dimension(50, 50));
		y.add(p);

		Box x = Box.createHorizontalBox();
		JPanel p1 = new JPanel();
		p1.setBorder(new TitledBorder("left0r"));
		p1.setMaximumSize(new Dimension(50, 50));
		x.add(p1);

		// Each set of fractions adds up to 1, so the columns and rows share the full width and
		// height inside the table's insets.
		float[] w = new float[] {0.5f, 0.2f, 0.3f};
		float[] h = new float[] {0.1f, 0.1f, 0.8f};
		JcTableLayout tl = new JcTableLayout(JcTableLayout.EspreadMode.LIKE_TOP, w, h);
		Component[] cs = new Component[9];
		for (int c = 0; c < 9; c++) {
			JTextField tmp;
			tl.add(tmp = new JTextField("" + Math.random()));
			cs[c] = tmp;
		}
		// Cells 0 and 2 lie in the first row, and cells 0 and 6 in the first column; these are the
		// cells that LIKE_TOP sizes and copies to the rest.
		cs[0].setMaximumSize(new Dimension(10, 10));
		cs[2].setMaximumSize(new Dimension(10, 10));
		cs[6].setMaximumSize(new Dimension(10, 10));
		x.add(tl);

		y.add(x);
		this.add(y);
		this.setVisible(true);
	}

}
