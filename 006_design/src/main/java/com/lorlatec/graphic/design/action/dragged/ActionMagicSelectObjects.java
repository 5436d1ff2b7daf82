package com.lorlatec.graphic.design.action.dragged;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractCloseLineDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractExtremityLineDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.Utils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * This class is used to manage the behaviour of the magic selection.
 * 
 *
 */
public class ActionMagicSelectObjects extends ActionDraggedSelection {

    /**
     * Radius size in points.
     */
    private static final int RADIUS = 6;
    /**
     * The width.
     */
    private static final int WIDTH = 3;
    /**
     * The minimum rectangle area.
     */
    private static final int REC_AREA_MIN = 10;
    /**
     * The size to create the border rectangle.
     */
    private static final int BORDER_RECT = 5;
    /**
     * Three half pi in radians.
     */
    private static final double THREE_PI_ON_TWO = 4.71238898038469;
    /**
     * The current angle selection.
     */
    private double angle = 0;
    /**
     * The validation of the current angle selection.
     */
    private boolean bAngle = false;
    /**
     * Boolean to define the cursor hand has been changed.
     */
    private boolean bCursor = false;

    /**
     * The selection to draw.
     */
    private boolean bDrawSelection = true;
    /**
     * The state of the CTRL button.
     */
    private boolean ctrl = false;
    /**
     * The list of objects to not show.
     */
    private IsLineDesignList<IsAbstractLineDesign> listObjToSupp = new IsLineDesignList<IsAbstractLineDesign>();
    /**
     * List of point to translate.
     */
    private List<Point2DDesign> listPointSelected = new ArrayList<Point2DDesign>();
    /**
     * The list of objects to be translate.
     */
    private IsLineDesignList<IsAbstractLineDesign> listTrans = new IsLineDesignList<IsAbstractLineDesign>();
    /**
     * The boolean to indicate the mouse has been pressed.
     */
    private boolean mousePressed = false;

    /**
     * The selected point to move.
     */
    private Point2DDesign selectPointStart = null;

    /**
     * The class constructor.
     */
    public ActionMagicSelectObjects() {
	super(new Color(200, 255, 255), new Color(200, 200, 255));
	drawGrid();
	bPointsControl = true;
    }

    /**
     * While a rubber band is being dragged, the parent draws it. During a move, the arrow and the
     * length and angle box are drawn instead, and only once both drag points exist.
     */
    @Override
    public void draw(Graphics2D g2d, RectangleClipping2D rec2d, DocumentData documentData) {
	// This instruction is permitting to draw the elements of the list.
	getActionListener().draw(g2d, rec2d, documentData);
	// Test if the selection is drawn.
	if (bDrawSelection) {
	    super.draw(g2d, rec2d, documentData);
	} else {
	    if (isActiveDrawPointInfo()) {
		drawPointInfo(g2d, getPointInfo(), documentData);
	    }
	    // Test if there is a point to start the main operation.
	    if (getPointDocStart() != null && getPointDocEnd() != null && !bDrawSelection) {
		// Draw the arrow.
		drawArrow(g2d, documentData);
		// The method to draw the parameter information.
		drawInfo(g2d, documentData);
	    }
	}
    }

    /**
     * Method to draw elements of the transform.
     * 
     * @param g2d
     *            the object used to draw elements.
     * @param documentData
     *            the document data.
     */
    public void drawElementsTransform(Graphics2D g2d, DocumentData documentData) {
	// Parameter visualization reference.
	VisualizationParameters visuParam = documentData.getVisuParam();
	// The current clipping.
	Rectangle clip = g2d.getClipBounds();
	// Set the same clip as the graphics.
	visuParam.setClipRect(clip);
	// The clipping rectangle.
	RectangleClipping2D rec2d = visuParam.getRectangleClipping2D(clip);
	// Initialize the previously color before to change it.
	Color currentColor = g2d.getColor();
	// Initialize the previously stroke before to change it.
	Stroke ancienStroke = g2d.getStroke();
	// The list of selected object in the magic selection.
	IsLineDesignList<IsAbstractLineDesign> listTrans = new IsLineDesignList<IsAbstractLineDesign>();
	// This local list hides the field, so previewing never changes the lists that getListTrans()
	// and getListObjToSupp() return. The returned list of originals is not needed here.
	movePoints(documentData, listTrans);
	// Start the for loop.
	for (IsAbstractLineDesign line : listTrans) {
	    // Set the color of the line.
	    line.setColor(Color.BLUE);
	    // Draw the line.
	    line.drawNormal(g2d, rec2d, null, documentData, true, false);
	}
	// Set the color for after the drawing.
	g2d.setColor(currentColor);
	// Set the stroke for after the drawing.
	g2d.setStroke(ancienStroke);
    }

