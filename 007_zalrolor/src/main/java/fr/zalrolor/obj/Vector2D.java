package fr.zalrolor.obj;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.Utils;

import java.io.Serializable;

/**
 * This class is used to store Vector between Point2D as defined in Maths
 */
public final class Vector2D implements Comparable<Vector2D>, Serializable, Cloneable {
	
	/**
	 * The serial ID of the Object which is important to serialize the
	 * Object
	 */
	private static final long serialVersionUID = -6795252683359140154L;
	
	/** Precision used to decide whether two vectors are parallel */
	private static final int IS_PARALLEL = 10;
	
	/** triple PI value */
	private static final double TROIS_PI = 9.42477796076938;
	
	/** Abscisse of the point Contains in the Vector */
	public double abscisse;
	
	/** Ordonnee of the point Contains in the Vector */
	public double ordonnee;
	
	/**
	 * The constructor builds a Vector2D, depending of 2 coordinates
	 * If a coordinate is equals to zero it can not be negate
	 *
	 * @param abscisse abscisse of the Vector2D
	 * @param ordonnee ordonnee of the Vector2D
	 * @throws NullVector2DException if abscisse and ordonnee are equal to 0.0
	 */	
	public Vector2D(final double abscisse, final double ordonnee)
		throws NullVector2DException  {
		
		/**
		 * Unnegate the zero values
		 */
		
		double absciseCor = abscisse;
		double ordonneeCor = ordonnee;
		
		// If the abscisse value is equal to -0.0
		if (Double.compare(abscisse, -0.0) == 0) {
			absciseCor = 0.0;
		}
		
		// If the ordonnee value is equal to -0.0
		if (Double.compare(ordonnee, -0.0) == 0) {
			ordonneeCor = 0.0;
		}
		
		// Throw an exception if it is a null vector
		if (Double.compare(absciseCor, 0.0) == 0
				&& Double.compare(ordonneeCor, 0.0) == 0) {
			throw new NullVector2DException();
		} else {
			this.abscisse = absciseCor;
			this.ordonnee = ordonneeCor;
		}
	}
	
	/**
	 * The constructor builds a Vector2D, depending of 2 Points
	 *
	 * @param pointInitial This point must be initial and not final
	 * @param pointFinal This point must be final and not initial 
	 * @throws NullVector2DException if the ends Point are the same point
	 */
	public Vector2D(final Point2D pointInitial, final Point2D pointFinal)
			throws NullVector2DException {
		
		if (pointInitial.equals(pointFinal)) {
			throw new NullVector2DException();
		}
		this.abscisse = pointFinal.abscisse - pointInitial.abscisse;
		this.ordonnee = pointFinal.ordonnee - pointInitial.ordonnee;
	}
	
	/**
	 *
	 * @param vect the vector to add
	 * @return the add between two vector
	 *
	 * @throws NullVector2DException
	 *             if the sum is a null vector
	 */
	public Vector2D add(final Vector2D vect)
		throws NullVector2DException {
		
		return new Vector2D(this.abscisse + vect.abscisse,
				this.ordonnee + vect.ordonnee);
	}
	
	/**
	 * Clone the current vector
	 */
	@Override
	public Vector2D clone() {
		try {
			final Vector2D res = (Vector2D) super.clone();
			res.abscisse = this.abscisse;
			res.ordonnee = this.ordonnee;
			return res;
		} catch (final CloneNotSupportedException e) {
			throw new NeverHappendException(e);
		}
	}
	
	/**
	 * Compare the lengths of the vectors
	 *
	 * @param vector2D2 a Vector2D
	 * @return a negative , a zero or positive number this vector is
	 *         respectively shorter, equal to, or longer than the
	 *         specified vector
	 */
	@Override
	public int compareTo(final Vector2D vector2D2) {
		// Orders by length only, so (3,4) and (5,0) compare as 0 while equals is false.
		return Double.compare(this.getLength(), vector2D2.getLength());
	}
	
	/**
	 * @param object an element to compare
	 * @return true if the two vector are same vector
	 */
	@Override
	public boolean equals(final Object object) {
		boolean same;
		if (this == object) {
			same = true;
		} else {
			if (object instanceof Vector2D) {
				final Vector2D vector2D = (Vector2D) object;
				same = Double.compare(this.abscisse, vector2D.abscisse) == 0;
				same = same
						&& Double.compare(this.ordonnee, vector2D.ordonnee) == 0;
			} else {
				same = false;
			}
		}
		return same;
	}
	
