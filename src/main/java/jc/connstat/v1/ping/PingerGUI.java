/*
 * Lays out one pinger's panel top to bottom: an info label, a result label, a row holding the work
 * spinner and the Reconfigure, Remove and Show Details buttons, and a hidden details text area.
 * Subclasses supply the reconfigure and remove actions and write into the package-private labels
 * and text area; the details toggle is handled here.
 */
package jc.connstat.v1.ping;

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

public abstract class PingerGUI extends JPanel
{
	private static final long serialVersionUID = -7965048035076316126L;
	final JLabel labInfo;
	final JLabel lab;
	final JButton btnReconfigure;
	final JButton btnRemove;
	final JButton btnShowDetails;
	final JTextArea txtExtInfo;
	final WorkDisplay cntWorkDisplay;
	
	final JFrame mParent;
	
	PingerGUI(final JFrame parent)
	{
		this.mParent = parent;
		this.setBorder(new LineBorder(Color.BLACK));
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// The bracketed run of spaces gives each label a wide preferred size before any real text
		// arrives, so the first pack leaves room for results.
		labInfo = new JLabel("<                                                                            >");
		this.add(labInfo);
		
		lab = new JLabel("<                                                                            >");
		lab.setBorder(new LineBorder(Color.RED));
		this.add(lab);
		
		final JPanel p = new JPanel();
		
		cntWorkDisplay = new WorkDisplay();
		p.add(cntWorkDisplay);
		
		btnReconfigure = new JButton("Reconfigure");
		btnReconfigure.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(final ActionEvent e)
			{
				btnReconfigure_Click();
			}
		});
		p.add(btnReconfigure);
		btnRemove = new JButton("Remove");
		btnRemove.addActionListener(new ActionListener()
		{
			
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				btnRemove_Click();
			}
		});
		p.add(btnRemove);
		btnShowDetails = new JButton("Show Details");
		btnShowDetails.addActionListener(new ActionListener()
		{
			
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				btnShowDetails_Click();
			}
		});
		p.add(btnShowDetails);
		this.add(p);
		
		
		
		txtExtInfo = new JTextArea("");
		txtExtInfo.setVisible(false);
		this.add(txtExtInfo);
		
		
	}

	protected void btnShowDetails_Click()
	{
		// Showing or hiding the text area changes the panel's preferred size, so the owning frame
		// is packed to fit.
		this.txtExtInfo.setVisible(!this.txtExtInfo.isVisible());
		mParent.pack();
		
	}

	protected abstract void btnReconfigure_Click();

	protected abstract void btnRemove_Click();
	
}
