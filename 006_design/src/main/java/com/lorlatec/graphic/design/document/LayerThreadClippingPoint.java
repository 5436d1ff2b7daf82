/*
 * Runnable that keeps the points of one slice that lie inside the clipping rectangle and appends
 * them to its own output list. Layer.treatPoints runs one per slice and joins the outputs in slice
 * order.
 */
package com.lorlatec.graphic.design.document;

import com.lorlatec.graphic.design.element.Point2DDesign;

import fr.zalrolor.obj.RectangleClipping2D;

import java.util.List;

/**
 * Thread of point clipping
 * 
 */
public class LayerThreadClippingPoint implements Runnable
{

	private RectangleClipping2D clipping = null;

	/**
	 * List of element to be updated
	 */
	private List<Point2DDesign> listDest = null;

	private List<Point2DDesign> listSrc = null;

	/**
	 * Constructor
	 */
	public LayerThreadClippingPoint(List<Point2DDesign> listSrc, List<Point2DDesign> listDest, RectangleClipping2D clipping)
	{
		super();

		this.listSrc = listSrc;

		this.listDest = listDest;

		this.clipping = clipping;
	}

	@Override
	public void run()
	{
		for (Point2DDesign buffer : listSrc) {
			// Unlike the element filter, this is a plain test of whether the point lies in the
			// rectangle.
			if (clipping.inside(buffer.getPoint()) == true) {
				listDest.add(buffer);
			}
		}
	}

}
