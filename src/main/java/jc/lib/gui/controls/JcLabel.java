/*
 * Label whose constructors fix its size from a title and height with an optional width, or set
 * minimum and maximum bounds separately.
 */
package jc.lib.gui.controls;

import java.awt.Dimension;

import javax.swing.JLabel;

public class JcLabel extends JLabel{

	private static final long	serialVersionUID	= -5633449417916433453L;

	public JcLabel(final String pTitle,final int pHeight) {
		super(pTitle);
		// The width is the one the title needs; these sizes fix the height.
		final int _width = getPreferredSize().width;
		setMinimumSize(new Dimension(_width, pHeight));
		setPreferredSize(new Dimension(_width, pHeight));
		setMaximumSize(new Dimension(_width, pHeight));
	}

	/**
	 * Unlike GJcButton, this also fixes the preferred size, so all three sizes become pWidth by
	 * pHeight.
	 */
	public JcLabel(final String pTitle, final int pWidth, final int pHeight) {
		this(pTitle, pHeight);
		setMinimumSize(new Dimension(pWidth, pHeight));
		setPreferredSize(new Dimension(pWidth, pHeight));
		setMaximumSize(new Dimension(pWidth, pHeight));
	}

	/**
	 * A -1 for any bound takes the label's current width or height instead. For a newly built
	 * label that is 0, as it has no bounds yet.
	 */
	public JcLabel(final String pTitle, final int pMinWidth, final int pMinHeight, final int pMaxWidth, final int pMaxHeight) {
		super(pTitle);
		int sw = pMinWidth  == -1 ? getWidth() : pMinWidth ;
		int sh = pMinHeight == -1 ? getHeight(): pMinHeight ;
		int bw = pMaxWidth  == -1 ? getWidth() : pMaxWidth ;
		int bh = pMaxHeight == -1 ? getHeight(): pMaxHeight ;
		setMinimumSize (new Dimension(sw, sh));
		setMaximumSize (new Dimension(bw, bh));
	}

	public JcLabel(final String pString) {
		super(pString);
	}
}
