/*
 * Base frame that stacks its children top to bottom and disposes only itself when closed.
 */
package jc.worldstat.server;

import javax.swing.BoxLayout;
import javax.swing.JFrame;

import jc.lib.gui.window.frame.JcSavingFrame;

public abstract class Gui extends JcSavingFrame {
	private static final long serialVersionUID = -926053530876540926L;

	Gui() {
		setTitle("WorldStat: green=inbound, blue=outbound");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
	}

}
