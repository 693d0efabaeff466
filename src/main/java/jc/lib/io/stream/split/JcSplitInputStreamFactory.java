package jc.lib.io.stream.split;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.LinkedList;

import jc.lib.container.buffer.JcArrayBuffer;
import jc.lib.thread.JcThread;

/**
 * Copies the source stream into any number of piped copies; each copy must be read on a thread
 * other than the streamer, since a piped pair blocks when its buffer is full.
 */
public final class JcSplitInputStreamFactory {
	private final InputStream mInputStream;

	private final LinkedList<PipedOutputStream> mSplitStreams = new LinkedList<>();

	public JcSplitInputStreamFactory(final InputStream pInputStream) {
		this.mInputStream = pInputStream;
	}

	/**
	 * Should be called before threading runs.
	 *
	 * @return an InputStream that is a copy of the incoming stream.
	 * @throws IOException
	 */
	public synchronized InputStream createInputStreamCopy() throws IOException {
		final PipedOutputStream pos = new PipedOutputStream();
		// Copies added after startStreaming() miss the bytes already pushed, and the streamer
		// iterates this list without holding the lock.
		this.mSplitStreams.add(pos);
		return new PipedInputStream(pos);
	}

	/**
	 * Starts copying the given InputStream into the generated Copies. Closes the source stream when it ends.
	 */
	public void startStreaming() {
		JcThread.start(new Runnable() {
			@Override
			public void run() {
				JcSplitInputStreamFactory.this.running_streamer();
			}
		}, "Streamer");
	}

	public synchronized void closeAll() {
		for(final PipedOutputStream pos: this.mSplitStreams) {
			try {
				pos.close();
			}
			catch(final IOException e) {}
		}
		try {
			this.mInputStream.close();
		}
		catch(final IOException e) {}
	}

	protected void running_streamer() {
		final JcArrayBuffer buf = new JcArrayBuffer();
		try {
			int bytesRead;
			// Each chunk goes to every copy in turn, so one copy that is not read stalls all
			// others.
			while((bytesRead = this.mInputStream.read(buf.mBuffer, 0, buf.mByteSize)) != -1) {
				for(final PipedOutputStream pos: this.mSplitStreams)
					pos.write(buf.mBuffer, 0, bytesRead);
			}
			// The source and the piped outputs are closed, so readers see end of stream.
			this.closeAll();
		}
		catch (final IOException e) {
			e.printStackTrace();
			this.closeAll();
		}
	}
}
