package jc.lib.thread;

/**
 * A Runnable that starts its own thread and can be asked to stop.
 */
public interface IJcRunnable extends Runnable {

	/** Starts run() in a new thread and returns that thread. */
	Thread runInNewThread();

	/** Asks the run loop to end after its current round. */
	void shutDown();

	/** Stops at once, as far as the implementation can. */
	void terminate();
}
