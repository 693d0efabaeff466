/*
 * Runs a WorldStatClient and a WorldStatServer in one JVM. The client pings two hosts for user
 * ann, and the server keeps one GraphPanel per "user pinging host" key in mMap. The test checks
 * green ping lines, red error marks, removal of graphs that go silent after stopping, and that
 * Escape closes the client with the username saved. Two smaller tests cover GraphPanel painting
 * after many values and the WorldStatInfo packet limits.
 */
package jc.worldstat.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.LinkedList;
import java.util.prefs.Preferences;

import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.lib.gui.controls.tagged.TagValue;
import jc.lib.settings.JcSettings;
import jc.test.Gui;
import jc.worldstat.WorldStatInfo;
import jc.worldstat.client.WorldStatClient;

@Timeout(90)
class WorldStatTest {

	@Test
	void clientReportsPingsAndErrorsThatTheServerDrawsAndDropsWhenSilent() throws Exception {
		Preferences.userRoot().node("/jc/worldstat/client/WorldStatClient").clear();
		final WorldStatServer server = new WorldStatServer();
		final WorldStatClient client = new WorldStatClient();
		try {
			final LinkedList<TagValue> fields = new LinkedList<>();
			// The predicate adds every TagValue in search order and then returns false, so find
			// walks the whole tree; fields 0 to 3 get the values below, and field 4 is checked
			// later.
			Gui.find(client.getContentPane(), TagValue.class, t -> fields.add(t) && false);
			// A name under .invalid never resolves, so its pings turn into errors.
			final String[] values = { "localhost", "no-such-host.invalid", "localhost", "ann" };
			Gui.onEdt(() -> {
				for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
				Gui.button(client, "Start pinging").doClick();
			});
			Gui.waitFor(() -> server.mMap.get("ann pinging localhost") != null && server.mMap.get("ann pinging no-such-host.invalid") != null, 15000, "two graphs");
			final GraphPanel pings = server.mMap.get("ann pinging localhost");
			final GraphPanel errors = server.mMap.get("ann pinging no-such-host.invalid");
			Gui.waitFor(() -> pings.getWidth() > 0 && Gui.paints(pings, Color.GREEN), 5000, "a ping line");
			Gui.waitFor(() -> Gui.paints(errors, Color.RED), 5000, "an error mark");
			assertFalse(Gui.paints(pings, Color.RED));
			// The client must have filled in the fifth field after starting.
			assertFalse(fields.get(4).getText().isEmpty());

			Gui.onEdt(() -> Gui.button(client, "Stop pinging").doClick());
			assertTrue(Gui.button(client, "Start pinging").isEnabled());

			// While the stopped client's graphs wait to be dropped, a ping from bob with value 7
			// goes to port 4012 every 500 ms, so the server keeps receiving packets. bob's own
			// graph must exist afterward.
			final byte[] buf = new byte[WorldStatInfo.PACKET_SIZE];
			WorldStatInfo.writeMessage(buf, WorldStatInfo.OP_PING, 7, "bob");
			try (DatagramSocket sock = new DatagramSocket()) {
				Gui.waitFor(() -> {
					try {
						sock.send(new DatagramPacket(buf, buf.length, new InetSocketAddress("localhost", 4012)));
						Thread.sleep(500);
					} catch (final Exception e) {
						throw new IllegalStateException(e);
					}
					return server.mMap.get("ann pinging localhost") == null;
				}, 20000, "the silent graphs to go");
			}
			assertTrue(server.mMap.get("bob") != null);

			// Runs the root pane's Escape action directly. It must dispose the client and save
			// "ann" under the username key.
			Gui.onEdt(() -> client.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke("ESCAPE")).actionPerformed(new ActionEvent(client, 0, "")));
			assertFalse(client.isDisplayable());
			assertEquals("ann", new JcSettings(WorldStatClient.class).loadString("username"));
		} finally {
			Gui.onEdt(client::dispose);
			Gui.onEdt(server::dispose);
		}
	}

	@Test
	void graphRepaintsTheLastValuesOnceMoreThanTwiceItsWidthArrived() {
		final GraphPanel graph = new GraphPanel("ann", Color.GREEN);
		Gui.onEdt(() -> graph.setBounds(0, 0, 60, 40));
		// Three hundred values into a graph 60 wide is more than twice its width of 120, the case
		// the test name refers to.
		for (int i = 0; i < 300; i++) graph.addInt(20);
		assertTrue(Gui.paints(graph, Color.GREEN));
	}

	@Test
	void messagesKeepSixteenBitsAndFortyCharactersAndSurviveABadLength() {
		final byte[] buf = new byte[WorldStatInfo.PACKET_SIZE];
		// The value 0x12345 comes back as its low 16 bits, 0x2345, and the 45-character string
		// reads back as five characters.
		WorldStatInfo.writeMessage(buf, WorldStatInfo.OP_ERROR, 0x12345, "x".repeat(45));
		assertEquals(WorldStatInfo.OP_ERROR, WorldStatInfo.readOpCode(buf));
		assertEquals(0x2345, WorldStatInfo.readValue(buf));
		assertEquals("xxxxx", WorldStatInfo.readString(buf));
		// The value -1 reads back as 0xFFFF, and a 39-character string comes back whole.
		WorldStatInfo.writeMessage(buf, WorldStatInfo.OP_PING, -1, "y".repeat(39));
		assertEquals(0xFFFF, WorldStatInfo.readValue(buf));
		assertEquals(39, WorldStatInfo.readString(buf).length());

		final byte[] small = new byte[10];
		WorldStatInfo.writeMessage(small, WorldStatInfo.OP_PING, 1, "abcdef");
		// Byte 3 is overwritten with 200, more than the 10-byte buffer can hold, yet readString
		// still returns the text that was written.
		small[3] = (byte) 200;
		assertEquals("abcdef", WorldStatInfo.readString(small));
	}
}
