/*
 * Drains Packets from the queue into the target file on the calling thread, counting written bytes
 * against the expected size, a count that JcBufferedFileTransfer reads after run returns. It stops
 * when the count reaches the size, on a null-buffer packet, when its flag is cleared, or on an
 * IOException.
 */
package jc.lib.io.transfer.bufferedfile;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jc.lib.io.JcCloser;
import jc.lib.io.files.JcFile;
import jc.lib.thread.IJcRunnable;

/**
 * Writes to new file from queue.
 *
 */
public class Writer implements IJcRunnable{

	final FileOutputStream mFos;
	final PacketQ mQueue;
	final long mTotalBytes;
	volatile boolean mMayRun = false;
	long mTotalWritten = 0L;
	int mLastWritten = 0;

	Writer(final JcFile pTargetFile, final PacketQ pQueue, final long pTotalSize) throws FileNotFoundException{
		this.mFos = new FileOutputStream(""+pTargetFile);
		this.mQueue = pQueue;
		this.mTotalBytes = pTotalSize;
	}

	public void close() {
		this.mMayRun = false;
		JcCloser.closeOutStreams(this.mFos);
	}

	public int getAmountOfLastWrittenBytes() {
		return this.mLastWritten;
	}

	public long getTotalWrittenBytes() {
		return this.mTotalWritten;
	}

	@Override
	public void run() {
		// An empty source yields no packets, so without this return take would block forever.
		if (this.mTotalBytes <= 0) return;
		this.mMayRun = true;
		try {
			while (this.mMayRun) {
				try {
					final Packet p = this.mQueue.take();
					if (p.mBuffer == null) break; // the packet that terminate() adds
					this.mFos.write(p.mBuffer, 0, p.mLegalSize);
					this.mLastWritten = p.mLegalSize;
					System.out.println("W:" + this.mLastWritten);
					this.mTotalWritten += this.mLastWritten;
					// The Reader sends no end marker, so reaching the size is the normal exit; if
					// each read fills its buffer, 50000000 bytes arrive as 20971520, 20971520 and
					// 8056960.
					if (this.mTotalWritten >= this.mTotalBytes) break;
				}
				catch (final InterruptedException e) {}
			}
		}
		catch (final IOException e) {
			e.printStackTrace();
		}
	}

	@Override public Thread runInNewThread() {
		final Thread t = new Thread(this);
		t.setName("Reader");
		t.start();
		return t;
	}

	@Override public void shutDown() {
		this.mMayRun = false;
	}

	@Override public void terminate() {
		this.shutDown();
		this.mQueue.add(new Packet(null, 0));/*wakes up a blocked take() so run() can leave its loop*/
	}

}
