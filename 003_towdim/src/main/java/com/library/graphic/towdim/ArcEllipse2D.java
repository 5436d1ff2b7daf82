/*
 * Models a turned elliptic arc: a center, two radii along axes turned by alpha, and a parametric
 * span from angleStart to angleEnd whose ends are also kept as points. makePoint maps a parametric
 * angle to a plane point and makeAngle maps a point back. The two constructors and the endpoint
 * setters use this pair to keep angles and points in step, then call initializeAngle to normalize
 * the span and makeClipping to rebuild the bounding box. Membership, distance, length and
 * polylines all sample the curve through makePoint, and homothety, rotate and translation build
 * new arcs. Intersections go to Resolution, and save writes the three points as indexes into the
 * list that addPoints fills.
 */
package com.library.graphic.towdim;

import com.library.graphic.towdim.exception.NotPossibleException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import com.library.graphic.towdim.familly.IsCurve;
import com.library.graphic.towdim.familly.IsExtremityLine;
import com.library.graphic.towdim.resolve.NumericElement2D;
import com.library.graphic.towdim.resolve.Resolution;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The arc covers parameters from angleStart up to angleEnd. After initializeAngle, angleEnd is
 * greater than angleStart, so a span crossing angle zero is held as, for example, 3π/2 to 5π/2
 * rather than wrapping around.
 */
public class ArcEllipse2D extends IsExtremityLine implements NumericElement2D {

	private static final long serialVersionUID = -7088425210583225957L;

	/**
	 * Angle de rotation
	 */
	private double alpha = 0.0;

	/**
	 * Angle correspondant au point <i>second</i>
	 */
	private double angleEnd = 0.0;
	
	/**
	 * Angle correspondant au point <i>first</i>
	 */
	private double angleStart = 0.0;

	/**
	 * belongs and distance handle a point equal to the center separately, because no parametric
	 * angle exists there.
	 */
	private Point2D center = null;

	/**
	 * Cosine of alpha, read by makePoint. It is assigned only in the constructors together with
	 * alpha, and no method changes alpha afterwards.
	 */
	private double COS_alpha = 0.0;

	/**
	 * Premier point
	 */
	private Point2D pointFirst = null;

	/**
	 * Second point
	 */
	private Point2D pointSecond = null;

	/**
	 * Premier rayon
	 */
	private double radius_1 = 0.0;

	/**
	 * Second rayon
	 */
	private double radius_2 = 0.0;

	/**
	 * Sine of alpha, paired with COS_alpha in the same constructors.
	 */
	private double SIN_alpha = 0.0;

	/**
	 * @category CONSTRUCTOR
	 */
	public ArcEllipse2D( final Point2D center, final double radius_1, final double radius_2, 
			final double angleStart, final double angleEnd, final double alpha ) throws NotPossibleException {
		super();

		this.angleStart = angleStart;
		this.angleEnd = angleEnd;
		initializeAngle();

		// Radii must be strictly positive; 0.0, -0.0 and negative values throw
		// NotPossibleException.
		if ( Double.compare( radius_1, 0.0 ) <= 0 || Double.compare( radius_2, 0.0 ) <= 0 ) {
			throw new NotPossibleException();
		}
		this.center = center;
		this.radius_1 = radius_1;
		this.radius_2 = radius_2;
		this.alpha = alpha;
		// The cosine and sine must be cached before makePoint runs below, since makePoint reads
		// them.
		this.COS_alpha = Math.cos( this.alpha );
		this.SIN_alpha = Math.sin( this.alpha );
		// The raw arguments are used here; they differ from the normalized fields only by whole
		// turns of 2π, so they give the same positions.
		this.pointFirst = makePoint( angleStart );
		this.pointSecond = makePoint( angleEnd );
		// Clipping comes last because the extreme-point lookups receive this arc and read the
		// fields set above.
		setClipping( makeClipping() );
		return;
	}

