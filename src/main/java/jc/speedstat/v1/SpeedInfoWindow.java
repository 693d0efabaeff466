/*
 * Shows an 8 by 8 pixel always-on-top window whose fill reports the last ping: grey before any
 * result, green after pingSuccess and red after pingFail. Each call stores the colour and
 * repaints.
 */
package jc.speedstat.v1;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JWindow;

/**
 * Small always-on-top square near the top right of the screen: green after a successful ping, red
 * after a failed one.
 */
public class SpeedInfoWindow extends JWindow {

	private static final long	serialVersionUID	= 2264407961950045436L;

	private Color				mCurrentColor		= Color.GRAY;

	public SpeedInfoWindow() {
		setDefaultPosition();
		setAlwaysOnTop(true);
		setVisible(true);
	}

	public void pingSuccess() {
		setColor(Color.GREEN);
	}

	public void pingFail() {
		setColor(Color.RED);
	}

	private void setColor(final Color pColor) {
		this.mCurrentColor = pColor;
		repaint();
	}

	@Override
	public void paint(final Graphics pG) {
		pG.setColor(Color.BLACK);
		// The outline covers pixels 0 to 7 of the 8 pixel window and the fill covers 1 to 6, so a
		// 6 by 6 coloured square sits inside a black frame.
		pG.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		pG.setColor(this.mCurrentColor);
		pG.fillRect(1, 1, getWidth() - 2, getHeight() - 2);
	}

	protected void setDefaultPosition() {
		final Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		// The left edge sits 70 px in from the screen's right edge and 5 px below the top,
		// whatever the screen size.
		setBounds(s.width - 70, 5, 8, 8);
	}
}
