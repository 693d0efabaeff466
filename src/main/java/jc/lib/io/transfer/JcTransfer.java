package jc.lib.io.transfer;

import java.io.IOException;

import jc.lib.observer.IJcProgressListener;
import jc.lib.thread.IJcRunnable;

/**
 * Runs transfer() in a loop and reports progress until it returns -1, the byte total is reached,
 * or shutDown() is called.
 */
public abstract class JcTransfer implements IJcRunnable {

	public enum Emode {
		$INVALID$,
		COPY, MOVE, DELETE_DIR
	}

	public interface IJcTransferListener {
		/**
		 * This method is called when the transfer starts
		 *
		 * @param pTotal total amount of units to do (bytes, files, ...)
		 */
		void iJcTransfer_started(final long pTotal);

		/**
		 * @param pDone  amount of units that are complete (bytes, files, ...)
		 * @param pTotal total amount of units to do (bytes, files, ...)
		 */
		void iJcTransfer_progress(final long pDone, final long pTotal);

		/**
		 * called when the transfer has completed.
		 */
		void iJcTransfer_complete();

		/**
		 * an exception has occured.
		 *
		 * @param pException the occured exception
		 */
		void iJcTransfer_exception(Exception pException);
	}

	final IJcProgressListener mListener;

	final boolean mIsContinuous; //runs until terminate is called

	final long mTotal;

	private volatile boolean mMayRun = false;
	long mDone = 0;

	protected JcTransfer(final IJcProgressListener pListener) {
		this.mListener = pListener;
		// Continuous transfers have no real total; Long.MAX_VALUE is what listeners receive as the
		// total.
		this.mTotal = Long.MAX_VALUE;
		this.mIsContinuous = true;
	}

	protected JcTransfer() {
		this(null/*IJcProgressListener*/);
	}

	protected JcTransfer(final IJcProgressListener pListener, final long pBytesToTransfer) {
		this.mListener = pListener;
		this.mTotal = pBytesToTransfer;
		this.mIsContinuous = false;
	}

	protected JcTransfer(final long pBytesToTransfer) {
		this(null/*IJcProgressListener*/, pBytesToTransfer);
	}

	protected abstract long transfer(long pDone) throws IOException;

	@Override public void run() {
		// Set when run() starts, so a shutDown() made before run() starts has no effect.
		this.mMayRun = true;

		try {
			// Progress 0 is reported first so listeners learn the total before any data moves.
			if (this.mListener != null) this.mListener.iJcProgress_progress(0, this.mTotal);
			while (this.mMayRun) {
				final long bytesRead = this.transfer(this.mDone);
				if (bytesRead == -1) break;

				this.mDone += bytesRead;
				if (this.mListener != null) this.mListener.iJcProgress_progress(this.mDone, this.mTotal);
				// Fixed-size transfers stop once the total is reached even if the source has more
				// data.
				if (!this.mIsContinuous && this.mDone >= this.mTotal) break;
			}
			// Complete is reported with the total, not the bytes done, including after an early
			// shutDown().
			if (this.mListener != null) this.mListener.iJcProgress_complete(this.mTotal);
		}
		catch (final Exception e) {
			// Exceptions are reported, not rethrown, so the calling thread sees a normal return.
			if (this.mListener != null) this.mListener.iJcProgress_exception(e);
			e.printStackTrace();
		} finally {
			this.closeChannels();
		}
	}

	@Override public Thread runInNewThread() {
		final Thread t = new Thread(this);
		t.setName("FileTransfer");
		t.start();
		return t;
	}

	@Override public void shutDown() {
		this.mMayRun = false;
	}

	@Override public void terminate() {
		this.shutDown();
	}

	protected abstract void closeChannels();
}
