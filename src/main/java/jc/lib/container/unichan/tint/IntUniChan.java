package jc.lib.container.unichan.tint;

import jc.lib.container.unichan.UniChan;

/** channel that only provides read/write access for an int types primitive */
public final class IntUniChan extends UniChan<IntFrame> {

	public IntUniChan( int pSamplesPerFrame ) {
		super( pSamplesPerFrame );
	}

	/** read activeChan and skip ahead */
	public final int read() {
		// The frame lookup must use the position before it is advanced, since framePos indexes
		// that frame.
		final int framePos = setFrameForReading( mReadPos );

		++mReadPos;
		return mReadFrame.mData[ framePos ];
	}

	/** set read pos and read from there */
	public final int read( int pPos ) {
		// Moves the shared read cursor, so a later read() continues from pPos + 1.
		mReadPos = pPos;
		return read();
	}

	/** write to pos and step ahead one pos*/
	public final void write( int pValue ) {
		// The frame is chosen for the current position before the cursor steps ahead.
		final int framePos = this.setFrameForWriting( mWritePos );

		++mWritePos;
		mWriteFrame.mData[ framePos ] = pValue;
	}

	/** set pos and write to it */
	public final void write( int pPos, int pValue ) {
		// Moves the write cursor, so a later write(int) continues at pPos + 1.
		mWritePos = pPos;
		write( pValue );
	}

	@Override
	protected final IntFrame createFrame( long pFrameBeginPos, int pSamplesPerFrame ) {
		return new IntFrame( pFrameBeginPos, pSamplesPerFrame );
	}

}//end class
