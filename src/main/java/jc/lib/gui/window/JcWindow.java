/*
 * Undecorated Swing window whose subclasses can bind the Escape key to disposing it.
 */
package jc.lib.gui.window;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.KeyStroke;

public class JcWindow extends JWindow {
	private static final long serialVersionUID = 3934784371417493675L;

	protected void setDisposeOnEscape() {
		// At least one child must already be added, and the first child must be a JComponent, or
		// the indexing or the cast throws.
		final JComponent c = (JComponent) this.getComponents()[0];
		c.registerKeyboardAction(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent pE) {
				dispose();
				System.out.println("dasdas");
			}
		}, KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
}
