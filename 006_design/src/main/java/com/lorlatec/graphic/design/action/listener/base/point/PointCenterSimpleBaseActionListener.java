/*
 * Builds a point at the simple barycentre of the surface found around a clicked point. It follows
 * the same path as the complex variant but uses the document's simple surrounding lines and the
 * surface's plain barycentre. init announces the action and rearms selection. preview shows the
 * treatment on those lines. wait computes the barycentre at pointClick, adds it when a surface is
 * found, then always ends the treatment and calls init again.
 */
package com.lorlatec.graphic.design.action.listener.base.point;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.hatchings.HatchingTreat;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.point.Point2D;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * L'action pour créer un point centre simple.
 * 
 */
public abstract class PointCenterSimpleBaseActionListener extends PointCenterBaseActionListener {

  /**
   * @param mainFrame le cadre principal
   * @param panel le panel graphique
   * @param documentData la donnée du document
   */
  public PointCenterSimpleBaseActionListener(JFrame mainFrame, JPanel panel, DocumentData documentData) {
    // mainFrame is accepted but is neither stored nor forwarded to the parent.
    super(panel, documentData);
  }

  /**
   * L'initialisation.
   */
  @Override
  public void init() {
    super.init();
    DocumentData documentData = getDocumentData();
    // With no document data, init stops after the parent's set-up and arms nothing.
    if (documentData == null) {
      return;
    }
    printAction(TranslationGeneric.getInstance().translation("Cr\u00e9ation du barycentre."));
    log(TranslationGeneric.getInstance().translation("Cr\u00e9ation du barycentre."), "Normal");
    configuration(documentData);
    reboot(documentData);
  }

  @Override
  public void preview(HatchingTreat hatchingTreat) {
    // The simple line set is installed before the parent preview, so the preview and wait both
    // work on the same lines.
    hatchingTreat.setDefinitionLines(getDocumentData().getAroundPointSimple());
    super.preview(hatchingTreat);
  }

  @Override
  public synchronized void wait(HatchingTreat verificationHatching) {
    boolean interrupted = false;
    try {
      // treat() needs both the clicked point and the line set, so both are given before it runs.
      verificationHatching.setPoint(pointClick);
      verificationHatching.setDefinitionLines(getDocumentData().getAroundPointSimple());
      if (verificationHatching.treat()) {
        Point2D barycentre = verificationHatching.getSurface().getBarycentre();
        addPoint(new Point2DDesign(barycentre));
      } else {
        // With no surface found, nothing is added and a message is logged.
        log(TranslationGeneric.getInstance().translation("Pas de surface trouv\u00e9e."), "Normal");
      }
    } catch (InterruptedException e) {
      // Unlike the complex variant, an interruption here is not logged; it is only remembered so
      // the status can be restored once cleanup has run.
      interrupted = true;
    } finally {
      // Closes the treatment and rearms the action whatever happened in the try block.
      super.treatEnd();
      init();
      // The interrupt status is given back last: the message pane's lock refuses an interrupted
      // writer.
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }
}
