/*
 * Shows, as a tooltip on the drawing panel, information about the line under the mouse. On each
 * move, moveTreat clears the previous highlight, looks up the line under the pointer and
 * highlights it if the point selector accepts it. It then calls treat, which sets the tooltip to
 * that line's information or to a "no object selected" text. start sets that default text, and
 * finish removes the tooltip and any remaining highlight.
 */
package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.action.clicked.ActionMovedIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.point.Point2D;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The goal of this class is to offer action when user whant to have the texts or line
 * characteristic in screen<hr/>
 *
 */
public abstract class InformationBaseActionListener extends ActionListenerBase {

    /**
     * Line currently highlighted for this action, or null. When it is not null, its in-action
     * selection flag is set, which finish and moveTreat rely on to undo the highlight.
     */
    private IsAbstractLineDesign isLineSelected = null;

    /**
     * Tracks the pointer position on mouse moves; configuration binds it and reboot registers it
     * with the document data.
     */
    private final ActionMovedIsPoint isPoint = new ActionMovedIsPoint();

    /**
     * Constructor<hr/>
     *
     * @param mainFrame Main frame of application
     * @param clientDoc The drawing area visible by user
     * @param documentData data of document
     */
    public InformationBaseActionListener(JFrame mainFrame, JPanel clientDoc, DocumentData documentData) {
        super(clientDoc, documentData);
    }

    /** {@inheritDoc} */
    @Override
    public void configuration(final DocumentData documentData) {
        isPoint.setActionListener(this);
    }

    /** {@inheritDoc} */
    @Override
    public void finish() {
        // In Swing, a null tooltip text turns the panel's tooltip off.
        getClientDoc().setToolTipText(null);
        if (isLineSelected != null) {
            isLineSelected.setSelectedInAction(false);
            // Repaints the line's clipping so the cleared highlight disappears from the screen.
            repaint(isLineSelected.getClipping(), getClientDoc(), getDocumentData().getVisuParam());
            isLineSelected = null;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void init() {
        super.init();
        final DocumentData documentData = getDocumentData();
        if (documentData != null) {
            printAction(TranslationGeneric.getInstance().translation("Information sur un élément."));
            log(TranslationGeneric.getInstance().translation("Information sur un élément."), "Normal");
            configuration(documentData);
            reboot(documentData);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void moveTreat() {
        final JPanel clientDoc = getClientDoc();
        final DocumentData documentData = getDocumentData();
        final Document document = documentData.getDocument();
        final VisualizationParameters visuParam = documentData.getVisuParam();
        // Unhighlights the previous line first, so at most one line is highlighted at a time.
        if (isLineSelected != null) {
            isLineSelected.setSelectedInAction(false);
            repaint(isLineSelected.getClipping(), clientDoc, visuParam);
            isLineSelected = null;
        }
        final Point2D point = isPoint.getPoint();
        final Point2DDesign design = new Point2DDesign(point);
        // The lookup can return a line that elementIsValid still rejects for this point. In that
        // case it is set back to null below.
        isLineSelected = document.selectIsLine(design);
        final boolean isValid = isPoint.elementIsValid(isLineSelected, design);
        if (isValid) {
            isLineSelected.setSelectedInAction(true);
            repaint(isLineSelected.getClipping(), clientDoc, visuParam);
        } else {
            // Keeps the field null for rejected lines, so finish and the next move never try to
            // unhighlight a line that was never highlighted.
            isLineSelected = null;
        }
        // treat does its own lookup at the same point to choose the tooltip text rather than
        // reusing the field.
        treat();
    }

    /** {@inheritDoc} */
    @Override
    public void reboot(final DocumentData documentData) {
        documentData.initializeAction(isPoint);
    }

    /** {@inheritDoc} */
    @Override
    public void start() {
        super.start();
        getClientDoc().setToolTipText(TranslationGeneric.getInstance().translation("Pas d'objet selectionné"));
    }

    /** {@inheritDoc} */
    @Override
    public void treat() {
        final JPanel clientDoc = getClientDoc();
        final DocumentData documentData = getDocumentData();
        final Document document = documentData.getDocument();
        final Point2D point = isPoint.getPoint();
        final Point2DDesign design = new Point2DDesign(point);
        final IsAbstractLineDesign lineSelected = document.selectIsLine(design);
        final boolean isValid = isPoint.elementIsValid(lineSelected, design);
        if (isValid) {
            // The tooltip text is built by the line itself from the document data.
            clientDoc.setToolTipText(lineSelected.getInformation(documentData));
        } else {
            // With no valid line under the pointer, the default text from start is shown again.
            clientDoc.setToolTipText(TranslationGeneric.getInstance().translation("Pas d'objet selectionné"));
        }
    }

}
