/*
 * Builds rows in a container: a vertical Box holds one horizontal panel per row, components go
 * into the newest panel, and each line break appends a fresh panel below it, optionally after a
 * vertical gap.
 */
package jc.lib.gui.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

public class BoxingLayout
{

	private final Container		_window;
	private final Box			_box;
	private JPanel				_panel;

	void newVBox()
	{
		
	}

	void newHBox()
	{
		
	}
	
	/**
	 * can't handle y && x at the same time yet.<br>
	 * you can nest it though.
	 */
	@Deprecated
	public BoxingLayout(Container pWindow)
	{
		_window = pWindow;
		_box = new Box(BoxLayout.Y_AXIS);
		// Root-pane windows pass layout and add calls on to their content pane, so the BoxLayout
		// must target that pane rather than the window.
		if (_window instanceof RootPaneContainer)
			_window.setLayout(new BoxLayout(((RootPaneContainer)_window).getContentPane(), BoxLayout.Y_AXIS));
		else
			_window.setLayout(new BoxLayout(_window, BoxLayout.Y_AXIS));
		_window.add(_box);
		// Opens the first row so add always has a panel to fill.
		createPanel();
	}

	private void createPanel()
	{
		_panel = new JPanel();
		_panel.setLayout(new BoxLayout(_panel, BoxLayout.X_AXIS));
		_box.add(_panel);
	}

	public void add(Component component)
	{
		_panel.add(component);
	}

	public void addLine(JComponent pComponent)
	{
		_panel.add(pComponent);
		createPanel();
	}

	public void newLine()
	{
		_box.add(Box.createRigidArea(new Dimension(0, 0)));
		createPanel();
	}

	public void newLine(int _Height)
	{
		_box.add(Box.createRigidArea(new Dimension(0, _Height)));
		createPanel();
	}
}
