/*
 * One 14 px high row per pinger with a green border that paints the latest message from its
 * pinger: the pinger's toString after an update, or its tag plus the exception after a failure,
 * drawn in red in that case. The panel registers itself as the pinger's listener, and each
 * callback stores the text and repaints. Double-clicking opens PingerDialog; if a new pinger comes
 * back, the old one is shut down and the new one is listened to and started in its own thread.
 */
package jc.connstat.v3.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import jc.connstat.v3.threads.Pinger;

public class PingerPanel extends JPanel implements Pinger.IPingerListener {

	private static final long	serialVersionUID	= 6148254410538200300L;

	private Pinger				mPinger;
	/**
	 * Text from the latest callback; null until the first one, so nothing is drawn before then.
	 */
	Object						mLastElement		= null;
	boolean						mLastTypeIsException= false;

	public PingerPanel(Pinger pPinger) {
		this.mPinger = pPinger;
		this.mPinger.addListener(this);

		final int height = 14;
		setMinimumSize(new Dimension(30, height));
		setPreferredSize(new Dimension(200, height));

		setBorder(new LineBorder(Color.GREEN));
		addMouseListener(new MouseListener() {
			@Override
			public void mouseReleased(MouseEvent pE) {}
			@Override
			public void mousePressed(MouseEvent pE) {}
			@Override
			public void mouseExited(MouseEvent pE) {}
			@Override
			public void mouseEntered(MouseEvent pE) {}
			@Override
			public void mouseClicked(MouseEvent pE) {
				if (pE.getClickCount() >= 2) {
					_DblClick();
				}
			}
		});
	}

	public void stop() {
		this.mPinger.shutDown();
	}

	public Pinger getPinger() {
		return this.mPinger;
	}

	protected void _DblClick() {
		Pinger p = PingerDialog.getPinger(this.mPinger);
		// Null comes only from a new-pinger dialog; when editing, cancelling returns the old
		// instance and is caught by the next check.
		if (p == null) {
			return; // Cancelled
		}
		if (p == this.mPinger) {
			return;
		}
		// The old pinger is shut down before the replacement starts, so only one of them keeps
		// pinging for this panel.
		this.mPinger.shutDown();
		this.mPinger = p;
		this.mPinger.addListener(this);
		this.mPinger.runInNewThread();
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if (this.mLastElement == null) {
			return;
		}

		// Failure text is drawn in red.
		if(mLastTypeIsException) {
			g.setColor(Color.RED);
		}else if(mLastElement instanceof Exception) {
			g.setColor(Color.BLACK);
		}

		// A baseline of y = 12 keeps the text inside the 14 px row, 5 px in from the left.
		g.drawString(mLastElement.toString(), 5, 12);

	}

	@Override
	public void iPingerListener_exception(Pinger pSource, Exception e) {
		mLastElement = pSource.mTag+": "+e;
		mLastTypeIsException = true;
		repaint();
	}
	
	@Override
	public void iPingerListener_update(Pinger pSource, float ping) {
		mLastElement = pSource.toString();
		mLastTypeIsException = false;
		repaint();
	}
	
}
