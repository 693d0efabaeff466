/*
 * Starts a background thread that asks for part of a process name, lists the matching processes
 * that ps reports, and after confirmation sends kill to each of them. The last name entered is
 * stored in per-class settings and offered again as the default. The loop repeats until the input
 * dialog returns null, the user cancels, or the kill round finishes. An error shows a message and
 * asks again.
 */
package jc.connstat.v3.threads;

import jc.lib.collection.JcQueue;
import jc.lib.gui.window.dialog.JcConfirm;
import jc.lib.gui.window.dialog.JcInput;
import jc.lib.gui.window.dialog.JcMessage;
import jc.lib.io.stream.data.JcInputStreamS;
import jc.lib.settings.JcSettings;
import jc.lib.thread.JcThread;

public class KillProcT {

	private final JcSettings mSettings = new JcSettings(getClass());

	public KillProcT() {
		JcThread.start(new Runnable() {
			@Override
			public void run() {
				runKillProc();
			}
		}, "KillProc");

	}

	protected void runKillProc() {
		while (true) {
			String name = mSettings.loadString("name");
			// Asking for the part of the procs name
			name = JcInput.show("Please enter part of the processes name", name);
			if (name == null)
				return;
			mSettings.saveString("name", name);

			try {
				Runtime rt = Runtime.getRuntime();

				// Run ps
				Process proc = rt.exec("ps -eo pid,cmd");

				// read/parse output; ps ends once all of it is read
				final String text = JcInputStreamS.readAllToString(proc.getInputStream());
				proc.waitFor();
				final String[] lines = text.split("\n");

				// build queue of matching procs
				JcQueue<Proc> matchingProcs = new JcQueue<>();
				for (String line : lines) {
					// Plain substring match on the whole line, so the pid digits can match as well
					// as the command.
					if (line.contains(name)) {
						Proc p = new Proc(line);
						matchingProcs.addItem(p);
					}
				}

				// confirm to kill all
				{
					String question = "Processes found:\n\n";
					int count = 0;
					for (Proc s : matchingProcs) {
						// Lists at most ten entries and then appends the total count of matches.
						if (++count > 10) {
							question += "[" + matchingProcs.getItemCount() + " more]";
							break;
						}
						question += "\t" + s + "\n";
					}
					question += "\n\nOK - Kill all\nNo - Refine Input\nCancel - Abort";

					// NO restarts the outer loop with a fresh prompt, CANCEL ends the thread, and
					// any other answer falls through to killing.
					switch (JcConfirm.show(question)) {
					case NO:
						continue;
					case CANCEL:
						return;
					default:

					}
				}

				// kill all matching procs
				for (Proc s : matchingProcs) {
					System.out.println("Processing " + s);
					// Sends kill by pid with its default signal; the spawned kill processes are
					// not waited on.
					rt.exec("kill " + s.mIdString);
				}
				break;
			} catch (Exception e) {
				e.printStackTrace();
				JcMessage.error("Error while running ps aux", e);
			}
		}
	}

	private static class Proc {
		private final String mIdString;
		private final String mName;

		private Proc(final String pLine) {
			// Splits the trimmed line once at its first space, e.g. "  42 /usr/bin/foo -x" gives
			// id "42" and name "/usr/bin/foo -x"; a line without a space gives the same text for
			// both.
			String[] cols = pLine.trim().split(" ", 2);
			mIdString = cols[0];
			mName = cols[cols.length - 1];
		}

		@Override
		public String toString() {
			return mIdString + ": " + mName;
		}
	}
}
