/*
 * Covers JcQueue iteration and typed arrays, and the events JcLinkedBlockingList sends to its
 * listeners. It also checks what its two clones keep, JcMultiMap grouping and what the package
 * demos print, captured by Demo.printed.
 */
package jc.lib.collection;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.collection.queue.JcLinkedBlockingList;
import jc.lib.container.JcMultiMap;
import jc.test.Demo;

class CollectionTest {

	@Test
	void queueKeepsOrderChainsIteratorsAndGivesTypedArrays() {
		final JcQueue<String> q = new JcQueue<>();
		for (int c = 0; c < 4; c++) q.addItem("" + c);
		assertEquals(4, q.getItemCount());

		final StringBuilder pairs = new StringBuilder();
		for (final Iterator<String> outer = q.iterator(); outer.hasNext();) {
			final String o = outer.next();
			// Copying the outer iterator starts after its current item, so each pair comes once: 0
			// pairs with 1, 2, 3, then 1 with 2, 3, then 2 with 3.
			for (final Iterator<String> inner = new JcQueueIterator<>((JcQueueIterator<String>) outer); inner.hasNext();) {
				pairs.append(o).append(inner.next()).append(' ');
			}
		}
		assertEquals("01 02 03 12 13 23 ", pairs.toString());
		// Passing the class gives a real String[] rather than Object[]; an empty queue gives
		// length 0.
		final String[] arr = q.toArray(String.class);
		assertEquals(String[].class, arr.getClass());
		assertArrayEquals(new String[] { "0", "1", "2", "3" }, arr);
		assertEquals(0, new JcQueue<String>().toArray(String.class).length);
	}

	static class Log implements AJcCollection.IJcCollectionListener<String> {
		final LinkedList<String> mEvents = new LinkedList<>();

		@Override
		public void iJcCollection_added(final AJcCollection<String> pCollection, final String pItem) {
			this.mEvents.add("+" + pItem);
		}

		@Override
		public void iJcCollection_removed(final AJcCollection<String> pCollection, final String pItem) {
			this.mEvents.add("-" + pItem);
		}
	}

	@Test
	void blockingListQueueOpsTellTheListeners() {
		final JcLinkedBlockingList<String> l = new JcLinkedBlockingList<>();
		final Log log = new Log();
		// The listener goes straight into mListenerList, so every later operation is reported to
		// it.
		l.mListenerList.addItem(log);
		l.add("a");
		l.offer("b");
		l.addAll(List.of("c", "d"));
		assertEquals("c", l.get(2));
		assertEquals("a", l.poll());
		assertEquals("b", l.remove());
		assertTrue(l.remove("d"));
		assertFalse(l.remove("x"));
		l.clear();
		assertNull(l.remove());
		// addAll and clear each report a single event with a null item; removing an absent "x" and
		// removing from the empty list report nothing.
		assertEquals(List.of("+a", "+b", "+null", "-a", "-b", "-d", "-null"), log.mEvents);

		l.add("e");
		// cloneFull keeps the listeners, cloneData only the items: adding to the first is
		// reported, adding to the second is not, and the second holds e then g.
		final JcLinkedBlockingList<String> full = l.cloneFull();
		final JcLinkedBlockingList<String> data = l.cloneData();
		log.mEvents.clear();
		full.add("f");
		data.add("g");
		assertEquals(List.of("+f"), log.mEvents);
		assertEquals(List.of("e", "g"), new LinkedList<>(data));
	}

	@Test
	void multiMapQueuesValuesByKey() {
		final JcMultiMap<String, Integer> m = new JcMultiMap<>();
		m.put("a", 1);
		m.put("a", 2);
		m.put("b", 3);
		// Two values under "a" stay apart rather than one replacing the other; a missing key gives
		// null, not an empty list.
		assertEquals(2, m.getValues("a").getItemCount());
		assertEquals(3, m.getAllValues().getItemCount());
		assertTrue(m.containsValue(3));
		assertNull(m.getValues("c"));
	}

	@Test
	void demosPrintWhatTheirCodeSays() throws Exception {
		final String test = Demo.printed(() -> jc.lib.collection.Test.main(new String[0]));
		// The demo output must show the reverse walk, a sublist and the pairs built with copied
		// iterators.
		assertTrue(test.contains("Iterator Backward:\t\t4 3 2 1 0"));
		assertTrue(test.contains("Sublist:\t\t2 3"));
		assertTrue(test.contains("\t0<->1\n\t0<->2\n\t0<->3\n\t0<->4\n\t1<->2"));
		assertTrue(test.contains("arr2 = class [Ljava.lang.String;"));
		assertEquals("0: a\n1: b\n2: c\n3: d\n4: e\n", Demo.printed(() -> JcLinkedBlockingList.main(new String[0])));
	}
}
