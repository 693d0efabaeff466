/*
 * Checks the stream wrappers in this package tree, using listeners that record progress. The
 * counting streams report bytes against a set total. The split output stream writes to two
 * targets, and the split input factory hands out copies that all read the same source once
 * streaming starts. The object streams carry a declared size alongside the object, and the output
 * stream is also run against a device that fails to write and against the package's own demo.
 */
package jc.lib.io.stream.objprogress;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.lib.io.stream.counting.JcCountingInputStream;
import jc.lib.io.stream.counting.JcCountingOutputStream;
import jc.lib.io.stream.data.JcInputStreamS;
import jc.lib.io.stream.split.JcSplitInputStreamFactory;
import jc.lib.io.stream.split.JcSplitOutputStream;
import jc.lib.observer.IJcProgressListener;
import jc.test.Demo;

@Timeout(30)
class StreamTest {

	/**
	 * Keeps only the most recent progress values, so each check sees the final state.
	 */
	static class Last implements IJcProgressListener {
		double mDone, mTotal;

		@Override
		public void iJcProgress_progress(final double pDone, final double pTotal) {
			this.mDone = pDone;
			this.mTotal = pTotal;
		}

		@Override
		public void iJcProgress_exception(final Throwable pThrowable) {}

		@Override
		public void iJcProgress_complete(final double pTotal) {}
	}

	@Test
	void countingStreamsReportBytesAgainstTheTotal() throws Exception {
		final Last out = new Last();
		final JcCountingOutputStream cos = new JcCountingOutputStream(new ByteArrayOutputStream(), out);
		cos.setTotalSize(10);
		cos.write(1);
		cos.write(new byte[4]);
		cos.write(new byte[8], 2, 3);
		// The writes add 1 + 4 + 3 = 8 bytes; only the given range of the 8-byte array counts.
		assertEquals(8, out.mDone);
		assertEquals(10, out.mTotal);

		final Last in = new Last();
		final JcCountingInputStream cis = new JcCountingInputStream(new ByteArrayInputStream(new byte[6]), in);
		cis.setTotalSize(6);
		cis.read();
		cis.read(new byte[5]);
		// One single-byte read plus a five-byte read give 1 + 5 = 6.
		assertEquals(6, in.mDone);
	}

	@Test
	void splitStreamsCopyToEveryTarget() throws Exception {
		final ByteArrayOutputStream a = new ByteArrayOutputStream();
		final ByteArrayOutputStream b = new ByteArrayOutputStream();
		final JcSplitOutputStream split = new JcSplitOutputStream(a, new BufferedOutputStream(b));
		split.write("both".getBytes());
		split.close();
		assertEquals("both", a.toString());
		assertEquals("both", b.toString()); // flushed on close

		final JcSplitInputStreamFactory f = new JcSplitInputStreamFactory(new ByteArrayInputStream("copied twice".getBytes()));
		// Both copies are created before startStreaming, so each receives the full content.
		final InputStream c1 = f.createInputStreamCopy();
		final InputStream c2 = f.createInputStreamCopy();
		f.startStreaming();
		assertEquals("copied twice", new String(c1.readNBytes(12)));
		assertEquals("copied twice", new String(c2.readNBytes(12)));
		assertEquals(-1, c2.read()); // the source ended
		f.closeAll();
		// After closeAll, the copy that was not read to the end also reports end of stream.
		assertEquals(-1, c1.read());
		assertEquals("rest", JcInputStreamS.readAllToString(new ByteArrayInputStream("rest".getBytes())));
		// The reader joins both parts of a sequence stream, not just the first.
		assertEquals("in two", JcInputStreamS.readAllToString(new SequenceInputStream(new ByteArrayInputStream("in ".getBytes()), new ByteArrayInputStream("two".getBytes()))));
	}

	@Test
	void objectsRoundTripWithProgressToTheGivenSize() throws Exception {
		final Last written = new Last();
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		final JcObjectProgressOutputStream oos = new JcObjectProgressOutputStream(buf, written);
		final int[] data = new int[500];
		data[7] = 7;
		// The 2000 passed here is the total that listeners are given. Five hundred ints are 500 *
		// 4 = 2000 bytes before serialization overhead, so the bytes actually written exceed it.
		oos.writeObject(data, 2000);
		oos.close();
		assertEquals(2000, written.mTotal);
		assertTrue(written.mDone > 2000);

		final AtomicReference<Double> read = new AtomicReference<>();
		final JcObjectProgressInputStream ois = new JcObjectProgressInputStream(new ByteArrayInputStream(buf.toByteArray()), new Last() {
			@Override
			public void iJcProgress_progress(final double pDone, final double pTotal) {
				read.set(pTotal);
			}
		});
		assertArrayEquals(data, (int[]) ois.readObject());
		// The reader is not given the size, yet it reports 2000, so the value comes from the
		// stream itself.
		assertEquals(2000, read.get());
		ois.close();

		// Writes to /dev/full fail for lack of space. The buffer holds the small object, so the
		// failure shows only when it is flushed.
		final JcObjectProgressOutputStream full = new JcObjectProgressOutputStream(new BufferedOutputStream(new FileOutputStream("/dev/full")), new Last());
		full.writeObject("x", 1);
		assertThrows(IOException.class, full::close); // the final flush finds the disk full

		final String demo = Demo.printed(() -> jc.lib.io.stream.objprogress.Test.main(new String[0]));
		assertTrue(demo.contains("Written 73%") && demo.contains("Read 73%") && demo.contains("=:\tfalse\n"));
		// Splitting on the marker gives one more piece than the number of matches, so the marker
		// appears exactly twice.
		assertEquals(2, demo.split("eq:\ttrue").length - 1);
	}
}
