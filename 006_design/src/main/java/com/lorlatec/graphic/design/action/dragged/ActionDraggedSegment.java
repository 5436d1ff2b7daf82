/*
 * Handles the drag that creates a line segment: while the drag is in progress, draw shows an arrow
 * from the start point to the end point with a boxed label giving its length and angle. On
 * release, mouseReleased fixes the endpoints into p1 and p2 and calls treat. Drawing and release
 * share getLength and getAngle, and both read the ctrl flag kept by keyPressed and keyReleased.
 * With Control held they pass 5.0 to treatFloor and getAngleAround, and 1.0 otherwise.
 */
package com.lorlatec.graphic.design.action.dragged;

import com.lorlatec.graphic.design.action.ActionDragged;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Creates a new segment of line.
 * 
 */
public class ActionDraggedSegment extends ActionDragged {

	/**
	 * Border for dimension rectangle.
	 */
	private static final int BORDER_RECT = 5;

	/**
	 * Control key is pushed? 
	 */
	private boolean ctrl = false;

	/**
	 * The start point.
	 */
	private Point2DDesign p1 = null;

	/**
	 * The end point.
	 */
	private Point2DDesign p2 = null;

	@Override
	public void draw(final Graphics2D g2, final RectangleClipping2D rClip, final DocumentData dData) {
		super.draw(g2, rClip, dData);
		Color myColor = g2.getColor();
		if (isTreat()) {
			Point2DDesign pStart = this.getPointDocStart();
			Point2DDesign pEnd = this.getPointDocEnd();
			// The label is drawn after the arrow, so its white box covers the arrow where the two
			// overlap.
			if ((pStart != null) && (pEnd != null)) {
				g2.setColor(Color.BLACK);
				this.drawArrow(g2, dData);
				this.drawInfo(g2, dData);
			}

			// Draw point for the start if not found
			if (!this.pointStartFound()) {
				// A start that did not land on a found point gets its own marker, so its position
				// stays visible.
				this.getPointDocStart().draw(g2, rClip, null, dData, true, false);
			}
		}
		g2.setColor(myColor);
	}
	
	@Override
	public double getLength(final DocumentData dData) {
		Point2DDesign pointStart = this.getPointDocStart();
		Point2DDesign pointEnd = this.getPointDocEnd();
		Point2D p1 = pointStart.getPoint();
		Point2D p2 = pointEnd.getPoint();
		// Distance in document units; it goes through treatFloor with 5.0 while Control is held
		// and 1.0 otherwise, the same values getAngle passes on.
		double realLen = p1.distance(p2);
		if (ctrl) {
			realLen = treatFloor(dData,realLen, 5.0);
		} else {
			realLen = treatFloor(dData,realLen, 1.0);
		}
		String tUnit = dData.getUnit();
		int scaleNum = dData.getScaleNum();
		int scaleDeno = dData.getScaleDeno();
		UnitMeasure uMes = UnitMeasure.getInstance();
		// The conversion uses the document unit and the scale numerator and denominator, so the
		// result depends on the scale as well as on the distance.
		return uMes.getValueMillimeters(tUnit, scaleNum, scaleDeno, realLen);
	}
	
	@Override
	public int getLengthArrow(final DocumentData dData) {
		double realLenMm = getLength(dData);
		VisualizationParameters vParam = dData.getVisuParam();
		double realLenPts = vParam.getMillimeterInPoints(realLenMm);
		int realLenInt = 0;
		// The cast truncates toward zero, so 12.9 points gives an arrow of 12.
		realLenInt = (int) realLenPts;
		return realLenInt;
	}
	
	public Point2DDesign getP1() {
		return this.p1;
	}

	public Point2DDesign getP2() {
		return this.p2;
	}
	
	@Override
	public RectangleClipping2D getRectangleClipped(DocumentData dData, Point2D pDocStart, Point2D pDocEnd) throws NullRectangle2DException {
		RectangleClipping2D rClip2DBase =  super.getRectangleClipped(dData, pDocStart, pDocEnd);
		Rectangle rectPts = dData.getVisuParam().getRectangleInPoints(rClip2DBase);
		// 51 equals lenDec 37 plus txtHeight 14 in drawInfo, which is how far the outer label line
		// reaches from the segment.
		Rectangle rectPtsClip = this.addBorderClipping(rectPts, 51);
		return dData.getVisuParam().getRectangleClipping2D(rectPtsClip);
	}

