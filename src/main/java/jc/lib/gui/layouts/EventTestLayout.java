/*
 * A layout manager that places nothing: each LayoutManager2 callback only prints a short tag with
 * its arguments to standard output, so attaching it to a container shows which callbacks arrive
 * and in what order.
 */
package jc.lib.gui.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

public class EventTestLayout implements LayoutManager2
{
	@Override
	public void addLayoutComponent(Component pComp, Object pConstraints)
	{
		System.out.println("aLC: " + pComp + ", " + pConstraints);
	}
	
	@Override
	public void addLayoutComponent(String pName, Component pComp)
	{
		// The output follows the parameter order: name first here, component first in the
		// constraints variant.
		System.out.println("aLC: " + pName + ", " + pComp);
	}
	
	@Override
	public void removeLayoutComponent(Component pComp)
	{
		System.out.println("rLC: " + pComp);
	}
	
	@Override
	public float getLayoutAlignmentX(Container pTarget)
	{
		System.out.println("gLAX: " + pTarget);
		// Both alignments report 0, the left or top edge.
		return 0;
	}

	@Override
	public float getLayoutAlignmentY(Container pTarget)
	{
		System.out.println("gLAY: " + pTarget);
		return 0;
	}
	
	@Override
	public void invalidateLayout(Container pTarget)
	{
		System.out.println("iL: " + pTarget);
	}
	
	@Override
	public void layoutContainer(Container pTarget)
	{
		System.out.println("gLA: " + pTarget);
	}
	
	@Override
	public Dimension minimumLayoutSize(Container pTarget)
	{
		System.out.println("minLAS: " + pTarget);
		return null;
	}
	
	@Override
	public Dimension preferredLayoutSize(Container pTarget)
	{
		System.out.println("prefLAS: " + pTarget);
		return null;
	}

	@Override
	public Dimension maximumLayoutSize(Container pTarget)
	{
		System.out.println("maxLAS: " + pTarget);
		return null;
	}

}