    /**
     * Draw the selection points.
     * 
     * @param g2d
     *            the graphic
     * @param documentData
     *            the document data.
     */
    public void drawPoints(Graphics2D g2d, DocumentData documentData) {
	// Initialize the previously color before to change it.
	Color currentColor = g2d.getColor();
	// Initialize the previously stroke before to change it.
	Stroke ancienStroke = g2d.getStroke();
	// Initialize the size of point.
	BasicStroke stroke = new BasicStroke(WIDTH);
	// Set the color for the drawing.
	g2d.setColor(Color.RED);
	// Set the stroke for the drawing.
	g2d.setStroke(stroke);
	// Reference to visualisation parameter object.
	VisualizationParameters vp = documentData.getVisuParam();
	// Start the for loop.
	for (Point2DDesign pt : listPointSelected) {
	    // Transform the point in screen coordinates.
	    Point p = vp.getPoint(pt.getPoint());
	    // Draw the circle.
	    g2d.drawOval(p.x - RADIUS, p.y - RADIUS, 2 * RADIUS, 2 * RADIUS);
	}
	// Set the color for after the drawing.
	g2d.setColor(currentColor);
	// Set the stroke for after the drawing.
	g2d.setStroke(ancienStroke);
    }

    /**
     * selectPointStart must be set here, because it is read without a null check. Without a drag
     * end point the length is 0.
     */
    @Override
    public double getLength(DocumentData documentData) {
	// The first point.
	Point2D pt0 = selectPointStart.getPoint();
	// The second point.
	Point2D pt1 = (getPointDocEnd() == null) ? pt0 : getPointDocEnd().getPoint();
	// The delta X.
	double deltaX = pt1.abscisse - pt0.abscisse;
	// The delta Y.
	double deltaY = pt1.ordonnee - pt0.ordonnee;
	// Treat the angle selection.
	if (bAngle) {
	    // Test the simple cases.
	    if (Double.compare(angle, Math.PI / 2) != 0 && Double.compare(angle, THREE_PI_ON_TWO) != 0) {
		// When the direction is locked, the horizontal drag is kept and the vertical part is
		// recomputed on the locked slope. For example, at angle PI/4 a drag of (10, 3) becomes
		// (10, 10), with length about 14.14.
		deltaY = deltaX * Math.tan(angle);
	    } else {
		// tan is undefined at a vertical angle, so only the vertical drag is kept. This branch is
		// taken only when the angle equals PI/2 or THREE_PI_ON_TWO exactly.
		deltaX = 0;
	    }
	}
	// Calculate the length.
	double length = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
	// The floor length.
	double lengthfloor = (ctrl) ? treatFloor(documentData, length, 5) : treatFloor(documentData, length, 1);
	// Unit of the document.
	String unitDoc = documentData.getUnit();
	// Unit numerator of the scale.
	int scaleNum = documentData.getScaleNum();
	// Unit denominator of the scale.
	int scaleDen = documentData.getScaleDeno();
	// Get the size in millimeters units.
	double value = UnitMeasure.getInstance().getValueMillimeters(unitDoc, scaleNum, scaleDen, lengthfloor);
	// The value returned is the length after snapping (5 steps with CTRL, 1 without), converted by
	// UnitMeasure with the document unit and scale.
	return value;
    }

    @Override
    public int getLengthArrow(DocumentData docData) {
	int res = 0;
	double length = getLength(docData);
	VisualizationParameters visuParam = docData.getVisuParam();
	// The arrow length in screen points comes from the same snapped length as the displayed text,
	// so the text and the arrow agree.
	res = visuParam.getMillimeterInPoints(length);
	return res;
    }

    /**
     * Get the internal list of objects to not show.
     * 
     * @return the internal list of objects to not show.
     */
    public IsLineDesignList<IsAbstractLineDesign> getListObjToSupp() {
	// This is the list itself, not a copy. It is replaced on each completed move and cleared by
	// init().
	return listObjToSupp;
    }

    /**
     * Get the internal list of objects to be translate.
     * 
     * @return the internal list of objects to be translate.
     */
    public IsLineDesignList<IsAbstractLineDesign> getListTrans() {
	// This is the list itself, not a copy. It is replaced on each completed move and cleared by
	// init().
	return listTrans;
    }

    @SuppressWarnings("deprecation")
    @Override
    public RectangleClipping2D getRectangleClipped(DocumentData documentData, Point2D pt0, Point2D pt1)
	    throws NullRectangle2DException {
	RectangleClipping2D clip = null;
	// Test the configuration.
	if (bDrawSelection) {
	    // In rubber-band mode the parent's rectangle is enough. During a move, the area comes from
	    // the moved objects, widened by 56 before converting back to document coordinates.
	    clip = super.getRectangleClipped(documentData, pt0, pt1);
	} else {
	    // The clipping.
	    RectangleClipping2D clipObjects = calculClipping(documentData);
	    if (clipObjects == null) {
		// Thrown when the moved objects give no clipping rectangle.
		throw new NullRectangle2DException();
	    }
	    // Transform clipping rectangle 2D into a standard rectangle.
	    Rectangle rec = documentData.getVisuParam().getRectangleInPoints(clipObjects);
	    // Add border around the rectangle.
	    rec = addBorderClipping(rec, 56);
	    clip = documentData.getVisuParam().getRectangleClipping2D(rec);
	}
	return clip;
    }

