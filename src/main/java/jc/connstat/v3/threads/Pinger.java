/*
 * Measures the round-trip time to one host by running the system ping command and parsing its text
 * output, with the parser chosen by operating system group. It runs either once through run_once
 * or in a loop through run, which repeats at roughly the configured delay until shutDown clears
 * the run flag. Each result is stored as the current ping, and -1 marks failure. A thrown error
 * goes to every listener as an exception, and any other result goes to them as an update. The
 * settings can be written as a semicolon-separated string and rebuilt with load.
 */
package jc.connstat.v3.threads;

import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.LinkedList;

import jc.connstat.v1.ping.IPing;
import jc.lib.formatting.JcTextFilter;
import jc.lib.gui.window.dialog.JcMessage;
import jc.lib.system.os.JcEOperatingSystemGroup;
import jc.lib.system.os.JcOs;
import jc.lib.thread.IJcRunnable;
import jc.lib.thread.JcThread;

public class Pinger implements IJcRunnable {
	static final String SPLITTER = ";";
	final LinkedList<IPingerListener> mListeners = new LinkedList<>();
	public final int mDelayMs;
	public final String mHost;
	public final int mMaxTimeoutMs;

	private final JcEOperatingSystemGroup mOsGroup = JcOs.getOSGroup();
	public String mTag;
	/**
	 * Volatile so that a shutDown from another thread is seen by the loop in run.
	 */
	volatile boolean mMayRun = false;
	/**
	 * -1 means unreachable or not yet measured; isReachable depends on exactly this value.
	 */
	private float mPing = -1;
	private final Exception mException = null;
	private String mPingTextResponse = null;
	final WorkCounter mWorkCounter = new WorkCounter();
	private String mPingRetInfo;
	final Runtime mRuntime = Runtime.getRuntime();
	private int mId = -1;

	public Pinger(IPingerListener pListener, int pDelay, String pHost, int pMaxTimeoutMs) {
		// The host is inserted straight into the ping command line, so null or empty is rejected
		// up front.
		if (pHost == null || pHost.equals("")) throw new IllegalArgumentException("Host (" + pHost + ") must be valid!");
		if (pListener != null) mListeners.add(pListener);
		mDelayMs = pDelay;
		mHost = pHost;
		mMaxTimeoutMs = pMaxTimeoutMs;
		mTag = mHost;
	}

	public Pinger(int pDelay, String pHost, int pMaxTimeoutMs) {
		this(null, pDelay, pHost, pMaxTimeoutMs);
	}

	public Pinger(int pDelay, String pHost, int pTimeout, String pTag) {
		this(pDelay, pHost, pTimeout);
		mTag = pTag;
	}

	public String getHost() {
		return mHost;
	}

	public float getPing() {
		return mPing;
	}

	public String getReturn() {
		return mPingTextResponse;
	}

	public Exception getLastException() {
		return mException;
	}

	public void addListener(IPingerListener pListener) {
		mListeners.add(pListener);
	}

	/**
	 * Field order matches the indices read by load, e.g. tag "gw", delay 1000, host "localhost",
	 * timeout 500 gives "gw;1000;localhost;500".
	 */
	public String getSaveString() {
		return mTag + SPLITTER + mDelayMs + SPLITTER + mHost + SPLITTER + mMaxTimeoutMs;
	}

	public void setId(int pId) {
		mId = pId;
	}

	public int getId() {
		return mId;
	}

	/**
	 * Returns milliseconds. For the MAC_OS group it throws, and for an unknown group it warns and
	 * returns -1 instead of throwing.
	 */
	public float ping() throws UnknownHostException, IPing.HostNotReachableException, IOException, InterruptedException {
		switch (mOsGroup) {
		case MAC_OS:
			return pingMacOs();
		case UNIX:
			return pingUnix();
		case WINDOWS:
			return pingWindows();
		case $INVALID$:
			System.out.println("warning!!!");
			JcMessage.warnOnlyOnce("Unknown Operating System!", "Pinger");
			break;
		default:
			System.err.println("BAD fuck here!");
			break;
		}
		return -1;
	}

