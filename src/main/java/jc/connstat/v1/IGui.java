package jc.connstat.v1;

import jc.connstat.v1.ping.BetaPinger;
import jc.connstat.v2.ping.Pinger2;

/**
 * this is some interface to the gui so that other components do not depend on it directly...
 *
 */
public interface IGui
{
	/**
	 * remove a pinger and close all related tasks (the pinger needs to stop itself, after remove)
	 * 
	 * @param pinger - the pinger which should be removed
	 */
	void removePinger(BetaPinger pinger);
	
	
	/**
	 * Implementations may do nothing for this type; only the BetaPinger overload is used here.
	 */
	void removePinger(Pinger2 pinger);
	
	/**
	 * pack the main frame
	 */
	void pack();
	
}
