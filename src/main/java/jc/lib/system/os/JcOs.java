package jc.lib.system.os;

/**
 * The operating system this program runs on.
 */
public class JcOs {

	private JcOs() {}

	/** The group of the running OS, read from the system property os.name; Linux counts as UNIX. */
	public static JcEOperatingSystemGroup getOSGroup() {
		// An absent os.name reads as empty and falls through to $INVALID$. Lowercasing makes every
		// check below case-insensitive.
		final String name = System.getProperty("os.name", "").toLowerCase();
		if (name.startsWith("windows")) return JcEOperatingSystemGroup.WINDOWS;
		if (name.startsWith("mac")) return JcEOperatingSystemGroup.MAC_OS;
		if (name.contains("linux") || name.contains("nix") || name.contains("bsd") || name.contains("sunos") || name.contains("aix")) return JcEOperatingSystemGroup.UNIX;
		return JcEOperatingSystemGroup.$INVALID$;
	}
}
