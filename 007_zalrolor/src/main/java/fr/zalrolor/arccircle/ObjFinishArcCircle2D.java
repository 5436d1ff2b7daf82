/*
 * Builds the bounding rectangle of the arc held by getObj(). Each side starts at the circle's
 * extreme, the center plus or minus the radius. If belongs says the arc passes through that
 * extreme point, the side is kept. Otherwise the side shrinks to the outermost of the two
 * endpoints computed from angleStart and angleEnd.
 */
package fr.zalrolor.arccircle;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.familly.AbstractObjFinish;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

final class ObjFinishArcCircle2D extends AbstractObjFinish<ArcCircle2D> {
	private static final long serialVersionUID = 6374653110033031889L;

	/**
	 * Constructeur.
	 */
	public ObjFinishArcCircle2D() {
		// rien
	}

	/**
	 * Fait le rectangle qui contient l'arc de cercle.
	 * 
	 * @return le rectangle d'intÃ©rÃªt.
	 */
	@Override
	public RectangleClipping2D makeClipping() {
		RectangleClipping2D rv = null;
		try {
			final double abscisse = getObj().center.abscisse;
			final double ordonnee = getObj().center.ordonnee;
			final double top = ordonnee + getObj().radius;
			final double bottom = ordonnee - getObj().radius;
			final double left = abscisse - getObj().radius;
			final double right = abscisse + getObj().radius;
			final double abscisseFirst = abscisse + getObj().radius * Math.cos(getObj().angleStart);
			final double ordonneeFirst = ordonnee + getObj().radius * Math.sin(getObj().angleStart);
			final double abscisseSecond = abscisse + getObj().radius * Math.cos(getObj().angleEnd);
			final double ordonneeSecond = ordonnee + getObj().radius * Math.sin(getObj().angleEnd);
			final Point2D topPoint = new Point2D(abscisse, top);
			final Point2D bottomPoint = new Point2D(abscisse, bottom);
			final Point2D leftPoint = new Point2D(left, ordonnee);
			final Point2D rightPoint = new Point2D(right, ordonnee);
			// Example: center (0,0), radius 1, arc from 0 to π/2. The top and right extremes match
			// an endpoint value either way. Bottom and left fall back to about 0, giving corners
			// (0,1) and (1,0).
			final double realTop = getObj().belongs(topPoint) ? top : Math.max(ordonneeFirst, ordonneeSecond);
			final double realBottom = getObj().belongs(bottomPoint) ? bottom
					: Math.min(ordonneeFirst, ordonneeSecond);
			final double realLeft = getObj().belongs(leftPoint) ? left : Math.min(abscisseFirst, abscisseSecond);
			final double realRight = getObj().belongs(rightPoint) ? right
					: Math.max(abscisseFirst, abscisseSecond);
			// The top-left corner takes the smallest x and largest y. The bottom-right corner
			// takes the largest x and smallest y.
			final Point2D pointTopLeft = new Point2D(realLeft, realTop);
			final Point2D pointBottomRight = new Point2D(realRight, realBottom);
			rv = new RectangleClipping2D(pointTopLeft, pointBottomRight, false);
		} catch (NullRectangle2DException e) {
			throw new NeverHappendException(e);
		}
		return rv;
	}

}
