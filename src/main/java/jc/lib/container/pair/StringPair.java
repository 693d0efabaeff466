/*
 * Pair of two String elements; equality and hashing come from Pair.
 */
package jc.lib.container.pair;

public class StringPair extends Pair<String, String>{
	public StringPair(String pFirst, String pSecond) {
		super(pFirst, pSecond);
	}
}
