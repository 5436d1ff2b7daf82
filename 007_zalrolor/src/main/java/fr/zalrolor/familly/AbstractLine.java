package fr.zalrolor.familly;

import fr.zalrolor.HasOperation;
import fr.zalrolor.IsPersistant;
import fr.zalrolor.IsTechnical;
import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.IsTechnicalIntersection;
import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.IsTechnicalPersistance;
import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.point.Point2D;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is used to manage all the different 2D line on the projet. First of all, all lines have
 * the same operation, transformation and persistance actions.
 *
 * @param <T> the line choosen by the parent
 */
public abstract class AbstractLine<T extends AbstractLine<T>> extends AbstractCurve<T>
        implements IsPersistant, HasOperation<T> {

  /**
   * Serial number.
   */
  private static final long serialVersionUID = 1029275899474975120L;

  /**
   * Technical part to do the operations.
   */
  private final IsTechnicalOperation<T> objOperation;

  /**
   * Technical part to manage the save action.
   */
  private final IsTechnicalPersistance<T> objPersistance;

  /**
   * Build a line with the different technical parts.
   *
   * @param objDistance the technical part to do the distance
   * @param objTransform the technical part to do the transformations
   * @param objPersistance the technical part to do the save
   * @param objIntersection the technical part to do the intersection
   * @param objOperation the technical part to do the operations
   */
  public AbstractLine(final IsTechnicalDistance<T> objDistance,
      final IsTechnicalTransform<T> objTransform,
      final IsTechnicalPersistance<T> objPersistance,
      final IsTechnicalIntersection<T> objIntersection,
      final IsTechnicalOperation<T> objOperation) {
    // Persistance and operation are the two parts added at this level; distance, transform and
    // intersection are held by the superclasses.
    super(objDistance, objTransform, objIntersection);
    this.objPersistance = objPersistance;
    this.objOperation = objOperation;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addPoints(final List<Point2D> listPoints) {
    // addPoints is not final, unlike belongs, so a subclass may gather more points.
    objOperation.addPoints(listPoints);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean belongs(final Point2D pointUnderTest) {
    return objOperation.belongs(pointUnderTest);
  }

  /**
   * Return the technical part used to do the different manual operations.
   *
   * @return the technical access
   */
  public final IsTechnical<T> getObjOperationTechnical() {
    return objOperation;
  }

  /**
   * Return the technical part used to do the persistance.
   *
   * @return the technical access
   */
  public final IsTechnical<T> getObjPersistanceTechnical() {
    return objPersistance;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final List<T> makeParallel(final double distance) throws
  NotPossibleException {
    // NotPossibleException from the part is passed on unchanged to the caller.
    return objOperation.makeParallel(distance);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Element save(final Document document, final List<Point2D> listPoints) {
    // listPoints is the shared point table that saved references are indexed against, as the
    // ellipse part does for its center.
    return objPersistance.save(document, listPoints);
  }
}
