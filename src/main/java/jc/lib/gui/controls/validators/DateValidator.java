/*
 * Checks and repairs dates written day.month.year. getPattern accepts a day 01 to 31, a month 01
 * to 12 and a four-digit year starting 19 or 20. iTextValidator_correct adds dots, leading zeros,
 * and the current year or its first two digits to shorter input.
 */
package jc.lib.gui.controls.validators;

import jc.lib.formatting.JcDate;

	public class DateValidator extends PatternValidator {

	@Override
	protected String getPattern() {
		final String day = "(0[1-9]|[12][0-9]|3[01])";
		final String month = "(0[1-9]|1[012])";
		final String year = "(19|20)\\d\\d";
		final String separator = "\\.";

		return day+separator+month+separator+year;
	}

	@Override
	public String iTextValidator_correct(final String pString) {
		System.out.println("Correcting "+pString);
		String value = pString;
		// Any ten-character text containing a dot is returned unchanged without checking the
		// pattern.
		if (value.contains(".") && value.length() == 10) return value;
		final String year = form(JcDate.getYear(), 4);
		final String millennium = year.substring(0, 2);
		// For digits only, "0503" gets the current year, "050324" gets the year's first two digits
		// before "24", and "05032024" just gets dots. Other lengths fall through unchanged.
		if (!value.contains(".")) {
			if (value.length() == 4) return value.substring(0, 2) + "." + value.substring(2, 4) + "." + year;
			else
				if (value.length() == 6) return value.substring(0, 2) + "." + value.substring(2, 4) + "." + millennium + value.substring(4, 6);
				else
					if (value.length() == 8) return value.substring(0, 2) + "." + value.substring(2, 4) + "." + value.substring(4, 8);
		} else {
			final String SPLIT = "\\.";
			String[] parts = value.split(SPLIT);
			// With only day and month, the current year is appended and the text is split again.
			if (parts.length==2) {
				value += "." + year;
				parts = value.split(SPLIT);
			}
			// Day and month are padded to two digits. A year under 1000, such as 7, becomes the
			// century plus "07". Non-numeric parts make Integer.parseInt throw
			// NumberFormatException out of this method.
			if (parts.length == 3) {
				final int d = Integer.parseInt(parts[0]);
				final int m = Integer.parseInt(parts[1]);
				int y = Integer.parseInt(parts[2]);
				String yStr = y + "";
				if (y < 1000) yStr = millennium + form(yStr, 2);
				return form(d, 2) + "." + form(m, 2) + "." + yStr;
			}
		}
		return pString;
	}

	/**
	 * Left-pads with zeros up to pLen; longer text is returned as is.
	 */
	private String form(final String pString, final int pLen) {
		String ret = pString;
		while (ret.length() < pLen) ret = "0" + ret;
		return ret;
	}

	private String form(final int pValue, final int pLen) {
		return form(pValue + "", pLen);
	}
}
