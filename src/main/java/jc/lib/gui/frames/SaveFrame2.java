/*
 * Loads its state through a JcSettings created from the given class when built; closing the window
 * calls dispose, which saves that state before the window is released.
 */
package jc.lib.gui.frames;

import javax.swing.JFrame;

import jc.lib.settings.JcSettings;

public class SaveFrame2 extends JFrame
{
	private static final long	serialVersionUID	= -7514987148197779826L;
	final JcSettings				_settings;

	public SaveFrame2(Class<?> pChild)
	{
		_settings = new JcSettings(pChild);
		_settings.load(this);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}

	@Override
	public void dispose()
	{
		_settings.save(this);
		super.dispose();
	}
}
