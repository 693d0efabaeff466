package jc.lib.settings;

/**
 * A control whose state JcSettings can restore: the key it was stored under and the stored text.
 */
public interface IJcLoadable {

	String iJcLoadable_getKey();

	/**
	 * JcSettings.load calls this only with a stored, non-null value.
	 */
	void iJcLoadable_load(String pValue);
}
