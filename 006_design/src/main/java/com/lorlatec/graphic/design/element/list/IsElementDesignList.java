package com.lorlatec.graphic.design.element.list;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractExtremityLineDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;

import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.list.IsLineList;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class manages a list of IsAbstractElementDesign
 * 
 *
 */
public class IsElementDesignList<T extends IsAbstractElementDesign> extends ArrayList<T> {
	
	/** The constant serialVersionUID */
	private static final long serialVersionUID = 1L;

	/** Constructor
	 * 
	 */
	public IsElementDesignList() {
	}
	
    /** Adds an IsAbstractElementDesign at the end of this IsElementDesignList
     * @param pDesign the element to be added
     * @return true if the IsAbstractElementDesign is added or false if pDesign equals to null
     */
    @Override
    public boolean add(final T pDesign) {
    	// A null element is never stored through this method; the call reports false instead.
    	if(pDesign != null) {
            return super.add(pDesign);
    	}
        return false;
    }

    /** Clones this IsElementDesignList
     * @return the clone of this IsElementDesignList
     */
	@SuppressWarnings("unchecked")
	@Override
	public Object clone() {
		IsElementDesignList<T> result = null;

		// ArrayList.clone copies the backing array only, so the clone shares its elements with
		// this list.
		result = (IsElementDesignList<T>) super.clone();
		return result;
	}

	/** Deletes this IsElementDesignList
	 * @param pLayer the Layer
	 * @return true if this IsElementDesignList is deleted in the Layer
	 */
	public boolean deleteElement(final Layer pLayer) {
		return pLayer.removeList(this);
	}
	
    /** Compares this IsElementDesignList with an object
     * @param pObj the object
     * @return true if the object is equals to this IsElementDesignList
     */
    @SuppressWarnings("unchecked")
	@Override
    public boolean equals(final Object pObj) {
        boolean result = true;

        // The same instance is equal without comparing its elements.
        if (this != pObj) {
            // Any IsElementDesignList, a subclass such as IsLineDesignList included, is compared
            // by content. The generic cast is not checked at run time.
            if (pObj instanceof IsElementDesignList<?>) {
            	result = size() == ((IsElementDesignList<T>) pObj).size()
            		&& same(this, (IsElementDesignList<T>) pObj);
            } else {
                result = false;
            }
        }
        return result;
    }

	/** Returns the RectangleClipping2D of this IsElementDesignList
	 * @return the RectangleClipping2D of this IsElementDesignList
	 */
	public RectangleClipping2D getClipping() {
		RectangleClipping2D clipping = null;
		boolean first = true;

		for(IsAbstractElementDesign elementDesign : this) {
			// Leading elements whose clipping is null are skipped. The result stays null for an
			// empty list or when no element has a clipping.
			if(first) {
				clipping = elementDesign.getClipping();
				if(clipping != null) {
					first = false;
				}
			} else {
				// Once a first clipping is found, every later element is merged into it, including
				// an element whose clipping is null.
				clipping = clipping.getUnion(elementDesign.getClipping());
			}
		}
		return clipping;
	}

	/** Returns a new IsExtremityLineList with the IsAbstractExtremityLineDesign
	 * @return a new IsExtremityLineList with the IsAbstractExtremityLineDesign
	 */
	public IsExtremityLineList<AbstractExtremityLine<?>> getIsExtremityLineList() {
		IsExtremityLineList<AbstractExtremityLine<?>> isExtremityLineList;

		isExtremityLineList = new IsExtremityLineList<AbstractExtremityLine<?>>();
		for(IsAbstractElementDesign design : this) {
			if(design instanceof IsAbstractExtremityLineDesign) {
				// The new list holds the element returned by getElement, not the design itself.
				isExtremityLineList.add(((IsAbstractExtremityLineDesign)design).getElement());
			}
		}
		return isExtremityLineList;
	}

	/** Returns a new IsLineDesignList with the IsAbstractLineDesign
	 * @return a new IsLineDesignList with the IsAbstractLineDesign
	 */
	public IsLineDesignList<IsAbstractLineDesign> getIsLineDesignList() {
		IsLineDesignList<IsAbstractLineDesign> isLineDesignList;

		isLineDesignList = new IsLineDesignList<IsAbstractLineDesign>();
		for(IsAbstractElementDesign design : this) {
			if(design instanceof IsAbstractLineDesign) {
				// The design is shared with the new list, not copied, and the order of this list
				// is kept.
				isLineDesignList.add((IsAbstractLineDesign)design);
			}
		}
		return isLineDesignList;
	}

