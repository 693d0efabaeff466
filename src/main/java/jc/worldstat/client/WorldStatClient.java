/*
 * Swing window that runs two pingers, one for each host the user enters. Every ping result or
 * error is forwarded as a UDP report to port 4012 of a report host. Each pinger has its own buffer
 * and packet. The callbacks find the source pinger by reference, encode opcode, value and "user
 * pinging host" into that pinger's buffer through WorldStatInfo, and send it on one shared socket.
 * The host and user fields load from saved settings at construction, are saved again on dispose,
 * and are locked while pinging.
 */
package jc.worldstat.client;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

import javax.swing.BoxLayout;

import jc.connstat.v3.threads.Pinger;
import jc.lib.gui.controls.GJcButton;
import jc.lib.gui.controls.tagged.TagValue;
import jc.lib.gui.window.frame.JcSavingFrame;
import jc.lib.system.JcEnviron;
import jc.worldstat.WorldStatInfo;

public class WorldStatClient extends JcSavingFrame implements Pinger.IPingerListener
{
	private static final long   serialVersionUID  = 454054333849992808L;
	
	private static final String TITLE             = "WorldStat Client";
		
	private final TagValue   tvPingTo;
	private final TagValue   tvReportTo;
	private final TagValue   tvUserName;
	private final GJcButton  btnStart;
	private final GJcButton  btnStop;
	private final TagValue   tvInfo;
	private final TagValue   tv2ndPingTo;
	
	private final DatagramPacket mPacket;
	private final byte[]    mBuf;

	private final DatagramPacket mPacket2;
	private final byte[]    mBuf2;
	
	//used to send the reports
	private final DatagramSocket mSock;

	//the 2 pingers
	private Pinger         mPinger;
	private Pinger         mPinger2;
	
	@Override
	public void iPingerListener_exception( Pinger pSource, Exception pE )
	{
		this.info( "Exception: "+pE.getLocalizedMessage() );
		
		// Errors report the exception's hash code as the value, and writeMessage keeps only its
		// low 16 bits.
		if     ( pSource == this.mPinger  ) this.send( this.mBuf,  1,  WorldStatInfo.OP_ERROR,  pE.hashCode() );
		else if( pSource == this.mPinger2 ) this.send( this.mBuf2, 2,  WorldStatInfo.OP_ERROR,  pE.hashCode() );
	}

	@Override
	public void iPingerListener_update( Pinger pSource, float pPing )
	{
		this.info( "Ping: "+ pPing );
		
		// The ping is truncated before encoding, so 23.8 becomes 23.
		if     ( pSource == this.mPinger  )	this.send( this.mBuf,  1,  WorldStatInfo.OP_PING,  (int)pPing );
		else if( pSource == this.mPinger2 ) this.send( this.mBuf2, 2,  WorldStatInfo.OP_PING,  (int)pPing );
	}
	
	public WorldStatClient() throws SocketException
	{
		this.setLayout( new BoxLayout( this.getContentPane(), BoxLayout.Y_AXIS ) );
		this.setTitle( TITLE );
		this.activate_CloseOnEscape( DISPOSE_ON_CLOSE );
		
		// Socket on an ephemeral local port, used here only to send reports.
		this.mSock = new DatagramSocket();
		
		this.mBuf  = new byte[ WorldStatInfo.PACKET_SIZE ];
		this.mPacket = new DatagramPacket( this.mBuf, this.mBuf.length );

		this.mBuf2  = new byte[ WorldStatInfo.PACKET_SIZE ];
		this.mPacket2 = new DatagramPacket( this.mBuf2, this.mBuf2.length );
		
		// Each field starts with its saved value or the given default. dispose writes the edited
		// text back under the same keys.
		this.add( this.tvPingTo   = new TagValue( "Ping to: ",     this.mSettings.loadString( "pingto", "worldstat.example" ) ) );
		this.add( this.tv2ndPingTo= new TagValue( "2nd Ping to: ", this.mSettings.loadString( "2ndpingto", "google.de" ) ) );
		this.add( this.tvReportTo = new TagValue( "Report to: ",   this.mSettings.loadString( "reportto", "worldstat.example" ) ) );
		this.add( this.tvUserName = new TagValue( "User name: ",   this.mSettings.loadString( "username", JcEnviron.getUserName() ) ) );
		this.add( this.btnStart   = new GJcButton( "Start pinging" )
		{
			private static final long serialVersionUID = -4777774826768658832L;
			@Override
			protected void action(){ btnStart_Click();}
		});
		this.add( this.btnStop    = new GJcButton( "Stop pinging"  )
		{
			private static final long serialVersionUID = -4777774826768658832L;
			@Override
			protected void action(){ btnStop_Click(); }
		});
		this.btnStop.setEnabled( false );
		this.add( this.tvInfo     = new TagValue( "Info: " ) );
		
		this.setVisible( true );
	}
	
