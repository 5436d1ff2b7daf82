package com.lorlatec.graphic.design.element.interfaces.build;

import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * Class which build bisector object from other graphic design object
 * 
 */
public interface BuildBisector extends IsInterfaceStraightDesign {

	/**
	 * Method to give bisector line of the two elements.
	 * 
	 * @param straightLine
	 *            second design straight line to build the bisector
	 * @return bisector's line
	 */
	public StraightLine2D buildBisectorStraightLine(final BuildBisector straightLine) throws NotPossibleException;

	/**
	 * Method to give bisector line of the two elements.
	 * 
	 * @param segment
	 *            in the class 2D which one bisector has to give
	 * @return bisector's line
	 */
	public StraightLine2D buildBisectorStraightLine(final Segment2D segment) throws NotPossibleException;

	/**
	 * Method to give bisector line of the two elements.
	 * 
	 * @param halfStraightLine
	 *            in the class 2D which one bisector has to give
	 * @return bisector's line
	 */
	public StraightLine2D buildBisectorStraightLine(final HalfStraightLine2D halfStraightLine)
			throws NotPossibleException;

}
