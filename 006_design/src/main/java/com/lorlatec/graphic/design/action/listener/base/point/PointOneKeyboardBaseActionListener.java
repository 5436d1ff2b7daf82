/*
 * Creates a point from typed offsets measured from the centre of the document's repere. start
 * clears the offsets, setValue stores the typed ones, and treat adds the point at the centre plus
 * the offsets. No click action is used: configuration and reboot are empty, init only announces
 * the action, and treat does not call init afterwards.
 */
package com.lorlatec.graphic.design.action.listener.base.point;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.point.Point2D;

import javax.swing.JPanel;

/**
 * L'action pour créer un point relatif au répère.
 * 
 */
public abstract class PointOneKeyboardBaseActionListener extends ActionListenerBase {

  /**
   * Offsets from the repere centre, kept from setValue until treat; start sets both back to zero.
   */
  private double x = 0;
  private double y = 0;

  /**
   * @param panel le panel graphique
   * @param documentData la donnée du document
   */
  public PointOneKeyboardBaseActionListener(JPanel panel, DocumentData documentData) {
    super(panel, documentData);
  }

  /**
   * Left empty because this tool has no click selector to wire.
   */
  @Override
  public void configuration(DocumentData documentData) {
  }

  /**
   * L'initialisation.
   */
  @Override
  public void init() {
    super.init();
    DocumentData documentData = getDocumentData();
    // With no document data, only the parent's init runs and no message is shown.
    if (documentData == null) {
      return;
    }
    printAction(TranslationGeneric.getInstance().translation("Cr\u00e9ation d'un point au clavier."));
    log(TranslationGeneric.getInstance().translation("Cr\u00e9ation d'un point au clavier."), "Normal");
  }

  @Override
  public void reboot(DocumentData documentData) {
  }

  /**
   * @param x l'abscisse relative au centre du répère
   * @param y l'ordonnée relative au centre du répère
   */
  public void setValue(double x, double y) {
    // No check is made on the values: any double, including NaN or infinity, is stored as given.
    this.x = x;
    this.y = y;
  }

  @Override
  public void start() {
    // A run in which setValue is never called places the point exactly on the repere centre.
    x = 0;
    y = 0;
    super.start();
  }

  @Override
  public void treat() {
    try {
      super.treat();
      // The centre is read at treat time, so the point follows the repere as it stands when the
      // point is made, not when the values were typed.
      Point2D center = getDocumentData().getDocument().getRepere().getCenter();
      // Example: with the centre at (10, 5), x = 3 and y = -2 give the point (13, 3).
      Point2D point2D = new Point2D(center.abscisse + x, center.ordonnee + y);
      addPoint(new Point2DDesign(point2D));
    } catch (NotPossibleException e) {
      // A NotPossibleException from the parent is wrapped in an unchecked exception, because this
      // treat declares none.
      throw new RuntimeException("Must never happens", e);
    } finally {
      // treatEnd always runs, even when the exception is thrown.
      super.treatEnd();
    }
  }
}
