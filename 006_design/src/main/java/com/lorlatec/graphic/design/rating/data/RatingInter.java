/*
 * Holds one intersected rating together with its body and header intersection types, which
 * RatingTreat.fill copies into a summary.
 */
package com.lorlatec.graphic.design.rating.data;

import com.lorlatec.graphic.design.rating.element.Rating2DDesign;

public class RatingInter {

/**
 * Both start non-null, so the getters return null only after a setter passes null.
 */
private RatingInterRating body = new RatingInterRating();
private RatingInterRating header = new RatingInterRating();
private Rating2DDesign rating = null;

public RatingInterRating getBody() {
	return body;
}
public RatingInterRating getHeader() {
	return header;
}
public Rating2DDesign getRating() {
	return rating;
}
public void setBody(RatingInterRating body) {
	this.body = body;
}
public void setHeader(RatingInterRating header) {
	this.header = header;
}
public void setRating(Rating2DDesign rating) {
	this.rating = rating;
}

}
