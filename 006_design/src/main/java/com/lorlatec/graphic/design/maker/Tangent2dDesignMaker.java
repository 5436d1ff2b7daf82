package com.lorlatec.graphic.design.maker;

import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;

import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.makers.Circle2DMaker;

import java.util.List;

/**
 * Tangent2d maker
 * 
 */
public class Tangent2dDesignMaker {
  /**
   * Circles tangent to the two lines at distance.
   * 
   * @param lineDesign0 the first line
   * @param lineDesign1 the second line
   * @param distance radius of the circles
   * @return the circle list
   * @throws NotPossibleException if it is not possible
   */
	public static List<Circle2D> makeCircleTwoTangent(final IsAbstractLineDesign lineDesign0, final IsAbstractLineDesign lineDesign1,
	                                                  final double distance) throws NotPossibleException {

        // Only getElement of each line is passed on. The circles come back from Circle2DMaker
        // unchanged, so their count and order are decided there.
        return Circle2DMaker.makeCircleTwoTangent(lineDesign0.getElement(), lineDesign1.getElement(), distance);
    }
}
