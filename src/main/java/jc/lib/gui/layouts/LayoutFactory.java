/*
 * Static helpers giving a container a horizontal or vertical BoxLayout; for a JFrame the layout
 * targets its content pane, since a JFrame passes setLayout on to that pane.
 */
package jc.lib.gui.layouts;

import java.awt.Container;

import javax.swing.BoxLayout;
import javax.swing.JFrame;

public class LayoutFactory
{
	private static void setBox(final Container pContainer, final int pDirection)
	{
		if (pContainer instanceof JFrame)
			pContainer.setLayout(new BoxLayout(((JFrame) pContainer).getContentPane(), pDirection));
		else
			pContainer.setLayout(new BoxLayout(pContainer, pDirection));
	}

	public static void setBoxX(final Container pContainer)
	{
		setBox(pContainer, BoxLayout.X_AXIS);
	}

	public static void setBoxY(final Container pContainer)
	{
		setBox(pContainer, BoxLayout.Y_AXIS);
	}

}
