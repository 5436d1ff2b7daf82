package com.lorlatec.graphic.design.element.interfaces;

import java.awt.Color;

/**
 * Interface to manage the modification of the color of the background object
 * 
 */
public interface IsColorBackGroundModify {

	/**
	 * Method to modify the color of an object
	 * 
	 * @param background
	 *            background color of the object
	 */
	public void setColorBackGround(final Color background);
}
