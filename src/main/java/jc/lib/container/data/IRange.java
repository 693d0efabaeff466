package jc.lib.container.data;

/**
 * A range of positions.
 */
public interface IRange {

	/** True when pPosition lies in this range. */
	boolean contains(long pPosition);

	/** How far the range goes on after pPosition. */
	long getMaxPos(long pPosition);

	/** The first position of the range. */
	long getFrom();
}
