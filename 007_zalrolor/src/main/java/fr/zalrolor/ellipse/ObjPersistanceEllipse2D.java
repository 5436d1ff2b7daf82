package fr.zalrolor.ellipse;

import fr.zalrolor.IsTechnicalPersistance;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.UtilsList;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is used to manage the save on the ellipse.
 */
final class ObjPersistanceEllipse2D extends AbstractObjTechnicalCut<Ellipse2D> implements
    IsTechnicalPersistance<Ellipse2D> {

  /**
   * Serial number.
   */
  private static final long serialVersionUID = -1404765589514027599L;

  /**
   * The text for angle.
   */
  private static final String ANGLE = "angle";

  /**
   * The text for center.
   */
  private static final String CENTER = "center";

  /**
   * The text for the first radius.
   */
  private static final String RADIUS_1 = "radius-1";

  /**
   * The text for the second radius.
   */
  private static final String RADIUS_2 = "radius-2";

  /**
   * The text for the ellipse.
   */
  private static final String ELLIPSE = "ellipse";

  /**
   * Default constructor.
   */
  public ObjPersistanceEllipse2D() {
    super();
  }

  /**
   * Return the element to be stored.
   *
   * @param document the used document
   * @param list the list of all points
   * @return the element to store
   */
  @Override
  public Element save(final Document document, final List<Point2D> list) {
    // The center is stored as its index in the list, not as coordinates. The list must already
    // hold the center, as gathered by addPoints, or the index will not point at it.
    final Element ellipse = document.createElement(ELLIPSE);
    ellipse.setAttribute(CENTER, Long.toString(UtilsList.getIndex(getObj().getCenter(), list)));
    // Double.toString keeps every bit of the double, so the radii and the angle read back to the
    // same values.
    ellipse.setAttribute(RADIUS_1, Double.toString(getObj().getRadius1()));
    ellipse.setAttribute(RADIUS_2, Double.toString(getObj().getRadius2()));
    // The angle is written exactly as getAlpha returns it, with no unit conversion.
    ellipse.setAttribute(ANGLE, Double.toString(getObj().getAlpha()));
    return ellipse;
  }
}
