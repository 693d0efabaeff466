package jc.lib.observer;

/**
 * Gets the progress of a zIProgressObservable.
 */
public interface zIProgressObserver {

	/**
	 * pDone out of pTotal, as sent by updateObservers.
	 */
	void updateObserver(Object pCaller, long pDone, long pTotal);
}