    @Override
    public void init() {
	// The parent state is reset first, then this action's own selection and mode.
	super.init();
	// Behaviour when have no selection.
	drawGrid();
	// Boolean to define the cursor hand has been changed.
	bCursor = false;
	// The modifier control.
	ctrl = false;
	// The rectangle has been already selected.
	bDrawSelection = true;
	// The selected point.
	selectPointStart = null;
	// The lists are cleared in place, so callers that hold them from the getters see them empty.
	listObjToSupp.clear();
	listTrans.clear();
	// Clear the main list of point selected.
	listPointSelected.clear();
	// The mouse has not been pressed.
	mousePressed = false;
    }

    @Override
    public void initialize(DocumentData documentData) {
	super.initialize(documentData);
	getActionListener().log(TranslationGeneric.getInstance()
		.translation("Cliquez et tenez appuyé pour sélectionner des points."), "Normal");
    }

    @Override
    public boolean keyPressed(KeyEvent e, DocumentData documentData) {
	// The standard behaviour of the key pressed.
	super.keyPressed(e, documentData);
	// CTRL stays on while it is held, whatever other key is pressed meanwhile.
	ctrl = e.getKeyCode() == KeyEvent.VK_CONTROL || e.isControlDown();
	return false;
    }

    @Override
    public boolean keyReleased(KeyEvent e, DocumentData documentData) {
	// The standard behaviour of the key released.
	super.keyReleased(e, documentData);
	// Releasing any other key leaves the CTRL state as it was.
	ctrl = (e.getKeyCode() == KeyEvent.VK_CONTROL) ? false : ctrl;
	return false;
    }

    @Override
    public void mouseClicked(MouseEvent e, DocumentData documentData) {
	// Test the mouse pressed.
	if (!mousePressed) {
	    // A click is handled only after a press seen by this action. The flag is reset so that the
	    // click counts once.
	    return;
	}
	// Reset the mouse pressed state.
	mousePressed = false;
	// Gets a reference to event source as a JPanel object.
	JPanel panel = (JPanel) e.getSource();
	// The reference to the parameter of visualization.
	VisualizationParameters visuParam = documentData.getVisuParam();
	// Gets the cursor relative coordinates.
	Point2D p1 = visuParam.getPoint2D(e.getPoint());
	Point2DDesign p1D = new Point2DDesign(p1);
	// Default state.
	boolean clip = false;
	// Test if there is a selection.
	if (listPointSelected.size() > 0) {
	    // The clipping of the selected objects.
	    RectangleClipping2D clipObjects = getClipping(listPointSelected, documentData);
	    // A click inside the bounding box of the current selection leaves the selection unchanged.
	    clip = clipObjects.inside(p1);
	}
	// With CTRL, a valid point toggles in or out of the selection. Without CTRL, a new point
	// replaces the selection, and a point already selected changes nothing. An invalid point
	// clears the selection. The old selection's area is taken before the list is cleared, because
	// calculClipping reads listPointSelected.
	if (!clip) {
	    // Gets the point selected by the mouse.
	    Point2DDesign pointSelect = documentData.getDocument().selectPoint(p1D);
	    // Test the valid of the last point selected.
	    boolean bValid = pointSelectedIsValid(pointSelect, p1D);
	    // Test the results of the point selected.
	    if (bValid && ctrl) {
		// Test the point is not contained in the list.
		if (!listPointSelected.contains(pointSelect)) {
		    // Set the point to drawn selected.
		    listPointSelected.add(pointSelect);
		    // The repaint area is computed after the list changes, from the remaining selection.
		    pointSelect.setSelectedInAction(true);
		} else {
		    // Set the point to drawn unselected.
		    pointSelect.setSelectedInAction(false);
		    // Remove the object.
		    listPointSelected.remove(pointSelect);
		}
		// Calculate the clipping.
		RectangleClipping2D recClip = calculClipping(documentData);
		// Repaint the panel.
		repaint(recClip, panel, visuParam);
	    } else if (bValid && !ctrl) {
		// Test the point is not contained in the list.
		if (!listPointSelected.contains(pointSelect)) {
		    // Test if the list has already point to unselected.
		    if (listPointSelected.size() > 0) {
			// Set the points to drawn unselected.
			setSelectedInAction(listPointSelected, false);
			// Calculate the clipping.
			RectangleClipping2D recClip = calculClipping(documentData);
			// Repaint the panel.
			repaint(recClip, panel, visuParam);
			// Remove all points from the list.
			listPointSelected.clear();
		    }
		    // Set the point to drawn selected.
		    pointSelect.setSelectedInAction(true);
		    // Add the point to the list of selected point.
		    listPointSelected.add(pointSelect);
		    // Calculate the clipping.
		    RectangleClipping2D recClip = calculClipping(documentData);
		    // Repaint the panel.
		    repaint(recClip, panel, visuParam);
		}
	    } else if (!bValid && listPointSelected.size() > 0) {
		// Set all point to drawn unselected.
		setSelectedInAction(listPointSelected, false);
		// Calculate the clipping.
		RectangleClipping2D recClip = calculClipping(documentData);
		// Remove all point from the selection list.
		listPointSelected.clear();
		// Repaint the panel.
		repaint(recClip, panel, visuParam);
	    }
	}
    }

