/*
 * Creates several points spread between two points that the user selects in turn. configuration
 * chains two point selectors to this listener, and reboot arms the first one. setNbrParts gives
 * the number of parts, and start resets it to zero, so a count set before start is lost. treat
 * rejects two equal points, asks Point2DMaker.makeListPoints for the points and adds each one. It
 * closes the treatment but does not call init.
 */
package com.lorlatec.graphic.design.action.listener.base.point;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.point.Point2D;

import java.util.List;

import javax.swing.JPanel;

/**
 * L'action pour créer plusieurs points également espacés entre deux points.
 * 
 */
public abstract class PointSplitTwoPointsBaseActionListener extends ActionListenerBase {

  /**
   * The two selectors keep the end points chosen between clicks.
   */
  private final ActionClickedSelectIsPoint selectFirstPoint = new ActionClickedSelectIsPoint();
  private final ActionClickedSelectIsPoint selectSecondPoint = new ActionClickedSelectIsPoint();
  /**
   * Number of parts, passed unchanged to makeListPoints; there is no range check here, so zero or
   * a negative value reaches the maker as it is.
   */
  private int nbrParts = 0;

  /**
   * @param panel le panel graphique
   * @param documentData la donnée du document
   */
  public PointSplitTwoPointsBaseActionListener(JPanel panel, DocumentData documentData) {
    super(panel, documentData);
  }

  @Override
  public void configuration(DocumentData documentData) {
    // Both selectors report to this listener, and the second selection is chained after the first.
    selectFirstPoint.setActionListener(this);
    selectSecondPoint.setActionListener(this);
    selectFirstPoint.addActionAfter(selectSecondPoint);
  }

  /**
   * L'initialisation.
   */
  @Override
  public void init() {
    super.init();
    DocumentData documentData = getDocumentData();
    if (documentData == null) {
      return;
    }
    printAction(TranslationGeneric.getInstance()
        .translation("Cr\u00e9ation de plusieurs points \u00e9galement espac\u00e9s."));
    log(TranslationGeneric.getInstance()
        .translation("Cr\u00e9ation de plusieurs points \u00e9galement espac\u00e9s."), "Normal");
    configuration(documentData);
    reboot(documentData);
  }

  @Override
  public void reboot(DocumentData documentData) {
    // Each new run starts by selecting the first end point.
    documentData.initializeAction(selectFirstPoint);
  }

  /**
   * @param nbrParts le nombre de parties
   */
  public void setNbrParts(int nbrParts) {
    // Stored as given; only makeListPoints decides what a given count produces.
    this.nbrParts = nbrParts;
  }

  @Override
  public void start() {
    // Cleared at every start, so setNbrParts has to come after start to take effect.
    nbrParts = 0;
    super.start();
  }

  @Override
  public void treat() throws NotPossibleException {
    super.treat();
    Point2DDesign isPointDesignFirst = selectFirstPoint.getPointFound();
    Point2DDesign isPointDesignSecond = selectSecondPoint.getPointFound();
    Point2D point2DFirst = isPointDesignFirst.getPoint();
    Point2D point2DSecond = isPointDesignSecond.getPoint();
    // Two equal end points give no segment to split, so the treatment is closed before
    // NotPossibleException is thrown.
    if (point2DFirst.equals(point2DSecond)) {
      super.treatEnd();
      throw new NotPossibleException();
    }
    // Every point in the returned list becomes a new design point, so how many points are added
    // depends on the maker and on nbrParts.
    List<Point2D> listPoints = Point2DMaker.makeListPoints(point2DFirst, point2DSecond, nbrParts);
    for (Point2D point : listPoints) {
      addPoint(new Point2DDesign(point));
    }
    // Reached only on success; the early exit above closes the treatment itself.
    super.treatEnd();
  }
}
