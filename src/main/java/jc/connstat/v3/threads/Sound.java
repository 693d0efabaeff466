/*
 * Checks a Pinger's reachability once per second and beeps when it changes: five slow beeps on
 * recovery and ten fast ones on loss, unless silenced. A change only counts if it still holds one
 * second later, which ignores single-round flips. The watcher starts out assuming the host is
 * reachable.
 */
package jc.connstat.v3.threads;

import java.awt.Toolkit;

import jc.lib.thread.IJcRunnable;
import jc.lib.thread.JcThread;

public class Sound implements IJcRunnable {

	private final Pinger mPinger;
	volatile boolean mMayRun = false;
	volatile Thread mThread = null;
	boolean mReachable = true;
	private boolean mSilent;

	public Sound(Pinger pPinger) {
		mPinger = pPinger;
	}

	public void setSilent(boolean pSilent) {
		mSilent = pSilent;
	}

	@Override
	public void run() {
		mMayRun = true;
		// A thread that runInNewThread replaced ends too, though the new one set mMayRun again.
		while (mMayRun && mThread == Thread.currentThread()) {
			JcThread.sleep(1000);
			if (mPinger.isReachable() != mReachable) {
				JcThread.sleep(1000);
				if (mPinger.isReachable() != mReachable) {
					mReachable = mPinger.isReachable();
					playSound();
				}
			}
		}
	}

	@Override
	public Thread runInNewThread() {
		// Keeps a single active watcher by flagging and interrupting the old thread before
		// starting a new one.
		if (mThread != null) terminate();
		mThread = new Thread(this);
		mThread.setName("Sound Thread");
		mThread.start();
		return mThread;
	}

	@Override
	public void shutDown() {
		mMayRun = false;
	}

	@Override
	public void terminate() {
		shutDown();
		if (mThread != null) mThread.interrupt();
	}

	/**
	 * Runs on the watcher thread, so reachability checks pause while the beeps play.
	 */
	private void playSound() {
		if (mSilent) return;
		if (mReachable) {
			for (int c = 0; c < 5; c++) {
				Toolkit.getDefaultToolkit().beep();
				JcThread.sleep(700);
			}
		} else {
			for (int c = 0; c < 10; c++) {
				Toolkit.getDefaultToolkit().beep();
				JcThread.sleep(200);
			}
		}

	}

}
