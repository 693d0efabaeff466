/*
 * Builds the panel for one pinger. It holds an info label, a red-bordered result label, a row of
 * Reconfigure, Remove and Show Details buttons, and a hidden text area, stacked vertically inside
 * a black border. The buttons call protected hooks: the subclass supplies reconfigure and remove,
 * while the details toggle is handled here. The parent frame is kept so the panel can re-pack it
 * when its size changes.
 */
package jc.connstat.ping;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

/**
 * GUI and simple actions that need to be performed for one pinger panel.
 * 
 * @see Pinger
 * 
 */
public abstract class PingerGUI extends JPanel {
	private static final long serialVersionUID = -7965048035076316126L;
	/**
	 * Package-private so that Pinger, in the same package, can write results into these labels and
	 * the text area.
	 */
	final JLabel labInfo, lab;
	final JButton btnReconfigure;
	final JButton btnRemove;
	final JButton btnShowDetails;
	final JTextArea txtExtInfo;
	final JFrame mParent;

	PingerGUI(final JFrame _Parent) {
		mParent = _Parent;
		{
			super.setBorder(new LineBorder(Color.BLACK));
			super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		}
		{
			// The wide placeholder text sets the label's initial preferred width, so the first
			// pack leaves room for later results.
			labInfo = new JLabel("<                                                                            >");
			super.add(labInfo);
		}
		{
			lab = new JLabel("<                                                                            >");
			lab.setBorder(new LineBorder(Color.RED));
			super.add(lab);
		}
		{
			// A plain JPanel uses FlowLayout, which lays the three buttons side by side.
			final JPanel p = new JPanel();
			{
				btnReconfigure = new JButton("Reconfigure");
				btnReconfigure.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(final ActionEvent e) {
						btnReconfigure_Click();
					}
				});
				p.add(btnReconfigure);
			}
			{
				btnRemove = new JButton("Remove");
				btnRemove.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(final ActionEvent e) {
						btnRemove_Click();
					}
				});
				p.add(btnRemove);
			}
			{
				btnShowDetails = new JButton("Show Details");
				btnShowDetails.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(final ActionEvent e) {
						btnShowDetails_Click();
					}
				});
				p.add(btnShowDetails);
			}
			super.add(p);
		}
		{
			txtExtInfo = new JTextArea("");
			// The area starts hidden, and a hidden component takes no space in the BoxLayout until
			// Show Details is pressed.
			txtExtInfo.setVisible(false);
			super.add(txtExtInfo);
		}
	}

	protected void btnShowDetails_Click() {
		txtExtInfo.setVisible(!txtExtInfo.isVisible());
		// Re-packs the frame to fit the area after it is shown or hidden.
		mParent.pack();
	}

	protected abstract void btnReconfigure_Click();

	protected abstract void btnRemove_Click();

}
