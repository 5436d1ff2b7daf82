/*
 * Draws the selection feedback for a straight dimension: an outline made of the four sides of the
 * dimension's rectangle, and a filled square handle at the middle of its top side. The four sides
 * are built as black continuous segments, gathered in one list and passed to
 * SelectionData.drawList. When clipping is requested, the list is first cut against the document
 * frame or the cartridge. The handle square is rotated with the rectangle, so it follows the
 * dimension's orientation. The scale-factor box inherited from SelectionDraggedData is replaced by
 * an empty drawInformation, and delta is only stored and returned here.
 */
package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Stroke;

/**
 * Selection data for straight dimensions
 */
public class SelectionDimensionStraightData extends SelectionDraggedData {

	/**
	 * UID
	 */
	private static final long serialVersionUID = 1110070601851826504L;

	/**
	 * Delta value
	 */
	private double delta = 0;

	/**
	 * Constructor
	 */
	public SelectionDimensionStraightData() {
		super();
	}

	/** {@inheritDoc} */
	@Override
	public void drawAroundStandard(final Graphics2D g2d, final DocumentData data,
			final IsInterfaceSelectedDesign element, final boolean clip) {
		try {
			final VisualizationParameters visualization = data.getVisuParam();

			final Rectangle2D rect = ((DimensionStraight) element).getRectangle(data);
			// The four sides s1 to s4 are all drawn with the same continuous black line
			// definition, so the outline does not depend on the dimension's own line style.
			final Segment2DDesign side1 = new Segment2DDesign(data, rect.s1, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			final Segment2DDesign side2 = new Segment2DDesign(data, rect.s2, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			final Segment2DDesign side3 = new Segment2DDesign(data, rect.s3, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			final Segment2DDesign side4 = new Segment2DDesign(data, rect.s4, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			@SuppressWarnings("unchecked")
			final IsLineDesignList<IsAbstractLineDesign> list = new IsLineDesignList<IsAbstractLineDesign>();
			list.add(side1);
			list.add(side2);
			list.add(side3);
			list.add(side4);

			// The clipping choice follows the document format. With no frame, the list is cut
			// against frame.addBorder(-5). With a frame alone, it uses addBorder(-10). With a
			// frame and cartridge, it takes two passes. If the frame value matches neither
			// constant, nothing is drawn.
			if (clip) {
				final RectangleClipping2D cartridge = data.getCartridge().getClipping();
				final RectangleClipping2D frame = visualization.getDocumentDefinition().getRectangleDefinition();
				if (!data.getFormat().isFrameActive()) {
					SelectionData.drawList(g2d, visualization, IsAbstractLineDesign.clipObject(data, list,
							frame.addBorder(-5), frame, true));
				} else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_ALONE) {
					SelectionData.drawList(g2d, visualization, IsAbstractLineDesign.clipObject(data, list,
							frame.addBorder(-10), frame, true));
				} else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_CARTRIDGE) {
					final RectangleClipping2D innerFrame = frame.addBorder(-10);
					final RectangleClipping2D outerFrame = cartridge.addBorder(5);
					// The inner call clips against the inner frame. Its result is clipped again
					// against the cartridge widened by 5, with the last flag set to false.
					SelectionData.drawList(g2d, visualization, IsAbstractLineDesign.clipObject(data, IsAbstractLineDesign.clipObject(
							data, list, innerFrame, frame, true), outerFrame, frame, false));
				}
			} else {
				SelectionData.drawList(g2d, visualization, list);
			}
		} catch (final ElementBadDefinedtException e) {
			// ElementBadDefinedtException and NullRectangle2DException are checked exceptions that
			// are not expected here, so each is rethrown unchecked with the cause kept.
			throw new RuntimeException("Must never happens", e);
		} catch (final NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void drawHandlerTopMiddle(final Graphics2D g2d, final DocumentData data, final IsInterfaceSelectedDesign element,
			final Color color, final boolean clip) {
		final VisualizationParameters visualization = data.getVisuParam();
		final Stroke old = g2d.getStroke();
		final Color oldColor = g2d.getColor();

		final Rectangle2D rect = ((DimensionStraight) element).getRectangle(data);
		final Point2D point = rect.getP1();
		final double angle = rect.getAngle();
		final double width = rect.getWidth();

		// The handle is a square of side l, centred on the middle of the top side in the unrotated
		// frame of the rectangle. For example, with P1 = (0, 0), width 40 and l = 8, the corners
		// are (16, 4), (24, 4), (24, -4) and (16, -4).
		final double l = visualization.getPointsInMillimeters(8);
		final double topLeftX = point.abscisse;
		final double topLeftY = point.ordonnee;
		final Point2D topLeft = new Point2D(topLeftX + width / 2 - l / 2, topLeftY + l / 2);
		final Point2D topRight = new Point2D(topLeftX + width / 2 + l / 2, topLeftY + l / 2);
		final Point2D bottonRight = new Point2D(topLeftX + width / 2 + l / 2, topLeftY - l / 2);
		final Point2D bottonLeft = new Point2D(topLeftX + width / 2 - l / 2, topLeftY - l / 2);

		// Each corner is rotated about P1 by the rectangle's angle, so the square stays on the top
		// side of a slanted dimension.
		final Point2D point1 = topLeft.rotate(point, angle);
		final Point2D point2 = topRight.rotate(point, angle);
		final Point2D point3 = bottonRight.rotate(point, angle);
		final Point2D point4 = bottonLeft.rotate(point, angle);

		final Point pixel1 = visualization.getPoint(point1);
		final Point pixel2 = visualization.getPoint(point2);
		final Point pixel3 = visualization.getPoint(point3);
		final Point pixel4 = visualization.getPoint(point4);

		final int x[] = new int[4];
		final int y[] = new int[4];
		x[0] = pixel1.x;
		y[0] = pixel1.y;
		x[1] = pixel2.x;
		y[1] = pixel2.y;
		x[2] = pixel3.x;
		y[2] = pixel3.y;
		x[3] = pixel4.x;
		y[3] = pixel4.y;

		final Polygon rectangle = new Polygon(x, y, 4);
		// The pixel bounding box of the rotated polygon is what treatClip checks; the polygon is
		// filled only when treatClip returns true.
		final Rectangle rectPixel = rectangle.getBounds();
		final BasicStroke pen = new BasicStroke();

		if (SelectionData.treatClip(g2d, data, clip, rectPixel)) {
			g2d.setStroke(pen);
			g2d.setColor(color);
			g2d.fillPolygon(rectangle);
		}

		// The stroke and colour are restored whether or not anything was filled, so the caller's
		// Graphics2D state is left unchanged.
		g2d.setStroke(old);
		g2d.setColor(oldColor);
	}

	/**
	 * Draws no information for straight dimensions
	 * 
	 * @param g2d
	 *            graphic object
	 * @param data
	 *            document
	 */
	@Override
	public void drawInformation(final Graphics2D g2d, final DocumentData data) {
		// Nothing
	}

	/**
	 * @return the delta
	 */
	public double getDelta() {
		return delta;
	}

	/**
	 * @param delta
	 *            the delta to set
	 */
	public void setDelta(final double delta) {
		this.delta = delta;
	}
}
