package com.lorlatec.graphic.design.element.list;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

/**
 * 
 * This class manages a list of IsAbstractLineDesign
 * 
 *
 *
 */
public class IsLineDesignList<T extends IsAbstractLineDesign> extends IsElementDesignList<T> {

	/** The constant serialVersionUID */
	private static final long serialVersionUID = 1L;

	/** Rotates this IsLineDesignList
	 * @param pDocumentData a DocumentData
	 * @param pPoint a Point of the rotation
	 * @param pRadian the radiant of the rotation
	 * @param pClipping the Clipping
	 * @return the rotated IsLineDesignList
	 */
	@Override
	public IsLineDesignList<T> rotate(
		final DocumentData pDocumentData,
		final Point2D pPoint,
		final double pRadian,
		final RectangleClipping2D pClipping) {
		// The return type narrows to IsLineDesignList, so callers keep the line list type. The
		// inherited add drops null results, so this list can come out shorter than the source.
		IsLineDesignList<T> elementDesignList = new IsLineDesignList<T>();		

		for(IsAbstractLineDesign elementDesign : this) {
			elementDesignList.add((T)elementDesign.rotate(pDocumentData, pPoint, pRadian, pClipping));
		}
		return elementDesignList;
	}

	/** Translates this IsLineDesignList
	 * @param pDocumentData a DocumentData
	 * @param pVector the translation Vector
	 * @param pClipping the Clipping
	 * @return the translate IsLineDesignList
	 */
	@Override
	public IsLineDesignList<T> translation(
		final DocumentData pDocumentData,
		final Vector2D pVector,
		final RectangleClipping2D pClipping) {
		// As in rotate, a new list is built, null results are dropped and the cast to T is
		// unchecked.
		IsLineDesignList<T> isLineDesignList = new IsLineDesignList<T>();		

		for(IsAbstractLineDesign isLineDesign : this) {
			isLineDesignList.add((T)isLineDesign.translation(pDocumentData, pVector, pClipping));
		}
		return isLineDesignList;
	}

}
