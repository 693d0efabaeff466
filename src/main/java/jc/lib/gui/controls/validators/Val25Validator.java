/*
 * Accepts an optional sign, digits, a separator and a decimal part of 00, 25, 50 or 75. Correction
 * turns empty text into "+0,00" and otherwise adds ",00" and "+" where they are missing.
 */
package jc.lib.gui.controls.validators;

public class Val25Validator extends PatternValidator {

	@Override
	protected String getPattern() {
		return "(|\\+|\\-)\\d+[,|.](00|25|50|75)"; // nr,nr or nr.nr allowed
	}

	@Override
	public
	String iTextValidator_correct(final String pString) {
		if (this.iTextValidator_isValid(pString)) return pString;
		else
			if (pString.length() == 0) return pString + "+0,00";

		String ret = pString;
		if (!pString.contains(".") && !pString.contains(",")) ret = pString + ",00";
		// Tests pString rather than ret, so a sign is added whenever the input had none, even
		// after ",00" was appended.
		if (!pString.contains("+") && !pString.contains("-")) ret = "+" + ret;

		return ret;
	}
}
