/*
 * Creates a point at a fixed offset from a point that the user selects. configuration attaches a
 * point selector to this listener and reboot arms it in the document. setValue stores the offset,
 * and start resets it to zero. treat adds the selected point plus the offset, then always ends the
 * treatment and calls init again so another base point can be picked.
 */
package com.lorlatec.graphic.design.action.listener.base.point;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.point.Point2D;

import javax.swing.JPanel;

/**
 * L'action pour créer un point relatif à un autre point.
 * 
 */
public abstract class PointOneRelativeBaseActionListener extends ActionListenerBase {

  /**
   * Offset added to the selected point; it is kept across the init calls that follow each point,
   * and only start clears it.
   */
  private double x = 0;
  private double y = 0;
  /**
   * Selector whose found point is the base of the new point.
   */
  private final ActionClickedSelectIsPoint selected = new ActionClickedSelectIsPoint();

  /**
   * @param panel le panel graphique
   * @param documentData la donnée du document
   */
  public PointOneRelativeBaseActionListener(JPanel panel, DocumentData documentData) {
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
        .translation("Cr\u00e9ation d'un point relatif \u00e0 un autre point."));
    log(TranslationGeneric.getInstance().translation("Cr\u00e9ation d'un point relatif \u00e0 un autre point."),
        "Normal");
    configuration(documentData);
    reboot(documentData);
  }

  @Override
  public void reboot(DocumentData documentData) {
    // Makes the next click in the document select the base point.
    documentData.initializeAction(selected);
  }

  /**
   * @param x le décalage en abscisse
   * @param y le décalage en ordonnée
   */
  public void setValue(double x, double y) {
    // The values are stored as given, with no range check.
    this.x = x;
    this.y = y;
  }

  @Override
  public void start() {
    // Clearing here means that, without setValue, the new point lands on the selected point
    // itself.
    x = 0;
    y = 0;
    super.start();
  }

  @Override
  public void treat() {
    try {
      super.treat();
      Point2D point2D = selected.getPointFound().getPoint();
      // Example: a selected point at (2, 2) with x = -1 and y = 4 gives (1, 6).
      Point2D point2D2 = new Point2D(x + point2D.abscisse, y + point2D.ordonnee);
      addPoint(new Point2DDesign(point2D2));
    } catch (NotPossibleException e) {
      // This treat declares no checked exception, so a parent NotPossibleException is wrapped in
      // an unchecked one.
      throw new RuntimeException("Must never happens", e);
    } finally {
      // Closes the treatment and rearms the selector on every outcome, so the same offset can be
      // applied to the next selected point.
      super.treatEnd();
      init();
    }
  }
}
