/*
 * Creates a single point where the user clicks. configuration attaches the point-creating click
 * action to this listener, reboot installs it in the document, and treat adds the point that the
 * click produced. treat always ends the treatment and calls init again, so the tool stays armed
 * for another point.
 */
package com.lorlatec.graphic.design.action.listener.base.point;

import com.lorlatec.graphic.design.action.clicked.ActionClickedCreateIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * L'action pour créer un point.
 * 
 */
public abstract class PointOneBaseActionListener extends ActionListenerBase {

  /**
   * Click action that produces the point; it is reused for every point created.
   */
  private final ActionClickedCreateIsPoint createIsPoint = new ActionClickedCreateIsPoint();

  /**
   * @param panel le panel graphique
   * @param documentData la donnée du document
   */
  public PointOneBaseActionListener(JPanel panel, DocumentData documentData) {
    super(panel, documentData);
  }

  @Override
  public void configuration(DocumentData documentData) {
    createIsPoint.setActionListener(this);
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
    printAction(TranslationGeneric.getInstance().translation("Cr\u00e9ation d'un point."));
    log(TranslationGeneric.getInstance().translation("Cr\u00e9ation d'un point."), "Normal");
    configuration(documentData);
    reboot(documentData);
  }

  @Override
  public void reboot(DocumentData documentData) {
    // Installs the creating click action so the next click in the document makes a point.
    documentData.initializeAction(createIsPoint);
  }

  @Override
  public void treat() {
    try {
      super.treat();
      addPoint(createIsPoint.getPointFound());
    } catch (NotPossibleException e) {
      // This treat declares no checked exception, so a NotPossibleException from the parent is
      // wrapped in an unchecked one; the code treats that case as impossible.
      throw new RuntimeException("Must never happens", e);
    } finally {
      // In finally, so the treatment closes and the action is rearmed even when the wrapped
      // exception is thrown.
      super.treatEnd();
      init();
    }
  }
}
