package com.lorlatec.graphic.design.element;

import fr.zalrolor.point.Point2D;

/** Compare the angle between two points.
*   */
public class AngleSort implements Comparable<AngleSort> {
   /** Stock the angle on the first point. */
    public double angle = 0.0;
    
   /** Stock the first point. */
    public Point2D point = null;

    /** Constructor.
     * @param points are the points.
     * @param angle is the angle.
     */
    public AngleSort(final Point2D points, final double angle) {
        point = points;
        this.angle = angle;
    }
    
    /** Compare this object with the specified object.
     *  @param obj is the second object.
     */
    public int compareTo(final AngleSort obj) {
        // Ordering looks at the angle only, so two entries with equal angles compare as 0 even
        // when equals is false because their points differ.
        return Double.compare(angle, obj.angle);
    }
    
    /**
     * Indicates whether some other object is "equal to" this one.
     * @param obj is the reference object with which to compare.
     */
    @Override
    public boolean equals(final Object obj) {
        boolean rc = false;
        if (this == obj) {
            rc = true;
        } else if (obj instanceof AngleSort) {
            final AngleSort angleSort = (AngleSort) obj;
            // point must be non-null here, or this call throws NullPointerException.
            rc = point.equals(angleSort.point) 
                    && Double.compare(angle, angleSort.angle) == 0;
        }
        return rc;
    }
    
    /** Returns the hash.
     * @return the hash.
     */
    @Override
    public int hashCode() {
        // The cast binds before the multiplication: an angle of 1.9 gives 1 * 1000 = 1000. Equal
        // objects still get equal hashes.
        return point.hashCode() + (int) angle * 1000;
    }
}
