/*
 * Mirrors the popup's selection across a horizontal line through the centre of its exact bounds
 * and swaps the mirrored elements in for the originals. init logs the start and runs the empty
 * configuration and reboot hooks, then treat, only when document data exists. treat builds the
 * axis as a dotted line design, asks the selection for its mirror image and records the union of
 * the old and new clipping. It then deletes and clears the originals, marks the mirror list
 * selected, adds it to the document and sets it as the selection before it repaints. The three
 * checked exceptions are each rethrown as a RuntimeException, and treatEnd runs in all cases.
 */
package com.lorlatec.graphic.design.popup.action.selection;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Dot;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

import javax.swing.JPanel;

/**
 * Sym horizontal.
 */
public abstract class SelectionSymHorPopupBaseActionListener
        extends PopupMenuActionListenerBase {

    /**
     * Constructor.
     * @param clientDoc client document
     * @param documentData document data
     * @param popup popup object
     */
    public SelectionSymHorPopupBaseActionListener(
            final JPanel clientDoc,
            final DocumentData documentData,
            final PopupObject popup) {
        super(clientDoc, documentData, popup);
    }

    /**
     * Hook called by init before reboot. It is empty, and a subclass of this abstract class may
     * override it.
     */
    @Override
    public void configuration(final DocumentData documentData) {
    }

    @Override
    public void init() {
        super.init();
        final DocumentData documentData = this.getDocumentData();
        // Without document data, no symmetry is performed.
        if (documentData != null) {
            this.log(TranslationGeneric.getInstance().translation("Symétrie horizontale."), "Normal");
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
            // The popup object must be a selection list, or this cast fails.
            final IsSelectedLineDesignList isSelectedLineList = (IsSelectedLineDesignList) this.getPopupMenu().getObj();
            final DocumentData documentData = this.getDocumentData();
            final VisualizationParameters visuParam = documentData.getVisuParam();
            final Point2D pt1;
            final Vector2D v1;
            final StraightLine2D straightLine1;
            final StraightLine2DDesign straightLineDesign1;
            final RectangleClipping2D rect1;
            final RectangleClipping2D clippingExactly;
            final RectangleClipping2D clipping;
            final IsSelectedLineDesignList isSelectedLineListSym;
            final Document document = documentData.getDocument();
            final JPanel clientDoc = documentData.getClientDoc();
            // The document definition rectangle is used both for the axis design and for the
            // symmetry call.
            rect1 = visuParam.getDocumentDefinition().getRectangleDefinition();
            clippingExactly = isSelectedLineList.getClippingExactly();
            // The axis passes through the middle of the exact clipping's corners. For (0,0) and
            // (4,2) that is (2,1), so the mirrored selection stays over the same place.
            pt1 = Point2DMaker.makeMiddlePoint(
                    clippingExactly.getPointTopLeft(),
                    clippingExactly.getPointBottomRight());
            // Direction (1,0) makes the axis horizontal. This is the only value that differs from
            // the vertical-symmetry listener, which uses (0,1), and it is non-zero, as a line
            // direction must be.
            v1 = new Vector2D(1.0, 0.0);
            straightLine1 = new StraightLine2D(pt1, v1);
            // The axis is wrapped as a design line with the dotted black mixed style and the
            // definition rectangle, because symetryStaightLine takes a StraightLine2DDesign rather
            // than a bare StraightLine2D.
            straightLineDesign1 = new StraightLine2DDesign(straightLine1, DefinitionLine_Dot.LINE_DOT_020_BLACK_MIXTE, rect1);
            isSelectedLineListSym = isSelectedLineList.symetryStaightLine(documentData, straightLineDesign1, rect1);
            // The union is taken before the original list is deleted and cleared, so a single
            // repaint covers both the old and the mirrored positions.
            clipping = isSelectedLineList.getClipping().getUnion(isSelectedLineListSym.getClipping());
            isSelectedLineList.delete(document, documentData);
            isSelectedLineList.clear();
            // The mirrored list becomes the selected list of the document, so the next commands
            // act on it.
            isSelectedLineListSym.setSelected(IsInterfaceSelectedDesign.SELECTED);
            isSelectedLineListSym.addElement(document, documentData);
            document.setSelectedList(isSelectedLineListSym);
            repaint(clipping, clientDoc, visuParam);
            this.log(TranslationGeneric.getInstance().translation("La symétrie horizontale est un succés."), "Successful");
        } catch (final NullVector2DException nullVector2DException) {
            // never
            throw new RuntimeException("Must never happens", nullVector2DException);
        } catch (final ElementBadDefinedtException elementBadDefinedtException) {
            // never
            throw new RuntimeException("Must never happens", elementBadDefinedtException);
        } catch (final NotPossibleException notPossibleException) {
            // never
            throw new RuntimeException("Must never happens", notPossibleException);
        } finally {
            // Closes the action after a success or after any wrapped exception.
            super.treatEnd();
        }
    }
}
