package com.lorlatec.graphic.design.action;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.PointControl;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceGraphicDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * <b>Action permet de piloter les actions de l'utilisateur</b>
 *
 */
public abstract class Action {

    /** LENGHT_SELECTION. */
    public static final int LENGHT_SELECTION = 10;

    /** BORDER. */
    public static final int BORDER = 2;

    /** actionListener. */
    private ActionListenerBase actionListener = null;

    /** activeDrawPointInfo. */
    private boolean activeDrawPointInfo = false;

    /** after. */
    private Action after = null;

    /** before. */
    private Action before = null;

    /** pointInfo. */
    private PointControl pointInfo = null;

    /** p_Doc_Found. */
    private Point2DDesign p_Doc_Found = null;

    /**
     * Add an action add the end of Actions list.
     *
     * @param action
     *          action
     */
    public void addActionAfter(final Action action) {
        // Links both ways, because getAllObjectSelectedBefore walks back through before while
        // reset and treat walk forward through after. Any previous successor of this action is
        // replaced.
        after = action;
        action.before = this;
    }

    /**
     * Enlarge a rectangle by a border on each side.
     *
     * @param r
     *          rectangle
     * @param border
     *          border
     * @return new rectangle
     */
    public Rectangle addBorderClipping(final Rectangle r, final int border) {
        // Grows r by border on every side: (10, 10, 20, 5) with border 2 gives (8, 8, 24, 9).
        return new Rectangle(r.x - border, r.y - border, r.width + border * 2, r.height + border * 2);
    }
    
    /**
     * activeDrawPointInfo.
     * @param point PointControl
     * @param panel JPanel
     * @param doc DocumentData
     */
    public void activeDrawPointInfo(final PointControl point, final JPanel panel, final DocumentData doc) {
        activeDrawPointInfo = true;
        pointInfo = point;
        final Point2D vector2 = pointInfo.getPoint();
        final VisualizationParameters visuParam = doc.getVisuParam();
        final Point p1 = visuParam.getPoint(vector2);
        // A fixed repaint area starting at the point, large enough for the leader, arrow and label
        // drawn down and to the right. desactiveDrawPointInfo repaints the same size. pointInfo is
        // set first so draw() sees it.
        final Dimension dim = new Dimension(250, 100);
        final Rectangle rect = new Rectangle(p1, dim);
        panel.repaint(rect);
    }

    /**
     * desactiveDrawPointInfo.
     * @param panel JPanel
     * @param doc DocumentData
     */
    public void desactiveDrawPointInfo(final JPanel panel, final DocumentData doc) {
        activeDrawPointInfo = false;
        if (pointInfo != null) {
            final Point2D vector2 = pointInfo.getPoint();
            final VisualizationParameters visuParam = doc.getVisuParam();
            final Point p1 = visuParam.getPoint(vector2);
            // The screen position is read before pointInfo is cleared, so the repaint below covers
            // the same 250 by 100 area that activeDrawPointInfo exposed, and the label disappears.
            pointInfo = null;
            final Dimension dim = new Dimension(250, 100);
            final Rectangle rect = new Rectangle(p1, dim);
            panel.repaint(rect);
        }
    }

    /**
     * Draw.
     * @param clientGraphics Graphics2D
     * @param clippingZone RectangleClipping2D
     * @param doc DocumentData
     */
    public void draw(final Graphics2D clientGraphics, final RectangleClipping2D clippingZone, final DocumentData doc) {
        if (isActiveDrawPointInfo()) {
            drawPointInfo(clientGraphics, getPointInfo(), doc);
        }
    }

