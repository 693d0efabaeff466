package jc.lib.container.unichan.tint;

import jc.lib.container.unichan.IUniFrame;

/** frame that holds int values */
public final class IntFrame implements IUniFrame {

	private final long	mFrom;
	private final long	mTo;
	private final long	mSize;

	public final int[]	mData;

	public IntFrame( long pFrameBeginPos, int pSamplesPerFrame ) {
		mFrom = pFrameBeginPos;
		mSize = pSamplesPerFrame;
		// mTo is inclusive, so a frame starting at 20 with 10 samples ends at 29.
		mTo = mFrom + mSize - 1;

		mData = new int[ pSamplesPerFrame ];

	}

	@Override
	public final boolean contains( long pPosition ) {
		// Both bounds are inclusive, matching mTo as the last position.
		if ( mFrom <= pPosition && pPosition <= mTo ) return true;
		return false;
	}

	/** return max writable space */
	@Override
	public final long getMaxPos( long pOtherVal ) {
		// Offset from pOtherVal to the last slot, e.g. mTo 29 and pOtherVal 23 give 6, so slots
		// 23..29 are writable.
		return mTo - pOtherVal;
	}

	/** return the beginning of this frame including */
	@Override
	public final long getFrom() {
		return mFrom;
	}
}
