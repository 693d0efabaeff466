package jc.lib.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Byte-wise reader over one stream; the stream is owned here and closed by close() or finalize().
 */
public class JcReader {
	
	public final InputStream _in;
	
	

	public JcReader(InputStream inStream) {
		_in=inStream;
	}
	
	public JcReader(File pFile) throws FileNotFoundException {
		_in=new FileInputStream(pFile);
	}
	

	@Override
	public void finalize() {
		try { _in.close(); } catch (IOException e) { }
	}
	
	private static BufferedReader sConsole; // System.in, for readLine_simple

	/**
	 * Remember which line ending this stream has used, so a CRLF pair is consumed as one break
	 * across calls.
	 */
	private boolean _crExists=false;
	private boolean _lfExists=false;
	
	/**
	 * Returns the line without its terminator, and an empty string both for a blank line and at
	 * end of input, so callers cannot tell the two apart.
	 */
	public String readLine() throws IOException {
		final StringBuilder ret=new StringBuilder();
		
		while(true) {
			final int rd = _in.read();
			if(rd==-1) break;					// Input done
						
			if(rd==(byte)'\r'){					// Found inc CR  '\r' == 13 == 0x0d
				_crExists=true;
				// Only once an LF has been seen does a CR consume the next byte; before that, a
				// CRLF's LF is skipped by the branch below.
				if(_lfExists) _in.read();		// skip the LF following this CR
				break;							// Line Input done
			}else if(rd==(byte)'\n'){			// Found inc LF  '\n' == 10 == 0x0a
				_lfExists=true;
				if(_crExists) continue;			// LF belongs to a preceding CR, skip it
				if(!_crExists) break;			// UnixLine, no CR til LF
			}else {
				// Each byte is taken as one code point, so multi-byte encodings are not decoded.
				ret.appendCodePoint(rd);		// Found regular char
			}
		}
		return ret.toString();
	}

	public String readAll() throws IOException {
		final int bufSize = 200_000;
		final byte[] buf  = new byte[bufSize];
		final StringBuilder sb = new StringBuilder();
		while(true) {
			int recSize = _in.read(buf, 0, bufSize);
			if(recSize == -1)break;
			// Bytes are decoded per chunk with the platform charset, so a multi-byte character
			// split across reads may decode wrongly.
			sb.append(new String(buf, 0, recSize));
		}
		return sb.toString();
	}
	
	
	public void close() throws IOException {
		_in.close();
		finalize();
	}

	/**
	 * Reads a single line from the standard input.
	 * 
	 * <p>This method uses a {@link BufferedReader} wrapped around {@link System#in}.
	 * It blocks until the user provides input and presses Enter.
	 * 
	 * @return The read line as a {@link String}, or null on I/O error.
	 * 
	 * @see BufferedReader#readLine()
	 * @see InputStreamReader
	 * @see System#in
	 * 
	 * @example
	 * <pre>{@code
	 * String line = JcReader.readLine_simple();
	 * System.out.println("Got: " + line);
	 * }</pre>
	 */
	public static synchronized String readLine_simple() {
	    // One buffered reader for all calls, so input it read ahead serves the next call.
	    if (sConsole == null) sConsole = new BufferedReader(new InputStreamReader(System.in));
	    final BufferedReader r = sConsole;

	    try {
	        return r.readLine();
	    } catch (IOException e) {
	        return null;
	    }
	}	
}
