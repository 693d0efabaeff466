package jc.lib.container.pair;

import java.util.Objects;

/**
 * Generic, tuple, pair, pairmap
 *
 * @param <F> type of the first element
 * @param <S> type of the second element
 */
public class Pair<F,S> {
    
	/**
	 * Public final fields; the getters return these same references.
	 */
	public final F FIRST;
    public final S SECOND;   
    
    public Pair(F pFirst, S pSecond) {
    	FIRST = pFirst;
    	SECOND = pSecond; 
    }
    
    public F getFirst() {
    	return FIRST;
    }
    
    public S getSecond() {
    	return SECOND;
    }
    
    @Override
    public boolean equals( Object o ) {
    	// Any Pair subclass may equal another with equal elements, so an IntPair can equal a
    	// Pair<Integer,Integer>.
    	if (!(o instanceof Pair<?,?>)) return false;
    	Pair<?,?> p = (Pair<?,?>) o;
    	// Both elements must be non-null here, since equals is called on them.
    	if ( FIRST.equals( p.FIRST ) && SECOND.equals( p.SECOND )) return true;

    	return false;
    }
    
    @Override
    public int hashCode() {
    	return Objects.hash( FIRST, SECOND );
    }
    
    @Override
    public String toString() {
    	return "["+FIRST+","+SECOND+"]";
    }
    
}
