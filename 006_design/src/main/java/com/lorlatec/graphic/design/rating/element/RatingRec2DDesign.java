/*
 * Builds and repositions a linear dimension drawing between two measured points: two extension
 * lines, a dimension line with arrowheads or end dots, and a text position. The constructor and
 * setLength both build the geometry in a local frame, where the span runs along the x axis from 0
 * to distance at height length. That geometry is then rotated about the origin by angle and
 * translated onto p1. The inverse sense adds one more shift. Subclasses supply the point ordering,
 * the angle, the right foot offset, the grid snapping and the choice of header builder. Two
 * outputs are kept in step: drawable design lists on this object and plain geometry envelopes on
 * the RatingRec2D element.
 */
package com.lorlatec.graphic.design.rating.element;

import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.rating.data.RatingInterDataCompress;
import com.lorlatec.graphic.design.rating.data.RatingProcessResult;
import com.library.graphic.towdim.Circle2D;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.Segment2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import com.library.graphic.towdim.exception.NullVector2DException;
import com.library.graphic.towdim.list.IsLineList;
import com.library.graphic.towdim.rating.RatingRec2D;

import java.util.List;

/**
 * rot and trans each replace the body, header, decor, text position, arrow ends and element
 * together, so all of them stay in one frame.
 */
public abstract class RatingRec2DDesign extends Rating2DDesign {

	// ************* Attributs
	// ******************************************************************
	private static final long serialVersionUID = 6043061543378848445L;

	/**
	 * Sens normal
	 */
	public static final int SENS_NORMAL = 1;
	/**
	 * When the element's sens equals this value, the constructor and setLength apply one more
	 * translation from calculSensInverstrans after the drawing has been placed on p1.
	 */
	protected static final int SENS_INVERS = -1;

	/**
	 * A gap of 1 used next to the arrow wings in the left and right layouts, as the text offset in
	 * the left layout, and as the slack in isCenterPoint.
	 */
	private static final double SIZE_MARGE = 1d;

	/**
	 * Espace reserve autour du texte
	 */
	private static final double SIZE_CAR = 2;
	/**
	 * Largeur de l'empatement
	 */
	private static final double SIZE_ARROW_HOR = 3;
	/**
	 * Hauteur de l'empatement
	 */
	private static final double SIZE_ARROW_VER = 0.8;

	/**
	 * Angle de rotation de la cote
	 */
	private double angle = 0;

	/**
	 * Premiere extremite de la ligne de cote
	 */
	private Point2D arrowP1 = null;
	/**
	 * Seconde extremite de la ligne de cote
	 */
	private Point2D arrowP2 = null;

	/**
	 * Distance entre les points P1 et P2
	 */
	private double distance = 0d;

	/**
	 * Pas de deplacement de la cote (up / down)
	 */
	private static final double LENGTH = 7;

	/**
	 * Deposit P1
	 */
	private Point2D p1 = null;

	/**
	 * Deposit P2
	 */
	private Point2D p2 = null;

	/**
	 * Element raiting
	 */
	private RatingRec2D rating = new RatingRec2D();

	// ************* Constructors
	// ***************************************************************
	RatingRec2DDesign(Point2D p1, Point2D p2, double length, int sens,
			Rectangle2D zoomScene) throws NotPossibleException {
		// Equal points are rejected before any derived value is computed, because the measured
		// span would be zero.
		if (p1.equals(p2))
			throw new NotPossibleException();
		try {
			// Both calls receive the raw arguments, so calculP2 never sees the result of calculP1.
			this.p1 = this.calculP1(p1, p2);
			this.p2 = this.calculP2(p1, p2);
			// calculDistance reads the fields set just above, so it must follow both assignments;
			// getText reads the distance it produces.
			this.distance = this.calculDistance();

			this.rating.setText(this.getText());
			this.rating.setSens(sens);
			this.rating.setLength(length);

			this.rating.setP1(this.p1);
			this.rating.setP2(this.p2);
			this.rating.setText(this.getText());

			this.angle = this.calculAngle();
			this.setAngleText(this.angle);

			// The length is snapped to the grid only after the angle and text are set, and the
			// snapped value replaces the raw one before any geometry is built.
			double refresh = this.refreshLengthOnGrid(length);
			this.rating.setLength(refresh);

			Point2D pointProv = new Point2D(0, 0);
			// Both builders write origin-based geometry; rotating about (0,0) by angle then turns
			// the x axis onto the measured direction.
			this.buildRatingBody(this.rating);
			this.buildRatingHeader(this.rating);
			this.rot(pointProv, this.angle, zoomScene);

			// When p1 is already the origin, no move is needed. Otherwise the Vector2D below is
			// never built from two equal points. The inverse-direction shift applies either way.
			if (!pointProv.equals(this.p1)) {

				this.trans(new Vector2D(pointProv, this.p1), zoomScene);

			}
			// The sens argument, not the stored element, decides the extra shift here; setLength
			// reads it back from the element instead.
			if (sens == RatingRec2DDesign.SENS_INVERS) {
				this.trans(this.calculSensInverstrans(), zoomScene);
			}

		} catch (NullVector2DException e) {
			// The shown steps are expected not to produce a null vector, so this checked exception
			// is turned into an unchecked one.
			throw new RuntimeException("Must never happens", e);
		}
	}

