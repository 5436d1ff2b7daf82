/*
 * Turns a left-button press into the point chosen for this action step. Near a line it tries, in
 * order, that line's control points, then magic-line intersections, then an existing document
 * point. Without a line it tries only a document point. If nothing matches, it falls back to the
 * grid-snapped click. The result stays in point until init, and Action.getAllObjectSelectedBefore
 * gathers getObjectSelected from earlier ActionClicked steps in the chain. Escape resets this
 * action and every later one, then cancels through the listener.
 */
package com.lorlatec.graphic.design.action;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.Grid;
import com.lorlatec.graphic.design.data.PointControl;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceGraphicDesign;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.point.Point2D;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPanel;

/**
 * <b>ActionClicked .</b>
 *
 */
public abstract class ActionClicked extends Action {

    /** bESC. */
    private boolean bESC = false;

    /** point. */
    private Point2DDesign point = null;

    /**
     * Gets the point found (can be null).
     *
     * @return the point
     */
    public Point2DDesign getPointFound() {
        // Null before the first left press and after init; once any left press is handled it is
        // always set, because the grid fallback builds a point.
        return point;
    }

    /**
     * Get the object selected.
     *
     * @return IsGraphicElement
     */
    public abstract IsInterfaceGraphicDesign getObjectSelected();

    /**
     * Initlalize.
     * {@inheritDoc}
     */
    @Override
    public void init() {
        // The base init clears the point-info flag and its control point, so the label disappears
        // together with the local state.
        super.init();
        bESC = false;
        point = null;
    }

    /**
     * Key pressed.
     * {@inheritDoc}
     */
    @Override
    public boolean keyPressed(final KeyEvent e, final DocumentData doc) {
        final boolean bESCClicked = e.getKeyCode() == KeyEvent.VK_ESCAPE;
        // Records whether the last pressed key was Escape; any other key clears the flag.
        bESC = bESCClicked;
        // reset hides the point info, recursively resets the actions after this one and calls
        // init, all before the listener's cancelAction runs.
        if (bESCClicked) {
            /** reset Action. */
            reset(doc);
            /** cancel the action in the listener. */
            getActionListener().cancelAction();
        }
        return bESCClicked;
    }

    /**
     * Key released.
     * {@inheritDoc}
     */
    @Override
    public boolean keyReleased(final KeyEvent e, final DocumentData doc) {
        final int key = e.getKeyCode();
        boolean bESCClicked = false;
        if (key == KeyEvent.VK_ESCAPE) {
            // Releasing Escape clears the flag and reports true; other keys return false and leave
            // the flag as it is.
            bESC = false;
            bESCClicked = true;
        }
        return bESCClicked;
    }

    /** mouseClicked. {@inheritDoc} */
    @Override
    public void mouseClicked(final MouseEvent e, final DocumentData doc) {
    }

    /**
     * Mouse dragged.
     * {@inheritDoc}
     */
    @Override
    public void mouseDragged(final MouseEvent e, final DocumentData doc) {
    }

    /** mouseEntered. {@inheritDoc} */
    @Override
    public void mouseEntered(final MouseEvent e, final DocumentData doc) {
    }

    /** mouseExited. {@inheritDoc} */
    @Override
    public void mouseExited(final MouseEvent e, final DocumentData doc) {
    }

