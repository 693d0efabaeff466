/*
 * Measures round-trip latency over one TCP connection. The constructor connects, then starts a
 * background thread that sends a single byte and waits for it to come back. On success the thread
 * prints the elapsed milliseconds and a running count, and marks a success on the info window. Any
 * I/O error, including a read timeout or a closed connection, is printed and marked as a failed
 * ping. The loop has no pause, so pings follow each other back to back.
 */
package jc.speedstat.v2;

import java.io.EOFException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class SpeedStatClient2T
{
	public static void main(String[] pArgs) throws UnknownHostException, IOException
	{
		new SpeedStatClient2T( "speedstat.example", 5643, 5647 );
	}
	private final Socket              mSock;
	private final Thread              mSenderThread;
	private       boolean             mMayRun;
	private final String              mHost;
	private final int                 mPort;
	private final int                 mLocalPort;
	private final InetSocketAddress   mSocketAddress;
	private final SpeedInfoWindow2    mInfoWindow;
	
	private       long                mSuccesses = 0;
		
	public SpeedStatClient2T(String pHost, int pPort, int pLocalPort) throws UnknownHostException, IOException
	{	
		this.mHost       = pHost;
		this.mPort       = pPort;
		this.mLocalPort  = pLocalPort;
		
		this.mSocketAddress = new InetSocketAddress( this.mHost, this.mPort );
		// The connection is made right away, so an unreachable host makes the constructor throw
		// before the window or thread exist.
		this.mSock          = new Socket( this.mHost, this.mPort );
		this.mInfoWindow    = new SpeedInfoWindow2();
		
		this.mSenderThread = new Thread( new Runnable()
		{
			@Override
			public void run()
			{
				SpeedStatClient2T.this.sender_run();
			}
		});
		this.mSenderThread.start();
	}
	public void run()
	{

	}

	protected void sender_run()
	{
		this.mMayRun = true;
		
		final int     bufSize = 32;
		final byte[]  buf     =  new byte[ bufSize ];
		
		while( this.mMayRun )
		{
			final DatagramPacket packet = new DatagramPacket( buf, bufSize );
			packet.setSocketAddress( this.mSocketAddress );
			try
			{
				final long t     =System.currentTimeMillis();
				// The 2000 ms limit bounds the blocking read below, so a lost echo ends as an
				// IOException and counts as a failure instead of hanging the loop.
				this.mSock.setSoTimeout( 2000 );
				this.mSock.getOutputStream().write( 0x07 );
				
				// wait for the echo; a closed connection counts as a failed ping
				if( this.mSock.getInputStream().read() < 0 ) throw new EOFException( "Connection closed" );
				
				final long t2 = System.currentTimeMillis();
			
				// The count only grows on a completed echo; failures do not reset it.
				this.mSuccesses++;
				System.out.println( (t2-t)+"\t"+this.mSuccesses );
				this.mInfoWindow.pingSuccess();
			}
			catch( IOException e )
			{
				System.err.println(e.getLocalizedMessage() );
				this.mInfoWindow.pingFail();
			}
		}
	}
}
