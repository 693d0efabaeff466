/*
 * Checks the third version's Pinger on a Unix ping: localhost gives a time, while a silent or
 * unknown host gives -1 and a HostNotReachableException to its listener. Save strings must survive
 * a round trip and bad ones are refused. Sound and InfoWindow must follow the reachability of the
 * pinger they watch.
 */
package jc.connstat.v3.threads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.LinkedList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.connstat.v1.ping.IPing;
import jc.connstat.v3.gui.InfoWindow;
import jc.lib.system.os.JcEOperatingSystemGroup;
import jc.lib.system.os.JcOs;
import jc.test.Gui;

@Timeout(60)
class PingerTest {

	/**
	 * Records each update and exception in arrival order so the last event can be checked.
	 */
	static class Events implements Pinger.IPingerListener {
		final LinkedList<Object> mEvents = new LinkedList<>();

		@Override
		public void iPingerListener_update(final Pinger pThis, final float pPing) {
			this.mEvents.add(pPing);
		}

		@Override
		public void iPingerListener_exception(final Pinger pThis, final Exception pException) {
			this.mEvents.add(pException);
		}
	}

	@Test
	void unixPingReadsTheTimeAndReportsSilentOrUnknownHostsAsErrors() {
		// The checks assume the Unix ping path; elsewhere they stop here.
		assertEquals(JcEOperatingSystemGroup.UNIX, JcOs.getOSGroup());
		final Events events = new Events();
		final Pinger local = new Pinger(events, 100, "localhost", 1000);
		final float ping = local.run_once();
		assertTrue(ping >= 0 && ping < 1000, "ping " + ping);
		assertTrue(local.isReachable());
		// The listener receives the same value that run_once returns.
		assertEquals(ping, events.mEvents.getLast());

		final Pinger silent = new Pinger(events, 100, "silent.test", 1500);
		final long start = System.currentTimeMillis();
		// Failure returns -1 and marks the pinger not reachable.
		assertEquals(-1f, silent.run_once());
		// -w gets whole seconds: 1500 ms waits 2 s, not 1500 s
		assertTrue(System.currentTimeMillis() - start < 5000);
		assertTrue(events.mEvents.getLast() instanceof IPing.HostNotReachableException);
		assertFalse(silent.isReachable());

		assertEquals(-1f, new Pinger(events, 100, "no-such-host.invalid", 500).run_once());
		assertTrue(events.mEvents.getLast() instanceof IPing.HostNotReachableException);
	}

	@Test
	void saveStringsRoundTripAndBadOnesAreRefused() {
		final Pinger p = new Pinger(250, "example.test", 900, "tag");
		assertEquals("tag;250;example.test;900", Pinger.load(p.getSaveString()).getSaveString());
		// A "-" tag makes load throw, while a non-numeric delay makes it return null.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> Pinger.load("-;250;example.test;900"));
		assertNull(Pinger.load("tag;x;example.test;900"));
		// An empty host is refused by the constructor itself.
		assertThrows(IllegalArgumentException.class, () -> new Pinger(250, "", 900));
	}

	static Color shown(final InfoWindow pWindow) {
		// Paints into an 8 by 8 image and reads pixel 3,3, inside any one-pixel border.
		final BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		Gui.onEdt(() -> pWindow.paint(img.getGraphics()));
		return new Color(img.getRGB(3, 3));
	}

	@Test
	void soundAndInfoWindowFollowPingerZero() {
		final Pinger p = new Pinger(100, "localhost", 1000);
		final Sound sound = new Sound(p);
		sound.setSilent(true);
		sound.runInNewThread();
		final InfoWindow info = new InfoWindow(p);
		info.runInNewThread();
		try {
			// The pinger has not run yet, so both first show it as unreachable: sound notes a loss
			// and the window turns red.
			Gui.waitFor(() -> !sound.mReachable, 5000, "the sound to note the loss");
			Gui.waitFor(() -> Color.RED.equals(shown(info)), 5000, "red");
			// One successful run flips both: the sound notes the return and the window turns
			// green.
			p.run_once();
			Gui.waitFor(() -> sound.mReachable, 5000, "the sound to note the return");
			Gui.waitFor(() -> Color.GREEN.equals(shown(info)), 5000, "green");
		} finally {
			// Stops both threads even when a wait times out, so they don't outlive the test.
			sound.terminate();
			info.shutDown();
		}
	}
}
