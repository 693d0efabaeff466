/*
 * Starts the auto-update server on a free port and queries it over RMI as a client would. The test
 * writes a file into a repo folder with its version info, plus a file outside that folder that a
 * relative path could reach. It then checks the version, size, MD5 hash, application record and a
 * one-time download port. It also checks the null answers for names that are missing or escape the
 * folder, and that clearing the cached hashes picks up a new version.
 */
package jc.lib.io.net.autoupdater.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.security.MessageDigest;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.lib.io.net.autoupdater.shared.IAutoUpdaterFullProtocol;

@Timeout(60)
class AutoUpdaterServerTest {

	@Test
	void servesVersionSizeHashAndTheFileAndNothingOutsideTheRepo() throws Exception {
		final byte[] content = new byte[300_000];
		// The bytes follow a pattern, so a download that returned zeros or shuffled data would
		// fail the comparison.
		for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 31);
		new File("repo").mkdirs();
		Files.write(new File("repo/tool.jar").toPath(), content);
		Files.writeString(new File("repo/tool.jar.info").toPath(), "version=3\n");
		// These files lie outside repo, where a name like "../secret" would point.
		Files.writeString(new File("secret.info").toPath(), "version=1\n");
		Files.writeString(new File("secret").toPath(), "x");

		final int port;
		// The port is found by binding port 0 and is released at once, so the server can bind to
		// it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		AutoUpdaterServer.main(new String[] { "" + port });
		final IAutoUpdaterFullProtocol server = (IAutoUpdaterFullProtocol) LocateRegistry.getRegistry("localhost", port).lookup("Auto Update Server");

		assertEquals(3, server.getNewestVersion("tool.jar"));
		assertEquals(content.length, server.getFileSize("tool.jar"));
		// The hash is the MD5 digest of the content written as lowercase hex.
		assertEquals(HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(content)), server.getMD5Hash("tool.jar"));
		assertEquals("tool.jar", server.getApplication("tool.jar").mName);
		final int download = server.getPortForDownload("tool.jar");
		try (Socket s = new Socket("localhost", download)) {
			assertArrayEquals(content, s.getInputStream().readAllBytes());
		}
		Thread.sleep(500);
		// After one download the port stops accepting connections. The half-second pause gives the
		// server time to close it.
		assertThrows(ConnectException.class, () -> new Socket("localhost", download).close());

		assertNull(server.getNewestVersion("missing.jar"));
		assertNull(server.getPortForDownload("missing.jar"));
		// A name that climbs out of the repo folder gets null, as a missing name does.
		assertNull(server.getMD5Hash("../secret"));
		assertNull(server.getApplication("../secret"));

		Files.writeString(new File("repo/tool.jar.info").toPath(), "version=4\n");
		// The changed version is seen only after the cached data is cleared.
		server.cleanHashes();
		assertEquals(4, server.getNewestVersion("tool.jar"));
	}
}
