package fr.zalrolor.resolve;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.point.Point2D;

/**
 * Point used in the algorithm. The elementList contains the element concerns
 * with the point.
 *
 */
public class DataPoint implements Cloneable {

	/** Squared distance below which two points are considered equal. */
	private static final double precision = 0.1;

	/** The list point. */
	public Point2D point;

	/** The list element concerns with the point. */
	private IsExtremityLineList<AbstractExtremityLine<?>> elementList = new IsExtremityLineList<AbstractExtremityLine<?>> ();

	/**
	 * Contructs a datapoint with the point.<br>
	 * begin with a list element
	 *
	 * @param pointArg the point.
	 */
	public DataPoint(final Point2D pointArg) {
		// Two points count as equal when their squared distance is below 0.1. For example, points
		// 0.3 apart give 0.09 and match.
		this.point = pointArg;
	}

	/**
	 * Clone the data point.
	 *
	 * @return the clone of the object.
	 */
	@Override
	public final DataPoint clone() {
		try {
			final DataPoint result = (DataPoint) super.clone();
			// The element list is copied so removals on the clone leave the original untouched.
			// The point is shared.
			result.elementList = (IsExtremityLineList<AbstractExtremityLine<?>>) elementList.clone();
			result.point = point;
			return result;
		} catch (final CloneNotSupportedException e) {
			throw new NeverHappendException(e);
		}
	}

	/**
	 * Overrides equals. The principe is to fast compare with pointer comparaison
	 * and array of point 2D look up.
	 *
	 * @param obj the other object to compare.
	 * @return true if it is equals.
	 */
	@Override
	public final boolean equals(final Object obj) {
		boolean result;
		if (this == obj) {
			result = true;
		} else {
			result = false;
			if (obj instanceof DataPoint) {
				result = true;
				final DataPoint dp = (DataPoint) obj;
				// The same instance matches without a distance test.
				if (dp.point == point) {
					result = true;
				} else {
					// The tolerance applies only to points whose Point2D hash codes match. Points
					// with different hash codes are unequal, however close they are, which keeps
					// hashCode consistent with equals.
					if (dp.point.hashCode() == point.hashCode()) {
						final double diffAbs = (dp.point.abscisse - point.abscisse);
						final double diffOrd = (dp.point.ordonnee - point.ordonnee);
						result = (((diffAbs * diffAbs) + (diffOrd * diffOrd)) < precision);
					} else {
						result = false;
					}
				}
			}
		}
		return result;
	}

	/**
	 * {@link #elementList}.
	 *
	 * @return element list.
	 */
	public final IsExtremityLineList<AbstractExtremityLine<?>> getElementList() {
		return elementList;
	}

	/**
	 * Overrides hashCode(). Return the hash code point parent.
	 *
	 * @return point parent hashcode.
	 */
	@Override
	public final int hashCode() {
		// Only the point is hashed. The element list never affects equality.
		return point.hashCode();
	}

	/**
	 * Add an element in the element list.
	 *
	 * @param elementLocalArg the element to add.
	 */
	final void addElement(final AbstractExtremityLine<?> elementLocalArg) {
		elementList.add(elementLocalArg);
	}

	/**
	 * Remove an element int the element list.
	 *
	 * @param elementLocalArg the element to remove.
	 */
	final void removeElement(final AbstractExtremityLine<?> elementLocalArg) {
		elementList.remove(elementLocalArg);
	}
}
