/*
 * Checks two pieces of the io package: how the line reader splits text and reads whole files, and
 * how the closer treats a mix of closeable things. Each of the three line-ending styles is fed
 * from memory. The closer is given a stream, a null, a pipe channel, a socket and a socket wrapper
 * in one call, then an unsupported argument.
 */
package jc.lib.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.Pipe;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import jc.lib.io.net.JcSocket;

class IoTest {

	@Test
	void readerSplitsLinesAtCrLfAndCrLfAndReadsAll() throws Exception {
		final JcReader unix = new JcReader(new ByteArrayInputStream("a\nb\n".getBytes()));
		assertEquals("a", unix.readLine());
		assertEquals("b", unix.readLine());
		// Once the data is used up, readLine returns an empty string, not null.
		assertEquals("", unix.readLine());

		final JcReader dos = new JcReader(new ByteArrayInputStream("a\r\nb\r\nc".getBytes()));
		assertEquals("a", dos.readLine());
		assertEquals("b", dos.readLine());
		// A final line without a line break is still returned.
		assertEquals("c", dos.readLine());

		// A bare CR also ends a line.
		final JcReader mac = new JcReader(new ByteArrayInputStream("a\rb\r".getBytes()));
		assertEquals("a", mac.readLine());
		assertEquals("b", mac.readLine());

		final File f = File.createTempFile("jcreader", ".txt");
		new zWriter(f).writeAll("all of it\nat once");
		assertEquals("all of it\nat once", new JcReader(f).readAll());
	}

	/**
	 * A stream that only records whether close was called, so the test can see what the closer
	 * reached.
	 */
	static class Closing extends ByteArrayInputStream {
		boolean mClosed;

		Closing() {
			super(new byte[0]);
		}

		@Override
		public void close() {
			this.mClosed = true;
		}
	}

	@Test
	void closerClosesEveryKnownKindAndStopsAtAnUnknownOne() throws Exception {
		final Closing in = new Closing();
		final Pipe pipe = Pipe.open();
		try (ServerSocket ss = new ServerSocket(0)) {
			final Socket client = new Socket("localhost", ss.getLocalPort());
			final Socket served = ss.accept();
			// A null among the arguments is skipped without error. Both ends of the socket pair
			// are closed, one passed as is and one through the wrapper.
			JcCloser.closeAll(in, null, new ByteArrayOutputStream(), pipe.source(), client, new JcSocket(served));
			assertTrue(in.mClosed);
			assertTrue(!pipe.source().isOpen() && client.isClosed() && served.isClosed());
		}
		final Closing after = new Closing();
		// A String is not a supported kind. The call throws before the stream after it is closed,
		// as the next check shows.
		assertThrows(IllegalArgumentException.class, () -> JcCloser.closeAll("text", after));
		assertTrue(!after.mClosed);
		try (InputStream is = Files.newInputStream(File.createTempFile("closer", ".txt").toPath())) {
			// The try-with-resources block closes the file stream again after closeAll, so a
			// second close must not throw.
			JcCloser.closeAll(is);
		}
	}
}