    /**
     * Draw point info to screen.
     *
     * @param g
     *          Graphics2D
     * @param point
     *          PointInfo
     * @param doc
     *          DocumentData
     */
    public void drawPointInfo(final Graphics2D g, final PointControl point, final DocumentData doc) {
        final double angle = Math.PI / 3;
        final VisualizationParameters visuParam = doc.getVisuParam();
        final Point p = visuParam.getPoint(point.getPoint());
        final String msg = point.getMsg();
        final Dimension lengthTextSize = getLengthTextSize(g, msg);
        // The caller's colour is restored at the end; the font set by getLengthTextSize is left in
        // place.
        final Color oldColor = g.getColor();
        final int xPoint = p.x + 2;
        final int yPoint = p.y + 2;
        // leader line at 60 degrees, followed by a short horizontal segment
        final int xAngle = xPoint + (int) (50 * Math.cos(angle));
        final int yAngle = yPoint + (int) (50 * Math.sin(angle));
        final int xFin = xAngle + 20;
        g.drawLine(xPoint, yPoint, xAngle, yAngle);
        g.drawLine(xAngle, yAngle, xFin, yAngle);
        g.setColor(point.getColor());
        // The box is the text size plus 5 points of padding on each side, centred vertically on
        // the bend.
        g.fillRect(xFin, yAngle - 5 - lengthTextSize.height / 2, lengthTextSize.width + 10, lengthTextSize.height + 10);
        g.setColor(Color.BLACK);
        g.drawRect(xFin, yAngle - 5 - lengthTextSize.height / 2, lengthTextSize.width + 10, lengthTextSize.height + 10);
        g.drawString(msg, xFin + 5, yAngle + lengthTextSize.height / 2);
        // arrow head between 40 and 80 degrees
        final int d = 20;
        // 40 and 80 degrees straddle the 60 degree leader. With d = 20 the corners are about
        // (x+15, y+12) and (x+3, y+19). The last vertex repeats the tip.
        final double h1 = 2 * Math.PI / 9;
        final double h2 = 4 * Math.PI / 9;
        final int x1a = xPoint + (int) (d * Math.cos(h1));
        final int x2a = xPoint + (int) (d * Math.cos(h2));
        final int xTab[] = new int[] {xPoint, x1a, x2a, xPoint };
        final int y1a = yPoint + (int) (d * Math.sin(h1));
        final int y2a = yPoint + (int) (d * Math.sin(h2));
        final int yTab[] = new int[] {yPoint, y1a, y2a, yPoint};
        g.fillPolygon(xTab, yTab, 4);
        g.setColor(oldColor);
    }

    /**
     * return if your point is found for an element.
     *
     * @param elt
     *          IsGraphicElement
     * @param p1
     *          Point2D
     * @return boolean
     */
    public boolean elementIsValid(final IsInterfaceGraphicDesign elt, final Point2DDesign p1) {
        boolean found = false;
        if (elt != null) {
            final double distance = elt.distance(p1.getPoint());
            // The distance is in document units and is converted to screen points before the test,
            // so the pick tolerance stays 10 points at any zoom. Needs setActionListener to have
            // been called. A null element is never valid.
            found = actionListener.getDocumentData().getVisuParam().getMillimeterInPoints(distance) < LENGHT_SELECTION;
        }
        return found;
    }

    /**
     * return if your point is found for a selected element.
     *
     * @param elt
     *          IsInterfaceSelectedDesign
     * @param p1
     *          Point2D
     * @return boolean
     */
    public boolean elementSelectedIsValid(final IsInterfaceSelectedDesign elt, final Point2DDesign p1) {
        boolean found = false;
        if (elt != null) {
            final double distance = elt.distance(p1.getPoint());
            found = actionListener.getDocumentData().getVisuParam().getMillimeterInPoints(distance) < LENGHT_SELECTION;
        }
        return found;
    }

    /**
     * Gets the ActionListenerBase.
     *
     * @return the actionListener
     */
    public ActionListenerBase getActionListener() {
        return actionListener;
    }

    /**
     * Search all object selected before.
     *
     * @return list
     */
    public List<IsInterfaceGraphicDesign> getAllObjectSelectedBefore() {
        // Walks back from the action before this one, so this action's own selection is never
        // included. Only ActionClicked steps with a non-null object count, nearest first.
        final List<IsInterfaceGraphicDesign> list = new ArrayList<IsInterfaceGraphicDesign>();
        Action a = getActionBefore();
        while (a != null) {
            if (a instanceof ActionClicked) {
                final IsInterfaceGraphicDesign elt = ((ActionClicked) a).getObjectSelected();
                if (elt != null) {
                    list.add(elt);
                }
            }
            a = a.getActionBefore();
        }
        return list;
    }

    /**
     * Gets the action after.
     *
     * @return the after
     */
    public Action getActionAfter() {
        return after;
    }

