package com.lorlatec.graphic.design.element.interfaces;

import java.awt.Color;

/**
 * Interface to manage the modification of the color of the object
 * 
 */
public interface IsColorModify {

	/**
	 * Method to modify the color of an object
	 * 
	 * @param color
	 *            of the object
	 */
	public void setColor(final Color color);
}
