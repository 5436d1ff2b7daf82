/*
 * Narrows the inherited line-design list so that it holds only extremity line designs.
 */
package com.lorlatec.graphic.design.element.list;

import com.lorlatec.graphic.design.element.familly.IsAbstractExtremityLineDesign;

/**
 * Liste d Extremités
 * 
 * 
 * 
 */
public class IsExtremityLineDesignList<T extends IsAbstractExtremityLineDesign> extends IsLineDesignList<T> {

	/**
	 * Serialization checks this version id, so keep it unless the serialized form changes
	 * incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	
}
