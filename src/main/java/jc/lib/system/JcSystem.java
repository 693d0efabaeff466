package jc.lib.system;

import java.awt.GraphicsEnvironment;

/**
 * Facts about the running system.
 */
public class JcSystem {

	private JcSystem() {}

	/** True when there is no display, keyboard or mouse to show a dialog on. */
	public static boolean isHeadless() {
		// Also true when java.awt.headless=true is set.
		return GraphicsEnvironment.isHeadless();
	}
}
