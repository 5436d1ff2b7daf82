package com.lorlatec.graphic.design.maker;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.SplitDataGen;
import com.lorlatec.graphic.design.data.SplitDataObj;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.ArcCircle2DDesign;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.HalfStraightLine2DDesign;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractExtremityLineDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;

import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.util.List;

/**
 * Corner 2D maker.
 * 
 */
public class Corner2DDesignMaker {

    /**
     * Make around corner.
     * 
     * @param data global data
     * @param point2DDesign model point
     * @param radius radius of the round
     * @param clipping clipping
     * @param currentStroke current stroke
     * @return split data with elements to remove and create
     * @throws NotPossibleException if is not possible
     */
    public static SplitDataObj makeAround(final DocumentData data, final Point2DDesign point2DDesign, final double radius,
	    final RectangleClipping2D clipping, final DefinitionLine currentStroke) throws NotPossibleException {
	// Both public makers fail with NotPossibleException rather than return a partial result; out
	// is filled only after every check has passed.
	final SplitDataObj out = new SplitDataObj();
	// A zero or negative radius is rejected.
	if (Double.compare(radius, 0.0) > 0) {
	    final List<? extends IsAbstractElementDesign> elements = point2DDesign.getElementList();

	    // The point must be shared by exactly two elements. Each element is cast to a line, so a
	    // non-line element throws ClassCastException instead of NotPossibleException.
	    if (elements.size() == 2) {
		try {
		    final IsAbstractLineDesign elt0 = (IsAbstractLineDesign) elements.get(0);
		    final IsAbstractLineDesign elt1 = (IsAbstractLineDesign) elements.get(1);

		    if (elt0 instanceof IsAbstractExtremityLineDesign && elt1 instanceof IsAbstractExtremityLineDesign) {
			// choice keeps the tangent circle nearest the corner point.
			final List<Circle2D> circles = Tangent2dDesignMaker.makeCircleTwoTangent(elt0, elt1, radius);
			final Circle2D circle = choice(circles, point2DDesign);
			final Circle2DDesign circleDesign = new Circle2DDesign(data, circle, currentStroke);

			final SplitDataGen asideSplit1 = elt0.split(data, circleDesign, clipping, true);
			final SplitDataGen asideSplit2 = elt1.split(data, circleDesign, clipping, true);
			Point2DDesign point0;
			Point2DDesign point1;
			// Each line must meet the circle at exactly one point. No point or several points
			// abort the operation.
			if (asideSplit1.getPoints().size() == 1) {
			    point0 = asideSplit1.getPoints().get(0);
			} else {
			    throw new NotPossibleException();
			}

			if (asideSplit2.getPoints().size() == 1) {
			    point1 = asideSplit2.getPoints().get(0);
			} else {
			    throw new NotPossibleException();
			}

			// From each split, this keeps the piece that does not touch the corner point.
			final IsAbstractLineDesign eltSegment0 = Corner2DDesignMaker.find(asideSplit1, point2DDesign);
			final IsAbstractLineDesign arcCircle = Corner2DDesignMaker
				.makeArcCircle(data, circle, point0.getPoint(), point1.getPoint(), currentStroke, point2DDesign.getPoint());
			final IsAbstractLineDesign eltSegment1 = Corner2DDesignMaker.find(asideSplit2, point2DDesign);

			// Created in chain order: first trimmed line, then the arc, then the second trimmed
			// line.
			final IsLineDesignList<IsAbstractLineDesign> createElements = new IsLineDesignList<IsAbstractLineDesign>();
			createElements.add(eltSegment0);
			createElements.add(arcCircle);
			createElements.add(eltSegment1);

			out.addToRemove(elt0);
			out.addToRemove(elt1);
			out.addPoint(point0);
			out.addPoint(point1);
			// Unlike makeCorner, the round also adds the circle centre as a point.
			out.addPoint(new Point2DDesign(circle.getCenter()));
			out.addToCreate(createElements);
		    } else {
			throw new NotPossibleException();
		    }
		} catch (final ElementBadDefinedtException e) {
		    throw new RuntimeException("Must never happens", e);
		} catch (final NullVector2DException e) {
		    throw new RuntimeException("Must never happens", e);
		}

	    } else {
		throw new NotPossibleException();
	    }
	} else {
	    throw new NotPossibleException();
	}
	return out;
    }

