/*
 * Appends each logged message plus a newline to a file that is opened, and truncated, once when
 * built.
 */
package jc.connstat.v3.log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Logger {
	FileOutputStream mFos;

	public Logger(String pFile) throws FileNotFoundException {
		mFos = new FileOutputStream(pFile);
	}

	void log(String pMessage) throws IOException {
		mFos.write((pMessage + "\n").getBytes());
	}
}
