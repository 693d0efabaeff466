/*
 * Base frame for the pinger monitor: a vertical box holding a top row with an Add button and Sound
 * and Info Window checkboxes, below which a subclass adds one PingerPanel per pinger. Clicks are
 * forwarded to the abstract btnAdd_Click, chkSound_Click and chkInfoWindow_Click hooks, which the
 * subclass implements. The frame is made visible inside this constructor, before any subclass
 * constructor code runs.
 */
package jc.connstat.v3.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;

import jc.lib.gui.controls.JcCheckBox;
import jc.lib.gui.window.frame.JcSavingFrame;

public abstract class Gui extends JcSavingFrame {
	
	private static final long	serialVersionUID	= 7745729560170701921L;
	/**
	 * Copy-on-write, so the title-update thread can loop over the panels while the UI thread adds
	 * new ones without a concurrent-modification error.
	 */
	protected final CopyOnWriteArrayList<PingerPanel>	mPingers			= new CopyOnWriteArrayList<>();
	
	boolean mMayRun;
	protected abstract void chkSound_Click();
	protected abstract void chkInfoWindow_Click();
	protected final JcCheckBox chkSound, chkInfoWindow;
	
	public Gui() {
		super.setTitle("ConnStat 3");
		super.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The frame is already shown here, before its layout and controls exist; the subclass
		// packs it again later.
		super.setVisible(true);
		super.setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
		Box x = Box.createHorizontalBox();
		
		JButton btnAdd = new JButton("Add");
		btnAdd.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent pE) {
				btnAdd_Click();
			}
		});
		x.add(btnAdd);
		
		// Checkbox changes call the abstract hook, so ConnStat3 decides what sound and info window
		// do.
		x.add(this.chkSound = new JcCheckBox("Sound") {
			private static final long serialVersionUID = 198259250982115829L;
			
			@Override
			protected void action(boolean pSelected) {
				chkSound_Click(); }
			});
			
		x.add(this.chkInfoWindow = new JcCheckBox("Info Window") {
			private static final long serialVersionUID = 7538031524811908697L;
			
			@Override
			protected void action(boolean pSelected) {
				chkInfoWindow_Click(); }
			});
			
		this.add(x);
		}
		
	protected abstract void btnAdd_Click();
}
