/*
 * Wraps a TrayIcon, sets its tool tip to the title and turns each click on it into an
 * EMouseAction, which goes to the listener with the button number and click count.
 */
package jc.lib.gui.tray;

import java.awt.TrayIcon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A tray icon with a title as its tool tip that tells its listener of each click.
 */
public class JcTrayIcon {

	public enum EMouseAction {
		LCLICK, MCLICK, RCLICK
	}

	public interface IJcTrayIconListener {
		void iJcTrayIcon_Action(JcTrayIcon pIcon, EMouseAction pAction, int pButtonIndex, int pClickCount);
	}

	private final TrayIcon mTrayIcon;

	public JcTrayIcon(final TrayIcon pTrayIcon, final String pTitle, final IJcTrayIconListener pListener) {
		this.mTrayIcon = pTrayIcon;
		this.mTrayIcon.setToolTip(pTitle);
		this.mTrayIcon.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent pE) {
				final EMouseAction action;
				switch (pE.getButton()) {
				case MouseEvent.BUTTON1:
					action = EMouseAction.LCLICK;
					break;
				case MouseEvent.BUTTON2:
					action = EMouseAction.MCLICK;
					break;
				case MouseEvent.BUTTON3:
					action = EMouseAction.RCLICK;
					break;
				// Clicks of any button but the first three reach no listener.
				default:
					return;
				}
				// JcTrayIcon.this is passed, not the adapter, so the listener gets the wrapper.
				pListener.iJcTrayIcon_Action(JcTrayIcon.this, action, pE.getButton(), pE.getClickCount());
			}
		});
	}

	public TrayIcon getTrayIcon() {
		return this.mTrayIcon;
	}
}