	private float pingWindows() throws IOException {
		// The deadline is taken before the process starts, so start-up time counts against the
		// timeout.
		long maxTime = System.currentTimeMillis() + mMaxTimeoutMs;

		mPingRetInfo = null;

		String send = "ping -n 1 -w " + mMaxTimeoutMs + " " + mHost;
		final Process process = mRuntime.exec(send);
		final InputStream inputStream = process.getInputStream();
		try {
			// Polls every 100 ms and reads only the bytes already available, so a read cannot
			// block past the deadline.
			while (System.currentTimeMillis() < maxTime) {
				Thread.sleep(100);
				int available = inputStream.available();
				byte[] buf = new byte[available];
				inputStream.read(buf);
				mPingRetInfo += new String(buf);
				// A sub-millisecond reply is reported as 1.
				if (mPingRetInfo.contains("<1ms")) return 1;
				if (mPingRetInfo.contains("TTL")) {
					// For "bytes=32 time=23ms TTL=57", the split at "ms TTL=" leaves "...time=23"
					// as the second-to-last piece, and its last "=" part is "23". A bad index here
					// is caught and falls through to the summary parse.
					String[] sa = mPingRetInfo.split("ms TTL=");
					String tmp = sa[sa.length - 2];
					sa = tmp.split("=");
					tmp = sa[sa.length - 1];

					return Integer.parseInt(tmp);
				}
			}
		} catch (InterruptedException | ArrayIndexOutOfBoundsException e) {
		} finally {
			process.destroy();
		}
		// Reached after the deadline or a caught parse error. The text split at " = " needs at
		// least six pieces, and the last piece must end in "ms"; that suffix is cut and the rest
		// parsed as an int.
		String response[] = mPingRetInfo.split(" = ");
		if (response.length < 6) throw new IPing.HostNotReachableException();
		String elem = response[response.length - 1];
		if (!elem.endsWith("ms")) throw new IPing.HostNotReachableException();
		elem = elem.substring(0, elem.length() - 2);
		int duration = Integer.parseInt(elem);
		System.err.println("Dur = " + duration);
		return duration;
	}

	private float pingUnix() throws IOException, InterruptedException {
		long maxTime = System.currentTimeMillis() + mMaxTimeoutMs;

		mPingRetInfo = "";

		// -w takes whole seconds, so the timeout is rounded up to at least one second.
		String send = "ping -c 1 -w " + Math.max(1, (mMaxTimeoutMs + 999) / 1000) + " " + mHost;
		final Process process = mRuntime.exec(send);
		// Waits for ping to exit first, so the output is read only after the command has finished.
		process.waitFor();
		final InputStream inputStream = process.getInputStream();
		try {
			// A single check, not a loop: the output is read in one go after a 100 ms pause.
			if (System.currentTimeMillis() < maxTime) {
				Thread.sleep(100);
				int available = inputStream.available();
				byte[] buf = new byte[available];
				inputStream.read(buf);
				// mask " = " in the output before splitting at "="
				String newStr = new String(buf).replace(" = ", "***");
				mPingRetInfo += newStr;

				if (mPingRetInfo.contains("<1ms")) return 1;
				// Takes the text after the last "=" up to its line end, e.g. "23.4 ms" from
				// "time=23.4 ms", keeps its numeric part and parses it with DecimalFormat.
				String[] sa = mPingRetInfo.split("=");
				String tmp = sa[sa.length - 1];
				String[] sa2 = tmp.split("\n");
				String tmp2 = sa2[0];
				String numericText = JcTextFilter.filterNumeric(tmp2);
				NumberFormat nf = new DecimalFormat("0.#");
				return nf.parse(numericText).floatValue();
			}
		} catch (InterruptedException | ArrayIndexOutOfBoundsException | ParseException e) {
		} finally {
			process.destroy();
		}
		// Same summary fallback as on Windows, used when the deadline has passed or parsing threw.
		String response[] = mPingRetInfo.split(" = ");
		if (response.length < 6) throw new IPing.HostNotReachableException();
		String elem = response[response.length - 1];
		if (!elem.endsWith("ms")) throw new IPing.HostNotReachableException();
		elem = elem.substring(0, elem.length() - 2);
		int duration = Integer.parseInt(elem);
		System.err.println("Dur = " + duration);
		return duration;
	}

