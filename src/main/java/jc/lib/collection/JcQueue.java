package jc.lib.collection;

import java.lang.reflect.Array;

/**
 * FIFO collection on a chain of nodes; items are appended at the tail and iterated from the head.
 */
public class JcQueue<T> implements Iterable<T> {

	/**
	 * A single link is enough because items are only appended at the tail and walked from the
	 * head.
	 */
	static final class Node<T> {
		final T	mItem;
		Node<T>	mNext;

		Node(final T pItem) {
			this.mItem = pItem;
		}
	}

	/**
	 * mHead and mTail are both null when the queue is empty, and mTail.mNext is always null.
	 */
	private Node<T>	mHead;
	private Node<T>	mTail;
	private int		mCount;

	public boolean addItem(final T pItem) {
		final Node<T> n = new Node<>(pItem);
		// In an empty queue the first node becomes both the head and the tail.
		if (this.mTail == null) {
			this.mHead = n;
		} else {
			this.mTail.mNext = n;
		}
		this.mTail = n;
		++this.mCount;
		// Always true: the queue has no limit, and null items are taken as well.
		return true;
	}

	public boolean addItems(final Iterable<? extends T> pItems) {
		boolean ret = false;
		for (final T item : pItems) {
			ret |= addItem(item);
		}
		return ret;
	}

	public int getItemCount() {
		return this.mCount;
	}

	/** An array of the runtime type U[] that holds the items in queue order. */
	@SuppressWarnings("unchecked")
	public <U> U[] toArray(final Class<U> pClassInArray) {
		// Array.newInstance gives a real U[], such as String[], not an Object[]. The cast throws
		// ClassCastException for an item that is not a U, and null items stay null.
		final U[] ret = (U[]) Array.newInstance(pClassInArray, this.mCount);
		int i = 0;
		for (final T item : this) {
			ret[i++] = pClassInArray.cast(item);
		}
		return ret;
	}

	@Override
	public JcQueueIterator<T> iterator() {
		// An iterator that has not yet run out still reaches items appended after it was created.
		return new JcQueueIterator<>(this.mHead);
	}
}
