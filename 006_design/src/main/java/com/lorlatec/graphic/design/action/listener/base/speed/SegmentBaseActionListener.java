/*
 * Creates a line segment between two points captured by a dragged-segment action. init binds the
 * drag helper and hands it to the document data. treat reads both end points and, when they
 * differ, builds a Segment2D and a Segment2DDesign with the current line definition, then queues
 * the points and the segment through the base class. The finally block always runs treatEnd and
 * then init, so the tool restarts after each attempt, including when nothing was made.
 */
package com.lorlatec.graphic.design.action.listener.base.speed;

import com.lorlatec.graphic.design.action.dragged.ActionDraggedSegment;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.makers.Segment2DMaker;
import fr.zalrolor.segment.Segment2D;

import javax.swing.JPanel;

/**
 * An action listener used to create a segment of line.
 *
 */
public abstract class SegmentBaseActionListener extends ActionListenerBase {

    /**
     * The dragged points to create the segment.
     */
    private final ActionDraggedSegment actionDraggedSegment;

    /**
     * Constructs the action listener.
     *
     * @param panel the client pane
     * @param documentData the data
     */
    public SegmentBaseActionListener(final JPanel panel, final DocumentData documentData) {
        super(panel, documentData);
        // The drag helper is created once and shared by every segment drawn with this listener.
        this.actionDraggedSegment = new ActionDraggedSegment();
    }

    @Override
    public void configuration(final DocumentData documentData) {
        this.actionDraggedSegment.setActionListener(this);
    }

    @Override
    public void init() {
        super.init();
        final DocumentData documentData = this.getDocumentData();
        if (documentData != null) {
            this.printAction(TranslationGeneric.getInstance().translation("Création d'un segment."));
            this.log(TranslationGeneric.getInstance().translation("Création d'un segment."), "Normal");
            this.configuration(documentData);
            this.reboot(documentData);
        }
    }

    @Override
    public void reboot(final DocumentData documentData) {
        documentData.initializeAction(this.actionDraggedSegment);
    }

    @Override
    public void treat() {
        try {
            super.treat();
            final DocumentData documentData = this.getDocumentData();

            // get the current definition of lines
            final DefinitionLine definitionLine = documentData.getCurrentDefinitionLine();

            // get the selected points.
            final Point2DDesign pD1 = this.actionDraggedSegment.getP1();
            final Point2DDesign pD2 = this.actionDraggedSegment.getP2();

            // if the points are equals, no line created.
            if (!pD1.equals(pD2)) {

                // Both ends are deselected only on the creating path.
                pD1.setSelectedInAction(false);
                pD2.setSelectedInAction(false);

                final Segment2D segment2D = Segment2DMaker.makeSimpleSegment(pD1.getPoint(), pD2.getPoint());

                final Segment2DDesign segmentDesign = new Segment2DDesign(documentData, segment2D, definitionLine);

                // The two end points are queued before the segment, through the same base-class
                // methods the straight-line tool uses.
                this.addPoint(pD1);
                this.addPoint(pD2);
                this.addElement(segmentDesign);
            }

        } catch (ElementBadDefinedtException ex) {
            // All three checked exceptions are rethrown unchecked, and the finally block still
            // restarts the action afterwards.
            throw new RuntimeException("Must never happens", ex);
        } catch (NullVector2DException ex) {
            throw new RuntimeException("Must never happens", ex);
        } catch (NotPossibleException ex) {
            throw new RuntimeException("Must never happens", ex);
        } finally {
            super.treatEnd();
            this.init();
        }
    }
}
