/*
 * Intersection type codes for the body and header of an intersected rating. Both default to
 * TYPE_INTER_NO (0), and RatingTreat.fill copies them into a summary.
 */
package com.lorlatec.graphic.design.rating.data;

public class RatingInterRating {

public static final int TYPE_INTER_NO = 0;
public static final int TYPE_INTER_RATING_BODY = 1;
public static final int TYPE_INTER_RATING_COMMON_OPPOSITE = 2;
public static final int TYPE_INTER_RATING_COMMON_SAME = 3;
public static final int TYPE_INTER_RATING_HEADER = 4;

private int typeBody = 0;
private int typeHeader = 0;

public int getTypeBody() {
	return typeBody;
}

public int getTypeHeader() {
	return typeHeader;
}
public void setTypeBody(int typeBody) {
	this.typeBody = typeBody;
}
public void setTypeHeader(int typeHeader) {
	this.typeHeader = typeHeader;
}

}
