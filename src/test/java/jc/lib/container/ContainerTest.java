/*
 * Exercises the container classes: money parsing, printing and arithmetic; a map whose values
 * convert to numbers with defaults; pair equality; a property bag locked to known keys; and an int
 * channel that stores samples in frames.
 */
package jc.lib.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.container.money.Dollar;
import jc.lib.container.money.Euro;
import jc.lib.container.multival.JcMulitValMap;
import jc.lib.container.pair.IntPair;
import jc.lib.container.pair.Pair;
import jc.lib.container.pair.PairMap;
import jc.lib.container.propbag.JcLockablePropBag;
import jc.lib.container.unichan.tint.IntUniChan;
import jc.lib.container.unichan.tint.TestIntChan;
import jc.test.Demo;

class ContainerTest {

	@Test
	void moneyParsesPrintsAddsAndRefusesBadText() throws Exception {
		// Euro text uses a comma for cents, and "7" means 700 cents.
		assertEquals("-3,25", new Euro("-3,25").toString());
		assertEquals(700, new Euro("7").getCents());
		assertEquals("1,00", new Euro("1.--").toString());
		assertEquals("0,05", new Euro(5).toString());
		// Dollar reads a point but prints with a comma, just like Euro.
		assertEquals("-0,05", new Dollar("-0.05").toString());
		final Euro e = new Euro("2,50");
		e.add(new Euro("1,75"));
		assertEquals("4,25", e.toString());
		// The dollar amount is taken off as cents with no conversion: 425 - 500 = -75, shown as
		// -0,75.
		e.subst(new Dollar("5"));
		assertEquals("-0,75", e.toString());
		// A single cents digit such as "3,2" is refused, as is text with no number.
		assertThrows(NumberFormatException.class, () -> new Euro("3,2"));
		assertThrows(NumberFormatException.class, () -> new Euro("abc"));
		assertEquals("Success!\n", Demo.printed(() -> Euro.main(new String[0])));
	}

	@Test
	void multiValuesConvertWithDefaultsAndIterateByKey() {
		final JcMulitValMap m = new JcMulitValMap();
		m.put("n", 42);
		m.put("t", "text");
		m.put("f", "2.5");
		assertEquals(42, m.get("n").intV());
		assertEquals(42L, m.get("n").longR());
		assertEquals(7, m.get("t").intV(7));
		assertEquals(2.5, m.get("f").doubleV());
		// "2.5" converts to double but not to int, so intV(-1) gives the default and intV()
		// without a default throws.
		assertEquals(-1, m.get("f").intV(-1));
		assertThrows(NumberFormatException.class, () -> m.get("t").intV());
		final LinkedList<String> keys = new LinkedList<>();
		// Iterating the map yields its keys, in no fixed order, hence the sort.
		for (final String k : m) keys.add(k);
		keys.sort(null);
		assertEquals(List.of("f", "n", "t"), keys);
	}

	@Test
	void pairsAndALockedBagThatRefusesUnknownKeys() {
		assertEquals(new IntPair(1, 2), new IntPair(1, 2));
		assertTrue(new HashSet<>(List.of(new Pair<>(1, "a"))).contains(new Pair<>(1, "a")));
		final PairMap<String, Integer> pm = new PairMap<>();
		pm.put("a", 1);
		assertEquals(List.of(1), pm.getAllValues());

		final JcLockablePropBag<String, Integer> bag = new JcLockablePropBag<>(List.of("x"));
		bag.put("x", 1);
		// While locked, put and get both throw for keys outside the list given at construction.
		assertThrows(IllegalAccessError.class, () -> bag.put("y", 2));
		assertThrows(IllegalAccessError.class, () -> bag.get("y"));
		bag.unlock();
		bag.put("y", 2);
		// After unlock an unknown key reads as null instead of throwing.
		assertNull(bag.get("z"));
	}

	@Test
	void intChannelKeepsSamplesAcrossFrames() throws Exception {
		final IntUniChan chan = new IntUniChan(10);
		// Writes value c*3 at positions 0 to 34 into a channel built with 10, then 5 at position
		// 1000.
		for (int c = 0; c < 35; c++) chan.write(c, c * 3);
		chan.write(1000, 5);
		// Earlier samples stay readable after later writes: position 34 holds 34*3 = 102, position
		// 9 holds 27.
		assertEquals(102, chan.read(34));
		assertEquals(27, chan.read(9));
		assertEquals(30, chan.read());
		assertEquals(5, chan.read(1000));
		// Position 35 lies in the frame that starts at 30.
		assertEquals(30, chan.getReadFrame(35).getFrom());
		assertTrue(Demo.printed(() -> TestIntChan.main(new String[0])).contains("Reading 34: 102\n"));
	}
}
