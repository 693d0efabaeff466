/*
 * Checks the text validators and two small controls. The validators turn short typed input into
 * the full format and judge finished text; the other checks cover a button's click hook, a tagged
 * field's integer parsing and a fixed-height label's width.
 */
package jc.lib.gui.controls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import jc.lib.gui.controls.tagged.TagValue;
import jc.lib.gui.controls.validators.DateValidator;
import jc.lib.gui.controls.validators.MoneyValidator;
import jc.lib.gui.controls.validators.Val25Validator;

class ControlsTest {

	@Test
	void validatorsCheckAndCorrectTypedText() {
		final DateValidator date = new DateValidator();
		// The expected dates depend on the current year, so they are built from it instead of
		// being fixed.
		final int year = LocalDate.now().getYear();
		assertEquals("25.03." + year, date.iTextValidator_correct("2503"));
		// A two-digit year takes the current century: in 2025, "07" becomes 20 + "07" = "2007".
		assertEquals("25.03." + (year / 100) + "07", date.iTextValidator_correct("250307"));
		// Single-digit day and month are padded to two digits, so "1.2" becomes "01.02." plus the
		// year.
		assertEquals("01.02." + year, date.iTextValidator_correct("1.2"));
		assertTrue(date.iTextValidator_isValid("25.03.2026"));
		assertFalse(date.iTextValidator_isValid("32.03.2026"));

		final MoneyValidator money = new MoneyValidator();
		assertEquals("5,--", money.iTextValidator_correct("5"));
		// Empty input is not rejected; it is corrected to zero in the same "0,--" form.
		assertEquals("0,--", money.iTextValidator_correct(""));
		assertTrue(money.iTextValidator_isValid("-3,50"));

		final Val25Validator v25 = new Val25Validator();
		assertEquals("+3,00", v25.iTextValidator_correct("3"));
		assertTrue(v25.iTextValidator_isValid("-1.75"));
		assertFalse(v25.iTextValidator_isValid("1,30"));
	}

	@Test
	void buttonsAndTaggedFieldsAct() {
		// A one-element array lets the anonymous subclass change the counter, since a captured
		// local must be effectively final.
		final int[] clicks = { 0 };
		final GJcButton b = new GJcButton("Go") {
			private static final long serialVersionUID = 1L;

			@Override
			protected void action() {
				++clicks[0];
			}
		};
		b.doClick();
		assertEquals(1, clicks[0]);

		final TagValue tv = new TagValue("Delay:", " 250 ");
		// The surrounding spaces in " 250 " do not stop it from parsing as 250.
		assertEquals(250, tv.getIntValue());
		tv.setValue("x");
		// Non-numeric text is not turned into a default value; the parse exception reaches the
		// caller.
		assertThrows(NumberFormatException.class, tv::getIntValue);

		// a label of a fixed height is as wide as its title
		assertEquals(new JLabel("Title").getPreferredSize().width, new JcLabel("Title", 20).getPreferredSize().width);
	}
}
