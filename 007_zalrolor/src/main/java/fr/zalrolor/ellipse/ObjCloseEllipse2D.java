/*
 * Answers containment and measure questions for an ellipse. Point tests cast a half-line from the
 * center through the point and compare its length with the distance to where that half-line meets
 * the ellipse. Circle and ellipse tests first require no intersection with this ellipse, then
 * check sample points of the other shape.
 */
package fr.zalrolor.ellipse;

import fr.zalrolor.IsClose;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractObjClose;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

import java.util.List;

/**
 * Object to check inside / outside.
 */
final class ObjCloseEllipse2D extends AbstractObjClose<Ellipse2D> {

	/**
	 * Coefficient 3 of the perimeter approximation π(3(a+b) − √((3a+b)(a+3b))); for a = b = 1 it
	 * gives π(6 − 4) = 2π, the exact circle value.
	 */
	private static final int PERIMETRE = 3;

	private static final long serialVersionUID = 9019144138657887227L;

	/**
	 * Constructor.
	 */
	public ObjCloseEllipse2D() {
		super();
	}

	@Override
	public Point2D getBarycentre() {
		return this.getObj().center;
	}

	@Override
	public double getPerimetre() {
		return Math.PI
				* (PERIMETRE * (this.getObj().radius1 + this.getObj().radius2) - Math
						.sqrt((PERIMETRE * this.getObj().radius1 + this
								.getObj().radius2)
								* (this.getObj().radius1 + PERIMETRE * this.getObj().radius2)));
	}

	@Override
	public double getSurface() {
		return Math.PI * this.getObj().radius1 * this.getObj().radius2;
	}

	@Override
	public double getSurfaceReal() {
		return this.getSurface();
	}

	@Override
	public boolean inside(final Circle2D circle) {
		// A circle is inside only when it does not cut the ellipse, its center is inside and its
		// radius is below the smaller semi-axis; e.g. radii 5 and 3 need a radius below 3.
		boolean retour = false;
		final List<Point2D> point = this.getObj().intersection(circle, false);
		if (point.isEmpty()) {
			retour = this.inside(circle.getCenter())
					&& circle.getRadius() < Math.min(this.getObj().radius1,
							this.getObj().radius2);
		}
		return retour;
	}

	@Override
	public boolean inside(final Ellipse2D ellipse) {
		boolean retour = false;
		// An ellipse equal to this one returns false.
		if (!ellipse.equals(this.getObj())) {
			final List<Point2D> listePoint = this.getObj().intersection(ellipse, false);
			if (listePoint.isEmpty()) {
				// With no crossing, the other ellipse is counted inside when its four extreme
				// points all pass the point test.
				final Point2D point1 = ellipse.getPointTop();
				final Point2D point2 = ellipse.getPointBottom();
				final Point2D point3 = ellipse.getPointLeft();
				final Point2D point4 = ellipse.getPointRight();
				final boolean condition1 = this.inside(point1);
				final boolean condition2 = this.inside(point2);
				final boolean condition3 = this.inside(point3);
				final boolean condition4 = this.inside(point4);
				retour = condition1 && condition2 && condition3 && condition4;
			}
		}
		return retour;
	}

	@Override
	public boolean inside(final Point2D point) {
		// The center counts as inside, and skipping it avoids a zero direction vector.
		boolean retour = true;
		if (!point.equals(this.getObj().center)) {
			try {
				final Vector2D vecteur = new Vector2D(this.getObj().center, point);
				final double norme = vecteur.getLength();
				final HalfStraightLine2D half = new HalfStraightLine2D(this.getObj().center,
						vecteur);
				final List<Point2D> listePoint = half.intersection(getObj(), false);
				if (listePoint.size() == 1) {
					final Point2D point2 = listePoint.get(0);
					final double diff = this.getObj().center.distance(point2);
					// Comparison uses <=, so a point on the ellipse is inside; outside uses >=, so
					// boundary points are both inside and outside.
					retour = Double.compare(norme, diff) <= 0;
				} else {
					// A half-line from the center is expected to meet the ellipse exactly once;
					// any other count raises NeverHappendException.
					throw new NeverHappendException();
				}
			} catch (final NullVector2DException e) {
				throw new NeverHappendException(e);
			}
		}
		return retour;
	}

	@Override
	public boolean insideTo(final IsClose object) {
		// Reverses the question: the other closed shape is asked whether this ellipse lies within
		// it.
		return object.inside(this.getObj());
	}

	@Override
	public boolean outside(final Point2D point) {
		// The center is never outside.
		boolean retour = false;
		if (!point.equals(this.getObj().center)) {
			try {
				final Vector2D vecteur = new Vector2D(this.getObj().center, point);
				final double norme = vecteur.getLength();
				final HalfStraightLine2D half = new HalfStraightLine2D(this.getObj().center,
						vecteur);
				final List<Point2D> listePoint = half.intersection(getObj(), false);
				if (listePoint.size() == 1) {
					final Point2D point2 = listePoint.get(0);
					final double diff = this.getObj().center.distance(point2);
					retour = Double.compare(norme, diff) >= 0;
				} else {
					throw new NeverHappendException();
				}
			} catch (final NullVector2DException e) {
				throw new NeverHappendException(e);
			}
		}
		return retour;
	}
}
