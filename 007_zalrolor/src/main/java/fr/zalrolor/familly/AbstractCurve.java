package fr.zalrolor.familly;

import fr.zalrolor.HasIntersection;
import fr.zalrolor.IsTechnical;
import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.IsTechnicalIntersection;
import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.curveparallel.EllipseCurveParallel;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.List;

/**
 * This class is used to manage all the different 2D curve on the projet. First of all, all curves
 * have the same distance and transformation operations.
 * Moreover, all curves must define the way to do the intersection with all 2D graphics object of the
 * project. So, they have a specific object to do that.
 *
 * @param <T> the curve choosen to define
 */
public abstract class AbstractCurve<T extends AbstractCurve<T>> extends
    AbstractGraphicObj2D<T>
    implements HasIntersection {

  /**
   * Serial id.
   */
  private static final long serialVersionUID = 5729922505400055127L;

  /**
   * Technical part to do the intersection with a graphical object.
   */
  private final IsTechnicalIntersection<T> objInter;

  /**
   * Build a curve with different technical parts to execute the different algorithms on that.
   *
   * @param objDistance the part used to do the distance
   * @param objTransform the part used to do the transformation
   * @param objIntersection the part to do the intersection
   */
  AbstractCurve(final IsTechnicalDistance<T> objDistance,
      final IsTechnicalTransform<T> objTransform,
      final IsTechnicalIntersection<T>
          objIntersection) {
    // The constructor is package-private, so only classes in this package extend AbstractCurve
    // directly.
    super(objDistance, objTransform);
    this.objInter = objIntersection;
  }

  /**
   * Return the technical part used to do the intersection.
   *
   * @return the technical access
   */
  public final IsTechnical<T> getObjIntersectionTechnical() {
    return objInter;
  }

  /**
   * Check if this curve has at least one intersection with the given object.
   *
   * @param objet the object to test
   * @return true if there is an intersection
   */
  public final boolean hasIntersection(final HasIntersection objet) {
    // This passes real = false and builds the whole intersection list only to test whether it is
    // empty.
    return intersection(objet, false).size() > 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final List<Point2D> intersection(final ArcCircle2D objet,
      final boolean real) {
    // Every intersection overload is final and goes to objInter, so a curve's intersection
    // behaviour is chosen by the part it is built with.
    return objInter.intersection(objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final List<Point2D> intersection(final ArcEllipse2D objet,
      final boolean real) {
    return objInter.intersection(objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final List<Point2D> intersection(final Circle2D objet,
      final boolean real) {
    return objInter.intersection(objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final List<Point2D> intersection(final Ellipse2D objet,
      final boolean real) {
    return objInter.intersection(objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final List<Point2D> intersection(final EllipseCurveParallel objet,
      final boolean real) {
    return objInter.intersection(objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final List<Point2D> intersection(final HalfStraightLine2D objet,
      final boolean real) {
    return objInter.intersection(objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final List<Point2D> intersection(final HasIntersection object,
      final boolean real) {
    // This overload takes any HasIntersection; the object's static type decides whether it or a
    // typed overload is called.
    return objInter.intersection(object, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final List<Point2D> intersection(final Rectangle2D objet,
      final boolean real) {
    return objInter.intersection(objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final List<Point2D> intersection(final Segment2D objet, final boolean real) {
    return objInter.intersection(objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final List<Point2D> intersection(final StraightLine2D objet,
      final boolean real) {
    return objInter.intersection(objet, real);
  }
}