	/**
	 * @return the Vector angle in radian between 0.0 and 2 PI
	 */
	public double getAngle() {
		double angle = 0.0;
		/** first get angle */
		final double length = this.getLength();
		double val1 = this.abscisse / length;
		double val2 = this.ordonnee / length;
		/** 4 particulare cases */
		final double val1Corr = Utils.floor(val1, 100000);
		final double val2Corr = Utils.floor(val2, 100000);
		// Axis directions are matched on the values after Utils.floor with 100000, so a nearly
		// horizontal or vertical vector gets the exact axis angle.
		if (Double.compare(val1Corr, 1.0) == 0
				&& Double.compare(val2Corr, 0.0) == 0) {
			angle = 0.0;
		} else if (Double.compare(val1Corr, 0.0) == 0
				&& Double.compare(val2Corr, 1.0) == 0) {
			angle = Math.PI * 0.5;
		} else if (Double.compare(val1Corr, -1.0) == 0
				&& Double.compare(val2Corr, 0.0) == 0) {
			angle = Math.PI;
		} else if (Double.compare(val1Corr, 0.0) == 0
				&& Double.compare(val2Corr, -1.0) == 0) {
			angle = 4.71238898038469;
		/** Test top right quadran */
		} else if (Double.compare(val1, 1.0) <= 0
				&& Double.compare(val1, 0.0) > 0
				&& Double.compare(val2, 0.0) > 0
				&& Double.compare(val2, 1.0) <= 0) {
			// The quadrant tests use the unfloored values. A direction that matches neither an
			// axis nor a quadrant keeps angle 0.0.
			angle = Math.acos(val1);
			/** Test top left quadran */
		} else if (Double.compare(val1, 0.0) < 0
				&& Double.compare(val1, -1.0) >= 0
				&& Double.compare(val2, 0.0) > 0
				&& Double.compare(val2, 1.0) <= 0) {
			angle = Math.acos(val1);
			/** Test lower left quadran */
		} else if (Double.compare(val1, 0.0) < 0
				&& Double.compare(val1, -1.0) >= 0
				&& Double.compare(val2, 0.0) < 0
				&& Double.compare(val2, -1.0) >= 0) {
			// acos only reaches PI, so the lower half is rebuilt. Example: (-1,-1) gives
			// acos(0.7071) + PI, about 3.93.
			angle = Math.acos(-val1) + Math.PI;
			/** Test lower right quadran */
		} else if (Double.compare(val1, 0.0) > 0
				&& Double.compare(val1, 1.0) <= 0
				&& Double.compare(val2, 0.0) < 0
				&& Double.compare(val2, -1.0) >= 0) {
			// Example: (1,-1) gives 2 PI minus about 0.785, about 5.50.
			angle = Math.PI * 2 - Math.acos(val1);
		}
		return angle;
	}
	
	/**
	 * @return the length of the vector
	 */
	public double getLength() {
		return Math.sqrt(this.abscisse * this.abscisse + this.ordonnee
				* this.ordonnee);
	}
	
	/**
	 * @return return the opposite vector
	 */
	public Vector2D getOppositeVector() {
		try {
			// Negating a non-zero vector gives a non-zero vector, so the exception is only
			// rethrown here.
			return new Vector2D(-this.abscisse, -this.ordonnee);
		} catch (final NullVector2DException e) {
			throw new NeverHappendException(e);
		}
	}

	/**
	 * Return an unitary vector of the current vector but this vector
	 * remain unchange
	 *
	 * @return an unitary vector of the current vector
	 */
	public Vector2D getUnitLength() {
		try {
			final double modulus = this.getLength();
			return new Vector2D(this.abscisse / modulus, this.ordonnee
					/ modulus);
		} catch (final NullVector2DException e) {
			throw new NeverHappendException(e);
		}
	}
		
	/**
	 * A simple HashCode Method Generator
	 *
	 * @return a simple HashCode
	 */
	@Override
	public int hashCode() {
		// Equal vectors give equal hashes. Any product below 1 in magnitude gives 0, e.g.
		// (0.5,0.5).
		return (int) (this.abscisse * this.ordonnee);
	}
	
	/**
	 * Check if two vectors are in opposite direction
	 *
	 * @param vector Vector to test if it has the same directive
	 * @return true if this and vector are in the opposite direction
	 */
	public boolean isOppositeDirection(final Vector2D vector) {
		boolean res;
		try {
			// For exact opposites of the same length, add throws; that is caught below and counts
			// as opposite. Example: with (1,0) and (-2,0) the sum has length 1, which is below 3,
			// so the result is true.
			final double newLength = this.add(vector).getLength();
			final double lengthSum = this.getLength() + vector.getLength();
			res = this.isParallel(vector)
					&& Utils.floor(newLength) < Utils.floor(lengthSum);
		} catch (final NullVector2DException e) {
			res = true;
		}
		return res;
	}
	
