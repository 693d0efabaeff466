/*
 * Opens PingerDialog three times. Edited values plus OK must give a new Pinger with them, Cancel
 * must give back the old instance, and with no old pinger OK must be refused while the host is
 * empty.
 */
package jc.connstat.v3.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.connstat.v3.threads.Pinger;
import jc.test.Gui;

@Timeout(60)
class PingerDialogTest {

	/**
	 * The modal dialog blocks, so getPinger runs later on the event thread and its result arrives
	 * through the future.
	 */
	static CompletableFuture<Pinger> open(final Pinger pOld) {
		final CompletableFuture<Pinger> ret = new CompletableFuture<>();
		Gui.later(() -> ret.complete(PingerDialog.getPinger(pOld)));
		return ret;
	}

	@Test
	void okBuildsANewPingerCancelKeepsTheOldAndAnEmptyHostIsRefused() throws Exception {
		final Pinger old = new Pinger(100, "localhost", 500, "lo");

		CompletableFuture<Pinger> result = open(old);
		JDialog d = Gui.dialog(null);
		final PingerDialog pd = (PingerDialog) d;
		assertEquals("localhost", pd.tvHost.getValue());
		Gui.onEdt(() -> {
			pd.tvHost.setValue("127.0.0.1");
			pd.tvTimeout.setValue("700");
		});
		Gui.click("OK");
		final Pinger edited = result.get();
		// The save string orders tag, delay, host, timeout: tag and delay are kept, host and
		// timeout take the edited values.
		assertEquals("lo;100;127.0.0.1;700", edited.getSaveString());

		result = open(old);
		Gui.click("Cancel");
		// Cancel hands back the very same object, not a copy.
		assertSame(old, result.get());

		result = open(null);
		d = Gui.dialog(null);
		final PingerDialog empty = (PingerDialog) d;
		Gui.onEdt(() -> {
			empty.tvDelay.setValue("100");
			empty.tvTimeout.setValue("500");
		});
		Gui.later(() -> Gui.button(empty, "OK").doClick());
		Thread.sleep(500);
		// With an empty host, OK leaves the dialog open; 500 ms gives it time to close if it were
		// going to.
		assertTrue(empty.isShowing());
		Gui.click("Cancel");
		// Cancel on a dialog opened without an old pinger yields null.
		assertNull(result.get());
	}
}
