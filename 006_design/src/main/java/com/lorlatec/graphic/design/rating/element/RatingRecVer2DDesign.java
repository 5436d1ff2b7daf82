/*
 * Base for vertical ratings, measured along the y axis between two points, shared by the center,
 * center-point, left and right variants. The static factory tests the points against each variant
 * in turn and returns the ones that fit. Instance methods order the points bottom to top, derive
 * angle, height and signed horizontal offset from them, and snap a side value to a 7-unit grid.
 * Body intersection with another vertical rating records a crossing, or, for shared body lines
 * meeting at an arrow end, whether the arrows point apart.
 */
package com.lorlatec.graphic.design.rating.element;

import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.rating.data.RatingInterRating;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import com.library.graphic.towdim.exception.NullVector2DException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RatingRecVer2DDesign extends RatingRec2DDesign {
    private static final long serialVersionUID = 2347595011779700013L;

    /**
     * Package-private, so only subclasses in this package build vertical ratings; arguments pass
     * unchanged to the base constructor, which may throw NotPossibleException.
     */
    RatingRecVer2DDesign(Point2D p1, Point2D p2,
            double minDelta, int sens, Rectangle2D bodyminDelta) 
    throws NotPossibleException {
        super(p1, p2, minDelta, sens, bodyminDelta);
    }

    /**
     * compute the list of possible rating from 2 Points
     * @return the list of possible rating for two points
     */
    public static List<Rating2DDesign> getRatingPossible(Point2D p1, Point2D p2) {
        // Tries variants in fixed order, each built with minDelta 0, sens 1 and no body rectangle:
        // center if the points qualify, else center-point, else both right and left, right first.
        // A constructor exception is only printed, leaving the list empty.
        List<Rating2DDesign> resultat = new ArrayList<Rating2DDesign>();
        try {
            // Center
            Rating2DDesign rating = new RatingRecVerCenter2DDesign(p1, p2, 0, 1, null);
            if (rating.isCenter(p1, p2)) {
                resultat.add(rating);
            } else {
                // centre point
                rating = new RatingRecVerCenterPoint2DDesign(p1, p2, 0, 1, null);
                if (rating.isCenterPoint(p1, p2)) {
                    resultat.add(rating);
                } else {
                    // Left et Right
                    RatingRecVer2DDesign rightRating = new RatingRecVerRight2DDesign(p1, p2, 0, 1, null);
                    RatingRecVer2DDesign leftRating = new RatingRecVerLeft2DDesign(p1, p2, 0, 1, null);
                    resultat.add(rightRating);
                    resultat.add(leftRating);
                }
            }
        } catch (NotPossibleException e1) {
            // Ne Cannot happens
            e1.printStackTrace();
        }
        return resultat;
    }
    
    /**
     * Vertical ratings point straight up at PI/2; sens -1 turns them by PI, giving 3PI/2.
     */
    @Override
	public double calculAngle() {
		final double angle = Math.PI / 2;
		if (this.getElement().getSens() == -1) {
			return angle + Math.PI;
		} else {
			return angle;
		}
	}

	/**
	 * Signed horizontal offset of P1 from P2, negated when sens is -1; e.g. P1 at x 2 and P2 at x
	 * 5 give -3, or 3 with sens -1. refreshLengthOnGrid picks its side from this sign.
	 */
	@Override
	public double calculDeltaPoint() {
		double result = 0d;
        result = this.getP1().abscisse - this.getP2().abscisse;
		if (this.getElement().getSens() == -1) {
			return -result;
		} else {
			return result;
		}
	}

	/**
	 * Height from P1 up to P2, non-negative when P1 is the lower point that calculP1 picks.
	 */
	@Override
	public double calculDistance() {
		double result = 0d;
        result = this.getP2().ordonnee - this.getP1().ordonnee;
		return result;
	}

	/**
	 * Takes the smaller ordinate; on a tie the strict test returns p2 here and p1 in calculP2, so
	 * the two still name different points.
	 */
	@Override
	public Point2D calculP1(Point2D p1, Point2D p2) {
		Point2D result = null;
		result = (p1.ordonnee < p2.ordonnee) ? p1 : p2;
		return result;
	}
	@Override
	public Point2D calculP2(Point2D p1, Point2D p2) {
		Point2D result = null;
		result = (p1.ordonnee < p2.ordonnee) ? p2 : p1;
		return result;
	}
	@Override
	public Vector2D calculSensInverstrans() throws NullVector2DException {
		return new Vector2D(this.getP1(), this.getP2());
	}

	/**
	 * Matches any vertical rating, whatever its variant, with equal P1 and P2; the center,
	 * center-point and left variants narrow this to their own class.
	 */
	@Override
	public boolean equals(Object him) {
        boolean result = true;
        if (this != him) {
            result = false;
            if (him instanceof RatingRecVer2DDesign) {
                RatingRecVer2DDesign designHim = (RatingRecVer2DDesign) him;
                Point2D hisp1 = designHim.getP1();
                Point2D hisp2 = designHim.getP2();
                Point2D myP1 = this.getP1();
                Point2D myP2 = this.getP2();
                result = (hisp1.equals(myP1) && hisp2.equals(myP2));
            }
        }
        return result;
    }
	
    /**
     * compute the list of possible rating with the current P1 and P2
     * @return the list of possible rating 
     */
    @Override
    public List<Rating2DDesign> getRatingPossible() {
        return getRatingPossible(this.getP1(), this.getP2());
    }

    /**
     * treat the intersection between a rating and the himBody
     * @param him is the other rating line
     * @param resultInter is the object to fill of the result of the intersection
     */
    @Override
    public void intersectionBodyRatingBody(Rating2DDesign him, RatingInterRating resultInter) {
        
        // Only vertical ratings are compared; anything else leaves resultInter untouched. A
        // NullVector2DException from building a vector is rethrown unchecked.
        try {
            if (!this.isSameClass(him)) {
                return;
            }
    
            // Body des ratings
            IsAbstractLineDesign intersection = null;
            // Points either rating marks for removal go into one list handed to every intersection
            // test below.
            ArrayList<Point2D> pointstoRemove = new ArrayList<Point2D>();
            this.fillListPointsToRemove(pointstoRemove);
            him.fillListPointsToRemove(pointstoRemove);
            Iterator<IsAbstractLineDesign> iter = this.getBody().iterator();
            // Stops at the first of this body's lines that crosses his body; a crossing sets type
            // 1 and skips the shared-line checks.
            while (iter.hasNext() && (intersection == null)) {
                IsAbstractLineDesign lineOne = iter.next();
                intersection = this.intersection(pointstoRemove, lineOne, him.getBody());
            }
            if (intersection != null) {
                // bodies cross each other
                resultInter.setTypeBody(1);
            } else {
                iter = this.getBody().iterator();
                while (iter.hasNext() && (intersection == null)) {
                    IsAbstractLineDesign lineOne = iter.next();
                    intersection = this.common(lineOne, him.getBody());
                }
                if (intersection != null) {
                    // These casts hold because isSameClass has already confirmed him is a vertical
                    // rating.
                    final Point2D hisArrowP1 = ((RatingRec2DDesign) him).getArrowP1();
                    final Point2D hisArrowP2 = ((RatingRec2DDesign) him).getArrowP2();
                    final Point2D myArrowP1 = this.getArrowP1();
                    final Point2D myArrowP2 = this.getArrowP2();
                    // ordinates rounded to 3 decimals before comparing
                    final double hisArrowP1Round = Math.floor(hisArrowP1.ordonnee * 1000 + 0.5) / 1000;
                    // E.g. 2.0004 gives floor(2000.9)/1000 = 2.0 and 2.0006 gives
                    // floor(2001.1)/1000 = 2.001, so ends closer than half a thousandth compare
                    // equal.
                    final double hisArrowP2Round = Math.floor(hisArrowP2.ordonnee * 1000 + 0.5) / 1000;
                    final double myArrowP1Round = Math.floor(myArrowP1.ordonnee * 1000 + 0.5) / 1000;
                    final double myArrowP2Round = Math.floor(myArrowP2.ordonnee * 1000 + 0.5) / 1000;

                    // type 2 when the arrows point in opposite directions, 3 otherwise
                    if (distance(((RatingRec2DDesign) him)) > 0) {
                        // Branches pair his arrow ends with mine in the order P1-P1, P1-P2, P2-P1,
                        // P2-P2 and build both vectors outward from the shared end; the first
                        // match decides, and no match or a zero distance leaves the type unset.
                        if (Double.compare(hisArrowP1Round, myArrowP1Round) == 0) {
                            final Vector2D vectorhisArrow = new Vector2D(hisArrowP1, hisArrowP2);
                            final Vector2D vectormyArrow = new Vector2D(myArrowP1, myArrowP2);
                            if (vectorhisArrow.isOppositeDirection(vectormyArrow)) {
                                resultInter.setTypeBody(2);
                            } else {
                                resultInter.setTypeBody(3);
                            }
                        } else {
                            if (Double.compare(hisArrowP1Round, myArrowP2Round) == 0) {
                                final Vector2D vectorhisArrow = new Vector2D(hisArrowP1, hisArrowP2);
                                final Vector2D vectormyArrow = new Vector2D(myArrowP2, myArrowP1);
                                if (vectorhisArrow.isOppositeDirection(vectormyArrow)) {
                                    resultInter.setTypeBody(2);
                                } else {
                                    resultInter.setTypeBody(3);
                                }
                            } else {
                                if (Double.compare(hisArrowP2Round, myArrowP1Round) == 0) {
                                    final Vector2D vectorhisArrow = new Vector2D(hisArrowP2, hisArrowP1);
                                    final Vector2D vectormyArrow = new Vector2D(myArrowP1, myArrowP2);
                                    if (vectorhisArrow.isOppositeDirection(vectormyArrow)) {
                                        resultInter.setTypeBody(2);
                                    } else {
                                        resultInter.setTypeBody(3);
                                    }
                                } else {
                                    if (Double.compare(hisArrowP2Round, myArrowP2Round) == 0) {
                                        final Vector2D vectorhisArrow = new Vector2D(hisArrowP2, hisArrowP1);
                                        final Vector2D vectormyArrow = new Vector2D(myArrowP2, myArrowP1);
                                        if (vectorhisArrow.isOppositeDirection(vectormyArrow)) {
                                            resultInter.setTypeBody(2);
                                        } else {
                                            resultInter.setTypeBody(3);
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        } catch (NullVector2DException e) {
            // Ne Cannot happens
            throw new RuntimeException("Must never happens", e);
        }
    }

	/**
	 * Limits intersectionBodyRatingBody to vertical ratings, whatever their variant.
	 */
	@Override
	public boolean isSameClass(Rating2DDesign other) {
		return (other instanceof RatingRecVer2DDesign);
	}

	/**
	 * Keeps the proposed value aux at least 7 units clear, then snaps it to a 7-unit step counted
	 * from P1.x.
	 */
	@Override
	public double refreshLengthOnGrid(double aux) {
		double newAux = aux;
		final double widthWiew = 7d;
		final double deltaPend = this.calculDeltaPoint();
		// With a positive offset the minimum applies to aux minus the offset; e.g. offset 2 and
		// aux 6 give 4 < 7, so aux becomes 9.
		if (deltaPend > 0) {
			// Min taille to the right
			if (Double.compare(newAux - deltaPend, widthWiew) < 0) {
				newAux = widthWiew + deltaPend;
			}
		} else {
			// Min taille to the left
			if (Double.compare(newAux, widthWiew) < 0) {
				newAux = widthWiew;
			}
		}
		// Snaps by the remainder of |P1.x - aux| modulo 7, rounding up above 3; with P1.x at 0,
		// aux 10 leaves 3 and returns 7, while aux 11 leaves 4 and returns 11 + 7 - 4 = 14.
		final double pt = Math.abs(this.getP1().abscisse - newAux);
		final double ptRound = Math.floor(pt / widthWiew) * widthWiew;
		final double princAux = pt - ptRound;
		if (princAux > 3d) {
			return newAux - (princAux - widthWiew);
		}
		return newAux - princAux;
	}
}
