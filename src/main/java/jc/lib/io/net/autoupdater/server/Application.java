/*
 * Reads an application's version from its info properties file, and its size and MD5 hash from the
 * file itself, all once in the constructor. The fields keep what the repo held at that moment. A
 * read error, a missing or non-numeric version, or an absent MD5 algorithm ends in an exception.
 */
package jc.lib.io.net.autoupdater.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

/**
 * An application file in the repo: its version from "repo/&lt;name&gt;.info" (a line
 * "version=&lt;number&gt;"), and the size and MD5 hash of "repo/&lt;name&gt;".
 */
public class Application implements Serializable {

	private static final long	serialVersionUID	= -2304879235129815263L;

	public final String			mName;
	public final int			mVersion;
	public final long			mFileSize;
	public final String			mMd5Hash;

	public Application(final String pName) throws IOException {
		this.mName = pName;
		final Properties info = new Properties();
		try (InputStream is = new FileInputStream(AutoUpdaterServer.REPO + pName + AutoUpdaterServer.INFO_EXT)) {
			info.load(is);
		}
		this.mVersion = Integer.parseInt(info.getProperty("version").trim());

		final File file = new File(AutoUpdaterServer.REPO + pName);
		this.mFileSize = file.length();
		try (InputStream is = new FileInputStream(file)) {
			final MessageDigest md5 = MessageDigest.getInstance("MD5");
			final byte[] buf = new byte[64 * 1024];
			int read;
			// Hashes in 64 KiB chunks and feeds only the bytes read in each chunk.
			while ((read = is.read(buf)) != -1) {
				md5.update(buf, 0, read);
			}
			final StringBuilder hex = new StringBuilder();
			for (final byte b : md5.digest()) {
				// Each byte gives two lowercase hex digits, so byte 0x0a gives "0a" and the
				// 16-byte digest gives 32 characters.
				hex.append(String.format("%02x", b));
			}
			this.mMd5Hash = hex.toString();
		} catch (final NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	@Override
	public String toString() {
		return "Application[" + this.mName + " v" + this.mVersion + ", " + this.mFileSize + " bytes, MD5 " + this.mMd5Hash + "]";
	}
}
