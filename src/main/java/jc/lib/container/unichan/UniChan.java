package jc.lib.container.unichan;

import java.util.HashMap;

/**
 * Splits a sample stream into fixed-size frames keyed by index, keeping one current frame for
 * reading and one for writing.
 */
public abstract class UniChan <Frame extends IUniFrame> {
	
	private final HashMap<Integer, Frame> mMap = new HashMap<>( );
	private final int mSamplesPerFrame;
	
	protected Frame		mReadFrame;	
	protected long		mReadPos = 0;
	private Integer	mReadMapIndex;
	
	protected Frame		mWriteFrame;
	protected long		mWritePos = 0;
	private Integer	mWriteMapIndex;

	
	public UniChan (int pSamplesPerFrame) {
		mSamplesPerFrame = pSamplesPerFrame;
		// Frame zero is created first so neither current frame is ever null.
		final Frame f = addFrame( 0 );
		setReadFrame( f );
		setWriteFrame( f );
	}

	
	/**
	 * Returns the frame this position points in. If the current read frame does not contain pPosition another frame containing this position will be fetched, if there is none one will be created.
	 * @param pPosition absolute sample position
	 * @return the frame containing pPosition
	 */
	public final Frame getReadFrame (long pPosition) {
		setFrameForReading( pPosition );
		return mReadFrame;
	}
	
	
	/**
	 * Returns the frame this position points in. If the current write frame does not contain pPosition another frame containing this position will be fetched, if there is none one will be created.
	 * @param pPosition absolute sample position
	 * @return the frame containing pPosition
	 */
	public final Frame getWriteFrame (long pPosition) {
		setFrameForWriting( pPosition );
		return mWriteFrame;
	}
	
	
	public final void setReadPos (long pPosition) {
		mReadPos = pPosition;
	}
	
	
	public final void setWritePos (long pPosition) {
		mWritePos = pPosition;
	}

	
	protected abstract Frame createFrame (long pStartPos, int pSamples);
	
	
	protected final int setFrameForReading (long pPosition) {
		if (!mReadFrame.contains( pPosition )) {
			// Index is position divided by frame size: with 1024 samples per frame, position 2500
			// lands in frame 2.
			final int index = (int) (pPosition / mSamplesPerFrame);
			mReadMapIndex = index;
			
			mReadFrame = mMap.get( mReadMapIndex );
			if (mReadFrame == null) {
				// A frame is created only when none exists at that index, so reader and writer
				// share frames.
				final Frame f = addFrame( pPosition );
				setReadFrame( f );
			}
		}
		// Offset inside the frame: position 2500 in the frame starting at 2048 gives 452.
		return (int) (pPosition - mReadFrame.getFrom());
	}
	
	
	protected final int setFrameForWriting (long pPosition) {
		if (!mWriteFrame.contains( pPosition )) {
			final int index = (int) (pPosition / mSamplesPerFrame);
			mWriteMapIndex = index;
			
			mWriteFrame = mMap.get( mWriteMapIndex );
			if (mWriteFrame == null) {
				final Frame f = addFrame( pPosition );
				setWriteFrame( f );
			}
		}
		return (int) (pPosition - mWriteFrame.getFrom());
	}
	
	
	private Frame addFrame (long pRandomPosInFrame) {
		final int index = (int) (pRandomPosInFrame / mSamplesPerFrame);
		// Aligns the start to the frame boundary whatever position was passed; the multiplication
		// is done in long.
		final long startPos = (long) index*mSamplesPerFrame;
		final Frame frame = createFrame( startPos, mSamplesPerFrame );
		mMap.put( index, frame);
		return frame;
	}
	
	
	private void setReadFrame (Frame pFrame) {
		mReadFrame = pFrame;
		mReadMapIndex = (int) (mReadFrame.getFrom() / mSamplesPerFrame);
	}

	
	private void setWriteFrame (Frame pFrame) {
		mWriteFrame = pFrame;
		mWriteMapIndex = (int) (mWriteFrame.getFrom() / mSamplesPerFrame);
	}
	
	
}
