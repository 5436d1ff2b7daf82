/*
 * Answers intersection queries for the ellipse returned by getObj(). Each typed overload forwards
 * to a static Resolution.intersection overload, with the ellipse first, the other shape second and
 * the real flag passed through unchanged. The parallel-curve case swaps the argument order. The
 * generic HasIntersection case turns the call around so that the other object picks the concrete
 * pairing. AbstractCurve forwards its own intersection calls here, and its hasIntersection goes
 * through the generic case with real set to false.
 */
package fr.zalrolor.ellipse;

import fr.zalrolor.HasIntersection;
import fr.zalrolor.IsTechnicalIntersection;
import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.curveparallel.EllipseCurveParallel;
import fr.zalrolor.familly.AbstractCurve;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.resolve.Resolution;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.List;

/**
 * This class is used to manage the intersection between two lines. Those methods implement the
 * IsTechnicalIntersection interface.
 */
final class ObjIntersectionEllipse2D extends AbstractObjTechnicalCut<Ellipse2D> implements
    IsTechnicalIntersection<Ellipse2D> {

  /**
   * Serial number.
   */
  private static final long serialVersionUID = -8694178548159699247L;

  /**
   * Default constructor.
   */
  public ObjIntersectionEllipse2D() {
    super();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Point2D> intersection(final ArcCircle2D objet, final boolean real) {
    return Resolution.intersection(getObj(), objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Point2D> intersection(final ArcEllipse2D objet, final boolean real) {
    return Resolution.intersection(getObj(), objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Point2D> intersection(final Circle2D objet, final boolean real) {
    return Resolution.intersection(getObj(), objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Point2D> intersection(final Ellipse2D objet, final boolean real) {
    return Resolution.intersection(getObj(), objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Point2D> intersection(final EllipseCurveParallel objet, final boolean real) {
    // The parallel curve goes first, and the cast to AbstractCurve<?> makes the compiler pick the
    // Resolution overload that takes any curve rather than an Ellipse2D-specific one.
    return Resolution.intersection(objet, (AbstractCurve<?>) getObj(), real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Point2D> intersection(final HalfStraightLine2D objet, final boolean real) {
    return Resolution.intersection(getObj(), objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Point2D> intersection(final HasIntersection objet, final boolean real) {
    // Double dispatch: getObj() has the static type Ellipse2D, so the other object's Ellipse2D
    // overload runs and its own technical part resolves the pairing, whatever its runtime type.
    return objet.intersection(getObj(), real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Point2D> intersection(final Rectangle2D objet, final boolean real) {
    return Resolution.intersection(getObj(), objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Point2D> intersection(final Segment2D objet, final boolean real) {
    return Resolution.intersection(getObj(), objet, real);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Point2D> intersection(final StraightLine2D objet, final boolean real) {
    return Resolution.intersection(getObj(), objet, real);
  }
}
