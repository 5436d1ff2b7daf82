/*
 * Cuts the arc circle into a chain of points or segments. With trigoSens true the walk runs from
 * the first point (angleStart) to the second (angleEnd); with false it runs the other way. Each
 * walk splits the sweep into equal steps of sweep/number and computes inner points with makePoint.
 * The stored end points are put at both ends of the chain. getRealSegmentList picks the count from
 * the arc length, then calls getSegmentList.
 */
package fr.zalrolor.arccircle;

import fr.zalrolor.IsTechnicalUtility;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.util.ArrayList;
import java.util.List;

/**
 * Arc circle Utility Object.
 */
final class ObjUtilityArcCircle2D extends AbstractObjTechnicalCut<ArcCircle2D> implements IsTechnicalUtility<ArcCircle2D> {

	/**
	 * Number of segments per unit of arc length, used by getRealSegmentList.
	 */
	private static final int REALSEGMENT = 10;

	/**
	 * Serial id.
	 */
	private static final long serialVersionUID = 6423024511232269432L;

	/**
	 * Default constructor.
	 */
	public ObjUtilityArcCircle2D() {
		// EMPTY CODE
	}

	@Override
	public List<Point2D> getPointList(int number, final boolean trigoSens) {
		final List<Point2D> result = new ArrayList<Point2D>();

		if (trigoSens) {
			getPointList1(number, result);
		} else {
			getPointList2(number, result);
		}
		return result;
	}

	@Override
	public List<Segment2D> getRealSegmentList(final boolean trigoSens) {
		// The count is REALSEGMENT * radius * sweep (the arc length), cut to an int, and at least 2.
		// Radius 1 with sweep π gives 31, and sweep π/2 gives 15.
		return getSegmentList(Math.max(2, (int) (REALSEGMENT * getObj().radius
				* (getObj().angleEnd - getObj().angleStart))), trigoSens);
	}

	@Override
	public List<Segment2D> getSegmentList(int number, final boolean trigoSens) {
		final List<Segment2D> result = new ArrayList<Segment2D>();
		try {
			if (trigoSens) {
				getSegmentSens1(number, result);
			} else {
				getSegmentSens2(number, result);
			}
		} catch (NullVector2DException e) {
			throw new NeverHappendException(e);
		}
		return result;
	}

	private void getPointList1(int number, final List<Point2D> result) {
		// Calcul tous les points
		final double diffAngle = (getObj().angleEnd - getObj().angleStart) / number;
		double angle = getObj().angleStart + diffAngle;

		// Premier point
		result.add(getObj().getFirstPoint());
		for (int index = 1; index < number - 1; index++) {
			final double previousAngle = angle;
			angle = previousAngle + diffAngle;
			result.add(getObj().makePoint(previousAngle));
		}

		// Sauvegarde des 2 derniers points
		final Point2D point1 = getObj().makePoint(angle);
		final Point2D point2 = getObj().getSecondPoint();
		result.add(point1);
		result.add(point2);
	}

	private void getPointList2(int number, final List<Point2D> result) {
		// Calcul tous les points
		final double diffAngle = (getObj().angleStart - getObj().angleEnd) / number;
		double angle = getObj().angleEnd + diffAngle;
		// Premier point
		result.add(getObj().getSecondPoint());
		for (int index = 1; index < number - 1; index++) {
			final double previousAngle = angle;
			angle = previousAngle + diffAngle;
			result.add(getObj().makePoint(previousAngle));
		}

		// Sauvegarde des 2 derniers points
		final Point2D point1 = getObj().makePoint(angle);
		final Point2D point2 = getObj().getFirstPoint();
		result.add(point1);
		result.add(point2);
	}

	private void getSegmentSens1(int number, final List<Segment2D> result) throws NullVector2DException {
		// Calcul tous les points
		final double diffAngle = (getObj().angleEnd - getObj().angleStart) / number;
		double angle = getObj().angleStart + diffAngle;

		final Point2D firstPoint = getObj().getFirstPoint();
		final Point2D secondPoint = getObj().makePoint(angle);
		// The first segment starts from the stored first point, not from makePoint, so the chain
		// joins the arc's exact start.
		result.add(new Segment2D(firstPoint, secondPoint));
		for (int index = 1; index < number - 1; index++) {
			final double previousAngle = angle;
			angle += diffAngle;
			final Point2D corner1 = getObj().makePoint(previousAngle);
			final Point2D corner2 = getObj().makePoint(angle);
			result.add(new Segment2D(corner1, corner2));
		}

		// Sauvegarde du dernier segment
		final Point2D lastPoint = getObj().makePoint(angle);
		// The closing segment ends on the stored second point, so the chain joins the arc's exact
		// end.
		result.add(new Segment2D(lastPoint, getObj().getSecondPoint()));
	}

	private void getSegmentSens2(int number, final List<Segment2D> result) throws NullVector2DException {
		// Calcul tous les points
		final double diffAngle = (getObj().angleStart - getObj().angleEnd) / number;
		double angle = getObj().angleEnd + diffAngle;

		final Point2D secondPoint = getObj().getSecondPoint();
		final Point2D firstPoint = getObj().makePoint(angle);
		// In reverse mode the chain starts at the second point and ends at the first.
		result.add(new Segment2D(secondPoint, firstPoint));
		for (int index = 1; index < number - 1; index++) {
			final double previousAngle = angle;
			angle = previousAngle + diffAngle;
			final Point2D corner1 = getObj().makePoint(previousAngle);
			final Point2D corner2 = getObj().makePoint(angle);
			result.add(new Segment2D(corner1, corner2));
		}

		// Sauvegarde des 2 derniers points
		final Point2D lastPoint = getObj().makePoint(angle);
		result.add(new Segment2D(lastPoint, getObj().getFirstPoint()));
	}

}
