package jc.lib.formatting;

/**
 * Filters that keep only some kinds of characters of a text.
 */
public class JcTextFilter {

	private JcTextFilter() {}

	/** Keeps the digits and decimal points, so "0.035 ms" gives "0.035". */
	public static String filterNumeric(final String pText) {
		final StringBuilder sb = new StringBuilder();
		for (final char c : pText.toCharArray()) {
			// Every point is kept and signs are dropped, so "1.2.3" stays "1.2.3" and "-5" gives
			// "5". A null pText throws NullPointerException.
			if (Character.isDigit(c) || c == '.') sb.append(c);
		}
		return sb.toString();
	}
}
