/*
 * Checks that JcSettings keeps values in a separate preferences node for each class. It also
 * checks that a saved checkbox state can be restored into a new box, and that saving frames reopen
 * with the bounds they had when they were disposed. Each test first clears the user-preferences
 * node it writes, so values left by an earlier run can't satisfy its asserts.
 */
package jc.lib.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;

import jc.lib.gui.controls.JcCheckBox;
import jc.lib.gui.frames.SaveFrame;
import jc.lib.gui.window.frame.JcSavingFrame;
import jc.test.Gui;

class SettingsTest {

	public static class Saving extends JcSavingFrame {
		private static final long serialVersionUID = 1L;
	}

	@Test
	void settingsRoundTripPerClass() throws Exception {
		Preferences.userRoot().node("/jc/lib/settings/SettingsTest").clear();
		final JcSettings s = new JcSettings(SettingsTest.class);
		s.saveString("k", "v");
		s.saveInt("n", 7);
		assertEquals("v", new JcSettings(SettingsTest.class).loadString("k"));
		assertEquals(7, new JcSettings(SettingsTest.class).loadInt("n", 0));
		// A different class reads a different node, so the key written above is absent there.
		assertNull(new JcSettings(Saving.class).loadString("k"));
		assertEquals("d", s.loadString("missing", "d"));
		// After null is saved, the key loads back as null.
		s.saveString("k", null);
		assertNull(s.loadString("k"));

		final boolean[] fired = { false };
		final JcCheckBox box = new JcCheckBox("Box") {
			private static final long serialVersionUID = 1L;

			@Override
			protected void action(final boolean pSelected) {
				fired[0] = pSelected;
			}
		};
		// doClick selects the box and runs action(true), which sets the flag.
		box.doClick();
		assertTrue(fired[0]);
		s.save(box);
		final JcCheckBox again = new JcCheckBox("Box");
		s.load(again);
		assertTrue(again.isSelected());
		fired[0] = false;
		// Loading the stored state into the box that is already selected must leave its action
		// unfired.
		s.load(box);
		assertFalse(fired[0]);
	}

	@Test
	void savingFramesComeBackWhereTheyWereClosed() throws Exception {
		// The node name keeps the $ of the nested class's binary name.
		Preferences.userRoot().node("/jc/lib/settings/SettingsTest$Saving").clear();
		final Saving first = new Saving();
		// With nothing stored, a new saving frame starts 400 wide.
		assertEquals(400, first.getWidth());
		final Rectangle bounds = new Rectangle(15, 25, 321, 234);
		// The bounds are set and the frame disposed on the event thread; the next frame's
		// constructor must then find those bounds.
		Gui.onEdt(() -> {
			first.setBounds(bounds);
			first.dispose();
		});
		final Saving second = new Saving();
		assertEquals(bounds, second.getBounds());
		second.dispose();

		Preferences.userRoot().node("/jc/lib/gui/frames/SaveFrame").clear();
		// SaveFrame is given the class whose node it uses.
		final SaveFrame old = new SaveFrame(SaveFrame.class);
		Gui.onEdt(() -> {
			old.setBounds(bounds);
			old.dispose();
		});
		final SaveFrame back = new SaveFrame(SaveFrame.class);
		assertEquals(bounds, back.getBounds());
		back.dispose();
	}
}
