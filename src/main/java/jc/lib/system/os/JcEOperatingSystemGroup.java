package jc.lib.system.os;

/**
 * Families of operating systems that need different commands.
 */
public enum JcEOperatingSystemGroup {
	/**
	 * The order fixes the ordinals, so inserting a constant shifts those after it.
	 */
	$INVALID$, WINDOWS, UNIX, MAC_OS
}
