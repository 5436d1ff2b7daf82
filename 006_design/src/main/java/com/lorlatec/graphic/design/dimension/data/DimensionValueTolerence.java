/*
 * Builds and maintains the text labels of a toleranced dimension: an optional prefix text, the
 * main value, a column of two small tolerance texts and an optional suffix text, all placed on one
 * baseline relative to the two measured points. Positions are computed in an unrotated frame that
 * pivots on the first point. getXPosValue picks the start abscissa from the design and the text
 * widths, make or update places each text from there, and the texts are then rotated about the
 * first point by the dimension angle. update first rotates the current texts back by minus the
 * angle through selectMemory, moves them, then rotates them forward again, so the selection
 * follows the replacement objects. make must store the points, decorations, design and angle
 * before update runs.
 */
package com.lorlatec.graphic.design.dimension.data;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewAttributeText;
import com.lorlatec.graphic.design.dimension.Dimension;
import com.lorlatec.graphic.design.dimension.enumeration.Design;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.element.Text2DDesign;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Adds two tolerance texts to the inherited value texts. The flags bValueBefore and bValueAfter
 * decide whether prefix and suffix count for hit tests, drawing and bounds, while both tolerance
 * texts are included in every one of these.
 */
public class DimensionValueTolerence extends DimensionValue {

	/** Id serial version.															 */
	private static final long serialVersionUID = -4500694841189699419L;
	
	/** Tolerence font size.														 */
	private static final double SIZE_FONT_TOLERENCE = 2;
	/** Tolerence up.																 */
	private Text2DDesign tolerence_1 = null;
	/** Tolerence down.															 */
	private Text2DDesign tolerence_2 = null;

	/**
	 * Dimension value.
	 * @param document Document data.
	 * @param parent Parent.
	 * @param p1 First point.
	 * @param p2 Second point.
	 * @param decoration1 Decoration first point.
	 * @param decoration2 Decoration second point.
	 * @param angle Rotate angle.
	 * @param design Design.
	 * @param val Value.
	 * @throws ExceptionDimensionImpossible Exception.
	 */
	public DimensionValueTolerence(final DocumentData document, 
								   final Dimension parent, 
			               	       final Point2D p1, 
			                       final Point2D p2,
			                       final Decoration decoration1,
			                       final Decoration decoration2,
			                       final double angle,
			                       final Design design,
			                       final Value val) throws ExceptionDimensionImpossible {
		// The parent constructor only receives the two points. make then stores every layout input
		// and builds fresh texts, and update lays them out again using the value string with the
		// diameter sign and unit applied, which make does not add.
		super(document, p1, p2);
		make(
			 document, 
			 parent, 
			 p1, 
			 p2,
			 decoration1,
			 decoration2,
			 angle,
			 design, 
			 val
		);
		update(document);
	}
	
	/**
	 * Dimension value.
	 * @param document Document.
	 * @param document2 Dimension value to copy from.
	 * @param parent Parent.
	 * @param p1 Point 1.
	 * @param p2 Point 2.
	 * @param decoration1 Decoration 1st point.
	 * @param decoration2 Decoration 2nd point.
	 * @param angle Angle.
	 * @param design Design.
	 * @param val Value.
	 * @throws ExceptionDimensionImpossible Exception.
	 */
	public DimensionValueTolerence(final DocumentData document,
								   final DimensionValue document2,
								   final Dimension parent, 
			               	       final Point2D p1, 
			                       final Point2D p2,
			                       final Decoration decoration1,
			                       final Decoration decoration2,
			                       final double angle,
			                       final Design design,
			                       final Value val) throws ExceptionDimensionImpossible {
		super(document, document2);
		// When the source is another toleranced value, its tolerance texts are referenced first so
		// that make's selection check compares against them. make then replaces both fields with
		// new texts, which is why the source strings are copied afterwards.
		if (document2 instanceof DimensionValueTolerence) {
			final DimensionValueTolerence value = (DimensionValueTolerence) document2;
			tolerence_1 = value.tolerence_1;
			tolerence_2 = value.tolerence_2;
			make(
				 document, 
				 parent, 
				 p1, 
				 p2,
				 decoration1,
				 decoration2,
				 angle,
				 design, 
				 val
			);
			update(document);
			// make builds the tolerance texts with no content, so the source strings are copied
			// only after layout, and setPosEnd is then called on each, as make does for the prefix
			// and suffix.
			tolerence_1.getText().setText(value.tolerence_1.getText().getText());
			tolerence_2.getText().setText(value.tolerence_2.getText().getText());
			tolerence_1.getText().setPosEnd();
			tolerence_2.getText().setPosEnd();
		} else {
			// Any other DimensionValue source brings no tolerance strings, so both tolerance texts
			// stay as make built them, with no text set.
			make(
				 document, 
				 parent, 
				 p1, 
				 p2,
				 decoration1,
				 decoration2,
				 angle,
				 design, 
				 val
			);
			update(document);			
		}
	}
	
