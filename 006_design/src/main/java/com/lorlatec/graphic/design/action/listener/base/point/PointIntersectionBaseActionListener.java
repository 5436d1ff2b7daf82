/*
 * Creates every intersection point between two lines that the user picks one after the other.
 * configuration links two line selectors to this listener and chains the second after the first,
 * and reboot makes the document's next click go to the first selector. treat reads both chosen
 * lines, rejects the case where they are equal, and adds one new point for each intersection that
 * Point2DMaker returns. treat does not call init itself.
 */
package com.lorlatec.graphic.design.action.listener.base.point;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.point.Point2D;

import java.util.List;

import javax.swing.JPanel;

/**
 * L'action pour créer les points d'intersection.
 * 
 */
public abstract class PointIntersectionBaseActionListener extends ActionListenerBase {

  /**
   * These selectors keep the chosen lines between clicks and are reused on every run of the
   * action.
   */
  private final ActionClickedSelectIsLine selectFirstLine = new ActionClickedSelectIsLine();
  private final ActionClickedSelectIsLine selectSecondLine = new ActionClickedSelectIsLine();

  /**
   * @param panel le panel graphique
   * @param documentData la donnée du document
   */
  public PointIntersectionBaseActionListener(JPanel panel, DocumentData documentData) {
    super(panel, documentData);
  }

  @Override
  public void configuration(DocumentData documentData) {
    // Both selectors report to this listener, and addActionAfter makes the second line selection
    // follow the first.
    selectFirstLine.setActionListener(this);
    selectSecondLine.setActionListener(this);
    selectFirstLine.addActionAfter(selectSecondLine);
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
    printAction(TranslationGeneric.getInstance().translation("Cr\u00e9ation des points intersection."));
    log(TranslationGeneric.getInstance().translation("Cr\u00e9ation des points intersection."), "Normal");
    configuration(documentData);
    reboot(documentData);
  }

  @Override
  public void reboot(DocumentData documentData) {
    // Puts the first selector in charge of the next click, so a new run always starts by picking
    // the first line.
    documentData.initializeAction(selectFirstLine);
  }

  @Override
  public void treat() throws NotPossibleException {
    super.treat();
    IsAbstractLineDesign isAbstractLineDesignFirst = selectFirstLine.getElement();
    IsAbstractLineDesign isAbstractLineDesignSecond = selectSecondLine.getElement();
    // The design wrappers are unwrapped into geometric lines, which is what the maker and the
    // equality test work on.
    AbstractLine abstractLineFirst = isAbstractLineDesignFirst.getElement();
    AbstractLine abstractLineSecond = isAbstractLineDesignSecond.getElement();
    // When the same line is selected twice there is nothing to intersect, so treatEnd closes the
    // treatment before the exception leaves.
    if (abstractLineFirst.equals(abstractLineSecond)) {
      super.treatEnd();
      throw new NotPossibleException();
    }
    // Each intersection returned becomes a new design point; if the list is empty, nothing is
    // added but treatEnd still runs.
    List<Point2D> makeIntersection = Point2DMaker.makeIntersection(abstractLineFirst, abstractLineSecond);
    for (Point2D point : makeIntersection) {
      addPoint(new Point2DDesign(point));
    }
    super.treatEnd();
  }
}
