package com.lorlatec.graphic.design.dimension.data;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;

/**
 * This class manages the geometric objects of a dimension.
 */
public class Head implements Cloneable, Serializable {

	/**
	 * The class serial version identifier.
	 */
	private static final long serialVersionUID = 5772259640309018561L;

	/**
	 * The base of the dimension.
	 */
	private BaseLine baseline = null;

	/**
	 * The point P1 decoration.
	 */
	private Decoration decoration_P1 = null;

	/**
	 * The point P2 decoration.
	 */
	private Decoration decoration_P2 = null;

	/**
	 * The value of the dimension.
	 */
	private DimensionValue value = null;

	/**
	 * Create a head.
	 * 
	 * @param p1 Point
	 * @param p2 Point
	 * @param baseline BaseLine
	 * @param decoration_P1 Decoration
	 * @param decoration_P2 Decoration
	 * @param value DimensionValue
	 * @throws ExceptionDimensionImpossible DimensionImpossible
	 */
	public Head(
			final Point2D p1,
			final Point2D p2,
			final BaseLine baseline,
			final Decoration decoration_P1,
			final Decoration decoration_P2,
			final DimensionValue value)
					throws ExceptionDimensionImpossible {
		// The four parts are stored by reference, so later changes made to those objects show up
		// in this head.
		super();

		this.decoration_P1 = decoration_P1;
		this.decoration_P2 = decoration_P2;
		this.value = value;
		this.baseline = baseline;
	}

	/**
	 * Create a head.
	 */
	private Head() {
		// Used only by rotate and translation, which set every field right after; until then all
		// four parts are null.
		super();
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		Object clone = null;

		try {
			// The baseline and the value are cloned, but both decorations stay shared with the
			// original, so changing a decoration object changes it in both heads. Replacing one
			// with a setter affects only that head.
			clone = super.clone();

			((Head) clone).baseline = (BaseLine) this.baseline.clone();
			((Head) clone).decoration_P1 = this.decoration_P1;
			((Head) clone).decoration_P2 = this.decoration_P2;
			((Head) clone).value = (DimensionValue) this.value.clone();
		} catch (CloneNotSupportedException cnse) {
			// The checked exception from the clone calls is rethrown unchecked, so callers need no
			// try block.
			throw new RuntimeException("Must never happens", cnse);
		}

		return clone;
	}

	/**
	 * Return the distance between the point p and the dimension.
	 * 
	 * @param p Point
	 * @return double
	 */
	public double distance(final Point2D p) {
		// The result is the smallest of the four part distances. For example, baseline 5, P1 2, P2
		// 9 and value 4 give 2. Every part must be set, or this throws NullPointerException.
		double distance = this.baseline.distance(p);

		double dist1 = this.decoration_P1.distance(p);
		double dist2 = this.decoration_P2.distance(p);

		distance = Math.min(distance, this.value.distance(p));

		distance = Math.min(distance, Math.min(dist1, dist2));

		return distance;
	}

	/**
	 * Draw the dimension.
	 * 
	 * @param graphics the graphic object
	 * @param rectangle the rectangle.
	 * @param strokeMinimum information about the visual aspect
	 * @param documentData the document data.
	 * @param useColor use or not the color or all the elements are drawn in black.
	 */
	public void draw(
			final Graphics2D graphics,
			final RectangleClipping2D rectangle,
			final Stroke strokeMinimum,
			final DocumentData documentData,
			final boolean useColor) {

		// The value is drawn after the lines, so it is painted on top of them where they overlap.
		this.baseline.draw(graphics, rectangle, strokeMinimum, documentData, useColor);

		this.decoration_P1.draw(graphics, rectangle, strokeMinimum, documentData, useColor);
		this.decoration_P2.draw(graphics, rectangle, strokeMinimum, documentData, useColor);

		this.value.draw(graphics, rectangle, strokeMinimum, documentData, useColor);
	}

	/**
	 * Draw points indicator.
	 * 
	 * @param graphics the graphic object
	 * @param rectangle the rectangle.
	 * @param strokeMinimum information about the visual aspect
	 * @param documentData the document data.
	 * @param useColor use or not the color or all the elements are drawn in black.
	 */
	public void drawIndicator(
			final Graphics2D graphics,
			final RectangleClipping2D rectangle,
			final Stroke strokeMinimum,
			final DocumentData documentData,
			final boolean useColor) {

		// Only the value draws indicators; the baseline and decorations have none.
		this.value.drawIndicator(graphics, rectangle, strokeMinimum, documentData, useColor);
	}

	/**
	 * Draw the dimension all the element are drawn with the selected color.
	 * 
	 * @param graphics the graphic object
	 * @param rectangle the rectangle
	 * @param strokeMinimum information about the visual aspect
	 * @param documentData the document data
	 * @param useColor use or not the color or all the elements are drawn in black
	 */
	public void drawSelected(
			final Graphics2D graphics,
			final RectangleClipping2D rectangle,
			final Stroke strokeMinimum,
			final DocumentData documentData,
			final boolean useColor) {

		// Only the value takes the selected look; the baseline and decorations are drawn exactly
		// as in draw.
		this.baseline.draw(graphics, rectangle, strokeMinimum, documentData, useColor);

		this.decoration_P1.draw(graphics, rectangle, strokeMinimum, documentData, useColor);
		this.decoration_P2.draw(graphics, rectangle, strokeMinimum, documentData, useColor);

		this.value.drawSelected(graphics, rectangle, strokeMinimum, documentData, useColor);
	}

