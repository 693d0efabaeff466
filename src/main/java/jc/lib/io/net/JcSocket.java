package jc.lib.io.net;

import java.io.IOException;
import java.net.Socket;

/**
 * Holds a socket; close() closes it and swallows the error.
 */
public class JcSocket {

	private final Socket mSocket;

	public JcSocket(final Socket pSocket) {
		this.mSocket = pSocket;
	}

	public void close() {
		try {
			// Errors on close are dropped, so close may be called again.
			this.mSocket.close();
		} catch (final IOException e) {}
	}
}