	/**
	 * Dimension value.
	 * @param document Document data.
	 * @param dim document data.
	 */
	private DimensionValueTolerence(final DocumentData document, 
							        final DimensionValueTolerence dim) {
		// Copies only the inherited state, so both tolerance fields remain null here; rotate and
		// translation use this constructor and then assign both tolerance fields themselves.
		super(
			  document,
			  dim
		   );
	}
	
	/**
	 * Add a clone of this instance.
	 * @return Clone instance.
	 */
	@Override
	public Object clone() {
		Object o = null;
		// super.clone gives a shallow copy, so the five texts are cloned one by one and edits to
		// the copy do not move this instance's labels. The selection is cleared because it would
		// still point at this instance's texts.
		final DimensionValueTolerence obj = (DimensionValueTolerence) super.clone();
		obj.angle = angle;
		obj.p1 = p1;
		obj.select = null;
		obj.tolerence_1 = (Text2DDesign) tolerence_1.clone();
		obj.tolerence_2 = (Text2DDesign) tolerence_2.clone();
		obj.valueBefore = (Text2DDesign) valueBefore.clone();
		obj.value = (Text2DDesign) value.clone();
		obj.valueAfter = (Text2DDesign) valueAfter.clone();
		o = obj;
		return o;
	}
	
	/**
	 * Compute the distance between the point and the texts of this object.
	 * @param point2D Point for test.
	 * @return Smallest distance to the point.
	 */
	@Override
	public double distance(final Point2D point2D) {
		// The tolerance texts and the main value are always measured, while prefix and suffix only
		// count when their flags are set. mousePressed treats a distance of exactly 0 as a hit.
		double cp = Math.min(
							 Math.min(
								      tolerence_1.distance(point2D),
								      tolerence_2.distance(point2D)
								 ),
							 value.distance(point2D)
						);
		if (bValueBefore) {
			cp = Math.min(cp, valueBefore.distance(point2D));
		}
		if (bValueAfter) {
			cp = Math.min(cp, valueAfter.distance(point2D));
		}
		return cp;
	}
	
	/**
	 * Draw this element.
	 * @param graphics Graphics2D object.
	 * @param clipping Clipping.
	 * @param ltXor Line type.
	 * @param document dataDraw.
	 * @param print Print.
	 */
	@Override
	public void draw(final Graphics2D graphics, 
			         final RectangleClipping2D clipping,
			         final Stroke ltXor,
				     final DocumentData document,
				     final boolean print) {
		// Prefix and suffix are drawn first and only when enabled, then the value, then both
		// tolerance texts on top. The last argument false is passed for every text.
		if (bValueBefore) {
			valueBefore.draw(graphics, clipping, ltXor, document, print, false);
		}
		if (bValueAfter) {
			valueAfter.draw(graphics, clipping, ltXor, document, print, false);
		}
		value.draw(graphics, clipping, ltXor, document, print, false);
		tolerence_1.draw(graphics, clipping, ltXor, document, print, false);
		tolerence_2.draw(graphics, clipping, ltXor, document, print, false);
	}
	
	/**
	 * Draw the selected object.
	 * @param graphics Graphics2D.
	 * @param clipping Clipping.
	 * @param ltXor Line type.
	 * @param document Data document.
	 * @param print print this element.
	 */
	@Override
	public void drawSelected(final Graphics2D graphics,
			                 final RectangleClipping2D clipping,
					         final Stroke ltXor,
						     final DocumentData document,
						     final boolean print) {
		// Draws normally, then outlines each visible text: red when that text is in editor mode,
		// as mousePressed sets it, and blue otherwise.
		draw(graphics, clipping, ltXor, document, print);
		if (bValueBefore) {
			drawRecAround(graphics, document, valueBefore, valueBefore.isEditor() ? Color.RED : Color.BLUE);
		}
		if (bValueAfter) {
			drawRecAround(graphics, document, valueAfter, valueAfter.isEditor() ? Color.RED : Color.BLUE);
		}
		drawRecAround(graphics, document, value, value.isEditor() ? Color.RED : Color.BLUE);
		drawRecAround(graphics, document, tolerence_1, tolerence_1.isEditor() ? Color.RED : Color.BLUE);
		drawRecAround(graphics, document, tolerence_2, tolerence_2.isEditor() ? Color.RED : Color.BLUE);
	}
	
