/*
 * Writes one TestObj to test.obj with a declared size of 3000 and reads it back, printing progress
 * percentages on both sides and then identity and equality checks.
 */
package jc.lib.io.stream.objprogress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import jc.lib.observer.IJcProgressListener;

class Test {

	public static void main(final String[] args) throws IOException, ClassNotFoundException {
		final File file = new File( "test.obj" );
		final TestObj shared = new TestObj();

		final FileOutputStream fos = new FileOutputStream( file );
		final JcObjectProgressOutputStream os = new JcObjectProgressOutputStream( fos, new IJcProgressListener() {
			@Override public void iJcProgress_progress(final double pDone, final double pTotal) {
				// Example: 1500 bytes of 3000 prints 50%; the byte array alone holds 3072 bytes,
				// so late updates print more than 100%.
				final int perc = (int)((pDone / pTotal)*100d);
				System.out.println( "Written "+perc+"%" );
			}
			@Override public void iJcProgress_exception(final Throwable pT) {}
			@Override public void iJcProgress_complete(final double pTotal) {}} );
			// Closing flushes the ObjectOutputStream's buffered bytes into the file before it is
			// reopened for reading.
			os.writeObject( shared, 3000 );
			os.close();

			final FileInputStream fis = new FileInputStream( file );
			final JcObjectProgressInputStream is = new JcObjectProgressInputStream( fis, new IJcProgressListener() {
				@Override public void iJcProgress_progress(final double pDone, final double pTotal) {
					final int perc = (int)((pDone / pTotal)*100d);
					System.out.println( "Read "+perc+"%" );
				}
				@Override public void iJcProgress_exception(final Throwable pT) {}
				@Override public void iJcProgress_complete(final double pTotal) {} } );
				final TestObj in = (TestObj)is.readObject();
				is.close();


				// Deserialization builds a new instance, so this prints false while the equals
				// lines compare field contents.
				System.out.println( "=:\t" + (shared == in) );
				System.out.println( "eq:\t" + (shared.equals( in )) );
				System.out.println( "eq:\t" + (in.equals( shared )) );
	}
}
