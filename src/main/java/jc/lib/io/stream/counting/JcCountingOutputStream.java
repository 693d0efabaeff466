package jc.lib.io.stream.counting;

import java.io.IOException;
import java.io.OutputStream;

import jc.lib.observer.IJcProgressListener;

/**
 * Wraps a stream and reports bytes written against a total set by setTotalSize. Unlike the input
 * counter, flush and close reach the wrapped stream.
 */
public class JcCountingOutputStream extends OutputStream {
	private final OutputStream mStream;
	private final IJcProgressListener mListener;

	/**
	 * An int counter; it wraps negative past Integer.MAX_VALUE bytes.
	 */
	private int  mBytesTransferred = 0;

	private long mTotalSize;

	public JcCountingOutputStream(final OutputStream pOs, final IJcProgressListener pListener) {
		this.mStream   = pOs;
		this.mListener = pListener != null ? pListener : new IJcProgressListener() {
			@Override public void iJcProgress_progress(final double pDone, final double pTotal) {}
			@Override public void iJcProgress_exception(final Throwable pT) {}
			@Override public void iJcProgress_complete(final double pTotal) {}
		};
	}
	public void setTotalSize(final long pBytes) {
		this.mTotalSize = pBytes;
	}
	public void resetCounter() {
		this.mBytesTransferred = 0;
	}

	/**
	 * Writes the specified byte to this output stream. The general contract for write is that one byte is written to the output stream. The byte to be written is the eight low-order bits of the argument b. The 24 high-order bits of b are ignored.
	 * Subclasses of OutputStream must provide an implementation for this method.
	 */
	@Override
	public void write(final int pB) throws IOException {
		this.mStream.write( pB );
		// Counted only after the wrapped write returns, so a write that throws is neither counted
		// nor reported.
		this.mBytesTransferred++;
		this.mListener.iJcProgress_progress( this.mBytesTransferred, this.mTotalSize );

	}
	/**
	 * Writes b.length bytes from the specified byte array to this output stream. The general contract for write(b) is that it should have exactly the same effect as the call write(b, 0, b.length).
	 */
	@Override
	public void write(final byte[] pB) throws IOException {
		this.mStream.write( pB );
		this.mBytesTransferred += pB.length;
		this.mListener.iJcProgress_progress( this.mBytesTransferred, this.mTotalSize );
	}
	/**
	 * Writes len bytes from the specified byte array starting at offset off to this output stream. The general contract for write(b, off, len) is that some of the bytes in the array b are written to the output stream in order; element b[off] is the first byte written and b[off+len-1] is the last byte written by this operation.
	 */
	@Override
	public void write(final byte[] pB, final int pOff, final int pLen) throws IOException {
		this.mStream.write( pB, pOff, pLen );
		// pLen is counted in full because OutputStream.write returns nothing: it either writes all
		// bytes or throws.
		this.mBytesTransferred += pLen;
		this.mListener.iJcProgress_progress( this.mBytesTransferred, this.mTotalSize );
	}
	/** Flushes the wrapped stream, so data it buffers is written. */
	@Override
	public void flush() throws IOException {
		this.mStream.flush();
	}
	/** Closes the wrapped stream. */
	@Override
	public void close() throws IOException {
		this.mStream.close();
	}
}
