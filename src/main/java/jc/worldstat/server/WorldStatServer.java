/*
 * Receives UDP reports on port 4012 and shows one graph per sender name. A thread started by the
 * constructor decodes each packet through WorldStatInfo and feeds the value to that name's panel,
 * creating the panel on first sight. It also drops idle panels every few seconds.
 */
package jc.worldstat.server;

import java.awt.Color;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.HashMap;

import jc.worldstat.WorldStatInfo;

public class WorldStatServer extends Gui implements Runnable {
	private static final long				serialVersionUID	= 5587754293878735596L;
	HashMap<String, GraphPanel>				mMap				= new HashMap<>();
	private final DatagramSocket			mSock;
	private final DatagramPacket			mPacket;
	private volatile boolean				mMayRun;
	private long							mLastCheck;

	WorldStatServer() throws SocketException {
		mSock = new DatagramSocket(4012);
		final byte[] buf = new byte[WorldStatInfo.PACKET_SIZE];
		mPacket = new DatagramPacket(buf, buf.length);
		new Thread(this).start();

		setVisible(true);
	}

	@Override
	public void run() {
		mMayRun = true;
		while (mMayRun) {
			try {
				mSock.receive(mPacket);

				final byte[] buf = mPacket.getData();
				final byte opCode = WorldStatInfo.readOpCode(buf);
				final int value = WorldStatInfo.readValue(buf);
				final String userName = WorldStatInfo.readString(buf);
				final GraphPanel graph = getGraph(userName);
				// an error report is drawn as a red marker line
				graph.addInt(opCode == WorldStatInfo.OP_ERROR ? -1 : value);

				final long time = System.currentTimeMillis();
				// A panel whose last update is older than the previous check got nothing for a
				// whole interval. For example, checked at 10000, now 15001, and last update 9000,
				// so it is removed.
				if (time > mLastCheck + 5000) {
					for (final GraphPanel p : mMap.values()) {
						if (p != null && p.getLastUpdate() < mLastCheck) {
							// The key is kept with a null value, which getGraph treats as absent
							// and recreates if that name reports again; replacing an existing key
							// leaves the ongoing values iteration undisturbed.
							mMap.put(p.getUserName(), null);
							remove(p);
							validate();
							doLayout();
							final GraphPanel graphAgain = getGraph(userName);
							System.out.println("aha! after remove: " + graphAgain);
						}
					}
					mLastCheck = time;
				}
			} catch (final Exception e) {
				// Closing the socket in dispose makes the blocked receive throw with this message,
				// which is expected on shutdown.
				if (e.getMessage() != null && !e.getMessage().equals("socket closed")) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void dispose() {
		// The flag is cleared before closing the socket, so the receive failure caused by close
		// ends the loop.
		mMayRun = false;
		super.dispose();
		mSock.close();
	}

	private GraphPanel getGraph(final String pUserName) {
		GraphPanel graph = mMap.get(pUserName);
		if (graph == null) {
			System.out.println("Creating GP for " + pUserName);
			graph = new GraphPanel(pUserName, Color.GREEN);
			mMap.put(pUserName, graph);
			add(graph);
			validate();
			doLayout();
		}
		return graph;
	}

	public static void main(final String[] pArgs) throws SocketException {
		new WorldStatServer();
	}

}
