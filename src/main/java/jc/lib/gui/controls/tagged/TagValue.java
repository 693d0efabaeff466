package jc.lib.gui.controls.tagged;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A label and a text field in one row; text, value and enabling refer to the field.
 */
public class TagValue extends JPanel {

	private static final long	serialVersionUID	= 3007307302478009006L;

	private final JTextField	mValue;

	public TagValue(final String pTag) {
		this(pTag, "");
	}

	public TagValue(final String pTag, final String pValue) {
		// Puts the label and the field side by side.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(new JLabel(pTag));
		add(this.mValue = new JTextField(pValue, 15));
		// Width can grow without bound while height stays at the preferred height, so the row
		// stretches only sideways. Must come after both children are added.
		setMaximumSize(new Dimension(Short.MAX_VALUE, getPreferredSize().height));
	}

	public String getText() {
		return this.mValue.getText();
	}

	public void setText(final String pText) {
		this.mValue.setText(pText);
	}

	public String getValue() {
		return getText();
	}

	public void setValue(final String pValue) {
		setText(pValue);
	}

	/** The field's text as a number; throws NumberFormatException when it is none. */
	public int getIntValue() {
		// Trimmed so " 42 " gives 42. Empty text throws.
		return Integer.parseInt(getText().trim());
	}

	@Override
	public void setEnabled(final boolean pEnabled) {
		// JPanel.setEnabled does not reach the children, so the field is set here too; the label
		// is left unchanged.
		super.setEnabled(pEnabled);
		this.mValue.setEnabled(pEnabled);
	}
}
