/*
 * Echo server for the TCP latency client. A background thread accepts one connection at a time on
 * the given port and writes each byte it receives straight back until the client closes. An I/O
 * error is logged, and the thread goes back to accepting.
 */
package jc.speedstat.v2;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class SpeedStatServer2T
{
	public static void main(String[] pArgs) throws IOException
	{
		new SpeedStatServer2T(5643);
	}

	private final ServerSocket mSock;
	private final Thread       mSenderThread;
	private       boolean      mMayRun;
	
	public SpeedStatServer2T( int pPort ) throws IOException
	{
		this.mSock = new ServerSocket( pPort );
		
		this.mSenderThread = new Thread( new Runnable()
		{
			@Override
			public void run()
			{
				SpeedStatServer2T.this.sender_run();
			}
		});
		this.mSenderThread.start();
	}
	
	protected void sender_run()
	{		
		this.mMayRun = true;
		System.out.println( "Server ready..." );
		
		
		while( this.mMayRun )
		{
			try
			{
				// try-with-resources closes each client socket once its echo loop ends.
				try( final Socket sock = this.mSock.accept() )
				{
					// echo every received byte back to the client, until it closes the connection
					while( this.mMayRun )
					{
						final int val = sock.getInputStream().read();
						if( val < 0 ) break;
						sock.getOutputStream().write( val );
					}
				}
			}
			catch( IOException e )
			{
				System.err.println(e.getLocalizedMessage() );
			}
		}
	}
	
}
