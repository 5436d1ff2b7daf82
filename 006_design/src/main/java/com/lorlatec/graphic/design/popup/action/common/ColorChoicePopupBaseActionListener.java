/*
 * Recolours one element picked from a popup menu with a colour supplied by the caller. start
 * clears the stored colour before the base start, setColorChoice stores a new one, and treatOK
 * applies it. treatOK clones the element, gives the clone the colour, deletes the original from
 * the document and adds the clone, swaps the selection, and repaints the screen areas of both. If
 * treatOK runs with no colour set since start, the clone receives null, the same value the
 * default-colour action passes. Elements that do not implement IsColorModify are left as they are.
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

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Color choice command implementation.
 * <br>
 */
public abstract class ColorChoicePopupBaseActionListener extends PopupMenuActionListenerBase {

    /**
     * Color choice.
     */
    private Color colorChoice = null;

    /**
     * Constructor.
     * @param aClientDoc : client document
     * @param aDocumentData : document data
     * @param aPopupMenu : popup menu
     */
    public ColorChoicePopupBaseActionListener(final JPanel aClientDoc, final DocumentData aDocumentData, final PopupObject aPopupMenu) {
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
        // This class does not override treat, so init runs the inherited treat; the recolouring
        // happens only when treatOK is called. A NotPossibleException from either call is rethrown
        // unchecked.
        try {
            super.init();
            final DocumentData theData = this.getDocumentData();
            if (theData != null) {
                this.log(TranslationGeneric.getInstance().translation("Modification de la couleur de l'objet."), "Normal");
                this.configuration(theData);
                this.reboot(theData);
                this.treat();
            }
        } catch (final NotPossibleException aNPException) {
            throw new RuntimeException("Must never happens", aNPException);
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
     * Set the color chosen.
     * @param aColorChoice : color chosen.
     */
    public void setColorChoice(final Color aColorChoice) {
        // Must be called after start and before treatOK, because start resets the value to null.
        this.colorChoice = aColorChoice;
    }

    /**
     * Start.
     */
    @Override
    public void start() {
        // Cleared before the base start so that a colour chosen during an earlier use does not
        // carry over into this one.
        this.colorChoice = null;
        super.start();
    }

    /**
     * Change color, define by the user, action.
     */
    public void treatOK() {
        try {
            final IsInterfaceSelectedDesign theElementCopy
              = (IsInterfaceSelectedDesign) this.getPopupMenu().getObj();
            // Elements that cannot be recoloured skip the whole block, including treat and
            // treatEnd, and no message is logged for them.
            if (theElementCopy instanceof IsColorModify) {
                super.treat();
                final Document theDoc = this.data.getDocument();
                final JPanel theClientDoc = this.getClientDoc();
                final VisualizationParameters theVisu = this.data.getVisuParam();
                final IsInterfaceSelectedDesign theElementToDelete = theElementCopy;
                // The colour goes on a clone, and the element in the document is swapped by delete
                // followed by addElement rather than being changed in place.
                final IsInterfaceSelectedDesign theNewElement
                  = (IsInterfaceSelectedDesign) theElementToDelete.clone();
                ((IsColorModify) theNewElement).setColor(this.colorChoice);
                theElementToDelete.delete(theDoc, this.data);
                theNewElement.addElement(theDoc, this.data);
                final RectangleClipping2D theClippingExcept
                  = theElementToDelete.getClipping();
                // Both clippings are kept because two screen areas need redrawing: the old one
                // without the original and the new one with the clone.
                final RectangleClipping2D theClippingAdd
                  = theNewElement.getClipping();
                // getRectangleInPoints maps each document clipping to a rectangle on the client
                // panel, which is what repaint expects.
                final Rectangle theZoneExcept
                  = theVisu.getRectangleInPoints(theClippingExcept);
                final Rectangle theZoneAdd
                  = theVisu.getRectangleInPoints(theClippingAdd);
                // Each rectangle is widened with a border of 6 by addBorderClipping before being
                // repainted.
                final Rectangle theRectClippingExcept
                  = this.addBorderClipping(theZoneExcept, 6);
                final Rectangle theRectClippingAdd
                  = this.addBorderClipping(theZoneAdd, 6);
                // The selection is swapped after the document change so that the selection holds
                // the clone that is now in the document.
                this.removeSelected(theElementCopy);
                this.addSelected(theNewElement);
                theClientDoc.repaint(theRectClippingExcept);
                theClientDoc.repaint(theRectClippingAdd);
                // treatEnd sits inside the branch, not in a finally, so it is reached only when
                // every step above completes.
                super.treatEnd();
            }
        } catch (final NotPossibleException aNPException) {
            // NotPossibleException from the calls above is rethrown unchecked, because treatOK
            // declares no checked exception.
            throw new RuntimeException("Must never happens", aNPException);
        }
    }

}
