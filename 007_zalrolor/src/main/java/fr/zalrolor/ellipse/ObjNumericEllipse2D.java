package fr.zalrolor.ellipse;

import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.IsTechnicalNumeric;

/**
 * This class is used to manage a numeric ellipse.
 */
class ObjNumericEllipse2D extends AbstractObjTechnicalCut<Ellipse2D> implements
    IsTechnicalNumeric<Ellipse2D> {

  /**
   * Serial number.
   */
  private static final long serialVersionUID = -9015646903270388240L;

  /**
   * Default constructor.
   */
  public ObjNumericEllipse2D() {
    super();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RectangleClipping2D getClipping() {
    return getObj().getClipping();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public double getValueEnd() {
    // Together with getValueStart, the parameter runs from 0 to 2π, which covers the whole ellipse
    // exactly once.
    return 2d * Math.PI;
  }

  /**
   * Return the min value used to build the numeric ellipse.
   *
   * @return the min value
   */
  @Override
  public double getValueStart() {
    return 0d;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Point2D makePoint(final double angle) {
    // The point on the axis-aligned ellipse is rotated by the stored cosAlpha and sinAlpha, then
    // moved to the center. For example, radius1 = 2, radius2 = 1, cosAlpha = 0, sinAlpha = 1 and
    // angle 0 give (2, 0), then (0, 2), then center + (0, 2).
    final double abs = getObj().center.abscisse;
    final double ord = getObj().center.ordonnee;
    final double x1 = getObj().radius1 * Math.cos(angle);
    final double y1 = getObj().radius2 * Math.sin(angle);
    final double x2 = x1 * getObj().cosAlpha - y1 * getObj().sinAlpha;
    final double y2 = x1 * getObj().sinAlpha + y1 * getObj().cosAlpha;
    return new Point2D(x2 + abs, y2 + ord);
  }
}
