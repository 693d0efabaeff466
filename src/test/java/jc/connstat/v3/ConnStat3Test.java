/*
 * Drives the third window through its saved settings, tray icon, check boxes and pinger dialog.
 * Settings are written with JcSettings, and the window must show both pings in its title and rows
 * and draw them in the tray image. Tray clicks must hide, show and open a menu, and dispose must
 * remove the icon and write back rows and check box states. A second test starts with no saved
 * settings and adds a pinger through the dialog.
 */
package jc.connstat.v3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.connstat.v3.gui.InfoWindow;
import jc.connstat.v3.gui.PingerPanel;
import jc.lib.gui.controls.tagged.TagValue;
import jc.lib.settings.JcSettings;
import jc.test.Gui;

@Timeout(60)
class ConnStat3Test {

	/**
	 * Finds the panel whose pinger has the given host; callers use it to check one row's painting
	 * or save string.
	 */
	static PingerPanel panel(final ConnStat3 pCs, final String pHost) {
		return Gui.find(pCs.getContentPane(), PingerPanel.class, p -> p.getPinger().getHost().equals(pHost));
	}

	/** What a click of pButton on the tray icon sends. */
	static void click(final TrayIcon pIcon, final int pButton) {
		// Calls each listener directly with a click and a release of the given button at point
		// 600,300, count 1, on a throwaway label, because no real mouse is used.
		Gui.onEdt(() -> {
			for (final MouseListener l : pIcon.getMouseListeners()) {
				l.mouseClicked(new MouseEvent(new JLabel(), MouseEvent.MOUSE_CLICKED, 0, 0, 600, 300, 1, false, pButton));
				l.mouseReleased(new MouseEvent(new JLabel(), MouseEvent.MOUSE_RELEASED, 0, 0, 600, 300, 1, false, pButton));
			}
		});
	}

	/**
	 * Polls the open windows for up to 5 s and keeps the last showing one that passes pWhich; the
	 * one-slot array lets the lambda store it.
	 */
	static Window showing(final Predicate<Window> pWhich) {
		final Window[] ret = new Window[1];
		Gui.waitFor(() -> {
			for (final Window w : Window.getWindows()) {
				if (w.isShowing() && pWhich.test(w)) ret[0] = w;
			}
			return ret[0] != null;
		}, 5000, "a window");
		return ret[0];
	}

	static boolean infoWindowShown() {
		for (final Window w : Window.getWindows()) {
			if (w instanceof InfoWindow && w.isShowing()) return true;
		}
		return false;
	}

	@Test
	void savedPingersShowInRowsTitleAndTrayAndAllIsSavedOnExit() throws Exception {
		final JcSettings settings = new JcSettings(ConnStat3.class);
		Preferences.userRoot().node("/jc/connstat/v3/ConnStat3").clear();
		// Three save strings are stored, but the third with tag "-" cannot be loaded (PingerTest
		// shows load throwing for it), which is why 2 rows are saved on exit.
		settings.saveInt("pingers", 3);
		settings.saveString("p0", "lo;300;localhost;1000");
		settings.saveString("p1", "bad;300;no-such-host.invalid;1000");
		settings.saveString("p2", "-;300;localhost;1000");
		settings.saveString("JcCheckBox.Sound", "true");
		settings.saveString("JcCheckBox.Info Window", "true");

		final ConnStat3 cs = new ConnStat3();
		// One title entry per row: a time for localhost, then -1 for the unreachable host.
		Gui.waitFor(() -> cs.getTitle().matches("CS3: \\d+ -1 "), 10000, "both pings in the title");
		assertFalse(Gui.paints(panel(cs, "localhost"), Color.RED));
		assertTrue(Gui.paints(panel(cs, "no-such-host.invalid"), Color.RED));
		// The tray image must hold both blue and red, one colour from each row's state.
		final BufferedImage tray = (BufferedImage) SystemTray.getSystemTray().getTrayIcons()[0].getImage();
		assertTrue(Gui.has(tray, Color.BLUE));
		assertTrue(Gui.has(tray, Color.RED));

		final AbstractButton sound = Gui.button(cs, "Sound");
		final AbstractButton info = Gui.button(cs, "Info Window");
		assertTrue(sound.isSelected());
		assertTrue(info.isSelected());
		Gui.waitFor(ConnStat3Test::infoWindowShown, 5000, "the info window");
		// Unchecking Info Window must close the info window at once, without waiting.
		Gui.onEdt(info::doClick);
		assertFalse(infoWindowShown());

		final TrayIcon icon = SystemTray.getSystemTray().getTrayIcons()[0];
		// A left click hides the window, a second one shows it again.
		click(icon, MouseEvent.BUTTON1);
		assertFalse(cs.isVisible());
		click(icon, MouseEvent.BUTTON1);
		assertTrue(cs.isVisible());
		// The right click opens a menu, found as the showing window that has a Free Space button.
		click(icon, MouseEvent.BUTTON3);
		final Window menu = showing(w -> Gui.button(w, "Free Space") != null);
		Gui.onEdt(() -> Gui.button(menu, "Free Space").doClick());
		final Window space = showing(w -> w instanceof FreeSpaceWindow);
		final JTextArea df = Gui.find(space, JTextArea.class, t -> true);
		// Free Space shows df output, which starts with a Filesystem header.
		Gui.waitFor(() -> df.getText().contains("Filesystem"), 10000, "the df output");
		Gui.onEdt(space::dispose);

		Gui.onEdt(cs::dispose);
		// Dispose removes the tray icon and saves rows and check boxes; Info Window is saved as
		// false because it was unchecked.
		assertEquals(0, SystemTray.getSystemTray().getTrayIcons().length);
		assertEquals(2, settings.loadInt("pingers", 0));
		assertEquals("bad;300;no-such-host.invalid;1000", settings.loadString("p1"));
		assertEquals("false", settings.loadString("JcCheckBox.Info Window"));

		final ConnStat3 again = new ConnStat3();
		try {
			assertEquals("lo;300;localhost;1000", panel(again, "localhost").getPinger().getSaveString());
			assertTrue(Gui.button(again, "Sound").isSelected());
			assertFalse(Gui.button(again, "Info Window").isSelected());
		} finally {
			Gui.onEdt(again::dispose);
		}
	}

	@Test
	void firstStartWithoutPingersStillUpdatesTitleForOneAddedLater() throws Exception {
		// Clearing the node makes this a first start with no rows.
		Preferences.userRoot().node("/jc/connstat/v3/ConnStat3").clear();
		final ConnStat3 cs = new ConnStat3();
		try {
			// Sound is switched on before any pinger exists.
			Gui.onEdt(() -> Gui.button(cs, "Sound").doClick());
			Gui.later(() -> Gui.button(cs, "Add").doClick());
			final JDialog d = Gui.dialog(null);
			Gui.onEdt(() -> {
				// The dialog's TagValue fields are filled in their order: tag, delay, host,
				// timeout.
				final String[] values = { "lo", "300", "localhost", "1000" };
				int i = 0;
				for (final Component c : d.getContentPane().getComponents()) {
					if (c instanceof TagValue) ((TagValue) c).setText(values[i++]);
				}
				Gui.button(d, "OK").doClick();
			});
			Gui.waitFor(() -> cs.getTitle().matches("CS3: \\d+ "), 10000, "the added pinger in the title");
			// Toggling again must still work once the added pinger is running.
			Gui.onEdt(() -> Gui.button(cs, "Sound").doClick()); // sound now follows the added pinger
		} finally {
			Gui.onEdt(cs::dispose);
		}
	}
}
