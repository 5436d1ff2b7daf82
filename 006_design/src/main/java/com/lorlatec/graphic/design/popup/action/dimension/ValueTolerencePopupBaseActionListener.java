/*
 * Replaces the straight dimension attached to the popup menu with a new DimensionStraight derived
 * from it using Value.TOLERENCE. init calls the inherited start step and then, only if document
 * data exists, logs a message and runs configuration, reboot and treat in that order.
 * configuration and reboot are empty overridable hooks here. treat runs between the inherited
 * treat and treatEnd; an ExceptionDimensionImpossible produces an error log entry in place of the
 * replacement.
 */
package com.lorlatec.graphic.design.popup.action.dimension;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

public abstract class ValueTolerencePopupBaseActionListener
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
  public ValueTolerencePopupBaseActionListener(final JPanel pList,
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

    // When document data is null, the message, hooks and treat are all skipped.
    if (vDocumentData != null) {
      log(TranslationGeneric.getInstance().translation(
          "Alignement au centre."), "Normal");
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
    try {
      super.treat();

      // Only a DimensionStraight is accepted here; any other popup object causes an uncaught
      // ClassCastException, after which the finally block still calls treatEnd.
      final DimensionStraight vOldDimension = (DimensionStraight) getPopupMenu()
          .getObj();
      final DocumentData vDocumentData = getDocumentData();
      final DimensionStraight vNewDimension = new DimensionStraight(
          vDocumentData, vOldDimension, Value.TOLERENCE);

      // The selection swap comes before the old dimension is removed and the new one added. A
      // failure in the constructor prevents all three steps.
      permutInSelectedList(vOldDimension, vNewDimension);
      removeElement(vOldDimension);
      addElement(vNewDimension);
    }
    catch (ExceptionDimensionImpossible pException) {
      log(TranslationGeneric.getInstance().translation(
          "Impossible de modifier le type de cote."), "Error");
    }
    catch (NotPossibleException pException) {
      // The checked exception becomes unchecked and propagates to the caller once treatEnd has run
      // in the finally block.
      throw new RuntimeException("Must never happens", pException);
    }
    finally {
      super.treatEnd();
    }
  }
}
