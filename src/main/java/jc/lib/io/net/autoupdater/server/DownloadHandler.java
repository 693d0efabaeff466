/*
 * Serves one file over one TCP connection. The constructor opens the file and starts a thread on a
 * server socket bound to a free port. run waits up to six seconds for a client, copies the file in
 * 200 KiB chunks, then closes the file, socket and server socket.
 */
package jc.lib.io.net.autoupdater.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import jc.lib.io.JcCloser;

public class DownloadHandler implements Runnable {

	private static final int MAX_ACCEPT_TIMEOUT_MS 	= 6000;
	static final int BUFFER_SIZE 					= 200 * 1024;

	/**
	 * Port 0 lets the system pick a free port. Field initializers run before the constructor body,
	 * so the socket exists before the file is opened.
	 */
	final ServerSocket 		mSs 	= new ServerSocket( 0 );
	final FileInputStream 	mFis;
	private Socket 			mSock;

	DownloadHandler(File pFileToTransmit) throws IOException {
		try {
			mFis = new FileInputStream(pFileToTransmit);
		} catch (final IOException e) {
			mSs.close(); // no download follows: the port is given back
			throw e;
		}
		System.out.println("Opened socket "+mSs.getLocalPort()+" for "+ pFileToTransmit + " with " + (pFileToTransmit.length()/1024) + " KB" );
		final Thread t = new Thread(this);
		t.setName("DownloadHandler for file " + pFileToTransmit + " on port " +  mSs.getLocalPort());
		t.start();
	}

	@Override
	public void run() {
		OutputStream sos = null;
		try {
			mSs.setSoTimeout(MAX_ACCEPT_TIMEOUT_MS);
			// When no client connects within MAX_ACCEPT_TIMEOUT_MS, accept throws
			// SocketTimeoutException, an IOException, and the finally block cleans up.
			mSock = mSs.accept();
			sos = mSock.getOutputStream();
			byte[] buffer = new byte[BUFFER_SIZE];
			long bytesTransferred = 0;
			while (true) {
				int bytesBuffered = mFis.read(buffer);
				if (bytesBuffered == -1) break;
				sos.write(buffer, 0, bytesBuffered);
				bytesTransferred += bytesBuffered;
			}
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			// closeAll skips nulls, so this also works when accept timed out and sos and mSock
			// were never set.
			JcCloser.closeAll(mFis, sos, mSock, mSs );
		}
	}

	public Integer getPort() {
		return mSs.getLocalPort();
	}
}
