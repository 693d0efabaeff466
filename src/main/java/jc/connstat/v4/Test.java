/*
 * Checks each host in a fixed list for reachability with a 500 ms timeout and prints the result,
 * then opens and closes one TCP connection to port 80 before passing a fixed protocol value to
 * SocketWrenchSession.
 */
package jc.connstat.v4;

import com.act365.net.SocketWrenchSession;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class Test {

	public static void main(String[] args) throws UnknownHostException, IOException {

		String hosts[] = new String[]{
				"localhost"
				, "192.168.0.1"
				, "google.com"
				, "74.125.141.94"
				, "hetzner.de"
				, "heise.de"
		};
		for (String host : hosts) {
			if (InetAddress.getByName(host).isReachable(500)){
				System.out.println(host+" is reachable...");
			} else {
				System.out.println(host+" is not reachable...");
			}
		}

		System.out.println("ping..");
		// If the connection fails, the constructor throws and main ends before "done" is printed.
		final Socket s = new Socket("google.de", 80);
		s.close();
		System.out.println("done");
		
		SocketWrenchSession.setProtocol(0xFF);
	}

}
