package jc.lib.observer;

/**
 * Tells its observers how far it has come.
 */
public interface zIProgressObservable {

	void addObserver(zIProgressObserver pObserver);

	boolean removeObserver(zIProgressObserver pObserver);

	/**
	 * pCaller tells observers which source made the progress.
	 */
	void updateObservers(Object pCaller, long pDone, long pTotal);
}
