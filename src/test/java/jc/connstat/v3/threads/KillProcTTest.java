/*
 * Starts a long sleep process and asks KillProcT to kill it by its command line. No must ask
 * again, Cancel must stop without killing and Yes must kill it.
 */
package jc.connstat.v3.threads;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.test.Gui;

@Timeout(60)
class KillProcTTest {

	@Test
	void findsAsksAgainOnNoStopsOnCancelAndKillsOnYes() throws Exception {
		// A sleep of 4242 seconds gives a command line no other process is likely to share.
		final Process victim = new ProcessBuilder("sleep", "4242").start();
		// a command line long enough that the ps output fills more than a pipe's buffer
		final Process big = new ProcessBuilder("sh", "-c", "sleep 60; :", "x".repeat(70000)).start();
		try {
			// Each new KillProcT prompts for text; the answer is the victim's command line.
			new KillProcT();
			Gui.answer("sleep 4242");
			Gui.click("No");
			Gui.answer("sleep 4242");
			Gui.click("Cancel");
			Thread.sleep(500);
			assertTrue(victim.isAlive());

			new KillProcT();
			Gui.answer("sleep 4242");
			Gui.click("Yes");
			Gui.waitFor(() -> !victim.isAlive(), 5000, "the process to be killed");
		} finally {
			victim.destroyForcibly();
			big.destroyForcibly();
		}
	}
}
