package jc.lib.settings;

/**
 * A control whose state JcSettings can store: a key of its own and its state as text.
 */
public interface IJcSaveable {

	String iJcSaveable_getKey();

	/**
	 * A null value makes JcSettings.saveString remove the key.
	 */
	String iJcSaveable_getValue();
}
