package com.lorlatec.graphic.design.action.clicked;

import com.lorlatec.graphic.design.action.ActionClicked;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractGraphicDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * This class allows to select an IsLine object.
 * 
 */
public class ActionClickedSelectIsLineForDeleteMagic extends ActionClicked {

    /**
     * The element highlighted as the part to remove by the magic deletion.
     */
    private IsAbstractLineDesign findElementToRemoveMagic = null;

    /**
     * The isLine object.
     */
    private IsAbstractLineDesign isLine = null;

    /**
     * The point found.
     */
    private Point2DDesign point2dDesign = null;

    /**
     * Draws data for this object.
     */
    @Override
    public void draw(final Graphics2D g2d,
            final RectangleClipping2D clippingRectangle,
            final DocumentData documentData) {

        // Highlighted element to remove.
        if (findElementToRemoveMagic != null) {
            // Painted only while a hover target exists. mouseMoved sets it and a valid press
            // clears it.
            findElementToRemoveMagic.draw(g2d, clippingRectangle, null,
                    documentData, true, true);
        }
    }

    /**
     * Gets the selected line.
     * 
     * @return the selected line
     */
    public IsAbstractLineDesign getElement() {
        // Holds the result of the last left press as returned by the document, which may be null
        // or an element that failed validation.
        return isLine;
    }

    /**
     * Gets a object selected.
     * 
     * @return the object selected
     */
    @Override
    public IsAbstractGraphicDesign getObjectSelected() {
        return isLine;
    }

    /**
     * Gets a point found.
     * 
     * @return the point found
     */
    @Override
    public Point2DDesign getPointFound() {
        return point2dDesign;
    }

    /**
     * Initializes this class.
     */
    @Override
    public void init() {
        super.init();
        isLine = null;
        point2dDesign = null;
    }

    /**
     * Initializes this object.
     */
    @Override
    public void initialize(final DocumentData documentData) {
        super.initialize(documentData);
        getActionListener().log(
                TranslationGeneric.getInstance().translation(
                        "S\u00e9lectionnez un \u00e9l\u00e9ment."),
                "Normal");
    }

    /**
     * Gets called when the cursor of the mouse is moved.
     */
    @Override
    public void mouseMoved(final MouseEvent mouseEvent,
            final DocumentData documentData) {
        // Initializes the visualisation parameters.
        final VisualizationParameters visualisationParameters = documentData
                .getVisuParam();

        // Initializes the document.
        final Document document = documentData.getDocument();
        final Point point = mouseEvent.getPoint();
        final Point2D point2D = visualisationParameters.getPoint2D(point);
        // This local hides the field, so hovering never changes the point returned by
        // getPointFound.
        final Point2DDesign point2dDesign = new Point2DDesign(point2D);
        final IsAbstractLineDesign isLineFound = document
                .selectIsLine(point2dDesign);
        boolean valid = elementIsValid(isLineFound, point2dDesign);

        // Unlike the plain line selection, the previous highlight is always removed, even if that
        // element was selected before this action.
        if (findElementToRemoveMagic != null) {
            findElementToRemoveMagic.setSelectedInAction(false);
            repaint(findElementToRemoveMagic.getClipping(), documentData
                    .getClientDoc(), visualisationParameters);
            findElementToRemoveMagic = null;
        }

        if (valid) {
            // Asks the document which part of the hovered line the magic deletion would remove,
            // using the document's rectangle definition.
            findElementToRemoveMagic = document
                    .findElementToRemoveMagic(
                            documentData,
                            isLineFound,
                            point2dDesign,
                            visualisationParameters.getDocumentDefinition()
                                    .getRectangleDefinition());
            // When no part is found, the whole hovered line is highlighted instead, so a valid
            // hover always shows a highlight.
            findElementToRemoveMagic = findElementToRemoveMagic == null ? isLineFound
                    : findElementToRemoveMagic;

            // Mark as selected in the way an element can be selected for the
            // document drawing.
            findElementToRemoveMagic.setSelectedInAction(true);
            repaint(findElementToRemoveMagic.getClipping(), documentData
                    .getClientDoc(), visualisationParameters);
        }
    }

    /**
     * Gets called when a button of the mouse is clicked.
     */
    @Override
    public void mousePressed(final MouseEvent mouseEvent,
            final DocumentData documentData) {
        // Initializes the visualisation parameters.
        final VisualizationParameters visualisationParameters = documentData
                .getVisuParam();

        // Gets the button used to click in the renderer component.
        final int button = mouseEvent.getButton();

        // Initializes the document.
        final Document document = documentData.getDocument();

        if (button == MouseEvent.BUTTON1) {
            final Point point = mouseEvent.getPoint();
            final Point2D point2D = visualisationParameters.getPoint2D(point);
            this.point2dDesign = new Point2DDesign(point2D);
            // Assigned before validation, so a failed press leaves null or an invalid element
            // here. reset then un-highlights whatever is held.
            this.isLine = document.selectIsLine(point2dDesign);

            if (elementIsValid(isLine, point2dDesign)) {
                final ActionListenerBase actionListener = getActionListener();

                actionListener.log(isLine.selectedText(),
                        "Successful");

                // Cleared before treat so draw stops painting the hover preview. The treatment
                // runs on the press itself, not on release.
                findElementToRemoveMagic = null;
                treat(documentData);
            } else {
                final ActionListenerBase actionListener = getActionListener();
                actionListener
                        .log(TranslationGeneric.getInstance().translation(
                                "L'\u00e9l\u00e9ment n'a pas \u00e9t\u00e9 trouv\u00e9."),
                                "Error");
                // The prompt follows the error so the user knows to click again.
                actionListener.log(TranslationGeneric.getInstance()
                        .translation("S\u00e9lectionnez un \u00e9l\u00e9ment."),
                        "Normal");
            }
        }
    }

    /**
     * Resets some attributes of this class.
     */
    @Override
    public void reset(final DocumentData documentData) {
        // Initializes the visualisation parameters.
        final VisualizationParameters visualisationParameters = documentData
                .getVisuParam();

        // Deselects the current selected lines.
        if (isLine != null) {
            isLine.setSelectedInAction(false);
            repaint(isLine.getClipping(), documentData.getClientDoc(),
                    visualisationParameters);
        }

        // Deselects the highlighted element to remove.
        if (findElementToRemoveMagic != null) {
            findElementToRemoveMagic.setSelectedInAction(false);
            repaint(findElementToRemoveMagic.getClipping(), documentData
                    .getClientDoc(), visualisationParameters);
            findElementToRemoveMagic = null;
        }

        // Resets the action in the super class.
        super.reset(documentData);
    }
}
