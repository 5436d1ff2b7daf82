/*
 * Maps between document millimetres and screen points for a drawing view, and drives its zoom,
 * scrolling, grid and page painting. Three shared objects hold the mapping. screenDefinition pairs
 * a length in millimetres with its length in points at zoom 1. windowDefinition holds the visible
 * rectangle in millimetres (y grows upward) and its zoom, and documentDefinition holds the page
 * rectangle. Coordinate conversions measure from the window's top-left corner, scale by long_point
 * × zoom / long_Milli and flip y for the screen. Each window-changing method that takes a Document
 * calls its clippDocument with this object when the document is not null; setClipRect must run
 * before drawDocument or drawGrid, which draw nothing while the clipping is null.
 */
package com.lorlatec.graphic.design.visualization;

import com.lorlatec.graphic.design.action.Action;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.Grid;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.data.SizeDocument;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.library.impexp.format.emf.inter.TransformCoordonnates;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public class VisualizationParameters
	implements Cloneable, TransformCoordonnates {
	/**
	 * Smallest on-screen spacing, in points, allowed between grid marks; drawGrid converts it to
	 * millimetres at the current zoom.
	 */
	public static final int grid_limit_size = 10;


	/**
	 * Length in points of one scroll-bar unit; the scroll methods convert it to millimetres at the
	 * current zoom, so one unit is always the same screen distance.
	 */
	public static final int page_increment = 50;
	/**
	 * Gap in points kept around the page for scrolling and window clamping, converted to
	 * millimetres at the current zoom wherever it is used.
	 */
	private static final int page_margin = 30;

	/**
	 * Step used by setZoomMore and setZoomLess: the window shrinks or grows by it while the zoom
	 * value moves the opposite way.
	 */
	private static final double Zoom_Factor = 1.25;

	/**
	 * Pairs a length in millimetres with its length in points at zoom 1; getResolution turns the
	 * pair into dots per inch.
	 */
	public ScreenDefinition screenDefinition = null;

	/**
	 * Visible area in document millimetres plus the zoom value; its top-left corner is the origin
	 * of screen coordinates.
	 */
	public WindowDefinition windowDefinition = null;

	/**
	 * Area being repainted, in document millimetres, set by setClipRect; null until then or after
	 * a failed conversion.
	 */
	private RectangleClipping2D clipping = null;

	/**
	 * Page rectangle in millimetres; its position is the top-left corner, with y growing upward.
	 */
	private DocumentDefinition documentDefinition = null;

	/**
	 * Flag only stored and read here; starts true.
	 */
	private boolean isScrollBarRepaint = true;

	/**
	 * Starts with page and window both set to an A4 rectangle centred on the origin, and a screen
	 * mapping of 100 mm to the points that span at resolution dots per inch.
	 */
	public VisualizationParameters(double resolution) {
		// 100 mm expressed in points: resolution 96 gives (int)(9600 / 25.4) = 377, and the
		// truncation makes getResolution later report 95.
		int longPoints = (int) (100 * resolution / 25.4);

		try {
			// Top-left has positive y because the document's y axis points upward.
			Point2D ptTopLeft = new Point2D(-SizeDocument.FORMAT_A4.getWidth() / 2,
					SizeDocument.FORMAT_A4.getHeight() / 2);
			Point2D ptBottomRight = new Point2D(SizeDocument.FORMAT_A4.getWidth() / 2,
					-SizeDocument.FORMAT_A4.getHeight() / 2);
			RectangleClipping2D rectangleDesign = new RectangleClipping2D(ptTopLeft,
					ptBottomRight, false);

			DocumentDefinition defDocument = new DocumentDefinition(
					rectangleDesign);
			WindowDefinition defWindowDefinition =
					new WindowDefinition(rectangleDesign);

			ScreenDefinition defScreen = new ScreenDefinition(100, longPoints);

			this.screenDefinition = defScreen;
			this.documentDefinition = defDocument;
			this.windowDefinition = defWindowDefinition;

		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * Keeps the three definitions as given and leaves clipping null until setClipRect runs.
	 */
	public VisualizationParameters(ScreenDefinition defScreen,
			DocumentDefinition defDocument,
			WindowDefinition defWindowDefinition) {

		this.screenDefinition = defScreen;
		this.documentDefinition = defDocument;
		this.windowDefinition = defWindowDefinition;
	}

	/**
	 * Passes half the window's width leftward and half its height upward to move_X and move_Y, the
	 * top-left corner of a window of that size centred on the origin, then lets the document
	 * re-clip to the new view.
	 */
	public void centerWindow(Document document) {

		double dblWidth = windowDefinition.getRectangleWidth();
		double dblHeight = windowDefinition.getRectangleHeight();

		windowDefinition.move_X(-dblWidth / 2);
		windowDefinition.move_Y(dblHeight / 2);

		if (document != null) {
			document.clippDocument(this);
		}
	}

	/**
	 * Gives the copy its own screen, document and window definitions, so zooming or scrolling one
	 * does not move the other, while both keep the same clipping object.
	 */
	@Override
	public VisualizationParameters clone() throws CloneNotSupportedException {
		VisualizationParameters duplicate = null;

		duplicate = (VisualizationParameters) super.clone();

		duplicate.screenDefinition = this.screenDefinition.clone();
		duplicate.documentDefinition = this.documentDefinition.clone();
		duplicate.windowDefinition = this.windowDefinition.clone();
		duplicate.clipping = this.clipping;
		duplicate.isScrollBarRepaint = this.isScrollBarRepaint;
		return duplicate;
	}

	/**
	 * Forwards to the document with the clipping from the last setClipRect call.
	 */
	public void draw(Graphics2D g2D,
			Document document,
			DocumentData documentData,
			boolean isMetafileMode,
			boolean debugObject) {

		document.draw(g2D, clipping, documentData, isMetafileMode, debugObject);
	}

	/**
	 * Draws the cartridge only when a frame is active and its kind is the cartridge frame; it uses
	 * the clipping argument, not the stored one.
	 */
	public void drawCartridge(Graphics2D g2D,
			RectangleClipping2D clipping,
			DocumentData documentData) {

		NewFormatDocument formatDocument = documentData.getFormat();

		if (formatDocument.isFrameActive() &&
				formatDocument.getFrame() == NewFormatDocument.FRAME_CARTRIDGE) {

			documentData.getCartridge().draw(g2D, clipping, documentData);
		}
	}

	/**
	 * Fills the page area white on screen, restoring the caller's colour in finally even if a call
	 * throws.
	 */
	public void drawDocument(Graphics2D g2D) {

		// Skips the fill when no repaint area is set or the page rectangle reports it is not drawn
		// in it.
		if (clipping == null || !(documentDefinition.getRectangleDefinition()
				.isDraw(clipping))) {
			return;
		}
		Color myColor = g2D.getColor();

		try {
			g2D.setColor(Color.WHITE);

			double positionX = documentDefinition.getPosition_X();
			double positionY = documentDefinition.getPosition_Y();
			double width = documentDefinition.getRectangleWidth();
			double height = documentDefinition.getRectangleHeight();

			// Position and size go through separate conversions; height is a positive length
			// because screen y grows downward from the converted top edge.
			g2D.fillRect(getInPoints_Coordinate_X(positionX),
					getInPoints_Coordinate_Y(positionY),
					getMillimeterInPoints(width),
					getMillimeterInPoints(height));

		} finally {
			g2D.setColor(myColor);
		}
	}

	public void drawFrame(Graphics2D g2D,
			RectangleClipping2D clipping,
			double offset,
			DocumentData documentData) {

		try {
			NewFormatDocument formatDocument = documentData.getFormat();

			if (formatDocument.isFrameActive()) {

				double width = 0.0D;
				double height = 0.0D;

				// Landscape swaps the selected format's width and height so the frame follows the
				// rotated sheet.
				if (formatDocument.getOrientation() == NewFormatDocument.FORMAT_PORTRAIT) {

					width = formatDocument.getSelectedFormat().getWidth();
					height = formatDocument.getSelectedFormat().getHeight();
				} else {
					width = formatDocument.getSelectedFormat().getHeight();
					height = formatDocument.getSelectedFormat().getWidth();
				}

				Point2D ptTopLeftFrame = new Point2D(-width / 2, height / 2);
				// The sheet's bottom-right corner. The frame is inset by
				// offset on every side: width 200 and offset 10 give x from -90 to 90.
				Point2D ptBottomRightFrame = new Point2D(width / 2, -height / 2);

				Point2D ptTopLeft = new Point2D(ptTopLeftFrame.abscisse +
						offset, ptTopLeftFrame.ordonnee -
						offset);

				Point2D ptTopRight = new Point2D(ptBottomRightFrame.abscisse -
						offset, ptTopLeftFrame.ordonnee -
						offset);

				Point2D ptBottomRight = new Point2D(ptBottomRightFrame.abscisse -
						offset, ptBottomRightFrame.ordonnee +
						offset);

				Point2D ptBottomLeft = new Point2D(ptTopLeftFrame.abscisse +
						offset, ptBottomRightFrame.ordonnee +
						offset);

				// The four sides run clockwise from the top-left corner, each ending where the
				// next starts.
				Segment2D segTopFrame = new Segment2D(ptTopLeft, ptTopRight);
				Segment2D segRightFrame = new Segment2D(ptTopRight, ptBottomRight);
				Segment2D segBottomFrame = new Segment2D(ptBottomRight, ptBottomLeft);
				Segment2D segLeftFrame = new Segment2D(ptBottomLeft, ptTopLeft);

				Segment2DDesign designTopFrame = new Segment2DDesign(
						documentData, segTopFrame,
						DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);

				Segment2DDesign designRightFrame = new Segment2DDesign(
						documentData, segRightFrame,
						DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);

				Segment2DDesign designBottomFrame = new Segment2DDesign(
						documentData, segBottomFrame,
						DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);

				Segment2DDesign designLeftFrame = new Segment2DDesign(
						documentData, segLeftFrame,
						DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);

				designTopFrame.setColor(Color.BLACK);
				designRightFrame.setColor(Color.BLACK);
				designBottomFrame.setColor(Color.BLACK);
				designLeftFrame.setColor(Color.BLACK);

				designTopFrame.draw(g2D, clipping, null, documentData, false,
						false);

				designRightFrame.draw(g2D, clipping, null, documentData, false,
						false);

				designBottomFrame.draw(g2D, clipping, null, documentData,
						false, false);

				designLeftFrame.draw(g2D, clipping, null, documentData, false,
						false);
			}
		} catch (NullVector2DException e) {

			// Checked exceptions from building the segments are rethrown unchecked, so callers
			// need not handle them.
			throw new RuntimeException("Must never happens", e);

		} catch (ElementBadDefinedtException ebdEx) {

			throw new RuntimeException("Must never happens", ebdEx);
		}
	}

	/**
	 * Draws the grid as three-pixel crosses over the part of the page inside the repaint area,
	 * inset by 5 mm plus the frame offset when a frame is shown.
	 */
	public void drawGrid(Graphics2D g2D,
			DocumentData documentData,
			Grid grid,
			double frameOffset) {

		Color myColor = g2D.getColor();

		try {

			boolean active = grid.isActive();
			boolean visualization = grid.isVisualization();
			double gridSize = grid.getValue();

			// Nothing is drawn when no repaint area is set or the grid is turned off or hidden.
			if (clipping == null || !active || !visualization) {
				return;
			}

			// Enlarge the grid step until it spans at least grid_limit_size points on screen
			double minWidth = getPointsInMillimeters(grid_limit_size);
			// coef counts multiples of the grid value: with a 1 mm grid and a minWidth of 2.6 mm
			// the loop tries 1, 2 and 3 and keeps 3 mm.
			int coef = 0;
			double width = 0.0D;

			do {
				width = gridSize * ++coef;
			} while (width < minWidth);
			gridSize = width;

			g2D.setColor(Color.BLUE);

			double marge = 0.0D;

			if (documentData.getFormat().isFrameActive()) {
				marge = frameOffset;
			}

			double minOffset = 5;
			double offsetX = minOffset + marge;
			double offsetY = minOffset + marge;

			// posX and posY are the inset top-left corner; the page position is its top edge, so
			// the inset moves y down.
			double posX = documentDefinition.getPosition_X() + offsetX;
			double posY = documentDefinition.getPosition_Y() - offsetY;

			double width2 = documentDefinition.getRectangleWidth() -
					2 * offsetX;
			double height2 = documentDefinition.getRectangleHeight() -
					2 * offsetY;

			// Intersects the inset page with the repaint area so only visible crosses are
			// computed.
			double left =
					Math.max(posX, clipping.getPointTopLeft().abscisse);
			double right =
					Math.min(posX + width2, clipping.getPointBottomRight()
							.abscisse);
			double bottom =
					Math.max(posY - height2,
							clipping.getPointBottomRight().ordonnee);
			double top =
					Math.min(posY, clipping.getPointTopLeft().ordonnee);

			// Rounds left to the nearest multiple, then steps up once if that fell below it,
			// giving the first multiple not less than left: left 12.3 with a 5 mm step rounds to
			// 10 and moves to 15.
			double leftOffset = Math.floor((left / gridSize) + 0.5D) *
					gridSize;

			if (leftOffset < left) {
				leftOffset += gridSize;
			}

			// Same rule for the first row at or above bottom.
			double bottomOffset = Math.floor((bottom / gridSize) + 0.5D) *
					gridSize;

			if (bottomOffset < bottom) {
				bottomOffset += gridSize;
			}

			double iStart = leftOffset;
			double jStart = bottomOffset;

			// The cartridge clipping passed through addBorder(5) marks the zone where crosses are
			// left out.
			RectangleClipping2D borderClipping = documentData.getCartridge()
					.getClipping()
					.addBorder(5);

			if (documentData.getFormat().isFrameActive() &&
					documentData.getFormat().getFrame() == NewFormatDocument.FRAME_CARTRIDGE) {

				// Bounds are strict here, so no crosses fall on the right and top limits, unlike
				// the other branch.
				for (double i = iStart; i < right; i += gridSize) {
					for (double j = jStart; j < top; j += gridSize) {
						Point2D ptCurrent = new Point2D(i, j);

						if (!borderClipping.inside(ptCurrent)) {
							int xPoint = getInPoints_Coordinate_X(i);
							int yPoint = getInPoints_Coordinate_Y(j);
							// Each mark is a horizontal and a vertical stroke of three pixels
							// through the converted point.
							g2D.drawLine(xPoint - 1, yPoint, xPoint + 1,
									yPoint);
							g2D.drawLine(xPoint, yPoint - 1, xPoint,
									yPoint + 1);

						}
					}
				}
			} else {
				// Inclusive bounds let crosses land exactly on the right and top limits.
				for (double i = iStart; i <= right; i += gridSize) {
					for (double j = jStart; j <= top; j += gridSize) {
						int xPoint = getInPoints_Coordinate_X(i);
						int yPoint = getInPoints_Coordinate_Y(j);
						g2D.drawLine(xPoint - 1, yPoint, xPoint + 1, yPoint);
						g2D.drawLine(xPoint, yPoint - 1, xPoint, yPoint + 1);
					}
				}
			}

		} catch (NullRectangle2DException nuEx) {
			// A failed rectangle just ends the drawing; the finally block still restores the
			// colour.
			return;
		} finally {
			g2D.setColor(myColor);
		}
	}

	/**
	 * Draws the action in progress, if any, then the selected action over it.
	 */
	public void drawSelection(Graphics2D g2D,
			RectangleClipping2D clipping,
			Document document,
			DocumentData documentData) {

		Action currentAction = documentData.getCurrentAction();
		Action selection = documentData.getSelectedAction();

		if (currentAction != null) {
			currentAction.draw(g2D, clipping, documentData);
		}
		selection.draw(g2D, clipping, documentData);
	}

	/**
	 * Forwards to the document with the stored repaint area.
	 */
	public void drawZoomPanel(Graphics2D g2D,
			Document document,
			DocumentData documentData,
			boolean recordDocument) {

		document.drawZoomPanel(g2D, clipping, documentData, recordDocument);
	}

	/**
	 * Resizes the window so the whole page plus a page_margin border fits, centres it on the
	 * origin, and changes the zoom so the window keeps its size on screen.
	 */
	public void fullScreen(Document document) {

		try {

			double docWidth = documentDefinition.getRectangleDefinition()
					.getWidth();
			double docHeight = documentDefinition.getRectangleDefinition()
					.getHeight();

			double winWidth = windowDefinition.getRectangleDefinition()
					.getWidth();
			double winHeight = windowDefinition.getRectangleDefinition()
					.getHeight();

			// Each ratio is the page size over the window size left after removing two margins in
			// millimetres (long_Milli × page_margin / long_point / zoom): page 210, window 300 and
			// a 10 mm margin give 210 / 280 = 0.75.
			double horiz =
					docWidth / (winWidth -
							(2.0D *
							screenDefinition
									.getLong_Milli() *
							(double) page_margin /
							(double) screenDefinition.getLong_point() /
							windowDefinition.getZoomValue()));

			double verti =
					docHeight / (winHeight -
							(2.0D *
							screenDefinition
									.getLong_Milli() *
							(double) page_margin /
							(double) screenDefinition.getLong_point() /
							windowDefinition.getZoomValue()));

			// The larger ratio wins so both directions fit.
			double coef = Math.max(horiz, verti);

			double newWidth = winWidth * coef;
			double newHeight = winHeight * coef;

			RectangleClipping2D rectangleDesign = new RectangleClipping2D(-newWidth / 2,
					newHeight / 2,
					newWidth,
					newHeight);

			windowDefinition.setRectangleDefinition(rectangleDesign);
			double zoom = windowDefinition.getZoomValue();
			// Dividing zoom by coef keeps window size times zoom constant: 225 × zoom / 0.75
			// equals 300 × zoom, so the window covers the same screen points.
			windowDefinition.setZoomValue(zoom / coef);

			if (document != null) {
				document.clippDocument(this);
			}
		} catch (NullRectangle2DException e) {

			throw new RuntimeException("Must never happens", e);
		}
	}

	public RectangleClipping2D getClipping() {
		return clipping;
	}

	public DocumentDefinition getDocumentDefinition() {
		return documentDefinition;
	}

	/**
	 * Screen x in points to document x: the converted distance is added to the window's left edge.
	 */
	public double getInMillimeters_Coordinate_X(int abscisse) {
		double dblAbscisse = getPointsInMillimeters(abscisse);
		return windowDefinition.getPosition_X() + dblAbscisse;
	}

	/**
	 * Screen y grows downward while document y grows upward, so the converted distance is
	 * subtracted from the window's top.
	 */
	public double getInMillimeters_Coordinate_Y(int ordonee) {
		double dblOrdonnee = getPointsInMillimeters(ordonee);
		return windowDefinition.getPosition_Y() - dblOrdonnee;
	}

	/**
	 * Offset from the window's left edge times long_point × zoom / long_Milli, truncated toward
	 * zero: 10 mm with 377 points per 100 mm at zoom 1 gives 37.7, so 37.
	 */
	public int getInPoints_Coordinate_X(double abscisse) {
		return (int) ((double) screenDefinition.getLong_point() *
				windowDefinition.getZoomValue() *
				(abscisse -
				windowDefinition.getRectangleDefinition()
						.getPointTopLeft()
						.abscisse) /
				screenDefinition.getLong_Milli());
	}

	/**
	 * Negated because document y decreases down the screen: 10 mm below the window's top gives
	 * -(377 × -10 / 100) = 37.7, so 37.
	 */
	public int getInPoints_Coordinate_Y(double ordonnee) {
		return (int) -(((double) screenDefinition.getLong_point() *
				windowDefinition.getZoomValue() *
				(ordonnee -
				windowDefinition.getRectangleDefinition().getPointTopLeft().ordonnee)) /
				screenDefinition.getLong_Milli());
	}

	/**
	 * A length, not a coordinate, so no window offset is applied.
	 */
	public int getMillimeterInPoints(double longMilli) {
		return (int) (((double) screenDefinition.getLong_point() * windowDefinition.getZoomValue() * longMilli) /
				screenDefinition.getLong_Milli());
	}

	/**
	 * Same mapping as getInPoints_Coordinate_X and getInPoints_Coordinate_Y, computed once for
	 * both axes.
	 */
	public Point getPoint(Point2D ptPoint) {

		Point2D ptTopLeftWindow =
				windowDefinition.getRectangleDefinition().getPointTopLeft();

		double koef =
				((double) screenDefinition.getLong_point() * windowDefinition.getZoomValue()) /
						screenDefinition.getLong_Milli();

		double deltaX = ptPoint.abscisse - ptTopLeftWindow.abscisse;

		double deltaY = ptPoint.ordonnee - ptTopLeftWindow.ordonnee;

		int x = (int) (koef * deltaX);
		int y = (int) -(koef * deltaY);

		Point myPoint = new Point(x, y);

		return myPoint;
	}

	/**
	 * Inverse of getPoint, apart from the truncation getPoint applies.
	 */
	public Point2D getPoint2D(Point ptPoint) {

		double deltaX = getInMillimeters_Coordinate_X(ptPoint.x);

		double deltaY = getInMillimeters_Coordinate_Y(ptPoint.y);

		Point2D myPoint = new Point2D(deltaX, deltaY);

		return myPoint;
	}

	/**
	 * Points to millimetres at the current zoom: 30 points with 377 points per 100 mm give about
	 * 7.96 mm at zoom 1 and half that at zoom 2.
	 */
	public double getPointsInMillimeters(int longPoint) {
		double dblLongMilli = screenDefinition.getLong_Milli();

		double dblLongPoint =
				(double) longPoint / (double) screenDefinition.getLong_point() *
						dblLongMilli /
						windowDefinition.getZoomValue();

		return dblLongPoint;
	}

	public int getPosX(double abscisse) {
		return getInPoints_Coordinate_X(abscisse);
	}

	public int getPosY(double ordonnee) {
		return getInPoints_Coordinate_Y(ordonnee);
	}

	/**
	 * Converts a screen rectangle's two corners to document millimetres; the bottom-right point
	 * ends up with the lower y.
	 */
	public RectangleClipping2D getRectangleClipping2D(Rectangle defRectangle) {
		RectangleClipping2D defReturn = null;
		try {
			Point ptTopLeft = new Point(defRectangle.x, defRectangle.y);
			Point ptBottomRight = new Point(defRectangle.x +
					defRectangle.width, defRectangle.y +
					defRectangle.height);

			Point2D pt2DTopLeft = getPoint2D(ptTopLeft);
			Point2D pt2DBottomRight = getPoint2D(ptBottomRight);

			defReturn =
					new RectangleClipping2D(pt2DTopLeft, pt2DBottomRight, false);

		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}

		return defReturn;
	}

	/**
	 * Width and height are converted as lengths, each truncated separately; height is top minus
	 * bottom because document y grows upward.
	 */
	public Rectangle getRectangleInPoints(RectangleClipping2D rec2DRectangle) {
		double posX1 = rec2DRectangle.getPointTopLeft().abscisse;
		double posY1 = rec2DRectangle.getPointTopLeft().ordonnee;

		double posX2 = rec2DRectangle.getPointBottomRight().abscisse;
		double posY2 = rec2DRectangle.getPointBottomRight().ordonnee;

		int iPosX1 = getInPoints_Coordinate_X(posX1);
		int iPosY1 = getInPoints_Coordinate_Y(posY1);

		int iWidth = getMillimeterInPoints(posX2 - posX1);
		int iHeight = getMillimeterInPoints(posY1 - posY2);

		return new Rectangle(iPosX1, iPosY1, iWidth, iHeight);
	}

	/**
	 * Dots per inch implied by the screen mapping: 377 points per 100 mm give 95.758, truncated to
	 * 95.
	 */
	public int getResolution() {

		double long_Point = 25.4D;

		double longMilli = screenDefinition.getLong_Milli();
		int longPoint =
				screenDefinition.getLong_point();

		double resolution = (longPoint * long_Point) / longMilli;
		return (int) resolution;
	}

	/**
	 * Scroll range in page_increment units, how far the page plus a margin on each side extends
	 * beyond the window: page 210 mm, margin 8 mm, window 150 mm and a 13.3 mm unit give (226 -
	 * 150) / 13.3 = 5.7, rounded up to 6.
	 */
	public int getScrollHorMax() {

		double pageIncrement = getPointsInMillimeters(page_increment);
		double pageMarge = getPointsInMillimeters(page_margin);

		double deplacement =
				((documentDefinition.getRectangleWidth() + (2 * pageMarge)) -
						windowDefinition.getRectangleWidth()) /
						pageIncrement;

		int max = (int) Math.ceil(deplacement);

		// A window wider than the page and margins gives a negative value, clamped to 0 so the bar
		// counts as hidden.
		if (max < 0) {
			max = 0;
		}
		return max;
	}

	/**
	 * Units from the left scroll limit (page left minus margin) to the window's left edge, rounded
	 * up; 0 when there is nothing to scroll.
	 */
	public int getScrollHorPos() {
		int value = 0;
		int max = getScrollHorMax();

		if (max > 0) {

			double pageMarge = getPointsInMillimeters(page_margin);
			double pageIncrement = getPointsInMillimeters(page_increment);
			double posX = windowDefinition.getPosition_X() -
					(documentDefinition.getPosition_X() - pageMarge);

			value = (int) Math.ceil(posX / pageIncrement);

			if (value < 0) {
				value = 0;
			}
		}

		return value;
	}

	/**
	 * Window width in scroll units, rounded up, for the scroll bar's visible amount.
	 */
	public int getScrollHorVisibleAmount() {

		double pageIncrement = getPointsInMillimeters(page_increment);

		int win = (int) Math.ceil(windowDefinition.getRectangleWidth() /
				pageIncrement);

		if (win < 0) {
			win = 0;
		}
		return win;
	}

	/**
	 * Vertical counterpart of getScrollHorMax, using heights.
	 */
	public int getScrollVerMax() {

		double pageIncrement = getPointsInMillimeters(page_increment);
		double pageMarge = getPointsInMillimeters(page_margin);

		double y =
				(documentDefinition.getRectangleHeight() + (2 * pageMarge)) -
						windowDefinition.getRectangleHeight();

		int max = (int) Math.ceil(y / pageIncrement);

		if (max < 0) {
			max = 0;
		}

		return max;
	}

	/**
	 * Measured downward from the page top plus margin, since document y grows upward: a window top
	 * 20 mm under that limit with a 13.3 mm unit gives ceil(1.5) = 2.
	 */
	public int getScrollVerPos() {

		int value = 0;
		int max = getScrollVerMax();

		if (max > 0) {
			double pageMarge = getPointsInMillimeters(page_margin);
			double posX = (documentDefinition.getPosition_Y() + pageMarge) -
					(windowDefinition.getPosition_Y());

			double increment = getPointsInMillimeters(page_increment);
			value = (int) Math.ceil(posX / increment);

			if (value < 0) {
				value = 0;
			}
		}

		return value;
	}

	public int getScrollVerVisibleAmount() {

		double pageIncrement = getPointsInMillimeters(page_increment);

		int win = (int) Math.ceil(windowDefinition.getRectangleHeight() /
				pageIncrement);

		if (win < 0) {
			win = 0;
		}
		return win;
	}

	public WindowDefinition getWindowDefinition() {
		return windowDefinition;
	}

	public double getZoomValue() {
		return windowDefinition.getZoomValue();
	}

	public boolean isScrollBarRepaint() {
		return isScrollBarRepaint;
	}

	/**
	 * The bar is visible only when there is something to scroll.
	 */
	public boolean isScrollHorVisible() {
		return (getScrollHorMax() > 0);
	}

	public boolean isScrollVerVisible() {
		return (getScrollVerMax() > 0);
	}

	/**
	 * Returns to zoom 1 while keeping the window's on-screen size: each side is multiplied by the
	 * old zoom, so 100 mm at zoom 2 becomes 200 mm at zoom 1, centred on the origin.
	 */
	public void scaleOne(Document document) {

		try {

			double zoom = windowDefinition.getZoomValue();
			double height = windowDefinition.getRectangleHeight();
			double width = windowDefinition.getRectangleWidth();

			height = height * zoom;
			width = width * zoom;

			Point2D ptNWindow = new Point2D(-width / 2, height / 2);
			Point2D ptSEWindow = new Point2D(width / 2, -height / 2);
			RectangleClipping2D rectangleDesign = new RectangleClipping2D(ptNWindow,
					ptSEWindow,
					false);

			windowDefinition.setRectangleDefinition(rectangleDesign);

			windowDefinition.setZoomValue(1.0D);

			if (document != null) {
				document.clippDocument(this);
			}

		} catch (NullRectangle2DException e) {

			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * Converts a screen repaint rectangle to document millimetres and stores it as the clipping
	 * used by draw, drawDocument, drawGrid and drawZoomPanel.
	 */
	public void setClipRect(Rectangle clipping) {

		try {
			// The one-pixel border added on every side widens the stored area beyond the given
			// rectangle.
			int x = (int) clipping.getX() - 1;
			int y = (int) clipping.getY() - 1;
			int width = (int) clipping.getWidth() + 2;
			int height = (int) clipping.getHeight() + 2;

			double defX = getInMillimeters_Coordinate_X(x);
			double defY = getInMillimeters_Coordinate_Y(y);
			double defDX = getPointsInMillimeters(width);
			double defDY = getPointsInMillimeters(height);

			Point2D defTopLeftPoint = new Point2D(defX, defY);
			Point2D defBottomRightPoint = new Point2D(defX +
					defDX, defY - defDY);

			// Top-left to bottom-right with y decreasing, matching the document's upward y axis.
			this.clipping =
					new RectangleClipping2D(defTopLeftPoint, defBottomRightPoint, false);
		} catch (NullRectangle2DException e) {
			// Clearing the clipping makes drawDocument and drawGrid skip their work.
			this.clipping = null;
		}
	}

	public void setScrollBarRepaint(boolean val) {
		this.isScrollBarRepaint = val;
	}

	/**
	 * Turns a scroll value into the window's left edge: the left limit (page left minus margin)
	 * plus newValue units.
	 */
	public void setScrollHorPos(Document document, int newValue) {

		double pageIncrement = getPointsInMillimeters(page_increment);
		double pageMarge = getPointsInMillimeters(page_margin);
		double deb = documentDefinition.getPosition_X() - pageMarge;
		double deltaX = deb + (newValue * pageIncrement);

		// The right-hand cap is -deb minus the window width; -deb mirrors the left limit about
		// zero, which is page right plus margin when the page is centred on the origin as in the
		// first constructor.
		if (deltaX > (-deb - windowDefinition.getRectangleWidth())) {
			deltaX = (-deb - windowDefinition.getRectangleWidth());
		}

		windowDefinition.move_X(deltaX);

		if (document != null) {
			document.clippDocument(this);
		}
	}

	/**
	 * Vertical counterpart working downward from the page top plus margin, with the lower bound at
	 * -deb plus the window height.
	 */
	public void setScrollVerPos(Document document, int newValue) {
		double pageIncrement = getPointsInMillimeters(page_increment);
		double pageMarge = getPointsInMillimeters(page_margin);
		double deb = documentDefinition.getPosition_Y() + pageMarge;

		double deltaY = deb - (newValue * pageIncrement);

		if (deltaY < -deb + windowDefinition.getRectangleHeight()) {
			deltaY = -deb + windowDefinition.getRectangleHeight();
		}

		windowDefinition.move_Y(deltaY);

		if (document != null) {
			document.clippDocument(this);
		}
	}

	/**
	 * Lowers the resolution by one dot per inch by recomputing long_point from long_Milli: 377
	 * points per 100 mm (95.758 dpi) become (int)(100 × 94.758 / 25.4) = 373.
	 */
	public void setValueLess() {
		double longMilli = screenDefinition.getLong_Milli();
		int longPoint = screenDefinition.getLong_point();

		double long_Point = 25.4D;

		longPoint = (int) (longMilli *
				((longPoint * long_Point / longMilli) - 1) /
				long_Point);

		screenDefinition.setLong_point(longPoint);
	}

	/**
	 * Raises it by one dot per inch: 377 becomes (int)(100 × 96.758 / 25.4) = 380.
	 */
	public void setValueMore() {
		double longMilli = screenDefinition.getLong_Milli();
		int longPoint = screenDefinition.getLong_point();

		double long_Point = 25.4D;

		longPoint = (int) (longMilli *
				((longPoint * long_Point / longMilli) + 1) /
				long_Point);

		screenDefinition.setLong_point(longPoint);
	}

	/**
	 * Replaces the window without re-clipping any document.
	 */
	public void setWindowDefinition(WindowDefinition defWindow) {
		this.windowDefinition = defWindow;
	}

	/**
	 * Resizes the window to a screen size given in points while keeping the zoom, so the visible
	 * area in millimetres follows the screen size.
	 */
	public void setWindowInPoints(Document document, int dX, int dY)
			throws NullRectangle2DException {

		double dblDX = getPointsInMillimeters(dX);
		double dblDY = getPointsInMillimeters(dY);

		setWindowInMillimeters(dblDX, dblDY);

		if (document != null) {
			document.clippDocument(this);
		}
	}

	/**
	 * Scales the window by value divided by the current zoom around its centre, clamps it to the
	 * page, then stores value as the zoom.
	 */
	public void setZoom(Document document, double value) {
		try {
			double oldZoom = windowDefinition.getZoomValue();

			double newZoom = value / oldZoom;
			double newHeight =
					windowDefinition.getRectangleHeight() * newZoom;
			double newWidth = windowDefinition.getRectangleWidth() * newZoom;

			// If this throws, the lines below are skipped: the zoom stays as it was and the
			// document is not re-clipped.
			setZoomWindowInMillimeters(newWidth, newHeight);
			windowDefinition.setZoomValue(value);

			if (document != null) {
				document.clippDocument(this);
			}
		} catch (NullRectangle2DException e) {
		}
	}

	/**
	 * Zooms out one step: the window grows by 1.25 around its centre and the zoom is divided by
	 * 1.25, so 200 mm at zoom 1 becomes 250 mm at zoom 0.8.
	 */
	public double setZoomLess(Document document) {
		double value = windowDefinition.getZoomValue();
		try {
			double newHeight =
					windowDefinition.getRectangleHeight() * Zoom_Factor;

			double newWidth = windowDefinition.getRectangleWidth() * Zoom_Factor;

			// If this throws, the old zoom value is returned unchanged.
			setZoomWindowInMillimeters(newWidth, newHeight);

			value = value / Zoom_Factor;
			windowDefinition.setZoomValue(value);

			if (document != null) {
				document.clippDocument(this);
			}
		} catch (NullRectangle2DException e) {
		}

		return value;
	}

	/**
	 * Zooms in one step: 200 mm at zoom 1 becomes 160 mm at zoom 1.25; the new zoom is returned.
	 */
	public double setZoomMore(Document document) {
		double value = windowDefinition.getZoomValue();
		try {
			double newHeight =
					windowDefinition.getRectangleHeight() / Zoom_Factor;

			double newWidth = windowDefinition.getRectangleWidth() / Zoom_Factor;

			setZoomWindowInMillimeters(newWidth, newHeight);

			value = value * Zoom_Factor;
			windowDefinition.setZoomValue(value);

			if (document != null) {
				document.clippDocument(this);
			}
		} catch (NullRectangle2DException e) {
		}

		return value;
	}

	/**
	 * Zooms so a screen rectangle fills the window, its longer side in points choosing the ratio,
	 * and centres the window on the rectangle without a page clamp. A 100-point rectangle covering
	 * 50 mm of a 200 mm window gives coef 0.25, a 50 mm window and a zoom multiplied by 4.
	 */
	public double zoomWindow(Document document, Rectangle paramRectangle) {
		try {

			double zoom = windowDefinition.getZoomValue();

			double width = windowDefinition.getRectangleWidth();
			double height = windowDefinition.getRectangleHeight();

			double rectWidth =
					getPointsInMillimeters(paramRectangle.width) / width;
			double rectHeight =
					getPointsInMillimeters(paramRectangle.height) / height;
			double coef = 0.0D;

			if (paramRectangle.width > paramRectangle.height) {
				coef = rectWidth;
			} else {
				coef = rectHeight;
			}
			width *= coef;
			height *= coef;

			zoom = zoom / coef;

			// The centre is computed before the window and zoom change, because these conversions
			// read the current ones.
			double x = getInMillimeters_Coordinate_X(paramRectangle.x);
			double y = getInMillimeters_Coordinate_Y(paramRectangle.y);

			x =
					x +
							(getPointsInMillimeters(paramRectangle.width) / 2);
			y =
					y -
							(getPointsInMillimeters(paramRectangle.height) / 2);

			Point2D ptNWindow = new Point2D(x - (width / 2), y + (height / 2));
			Point2D ptSEWindow = new Point2D(x + (width / 2), y - (height / 2));
			RectangleClipping2D rectangleDesign = new RectangleClipping2D(ptNWindow,
					ptSEWindow,
					false);

			windowDefinition.setRectangleDefinition(rectangleDesign);

			windowDefinition.setZoomValue(zoom);

			if (document != null) {
				document.clippDocument(this);
			}

			return zoom;
		} catch (NullRectangle2DException e) {

			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * Sets the window to dX by dY millimetres, keeping its top-left corner where that fits inside
	 * the page plus margins and otherwise pushing it against the nearest limit.
	 */
	private void setWindowInMillimeters(double dX, double dY)
			throws NullRectangle2DException {

		Point2D ptBottomRight =
				documentDefinition.getRectangleDefinition().getPointBottomRight();
		double newX1 = 0.0D;
		double newX2 = 0.0D;
		double margeX = getPointsInMillimeters(page_margin);
		double rectTotalWidth = documentDefinition.getRectangleWidth();
		// A window larger than the page plus both margins is centred on the origin instead.
		if (dX > rectTotalWidth + (2 * margeX)) {
			newX1 = -dX / 2;
			newX2 = dX / 2;
		} else {

			// Keeps the current left edge if it is right of the left limit and the new right edge
			// stays left of the right limit.
			if (windowDefinition.getPosition_X() > documentDefinition.getPosition_X() -
					margeX &&
					windowDefinition.getPosition_X() + dX <
							ptBottomRight.abscisse + margeX) {
				newX1 = windowDefinition.getPosition_X();
				newX2 = windowDefinition.getPosition_X() + dX;
			} else {

				// Otherwise snaps to the left limit when the edge was past it, else aligns the
				// right edge with page right plus margin.
				if (windowDefinition.getPosition_X() <
						documentDefinition.getPosition_X() - margeX) {
					newX1 = documentDefinition.getPosition_X() - margeX;
					newX2 = documentDefinition.getPosition_X() - margeX + dX;
				} else {
					newX1 =
							ptBottomRight.abscisse + margeX - dX;
					newX2 = ptBottomRight.abscisse + margeX;
				}
			}
		}

		double newY1 = 0.0D;
		double newY2 = 0.0D;
		double margeY = getPointsInMillimeters(page_margin);
		double rectTotalHeight = documentDefinition.getRectangleHeight();
		// Same rules for height; y grows upward, so the top is the larger value and the window
		// extends downward by dY.
		if (dY > rectTotalHeight + (2 * margeY)) {
			newY1 = dY / 2;
			newY2 = -dY / 2;
		} else {

			if (windowDefinition.getPosition_Y() < documentDefinition.getPosition_Y() +
					margeY &&
					windowDefinition.getPosition_Y() - dY >
							ptBottomRight.ordonnee - margeY) {
				newY1 = windowDefinition.getPosition_Y();
				newY2 = windowDefinition.getPosition_Y() - dY;
			} else {

				if (windowDefinition.getPosition_Y() >
						documentDefinition.getPosition_Y() + margeY) {
					newY1 = documentDefinition.getPosition_Y() + margeY;
					newY2 = documentDefinition.getPosition_Y() + margeY - dY;
				} else {
					newY1 = ptBottomRight.ordonnee - margeY + dY;
					newY2 = ptBottomRight.ordonnee - margeY;
				}
			}
		}

		Point2D ptNewPosition1 = new Point2D(newX1, newY1);
		Point2D ptNewPosition2 = new Point2D(newX2, newY2);

		RectangleClipping2D rectangleDesign = new RectangleClipping2D(ptNewPosition1,
				ptNewPosition2,
				true);
		windowDefinition.setRectangleDefinition(rectangleDesign);
	}

	/**
	 * Same clamping as setWindowInMillimeters, but the starting edges keep the window's centre
	 * instead of its top-left corner.
	 */
	private void setZoomWindowInMillimeters(double dX, double dY)
			throws NullRectangle2DException {

		Point2D ptBottomRight =
				documentDefinition.getRectangleDefinition().getPointBottomRight();
		double newX1 = 0.0D;
		double newX2 = 0.0D;
		double margeX = getPointsInMillimeters(page_margin);
		double rectTotalWidth = documentDefinition.getRectangleWidth();
		if (dX > rectTotalWidth + (2 * margeX)) {
			newX1 = -dX / 2;
			newX2 = dX / 2;
		} else {

			// New left edge that keeps the centre: left -50 and width 100 resized to 125 give -50
			// - 12.5 = -62.5, centre still 0.
			double x = windowDefinition.getPosition_X() - (dX -
					windowDefinition.getRectangleWidth()) / 2;

			if (x > documentDefinition.getPosition_X() - margeX &&
					x + dX < ptBottomRight.abscisse + margeX) {
				newX1 = x;
				newX2 = x + dX;
			} else {

				if (x < documentDefinition.getPosition_X() - margeX) {
					newX1 = documentDefinition.getPosition_X() - margeX;
					newX2 = documentDefinition.getPosition_X() - margeX + dX;
				} else {
					newX1 =
							ptBottomRight.abscisse + margeX - dX;
					newX2 = ptBottomRight.abscisse + margeX;
				}
			}
		}

		double newY1 = 0.0D;
		double newY2 = 0.0D;
		double margeY = getPointsInMillimeters(page_margin);
		double rectTotalHeight = documentDefinition.getRectangleHeight();
		if (dY > rectTotalHeight + (2 * margeY)) {
			newY1 = dY / 2;
			newY2 = -dY / 2;
		} else {

			// The top edge moves up by half the growth for the same reason, since y grows upward.
			double y = windowDefinition.getPosition_Y() + (dY -
					windowDefinition.getRectangleHeight()) / 2;

			if (y < documentDefinition.getPosition_Y() + margeY &&
					y - dY > ptBottomRight.ordonnee - margeY) {
				newY1 = y;
				newY2 = y - dY;
			} else {

				if (y > documentDefinition.getPosition_Y() + margeY) {
					newY1 = documentDefinition.getPosition_Y() + margeY;
					newY2 = documentDefinition.getPosition_Y() + margeY - dY;
				} else {
					newY1 = ptBottomRight.ordonnee - margeY + dY;
					newY2 = ptBottomRight.ordonnee - margeY;
				}
			}
		}

		Point2D ptNewPosition1 = new Point2D(newX1, newY1);
		Point2D ptNewPosition2 = new Point2D(newX2, newY2);

		RectangleClipping2D rectangleDesign = new RectangleClipping2D(ptNewPosition1,
				ptNewPosition2,
				true);
		windowDefinition.setRectangleDefinition(rectangleDesign);
	}
}
