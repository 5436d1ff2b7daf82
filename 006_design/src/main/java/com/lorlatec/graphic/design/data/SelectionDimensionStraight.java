/*
 * Tests whether a point falls on the top-middle handle of a selection rectangle that may be
 * rotated. It undoes the rotation on the point, then checks it against a small axis-aligned
 * square.
 */
package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

/**
 * Classe encapsulant des informations sur la sélection.
 *
 */
public class SelectionDimensionStraight extends SelectionStandard {

  /**
   * Indique si on est sur le middle TOP.
   * 
   * @param point
   *          Point2D
   * @param visuParam
   *          VisualizationParameters
   * @param rectangleLocal
   *          Rectangle
   * @return boolean
   */
  public static boolean isHandlerTopMiddle(final Point2D point, final VisualizationParameters visuParam, final Rectangle2D rectangleLocal) {
    try {
      final double angle = rectangleLocal.getAngle();
      final Point2D pointPivot = rectangleLocal.getP1();
      // Rotating the point by -angle about P1 puts it back in the rectangle's unrotated frame, so
      // a plain axis-aligned inside test is enough.
      final Point2D pointPivotd = point.rotate(pointPivot, -angle);
      final double ptmm = visuParam.getPointsInMillimeters(8);
      final double x = pointPivot.abscisse;
      final double y = pointPivot.ordonnee;
      // The square has side ptmm and is centred half the width along the edge through P1, with the
      // larger ordinate on this first corner.
      final Point2D p_ht = new Point2D(x + (rectangleLocal.getWidth() / 2) - (ptmm / 2), y + (ptmm / 2));
      final Point2D p_bd = new Point2D(x + (rectangleLocal.getWidth() / 2) + (ptmm / 2), y - (ptmm / 2));
      final RectangleClipping2D rectangleClipping2D = new RectangleClipping2D(p_ht, p_bd, false);
      return rectangleClipping2D.inside(pointPivotd);
    } catch (final NullRectangle2DException e) {
      // The checked exception is wrapped as unchecked, so callers need no handling.
      throw new RuntimeException("Must never happens", e);
    }
  }

}
