/*
 * Runs a system-tray monitor for a list of pingers, each shown as a PingerPanel in the Gui frame.
 * The constructor first restores pingers from settings (count under "pingers", one string per
 * "p0", "p1", …), then builds the tray icon and popup menu and starts a "Title Update" thread.
 * Once a second that thread writes the current pings into the frame title and redraws a 64x64 bar
 * chart, with one bar per pinger, into the tray image. dispose stops that thread, the pingers,
 * sound and info window, and saves pingers and checkbox states before removing the tray icon.
 */
package jc.connstat.v3;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jc.connstat.v3.gui.Gui;
import jc.connstat.v3.gui.InfoWindow;
import jc.connstat.v3.gui.PingerDialog;
import jc.connstat.v3.gui.PingerPanel;
import jc.connstat.v3.threads.KillProcT;
import jc.connstat.v3.threads.Pinger;
import jc.connstat.v3.threads.Sound;
import jc.lib.gui.tray.JcTray;
import jc.lib.gui.tray.JcTrayIcon;
import jc.lib.settings.IJcLoadable;
import jc.lib.settings.IJcSaveable;

public class ConnStat3 extends Gui implements Runnable {

	private static final long	serialVersionUID	= 7213833458923908894L;
	private static final String	TITLE				= "JC Conn Stat 3";

	public static void main(String[] args) throws AWTException, IOException {
		new ConnStat3();
	}

	/**
	 * Keeps the title-update loop in run going; dispose clears it so the loop ends after its
	 * current round.
	 */
	boolean			mMayRun			= true;

	private Sound	mSound;
	private InfoWindow	mInfoWindow;

	/**
	 * The one tray image, cleared and redrawn by run every second and then set again on the tray
	 * icon.
	 */
	private final BufferedImage		mImage;
	private final SystemTray	mTray;
	private TrayIcon	mTrayIcon;
	private JcTrayIcon	mJcTrayIcon;

	private JPopupMenu	mMenu;
	private JMenuItem	mMenuFreeSpace;
	private JcTray	mJcTray;

	private JMenuItem		mMenuExit;
	/**
	 * Null while no free-space window is open; the window clears it through unloadMe when it
	 * disposes itself.
	 */
	private FreeSpaceWindow	mFreeSpaceWindow	= null;
	private JMenuItem mMenuKillProc;

