/*
 * Rejects every text and returns null as the correction, whatever the input.
 */
package jc.lib.gui.controls;

import jc.lib.gui.controls.validators.ITextValidator;

public class TestValidator implements ITextValidator{

	@Override
	public boolean iTextValidator_isValid(final String string) {
		return false;
	}

	@Override
	public String iTextValidator_correct(final String string) {
		return null;
	}

}
