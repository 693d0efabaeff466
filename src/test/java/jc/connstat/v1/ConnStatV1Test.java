/*
 * Runs the first pinger window with a failing host first and localhost second. The title must
 * follow the first row, and each of its results must be written to log.txt. After a restart both
 * settings must return. When every row is removed and a new one added, title and log must pick up
 * the new first row.
 */
package jc.connstat.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.prefs.Preferences;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.connstat.v1.ping.BetaPinger;
import jc.test.Gui;

@Timeout(60)
class ConnStatV1Test {

	@Test
	void firstPingerGoesToTitleAndLogAndAllComeBack() throws Exception {
		final Preferences prefs = Preferences.userNodeForPackage(ConnStatGUI.class);
		prefs.clear();
		prefs.put("ping-count", "2");
		prefs.put("control-0", "200;no-such-host.invalid;500");
		prefs.put("control-1", "200;localhost;1000");
		final File log = new File("log.txt");
		// Deleting the log first makes its first line come from this run.
		log.delete();

		final ConnStat cs = new ConnStat();
		final BetaPinger bad = cs.pingers.get(0);
		final BetaPinger local = cs.pingers.get(1);
		Gui.waitFor(() -> "Connstat: FAIL".equals(cs.getTitle()), 10000, "FAIL in the title");
		Gui.waitFor(() -> local.getPing() >= 0 && ((JLabel) local.getComponent(1)).getText().endsWith("]"), 10000, "a ping");
		assertEquals(Color.BLACK, ((JLabel) local.getComponent(1)).getForeground());
		assertEquals(Color.RED, ((JLabel) bad.getComponent(1)).getForeground());
		Gui.waitFor(() -> log.length() > 0, 5000, "a log line");
		// A failed ping is logged as -1ms, with tab-separated host, seconds and time.
		assertTrue(Files.readAllLines(log.toPath()).get(0).matches("host=no-such-host.invalid\tsec=\\d+\t-1ms"));
		Gui.onEdt(cs::dispose);

		final ConnStat again = new ConnStat();
		try {
			assertEquals("200;no-such-host.invalid;500", again.pingers.get(0).getSaveString());
			assertEquals("200;localhost;1000", again.pingers.get(1).getSaveString());
			// Loading new settings into the first row must switch the title from FAIL to a time.
			Gui.onEdt(() -> again.pingers.get(0).load("200;localhost;1000"));
			Gui.waitFor(() -> again.getTitle().matches("Connstat: \\d+"), 10000, "a time in the title");

			// with every pinger removed, title and log wait for the next one
			Gui.onEdt(() -> new ArrayList<>(again.pingers).forEach(p -> Gui.button(p, "Remove").doClick()));
			// Gives the running loops time to see the empty list before a new row appears.
			Thread.sleep(1500);
			Gui.onEdt(() -> Gui.button(again, "Add new pinger").doClick());
			Gui.onEdt(() -> again.pingers.get(0).load("200;no-such-host.invalid;500"));
			Gui.waitFor(() -> "Connstat: FAIL".equals(again.getTitle()), 10000, "the new pinger in the title");
			// Records the current length so only lines written after the new row was added count.
			final long logged = log.length();
			Gui.waitFor(() -> log.length() > logged, 5000, "more log lines");
		} finally {
			Gui.onEdt(again::dispose);
		}
	}
}
