package jc.lib.thread;

/**
 * Static thread helpers.
 */
public class JcThread {

	private JcThread() {}

	/** Starts pRunnable in a new thread named pName and returns it. */
	public static Thread start(final Runnable pRunnable, final String pName) {
		final Thread t = new Thread(pRunnable);
		// The name is set before start(), so the thread has it from its first step.
		t.setName(pName);
		t.start();
		return t;
	}

	/** Sleeps pMs milliseconds; an interrupt ends the sleep early and is swallowed. */
	public static void sleep(final long pMs) {
		try {
			Thread.sleep(pMs);
		} catch (final InterruptedException e) {}
	}
}
