package fr.zalrolor.list;

import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.familly.AbstractGraphicObj2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;
import fr.zalrolor.utils.UtilsList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List of lines.
 *
 * @param <T>
 *            kind of element in the list.
 */
public class IsLineList<T extends AbstractGraphicObj2D<?>> extends ArrayList<T> {
    /** Distance returned when the list is empty. */
    private static final double DISTANCE = 100d;
    /**
     * The version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     */
    public IsLineList() {
        super();
    }

    /**
     * Provide the minimal distance between the point and the lines.
     *
     * @param point
     *            the point.
     *
     * @return the distance or the DISTANCE value if the list is empty.
     */
    public final double distance(final Point2D point) {
        double conclusion = DISTANCE;

        boolean first = true;
        for (AbstractGraphicObj2D<?> current : this) {
            double local = current.distance(point);

            if (first) {
                conclusion = local;

                first = false;
            } else {
                if (local < conclusion) {
                    conclusion = local;
                }
            }
        }

        return conclusion;
    }

    /**
     * @param obj
     *            the object to compare.
     *
     * @return <b>true</b> if is equals.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final boolean equals(final Object obj) {
        boolean conclusion = true;

        if (this != obj) {
            if (obj instanceof IsLineList) {
                conclusion = same(this, (IsLineList<T>) obj);
            } else {
                conclusion = false;
            }
        }

        return conclusion;
    }

    /**
     * Provide teh list extraction.
     *
     * @return the extracted object
     */
    public final IsExtremityLineList<AbstractExtremityLine<?>> getExtremityLineList() {
        IsExtremityLineList<AbstractExtremityLine<?>> conclusion = new IsExtremityLineList<>();

        for (AbstractGraphicObj2D<?> current : this) {
            if (current instanceof AbstractExtremityLine) {
                conclusion.add((AbstractExtremityLine<?>) current);
            }
        }

        return conclusion;
    }

    @Override
    public final int hashCode() {
        int conclusion = 0;

        for (T current : this) {
            conclusion += current == null ? 0 : current.hashCode();
        }

        return conclusion;
    }

    /**
     * @param center
     *            the center.
     * @param ratio
     *            the ratio
     *
     * @return the result of the operation.
     */
    public IsLineList<T> homothety(final Point2D center, final double ratio) {
        IsLineList<T> conclusion = new IsLineList<>();

        for (T current : this) {
            conclusion.add((T) current.homothety(center, ratio));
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
    public IsLineList<T> rotate(final Point2D center, final double angle) {
        IsLineList<T> conclusion = new IsLineList<>();

        for (T current : this) {
            conclusion.add((T) current.rotate(center, angle));
        }

        return conclusion;
    }

    /**
     * @param axe
     *            the axe.
     *
     * @return the result of the operation.
     */
    public IsLineList<T> symetry(final StraightLine2D axe) {
        IsLineList<T> conclusion = new IsLineList<>();

        for (T current : this) {
            conclusion.add((T) current.symetry(axe));
        }

        return conclusion;
    }

    /**
     * @param rx
     *            the x axe.
     * @param ry
     *            the y axe.
     *
     * @return the result of the operation.
     */
    public IsLineList<T> translation(final double rx, final double ry) {
        IsLineList<T> conclusion = new IsLineList<>();

        for (T current : this) {
            conclusion.add((T) current.translation(rx, ry));
        }

        return conclusion;
    }

    /**
     * Provide <b>true</b> if both lists contain the same elements.
     *
     * @param templist
     *            the temp list of element.
     * @param tempothlist
     *            the other list of element.
     *
     * @return the result of the operation.
     */
    private boolean same(final List<T> templist, final List<? extends T> tempothlist) {
        List<AbstractGraphicObj2D<?>> currentothlist = new ArrayList<>();

        boolean end = false;

        if (templist.size() == tempothlist.size()) {
            end = true;
            UtilsList.addAll(currentothlist, tempothlist);

            Iterator<T> iterator = templist.iterator();
            for (; iterator.hasNext() && end;) {
                // Stops at the first element with no remaining match.
                end = currentothlist.remove(iterator.next());
            }
        }

        return end && currentothlist.isEmpty();
    }
}