    /**
     * Make corner.
     * 
     * @param data global data
     * @param model model point
     * @param distance distance
     * @param rectangleClipping clipping
     * @param currentStroke current stroke
     * @return elements splitted
     * @throws NotPossibleException if it is not possible
     */
    public static SplitDataObj makeCorner(final DocumentData data, final Point2DDesign model, final double distance, final RectangleClipping2D rectangleClipping,
	    final DefinitionLine currentStroke) throws NotPossibleException {
	final SplitDataObj out = new SplitDataObj();
	if (Double.compare(distance, 0.0) > 0) {
	    final List<? extends IsAbstractElementDesign> elements = model.getElementList();

	    if (elements.size() == 2) {
		try {
		    final IsAbstractLineDesign elt0 = (IsAbstractLineDesign) elements.get(0);
		    final IsAbstractLineDesign elt1 = (IsAbstractLineDesign) elements.get(1);

		    // Only half lines, segments and circle arcs can be chamfered; any other pair is
		    // rejected.
		    if ((elt0 instanceof HalfStraightLine2DDesign || elt0 instanceof Segment2DDesign || elt0 instanceof ArcCircle2DDesign)
			    && (elt1 instanceof HalfStraightLine2DDesign || elt1 instanceof Segment2DDesign || elt1 instanceof ArcCircle2DDesign)) {
			// The chamfer ends are where a circle centred on the corner, with radius distance,
			// cuts each line. For segments along the positive x and y axes meeting at (0,0) with
			// distance 2, the ends are (2,0) and (0,2).
			final Circle2D circle = new Circle2D(model.getPoint(), distance);
			final Circle2DDesign circleDesign = new Circle2DDesign(data, circle, currentStroke);

			final SplitDataGen asideSplit1 = elt0.split(data, circleDesign, rectangleClipping, false);
			final SplitDataGen asideSplit2 = elt1.split(data, circleDesign, rectangleClipping, false);

			Point2DDesign point0;
			Point2DDesign point1;
			if (asideSplit1.getPoints().size() == 1) {
			    point0 = asideSplit1.getPoints().get(0);
			} else {
			    throw new NotPossibleException();
			}

			if (asideSplit2.getPoints().size() == 1) {
			    point1 = asideSplit2.getPoints().get(0);
			} else {
			    throw new NotPossibleException();
			}

			final IsAbstractLineDesign eltSegment0 = Corner2DDesignMaker.find(asideSplit1, model);

			// A straight segment between the two cut points replaces the corner.
			final Segment2D segment = new Segment2D(point0.getPoint(), point1.getPoint());
			final Segment2DDesign seg = new Segment2DDesign(data, segment, currentStroke);
			final IsAbstractLineDesign eltSegment1 = Corner2DDesignMaker.find(asideSplit2, model);
			final IsLineDesignList<IsAbstractLineDesign> createElements = new IsLineDesignList<IsAbstractLineDesign>();
			createElements.add(eltSegment0);
			createElements.add(seg);
			createElements.add(eltSegment1);

			out.addToRemove(elt0);
			out.addToRemove(elt1);
			out.addPoint(point0);
			out.addPoint(point1);
			out.addToCreate(createElements);
		    } else {
			throw new NotPossibleException();
		    }
		} catch (final ElementBadDefinedtException e) {
		    throw new RuntimeException("Must never happens", e);
		} catch (final NullVector2DException e) {
		    throw new RuntimeException("Must never happens", e);
		}

	    } else {
		throw new NotPossibleException();
	    }
	} else {
	    throw new NotPossibleException();
	}
	return out;
    }

    /**
     * Find the closest one.
     * 
     * @param lines lines to compare
     * @param point model point
     * @return the correct line in regard to point
     */
    private static IsAbstractLineDesign choice(final IsLineDesignList<IsAbstractLineDesign> lines, final Point2D point) {
	// Returns null unless there are one or two lines; on equal distances the second line wins.
	IsAbstractLineDesign out = null;
	if (lines.size() == 1) {
	    out = lines.get(0);
	} else if (lines.size() == 2) {
	    final IsAbstractLineDesign line0 = lines.get(0);
	    final IsAbstractLineDesign line1 = lines.get(1);
	    final double d0 = line0.distance(point);
	    final double d1 = line1.distance(point);
	    if (d0 < d1) {
		out = line0;
	    } else {
		out = line1;
	    }
	}
	return out;
    }

