/*
 * Static helpers that treat a JFrame or JDialog alike through a plain Container: reading and
 * setting the default close operation, disposing, swapping in a box content pane, and binding
 * Escape to close. Each helper checks for JFrame, then JDialog, and throws
 * IllegalArgumentException for anything else. The Escape action looks up the close operation at
 * key press time, so the overloads that take an operation store it first and then register the
 * key.
 */
package jc.lib.gui.window;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import jc.lib.gui.layouts.EJcLayout;

public class JcWindowSupport {

	/**
	 * The first child of pCont must be a JComponent; the binding fires whenever the window has
	 * focus.
	 */
	public static void activate_CloseOnEscape(final Container pCont) {
		final JComponent c = (JComponent) pCont.getComponents()[0];
		c.registerKeyboardAction(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent pE) {
				// Because the operation is read on each press, a later setDefaultCloseOperation
				// changes what Escape does; a container that is neither JFrame nor JDialog throws
				// here, at the first press rather than at registration.
				switch (JcWindowSupport.getDefaultCloseOperation(pCont)) {
					case WindowConstants.EXIT_ON_CLOSE:
						System.exit(0);
						break;
					case WindowConstants.DISPOSE_ON_CLOSE:
						dispose(pCont);
						break;
					case WindowConstants.HIDE_ON_CLOSE:
						pCont.setVisible(false);
						break;
					case WindowConstants.DO_NOTHING_ON_CLOSE:
					default:
						break;
				}
			}
		}, KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * Maps each WindowConstants close code one to one, for the typed overload below.
	 */
	public enum EDefaultCloseOperation {
		DISPOSE(WindowConstants.DISPOSE_ON_CLOSE),
		HIDE(WindowConstants.HIDE_ON_CLOSE),
		NOTHING(WindowConstants.DO_NOTHING_ON_CLOSE),
		EXIT(WindowConstants.EXIT_ON_CLOSE);

		private final int mValue;

		EDefaultCloseOperation(final int pVal) {
			this.mValue = pVal;
		}

		public int getWindowConstant() {
			return this.mValue;
		}
	}

	/**
	 * Storing the operation before registering means the first press already uses it; for example,
	 * EXIT_ON_CLOSE makes Escape call System.exit(0).
	 */
	public static void activate_CloseOnEscape(final Container pCont, final int pDefaultCloseOperation) {
		setDefaultCloseOperation(pCont, pDefaultCloseOperation);
		activate_CloseOnEscape(pCont);
	}

	public static void activate_CloseOnEscape(final Container pCont, final EDefaultCloseOperation pDefaultCloseOperation) {
		setDefaultCloseOperation(pCont, pDefaultCloseOperation.getWindowConstant());
		activate_CloseOnEscape(pCont);
	}

	public static int getDefaultCloseOperation(final Container pCont) {
		if (pCont instanceof JFrame) {
			return ((JFrame) pCont).getDefaultCloseOperation();
		} else if (pCont instanceof JDialog) {
			return ((JDialog) pCont).getDefaultCloseOperation();
		} else {
			throw new IllegalArgumentException(pCont + " does not have a default close operation!");
		}
	}

	public static void setDefaultCloseOperation(final Container pCont, final int pDefaultCloseOperation) {
		if (pCont instanceof JFrame) {
			((JFrame) pCont).setDefaultCloseOperation(pDefaultCloseOperation);
		} else if (pCont instanceof JDialog) {
			((JDialog) pCont).setDefaultCloseOperation(pDefaultCloseOperation);
		} else {
			throw new IllegalArgumentException(pCont + " does not have a default close operation!");
		}
	}

	public static void dispose(final Container pCont) {
		if (pCont instanceof JFrame) {
			((JFrame) pCont).dispose();
		} else if (pCont instanceof JDialog) {
			((JDialog) pCont).dispose();
		} else {
			throw new IllegalArgumentException(pCont + " cannot be disposed!");
		}
	}

	/**
	 * Dispatches on the runtime type, and the casts pick the matching private overload.
	 */
	public static void setLayout(final Container pContainer, final EJcLayout pLayout) {
		if (pContainer instanceof JFrame) {
			JcWindowSupport.setLayout((JFrame) pContainer, pLayout);
		} else if (pContainer instanceof JDialog) {
			JcWindowSupport.setLayout((JDialog) pContainer, pLayout);
		} else {
			throw new IllegalArgumentException("Container " + pContainer + " is not of JFrame or JDialog!");
		}
	}

	private static void setLayout(final JFrame pFrame, final EJcLayout pLayout) {
		// Only BOX_X and BOX_Y replace the content pane, with a horizontal or vertical Box; any
		// other EJcLayout value leaves the window unchanged.
		switch (pLayout) {
			case BOX_X:
				pFrame.setContentPane(Box.createHorizontalBox());
				break;
			case BOX_Y:
				pFrame.setContentPane(Box.createVerticalBox());
				break;
		}
	}

	private static void setLayout(final JDialog pDialog, final EJcLayout pLayout) {
		switch (pLayout) {
			case BOX_X:
				pDialog.setContentPane(Box.createHorizontalBox());
				break;
			case BOX_Y:
				pDialog.setContentPane(Box.createVerticalBox());
				break;
		}
	}

	/**
	 * The minimum size comes from the arguments, while the preferred size is set to
	 * Short.MAX_VALUE in both dimensions, that is 32767 by 32767.
	 */
	public static void setPrefMaxSize(final Component pComp, final int pMinWidth, final int pMinHeight) {
		pComp.setMinimumSize(new Dimension(pMinWidth, pMinHeight));
		pComp.setPreferredSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
	}
}
