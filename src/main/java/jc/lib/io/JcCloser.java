/*
 * Closes I/O resources in bulk and swallows each IOException, so one failed close does not stop
 * the rest. The typed methods close every argument in order. closeAll checks each object's runtime
 * type and passes it to the matching typed method.
 */
package jc.lib.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.Channel;

import jc.lib.io.net.JcSocket;

public class JcCloser {

	public static void closeChannels(Channel ...pChannels) {
		for(Channel c : pChannels) {
			try {
				c.close();				
			} catch (IOException e) { }
		}		
	}
	public static void closeInStreams(InputStream ...pInStreams) {
		for(InputStream c : pInStreams) {
			try {
				c.close();				
			} catch (IOException e) { }
		}
	}
	public static void closeOutStreams(OutputStream ...pOutStreams) {
		for(OutputStream c : pOutStreams) {
			try {
				if(c != null)
					c.close();				
			} catch (IOException e) { }
		}
	}
	public static void closeSockets(Socket ...pSockets) {
		for(Socket c : pSockets) {
			// Each of the three closes has its own try, so a failure on the input or output stream
			// still lets the socket itself be closed.
			try { c.getInputStream().close();	} catch (IOException e) { }
			try { c.getOutputStream().close();	} catch (IOException e) { }
			try { c.close();					} catch (IOException e) { }
		}
	}

	/**
	 * A private overload for server sockets, reached only through closeAll.
	 */
	private static void closeSockets(ServerSocket ...pSockets) {
		for(ServerSocket c : pSockets) {
			try { c.close();					} catch (IOException e) { }
		}
	}
	public static void closeAll(final Object ...pStreams) {
		for(final Object c : pStreams) {
			if ( c != null) {
				     // The first matching type wins. Null entries are skipped. An object of any
				     // other type throws, which leaves all later arguments unclosed.
				     if(c instanceof InputStream) closeInStreams((InputStream)c);
				else if(c instanceof OutputStream	) closeOutStreams((OutputStream)c);
				else if(c instanceof Socket			) closeSockets((Socket)c);
				else if(c instanceof ServerSocket	) closeSockets((ServerSocket)c);
				else if(c instanceof Channel		) closeChannels((Channel)c);			
				else if(c instanceof JcSocket		) ((JcSocket)c).close();
				else throw new IllegalArgumentException("Object "+c+" unknown!");					
			}
		}
	}
}