	/**
	 * @category CONSTRUCTOR
	 */
	public ArcEllipse2D( final Point2D center, final double radius_1, final double radius_2, final Point2D pointFirst,
			final Point2D pointSecond, final double alpha ) throws NotPossibleException {
		super();
		if ( Double.compare( radius_1, 0.0 ) <= 0 || Double.compare( radius_2, 0.0 ) <= 0 ) {
			throw new NotPossibleException();
		}
		try {
			this.center = center;
			this.radius_1 = radius_1;
			this.radius_2 = radius_2;
			this.alpha = alpha;
			this.COS_alpha = Math.cos( this.alpha );
			this.SIN_alpha = Math.sin( this.alpha );
			// The given points are stored as they are, not projected onto the ellipse; only their
			// parametric angles are derived, so an off-curve point still serves as an end of the
			// polylines.
			this.pointFirst = pointFirst;
			this.pointSecond = pointSecond;
			// makeAngle needs center, radii, alpha and its cached sine and cosine, so those are
			// assigned first.
			this.angleStart = makeAngle( this.pointFirst );
			this.angleEnd = makeAngle( this.pointSecond );
			initializeAngle();
			setClipping( makeClipping() );
		} catch ( final NullVector2DException exception ) {
			// A NullVector2DException from makeAngle is rethrown as the constructor's
			// NotPossibleException.
			throw new NotPossibleException( exception );
		}
		return;
	}

	@Override
	public void addPoints( final List<Point2D> pointList ) {
		// Each of the three points gets index 0 and is appended only if no equal point is already
		// listed, so a point shared with another element appears once; save later looks these
		// points up in the same list.
		this.center.setIndex( 0 );
		if ( pointList.contains( this.center ) == false ) {
			pointList.add( this.center );
		}
		this.pointFirst.setIndex( 0 );
		if ( pointList.contains( this.pointFirst ) == false ) {
			pointList.add( this.pointFirst );
		}
		this.pointSecond.setIndex( 0 );
		if ( pointList.contains( this.pointSecond ) == false ) {
			pointList.add( this.pointSecond );
		}
		return;
	}

	@Override
	public boolean belongs( final Point2D point ) {
		boolean result;
		// The center has no parametric angle, so it is never counted as on the arc.
		if ( point.equals( this.center ) ) {
			result = false;
		}
		else {
			try {
				final double angle = makeAngle( point );
				// The point lies on the ellipse when the ellipse point at its own parametric angle
				// is within 0.001 of it.
				final boolean curve = makePoint( angle ).distance( point ) < 0.001;
				boolean angleInArc = false;
				final double h1_ = angle - this.angleStart;
				final double h2_ = angle - this.angleEnd;
				// h3 and h4 test the same angle one turn higher, for spans such as 3π/2 to 5π/2:
				// an angle of 0.1 fails the first test, but 0.1 + 2π lies inside.
				final double h3_ = angle + 2 * Math.PI - this.angleStart;
				final double h4_ = angle + 2 * Math.PI - this.angleEnd;
				// Rounding to three decimals lets angles up to about 0.0005 rad past either end
				// count as inside.
				final double h1 = Math.floor( h1_ * 1000.0 + 0.5 ) / 1000.0;
				final double h2 = Math.floor( h2_ * 1000.0 + 0.5 ) / 1000.0;
				final double h3 = Math.floor( h3_ * 1000.0 + 0.5 ) / 1000.0;
				final double h4 = Math.floor( h4_ * 1000.0 + 0.5 ) / 1000.0;
				if ( Double.compare( h1, 0.0 ) >= 0 && Double.compare( h2, 0.0 ) <= 0 ) {
					angleInArc = true;
				}
				else if ( Double.compare( h3, 0.0 ) >= 0
						&& Double.compare( h4, 0.0 ) <= 0 ) {
					angleInArc = true;
				}
				else {
					angleInArc = false;
				}
				result = curve && angleInArc;
				// CHECKSTYLE:OFF
			} catch ( final NullVector2DException exception ) {
				// CHECKSTYLE:ON

				throw new RuntimeException( "Must never happens", exception );
			}
		}
		return result;
	}

