package com.lorlatec.graphic.design.action.listener.base.point;

import com.lorlatec.graphic.design.action.listener.base.action.PreviewWaitBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;

import javax.swing.JPanel;

/**
 * L'action pour créer un point.
 * 
 */
public abstract class PointCenterBaseActionListener extends PreviewWaitBaseActionListener {

  /**
   * @param panel le panel graphique
   * @param documentData la donnée du document
   */
  public PointCenterBaseActionListener(JPanel panel, DocumentData documentData) {
    super(panel, documentData);
  }

  /**
   * @param transformationCloseLine les lignes fermées de transformation
   */
  public void setTransformationCloseLine(IsLineDesignList<IsAbstractLineDesign> transformationCloseLine) {
    // Stores the list in the inherited field transformCloseLine and replaces any earlier one. The
    // assignment keeps the caller's list by reference, so later changes to that list are seen
    // here.
    this.transformCloseLine = transformationCloseLine;
  }
}
