/*
 * Contract to test a text and to return a corrected version of it.
 */
package jc.lib.gui.controls.validators;

public interface ITextValidator {

	boolean iTextValidator_isValid(String string);

	String  iTextValidator_correct(String string);

}
