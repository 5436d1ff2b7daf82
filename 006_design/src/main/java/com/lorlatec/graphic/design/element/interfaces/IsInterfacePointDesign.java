package com.lorlatec.graphic.design.element.interfaces;

import com.lorlatec.graphic.design.data.DocumentData;

import fr.zalrolor.obj.RectangleClipping2D;

/**
 * Interface to manage the point to the graphic design element
 * 
 */
public interface IsInterfacePointDesign
{

	/**
	 * Method to get the rectangle clipping of the all element point
	 * @param documentData which is has the size of the points and the property of the object
	 * @return the rectangle clipping
	 */
	public RectangleClipping2D getClipping(DocumentData documentData);
}
