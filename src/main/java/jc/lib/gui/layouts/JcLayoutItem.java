/*
 * Wraps a component for JcBoxLayout, turning its minimum and preferred sizes into primary and
 * secondary values so one calculation serves both axes; the flip flag makes height primary instead
 * of width. JcBoxLayout reads the minimum and preferred values and writes back sizes and the
 * secondary position, and getWidth and getHeight map those results back to screen axes.
 */
package jc.lib.gui.layouts;

import java.awt.Component;
import java.awt.Dimension;

public class JcLayoutItem
{
	private final Component	mComponent;
	private final boolean	mFlip;

	private final int		mMinPrim;
	private final int		mMinSec;
	private final int		mPrefPrim;
	private final int		mPrefSec;
	/**
	 * Working sizes, started at the minimums and overwritten by the calculation.
	 */
	private int				mPrim;
	private int				mSec;

	/**
	 * Offset on the secondary axis; 0 until JcBoxLayout sets it.
	 */
	private int				mSecPos;

	public static JcLayoutItem[] createArray(Component[] pComponents, boolean pFlip)
	{
		final int size = pComponents.length;
		final JcLayoutItem[] ret = new JcLayoutItem[size];
		for (int i = 0; i < size; i++)
			ret[i] = new JcLayoutItem(pComponents[i], pFlip);
		return ret;
	}

	/**
	 * @param pFlip      false-> primary axis is x. true-> primary axis is y
	 */
	JcLayoutItem(Component pComponent, boolean pFlip)
	{
		mComponent = pComponent;
		mFlip = pFlip;

		if (pFlip)
		{
			// Sizes are read once here, so later changes to the component's sizes are not seen by
			// this item.
			final Dimension min = mComponent.getMinimumSize();
			mMinPrim = min.height;
			mMinSec = min.width;

			final Dimension pref = mComponent.getPreferredSize();
			mPrefPrim = pref.height;
			mPrefSec = pref.width;

			mPrim = mMinPrim;
			mSec = mMinSec;
		}
		else
		{
			final Dimension min = mComponent.getMinimumSize();
			mMinPrim = min.width;
			mMinSec = min.height;

			final Dimension pref = mComponent.getPreferredSize();
			mPrefPrim = pref.width;
			mPrefSec = pref.height;

			mPrim = mMinPrim;
			mSec = mMinSec;
		}
	}

	public Component getComponent()
	{
		return mComponent;
	}

	public int getMinPrim()
	{
		return mMinPrim;
	}

	public int getMinSec()
	{
		return mMinSec;
	}

	public int getPrefSec()
	{
		return mPrefSec;
	}

	public void setPrim(int pPrim)
	{
		mPrim = pPrim;
	}

	public int getPrim()
	{
		return mPrim;
	}

	public void setSec(int pSecSize)
	{
		mSec = pSecSize;
	}

	public int getSec()
	{
		return mSec;
	}

	public void setSecPos(int pSecPos)
	{
		mSecPos = pSecPos;
	}

	public int getSecPos()
	{
		return mSecPos;
	}

	public int getOverPrefPrim()
	{
		// Room to grow before reaching the preferred size: minimum 20 and preferred 50 give 30; a
		// preferred size below the minimum gives a negative value.
		return mPrefPrim - mMinPrim;
	}

	/**
	 * align for the secondary direction (x/y)
	 */
	public float getSecAlign()
	{
		// Flipped means primary y, so the secondary alignment is the x one.
		if (mFlip)
			return mComponent.getAlignmentX();
		else
			return mComponent.getAlignmentY();
	}

	public int getWidth()
	{
		if (mFlip)
			return mSec;
		else
			return mPrim;
	}

	public int getHeight()
	{
		if (mFlip)
			return mPrim;
		else
			return mSec;
	}

}