    /**
     * Gets the action before.
     *
     * @return the before
     */
    public Action getActionBefore() {
        return before;
    }

    /**
     * Return size text.
     *
     * @param g
     *          Graphics
     * @param msg
     *          msg
     * @return dimension
     */
    public Dimension getLengthTextSize(final Graphics2D g, final String msg) {
        // Also sets this font on g, which drawString in drawPointInfo relies on. The width is that
        // of msg and the height is the font's line height.
        final String nameFont = "ARIAL";
        int dim = 14;
        Font font = new Font(nameFont, Font.BOLD, dim);
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics(font);
        dim = fm.stringWidth(msg);
        return new Dimension(dim, fm.getHeight());
    }

    /**
     * Gets the pointInfo.
     *
     * @return the pointInfo
     */
    public PointControl getPointInfo() {
        return pointInfo;
    }

    /**
     * Initialize action
     */
    public void init() {
        activeDrawPointInfo = false;
        pointInfo = null;
    }

    /**
     * Initialize action.
     *
     * @param doc
     *          document data
     */
    public void initialize(final DocumentData doc) {
        init();
    }

    /**
     * Initialize the creation.
     */
    public void initRestore() {
        // Needs setActionListener to have been called.
        actionListener.initRestore();
    }

    /**
     * Return if the point information is active.
     *
     * @return the activeDrawPointInfo
     */
    public boolean isActiveDrawPointInfo() {
        return activeDrawPointInfo;
    }

    /**
     * Action is valid.
     *
     * @return activeDrawPointInfo
     */
    public boolean isValid() {
        // Returns the same value as isActiveDrawPointInfo.
        return activeDrawPointInfo;
    }

    /**
     * Key pressed.
     *
     * @param e
     *          KeyEvent
     * @param doc
     *          DocumentData
     * @return boolean
     */
    public abstract boolean keyPressed(final KeyEvent e, final DocumentData doc);

    /**
     * Key released.
     *
     * @param e
     *          KeyEvent
     * @param doc
     *          DocumentData
     * @return boolean
     */
    public abstract boolean keyReleased(final KeyEvent e, final DocumentData doc);

    /**
     * Key typed.
     *
     * @param e
     *          KeyEvent
     * @param doc
     *          DocumentData
     * @return boolean
     */
    public boolean keyTyped(final KeyEvent e, final DocumentData doc) {
        return false;
    }

    /**
     * Mouse clicked.
     *
     * @param e
     *          MouseEvent
     * @param doc
     *          data
     */
    public abstract void mouseClicked(final MouseEvent e, final DocumentData doc);

    /**
     * Mouse dragged.
     *
     * @param e
     *          MouseEvent
     * @param doc
     *          data
     */
    public abstract void mouseDragged(final MouseEvent e, final DocumentData doc);

    /**
     * Mouse entered.
     *
     * @param e
     *          MouseEvent
     * @param doc
     *          data
     */
    public abstract void mouseEntered(final MouseEvent e, final DocumentData doc);

    /**
     * Mouse exited.
     *
     * @param e
     *          MouseEvent
     * @param doc
     *          data
     */
    public abstract void mouseExited(final MouseEvent e, final DocumentData doc);

    /**
     * Mouse moved.
     *
     * @param e
     *          MouseEvent
     * @param doc
     *          DocumentData
     */
    public void mouseMoved(final MouseEvent e, final DocumentData doc) {
        final Point point1 = e.getPoint();
        // The event source must be a JPanel.
        final JPanel panel = (JPanel) e.getSource();
        final VisualizationParameters visuParam = doc.getVisuParam();
        final Document document = doc.getDocument();
        final List<IsInterfaceGraphicDesign> list = getAllObjectSelectedBefore();
        final Point2D p1 = visuParam.getPoint2D(point1);
        final Point2DDesign s = new Point2DDesign(p1);
        // The previous highlight is dropped unless it is one of the objects picked by earlier
        // actions in the chain, so points already chosen stay marked while the cursor moves on.
        if (p_Doc_Found != null && !list.contains(p_Doc_Found)) {
            p_Doc_Found.setSelectedInAction(false);
            repaint(p_Doc_Found, panel, visuParam);
            p_Doc_Found = null;
        }
        // The search order is: control points of the line under the cursor, then its intersections
        // with magic lines, then any document point. The last step is also the fallback when no
        // line is near.
        final IsAbstractLineDesign line = document.selectIsLine(s);
        if (elementIsValid(line, s)) {
            findControlPoint(panel, visuParam, document, list, s, line, doc);
        } else {
            findConstructionPoint(panel, visuParam, document, list, s, doc);
        }
    }

