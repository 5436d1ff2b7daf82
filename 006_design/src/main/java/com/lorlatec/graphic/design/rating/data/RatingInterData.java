/*
 * Result of a rating's intersection query: line elements met by its body, those met by its header,
 * and the intersected ratings. The lists are final and start empty, so they are never null.
 */
package com.lorlatec.graphic.design.rating.data;

import java.util.ArrayList;
import java.util.List;

public class RatingInterData {

	private final List<RatingInterElement> elementBodyList = new ArrayList<RatingInterElement>();
	private final List<RatingInterElement> elementHeaderList = new ArrayList<RatingInterElement>();
	private final List<RatingInter> ratingList = new ArrayList<RatingInter>();

	public List<RatingInterElement> getElementBodyList() {
		return elementBodyList;
	}

	public List<RatingInterElement> getElementHeaderList() {
		return elementHeaderList;
	}

	public List<RatingInter> getRatingList() {
		return ratingList;
	}

}
