package jc.lib.gui.layouts.lm2;

import java.awt.Component;

/**
 * Marker without size: JcFlowLayout starts a new row where it stands.
 */
public class ForceNewLineComponent extends Component {

	/**
	 * Fixed so serialized forms stay readable after the class changes.
	 */
	private static final long serialVersionUID = -3340938717913337003L;
}
