/*
 * Converts geometry in document units into AWT screen shapes for drawing and holds the
 * selected-in-action flag. The protected getPath2D dispatches on the closed line type: a circle or
 * ellipse becomes one closed shape, and a CloseLine2D is rebuilt piece by piece from its list of
 * extremity lines. Piece by piece, each segment, circular arc or elliptical arc is oriented so it
 * starts where the previous one ended. rotatePoint, rotateRepere and transform supply the integer
 * rotations used to turn ellipses and elliptical arcs about their own centre.
 */
package com.lorlatec.graphic.design.element.familly;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceGraphicDesign;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.around.CloseLine2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.io.Serializable;

abstract public class IsAbstractGraphicDesign implements IsInterfaceGraphicDesign, Serializable
	{
	private static final long	serialVersionUID	= -8043913838758083110L;

	/**
	 * Flag set and read through setSelectedInAction and isSelectedInAction, starting as false.
	 */
	private boolean				bselectedInAction	= false;

	public IsAbstractGraphicDesign()
		{
		}

	@Override
	public boolean isSelectedInAction()
		{
		return this.bselectedInAction;
		}

	@Override
	public void setSelectedInAction(boolean bselectedInAction)
		{
		this.bselectedInAction = bselectedInAction;
		}

	/**
	 * @param pointToRot
	 *            point to rotate
	 * @param alpha
	 *            alpha
	 * @return rotated point
	 */
	protected Point rotatePoint(Point pointToRot, double alpha)
		{
		// Rotates by -alpha in the usual math sense and rounds each coordinate half up with
		// floor(v + 0.5). Example: alpha = π/2 turns (10,0) into (0,-10).
		double cosA = Math.cos(alpha);
		double sinA = Math.sin(alpha);

		int x, y;
		x = (int) Math.floor(((cosA * pointToRot.x) + (sinA * pointToRot.y)) + 0.5);
		y = (int) Math.floor((-(sinA) * pointToRot.x) + (cosA * pointToRot.y) + 0.5);

		Point pointRotate = new Point(x, y);

		return (pointRotate);
		}

	/**
	 * @param pointRot
	 *            point to rotate
	 * @param alpha
	 *            alpha
	 * @return point in the rotated reference frame
	 */
	protected Point rotateRepere(Point pointRot, double alpha)
		{
		double cosA = Math.cos(alpha);
		double sinA = Math.sin(alpha);

		int x, y;
		// Rotates by +alpha, the inverse of rotatePoint, rounded the same way. Example: alpha =
		// π/2 turns (10,0) into (0,10).
		x = (int) Math.floor(((cosA * pointRot.x) - (sinA * pointRot.y)) + 0.5);
		y = (int) Math.floor(((sinA * pointRot.x) + (cosA * pointRot.y)) + 0.5);

		Point pointRotate = new Point(x, y);

		return (pointRotate);
		}

	/******************************************************************************/
	/* Path 2D */
	/******************************************************************************/
	protected Path2D.Double getPath2D(DocumentData documentData, AbstractCloseLine<?> acl)
		{
		// Types other than Circle2D, the ellipse type and CloseLine2D fall through every branch
		// and return this empty path.
		Path2D.Double path = new Path2D.Double();
		if (acl instanceof Circle2D)
			{
			Circle2D circle = (Circle2D) acl;
			VisualizationParameters paramVisu = documentData.getVisuParam();
			Point2D p2dCenter = circle.getCenter();
			double dRadius = circle.getRadius();
			Point ptCenter = paramVisu.getPoint(p2dCenter);
			int iLengthRadius = paramVisu.getMillimeterInPoints(dRadius);
			// The bounding box is the centre minus the radius in screen points, with side 2r. A
			// radius that rounds to zero points gives an empty ellipse.
			Ellipse2D.Double ellipse2D = new Ellipse2D.Double(ptCenter.x - iLengthRadius, ptCenter.y - iLengthRadius, iLengthRadius * 2, iLengthRadius * 2);
			path.append(ellipse2D, true);
			}
		else if (acl instanceof fr.zalrolor.ellipse.Ellipse2D)
			{
			fr.zalrolor.ellipse.Ellipse2D ellipse2D = (fr.zalrolor.ellipse.Ellipse2D) acl;
			VisualizationParameters paramVisu = documentData.getVisuParam();
			Point2D p2dCenter = ellipse2D.getCenter();

			Point ptCenter = paramVisu.getPoint(p2dCenter);
			double radius1 = ellipse2D.getRadius1();
			double radius2 = ellipse2D.getRadius2();
			int l1 = paramVisu.getMillimeterInPoints(radius1);
			int l2 = paramVisu.getMillimeterInPoints(radius2);
			Ellipse2D.Double endArc2D = new Ellipse2D.Double(ptCenter.x - l1, ptCenter.y - l2, l1 * 2, l2 * 2);

			Path2D.Double path2D = new Path2D.Double();
			path2D.append(endArc2D, true);

			// AffineTransform applies the later translate before the rotate, so a point p maps to
			// R(-alpha)(p + ptRotate - ptCenter). ptRotate is the centre turned by +alpha, so the
			// centre maps back onto itself, apart from integer rounding. The ellipse therefore
			// turns about its own centre.
			AffineTransform tAffine = new AffineTransform();
			double angle = ellipse2D.getAlpha();
			tAffine.rotate(-angle);
			Point ptRotate= transform(documentData, p2dCenter, angle, p2dCenter);
			tAffine.translate(ptRotate.x - ptCenter.x, ptRotate.y - ptCenter.y);
			Shape sp = path2D.createTransformedShape(tAffine);
			path.append(sp, true);
			}
		else if (acl instanceof CloseLine2D)
			{
			CloseLine2D cl = (CloseLine2D) acl;
			// Takes the list-based path, which needs the outline to hold at least two pieces.
			path = getPath2D(documentData, cl.getList());
			}
		return path;
		}

	/**
	 * To Path2D.Double.
	 * <P>
	 * The direction of each line is deduced from the end point of the previous one.
	 *
	 * @param documentData documentData.
	 * @param list List<IsAbstractExtremityLine <?>>.
	 * @return Path2D.Double.
	 */
	private Path2D.Double getPath2D(DocumentData documentData, IsExtremityLineList<AbstractExtremityLine<?>> list)
		{
		Path2D.Double path = new Path2D.Double();
		VisualizationParameters paramVisu = documentData.getVisuParam();
		Point2D previous = null;
		Point2D firstCritic = null;
		Point2D lastCritic = null;
		// Reads the first two pieces without a size check, so a list with fewer than two entries
		// throws.
		AbstractExtremityLine<?> first = list.get(0);
		AbstractExtremityLine<?> second = list.get(1);
		// True when the first piece's end meets the next piece's start, meaning the first piece is
		// already walked in stored order. Otherwise the first piece is drawn reversed.
		boolean bOrientation = first.getSecondPoint().equals(second.getFirstPoint());

		/* To create Path2D */
		for (AbstractExtremityLine<?> objLine : list)
			{ /* Extract X and Y from to point of the object */
			Point2D first2D = objLine.getFirstPoint();
			Point2D second2D = objLine.getSecondPoint();

			/* LINE */
			if (objLine instanceof Segment2D)
				{
				/* Transforms in geometry awt */
				Point ptFirst = paramVisu.getPoint(first2D);
				Point ptSecond = paramVisu.getPoint(second2D);
				// A piece is drawn forward when the walk reaches its first point, and reversed
				// otherwise. previous then moves to the far end, so the next piece can be matched
				// against it.
				if ((bOrientation && previous == null) || (previous != null && previous.equals(first2D)))
					{
					Line2D line2D = new Line2D.Double((double) ptFirst.x, (double) ptFirst.y, (double) ptSecond.x, (double) ptSecond.y);
					// Passing true for connect turns the appended piece's initial moveTo into a
					// lineTo, which keeps the outline as one continuous subpath.
					path.append(line2D, true);
					//prepare start for the next point
					previous = second2D;
					}
				else
					{
					Line2D line2D = new Line2D.Double((double) ptSecond.x, (double) ptSecond.y, (double) ptFirst.x, (double) ptFirst.y);
					path.append(line2D, true);
					//prepare start for the next point
					previous = first2D;
					}
				}

			/* ARC CIRCLE */
			else if (objLine instanceof ArcCircle2D)
				{
				ArcCircle2D arc2D = (ArcCircle2D) objLine;
				Point ptCenter = paramVisu.getPoint(arc2D.getCenter());
				int iLengthRadius = paramVisu.getMillimeterInPoints(arc2D.getRadius());
				double endAngle = arc2D.getAngleEnd();
				// Arc2D takes angles in degrees, so the radian start and end are converted and the
				// extent is their difference.
				endAngle = Math.toDegrees(endAngle);
				double startAngle = arc2D.getAngleStart();
				startAngle = Math.toDegrees(startAngle);
				double angle = endAngle - startAngle;

				if ((bOrientation && previous == null) || (previous != null && previous.equals(first2D)))
					{
					Arc2D endArc2D = new Arc2D.Double(ptCenter.x - iLengthRadius, ptCenter.y - iLengthRadius, iLengthRadius * 2, iLengthRadius * 2, startAngle, angle, Arc2D.OPEN);
					path.append(endArc2D, true);

					//prepare start for the next point
					previous = second2D;
					}
				else
					{
					// The reversed arc starts at the end angle with the negated extent. Example:
					// start 30° and end 90° are drawn forward as start 30, extent 60, and reversed
					// as start 90, extent -60.
					Arc2D endArc2D = new Arc2D.Double(ptCenter.x - iLengthRadius, ptCenter.y - iLengthRadius, iLengthRadius * 2, iLengthRadius * 2, endAngle, -angle, Arc2D.OPEN);
					path.append(endArc2D, true);

					//prepare start for the next point
					previous = first2D;
					}
				}

			/* ARC ELLIPSE */
			else if (objLine instanceof ArcEllipse2D)
				{
				ArcEllipse2D arc2D = (ArcEllipse2D) objLine;
				Point2D p2dCenter = arc2D.getCenter();

				Point ptCenter = paramVisu.getPoint(p2dCenter);
				int l1 = paramVisu.getMillimeterInPoints(arc2D.getRadius1());
				int l2 = paramVisu.getMillimeterInPoints(arc2D.getRadius2());
				double startAngle = arc2D.getAngleStart();
				startAngle = Math.toDegrees(startAngle);
				double endAngle = arc2D.getAngleEnd();
				endAngle = Math.toDegrees(endAngle);
				double angle = endAngle - startAngle;

				if ((bOrientation && previous == null) || (previous != null && previous.equals(first2D)))
					{
					// The arc is built axis-aligned in screen points and then turned about its
					// centre, in the same way as the whole ellipse case.
					Arc2D.Double endArc2D = new Arc2D.Double(ptCenter.x - l1, ptCenter.y - l2, l1 * 2, l2 * 2, startAngle, angle, Arc2D.OPEN);

					Path2D.Double path2D = new Path2D.Double();
					path2D.append(endArc2D, true);

					AffineTransform tAffine = new AffineTransform();
					double alpha = arc2D.getAlpha();
					tAffine.rotate(-alpha);
					Point ptRotate= transform(documentData, p2dCenter, alpha, p2dCenter);
					tAffine.translate(ptRotate.x - ptCenter.x, ptRotate.y - ptCenter.y);
					Shape sp = path2D.createTransformedShape(tAffine);
					path.append(sp, true);

					//prepare start for the next point
					previous = second2D;
					}
				else
					{
					Arc2D.Double endArc2D = new Arc2D.Double(ptCenter.x - l1, ptCenter.y - l2, l1 * 2, l2 * 2, endAngle, -angle, Arc2D.OPEN);

					Path2D.Double path2D = new Path2D.Double();
					path2D.append(endArc2D, true);

					AffineTransform tAffine = new AffineTransform();
					double alpha = arc2D.getAlpha();
					tAffine.rotate(-alpha);
					Point ptRotate= transform(documentData, p2dCenter, alpha, p2dCenter);
					tAffine.translate(ptRotate.x - ptCenter.x, ptRotate.y - ptCenter.y);
					Shape sp = path2D.createTransformedShape(tAffine);
					path.append(sp, true);

					//prepare start for the next point
					previous = first2D;
					}
				}
			}

		return path;
		}

	/**
	 * Transform p2dChg : rotate it around p2dOrigin and change the reference frame.
	 * @param documentData gestion data
	 * @param p2dOrigin the rotation origin
	 * @param alpha the rotation angle
	 * @param p2dChg the point to transform
	 * @return Point transform
	 */
	private Point transform(DocumentData documentData, Point2D p2dOrigin, double alpha, Point2D p2dChg)
		{
		// Example: when origin and the changed point are the same, as in both calls here, the
		// translated point is (0,0). The rotation leaves it there, and translating back gives the
		// centre again. The final rotateRepere then returns the centre turned by +alpha.
		VisualizationParameters paramVisu = documentData.getVisuParam();

		/* Calculate position on Data */
		Point ptChg = paramVisu.getPoint(p2dChg);
		Point ptOrigin = paramVisu.getPoint(p2dOrigin);
		// The point is shifted so that origin sits at (0,0), because rotatePoint turns about the
		// coordinate origin.
		ptChg.translate(-ptOrigin.x, -ptOrigin.y);

		// Transform corner
		ptChg = rotatePoint(ptChg, alpha);
		ptChg.translate(ptOrigin.x, ptOrigin.y);

		// After being moved back, the point is expressed in the frame turned by +alpha, which
		// undoes the later rotate(-alpha) of the affine transform.
		Point pt = rotateRepere(ptChg, alpha);

		return pt;
		}
	}
