/*
 * Operations shared by the row and column builders: add, break to a new group after a gap, or
 * both.
 */
package jc.lib.gui.layouts;

import java.awt.Component;

public interface IJcLayout
{
	Component add(Component pComponent);

	Component addAndWrap(Component pComponent, int pDistance);

	Component addAndWrap(Component pComponent);

	void newWrap(final int pDistance);
}