    /**
     * Mouse pressed.
     *
     * @param e
     *          MouseEvent
     * @param doc
     *          data
     */
    public abstract void mousePressed(final MouseEvent e, final DocumentData doc);

    /**
     * mouseReleased.
     *
     * @param e
     *          MouseEvent
     * @param doc
     *          DocumentData
     */
    public void mouseReleased(final MouseEvent e, final DocumentData doc) {
        final JPanel panel = (JPanel) e.getSource();
        if (activeDrawPointInfo) {
            desactiveDrawPointInfo(panel, doc);
        }
    }

    /**
     * Return if the control point is near the point one.
     *
     * @param cp
     *          ControlPoint
     * @param p1
     *          Point
     * @return true if distance between points is lower value
     */
    public boolean pointSelectedIsValid(final Point2DDesign cp, final Point2DDesign p1) {
        boolean bFind = false;
        if (cp != null) {
            final double distance = cp.distance(p1.getPoint());
            bFind = actionListener.getDocumentData().getVisuParam().getMillimeterInPoints(distance) < LENGHT_SELECTION;
        }
        return bFind;
    }

    /**
     * Repaint point.
     *
     * @param p
     *          point
     * @param panel
     *          the clientDraw
     * @param visuParam
     *          params
     */
    public void repaint(final Point2DDesign p, final JPanel panel, final VisualizationParameters visuParam) {
        final Rectangle rect = p.getClippingInPoint(visuParam);
        // Two extra points on each side, so an outline drawn at the edge of the point is repainted
        // too.
        final Rectangle r1 = addBorderClipping(rect, BORDER);
        panel.repaint(r1.x, r1.y, r1.width, r1.height);
    }

    /**
     * Repaint the sub-part of action in components.
     *
     * @param clippingZone
     *          RectangleClipping2D (points real world)
     * @param panel
     *          JPanel
     * @param visuParam
     *          visuParam
     */
    public void repaint(final RectangleClipping2D clippingZone, final JPanel panel, final VisualizationParameters visuParam) {
        // A null zone repaints nothing.
        if (clippingZone != null) {
            final Rectangle clip = visuParam.getRectangleInPoints(clippingZone);
            final Rectangle r1 = addBorderClipping(clip, BORDER);
            panel.repaint(r1.x, r1.y, r1.width, r1.height);
        }
    }

    /**
     * Reset Action.
     *
     * @param doc
     *          document
     */
    public void reset(final DocumentData doc) {
        // Hides the point info before init() runs, because init() clears pointInfo without
        // repainting and the old label would stay on screen. It then resets every later action in
        // the chain, recursing once per action.
        final JPanel clientDraw = doc.getClientDoc();
        desactiveDrawPointInfo(clientDraw, doc);
        final Action action = getActionAfter();
        if (action != null) {
            action.reset(doc);
        }
        init();
    }

