package fr.zalrolor.arccircle;

import fr.zalrolor.familly.AbstractObjExtremity;
import fr.zalrolor.point.Point2D;

final class ObjExtremityArcCircle2D extends AbstractObjExtremity<ArcCircle2D> {
	private static final long serialVersionUID = 2676810002358503485L;

	/**
	 * Constructor
	 */
	public ObjExtremityArcCircle2D() {
		// rien
	}

	/**
	 * Fait le milieu de l'arc de cercle.
	 * 
	 * @return le milieu de l'arc de cercle.
	 */
	@Override
	public Point2D getMiddlePoint() {
		// Mean of the stored angles: 3π/2 and 5π/2 give 2π, which is the point at angle 0.
		final double averageAngle = (getObj().angleStart + getObj().angleEnd) / 2D;
		return getObj().makePoint(averageAngle);
	}

	/**
	 * connais la longueur de l'arc.
	 * 
	 * @return la longueur de l'arc.
	 */
	@Override
	public double length() {
		// Radius times span: radius 2 over a span of π gives 2π.
		final double angleDiff = getObj().angleEnd - getObj().angleStart;
		return getObj().radius * angleDiff;
	}
}
