/*
 * File chooser filter that always shows directories and shows a file only when its whole absolute
 * path matches the given regular expression.
 */
package jc.lib.gui.window.dialog;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.filechooser.FileFilter;

public class PatternFilter extends FileFilter {
	private final String mPatternRegEx;
	private final String mDescription;

	public PatternFilter(final String pPatternRegEx, final String pDescription) {
		this.mPatternRegEx = pPatternRegEx;
		this.mDescription = pDescription;
	}

	@Override
	public boolean accept(final File pFile) {
		if (pFile.isDirectory()) {
			return true;
		}
		// The pattern is compiled on each call without flags, so matching is case-sensitive;
		// matches() must cover the whole path, so ".*\.txt" accepts C:\a\b.txt where "\.txt" alone
		// would not.
		final Pattern p = Pattern.compile(this.mPatternRegEx);
		final Matcher m = p.matcher(pFile.getAbsolutePath());
		return m.matches();
	}

	@Override
	public String getDescription() {
		return this.mDescription;
	}

	public static void main(final String[] args) {
		final Pattern p = Pattern.compile(".*(arma|ofp).*\\.exe", Pattern.CASE_INSENSITIVE);
		System.out.println(p.matcher("g:\\armx2\\arma.exe").matches());
		System.out.println(p.matcher("g:\\armx2\\ofp.exe").matches());
	}
}
