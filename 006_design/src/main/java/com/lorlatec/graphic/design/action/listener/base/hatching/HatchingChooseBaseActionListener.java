/*
 * Swing listener that reacts to a hatching combo box: it stores the chosen pattern as the
 * document's current hatching and redraws every selected hatching element with that pattern.
 * Control runs from actionPerformed, which keeps the event, through start and init to treat, so
 * the event field must be set before treat runs. Inside treat, each selected hatching is rebuilt
 * on its own surface and inside point and swapped into both the document and a fresh selection
 * list. The changed area is then repainted.
 */
package com.lorlatec.graphic.design.action.listener.base.hatching;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListHatching;
import com.lorlatec.graphic.design.data.NewHatching;
import com.lorlatec.graphic.design.definition.hatchings.Hatching;
import com.lorlatec.graphic.design.definition.hatchings.Hatching2DDesign;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Surface2D;
import com.library.graphic.towdim.exception.NotPossibleException;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Action du choix d'une hachure.
 */
public abstract class HatchingChooseBaseActionListener extends ActionListenerBase {
  
  /**
   * Source event de l'action.
   */
  private ActionEvent actionEvent = null;


  /**
   * Constructeur.
   */
  public HatchingChooseBaseActionListener(final JPanel clientDoc, final DocumentData documentData) {
    super(clientDoc, documentData);
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(final ActionEvent e) {
    // treat reads the source combo box from this field, so it must be stored before start.
    actionEvent = e;
    
    start();
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public void configuration(final DocumentData newDocumentData) {
    // Rien.
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public void init() {
    // Without document data only the log line is skipped, and treat still runs its begin/end
    // bracket.
    if (getDocumentData() != null) {
      log(TranslationGeneric.getInstance().translation("Choix d'une hachure."), "Normal");
    }
    
    treat();
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public void reboot(final DocumentData documentData) {
    // Rien.
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public void start() {
    init();
  }
  
  
  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("unchecked")
  @Override
  public void treat() {
    try {
      super.treat();
      Hatching hatching = Hatching.HATCHING_CLASSIC_45;
      // The cast assumes this listener is only registered on a JComboBox.
      JComboBox comboBoxSource = (JComboBox) actionEvent.getSource();
      DocumentData documentData = getDocumentData();
      if (documentData != null) {
        NewHatching newHatching = documentData.getNewHatching();
        // JComboBox returns -1 when nothing is selected, and then nothing changes.
        int itemChoice = comboBoxSource.getSelectedIndex();
        ListHatching listHatching = newHatching.getListHatching();
        if (itemChoice != -1) {
          // The combo index is used as a position in the name list, so the combo items must be in
          // the same order as that list.
          String choiceId = (String) listHatching.getHatchingNameList().get(itemChoice);
          hatching = listHatching.getHatching(choiceId);
          documentData.setCurrentHatching(hatching);
          
          // Modifie les hachures deja existantes si une selection est presente.
          Document document = documentData.getDocument();
          VisualizationParameters visuParam = documentData.getVisuParam();
          IsSelectedLineDesignList listSelected = document.getSelectedList();
          // The copy starts with every selected element, so non-hatching elements stay selected
          // unchanged.
          IsSelectedLineDesignList listSelectedNew = new IsSelectedLineDesignList();
          if (listSelected.size() > 0) {
            for (Iterator iterator = listSelected.iterator(); iterator.hasNext();) {
              IsInterfaceSelectedDesign element = (IsInterfaceSelectedDesign) iterator.next();
              listSelectedNew.add(element);
            }
            
            // The document now holds the copy, while the loop below walks the original list so
            // that removing and adding items in the copy does not disturb the iteration.
            document.setSelectedList(listSelectedNew);
            
            for (Iterator iterator = listSelected.iterator(); iterator.hasNext();) {
              IsInterfaceSelectedDesign element = (IsInterfaceSelectedDesign) iterator.next();
              if (element instanceof Hatching2DDesign) {
                Hatching2DDesign hatchingDesign = (Hatching2DDesign) element;
                // Recuperation de la surface de la hachure.
                Surface2D surface = hatchingDesign.getSurface();
                // Recuperation d'un point appartenant a la zone fermee.
                Point2D pointInside = hatchingDesign.getPointInside();
  
                // Creation d'une hachure sur la surface recuperee.
                Hatching2DDesign hatchingDesignNew = new Hatching2DDesign(hatching, surface);
                // Copying the inside point keeps the new hatching tied to the same closed zone as
                // the old one.
                hatchingDesignNew.setPointInside(pointInside);
                // Calcul des traits de la hachure.
                hatchingDesignNew.calculateHatching();
                
                // Delete de l'element.
                listSelectedNew.remove(hatchingDesign);
                // Ajout du nouvel element.
                listSelectedNew.add(hatchingDesignNew);
                // Delete element hachure precedente.
                document.deleteElement(hatchingDesign);
                // Ajout nouvelle hachure.
                document.addElement(hatchingDesignNew);
              }
            }
            
            // Marks every element in the new list as selected, including the replacement
            // hatchings.
            listSelectedNew.setSelected(true);
            // Repaint.
            Rectangle clipping = visuParam.getRectangleInPoints(listSelectedNew.getClipping());
            getClientDoc().repaint(clipping);
          }
        }
      }
    }
    catch (NotPossibleException e) {
      // A NotPossibleException raised while rebuilding is wrapped in an unchecked exception, so
      // callers need not declare it.
      throw new RuntimeException("Must never happens", e);
    }
    finally {
      // Runs on every path, including the null-data and exception cases, so the bracket opened by
      // super.treat is always closed.
      super.treatEnd();
    }
  }
}
