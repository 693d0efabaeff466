package jc.lib.container.buffer;

/**
 * A byte buffer for stream copies.
 */
public class JcArrayBuffer {

	public static final int	DEFAULT_SIZE	= 64 * 1024;

	public final byte[]		mBuffer			= new byte[DEFAULT_SIZE];
	public final int		mByteSize		= this.mBuffer.length;
}
