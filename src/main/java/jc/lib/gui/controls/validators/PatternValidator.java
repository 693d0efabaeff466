/*
 * Base for validators that match the whole text against the regex a subclass returns from
 * getPattern, compiled again on each check. By default, correction returns the text unchanged.
 */
package jc.lib.gui.controls.validators;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PatternValidator implements ITextValidator {

	@Override
	public String iTextValidator_correct(final String pString) {
		return pString;
	}

	@Override
	public boolean iTextValidator_isValid(final String string) {
		final String pattern = getPattern();
		final Pattern _pattern = Pattern.compile(pattern);
	    final Matcher _matcher = _pattern.matcher(string);
	    return _matcher.matches();
	}

	protected abstract String getPattern();

}
