/*
 * Starts the program: constructing the frame restores its saved layout and shows it.
 */
package jc.connstat;

public class ConnStat extends ConnStatGUI {
	private static final long serialVersionUID = 7213833458923908894L;

	public static void main(String[] args) {
		new ConnStat();
	}
}
