/*
 * Extends the rating with two points, a length and an int named sens, and keeps them through
 * transforms. Its rotate and translation first let the parent build the result with a transformed
 * body and header, then copy these four fields onto it.
 */
package com.library.graphic.towdim.rating;

import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.StraightLine2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.familly.IsGraphicElement2D;

public class RatingRec2D extends Rating2D {
	private static final long serialVersionUID = 5382670211985965529L;

	private double length = 0.0;
	private Point2D p1 = null;
	private Point2D p2 = null;
	private int sens = 0;
	
	public double getLength() {
		return length;
	}

	public Point2D getP1() {
		return p1;
	}
	
	public Point2D getP2() {
		return p2;
	}

	public int getSens() {
		return sens;
	}

	@Override
	public RatingRec2D rotate(Point2D p, double a) {
		// The parent already returns a RatingRec2D, so the extra fields can be set on it without a
		// cast; p1, p2, length and sens are passed on as they are.
		RatingRec2D result = super.rotate(p, a);
		result.setP1(p1);
		result.setP2(p2);
		result.setLength(length);
		result.setSens(sens);
		return(result);
	}

	public void setLength(double length) {
		this.length = length;
	}
	
	public void setP1(Point2D p1) {
		this.p1 = p1;
	}

	public void setP2(Point2D p2) {
		this.p2 = p2;
	}

	public void setSens(int sens) {
		this.sens = sens;
	}

	@Override
	public IsGraphicElement2D symetry(StraightLine2D axe) {
		return null;
	}
	
	@Override
	public RatingRec2D translation(Vector2D vector) {
		RatingRec2D result = super.translation(vector);
		result.setP1(p1);
		result.setP2(p2);
		result.setLength(length);
		result.setSens(sens);
		return(result);
	}
}
