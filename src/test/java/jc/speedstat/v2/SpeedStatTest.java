/*
 * Starts the speedstat v2 server and client as separate JVMs. It checks that the server echoes a
 * byte on port 5643 and that the client prints tab-separated counters that reach at least three
 * echoes. It also checks that a screen pixel near the top right turns green while the server runs
 * and red once the server is killed.
 */
package jc.speedstat.v2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Robot;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.lib.thread.JcThread;
import jc.test.Gui;

@Timeout(60)
class SpeedStatTest {

	/**
	 * Launches pMain with this JVM's java binary and class path. The stubs/hosts file, found under
	 * the basedir property or ../.. by default, is passed as jdk.net.hosts.file, so host names
	 * resolve from that file.
	 */
	static Process start(final String pMain) throws Exception {
		final String java = System.getProperty("java.home") + "/bin/java";
		final String hosts = new File(System.getProperty("basedir", "../.."), "stubs/hosts").getCanonicalPath();
		return new ProcessBuilder(java, "-Djdk.net.hosts.file=" + hosts, "-cp", System.getProperty("java.class.path"), pMain).start();
	}

	@Test
	void clientCountsEchoesGreenAndTurnsRedWhenTheServerIsGone() throws Exception {
		final Process server = start("jc.speedstat.v2.SpeedStatServer2T");
		Process client = null;
		try {
			final BufferedReader serverOut = new BufferedReader(new InputStreamReader(server.getInputStream()));
			// readLine blocks until the server prints its ready line, so the socket below doesn't
			// connect before the server is ready.
			assertEquals("Server ready...", serverOut.readLine());
			try (Socket s = new Socket("localhost", 5643)) {
				s.getOutputStream().write(42);
				assertEquals(42, s.getInputStream().read());
			}

			client = start("jc.speedstat.v2.SpeedStatClient2T");
			final BufferedReader out = new BufferedReader(new InputStreamReader(client.getInputStream()));
			final AtomicInteger count = new AtomicInteger();
			JcThread.start(() -> {
				try {
					for (String line; (line = out.readLine()) != null;) {
						// Only lines of two tab-separated numbers count, and the second one is
						// kept, so "12\t5" sets count to 5.
						if (line.matches("\\d+\t\\d+")) count.set(Integer.parseInt(line.split("\t")[1]));
					}
				} catch (final Exception e) {}
			}, "client out");
			Gui.waitFor(() -> count.get() >= 3, 15000, "three echoes counted");

			final Robot robot = new Robot();
			// The x position is the screen width minus 106, for example 1814 on a screen 1920
			// wide, read at y 9.
			final int x = Toolkit.getDefaultToolkit().getScreenSize().width - 110 + 4;
			Gui.waitFor(() -> Color.GREEN.equals(robot.getPixelColor(x, 9)), 5000, "the info window green");
			server.destroy();
			// Waiting for the exit ensures the red check starts only after the server is gone.
			server.waitFor();
			Gui.waitFor(() -> Color.RED.equals(robot.getPixelColor(x, 9)), 10000, "the info window red");
			assertTrue(count.get() >= 3);
		} finally {
			// Both processes are killed in finally, so neither outlives a failed assert.
			server.destroyForcibly();
			if (client != null) client.destroyForcibly();
		}
	}
}