	/**
	 * Saves the settings, stops the pingers and closes the report socket.
	 */	
	@Override
	public void dispose()
	{
		super.dispose();
		
		this.mSettings.saveString( "pingto",      this.tvPingTo.getText() );
		this.mSettings.saveString( "2ndpingto",   this.tv2ndPingTo.getText() );
		this.mSettings.saveString( "reportto",    this.tvReportTo.getText() );
		this.mSettings.saveString( "username",    this.tvUserName.getText() );

		this.btnStop_Click();
		this.mSock.close();
	}
	
	protected void btnStart_Click()
	{
		this.setControlEnablings( true );
		
		final String  reportHost = this.tvReportTo.getText();
		final String  pingHost   = this.tvPingTo.getText();
		
		// A failure to set the report address is only shown. The pinger still starts, and its
		// later sends fail inside send.
		try                        {  this.mPacket.setSocketAddress( new InetSocketAddress( reportHost, 4012 ) );  }
		catch( final Exception e ) {  this.info( "Exception: "+e.getLocalizedMessage() );                          }
		this.mPinger = new Pinger( this, 50, pingHost, 5000 );
		this.info( "Pinger to "+pingHost+" is up!" );
		this.mPinger.runInNewThread();




		// The second pinger reports to the same host, using its own buffer and packet.
		final String  pingHost2   = this.tv2ndPingTo.getText();
		
		try                        {  this.mPacket2.setSocketAddress( new InetSocketAddress( reportHost, 4012 ) );  }
		catch( final Exception e ) {  this.info( "Exception: "+e.getLocalizedMessage() );                          }
		this.mPinger2 = new Pinger( this, 50, pingHost2, 5000 );
		this.info( "Pinger 2 to "+pingHost2+" is up!" );
		this.mPinger2.runInNewThread();
	}
	protected void btnStop_Click()
	{
		this.setControlEnablings( false );

		// The null checks let stop run before any start, as when a window that never pinged is
		// disposed.
		if( this.mPinger  != null ) this.mPinger.shutDown();
		if( this.mPinger2 != null ) this.mPinger2.shutDown();
	}
	/**
	 * pPingerNo selects which buffer, packet and ping host label belong to the report: 1 for the
	 * first pinger, anything else for the second.
	 */
	private void send( byte[] pBuf, int pPingerNo,  final byte    pOpCode, final int pValue )
	{
		String pingText="";
		if( pPingerNo==1 ) pingText = this.tvPingTo.getText();
		else        pingText = this.tv2ndPingTo.getText();
			
		// This text is what writeMessage stores, subject to its length-mod-40 rule. For example,
		// "user pinging worldstat.example" fits at 30 chars.
		final String username = this.tvUserName.getText()+" pinging "+pingText;
		this.info( "Sending oc:"+pOpCode+", val:"+pValue+", name:"+username );
		WorldStatInfo.writeMessage( pBuf, pOpCode, pValue, username );
		
		try
		{
			// Picks the packet that wraps pBuf, so the bytes just written are the ones sent.
			final DatagramPacket p = (pPingerNo==1)?this.mPacket:this.mPacket2;
			this.mSock.send( p );
		}
		catch( Exception e )
		{
			this.info( "Error on UDP send: "+e.getLocalizedMessage() );
		}
	}	
	
	private void info( String pText )
	{
		this.tvInfo.setText( pText );
	}
	
		
	/**
	 * Enables/disables the controls depending on whether the pingers are running.
	 * @param pRunning whether the pingers are running
	 */	
	private void setControlEnablings( final boolean pRunning )
	{
		this.btnStart.setEnabled( !pRunning );
		this.btnStop.setEnabled(   pRunning );
		this.tvPingTo.setEnabled( !pRunning );
		this.tv2ndPingTo.setEnabled( !pRunning );
		this.tvReportTo.setEnabled( !pRunning );
		this.tvUserName.setEnabled( !pRunning );
	}
	
	
	public static void main(String[] pArgs) throws SocketException
	{
		new WorldStatClient();
	}
}
