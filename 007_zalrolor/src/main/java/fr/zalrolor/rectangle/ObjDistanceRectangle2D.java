package fr.zalrolor.rectangle;

import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.around.CloseLine2D;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

class ObjDistanceRectangle2D extends AbstractObjTechnicalCut<Rectangle2D> implements IsTechnicalDistance<Rectangle2D> {

    /**
     * Code de sérialisation.
     */
    private static final long serialVersionUID = 5940300134055185674L;

    public ObjDistanceRectangle2D() {
        super();
    }

    /**
     * Returns a distance between a point and this rectangle.
     * @param point a point.
     * @return Returns a distance between a point and this rectangle.
     */
    @Override
    public double distance(Point2D point) {
        // Distance is measured to the closed outline made of the four sides s1 to s4. This holds
        // at any angle because the sides already carry the rotation.
        IsExtremityLineList<AbstractExtremityLine<?>> segments = new IsExtremityLineList<>();
        segments.add(getObj().s1);
        segments.add(getObj().s2);
        segments.add(getObj().s3);
        segments.add(getObj().s4);
        return new CloseLine2D(segments).distance(point);
    }
}
