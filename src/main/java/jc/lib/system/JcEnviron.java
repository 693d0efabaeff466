package jc.lib.system;

/**
 * The environment of the running user.
 */
public class JcEnviron {

	private JcEnviron() {}

	/** The login name of the user running this program. */
	public static String getUserName() {
		// A JVM property, which can be set on the command line with -Duser.name.
		return System.getProperty("user.name");
	}
}
