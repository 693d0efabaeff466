/*
 * Reads the rest of a stream into a byte array or a String, returning null instead of an empty
 * result.
 */
package jc.lib.io.stream.data;

import java.io.IOException;
import java.io.InputStream;

public class JcInputStreamS {

	public static String readAllToString(final InputStream pInputStream) throws IOException {
		final byte[] tmp = readAllToByteArray( pInputStream );
		if (tmp == null) return null;
		// Decodes with the platform default charset.
		return new String( tmp );
	}
	public static String readAllToString2(final InputStream pInputStream) throws IOException {
		final StringBuilder sb = new StringBuilder();
		while (true) {
			final String tmp = readAllToString( pInputStream );
			// readAllToString reads to the end of the stream, so the next pass returns null and
			// ends the loop.
			if (tmp == null) return sb.toString();
			sb.append( tmp );
		}
	}

	public static byte[] readAllToByteArray(InputStream pInputStream, int pSize) throws IOException {
		// A negative size falls back to available(), and a zero becomes a 10-byte buffer;
		// readNBytes then blocks until that many bytes arrive or the stream ends, and a short
		// count is copied into a trimmed array.
		if (pSize < 0) {
			pSize = pInputStream.available();
		}
		if (pSize == 0) pSize = 10;
		final byte[] buf = new byte[ pSize ];
		final int bytes = pInputStream.readNBytes( buf, 0, pSize );
		if (bytes == 0) {
			System.out.println( "X Closed" );
			return null;
		}
		if (bytes != pSize) {
			final byte[] tmp = new byte[ bytes ];
			System.arraycopy( buf, 0, tmp, 0, bytes );
			System.out.println( "X Bad Size" );
			return tmp;
		}
		System.out.println( "X Good size " + pSize );
		return buf;
	}
	public static byte[] readAllToByteArray(InputStream pInputStream) throws IOException {
		final byte[] all = pInputStream.readAllBytes();
		return all.length == 0 ? null : all;
	}
}
