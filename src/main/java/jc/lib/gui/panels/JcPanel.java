package jc.lib.gui.panels;

import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * A panel with a titled border (none for a null title) and a choice of layout.
 */
public class JcPanel extends JPanel {

	private static final long serialVersionUID = 2474003367591522155L;

	public enum Elayout {
		/** No layout manager: the panel's code places the components. */
		NULL
	}

	public JcPanel(final String pTitle) {
		// A null title means no border; an empty title still gives a titled border.
		if (pTitle != null) setBorder(new TitledBorder(pTitle));
	}

	public JcPanel(final String pTitle, final Elayout pLayout) {
		this(pTitle);
		// A null pLayout keeps JPanel's default layout.
		if (pLayout == Elayout.NULL) setLayout(null);
	}

	/** Subclasses that follow their size put their placing here. */
	protected void jcPanel_Resized() {}

	/** Validates the window that holds this panel, if any. */
	public void validateWindow() {
		// Null while the panel is not in a window, and then nothing is validated.
		final Window w = SwingUtilities.getWindowAncestor(this);
		if (w != null) w.validate();
	}
}
