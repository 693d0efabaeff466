/*
 * Places the ping info window near the screen's top-right corner instead of the inherited default
 * position.
 */
package jc.speedstat.v2;

import java.awt.Dimension;
import java.awt.Toolkit;

import jc.speedstat.v1.SpeedInfoWindow;

public class SpeedInfoWindow2 extends SpeedInfoWindow
{
	private static final long serialVersionUID = -7442141961647226118L;
	@Override
	protected void setDefaultPosition()
	{
		final Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		// On a 1920-pixel-wide screen this puts an 8 by 8 window at x=1810, y=5.
		this.setBounds( s.width-110, 5, 8, 8 );
	}	
}