    /**
     * mode pressed (selection point) to define.
     * {@inheritDoc}
     */
    @Override
    public void mousePressed(final MouseEvent e, final DocumentData doc) {
        final int button = e.getButton();
        final int id = e.getID();
        // Only primary-button press events are handled; any other button leaves point unchanged.
        if (button == MouseEvent.BUTTON1 && id == MouseEvent.MOUSE_PRESSED) {
            final Point point1 = e.getPoint();
            final JPanel panel = (JPanel) e.getSource();
            final VisualizationParameters visuParam = doc.getVisuParam();
            final Grid grid = doc.getGrid();
            final Document document = doc.getDocument();
            // Converts the panel pixel into document coordinates; point starts as the raw click
            // and may be replaced below.
            final Point2D p1 = visuParam.getPoint2D(point1);
            point = new Point2DDesign(p1);
            // clicked position, kept while the found point changes
            final Point2DDesign pClick = point;

            // A nearby line enables the control-point and intersection searches; each search
            // returns early once it finds a match, so earlier kinds take priority.
            IsAbstractLineDesign e2 = document.selectIsLine(pClick);
            if (e2 != null) {
                final List<PointControl> listPoint = e2.getPointControlList();
                boolean bFind = false;
                PointControl pGet = null;
                for (final PointControl p : listPoint) {
                    final Point2DDesign p2 = new Point2DDesign(p.getPoint());
                    if (elementIsValid(p2, pClick)) {
                        // Prefers an existing document point equal to the control point; otherwise
                        // the fresh p2 is used, so point is never null when bFind is set.
                        point = document.selectPoint(p2);
                        if (point == null || !point.equals(p2)) {
                            point = p2;
                        }
                        bFind = true;
                        pGet = p;
                        break;
                    }
                }
                if (bFind) {
                    activeDrawPointInfo(pGet, panel, doc);
                    point.setSelectedInAction(true);
                    repaint(point, panel, visuParam);
                    return;
                }

                /** search intersection with magic lines. */
                final List<Point2DDesign> listMagic = document.findPointsIntersectionMagic(doc, e2, pClick, visuParam.getDocumentDefinition().getRectangleDefinition());
                // The first intersection within selection range wins; the loop stops there.
                for (final Point2DDesign p : listMagic) {
                    if (elementIsValid(p, pClick)) {
                        point = document.selectPoint(p);
                        if (point == null || !point.equals(p)) {
                            point = p;
                        }
                        bFind = true;
                        // An intersection has no PointControl of its own, so one tagged
                        // INTERSECTION is built for the label.
                        pGet = new PointControl(p.getPoint(), PointControl.INTERSECTION);
                        break;
                    }
                }

                if (bFind) {
                    activeDrawPointInfo(pGet, panel, doc);
                    point.setSelectedInAction(true);
                    repaint(point, panel, visuParam);
                    return;
                }

                point = document.selectPoint(pClick);
                // elementIsValid returns false on null and accepts a point only when its distance,
                // converted by getMillimeterInPoints, is under LENGHT_SELECTION (10); for example,
                // 8 is accepted and 12 is rejected.
                point = elementIsValid(point, pClick) ? point : null;
                if (point != null) {
                    final PointControl control = new PointControl(point.getPoint(), PointControl.CONSTRUCTION);
                    activeDrawPointInfo(control, panel, doc);
                    point.setSelectedInAction(true);
                    repaint(point, panel, visuParam);
                    return;
                } else {
                    // Désactive draw point info
                    desactiveDrawPointInfo(panel, doc);
                    // Snaps the original click p1, not a candidate point, to the grid; the label
                    // is hidden first because there is no named point to describe.
                    final Point2D p2 = grid.treatGrid(p1);
                    point = new Point2DDesign(p2);
                    point.setSelectedInAction(true);
                    repaint(point, panel, visuParam);
                }
            } else {
                // Same document-point and grid fallback as above, used when no line is near the
                // click.
                point = document.selectPoint(pClick);
                point = elementIsValid(point, pClick) ? point : null;
                if (point != null) {
                    final PointControl control = new PointControl(point.getPoint(), PointControl.CONSTRUCTION);
                    activeDrawPointInfo(control, panel, doc);
                    point.setSelectedInAction(true);
                    repaint(point, panel, visuParam);
                } else {
                    // Désactive draw point info
                    desactiveDrawPointInfo(panel, doc);
                    final Point2D p2 = grid.treatGrid(p1);
                    point = new Point2DDesign(p2);
                    point.setSelectedInAction(true);
                    repaint(point, panel, visuParam);
                }
            }
        }
    }

    /** mouseReleased. {@inheritDoc} */
    @Override
    public void mouseReleased(final MouseEvent e, final DocumentData doc) {
        // The base hides the point info on release, but point is kept for getPointFound.
        super.mouseReleased(e, doc);
    }
}