    @Override
    public void mouseDragged(MouseEvent e, DocumentData documentData) {
	// Use method to start the line.
	super.mouseDragged(e, documentData);
	// Gets a reference to event source as a JPanel object.
	JPanel panel = (JPanel) e.getSource();
	// Reference to visualization parameters object.
	VisualizationParameters vp = documentData.getVisuParam();
	// Test if the draw selection is valid.
	if (!bDrawSelection) {
	    // The preview is rebuilt from the current end point. Only the area of the moved objects is
	    // repainted.
	    IsLineDesignList<IsAbstractLineDesign> listLineTrans = new IsLineDesignList<IsAbstractLineDesign>();
	    movePoints(documentData, listLineTrans);
	    RectangleClipping2D clipCheck = listLineTrans.getClipping();
	    // Repaint the panel.
	    repaint(clipCheck, panel, vp);
	}
    }

    @Override
    public void mouseMoved(MouseEvent e, DocumentData documentData) {
	// The standard behaviour.
	super.mouseMoved(e, documentData);
	// Gets a reference to event source as a JPanel object.
	JPanel panel = (JPanel) e.getSource();
	// Gets the cursor coordinates.
	Point pt = e.getPoint();
	// The reference to the parameter of visualization.
	VisualizationParameters visuParam = documentData.getVisuParam();
	// Gets the cursor relative coordinates.
	Point2D p1 = visuParam.getPoint2D(pt);
	Point2DDesign p1D = new Point2DDesign(p1);
	// Gets the point selected by the mouse.
	Point2DDesign pointSelect = documentData.getDocument().selectPoint(p1D);
	// Test the validity of the last point selected.
	if (pointSelectedIsValid(pointSelect, p1D) && listPointSelected.contains(pointSelect)) {
	    // Test if the cursor hand has been changed.
	    if (!bCursor) {
		// bCursor makes sure setCursor is called only when the state changes, not on every move.
		// The hand appears only over a point that is already selected.
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		bCursor = true;
	    }
	} else {
	    // Test if the cursor hand has been changed.
	    if (bCursor) {
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		bCursor = false;
	    }
	}
    }

    @Override
    public void mousePressed(MouseEvent e, DocumentData documentData) {
	// The standard behaviour.
	super.mousePressed(e, documentData);
	// The mouse has been pressed.
	mousePressed = true;
	// Gets the cursor coordinates.
	Point pt = e.getPoint();
	// The reference to the parameter of visualization.
	VisualizationParameters visuParam = documentData.getVisuParam();
	// Gets the cursor relative coordinates.
	Point2D p1 = visuParam.getPoint2D(pt);
	Point2DDesign p1D = new Point2DDesign(p1);
	// Gets the point selected by the mouse.
	selectPointStart = documentData.getDocument().selectPoint(p1D);
	// Pressing on any valid document point starts a move from that point. Pressing elsewhere
	// starts a rubber-band selection.
	bDrawSelection = !pointSelectedIsValid(selectPointStart, p1D);
	// test the boolean draw selection.
	if (bDrawSelection) {
	    drawNotGrid();
	} else {
	    drawGrid();
	}
    }

    @Override
    public void mouseReleased(MouseEvent e, DocumentData documentData) {
	// Gets a reference to event source as a JPanel object.
	JPanel panel = (JPanel) e.getSource();
	// Test if the draw selection is valid.
	if (!bDrawSelection) {
	    // Check the point to transform.
	    if (getPointDocEnd() != null) {
		// Both lists are built before the parent release handling runs, from the current drag end
		// point. listTrans receives the moved copies and listObjToSupp the originals. If they are
		// equal, nothing moved and the move is cancelled.
		listTrans = new IsLineDesignList<IsAbstractLineDesign>();
		// The list of object to not show.
		listObjToSupp = movePoints(documentData, listTrans);
		// Initialize the cursor hand.
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// This keeps bCursor in step with the cursor that was just set, so mouseMoved can switch
		// back to the hand.
		bCursor = false;
		// The super method.
		super.mouseReleased(e, documentData);
		// Test the objects have been modified.
		if (!listTrans.equals(listObjToSupp)) {
		    // Calculate all points at the extremity of a line.
		    treat(documentData);
		} else {
		    // Initialize default parameters.
		    cancel(documentData);
		}
	    } else {
		// A press on a point with no drag changes neither the objects nor the selection.
		super.mouseReleased(e, documentData);
	    }
	} else {
	    // The rectangle.
	    RectangleClipping2D recClip2D = getMyRec2D();
	    // Test the rectangle is valid.
	    if (recClip2D != null) {
		// Transform the rectangle 2D into a rectangle.
		Rectangle rec = documentData.getVisuParam().getRectangleInPoints(recClip2D);
		// Test the rectangle is big enough.
		if (rec.getHeight() > REC_AREA_MIN && rec.getWidth() > REC_AREA_MIN) {
		    // Reference to visualization parameters object.
		    VisualizationParameters visuParam = documentData.getVisuParam();
		    // Get the clipping of the list.
		    RectangleClipping2D recClipList1 = calculClipping(documentData);
		    // The documents.
		    Document document = documentData.getDocument();
		    // Set all point to drawn unselected.
		    setSelectedInAction(listPointSelected, false);
		    // Calculate the list of points graphic.
		    listPointSelected = document.selectPoint(recClip2D);
		    // Set all point to drawn selected.
		    setSelectedInAction(listPointSelected, true);
		    // Calculate the clipping of the list.
		    RectangleClipping2D recClipList2 = calculClipping(documentData);
		    // Repaint the panel.
		    repaint(recClipList1, panel, visuParam);
		    // Repaint the panel.
		    repaint(recClipList2, panel, visuParam);
		    // Both sides must exceed REC_AREA_MIN (10 points); a smaller band is taken as a
		    // click below. The new rectangle replaces the selection, with or without CTRL. The
		    // old and new areas are both repainted.
		    super.mouseReleased(e, documentData);
		    // Only the parent state is reset. init() would also clear listPointSelected and lose
		    // the selection that was just made.
		    super.init();
		} else {
		    // No click event follows a drag, so the band is closed here and the release
		    // handled as a click.
		    super.mouseReleased(e, documentData);
		    super.init();
		    mouseClicked(e, documentData);
		}
	    }
	}
    }

