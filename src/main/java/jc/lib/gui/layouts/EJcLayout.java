/*
 * Names the two box directions, horizontal and vertical, as layout choices.
 */
package jc.lib.gui.layouts;

public enum EJcLayout
{
	BOX_X,
	BOX_Y,
}
