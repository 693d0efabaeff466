package jc.lib.collection;

import java.util.LinkedList;

/**
 * Doubly linked list with indexed access, list iterators in both directions and sub lists.
 */
public class JcLinkedList<T> extends LinkedList<T> {

	/**
	 * Fixed so serialized lists stay readable after the class changes.
	 */
	private static final long serialVersionUID = 2917303155123052841L;
}