	/**
	 * This method give the clipping rectangle.
	 * @return Clipping rectangle.
	 */
	@Override
	public RectangleClipping2D getClipping() {
		// Starts from the value, which is always included, and unites the clipping areas of the
		// shown prefix and suffix and of both tolerance texts.
		RectangleClipping2D rect = value.getClipping();
		if (bValueBefore) {
			rect = rect.getUnion(valueBefore.getClipping());
		}
		if (bValueAfter) {
			rect = rect.getUnion(valueAfter.getClipping());
		}
		return rect.getUnion(tolerence_1.getClipping())
				   .getUnion(tolerence_2.getClipping());
	}
	
	/**
	 * Compute the rectangle.
	 * @param document Document data.
	 * @return Get the rectangle.
	 */
	@Override
	public Rectangle2D getRectangle(final DocumentData document) {
		// Works in the value text's own frame. Every text is rotated about the top-left corner of
		// the value rectangle by minus its angle, the rectangles are united there, and the union
		// is rotated back by the same angle, so the box lines up with the text rather than with
		// the page axes.
		final Rectangle2D rect = value.getRectangle();
		final Point2D p1 = rect.getPointTopLeft();
		final double a = rect.getAngle();
		// These locals shadow the fields, and the fields themselves are not reassigned.
		final Text2DDesign value = this.value.rotate(document, p1, -a, null);
		final Text2DDesign valueBefore = this.valueBefore.rotate(document, p1, -a, null);
		final Text2DDesign valueAfter = this.valueAfter.rotate(document, p1, -a, null);
		final Text2DDesign tolerence_1 = this.tolerence_1.rotate(document, p1, -a, null);
		final Text2DDesign tolerence_2 = this.tolerence_2.rotate(document, p1, -a, null);
		// Prefix and suffix were rotated above even when hidden, but they only enter the union
		// when their flags are set.
		Rectangle2D r = value.getRectangle();
		if (bValueBefore) {
			r = r.getUnion(valueBefore.getRectangle());
		}
		if (bValueAfter) {
			r = r.getUnion(valueAfter.getRectangle());
		}
		r = r.getUnion(tolerence_1.getRectangle())
			 .getUnion(tolerence_2.getRectangle())
			 .rotate(p1, a);
		return r;
	}
	
	/**
	 * Return the tolerence 1.
	 * @return Tolerence 1.
	 */
	public Text2DDesign getTolerence_1() {
		return tolerence_1;
	}
	
	/**
	 * Return the tolerence 2.
	 * @return Tolerence 2.
	 */
	public Text2DDesign getTolerence_2() {
		return tolerence_2;
	}

	/**
	 * This method get tolerance 1.
	 * @return Tolerance 1.
	 */
	public String getTolerence1() {
		// Reads the raw string of the upper tolerance text.
		return tolerence_1.getText().getText();
	}
	
	/**
	 * This method get tolerance 2.
	 * @return Tolerance 2.
	 */
	public String getTolerence2() {
		return tolerence_2.getText().getText();
	}