	@Override
	public double distance( final Point2D point ) {
		double result;
		if ( point.equals( this.center ) ) {
			// At the center the smaller radius is returned.
			result = Math.min( this.radius_1, this.radius_2 );
		}
		else {
			try {
				final double angle = makeAngle( point );
				// Distance to the ellipse point with the same parametric angle; it stays the
				// result only when that angle lies within the span.
				result = makePoint( angle ).distance( point );
				boolean angleInArc = false;
				final double h1 = angle - this.angleStart;
				final double h2 = angle - this.angleEnd;
				final double h3 = angle + 2 * Math.PI - this.angleStart;
				final double h4 = angle + 2 * Math.PI - this.angleEnd;

				// Unlike belongs, these tests are strict and unrounded, so an angle exactly at an
				// end takes the endpoint branch.
				if ( Double.compare( h1, 0.0 ) > 0 && Double.compare( h2, 0.0 ) < 0 ) {
					angleInArc = true;
				}

				else if ( Double.compare( h3, 0.0 ) > 0
						&& Double.compare( h4, 0.0 ) < 0 ) {
					angleInArc = true;
				}
				else {
					angleInArc = false;
				}

				if ( angleInArc == false ) {
					final Point2D pointFirst = getFirstPoint();
					final Point2D pointSecond = getSecondPoint();
					// Outside the span, the nearer of the two stored end points gives the
					// distance.
					result = Math.min( point.distance( pointFirst ), point.distance( pointSecond ) );
				}
				// CHECKSTYLE:OFF
			} catch ( final NullVector2DException exception ) {
				// CHECKSTYLE:ON

				throw new RuntimeException( "Must never happens", exception );
			}
		}
		return result;
	}

	@Override
	public boolean equals( final Object object ) {
		boolean result;
		if ( object == this ) {
			result = true;
		}
		else if ( object instanceof ArcEllipse2D == false ) {
			result = false;
		}
		else {
			final ArcEllipse2D arc = (ArcEllipse2D) object;
			// Double.compare treats NaN as equal to itself and tells 0.0 from -0.0; the stored end
			// points are not compared, only the angles.
			final boolean testA = this.center.equals( arc.center );
			final boolean testB = Double.compare( this.radius_1, arc.radius_1 ) == 0;
			final boolean testC = Double.compare( this.radius_2, arc.radius_2 ) == 0;
			final boolean testD = Double.compare( this.angleStart, arc.angleStart ) == 0;
			final boolean testE = Double.compare( this.angleEnd, arc.angleEnd ) == 0;
			final boolean testF = Double.compare( this.alpha, arc.alpha ) == 0;
			result = testA && testB && testC && testD && testE && testF;
		}
		return result;
	}

	/**
	 * @category ACCESSOR
	 */
	public double getAlpha() {
		return this.alpha;
	}

	/**
	 * @category ACCESSOR
	 */
	public double getAngleEnd() {
		return this.angleEnd;
	}

	/**
	 * @category ACCESSOR
	 */
	public double getAngleStart() {
		return this.angleStart;
	}

	/**
	 * @category ACCESSOR
	 */
	public Point2D getCenter() {
		return this.center;
	}

	@Override
	public Point2D getFirstPoint() {
		return this.pointFirst;
	}

	@Override
	public double getLength() {
		double result = 0.0;
		// Length is the sum of chord lengths of the forward polyline, which can only fall short of
		// the curve and comes closer as getRealSegmentList uses more segments.
		final List<Segment2D> segment2DList = getRealSegmentList( true );
		for ( final Segment2D segment : segment2DList ) {
			result += segment.getLength();
		}
		return result;
	}

	@Override
	public Point2D getMiddlePoint() {
		// Because angleEnd exceeds angleStart, the mean lies inside the span; for example 3π/2 and
		// 5π/2 give 2π. It is the parameter midpoint, which is the half-length point only when
		// both radii are equal.
		return makePoint( ( this.angleStart + this.angleEnd ) / 2.0 );
	}

