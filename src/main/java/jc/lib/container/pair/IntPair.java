/*
 * Pair of two Integer elements; equality and hashing come from Pair.
 */
package jc.lib.container.pair;

public class IntPair extends Pair<Integer,Integer>{
	public IntPair(Integer pFirst, Integer pSecond) {
		super(pFirst, pSecond);
	}
}
