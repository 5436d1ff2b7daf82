package com.lorlatec.graphic.design.popup.action.hatching;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

/**
 * <p>
 * TypeSuppPopupBaseActionListener. <br/>
 * It defines the action of the adaptative mode of the hatching element.
 * </p>
 *
 */
public abstract class TypeSuppPopupBaseActionListener extends PopupMenuActionListenerBase {

    /**
     * <p>
     * Constructs a new TypeSuppPopupBaseActionListener. <br/>
     * </p>
     *
     * @param entryPoint   the entry point of PopupBaseActionListener.
     * <br/>not null
     * @param documentData the document data of PopupBaseActionListener.
     * <br/>not null
     * @param popupMenu    the popup menu of PopupBaseActionListener.
     * <br/>not null
     */
    public TypeSuppPopupBaseActionListener(final JPanel entryPoint, final DocumentData documentData,
                                           final PopupObject popupMenu) {
        super(entryPoint, documentData, popupMenu);
    }

    /**
     * <p>
     * {@inheritDoc}. <br/>
     * </p>
     *
     * @param documentData {@inheritDoc}
     * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#configuration(DocumentData)
     */
    @Override
    public void configuration(final DocumentData documentData) {
    }

    /**
     * <p>
     * {@inheritDoc}. <br/>
     * </p>
     *
     * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#init()
     */
    @Override
    public void init() {
        super.init();
        final DocumentData documentData = getDocumentData();
        // When there is no document data, nothing runs: no log, no configuration and no treat().
        if (documentData != null) {
            log(TranslationGeneric.getInstance().translation("Hachure adaptative mode normal."), "Normal");
            // The steps run in the order configuration, reboot, treat, so the mode change happens
            // as soon as the popup action is initialised.
            configuration(documentData);
            reboot(documentData);
            treat();
        }
    }

    /**
     * <p>
     * {@inheritDoc}. <br/>
     * </p>
     *
     * @param documentData {@inheritDoc}
     * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#reboot(DocumentData)
     */
    @Override
    public void reboot(final DocumentData documentData) {
    }

    /**
     * <p>
     * {@inheritDoc} <br/>
     * The method {@code treat()} transform the adaptative hatching to adaptative.<br/>
     * </p>
     *
     * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#treat()
     */
    @Override
    public void treat() {
        // A ClassCastException occurs only if the popup object does not implement the selection
        // interface. An object that is not a hatching is left untouched.
        final IsInterfaceSelectedDesign isInterfaceLineDesign = (IsInterfaceSelectedDesign) getPopupMenu().getObj();
        if (isInterfaceLineDesign instanceof FillHatching2DDesign) {
            final FillHatching2DDesign fill = (FillHatching2DDesign) isInterfaceLineDesign;
            // This action sets the adapter value 2, where the normal mode sets 0. The value is set
            // directly, with no treat() or treatEnd() call around it.
            fill.setHatchingAdapter(2);
        }
    }
}
