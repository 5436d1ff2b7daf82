package com.lorlatec.graphic.design.element.interfaces;

import com.lorlatec.graphic.design.data.DocumentData;

import fr.zalrolor.obj.RectangleClipping2D;

/**
 * Interface to manage the object rectangle clipping of a design object
 * 
 */
public interface IsInterfaceClippingDesign {

	/**
	 * Method to get the object the rectangle clipping
	 * 
	 * @return rectangle clipping
	 */
	public RectangleClipping2D getClipping();

	/**
	 * Method to initialize the variable clipping when creating the object
	 * This clipping don't take into account the thick size.
	 * 
	 * @param documentData
	 */
	public void initializeClippingExactly(final DocumentData documentData);

	/**
	 * Method to initialize the variable clipping when creating the object
	 * 
	 * @param documentData
	 */
	public void initializeClipping(final DocumentData documentData);

	/**
	 * Method to set the object rectangle clipping
	 * 
	 * @param rectangleClipping2D
	 */
	public void setClipping(final RectangleClipping2D rectangleClipping2D);

}
