/*
 * Reads objects framed as a long size header followed by the serialized object. The bytes pass
 * through a JcCountingInputStream, so the listener receives bytes read against that header size.
 */
package jc.lib.io.stream.objprogress;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import jc.lib.io.stream.counting.JcCountingInputStream;
import jc.lib.observer.IJcProgressListener;

/** Plan:
 * 1. read data size info<br>
 * 2. setup byte counters<br>
 * usage:<br>
<pre>JcObjectProgressInputStream my_oiis = new JcObjectProgressInputStream(in, listener);
   Object     my_object = my_oiis.readObject();</pre>
 *
 *
 */
public class JcObjectProgressInputStream implements Closeable {
	private final JcCountingInputStream mCountingIS;
	private final ObjectInputStream     mObjectIS;

	public JcObjectProgressInputStream(final InputStream pIn, final IJcProgressListener pListener) throws IOException {
		this.mCountingIS = new JcCountingInputStream( pIn, pListener );
		// The ObjectInputStream constructor reads the serialization stream header, so construction
		// blocks until the writer side has sent it.
		this.mObjectIS   = new ObjectInputStream( this.mCountingIS );
	}

	public Object readObject() throws ClassNotFoundException, IOException {
		final long size = this.mObjectIS.readLong(); // CAUTION! THIS BREAKS THE SERIALIZATIONSCHEME
		// Resetting after the header makes progress count only the object's bytes; the order
		// mirrors JcObjectProgressOutputStream.writeObject, which writes the long first.
		this.mCountingIS.resetCounter();
		this.mCountingIS.setTotalSize( size );
		return this.mObjectIS.readObject();
	}
	@Override
	public void close() {
		try { this.mObjectIS.close();
		} catch (final IOException e) {}
		try { this.mCountingIS.close();
		} catch (final IOException e) {}
	}
}