    @Override
    public void reset(DocumentData documentData) {
	// Reference to visualization parameters object.
	VisualizationParameters visuParam = documentData.getVisuParam();
	IsLineDesignList<IsAbstractLineDesign> listLineTrans = new IsLineDesignList<IsAbstractLineDesign>();
	movePoints(documentData, listLineTrans);
	// The preview area is taken before the parent reset, so the repaint covers the objects as they
	// were last drawn.
	RectangleClipping2D clipCheck = listLineTrans.getClipping();
	// Standard behaviour to reset.
	super.reset(documentData);
	// Repaint the panel.
	repaint(clipCheck, documentData.getClientDoc(), visuParam);
    }

    /**
     * Set the current angle selection.
     * 
     * @param angle
     *            the current angle selection.
     */
    public void setAngle(double angle) {
	// The angle is in radians. Vertical handling applies only when it equals PI/2 or
	// THREE_PI_ON_TWO exactly.
	this.angle = angle;
    }

    /**
     * Set the status of the current angle selection.
     * 
     * @param bAngle
     *            the boolean.
     */
    public void setAngleActif(boolean bAngle) {
	this.bAngle = bAngle;
    }

    @Override
    protected double getAngle(DocumentData documentData) {
	// The angle.
	double angle = 0;
	try {
	    // The first point.
	    Point2D pt0 = selectPointStart.getPoint();
	    // The second point.
	    Point2D pt1 = (getPointDocEnd() == null) ? pt0 : getPointDocEnd().getPoint();
	    // The delta X.
	    double deltaX = pt1.abscisse - pt0.abscisse;
	    // The delta Y.
	    double deltaY = pt1.ordonnee - pt0.ordonnee;
	    // Treat the angle selection.
	    if (bAngle) {
		// Test the simple cases.
		if (Double.compare(this.angle, Math.PI / 2) != 0
			&& Double.compare(this.angle, THREE_PI_ON_TWO) != 0) {
		    // The same slope projection as getLength, so the shown angle follows the locked
		    // direction.
		    deltaY = deltaX * Math.tan(this.angle);
		} else {
		    deltaX = 0;
		}
	    }
	    // A zero-length drag makes the constructor throw. The method then returns 0.
	    Vector2D vector = new Vector2D(deltaX, deltaY);
	    // Get the angle in degrees.
	    double angleDegree = Math.toDegrees(vector.getAngle());
	    // The approximate angle in degrees.
	    angle = (ctrl) ? Utils.floorInv(angleDegree, 5) : Utils.floorInv(angleDegree, 1);
	    // Get the angle in radians.
	    angle = Math.toRadians(angle);
	} catch (NullVector2DException exception) {
	    // Do nothing, the line is too short.
	}
	// The angle is snapped in degrees (5 steps with CTRL, 1 without) and returned in radians.
	return angle;
    }

    /**
     * Calculate the clipping of the translated objects.
     * 
     * @param documentData
     *            the document data.
     * @return the calculated clipping.
     */
    private RectangleClipping2D calculClipping(DocumentData documentData) {
	// The list of all objects select.
	IsLineDesignList<IsAbstractLineDesign> listObjSelect = new IsLineDesignList<IsAbstractLineDesign>();
	// Calculate the list.
	movePoints(documentData, listObjSelect);
	// Calculate the geometrical clipping point.
	return listObjSelect.getClipping();
    }

