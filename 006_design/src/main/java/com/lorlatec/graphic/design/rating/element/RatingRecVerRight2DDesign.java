/*
 * Specializes a vertical rating rectangle for the right-hand side. Construction goes unchanged to
 * the parent, header building is delegated to the right-hand header routine, and result handling
 * is delegated to the shared left/right routine.
 */
package com.lorlatec.graphic.design.rating.element;

import com.lorlatec.graphic.design.rating.data.RatingInterDataCompress;
import com.lorlatec.graphic.design.rating.data.RatingProcessResult;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import com.library.graphic.towdim.rating.RatingRec2D;

public class RatingRecVerRight2DDesign extends RatingRecVer2DDesign {

  private static final long serialVersionUID = -5779464271663329367L;

  public RatingRecVerRight2DDesign(Point2D P1, Point2D P2, double priority, int rank, Rectangle2D window)
      throws NotPossibleException {
    super(P1, P2, priority, rank, window);
  }

  @Override
  public void buildRatingHeader(RatingRec2D rating) {
    buildRatingHeaderRight(rating);
  }

  @Override
  public boolean equals(Object sup) {
    boolean re = true;

    if (this == sup)
      re = true;
    else {
      re = false;
      // Only instances of this class or its subclasses can be equal; any other type, including a
      // sibling design, gives false.
      if (sup instanceof RatingRecVerRight2DDesign) {
        RatingRec2DDesign twofD = (RatingRec2DDesign) sup;

        Point2D p1 = twofD.getP1();
        Point2D p2 = twofD.getP2();

        Point2D thisP1 = this.getP1();
        Point2D thisP2 = this.getP2();

        // Equality depends on the two points alone, so priority, rank and window are ignored.
        re = p1.equals(thisP1) && p2.equals(thisP2);

      }
    }

    return re;
  }

  @Override
  public RatingProcessResult treatResult(RatingInterDataCompress data, RatingProcessResult result) {
    return treatLeftRightResult(data, result);
  }
}
