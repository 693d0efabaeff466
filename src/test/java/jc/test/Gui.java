package jc.test;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Drives Swing from a test: waits, finds components and answers dialogs as a user would. */
public final class Gui {

	private Gui() {}

	public static void waitFor(final BooleanSupplier pCondition, final long pMs, final String pWhat) {
		// The condition is tested at least once, even with pMs of 0, then polled every 50 ms until
		// the deadline.
		final long end = System.currentTimeMillis() + pMs;
		while (!pCondition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("Timed out waiting for " + pWhat);
			try {
				Thread.sleep(50);
			} catch (final InterruptedException e) {
				fail(e);
			}
		}
	}

	/** True when pImage holds a pixel of pColor. */
	public static boolean has(final BufferedImage pImage, final Color pColor) {
		for (int x = 0; x < pImage.getWidth(); x++) {
			for (int y = 0; y < pImage.getHeight(); y++) {
				// Alpha is masked off on both sides, so only the RGB values are compared.
				if ((pImage.getRGB(x, y) & 0xFFFFFF) == (pColor.getRGB() & 0xFFFFFF)) return true;
			}
		}
		return false;
	}

	/** True when pComp, painted at its size, shows pColor somewhere. */
	public static boolean paints(final Component pComp, final Color pColor) {
		// BufferedImage rejects a zero width or height, so an unlaid-out component paints into a
		// 1x1 image instead.
		final BufferedImage img = new BufferedImage(Math.max(1, pComp.getWidth()), Math.max(1, pComp.getHeight()), BufferedImage.TYPE_INT_RGB);
		onEdt(() -> pComp.paint(img.getGraphics()));
		return has(img, pColor);
	}

	/** Runs pRun on the event thread later, as a click would. */
	public static void later(final Runnable pRun) {
		SwingUtilities.invokeLater(pRun);
	}

	public static void onEdt(final Runnable pRun) {
		try {
			SwingUtilities.invokeAndWait(pRun);
		} catch (final Exception e) {
			// Checked exceptions are rethrown unchecked; calling this on the event thread throws
			// an Error from invokeAndWait that this does not catch.
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static <C> C find(final Container pRoot, final Class<C> pType, final Predicate<C> pWhich) {
		// Depth first: the first match in component order wins, pRoot itself is never tested, and
		// no match gives null.
		for (final Component c : pRoot.getComponents()) {
			if (pType.isInstance(c) && pWhich.test((C) c)) return (C) c;
			if (c instanceof Container) {
				final C ret = find((Container) c, pType, pWhich);
				if (ret != null) return ret;
			}
		}
		return null;
	}

	public static AbstractButton button(final Container pRoot, final String pText) {
		return find(pRoot, AbstractButton.class, b -> pText.equals(b.getText()));
	}

	/** The dialog that shows up next, other than pNot. */
	public static JDialog dialog(final JDialog pNot) {
		final JDialog[] ret = new JDialog[1];
		waitFor(() -> {
			for (final Window w : Window.getWindows()) {
				// pNot is skipped so the dialog just answered, while still closing, is not taken
				// for the next one.
				if (w instanceof JDialog && w.isShowing() && w != pNot) {
					ret[0] = (JDialog) w;
					return true;
				}
			}
			return false;
		}, 10000, "a dialog");
		try {
			// an option pane resets its value once it is shown: answer after that
			Thread.sleep(300);
		} catch (final InterruptedException e) {
			fail(e);
		}
		return ret[0];
	}

	/** Answers the option dialogs that come one after the other: the text typed, then OK. */
	public static void answer(final String... pTexts) {
		JDialog last = null;
		for (final String text : pTexts) {
			final JDialog d = dialog(last);
			onEdt(() -> {
				find(d, JTextField.class, f -> true).setText(text);
				button(d, "OK").doClick();
			});
			last = d;
			// Waits for the close before looking for the next dialog.
			waitFor(() -> !d.isShowing(), 5000, "the dialog to close");
		}
	}

	/** Clicks pButton in the next dialog. */
	public static void click(final String pButton) {
		final JDialog d = dialog(null);
		// The button can appear after the dialog is already showing.
		waitFor(() -> button(d, pButton) != null, 5000, "button " + pButton);
		onEdt(() -> button(d, pButton).doClick());
		waitFor(() -> !d.isShowing(), 5000, "the dialog to close");
	}
}
