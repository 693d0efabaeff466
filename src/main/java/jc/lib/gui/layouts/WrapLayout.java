/*
 * A LayoutManager2 that sorts components into rows: components passed to the constraints variant
 * of addLayoutComponent go into the current horizontal panel, and a null component opens a new
 * one. When the layout is invalidated it hands the container to a vertical BoxLayout and adds
 * every row panel to it; the other callbacks only print to standard output.
 */
package jc.lib.gui.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class WrapLayout implements LayoutManager2
{
	/**
	 * Rows in the order they were opened; invalidateLayout adds them to the container top to
	 * bottom.
	 */
	ArrayList<JPanel>	_panels		= new ArrayList<>();
	/**
	 * The row that takes the added components; the first one is in _panels from the start, so
	 * invalidateLayout attaches it too.
	 */
	JPanel				_current	= new JPanel();
	{
		_current.setLayout(new BoxLayout(_current, BoxLayout.X_AXIS));
		_panels.add(_current);
	}

	@Override
	public void addLayoutComponent(String pName, Component pComp)
	{
		System.out.println("WL: addLayoutComponent " + pName + "\t" + pComp);
	}

	@Override
	public void layoutContainer(Container pTarget)
	{
		System.out.println("WL: layoutContainer " + pTarget);
	}

	@Override
	public Dimension minimumLayoutSize(Container pTarget)
	{
		System.out.println("WL: minimumLayoutSize " + pTarget);
		// The minimum size is the preferred one, which is null.
		return preferredLayoutSize(pTarget);
	}

	@Override
	public Dimension preferredLayoutSize(Container pTarget)
	{
		System.out.println("WL: preferredLayoutSize " + pTarget);
		return null;
	}

	@Override
	public void removeLayoutComponent(Component pComp)
	{
		System.out.println("WL: removeLayoutComponent " + pComp);
	}

	@Override
	public void addLayoutComponent(Component pComp, Object pConstraints)
	{
		System.out.println("WL2: addLayoutComponent " + pComp + "\t" + pConstraints);
		// a null component starts a new row
		if (pComp == null)
		{
			_current = new JPanel();
			_current.setLayout(new BoxLayout(_current, BoxLayout.X_AXIS));
			_panels.add(_current);
		}
		else
			_current.add(pComp);
	}

	@Override
	public float getLayoutAlignmentX(Container pTarget)
	{
		System.out.println("WL2: getLayoutAlignmentX " + pTarget);
		return 0;
	}

	@Override
	public float getLayoutAlignmentY(Container pTarget)
	{
		System.out.println("WL2: getLayoutAlignmentY " + pTarget);
		return 0;
	}

	@Override
	public void invalidateLayout(Container pTarget)
	{
		System.out.println("WL2: invalidateLayout " + pTarget);
		// The layout is replaced before the adds so that those add calls reach the new BoxLayout
		// instead of this object's addLayoutComponent, which would put the panels into the current
		// row.
		pTarget.setLayout(new BoxLayout(pTarget, BoxLayout.Y_AXIS));

		for (final JPanel p : _panels)
			pTarget.add(p);

	}

	@Override
	public Dimension maximumLayoutSize(Container pTarget)
	{
		System.out.println("WL2: maximumLayoutSize " + pTarget);
		return null;
	}

}
