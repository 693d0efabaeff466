/*
 * Maps each key to a JcQueue of values, creating the queue on the first put for that key, so one
 * key can collect many values and duplicates are kept. Iteration, getAllValues, toString and
 * containsValue all walk every queue in HashMap order, not in insertion order.
 */
package jc.lib.container;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import jc.lib.collection.JcQueue;

public class JcMultiMap<K,V> implements Iterable<JcQueue<V>> {

	final HashMap<K, JcQueue<V>> mMap = new HashMap<>();

	public void put(K pKey, V pValue) {
		JcQueue<V> list = mMap.get(pKey);
		// The first value for a key creates and stores its queue; later puts append to the same
		// queue.
		if (list == null) {
			list = new JcQueue<>();
			mMap.put(pKey, list);
		}
		list.addItem(pValue);
	}
	/**
	 * Returns the stored queue itself, or null for a key that was never put.
	 */
	public JcQueue<V> getValues(K pKey) { return mMap.get(pKey); }
	public Set<K> getAllKeys(){ return mMap.keySet(); }
	/**
	 * Builds a new queue each call, so changes to the result do not touch the map.
	 */
	public JcQueue<V> getAllValues() {
		final JcQueue<V> ret = new JcQueue<>();
		for (final JcQueue<V> list : mMap.values()) {
			ret.addItems(list);
		}
		return ret;
	}
	/** Doesn't remove single values, only keys (and their values) */
	public void removeAllItems() { mMap.clear(); }
	@Override public Iterator<JcQueue<V>> iterator() { return mMap.values().iterator(); }
	@Override public String toString() { 
			StringBuilder sb = new StringBuilder("[");
			for (JcQueue<V> list : mMap.values()) {
				for (V v : list) {
					sb.append(v+",");
				}				
			}
			// Drops the trailing comma only when something was appended, so an empty map prints
			// "[]".
			if (sb.length()>1)sb.setLength(sb.length()-1);
			return sb+"]";
		}
	public boolean containsKey(K pKey) { return mMap.containsKey(pKey); }
	public boolean containsValue(V pValue) { 
			for (JcQueue<V> q : mMap.values()) {
				for(V v : q) {
					// pValue must not be null when any value is stored, since equals is called on
					// it.
					if (pValue.equals(v)) return true;
				}
			}
			return false;
		}

}
