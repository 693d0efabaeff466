/*
 * HashMap that, while locked, rejects put and get for keys not already present by throwing
 * IllegalAccessError; when unlocked, it behaves as a plain HashMap.
 */
package jc.lib.container.propbag;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class JcLockablePropBag<K, V> extends HashMap<K, V> {
	private static final long serialVersionUID = 6556230014234418131L;
	private boolean mLocked;
	
	public JcLockablePropBag() { 
		super();
	}
	
	/**
	 * Maps every given key to null before locking, which fixes the allowed key set.
	 */
	public JcLockablePropBag(Collection<K> pKeys) {
		for (K k : pKeys) super.put(k, null);
		lock();
	}
	
	@Override
	public V put(K k, V v) {
		if (mLocked) checkAccess(k);
		return super.put(k, v);
	}
	
	@Override
	public V get(Object k) {
		if (mLocked) checkAccess(k);
		return super.get(k);
	}
	
	public void lock() {
		mLocked = true;
	}
	
	public boolean isLocked() {
		return mLocked;
	}
	
	public void unlock() {
		mLocked = false;
	}
	
	void checkAccess(Object k) {
		if (mLocked && !super.containsKey(k)) throw new IllegalAccessError("JcPropBag locked, element "+k+" not present!");
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("JLPB[");
		for (Map.Entry<K, V> e : this.entrySet()) {
			K key = e.getKey();
			V value = e.getValue();
			sb.append(key+"/"+value+", ");
		}
		// Cuts the trailing ", " only if entries were written, e.g. one entry a=1 prints
		// "JLPB[a/1]".
		int end = isEmpty() ? sb.length() : sb.length()-2;
		return sb.substring(0, end) +"]";
	}

}