	/**
	 * @category ACCESSOR
	 */
	public Point2D getPointBottom() {
		return Resolution.getPointBottom( this );
	}

	/**
	 * @category ACCESSOR
	 */
	public Point2D getPointLeft() {
		return Resolution.getPointLeft( this );
	}

	/**
	 * Points regulierement repartis le long de l'arc, extremites comprises.
	 * 
	 * @param quadricElementQuantity
	 *        nombre d'intervalles entre les points
	 * @param forward
	 *        sens de parcours de l'arc
	 */
	@Override
	public List<Point2D> getPointList( final int quadricElementQuantity, final boolean forward ) {
		final List<Point2D> result = new ArrayList<Point2D>();
		if ( forward ) {
			// With n intervals the result holds n + 1 points: the stored first point, n - 2 loop
			// points, the point at start + (n-1)·step, and the stored second point. For n = 4 over
			// 0 to π this gives angles 0, π/4, π/2, 3π/4 and π.
			final double tangDite = ( this.angleEnd - this.angleStart ) / quadricElementQuantity;
			double firstAngle = this.angleStart + tangDite;
			result.add( getFirstPoint() );
			for ( int i1 = 1; i1 < quadricElementQuantity - 1; i1++ ) {
				result.add( makePoint( firstAngle ) );
				firstAngle += tangDite;
			}
			final double lastAngle = this.angleEnd;

			// .. maintenant, on va gerer les dernieres extremites...
			final Point2D firstPoint = makePoint( firstAngle );
			final Point2D lastPoint = getSecondPoint();
			result.add( firstPoint );
			result.add( lastPoint );
		}
		else {
			// Backward mode runs the same steps from angleEnd down to angleStart, beginning with
			// the stored second point.
			final double tangDite = ( this.angleStart - this.angleEnd ) / quadricElementQuantity;
			double firstAngle = this.angleEnd + tangDite;
			result.add( getSecondPoint() );
			for ( int i1 = 1; i1 < quadricElementQuantity - 1; i1++ ) {
				result.add( makePoint( firstAngle ) );
				firstAngle += tangDite;
			}
			final double lastAngle = this.angleStart;

			// .. maintenant, on va gerer les dernieres extremites...
			final Point2D firstPoint = makePoint( firstAngle );
			final Point2D lastPoint = getFirstPoint();
			result.add( firstPoint );
			result.add( lastPoint );
		}
		return result;
	}

	/**
	 * @category ACCESSOR
	 */
	public Point2D getPointRight() {
		return Resolution.getPointRight( this );
	}

	/**
	 * @category ACCESSOR
	 */
	public Point2D getPointTop() {
		return Resolution.getPointTop( this );
	}

	/**
	 * @category ACCESSOR
	 */
	public double getRadius_1() {
		return this.radius_1;
	}

	/**
	 * @category ACCESSOR
	 */
	public double getRadius_2() {
		return this.radius_2;
	}

	@Override
	public List<Segment2D> getRealSegmentList( final boolean forward ) {
		// The segment count grows with the radii and with the span, and is at least 2. Example:
		// r1 = r2 = 1 and a span of π/2 give (int)(10·2·(π/2)/2) = 15 segments, as for the arc of
		// circle: about 10 per unit of arc length.
		return getSegmentList( Math.max( 2, (int) ( 10 * ( this.radius_1 + this.radius_2 )
				* ( this.angleEnd - this.angleStart ) / 2 ) ), forward );
	}

	@Override
	public Point2D getSecondPoint() {
		return this.pointSecond;
	}

