/*
 * Applies homothety, rotation, mirror symmetry and translation to a rectangle by moving each of
 * its four corners with the matching Point2D method and assembling a new Rectangle2D. Every method
 * follows the same order: create an empty rectangle, set p1 to p4, set the angle, then call
 * initSegment and updateClipping. The corners keep their labels, so p1 and p3 stay opposite each
 * other, as the barycentre code elsewhere in the package assumes.
 */
package fr.zalrolor.rectangle;

import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

final class ObjTransformRectangle2D extends AbstractObjTechnicalCut<Rectangle2D> implements
        IsTechnicalTransform<Rectangle2D> {

    /**
     * Code de sérialisation.
     */
    private static final long serialVersionUID = 7803817972126776247L;

    public ObjTransformRectangle2D() {
        super();
    }

    @Override
    public Rectangle2D homothety(Point2D center, double ratio) {
        Rectangle2D result = null;
        try {
            result = new Rectangle2D();
            // Uniform scaling only stretches or, for a negative ratio, reverses the sides. The
            // angle is therefore copied as is.
            result.p1 = this.getObj().p1.homothety(center, ratio);
            result.p2 = this.getObj().p2.homothety(center, ratio);
            result.p3 = this.getObj().p3.homothety(center, ratio);
            result.p4 = this.getObj().p4.homothety(center, ratio);
            result.angle = getObj().angle;
            // These two calls come after the corners and the angle are assigned, so they work on
            // the new values rather than on an empty rectangle.
            result.initSegment();
            result.updateClipping();

        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return result;
    }

    @Override
    public Rectangle2D rotate(Point2D center, double angle) {
        Rectangle2D result = null;
        try {
            result = new Rectangle2D();
            result.p1 = this.getObj().p1.rotate(center, angle);
            result.p2 = this.getObj().p2.rotate(center, angle);
            result.p3 = this.getObj().p3.rotate(center, angle);
            result.p4 = this.getObj().p4.rotate(center, angle);
            // The turn is simply added with no reduction to a range. For example, an angle of 0.5
            // rotated by 0.25 gives 0.75, and repeated rotations can grow past 2*PI.
            result.angle = getObj().angle + angle;
            result.initSegment();
            result.updateClipping();
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return result;
    }

    @Override
    public Rectangle2D symetry(StraightLine2D straightLine) {
        Rectangle2D result = null;
        try {
            result = new Rectangle2D();
            // Each corner is mirrored on its own by dropping a perpendicular to the line.
            result.p1 = this.getObj().p1.symetry(straightLine);
            result.p2 = this.getObj().p2.symetry(straightLine);
            result.p3 = this.getObj().p3.symetry(straightLine);
            result.p4 = this.getObj().p4.symetry(straightLine);
            // A mirror in a line at angle phi turns a direction a into 2*phi - a, so the side
            // p4->p1 and with it the angle follow the line's direction.
            result.angle = Math.PI - getObj().angle + 2 * straightLine.getAngle();
            result.initSegment();
            result.updateClipping();
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return result;
    }

    @Override
    public Rectangle2D translation(double xx, double yy) {
        Rectangle2D result = null;
        try {
            result = new Rectangle2D();
            // Every corner moves by the same (xx, yy) offset, so the sides keep their direction
            // and the angle is unchanged.
            result.p1 = this.getObj().p1.translation(xx, yy);
            result.p2 = this.getObj().p2.translation(xx, yy);
            result.p3 = this.getObj().p3.translation(xx, yy);
            result.p4 = this.getObj().p4.translation(xx, yy);
            result.angle = getObj().angle;
            result.initSegment();
            result.updateClipping();
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return result;
    }
}
