/*
 * Contract for a tagged text control that can be set read-only and given an ITextValidator, with
 * fixed colors for exception, bad, neutral and good states.
 */
package jc.lib.gui.controls;

import java.awt.Color;

import jc.lib.gui.controls.validators.ITextValidator;

public interface IValuableText {

	public static final Color COLOR_EXCEPTION = new Color(255,0,0);
	public static final Color COLOR_BAD = new Color(255,230,230);
	public static final Color COLOR_NEUTRAL = Color.WHITE;
	public static final Color COLOR_GOOD = new Color(230,255,230);
	
	void setTag(String pTag);

	String getTag();

	void setText(String pText);

	String getText();

	void setEditable(boolean pEditable);

	String getToString();

	void setValidator(ITextValidator pIT);
}
