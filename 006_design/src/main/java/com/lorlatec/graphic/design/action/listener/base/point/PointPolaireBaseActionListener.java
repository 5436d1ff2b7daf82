/*
 * Creates a point at a given angle and distance from a point that the user selects, using polar
 * coordinates around it. configuration attaches a point selector to this listener and reboot arms
 * it. setValue stores the angle in degrees and the radius, and start resets both to zero. treat
 * converts the angle to radians, lets Point2DMaker build the point from the selected point, angle
 * and radius, and adds it. It then always ends the treatment and calls init again.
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
 * L'action pour créer un point suivant des coordonnées polaires.
 * 
 */
public abstract class PointPolaireBaseActionListener extends ActionListenerBase {

  /**
   * Angle in degrees, as given to setValue; it is converted only inside treat.
   */
  private double angle = 0;
  /**
   * Radius passed unchanged to makeSimplePoint.
   */
  private double radius = 0;
  /**
   * Selector whose found point is the pole of the polar coordinates.
   */
  private final ActionClickedSelectIsPoint selected = new ActionClickedSelectIsPoint();

  /**
   * @param panel le panel graphique
   * @param documentData la donnée du document
   */
  public PointPolaireBaseActionListener(JPanel panel, DocumentData documentData) {
    super(panel, documentData);
  }

  @Override
  public void configuration(DocumentData documentData) {
    selected.setActionListener(this);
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
        .translation("Cr\u00e9ation d'un point en coordonn\u00e9es polaires."));
    log(TranslationGeneric.getInstance().translation("Cr\u00e9ation d'un point en coordonn\u00e9es polaires."),
        "Normal");
    configuration(documentData);
    reboot(documentData);
  }

  @Override
  public void reboot(DocumentData documentData) {
    // Makes the next click in the document select the pole point.
    documentData.initializeAction(selected);
  }

  /**
   * @param angle l'angle en degrés
   * @param radius le rayon
   */
  public void setValue(double angle, double radius) {
    this.angle = angle;
    this.radius = radius;
  }

  @Override
  public void start() {
    // After start and without setValue, the angle and the radius are both zero.
    angle = 0;
    radius = 0;
    super.start();
  }

  @Override
  public void treat() {
    try {
      super.treat();
      // In the conversion below, an angle of 90 becomes 90 × 2π / 360 = π/2 ≈ 1.5708 radians, and
      // 180 becomes π.
      Point2D selectedPoint = selected.getPointFound().getPoint();
      // Conversion de l'angle des degrés en radians.
      Point2D polair = Point2DMaker.makeSimplePoint(selectedPoint, (angle * 2 * Math.PI) / 360.0, radius);
      addPoint(new Point2DDesign(polair));
    } catch (NotPossibleException e) {
      // This treat declares no checked exception, so a parent NotPossibleException is wrapped in
      // an unchecked one.
      throw new RuntimeException("Must never happens", e);
    } finally {
      // Closes the treatment and rearms the selector on every outcome, keeping the same angle and
      // radius for the next pole.
      super.treatEnd();
      init();
    }
  }
}
