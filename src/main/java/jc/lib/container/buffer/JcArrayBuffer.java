package jc.lib.container.buffer;

/**
 * A byte buffer for stream copies.
 */
public class JcArrayBuffer {

	/**
	 * 64 * 1024 = 65536 bytes per copy step.
	 */
	public final byte[]		mBuffer			= new byte[64 * 1024];
	public final int		mByteSize		= this.mBuffer.length;
}
