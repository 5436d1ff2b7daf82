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

import fr.zalrolor.point.Point2D;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

/**
 * This class allows to select an IsLine object.
 * 
 */
public class ActionClickedSelectIsLine extends ActionClicked {

    /**
     * The isLine object.
     */
    private IsAbstractLineDesign isLine = null;

    /**
     * The line currently highlighted under the cursor.
     */
    private IsAbstractLineDesign isLineSelected = null;

    /**
     * The point found.
     */
    private Point2DDesign point2dDesign = null;

    /**
     * Gets the selected line.
     * 
     * @return the selected line
     */
    public IsAbstractLineDesign getElement() {
        // Holds the last line accepted by a left press. A press that finds nothing leaves it
        // unchanged, and only init sets it back to null.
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
        // Point of the last left press, recorded even when no line was found there. Hovering never
        // changes it.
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

        // The previous hover highlight is removed only when that line was not already selected
        // before this action began, so earlier selections keep their highlight.
        final List allObjectSelectedBefore = getAllObjectSelectedBefore();
        if (isLineSelected != null) {
            if (!allObjectSelectedBefore.contains(isLineSelected)) {
                isLineSelected.setSelectedInAction(false);
                repaint(isLineSelected.getClipping(),
                        documentData.getClientDoc(), visualisationParameters);
                isLineSelected = null;
            }
        }

        // Initializes the document.
        final Document document = documentData.getDocument();
        final Point point = mouseEvent.getPoint();
        final Point2D point2D = visualisationParameters.getPoint2D(point);
        final Point2DDesign point2dDesign = new Point2DDesign(point2D);
        // Kept even when the check below fails, so the next move looks at it again. A null result
        // leaves nothing to un-highlight.
        isLineSelected = document.selectIsLine(point2dDesign);
        if (elementIsValid(isLineSelected, point2dDesign)) {
            isLineSelected.setSelectedInAction(true);
            repaint(isLineSelected.getClipping(), documentData.getClientDoc(),
                    visualisationParameters);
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
            // Stored in the field rather than a local, unlike mouseMoved, so getPointFound reports
            // this press.
            this.point2dDesign = new Point2DDesign(point2D);
            final IsAbstractLineDesign isLineFound = document
                    .selectIsLine(point2dDesign);

            if (elementIsValid(isLineFound, point2dDesign)) {
                isLine = isLineFound;
                final ActionListenerBase actionListener = getActionListener();
                actionListener.log(isLine.selectedText(),
                        "Successful");
                isLine.setSelectedInAction(true);
                repaint(isLine.getClipping(), documentData.getClientDoc(),
                        visualisationParameters);
            } else {
                // On a miss isLine is not cleared. The error is logged, then the prompt again so
                // the user can retry.
                final ActionListenerBase actionListener = getActionListener();
                actionListener
                        .log(TranslationGeneric.getInstance().translation(
                                "L'\u00e9l\u00e9ment n'a pas \u00e9t\u00e9 trouv\u00e9."),
                                "Error");
                actionListener.log(TranslationGeneric.getInstance()
                        .translation("S\u00e9lectionnez un \u00e9l\u00e9ment."),
                        "Normal");
            }
        }
    }

    /**
     * Gets called when a button of the mouse is released.
     */
    @Override
    public void mouseReleased(final MouseEvent mouseEvent,
            final DocumentData documentData) {
        // The superclass handles the release first. The treatment runs only on a left release, and
        // only after at least one press since init found a valid line.
        super.mouseReleased(mouseEvent, documentData);
        // Gets the button used to click in the renderer component.
        final int button = mouseEvent.getButton();
        if (button == MouseEvent.BUTTON1) {
            if (isLine != null) {
                treat(documentData);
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
            // The clicked line is un-highlighted here; the hover highlight is handled below.
            isLine.setSelectedInAction(false);
            repaint(isLine.getClipping(), documentData.getClientDoc(),
                    visualisationParameters);
        }

        // Removes the hover highlight, unless that line was selected before this action began.
        if (isLineSelected != null) {
            if (!getAllObjectSelectedBefore().contains(isLineSelected)) {
                isLineSelected.setSelectedInAction(false);
                repaint(isLineSelected.getClipping(),
                        documentData.getClientDoc(), visualisationParameters);
            }
            isLineSelected = null;
        }

        // Resets the action in the super class.
        super.reset(documentData);
    }
}
