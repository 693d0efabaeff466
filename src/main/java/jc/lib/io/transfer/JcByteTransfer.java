/*
 * Copies bytes from an input stream to an output stream in chunks for JcTransfer.run, which passes
 * the running total to transfer, adds each returned count and stops on -1 or once a fixed total is
 * reached. Both streams are closed together when the run ends.
 */
package jc.lib.io.transfer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jc.lib.io.JcCloser;
import jc.lib.observer.IJcProgressListener;

public class JcByteTransfer extends JcTransfer {
	/**
	 * 1024 * 200 = 204800 bytes, the most moved by one transfer call.
	 */
	private final int mBufferSize = 1024 * 200;

	private final byte[] mBuffer = new byte[this.mBufferSize];

	private final InputStream mInputStream;
	private final OutputStream mOutputStream;

	public JcByteTransfer(final IJcProgressListener pListener, final InputStream pInputStream, final OutputStream pOutputStream) {
		super(pListener);
		this.mInputStream = pInputStream;
		this.mOutputStream = pOutputStream;
	}

	public JcByteTransfer(final IJcProgressListener pListener, final InputStream pInputStream, final OutputStream pOutputStream, final long pBytesToTransfer) {
		super(pListener, pBytesToTransfer);
		this.mInputStream = pInputStream;
		this.mOutputStream = pOutputStream;
	}

	/**
	 * For example, a fixed total of 500000 with 450000 done asks for min(204800, 50000) = 50000
	 * bytes, so the last read cannot pass the total; continuous mode always asks for the full
	 * buffer.
	 */
	@Override protected long transfer(final long pDone) throws IOException {
		// A read may return fewer bytes than the buffer holds; only bytesRead bytes are written. A
		// fixed-count transfer reads no more than is left of its total.
		final int len = this.mIsContinuous ? this.mBuffer.length : (int) Math.min(this.mBuffer.length, this.mTotal - pDone);
		final int bytesRead = this.mInputStream.read(this.mBuffer, 0, len);
		if (bytesRead == -1) return -1;

		this.mOutputStream.write(this.mBuffer, 0, bytesRead);

		return bytesRead;
	}

	@Override
	public void closeChannels() {
		System.out.print("Closing channels... ");
		JcCloser.closeAll(this.mInputStream, this.mOutputStream);
		System.out.println("OK");
	}
}
