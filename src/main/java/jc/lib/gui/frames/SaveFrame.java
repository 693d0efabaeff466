/*
 * A JFrame that loads its state through a JcSettings built from the given class and saves it again
 * in dispose, which closing the window triggers.
 */
package jc.lib.gui.frames;

import javax.swing.JFrame;

import jc.lib.settings.JcSettings;

public class SaveFrame extends JFrame
{
	private static final long	serialVersionUID	= -7514987148197779826L;
	final JcSettings				_settings;

	public SaveFrame(Class<?> pChild)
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
