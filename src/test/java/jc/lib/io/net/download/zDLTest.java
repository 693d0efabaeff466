/*
 * Checks the downloader against a minimal HTTP server started for each request. The serveOnce
 * helper serves one connection on a background thread and then closes, so every zDL needs its own
 * URL from a new serveOnce call. The cases cover a text download, a file download with progress
 * reports, a query string kept in the request, and a non-200 status.
 */
package jc.lib.io.net.download;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.lib.thread.JcThread;

@Timeout(30)
class zDLTest {

	/** Answers one GET with pStatus and pBody (null: the request line), then closes; returns the URL to ask. */
	static String serveOnce(final String pStatus, final String pBody) throws Exception {
		final ServerSocket ss = new ServerSocket(0);
		JcThread.start(() -> {
			try (ss; Socket s = ss.accept()) {
				final InputStream in = s.getInputStream();
				final StringBuilder request = new StringBuilder();
				int last = 0;
				// Reads the request headers up to the blank line. Each CR is appended but not
				// recorded in last, so CRLF CRLF counts as two newlines in a row.
				for (int c; (c = in.read()) != -1;) {
					if (c == '\n' && last == '\n') break;
					if (c != '\r') last = c;
					request.append((char) c);
				}
				// With a null body the first request line is sent back, letting the client see
				// what it asked for.
				final String body = pBody != null ? pBody : request.toString().split("\n")[0];
				final OutputStream out = s.getOutputStream();
				out.write(("HTTP/1.0 " + pStatus + "\r\nContent-Length: " + body.length() + "\r\n\r\n" + body).getBytes());
			} catch (final Exception e) {}
		}, "http");
		return "http://localhost:" + ss.getLocalPort() + "/file.txt";
	}

	@Test
	void downloadsTextAndFilesWithProgressAndRefusesOtherAnswers() throws Exception {
		// The CRLF line breaks come back as "\n", and the last line gets a "\n" even though the
		// body had none.
		assertEquals("line one\nline two\n", new zDL(serveOnce("200 OK", "line one\r\nline two")).download());

		final String body = "x".repeat(5000);
		final zDL dl = new zDL(serveOnce("200 OK", body));
		final AtomicLong done = new AtomicLong();
		final AtomicLong total = new AtomicLong();
		dl.addObserver((caller, d, t) -> {
			done.set(d);
			total.set(t);
		});
		final File target = File.createTempFile("zdl", ".txt");
		dl.downloadToFile(target);
		assertEquals(body, Files.readString(target.toPath()));
		// The final report has both the done count and the total equal to the 5000 bytes announced
		// in Content-Length.
		assertEquals(body.length(), done.get());
		assertEquals(body.length(), total.get());

		assertEquals("GET /file.txt?a=1 HTTP/1.0\n", new zDL(serveOnce("200 OK", null) + "?a=1").download()); // with its query

		// A 404 answer surfaces as FileNotFoundException rather than returning the body "gone".
		assertThrows(FileNotFoundException.class, () -> new zDL(serveOnce("404 Not Found", "gone")).download());
	}
}
