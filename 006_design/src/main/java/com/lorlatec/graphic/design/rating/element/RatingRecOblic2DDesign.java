package com.lorlatec.graphic.design.rating.element;

import com.lorlatec.graphic.design.rating.data.RatingInterRating;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import com.library.graphic.towdim.exception.NullVector2DException;

import java.util.ArrayList;
import java.util.List;

/**
 * Oblique rating measured along the straight line from P1 to P2. Its point delta and its distance
 * to another rating are both 0, and its length is not snapped to a grid.
 */
public abstract class RatingRecOblic2DDesign extends RatingRec2DDesign {
	private static final long serialVersionUID = -7298115937148329110L;

	RatingRecOblic2DDesign(Point2D p1, Point2D p2, double minDelta, int sens,
			Rectangle2D bodyminDelta) throws NotPossibleException {
		super(p1, p2, minDelta, sens, bodyminDelta);
	}

	/**
	 * compute the list of possible rating from 2 Points
	 * 
	 * @return the list of possible rating for two points
	 */
	public static List<Rating2DDesign> getRatingPossible(Point2D p1, Point2D p2) {
		// Candidates are tried in a fixed order: center, then center point, then right and left
		// together. The first match ends the search, so the list holds one or two entries. On
		// NotPossibleException the list is returned as filled so far, possibly empty.
		List<Rating2DDesign> resultat = new ArrayList<Rating2DDesign>();
		try {
			// Center
			Rating2DDesign rating = new RatingRecOblicCenter2DDesign(p1, p2, 0, 1, null);
			if (rating.isCenter(p1, p2)) {
				resultat.add(rating);
			} else {
				// centre point
				rating = new RatingRecOblicCenterPoint2DDesign(p1, p2, 0, 1, null);
				if (rating.isCenterPoint(p1, p2)) {
					resultat.add(rating);
				} else {
					// Left et Right
					RatingRecOblic2DDesign rightRating = new RatingRecOblicRight2DDesign(p1, p2, 0, 1, null);
					RatingRecOblic2DDesign leftRating = new RatingRecOblicLeft2DDesign(p1, p2, 0, 1, null);
					resultat.add(rightRating);
					resultat.add(leftRating);
				}
			}
		} catch (NotPossibleException e1) {
			e1.printStackTrace();
		}
		return resultat;
	}

	@Override
	public double calculAngle() throws NullVector2DException {
		// This is the angle of the vector P1 to P2. A sens of -1 turns it by π, and the result is
		// not reduced modulo 2π: an angle of π/4 becomes 5π/4.
		final double angle = new Vector2D(getP1(), getP2()).getAngle();
		if (this.getElement().getSens() == -1) {
			return Math.PI + angle;
		} else {
			return angle;
		}
	}

	@Override
	public double calculDeltaPoint() {
		return 0;
	}

	@Override
	public double calculDistance() {
		return this.getP1().distance(this.getP2());
	}

	/**
	 * P1 is the point with the smaller abscissa, or the smaller ordinate when the abscissas are
	 * equal. calculP2 returns the other point, so the pair is ordered left to right, then bottom
	 * to top.
	 */
	@Override
	public Point2D calculP1(Point2D p1, Point2D p2) {
		Point2D result = null;
		if (p1.abscisse != p2.abscisse) {
			result = (p1.abscisse < p2.abscisse) ? p1 : p2;
		} else {
			result = (p1.ordonnee < p2.ordonnee) ? p1 : p2;
		}
		return result;
	}

	@Override
	public Point2D calculP2(Point2D p1, Point2D p2) {
		Point2D result = null;
		if (p1.abscisse != p2.abscisse) {
			result = (p1.abscisse < p2.abscisse) ? p2 : p1;
		} else {
			result = (p1.ordonnee < p2.ordonnee) ? p2 : p1;
		}
		return result;
	}

	@Override
	public Vector2D calculSensInverstrans() throws NullVector2DException {
		return new Vector2D(this.getP1(), this.getP2());
	}

	@Override
	public double distance(RatingRec2DDesign him) {
		return 0;
	}

	/**
	 * compute the list of possible rating with the current P1 and P2
	 * 
	 * @return the list of possible rating
	 */
	@Override
	public List<Rating2DDesign> getRatingPossible() {
		return getRatingPossible(this.getP1(), this.getP2());
	}

	/**
	 * treat the intersection between a rating and the himBody
	 * 
	 * @param him
	 *            is the other rating line
	 * @param resultInter
	 *            is the object to fill of the result of the intersection
	 */
	@Override
	public void intersectionBodyRatingBody(Rating2DDesign him, RatingInterRating resultInter) {
		// Oblique bodies are never tested against each other, so resultInter is left unchanged.
		return;
	}

	@Override
	public boolean isSameClass(Rating2DDesign other) {
		// Any oblique variant counts as the same class, whatever its side.
		return (other instanceof RatingRecOblic2DDesign);
	}

	@Override
	public double refreshLengthOnGrid(double newLength) {
		return newLength;
	}
}