	// ************* Methods
	// ********************************************************************
	/**
	 * Permet de construire l'entete de l'element rating en fonction de
	 * l'element rating transmis en parametre
	 * 
	 * @param rating
	 */
	public abstract void buildRatingHeader(RatingRec2D rating);

	public abstract double calculAngle() throws NullVector2DException;

	public abstract double calculDeltaPoint();

	public abstract double calculDistance();

	public abstract Point2D calculP1(Point2D p1, Point2D l2);

	public abstract Point2D calculP2(Point2D p1, Point2D p2);

	public abstract Vector2D calculSensInverstrans() throws NullVector2DException;

	@Override
	public double distance(RatingRec2DDesign rating2DDesign) {

		// Returns a signed distance between the two dimension lines, or 0 when both first arrow
		// ends coincide.
		double distance = 0;
		int SENS = 1;
		// Both casts rely on every header builder placing the dimension line first in the header
		// list.
		Segment2DDesign design = (Segment2DDesign) this.getHeader().get(0);
		Segment2DDesign design2 = (Segment2DDesign) rating2DDesign.getHeader()
				.get(0);
		try {
			Point2D arrowP12 = rating2DDesign.getArrowP1();
			Point2D arrowP11 = this.getArrowP1();
			if (!arrowP12.equals(arrowP11)) {
				Vector2D v1 = new Vector2D(this.getArrowP1(), this.getP1());
				Vector2D v2 = new Vector2D(arrowP12, arrowP11);
				// The sign depends on whether the offset from the other arrow end to this one
				// points the same way as the offset from this arrow end back to p1. Example: p1
				// (0,0), this arrowP1 (0,7), other arrowP1 (0,14) gives v1=(0,-7) and v2=(0,-7),
				// dot 49, so the result is positive when the other line lies farther from p1.
				if (v1.scalarProduct(v2) >= 0) {
					SENS = 1;
				} else {
					SENS = -1;
				}
				distance = design.distance(design2) * SENS;
			}
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
		return distance;
	}

	@Override
	public void down() {
		// Lowers the length by one step of 7; setLength then snaps it, so the actual change can
		// differ from 7.
		this.setLength(this.getLength() - RatingRec2DDesign.LENGTH);
	}

	@Override
	public boolean equals(Object obj) {
		// Equality depends only on the two normalized measured points, so dimensions of different
		// subclasses or at different lengths over the same points compare equal.
		if (this == obj)
			return true;
		if ((obj instanceof RatingRec2DDesign)) {
			RatingRec2DDesign rating2DDesign = (RatingRec2DDesign) obj;
			Point2D p1 = rating2DDesign.getP1();
			Point2D p2 = rating2DDesign.getP2();
			return p1.equals(this.getP1()) && p2.equals(this.getP2());
		}
		return false;
	}

	@Override
	public void fillListPointsToRemove(List<Point2D> ptsToRemove) {
		// The arrow ends are the header builder's output, so they reflect the last build, rotation
		// and translation.
		ptsToRemove.add(this.arrowP1);
		ptsToRemove.add(this.arrowP2);
		ptsToRemove.add(this.p1);
		ptsToRemove.add(this.p2);

	}

	public Point2D getArrowP1() {
		return this.arrowP1;
	}

	public Point2D getArrowP2() {
		return this.arrowP2;
	}

	public double getDistance() {
		return this.distance;
	}

	@Override
	public RatingRec2D getElement() {
		return this.rating;
	}

	public double getLength() {
		return this.rating.getLength();
	}

	public Point2D getP1() {
		return this.p1;
	}

	public Point2D getP2() {
		return this.p2;
	}

	@Override
	public double getPos() {
		return this.getLength();
	}

	public String getText() {
		// Rounds the distance half up to three decimals: 12.34567 gives floor(12345.67 + 0.5) =
		// 12346, so the text is "12.346".
		return Double.toString(Math.floor(this.getDistance() * 1000.0 + 0.5)
				/ 1000.0);
	}

	public double getTextSize() {
		// Estimates 2 units per character; "12.346" gives 12. This width drives text placement and
		// the fit tests.
		return this.getText().length() * 2;
	}

	/**
	 * Renvoi vrai si la cote pleur la place totale se trouve au centre
	 * 
	 * @param p1
	 * @param p2
	 * @return
	 */
	public boolean isCenter(Point2D p1, Point2D p2) {
		// Checks whether the text fits between the arrow wings. Distance 20 with text "20.0" gives
		// 8 < 20 - 3, which is true.
		return this.getTextSize() < this.getDistance()
				- RatingRec2DDesign.SIZE_ARROW_HOR;
	}

	/**
	 * Renvoi vrai si la cote pleur la place totale se trouve au centre
	 * 
	 * @param p1
	 * @param p2
	 * @return
	 */
	public boolean isCenterPoint(Point2D p1, Point2D p2) {
		// Same fit test with a slack of 1 instead of the arrow width; distance 9 with "9.0" gives
		// 6 < 8, which is true, while isCenter gives 6 < 6, which is false.
		return this.getTextSize() < this.getDistance()
				- RatingRec2DDesign.SIZE_MARGE;
	}

	@Override
	public boolean isSameFamilly(Rating2DDesign rating2DDesign) {

		if (rating2DDesign instanceof RatingRec2DDesign) {
			RatingRec2DDesign rating2DDesign_prov = (RatingRec2DDesign) rating2DDesign;
			// Matches equals, but it only accepts Rating2DDesign arguments.
			return this.getP1().equals(rating2DDesign_prov.getP1())
					&& this.getP2().equals(rating2DDesign_prov.getP2());
		}
		return false;
	}

	public abstract double refreshLengthOnGrid(double length);

	@Override
	public void rot(Point2D pointProviteCarte, double angle, Rectangle2D zoom) {

		// Every rotated value is computed before any field is written, so each getter still reads
		// the state before rotation.
		RatingRec2D newRating = this.rating.rotate(pointProviteCarte, angle);

		IsLineDesignList body = this.getBody().rotate(pointProviteCarte, angle, zoom);

		IsLineDesignList header = this.getHeader().rotate(pointProviteCarte, angle,
				zoom);

		IsLineDesignList headerDecor = this.getHeaderDecor().rotate(pointProviteCarte,
				angle, zoom);

		Point2D posText = this.getPosText().rotate(pointProviteCarte, angle);

		Point2D arrowP1 = this.getArrowP1().rotate(pointProviteCarte, angle);

		Point2D arrowP2 = this.getArrowP2().rotate(pointProviteCarte, angle);

		this.rating = newRating;
		this.setBody(body);
		this.setHeader(header);
		this.setHeaderDecor(headerDecor);
		this.setPosText(posText);
		this.setAngleText(this.getAngleText());
		this.setArrowP1(arrowP1);
		this.setArrowP2(arrowP2);
	}

	public void setArrowP1(Point2D arrowP1) {
		this.arrowP1 = arrowP1;
	}

	public void setArrowP2(Point2D arrowP2) {
		this.arrowP2 = arrowP2;
	}

	public void setLength(double target) {
		try {
			// Rebuilds everything from the local frame instead of moving the existing geometry,
			// repeating the constructor's placement with null bounds.
			double targetProv = this.refreshLengthOnGrid(target);
			this.rating.setLength(targetProv);
			Point2D pctProv = new Point2D(0, 0);
			this.buildRatingBody(this.rating);
			this.buildRatingHeader(this.rating);
			this.rot(pctProv, this.angle, null);

			// Same guard as in the constructor: no translation is done when p1 is the origin.
			if (!pctProv.equals(this.p1)) {

				this.trans(new Vector2D(pctProv, this.p1), null);

			}
			if (this.rating.getSens() == RatingRec2DDesign.SENS_INVERS) {
				this.trans(this.calculSensInverstrans(), null);
			}
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	@Override
	public void setPos(double pos) {
		this.setLength(pos);

	}

	@Override
	public void trans(Vector2D v, Rectangle2D bounds) {
		// * Element rating
		RatingRec2D newRating = this.rating.translation(v);
		// * Body
		IsLineDesignList body = this.getBody().translation(v, bounds);
		// * Header
		IsLineDesignList header = this.getHeader().translation(v, bounds);
		// * HeaderExtra
		IsLineDesignList headerExtra = this.getHeaderDecor().translation(v, bounds);
		// * PositioText
		Point2D posText = this.getPosText().translation(v);
		// * Positio Arrow 1
		Point2D arrowP1 = this.getArrowP1().translation(v);
		// * Positio Arrow 2
		Point2D arrowP2 = this.getArrowP2().translation(v);

		// !! Affectation

		this.rating = newRating;
		// As in rot, assignment starts only after every translated value exists.
		this.setBody(body);
		this.setHeader(header);
		this.setHeaderDecor(headerExtra);
		this.setPosText(posText);
		this.setAngleText(this.getAngleText());
		this.setArrowP1(arrowP1);
		this.setArrowP2(arrowP2);

	}

	public RatingProcessResult treatCenterResult(RatingInterDataCompress compress,
			RatingProcessResult result) {
		// Starts from a copy of the incoming result, so any branch below that sets nothing returns
		// the input values unchanged.
		RatingProcessResult result2 = new RatingProcessResult();
		result2.setCanStop(result.isCanStop());
		result2.setElement(result.getElement());
		result2.setValue(result.getValue());

		// Work is needed when the header typeBody is neither 0 nor 2, the header typeHeader or
		// typeElement is non-zero, or the body typeHeader is 4. Otherwise value 3 with this
		// element is returned. Branches are tried in order and the first match wins.
		if ((compress.getHeader().getTypeBody() != 0 && compress.getHeader()
				.getTypeBody() != 2)
				|| compress.getHeader().getTypeHeader() != 0
				|| compress.getHeader().getTypeElement() != 0
				|| compress.getBody().getTypeHeader() == 4) {

			// A body typeHeader of 4 takes priority here, before any header test, and picks the
			// body's rating header with value 0.
			if (compress.getBody().getTypeHeader() == 4) {
				result2.setValue(0);
				result2.setElement(compress.getBody().getRatingHeader());

			} else if (compress.getHeader().getTypeElement() == 1) {
				// Le prochain header est un point
				result2.setValue(2);
				result2.setElement(this);

			} else if (compress.getHeader().getTypeHeader() == 4) {
				// Le prochain header est un point
				result2.setValue(2);
				result2.setElement(this);

			} else if (compress.getHeader().getTypeHeader() == 2) {
				try {
					if (compress.getBody().getTypeHeader() == 4) {
						result2.setValue(0);
						result2.setElement(compress.getBody().getRatingHeader());
					} else {
						RatingRec2DDesign ratingProchain = (RatingRec2DDesign) compress
								.getHeader().getRatingHeader();

						// Tests whether both arrow ends of the next dimension lie on this
						// dimension line.
						Point2D thisP1 = this.getArrowP1();
						Point2D thisP2 = this.getArrowP2();
						Point2D nextP1 = ratingProchain.getArrowP1();
						Point2D nextP2 = ratingProchain.getArrowP2();

						Segment2D thisS = new Segment2D(thisP1, thisP2);

						if (!thisS.belongs(nextP1) || !thisS.belongs(nextP2)) {
							// If either end is off the line, this element is kept with value 1
							// only when stopping was allowed; otherwise the next element is taken
							// with value 0. In both cases stopping is then forbidden.
							if (result.isCanStop()) {
								result2.setValue(1);
								result2.setElement(this);
							} else {
								result2.setValue(0);
								result2.setElement(compress.getHeader().getRatingHeader());
							}
							result2.setCanStop(false);

						} else {
							result2.setValue(2);
							result2.setElement(this);
						}
					}

				} catch (NullVector2DException e) {
					// On a vector error the trace is printed, and result2 keeps whatever was set
					// before the failure.
					e.printStackTrace();
				}
			} else if (compress.getBody().getTypeBody() == 3) {
				// A previous body-type neighbour leads to this element with value 2 and stopping
				// allowed.
				if (compress.getHeader().getTypeBody() == 1) {
					RatingRec2DDesign ratingPrecedent = (RatingRec2DDesign) compress
							.getHeader().getRatingBody();
					if (this.getDistance() > ratingPrecedent.getDistance()) {
						result2.setValue(2);
						result2.setElement(this);
						result2.setCanStop(true);
					} else {
						result2.setValue(2);
						result2.setElement(this);
						result2.setCanStop(true);
					}
				} else if (compress.getBody().getTypeHeader() == 4) {
					// Le prochain header est un point
					result2.setValue(0);
					result2.setElement(compress.getBody().getRatingHeader());

				}
			} else if (compress.getBody().getTypeBody() == 2) {

				if (compress.getHeader().getTypeBody() == 1) {
					result2.setValue(2);
					result2.setElement(this);
					result2.setCanStop(true);
				} else if (compress.getBody().getTypeHeader() == 4) {
					// Le prochain header est un point
					result2.setValue(0);
					result2.setElement(compress.getBody().getRatingHeader());

				}
			} else if (compress.getHeader().getTypeBody() == 1) {
				// Compares against the previous dimension's two extension lines, which
				// buildRatingBody stores at indexes 0 and 1.
				try {
					// Recuperation du rating precedent
					RatingRec2DDesign ratingPrecedent = (RatingRec2DDesign) compress
							.getHeader().getRatingBody();

					Point2D thisP1 = this.getArrowP1();
					Point2D thisP2 = this.getArrowP2();

					IsLineDesignList list = ratingPrecedent.getBody();
					Segment2DDesign design1 = (Segment2DDesign) list.get(0);
					Segment2DDesign design2 = (Segment2DDesign) list.get(1);
					Segment2D thisS = new Segment2D(thisP1, thisP2);
					List ts1 = thisS.intersection(design1.getSegment(), false);
					List ts2 = thisS.intersection(design2.getSegment(), false);
					// A previous dimension of a different class gives this element with value 2
					// and stopping forbidden.
					if (!this.isSameClass(ratingPrecedent)) {
						// L'element d'avant n'est pas de la meme classe
						result2.setValue(2);
						result2.setElement(this);
						result2.setCanStop(false);
					} else {

						// This dimension line must meet each previous extension line at exactly
						// one point to keep this element with stopping allowed.
						if (ts1.size() == 1 && ts2.size() == 1) {
							result2.setValue(2);
							result2.setElement(this);
							result2.setCanStop(true);
						} else {
							// Otherwise value 0 hands the choice to the previous dimension.
							result2.setValue(0);

							result2.setElement(ratingPrecedent);
						}
					}
				} catch (NullVector2DException e) {
					e.printStackTrace();
				}
			}
		} else {
			result2.setValue(3);
			result2.setElement(this);
		}

		return result2;
	}

	public RatingProcessResult treatLeftRightResult(
			RatingInterDataCompress compress, RatingProcessResult result) {

		// Same copy-then-override scheme and entry test as treatCenterResult, but the branch order
		// and the geometric tests differ.
		RatingProcessResult result2 = new RatingProcessResult();
		result2.setCanStop(result.isCanStop());
		result2.setElement(result.getElement());
		result2.setValue(result.getValue());

		if ((compress.getHeader().getTypeBody() != 0 && compress.getHeader()
				.getTypeBody() != 2)
				|| compress.getHeader().getTypeHeader() != 0
				|| compress.getHeader().getTypeElement() != 0
				|| compress.getBody().getTypeHeader() == 4) {

			// Unlike the centre variant, a body typeHeader of 4 is only checked after the header
			// typeElement and typeHeader tests.
			if (compress.getHeader().getTypeElement() == 1) {
				// Le prochain header est un point
				result2.setValue(2);
				result2.setElement(this);
			} else if (compress.getHeader().getTypeHeader() == 4) {
				// Le prochain header est un point
				result2.setValue(2);
				result2.setElement(this);
			} else if (compress.getHeader().getTypeHeader() == 2) {
				try {
					if (compress.getBody().getTypeHeader() == 4) {
						result2.setValue(0);
						result2.setElement(compress.getBody().getRatingHeader());
					} else {

						RatingRec2DDesign ratingProchain = (RatingRec2DDesign) compress
								.getHeader().getRatingHeader();

						Point2D nextP1 = ratingProchain.getArrowP1();
						Point2D nextP2 = ratingProchain.getArrowP2();
						Point2D thisP1 = this.getArrowP1();
						Point2D thisP2 = this.getArrowP2();
						// The roles are swapped compared with the centre variant: this dimension's
						// arrow ends are tested against the next dimension's line.
						Segment2D nextS = new Segment2D(nextP1, nextP2);

						// If either end is off that line, this element is kept with value 2 and
						// stopping forbidden; otherwise value 0 picks the next element.
						if (!nextS.belongs(thisP1) || !nextS.belongs(thisP2)) {
							result2.setValue(2);
							result2.setElement(this);
							result2.setCanStop(false);

						} else {
							result2.setValue(0);
							result2.setElement(compress.getHeader().getRatingHeader());
						}
					}

				} catch (NullVector2DException e) {
					e.printStackTrace();
				}
			} else if (compress.getBody().getTypeBody() == 3) {
				if (compress.getHeader().getTypeBody() == 1) {
					RatingRec2DDesign ratingPrecedent = (RatingRec2DDesign) compress
							.getHeader().getRatingBody();
					if (this.getDistance() > ratingPrecedent.getDistance()) {
						result2.setValue(2);
						result2.setElement(this);
						result2.setCanStop(true);
					} else {
						result2.setValue(2);
						result2.setElement(this);
						result2.setCanStop(true);
					}
				} else if (compress.getBody().getTypeHeader() == 4) {
					// Le prochain header est un point
					result2.setValue(0);
					result2.setElement(compress.getBody().getRatingHeader());

				}
			} else if (compress.getBody().getTypeBody() == 2) {

				if (compress.getHeader().getTypeBody() == 1) {
					result2.setValue(2);
					result2.setElement(this);
					result2.setCanStop(true);
				} else if (compress.getBody().getTypeHeader() == 4) {
					// Le prochain header est un point
					result2.setValue(0);
					result2.setElement(compress.getBody().getRatingHeader());

				}
			} else if (compress.getHeader().getTypeBody() == 1) {
				// A previous body-type neighbour is picked with value 0 without any geometric
				// test.
				result2.setValue(0);
				result2.setElement(compress.getHeader().getRatingBody());

			} else if (compress.getBody().getTypeHeader() == 4) {
				// Le prochain header est un point
				result2.setValue(0);
				result2.setElement(compress.getBody().getRatingHeader());

			}
		} else {
			result2.setValue(3);
			result2.setElement(this);
		}
		return result2;
	}

	@Override
	public void up() {
		this.setLength(this.getLength() + RatingRec2DDesign.LENGTH);

	}

	/**
	 * Draws a centred layout: arrows pointing inward at both ends, text above the middle, and a
	 * four-sided box around the text area, all at height length in the local frame.
	 */
	void buildRatingHeaderCenter(RatingRec2D rating) {
		try {
			double length = rating.getLength();

			// The ends of the dimension line become arrowP1 and arrowP2.
			Point2D pG = new Point2D(0, length);
			Point2D pD = new Point2D(this.distance, length);

			Segment2D contourExt = new Segment2D(pG, pD);
			Segment2DDesign contourExtD = new Segment2DDesign(contourExt,
					DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);

			// Each wing runs 3 along and 0.8 off the line, toward the inside. These literals equal
			// SIZE_ARROW_HOR and SIZE_ARROW_VER.
			Point2D pibGp = new Point2D(3, length + 0.8);
			Point2D pibGn = new Point2D(3, length - 0.8);
			Segment2D contourExt_ibG1 = new Segment2D(pG, pibGp);
			Segment2D contourExt_ibG2 = new Segment2D(pG, pibGn);

			Segment2DDesign contourExt_ibG1D = new Segment2DDesign(contourExt_ibG1,
					DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
			Segment2DDesign contourExt_ibG2D = new Segment2DDesign(contourExt_ibG2,
					DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);

			Point2D pibDp = new Point2D(this.distance - 3, length + 0.8);
			Point2D pibDn = new Point2D(this.distance - 3, length - 0.8);

			Segment2D ibExt_ibD1 = new Segment2D(pD, pibDp);
			Segment2D ibExt_ibD2 = new Segment2D(pD, pibDn);

			Segment2DDesign ibExt_ibD1D = new Segment2DDesign(ibExt_ibD1,
					DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
			Segment2DDesign ibExt_ibD2D = new Segment2DDesign(ibExt_ibD2,
					DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);

			// The box spans x from 1 to distance - 1 and y from length + 1 to length + 5; with
			// distance 20 and length 7, that gives corners (1,8) and (19,12).
			Point2D pibG = pG.translation(new Vector2D(1, 1));
			Point2D pibD = pD.translation(new Vector2D(-1, 1));

			Point2D pibHG = pibG.translation(new Vector2D(0, 4));
			Point2D pibHD = pibD.translation(new Vector2D(0, 4));

			Segment2D ibG = new Segment2D(pibG, pibD);
			Segment2D ibD = new Segment2D(pibD, pibHD);
			Segment2D ibH = new Segment2D(pibHD, pibHG);
			Segment2D ibG_ = new Segment2D(pibHG, pibG);

			Segment2DDesign ibDD = new Segment2DDesign(ibD,
					DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);
			Segment2DDesign ibHD = new Segment2DDesign(ibH,
					DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);
			Segment2DDesign ibG_D = new Segment2DDesign(ibG_,
					DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);

			// The envelope holds all nine segments, including the bottom box edge ibG, which is
			// left out of the drawn header list.
			IsLineList envelope = new IsLineList();
			envelope.add(contourExt);
			envelope.add(contourExt_ibG1);
			envelope.add(contourExt_ibG2);
			envelope.add(ibExt_ibD1);
			envelope.add(ibExt_ibD2);
			envelope.add(ibG);
			envelope.add(ibD);
			envelope.add(ibH);
			envelope.add(ibG_);
			
			rating.setHeader(envelope);

			// Corps
			IsLineDesignList header = new IsLineDesignList();
			// The dimension line must stay at index 0, because distance casts header element 0 to
			// a segment.
			header.add(contourExtD);
			header.add(ibDD);
			header.add(ibHD);
			header.add(ibG_D);

			// Decor
			IsLineDesignList decor = new IsLineDesignList();
			decor.add(contourExt_ibG1D);
			decor.add(contourExt_ibG2D);
			decor.add(ibExt_ibD1D);
			decor.add(ibExt_ibD2D);

			
			this.setHeader(header);
			this.setHeaderDecor(decor);
			this.setArrowP1(pG);
			this.setArrowP2(pD);
			// Centres the text horizontally: distance 20 with "20.0" (width 8) starts at x = 6 and
			// ends at 14, inside the box.
			this.setPosText(new Point2D((this.distance - this.getTextSize()) / 2,
					length + 1));

		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (ElementBadDefinedtException e) {
			throw new RuntimeException("Must never happens", e);
		}

	}

	/**
	 * Draws a dimension line with a dot of radius 0.4 at each end instead of arrows, with text
	 * centred as in the arrow layout.
	 */
	void buildRatingHeaderCenterPoints(RatingRec2D rating) {
		try {
			double length = rating.getLength();

			Point2D pG = new Point2D(0, length);
			Point2D pD = new Point2D(this.distance, length);

			Segment2D contourLigne = new Segment2D(pG, pD);

			Segment2DDesign contourLigneD = new Segment2DDesign(contourLigne,
					DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);

			// Circles go only into the decor list, so the header list keeps the segment at index 0
			// for distance.
			Circle2D contourCirculeg = new Circle2D(pG, 0.4);
			Circle2DDesign contourCirculegD = new Circle2DDesign(contourCirculeg,
					DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);

			Circle2D contourCirculeD = new Circle2D(pD, 0.4);
			Circle2DDesign contourCirculeDD = new Circle2DDesign(contourCirculeD,
					DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);

			IsLineList envelope = new IsLineList();
			envelope.add(contourLigne);
			envelope.add(contourCirculeg);
			envelope.add(contourCirculeD);

			rating.setHeader(envelope);

			// Corps
			IsLineDesignList header = new IsLineDesignList();
			header.add(contourLigneD);

			// Decor
			IsLineDesignList decor = new IsLineDesignList();
			decor.add(contourCirculegD);
			decor.add(contourCirculeDD);

			this.setHeader(header);
			this.setHeaderDecor(decor);
			this.setArrowP1(pG);
			this.setArrowP2(pD);
			this.setPosText(new Point2D((this.distance - this.getTextSize()) / 2,
					length + 1));

		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (ElementBadDefinedtException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (NotPossibleException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * Builds the layout for a short span: the arrows sit outside the span pointing inward, and the
	 * text sits left of the left arrow.
	 */
	void buildRatingHeaderLeft(RatingRec2D rating) {
		try {
			double length = rating.getLength();
			double textsize = this.getTextSize();

			// The line is extended left past the wings and the text, and right past the right
			// wing. With distance 2 and text "2.0" (width 6), it runs from -11 to 6.
			Point2D pG = new Point2D(-textsize - RatingRec2DDesign.SIZE_ARROW_HOR
					- RatingRec2DDesign.SIZE_CAR, length);
			Point2D pD = new Point2D(this.distance + RatingRec2DDesign.SIZE_ARROW_HOR
					+ RatingRec2DDesign.SIZE_MARGE, length);

			Segment2D contourExt = new Segment2D(pG, pD);
			Segment2DDesign contourExtD = new Segment2DDesign(contourExt,
					DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);

			Point2D pibGg = new Point2D(0, length);
			// The left tip stays at x = 0 and its wings open outward to x = -3, so the arrow
			// points toward the span from outside.
			Point2D pibGm = new Point2D(-RatingRec2DDesign.SIZE_ARROW_HOR, length
					- RatingRec2DDesign.SIZE_ARROW_VER);
			Point2D pibGp = new Point2D(-RatingRec2DDesign.SIZE_ARROW_HOR, length
					+ RatingRec2DDesign.SIZE_ARROW_VER);

			Segment2D contourExt_ibG1 = new Segment2D(pibGg, pibGm);
			Segment2D contourExt_ibG2 = new Segment2D(pibGg, pibGp);
			Segment2DDesign contourExt_ibG1D = new Segment2DDesign(contourExt_ibG1,
					DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
			Segment2DDesign contourExt_ibG2D = new Segment2DDesign(contourExt_ibG2,
					DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);

			Point2D pibDd = new Point2D(this.distance, length);
			Point2D pibDm = new Point2D(this.distance
					+ RatingRec2DDesign.SIZE_ARROW_HOR, length
					+ RatingRec2DDesign.SIZE_ARROW_VER);
			Point2D pibDp = new Point2D(this.distance
					+ RatingRec2DDesign.SIZE_ARROW_HOR, length
					- RatingRec2DDesign.SIZE_ARROW_VER);

			Segment2D ibExt_ibD1 = new Segment2D(pibDd, pibDm);
			Segment2D ibExt_ibD2 = new Segment2D(pibDd, pibDp);
			Segment2DDesign ibExt_ibD1D = new Segment2DDesign(ibExt_ibD1,
					DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
			Segment2DDesign ibExt_ibD2D = new Segment2DDesign(ibExt_ibD2,
					DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);

			IsLineList envelope = new IsLineList();
			envelope.add(contourExt);
			envelope.add(contourExt_ibG1);
			envelope.add(contourExt_ibG2);
			envelope.add(ibExt_ibD1);
			envelope.add(ibExt_ibD2);
			
			rating.setHeader(envelope);
			
			// Corps
			IsLineDesignList header = new IsLineDesignList();
			header.add(contourExtD);

			// Decor
			IsLineDesignList decor = new IsLineDesignList();
			decor.add(contourExt_ibG1D);
			decor.add(contourExt_ibG2D);
			decor.add(ibExt_ibD1D);
			decor.add(ibExt_ibD2D);

			
			this.setHeader(header);
			this.setHeaderDecor(decor);
			this.setArrowP1(pibGg);
			this.setArrowP2(pibDd);
			// The text starts at -textsize - 4; in the example above it covers -10 to -4, just
			// clear of the wing at -3.
			this.setPosText(new Point2D(-textsize - RatingRec2DDesign.SIZE_ARROW_HOR
					- RatingRec2DDesign.SIZE_MARGE, length + 1));

		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (ElementBadDefinedtException e) {
			throw new RuntimeException("Must never happens", e);
		}

	}

	/**
	 * Mirror of the left layout: the text sits right of the right arrow, and the line runs from a
	 * fixed -4 to past the text.
	 */
	void buildRatingHeaderRight(RatingRec2D rating) {
		try {
			double length = rating.getLength();
			double textsize = this.getTextSize();

			Point2D pG = new Point2D(-4, length);
			// With distance 2 and text width 6, the right end is 2 + 6 + 3 + 2 = 13.
			Point2D pD = new Point2D(this.distance + textsize
					+ RatingRec2DDesign.SIZE_ARROW_HOR + RatingRec2DDesign.SIZE_CAR, length);

			Segment2D contourExt = new Segment2D(pG, pD);
			Segment2DDesign contourExtD = new Segment2DDesign(contourExt,
					DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);

			Point2D pibGg = new Point2D(0, length);
			Point2D pibGp = new Point2D(-RatingRec2DDesign.SIZE_ARROW_HOR, length
					- RatingRec2DDesign.SIZE_ARROW_VER);
			Point2D pibGm = new Point2D(-RatingRec2DDesign.SIZE_ARROW_HOR, length
					+ RatingRec2DDesign.SIZE_ARROW_VER);

			Segment2D contourExt_ibG1 = new Segment2D(pibGg, pibGp);
			Segment2D contourExt_ibG2 = new Segment2D(pibGg, pibGm);
			Segment2DDesign contourExt_ibG1D = new Segment2DDesign(contourExt_ibG1,
					DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
			Segment2DDesign contourExt_ibG2D = new Segment2DDesign(contourExt_ibG2,
					DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);

			Point2D pibDd = new Point2D(this.distance, length);
			Point2D pibDp = new Point2D(this.distance
					+ RatingRec2DDesign.SIZE_ARROW_HOR, length
					- RatingRec2DDesign.SIZE_ARROW_VER);
			Point2D pibDm = new Point2D(this.distance
					+ RatingRec2DDesign.SIZE_ARROW_HOR, length
					+ RatingRec2DDesign.SIZE_ARROW_VER);

			Segment2D ibExt_ibD1 = new Segment2D(pibDd, pibDp);
			Segment2D ibExt_ibD2 = new Segment2D(pibDd, pibDm);
			Segment2DDesign ibExt_ibD1D = new Segment2DDesign(ibExt_ibD1,
					DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
			Segment2DDesign ibExt_ibD2D = new Segment2DDesign(ibExt_ibD2,
					DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);

			IsLineList envelope = new IsLineList();
			envelope.add(contourExt);
			envelope.add(contourExt_ibG1);
			envelope.add(contourExt_ibG2);
			envelope.add(ibExt_ibD1);
			envelope.add(ibExt_ibD2);
			
			rating.setHeader(envelope);
			
			// Corps
			IsLineDesignList header = new IsLineDesignList();
			header.add(contourExtD);

			// Decor
			IsLineDesignList decor = new IsLineDesignList();

			decor.add(contourExt_ibG1D);
			decor.add(contourExt_ibG2D);
			decor.add(ibExt_ibD1D);
			decor.add(ibExt_ibD2D);

			this.setHeader(header);
			this.setHeaderDecor(decor);
			this.setArrowP1(pibGg);
			this.setArrowP2(pibDd);
			// The text starts at distance + 4; in the example above it covers 6 to 12, inside the
			// line's end at 13.
			this.setPosText(new Point2D(this.distance
					+ RatingRec2DDesign.SIZE_ARROW_HOR + RatingRec2DDesign.SIZE_MARGE,
					length + 1));

		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (ElementBadDefinedtException e) {
			throw new RuntimeException("Must never happens", e);
		}

	}

	/**
	 * Builds the two extension lines from the measured feet up to 1.5 past the dimension line. The
	 * right foot is raised by calculDeltaPoint, so the feet may sit at different heights in the
	 * local frame.
	 */
	private void buildRatingBody(RatingRec2D rating) {
		try {
			double distance = this.getDistance();
			double delatPoint = this.calculDeltaPoint();
			double length = rating.getLength();

			Point2D pointG = new Point2D(0, 0);
			Point2D pointD = new Point2D(distance, delatPoint);

			Point2D pointGE = new Point2D(0, length + 1.5);
			Point2D pointDE = new Point2D(distance, length + 1.5);

			Segment2D segmentG = new Segment2D(pointG, pointGE);
			Segment2D segmentD = new Segment2D(pointD, pointDE);

			Segment2DDesign segmentGD = new Segment2DDesign(segmentG,
					DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);
			Segment2DDesign segmentDD = new Segment2DDesign(segmentD,
					DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);

			// The order is left then right; treatCenterResult reads these back by index 0 and 1
			// from the design list built below.
			IsLineList lineListContour = new IsLineList();
			lineListContour.add(segmentG);
			lineListContour.add(segmentD);

			rating.setBody(lineListContour);

			IsLineDesignList corps = new IsLineDesignList();
			corps.add(segmentGD);
			corps.add(segmentDD);

			this.setBody(corps);
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (ElementBadDefinedtException e) {
			throw new RuntimeException("Must never happens", e);
		}

	}
}