	@Override
	public List<Segment2D> getSegmentList( final int segmentNumber, final boolean forward ) {
		// CHECKSTYLE:OFF
		try {
			final List<Segment2D> segment2DList = new ArrayList<Segment2D>();
			if ( forward ) {
				// For segmentNumber of 2 or more this yields that many chords: one from the stored
				// first point, segmentNumber - 2 between sampled points, and one ending at the
				// stored second point. The polyline therefore meets the stored ends exactly, even
				// when they were given off the curve.
				final double tangDite = ( this.angleEnd - this.angleStart ) / segmentNumber;
				double firstAngle = this.angleStart + tangDite;
				{
					final Point2D firstPoint = getFirstPoint();
					final Point2D lastPoint = makePoint( firstAngle );
					final Segment2D segment2D = new Segment2D( firstPoint, lastPoint );
					segment2DList.add( segment2D );
				}
				for ( int i1 = 1; i1 < segmentNumber - 1; i1++ ) {
					final Point2D firstPoint = makePoint( firstAngle );
					firstAngle += tangDite;
					final Point2D lastPoint = makePoint( firstAngle );
					final Segment2D segment2D = new Segment2D( firstPoint, lastPoint );
					segment2DList.add( segment2D );
				}
				{
					final Point2D firstPoint = makePoint( firstAngle );
					final Point2D lastPoint = getSecondPoint();
					final Segment2D segment2D = new Segment2D( firstPoint, lastPoint );
					segment2DList.add( segment2D );
				}
			}
			else {
				// Backward mode mirrors the forward steps, going from the second point toward the
				// first.
				final double tangDite = ( this.angleStart - this.angleEnd ) / segmentNumber;
				double firstAngle = this.angleEnd + tangDite;
				{
					final Point2D firstPoint = getSecondPoint();
					final Point2D lastPoint = makePoint( firstAngle );
					final Segment2D segment2D = new Segment2D( firstPoint, lastPoint );
					segment2DList.add( segment2D );
				}
				for ( int i1 = 1; i1 < segmentNumber - 1; i1++ ) {
					final Point2D firstPoint = makePoint( firstAngle );
					firstAngle += tangDite;
					final Point2D lastPoint = makePoint( firstAngle );
					final Segment2D segment2D = new Segment2D( firstPoint, lastPoint );
					segment2DList.add( segment2D );
				}
				{
					final Point2D firstPoint = makePoint( firstAngle );
					final Point2D lastPoint = getFirstPoint();
					final Segment2D segment2D = new Segment2D( firstPoint, lastPoint );
					segment2DList.add( segment2D );
				}
			}
			return segment2DList;
		} catch ( final NullVector2DException exception ) {
			throw new RuntimeException( "Must never happens", exception );
		}
		// CHECKSTYLE:ON
	}

