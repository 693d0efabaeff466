/*
 * Finds a resource by path and opens it. It tries three places in turn: a file URL built from the
 * path alone, the same path under "src/" plus the resource class's package directory, and an entry
 * under that package directory inside the archive at the class's code-source location. The first
 * attempt that opens stores both its stream and its URL in the instance, so getUrl works by
 * calling getInputStream and then reading the stored URL. The NoExc variants return null where the
 * others throw FileNotFoundException.
 */
package jc.lib.io.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class JcResource {

	private final String   mPath;
	private final Class<?> mResourceClass;
	private InputStream mIs  = null;
	private URL         mUrl = null;

	/** Returns a JcRessource representing an resource located in the classpath.*/
	public JcResource(String pPath, Class <?> pResourceClass) {
		mPath          = pPath;
		mResourceClass = pResourceClass;
	}

	/** Returns an input stream to said resource, looking in the local path, the source path and the JAR file in that order.*/
	public InputStream getInputStream() throws FileNotFoundException {
		// A second call hands back the same stream object, not a new one, in whatever state
		// earlier readers left it.
		if (this.mIs != null) return this.mIs;
		try {
			// Each fallback runs only when the step before throws an IOException, such as a
			// malformed URL or a missing file.
			return getNormalFile();
		} catch (IOException e) {
			try {
				return getCodeSubFile();
			} catch (IOException e1) {
				try {
					return getJarSubFile();
				} catch (IOException e2) {
					throw new FileNotFoundException("Requested file " + this.mPath +
													" could not be found in local path, intern source path or JAR file!" +
													"\nMake sure that your resource directory lies within your source code path and the give resource class <" + this.mResourceClass
													+ "> is the base element of the resource folder!");
				}
			}
		}
	}
	public InputStream getInputStreamNoExc() {
		try {
			return getInputStream();
		} catch (final FileNotFoundException e) {
			return null;
		}
	}
	public URL getUrl() throws FileNotFoundException {
		if (this.mUrl != null) return this.mUrl;
		this.getInputStream();
		return this.mUrl;
	}
	public URL getUrlNoExc() {
		try {
			return getUrl();
		} catch (final FileNotFoundException e) {
			return null;
		}
	}

	private InputStream getNormalFile() throws IOException {
		final String fileName = "file:" + this.mPath;
		final URL   url       = new URL( fileName );
		final InputStream ret = url.openStream();
		// Stored only after openStream succeeds, so a failed attempt leaves both fields as they
		// were for the next fallback.
		this.mUrl = url;
		this.mIs  = ret;
		return ret;
	}
	private InputStream getCodeSubFile() throws IOException {
		final String path = this.mResourceClass.getPackage().getName().replace( ".", "/" );

		// expecting source file structure: 'IDE/src/com/package/resources/filename'
		final String fileName = "file:"+ "src/" + path+"/" + this.mPath;
		final URL url = new URL( fileName );
		final InputStream ret = url.openStream();
		this.mUrl = url;
		this.mIs  = ret;
		return ret;
	}
	private InputStream getJarSubFile() throws IOException {
		final String path = this.mResourceClass.getPackage().getName().replace( ".", "/" );

		// expecting jar file[-com path]/resources/filename
		final File jarfile = new File( this.mResourceClass.getProtectionDomain().getCodeSource().getLocation().toString() );
		final String fileName = "jar:"+ jarfile + "!/"+ path+"/" + this.mPath;
		final URL url = new URL( fileName );
		final InputStream ret = url.openStream();
		this.mUrl = url;
		this.mIs  = ret;
		return ret;
	}
}
