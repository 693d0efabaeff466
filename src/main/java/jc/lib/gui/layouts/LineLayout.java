/*
 * Builds rows in a container: a vertical Box holds horizontal panels, components fill the newest
 * panel, and a break appends a new panel below, optionally after a vertical gap. Through
 * IJcLayout, wrapping is a line break with pDistance as the gap height, so addAndWrap closes the
 * row after its component.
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

public class LineLayout implements IJcLayout
{

	private final Container		mWindow;
	private final Box			_box;
	private JPanel				_panel;

	public LineLayout(Container pWindow)
	{
		mWindow = pWindow;
		_box = new Box(BoxLayout.Y_AXIS);
		if (mWindow instanceof RootPaneContainer)
			mWindow.setLayout(new BoxLayout(((RootPaneContainer) mWindow).getContentPane(), BoxLayout.Y_AXIS));
		else
			mWindow.setLayout(new BoxLayout(mWindow, BoxLayout.Y_AXIS));
		mWindow.add(_box);
		// Opens the first row, so add has a panel before any break.
		createPanel();
	}

	private void createPanel()
	{
		_panel = new JPanel();
		_panel.setLayout(new BoxLayout(_panel, BoxLayout.X_AXIS));
		_box.add(_panel);
	}

	public void addLine(JComponent pComponent)
	{
		_panel.add(pComponent);
		createPanel();
	}

	public void newLine()
	{
		// A zero-size strut means the new row follows with no gap; newLine(6) would leave 6 pixels
		// instead.
		_box.add(Box.createRigidArea(new Dimension(0, 0)));
		createPanel();
	}

	public void newLine(int _Height)
	{
		_box.add(Box.createRigidArea(new Dimension(0, _Height)));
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
		newWrap(pDistance);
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
		newLine(pDistance);
	}
}
