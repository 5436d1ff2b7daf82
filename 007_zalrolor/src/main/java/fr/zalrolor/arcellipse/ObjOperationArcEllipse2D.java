/*
 * Supplies geometric operations on the wrapped ArcEllipse2D: it registers the center and the two
 * end points in a shared point list, tests whether a point lies on the arc, and builds offset
 * arcs. The membership test first compares the point with the ellipse point at the same angle,
 * then checks that angle against the arc's start and end, also trying the angle shifted by a full
 * turn.
 */
package fr.zalrolor.arcellipse;

import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.Utils;
import fr.zalrolor.utils.UtilsList;

import java.util.ArrayList;
import java.util.List;

/**
 * Operation technical implementation for {@link ArcEllipse2D}.
 *
 * 
 */
class ObjOperationArcEllipse2D extends AbstractObjTechnicalCut<ArcEllipse2D> implements
        IsTechnicalOperation<ArcEllipse2D> {

    /**
     * Serial ID
     */
    private static final long serialVersionUID = -4640337011460609527L;

    /**
     * 
     * Empty constructor.
     * 
     */
    public ObjOperationArcEllipse2D() {
        super();
        return;
    }

    @Override
    public void addPoints(List<Point2D> points) {
        // Adds the center first, then the first and second end points, each through
        // UtilsList.addPointIndex on the caller's list; ObjPersistanceArcEllipse2D.save later
        // looks up these same three points by index.
        UtilsList.addPointIndex(points, this.getObj().center);
        final Point2D p1 = this.getObj().getFirstPoint();
        UtilsList.addPointIndex(points, p1);
        final Point2D p2 = this.getObj().getSecondPoint();
        UtilsList.addPointIndex(points, p2);
    }

    @Override
    public boolean belongs(final Point2D point) {
        boolean resu = false;

        // The center is rejected outright, so makeAngle is never asked for its angle.
        if (!point.equals(this.getObj().center)) {

            try {

                // A NullVector2DException raised in this block is rethrown unchecked.
                final double alph = this.getObj().makeAngle(point);

                // First the point must belongs to the ellipse.
                final Point2D a1 = this.getObj().makePoint(alph);

                final double d = a1.distance(point);

                // A point closer than 0.001 to the ellipse point at the same angle counts as on
                // the curve.
                double delta = 0.001;
                final boolean belong = (d < delta);

                // Second the angle must be between angleStart & angleEnd.
                final double a = Utils.floor(alph - this.getObj().angleStart);
                final double b = Utils.floor(alph - this.getObj().angleEnd);

                // The shifted pair handles ranges that go past 2π: with start 5 and end 7, an
                // angle of 0.5 fails the first test, but 0.5 + 2π ≈ 6.78 gives differences of 1.78
                // and -0.22, which have the required signs.
                final double a2 = Utils.floor((alph + 2 * Math.PI)
                            - this.getObj().angleStart);
                final double b2 = Utils.floor((alph + 2 * Math.PI)
                            - this.getObj().angleEnd);
                final boolean angle = ((Double.compare(a, 0) >= 0) && (Double
                            .compare(b, 0) <= 0))
                        || ((Double.compare(a2, 0) >= 0) && (Double
                            .compare(b2, 0) <= 0));

                resu = belong && angle;
            } catch (final NullVector2DException e) {
                throw new NeverHappendException(e);
            }
        }

        return resu;
    }

    @Override
    public List<ArcEllipse2D> makeParallel(double distance) throws NotPossibleException {
        // The outer arc, with both radii grown by distance, is always added, and it keeps the
        // center, start and end angles and alpha.
        List<ArcEllipse2D> resu = new ArrayList<>();

        // Parallèle extérieure
        resu.add(new ArcEllipse2D(this.getObj().center, this.getObj().radius1 + distance,
                this.getObj().radius2 + distance, this.getObj().angleStart, this.getObj().angleEnd,
                this.getObj().alpha));

        // Ensuite on fait les parallèles intérieures
        if ((this.getObj().radius1 > distance) && (this.getObj().radius2 > distance)) {
            // The inner offset is added only when both radii exceed the distance, so the result
            // holds one or two arcs; radii 3 and 1 with distance 2 give only the outer arc, with
            // radii 5 and 3.
            resu.add(new ArcEllipse2D(this.getObj().center, this.getObj().radius1 - distance,
                    this.getObj().radius2 - distance, this.getObj().angleStart,
                    this.getObj().angleEnd, this.getObj().alpha));
        }

        return resu;
    }

}
