/*
 * Sends a 16-byte datagram in a loop, waits mWaitMs between sends, and reports each send or
 * failure to the owning SpeedStat3_Client. The constructor calls runInNewThread, so sending starts
 * with a 0 ms wait until setSpeed is called.
 */
package jc.speedstat.v3;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import jc.lib.thread.JcThread;
import jc.lib.thread.JcThread3;

public final class SenderT extends JcThread3
{
	private final SpeedStat3_Client   mClient;
	private final DatagramSocket      mSocket;
	private final DatagramPacket      mPacket;
	private       int                 mWaitMs;

	public SenderT( final DatagramSocket pSocket, final SpeedStat3_Client pClient )
	{
		super( "Client-Sender" );
		this.mSocket   = pSocket;
		this.mClient   = pClient;

		final int size = 16;
		final byte[] buf = new byte[ size ];
		this.mPacket = new DatagramPacket( buf, size );
		
		this.runInNewThread();
	}

	public void setSpeed(    final int pWaitMs )     { this.mWaitMs    = pWaitMs;    }
	
	@Override
	public void run()
	{
		while( !this.mStopRequested )
		{
			try
			{

				// The host is looked up again on every pass. A lookup or send failure goes to
				// sender_exception and skips the sleep, so the retry comes at once.
				this.mPacket.setAddress( InetAddress.getByName( "speedstat.example" ) );
				this.mSocket.send(       this.mPacket );
				this.mClient.sender_event_sent();
			
				JcThread.sleep( this.mWaitMs );
			}
			catch( final Exception e )
			{
				this.mClient.sender_exception( e );
			}
		}
	}
}
