/*
 * Creates the middle point between two points that the user selects in turn. configuration chains
 * two point selectors to this listener, and reboot arms the first one in the document. treat reads
 * both selected points, rejects two equal positions, asks Point2DMaker for the middle point and
 * adds it. Like the intersection tool, treat closes the treatment but does not call init.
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

import javax.swing.JPanel;

/**
 * L'action pour créer un point milieu.
 * 
 */
public abstract class PointMiddleTwoPointsBaseActionListener extends ActionListenerBase {

  /**
   * The two selectors keep the chosen points from one click to the next.
   */
  private final ActionClickedSelectIsPoint selectFirstPoint = new ActionClickedSelectIsPoint();
  private final ActionClickedSelectIsPoint selectSecondPoint = new ActionClickedSelectIsPoint();

  /**
   * @param panel le panel graphique
   * @param documentData la donnée du document
   */
  public PointMiddleTwoPointsBaseActionListener(JPanel panel, DocumentData documentData) {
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
    // The announced text and the logged text differ: only the printed one says "de deux points".
    printAction(TranslationGeneric.getInstance().translation("Cr\u00e9ation d'un point milieu de deux points."));
    log(TranslationGeneric.getInstance().translation("Cr\u00e9ation d'un point milieu."), "Normal");
    configuration(documentData);
    reboot(documentData);
  }

  @Override
  public void reboot(DocumentData documentData) {
    // Each new run starts by selecting the first point.
    documentData.initializeAction(selectFirstPoint);
  }

  @Override
  public void treat() throws NotPossibleException {
    super.treat();
    Point2DDesign isPointDesignFirst = selectFirstPoint.getPointFound();
    Point2DDesign isPointDesignSecond = selectSecondPoint.getPointFound();
    // The geometric points are taken out of their design wrappers, both for the equality test and
    // for the maker.
    Point2D point2DFirst = isPointDesignFirst.getPoint();
    Point2D point2DSecond = isPointDesignSecond.getPoint();
    // Two equal positions give no segment, so the treatment is closed first and then
    // NotPossibleException is thrown.
    if (point2DFirst.equals(point2DSecond)) {
      super.treatEnd();
      throw new NotPossibleException();
    }
    // Exactly one point is added on success, then treatEnd closes the treatment.
    Point2D point2DMiddle = Point2DMaker.makeMiddlePoint(point2DFirst, point2DSecond);
    addPoint(new Point2DDesign(point2DMiddle));
    super.treatEnd();
  }
}
