/*
 * Logs every component, focus, hierarchy, ancestor, container and property event the panel gets
 * about itself by printing a "MyPanel:" line with the event's text to standard output. The
 * constructor registers the panel as its own listener for all eight listener interfaces it
 * implements. The callbacks keep no state.
 */
package jc.lib.gui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;

import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Package-private, so only classes in jc.lib.gui can create it.
 */
class DefPanel extends JPanel implements ComponentListener,FocusListener,HierarchyListener,
AncestorListener,ContainerListener,PropertyChangeListener,HierarchyBoundsListener,
VetoableChangeListener {

	@Override
	public void componentHidden(final ComponentEvent pEvent) {
		System.out.println("MyPanel: componentHidden " + pEvent);


	}

	@Override
	public void componentMoved(final ComponentEvent pEvent) {
		System.out.println("MyPanel: componentMoved " + pEvent);

	}

	@Override
	public void componentResized(final ComponentEvent pEvent) {
		System.out.println("MyPanel: componentResized " + pEvent);

	}

	@Override
	public void componentShown(final ComponentEvent pEvent) {
		System.out.println("MyPanel: componentShown " + pEvent);

	}

	@Override
	public void focusGained(final FocusEvent pEvent) {
		System.out.println("MyPanel: focusGained " + pEvent);


	}

	@Override
	public void focusLost(final FocusEvent pEvent) {
		System.out.println("MyPanel: focusLost " + pEvent);

	}

	@Override
	public void hierarchyChanged(final HierarchyEvent pEvent) {
		System.out.println("MyPanel: hierarchyChanged " + pEvent);

	}




	@Override
	public void ancestorAdded(final AncestorEvent pEvent) {
		System.out.println("MyPanel: ancestorAdded " + pEvent);

	}

	@Override
	public void ancestorMoved(final AncestorEvent pEvent) {
		System.out.println("MyPanel: ancestorMoved " + pEvent);

	}

	@Override
	public void ancestorRemoved(final AncestorEvent pEvent) {
		System.out.println("MyPanel: ancestorRemoved " + pEvent);

	}



	@Override
	public void componentAdded(final ContainerEvent pEvent) {
		System.out.println("MyPanel: componentAdded " + pEvent);

	}

	@Override
	public void componentRemoved(final ContainerEvent pEvent) {
		System.out.println("MyPanel: componentRemoved " + pEvent);

	}



	/**
	 * Receives every bound property change, since the constructor adds this listener without a
	 * property name.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent pEvent) {
		System.out.println("MyPanel: propertyChange " + pEvent);

	}



	private static final long	serialVersionUID	= 1605729395329262230L;

	/**
	 * These calls run after the JPanel constructor has finished, so property changes made while
	 * JPanel builds itself are not printed.
	 */
	public DefPanel() {
		addAncestorListener(this);
		addComponentListener(this);
		addContainerListener(this);
		addFocusListener(this);
		addHierarchyBoundsListener(this);
		addHierarchyListener(this);
		addPropertyChangeListener(this);
		addVetoableChangeListener(this);
	}

	/**
	 * This overload comes from HierarchyBoundsListener, and the one taking an AncestorEvent comes
	 * from AncestorListener. Both print "ancestorMoved", so only the event text shows which one
	 * fired.
	 */
	@Override
	public void ancestorMoved(final HierarchyEvent pEvent) {
		System.out.println("MyPanel: ancestorMoved " + pEvent);

	}

	@Override
	public void ancestorResized(final HierarchyEvent pEvent) {
		System.out.println("MyPanel: ancestorResized " + pEvent);

	}



	/**
	 * Returns without throwing PropertyVetoException, so no constrained property change is ever
	 * refused; it only logs.
	 */
	@Override
	public void vetoableChange(final PropertyChangeEvent pEvent) {
		System.out.println("MyPanel: vetoableChange " + pEvent);

	}
}//end class
