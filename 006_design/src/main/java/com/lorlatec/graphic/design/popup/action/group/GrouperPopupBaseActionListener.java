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
 * GrouperPopupBaseActionListener. <br/>
 * It defines the action of the grouper popup.
 * </p>
 *
 */
public abstract class GrouperPopupBaseActionListener extends PopupMenuActionListenerBase {

    /**
     * <p>
     * Constructs a new GrouperPopupBaseActionListener. <br/>
     * </p>
     *
     * @param entryPoint   the entry point of PopupBaseActionListener.
     * <br/>not null
     * @param documentData the document data of PopupBaseActionListener.
     * <br/>not null
     * @param popupMenu    the popup menu of PopupBaseActionListener.
     * <br/>not null
     */
    public GrouperPopupBaseActionListener(final JPanel entryPoint, final DocumentData documentData,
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
            log(TranslationGeneric.getInstance().translation("Grouper."), "Normal");
            // The steps run in the order configuration, reboot, treat, so the grouping happens as
            // soon as the popup action is initialised.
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
     * {@inheritDoc}<br/>
     * The method {@code treat()} group the object of the tree of selection.<br/>
     * </p>
     *
     * @throws RuntimeException if the grouping is not possible.
     * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#treat()
     */
    @Override
    public void treat() {
        try {
            super.treat();
            // The popup object must be the current selection list. Its members are read from it
            // and the list is then deselected.
            final IsSelectedLineDesignList<IsInterfaceSelectedDesign> isSelectedLineList = (IsSelectedLineDesignList<IsInterfaceSelectedDesign>) getPopupMenu().getObj();
            final DocumentData documentData = getDocumentData();
            final JPanel entryPoint = getClientDoc();
            final VisualizationParameters visuParam = documentData.getVisuParam();
            final Document document = documentData.getDocument();
            final IsSelectedLineDesignList<IsInterfaceSelectedDesign> isInterfaceLineDesignList = new IsSelectedLineDesignList<IsInterfaceSelectedDesign>();
            final GroupElement2DDesign groupElement2D = new GroupElement2DDesign(documentData);
            // Grouping needs at least two elements. With zero or one, the document and selection
            // are left unchanged, yet success is still logged.
            if (isSelectedLineList.size() > 1) {
                for (final IsInterfaceSelectedDesign isLine : isSelectedLineList) {
                    // Each element is removed from the document before it joins the group, so it
                    // never stays both standalone and inside the group.
                    isLine.delete(document, documentData);
                    groupElement2D.add(documentData, isLine);
                }
                isInterfaceLineDesignList.add(groupElement2D);
                // The group is added to the document only once it holds every member.
                groupElement2D.addElement(document, documentData);
                // The old selection list gets state 0 and the new list, holding only the group,
                // gets state 1. The new list then replaces the document selection.
                isSelectedLineList.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
                isInterfaceLineDesignList.setSelected(IsInterfaceSelectedDesign.SELECTED);
                document.setSelectedList(isInterfaceLineDesignList);
                // The repaint covers the group's clipping in screen points, widened by a border of
                // 6.
                entryPoint.repaint(addBorderClipping(visuParam.getRectangleInPoints(groupElement2D.getClipping()), 6));
            }
            log(TranslationGeneric.getInstance().translation("La fonction grouper est un succés."), "Successful");
        } catch (final NotPossibleException e) {
            // A NotPossibleException is rethrown unchecked with its cause. treatEnd() still runs
            // in finally.
            throw new RuntimeException("Must never happens", e);
        } finally {
            super.treatEnd();
        }
    }
}
