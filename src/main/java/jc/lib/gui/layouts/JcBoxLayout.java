/*
 * Sizes layout items in place and returns the same array: primary space left after the minimums is
 * shared in proportion to each item's preferred-minus-minimum excess, and on the secondary axis
 * items take their preferred size where it fits, placed by alignment.
 */
package jc.lib.gui.layouts;

public class JcBoxLayout
{

	static JcLayoutItem[] doTheLayoutCalc(JcLayoutItem[] pItems, int pPrimSize, int pSecSize)
	{
		int primLeft = pPrimSize;
		final int itemCount = pItems.length;

		for (int i = 0; i < itemCount; i++)
		{
			final JcLayoutItem item = pItems[i];
			primLeft -= item.getMinPrim();
		}
		// Example: 100 available, minimums 20 and 30 leave 50; excesses 10 and 40 give shares 0.2
		// and 0.8, so growth is 10 and 40. With no space left, items keep their minimums.
		if (primLeft > 0)
		{
			int totalOverPref = 0;
			for (int i = 0; i < itemCount; i++)
			{
				final JcLayoutItem item = pItems[i];
				totalOverPref += item.getOverPrefPrim();
			}
			if (totalOverPref > 0)
			{
				for (int i = 0; i < itemCount; i++)
				{
					final JcLayoutItem item = pItems[i];
					final float part = (float) item.getOverPrefPrim() / totalOverPref;
					final int plus = (int) (primLeft * part);
					item.setPrim(item.getPrim() + plus);
				}
			}
		}

		int maxSec = pSecSize;
		for (int i = 0; i < itemCount; i++)
		{
			final JcLayoutItem item = pItems[i];
			int secSize = item.getMinSec();
			// Example: size 50, preferred 20, alignment 0.5 gives position 15; a preferred size of
			// 50 or more is capped at 50 at position 0.
			if (item.getPrefSec() < maxSec)
			{
				secSize = item.getPrefSec();
				final int secLeft = pSecSize - secSize;
				final float secAlign = item.getSecAlign();
				final int secPos = (int) (secLeft * secAlign);
				item.setSecPos(secPos);
				item.setSec(secSize);
			}
			else
			{
				secSize = Math.min(maxSec, item.getPrefSec());
				item.setSecPos(0);
				item.setSec(secSize);
			}
		}
		return pItems;
	}
}
