/*
 * Restores the default colour of one element picked from a popup menu. When document data exists,
 * init logs the action and calls configuration and reboot, both empty here, then treat. treat
 * clones the element, sets the clone's colour to null, replaces the original with the clone in the
 * document and in the selection, and repaints the widened screen areas of both elements. Only
 * elements implementing IsColorModify are handled; any other element leaves the document
 * unchanged, and neither the base treat nor treatEnd is called for it.
 */
package com.lorlatec.graphic.design.popup.action.common;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsColorModify;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Change color default.
 * <br>
 */
public abstract class ColorDefaultPopupBaseActionListener extends PopupMenuActionListenerBase {

    /**
     * Constructor.
     * @param aClientDoc : client document
     * @param aDocumentData : document data
     * @param aPopupMenu : popup menu
     */
    public ColorDefaultPopupBaseActionListener(final JPanel aClientDoc, final DocumentData aDocumentData, final PopupObject aPopupMenu) {
        super(aClientDoc, aDocumentData, aPopupMenu);
    }

    /**
     * Configuration.
     * @param aData : document data
     */
    @Override
    public void configuration(final DocumentData aData) {
    }

    /**
     * Init.
     */
    @Override
    public void init() {
        // With no document data, init stops after super.init and no message is logged.
        super.init();
        final DocumentData theData = this.getDocumentData();
        if (theData != null) {
            this.log(TranslationGeneric.getInstance().translation("Restauration de la couleur par défaut."), "Normal");
            this.configuration(theData);
            this.reboot(theData);
            this.treat();
        }
    }

    /**
     * Reboot.
     * @param aData : document data
     */
    @Override
    public void reboot(final DocumentData aData) {
    }

    /**
     * Restore the default color action.
     */
    @Override
    public void treat() {
        try {
            final IsInterfaceSelectedDesign theElementCopy
              = (IsInterfaceSelectedDesign) this.getPopupMenu().getObj();
            // The type check comes before super.treat, so an element that cannot be recoloured
            // does not start a treat and needs no treatEnd.
            if (theElementCopy instanceof IsColorModify) {
                super.treat();
                final Document theDoc = this.data.getDocument();
                final JPanel theClientDoc = this.getClientDoc();
                final VisualizationParameters theVisu = this.data.getVisuParam();
                final IsInterfaceSelectedDesign theElementToDelete = theElementCopy;
                final IsInterfaceSelectedDesign theNewElement
                  = (IsInterfaceSelectedDesign) theElementToDelete.clone();
                ((IsColorModify) theNewElement).setColor(null);
                // The original is deleted before the clone is added, so the document never holds
                // both at once.
                theElementToDelete.delete(theDoc, this.data);
                theNewElement.addElement(theDoc, this.data);
                final RectangleClipping2D theClippingExcept
                  = theElementToDelete.getClipping();
                final RectangleClipping2D theClippingAdd
                  = theNewElement.getClipping();
                // Old and new clippings are each converted to panel rectangles, so the area the
                // original covered is redrawn as well as the area the clone covers.
                final Rectangle theZoneExcept
                  = theVisu.getRectangleInPoints(theClippingExcept);
                final Rectangle theZoneAdd
                  = theVisu.getRectangleInPoints(theClippingAdd);
                final Rectangle theRectClippingExcept
                  = this.addBorderClipping(theZoneExcept, 6);
                // Both rectangles get the same border of 6 from addBorderClipping before
                // repainting.
                final Rectangle theRectClippingAdd
                  = this.addBorderClipping(theZoneAdd, 6);
                // The selection follows the document: the deleted original leaves it and the clone
                // joins it.
                this.removeSelected(theElementCopy);
                this.addSelected(theNewElement);
                theClientDoc.repaint(theRectClippingExcept);
                theClientDoc.repaint(theRectClippingAdd);
                // Reached only inside the branch after every step succeeds; an exception above
                // skips treatEnd.
                super.treatEnd();
            }
        } catch (final NotPossibleException aNPException) {
            // A NotPossibleException is wrapped in a RuntimeException because treat here has no
            // throws clause.
            throw new RuntimeException("Must never happens", aNPException);
        }
    }

}
