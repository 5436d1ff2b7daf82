package com.lorlatec.graphic.design.popup.action.hatching;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * <p>
 * TypeNormalPopupBaseActionListener. <br/>
 * It defines the action of the normal mode of the hatching element.
 * </p>
 *
 */
public abstract class TypeNormalPopupBaseActionListener extends PopupMenuActionListenerBase {

    /**
     * <p>
     * Constructs a new TypeNormalPopupBaseActionListener. <br/>
     * </p>
     *
     * @param entryPoint   the entry point of PopupBaseActionListener.
     * <br/>not null
     * @param documentData the document data of PopupBaseActionListener.
     * <br/>not null
     * @param popupMenu    the popup menu of PopupBaseActionListener.
     * <br/>not null
     */
    public TypeNormalPopupBaseActionListener(final JPanel entryPoint, final DocumentData documentData,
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
     * {@inheritDoc}.<br/>
     * The method {@code treat()} transform the adaptative hatching to normal.<br/>
     * </p>
     *
     * @throws RuntimeException if the treatment is not possible.
     * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#treat()
     */
    @Override
    public void treat() {
        try {
            // Any element implementing the selection interface passes this cast. An element that
            // is not a hatching is ignored below.
            final IsInterfaceSelectedDesign isInterfaceLineDesign = (IsInterfaceSelectedDesign) getPopupMenu()
                    .getObj();
            if (isInterfaceLineDesign instanceof FillHatching2DDesign) {
                // super.treat() and super.treatEnd() bracket the change only for a
                // FillHatching2DDesign. Other elements trigger neither call.
                super.treat();
                final FillHatching2DDesign fill = (FillHatching2DDesign) isInterfaceLineDesign;
                // This action sets the adapter value 0. The adaptive mode action sets 2.
                fill.setHatchingAdapter(0);
                super.treatEnd();
            }
        } catch (final NotPossibleException e) {
            // A NotPossibleException is rethrown unchecked with its cause.
            throw new RuntimeException("Must never happens", e);
        }
    }
}
