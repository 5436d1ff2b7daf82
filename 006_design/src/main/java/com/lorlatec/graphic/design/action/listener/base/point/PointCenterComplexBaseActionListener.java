/*
 * Builds a point at the complex barycentre of the surface found around a clicked point. init runs
 * the parent set-up, announces the action, then rearms selection through configuration and reboot.
 * preview gives the document's complex surrounding lines to the hatching treatment before the
 * parent draws it. wait runs that treatment at pointClick and adds the complex barycentre of the
 * surface it finds as a new point. Whether or not a surface is found, wait ends the treatment and
 * calls init again, so the tool is ready for the next click.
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
 * L'action pour créer un point centre complexe.
 * 
 */
public abstract class PointCenterComplexBaseActionListener extends PointCenterBaseActionListener {

  /**
   * @param mainFrame le cadre principal
   * @param panel le panel graphique
   * @param documentData la donnée du document
   */
  public PointCenterComplexBaseActionListener(JFrame mainFrame, JPanel panel, DocumentData documentData) {
    // mainFrame is accepted here but is neither stored nor passed on; only the panel and the
    // document data reach the parent.
    super(panel, documentData);
  }

  /**
   * L'initialisation.
   */
  @Override
  public void init() {
    super.init();
    DocumentData documentData = getDocumentData();
    // Without document data there is nothing to announce or rearm, so only the parent's init has
    // run.
    if (documentData == null) {
      return;
    }
    printAction(TranslationGeneric.getInstance().translation("Cr\u00e9ation du barycentre complexe."));
    log(TranslationGeneric.getInstance().translation("Cr\u00e9ation du barycentre complexe."), "Normal");
    configuration(documentData);
    reboot(documentData);
  }

  @Override
  public void preview(HatchingTreat hatchingTreat) {
    // The definition lines are set before the parent preview runs, so the preview uses the complex
    // set of lines and not the simple one.
    hatchingTreat.setDefinitionLines(getDocumentData().getAroundPointComplex());
    super.preview(hatchingTreat);
  }

  @Override
  public synchronized void wait(HatchingTreat verificationHatching) {
    boolean interrupted = false;
    try {
      // The point and the lines must both be set before treat(), which looks among those lines for
      // the surface around the click.
      verificationHatching.setPoint(pointClick);
      verificationHatching.setDefinitionLines(getDocumentData().getAroundPointComplex());
      if (verificationHatching.treat()) {
        Point2D barycentreComplex = verificationHatching.getSurface().getBarycentreComplex();
        addPoint(new Point2DDesign(barycentreComplex));
      } else {
        // When no surface encloses the click, no point is added and only a message is logged; the
        // finally block still resets the tool.
        log(TranslationGeneric.getInstance().translation("Pas de surface trouv\u00e9e."), "Normal");
      }
    } catch (InterruptedException e) {
      // The interruption is only recorded here, so that treatEnd and init in the finally block
      // still run before the status is restored.
      interrupted = true;
      log(TranslationGeneric.getInstance().translation("Traitement interrompu."), "Normal");
    } finally {
      // Runs on every outcome, including interruption, so the treatment is always closed and the
      // action is restarted for another click.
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