	private float pingMacOs() throws IOException {
		// TODO: mac-os networkStat
		throw new IOException("Not Implemented!");
	}

	/**
	 * Takes one measurement on the caller's thread without advancing the spinner or saving the
	 * text response.
	 */
	public float run_once() {
		try {
			mPing = ping();
			notify_update(mPing);
		} catch (Exception e1) {
			mPing = -1;
			notify_exception(e1);
		}
		return mPing;
	}

	@Override
	public void run() {
		mMayRun = true;
		while (mMayRun) {
			mWorkCounter.inc();
			long startTime = System.currentTimeMillis();
			try {
				mPing = ping();
				notify_update(mPing);
			} catch (Exception e1) {
				mPing = -1;
				notify_exception(e1);
			}
			// Copies this round's raw output for getReturn, after success or failure alike.
			mPingTextResponse = mPingRetInfo;
			long timeNeeded = System.currentTimeMillis() - startTime;
			// Sleeps only for the rest of the delay, e.g. a 1000 ms delay and a 300 ms round give
			// 700 ms; a round longer than the delay starts the next one at once.
			long waitTime = mDelayMs - timeNeeded;
			if (waitTime > 1) JcThread.sleep(waitTime);
		}
	}

	@Override
	public Thread runInNewThread() {
		Thread t = new Thread(this);
		t.setName("Pinger Thread " + t.getId());
		t.start();
		return t;
	}

	@Override
	public void shutDown() {
		// Only clears the flag, so the current round, including a running ping command, finishes
		// first.
		mMayRun = false;
	}

	@Override
	public void terminate() {
		// Same as shutDown; the thread is not interrupted.
		shutDown();
	}

	@Override
	public String toString() {
		return mTag + " (" + mDelayMs + "/" + mMaxTimeoutMs + "): " + mPing + " " + mWorkCounter;
	}

	public static interface IPingerListener {
		void iPingerListener_update(Pinger pThis, float pPing);

		void iPingerListener_exception(Pinger pThis, Exception pException);
	}

	static class WorkCounter {
		int mState = 0;
		String[] mSigns = { "-", "\\", "|", "/" };

		public void inc() {
			// Cycles through 0 to 3, one step per round, to pick the spinner sign that toString
			// shows.
			mState = ++mState % mSigns.length;
		}

		@Override
		public String toString() {
			return mSigns[mState];
		}
	}

	public static Pinger load(String _SaveString) {
		try {
			// Expects the getSaveString layout. A tag of "-" or fewer than four fields raises an
			// index error, which is not caught here and reaches the caller. A bad number prints
			// its trace and returns null.
			String[] sa = _SaveString.split(SPLITTER);
			String tag = sa[0];
			if ("-".equals(tag)) throw new ArrayIndexOutOfBoundsException();
			int delay = Integer.parseInt(sa[1]);
			String host = sa[2];
			int timeout = Integer.parseInt(sa[3]);
			return new Pinger(delay, host, timeout, tag);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return null;
	}

	private void notify_update(float ping) {
		for (IPingerListener l : mListeners) {
			l.iPingerListener_update(this, ping);
		}
	}

	private void notify_exception(Exception e) {
		for (IPingerListener l : mListeners) {
			l.iPingerListener_exception(this, e);
		}
	}

	/**
	 * Reachable means the last stored result is anything but -1.
	 */
	public boolean isReachable() {
		if (mPing != -1) return true;
		return false;
	}

}
