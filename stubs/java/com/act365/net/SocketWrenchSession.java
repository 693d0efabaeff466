/*
 * Stand-in for the SocketWrench library class of the same name, which no package registry serves
 * here. It holds only the member that connstat v4 Test calls: the protocol number of the session.
 */
package com.act365.net;

public class SocketWrenchSession {

	private static int sProtocol;

	public static void setProtocol(final int pProtocol) {
		sProtocol = pProtocol;
	}

}
