package jc.lib.collection;

import java.util.Collection;
import java.util.Iterator;

/**
 * Base of the project's collections: keeps the change listeners and declares the item methods.
 */
public abstract class AJcCollection<T> implements Collection<T> {

	/** Told of each change; a null item means a bulk change. */
	public interface IJcCollectionListener<T> {
		void iJcCollection_added(AJcCollection<T> pCollection, T pItem);

		void iJcCollection_removed(AJcCollection<T> pCollection, T pItem);
	}

	/**
	 * Listeners are called in the order they were added, and a listener added twice is called
	 * twice.
	 */
	protected final JcQueue<IJcCollectionListener<T>> mListenerList = new JcQueue<>();

	protected void notify_added(final T pItem) {
		// An exception thrown by one listener stops the call and skips the listeners after it.
		for (final IJcCollectionListener<T> l : this.mListenerList) {
			l.iJcCollection_added(this, pItem);
		}
	}

	protected void notify_removed(final T pItem) {
		for (final IJcCollectionListener<T> l : this.mListenerList) {
			l.iJcCollection_removed(this, pItem);
		}
	}

	/** Adds the items one by one; true when any was added. */
	@SuppressWarnings("unchecked")
	protected boolean add_slow(final T... pItems) {
		// Uses |= rather than || so that add runs for every item, including those after the first
		// one added.
		boolean ret = false;
		for (final T item : pItems) {
			ret |= add(item);
		}
		return ret;
	}

	/** Walks from the start to pIndex. */
	protected T get_slow(final int pIndex) {
		// Checked up front because a negative index would skip the loop and return the first item.
		if (pIndex < 0) throw new IndexOutOfBoundsException("Index: " + pIndex);
		final Iterator<T> it = iterator();
		// Stops early when the items run out, so an index at or past the end is caught below. With
		// 3 items and index 3 the loop takes all three and then throws.
		for (int i = 0; i < pIndex && it.hasNext(); i++) {
			it.next();
		}
		if (!it.hasNext()) throw new IndexOutOfBoundsException("Index: " + pIndex);
		return it.next();
	}

	public abstract boolean addItem(T pItem);

	@SuppressWarnings("unchecked")
	public abstract boolean addItems(T... pItems);

	public abstract boolean addItems(Iterable<? extends T> pItems);

	public abstract boolean removeItem(T pItem);

	public abstract boolean removeItem(T pItem, boolean pCompletely);

	@SuppressWarnings("unchecked")
	public abstract boolean removeItems(T... pItems);

	public abstract boolean removeItems(Iterable<? extends T> pItems);

	public abstract boolean removeAllItems();

	public abstract int getItemCount();

	public abstract void setImmutableAndLocked();

	public abstract boolean isLocked();

	public abstract <U> U[] toArray(Class<U> pClassInArray);

	public abstract AJcCollection<T> cloneData();

	public abstract AJcCollection<T> cloneFull();
}
