package jc.lib.collection.queue;

/**
 * A first-in first-out queue.
 */
public interface IJcQueue<T> {

	/** The head, without removing it. */
	T element();

	/** Appends pItem at the tail. */
	boolean offer(T pItem);

	/** The head without removing it, or null when empty. */
	T peek();

	/** Removes and returns the head, or null when empty. */
	T poll();

	/** Removes and returns the head. */
	T remove();
}
