/*
 * Line element met by a rating, tagged with how it was met. The type codes run from TYPE_INTER_NO
 * (0), which is also the default for type, to TYPE_INTER_HATCHING (5).
 */
package com.lorlatec.graphic.design.rating.data;

import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;

public class RatingInterElement {
public static final int TYPE_INTER_ELEMENT = 1;
public static final int TYPE_INTER_ELEMENT_AXE = 3;
public static final int TYPE_INTER_ELEMENT_HIDE = 2;
public static final int TYPE_INTER_ELEMENT_OUTLINE = 4;
public static final int TYPE_INTER_HATCHING = 5;

public static final int TYPE_INTER_NO = 0;
private IsAbstractLineDesign element = null;

private int type = 0;

public IsAbstractLineDesign getElement() {
	return element;
}

public int getType() {
	return type;
}

public void setElement(IsAbstractLineDesign element) {
	this.element = element;
}

public void setType(int type) {
	this.type = type;
}

}