	/**
	 * @return Returns the baseline.
	 */
	public BaseLine getBaseline() {
		return this.baseline;
	}

	/**
	 * @return Returns the clipping.
	 */
	public RectangleClipping2D getClipping() {
		RectangleClipping2D rectangle = null;

		RectangleClipping2D rectangleBaseLine = null;
		RectangleClipping2D rectangleDecoration = null;
		RectangleClipping2D rectangleValue = null;

		rectangleBaseLine = this.baseline.getClipping();

		rectangleDecoration = this.decoration_P1.getClipping();

		rectangleValue = this.value.getClipping();

		// The union covers all four parts: the baseline, both decorations and the value.
		rectangle = rectangleBaseLine.getUnion(rectangleDecoration);

		rectangle = rectangle.getUnion(this.decoration_P2.getClipping());

		rectangle = rectangle.getUnion(rectangleValue);

		return rectangle;
	}

	/**
	 * Return the smallest rectangle surrounding the standard object.
	 * @param documentData the document data
	 * @return the rectangle
	 */
	public Rectangle2D getRectangle(final DocumentData documentData) {
		Rectangle2D rectangleValue = null;
		Rectangle2D rectangleDec_P1 = null;
		Rectangle2D rectangleDec_P2 = null;

		rectangleValue = this.value.getRectangle(documentData);
		rectangleDec_P1 = this.decoration_P1.getRectangle();
		rectangleDec_P2 = this.decoration_P2.getRectangle();

		// The value rectangle can be tilted. Turning all three rectangles by minus its angle
		// around its top-left corner lines them up, so their union fits them; the union is then
		// turned back by the same angle. The baseline is not part of this rectangle.
		final Point2D topLeft = rectangleValue.getPointTopLeft();

		final double angle = rectangleValue.getAngle();

		rectangleValue = rectangleValue.rotate(topLeft, -angle);
		rectangleDec_P1 = rectangleDec_P1.rotate(topLeft, -angle);
		rectangleDec_P2 = rectangleDec_P2.rotate(topLeft, -angle);

		Rectangle2D rectangle = rectangleValue.getUnion(rectangleDec_P1);

		rectangle = rectangle.getUnion(rectangleDec_P2);

		rectangle = rectangle.rotate(topLeft, angle);

		return rectangle;
	}

	/**
	 * @return the value
	 */
	public DimensionValue getValue() {
		return this.value;
	}

	/**
	 * @see DimensionValue#keyPressed(KeyEvent,DocumentData)
	 * 
	 * @param e KeyEvent
	 * @param documentData document data
	 * @return boolean
	 */
	public boolean keyPressed(final KeyEvent e, final DocumentData documentData) {
		return this.value.keyPressed(e, documentData);
	}

	/**
	 * @see DimensionValue#keyReleased(KeyEvent,DocumentData)
	 * 
	 * @param keyEvent KeyEvent
	 * @param documentData document data
	 */
	public void keyReleased(final KeyEvent keyEvent, final DocumentData documentData) {
		this.value.keyReleased(keyEvent, documentData);
	}

	/**
	 * @see DimensionValue#keyTyped(KeyEvent,DocumentData)
	 * 
	 * @param keyEvent KeyEvent
	 * @param documentData document data
	 */
	public void keyTyped(final KeyEvent keyEvent, final DocumentData documentData) {
		this.value.keyTyped(keyEvent, documentData);
	}

	/**
	 * @see DimensionValue#mousePressed(MouseEvent,DocumentData)
	 * 
	 * @param e MouseEvent
	 * @param documentData document data
	 * @return if the mouse event is taken into account
	 */
	public boolean mousePressed(final MouseEvent e, final DocumentData documentData) {
		return this.value.mousePressed(e, documentData);
	}

	/**
	 * Rotate the head.
	 * @param documentData the document data
	 * @param rotationCenter the center of the rotation
	 * @param angle the rotation angle
	 * @return the updated head
	 */
	public Head rotate(
			final DocumentData documentData,
			final Point2D rotationCenter,
			final double angle) {
		Head head = null;

		// A new head is returned and this one is left unchanged.
		head = new Head();

		head.baseline = this.baseline.rotate(documentData, rotationCenter, angle);
		head.decoration_P1 = this.decoration_P1.rotate(documentData, rotationCenter, angle);
		head.decoration_P2 = this.decoration_P2.rotate(documentData, rotationCenter, angle);
		head.value = this.value.rotate(documentData, rotationCenter, angle);

		return head;
	}

	/**
	 * @param decoration_P1 The decoration_P1 to set.
	 */
	public void setDecoration_P1(final Decoration decoration_P1) {
		this.decoration_P1 = decoration_P1;
	}

	/**
	 * @param decoration_P2 The decoration_P2 to set.
	 */
	public void setDecoration_P2(final Decoration decoration_P2) {
		this.decoration_P2 = decoration_P2;
	}

	/**
	 * Do a translation of the vector build with the tow parameters.
	 * @param documentData the document data
	 * @param delta_x the x translation
	 * @param delta_y the y translation
	 * @return the updated head
	 */
	public Head translation(final DocumentData documentData, final double delta_x, final double delta_y) {
		Head head = null;

		// A new head is returned and this one is left unchanged.
		head = new Head();

		head.baseline = this.baseline.translation(documentData, delta_x, delta_y);
		head.decoration_P1 = this.decoration_P1.translation(documentData, delta_x, delta_y);
		head.decoration_P2 = this.decoration_P2.translation(documentData, delta_x, delta_y);
		head.value = this.value.translation(documentData, delta_x, delta_y);

		return head;
	}
}
