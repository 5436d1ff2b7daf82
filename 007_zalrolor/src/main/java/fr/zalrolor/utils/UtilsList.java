package fr.zalrolor.utils;

import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.DataPoint;

import java.util.List;

/**
 * This class provides a set of utils methods.
 */
public final class UtilsList {

    private UtilsList() {
    }

    /**
     * Adds an elements if it is not contained in the given list.
     * @param <T> Object type contained in the list
     * @param list The list containing the element
     * @param element The element
     */
    public static <T> void add(List<T> list, T element) {
        if (!list.contains(element)) {
            list.add(element);
        }
    }

    /**
     * Adds the missing elements of a second list. By missing we mean which are not contained into
     * the first list.
     * @param <T> Object type contained in the lists
     * @param list1 The first list
     * @param list2 The second list
     */
    public static <T> void addAll(List<T> list1, List<? extends T> list2) {
        // Each element goes through add, so duplicates inside list2 are also added only once.
        for (T t : list2) {
            add(list1, t);
        }
    }

    /**
     * Adds an elements if it is not contained in the given list, otherwise resets its index to 0.
     * @param list1 The list where to add the element
     * @param element The element to add
     */
    public static void addPointIndex(List<Point2D> list1, Point2D element) {
        if (!list1.contains(element)) {
            list1.add(element);
        } else {
            // The stored equal point keeps its index; only the passed element is reset.
            element.setIndex(0);
        }
    }

    /**
     * Gets the DataPoint element which is contained in the Data Points list. This will be the
     * starting point making it possible to trace a line or a polyLine. The first point is used
     * only if its Data Point contains exactly one element; otherwise the second point is used.
     * @param element The element to be treated
     * @param dataPointList The list of Data Points
     * @return The Data Point object
     */
    public static DataPoint getFirstPointElement(AbstractExtremityLine<?> element, List<DataPoint> dataPointList) {
        DataPoint returnDataPoint = null;

        Point2D firstPoint = element.getFirstPoint();
        Point2D lastPoint = element.getSecondPoint();

        if (firstPoint != null) {
            // lastIndexOf returns -1 when no Data Point equals the probe, and get(-1) then throws
            // IndexOutOfBoundsException, so the point must already be in the list.
            DataPoint firstDataPoint = dataPointList.get(dataPointList.lastIndexOf(new DataPoint(firstPoint)));
            // The first point is chosen only when its element list holds exactly one element.
            if (firstDataPoint.getElementList().size() == 1) {
                returnDataPoint = firstDataPoint;
            }
        }

        // The second point is taken without a size check. The result is null only when the second
        // point is null and the first was unusable.
        if (returnDataPoint == null && lastPoint != null) {
            returnDataPoint = dataPointList.get(dataPointList.lastIndexOf(new DataPoint(lastPoint)));
        }

        return returnDataPoint;
    }

    /**
     * Gets the point index if it is defined. If not, the position of the point in the list plus one is returned.
     * @param point2D The point
     * @param pointList The list of points
     * @return The index
     */
    public static int getIndex(Point2D point2D, List<Point2D> pointList) {
        int index = point2D.getIndex();
        // An index of 0 means unset. The fallback is one-based, and a point missing from the list
        // yields 0, because indexOf gives -1.
        return (index == 0) ? pointList.indexOf(point2D) + 1 : index;
    }

    /**
     * Gets the Data point object which follows the starting point on the given element line.
     * @param element The element to be treated
     * @param currentDataPoint The starting point
     * @param dataPointList The list of Data Points
     * @return The Data Point object
     */
    public static DataPoint getNextPoint(AbstractExtremityLine<?> element, DataPoint currentDataPoint, List<DataPoint> dataPointList) {
        Point2D nextPoint = element.getNextPoint(currentDataPoint.point);

        // Throws IndexOutOfBoundsException if the next point has no Data Point in the list.
        return dataPointList.get(dataPointList.lastIndexOf(new DataPoint(nextPoint)));
    }

    /**
     * Makes a copy of the elements list of the given Data Point without the given element.
     * @param element The element to be removed
     * @param dataPoint The Data Point
     * @return The list of the other elements
     */
    public static IsExtremityLineList<AbstractExtremityLine<?>> makeElementsList(AbstractExtremityLine<?> element, DataPoint dataPoint) {
        IsExtremityLineList<AbstractExtremityLine<?>> elements = dataPoint.getElementList();
        IsExtremityLineList<AbstractExtremityLine<?>> lines = new IsExtremityLineList<>();

        // Removing from this new list leaves the Data Point's own list unchanged.
        lines.addAll(elements);
        lines.remove(element);

        return lines;
    }
}
