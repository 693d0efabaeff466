/*
 * Runs three console checks in a fixed order: typed array creation through reflection, traversal
 * of a JcLinkedList in several directions and styles, and nested iteration plus typed toArray on a
 * JcQueue. Each check builds its own data, so no state is shared between them.
 */
package jc.lib.collection;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class Test {

	
	public static void main(String[] args) {
		testToArray();
		testLinkedList();
		testQueue();
		
		System.out.println("\n\n * * * Test End * * * ");
		
	}

	private static void testToArray() {
		final String[] tmp = new String[20];
		System.out.println("tmp class is "+tmp.getClass());
		
		StringBuilder[] tmp2 = new StringBuilder[20];
		// Array.newInstance with the component type StringBuilder creates an array whose runtime
		// type is StringBuilder[] with 10 slots, so the cast succeeds; a plain Object[] would
		// throw ClassCastException here.
		StringBuilder[] arr = (StringBuilder[]) Array.newInstance(tmp2.getClass().getComponentType(), 10);
		
		arr[0] = new StringBuilder();
		System.out.println("arr = "+arr.getClass());
		
		System.out.println("OK :-)");
	}
	private static void testLinkedList() {
		JcLinkedList<String> list = null;
		list = new JcLinkedList<String>();

		final int count = 5;
		// Fills the list with "0" to "4", so every traversal below should print those five values
		// in one order or the other.
		for (int c = 0; c < count; c++) {
			list.add("" + c);
		}
		System.out.print("\nForward:\t\t");
		for (final String s : list) {
			System.out.print(s + " ");
		}
		System.out.print("\nIterator Forward:\t\t");
		ListIterator<String> iter = list.listIterator();
		while (iter.hasNext()) {
			System.out.print(iter.next() + " ");
		}
		System.out.print("\nIterator Backward:\t\t");
		// Starting the iterator at index size() puts its cursor after the last element, so
		// hasPrevious/previous walk the list from "4" back to "0".
		ListIterator<String> iterb = list.listIterator(list.size());
		while (iterb.hasPrevious()) {
			System.out.print(iterb.previous() + " ");
		}
		System.out.print("\nIndexed Forward:\t\t");
		for (int c = 0; c < list.size(); c++) {
			System.out.print(list.get(c) + " ");
		}
		System.out.print("\nIndexed Backward:\t\t");
		for (int c = list.size() - 1; c >= 0; c--) {
			System.out.print(list.get(c) + " ");
		}
		System.out.print("\nSublist:\t\t");
		// Under the List contract, fromIndex is inclusive and toIndex is exclusive, so (2, 4)
		// should give "2 3".
		List<String> subList = list.subList(2, 4);
		for (final String s : subList) {
			System.out.print(s + " ");
		}

	}
	private static void testQueue() {
		JcQueue<String> list = new JcQueue<String>();
		final int count = 5;
		for (int c = 0; c < count; c++) {
			list.addItem("" + c);
		}

		System.out.println("\nIterator Chaining:");
		// The cast in the inner loop needs list.iterator() to return a JcQueueIterator at runtime,
		// or it throws ClassCastException.
		for (Iterator<String> outer = list.iterator(); outer.hasNext();) {
			String o = outer.next();
			// inner iterator continues from the outer iterator's current position
			for (Iterator<String> inner = new JcQueueIterator<String>((JcQueueIterator<String>) outer); inner.hasNext();) {
				String i = inner.next();
				System.out.println("\t" + o + "<->" + i);
			}

		}
		// The same call is assigned to a String[] and to an Object[], so the two println lines
		// show the runtime array class each one gets.
		String[] arr = list.toArray(String.class);
		Object[] arr2 = list.toArray(String.class);

		System.out.println("arr = "+arr.getClass());
		System.out.println("arr2 = "+arr2.getClass());

	}
	
}
