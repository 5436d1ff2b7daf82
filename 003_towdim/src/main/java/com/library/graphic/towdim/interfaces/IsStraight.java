/*
 * Contract for straight elements that can test parallelism against a full line, a half line or a
 * segment.
 */
package com.library.graphic.towdim.interfaces;

import com.library.graphic.towdim.HalfStraightLine2D;
import com.library.graphic.towdim.Segment2D;
import com.library.graphic.towdim.StraightLine2D;

public interface IsStraight
{
	public boolean isParallel(HalfStraightLine2D half_line);

	public boolean isParallel(Segment2D segment);

	public boolean isParallel(StraightLine2D line);

}
