/*
 * One read chunk: only the first mLegalSize bytes of mBuffer hold data; a null buffer stops the
 * Writer.
 */
package jc.lib.io.transfer.bufferedfile;

/**
 * Read Packet from queue
 */
public class Packet {
	byte[] mBuffer;
	int mLegalSize;

	Packet(final byte[] pBuffer, final int pLegalSize) {
		this.mBuffer = pBuffer;
		this.mLegalSize = pLegalSize;
	}
}
