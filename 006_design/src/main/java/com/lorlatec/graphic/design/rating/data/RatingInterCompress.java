/*
 * Summary of what one side of a rating (body or header) runs into, passed to a rating's
 * treatResult inside a RatingInterDataCompress: at most one line element and one rating, each with
 * a type code.
 */
package com.lorlatec.graphic.design.rating.data;

import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.rating.element.Rating2DDesign;

public class RatingInterCompress {

/**
 * RatingTreat stores only the first intersected line element here.
 */
private IsAbstractLineDesign element = null;

private Rating2DDesign ratingBody = null;
private Rating2DDesign ratingHeader = null;

/**
 * 0 means no intersection, matching TYPE_INTER_NO in RatingInterElement and RatingInterRating.
 */
private int typeBody = 0;
private int typeElement = 0;
private int typeHeader = 0;

public IsAbstractLineDesign getElement() {
	return element;
}
public Rating2DDesign getRatingBody() {
	return ratingBody;
}
public Rating2DDesign getRatingHeader() {
	return ratingHeader;
}
public int getTypeBody() {
	return typeBody;
}
public int getTypeElement() {
	return typeElement;
}
public int getTypeHeader() {
	return typeHeader;
}
public void setElement(IsAbstractLineDesign element) {
	this.element = element;
}
public void setRatingBody(Rating2DDesign ratingBody) {
	this.ratingBody = ratingBody;
}
public void setRatingHeader(Rating2DDesign ratingHeader) {
	this.ratingHeader = ratingHeader;
}
public void setTypeBody(int typeBody) {
	this.typeBody = typeBody;
}
public void setTypeElement(int typeElement) {
	this.typeElement = typeElement;
}
public void setTypeHeader(int typeHeader) {
	this.typeHeader = typeHeader;
}

}
