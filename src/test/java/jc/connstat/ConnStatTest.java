/*
 * Checks the pinger window end to end. Preference entries seed the rows, and live pings to
 * localhost and an unresolvable host must show a time or an error. The buttons must add and remove
 * rows, and closing must save settings and bounds for the next start. ShellCommand is run directly
 * and must read a reply and raise HostNotReachableException on loss or an unknown host; its checks
 * match the German wording of the ping tool's output.
 */
package jc.connstat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.prefs.Preferences;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.connstat.ping.IPing;
import jc.connstat.ping.Pinger;
import jc.connstat.ping.ShellCommand;
import jc.test.Gui;

@Timeout(60)
class ConnStatTest {

	/**
	 * Relies on the result label being the row's second child; the cast fails if that layout
	 * changes.
	 */
	static JLabel result(final Pinger pPinger) {
		return (JLabel) pPinger.getComponent(1);
	}

	/**
	 * Clears the package's preference node first so earlier runs leave nothing behind, then writes
	 * ping-count and control-0, control-1 and so on, one per argument.
	 */
	static ConnStat start(final String... pSaved) throws Exception {
		final Preferences prefs = Preferences.userNodeForPackage(ConnStatGUI.class);
		prefs.clear();
		prefs.put("ping-count", "" + pSaved.length);
		for (int c = 0; c < pSaved.length; c++) prefs.put("control-" + c, pSaved[c]);
		return new ConnStat();
	}

	@Test
	void pingersShowTimesAndErrorsAndComeBackAfterClosing() throws Exception {
		final ConnStat cs = start("200;localhost;1000", "200;no-such-host.invalid;500");
		// Two saved settings give three rows: the window adds one unconfigured row, whose save
		// string later reads empty.
		assertEquals(3, cs.pingers.size());
		final Pinger local = cs.pingers.get(0);
		final Pinger bad = cs.pingers.get(1);
		// Matches text such as "12ms [3]": a time in milliseconds followed by a bracketed number.
		Gui.waitFor(() -> result(local).getText().matches("\\d+ms \\[\\d+\\]"), 10000, "a ping time");
		assertEquals(Color.BLACK, result(local).getForeground());
		Gui.waitFor(() -> "Host not reachable".equals(result(bad).getText()), 10000, "the error");
		assertEquals(Color.RED, result(bad).getForeground());

		Gui.onEdt(() -> Gui.button(local, "Show Details").doClick());
		final JTextArea details = Gui.find(local, JTextArea.class, t -> true);
		assertTrue(details.isVisible());
		Gui.waitFor(() -> details.getText().contains("Antwort von"), 5000, "the raw output");

		// Adding grows the list from 3 to 4 and Remove on that new last row brings it back to 3.
		Gui.onEdt(() -> Gui.button(cs, "Add new pinger").doClick());
		assertEquals(4, cs.pingers.size());
		final Pinger added = cs.pingers.get(3);
		Gui.onEdt(() -> Gui.button(added, "Remove").doClick());
		assertEquals(3, cs.pingers.size());

		// Bounds set just before dispose must come back on the next start, so dispose is where
		// they get saved.
		final Rectangle bounds = new Rectangle(30, 40, 520, 480);
		Gui.onEdt(() -> cs.setBounds(bounds));
		Gui.onEdt(cs::dispose);

		final ConnStat again = new ConnStat();
		try {
			assertEquals(3, again.pingers.size());
			assertEquals("200;localhost;1000", again.pingers.get(0).getSaveString());
			assertEquals("200;no-such-host.invalid;500", again.pingers.get(1).getSaveString());
			assertEquals("", again.pingers.get(2).getSaveString()); // never configured: stays idle
			assertEquals(bounds, again.getBounds());
		} finally {
			Gui.onEdt(again::dispose);
		}
	}

	@Test
	void reconfigureWithAllFieldsEmptyKeepsThePinger() throws Exception {
		final ConnStat cs = start("300;localhost;700");
		try {
			final Pinger p = cs.pingers.get(0);
			// The click is started with later, not onEdt, so the test can go on and answer the
			// prompts it opens.
			Gui.later(() -> Gui.button(p, "Reconfigure").doClick());
			// Three empty answers must leave the old settings untouched rather than clearing them.
			Gui.answer("", "", "");
			assertEquals("300;localhost;700", p.getSaveString());

			Gui.later(() -> Gui.button(p, "Reconfigure").doClick());
			Gui.answer("250", "127.0.0.1", "900");
			// Waits instead of asserting at once because the new settings are applied after the
			// prompts return.
			Gui.waitFor(() -> "250;127.0.0.1;900".equals(p.getSaveString()), 5000, "the new settings");
		} finally {
			Gui.onEdt(cs::dispose);
		}
	}

	@Test
	void shellCommandReadsAReplyAndTurnsLossOrNoHostIntoNotReachable() throws Exception {
		final ShellCommand ping = new ShellCommand();
		assertTrue(ping.ping("localhost", 2000) >= 0);
		assertTrue(ping.getResponse().contains("(0% Verlust)"));

		assertThrows(IPing.HostNotReachableException.class, () -> ping.ping("silent.test", 1500));
		// Both hosts fail the same way; the second call replaces the stored response, so the
		// unknown-host text is checked after it.
		assertThrows(IPing.HostNotReachableException.class, () -> ping.ping("no-such-host.invalid", 800));
		assertTrue(ping.getResponse().contains("nicht finden"));
	}
}
