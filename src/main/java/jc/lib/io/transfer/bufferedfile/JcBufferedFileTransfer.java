/*
 * Copies a file through a bounded queue: a Reader thread fills packets from the source while the
 * Writer drains them into the target on the thread that calls JcTransfer.run. The whole copy
 * happens inside one transfer call, which returns the bytes written; run adds that count and stops
 * once it reaches the source size. With MOVE the source is deleted after the Writer returns.
 */
package jc.lib.io.transfer.bufferedfile;

import java.io.FileNotFoundException;
import java.io.IOException;

import jc.lib.io.files.JcFile;
import jc.lib.io.transfer.JcTransfer;
import jc.lib.observer.IJcProgressListener;

public class JcBufferedFileTransfer extends JcTransfer {

	/**
	 * Packets are BUFFER_SIZE bytes and the queue holds ELEMENTS_IN_QUEUE of them, so up to 100 *
	 * 20971520 = 2097152000 bytes can wait in memory.
	 */
	public static int BUFFER_SIZE = 20971520; //20 MB

	public static int ELEMENTS_IN_QUEUE = 100;

	final PacketQ mQueue;
	public final JcFile mSourceFile;
	final Reader mReader;

	private boolean mReaderRunning = false;

	public final JcFile mTargetFile;
	final Writer mWriter;

	private final Emode mMode;
	private final long mTotalSize;

	/**
	 * @param pSource
	 * @param pTarget
	 * @param pListener
	 * @param pMode MOVE deletes the source file after writing
	 * @throws FileNotFoundException
	 */

	public JcBufferedFileTransfer(final JcFile pSource, final JcFile pTarget, final IJcProgressListener pListener, final Emode pMode) throws FileNotFoundException {
		super(pListener, pSource.getSize());
		this.mQueue = new PacketQ(JcBufferedFileTransfer.ELEMENTS_IN_QUEUE);

		this.mSourceFile = new JcFile("" + pSource);
		this.mReader = new Reader(this.mSourceFile, this.mQueue);
		this.mTotalSize = this.mSourceFile.getSize();

		this.mTargetFile = new JcFile("" + pTarget);
		this.mWriter = new Writer(this.mTargetFile, this.mQueue, this.mTotalSize);

		this.mMode = pMode;
	}

	@Override
	public String toString() {
		return "[" + this.mSourceFile.getFileNameWExt() + " -> " + this.mTargetFile.getDirectory() + "]";
	}

	@Override
	protected void closeChannels() {
		this.mReader.close();
		this.mWriter.close();

	}

	@Override
	protected long transfer(final long pDone) throws IOException {
		// The flag keeps a later call from starting a second reader on the same stream.
		if (!this.mReaderRunning) {
			this.mReaderRunning = true;
			this.mReader.runInNewThread();
		}
		this.mWriter.run();

		final long totalDone = this.mWriter.getTotalWrittenBytes();

		if (this.mMode == Emode.MOVE) {
			System.out.print("Deleting " + this.mSourceFile + "... ");
			System.out.println(this.mSourceFile.delete() ? "OK" : "ERROR");
		}

		return totalDone;
	}

}
