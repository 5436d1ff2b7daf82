package com.lorlatec.graphic.design.element.interfaces.build;

import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * Class which build orthogonal object from other graphic design object
 * 
 */
public interface BuildOrthogonal
{

	/**
	 * Method to give orthogonal line of a one straightLine by a point.
	 * @param point2D the point of the orthogonal line built.
	 * @return StraightLine2D the statight line orthogonal to point2D
	 */
	StraightLine2D buildOrthogonal(Point2D point2D);
}