    /**
     * Draw the information near the arrow.
     * 
     * @param g2d
     *            the graphics components.
     * @param documentData
     *            the document data.
     */
    private void drawInfo(Graphics2D g2d, DocumentData documentData) {
	// Reference to visualization parameters object.
	VisualizationParameters visuParam = documentData.getVisuParam();
	// Transform it in points.
	Point ptLoc = visuParam.getPoint(getPointDocStart().getPoint());
	// The length of the arrow.
	int lengthArrow = getLengthArrow(documentData);
	// Angle of the arrow.
	double angle = getAngle(documentData);
	// The angle text use for the information near the arrow.
	String angleText = getAngleText(angle);
	// The length text use for the information near the arrow.
	String lengthText = getLengthText(documentData, getLength(documentData));
	// The angle text size.
	Dimension dTextAngle = getLengthTextSize(g2d, angleText);
	// The length text size.
	Dimension dTextLength = getLengthTextSize(g2d, lengthText);
	// The angle is near of ZERO.
	if (angle <= Math.PI / 2 || angle >= THREE_PI_ON_TWO) {
	    // Initialize the point to draw information.
	    Point ptShowLength = new Point((lengthArrow + getSpaceEndArrow() - dTextLength.width) / 2, -37);
	    // Apply the rotate.
	    ptShowLength = rotatePoint(ptShowLength, angle);
	    // Translate the points.
	    ptShowLength.translate(ptLoc.x, ptLoc.y);
	    // Rotate the point to draw in the arrow axis.
	    ptShowLength = rotateRepere(ptShowLength, angle);
	    // Initialize the point to draw information.
	    Point ptShowAngle = new Point((lengthArrow + getSpaceEndArrow() - dTextAngle.width) / 2, -13);
	    // Apply the rotate.
	    ptShowAngle = rotatePoint(ptShowAngle, angle);
	    // Translate the points.
	    ptShowAngle.translate(ptLoc.x, ptLoc.y);
	    // Rotate the point to draw in the arrow axis.
	    ptShowAngle = rotateRepere(ptShowAngle, angle);
	    // Rotate the graphics
	    g2d.rotate(-angle);
	    // Save the current color.
	    Color color = g2d.getColor();
	    // Calculate the rectangle bounds.
	    int minX = Math.min(ptShowAngle.x, ptShowLength.x);
	    // drawString places text by its baseline, so 14 points are taken above each baseline for
	    // the text height.
	    int minY = Math.min(ptShowAngle.y - 14, ptShowLength.y - 14);
	    int maxX = Math.max(ptShowAngle.x + dTextAngle.width, ptShowLength.x + dTextLength.width);
	    // The bottom of the box is the lower baseline plus BORDER_RECT.
	    int maxY = Math.max(ptShowAngle.y, ptShowLength.y);
	    // Set the color white for background.
	    g2d.setColor(Color.WHITE);
	    // Draw the rectangle.
	    g2d.fillRect(minX - BORDER_RECT, minY - BORDER_RECT, maxX - minX + 2 * BORDER_RECT, maxY
		    - minY + 2 * BORDER_RECT);
	    // Set the color black for border.
	    g2d.setColor(Color.BLACK);
	    // Draw the rectangle.
	    g2d.drawRect(minX - BORDER_RECT, minY - BORDER_RECT, maxX - minX + 2 * BORDER_RECT, maxY
		    - minY + 2 * BORDER_RECT);
	    // Set the color.
	    g2d.setColor(color);
	    // Draw the texts.
	    g2d.drawString(lengthText, ptShowLength.x, ptShowLength.y);
	    g2d.drawString(angleText, ptShowAngle.x, ptShowAngle.y);
	    // Rotate the graphics.
	    g2d.rotate(angle);
	} else {
	    // Initialize the point to draw information.
	    Point ptShowLength = new Point((lengthArrow + getSpaceEndArrow() + dTextLength.width) / 2, 37);
	    // Apply the rotate.
	    ptShowLength = rotatePoint(ptShowLength, angle);
	    // Translate the points.
	    ptShowLength.translate(ptLoc.x, ptLoc.y);
	    // Rotate the point to draw in the arrow axis, upside down.
	    ptShowLength = rotateRepere(ptShowLength, angle - Math.PI);
	    // Initialize the point to draw information.
	    Point ptShowAngle = new Point((lengthArrow + getSpaceEndArrow() + dTextAngle.width) / 2, 13);
	    // Apply the rotate.
	    ptShowAngle = rotatePoint(ptShowAngle, angle);
	    // Translate the points.
	    ptShowAngle.translate(ptLoc.x, ptLoc.y);
	    // Rotate the point to draw in the arrow axis, upside down.
	    ptShowAngle = rotateRepere(ptShowAngle, angle - Math.PI);
	    // Rotate the graphics
	    g2d.rotate(-angle + Math.PI);
	    // Save the current color.
	    Color color = g2d.getColor();
	    // Calculate the rectangle bounds.
	    int minX = Math.min(ptShowAngle.x, ptShowLength.x);
	    // In this branch the arrow points left. The texts are placed on the other side and the
	    // graphics are rotated by an extra PI, so the text is not drawn upside down.
	    int minY = Math.min(ptShowAngle.y - 14, ptShowLength.y - 14);
	    int maxX = Math.max(ptShowAngle.x + dTextAngle.width, ptShowLength.x + dTextLength.width);
	    int maxY = Math.max(ptShowAngle.y, ptShowLength.y);
	    // Set the color white for background.
	    g2d.setColor(Color.WHITE);
	    // Draw the rectangle.
	    g2d.fillRect(minX - BORDER_RECT, minY - BORDER_RECT, maxX - minX + 2 * BORDER_RECT, maxY
		    - minY + 2 * BORDER_RECT);
	    // Set the color black for border.
	    g2d.setColor(Color.BLACK);
	    // Draw the rectangle.
	    g2d.drawRect(minX - BORDER_RECT, minY - BORDER_RECT, maxX - minX + 2 * BORDER_RECT, maxY
		    - minY + 2 * BORDER_RECT);
	    // Set the color.
	    g2d.setColor(color);
	    // Draw the texts.
	    g2d.drawString(lengthText, ptShowLength.x, ptShowLength.y);
	    // The rotation that follows must exactly undo -angle + PI. Otherwise everything drawn
	    // afterwards on this Graphics2D is rotated.
	    g2d.drawString(angleText, ptShowAngle.x, ptShowAngle.y);
	    // Rotate the graphics.
	    g2d.rotate(angle - Math.PI);
	}
    }