	/**
	 * This method manage the mouse pressed event.
	 * @param event Mouse event.
	 * @param document Document.
	 * @return If the element has been selected.
	 */
	@Override
	public boolean mousePressed(final MouseEvent event, final DocumentData document) {
		boolean result = false;
		final JPanel panel = (JPanel) event.getSource();
		final Point p_screen = event.getPoint();
        final VisualizationParameters visu = document.getVisuParam();
		// The screen point is converted to document coordinates before any hit test.
		final Point2D point2D = visu.getPoint2D(p_screen);
		// A right click exactly on the value shows the popup menu for this object and returns true
		// at once, skipping the editor changes and the repaint below. It returns true even when no
		// popup is set.
		if (event.getButton() == MouseEvent.BUTTON3 && Double.compare(value.distance(point2D), 0.) == 0) {
			if (popupObject != null) {
				final JPopupMenu popup = popupObject.getPopupMenu();
				popupObject.setObj(this);
				popup.show(document.getClientDoc(), event.getX(), event.getY());
			}
			return true;
		} else if (Double.compare(tolerence_1.distance(point2D), 0.) == 0) {
			result = true;
			tolerence_1.setEditor(true);
			tolerence_2.setEditor(false);
			valueBefore.setEditor(false);
			valueAfter.setEditor(false);
			select = tolerence_1;
		} else if (Double.compare(tolerence_2.distance(point2D), 0.) == 0) {
			result = true;
			tolerence_1.setEditor(false);
			tolerence_2.setEditor(true);
			valueBefore.setEditor(false);
			valueAfter.setEditor(false);
			select = tolerence_2;
		} else if (bValueBefore && Double.compare(valueBefore.distance(point2D), 0.) == 0) {
			result = true;
			tolerence_1.setEditor(false);
			tolerence_2.setEditor(false);
			valueBefore.setEditor(true);
			valueAfter.setEditor(false);
			select = valueBefore;
		} else if (bValueAfter && Double.compare(valueAfter.distance(point2D), 0.) == 0) {
			result = true;
			tolerence_1.setEditor(false);
			tolerence_2.setEditor(false);
			valueBefore.setEditor(false);
			valueAfter.setEditor(true);
			select = valueAfter;
		} else {
			// A click on none of them clears editor mode on the four editable texts and the
			// selection, and the method returns false.
			tolerence_1.setEditor(false);
			tolerence_2.setEditor(false);
			valueBefore.setEditor(false);
			valueAfter.setEditor(false);			
			select = null;
		}
		// The four exact clipping areas are widened by 1 on each side and united, then converted
		// to a screen rectangle and repainted, so a newly selected text and one just deselected
		// are both redrawn with their outline colour. Hidden prefix and suffix texts are also part
		// of this union.
		try {
			final RectangleClipping2D clipping_1 = tolerence_1.getClippingExactly();
			final RectangleClipping2D clipping_2 = tolerence_2.getClippingExactly();
			final RectangleClipping2D clipping_3 = valueBefore.getClippingExactly();
			final RectangleClipping2D clipping_4 = valueAfter.getClippingExactly();
			final RectangleClipping2D clipping_11 = clipping_1.addBorder(1.);
			final RectangleClipping2D clipping_12 = clipping_2.addBorder(1.);
			final RectangleClipping2D clipping_13 = clipping_3.addBorder(1.);
			final RectangleClipping2D clipping_14 = clipping_4.addBorder(1.);
			panel.repaint(visu.getRectangleInPoints(clipping_11.getUnion(clipping_12).getUnion(clipping_13).getUnion(clipping_14)));
		} catch (final NullRectangle2DException ex) {
			// A NullRectangle2DException here is turned into an unchecked RuntimeException.
			throw new RuntimeException("Must never happens", ex);
		}
		return result;
	}
	
	/**
	 * Rotate this document with this angle.
	 * @param document Document data.
	 * @param pt Rotated point.
	 * @param a Angle.
	 * @return Rotated object.
	 */
	@Override
	public DimensionValueTolerence rotate(final DocumentData document,
									      final Point2D pt,
                 						  final double a) {
		// Builds a copy with only the inherited state, lets the parent rotate the inherited texts
		// into it, then rotates both tolerance texts about the same point.
		final DimensionValueTolerence obj = new DimensionValueTolerence(document, this);
		super.rotate(document, obj, pt, a);
		obj.tolerence_1 = tolerence_1.rotate(document, pt, a, null);
		obj.tolerence_2 = tolerence_2.rotate(document, pt, a, null);
		return obj;
	}
	
	/**
	 * This method save the document.
	 * @param file XML document.
	 * @param root Root node.
	 */
	@Override
	public void save(final org.w3c.dom.Document file,
			         final org.w3c.dom.Element root) {
		// Writes one value-tolerence element. The parent writes its own data into that element
		// first, then the two tolerance strings are stored as attributes, and the element is
		// appended to root last.
		final org.w3c.dom.Element node = file.createElement("value-tolerence");
		super.save(file, node);
		node.setAttribute("tolerence-up", tolerence_1.getText().getText());
		node.setAttribute("tolerence-down", tolerence_2.getText().getText());
		root.appendChild(node);
	}
	
