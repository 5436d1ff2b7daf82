/*
 * Supplies the shared base for closed line design elements, whose selection operations just
 * forward to the matching geometric transforms. homoSelected, rotSelected and both transSelected
 * variants call homothety, rotate and translation, which subclasses must implement. The abstract
 * overrides narrow the return type to this family, so a transformed closed line stays a closed
 * line. getElementList wraps the element alone, and replaceAdd hands the swap to the document.
 */
package com.lorlatec.graphic.design.element.familly;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceCloseDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

public abstract class IsAbstractCloseLineDesign extends IsAbstractLineDesign implements IsInterfaceCloseDesign
	{
	private static final long				serialVersionUID	= 6501598580742982934L;

	public IsAbstractCloseLineDesign(DefinitionLine definition) throws ElementBadDefinedtException
		{
		super(definition);
		}

	/**
	 * Depends on the superclass clone for the copy; the cast only narrows the declared type so
	 * callers get this family back.
	 */
	@Override
	public Object clone()
		{
		IsAbstractCloseLineDesign clone = null;
		clone = (IsAbstractCloseLineDesign) super.clone();

		return clone;
		}

	/**
	 * Builds a new list on each call that holds only this element, so callers can change it
	 * without touching the element.
	 */
	@Override
	public IsElementDesignList<IsAbstractElementDesign> getElementList()
		{
		IsElementDesignList<IsAbstractElementDesign> list = new IsElementDesignList<IsAbstractElementDesign>();
		list.add(this);

		return list;
		}

	/**
	 * Same call as homothety, exposed under the selection interface so selected items can be
	 * scaled without knowing their concrete type.
	 */
	@Override
	public IsInterfaceSelectedDesign homoSelected(DocumentData documentData, Point2D translation, double ratioChg, RectangleClipping2D rectangleClipping2D)
		{
		return this.homothety(documentData, translation, ratioChg, rectangleClipping2D);
		}

	/**
	 * Redeclared abstract to narrow the return type, which lets the selection wrappers here return
	 * the closed line family.
	 */
	@Override
	public abstract IsAbstractCloseLineDesign homothety(DocumentData documentData, Point2D translation, double ratioChg, RectangleClipping2D rectangleClipping2D);

	@Override
	public void replaceAdd(Document document, IsElementDesignList<IsAbstractElementDesign> newList, DocumentData documentData)
		{
		document.replaceElement(this, newList, documentData);
		}

	@Override
	public abstract IsAbstractCloseLineDesign rotate(DocumentData documentData, Point2D translation, double angle2, RectangleClipping2D rectangleClipping2D);

	@Override
	public IsInterfaceSelectedDesign rotSelected(DocumentData documentData, Point2D translation, double angle2, RectangleClipping2D rectangleClipping2D)
		{
		return this.rotate(documentData, translation, angle2, rectangleClipping2D);
		}

	@Override
	public abstract IsAbstractCloseLineDesign translation(DocumentData documentData, double abscisseTrsl, double ordonneeTrsl, RectangleClipping2D rectangleClipping2D);

	@Override
	public IsAbstractCloseLineDesign transSelected(DocumentData documentData, double abscisseTrsl, double ordonneeTrsl, RectangleClipping2D rectangleClipping2D)
		{
		return this.translation(documentData, abscisseTrsl, ordonneeTrsl, rectangleClipping2D);
		}

	/**
	 * Unpacks the vector into its two components and goes through the double-based overload, so
	 * both variants share one translation path.
	 */
	@Override
	public IsAbstractCloseLineDesign transSelected(DocumentData documentData, Vector2D translation, RectangleClipping2D rectangleClipping2D)
		{
		return this.transSelected(documentData, translation.abscisse, translation.ordonnee, rectangleClipping2D);
		}
	}