	/**
	 * Return space for the end arrow.
	 * @return the arrow space.
	 */
	@Override
	public int getSpaceEndArrow() {
		// Zero adds nothing to the width that drawInfo centres its labels on, so the labels are
		// centred on the arrow length alone.
		return 0;
	}
	
	/**
	 * Initialization.
	 */
	@Override
	public void init() {
		super.init();
		// Endpoints and the Control flag are cleared, so a new drag reuses neither the last
		// segment nor a held-key state.
		this.p1 = null;
		this.p2 = null;
		this.ctrl = false;
	}
	
	/**
	 * Initialization.
	 * @param dData the data for the document
	 */
	@Override
	public void initialize(DocumentData dData) {
		super.initialize(dData);
		TranslationGeneric tGen = TranslationGeneric.getInstance();
		String msgFrc = tGen.translation("Cliquez et tenez appuyé pour créer un segment.");
		this.getActionListener().log(msgFrc, "Normal");
	}

	@Override
	public boolean keyPressed(final KeyEvent kevent, final DocumentData dData) {
		super.keyPressed(kevent, dData);
		// Ctrl pressed
		ctrl = (kevent.getKeyCode() == KeyEvent.VK_CONTROL) || kevent.isControlDown();
		// Returns true for every key, whatever the parent returned.
		return true;
	}

	@Override
	public boolean keyReleased(final KeyEvent kevent, final DocumentData dData) {
		super.keyReleased(kevent, dData);
		// Ctrl released
		ctrl = (kevent.getKeyCode() == KeyEvent.VK_CONTROL) ? false : ctrl;
		return true;
	}

	@Override
	public void mouseReleased(final MouseEvent mevent, final DocumentData dData) {
		// End of treatment
		if (this.isTreat()) {
			if (this.isCreate()) {
				Point2D pStart = this.getPointDocStart().getPoint();
				Point2D pEnd = this.getPointDocEnd().getPoint();
				// Magnetism on the angle
				if ((!this.pointEndFound()) && ((!dData.getGrid().isActive()) || (!dData.getGrid().isMagnet()))) {
					// For free placement the end is rebuilt from the start, the adjusted angle and
					// the floored length, so the stored segment matches the label shown during the
					// drag and not the raw mouse position.
					double realLenMm = this.getLength(dData);
					Point2D pEndReal = Point2DMaker.makeSimplePoint(pStart, getAngle(dData), realLenMm);
					p1 = new Point2DDesign(pStart);
					p2 = new Point2DDesign(pEndReal);
				} else {
					// A found end point or an active magnetic grid already fixes the position, so
					// the raw points are kept.
					p1 = new Point2DDesign(pStart);
					p2 = new Point2DDesign(pEnd);
				}
				// p1 and p2 are filled before the parent release and treat run, so getP1 and getP2
				// return this release's endpoints from then on.
				super.mouseReleased(mevent, dData);
				this.treat(dData);
			} else {
				// A drag that is not creating only passes the release on; p1 and p2 keep their
				// earlier values.
				super.mouseReleased(mevent, dData);
			}
		}
	}

	@Override
	protected double getAngle(final DocumentData dData) {
		double ang = this.getAngleAround(1.0, false);
		// This is the same condition as in mouseReleased, so the angle labelled during the drag is
		// the one used to rebuild the end.
		if ((!this.pointEndFound()) && ((!dData.getGrid().isActive()) || (!dData.getGrid().isMagnet()))) {
			if (ctrl) {
				ang = this.getAngleAround(5.0, true);
			} else {
				ang = this.getAngleAround(1.0, true);
			}
		}
		return ang;
	}

