package jc.lib.collection;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a JcQueue from a node on; a copy goes on from where the other iterator stands.
 */
public class JcQueueIterator<T> implements Iterator<T> {

	/**
	 * The node whose item comes next, or null once the end is passed.
	 */
	private JcQueue.Node<T> mNext;

	JcQueueIterator(final JcQueue.Node<T> pFirst) {
		this.mNext = pFirst;
	}

	/** Starts at the item that pOther would return next. */
	public JcQueueIterator(final JcQueueIterator<T> pOther) {
		// The copy shares the nodes with pOther, and from here on each one advances on its own.
		this(pOther.mNext);
	}

	@Override
	public boolean hasNext() {
		return this.mNext != null;
	}

	@Override
	public T next() {
		// Follows the Iterator contract at the end instead of returning null.
		if (this.mNext == null) throw new NoSuchElementException();
		final T ret = this.mNext.mItem;
		this.mNext = this.mNext.mNext;
		return ret;
	}
}
