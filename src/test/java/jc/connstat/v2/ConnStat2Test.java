/*
 * Checks the second window: rows seeded from preferences, the title from the first row, failed
 * rows painted red and log.txt receiving lines. Settings must come back after a restart, and
 * answering r as host in the reconfigure prompts removes that row.
 */
package jc.connstat.v2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.connstat.v2.ping.Pinger2;
import jc.test.Gui;

@Timeout(60)
class ConnStat2Test {

	/**
	 * Same seeding as the first window's test: clears the node, then writes the count and one
	 * control entry per argument.
	 */
	static ConnStat2 start(final String... pSaved) throws Exception {
		final Preferences prefs = Preferences.userNodeForPackage(ConnStatGUI2.class);
		prefs.clear();
		prefs.put("ping-count", "" + pSaved.length);
		for (int c = 0; c < pSaved.length; c++) prefs.put("control-" + c, pSaved[c]);
		return new ConnStat2();
	}

	/** The painted row text is red on failure. */
	static boolean paintsRed(final Pinger2 pPinger) {
		// The row is given a size first so painting has area; paints then reports whether red
		// appears.
		Gui.onEdt(() -> pPinger.setSize(300, 20));
		return Gui.paints(pPinger, Color.RED);
	}

	@Test
	void rowsShowPingsTitleAndLogAndComeBack() throws Exception {
		final File log = new File("log.txt");
		log.delete();
		final ConnStat2 cs = start("200;localhost;1000", "200;no-such-host.invalid;500");
		final Pinger2 local = cs.mPingers.get(0);
		final Pinger2 bad = cs.mPingers.get(1);
		Gui.waitFor(() -> cs.getTitle().matches("Connstat: \\d+"), 10000, "the ping in the title");
		Gui.waitFor(() -> "Host not reachable".equals(bad.getLastException()), 10000, "the error");
		assertTrue(paintsRed(bad));
		assertFalse(paintsRed(local));
		Gui.waitFor(() -> log.length() > 0, 5000, "a log line");
		// The first log line comes from localhost because it is the first row.
		assertTrue(Files.readAllLines(log.toPath()).get(0).startsWith("host=localhost"));
		Gui.onEdt(cs::dispose);

		final ConnStat2 again = new ConnStat2();
		try {
			assertEquals("200;localhost;1000", again.mPingers.get(0).getSaveString());
			assertEquals("200;no-such-host.invalid;500", again.mPingers.get(1).getSaveString());
			// As in the first window, two saved settings come back as three rows with an empty
			// third one.
			assertEquals("", again.mPingers.get(2).getSaveString()); // never configured: stays idle
		} finally {
			Gui.onEdt(again::dispose);
		}
	}

	@Test
	void hostRRemovesThePinger() throws Exception {
		final ConnStat2 cs = start("500;localhost;500", "500;localhost;500");
		try {
			final Pinger2 p = cs.mPingers.get(1);
			Gui.later(p::reconfigure);
			// r as host removes the row: two saved settings give three rows, and removing one
			// leaves 2.
			Gui.answer("500", "r", "500");
			Gui.waitFor(() -> !cs.mPingers.contains(p), 5000, "the pinger to go");
			assertEquals(2, cs.mPingers.size());
		} finally {
			Gui.onEdt(cs::dispose);
		}
	}
}