	/**
	 * Set the first tolerence.
	 * @param tolerence1 First tolerence.
	 */
	public void setTolerence1(final String tolerence1) {
		// Only the string is replaced, and no layout is recomputed here; the tolerance column
		// width comes from a fixed sample string.
		tolerence_1.getText().setText(tolerence1);
	}

	/**
	 * Set the second tolerence.
	 * @param tolerence2 Second tolerence.
	 */
	public void setTolerence2(final String tolerence2) {
		tolerence_2.getText().setText(tolerence2);
	}

	/**
	 * Set the value.
	 * @param valueString Value.
	 */
	public void setValueString(final String valueString) {
		// Only the text of the value is replaced. The valueString field that update reads is not
		// changed here, so the next update writes the text from that field again.
		value.getText().setText(valueString);
	}
	
	/**
	 * Translate this document with this translation.
	 * @param document Document data.
	 * @param x X translation.
	 * @param y Y translation.
	 * @return Translate object.
	 */
	@Override
	public DimensionValueTolerence translation(final DocumentData document,
			                            	   final double x,
			                            	   final double y) {
		// Same pattern as rotate: the parent translates the inherited texts, then both tolerance
		// texts are moved by x and y.
		final DimensionValueTolerence obj = new DimensionValueTolerence(document, this);
		super.translation(document, obj, x, y);
		obj.tolerence_1 = tolerence_1.translation(document, x, y, null);
		obj.tolerence_2 = tolerence_2.translation(document, x, y, null);
		return obj;
	}
	
	/**
	 * Apply the update (Visualization_data)
	 * @param document Document data.
	 * @throws ExceptionDimensionImpossible Exception.
	 */
	public void update(final DocumentData document) throws ExceptionDimensionImpossible {
		// Lays out all texts again from the stored value, prefix and suffix strings. It throws
		// ExceptionDimensionImpossible when they no longer fit the chosen design.
		update(
			   document,
			   valueString,
			   valueBeforeString,
			   valueAfterString
		   );
	}

	/**
	 * This method give the xPosValue.
	 * @param valueString Value.
	 * @param valueBeforeString Value before.
	 * @param valueAfterString Value after.
	 * @return X position.
	 * @throws ExceptionDimensionImpossible Impossible dimension.
	 */
	private double getXPosValue(final String valueString, 
			                    final String valueBeforeString, 
			                    final String valueAfterString) throws ExceptionDimensionImpossible {
		// Returns the start abscissa of the whole label in the unrotated frame. The width used by
		// the centred designs is w1 + sep1 + sep2 + w2 + 1: the value, the tolerance column and
		// one unit between them, plus the prefix and suffix, each with its own one-unit gap when
		// enabled.
		double xPosValue = 0.;
		// p2 is brought into the unrotated frame around p1 so that RIGHT can use its abscissa. p1
		// is the pivot and keeps its coordinates.
		final Point2D p2_rot = p2.rotate(p1, -angle);
		final double x1 = p1.abscisse;
		// Rotation about p1 keeps distances, so d is the length along the dimension line in either
		// frame.
		final double d = p1.distance(p2);
		final double w1 = stringWidth(valueString, 4.0);
		// The tolerance column width is reserved from the sample +0.000 at the tolerance font
		// size, whatever the actual tolerance strings are.
		final double w2 = stringWidth("+0.000", SIZE_FONT_TOLERENCE);
		final double w3 = stringWidth(valueBeforeString, 4.0);
		final double w4 = stringWidth(valueAfterString, 4.0);
		final double sep1 = bValueBefore ? w3 + 1 : 0;
		final double sep2 = bValueAfter ? w4 + 1 : 0;
		// s2 is the room taken by both end decorations. The centred designs require the label plus
		// this room to fit strictly inside the available length.
		final double s2 = decoration1.getSize() + decoration2.getSize();
		switch (design) {
		case CENTER:
			// Example: with d = 50, w1 = 10, w2 = 6, no prefix or suffix and s2 = 4, the test 50
			// <= 10 + 1 + 6 + 4 = 21 is false, so no exception is thrown and the start is x1 + (50
			// - 17) / 2 = x1 + 16.5, which centres the 17 units of label.
			if (d <= sep1 + sep2 + w1 + 1 + w2 + s2) {
				throw new ExceptionDimensionImpossible();
			}
			xPosValue = x1 + (d - (w1 + sep1 + sep2 + w2 + 1)) / 2;
			break;
		case CENTER_LEFT:
			// Same test against half the length. With the numbers above, 25 <= 21 is false and the
			// start is x1 + (25 - 17) / 2 = x1 + 4, centred in the first half.
			if (d / 2 <= sep1 + sep2 + w1 + 1 + w2 + s2) {
				throw new ExceptionDimensionImpossible();
			}
			xPosValue = x1 + (d / 2 - (w1 + sep1 + sep2 + w2 + 1)) / 2;
			break;
		case CENTER_RIGHT:
			if (d / 2 <= sep1 + sep2 + w1 + 1 + w2 + s2) {
				throw new ExceptionDimensionImpossible();
			}
			// Centred in the second half; with the same numbers the start is x1 + 25 + 4 = x1 +
			// 29.
			xPosValue = x1 + (d / 2) + (d / 2 - (w1 + sep1 + sep2 + w2 + 1)) / 2;
			break;
		case LEFT:
			// Places the label entirely before p1 with no length check. For example, a width of 17
			// with the extra 2 and a first decoration of size 3 gives x1 - 22.
			xPosValue = x1 - (w1 + sep1 + sep2 + w2 + 2 + decoration1.getSize());
			break;
		case RIGHT:
			// Starts after p2 in the unrotated frame, leaving 1 plus the size of the second
			// decoration.
			xPosValue = p2_rot.abscisse + (1 + decoration2.getSize());
			break;
		// Any other design keeps 0 as the start abscissa.
		default:
			break;
		}
		return xPosValue;
	}
		
