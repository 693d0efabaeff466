/*
 * Stores pairs keyed by their first element, so putting an existing key replaces its whole pair.
 */
package jc.lib.container.pair;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;

public class PairMap <T ,U> {
	
	HashMap <T, Pair<T, U>> mMap;
	
	 public PairMap( ) {
		 mMap = new HashMap<T, Pair<T,U>> ( );
	 }
	 
	 public void put (T t, U u) {
		 Pair<T, U> newPair = new Pair<T, U> (t,u);
		 mMap.put( t, newPair );
	 }
	 
	 /**
	  * Returns the HashMap's live view, so later puts show through; getAllKeys behaves the same
	  * way.
	  */
	 public Collection<Pair<T, U>> getAllPairs () {
		 return mMap.values( );
	 }
	 
	 public LinkedList <U> getAllValues ( ) {
		 LinkedList<U> ret = new LinkedList <> ( );
		 for (Pair<T, U> u : getAllPairs( )) {
			 ret.add( u.SECOND );
		 }
		 return ret;
	 }
	 
	 public Set <T> getAllKeys ( ) {
		 return mMap.keySet( );
	 }
	 
}
