/*
 * Lets the user pick a straight element by mouse. mouseMoved highlights whatever
 * Document.selectIsStraightLine finds under the cursor. A left-button press confirms the pick: it
 * logs the element's selectedText, keeps it highlighted and calls treat so the enclosing action
 * can go on. Hover and click share the one field isStraightLine, so getElement and
 * getObjectSelected return the latest lookup. reset removes the highlight before delegating to the
 * superclass reset.
 */
package com.lorlatec.graphic.design.action.clicked;

import com.lorlatec.graphic.design.action.ActionClicked;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractGraphicDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.point.Point2D;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

/**
 * This class allows to select an IsStraightLine object.
 * 
 */
public class ActionClickedSelectIsStraightLine extends ActionClicked {

    /**
     * The is straight line object.
     */
    private IsAbstractLineDesign isStraightLine = null;

    /**
     * Gets the selected straight element.
     * 
     * @return the selected straight element
     */
    public IsInterfaceStraightDesign getElement() {
        // A null field is returned as null; a non-null value that does not implement
        // IsInterfaceStraightDesign makes this cast throw ClassCastException.
        return (IsInterfaceStraightDesign) isStraightLine;
    }

    /**
     * Gets a object selected.
     * 
     * @return the object selected
     */
    @Override
    public IsAbstractGraphicDesign getObjectSelected() {
        return isStraightLine;
    }

    /**
     * Initializes this class.
     */
    @Override
    public void init() {
        super.init();
        // Clearing the field here makes getElement and getObjectSelected return null until a new
        // element is looked up.
        isStraightLine = null;
    }

    /**
     * Initializes this object.
     */
    @Override
    public void initialize(final DocumentData documentData) {
        super.initialize(documentData);
        // This prompt differs from the generic selection prompt by asking for a straight element;
        // the same text is logged again after a failed click.
        getActionListener()
                .log(
                        TranslationGeneric.getInstance().translation(
                                "S\u00e9lectionnez un \u00e9l\u00e9ment rectiligne."),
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

        // Deselects the previously highlighted element.
        final List allObjectSelectedBefore = getAllObjectSelectedBefore();
        // An element that was already selected before this action began keeps its highlight when
        // the cursor leaves it. Only elements highlighted by hovering are turned off and
        // repainted.
        if (isStraightLine != null) {
            if (!allObjectSelectedBefore.contains(isStraightLine)) {
                isStraightLine.setSelectedInAction(false);
                repaint(isStraightLine.getClipping(), documentData
                        .getClientDoc(), visualisationParameters);
                // The field is cleared only after the repaint has used its clipping. The lookup
                // below overwrites it in every case anyway.
                isStraightLine = null;
            }
        }

        final Document document = documentData.getDocument();
        final Point point = mouseEvent.getPoint();
        final Point2D point2D = visualisationParameters.getPoint2D(point);
        final Point2DDesign point2dDesign = new Point2DDesign(point2D);
        // The field takes the lookup result even when elementIsValid rejects it, so on the next
        // move that candidate goes through the deselect step above.
        this.isStraightLine = document.selectIsStraightLine(point2dDesign);
        // Only a candidate accepted by elementIsValid for this cursor point is marked and
        // repainted; a rejected or null result leaves the canvas unchanged.
        if (elementIsValid(isStraightLine, point2dDesign)) {
            isStraightLine.setSelectedInAction(true);
            repaint(isStraightLine.getClipping(), documentData.getClientDoc(),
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

        // Other mouse buttons are ignored, so the stored element stays as the last mouseMoved left
        // it.
        if (button == MouseEvent.BUTTON1) {
            final Point point = mouseEvent.getPoint();
            final Point2D point2D = visualisationParameters.getPoint2D(point);
            final Point2DDesign point2dDesign = new Point2DDesign(point2D);
            // The click result replaces whatever hovering stored, so treat and the getters see the
            // element under the press point.
            isStraightLine = document.selectIsStraightLine(point2dDesign);
            if (elementIsValid(isStraightLine, point2dDesign)) {
                final ActionListenerBase actionListener = getActionListener();
                actionListener.log(isStraightLine.selectedText(),
                        "Successful");
                // The element is marked and repainted before treat runs, so it shows as selected
                // while the next step of the action proceeds.
                isStraightLine.setSelectedInAction(true);
                repaint(isStraightLine.getClipping(), documentData
                        .getClientDoc(), visualisationParameters);

                // Calls the treatment allowing to continue the action.
                treat(documentData);
            } else {
                // On a failed pick an error is logged and the prompt is repeated, and treat is not
                // called, so the user can click again in the same step.
                final ActionListenerBase actionListener = getActionListener();
                actionListener
                        .log(TranslationGeneric.getInstance().translation(
                                "L'\u00e9l\u00e9ment n'a pas \u00e9t\u00e9 trouv\u00e9."),
                                "Error");
                actionListener
                        .log(
                                TranslationGeneric.getInstance().translation(
                                        "S\u00e9lectionnez un \u00e9l\u00e9ment rectiligne."),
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

        // Deselects the isStraightLine selected element.
        if (isStraightLine != null) {
            // Unlike mouseMoved, this deselects the stored element without checking
            // getAllObjectSelectedBefore.
            isStraightLine.setSelectedInAction(false);
            repaint(isStraightLine.getClipping(), documentData.getClientDoc(),
                    visualisationParameters);
        }

        // Resets the action.
        super.reset(documentData);
    }
}
