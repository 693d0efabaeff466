package jc.lib.io.stream.counting;

import java.io.IOException;
import java.io.InputStream;

import jc.lib.observer.IJcProgressListener;

/** <pre>Use case:
JcCountingInputStream my_cis = new JcCountingInputStream(in, listener);
 my_cis.setTotalSize(pBytes); // CAUTION
 ObjectInputStream my_ois = new ObjectInputStream(my_cis);
   Object     my_object = my_ois.readObject();</pre> */
public class JcCountingInputStream extends InputStream {
	/**
	 * Wraps a stream and reports bytes read so far against a total given by the caller. The total
	 * is not taken from the stream and stays 0 until setTotalSize is called. close is not
	 * overridden, so closing this wrapper leaves the wrapped stream open.
	 */
	private final InputStream              mStream;
	private long                           mTotalSize;
	/**
	 * An int counter: past Integer.MAX_VALUE bytes it wraps negative, while the total is a long.
	 */
	private int                            mBytesTransferred;
	private final IJcProgressListener mListener;

	public JcCountingInputStream(final InputStream pInputStream, final IJcProgressListener pListener) {
		this.mStream   = pInputStream;
		// A null listener is replaced by one that ignores every event, so the read methods need no
		// null check.
		this.mListener = pListener != null ? pListener : new IJcProgressListener() {
			@Override public void iJcProgress_progress(final double pDone, final double pTotal) {}
			@Override public void iJcProgress_exception(final Throwable pT) {}
			@Override public void iJcProgress_complete(final double pTotal) {}
		};
	}

	public void setTotalSize(final long pBytes) {
		this.mTotalSize = pBytes;
	}
	/**
	 * Lets a caller read a header first and then count only the payload against the total.
	 */
	public void resetCounter() {
		this.mBytesTransferred = 0;
	}

	/**
	 * Reads the next byte of data from the input stream. The value byte is returned as an int in the range 0 to 255. If no byte is available because the end of the stream has been reached, the value -1 is returned.
	 * This method blocks until input data is available, the end of the stream is detected, or an exception is thrown.
	 * A subclass must provide an implementation of this method.
	 */
	@Override
	public int read() throws IOException {
		final int ret = this.mStream.read();
		// The -1 at end of stream is not counted as a byte.
		if (ret >= 0) this.mBytesTransferred++;
		// Reported on every call, including the final -1 and zero-length reads, so the listener
		// sees the last count once more at end of stream. With a total of 0, a listener dividing
		// done by total gets NaN or infinity.
		this.mListener.iJcProgress_progress( this.mBytesTransferred, this.mTotalSize );
		return ret;
	}
	/**
	 * Reads some number of bytes from the input stream and stores them into the buffer array b. The number of bytes actually read is returned as an integer. This method blocks until input data is available, end of file is detected, or an exception is thrown.
	 * If the length of b is zero, then no bytes are read and 0 is returned; otherwise, there is an attempt to read at least one byte. If no byte is available because the stream is at end of file, the value -1 is returned; otherwise, at least one byte is read and stored into b.
	 * The first byte read is stored into element b[0], the next one into b[1], and so on. The number of bytes read is, at most, equal to the length of b. Let k be the number of bytes actually read; these bytes will be stored in elements b[0] through b[k-1], leaving elements b[k] through b[b.length-1] unaffected.
	 * The read(b) method for class InputStream has the same effect as:
	 *
	 * read(b, 0, b.length)
	 *
	 * Parameters:
	 * b - the buffer into which the data is read.
	 * Returns:
	 * the total number of bytes read into the buffer, or -1 if there is no more data because the end of the stream has been reached.
	 * Throws:
	 * IOException - if an I/O error occurs.
	 * NullPointerException - If b is null.
	 * See Also:
	 * read()
	 *  */
	@Override
	public int read(final byte[] pB) throws IOException {
		// Delegates to the wrapped read(byte[]) directly, so each call here reports progress
		// exactly once.
		final int ret = this.mStream.read(pB);
		if (ret > 0) this.mBytesTransferred += ret; // not the -1 at end of stream
		this.mListener.iJcProgress_progress( this.mBytesTransferred, this.mTotalSize );
		return ret;
	}

	/**
	 * Reads some number of bytes from the input stream and stores them into the buffer array b. The number of bytes actually read is returned as an integer. This method blocks until input data is available, end of file is detected, or an exception is thrown.
	 * If len is zero, then no bytes are read and 0 is returned; otherwise, there is an attempt to read at least one byte. If no byte is available because the stream is at end of file, the value -1 is returned; otherwise, at least one byte is read and stored into b.
	 * The first byte read is stored into element b[off], the next one into b[off+1], and so on. The number of bytes read is, at most, equal to len. Let k be the number of bytes actually read; these bytes will be stored in elements b[off] through b[off+k-1], leaving elements b[off+k] through b[off+len-1] unaffected.
	 * In every case, elements b[0] through b[off] and elements b[off+len] through b[b.length-1] are unaffected.
	 *
	 * Parameters:
	 * b - the buffer into which the data is read.
	 * off - the start offset in array b at which the data is written.
	 * len - the maximum number of bytes to read.
	 * Returns:
	 * the total number of bytes read into the buffer, or -1 if there is no more data because the end of the stream has been reached.
	 * Throws:
	 * IOException - if an I/O error occurs.
	 * NullPointerException - If b is null.
	 * IndexOutOfBoundsException - If off is negative, len is negative, or len is greater than b.length - off
	 * See Also:
	 * read()
	 * */
	@Override
	public int read(final byte[] pB, final int pOff, final int pLen) throws IOException {
		final int ret = this.mStream.read(pB, pOff, pLen);
		if (ret > 0) this.mBytesTransferred += ret; // not the -1 at end of stream
		this.mListener.iJcProgress_progress( this.mBytesTransferred, this.mTotalSize );
		return ret;
	}
}
