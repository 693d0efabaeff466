/*
 * Adds no members to IRange; it bounds the frame type of UniChan.
 */
package jc.lib.container.unichan;

import jc.lib.container.data.IRange;

public interface IUniFrame extends IRange {

}