	/**
	 * Make initialization.
	 * @param document Document.
	 * @param parent Parent.
	 * @param p1 First point.
	 * @param p2 Second point.
	 * @param decoration1 Decoration 1st.
	 * @param decoration2 Decoration 2nd.
	 * @param angle Angle.
	 * @param design Design.
	 * @param val Value.
	 * @throws ExceptionDimensionImpossible Impossible dimension.
	 */
	private void make(final DocumentData document, 
					  final Dimension parent, 
		               	       final Point2D p1, 
		                       final Point2D p2,
		                       final Decoration decoration1,
		                       final Decoration decoration2,
		                       final double angle,
		                       final Design design,
		                       final Value val) throws ExceptionDimensionImpossible {
		// Stores the layout inputs that getXPosValue and update read, so this must run before
		// either of them.
		this.parent = parent;
		this.p1 = p1;
		this.p2 = p2;
		this.decoration1 = decoration1;
		this.decoration2 = decoration2;
		this.design = design;
		this.val = val;
		this.angle = angle;
		try {
			// Widths here use the raw value string; update recomputes them later with the diameter
			// sign and unit added.
			final double w1 = stringWidth(valueString, 4.0);
			final double w2 = stringWidth("+0.000", SIZE_FONT_TOLERENCE);
			final double w3 = stringWidth(valueBeforeString, 4.0);
			final double w4 = stringWidth(valueAfterString, 4.0);
			final double sep1 = bValueBefore ? w3 + 1 : 0;
			final double xPosValue = getXPosValue(valueString, valueBeforeString, valueAfterString);
			double xPos = xPosValue;
			// Each main text sits at the ordinate of p1 plus 1 plus the text height 4.616, with a
			// box height of 4.616 for font size 4.
			double yPos = p1.ordonnee +
					      1 + 4.616;
			// The prefix and suffix texts are built even when their flags are off, so valueBefore
			// and valueAfter are set whether or not they are shown.
			Rectangle2D rect = new Rectangle2D(xPos, yPos, w3, 4.616);
			final Text2DDesign textBefore = new Text2DDesign(
										   document,
										   rect,
										   0,
										   new NewAttributeText()
									   );
			textBefore.getText().setAlign(3);
			textBefore.getText().getDefaultAttributes().setBold(true);
			textBefore.getText().getDefaultAttributes().setFont("ARIAL");
			textBefore.getText().getDefaultAttributes().setSize(4.0);
			textBefore.getText().setText(valueBeforeString);			
			textBefore.getText().setPosEnd();
			// In the unrotated frame the order is prefix, value, tolerance column, suffix. The
			// value starts after the prefix and its gap, the column after the value plus 1, and
			// the suffix after the column plus 1.
			xPos = xPosValue + sep1;
			yPos = p1.ordonnee +
				   1 + 4.616;
			rect = new Rectangle2D(xPos, yPos, w1, 4.616);
			value = new Text2DDesign(
									 document,
					 				 rect,
					 				 0,
					 				 new NewAttributeText()
									 );
			value.getText().setAlign(3);
			value.getText().getDefaultAttributes().setBold(true);
			value.getText().getDefaultAttributes().setFont("ARIAL");
			value.getText().getDefaultAttributes().setSize(4.0);
			value.getText().setText(valueString);			
			xPos = xPosValue + sep1 + w1 + 1 + w2 + 1;
			yPos = p1.ordonnee +
				   1 + 4.616;
			rect = new Rectangle2D(xPos, yPos, w4, 4.616);
			final Text2DDesign textAfter = new Text2DDesign(
										  document,
										  rect,
										  0,
										  new NewAttributeText()
									   );
			textAfter.getText().setAlign(3);
			textAfter.getText().getDefaultAttributes().setBold(true);
			textAfter.getText().getDefaultAttributes().setFont("ARIAL");
			textAfter.getText().getDefaultAttributes().setSize(4.0);
			textAfter.getText().setText(valueAfterString);
			textAfter.getText().setPosEnd();
			xPos = xPosValue + sep1 + w1 + 1;
			yPos = p1.ordonnee +
				   1 + 4.616;
			// Tolerance boxes are half the main text height, 2.308, and share the column width w2.
			// The upper one uses the same y as the main texts. No string is set on either here.
			rect = new Rectangle2D(xPos, yPos, w2, 2.308);
			final Text2DDesign textTolerence1 = new Text2DDesign(
										   document,
										   rect,
										   0,
										   new NewAttributeText()
									   );
			textTolerence1.getText().setAlign(2);
			textTolerence1.getText().getDefaultAttributes().setBold(true);
			textTolerence1.getText().getDefaultAttributes().setFont("ARIAL");
			textTolerence1.getText().getDefaultAttributes().setSize(SIZE_FONT_TOLERENCE);
			// The lower tolerance sits half a text height below the upper one
			rect = new Rectangle2D(xPos, yPos - 2.308, w2, 2.308);
			final Text2DDesign textTolerence2 = new Text2DDesign(
										   document,
										   rect,
										   0,
										   new NewAttributeText()
									   );
			textTolerence2.getText().setAlign(2);
			textTolerence2.getText().getDefaultAttributes().setBold(true);
			textTolerence2.getText().getDefaultAttributes().setFont("ARIAL");
			textTolerence2.getText().getDefaultAttributes().setSize(SIZE_FONT_TOLERENCE);
			// All five texts were built in the unrotated frame and are now rotated about p1 by the
			// dimension angle.
			final Text2DDesign valueBefore_rot = textBefore.rotate(document, p1, angle, null);
			final Text2DDesign valueAfter_rot = textAfter.rotate(document, p1, angle, null);
			final Text2DDesign value_rot = value.rotate(document, p1, angle, null);
			final Text2DDesign tolerence1_rot = textTolerence1.rotate(document, p1, angle, null);
			final Text2DDesign tolerence2_rot = textTolerence2.rotate(document, p1, angle, null);
			// If the current selection is one of the texts being replaced, it is switched to its
			// rotated counterpart so it does not refer to an object that is no longer displayed.
			select = select != null && select == this.valueBefore ? valueBefore_rot : select;
			select = select != null && select == this.valueAfter ? valueAfter_rot : select;
			select = select != null && select == this.tolerence_1 ? tolerence1_rot : select;
			select = select != null && select == this.tolerence_2 ? tolerence2_rot : select;
			valueBefore = valueBefore_rot;
			value = value_rot;
			valueAfter = valueAfter_rot;
			tolerence_1 = tolerence1_rot;
			tolerence_2 = tolerence2_rot;
		} catch (final NullRectangle2DException ex) {
			throw new ExceptionDimensionImpossible();
		}
	}
	
