package jc.lib.io.files;

import java.io.File;

/**
 * A file with its folder at hand; its text form is its path.
 */
public class JcFile extends File {

	private static final long	serialVersionUID	= -6384005426734926015L;

	/** The folder that holds this file. */
	public final String			mDir;

	public JcFile(final String pPath) {
		super(pPath);
		// Taken once, from the working folder at construction time.
		this.mDir = getDirectory();
	}

	public JcFile(final File pFile) {
		this(pFile.getPath());
	}

	public long getSize() {
		// 0 for a file that does not exist.
		return length();
	}

	/** The name with its extension, without the folder. */
	public String getFileNameWExt() {
		return getName();
	}

	public String getDirectory() {
		// The absolute form gives "a.txt" the working folder instead of null. It is null for a
		// root such as "/".
		return getAbsoluteFile().getParent();
	}
}
