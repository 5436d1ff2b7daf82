package fr.zalrolor.segment;

import fr.zalrolor.IsStraight;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * Segment2D description.
 *
 */
public class Segment2D extends AbstractExtremityLine<Segment2D> implements IsStraight {

    /**
     * SerialVersionUID description.
     */
    private static final long serialVersionUID = -1089588937094356965L;

    /**
     * ObjStraight description.
     */
    private final ObjStraightSegment2D objStraight;

    /**
     * Constructeur du Segment.
     *
     * @param first point of the segment.
     * @param second point of the segment.
     * @throws NullVector2DException exception.
     */
    public Segment2D(final Point2D first, final Point2D second) throws NullVector2DException {
        // The helpers cannot reference this object before super returns, so each one is bound
        // through setObj afterwards.
        super(new ObjDistanceSegment2D(), new ObjTransformSegment2D(),
              new ObjPersistanceSegment2D(), new ObjFinishSegment2D(), new ObjIntersectionSegment2D(),
              new ObjExtremitySegment2D(), new ObjOperationSegment2D(), new ObjUtilitySegment2D());
        // The same point object used twice is rejected before any helper is bound.
        if (first == second) {
            throw new NullVector2DException();
        }
        getObjTechnicalDistance().setObj(this);
        getObjTechnicalTransform().setObj(this);
        getObjPersistanceTechnical().setObj(this);
        getObjFinishTechnical().setObj(this);
        getObjIntersectionTechnical().setObj(this);
        getObjTechnicalExtremity().setObj(this);
        getObjOperationTechnical().setObj(this);
        getObjTechnicalUtility().setObj(this);
        // The straight helper is held by this class rather than the base class, and it is bound
        // like the others.
        objStraight = new ObjStraightSegment2D();
        objStraight.setObj(this);
        // Points that are equal by value are rejected too. So every Segment2D has two distinct
        // endpoints, which lets the helpers treat NullVector2DException as impossible.
        if (first.equals(second) == false) {
            setFirstPoint(first);
            setSecondPoint(second);
            // The points must be set before the clipping is built, since building it reads them.
            setClipping(makeClipping());
        } else {
            throw new NullVector2DException();
        }
    }

    /**
     * @return the clone of the segment.
     * @see fr.zalrolor.familly.AbstractShape#clone()
     */
    @Override
    public Segment2D clone() {
        Segment2D newsegment;

        try {
            newsegment = (Segment2D) super.clone();
            newsegment.setFirstPoint(getFirstPoint());
            newsegment.setSecondPoint(getSecondPoint());
        } catch (CloneNotSupportedException e) {
            // The checked CloneNotSupportedException is rethrown unchecked, so clone declares
            // nothing.
            throw new NeverHappendException(e);
        }
        return newsegment;
    }

    /**
     * @param objectte test.
     * @return true if objectte is equal to this object.
     * For segment, two are equal if identical or inverted.
     * @see fr.zalrolor.familly.AbstractShape#equals(java.lang.Object)
     */
    @Override
    public final boolean equals(final Object objectte) {
        boolean comparison;
        final Segment2D segment;

        comparison = true;
        // Equality ignores orientation: (0,0)-(1,1) equals (1,1)-(0,0).
        if (this != objectte) {
            if (objectte instanceof Segment2D) {
                segment = (Segment2D) objectte;
                comparison = (getFirstPoint().equals(segment.getFirstPoint())
                             && getSecondPoint().equals(segment.getSecondPoint()))
                    || (getFirstPoint().equals(segment.getSecondPoint())
                            && getSecondPoint().equals(segment.getFirstPoint()));
            } else {
                comparison = false;
            }
        }
        return comparison;
    }

    /**
     * @return the angle of the segment.
     */
    public final double getAngle() {
        double angle;

        angle = 0.;
        try {
            // The angle follows the direction from first to second, so a reversed but equal
            // segment gives a different value.
            angle = new Vector2D(getFirstPoint(), getSecondPoint()).getAngle();
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return angle;
    }

    /**
     *
     * @return the x axis length of the segment.
     */
    public final double getX() {
        // The difference is signed. For (1,2)-(4,0), getX gives 3 and getY gives -2.
        return getSecondPoint().abscisse - getFirstPoint().abscisse;
    }

    /**
     *
     * @return the y axis length of the segment.
     */
    public final double getY() {
        return getSecondPoint().ordonnee - getFirstPoint().ordonnee;
    }

    /**
     * @return the hashCode of the Segment2D.
     * @see fr.zalrolor.familly.AbstractShape#hashCode()
     */
    @Override
    public final int hashCode() {
        // Summing the two hashes gives the same value for both orientations, which keeps hashCode
        // consistent with equals.
        return getFirstPoint().hashCode() + getSecondPoint().hashCode();
    }

    /**
     * @param halfLine to check.
     * @return true if the half line is parallel to the segement.
     * @see fr.zalrolor.IsStraight#isParallel(fr.zalrolor.halfstraightline.HalfStraightLine2D)
     */
    @Override
    public final boolean isParallel(final HalfStraightLine2D halfLine) {
        // All parallel checks delegate to objStraight.
        return objStraight.isParallel(halfLine);
    }

    /**
     * @param segment to check.
     * @return true if the segement is parallel to segment.
     * @see fr.zalrolor.IsStraight#isParallel(fr.zalrolor.segment.Segment2D)
     */
    @Override
    public final boolean isParallel(final Segment2D segment) {
        return objStraight.isParallel(segment);
    }

    /**
     * @param line to check.
     * @return true if the straight line is parallel to the segement.
     * @see fr.zalrolor.IsStraight#isParallel(fr.zalrolor.straightline.StraightLine2D)
     */
    @Override
    public final boolean isParallel(final StraightLine2D line) {
        return objStraight.isParallel(line);
    }
}
