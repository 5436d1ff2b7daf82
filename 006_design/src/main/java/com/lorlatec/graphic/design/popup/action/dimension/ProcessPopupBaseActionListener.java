package com.lorlatec.graphic.design.popup.action.dimension;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.process.DimensionNoSolutionException;
import com.lorlatec.graphic.design.dimension.process.DimensionProcess;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * Popup action that recomputes all dimensions of the document around the dimension the popup was
 * opened on, then swaps the old set for the recomputed one.
 */
public abstract class ProcessPopupBaseActionListener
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
  public ProcessPopupBaseActionListener(final JPanel pList,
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

    // Without document data nothing is logged or treated. Otherwise configuration, reboot and
    // treat run in that order.
    if (vDocumentData != null) {
      log(
          TranslationGeneric.getInstance().translation("Calcul de la cote."),
          "Normal");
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

      final DimensionStraight vDimensionStraight = (DimensionStraight) getPopupMenu()
          .getObj();
      // Cleared before the process runs, so the recomputation sees this dimension as not manual.
      vDimensionStraight.setManual(false);
      // The process replaces the document's dimensions by the recomputed ones.
      final DimensionProcess vProcess = new DimensionProcess();
      vProcess.treat(getDocumentData());
    }
    catch (DimensionNoSolutionException pException) {
      log(TranslationGeneric.getInstance().translation(
          "Il est impossible de modifier la cote."), "Error");
    }
    catch (NotPossibleException pException) {
      // A NotPossibleException here is treated as a programming error and rethrown unchecked.
      throw new RuntimeException("Must never happens", pException);
    }
    finally {
      // Runs on every exit, including the rethrow, to pair with the super.treat call.
      super.treatEnd();
    }
  }
}