	public ConnStat3() throws AWTException, IOException {
		// Loading comes first so every restored pinger already has its panel when the frame is
		// packed; addPinger also packs after each one.
		load();
		super.pack();

		this.mMenu = new JPopupMenu();
		final ActionListener al = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent pE) {
				gMenu_action(pE);
			}
		};
		this.mMenu.add(this.mMenuFreeSpace = new JMenuItem("Free Space"));
		this.mMenuFreeSpace.addActionListener(al);
		this.mMenu.add(this.mMenuKillProc = new JMenuItem("Kill Process"));
		this.mMenuKillProc.addActionListener(al);
		this.mMenu.addSeparator();
		this.mMenu.add(this.mMenuExit = new JMenuItem("Exit"));
		this.mMenuExit.addActionListener(al);

		this.mTray = SystemTray.getSystemTray();

		this.mImage = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		this.mTrayIcon = new TrayIcon(this.mImage, "ConnStat3");
		this.mTrayIcon.setImageAutoSize(true);
		this.mJcTrayIcon = new JcTrayIcon(this.mTrayIcon, TITLE, new JcTrayIcon.IJcTrayIconListener() {

			@Override
			public void iJcTrayIcon_Action(JcTrayIcon pIcon, jc.lib.gui.tray.JcTrayIcon.EMouseAction pAction, int pButtonIndex, int pClickCount) {
				// Only a left click toggles the frame; any other mouse action is ignored by this
				// listener.
				if (pAction == JcTrayIcon.EMouseAction.LCLICK) {
					setVisible(!isVisible());
				}
			}
		});
		this.mJcTray = new JcTray(this.mJcTrayIcon, this);
		this.mJcTray.setPopUpMenu(this.mMenu);

		Thread t = new Thread(this);
		t.setName("Title Update");
		t.start();

		// With no pingers, mSound stays null until the sound checkbox is clicked, and the checkbox
		// states are neither loaded nor applied.
		if (this.mPingers.size() == 0) {
			return;
		}
		// The checkbox states are restored first and then applied by hand, so sound and the info
		// window match the saved settings at start; chkSound_Click creates the sound for pinger 0.
		this.mSettings.load((IJcLoadable) this.chkSound);
		this.mSettings.load((IJcLoadable) this.chkInfoWindow);
		this.chkSound_Click();
		this.chkInfoWindow_Click();

	}

	/**
	 * The panel goes into mPingers, which the title thread, save, sound and info window all read,
	 * and into the layout; the pinger's own thread starts only after that.
	 */
	void addPinger(Pinger pPinger) {
		PingerPanel pp = new PingerPanel(pPinger);
		this.mPingers.add(pp);
		add(pp);
		super.pack();
		pPinger.runInNewThread();
	}

	void load() {
		// The count defaults to 0, so with no saved settings nothing is loaded; a missing entry or
		// one that Pinger.load rejects is skipped silently, leaving fewer panels than the saved
		// count.
		final int pingers = this.mSettings.loadInt("pingers", 0);
		for (int c = 0; c < pingers; c++) {
			final String loadStr = this.mSettings.loadString("p" + c, null);
			if (loadStr != null) {
				try {
					Pinger p = Pinger.load(loadStr);
					addPinger(p);
				} catch (Exception e) {}
			}
		}
	}

	void save() {
		final int pingers = this.mPingers.size();
		// Entries are written by panel index, so after a restart their order matches the panel
		// order here.
		for (int c = 0; c < pingers; c++) {
			final Pinger p = this.mPingers.get(c).getPinger();
			final String saveStr = p.getSaveString();
			this.mSettings.saveString("p" + c, saveStr);
		}
		this.mSettings.saveInt("pingers", pingers);
	}

	/**
	 * The argument is not used; forgetting the window makes the next Free Space click open a new
	 * one.
	 */
	public void unloadMe(FreeSpaceWindow pFreeSpaceWindow) {
		this.mFreeSpaceWindow = null;
	}

	@Override
	public void dispose() {
		// The loop flag and the workers are stopped before settings are saved, and the tray icon
		// is removed before the frame itself is disposed.
		this.mMayRun = false;
		for (final PingerPanel p : this.mPingers) {
			p.stop();
		}
		if (this.mSound != null) {
			this.mSound.shutDown();
		}
		if (this.mInfoWindow != null) {
			this.mInfoWindow.shutDown();
		}
		save();
		this.mSettings.save((IJcSaveable) this.chkSound);
		this.mSettings.save((IJcSaveable) this.chkInfoWindow);
		this.mTray.remove(this.mTrayIcon);
		this.mJcTray.dispose();
		super.dispose();
	}

	@Override
	public void run() {
		while (this.mMayRun) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {}
			// With pings 12.7 and 40.2 the title becomes "CS3: 12 40 ", each value cut to an int
			// and followed by a space.
			String acc = "CS3: ";
			for (final PingerPanel p : this.mPingers) {
				acc += (int) p.getPinger().getPing() + " ";
			}

			// The bar scale is the cube-root-like value of 100 ms, about 4.63, so pxPerMs is about
			// 64 / 4.63 = 13.8; a ping of 8 ms converts to about 2.0 and draws a 27 px bar.
			final float max = convert(100);
			final int picWidth = this.mImage.getWidth();
			final int picHeight = this.mImage.getHeight();
			final float pxPerMs = picHeight / max;
			// Integer division: 64 px over 3 pingers gives 21 px per bar, leaving a 1 px gap on
			// the right. With no pingers the divisor is 1, so the loop lives on until one is added.
			final float pxWidthPerPinger = picWidth / Math.max(1, this.mPingers.size());

			final Graphics g = this.mImage.getGraphics();
			g.clearRect(0, 0, picWidth, picHeight);

			for (int c = 0; c < this.mPingers.size(); c++) {
				final float rawPing = this.mPingers.get(c).getPinger().getPing();
				float ping = convert(rawPing);

				// A ping of 0 converts to 0, and a negative ping gives NaN; neither is greater
				// than 0, so both draw a red bar at full height.
				if (ping > 0) {
					g.setColor(Color.BLUE);
				} else {
					g.setColor(Color.RED);
					ping = max;
				}
				// A ping above 100 ms gives a bar taller than 64 px, which the image bounds cut
				// off.
				final int height = (int) (ping * pxPerMs);
				final int x = (int) (pxWidthPerPinger * c);
				g.fillRect(x, 0, (int) pxWidthPerPinger, height);
			}
			g.dispose();
			// The image is set on the tray icon again so the icon shows this round's drawing.
			this.mTrayIcon.setImage(this.mImage);
			setTitle(acc);
		}
	}

	protected void gMenu_action(ActionEvent pE) {
		final Object src = pE.getSource();
		if (src == this.mMenuFreeSpace) {
			// An open window is shown and raised instead of a second one being made; a new one
			// opens at the position the popup menu last had.
			if (this.mFreeSpaceWindow != null) {
				this.mFreeSpaceWindow.setVisible(true);
				this.mFreeSpaceWindow.toFront();
			} else {
				int x = this.mJcTray.getPopupMenuX();
				int y = this.mJcTray.getPopupMenuY();
				this.mFreeSpaceWindow = new FreeSpaceWindow(this, x, y);
			}
		} else if (src == this.mMenuExit) {
			dispose();
		} else if (src == this.mMenuKillProc) {
			new KillProcT();
		}
	}

	@Override
	protected void btnAdd_Click() {
		// Null means the dialog was cancelled or closed, so nothing is added.
		final Pinger p = PingerDialog.createPinger();
		if (p != null) {
			addPinger(p);
		}
	}

	@Override
	protected void chkSound_Click() {
		// Sound follows pinger 0; with no pinger loaded at startup it is created at the first click
		// after one was added.
		if (this.mSound == null) {
			if (this.mPingers.size() == 0) return;
			this.mSound = new Sound(this.mPingers.get(0).getPinger());
			this.mSound.runInNewThread();
		}
		// Sound is only muted while the box is clear; the Sound thread keeps running.
		this.mSound.setSilent(!this.chkSound.isSelected());
	}

	@Override
	protected void chkInfoWindow_Click() {
		// Any existing window is shut down first, so repeated clicks never leave two windows; a
		// new one follows pinger 0 only when the box is checked and a pinger exists.
		if (this.mInfoWindow != null) {
			this.mInfoWindow.shutDown();
			this.mInfoWindow = null;
		}
		if (this.chkInfoWindow.isSelected() && this.mPingers.size() > 0) {
			this.mInfoWindow = new InfoWindow(this.mPingers.get(0).getPinger());
			this.mInfoWindow.runInNewThread();
		}
	}

	/**
	 * Raises the value to the power 0.333, close to a cube root, so small pings get taller bars
	 * than a linear scale would give: 1 ms gives 1, 8 ms about 2, 100 ms about 4.63.
	 */
	private static final float convert(double pValue) {
		return (float) Math.pow(pValue, 0.333);
	}

}
