package com.lorlatec.graphic.design.element.interfaces;

import com.lorlatec.graphic.design.element.interfaces.build.BuildOrthogonal;
import com.lorlatec.graphic.design.element.interfaces.build.BuildParallel;
import com.lorlatec.graphic.design.element.interfaces.build.buildSymetry;

/**
 * Classes extend the interface method for the design element
 * 
 * 
 */
public interface IsInterfaceStraightDesign extends BuildParallel, BuildOrthogonal, buildSymetry,
		IsInterfaceGraphicDesign, IsInterfaceClippingDesign {

	/**
	 * Method to get the rad angle of the straight line
	 * 
	 * @return get rad angle of the straight line
	 */
	public double getAngle();
}
