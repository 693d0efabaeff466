/*
 * Bounded hand-off queue: put blocks when full and take when empty, pacing the Reader to the
 * Writer.
 */
package jc.lib.io.transfer.bufferedfile;

import java.util.concurrent.LinkedBlockingQueue;

public class PacketQ extends LinkedBlockingQueue<Packet> {
	private static final long serialVersionUID = -2138361937163611781L;

	public PacketQ(final int pElementsInQueue) {
		super(pElementsInQueue);
	}
}