	/**
	 * Check if two vectors are parallel
	 *
	 * @param vecteur a Vector2D
	 * @return true if the vector2D are parallel
	 */
	public boolean isParallel(final Vector2D vecteur) {
		/** Floor to manage 0 Value */
		final double cross = this.abscisse * vecteur.ordonnee - vecteur.abscisse * this.ordonnee;
		final double nul = Math.abs(Utils.floor(cross, IS_PARALLEL));
		final double sinus = Math.abs(Utils.floor(cross / (this.getLength() * vecteur.getLength()), IS_PARALLEL));
		// The cross product goes through Utils.floor at IS_PARALLEL precision, so very small
		// rounding leftovers count as zero. Example: (2,4) and (1,2) give 2*2 - 1*4 = 0. The sine
		// (cross product over both lengths) must round to zero too, so short perpendicular
		// vectors such as (0.1,0) and (0,0.1) are not parallel.
		return Double.compare(nul, 0.0) == 0 && Double.compare(sinus, 0.0) == 0;
	}
	
	/**
	 * Check if two vectors are in the same direction
	 *
	 * @param vector a Vector2D
	 * @return true if the two Vector2D are in the same direction
	 */
	public boolean isTheSameDirection(final Vector2D vector) {
		boolean res;
		try {
			final double newLength = this.add(vector).getLength();
			final double lengthSum = this.getLength() + vector.getLength();
			// The vectors must be parallel and the sum must be as long as both lengths together.
			// Example: (1,2) and (2,4) give 3 times sqrt(5) on both sides. Exact opposites of
			// equal length make add throw and give false.
			res = this.isParallel(vector)
					&& Utils.floor(newLength) == Utils.floor(lengthSum);
		} catch (final NullVector2DException e) {
			res = false;
		}
		return res;
	}
	
	/**
	 * Rotate the current Vector.
	 * This vector remain unchanged
	 *
	 * @param pt The rotation center
	 * @param angle the angle between the this and this rotated
	 * @return the current vector shifted of an angle
	 */
	public Vector2D rotate(final Point2D pt, final double angle) {
		try {
			// A vector does not depend on the centre, so the tip (abscisse, ordonnee) is rotated
			// like a point about the origin. A zero result is rethrown unchecked.
			final Point2D point2D = new Point2D(this.abscisse, this.ordonnee);
			final Point2D rotate = point2D.rotate(new Point2D(0.0, 0.0), angle);
			return new Vector2D(rotate.abscisse, rotate.ordonnee);
		} catch (final NullVector2DException e) {
			throw new NeverHappendException(e);
		}
	}
	
	/**
	 * Return the scalar Product between two vectors.
	 * This value could be in Conjunction with the angle between the Vector
	 *
	 * @param vector2 a Vector2D
	 * @return the scalar product between this and vector2
	 */
	public double scalarProduct(final Vector2D vector2) {
		return this.abscisse * vector2.abscisse + this.ordonnee
					* vector2.ordonnee;
	}

	/**
	 * Give a Vector2D from the init's location
	 * A vector is unchanged by a translation, so a copy is returned
	 *
	 * @param abs
	 *            The translation for the abscisse axe
	 * @param ord
	 *            The translation for the ordinate axe
	 * @return the Vector2D
	 */
	public Vector2D translation(final double abs,
			final double ord) {
		try {
			// Returns a copy with the same components; abs and ord are not used.
			return new Vector2D(this.abscisse, this.ordonnee);
		} catch (final NullVector2DException e) {
			throw new NeverHappendException(e);
		}
	}
	
	/**
	 * Make the vector Unit length
	 * This vector is changed
	 */
	public void unitLength() {
		// Unlike getUnitLength, this changes the vector itself.
		final double modulus = this.getLength();
		this.abscisse = this.abscisse / modulus;
		this.ordonnee = this.ordonnee / modulus;
	}
	
	/**
	 * Return the vectoriel Product between two vectors.
	 *
	 * @param vector2 a Vector2D
	 * @return the vectoriel product between this and vector2
	 */
	public double vectorProduct(final Vector2D vector2) {
		// The z part of the cross product. It is positive when vector2 turns anticlockwise from
		// this; e.g. (1,0) with (0,1) gives 1.
		return this.abscisse * vector2.ordonnee
					- vector2.abscisse * this.ordonnee;
	}
}
