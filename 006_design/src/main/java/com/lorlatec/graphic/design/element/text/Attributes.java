package com.lorlatec.graphic.design.element.text;

import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.Color;
import java.awt.font.TextAttribute;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Attributes implements Serializable, Cloneable {

	/**
	 * The fields below are the defaults for a new Attributes; size is in millimetres and is only
	 * turned into points when a Font is built.
	 */
	private static final long serialVersionUID = 1273757131264445300L;

	private boolean bold = false;
	private Color color = Color.BLACK;
	private String font = "ARIAL";
	private boolean italic = false;
	/** Size in mm */
	private double size = 5;
	private boolean underline = false;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean equals(Object other) {
		boolean result = true;
		if (this == other) {
			return result;
		} else if (other instanceof Attributes) {
			Attributes attributes = (Attributes) other;
			// Font names are compared ignoring case, so "arial" equals "ARIAL". Double.compare
			// treats two NaN sizes as equal and 0.0 as different from -0.0.
			result = (attributes.bold == this.bold
					&& attributes.color.equals(this.color)
					&& attributes.font.equalsIgnoreCase(this.font)
					&& attributes.italic == this.italic
					&& Double.compare(attributes.size,this.size) == 0 && attributes.underline == this.underline);
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * @return the color
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * @return the font
	 */
	public String getFont() {
		return font;
	}

	/**
	 * @return the size
	 */
	public double getSize() {
		return size;
	}

	/**
	 * @return the bold
	 */
	public boolean isBold() {
		return bold;
	}

	/**
	 * @return the italic
	 */
	public boolean isItalic() {
		return italic;
	}

	/**
	 * @return the underline
	 */
	public boolean isUnderline() {
		return underline;
	}

	/**
	 * @param bold
	 *            the bold to set
	 */
	public void setBold(boolean bold) {
		this.bold = bold;
	}

	/**
	 * @param color
	 *            the color to set
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * @param font
	 *            the font to set
	 */
	public void setFont(String font) {
		this.font = font;
	}

	/**
	 * @param italic
	 *            the italic to set
	 */
	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(double size) {
		this.size = size;
	}

	/**
	 * @param underline
	 *            the underline to set
	 */
	public void setUnderline(boolean underline) {
		this.underline = underline;
	}

	/**
	 * Makes a map of attributes
	 * 
	 * @param data
	 *            Document data
	 * 
	 * @return Real map of real font attributes
	 */
	Map<TextAttribute, Object> getMapAttributs(DocumentData data) {
		// Color is not put in this map; Character.draw sets it on the graphics context itself. A
		// new map is built on every call.
		Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
		treatFont(attributes);
		treatSize(attributes, data);
		treatBold(attributes);
		treatItalic(attributes);
		treatUnderline(attributes);
		return attributes;
	}

	private void treatBold(Map<TextAttribute, Object> attributes) {
		if (bold) {
			// Weight and posture are always given an explicit value so that no default from
			// elsewhere applies to them.
			attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
		} else {
			attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
		}
	}

	private void treatFont(Map<TextAttribute, Object> attributes) {
		attributes.put(TextAttribute.FAMILY, font);
	}

	private void treatItalic(Map<TextAttribute, Object> attributes) {
		if (italic) {
			attributes.put(TextAttribute.POSTURE,
					TextAttribute.POSTURE_OBLIQUE);
		} else {
			attributes.put(TextAttribute.POSTURE,
					TextAttribute.POSTURE_REGULAR);
		}
	}

	private void treatSize(Map<TextAttribute, Object> attributes,
			DocumentData data) {
		// The point size is an int, so the font can only grow in whole-point steps whatever the
		// millimetre size.
		int pointSize = data.getVisuParam().getMillimeterInPoints(size);
		attributes.put(TextAttribute.SIZE, pointSize);
	}

	private void treatUnderline(Map<TextAttribute, Object> attributes) {
		// Nothing is added when underline is off, so the Font has no underline.
		if (underline) {
			attributes.put(TextAttribute.UNDERLINE,
					TextAttribute.UNDERLINE_LOW_ONE_PIXEL);
		}
	}
}