    /**
     * Get the clipping.
     * 
     * @param listPoint
     *            the list point.
     * @param documentData
     *            the document data.
     * @return the clipping.
     */
    private RectangleClipping2D getClipping(List<Point2DDesign> listPoint, DocumentData documentData) {
	// The clipping.
	RectangleClipping2D clip = null;
	// The minimum x.
	double minX = 0;
	// The maximum x.
	double maxX = 0;
	// The minimum y.
	double minY = 0;
	// The maximum y.
	double maxY = 0;
	// The first point.
	boolean first = true;
	// An empty list returns null. A single point uses its own clipping, and two or more use their
	// bounding box.
	try {
	    // Test if the list is composed by more one point.
	    if (listPoint.size() > 1) {
		// Start the for loop.
		for (Point2DDesign pt : listPoint) {
		    // The point 2D.
		    Point2D p2d = pt.getPoint();
		    double x = p2d.abscisse;
		    double y = p2d.ordonnee;
		    // Test if it is the first point.
		    if (first) {
			// The first point sets all four bounds, so the initial zeros never count. For points
			// (3, 4) and (7, 9), the box is x 3..7, y 4..9 and not 0..7, 0..9.
			minX = x;
			maxX = x;
			minY = y;
			maxY = y;
			// Now it is not the first point.
			first = false;
		    } else {
			// Set the clipping when in normal.
			minX = Math.min(minX, x);
			maxX = Math.max(maxX, x);
			minY = Math.min(minY, y);
			// The top-left corner takes maxY and the bottom-right takes minY, so y grows upward in
			// document coordinates.
			maxY = Math.max(maxY, y);
		    }
		}

		// The top left point.
		Point2D ptTopLeft = new Point2D(minX, maxY);
		// The bottom right point.
		Point2D ptBottomRight = new Point2D(maxX, minY);
		// The clipping rectangle.
		clip = new RectangleClipping2D(ptTopLeft, ptBottomRight, false);
	    } else if (listPoint.size() == 1) {
		// One magnetic point.
		clip = listPoint.get(0).getClipping(documentData);
	    }
	} catch (NullRectangle2DException exception) {
	    // Do nothing.
	}
	// Null also when the rectangle constructor throws.
	return clip;
    }

