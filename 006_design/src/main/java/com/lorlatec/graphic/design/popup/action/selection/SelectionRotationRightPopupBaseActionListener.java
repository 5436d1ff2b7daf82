/*
 * Rotates the popup's selection by −π/2 around the centre of its exact bounds and puts the rotated
 * elements in the document in place of the originals. init logs the start, calls the empty
 * configuration and reboot hooks, then treat, only when document data is present. treat computes
 * the rotated list, merges the old and new clipping, and deletes and clears the originals. It then
 * marks the rotated list selected, adds it and registers it as the document's selection before it
 * repaints. Any exception is wrapped in a RuntimeException, and treatEnd always runs.
 */
package com.lorlatec.graphic.design.popup.action.selection;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import javax.swing.JPanel;

/**
 * Rotates and use of angle of 90° right.
 */
public abstract class SelectionRotationRightPopupBaseActionListener
        extends PopupMenuActionListenerBase {

    /**
     * Constructor.
     * @param clientDoc client document
     * @param documentData document data
     * @param popup popup object
     */
    public SelectionRotationRightPopupBaseActionListener(
            final JPanel clientDoc,
            final DocumentData documentData,
            final PopupObject popup) {
        super(clientDoc, documentData, popup);
    }

    /**
     * Hook called by init before reboot. It does nothing here, and a subclass may override it.
     */
    @Override
    public void configuration(final DocumentData documentData) {
    }

    @Override
    public void init() {
        super.init();
        final DocumentData documentData = this.getDocumentData();
        // Nothing happens when there is no document data.
        if (documentData != null) {
            this.log(TranslationGeneric.getInstance().translation("Rotation de 90° à droite."), "Normal");
            this.configuration(documentData);
            this.reboot(documentData);
            this.treat();
        }
    }

    @Override
    public void reboot(final DocumentData documentData) {
    }

    @Override
    public void treat() {
        try {
            super.treat();
            // Works only if the popup was opened on a selection list.
            final IsSelectedLineDesignList isSelectedLineList = (IsSelectedLineDesignList) this.getPopupMenu().getObj();
            final DocumentData documentData = this.getDocumentData();
            final Document document = documentData.getDocument();
            final JPanel clientDoc = documentData.getClientDoc();
            final VisualizationParameters visuParam = documentData.getVisuParam();
            final Point2D pt1;
            // Minus a quarter turn, −π/2 ≈ −1.5708 radians. It is the sign that separates this
            // listener from the left rotation, which uses +π/2.
            final double delta1 = -Math.PI / 2.0;
            final RectangleClipping2D rect1;
            final RectangleClipping2D clippingExactly;
            final IsSelectedLineDesignList isSelectedLineList2;
            final RectangleClipping2D clipping;
            // The definition rectangle of the document goes to rotSelected with the centre and the
            // angle.
            rect1 = visuParam.getDocumentDefinition().getRectangleDefinition();
            clippingExactly = isSelectedLineList.getClippingExactly();
            // The pivot is the middle of the exact clipping corners. With (0,0) and (4,2) it is
            // (2,1), so the rotated shape stays centred where it was.
            pt1 = Point2DMaker.makeMiddlePoint(
                    clippingExactly.getPointTopLeft(),
                    clippingExactly.getPointBottomRight());
            isSelectedLineList2 = isSelectedLineList.rotSelected(documentData, pt1, delta1, rect1);
            // This clipping is computed before the original list is deleted and cleared, so the
            // repaint covers both the vacated area and the new one.
            clipping = isSelectedLineList.getClipping().getUnion(isSelectedLineList2.getClipping());
            isSelectedLineList.delete(document, documentData);
            isSelectedLineList.clear();
            // Marking the new list selected and making it the document's selection keeps it active
            // for the next command.
            isSelectedLineList2.setSelected(IsInterfaceSelectedDesign.SELECTED);
            isSelectedLineList2.addElement(document, documentData);
            document.setSelectedList(isSelectedLineList2);
            repaint(clipping, clientDoc, visuParam);
            this.log(TranslationGeneric.getInstance().translation("La rotation de 90° à droite est un succés."), "Successful");
        } catch (final Exception e) {
            // never
            throw new RuntimeException("Must never happens", e);
        } finally {
            // The action is always closed, on success or on failure.
            super.treatEnd();
        }
    }
}
