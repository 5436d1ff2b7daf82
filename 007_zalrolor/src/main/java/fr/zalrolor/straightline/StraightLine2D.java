package fr.zalrolor.straightline;

import fr.zalrolor.IsStraight;
import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.list.IsCloseLineList;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.util.List;

/**
 * StraightLine2D in 2D space.
 */
public final class StraightLine2D extends AbstractLine<StraightLine2D>
                                  implements IsStraight {
    /**
     * Determinist id.
     */
    private static final long serialVersionUID = -7232025073431570129L;
    /**
     * Point of line.
     */
    Point2D p;
    /**
     * Vector of line.
     */
    Vector2D v;
    /**
     * Encapsulation of straight line.
     */
    private ObjStraightStraightLine2D objStraight;

    /**
     * Constructor.
     * <pre>
     * StraightLine2D sl = new StraightLine2D(p1, p2);
     * </pre>
     * @param pP1 First point of StraightLine2D
     * @param pP2 Second point of StraightLine2D
     * @throws NullVector2DException when points are the same.
     */
    public StraightLine2D(final Point2D pP1, final Point2D pP2) throws NullVector2DException {
        super(new ObjDistanceStraightLine2D(),
              new ObjTransformStraightLine2D(),
              new ObjPersistanceStraightLine2D(),
              new ObjIntersectionStraightLine2D(),
              new ObjOperationStraightLine2D());
        // Each helper is pointed back at this line so that its getObj() calls work on it. These
        // calls must follow the super call that creates the helpers.
        this.getObjTechnicalDistance().setObj(this);
        this.getObjTechnicalTransform().setObj(this);
        this.getObjPersistanceTechnical().setObj(this);
        this.getObjIntersectionTechnical().setObj(this);
        this.getObjOperationTechnical().setObj(this);
        this.objStraight = new ObjStraightStraightLine2D();
        this.objStraight.setObj(this);        
        // This throws NullVector2DException when both points are equal, before p and v are set.
        // The direction runs from pP1 to pP2.
        Vector2D vector = new Vector2D(pP1, pP2);

        this.p = pP1; 
        this.v = vector;
    }

    /**
     * Constructor.
     * <pre>
     * StraightLine2D sl = new StraightLine2D(p1, v1);
     * </pre>
     * @param pP Point of StraightLine2D
     * @param pV Vector of StraightLine2D
     */
    public StraightLine2D(final Point2D pP, final Vector2D pV) {
        super(new ObjDistanceStraightLine2D(),
              new ObjTransformStraightLine2D(),
              new ObjPersistanceStraightLine2D(),
              new ObjIntersectionStraightLine2D(),
              new ObjOperationStraightLine2D());
        this.getObjTechnicalDistance().setObj(this);
        this.getObjTechnicalTransform().setObj(this);
        this.getObjPersistanceTechnical().setObj(this);
        this.getObjIntersectionTechnical().setObj(this);
        this.getObjOperationTechnical().setObj(this);
        this.objStraight = new ObjStraightStraightLine2D();
        this.objStraight.setObj(this);
        this.p = pP; 
        this.v = pV;
    }

    /**
     * Clone StraightLine2D.
     * @return A clone of StraightLine2D
     */
    @Override
    public StraightLine2D clone() {
        try {
            StraightLine2D result = (StraightLine2D) super.clone();
            // The point and vector are cloned so the copy does not share those instances with this
            // line.
            result.p = this.p.clone();
            result.v = this.v.clone();
            result.objStraight = new ObjStraightStraightLine2D();
            result.objStraight.setObj(result);
            return result;
        } catch (CloneNotSupportedException e) {
            throw new NeverHappendException(e);
        }
    }

    /**
     * Test StraightLine2D comparison.
     * @param pObject StraightLine2D to compare
     * @return true if StraightLine2Ds are the same
     */
    @Override
    public boolean equals(final Object pObject) {
        boolean result;
        result = true;
        try {
            // Two lines are equal when their directions are parallel and each anchor lies on the
            // other line. Different anchors or director lengths can still describe the same line.
            if (this != pObject) {
                if (pObject instanceof StraightLine2D) {
                    StraightLine2D sl2 = (StraightLine2D) pObject;
                    if (!this.p.equals(sl2.p)) {
                        // The anchors differ here, so v2 cannot be null, and it must be parallel
                        // to the direction for the lines to coincide.
                        Vector2D v2 = new Vector2D(this.p, sl2.p);
                        result = this.v.isParallel(sl2.v) && this.v.isParallel(v2);
                    } else {
                        // With the same anchor, parallel directions are enough.
                        result = this.v.isParallel(sl2.v);
                    }
                } else {
                    result = false;
                }
            }
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return result;
    }

    /**
     * Return StraightLine2D angle, which is the angle of its director Vector2D.
     * @return StraightLine2D angle
     */
    public double getAngle() {
        return this.v.getAngle();
    }

    public Vector2D getDirectorVector() {
        return this.v;
    }

    public Point2D getPoint() {
        return this.p;
    }

    @Override
    public int hashCode() {
        // Equal lines may differ in anchor and director length, so neither is used here.
        return StraightLine2D.class.hashCode();
    }

    @Override
    public boolean isParallel(final HalfStraightLine2D pHalfStraightLine2D) {
        return this.objStraight.isParallel(pHalfStraightLine2D);
    }

    @Override
    public boolean isParallel(final Segment2D pSegment2D) {
        return this.objStraight.isParallel(pSegment2D);
    }
    
    @Override
    public boolean isParallel(final StraightLine2D pStraightLine2D) {
        return this.objStraight.isParallel(pStraightLine2D);
    }

    /**
     * ArcCircle2D made by symetry from this StraightLine2D.
     * @param pArcCircle2D Object to symetry
     * @return ArcCircle2D made by symetry from this StraightLine2D
     */
    public ArcCircle2D symetry(final ArcCircle2D pArcCircle2D) {
        try {
            Point2D left = pArcCircle2D.getFirstPoint();
            Point2D right = pArcCircle2D.getSecondPoint();
            Point2D center = pArcCircle2D.getCenter();
            double radius = pArcCircle2D.getRadius();
            Point2D left1 = this.symetry(left);
            Point2D right2 = this.symetry(right);
            Point2D center2 = this.symetry(center);
            // Reflection reverses the direction of travel along the arc. The mirrored second point
            // is therefore given first, and the mirrored first point second. The radius does not
            // change.
            return new ArcCircle2D(center2, radius, right2, left1);
        } catch (NotPossibleException e) {
            throw new NeverHappendException(e);
        }
    }

    /**
     * ArcEllipse2D made by symetry from this StraightLine2D.
     * @param pArcEllipse2D Object to symetry
     * @return ArcEllipse2D made by symetry from this StraightLine2D
     */
    public ArcEllipse2D symetry(final ArcEllipse2D pArcEllipse2D) {
        try {
            Point2D left = pArcEllipse2D.getFirstPoint();
            Point2D right = pArcEllipse2D.getSecondPoint();
            Point2D center = pArcEllipse2D.getCenter();
            double radius1 = pArcEllipse2D.getRadius1();
            double radius2 = pArcEllipse2D.getRadius2();
            double alpha = pArcEllipse2D.getAlpha();
            double angle = this.getAngle();
            Point2D left1 = this.symetry(left);
            Point2D right2 = this.symetry(right);
            Point2D center2 = this.symetry(center);
            // Reflecting a direction at angle alpha in a line at angle theta gives 2 * theta -
            // alpha. For example, a line at 0 and an axis at 30 degrees give -30 degrees. The arc
            // ends are swapped as for a circle arc.
            return new ArcEllipse2D(center2, radius1, radius2, right2, left1, 2 * angle - alpha);
        } catch (NotPossibleException e) {
            throw new NeverHappendException(e);
        }
    }

    /**
     * Circle2D made by symetry from this StraightLine2D.
     * @param pCircle2D Object to symetry
     * @return Circle2D made by symetry from this StraightLine2D
     */
    public Circle2D symetry(final Circle2D pCircle2D) {
        try {
            Point2D center = pCircle2D.getCenter();
            double radius = pCircle2D.getRadius();
            Point2D center1 = this.symetry(center);
            // Reflection keeps lengths, so only the center moves.
            return new Circle2D(center1, radius);
        } catch (NotPossibleException e) {
            throw new NeverHappendException(e);
        }
    }

    /**
     * Ellipse2D made by symetry from this StraightLine2D.
     * @param pEllipse2D Object to symetry
     * @return Ellipse2D made by symetry from this StraightLine2D
     */
    public Ellipse2D symetry(final Ellipse2D pEllipse2D) {
        try {
            Point2D center = pEllipse2D.getCenter();
            double radius1 = pEllipse2D.getRadius1();
            double radius2 = pEllipse2D.getRadius2();
            double alpha = pEllipse2D.getAlpha();
            double angle = this.getAngle();
            Point2D center1 = this.symetry(center);
            // The axis angle is mirrored the same way, as 2 * angle - alpha. Both radii are kept.
            return new Ellipse2D(center1, radius1, radius2, 2 * angle - alpha);
        } catch (NotPossibleException e) {
            throw new NeverHappendException(e);
        }
    }

    /**
     * Point2D made by symetry from this StraightLine2D.
     * @param pPoint2D Point2D to symetry
     * @return Point2D made by symetry from this StraightLine2D
     */
    public Point2D symetry(final Point2D pPoint2D) {
        Point2D result;
        try {
            // The foot of the perpendicular from the point is found. The point is then carried
            // past it by the same vector. For the line y = 0 and the point (2, 3), the foot is (2,
            // 0), the vector is (0, -3), and the image is (2, -3).
            StraightLine2D sym = StraightLine2DMaker.makeOrthogonalStraightLine(pPoint2D, this);
            List<Point2D> inter = sym.intersection(this, false);
            Point2D i = inter.get(0);
            Vector2D v = new Vector2D(pPoint2D, i);
            result = i.translation(v);
        } catch (NullVector2DException e) {
            // A point on the line is its own foot, so the null vector means it is its own image.
            result = pPoint2D;
        }
        return result;
    }

    /**
     * Segment2D made by symetry from this StraightLine2D.
     * @param pSegment2D Segment2D to symetry
     * @return Segment2D made by symetry from this StraightLine2D
     */
    public Segment2D symetry(final Segment2D pSegment2D) {
        try {
            Point2D a = pSegment2D.getFirstPoint();
            Point2D b = pSegment2D.getSecondPoint();
            Point2D as = this.symetry(a);
            Point2D bs = this.symetry(b);
            // Two distinct points have distinct images, so the segment cannot become null.
            return new Segment2D(as, bs);
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
    }

    /**
     * Surface2D made by symetry from this StraightLine2D.
     * @param pSurface2D Surface to symetry
     * @return Surface2D made by symetry from this StraightLine2D
     */
    public Surface2D symetry(final Surface2D pSurface2D) {
        // The outer boundary and each inner boundary are mirrored on their own, then put together
        // again into a new surface.
        AbstractCloseLine cl = (AbstractCloseLine) pSurface2D.getCloseLine().symetry(this);
        Surface2D result = new Surface2D(cl);
        IsCloseLineList linesClosesInside = pSurface2D.getLinesClosesInside();
        IsCloseLineList lcl = new IsCloseLineList();
        for (AbstractCloseLine c : (Iterable<AbstractCloseLine>) linesClosesInside) {
            cl = (AbstractCloseLine) c.symetry(this);
            lcl.add(cl);
        }
        result.setLinesClosesInside(lcl);
        return result;
    }
}
