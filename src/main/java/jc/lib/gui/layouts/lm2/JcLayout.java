/*
 * Static helpers for layout managers. getComponentsSize sums child sizes along one axis, and
 * getComponentDim picks the minimum, preferred or maximum size for it; the three thin wrappers
 * each fix one of those modes. wantsBigger compares two sizes along a chosen orientation.
 * getBoxGlueType recognises Box.Filler glue by its zero minimum and preferred sizes and a maximum
 * equal to MAX_WIDTH_DIM or MAX_HEIGHT_DIM. isBoxGlue and getRealPrefSize build on it, and
 * getRealPrefSize swaps glue's zero preferred size for the matching shared constant.
 */
package jc.lib.gui.layouts.lm2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.Box;

public class JcLayout {

	public enum ESizeMode {
		MIN, PREF, MAX
	}

	public enum EBoxGlueType {
		NONE, X, Y
	}

	public static final Dimension	ZERO_DIM		= new Dimension(0, 0);
	public static final Dimension	MAX_WIDTH_DIM	= new Dimension(Short.MAX_VALUE, 0);
	public static final Dimension	MAX_HEIGHT_DIM	= new Dimension(0, Short.MAX_VALUE);

	public enum EOrientation {
		X, Y, BOTH
	}

	/**
	 * Along X the widths add up and the height is that of the tallest child; along Y it is the
	 * reverse. Example: children of 30x10 and 20x15 give 50x15 for X and 30x25 for Y. BOTH falls
	 * to the default branch and returns 0x0, as does a container with no children.
	 */
	public static Dimension getComponentsSize(Container pParent, ESizeMode pSizeMode, EOrientation pOrientation) {

		int height = 0;
		int width = 0;

		switch (pOrientation) {
			case X: {
				for (final Component c : pParent.getComponents()) {
					final Dimension dim = getComponentDim(c, pSizeMode);
					width += dim.width;
					height = Math.max(height, dim.height);
				}
				break;
			}
			case Y: {
				for (final Component c : pParent.getComponents()) {
					final Dimension dim = getComponentDim(c, pSizeMode);
					width = Math.max(width, dim.width);
					height += dim.height;
				}
				break;
			}
			default:
				break;
		}
		return new Dimension(width, height);
	}

	public static Dimension getMinimumComponentsSize(Container pParent, EOrientation pOrientation) {
		return getComponentsSize(pParent, ESizeMode.MIN, pOrientation);
	}

	public static Dimension getPreferredComponentsSize(Container pParent, EOrientation pOrientation) {
		return getComponentsSize(pParent, ESizeMode.PREF, pOrientation);
	}

	public static Dimension getMaximumComponentsSize(Container pParent, EOrientation pOrientation) {
		return getComponentsSize(pParent, ESizeMode.MAX, pOrientation);
	}

	/**
	 * Equal sizes never count as bigger. For X or Y only that axis must be strictly larger. For
	 * BOTH each axis must be at least as large, so 10x20 against 10x15 is true while 12x10 against
	 * 10x15 is false.
	 */
	public static boolean wantsBigger(Dimension pDim, Dimension pThan, EOrientation pOrientation) {
		if (pDim.width == pThan.width && pDim.height == pThan.height) return false;
		if (pOrientation == EOrientation.BOTH)
			if (pDim.width >= pThan.width && pDim.height >= pThan.height) // Verglichen wird nur ob alle rücken angetretten sind - Differenz wird nicht berücksichtig (damit in nie querren fällen - breite + höhe verglichen werden)!
				return true;

		if (pOrientation == EOrientation.X) if (pDim.width > pThan.width) return true;

		if (pOrientation == EOrientation.Y) if (pDim.height > pThan.height) return true;

		return false;
	}

	public static boolean isBoxGlue(Component pComponent) {
		final EBoxGlueType type = getBoxGlueType(pComponent);
		switch (type) {
			case NONE:
				return false;
			case X:
				return true;
			case Y:
				return true;
		}
		throw new RuntimeException("Cant get here!");
	}

	public static EBoxGlueType getBoxGlueType(Component pComponent) {
		if (!(pComponent instanceof Box.Filler)) return EBoxGlueType.NONE;
		// A strut such as one from createVerticalStrut(10) has a nonzero minimum size, so it is
		// reported as NONE.
		if (!pComponent.getMinimumSize().equals(ZERO_DIM)) return EBoxGlueType.NONE;
		if (!pComponent.getPreferredSize().equals(ZERO_DIM)) return EBoxGlueType.NONE;

		final Dimension max = pComponent.getMaximumSize();
		if (max.equals(MAX_WIDTH_DIM)) return EBoxGlueType.X;
		if (max.equals(MAX_HEIGHT_DIM)) return EBoxGlueType.Y;
		return EBoxGlueType.NONE;
	}

	/**
	 * For glue the returned object is a shared static constant, so a caller that changes its
	 * fields changes it for every later caller.
	 */
	public static Dimension getRealPrefSize(Component pComponent) {
		final EBoxGlueType type = getBoxGlueType(pComponent);
		switch (type) {
			case NONE:
				return pComponent.getPreferredSize();
			case X:
				return MAX_WIDTH_DIM;
			case Y:
				return MAX_HEIGHT_DIM;
		}
		throw new RuntimeException("Cant get here!");

	}

	private static Dimension getComponentDim(Component pComponent, ESizeMode pSizeMode) {
		switch (pSizeMode) {
			case MIN:
				return pComponent.getMinimumSize();
			case PREF:
				return pComponent.getPreferredSize();
			case MAX:
				return pComponent.getMaximumSize();
		}
		throw new RuntimeException("Cant reach");
	}

	@Deprecated
	public JcLayout() {}

}
