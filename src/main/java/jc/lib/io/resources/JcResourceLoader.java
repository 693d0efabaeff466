package jc.lib.io.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Lists and opens the resources that lie beside a class's code, in its class folder or its jar.
 * Paths are relative to the root of that folder or jar, with '/' between the parts.
 */
public class JcResourceLoader {

	private JcResourceLoader() {}

	/** The paths of all files under pBasePath, e.g. "jc/res/a.txt" for pBasePath "jc/res/". */
	public static String[] getResourceListing(final Class<?> pClass, final String pBasePath) throws URISyntaxException, IOException {
		// The class folder when run from build output, otherwise the jar file. This works only for
		// classes with a code source.
		final File root = new File(pClass.getProtectionDomain().getCodeSource().getLocation().toURI());
		final LinkedList<String> ret = new LinkedList<>();
		if (root.isDirectory()) {
			// A trailing slash is added so names join correctly: "jc/res" gives "jc/res/". An
			// empty pBasePath lists the whole root.
			listFiles(new File(root, pBasePath), pBasePath.endsWith("/") || pBasePath.isEmpty() ? pBasePath : pBasePath + "/", ret);
		} else {
			try (JarFile jar = new JarFile(root)) {
				final Enumeration<JarEntry> entries = jar.entries();
				while (entries.hasMoreElements()) {
					final JarEntry e = entries.nextElement();
					// A plain prefix match, so "jc/res" also matches "jc/resources/x". Directory
					// entries are skipped.
					if (!e.isDirectory() && e.getName().startsWith(pBasePath)) ret.add(e.getName());
				}
			}
		}
		return ret.toArray(new String[0]);
	}

	private static void listFiles(final File pDir, final String pPath, final LinkedList<String> pList) {
		final File[] files = pDir.listFiles();
		// Null for a missing folder or a read error, which gives an empty listing instead of an
		// exception.
		if (files == null) return;
		for (final File f : files) {
			if (f.isDirectory()) {
				listFiles(f, pPath + f.getName() + "/", pList);
			} else {
				pList.add(pPath + f.getName());
			}
		}
	}

	/** Opens the resource at pPath, a path as getResourceListing gives it. */
	public static InputStream open(final Class<?> pClass, final String pPath) throws FileNotFoundException {
		// The path is taken from the root without a leading slash, e.g. "jc/res/a.txt".
		final InputStream ret = pClass.getClassLoader().getResourceAsStream(pPath);
		// A missing resource becomes an exception instead of a null stream.
		if (ret == null) throw new FileNotFoundException("Resource " + pPath + " not found beside " + pClass);
		return ret;
	}
}
