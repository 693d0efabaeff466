package jc.lib.gui.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import jc.lib.settings.IJcLoadable;
import jc.lib.settings.IJcSaveable;

/**
 * Check box whose clicks run action(); its selected state is saved under its text.
 */
public class JcCheckBox extends JCheckBox implements IJcLoadable, IJcSaveable {

	private static final long serialVersionUID = -1960914800914962361L;

	public JcCheckBox(final String pText) {
		super(pText);
		// Action events come from clicks and doClick but not from setSelected, so loading a state
		// runs no action.
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent pE) {
				action(isSelected());
			}
		});
	}

	/** Called on each click with the new state. */
	protected void action(final boolean pSelected) {}

	@Override
	public String iJcSaveable_getKey() {
		// The key follows the label text. Two boxes with the same text share a value, and renaming
		// a box loses its stored state.
		return "JcCheckBox." + getText();
	}

	@Override
	public String iJcSaveable_getValue() {
		return String.valueOf(isSelected());
	}

	@Override
	public String iJcLoadable_getKey() {
		// The same key as for saving, so a stored state comes back to the same box.
		return iJcSaveable_getKey();
	}

	/** Sets the state without running action(). */
	@Override
	public void iJcLoadable_load(final String pValue) {
		// Any text other than "true" (in any case) gives false.
		setSelected(Boolean.parseBoolean(pValue));
	}
}
