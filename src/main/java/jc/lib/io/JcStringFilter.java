/*
 * Provides character-set constants and a test for whether a byte value equals any character of a
 * string.
 */
package jc.lib.io;

public class JcStringFilter {
	public static final String alpha = "abcdefghijklmnopqrstuvwxyz";
	public static final String ALPHA = alpha.toUpperCase();
	public static final String NUMERIC = "0123456789";
	public static final String PUNCT = " ,.-;:_+!";
	
	public static boolean contains(byte pByteValue, String pInString) {
		for(int c=0; c < pInString.length(); ++c){
			// The byte is widened to int before the compare, so negative bytes never match. For
			// example, (byte)'a' is 97 and matches alpha at index 0.
			if(pInString.charAt(c)==pByteValue)	return true;
		}
		return false;
	}
}
