package jc.lib.formatting;

import java.time.LocalDate;

/**
 * Date helpers.
 */
public class JcDate {

	private JcDate() {}

	/** The current year, e.g. 2026. */
	public static int getYear() {
		// Uses the default time zone, so around New Year this can differ from the year in UTC.
		return LocalDate.now().getYear();
	}
}
