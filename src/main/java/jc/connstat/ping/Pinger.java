/*
 * Manages one ping monitor panel. Its background thread repeatedly runs the native ping command
 * through ShellCommand, writes the round-trip time or an error onto the inherited labels, shows
 * the raw output, then sleeps for the configured delay. load parses "delay;host;timeout", starts a
 * fresh thread and retires any older one; reconfiguring also goes through load. On each pass a
 * thread checks the run flag and whether its id is still the current one, so both stop and a later
 * load end earlier loops.
 */
package jc.connstat.ping;

import java.awt.Color;
import java.io.IOException;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

import jc.connstat.ConnStatGUI;

/**
 * Class for pinging a host and show the results on a label
 */
public class Pinger extends PingerGUI implements Runnable {
	private static final long serialVersionUID = 6801267019025839027L;

	final static String SPLIT = ";";
	public final static Color COLOR_ERROR = Color.RED;
	public final static Color COLOR_OK = Color.BLACK;

	private final ConnStatGUI mParentCsGui;
	Thread mThread;
	/**
	 * Written on the GUI thread and read by the worker, hence volatile; a worker keeps looping
	 * only while its own id equals mCurrentThreadId.
	 */
	volatile boolean mayRun = false;
	volatile long mCurrentThreadId;

	private int delayMs;
	private String mHost;
	private int maxTimeout;

	public Pinger(final ConnStatGUI _Parent) {
		super(_Parent);
		mParentCsGui = _Parent;
	}

	/**
	 * Loads the next save string.
	 * 
	 * @param _SaveString
	 */
	public void load(final String _SaveString) {
		try {
			System.out.println("loading " + _SaveString);
			// Format is "delay;host;timeout", e.g. "1000;example.org;500"; a string with fewer
			// fields throws ArrayIndexOutOfBoundsException, which is not caught here.
			final String[] sa = _SaveString.split(SPLIT, -1);
			final int delay = Integer.parseInt(sa[0]);
			final String host = sa[1];
			final int timeout = Integer.parseInt(sa[2]);

			delayMs = delay;
			mHost = host;
			maxTimeout = timeout;
			// The new thread's id is published before the old thread is interrupted, so the old
			// loop, woken from its sleep, sees a different id and exits instead of pinging again.
			final Thread old = mThread;
			mThread = new Thread(this);
			mThread.setName("pinger: " + mHost);
			mCurrentThreadId = mThread.getId();
			if (old != null)
				old.interrupt();
			// Set again here so that reconfiguring a stopped pinger runs it once more.
			mayRun = true;
			mThread.start();
		} catch (final NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public String getSaveString() {
		// A pinger never configured saves "", which load rejects, so it stays idle.
		if (mHost == null) return "";
		return "" + delayMs + SPLIT + mHost + SPLIT + maxTimeout;
	}

	/**
	 * The thread finishes its current ping and sleep before it sees the cleared flag.
	 */
	public void stop() {
		mayRun = false;
	}

	@Override
	protected void btnReconfigure_Click() {
		try {
			// showInputDialog returns null on cancel, and any cancel aborts; a non-numeric delay
			// or timeout is handled inside load, which leaves the old settings running.
			final String delay = JOptionPane.showInputDialog("Delay?", delayMs);
			final String host = JOptionPane.showInputDialog("Host?", mHost);
			final String timeout = JOptionPane.showInputDialog("Timeout?",
					maxTimeout);
			if (delay == null || host == null || timeout == null)
				return;
			if (delay.equals("") && host.equals("") && timeout.equals(""))
				return;
			load(delay + SPLIT + host + SPLIT + timeout);

			// The label texts may change width, so the frame is re-packed.
			mParentCsGui.pack();
		} catch (final NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void btnRemove_Click() {
		mParentCsGui.removePinger(this);
	}

	@Override
	public void run() {
		System.out
				.println(Thread.currentThread().getName() + " starting");
		while (mayRun && mCurrentThreadId == Thread.currentThread().getId()) {
			final IPing ping;

			// Waits in 10 ms steps while no host is set.
			if (mHost == null)
				try {
					Thread.sleep(10);
				} catch (final InterruptedException e1) {
				}
			else {
				// A new ShellCommand on each pass means getResponse holds only this run's output.
				ping = new ShellCommand();

				try {
					final int dur = ping.ping(mHost, maxTimeout);
					final String info = "Host=" + mHost + " TO=" + maxTimeout
							+ " Wait=" + delayMs;
					labInfo.setText(info);
					// The appended epoch milliseconds change on every pass, which shows the label
					// is still refreshing.
					setLab(dur + "ms" + " ["
							+ System.currentTimeMillis() + "]", COLOR_OK);
				} catch (final UnknownHostException e1) {
					setLab("Unknown host", COLOR_ERROR);
				} catch (final IPing.HostNotReachableException e1) {
					setLab("Host not reachable", COLOR_ERROR);
				} catch (final IOException e1) {
					setLab("IOException", COLOR_ERROR);
				}
				String re = ((ShellCommand) ping).getResponse();
				// Raw output is shown whether the ping succeeded or failed, followed by its line
				// count; eight output lines end in "---8".
				txtExtInfo.setText(re + "\n\n---" + re.split("\n").length);
				try {
					// The delay is floored at 10 ms, so a delay of 0 or less still pauses for 10
					// ms between pings.
					Thread.sleep(Math.max(delayMs, 10));
				} catch (final InterruptedException e) {
				}
			}
		}
		System.out.println(Thread
				.currentThread().getName() + " closing");
	}

	private void setLab(final String msg, final Color color) {
		lab.setText(msg);
		lab.setForeground(color);
	}
}
