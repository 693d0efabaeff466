/*
 * Duplicates one output: every write, flush and close goes to each appended stream in the order
 * they were appended, under the stream's lock so an append never interleaves with a write.
 */
package jc.lib.io.stream.split;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;

public final class JcSplitOutputStream extends OutputStream {
	private final LinkedList<OutputStream> mSplitStreams = new LinkedList<>();

	public JcSplitOutputStream(final OutputStream ...pOutputStreams) {
		this.appendOutputStream(pOutputStreams);
	}

	/**
	 * A stream appended twice receives every byte twice; appending has no effect on bytes already
	 * written.
	 */
	public synchronized void appendOutputStream(final OutputStream ...pOutputStreams) {
		for(final OutputStream os: pOutputStreams)
			this.mSplitStreams.add(os);
	}

	@Override public synchronized void write(final int pB) throws IOException {
		for(final OutputStream os: this.mSplitStreams)
			os.write(pB);
    }

	@Override public synchronized void write(final byte[] pB) throws IOException {
		for(final OutputStream os: this.mSplitStreams)
			os.write(pB);
    }

	/**
	 * If one target throws, the targets after it miss this write and the exception reaches the
	 * caller.
	 */
	@Override public synchronized void write(final byte[] pB, final int pOff, final int pLen) throws IOException {
		for(final OutputStream os: this.mSplitStreams)
			os.write(pB, pOff, pLen);
    }

	@Override public synchronized void flush() throws IOException {
		for(final OutputStream os: this.mSplitStreams)
			os.flush();
    }

	@Override public synchronized void close() throws IOException {
		for(final OutputStream os: this.mSplitStreams)
			os.close();
    }
}