	/**
	 * Rotate all texts around the first point and keep the selection.
	 * @param document Document.
	 * @param a Angle.
	 */
	private void selectMemory(final DocumentData document, final double a) {
		// Rotates all five texts about p1 by a. update calls this with minus the angle to reach
		// the unrotated frame and with the angle to return. The selection is remapped to the
		// rotated counterpart of whichever text it pointed at, and the remapped selection is put
		// back in editor mode.
		final Text2DDesign valueBefore_rot = valueBefore.rotate(document, p1, a, null);
		final Text2DDesign valueAfter_rot = valueAfter.rotate(document, p1, a, null);
		final Text2DDesign value_rot = value.rotate(document, p1, a, null);
		final Text2DDesign tolerence1_rot = tolerence_1.rotate(document, p1, a, null);
		final Text2DDesign tolerence2_rot = tolerence_2.rotate(document, p1, a, null);
		select = select == this.valueBefore ? valueBefore_rot : select;
		select = select == this.valueAfter ? valueAfter_rot : select;
		select = select == this.tolerence_1 ? tolerence1_rot : select;
		select = select == this.tolerence_2 ? tolerence2_rot : select;
		valueBefore = valueBefore_rot;
		value = value_rot;
		valueAfter = valueAfter_rot;
		tolerence_1 = tolerence1_rot;
		tolerence_2 = tolerence2_rot;
		if (select != null) {
			select.setEditor(true);
		}		
	}
		
