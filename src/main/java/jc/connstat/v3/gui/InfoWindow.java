/*
 * Shows a small always-on-top square near the top-right corner of the screen, green while the
 * given pinger is reachable and red while it is not. The run loop polls the pinger once a second,
 * recolours the square and, on each change of reachability, starts a thread that enlarges the
 * window and animates white frames twice inward and outward before shrinking it back. Every fifth
 * round the window is shown and raised again. shutDown stops the loop and disposes the window; the
 * run loop also disposes it when it ends.
 */
package jc.connstat.v3.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JWindow;

import jc.connstat.v3.threads.Pinger;
import jc.lib.thread.IJcRunnable;
import jc.lib.thread.JcThread;

public class InfoWindow extends JWindow implements IJcRunnable {

	private static final long	serialVersionUID	= -3671362093810722328L;
	/**
	 * The resting square is 8x8 px; during the animation it grows to MAX_SIZE, 80x80 px.
	 */
	public static final int		DEFAULT_SIZE		= 8;
	private static final int	MAX_SIZE			= 80;

	private static final Color	CONNECTED_COLOR		= Color.GREEN;
	private static final Color	DISCONNECTED_COLOR	= Color.RED;
	private static final Color	INFO_COLOR			= Color.WHITE;

	/**
	 * Volatile because shutDown clears it from another thread than the one running the loop.
	 */
	private volatile boolean	mMayRun;
	private final Pinger		mPinger;

	private Color				mCurrentColor;

	public InfoWindow(Pinger pPinger) {
		this.mPinger = pPinger;
		setDefaultPosition();
		setAlwaysOnTop(true);
		setVisible(true);
	}

	@Override
	public void paint(Graphics pG) {
		pG.setColor(Color.BLACK);
		pG.drawRect(0, 0, getWidth(), getHeight());

		pG.setColor(this.mCurrentColor);
		pG.fillRect(1, 1, getWidth() - 2, getHeight() - 2);
	}

	@Override
	public void run() {
		this.mMayRun = true;
		int counter = 0;
		// Starting at false means a pinger that is reachable at the first poll triggers the
		// animation once, while one that is unreachable does not.
		boolean lastReach = false;
		while (this.mMayRun) {
			JcThread.sleep(1000);
			boolean reach = this.mPinger.isReachable();
			setConnected(reach);
			if (lastReach != reach) {
				// The animation runs in its own thread so the one-second poll keeps going; one
				// animation is 160 frames of at least 5 ms each, so about 0.8 s or more.
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						displayReachChanged();
					}
				});
				t.setName("InfoWindow");
				t.start();
				lastReach = reach;
			}
			// Every 5 seconds the window is shown and raised again, in case other always-on-top
			// windows covered it, but never once shut down.
			if (++counter >= 5 && this.mMayRun) {
				counter = 0;
				setVisible(true);
				setAlwaysOnTop(true);
			}
		}
		// shutDown may have disposed the window while this round was showing it again.
		dispose();
	}

	@Override
	public Thread runInNewThread() {
		Thread t = new Thread(this);
		t.setName("InfoWindow");
		t.start();
		return t;
	}

	@Override
	public void shutDown() {
		this.mMayRun = false;
		dispose();
	}

	@Override
	public void terminate() {
		shutDown();
	}

	/**
	 * The colour is stored for paint and for drawInfo, which uses it to erase its white frames.
	 */
	void setConnected(boolean pConnected) {
		this.mCurrentColor = pConnected ? CONNECTED_COLOR : DISCONNECTED_COLOR;
		setBackground(this.mCurrentColor);
		setForeground(this.mCurrentColor);
		repaint();
	}

	void displayReachChanged() {
		final int max = 40;
		setChangedPosition();

		// Four sweeps: the inset goes 0 to 39, then 40 down to 1, and then the same pair again,
		// giving the in-and-out pulse twice.
		for (int c = 0; c < max; c++) {
			drawInfo(c);
		}
		for (int c = max; c > 0; c--) {
			drawInfo(c);
		}
		for (int c = 0; c < max; c++) {
			drawInfo(c);
		}
		for (int c = max; c > 0; c--) {
			drawInfo(c);
		}

		setDefaultPosition();
	}

	private void drawInfo(int pIndex) {
		Graphics g = getGraphics();
		int w = getWidth();
		int h = getHeight();
		g.setColor(INFO_COLOR);
		// Draws a white rectangle inset by pIndex on each side, waits 5 ms and then draws it again
		// in the current colour to erase it.
		g.drawRect(pIndex, pIndex, w - 2 * pIndex, h - 2 * pIndex);
		JcThread.sleep(5);
		g.setColor(this.mCurrentColor);
		g.drawRect(pIndex, pIndex, w - 2 * pIndex, h - 2 * pIndex);
		g.dispose();

	}

	protected void setDefaultPosition() {
		final Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		// On a 1920 px wide screen this puts the 8x8 square at x = 1850, 5 px from the top.
		setBounds(s.width - 70, 5, DEFAULT_SIZE, DEFAULT_SIZE);
	}

	private void setChangedPosition() {
		final Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		// On a 1920 px wide screen the 80x80 square spans x = 1770 to 1850, ending at the left
		// edge of the resting square.
		setBounds(s.width - 70 - MAX_SIZE, 5, MAX_SIZE, MAX_SIZE);
	}
}
