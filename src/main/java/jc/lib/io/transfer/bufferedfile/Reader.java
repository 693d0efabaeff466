/*
 * Reads the source file in BUFFER_SIZE chunks on its own thread and queues each as a Packet,
 * blocking while the queue is full. It posts no end marker at end of file, so the Writer stops by
 * counting bytes.
 */
package jc.lib.io.transfer.bufferedfile;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import jc.lib.io.JcCloser;
import jc.lib.io.files.JcFile;
import jc.lib.thread.IJcRunnable;

/**
 * Reads from file into queue
 *
 */
public class Reader implements IJcRunnable{

	final FileInputStream mFis;
	final PacketQ mQueue;
	boolean mMayRun = false;

	Reader(final JcFile pSourceFile, final PacketQ pQueue) throws FileNotFoundException{
		this.mFis = new FileInputStream(""+pSourceFile);
		this.mQueue = pQueue;
	}

	/**
	 * Clearing the flag first lets run treat the IOException from reading a closed stream as a
	 * requested stop and print nothing.
	 */
	public void close() {
		this.mMayRun = false;
		JcCloser.closeInStreams(this.mFis);
	}

	@Override
	public void run() {
		this.mMayRun = true;
		try {
			while (this.mMayRun) {
				// A new array per packet is needed because queued packets still hold earlier
				// buffers the Writer has not written yet.
				final byte[] buf = new byte[JcBufferedFileTransfer.BUFFER_SIZE];
				final int bytesRead = this.mFis.read(buf);
				if (bytesRead == -1) break;
				System.out.println("R:" + bytesRead);
				final Packet p = new Packet(buf, bytesRead);
				this.mQueue.put(p);
			}
		}
		catch (final IOException e) {
			if (this.mMayRun) e.printStackTrace();
		}
		catch (final InterruptedException e) {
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
		synchronized (this.mQueue) {
			this.mQueue.notifyAll();
		}
	}

}
