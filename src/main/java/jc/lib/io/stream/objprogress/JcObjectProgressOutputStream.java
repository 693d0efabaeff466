package jc.lib.io.stream.objprogress;

import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import jc.lib.io.stream.counting.JcCountingOutputStream;
import jc.lib.observer.IJcProgressListener;

/** Plan:
 * 1. write data size info<br>
 * 2. setup byte counters<br>
 * usage:<br>
<pre>
JcObjectProgressOutputStream my_oios = new JcObjectProgressOutputStream(out, listener);
                             my_oios.writeObject(my_object, my_size);
</pre>
 *
 *
 */
public class JcObjectProgressOutputStream implements Closeable {
	/**
	 * Writes each object preceded by a size given by the caller, so the reader can report progress
	 * against it. pSize is not checked against the real serialized size.
	 */
	private final JcCountingOutputStream mCountingOS;
	private final ObjectOutputStream     mObjectOS;

	public JcObjectProgressOutputStream(final OutputStream pOut, final IJcProgressListener pListener) throws IOException {
		this.mCountingOS = new JcCountingOutputStream( pOut, pListener );
		this.mObjectOS   = new ObjectOutputStream( this.mCountingOS );
	}
	public void writeObject(final Object pObject, final long pSize) throws IOException {
								this.mObjectOS.writeLong( pSize ); // CAUTION! THIS BREAKS THE SEQUENTIAL SERIALIZATIONSCHEME BY INTRODUCING A HEADER
								// Reset after the header so progress tracks the object against
								// pSize.
								this.mCountingOS.resetCounter();
								this.mCountingOS.setTotalSize( pSize );
								this.mObjectOS.writeObject( pObject );
	}
	@Override
	public void close() throws IOException {
		IOException failed = null; // e.g. the final flush on a full disk, reported after both closes
		try { this.mObjectOS.close();
		} catch (final IOException e) { failed = e; }
		// Closing the ObjectOutputStream already closed the wrapped stream through the counter. An
		// error from this second close is dropped, so the first failure is the one rethrown.
		try { this.mCountingOS.close();
		} catch (final IOException e) {}
		if (failed != null) throw failed;
	}
}
