/*
 * Button base class whose subclasses supply action(), which the base constructor wires to every
 * click through an ActionListener. The other constructors also fix the minimum and maximum size.
 */
package jc.lib.gui.controls;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public abstract class GJcButton extends JButton {

	private static final long	serialVersionUID	= -6541699688681611196L;

	public GJcButton(final String pTitle) {
		super(pTitle);
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent pE) {
				action();
			}
		});
	}

	public GJcButton(final String pTitle, final int pHeight) {
		this(pTitle);
		// The width is the one the title needs; this fixes the height.
		final int _width = getPreferredSize().width;
		setMinimumSize(new Dimension(_width, pHeight));
		setMaximumSize(new Dimension(_width, pHeight));
	}

	/**
	 * Runs the height constructor first, then overrides its width with pWidth.
	 */
	public GJcButton(final String pTitle, final int pWidth, final int pHeight) {
		this(pTitle, pHeight);
		setMinimumSize(new Dimension(pWidth, pHeight));
		setMaximumSize(new Dimension(pWidth, pHeight));
	}

	protected abstract void action();
}
