/*
 * Wraps an output stream. writeAll writes a string's bytes in the platform default charset, and
 * finalize closes the stream when the object is collected.
 */
package jc.lib.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class zWriter {

	public final OutputStream _out;

	public zWriter(OutputStream pOutStream) {
		_out=pOutStream;
	}

	public zWriter(File pFile) throws FileNotFoundException {
		_out=new FileOutputStream (pFile);
	}


	@Override
	protected void finalize() {
		try {
			_out.close();
		} catch (IOException e) { }
	}

	public void writeAll(String pText) throws IOException {
		_out.write(pText.getBytes());
	}
}
