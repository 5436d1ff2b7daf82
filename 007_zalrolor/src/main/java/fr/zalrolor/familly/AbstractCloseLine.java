package fr.zalrolor.familly;

import fr.zalrolor.IsClose;
import fr.zalrolor.IsTechnical;
import fr.zalrolor.IsTechnicalClose;
import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.IsTechnicalFinish;
import fr.zalrolor.IsTechnicalIntersection;
import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.IsTechnicalPersistance;
import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.point.Point2D;

import java.util.List;

/**
 * This class is used to manage the specific interface and common process to manage the closed
 * line.
 *
 * @param <T> the closed line
 */
public abstract class AbstractCloseLine<T extends AbstractCloseLine<T>> extends
    AbstractLineFinish<T> implements
    IsClose {

  /**
   * Serial number.
   */
  private static final long serialVersionUID = -1360777058335692825L;

  /**
   * It's the common fonctional part for closed objects.
   */
  private final IsTechnicalClose<T> objClose;

  /**
   * Build a closed line with all the differents parts.
   *
   * @param objDistance the part used to do the distance
   * @param objTransform the part used to do the transformation
   * @param objPersistance the part used to do the persistance
   * @param objFinish the part used to do the finish
   * @param objIntersection the part used to do the intersection
   * @param objOperation the part used to do operations
   * @param objClose the part used to do the operations for a closed line
   */
  public AbstractCloseLine(final IsTechnicalDistance<T> objDistance,
      final IsTechnicalTransform<T> objTransform,
      final IsTechnicalPersistance<T> objPersistance,
      final IsTechnicalFinish<T> objFinish,
      final IsTechnicalIntersection<T> objIntersection,
      final IsTechnicalOperation<T> objOperation,
      final IsTechnicalClose<T> objClose) {
    // The arguments are forwarded in the superclass order, where objIntersection comes before
    // objOperation.
    super(objDistance, objTransform, objPersistance, objFinish, objIntersection,
        objOperation);
    this.objClose = objClose;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public AbstractCloseLine<T> clone() {
    try {
      // Final fields cannot be reassigned after cloning, so the copy shares objClose and the other
      // parts with the original.
      return (AbstractCloseLine<T>) super.clone();
    } catch (final CloneNotSupportedException e) {
      // The clone is expected to be supported, so the checked exception is rethrown unchecked.
      throw new NeverHappendException(e);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Point2D getBarycentre() {
    // All closed-line queries go through objClose; these methods are final, so the behaviour is
    // changed only by passing a different part.
    return objClose.getBarycentre();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final IsExtremityLineList<AbstractExtremityLine<?>> getElementInside(
      final IsExtremityLineList<AbstractExtremityLine<?>>
          list) {
    // The inside and outside selections are both delegated, so they follow whatever rule objClose
    // applies to the same list.
    return objClose.getElementInside(list);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final IsExtremityLineList<AbstractExtremityLine<?>> getElementOutside(
      final IsExtremityLineList<AbstractExtremityLine<?>>
          list) {
    return objClose.getElementOutside(list);
  }

  /**
   * Return the list of all elements used to build the closed line.
   *
   * @return the list of elements
   */
  public abstract List<AbstractLine<?>> getElements();

  /**
   * Return the technical part used to do the operations for a closed line.
   *
   * @return the technical access
   */
  public final IsTechnical<T> getObjCloseTechnical() {
    // The part is exposed only as IsTechnical, so callers cannot reach the closed-line operations
    // through this getter.
    return objClose;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final double getPerimetre() {
    return objClose.getPerimetre();
  }

  /**
   * Return the list of the middle points of the elements of the closed line.
   *
   * @return the list of points
   */
  public abstract List<Point2D> getPointListMiddleElem();

  /**
   * {@inheritDoc}
   */
  @Override
  public double getSurface() {
    // Unlike getSurfaceReal, this method is not final, so a subclass may override it.
    return objClose.getSurface();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final double getSurfaceReal() {
    return objClose.getSurfaceReal();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean inside(final AbstractExtremityLine<?> objet) {
    return objClose.inside(objet);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean inside(final Circle2D objet) {
    return objClose.inside(objet);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean inside(final Ellipse2D objet) {
    return objClose.inside(objet);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean inside(final Point2D objet) {
    return objClose.inside(objet);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean insideTo(final IsClose objet) {
    return objClose.insideTo(objet);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean outside(final AbstractExtremityLine<?> objet) {
    return objClose.outside(objet);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean outside(final Point2D objet) {
    return objClose.outside(objet);
  }
}
