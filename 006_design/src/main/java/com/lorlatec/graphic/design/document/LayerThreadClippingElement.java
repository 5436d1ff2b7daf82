/*
 * Runnable that filters one slice of a layer's elements into an output list, keeping each element
 * whose own clipping reports it drawn for the given rectangle. Layer.treatElements builds one per
 * slice, runs them all, then joins the output lists in slice order.
 */
package com.lorlatec.graphic.design.document;

import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;

import fr.zalrolor.obj.RectangleClipping2D;

import java.util.List;

/**
 * Thread of element clipping
 * 
 */
public class LayerThreadClippingElement implements Runnable
{

	private RectangleClipping2D clipping = null;

	/**
	 * List of element to be updated
	 */
	private List<IsAbstractElementDesign> listDest = null;

	private List<IsAbstractElementDesign> listSrc = null;

	/**
	 * Constructor
	 */
	public LayerThreadClippingElement(List<IsAbstractElementDesign> listSrc, List<IsAbstractElementDesign> listDest,
			RectangleClipping2D clipping)
	{
		super();

		this.listSrc = listSrc;

		this.listDest = listDest;

		this.clipping = clipping;
	}

	@Override
	public void run()
	{
		for (IsAbstractElementDesign buffer : listSrc) {
			// Appends without clearing the list; Layer gives each instance a new list, so threads
			// never write to a shared one.
			if (buffer.getClipping().isDraw(clipping) == true) {
				listDest.add(buffer);
			}
		}
	}

}
