/*
 * Holds a rating drawn as two line lists, a body and a header, plus a text label. Distance,
 * rotation and translation act on both lists together. Rotation and translation each build a new
 * RatingRec2D from the transformed lists and the same text, and leave this object unchanged.
 */
package com.library.graphic.towdim.rating;

import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.familly.IsGraphicElement2D;
import com.library.graphic.towdim.familly.IsLine;
import com.library.graphic.towdim.list.IsLineList;

public abstract class Rating2D extends IsGraphicElement2D {
	private static final long serialVersionUID = 6392724654858917273L;
	/**
	 * Null until setBody is called; distance, rotate and translation need both body and header to
	 * be set first.
	 */
	private IsLineList<IsLine> body = null;
	private IsLineList<IsLine> header = null;
	private String text = "";
	
	@Override
	public double distance(Point2D point) {
		// The nearer of the two parts wins: a body distance of 3.0 and a header distance of 1.5
		// give 1.5.
		return Math.min(body.distance(point), header.distance(point));
	}

	public String getText() {
		return text;
	}
	
	@Override
	public RatingRec2D rotate(Point2D p, double a) {
		RatingRec2D result = new RatingRec2D();
		IsLineList<IsLine> listBody = body.rotate(p, a);
		IsLineList<IsLine> listHeader = header.rotate(p, a);
		result.setBody(listBody);
		result.setHeader(listHeader);
		result.setText(text);
		return result;
	}

	public void setBody(IsLineList<IsLine> body) {
		this.body = body;
	}

	public void setHeader(IsLineList<IsLine> header) {
		this.header = header;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	@Override
	public RatingRec2D translation(Vector2D vector) {
		RatingRec2D result = new RatingRec2D();
		IsLineList<IsLine> listBody = body.translation(vector);
		IsLineList<IsLine> listHeader = header.translation(vector);
		result.setBody(listBody);
		result.setHeader(listHeader);
		result.setText(text);

		return (result);
	}
}
