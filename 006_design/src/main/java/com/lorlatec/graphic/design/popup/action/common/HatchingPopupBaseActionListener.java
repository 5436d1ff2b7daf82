package com.lorlatec.graphic.design.popup.action.common;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.definition.hatchings.Fill2DDesign;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * Hatching command implementation.
 * <br>
 */
public abstract class HatchingPopupBaseActionListener extends PopupMenuActionListenerBase implements Cloneable {

    /**
     * The hatching.
     */
    private Fill hatching = null;

    /**
     * Constructor.
     * @param aClientDoc : client document
     * @param aDocumentData : document data
     * @param aPopupMenu : popup menu
     */
    public HatchingPopupBaseActionListener(final JPanel aClientDoc, final DocumentData aDocumentData, final PopupObject aPopupMenu) {
        super(aClientDoc, aDocumentData, aPopupMenu);
    }

    /**
     * Clone object.
     * @return clone : clone object
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The class declares Cloneable so that the inherited field-by-field copy is permitted.
        HatchingPopupBaseActionListener theClone = (HatchingPopupBaseActionListener) super.clone();
        // The clone shares this listener's Fill instance, not a copy of it.
        theClone.hatching = this.hatching;
        return theClone;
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
        super.init();
        final DocumentData theData = this.getDocumentData();
        if (theData != null) {
            this.log(TranslationGeneric.getInstance().translation("Modification du type de hachure."), "Normal");
            this.configuration(theData);
            this.reboot(theData);
            // Treat runs as soon as init finds document data.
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
     * Set the value.
     * @param anValue : value
     */
    public void setHatching(final Fill anValue) {
        // Stored as given, with null accepted; clone shares this same instance.
        this.hatching = anValue;
    }

    /**
     * Hatching type of the hatching surface.
     */
    @Override
    public void treat() {
        try {
            super.treat();
            final FillHatching2DDesign theHachuring
              = (FillHatching2DDesign) this.getPopupMenu().getObj();
            // The new hatching keeps the surface and the inside point; only the fill changes.
            final Fill2DDesign theNew = this.hatching.getNewObject2D(this.getDocumentData(),
              theHachuring.getPointInside(), theHachuring.getSurface());
            this.removeElement(theHachuring);
            this.removeSelected(theHachuring);
            this.addElement(theNew);
            this.addSelected(theNew);
        } catch (final NotPossibleException aNPException) {
            throw new RuntimeException("Must never happens", aNPException);
        } finally {
            // In finally, so treatEnd always pairs with super.treat, even when the exception is
            // rethrown.
            super.treatEnd();
        }
    }

}