	/**
	 * Apply the update (Visualization_data)
	 * @param document Document data.
	 * @param valueString Value.
	 * @param valueBeforeString Value before.
	 * @param valueAfterString Value after.
	 * @throws ExceptionDimensionImpossible Exception.
	 */
	private void update(final DocumentData document,
			            final String valueString, 
			            final String valueBeforeString, 
			            final String valueAfterString) throws ExceptionDimensionImpossible {
		try {
			// Get select
			selectMemory(document, -angle);
			// Update
			final String unit = document.getUnit();
			// The unit abbreviation comes from the document's unit through the UnitMeasure
			// singleton.
			final String abreviateUnit = UnitMeasure.getInstance().getAbreviation(unit);
			String newValueString = isPhi() ? "\u00D8 " + valueString : valueString;
			newValueString = isUnit() ? newValueString + " " + abreviateUnit : newValueString;
			// Widths and the start position use this decorated string, so adding the sign or unit
			// can make a tight dimension throw ExceptionDimensionImpossible.
			final double w1 = stringWidth(newValueString, 4.0);
			final double w2 = stringWidth("+0.000", SIZE_FONT_TOLERENCE);
			final double w3 = stringWidth(valueBeforeString, 4.0);
			final double w4 = stringWidth(valueAfterString, 4.0);
			final double sep1 = bValueBefore ? w3 + 1 : 0;
			final double xPosValue = getXPosValue(newValueString, valueBeforeString, valueAfterString);
			double xPos = xPosValue;
			double yPos = p1.ordonnee +
					      1 + 4.616;
			// Prefix and suffix are only moved and refilled when shown; hidden ones keep their
			// previous rectangle and text.
			if (bValueBefore) {
				Rectangle2D rect = new Rectangle2D(xPos, yPos, w3, 4.616);
				valueBefore.setRectangle(document, rect);
				valueBefore.getText().setText(valueBeforeString);
			}
			xPos = xPosValue + sep1;
			yPos = p1.ordonnee +
				   1 + 4.616;
			Rectangle2D rect = new Rectangle2D(xPos, yPos, w1, 4.616);
			value.setRectangle(document, rect);
			value.getText().setText(newValueString);			
			if (bValueAfter) {
				xPos = xPosValue + sep1 + w1 + 1 + w2 + 1;
				yPos = p1.ordonnee +
					   1 + 4.616;
				rect = new Rectangle2D(xPos, yPos, w4, 4.616);
				valueAfter.setRectangle(document, rect);
				valueAfter.getText().setText(valueAfterString);
			}
			// Both tolerance rectangles are reset and their font size is set again, but their
			// strings are left unchanged.
			xPos = xPosValue + sep1 + w1 + 1;
			yPos = p1.ordonnee +
				   1 + 4.616;
			rect = new Rectangle2D(xPos, yPos, w2, 2.308);
			tolerence_1.setRectangle(document, rect);
			tolerence_1.getText().getDefaultAttributes().setSize(SIZE_FONT_TOLERENCE);
			rect = new Rectangle2D(xPos, yPos - 2.308, w2, 2.308);
			tolerence_2.setRectangle(document, rect);
			tolerence_2.getText().getDefaultAttributes().setSize(SIZE_FONT_TOLERENCE);
			// Rotates everything back to the dimension angle and remaps the selection again.
			selectMemory(document, angle);
		} catch (final NullRectangle2DException ex) {
			throw new ExceptionDimensionImpossible();
		}
	}

}
