/*
 * Creates four connected segments that form a rectangle from the corner points given by a
 * dragged-rectangle action. init prints and logs the action, binds the drag helper to this
 * listener and hands it to the document data. treat then reads the four corners and rejects a
 * rectangle whose width or height rounds to zero. Otherwise it adds the four sides to the document
 * as one list. Whatever the outcome, treat ends with treatEnd followed by init, so the tool is
 * ready at once for the next rectangle.
 */
package com.lorlatec.graphic.design.action.listener.base.speed;

import com.lorlatec.graphic.design.action.dragged.ActionDraggedRectangle;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.makers.Segment2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import javax.swing.JPanel;

/**
 * An action listener used to create a rectangle.
 *
 */
public abstract class RectangleBaseActionListener extends ActionListenerBase {

    /**
     * The dragged points to create the rectangle.
     */
    private final ActionDraggedRectangle actionDraggedRectangle;

    /**
     * Constructs the action listener.
     *
     * @param panel the client pane
     * @param documentData the data
     */
    public RectangleBaseActionListener(final JPanel panel, final DocumentData documentData) {
        super(panel, documentData);
        // The drag helper is created once and reused for every rectangle drawn with this listener.
        this.actionDraggedRectangle = new ActionDraggedRectangle();
    }

    @Override
    public void configuration(final DocumentData documentData) {

        this.actionDraggedRectangle.setActionListener(this);
    }

    @Override
    public void init() {
        super.init();
        final DocumentData documentData = this.getDocumentData();
        // Without document data nothing is printed, logged, bound or restarted.
        if (documentData != null) {
            this.printAction(TranslationGeneric.getInstance().translation("Création d'un rectangle."));
            this.log(TranslationGeneric.getInstance().translation("Création d'un rectangle."), "Normal");
            this.configuration(documentData);
            this.reboot(documentData);
        }
    }

    @Override
    public void reboot(final DocumentData documentData) {
        // Each reboot gives the same helper back to the document data, so the capture of four
        // corners begins again.
        documentData.initializeAction(this.actionDraggedRectangle);
    }

    @Override
    public void treat() {
        try {
            super.treat();

            final DocumentData documentData = this.getDocumentData();
            // get the current definition of lines.
            final DefinitionLine definitionLine = documentData.getCurrentDefinitionLine();

            // get the selected points.
            final Point2DDesign refP1 = this.actionDraggedRectangle.getP1();
            final Point2DDesign refP2 = this.actionDraggedRectangle.getP2();
            final Point2DDesign refP3 = this.actionDraggedRectangle.getP3();
            final Point2DDesign refP4 = this.actionDraggedRectangle.getP4();

            final Point2D p1 = refP1.getPoint();
            final Point2D p2 = refP2.getPoint();
            final Point2D p3 = refP3.getPoint();
            final Point2D p4 = refP4.getPoint();

            // Width is measured along x between p1 and p2, and height along y between p2 and p3;
            // only these two differences are tested, so the corners are used in the order the drag
            // helper returns them.
            final double diffX = p2.abscisse - p1.abscisse;
            final double diffY = p3.ordonnee - p2.ordonnee;
            
            // Each difference is rounded to the nearest thousandth before the zero test. A width
            // of 0.0004 gives floor(0.4 + 0.5) = 0, so 0.0, and is rejected; 0.0006 gives
            // floor(0.6 + 0.5) = 1, so 0.001, and is kept. A negative width of -0.0006 gives
            // floor(-0.1) = -1, so -0.001, which is nonzero, so a rectangle dragged leftward or
            // upward is valid too.
            final double rdDiffX = (Math.floor(1000 * diffX + 0.5)) / 1000;
            final double rdDiffY = (Math.floor(1000 * diffY + 0.5)) / 1000;
            
            boolean valid = true;
            
            if ((Double.compare(rdDiffX, 0.0) == 0) || (Double.compare(rdDiffY, 0.0) == 0)) {
                valid = false;
            }
            
            // if the width and height are not zero, rectangle created
            if (valid) {
                try {
                    // creation of segments
                    final Segment2D seg1 = Segment2DMaker.makeSimpleSegment(p1, p2);
                    final Segment2D seg2 = Segment2DMaker.makeSimpleSegment(p2, p3);
                    final Segment2D seg3 = Segment2DMaker.makeSimpleSegment(p3, p4);
                    final Segment2D seg4 = Segment2DMaker.makeSimpleSegment(p4, p1);

                    // creation of elements
                    final Segment2DDesign element1 = new Segment2DDesign(documentData, seg1, definitionLine);
                    final Segment2DDesign element2 = new Segment2DDesign(documentData, seg2, definitionLine);
                    final Segment2DDesign element3 = new Segment2DDesign(documentData, seg3, definitionLine);
                    final Segment2DDesign element4 = new Segment2DDesign(documentData, seg4, definitionLine);

                    // remove selection
                    refP1.setSelectedInAction(false);
                    refP2.setSelectedInAction(false);
                    refP3.setSelectedInAction(false);
                    refP4.setSelectedInAction(false);

                    // add the elements to the document
                    final Document document = documentData.getDocument();
                    final IsElementDesignList elements = new IsElementDesignList<>();
                    elements.add(element1);
                    elements.add(element2);
                    elements.add(element3);
                    elements.add(element4);
                    // The four sides go to the document in a single call, and its boolean result
                    // only chooses between the success and error log messages; this path does not
                    // use the base-class addElement queue.
                    if (document.addElement(elements, documentData)) {
                        this.log(TranslationGeneric.getInstance().translation("Le rectangle a été créé."), "Successful");
                    } else {
                        this.log(TranslationGeneric.getInstance().translation("Le rectangle n'a pas été créé."), "Error");
                    }
                } catch (ElementBadDefinedtException ex) {
                    // Building the segments and their design elements can raise two checked
                    // exceptions; both are rethrown unchecked here, and the finally block still
                    // runs.
                    throw new RuntimeException("Must never happens", ex);
                } catch (NullVector2DException ex) {
                    throw new RuntimeException("Must never happens", ex);
                }
            } // else message displayed
            else {
                this.log(TranslationGeneric.getInstance().translation("Le rectangle n'a pas été créé."), "Error");
                // remove selection
                refP1.setSelectedInAction(false);
                refP2.setSelectedInAction(false);
                refP3.setSelectedInAction(false);
                refP4.setSelectedInAction(false);

                // On rejection nothing is added, so the areas around the four corner points are
                // repainted to redraw them now that they are deselected.
                final JPanel clientDoc = this.getClientDoc();
                final DocumentData refDocumentData = this.getDocumentData();
                final VisualizationParameters vp = refDocumentData.getVisuParam();

                final RectangleClipping2D r1 =refP1.getClipping(documentData);
                final RectangleClipping2D r2 =refP2.getClipping(documentData);
                final RectangleClipping2D r3 =refP3.getClipping(documentData);
                final RectangleClipping2D r4 =refP4.getClipping(documentData);

                this.repaint(r1, clientDoc, vp);
                this.repaint(r2, clientDoc, vp);
                this.repaint(r3, clientDoc, vp);
                this.repaint(r4, clientDoc, vp);
            }

        } catch (NotPossibleException ex) {
            throw new RuntimeException("Must never happens", ex);
        } finally {
            // treatEnd runs first, then init restarts the action with a fresh capture; this also
            // happens after a rejected rectangle or a rethrown exception.
            super.treatEnd();
            this.init();
        }
    }
}
