/*
 * Tests IntUniChan by writing 35 values, each index times three, at explicit positions and reading
 * them back by position, with 10 samples per frame so the data spans several frames. main runs
 * only simple(); complicated() fills and prints frames directly through getWriteFrame and
 * getMaxPos.
 */
package jc.lib.container.unichan.tint;

public class TestIntChan {

	public static void main( String[] args ) {

		simple();

		System.out.println( "dfsda" );
	}

	static void simple() {
		IntUniChan chan = new IntUniChan( 10 ); // vary samplesPerFrame

		final int max = 35;
		for ( int c = 0; c < max; c++ ) {
			final int val = c * 3;
			System.out.println( "Writing " + c + ": " + val );
			chan.write( c, val );
		}

		for ( int c = 0; c < max; c++ ) {
			final int val = chan.read( c );
			System.out.println( "Reading " + c + ": " + val );
		}
	}

	static void complicated() {
		IntUniChan chan = new IntUniChan( 10 ); // vary samplesPerFrame

		long max = 0;
		final int len = 35;
		// getMaxPos returns mTo - c, so for a frame spanning 0..9 and c = 0 it gives 9, d covers
		// offsets 0..9, and the step c += max, c++ moves c to 10.
		for ( int c = 0; c < len; c += max, c++ ) {

			IntFrame f = chan.getWriteFrame( c );

			max = f.getMaxPos( c );
			System.out.println( "max = " + max + " c:" + c );

			for ( int d = 0; d <= max; ++d ) {
				final int pos = c + d;
				f.mData[ d ] = 3 * pos;
				System.out.println( "Writing " + pos );
			}
		}

		max = 0;
		for ( int c = 0; c < len; c += max, c++ ) {
			IntFrame f = chan.getWriteFrame( c );
			max = f.getMaxPos( c );
			for ( int d = 0; d <= max; ++d ) {
				final int pos = c + d;
				System.out.println( pos + ": " + f.mData[ d ] );
			}
		}
	}
}