	/** Returns a new IsLineList with the IsAbstractLineDesign
	 * @return a new IsLineList with the IsAbstractLineDesign
	 */
	public IsLineList<AbstractLine<?>> getIsLineList() {
		IsLineList<AbstractLine<?>> isLineList;

		isLineList = new IsLineList<AbstractLine<?>>();
		for(IsAbstractElementDesign design : this) {
			if(design instanceof IsAbstractLineDesign) {
				// The new list holds the element returned by getElement, not the design itself.
				isLineList.add(((IsAbstractLineDesign)design).getElement());
			}
		}
		return isLineList;
	}

	/** Returns a new IsSelectedLineDesignList with the IsInterfaceSelectedDesign
	 * @return a new IsSelectedLineDesignList with the IsInterfaceSelectedDesign
	 */
	public IsSelectedLineDesignList<IsInterfaceSelectedDesign> getIsSelectedLineDesignList() {
		IsSelectedLineDesignList<IsInterfaceSelectedDesign> isSelectedLineDesignList;

		isSelectedLineDesignList = new IsSelectedLineDesignList<IsInterfaceSelectedDesign>();
		for(IsAbstractElementDesign design : this) {
			if(design instanceof IsInterfaceSelectedDesign) {
				isSelectedLineDesignList.add((IsInterfaceSelectedDesign)design);
			}
		}
		return isSelectedLineDesignList;
	}

	/** Rotates this IsElementDesignList
	 * @param pDocumentData a DocumentData
	 * @param pPoint a Point of the rotation
	 * @param pRadian the radiant of the rotation
	 * @param pClipping the Clipping
	 * @return the rotated IsElementDesignList
	 */
	public IsElementDesignList<T> rotate(
		final DocumentData pDocumentData,
		final Point2D pPoint,
		final double pRadian,
		final RectangleClipping2D pClipping) {
		IsElementDesignList<T> elementDesignList = new IsElementDesignList<T>();		

		for(IsAbstractElementDesign elementDesign : this) {
			// The rotated element goes through add, which drops a null result, so the new list can
			// be shorter than this one. The cast to T is unchecked.
			elementDesignList.add((T)elementDesign.rotate(pDocumentData, pPoint, pRadian, pClipping));
		}
		return elementDesignList;
	}

	/** Compares two IsElementDesignLists
	 * @param pElementDesignList1 the first IsElementDesignList
	 * @param pElementDesignList2 the second IsElementDesignList
	 * @return true if removing the elements of the first list, until one is missing,
	 * leaves nothing of the second list
	 */
	public boolean same(final IsElementDesignList<T> pElementDesignList1, final IsElementDesignList<T> pElementDesignList2) {
		boolean result = true;
		IsElementDesignList<T> list;
		Iterator<T> iT;
		
		list = new IsElementDesignList<T>();
		// Works on a copy so that removing matches never changes the second list.
		list.addAll(pElementDesignList2);
		iT = pElementDesignList1.iterator();
		// Stops at the first element of the first list that the copy no longer holds. Each
		// occurrence in the second list must be matched by its own occurrence in the first, found
		// through equals, in any order.
		while(iT.hasNext() && result) {
			result = list.remove(iT.next());
		}
		return list.size() == 0;
	}

	/** Translates this IsElementDesignList and returns the translated IsElementDesignList
	 * @param pDocumentData a DocumentData
	 * @param pVector a Vector of the translation
	 * @param pClipping the Clipping
	 * @return the translated IsElementDesignList
	 */
	public IsElementDesignList<T> translation(
		final DocumentData pDocumentData,
		final Vector2D pVector,
		final RectangleClipping2D pClipping) {
		IsElementDesignList<T> elementDesignList = new IsElementDesignList<T>();		

		for(IsAbstractElementDesign elementDesign : this) {
			// As in rotate, null results are dropped and the cast to T is unchecked.
			elementDesignList.add((T)elementDesign.translation(pDocumentData, pVector, pClipping));
		}
		return elementDesignList;
	}

}