	/**
	 * Draw the info for length and angle.
	 * 
	 * @param g2
	 *            the graphic device
	 * @param dData
	 *            the document data
	 */
	private void drawInfo(final Graphics2D g2, final DocumentData dData) {
		// Retrieve the start point
		Point ptsRef = dData.getVisuParam().getPoint(this.getPointDocStart().getPoint());
		// Arrow length in points, the span along which both labels are centred.
		int width = this.getLengthArrow(dData);

		// Retrieve the real length and angle
		double realAng = this.getAngle(dData);
		String angString = this.getAngleText(realAng);
		double realLenMm = this.getLength(dData);
		String lenString = this.getLengthText(dData, realLenMm);
		Dimension dLen2 = this.getLengthTextSize(g2, lenString);
		Dimension dAng2 = this.getLengthTextSize(g2, angString);

		// Translation of the length text and of the angle text
		int lenDec = 37;
		int angDec = 13;
		// Height reserved for a text line
		int txtHeight = 14;
		// Angles up to π/2 or from 3π/2 point rightwards, so the text can follow the segment
		// directly; the other branch turns the frame by an extra π.
		if ((realAng <= (Math.PI / 2.0)) || (realAng >= ((3.0 * Math.PI) / 2.0))) {
			// x centres the text on the arrow: width 200, space 0 and text width 60 give (200 + 0
			// - 60) / 2 = 70.
			Point pLtext = new Point((width + this.getSpaceEndArrow() - dLen2.width) / 2, -lenDec);
			pLtext = this.rotatePoint(pLtext, realAng);
			pLtext.translate(ptsRef.x, ptsRef.y);
			// The result serves as drawing coordinates once g2 has been rotated by -realAng below.
			Point pLtextG = this.rotateRepere(pLtext, realAng);
			Point pLtext2 = new Point((width + this.getSpaceEndArrow() - dAng2.width) / 2, -angDec);
			pLtext2 = this.rotatePoint(pLtext2, realAng);
			pLtext2.translate(ptsRef.x, ptsRef.y);
			Point pAtextG = this.rotateRepere(pLtext2, realAng);
			g2.rotate(-realAng);
			// Draw rect
			Color oldColor = g2.getColor();
			int xMin = Math.min(pAtextG.x, pLtextG.x);
			// txtHeight is subtracted because drawString places text above its baseline, so the
			// box reaches the top of the upper line.
			int yMin = Math.min(pAtextG.y - txtHeight, pLtextG.y - txtHeight);
			int xMax = Math.max(pAtextG.x + dAng2.width, pLtextG.x + dLen2.width);
			int yMax = Math.max(pAtextG.y, pLtextG.y);
			g2.setColor(Color.WHITE);
			// BORDER_RECT pads each side, so a 60 by 30 text block gives a 70 by 40 box.
			g2.fillRect(xMin - BORDER_RECT, yMin - BORDER_RECT, xMax - xMin + 2 * BORDER_RECT, yMax - yMin + 2
					* BORDER_RECT);
			g2.setColor(Color.BLACK);
			g2.drawRect(xMin - BORDER_RECT, yMin - BORDER_RECT, xMax - xMin + 2 * BORDER_RECT, yMax - yMin + 2
					* BORDER_RECT);
			g2.setColor(oldColor);
			// Draw Strings
			g2.drawString(lenString, pLtextG.x, pLtextG.y);
			g2.drawString(angString, pAtextG.x, pAtextG.y);
			g2.rotate(realAng);
		} else {
			// In the flipped frame x adds the text width and y is positive: with width 200 and
			// text 60, x is 130 and the text runs back toward 70, mirroring the other branch.
			Point pLtext = new Point((width + this.getSpaceEndArrow() + dLen2.width) / 2, lenDec);
			pLtext = this.rotatePoint(pLtext, realAng);
			pLtext.translate(ptsRef.x, ptsRef.y);
			Point pLtextG = this.rotateRepere(pLtext, realAng - (Math.PI));
			Point pLtext2 = new Point((width + this.getSpaceEndArrow() + dAng2.width) / 2, angDec);
			pLtext2 = this.rotatePoint(pLtext2, realAng);
			pLtext2.translate(ptsRef.x, ptsRef.y);
			Point pAtextG = this.rotateRepere(pLtext2, realAng - (Math.PI));
			g2.rotate(-realAng + Math.PI);
			// Draw rect
			Color oldColor = g2.getColor();
			int xMin = Math.min(pAtextG.x, pLtextG.x);
			int yMin = Math.min(pAtextG.y - txtHeight, pLtextG.y - txtHeight);
			int xMax = Math.max(pAtextG.x + dAng2.width, pLtextG.x + dLen2.width);
			int yMax = Math.max(pAtextG.y, pLtextG.y);
			g2.setColor(Color.WHITE);
			g2.fillRect(xMin - BORDER_RECT, yMin - BORDER_RECT, xMax - xMin + 2 * BORDER_RECT, yMax - yMin + 2
					* BORDER_RECT);
			g2.setColor(Color.BLACK);
			g2.drawRect(xMin - BORDER_RECT, yMin - BORDER_RECT, xMax - xMin + 2 * BORDER_RECT, yMax - yMin + 2
					* BORDER_RECT);
			g2.setColor(oldColor);
			// Draw Strings
			g2.drawString(lenString, pLtextG.x, pLtextG.y);
			g2.drawString(angString, pAtextG.x, pAtextG.y);
			// Reverses the rotation applied above, so later drawing on g2 is not turned.
			g2.rotate(realAng - Math.PI);
		}
	}

}
