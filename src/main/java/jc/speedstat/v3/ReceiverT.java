package jc.speedstat.v3;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import jc.lib.thread.JcThread3;

/**
 * Receives replies on the shared datagram socket and uses a companion thread to report
 * receiver_timeout when no reply arrives within mTimeoutMs.
 */
public final class ReceiverT extends JcThread3
{
	private final SpeedStat3_Client   mClient;
	private final DatagramSocket      mSocket;
	private final DatagramPacket      mPacket;
	private       int                 mWaitMs;
	private       int                 mTimeoutMs;
	private final Thread              mTimeoutThread;
	// Countdowns started, taken by the timeout thread, and answered; guarded by mTimeoutThread, so
	// a notify or interrupt that comes while the timeout thread is busy is not lost or misread.
	private       long                mStarted, mTaken, mAnswered;

	public ReceiverT( final DatagramSocket pSocket, final SpeedStat3_Client pClient )
	{
		super( "Client-Receiver" );
		this.mSocket   = pSocket;
		this.mClient   = pClient;

		final int size = 16;
		final byte[] buf = new byte[ size ];
		this.mPacket = new DatagramPacket( buf, size );
		
		// The timeout thread must exist and wait before run() starts notifying it, so it is
		// started before runInNewThread().
		this.mTimeoutThread = new Thread( new Runnable() { public @Override void run() { run_timeoutThread();}});
		this.mTimeoutThread.setName("Client-ReceiverTimeout");
		this.mTimeoutThread.start();
		
		this.runInNewThread();
	}

	public void setSpeed(    final int pWaitMs )     { this.mWaitMs    = pWaitMs;    }
	public void setTimeOut(  final int pTimeoutMs )  { this.mTimeoutMs = pTimeoutMs; }
	
	public @Override void shutDown()
	{
		super.shutDown();
		this.mTimeoutThread.interrupt();
	}
	
	@Override
	public void run()
	{
		while( !this.mStopRequested )
		{
			try
			{
				// start the timeout countdown
				synchronized( this.mTimeoutThread )
				{
					this.mStarted++;
					this.mTimeoutThread.notify();
				}

				this.mSocket.receive( this.mPacket );

				// answer arrived in time, cancel the countdown
				synchronized( this.mTimeoutThread )
				{
					this.mAnswered = this.mStarted;
				}
				this.mTimeoutThread.interrupt();
				this.mClient.receiver_event_received();
			}
			catch( final Exception e )
			{
				this.mClient.receiver_exception( e );
			}
		}
	}

	/**
	 * Cycle: wait for a countdown to start, sleep mTimeoutMs, then report a timeout unless that
	 * round was answered; an interrupt while sleeping cancels that round.
	 */
	protected void run_timeoutThread()
	{

		while( !this.mStopRequested )
		{
			try
			{
				final long round;
				synchronized( this.mTimeoutThread )
				{
					while( this.mTaken == this.mStarted ) this.mTimeoutThread.wait();
					round = this.mTaken = this.mStarted;
				}
				
				// mTimeoutMs defaults to 0 until setTimeOut is called, which makes every countdown
				// end at once.
				Thread.sleep( this.mTimeoutMs );
				final boolean answered;
				synchronized( this.mTimeoutThread )
				{
					answered = this.mAnswered >= round;
				}
				if( !answered ) this.mClient.receiver_timeout();
			}
			catch (InterruptedException e)
			{
				// Exits only when stop was requested; other interrupts just cancel this countdown
				// and loop back to waiting.
				if ( this.mStopRequested ) return;
			}
		}
	}
}
