/*
 * Holds the state of a move operation, a start point and a translation vector, and draws a box
 * above the moved element that shows the translation as x and y values. The translation is
 * converted into the document's unit and scale, then rounded to three decimals. makeClipping
 * widens the element's area upward to take in this two-line box and the handle margin.
 * drawInformation uses yellow as its fill, while drawInformationColor lets callers choose another
 * fill colour.
 */
package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

/**
 * Selection data for special move element
 */
public class SelectionMoveData extends SelectionData {

	/**
	 * UID
	 */
	private static final long serialVersionUID = 8189255337101905281L;

	/**
	 * Start point of the move
	 */
	private Point2D pointStart = null;

	/**
	 * Translation
	 */
	private Vector2D translation = null;

	/**
	 * Constructor
	 */
	public SelectionMoveData() {
		super();
	}

	/**
	 * Display the translation above the element
	 * 
	 * @param g2d
	 *            graphic object
	 * @param data
	 *            document
	 */
	@Override
	public void drawInformation(final Graphics2D g2d, final DocumentData data) {
		// Yellow is the default fill for the translation box.
		drawInformationColor(g2d, data, Color.YELLOW);
	}

	/**
	 * Display the translation above the element
	 * 
	 * @param g2d
	 *            graphic object
	 * @param data
	 *            document
	 * @param color
	 *            rectangle drawing color
	 */
	public void drawInformationColor(final Graphics2D g2d, final DocumentData data, final Color color) {
		// Draw the text
		final VisualizationParameters visualization = data.getVisuParam();
		// The stroke and colour are saved first, because the method changes both and restores them
		// at its end.
		final Stroke old = g2d.getStroke();
		final Color oldColor = g2d.getColor();
		final BasicStroke pen = new BasicStroke();
		g2d.setStroke(pen);
		g2d.setColor(Color.BLACK);
		// The element's clipping is turned into a pixel rectangle; the box and text are placed
		// relative to its top edge rect.y.
		final Rectangle rect = visualization.getRectangleInPoints(getElementToDraw().getClipping());

		// Get translation
		double tX = 0;
		// A null translation is shown as x = 0 and y = 0.
		double tY = 0;
		final Vector2D transl = getTranslation();
		if (transl != null) {
			tX = transl.abscisse;
			tY = transl.ordonnee;
		}

		// Text
		final String unit = data.getUnit();
		final int scaleNum = data.getScaleNum();
		final int scaleDeno = data.getScaleDeno();
		final String abrev = UnitMeasure.getInstance().getAbreviation(unit);
		// Both components are converted with the document's unit and its scale numerator and
		// denominator, so the values shown match the drawing's scale rather than raw model
		// coordinates.
		final double dxview = UnitMeasure.getInstance().getValue(unit, scaleNum, scaleDeno, tX);
		final double dyview = UnitMeasure.getInstance().getValue(unit, scaleNum, scaleDeno, tY);

		// The values are rounded to three decimals, with halves rounded up. For example, 12.34567
		// becomes floor(12345.67 + 0.5) / 1000 = 12.346, and -1.2345 becomes floor(-1234.5 + 0.5)
		// / 1000 = -1.234.
		final double dxview1000 = Math.floor(dxview * 1000 + 0.5) / 1000;
		final double dyview1000 = Math.floor(dyview * 1000 + 0.5) / 1000;

		final String xString = Double.toString(dxview1000);
		final String yString = Double.toString(dyview1000);
		final String uString = "x = " + xString + " " + abrev;
		final String vString = "y = " + yString + " " + abrev;

		// Find width/height of the drawn text
		final Dimension imageSizeU = getLengthTextSize(g2d, uString);
		final Dimension imageSizeV = getLengthTextSize(g2d, vString);
		// The wider of the two text widths centres both lines, so they share one left edge.
		final int width = imageSizeU.width > imageSizeV.width ? imageSizeU.width : imageSizeV.width;

		// The box is a fixed 100 pixels wide and centred over the element. Its height is hU + hV +
		// 15 and its top is at rect.y - hU - hV - 23, so its bottom sits 8 pixels above the
		// element.
		final Rectangle rectText = new Rectangle(rect.x + (rect.width - 100) / 2, rect.y - imageSizeU.height - imageSizeV.height
				- 15 - 8, 100, imageSizeU.height + imageSizeV.height + 15);
		g2d.setColor(color);
		g2d.fillRect(rectText.x, rectText.y, rectText.width, rectText.height);
		// In copy mode, a 10 by 10 square with a plus sign is drawn in the top-right corner of the
		// box.
		if (isCopy()) {
			// Draw "copy" symbol
			g2d.setColor(Color.BLACK);
			g2d.drawRect(rectText.x + rectText.width - 10, rectText.y, 10, 10);
			g2d.drawLine(rectText.x + rectText.width - 8, rectText.y + 5, rectText.x + rectText.width - 2, rectText.y + 5);
			g2d.drawLine(rectText.x + rectText.width - 5, rectText.y + 2, rectText.x + rectText.width - 5, rectText.y + 8);
		}
		g2d.setColor(Color.BLACK);
		g2d.drawRect(rectText.x, rectText.y, rectText.width, rectText.height);

		// The baselines sit at rect.y - hV - 18 and at rect.y - 13, stacking the x line above the
		// y line inside the box.
		g2d.drawString(uString, rect.x + (rect.width - width) / 2, rect.y - imageSizeV.height - 10 - 8);
		g2d.drawString(vString, rect.x + (rect.width - width) / 2, rect.y - 5 - 8);

		g2d.setStroke(old);
		g2d.setColor(oldColor);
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
	 * Translation done
	 * 
	 * @return translation
	 */
	public Vector2D getTranslation() {
		return translation;
	}

	/** {@inheritDoc} */
	@Override
	public RectangleClipping2D makeClipping(final RectangleClipping2D clip, final VisualizationParameters visualization) {
		Object outsideRectangle = null;
		try {
			final double l = visualization.getPointsInMillimeters(8);
			final double width = visualization.getPointsInMillimeters(100);
			final double heightTextValue = visualization.getPointsInMillimeters(14);
			final double upperMargin = visualization.getPointsInMillimeters(5);
			// The area is centred on the clip. Its width is the clip width plus l, but at least
			// the text box width; for example, a clip width of 20 and an l of 8 give 28, which is
			// raised to width.
			double realWidth = clip.getWidth() + l;
			// The information box is at least as wide as the text box
			if (realWidth < width) {
				realWidth = width;
			}
			// The top ordinate is raised by l / 2 + 2 * heightTextValue + 3 * upperMargin + l
			// above the clip's top, which leaves room for two text lines. The bottom ordinate is l
			// / 2 below the clip's lower edge.
			final Point2D pMin1 = new Point2D(clip.getPointTopLeft().abscisse + clip.getWidth() / 2 - realWidth / 2,
					clip.getPointTopLeft().ordonnee + l / 2 + 2 * heightTextValue + 3 * upperMargin + l);
			final Point2D pMax1 = new Point2D(pMin1.abscisse + realWidth, clip.getPointTopLeft().ordonnee - clip.getHeight() - l
					/ 2);
			outsideRectangle = new RectangleClipping2D(pMin1, pMax1, false);

		} catch (final NullRectangle2DException e) {
			// NullRectangle2DException is checked and not expected for these corners, so it is
			// rethrown unchecked with its cause.
			throw new RuntimeException("Must never happens", e);
		}
		return (RectangleClipping2D) outsideRectangle;
	}

	/**
	 * Definition of the start point
	 * 
	 * @param pStart
	 *            the pointStart to set
	 */
	public void setPointStart(final Point2D pStart) {
		this.pointStart = pStart;
	}

	/**
	 * Translation done
	 * 
	 * @param transl
	 *            the translation to set
	 */
	public void setTranslation(final Vector2D transl) {
		// The translation may be left null; drawInformationColor then shows zero for both values.
		this.translation = transl;
	}
}
