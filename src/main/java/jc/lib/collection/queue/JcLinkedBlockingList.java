/*
 * A queue and collection that keeps its elements in a LinkedList and forwards each Collection and
 * queue call to it. After a change that succeeds, it fires the inherited notify_added or
 * notify_removed; single-item changes pass the item, and bulk changes pass null. The constructors
 * copy elements from another collection, and the copy constructor can also copy the registered
 * listeners. cloneData and cloneFull differ only in that listener flag.
 */
package jc.lib.collection.queue;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import jc.lib.collection.AJcCollection;

// TODO NOT SYNCHRONIZED

public class JcLinkedBlockingList<T> extends AJcCollection<T> implements IJcQueue<T> {

	/**
	 * Holds elements in insertion order; its head is what peek, poll and remove() return.
	 */
	private final LinkedList<T> mList = new LinkedList<>();

	// C'tors *********************************************************************

	public JcLinkedBlockingList() { }

	/**
	 * Copies the elements at construction time, so later changes to pCollection are not seen here.
	 */
	public JcLinkedBlockingList(Collection<T> pCollection) { mList.addAll(pCollection); }

	/**
	 * Clones entire queue to new queue, copies listeners if wanted
	 */
	public JcLinkedBlockingList(JcLinkedBlockingList<T> pOther, boolean pCopyListeners) {
		// Passes the other list's backing LinkedList, so only its elements are copied and the two
		// instances stay independent.
		this(pOther.mList);
		if (pCopyListeners) {
			mListenerList.addItems(pOther.mListenerList);
		}
	}

	// IJcCloneable ***************************************************************

	@SuppressWarnings("unchecked")
	@Override public JcLinkedBlockingList<T> cloneData() {return new JcLinkedBlockingList<>(this, false);}
	/**
	 * cloneFull carries the listeners over, while cloneData starts with no copied listeners.
	 */
	@SuppressWarnings("unchecked")
	@Override public JcLinkedBlockingList<T> cloneFull() { return new JcLinkedBlockingList<>(this, true); }

	// Collection *****************************************************************

	@Override public boolean add(T pItem) { final boolean ret = mList.add(pItem); if (ret) {notify_added(pItem);} return ret; }
	/**
	 * Delegates to add, so the notification fires once.
	 */
	@Override public boolean addItem(T pItem) { return add(pItem); }
	@Override @SuppressWarnings("unchecked") public boolean addItems(T ... pItems) { return add_slow(pItems); }
	/**
	 * pItems must be a Collection at runtime, or the cast throws ClassCastException.
	 */
	@Override public boolean addItems(Iterable<? extends T> pItems) { @SuppressWarnings("unchecked")final Collection<T> tmp = (Collection<T>)pItems; return addAll(tmp);}
	/**
	 * A bulk add notifies once with null instead of one call per added item.
	 */
	@Override public boolean addAll(Collection<? extends T> pC) { final boolean ret = mList.addAll(pC); if (ret) {notify_added(null);} return ret; }
	@Override public boolean contains(Object pKey) { return mList.contains(pKey); }
	@Override public Iterator<T> iterator() { return mList.iterator(); }
	/**
	 * Notifies even when the list was already empty, because clear has no return value to check.
	 */
	@Override public void clear() { mList.clear(); notify_removed(null); }
	@Override public boolean containsAll(Collection<?> pC) { return mList.containsAll(pC); }
	@Override public boolean isEmpty() { return mList.isEmpty(); }
	/**
	 * Notifies with the removed argument cast to T; no notification fires when nothing matched.
	 */
	@SuppressWarnings("unchecked") @Override public boolean remove(Object pO) { final boolean ret = mList.remove(pO); if (ret) {notify_removed((T)pO);}	return ret;	}
	/**
	 * Bulk removals notify once with null, and only when the list actually changed.
	 */
	@Override public boolean removeAll(Collection<?> pC) { final boolean ret = mList.removeAll(pC); if (ret) {notify_removed(null);}	return ret;	}
	@Override public boolean retainAll(Collection<?> pC) { final boolean ret = mList.retainAll(pC); if (ret) {notify_removed(null);}	return ret;	}
	@Override public int size() { return mList.size(); }
	@Override public Object[] toArray() { return mList.toArray(); }
	@Override public <T2> T2[] toArray(T2[] pA) { return mList.toArray(pA); }

	// IJcQueue
	@Override public T element() { return mList.element(); }
	@Override public boolean offer(T pE) { final boolean ret = mList.offer(pE); if (ret) {notify_added(pE);} return ret; }
	@Override public T peek() { return mList.peek(); }
	/**
	 * An empty list yields null and no notification; a stored null element would also be removed
	 * without a notification.
	 */
	@Override public T poll() { final T ret = mList.poll(); if (ret != null) {notify_removed(ret);}	return ret; }
	/**
	 * Uses poll rather than LinkedList.remove, so on an empty list this returns null and notifies
	 * nothing.
	 */
	@Override public T remove() { final T ret = mList.poll(); if (ret != null) {notify_removed(ret);}	return ret; }

	@Deprecated public T get(int pIndex) {return get_slow(pIndex);}

	// T_ARRAY
	@Override public boolean removeItem(T pItem) { throw new IllegalStateException("No implemented yet!");	}
	@Override public boolean removeItem(T pItem, boolean pCompletely) { throw new IllegalStateException("No implemented yet!");	}
	@Override public boolean removeItems(T... pItems) { throw new IllegalStateException("No implemented yet!");	}
	@Override public boolean removeItems(Iterable<? extends T> pItems) { throw new IllegalStateException("No implemented yet!");	}
	@Override public boolean removeAllItems() { throw new IllegalStateException("No implemented yet!");	}
	@Override public int getItemCount() { throw new IllegalStateException("No implemented yet!");	}
	@Override public void setImmutableAndLocked() { throw new IllegalStateException("No implemented yet!");	}
	@Override public boolean isLocked() { throw new IllegalStateException("No implemented yet!");	}
	@Override public <U> U[] toArray(Class<U> pClassInArray) { throw new IllegalStateException("No implemented yet!");	}


	/**
	 * Adds "a" to "e" and prints them by index through get, giving the lines "0: a" to "4: e".
	 */
	public static void main(String[] args) {
		final JcLinkedBlockingList<String> l = new JcLinkedBlockingList<>();
		l.add("a");		l.add("b");
		l.add("c");		l.add("d");
		l.add("e");		
		
		for (int c=0;c<l.size(); c++) {
			final String string = l.get(c);
			System.out.println(c+": "+string);
		}
	}
}
