package fr.zalrolor.ellipse;

import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to manage the basic operations on a line.
 */
class ObjOperationEllipse2D extends AbstractObjTechnicalCut<Ellipse2D> implements
    IsTechnicalOperation<Ellipse2D> {

  /**
   * Serial number.
   */
  private static final long serialVersionUID = -2024739529537758660L;

  /**
   * Default constructor.
   */
  public ObjOperationEllipse2D() {
    super();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addPoints(final List<Point2D> listPoints) {
    // The order center, first focus, second focus is kept for anyone reading the list back.
    listPoints.add(getObj().center);
    listPoints.add(getObj().foyer1);
    listPoints.add(getObj().foyer2);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean belongs(final Point2D pointUnderTest) {
    try {
      boolean result = false;
      // The center always answers false and is never passed to makeAngle.
      if (!pointUnderTest.equals(getObj().center)) {
        // Project the point on the ellipse and check it is close enough
        final double angle = getObj().makeAngle(pointUnderTest);
        // The tolerance of 0.001 is an absolute distance in drawing units and does not scale with
        // the radii.
        result = getObj().makePoint(angle).distance(pointUnderTest) < 0.001;
      }
      return result;
    } catch (final NullVector2DException e) {
      // The center case is filtered out above, so this exception is treated as impossible.
      throw new NeverHappendException(e);
    }
  }

  /**
   * Generate parallel ellipse at this ellipse.
   *
   * @param distance the expected distance
   * @return the list of parallel ellipse
   * @throws NotPossibleException if an error occur
   */
  @Override
  public List<Ellipse2D> makeParallel(final double distance) throws NotPossibleException {
    final List<Ellipse2D> list = new ArrayList<Ellipse2D>();
    // The outer ellipse is always added first, so the list never comes back empty.
    list.add(new Ellipse2D(getObj().center,
        getObj().radius1 + distance,
        getObj().radius2 + distance,
        getObj().alpha));
    // The inner ellipse is added only when both radii are strictly greater than the distance. For
    // example, radii 5 and 3 with distance 2 give 7/5 and 3/1. With distance 3 they give only 8/6.
    if (getObj().radius1 > distance && getObj().radius2 > distance) {
      list.add(new Ellipse2D(getObj().center,
          getObj().radius1 - distance,
          getObj().radius2 - distance,
          getObj().alpha));
    }
    return list;
  }
}
