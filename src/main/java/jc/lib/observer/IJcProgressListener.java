package jc.lib.observer;

/**
 * Told how far a job has come, when it fails and when it is complete.
 */
public interface IJcProgressListener {

	/**
	 * pDone out of pTotal, e.g. 50 of 200 is 25 percent.
	 */
	void iJcProgress_progress(double pDone, double pTotal);

	void iJcProgress_exception(Throwable pThrowable);

	void iJcProgress_complete(double pTotal);
}
