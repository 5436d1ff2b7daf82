package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

/**
 * Selection data for scale element
 */
public class SelectionDraggedData extends SelectionData {

	/**
	 * Define nature of handler
	 */
	public static final int TOP_LEFT = 1;

	/**
	 * Define nature of handler
	 */
	public static final int TOP_MIDDLE = 2;

	/**
	 * Define nature of handler
	 */
	public static final int TOP_RIGHT = 3;

	/**
	 * Define nature of handler
	 */
	public static final int BOTTOM_LEFT = 4;

	/**
	 * Define nature of handler
	 */
	public static final int BOTTOM_MIDDLE = 5;

	/**
	 * Define nature of handler
	 */
	public static final int BOTTOM_RIGHT = 6;

	/**
	 * Define nature of handler
	 */
	public static final int MIDDLE_LEFT = 7;

	/**
	 * Define nature of handler
	 */
	public static final int MIDDLE_RIGHT = 8;

	/**
	 * Define undefined value
	 */
	private static final int UNDEFINED = 0;

	/**
	 * UID
	 */
	private static final long serialVersionUID = 1110070601851826504L;

	/**
	 * Scale factor
	 */
	private double factor = 1;

	/**
	 * Point start of the scaling
	 */
	private Point2D pointStart = null;

	/** Handler selected */
	private int type = UNDEFINED;

	/**
	 * Constructor
	 */
	public SelectionDraggedData() {
		super();
	}

	/**
	 * Display the scale factor above the element
	 * 
	 * @param g2d
	 *            graphic object
	 * @param data
	 *            document
	 */
	@Override
	public void drawInformation(final Graphics2D g2d, final DocumentData data) {
		// Draw the text
		final VisualizationParameters visualization = data.getVisuParam();
		// Stroke and colour are saved here and restored at the end, so the caller's Graphics2D
		// state is left unchanged.
		final Stroke old = g2d.getStroke();
		final Color oldColor = g2d.getColor();
		final BasicStroke pen = new BasicStroke();
		g2d.setStroke(pen);
		g2d.setColor(Color.BLACK);
		final Rectangle rect = visualization.getRectangleInPoints(getElementToDraw().getClipping());

		// Text
		final String text = Double.toString(Math.floor(factor * 1000 + 0.5) / 1000);
		final String uString = TranslationGeneric.getInstance().translation("Facteur = ") + text;

		// Find width/height of the drawn text
		final Dimension imageSize = getLengthTextSize(g2d, uString);

		// The box is a fixed 100 pixels wide, centred over the element, with its bottom 8 pixels
		// above the element's top. Its height is the text height plus 10, and its width does not
		// follow the text width.
		final Rectangle rectText = new Rectangle(rect.x + (rect.width - 100) / 2, rect.y - imageSize.height - 10 - 8, 100,
				imageSize.height + 10);
		g2d.setColor(new Color(100, 255, 255));
		g2d.fillRect(rectText.x, rectText.y, rectText.width, rectText.height);
		// The copy mark is a plus sign inside a 10 by 10 square at the box's top-right corner.
		if (isCopy()) {
			// Draw "copy" symbol
			g2d.setColor(Color.BLACK);
			g2d.drawRect(rectText.x + rectText.width - 10, rectText.y, 10, 10);
			g2d.drawLine(rectText.x + rectText.width - 8, rectText.y + 5, rectText.x + rectText.width - 2, rectText.y + 5);
			g2d.drawLine(rectText.x + rectText.width - 5, rectText.y + 2, rectText.x + rectText.width - 5, rectText.y + 8);
		}
		g2d.setColor(Color.BLACK);
		g2d.drawRect(rectText.x, rectText.y, rectText.width, rectText.height);

		// The text is centred on its own width, with its baseline 13 pixels above the element's
		// top, inside the box.
		g2d.drawString(uString, rect.x + (rect.width - imageSize.width) / 2, rect.y - 5 - 8);

		g2d.setStroke(old);
		g2d.setColor(oldColor);
	}

	/** {@inheritDoc} */
	@Override
	public RectangleClipping2D makeClipping(final RectangleClipping2D clip, final VisualizationParameters visualization) {
		Object outsideRectangle = null;
		try {
			// The clipping grows to cover half the handler size l around the element and the
			// information box above it. A larger ordonnee is higher here, so the top adds the text
			// height and three margins. Example: a clip width of 20 with l 8 gives 28, which is
			// raised to the minimum of getPointsInMillimeters(100).
			final double l = visualization.getPointsInMillimeters(8);
			final double width = visualization.getPointsInMillimeters(100);
			final double heightTextValue = visualization.getPointsInMillimeters(14);
			final double upperMargin = visualization.getPointsInMillimeters(5);
			double realWidth = clip.getWidth() + l;
			// The information box is at least as wide as the text box
			if (realWidth < width) {
				realWidth = width;
			}
			final Point2D pMin1 = new Point2D(clip.getPointTopLeft().abscisse + clip.getWidth() / 2 - realWidth / 2,
					clip.getPointTopLeft().ordonnee + l / 2 + heightTextValue + 3 * upperMargin);
			final Point2D pMax1 = new Point2D(pMin1.abscisse + realWidth, clip.getPointTopLeft().ordonnee - clip.getHeight() - l
					/ 2);
			outsideRectangle = new RectangleClipping2D(pMin1, pMax1, false);

		} catch (final NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
		return (RectangleClipping2D) outsideRectangle;
	}

	/**
	 * Return scaling factor
	 * 
	 * @return scale factor
	 */
	public double getFactor() {
		return factor;
	}

	/**
	 * Get start point for moving
	 * 
	 * @return point
	 */
	public Point2D getPointStart() {
		return pointStart;
	}

	/**
	 * Value of the native handler
	 * 
	 * @return handler value
	 */
	public int getType() {
		return type;
	}

	/**
	 * Definition of scaling factor
	 * 
	 * @param factor
	 *            the factor to set
	 */
	public void setFactor(final double factor) {
		this.factor = factor;
	}

	/**
	 * Definition of the scaling point
	 * 
	 * @param pStart
	 *            the pointStart to set
	 */
	public void setPointStart(final Point2D pStart) {
		this.pointStart = pStart;
	}

	/**
	 * Value of the native handler (ex; TOP_LEFT)
	 * 
	 * @param type
	 *            the type to set
	 */
	public void setType(final int type) {
		this.type = type;
	}
}
