/*
 * Empty Swing panel that adds nothing to JPanel's own behavior.
 */
package jc.lib.gui.panels.treeview;

import javax.swing.JPanel;

public class JcTreeView extends JPanel {
	private static final long serialVersionUID = 6927643453976101766L;

}
