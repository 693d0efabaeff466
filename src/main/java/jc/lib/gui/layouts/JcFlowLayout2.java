/*
 * A LayoutManager2 that arranges nothing: each callback just prints the declaring interface and
 * method name to standard output, alignments are 0 and the size queries return null.
 */
package jc.lib.gui.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

public class JcFlowLayout2 implements LayoutManager2
{

	@Override
	public void layoutContainer(Container pTarget)
	{
		// Tags follow the declaring interface: LayoutManager for layout, add by name, remove and
		// the minimum and preferred sizes, LayoutManager2 for the rest.
		System.out.println("LayoutManager.layoutContainer()");
	}

	@Override
	public void addLayoutComponent(Component pComp, Object pConstraints)
	{
		// Only this variant receives a constraints object; the output leaves it and the component
		// out.
		System.out.println("LayoutManager2.addLayoutComponent()");
	}

	@Override
	public float getLayoutAlignmentX(Container pTarget)
	{
		System.out.println("LayoutManager2.getLayoutAlignmentX()");
		return 0;
	}

	@Override
	public float getLayoutAlignmentY(Container pTarget)
	{
		System.out.println("LayoutManager2.getLayoutAlignmentY()");
		return 0;
	}

	@Override
	public void invalidateLayout(Container pTarget)
	{
		System.out.println("LayoutManager2.invalidateLayout()");
	}

	@Override
	public Dimension maximumLayoutSize(Container pTarget)
	{
		System.out.println("LayoutManager2.maximumLayoutSize()");
		return null;
	}

	@Override
	public void addLayoutComponent(String pName, Component pComp)
	{
		System.out.println("LayoutManager.addLayoutComponent()");
	}

	@Override
	public Dimension minimumLayoutSize(Container pTarget)
	{
		System.out.println("LayoutManager.minimumLayoutSize()");
		return null;
	}

	@Override
	public Dimension preferredLayoutSize(Container pTarget)
	{
		System.out.println("LayoutManager.preferredLayoutSize()");
		return null;
	}

	@Override
	public void removeLayoutComponent(Component pComp)
	{
		System.out.println("LayoutManager.removeLayoutComponent()");
	}

}
