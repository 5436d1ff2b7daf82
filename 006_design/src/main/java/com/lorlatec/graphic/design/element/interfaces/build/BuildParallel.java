package com.lorlatec.graphic.design.element.interfaces.build;

import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.List;

/**
 * Class which build parallel object from other graphic design object
 * 
 */
public interface BuildParallel
{

	/**
	 * Method to give parallel line of a straightLine at the distance pDetachment.
	 * @param pDetachment the distance of two parallel line
	 * @return list of StraightLine2D
	 */
	public List<StraightLine2D> buildParallel(final double pDetachment);

	/**
	 * Method to give parallel line of a one straightLine by a point.
	 * @param point2D the point of the parallel line built.
	 * @return StraightLine2D the statight line parallel to point2D
	 */
	public StraightLine2D buildParallel(Point2D point2D);
}
