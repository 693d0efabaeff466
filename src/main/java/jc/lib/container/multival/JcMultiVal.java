/*
 * Object-typed JcMultiValG; only package code, such as JcMulitValMap, can construct one.
 */
package jc.lib.container.multival;

public class JcMultiVal extends JcMultiValG<Object>{

	JcMultiVal(Object pObject) {
		super(pObject);
	}
}
