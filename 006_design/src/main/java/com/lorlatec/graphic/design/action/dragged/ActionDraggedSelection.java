/*
 * Base for actions that select by dragging a rectangle: while a drag has both points, draw builds
 * the document rectangle between them, stores it in myRec2D and its on-screen form in myRec, and
 * paints it translucent with a dashed border. Both fields are cleared at each draw, in init and in
 * mousePressed. getMyRec2D therefore gives the latest rectangle of the current drag, or null, and
 * ActionDraggedSelectObjects reads it on release.
 */
package com.lorlatec.graphic.design.action.dragged;

import com.lorlatec.graphic.design.action.ActionDragged;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Point2DDesign;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;

/**
 * Selects objects by a mouse treatment.
 * 
 */
abstract class ActionDraggedSelection extends ActionDragged {

	/**
	 * if control points.
	 */
	protected boolean bPointsControl = false;

	/**
	 * Color for inverse selection.
	 */
	private Color colorInvSel = null;

	/**
	 * Color for selection.
	 */
	private Color colorSel = null;

	/**
	 * Rectangle selected.
	 */
	private Rectangle myRec = null;

	/**
	 * Rectangle selected.
	 */
	private RectangleClipping2D myRec2D = null;

	/**
	 * Constructor with parameters for colors.
	 * 
	 * @param cSel
	 *            color of selection
	 * @param cInvSel
	 *            color of inverse selection
	 */
	public ActionDraggedSelection(final Color cSel, final Color cInvSel) {
		super();
		this.colorSel = cSel;
		this.colorInvSel = cInvSel;
	}

	/**
	 * Draw the selection rectangle.
	 * @param g2
	 *            the graphic device
	 * @param rClip
	 *            the clipping rectangle
	 * @param dData
	 *            the document data
	 */
	@Override
	public void draw(final Graphics2D g2, RectangleClipping2D rClip, final DocumentData dData) {
		super.draw(g2, rClip, dData);
		Color myColor = g2.getColor();
		Composite aComposite = g2.getComposite();
		Stroke aStroke = g2.getStroke();
		// Cleared first, so a draw with no drag in progress leaves both getters returning null.
		myRec = null;
		this.myRec2D = null;
		try {
			if (isTreat()) {
				Point2DDesign pStart = this.getPointDocStart();
				Point2DDesign pEnd = this.getPointDocEnd();
				if ((pStart != null) && (pEnd != null)) {
					Point2D p1 = pStart.getPoint();
					Point2D p2 = pEnd.getPoint();
					RectangleClipping2D rClip2D = new RectangleClipping2D(p1, p2, true);
					this.myRec2D = rClip2D;
					myRec = dData.getVisuParam().getRectangleInPoints(rClip2D);
					// A start abscisse greater than the end's, or a start ordonnee smaller than
					// the end's, marks an opposite drag; ActionDraggedSelectObjects tests the same
					// condition when picking objects.
					if ((p1.abscisse > p2.abscisse) || (p1.ordonnee < p2.ordonnee)) {
						g2.setColor(this.colorInvSel);
					} else {
						g2.setColor(this.colorSel);
					}
					// The fill is at 25% opacity, and full opacity is set back before the border.
					g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25f));
					g2.fillRect(myRec.x, myRec.y, myRec.width, myRec.height);
					// Border rect
					g2.setColor(Color.BLACK);
					g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
					final float dashes[] = { 5.0f, 5.0f };
					// Dashes run 5 on and 5 off, starting 2 into the pattern.
					g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 1f, dashes, 2f));
					g2.drawRect(myRec.x, myRec.y, myRec.width, myRec.height);
				}
			}
		} catch (NullRectangle2DException e) {
			// Nothing to do
		} finally {
			// Colour, composite and stroke are also restored after a NullRectangle2DException, in
			// which case myRec stays null.
			g2.setColor(myColor);
			g2.setComposite(aComposite);
			g2.setStroke(aStroke);
		}
	}

	/**
	 * @return the myRec2D
	 */
	public RectangleClipping2D getMyRec2D() {
		return myRec2D;
	}

	/**
	 * @return the myRec
	 */
	public Rectangle getRectangle() {
		return myRec;
	}

	/**
	 * Initialization.
	 */
	@Override
	public void init() {
		super.init();
		this.drawNotGrid();
		this.myRec = null;
		this.myRec2D = null;
	}

	@Override
	public void mouseMoved(final MouseEvent mevent, final DocumentData dData) {
		// Mouse moves reach the parent only when bPointsControl is set.
		if (this.bPointsControl) {
			super.mouseMoved(mevent, dData);
		}
	}

	/*
	 * Mouse is pressed.
	 */
	@Override
	public void mousePressed(final MouseEvent mevent, final DocumentData dData) {
		super.mousePressed(mevent, dData);
		this.myRec = null;
		this.myRec2D = null;
	}

	@Override
	protected double getAngle(final DocumentData dData) {
		// Always 1.0 and false, with no Control or grid handling.
		return this.getAngleAround(1.0, false);
	}
}
