/*
 * Accepts an optional minus, digits, then a comma or dot followed by two digits or "--".
 * Correction turns empty text into "0,--" and appends ",--" when there is no separator.
 */
package jc.lib.gui.controls.validators;

	public class MoneyValidator extends PatternValidator {

	@Override
	protected String getPattern() {
		return "(|\\-)\\d+[\\,|\\.](\\d\\d|\\-\\-)"; // nr,nr or nr.nr allowed
	}

	@Override
	public
	String iTextValidator_correct(final String pString) {
		if (this.iTextValidator_isValid(pString)) return pString;
		else
			if (pString.length() == 0) return pString + "0,--";
			else
				if (!pString.contains(".") && !pString.contains(",")) return pString + ",--";
		return pString;
	}

}
