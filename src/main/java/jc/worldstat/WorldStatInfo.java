/*
 * Defines the report datagram layout. Byte 0 is the opcode, bytes 1–2 hold a 16-bit big-endian
 * value, byte 3 holds a string length, and that many chars follow as single bytes.
 */
package jc.worldstat;

public class WorldStatInfo
{
			static public final int  PACKET_SIZE = 50;
			
	public static final byte OP_ERROR = 2;
	public static final byte OP_PING  = 3;
	
	public static void writeMessage( byte[] pBuffer, byte pOpCode, int pValue, String pString )
	{
		pBuffer[ 0 ] = pOpCode;
		// Only the low 16 bits survive. For example, 300 (0x012C) gives byte 1 = 0x01 and byte 2 =
		// 0x2C.
		pBuffer[ 2 ] = (byte) pValue;
		pValue >>>= 8;
		pBuffer[ 1 ] = (byte) pValue;
		// The length is taken mod 40, so a 45-char string writes only 5 chars. The longest, 4+39
		// bytes, stays within PACKET_SIZE.
		final byte len = (byte)(pString.length() % 40);
		pBuffer[ 3 ] = len;
		for( int c=0; c<len; c++ )
			pBuffer[ 4+c ] = (byte) pString.charAt( c );
	}
	
	public static byte readOpCode( final byte[] pBuffer )
	{
		return pBuffer[ 0 ];
	}
	public static int readValue( final byte[] pBuffer )															// big-endian, unsigned bytes
	{
		int b1 = pBuffer[ 1 ];
		int b2 = pBuffer[ 2 ];
		if( b1 < 0 ) 
			b1 += 256;
		if( b2 < 0 )
			b2 += 256;
		return (b1<<8) + b2;
	}
	public static String readString( final byte[] pBuffer )
	{		
		int b3 = pBuffer[ 3 ];
		if( b3 < 0 )
			b3 += 256;
		
		// The stored length is capped to what the buffer holds, so a short array cannot overrun.
		final int  len = Math.min( b3, Math.max( 0, pBuffer.length - 4 ) );
		
		String ret = "";
		for( int c=0; c<len; c++ )
			ret += (char) pBuffer[ 4+c ];
		return ret;
	}
}
