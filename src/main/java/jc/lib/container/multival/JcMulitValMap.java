/*
 * Maps string keys to JcMultiVal wrappers, so each value can be read back as a parsed type;
 * iterating yields the keys.
 */
package jc.lib.container.multival;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JcMulitValMap implements Iterable<String>{

	final HashMap<String, JcMultiVal> mMap = new HashMap<String, JcMultiVal>();
	
	/**
	 * Wraps the value; returns the wrapper previously stored under the key, or null.
	 */
	public JcMultiVal put(String pKey, Object pValue) {
		return mMap.put(pKey, new JcMultiVal(pValue));
	}
	
	public JcMultiVal get(String pKey) {
		return mMap.get(pKey);
	}

	@Override
	public Iterator<String> iterator() {
		return mMap.keySet().iterator();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		boolean found = false;
		for (Map.Entry<String, JcMultiVal> x : mMap.entrySet()) {
			sb.append("("+x.getKey()+":"+x.getValue()+"), ");
			found = true;
		}
		// Drops the trailing ", " only when an entry was appended, so an empty map prints "[]".
		if (found) sb.setLength(sb.length()-2);
		sb.append("]");
		return sb.toString();
	}
}
