package com.dao.design.graphic.app.main.changelistener;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.RectangleClipping2D;

import java.awt.Rectangle;
import java.util.Iterator;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listener de modification de transparence.<br>
 *           <br>
 */
public class ColorSliderChangeListener implements ChangeListener {

  /**
   * Panel du dessin.
   */
  ClientDocumentPanel clientDoc = null;
  /**
   * Données du dessin.
   */
  DocumentData data = null;

  /**
   * Constructeur avec dépendance.
   * 
   * @param argDocumentData données du dessin.
   * @param argClientDocumentPanel Panel du dessin.
   */
  public ColorSliderChangeListener(
      DocumentData argDocumentData,
      ClientDocumentPanel argClientDocumentPanel) {
    this.data = argDocumentData;
    this.clientDoc = argClientDocumentPanel;
  }

  /**
   * Action de transparence, on modifie la transparence des éléments designs qui le supporte. On limite le traitement
   * graphique au plus petit rectangle contenant les objest designs selectionné.
   */
  @Override
  public void stateChanged(final ChangeEvent argChangeEvent) {
    // On traite la liste des éléments selectionnés ...
    IsSelectedLineDesignList lSelectedDesignList = new IsSelectedLineDesignList();
    // On récupère la valeur de la transparence .
    double lfValue = (double) ((JSlider) argChangeEvent.getSource()).getValue() / 10.0;
    // The transparency is the integer slider position divided by 10.0, for example 7 gives 0.7.
    // The cast keeps the division in floating point.
    Array2DDesign lIsArray = null;
    // Only the selected elements are visited. Unselected elements keep their transparency.
    Iterator<IsInterfaceSelectedDesign> iterator01 = data.getDocument().getSelectedList().iterator();
    while (iterator01.hasNext()) {
      // On récupère l'élément courant.
      IsInterfaceSelectedDesign lDesignSel = iterator01.next();
      // On modifie la transparence si c'est un tableau de points.
      if (lDesignSel instanceof Array2DDesign) {
        // /!\ Cast : necessite class Array2DDesign ...
        lIsArray = ((Array2DDesign) lDesignSel);
        // On modifie la transparence.
        lIsArray.setTransparency(data, lfValue);
        // Only Array2DDesign elements are collected. The repaint area therefore covers just the
        // elements whose transparency changed.
        lSelectedDesignList.add(lDesignSel);
      }
    }
    // On prend le plus petit rectangle qui contient les objets selectionnés.
    if (lSelectedDesignList.size() > 0) {
      // This is the smallest rectangle that contains every collected element.
      RectangleClipping2D lRectangleClipping =
          lSelectedDesignList.getClipping();
      VisualizationParameters lVisuParam = data.getVisuParam();
      // The clipping is converted to a screen rectangle in points, because repaint expects panel
      // coordinates.
      Rectangle r = lVisuParam.getRectangleInPoints(lRectangleClipping);
      // Only this area is redrawn instead of the whole panel, which keeps slider dragging cheap.
      clientDoc.repaint(r);
    }
  }

}