    /**
     * Translate the selected points and compute the transformed objects.
     * 
     * @param documentData
     *            the document data.
     * @param listTrans
     *            the list filled with the transformed objects.
     * @return the list of object to not show.
     */
    private IsLineDesignList<IsAbstractLineDesign> movePoints(DocumentData documentData,
	    IsLineDesignList<IsAbstractLineDesign> listTrans) {
	// Initialize the list of object to not show.
	IsLineDesignList<IsAbstractLineDesign> listObjToSupp = new IsLineDesignList<IsAbstractLineDesign>();
	// Test the list of point to move.
	if (listPointSelected.size() > 0) {
	    // The first point.
	    Point2D pt0 = selectPointStart.getPoint();
	    // The second point.
	    Point2D pt1 = (getPointDocEnd() == null || bDrawSelection) ? pt0 : getPointDocEnd().getPoint();
	    // The delta X.
	    double deltaX = pt1.abscisse - pt0.abscisse;
	    // The delta Y.
	    double deltaY = pt1.ordonnee - pt0.ordonnee;
	    // The delta X.
	    double dx = 0;
	    // The delta Y.
	    double dy = 0;
	    // Treat the angle selection.
	    if (bAngle) {
		// Test the simple cases.
		if (Double.compare(angle, Math.PI / 2) != 0 && Double.compare(angle, THREE_PI_ON_TWO) != 0) {
		    // The same slope projection as getLength, so the preview and the final move use the
		    // same direction.
		    deltaY = deltaX * Math.tan(angle);
		} else {
		    deltaX = 0;
		}
		// In this branch only the distance is snapped. The direction is the exact direction of the
		// projected vector.
		Vector2D vector;
		try {
		    vector = new Vector2D(deltaX, deltaY);
		    double distance = vector.getLength();
		    // This local angle hides the field and is the direction of the projected vector.
		    double angle = vector.getAngle();
		    // The approximate distance.
		    double dist = (ctrl) ? treatFloor(documentData, distance, 5) : treatFloor(documentData, distance, 1);
		    // Unit of the document.
		    String unitDoc = documentData.getUnit();
		    // Unit numerator of the scale.
		    int scaleNum = documentData.getScaleNum();
		    // Unit denominator of the scale.
		    int scaleDen = documentData.getScaleDeno();
		    // Get the size in millimeters units.
		    dist = UnitMeasure.getInstance().getValueMillimeters(unitDoc, scaleNum, scaleDen, dist);
		    // Set the value of X.
		    dx = dist * Math.cos(angle);
		    // Set the value of Y.
		    dy = dist * Math.sin(angle);
		} catch (NullVector2DException exception) {
		    // Do nothing, the line is too short.
		}
	    } else {
		// Without a locked angle, both the distance and the direction are snapped, with 5 steps
		// under CTRL and 1 otherwise. A zero-length drag leaves dx and dy at 0.
		try {
		    Vector2D vector = new Vector2D(deltaX, deltaY);
		    double distance = vector.getLength();
		    // The current angle in degrees.
		    double angleDegree = Math.toDegrees(vector.getAngle());
		    // The approximate distance.
		    double dist = (ctrl) ? treatFloor(documentData, distance, 5) : treatFloor(documentData, distance, 1);
		    // The approximate angle in degrees.
		    double angleApprox = (ctrl) ? Utils.floorInv(angleDegree, 5) : Utils.floorInv(angleDegree, 1);
		    // Get the angle in radians.
		    angleApprox = Math.toRadians(angleApprox);
		    // Unit of the document.
		    String unitDoc = documentData.getUnit();
		    // Unit numerator of the scale.
		    int scaleNum = documentData.getScaleNum();
		    // Unit denominator of the scale.
		    int scaleDen = documentData.getScaleDeno();
		    // Get the size in millimeters units.
		    dist = UnitMeasure.getInstance().getValueMillimeters(unitDoc, scaleNum, scaleDen, dist);
		    // Set the value of X.
		    dx = dist * Math.cos(angleApprox);
		    // Set the value of Y.
		    dy = dist * Math.sin(angleApprox);
		} catch (NullVector2DException exception) {
		    // Do nothing, the line is too short.
		}
	    }
	    // Go through the list of selected point.
	    for (Point2DDesign pointDesign : listPointSelected) {
		// Start the for loop.
		for (IsAbstractLineDesign line : pointDesign.getElementList()) {
		    // Test if it is an extremity line.
		    if (line instanceof IsAbstractExtremityLineDesign) {
			// If both ends are selected, the whole line is translated. Otherwise only the end at
			// this point is moved. A line with both ends selected is reached once from each end,
			// and the contains checks add it only once.
			IsAbstractExtremityLineDesign lineTemp = (IsAbstractExtremityLineDesign) line;
			// Get the first point of the line.
			Point2D pt2d0 = lineTemp.getFirstPoint();
			// Get the second point of the line.
			Point2D pt2d1 = lineTemp.getSecondPoint();
			// Test both extremities are selected.
			if (listPointSelected.contains(new Point2DDesign(pt2d0))
				&& listPointSelected.contains(new Point2DDesign(pt2d1))) {
			    // Translate the line.
			    IsAbstractExtremityLineDesign extLine = lineTemp.translation(documentData, dx, dy, null);
			    // Test the line is not contained in the list.
			    if (!listTrans.contains(extLine)) {
				// Add the line to the list.
				listTrans.add(extLine);
			    }
			    // Test the line is not contained in the list.
			    if (!listObjToSupp.contains(lineTemp)) {
				// Add line to the list of object to not show.
				listObjToSupp.add(lineTemp);
			    }
			} else {
			    // The point to treat.
			    Point2D p2d0 = pointDesign.getPoint();
			    // The point to set.
			    Point2D p2d1 = p2d0.translation(dx, dy);
			    // Transform the extremity of the line.
			    IsAbstractExtremityLineDesign extLine = lineTemp.transform(documentData, p2d0, p2d1);
			    // Test the line is not contained in the list.
			    if (!listTrans.contains(extLine)) {
				// Add the line to the list.
				listTrans.add(extLine);
			    }
			    // Test the line is not contained in the list.
			    if (!listObjToSupp.contains(lineTemp)) {
				// Add line to the list of object to not show.
				listObjToSupp.add(lineTemp);
			    }
			}
		    } else if (line instanceof IsAbstractCloseLineDesign) {
			// A closed line is always translated whole, even when only one of its points is
			// selected.
			IsAbstractCloseLineDesign lineTemp = (IsAbstractCloseLineDesign) line;
			// Translate the line.
			IsAbstractCloseLineDesign closeLine = lineTemp.translation(documentData, dx, dy, null);
			// Test the line is not contained in the list.
			if (!listTrans.contains(closeLine)) {
			    // Add the line to the list.
			    listTrans.add(closeLine);
			}
			// Test the line is not contained in the list.
			if (!listObjToSupp.contains(lineTemp)) {
			    // Add line to the list of object to not show.
			    listObjToSupp.add(lineTemp);
			}
		    }
		}
	    }
	}
	// The originals to hide while their moved copies, placed into listTrans, are shown.
	return listObjToSupp;
    }

    /**
     * Default behaviour of the point selected that user wants to drawn its selected, or unselected. All the point of the
     * list are to be set.
     * 
     * @param listPointSel
     *            the list of point selected.
     * @param isSelectedInAction
     *            the state of the point to drawn selected or not.
     */
    private void setSelectedInAction(List<Point2DDesign> listPointSel, boolean isSelectedInAction) {
	// Go through all the point of the action.
	for (Point2DDesign pt : listPointSel) {
	    // Set the state of the point to drawn selected or not.
	    pt.setSelectedInAction(isSelectedInAction);
	}
    }
}
