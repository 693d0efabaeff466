package jc.lib.gui.tray;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.SystemTray;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;

/**
 * Puts a JcTrayIcon into the system tray and shows a Swing popup menu where the icon is right
 * clicked.
 */
public class JcTray {

	private final JcTrayIcon	mIcon;
	private final JFrame		mFrame;
	private JPopupMenu			mMenu;
	private int					mPopupMenuX;
	private int					mPopupMenuY;

	/** pFrame is the program's window; the menu belongs to it and goes when it is disposed. */
	public JcTray(final JcTrayIcon pIcon, final JFrame pFrame) throws AWTException {
		this.mIcon = pIcon;
		this.mFrame = pFrame;
		// Throws AWTException when there is no tray to add the icon to. Adding the same icon twice
		// throws IllegalArgumentException, so create one JcTray per icon.
		SystemTray.getSystemTray().add(pIcon.getTrayIcon());
		pIcon.getTrayIcon().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(final MouseEvent pE) {
				// Whether a release is the popup trigger depends on the platform, so button 3 is
				// checked as well. Tray icon events carry screen coordinates.
				if (pE.isPopupTrigger() || pE.getButton() == MouseEvent.BUTTON3) showPopupMenu(pE.getX(), pE.getY());
			}
		});
	}

	public void setPopUpMenu(final JPopupMenu pMenu) {
		this.mMenu = pMenu;
	}

	/** Shows the menu at the screen position pX, pY, or as near as the screen lets it. */
	void showPopupMenu(final int pX, final int pY) {
		// Without a menu a right click does nothing.
		if (this.mMenu == null) return;
		this.mMenu.setLocation(pX, pY);
		// The location and invoker are set before showing, so the menu opens at pX, pY and belongs
		// to the frame.
		this.mMenu.setInvoker(this.mFrame);
		this.mMenu.setVisible(true);
		// Read after showing, because Swing may move the menu to keep it on the screen.
		final Point shown = this.mMenu.getLocationOnScreen();
		this.mPopupMenuX = shown.x;
		this.mPopupMenuY = shown.y;
	}

	/** Where the menu was shown last. */
	public int getPopupMenuX() {
		// 0 until the menu has been shown once.
		return this.mPopupMenuX;
	}

	public int getPopupMenuY() {
		return this.mPopupMenuY;
	}

	/** Removes the icon from the tray. */
	public void dispose() {
		// Hidden first so the menu does not stay open without its icon.
		if (this.mMenu != null) this.mMenu.setVisible(false);
		SystemTray.getSystemTray().remove(this.mIcon.getTrayIcon());
	}
}
