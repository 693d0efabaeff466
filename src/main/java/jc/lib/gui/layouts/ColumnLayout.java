/*
 * Builds columns in a container: a horizontal Box holds vertical panels, components stack in the
 * newest panel, and each break appends a new column, optionally after a horizontal gap. Through
 * IJcLayout, wrapping means starting a new column, with pDistance as the gap width.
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

public class ColumnLayout implements IJcLayout
{

	private final Container		_window;
	private final Box			_box;
	private JPanel				_panel;

	public ColumnLayout(Container pWindow)
	{
		_window = pWindow;
		_box = new Box(BoxLayout.X_AXIS);
		if (_window instanceof RootPaneContainer)
			_window.setLayout(new BoxLayout(((RootPaneContainer)_window).getContentPane(), BoxLayout.X_AXIS));
		else
			_window.setLayout(new BoxLayout(_window, BoxLayout.X_AXIS));
		_window.add(_box);
		createPanel();
	}

	private void createPanel()
	{
		_panel = new JPanel();
		_panel.setLayout(new BoxLayout(_panel, BoxLayout.Y_AXIS));
		_box.add(_panel);
	}

	public void addColumn(JComponent pComponent)
	{
		_panel.add(pComponent);
		// The component closes the current column; the next add lands at the top of a fresh one,
		// with no spacer between them.
		createPanel();
	}

	public void newColumn()
	{
		_box.add(Box.createRigidArea(new Dimension(0, 0)));
		createPanel();
	}

	public void newColumn(int pWidth)
	{
		// For example newColumn(8) puts an 8-pixel-wide, zero-height strut between the finished
		// column and the new one.
		_box.add(Box.createRigidArea(new Dimension(pWidth, 0)));
		createPanel();
	}

	@Override
	public Component add(Component component)
	{
		return _panel.add(component);
	}

	@Override
	public Component addAndWrap(Component pComponent, int pDistance)
	{
		final Component ret = add(pComponent);
		newColumn(pDistance);
		return ret;
	}

	@Override
	public Component addAndWrap(Component pComponent)
	{
		return addAndWrap(pComponent, 0);
	}

	@Override
	public void newWrap(int pDistance)
	{
		newColumn(pDistance);
	}
}
