/*
 * Window that binds UDP port 4017 and starts a "Pinger" thread. The thread sends a 64-byte
 * datagram to a fixed host, then blocks until some datagram arrives, over and over. The sender_
 * and receiver_ methods are empty callbacks for SenderT and ReceiverT.
 */
package jc.speedstat.v3;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

import jc.lib.gui.window.frame.JcSavingFrame;

public final class SpeedStat3_Client extends JcSavingFrame
{
	private static final long serialVersionUID = 8138110630722664856L;
	/**
	 * volatile, so the Pinger thread sees a stop set from the GUI thread without locking.
	 */
	private volatile boolean mStopRequested = false;
	private final DatagramPacket mPacket;
	private final DatagramSocket mSocket;
	
	public static void main(String[] args) throws SocketException
	{
		new SpeedStat3_Client();
	}
	public SpeedStat3_Client() throws SocketException
	{
		this.mSocket = new DatagramSocket( 4017 );
		
		final int length = 64;
		final byte[] buf = new byte[ length ];
		this.mPacket = new DatagramPacket( buf, length );
		
		final Thread t = new Thread( new Runnable() { public @Override void run()
			{
				running();
			}} );
		t.setName( "Pinger" );
		t.start();
	}
	public void stop() { this.mStopRequested = true; }

	public void sender_event_sent(){}
	public void sender_exception( Exception pE ){}
	public void receiver_event_received(){}
	public void receiver_timeout(){}
	public void receiver_exception( Exception pE ){}
	
	public @Override void dispose()
	{
		this.stop();
		// The stop flag is set first; closing the socket ends a blocked receive, so the ping loop
		// ends.
		super.dispose();
		this.mSocket.close();
	}
	
	protected void running()
	{
		// Errors are swallowed and the loop retries. The only way out is the stop flag, which is
		// checked after a blocked receive fails on the closed socket.
		while( !this.mStopRequested )
		{
			try
			{
				this.mPacket.setAddress( InetAddress.getByName( "speedstat.example" ) );
				this.mSocket.send(       this.mPacket );
				// Receiving into the same packet replaces its length and bytes, so the next send
				// repeats the reply it got.
				this.mSocket.receive(    this.mPacket );
			}
			catch( final Exception e ){}
		}
	}
}
