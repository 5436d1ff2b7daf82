package fr.zalrolor.list;

import fr.zalrolor.around.CloseLine2D;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.DataPoint;
import fr.zalrolor.resolve.DataStruct;
import fr.zalrolor.straightline.StraightLine2D;
import fr.zalrolor.utils.UtilsList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List of line with an extremity. These lines do not constitute a closed area.
 *
 * @param <T>
 *            kind of element.
 */
public class IsExtremityLineList<T extends AbstractExtremityLine<?>> extends IsLineList<T> {
    /**
     * The version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     */
    public IsExtremityLineList() {
        super();
    }

    /**
     * Constructor.
     *
     * @param list
     *            a list of normal lines.
     */
    private IsExtremityLineList(final IsLineList<T> list) {
        super();

        this.addAll(list);
    }

    /**
     * @param center
     *            the center.
     * @param ratio
     *            the ratio
     *
     * @return the result of the operation.
     */
    @Override
    public final IsExtremityLineList<T> homothety(final Point2D center, final double ratio) {
        IsLineList<T> iterator = super.homothety(center, ratio);

        return new IsExtremityLineList<>(iterator);
    }

    /**
     * Provide the clipping rectangle of the set of lines.
     *
     * @return the clipping rectangle. Might be <b>NULL</b>.
     */
    public final RectangleClipping2D makeClipping() {
        RectangleClipping2D conclusion = null;

        boolean first = true;
        for (AbstractExtremityLine<?> current : this) {
            // The first clipping seeds the union; any later element is merged into it.
            if (first) {
                first = false;
                conclusion = current.getClipping();
            } else {
                conclusion = conclusion.getUnion(current.getClipping());
            }
        }

        return conclusion;
    }

    /**
     * Follow the lines from point to point until a point is reached again.
     *
     * @return the closed line made of the followed lines, or <b>NULL</b> if none is found.
     */
    public final CloseLine2D makeCloseLine() {
        CloseLine2D conclusion = null;
        DataStruct dataStruct = new DataStruct(this);

        List<DataPoint> points = dataStruct.getPoints();

        IsExtremityLineList<AbstractExtremityLine<?>> headelements = new IsExtremityLineList<>();

        List<DataPoint> processed = new ArrayList<>();

        DataPoint first = null;
        DataPoint current = null;

        int indice = -1;
        boolean finish = false;
        for (Iterator<AbstractExtremityLine<?>> iterator = dataStruct.getElements().iterator(); iterator.hasNext() && !finish;) {
            AbstractExtremityLine<?> currentObj = iterator.next();

            indice++;

            // Only the first element of the walk fixes the starting point; every later element
            // comes from the iterator replaced below.
            if (indice == 0) {
                first = UtilsList.getFirstPointElement(currentObj, points);
                current = first;
                processed.clear();
            }

            // Reaching a point already visited closes the walk. The element fetched on this pass
            // is not added, so the closed line holds exactly the elements walked so far.
            if (processed.contains(current)) {
                conclusion = new CloseLine2D(headelements);

                finish = true;
            } else {
                headelements.add(currentObj);

                processed.add(current);

                current = UtilsList.getNextPoint(currentObj, current, points);

                // The iterator is replaced by the elements attached to the new point, so the loop
                // follows connections instead of list order. An empty list here ends the loop with
                // a null result.
                List<AbstractExtremityLine<?>> list = UtilsList.makeElementsList(currentObj, current);

                iterator = list.iterator();
            }
        }

        return conclusion;
    }

    /**
     * Provide the list of first point.
     *
     * @return the result of the operation. Never null.
     */
    public final List<Point2D> makePointsList() {
        List<Point2D> conclusion = new ArrayList<>();

        for (AbstractExtremityLine<?> current : this) {
            conclusion.add(current.getFirstPoint());
        }

        return conclusion;
    }

    /**
     * @param center
     *            the center.
     * @param angle
     *            the angle.
     *
     * @return the result of the operation.
     */
    @Override
    public final IsExtremityLineList<T> rotate(final Point2D center, final double angle) {
        IsLineList<T> iterator = super.rotate(center, angle);

        return new IsExtremityLineList<>(iterator);
    }

    /**
     * @param axe
     *            the axe.
     *
     * @return the result of the operation.
     */
    @Override
    public final IsExtremityLineList<T> symetry(final StraightLine2D axe) {
        IsLineList<T> iterator = super.symetry(axe);

        return new IsExtremityLineList<>(iterator);
    }

    /**
     * @param rx
     *            the x axe.
     * @param ry
     *            the y axe.
     *
     * @return the result of the operation.
     */
    @Override
    public final IsExtremityLineList<T> translation(final double rx, final double ry) {
        IsLineList<T> iterator = super.translation(rx, ry);

        return new IsExtremityLineList<>(iterator);
    }
}
