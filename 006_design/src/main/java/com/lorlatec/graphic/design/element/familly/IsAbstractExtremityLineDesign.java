/*
 * Supplies the base for open lines with two extremities, used both as document elements and as
 * selectable items. Adding one to a layer registers the element at both extremities and at every
 * other point it lists. The selection wrappers forward to the subclass transforms. transform drags
 * one extremity to a new place by chaining a homothety and a rotation about the other extremity,
 * which stays fixed.
 */
package com.lorlatec.graphic.design.element.familly;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceExtremityDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;

import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

import java.util.List;

public abstract class IsAbstractExtremityLineDesign extends IsAbstractLineDesign
		implements IsInterfaceExtremityDesign, IsInterfaceSelectedDesign
	{
	private static final long	serialVersionUID	= -4323176345985125559L;

	public IsAbstractExtremityLineDesign(DefinitionLine definition) throws ElementBadDefinedtException
		{
		super(definition);
		}

	@Override
	public boolean addElement(Layer layer, int index, DocumentData documentData)
		{
		// Points are registered only if the layer accepted the element; on failure the element is
		// left unregistered and false is returned.
		boolean bFind = layer.add(this, index, documentData);
		if (bFind)
			{
			Point2D first = getFirstPoint();
			// Each extremity is replaced by the point the layer returns for it, so the element
			// ends up holding the layer's point objects instead of its own.
			Point2D newFirst = layer.addElementToPoint(this, first).getPoint();
			this.setFirstPoint(newFirst);
			Point2D second = getSecondPoint();
			Point2D newSecond = layer.addElementToPoint(this, second).getPoint();
			this.setSecondPoint(newSecond);

			/* Get all point */
			List<Point2D> pointList = getPointList();
			// The extremities were registered above, so they are removed from the list to avoid
			// registering them twice. remove drops the first entry equal to each one.
			pointList.remove(first);
			pointList.remove(second);
			/* Add element to all point */
			for (Point2D point : pointList)
				{
				layer.addElementToPoint(this, point);
				}
			}

		return bFind;
		}

	@Override
	public abstract AbstractExtremityLine<?> getElement();

	/**
	 * Builds a new list on each call containing only this element.
	 */
	@Override
	public IsElementDesignList<IsAbstractElementDesign> getElementList()
		{
		IsElementDesignList<IsAbstractElementDesign> list = new IsElementDesignList<IsAbstractElementDesign>();
		list.add(this);

		return list;
		}

	public Point2D getNextPoint(Point2D point)
		{
		// Delegates to the underlying geometric line to find the point that follows the given one.
		return getElement().getNextPoint(point);
		}
	@Override
	public IsInterfaceSelectedDesign homoSelected(DocumentData documentData, Point2D translation, double ratioChg, RectangleClipping2D rectangleClipping2D)
		{
		return this.homothety(documentData, translation, ratioChg, rectangleClipping2D);
		}

	@Override
	public abstract IsAbstractExtremityLineDesign homothety(DocumentData documentData, Point2D translation, double ratioChg, RectangleClipping2D rectangleClipping2D);

	@Override
	public void replaceAdd(Document document, IsElementDesignList<IsAbstractElementDesign> newList, DocumentData documentData)
		{
		document.replaceElement(this, newList, documentData);
		}

	@Override
	public abstract IsAbstractExtremityLineDesign rotate(DocumentData documentData, Point2D translation, double angle2, RectangleClipping2D rectangleClipping2D);

	@Override
	public IsInterfaceSelectedDesign rotSelected(DocumentData documentData, Point2D translation, double angle2, RectangleClipping2D rectangleClipping2D)
		{
		return this.rotate(documentData, translation, angle2, rectangleClipping2D);
		}

	/************************************** transform *************************************************/
	/**
	 * Transform.</P>
	 * Scales and rotates the element around its other extremity so that the moved extremity reaches the destination.
	 * @param documentData gestion data
	 * @param origin extremity to move
	 * @param dest destination of the moved extremity
	 * @return the transformed element, or null if a vector is null
	 */
	public IsAbstractExtremityLineDesign transform(DocumentData documentData, Point2D origin, Point2D dest)
		{
		// Stays null if the vector computation throws, which makes the method return null.
		IsAbstractExtremityLineDesign objSel = null;
		Point2D fst = this.getFirstPoint();
		Point2D sec = this.getSecondPoint();

		// The extremity that is not origin stays fixed, and the other one moves. If origin equals
		// neither extremity, the first point is the one that moves.
		Point2D same = origin.equals(fst) ? sec : fst;
		Point2D moved = same.equals(fst) ? sec : fst;

		try
			{
			// The clipping passed to both transforms is the rectangle of the whole document
			// definition, not a rectangle of the current view.
			RectangleClipping2D rectangleClipping2D = documentData.getVisuParam().getDocumentDefinition().getRectangleDefinition();

			/* vectors from the fixed extremity to the old and the new position */
			Vector2D vsame =new Vector2D(same, moved);
			// The rotation angle is the angle difference of the two vectors from the fixed
			// extremity, and the scale ratio is their length ratio. Example: fixed point (0,0),
			// moved point (10,0) and destination (0,20) give a ratio of 20/10 = 2. The homothety
			// runs first and the rotation runs second, both about the fixed point, so the moved
			// extremity lands on dest.
			Vector2D vdest =new Vector2D(same, dest);
			/* rotation angle between the two vectors */
			double angle = vdest.getAngle() - vsame.getAngle();
			/* ratio of the new segment and the oldest */
			double l = vdest.getLength() / vsame.getLength();
			/* create the new ObjSel with the ratio and angle find. */
			objSel = this.homothety(documentData, same, l, rectangleClipping2D).rotate(documentData, same, angle, rectangleClipping2D);
			}
		catch (NullVector2DException ex)
			{
			// The exception is only printed and not rethrown.
			ex.printStackTrace();
			}
		return objSel;
		}

	@Override
	public abstract IsAbstractExtremityLineDesign translation(DocumentData documentData, double abscisseTrsl, double ordonneeTrsl, RectangleClipping2D rectangleClipping2D);

	@Override
	public IsAbstractExtremityLineDesign transSelected(DocumentData documentData, double abscisseTrsl, double ordonneeTrsl, RectangleClipping2D rectangleClipping2D)
		{
		// Same call as translation, exposed under the selection interface.
		return this.translation(documentData, abscisseTrsl, ordonneeTrsl, rectangleClipping2D);
		}

	@Override
	public IsAbstractExtremityLineDesign transSelected(DocumentData documentData, Vector2D translation, RectangleClipping2D rectangleClipping2D)
		{
		return this.transSelected(documentData, translation.abscisse, translation.ordonnee, rectangleClipping2D);
		}
	}
