package com.lorlatec.graphic.design.element.text;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.font.TextAttribute;
import java.io.Serializable;
import java.util.Map;

/**
 * Graphic representation of one single character
 * 
 */
class Character implements Serializable {

	private static final long serialVersionUID = 1827812515651229787L;
	/**
	 * Characters made by one Entity share its Attributes instance, so changing it restyles all of
	 * them.
	 */
	private Attributes attributes = null;
	private char c = ' ';

	/**
	 * Main constructor
	 * 
	 * @param value
	 *            Value of the character
	 * @param attributes
	 *            Attributes in use
	 */
	Character(char value, Attributes attributes) {
		super();
		this.c = value;
		this.attributes = attributes;
	}

	/**
	 * Copies the character with applying a new set of Attributes
	 * 
	 * @param attributes
	 *            New attributes to set
	 * 
	 * @return A new character with the new set of attributes
	 */
	public Character copy(Attributes attributes) {
		// The given Attributes is shared, not copied.
		return new Character(c, attributes);
	}

	/**
	 * Inscribes the character in the graphic context
	 * 
	 * @param x
	 *            Abscissa of the left border of the character
	 * @param y
	 *            Ordinate of the left border of the character
	 * @param g2d
	 *            Graphic context
	 * @param data
	 *            Document data
	 * @param angle
	 *            Angle of the writing (rotation)
	 * @param frame
	 *            Flag to know if the frame is requested
	 * @param boundAdapt
	 *            Bounds of the text: a character outside is not drawn
	 */
	public void draw(int x, int y, Graphics2D g2d, DocumentData data,
			double angle, boolean frame, Rectangle2D boundAdapt) {
		// These are declared outside the try so the finally block can put the context back.
		Font oldFont = null;
		Color oldColor = null;
		try {
			VisualizationParameters visuParam = data.getVisuParam();
			Map<TextAttribute, Object> attributeMap = attributes
					.getMapAttributs(data);
			Font font = new Font(attributeMap);
			// //////////// Mise en place ///////////////
			oldFont = g2d.getFont();
			oldColor = g2d.getColor();
			g2d.setColor(attributes.getColor());
			g2d.setFont(font);
			// /////////////////////////////////////
			// Rotation et graphic context
			Point mmPosition = rotatePoint(new Point(x, y), angle); // Passage en
																	// mm
			Point2D mmPoint2D = visuParam.getPoint2D(mmPosition);
			char[] chars = new char[1];
			chars[0] = c;
			if (!boundAdapt.inside(mmPoint2D)) {
				return;
			}

			// Frame
			if (frame) {
				// With frame requested, the character is drawn only where the active frame mode
				// allows. A frame value other than 1 or 2 draws nothing.
				RectangleClipping2D cartridge = data.getCartridge().getClipping();
				RectangleClipping2D filed = visuParam.getDocumentDefinition()
						.getRectangleDefinition();
				if (!data.getFormat().isFrameActive()) { // No frame
					// No frame: the character must lie inside the field inset by 5 on each side.
					if (filed.addBorder(-5).inside(mmPoint2D)) {
						g2d.drawChars(chars, 0, 1, x, y); // Display in the
														// filed's frame
					}
				} else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_ALONE) { // Info
					if (filed.addBorder(-13).inside(mmPoint2D)) { // Display in
																	// the
																	// filed's
																	// info
																	// frame:
																	// smaller
																	// than the
																	// filed
																	// itself
						g2d.drawChars(chars, 0, 1, x, y);
					}
				} else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_CARTRIDGE) { // Area
					// Area: the character must be inside the field inset by 13 and outside the
					// cartridge grown by 5.
					RectangleClipping2D filedSmall = filed.addBorder(-13);
					RectangleClipping2D cartridgeBig = cartridge.addBorder(5);
					if (filedSmall.inside(mmPoint2D)
							&& !cartridgeBig.inside(mmPoint2D)) {
						g2d.drawChars(chars, 0, 1, x, y);
					}
				}
			} else { // !frame
				g2d.drawChars(chars, 0, 1, x, y);
			}
		} catch (NullRectangle2DException exc) {
			// This is rethrown unchecked so callers do not have to declare it.
			throw new RuntimeException("Must never happens", exc);
		} finally { // Back to normal
			// This runs even when the character was skipped or drawing threw, so later drawing
			// keeps the caller's font and color.
			g2d.setFont(oldFont);
			g2d.setColor(oldColor);
		}
	}

	@Override
	public boolean equals(Object other) {
		boolean result = true;
		if (this == other) {
			return result;
		} else if (other instanceof Character) {
			Character character = (Character) other;
			result = character.c == this.c
					&& character.attributes.equals(this.attributes);
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Returns the character inside
	 * 
	 * @return value of char
	 */
	public char getChar() {
		return c;
	}

	/**
	 * Gets the maximum ascent of the character font, in points
	 */
	int getAscentMax(Graphics2D g2d, DocumentData data) {
		return g2d.getFontMetrics(new Font(attributes.getMapAttributs(data))).getMaxAscent();
	}

	/**
	 * Gets the distance between two base lines of the character font, in points
	 */
	int getBaseLine(Graphics2D g2d, DocumentData data) {
		return g2d.getFontMetrics(new Font(attributes.getMapAttributs(data))).getHeight();
	}

	/**
	 * Gets the maximum descent of the character font, in points
	 */
	int getDescentMax(Graphics2D g2d, DocumentData data) {
		return g2d.getFontMetrics(new Font(attributes.getMapAttributs(data))).getMaxDescent();
	}

	/**
	 * Gets the height of the character font from the top of the ascent to the bottom of the descent, in points
	 */
	int getSizeMax(Graphics2D g2d, DocumentData data) {
		return getAscentMax(g2d, data) + getDescentMax(g2d, data);
	}

	/**
	 * Gets the graphic height of the character
	 * 
	 * @param g2d
	 *            Graphic context in use
	 * @param data
	 *            Document data
	 * 
	 * @return Height of the character expressed in points
	 */
	int getHeight(Graphics2D g2d, DocumentData data) {
		Map<TextAttribute, Object> attributeMap = attributes
				.getMapAttributs(data);
		Font font = new Font(attributeMap);
		// This is the font's line height, not the height of this glyph.
		return g2d.getFontMetrics(font).getHeight();
	}

	/**
	 * Gets the graphic width of the character
	 * 
	 * @param g2d
	 *            Graphic context in use
	 * @param data
	 *            Document data
	 * 
	 * @return Width of the character in points
	 */
	int getWidth(Graphics2D g2d, DocumentData data) {
		Map<TextAttribute, Object> attributeMap = attributes
				.getMapAttributs(data);
		Font font = new Font(attributeMap);
		// This is the advance width of this char in the built font.
		return g2d.getFontMetrics(font).charWidth(c);
	}

	/**
	 * Rotates a point
	 * 
	 * @return The image of the point by the rotation
	 */
	private Point rotatePoint(Point point, double angle) {
		Point rotate = null;
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		// Adding 0.5 before floor rounds half up. For example, angle pi/2 maps (10, 20) to (20,
		// -10).
		int x = (int) Math.floor(cos * point.x + sin * point.y + 0.5);
		int y = (int) Math.floor(-sin * point.x + cos * point.y + 0.5);
		rotate = new Point(x, y);
		return rotate;
	}
}