	@Override
	public double getValueEnd() {
		// The parameter range exposed through NumericElement2D is the normalized angle span, not a
		// length.
		return this.angleEnd;
	}

	
	@Override
	public double getValueStart() {
		return this.angleStart;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public ArcEllipse2D homothety( final Point2D pointReferred, final double coefficient ) {
		ArcEllipse2D result = null;
		// A zero coefficient yields null instead of an arc.
		if ( Double.compare( coefficient, 0.0 ) == 0 ) {
			// un coefficient nul ne donne aucun arc
		}
		else {
			try {
				final Point2D center_ = this.center.homothety( pointReferred, coefficient, coefficient );
				final Point2D pointFirst_ = this.pointFirst.homothety( pointReferred, coefficient, coefficient );
				final Point2D pointSecond_ = this.pointSecond.homothety( pointReferred, coefficient, coefficient );
				// Radii scale by the absolute coefficient. A negative coefficient turns the figure
				// half a turn about the reference, which leaves the ellipse shape unchanged, so
				// alpha is kept and the point-based constructor recomputes the angles from the
				// moved ends.
				final double radius1 = this.radius_1 * Math.abs( coefficient );
				final double radius2 = this.radius_2 * Math.abs( coefficient );
				result = new ArcEllipse2D( center_, radius1, radius2, pointFirst_, pointSecond_, this.alpha );
			}
			// CHECKSTYLE:OFF
			catch ( final NotPossibleException exception ) {
				// CHECKSTYLE:ON

				throw new RuntimeException( "Must never happens", exception );
			}
		}
		return result;
	}

	@Override
	public List<Point2D> intersection( final ArcCircle2D arc_circle2D, final boolean extremity ) {
		return Resolution.intersection( this, arc_circle2D, extremity );
	}

	@Override
	public List<Point2D> intersection( final ArcEllipse2D arc_ellipse2D, final boolean extremity ) {
		return Resolution.intersection( this, arc_ellipse2D, extremity );
	}

	@Override
	public List<Point2D> intersection( final Circle2D circle2D, final boolean extremity ) {
		return Resolution.intersection( this, circle2D, extremity );
	}

	@Override
	public List<Point2D> intersection( final Ellipse2D ellipse2D, final boolean extremity ) {
		return Resolution.intersection( this, ellipse2D, extremity );
	}

	@Override
	public List<Point2D> intersection( final EllipseCurveParallel ellipseCurveParallel, final boolean extremity ) {
		// Here the arguments go to Resolution in the other order, with the parallel curve first.
		return Resolution.intersection( ellipseCurveParallel, this, extremity );
	}

	@Override
	public List<Point2D> intersection( final HalfStraightLine2D halfStraightLine_2D, final boolean extremity ) {
		return Resolution.intersection( this, halfStraightLine_2D, extremity );
	}

	@Override
	public List<Point2D> intersection( final IsCurve curve, final boolean extremity ) {
		// Double dispatch: the other curve's overload that takes an ArcEllipse2D does the work.
		return curve.intersection( this, extremity );
	}

	@Override
	public List<Point2D> intersection( final Rectangle2D rectangle2D, final boolean extremity ) {
		return Resolution.intersection( this, rectangle2D, extremity );
	}

	@Override
	public List<Point2D> intersection( final Segment2D segment2D, final boolean extremity ) {
		return Resolution.intersection( this, segment2D, extremity );
	}

	@Override
	public List<Point2D> intersection( final StraightLine2D straightLine_2D, final boolean extremity ) {
		return Resolution.intersection( this, straightLine_2D, extremity );
	}

	@Override
	public double length() {
		return 0.0d;
	}

	/**
	 * Angle parametrique du point sur l'ellipse.
	 * @throws NullVector2DException
	 */
	public double makeAngle( final Point2D point ) throws NullVector2DException {
		// 0) rapport a l'angle en X=0; et
		// 1) on enleve cet angle => d'ou les soustractions...
		// 2) 1000 est une prescision par defaut...
		final Point2D pointDummy = new Point2D( point.abscisse * 1000, point.ordonnee * 1000 );
		// Point and center are both scaled by 1000, so their offset scales by 1000 too; the ratio
		// of its components, and hence the angle, is unchanged.
		final Point2D centerAlias = new Point2D( this.center.abscisse * 1000, this.center.ordonnee * 1000 );
		final Point2D pointTemp = pointDummy.rotate( centerAlias, -this.alpha );
		final double deltaAbscisse = pointTemp.abscisse - centerAlias.abscisse;
		final double deltaOrdonnee = pointTemp.ordonnee - centerAlias.ordonnee;
		// Turning the point by -alpha about the center and dividing each offset component by its
		// radius reverses makePoint: an offset of (r1·cosθ, r2·sinθ) becomes 1000·(cosθ, sinθ),
		// whose direction is θ.
		final double radius1 = deltaAbscisse / this.radius_1;
		final double radius2 = deltaOrdonnee / this.radius_2;
		return new Vector2D( radius1, radius2 ).getAngle();
	}

	@Override
	public List<IsCurve> makeParallel( final double distance ) throws NotPossibleException {
		// Both radii move by the same distance while the angles and alpha are kept. The inner arc
		// is added only when each radius exceeds the distance: radii 3 and 2 with distance 1 give
		// (4, 3) and (2, 1), while distance 2 gives only (5, 4).
		final List<IsCurve> result = new ArrayList<IsCurve>();
		result.add( new ArcEllipse2D( this.center, this.radius_1 + distance, this.radius_2 + distance, this.angleStart,
				this.angleEnd, this.alpha ) );
		if ( this.radius_1 > distance && this.radius_2 > distance ) {
			result.add( new ArcEllipse2D( this.center, this.radius_1 - distance, this.radius_2 - distance, this.angleStart,
					this.angleEnd, this.alpha ) );
		}
		return result;
	}

	@Override
	public Point2D makePoint( final double angle ) {
		final double centerAbscisse = this.center.abscisse;
		final double centerOrdonnee = this.center.ordonnee;
		// Computes the point on the axis-aligned ellipse, turns it by alpha and moves it to the
		// center. For example, center (1, 1), radii 2 and 1, alpha π/2 and angle 0 give (2, 0),
		// turned to (0, 2), so the result is (1, 3).
		final double temp1 = this.radius_1 * Math.cos( angle );
		final double temp2 = this.radius_2 * Math.sin( angle );
		final double x = temp1 * this.COS_alpha - temp2 * this.SIN_alpha;
		final double y = temp1 * this.SIN_alpha + temp2 * this.COS_alpha;
		return new Point2D( x + centerAbscisse, y + centerOrdonnee );
	}

	@Override
	public ArcEllipse2D rotate( final Point2D pointReferred, final double angle ) {
		ArcEllipse2D result = null;
		try {
			final Point2D center_ = this.center.rotate( pointReferred, angle );
			final Point2D pointFirst_ = this.pointFirst.rotate( pointReferred, angle );
			final Point2D pointSecond_ = this.pointSecond.rotate( pointReferred, angle );
			// Alpha gains the rotation angle and is brought below 2π by whole turns. The radii are
			// kept, and the new angles come from the rotated end points.
			double angle_ = this.alpha + angle;
			while ( angle_ >= 2 * Math.PI ) {
				angle_ -= 2 * Math.PI;
			}
			result = new ArcEllipse2D( center_, this.radius_1, this.radius_2, pointFirst_, pointSecond_, angle_ );
		}
		// CHECKSTYLE:OFF
		catch ( final NotPossibleException exception ) {
			// CHECKSTYLE:ON

			throw new RuntimeException( "Must never happens", exception );
		}
		return result;
	}

	@Override
	public Element save( final Document document, final List<Point2D> pointList ) {
		// Angles are not written: center, radii, the two end points and alpha match the arguments
		// of the point-based constructor. Points are written as the values getIndex returns for
		// the list that addPoints fills.
		final Element result = document.createElement( "arc-ellipse" );
		final long index1 = getIndex( this.center, pointList );
		final long index2 = getIndex( this.pointFirst, pointList );
		final long index3 = getIndex( this.pointSecond, pointList );
		result.setAttribute( "center", Long.toString( index1 ) );
		result.setAttribute( "radius-1", Double.toString( this.radius_1 ) );
		result.setAttribute( "radius-2", Double.toString( this.radius_2 ) );
		result.setAttribute( "point-1", Long.toString( index2 ) );
		result.setAttribute( "point-2", Long.toString( index3 ) );
		result.setAttribute( "angle", Double.toString( this.alpha ) );
		return result;
	}

	/**
	 * @category MUTATOR
	 */
	@Override
	public void setFirstPoint( final Point2D pointFirst ) {
		try {
			// TODO: Pourquoi ne commanderait-on pas directement l'angle de
			// debut, plus adequat avec la valeur de retour
			// de la fonction NumericElement#getValueStart() ?
			this.pointFirst = pointFirst;
			// The point is stored unchanged and only its parametric angle is taken.
			// initializeAngle may then move angleEnd by a turn, so getValueEnd can change as well,
			// and the clipping box is rebuilt.
			this.angleStart = makeAngle( this.pointFirst );
			initializeAngle();
			setClipping( makeClipping() );
		}
		// CHECKSTYLE:OFF
		catch ( final NullVector2DException exception ) {
			throw new RuntimeException( "Must never happens", exception );
		}
		// CHECKSTYLE:ON
		return;
	}

	/**
	 * @category MUTATOR
	 */
	@Override
	public void setSecondPoint( final Point2D pointSecond ) {
		try {
			// TODO: Idem, pourquoi ne commanderait-on pas directement l'angle de
			// fin, plus adequat avec la valeur de retour
			// de la fonction NumericElement#getValueEnd() ?
			this.pointSecond = pointSecond;
			// Uses the same steps as setFirstPoint; a new end at or below angleStart is raised by
			// 2π during normalization.
			this.angleEnd = makeAngle( this.pointSecond );
			initializeAngle();
			setClipping( makeClipping() );
		}
		// CHECKSTYLE:OFF
		catch ( final NullVector2DException exception ) {
			// CHECKSTYLE:ON

			throw new RuntimeException( "Must never happens", exception );
		}
		return;
	}

	@Override
	public ArcEllipse2D symetry( final StraightLine2D straightLine2D ) {
		// Reflection is delegated to the line's symetry overload for ArcEllipse2D.
		return straightLine2D.symetry( this );
	}

	@Override
	public ArcEllipse2D translation( final Vector2D vector2D ) {
		ArcEllipse2D result = null;
		try {
			final Point2D center_ = this.center.translation( vector2D );
			// Only the center moves. The end points are rebuilt by makePoint from the kept angles,
			// so ends that were given off the curve lie on it in the result.
			result = new ArcEllipse2D( center_, this.radius_1, this.radius_2, this.angleStart, this.angleEnd, this.alpha );
		}
		// CHECKSTYLE:OFF
		catch ( final NotPossibleException exception ) {
			// CHECKSTYLE:ON

			throw new RuntimeException( "Must never happens", exception );
		}
		return result;
	}

	/**
	 * @category PRIVATE:MUTATOR
	 */
	private void initializeAngle() {
		// When start is below end, a start of 2π or more moves both angles down one turn, and an
		// end of zero or less moves both up one turn.
		if ( this.angleStart < this.angleEnd && this.angleStart >= 2 * Math.PI ) {
			this.angleStart -= 2 * Math.PI;
			this.angleEnd -= 2 * Math.PI;
		}
		if ( this.angleStart < this.angleEnd && this.angleEnd <= 0.0 ) {
			this.angleStart += 2 * Math.PI;
			this.angleEnd += 2 * Math.PI;
		}
		double angle = this.angleEnd;
		// An end not above the start is raised one turn, so start = end describes a full turn. For
		// example, π/2 to π/4 becomes π/2 to 9π/4.
		if ( this.angleStart >= this.angleEnd ) {
			angle += 2 * Math.PI;
		}
		// A span longer than one turn (after rounding to three decimals) loses exactly one turn,
		// so 0 to 3π becomes 0 to π.
		final double h = angle - this.angleStart - 2 * Math.PI;
		final double h_ = Math.floor( h * 1000.0 + 0.5 ) / 1000.0;
		if ( Double.compare( h_, 0.0 ) > 0 ) {
			angle -= 2 * Math.PI;
		}
		this.angleEnd = angle;
		return;
	}

	/**
	 * @category PRIVATE:ALGO
	 * @category PREDICATOR
	 */
	private com.library.graphic.towdim.Rectangle2D makeClipping() {
		// The box is built from the points returned by getPointTop, getPointBottom, getPointLeft
		// and getPointRight. Corner a takes the left abscissa and the top ordinate; corner b takes
		// the right abscissa and the bottom ordinate.
		Rectangle2D result = null;
		try {
			final Point2D pointTop = getPointTop();
			final Point2D pointBottom = getPointBottom();
			final Point2D pointLeft = getPointLeft();
			final Point2D pointRight = getPointRight();
			final Point2D a = new Point2D( pointLeft.abscisse, pointTop.ordonnee );
			final Point2D b = new Point2D( pointRight.abscisse, pointBottom.ordonnee );
			result = new Rectangle2D( a, b, false );
		}
		// CHECKSTYLE:OFF
		catch ( final NullRectangle2DException exception ) {
			// CHECKSTYLE:ON

			throw new RuntimeException( "Must never happens", exception );
		}
		return result;
	}
}