    /**
     * Sets the action listener.
     *
     * @param actionListener
     *          ActionListenerBase
     */
    public void setActionListener(final ActionListenerBase actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Treat.
     *
     * @param doc
     *          data
     */
    public void treat(final DocumentData doc) {
        // The last action in the chain hands over to the listener; any other action makes its
        // successor the current action. A NotPossibleException is dropped here and nothing further
        // changes.
        try {
            final Action action = getActionAfter();
            if (action == null) {
                actionListener.treat();
            } else {
                /** Update action. */
                doc.setCurrentAction(action);
            }
        } catch (final NotPossibleException ex) {
        }
    }

    /**
     * Search construction point.
     *
     * @param panel
     *          JPanel
     * @param visuParam
     *          VisualizationParameters
     * @param document
     *          Document
     * @param list
     *          list selected object before
     * @param s
     *          selection point
     * @param doc
     *          data
     */
    private void findConstructionPoint(final JPanel panel, final VisualizationParameters visuParam, final Document document,
            final List<IsInterfaceGraphicDesign> list, final Point2DDesign s, final DocumentData doc) {
        final Point2DDesign p_Doc = document.selectPoint(s);
        if (elementIsValid(p_Doc, s)) {
            // Remembered so the next mouse move can clear its highlight.
            p_Doc_Found = p_Doc;
            activeDrawPointInfo(new PointControl(p_Doc_Found.getPoint(), PointControl.CONSTRUCTION), panel, doc);
            p_Doc_Found.setSelectedInAction(true);
            repaint(p_Doc_Found, panel, visuParam);
        } else {
            // On a miss only the info label is hidden. p_Doc_Found was already cleared in
            // mouseMoved unless an earlier action picked it.
            if (activeDrawPointInfo) {
                desactiveDrawPointInfo(panel, doc);
            }
        }
    }

    /**
     * Search control point.
     *
     * @param panel
     *          JPanel
     * @param visuParam
     *          VisualizationParameters
     * @param document
     *          Document
     * @param list
     *          list selected object before
     * @param s
     *          selection point
     * @param line
     *          line select
     * @param doc
     *          data
     */
    private void findControlPoint(final JPanel panel, final VisualizationParameters visuParam, final Document document,
            final List<IsInterfaceGraphicDesign> list, final Point2DDesign s, final IsAbstractLineDesign line,
            final DocumentData doc) {
        final List<PointControl> listPoint = line.getPointControlList();
        Point2DDesign p_Doc = null;
        boolean bFind = false;
        PointControl pGet = null;
        for (final PointControl p : listPoint) {
            final Point2DDesign p2 = new Point2DDesign(p.getPoint());
            if (elementIsValid(p2, s)) {
                p_Doc = document.selectPoint(p2);
                // Keeps the document's own point when it equals the control point, so the
                // selection flag is set on the stored object; otherwise the control point itself
                // is used. The first control point within tolerance wins.
                if (p_Doc == null || !p_Doc.equals(p2)) {
                    p_Doc = p2;
                }
                bFind = true;
                pGet = p;
                break;
            }
        }
        if (bFind) {
            p_Doc_Found = p_Doc;
            activeDrawPointInfo(pGet, panel, doc);
            p_Doc_Found.setSelectedInAction(true);
            repaint(p_Doc_Found, panel, visuParam);
        } else {
            // On this path bFind is always false and pGet is null, so the intersection search
            // starts with nothing found.
            findIntersectionPoint(panel, visuParam, document, list, s, line, bFind, pGet, doc);
        }
    }

    /**
     * Search intersection with magic lines.
     *
     * @param panel
     *          JPanel
     * @param visuParam
     *          VisualizationParameters
     * @param document
     *          Document
     * @param list
     *          list selected object before
     * @param s
     *          selection point
     * @param line
     *          line select
     * @param doc
     *          data
     * @param bFind
     *          find
     * @param pGet
     *          point get
     */
    private void findIntersectionPoint(final JPanel panel, final VisualizationParameters visuParam, final Document document,
            final List<IsInterfaceGraphicDesign> list, final Point2DDesign s, final IsAbstractLineDesign line, final boolean bFind,
            final PointControl pGet, final DocumentData doc) {
        Point2DDesign p_Doc = null;
        boolean found = bFind;
        PointControl pControl = pGet;
        // Only intersections inside the document definition rectangle are returned. As above, the
        // first match within tolerance is kept, preferring the document's stored point.
        final List<Point2DDesign> listMagic = document.findPointsIntersectionMagic(doc, line, s, visuParam.getDocumentDefinition().getRectangleDefinition());
        for (final Point2DDesign p : listMagic) {
            if (elementIsValid(p, s)) {
                p_Doc = document.selectPoint(p);
                if (p_Doc == null || !p_Doc.equals(p)) {
                    p_Doc = p;
                }
                found = true;
                pControl = new PointControl(p.getPoint(), PointControl.INTERSECTION);
                break;
            }
        }
        if (found) {
            p_Doc_Found = p_Doc;
            activeDrawPointInfo(pControl, panel, doc);
            p_Doc_Found.setSelectedInAction(true);
            repaint(p_Doc_Found, panel, visuParam);
        } else {
            findConstructionPoint(panel, visuParam, document, list, s, doc);
        }
    }
}