    /**
     * Find the closest circle.
     * 
     * @param circles list of circles
     * @param point model point
     * @return the correct circle in regard to point
     */
    private static Circle2D choice(final List<Circle2D> circles, final Point2DDesign point) {
	// Same rule as the line version: null for zero or more than two circles, and ties go to
	// circle1.
	Circle2D out = null;
	if (circles.size() == 1) {
	    out = circles.get(0);
	} else if (circles.size() == 2) {
	    final Circle2D circle0 = circles.get(0);
	    final Circle2D circle1 = circles.get(1);
	    final double d0 = circle0.distance(point.getPoint());
	    final double d1 = circle1.distance(point.getPoint());
	    if (d0 < d1) {
		out = circle0;
	    } else {
		out = circle1;
	    }
	}
	return out;
    }

    /**
     * Is the element contains point.
     * 
     * @param eltSplit element
     * @param point3d model point
     * @return true if contain
     */
    private static boolean contain(final IsAbstractExtremityLineDesign eltSplit, final Point2DDesign point3d) {
	boolean out = false;
	final Point2D point2d0 = eltSplit.getFirstPoint();
	final Point2D point2d1 = eltSplit.getSecondPoint();
	// Null endpoints are skipped; a match on either end uses Point2D.equals.
	if (point2d0 != null) {
	    if (point2d0.equals(point3d.getPoint())) {
		out = true;
	    }
	}

	if (point2d1 != null) {
	    if (point2d1.equals(point3d.getPoint())) {
		out = true;
	    }
	}
	return out;
    }

    /**
     * Find the correct element inside split data.
     * 
     * @param splitData split data
     * @param point model point
     * @return the correct line in regard to point
     */
    private static IsAbstractLineDesign find(final SplitDataGen splitData, final Point2DDesign point) {
	IsAbstractLineDesign out = null;
	final List<?> lines = splitData.getToCreate();
	// A single piece is returned as is. With more pieces, only the first two are checked: the
	// first wins unless one of its ends equals the corner point. No pieces gives null.
	if (lines.size() == 1) {
	    out = (IsAbstractLineDesign) lines.get(0);
	} else if (lines.size() > 1) {
	    final IsAbstractExtremityLineDesign eltSplit0 = (IsAbstractExtremityLineDesign) lines.get(0);
	    final IsAbstractExtremityLineDesign eltSplit1 = (IsAbstractExtremityLineDesign) lines.get(1);

	    if (!contain(eltSplit0, point)) {
		out = eltSplit0;
	    } else {
		out = eltSplit1;
	    }
	}

	return out;
    }

    /**
     * Make arc circle with point and circle inside.
     * 
     * @param data global data
     * @param circle cirle to make the arc
     * @param point0 first point of the arc
     * @param point1 second point of the arc
     * @param currentStroke current stroke
     * @param toFind model point
     * @return abstract line design
     * @throws ElementBadDefinedtException if element is not well defined
     * @throws NotPossibleException if it is not possible
     * @throws NullVector2DException if vector is null
     */

    private static IsAbstractLineDesign makeArcCircle(final DocumentData data, final Circle2D circle, final Point2D point0, final Point2D point1,
	    final DefinitionLine currentStroke, final Point2D toFind) throws ElementBadDefinedtException, NotPossibleException, NullVector2DException {

	final Point2D center = circle.getCenter();
	final double radius = circle.getRadius();
	// Both orientations of the arc between the two points are built, and the one closer to the
	// corner point is kept, so the arc lies on the corner's side of the circle.
	final ArcCircle2D arcDao = new ArcCircle2D(center, radius, point0, point1);

	final ArcCircle2DDesign arcDesign = new ArcCircle2DDesign(data, arcDao, currentStroke);
	final ArcCircle2D arcDao2 = new ArcCircle2D(center, radius, point1, point0);
	final ArcCircle2DDesign arcDesign2 = new ArcCircle2DDesign(data, arcDao2, currentStroke);

	final IsLineDesignList<IsAbstractLineDesign> arcs = new IsLineDesignList<IsAbstractLineDesign>();
	arcs.add(arcDesign);
	arcs.add(arcDesign2);
	return Corner2DDesignMaker.choice(arcs, toFind);
    }

}
