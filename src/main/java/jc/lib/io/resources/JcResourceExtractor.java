package jc.lib.io.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;

import jc.lib.gui.window.dialog.JcConfirm;
import jc.lib.io.JcCloser;
import jc.lib.io.files.JcFileComparer;

/**
 * Copies resources listed under a base path out of the class path into a destination folder, each
 * resource's marker extension deciding whether it is written.
 */
public class JcResourceExtractor {
	/** extract all resources from a specified base path inside your jar, keep relevant path but remove the given prefix since it is not needed on target location<br>
	 * resources ending with {@link #ALWAYS always} are always written, those ending with {@link #NEVER never} only if the target does not exist,
	 * those ending with {@link #ASK ask} after confirmation if the target differs; the marker extension is stripped from the target name.<br>
	 * All other resources are skipped.
	 * @param pBaseClass
	 * @param pBasePath
	 * @param pDestinationPath
	 * @param pRemovePathFromFront
	 * @throws URISyntaxException
	 * @throws IOException
	 */
	public static void extractResources(final Class<?> pBaseClass, final String pBasePath, final String pDestinationPath, final String pRemovePathFromFront) throws URISyntaxException, IOException {
		for ( final String s : JcResourceLoader.getResourceListing( pBaseClass, pBasePath ) ) {
			// Resources outside the prefix are ignored. e.g. "res/conf/a.ini.jcres.always" with
			// prefix "res/" and destination "out/" becomes "out/conf/a.ini.jcres.always" before
			// the marker is cut.
			if (s.startsWith( pRemovePathFromFront )) {

				final String relPath         = s.substring( pRemovePathFromFront.length(), s.length() );
				String newPath               = pDestinationPath + relPath;
				InputStream is               = null;
				FileOutputStream fos         = null;
				try {
					is = JcResourceLoader.open( pBaseClass, s );
					final int size = is.available();
					// continue still runs the finally block, so the skipped resource's stream is
					// closed.
					if (is.available() < 1) continue; // skip empty folders
					// check if write permission requested via special resource file extension
					boolean write;
					// The marker is matched case-insensitively but cut by length from the original
					// name, so the target keeps its original case.
					final String nplc = newPath.toLowerCase();
					if (nplc.endsWith( ALWAYS )) {
						newPath = newPath.substring( 0, newPath.length() - (ALWAYS.length()) );
						write = true;
					} else if (nplc.endsWith( NEVER )) {
						newPath = newPath.substring( 0, newPath.length() - (NEVER.length()) );
						write = !new File( newPath ).exists(); // this writes only not-existing files
					} else if (nplc.endsWith( ASK )) {
						newPath = newPath.substring( 0, newPath.length() - (ASK.length()) );
						// A second stream is opened because areEqual consumes and closes the one
						// it gets; is stays unread for writing.
						final boolean equal = areEqual( JcResourceLoader.open( pBaseClass, s ), newPath );
						if (equal) {
							write = false;
						} else {
							write = JcConfirm.EresponseType.YES == JcConfirm.show( "Overwrite file " + newPath );
						}
					} else {
						write = false;
					}

					if (write) {
						// The target path must contain a "/". Parent folders are created before
						// the file is opened.
						final String path = newPath.substring( 0, newPath.lastIndexOf( "/" ) );
						final File p = new File( path );
						p.mkdirs();
						fos       = new FileOutputStream( newPath );
						final byte[] buf = new byte[ size ]; // well, yes this is not good. It loads the entire file into ram.
						int bytes = 0;
						while ((bytes = is.read( buf, 0, size )) != -1) {
							fos.write( buf, 0, bytes );
						}
						System.out.println( "\tWritten: " + newPath );
					} else {
						System.out.println( "\tskipped: " + newPath );
					}
				} catch (final IOException e) {
					e.printStackTrace();
					// Rethrown after printing, so the first failing resource ends the whole
					// extraction; finally still closes both streams.
					throw e;
				} finally {
					JcCloser.closeAll( is, fos );
				}
			}
		}
	}

	/**
	 * A missing target counts as different, so an ASK resource is offered for creation. pIs is
	 * closed here too.
	 */
	private static boolean areEqual(final InputStream pIs, final String pFileName) throws IOException {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream( pFileName );
			return JcFileComparer.areStreamsEqualBuffered( pIs, fis );
		} catch (final FileNotFoundException e) {
			return false;
		} finally {
			JcCloser.closeAll( pIs, fis );
		}
	}
	/** base of the marker extensions; resources ending only with it are skipped*/
	public final static String RES_EX    = ".jcres";
	public final static String ALWAYS = RES_EX+".always"; // target is always overwritten; the extension is stripped from the target name
	public final static String NEVER  = RES_EX+".never";  	// extracts the given resources to target only if not existing
	public final static String ASK    = RES_EX+".ask";    // asks before overwriting a differing target
}
