/*
 * Supplies the common base of document elements: an ordering rank, two clipping rectangles, and
 * abstract geometric transforms that subclasses implement. The rank drives compareTo, and
 * DichotomySearch is implemented alongside it. scale and the vector form of translation add no
 * logic of their own; they route to homothety and the double-based translation. addElement and the
 * abstract deleteElement and replaceDelete let a Layer add or remove an element through it.
 */
package com.lorlatec.graphic.design.element.familly;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceClippingDesign;
import com.lorlatec.graphic.design.popup.PopupMenuObject;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.DichotomySearch;

import java.awt.Color;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class IsAbstractElementDesign extends IsAbstractGraphicDesign
		implements IsInterfaceClippingDesign, PopupMenuObject, Cloneable, DichotomySearch, Comparable<IsAbstractElementDesign>
	{
	private static final long	serialVersionUID	= 6726482179773857975L;

	/**
	 * Ordering key used by compareTo; starts at zero until setRank is called.
	 */
	private int					rank				= 0;

	private RectangleClipping2D	clipping			= null;
	private RectangleClipping2D	clippingExactly		= null;

	public IsAbstractElementDesign()
		{
		}

	/**
	 * Hands insertion to the layer and returns its result; subclasses override this to also
	 * register the element's points.
	 */
	public boolean addElement(Layer layer, int index, DocumentData documentData)
		{
		return layer.add(this, index, documentData);
		}

	/**
	 * The clone shares the same RectangleClipping2D objects as the original because only the
	 * references are assigned. A change made through one of those objects is seen by both
	 * elements.
	 */
	@Override
	public Object clone()
		{
		IsAbstractElementDesign clone = null;
		try
			{
			clone = (IsAbstractElementDesign) super.clone();
			clone.clipping = this.clipping;
			clone.clippingExactly = clippingExactly;
			}
		catch (CloneNotSupportedException ex)
			{
			// Reached only if the class stopped being Cloneable; it is rethrown unchecked so
			// callers need not handle it.
			throw new RuntimeException("Must never happens", ex);
			}
		return clone;
		}

	public abstract boolean deleteElement(Layer layer);

	@Override
	public int compareTo(IsAbstractElementDesign obj)
		{
		// Orders by ascending rank with comparisons rather than subtraction, so extreme ranks
		// cannot overflow. Example: this.rank 3 and obj.rank 5 gives -1, and equal ranks give 0.
		return (obj.rank > this.rank ? -1 : (obj.rank < this.rank ? 1 : 0));
		}

	public String convertBoolean(boolean value)
		{
		// Writes booleans with a capital first letter, as in "True", rather than the lowercase
		// form of String.valueOf.
		return value ? "True" : "False";
		}

	public boolean equalsColor(Color col1, Color col2)
		{
		// The identity test also covers both colours being null. The next two branches return
		// false when only one is null, so col1 is known to be non-null when equals is reached.
		if (col1 == col2)
			{
			return true;
			}
		else if ((col1 == null) && (col2 != null))
			{
			return false;
			}
		else if ((col1 != null) && (col2 == null))
			{
			return false;
			}
		else
			{
			return col1.equals(col2);
			}
		}

	@Override
	public RectangleClipping2D getClipping()
		{
		return clipping;
		}

	public RectangleClipping2D getClippingExactly()
		{
		return clippingExactly;
		}

	public int getRank()
		{
		return rank;
		}

	public abstract IsAbstractElementDesign homothety(DocumentData documentData, Point2D translation, double ratioChg, RectangleClipping2D rectangleClipping2D);

	public abstract boolean replaceDelete(Layer layer);

	public abstract IsAbstractElementDesign rotate(DocumentData documentData, Point2D translation, double angle, RectangleClipping2D rectangleClipping2D);

	public abstract void save(Document document, Element element, List<Point2D> pointList);

	/**
	 * Alias for homothety with the same centre and ratio.
	 */
	public IsAbstractElementDesign scale(DocumentData documentData, Point2D translation, double ratioChg, RectangleClipping2D rectangleClipping2D)
		{
		return this.homothety(documentData, translation, ratioChg, rectangleClipping2D);
		}

	@Override
	public void setClipping(RectangleClipping2D clipping)
		{
		this.clipping = clipping;
		}

	public void setClippingExactly(RectangleClipping2D clippingExactly)
		{
		this.clippingExactly = clippingExactly;
		}

	@Override
	public void setRank(int rank)
		{
		this.rank = rank;
		}

	abstract public IsAbstractElementDesign translation(DocumentData documentData, double abscisseTrsl, double ordonneeTrsl, RectangleClipping2D rectangleClipping2D);

	public IsAbstractElementDesign translation(DocumentData documentData, Vector2D translation, RectangleClipping2D rectangleClipping2D)
		{
		// Splits the vector into abscissa and ordinate and calls the abstract double-based
		// translation.
		return this.translation(documentData, translation.abscisse, translation.ordonnee, rectangleClipping2D);
		}
	}
