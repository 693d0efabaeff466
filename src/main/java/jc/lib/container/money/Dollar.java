/*
 * Inherits Euro's cent parsing and comma formatting unchanged; only the type differs.
 */
package jc.lib.container.money;

public class Dollar extends Euro {

	public Dollar(String pMoney) {
		super(pMoney);
	}
	
}
