package jc.lib.settings;

import java.awt.Window;
import java.util.prefs.Preferences;

/**
 * Settings of one class, kept in the user's preferences under the class's full name.
 */
public class JcSettings {

	private final Preferences mPrefs;

	public JcSettings(final Class<?> pClass) {
		// "a.b.C" becomes the node "/a/b/C", so each class gets its own node.
		this.mPrefs = Preferences.userRoot().node("/" + pClass.getName().replace('.', '/'));
	}

	public String loadString(final String pKey) {
		return loadString(pKey, null);
	}

	public String loadString(final String pKey, final String pDefault) {
		return this.mPrefs.get(pKey, pDefault);
	}

	/** A null value removes the key. */
	public void saveString(final String pKey, final String pValue) {
		if (pValue == null) {
			// Removed because Preferences.put rejects a null value.
			this.mPrefs.remove(pKey);
		} else {
			this.mPrefs.put(pKey, pValue);
		}
	}

	public int loadInt(final String pKey, final int pDefault) {
		// Stored text that is not a number gives pDefault.
		return this.mPrefs.getInt(pKey, pDefault);
	}

	public void saveInt(final String pKey, final int pValue) {
		this.mPrefs.putInt(pKey, pValue);
	}

	/** Hands the stored text to pLoadable; nothing happens when none is stored. */
	public void load(final IJcLoadable pLoadable) {
		final String value = loadString(pLoadable.iJcLoadable_getKey());
		if (value != null) pLoadable.iJcLoadable_load(value);
	}

	public void save(final IJcSaveable pSaveable) {
		saveString(pSaveable.iJcSaveable_getKey(), pSaveable.iJcSaveable_getValue());
	}

	/** Puts pWindow at its stored bounds; false when none are stored. */
	public boolean load(final Window pWindow) {
		final int w = loadInt("w", -1);
		final int h = loadInt("h", -1);
		// -1 means the size was never saved. A missing position falls back to 0, 0.
		if (w < 0 || h < 0) return false;
		pWindow.setBounds(loadInt("x", 0), loadInt("y", 0), w, h);
		return true;
	}

	public void save(final Window pWindow) {
		saveInt("x", pWindow.getX());
		saveInt("y", pWindow.getY());
		saveInt("w", pWindow.getWidth());
		saveInt("h", pWindow.getHeight());
	}
}
