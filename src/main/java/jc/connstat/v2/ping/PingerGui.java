/*
 * Empty panel type that adds no fields or behavior to JPanel.
 */
package jc.connstat.v2.ping;

import javax.swing.JPanel;

public class PingerGui extends JPanel
{
	
}
