/*
 * Toggles the phi flag on the DimensionValue attached to the popup menu, then recomputes its
 * parent straight dimension and repaints the affected area. init runs the inherited start step and
 * then, only when document data is present, logs a message and calls configuration, reboot and
 * treat in that order. configuration and reboot are empty here but can be overridden. treat
 * inverts the flag, updates the parent dimension and repaints its clipping area from before and
 * after the change. It calls neither the inherited treat nor treatEnd.
 */
package com.lorlatec.graphic.design.popup.action.dimension.value;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.data.DimensionValue;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JPanel;

public abstract class ValueSpecialDiameterPopupBaseActionListener
    extends
    PopupMenuActionListenerBase {
  /**
   * Create an action listener.
   * 
   * @param pList
   *            parent list
   * @param pDocumentData
   *            document data
   * @param pPopupMenu
   *            popup menu that run this action
   */
  public ValueSpecialDiameterPopupBaseActionListener(final JPanel pList,
      final DocumentData pDocumentData, final PopupObject pPopupMenu) {
    super(pList, pDocumentData, pPopupMenu);
  }

  /**
   * {@inheritDoc}.
   * 
   * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#configuration(com.lorlatec.graphic.design.data.DocumentData)
   */
  @Override
  public void configuration(final DocumentData pDocumentData) {
  }

  /**
   * {@inheritDoc}.
   * 
   * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#init()
   */
  @Override
  public void init() {
    super.init();
    final DocumentData vDocumentData = getDocumentData();

    // If document data is null, nothing is logged and the flag is not toggled.
    if (vDocumentData != null) {
      log(TranslationGeneric.getInstance().translation(
          "Insertion d'un caractère spécial."), "Normal");
      configuration(vDocumentData);
      reboot(vDocumentData);
      treat();
    }
  }

  /**
   * {@inheritDoc}.
   * 
   * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#reboot(com.lorlatec.graphic.design.data.DocumentData)
   */
  @Override
  public void reboot(final DocumentData pDocumentData) {
  }

  /**
   * {@inheritDoc}.
   * 
   * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#treat()
   */
  @Override
  public void treat() {
    DimensionValue vObj = null;
    boolean vOldValue = false;

    try {
      vObj = (DimensionValue) getPopupMenu().getObj();
      // The old flag is kept for the catch block. For example, true is set to false here and is
      // restored to true if updateValue throws ExceptionDimensionImpossible.
      vOldValue = vObj.isPhi();
      vObj.setPhi(!vOldValue);
      // The parent must be a DimensionStraight; otherwise an uncaught ClassCastException is thrown
      // while the flag is already inverted.
      final DimensionStraight vDimension = (DimensionStraight) vObj.getParent();
      // The clipping is captured before the update because the dimension may occupy a different
      // rectangle afterwards, and the old one must be redrawn too.
      final RectangleClipping2D vOldClipping = vDimension.getClipping();
      // The dimension's current Value is passed back unchanged, so the update keeps its value kind
      // and reflects only the toggled flag.
      final Value vValue = vDimension.getValue();

      vDimension.updateValue(data, vObj, vValue);
      final RectangleClipping2D vNewClipping = vDimension.getClipping();
      final VisualizationParameters vVisuParam = getDocumentData()
          .getVisuParam();
      // Both rectangles are repainted: the old one clears what the earlier state drew, and the new
      // one shows the updated dimension.
      repaint(vOldClipping, getClientDoc(), vVisuParam);
      repaint(vNewClipping, getClientDoc(), vVisuParam);
    }
    catch (ExceptionDimensionImpossible pException) {
      log(TranslationGeneric.getInstance().translation(
          "Il est impossible de modifier la cote."), "Error");
      // The flag returns to its earlier state after the failed update; on this path nothing is
      // repainted.
      vObj.setPhi(vOldValue);
    }
  }
}
