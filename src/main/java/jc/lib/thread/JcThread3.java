package jc.lib.thread;

/**
 * Base for a worker whose run loop polls mStopRequested; the thread gets the name given here.
 */
public abstract class JcThread3 implements Runnable {

	private final String		mThreadName;
	/**
	 * This is volatile so that a shutDown() call from another thread is seen by the run loop that
	 * polls it.
	 */
	protected volatile boolean	mStopRequested	= false;

	protected JcThread3(final String pThreadName) {
		this.mThreadName = pThreadName;
	}

	public Thread runInNewThread() {
		return JcThread.start(this, this.mThreadName);
	}

	public void shutDown() {
		this.mStopRequested = true;
	}
}
