package com.lorlatec.graphic.design.popup.action.group;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.GroupElement2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * <p>
 * DegrouperPopupBaseActionListener. <br/>
 * It defines the action of the ungrouper popup.
 * </p>
 *
 */
public abstract class DegrouperPopupBaseActionListener extends PopupMenuActionListenerBase {

    /**
     * <p>
     * Constructs a new DegrouperPopupBaseActionListener. <br/>
     * </p>
     *
     * @param entryPoint   the entry point of PopupBaseActionListener.
     * <br/>not null
     * @param documentData the document data of PopupBaseActionListener.
     * <br/>not null
     * @param popupMenu    the popup menu of PopupBaseActionListener.
     * <br/>not null
     */
    public DegrouperPopupBaseActionListener(final JPanel entryPoint, final DocumentData documentData,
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
            log(TranslationGeneric.getInstance().translation("Dégrouper."), "Normal");
            // The steps run in the order configuration, reboot, treat, so the ungrouping happens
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
     * {@inheritDoc}. <br/>
     * The method {@code treat()} ungroup the object of the tree of selection.<br/>
     * </p>
     *
     * @throws RuntimeException if the ungrouping is not possible.
     * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#treat()
     */
    @Override
    public void treat() {
        try {
            super.treat();
            // The popup object must be a GroupElement2DDesign. Any other type fails here with a
            // ClassCastException, and the finally block still calls treatEnd().
            final GroupElement2DDesign groupElement2D = (GroupElement2DDesign) getPopupMenu().getObj();
            final DocumentData documentData = getDocumentData();
            final JPanel entryPoint = getClientDoc();
            final VisualizationParameters visuParam = documentData.getVisuParam();
            final Document document = documentData.getDocument();
            final IsSelectedLineDesignList<IsInterfaceSelectedDesign> isSelectedLineList = new IsSelectedLineDesignList<IsInterfaceSelectedDesign>();
            // Each member is added back to the document on its own before the group is deleted,
            // and is collected so it can become the new selection.
            for (final IsInterfaceSelectedDesign isInterfaceLineDesign : groupElement2D) {
                isInterfaceLineDesign.addElement(document, documentData);
                isSelectedLineList.add(isInterfaceLineDesign);
            }
            groupElement2D.delete(document, documentData);
            // The ungrouped members replace the previous document selection.
            isSelectedLineList.setSelected(IsInterfaceSelectedDesign.SELECTED);
            document.setSelectedList(isSelectedLineList);
            // An empty group gives an empty list. The repaint is then skipped, but the selection
            // is still replaced and success is still logged.
            if (isSelectedLineList.size() > 0) {
                // Repaints the members' combined clipping, converted to screen points and widened
                // by a border of 6.
                entryPoint.repaint(addBorderClipping(visuParam.getRectangleInPoints(isSelectedLineList.getClipping()), 6));
            }
            log(TranslationGeneric.getInstance().translation("La fonction dégrouper est un succés."), "Successful");
        } catch (final NotPossibleException e) {
            // A NotPossibleException from any step is rethrown unchecked, keeping its cause.
            throw new RuntimeException("Must never happens", e);
        } finally {
            // treatEnd() sits in finally, so it closes the action even when treat fails.
            super.treatEnd();
        }
    }
}
