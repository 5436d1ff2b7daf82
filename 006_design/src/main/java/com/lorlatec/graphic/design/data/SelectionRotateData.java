package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Stroke;

/**
 * This class permits to create/edit  selection rotate.
 */

public class SelectionRotateData extends SelectionData {
  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = 8199434741426368282L;

  /** The angle. */
  private double angle = 0;

  /** The center. */
  private Point2D center = null;

  /** The point start. */
  private Point2D pointStart = null;

  /**
   * This methods permit to draw around selection.
   * @param graph
   *          the graphic
   * @param data
   *          the data
   * @param element
   *          the element
   * @param clipped
   *          true if clip is needed
   */
  @Override
  public void drawAround(final Graphics2D graph, final DocumentData data, final IsInterfaceSelectedDesign element, final boolean clipped) {
    // The outline is the element's clipping rectangle turned by angle around center. center and
    // angle must be set before any drawing, since every shape here is turned around them.
    try {
      VisualizationParameters visuParam = data.getVisuParam();
      RectangleClipping2D clipping = element.getClipping();
      Rectangle2D rectangle2D = new Rectangle2D(clipping);
      rectangle2D = rectangle2D.rotate(center, angle);
      Segment2DDesign seg1 = new Segment2DDesign(data, rectangle2D.s1, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
      Segment2DDesign seg2 = new Segment2DDesign(data, rectangle2D.s2, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
      Segment2DDesign seg3 = new Segment2DDesign(data, rectangle2D.s3, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
      Segment2DDesign seg4 = new Segment2DDesign(data, rectangle2D.s4, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
      IsLineDesignList listLines = new IsLineDesignList<>();
      listLines.add(seg1);
      listLines.add(seg2);
      listLines.add(seg3);
      listLines.add(seg4);
      // When clipping is asked for, the outline is cut to the document rectangle. The margin
      // depends on the frame setting: addBorder(-5) with no frame, addBorder(-10) for frame 1 or
      // 2.
      if (clipped) {
        RectangleClipping2D cartridgeClip = data.getCartridge().getClipping();
        RectangleClipping2D clip = visuParam.getDocumentDefinition().getRectangleDefinition();
        if (data.getFormat().isFrameActive() == false) {
          RectangleClipping2D clipBorder = clip.addBorder(-5);
          // Clip object to draw
          listLines = IsAbstractLineDesign.clipObject(data, listLines, clipBorder, clip, true);
          drawList(graph, visuParam, listLines);
        }
        else {
          if (data.getFormat().getFrame() == NewFormatDocument.FRAME_ALONE) {
            RectangleClipping2D clipBorder = clip.addBorder(-10);
            // Clip object to draw
            listLines = IsAbstractLineDesign.clipObject(data, listLines, clipBorder, clip, true);
            drawList(graph, visuParam, listLines);
          }
          else {
            // With frame 2, a second pass drops the parts inside the cartridge, widened by
            // addBorder(5). When clipping is on and the frame is active with any other frame
            // value, nothing is drawn.
            if (data.getFormat().getFrame() == NewFormatDocument.FRAME_CARTRIDGE) {
              RectangleClipping2D clip2 = clip.addBorder(-10);
              RectangleClipping2D clip3 = cartridgeClip.addBorder(5);
              // Clip object to draw
              listLines = IsAbstractLineDesign.clipObject(data, listLines, clip2, clip, true);
              // Keep only what lies outside the cartridge
              listLines = IsAbstractLineDesign.clipObject(data, listLines, clip3, clip, false);
              drawList(graph, visuParam, listLines);
            }
          }
        }
      }
      else {
        drawList(graph, visuParam, listLines);
      }
    }
    catch (final ElementBadDefinedtException e) {
      throw new RuntimeException("Must never happens", e);
    }
    catch (final NullRectangle2DException e) {
      throw new RuntimeException("Must never happens", e);
    }
  }

  /**
   * This method permits to draw handler bottom left.
   * 
   * @param graphicsIn
   *          the graphics
   * @param data
   *          the data
   * @param element
   *          the element
   * @param color
   *          the color handler
   * @param clipped
   *          true if clip is needed
   */
  @Override
  public void drawHandlerBottomLeft(final Graphics2D graphicsIn, final DocumentData data, final IsInterfaceSelectedDesign element, final Color color, final boolean clipped) {
    // Each square handle is d wide, centred on its anchor point of the unturned clipping, then
    // turned with the selection. Stroke and colour are restored whether or not treatClip lets the
    // handle be drawn.
    VisualizationParameters visuParam = data.getVisuParam();
    Graphics2D graphics = graphicsIn;
    Stroke oldStroke = graphics.getStroke();
    Color oldColor = graphics.getColor();
    RectangleClipping2D clipping = element.getClipping();
    double d = visuParam.getPointsInMillimeters(8);
    // Bottom-left anchor: the left abscissa with the bottom ordinate.
    double x = clipping.getPointTopLeft().abscisse;
    double y = clipping.getPointBottomRight().ordonnee;
    // Corners are listed in order around the square: top-left, top-right, bottom-right,
    // bottom-left. This keeps the polygon from crossing itself after the turn.
    Point2D p01 = new Point2D(x - d / 2, y + d / 2);
    Point2D p02 = new Point2D(x + d / 2, y + d / 2);
    Point2D p03 = new Point2D(x + d / 2, y - d / 2);
    Point2D p04 = new Point2D(x - d / 2, y - d / 2);
    Polygon polygon = makePolygon(visuParam, p01, p02, p03, p04);
    Rectangle rectangle = polygon.getBounds();
    Stroke stroke2 = new BasicStroke();
    // treatClip works on the screen bounding box of the turned polygon, not on the model square.
    if (SelectionData.treatClip(graphics, data, clipped, rectangle)) {
      graphics.setStroke(stroke2);
      graphics.setColor(color);
      graphics.fillPolygon(polygon);
    }
    graphics.setStroke(oldStroke);
    graphics.setColor(oldColor);
  }

  /**
   * This method permits to draw handler bottom middle.
   * 
   * @param graphicsIn
   *          the graphics
   * @param data
   *          the data
   * @param element
   *          the element
   * @param color
   *          the color handler
   * @param clipped
   *          true if clip is needed
   */
  @Override
  public void drawHandlerBottomMiddle(final Graphics2D graphicsIn, final DocumentData data, final IsInterfaceSelectedDesign element, final Color color, final boolean clipped) {
    VisualizationParameters visuParam = data.getVisuParam();
    Graphics2D graphics = graphicsIn;
    Stroke oldStroke = graphics.getStroke();
    Color oldColor = graphics.getColor();
    RectangleClipping2D clipping = element.getClipping();
    double d = visuParam.getPointsInMillimeters(8);
    double x = clipping.getPointTopLeft().abscisse;
    double y = clipping.getPointBottomRight().ordonnee;
    // The anchor is half the width along the bottom edge.
    Point2D p01 = new Point2D(x + clipping.getWidth() / 2 - d / 2, y + d / 2);
    Point2D p02 = new Point2D(x + clipping.getWidth() / 2 + d / 2, y + d / 2);
    Point2D p03 = new Point2D(x + clipping.getWidth() / 2 + d / 2, y - d / 2);
    Point2D p04 = new Point2D(x + clipping.getWidth() / 2 - d / 2, y - d / 2);
    Polygon polygon = makePolygon(visuParam, p01, p02, p03, p04);
    Rectangle rectangle = polygon.getBounds();
    Stroke stroke2 = new BasicStroke();
    if (SelectionData.treatClip(graphics, data, clipped, rectangle)) {
      graphics.setStroke(stroke2);
      graphics.setColor(color);
      graphics.fillPolygon(polygon);
    }
    graphics.setStroke(oldStroke);
    graphics.setColor(oldColor);
  }

  /**
   * This method permits to draw handler bottom right.
   * 
   * @param graphicsIn
   *          the graphics
   * @param data
   *          the data
   * @param element
   *          the element
   * @param color
   *          the color handler
   * @param clipped
   *          true if clip is needed
   */
  @Override
  public void drawHandlerBottomRight(final Graphics2D graphicsIn, final DocumentData data, final IsInterfaceSelectedDesign element, final Color color, final boolean clipped) {
    VisualizationParameters visuParam = data.getVisuParam();
    Graphics2D graphics = graphicsIn;
    Stroke oldStroke = graphics.getStroke();
    Color oldColor = graphics.getColor();
    RectangleClipping2D clipping = element.getClipping();
    double d = visuParam.getPointsInMillimeters(8);
    double x = clipping.getPointBottomRight().abscisse;
    double y = clipping.getPointBottomRight().ordonnee;
    Point2D p01 = new Point2D(x - d / 2, y + d / 2);
    Point2D p02 = new Point2D(x + d / 2, y + d / 2);
    Point2D p03 = new Point2D(x + d / 2, y - d / 2);
    Point2D p04 = new Point2D(x - d / 2, y - d / 2);
    Polygon polygon = makePolygon(visuParam, p01, p02, p03, p04);
    Rectangle rectangle = polygon.getBounds();
    Stroke stroke2 = new BasicStroke();
    if (SelectionData.treatClip(graphics, data, clipped, rectangle)) {
      graphics.setStroke(stroke2);
      graphics.setColor(color);
      graphics.fillPolygon(polygon);
    }
    graphics.setStroke(oldStroke);
    graphics.setColor(oldColor);
  }

  /**
   * This method permits to draw handler middle left.
   * 
   * @param graphicsIn
   *          the graphics
   * @param data
   *          the data
   * @param element
   *          the element
   * @param color
   *          the color handler
   * @param clipped
   *          true if clip is needed
   */
  @Override
  public void drawHandlerMiddleLeft(final Graphics2D graphicsIn, final DocumentData data, final IsInterfaceSelectedDesign element, final Color color, final boolean clipped) {
    VisualizationParameters visuParam = data.getVisuParam();
    Graphics2D graphics = graphicsIn;
    Stroke oldStroke = graphics.getStroke();
    Color oldColor = graphics.getColor();
    RectangleClipping2D clipping = element.getClipping();
    double d = visuParam.getPointsInMillimeters(8);
    double x = clipping.getPointTopLeft().abscisse;
    double y = clipping.getPointTopLeft().ordonnee;
    // Ordinates grow upward, so the top ordinate minus half the height is the vertical middle of
    // the left edge.
    Point2D p01 = new Point2D(x - d / 2, y - clipping.getHeight() / 2 + d / 2);
    Point2D p02 = new Point2D(x + d / 2, y - clipping.getHeight() / 2 + d / 2);
    Point2D p03 = new Point2D(x + d / 2, y - clipping.getHeight() / 2 - d / 2);
    Point2D p04 = new Point2D(x - d / 2, y - clipping.getHeight() / 2 - d / 2);
    Polygon polygon = makePolygon(visuParam, p01, p02, p03, p04);
    Rectangle rectangle = polygon.getBounds();
    Stroke stroke2 = new BasicStroke();
    if (SelectionData.treatClip(graphics, data, clipped, rectangle)) {
      graphics.setStroke(stroke2);
      graphics.setColor(color);
      graphics.fillPolygon(polygon);
    }
    graphics.setStroke(oldStroke);
    graphics.setColor(oldColor);
  }

  /**
   * This method permits to draw handler middle right.
   * 
   * @param graphicsIn
   *          the graphics
   * @param data
   *          the data
   * @param element
   *          the element
   * @param color
   *          the color handler
   * @param clipped
   *          true if clip is needed
   */
  @Override
  public void drawHandlerMiddleRight(final Graphics2D graphicsIn, final DocumentData data, final IsInterfaceSelectedDesign element, final Color color, final boolean clipped) {
    VisualizationParameters visuParam = data.getVisuParam();
    Graphics2D graphics = graphicsIn;
    Stroke oldStroke = graphics.getStroke();
    Color oldColor = graphics.getColor();
    RectangleClipping2D clipping = element.getClipping();
    double d = visuParam.getPointsInMillimeters(8);
    double x = clipping.getPointBottomRight().abscisse;
    // Right abscissa with the top ordinate; the vertical middle comes from subtracting half the
    // height below.
    double y = clipping.getPointTopLeft().ordonnee;
    Point2D p01 = new Point2D(x - d / 2, y - clipping.getHeight() / 2 + d / 2);
    Point2D p02 = new Point2D(x + d / 2, y - clipping.getHeight() / 2 + d / 2);
    Point2D p03 = new Point2D(x + d / 2, y - clipping.getHeight() / 2 - d / 2);
    Point2D p04 = new Point2D(x - d / 2, y - clipping.getHeight() / 2 - d / 2);
    Polygon polygon = makePolygon(visuParam, p01, p02, p03, p04);
    Rectangle rectangle = polygon.getBounds();
    Stroke stroke2 = new BasicStroke();
    if (SelectionData.treatClip(graphics, data, clipped, rectangle)) {
      graphics.setStroke(stroke2);
      graphics.setColor(color);
      graphics.fillPolygon(polygon);
    }
    graphics.setStroke(oldStroke);
    graphics.setColor(oldColor);
  }

  /**
   * This method permits to draw handler rotate.
   * 
   * @param graphicsIn
   *          the graphics
   * @param data
   *          the data
   * @param element
   *          the element
   * @param clipped
   *          true if clip is needed
   */
  @Override
  public void drawHandlerRotate(final Graphics2D graphicsIn, final DocumentData data, final IsInterfaceSelectedDesign element, final boolean clipped) {
    VisualizationParameters visuParam = data.getVisuParam();
    Graphics2D graphics = graphicsIn;
    Stroke oldStroke = graphics.getStroke();
    Color oldColor = graphics.getColor();
    RectangleClipping2D clipping = element.getClipping();
    // The rotate handle sits on the right edge, a quarter of the height below the top, and is
    // turned with the selection.
    Point2D p01 = new Point2D(clipping.getPointBottomRight().abscisse, clipping.getPointTopLeft().ordonnee - clipping.getHeight() / 4);
    Point2D p02 = p01.rotate(center, angle);
    Point p03 = visuParam.getPoint(p02);
    // Unlike the square handles, this circle has a fixed 8-pixel size centred on the screen point
    // (x-4 to x+4). It does not scale with the zoom.
    Rectangle rectangle = new Rectangle(p03.x - 4, p03.y - 4, 8, 8);
    Stroke stroke2 = new BasicStroke();
    if (SelectionData.treatClip(graphics, data, clipped, rectangle)) {
      graphics.setStroke(stroke2);
      graphics.setColor(Color.YELLOW);
      // The yellow fill comes first so the black ring is drawn over its edge.
      graphics.fillOval(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
      graphics.setColor(Color.BLACK);
      graphics.drawOval(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }
    graphics.setStroke(oldStroke);
    graphics.setColor(oldColor);
  }

  /**
   * This method permits to draw handler top left.
   * 
   * @param graphicsIn
   *          the graphics
   * @param data
   *          the data
   * @param element
   *          the element
   * @param color
   *          the color handler
   * @param clipped
   *          true if clip is needed
   */
  @Override
  public void drawHandlerTopLeft(final Graphics2D graphicsIn, final DocumentData data, final IsInterfaceSelectedDesign element, final Color color, final boolean clipped) {
    VisualizationParameters visuParam = data.getVisuParam();
    Graphics2D graphics = graphicsIn;
    Stroke oldStroke = graphics.getStroke();
    Color oldColor = graphics.getColor();
    RectangleClipping2D clipping = element.getClipping();
    double d = visuParam.getPointsInMillimeters(8);
    double x = clipping.getPointTopLeft().abscisse;
    double y = clipping.getPointTopLeft().ordonnee;
    Point2D p01 = new Point2D(x - d / 2, y + d / 2);
    Point2D p02 = new Point2D(x + d / 2, y + d / 2);
    Point2D p03 = new Point2D(x + d / 2, y - d / 2);
    Point2D p04 = new Point2D(x - d / 2, y - d / 2);
    Polygon polygon = makePolygon(visuParam, p01, p02, p03, p04);
    Rectangle rectangle = polygon.getBounds();
    Stroke stroke2 = new BasicStroke();
    if (SelectionData.treatClip(graphics, data, clipped, rectangle)) {
      graphics.setStroke(stroke2);
      graphics.setColor(color);
      graphics.fillPolygon(polygon);
    }
    graphics.setStroke(oldStroke);
    graphics.setColor(oldColor);
  }

  /**
   * This method permits to draw handler top middle.
   * 
   * @param graphicsIn
   *          the graphics
   * @param data
   *          the data
   * @param element
   *          the element
   * @param color
   *          the color handler
   * @param clipped
   *          true if clip is needed
   */
  @Override
  public void drawHandlerTopMiddle(final Graphics2D graphicsIn, final DocumentData data, final IsInterfaceSelectedDesign element, final Color color, final boolean clipped) {
    VisualizationParameters visuParam = data.getVisuParam();
    Graphics2D graphics = graphicsIn;
    Stroke oldStroke = graphics.getStroke();
    Color oldColor = graphics.getColor();
    RectangleClipping2D clipping = element.getClipping();
    double d = visuParam.getPointsInMillimeters(8);
    double x = clipping.getPointTopLeft().abscisse;
    double y = clipping.getPointTopLeft().ordonnee;
    Point2D p01 = new Point2D(x + clipping.getWidth() / 2 - d / 2, y + d / 2);
    Point2D p02 = new Point2D(x + clipping.getWidth() / 2 + d / 2, y + d / 2);
    Point2D p03 = new Point2D(x + clipping.getWidth() / 2 + d / 2, y - d / 2);
    Point2D p04 = new Point2D(x + clipping.getWidth() / 2 - d / 2, y - d / 2);
    Polygon polygon = makePolygon(visuParam, p01, p02, p03, p04);
    Rectangle rectangle = polygon.getBounds();
    Stroke stroke2 = new BasicStroke();
    if (SelectionData.treatClip(graphics, data, clipped, rectangle)) {
      graphics.setStroke(stroke2);
      graphics.setColor(color);
      graphics.fillPolygon(polygon);
    }
    graphics.setStroke(oldStroke);
    graphics.setColor(oldColor);
  }

  /**
   * This method permits to draw handler top right.
   * 
   * @param graphicsIn
   *          the graphics
   * @param data
   *          the data
   * @param element
   *          the element
   * @param color
   *          the color handler
   * @param clipped
   *          true if clip is needed
   */
  @Override
  public void drawHandlerTopRight(final Graphics2D graphicsIn, final DocumentData data, final IsInterfaceSelectedDesign element, final Color color, final boolean clipped) {
    VisualizationParameters visuParam = data.getVisuParam();
    // Set Initial Parameters
    Graphics2D graphics = graphicsIn;
    Stroke oldStroke = graphics.getStroke();
    Color oldColor = graphics.getColor();
    RectangleClipping2D clipping = element.getClipping();
    double d = visuParam.getPointsInMillimeters(8);
    Point2D p01 = new Point2D(clipping.getPointBottomRight().abscisse - d / 2, clipping.getPointTopLeft().ordonnee + d / 2);
    Point2D p02 = new Point2D(clipping.getPointBottomRight().abscisse + d / 2, clipping.getPointTopLeft().ordonnee + d / 2);
    Point2D p03 = new Point2D(clipping.getPointBottomRight().abscisse + d / 2, clipping.getPointTopLeft().ordonnee - d / 2);
    Point2D p04 = new Point2D(clipping.getPointBottomRight().abscisse - d / 2, clipping.getPointTopLeft().ordonnee - d / 2);
    Polygon polygon = makePolygon(visuParam, p01, p02, p03, p04);
    Rectangle rectangle = polygon.getBounds();
    Stroke stroke2 = new BasicStroke();
    if (SelectionData.treatClip(graphics, data, clipped, rectangle)) {
      graphics.setStroke(stroke2);
      graphics.setColor(color);
      graphics.fillPolygon(polygon);
    }
    graphics.setStroke(oldStroke);
    graphics.setColor(oldColor);
  }

  /**
   * This method permits to draw information.
   * 
   * @param graphicsIn
   *          the graphics
   * @param data
   *          the data
   */
  @Override
  public void drawInformation(final Graphics2D graphicsIn, final DocumentData data) {
    VisualizationParameters visuParam = data.getVisuParam();
    Stroke oldStroke = graphicsIn.getStroke();
    Color oldColor = graphicsIn.getColor();
    graphicsIn.setStroke(new BasicStroke(1f));
    graphicsIn.setColor(Color.BLACK);
    Rectangle rect = visuParam.getRectangleInPoints(getElement().getClipping());
    // Converts radians to degrees and rounds to three decimals. For example, 0.5 rad gives
    // 28.6478897... degrees, times 1000 plus 0.5, floored to 28648, then divided by 1000 to
    // 28.648.
    String angle1 = Double.toString(Math.floor(angle * 360 / (2 * Math.PI) * 1000 + 0.5) / 1000);
    String text = TranslationGeneric.getInstance().translation(("Angle = ")) + angle1 + "\u00b0";
    Dimension dim = getLengthTextSize(graphicsIn, text);
    // The label box is always 100 pixels wide, whatever the text width, and is centred over the
    // element's screen rectangle.
    int widthText = 100;
    int hHeight = dim.height + 10;
    // The box spans from dim.height + 18 pixels above the element's top to 8 pixels above it, so
    // it fits inside the extra height left by makeClipping.
    Rectangle rectangle = new Rectangle(rect.x + (rect.width - widthText) / 2, rect.y - dim.height - 10 - 8, widthText, hHeight);
    graphicsIn.setColor(new Color(255, 150, 150));
    graphicsIn.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);

    // For a copy, a small plus sign is drawn in a 10-pixel square at the box's top-right corner.
    if (isCopy()) {
      graphicsIn.setColor(Color.BLACK);
      graphicsIn.drawRect(rectangle.x + rectangle.width - 10, rectangle.y, 10, 10);
      graphicsIn.drawLine(rectangle.x + rectangle.width - 8, rectangle.y + 5, rectangle.x + rectangle.width - 2, rectangle.y + 5);
      graphicsIn.drawLine(rectangle.x + rectangle.width - 5, rectangle.y + 2, rectangle.x + rectangle.width - 5, rectangle.y + 8);
    }

    // The border is drawn after the fill so the fill does not cover it.
    graphicsIn.setColor(Color.BLACK);
    graphicsIn.drawRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);

    // The baseline is 13 pixels above the element's top, which is 5 pixels above the box bottom.
    graphicsIn.drawString(text, rect.x + (rect.width - dim.width) / 2, rect.y - 5 - 8);
    graphicsIn.setStroke(oldStroke);
    graphicsIn.setColor(oldColor);
  }

  /**
   * This method permits to draw selection.
   * 
   * @param graphicsIn
   *          the graphics
   * @param clip
   *          the clip
   * @param data
   *          the data
   * @param clipped
   *          true if clip is needed
   */
  @Override
  public void drawSelection(final Graphics2D graphicsIn, final RectangleClipping2D clip, final DocumentData data, final boolean clipped) {
    Graphics2D graphics = graphicsIn;
    IsInterfaceSelectedDesign element = getElement();
    IsInterfaceSelectedDesign element2 = getElementToDraw();
    // Nothing is drawn without a selected element. The order is outline first, then handles, so
    // the handles are painted over the outline. The middle handles are not drawn in this mode.
    if (element != null) {
      Color color = Color.BLACK;
      drawAround(graphics, data, element, clipped);
      drawHandlerRotate(graphics, data, element, clipped);
      drawHandlerTopLeft(graphics, data, element, color, clipped);
      drawHandlerTopRight(graphics, data, element, color, clipped);
      drawHandlerBottomLeft(graphics, data, element, color, clipped);
      drawHandlerBottomRight(graphics, data, element, color, clipped);
      // The turned preview and its angle label appear only once an element to draw exists. The
      // label comes last so it stays on top.
      if (element2 != null) {
        element2.drawNormal(graphics, clip, null, data, clipped, false);
        drawInformation(graphics, data);
      }
    }
  }

  /**
   * This method permits to get angle.
   * 
   * @return the angle.
   */
  public double getAngle() {
    return angle;
  }

  /**
   * This method permits to get center.
   * 
   * @return the center.
   */
  public Point2D getCenter() {
    return center;
  }

  /**
   * This method permits to get clipping.
   * 
   * @return the clipping.
   * @param data
   *          the data
   */
  @Override
  public RectangleClipping2D getClipping(final DocumentData data) {
    VisualizationParameters visuParam = data.getVisuParam();
    // Expects a selected element; the area is derived from its clipping on each call.
    return makeClipping(getElement().getClipping(), visuParam);
  }

  /**
   * This method permits to get point start.
   * 
   * @return the point start.
   */
  public Point2D getPointStart() {
    return pointStart;
  }

  /**
   * Make the selection element clipping from design element clipping.
   * 
   * @param clipping
   *          the element clipping
   * @param visuParam
   *          the visual parameters
   * @return the selection element clipping
   */
  @Override
  public RectangleClipping2D makeClipping(final RectangleClipping2D clipping, final VisualizationParameters visuParam) {
    // Builds the area the rotate selection covers: a box around the element, widened and raised to
    // hold the handles and the angle label, turned by angle around center, then bounded by an
    // axis-aligned box. The result always contains all four turned corners.
    Point2D pointTopLeft = null;
    Point2D pointBottomRight = null;
    try {
      double dim = visuParam.getPointsInMillimeters(8);
      double borderMini = visuParam.getPointsInMillimeters(100);
      double borderDimension = visuParam.getPointsInMillimeters(14);
      double border = visuParam.getPointsInMillimeters(5);
      // The box is at least borderMini wide and is centred on the element's middle. For example,
      // if width plus dim is 48 and borderMini is 100, dimensionX is 100, so the box reaches 50 to
      // each side of the middle.
      double dimensionX = clipping.getWidth() + dim > borderMini ? clipping.getWidth() + dim : borderMini;
      // Ordinates grow upward here: the top edge is raised by half a handle plus borderDimension
      // plus three borders, leaving room for the label above the element.
      Point2D p01 = new Point2D(clipping.getPointTopLeft().abscisse + clipping.getWidth() / 2 - dimensionX / 2, clipping.getPointTopLeft().ordonnee + dim / 2 + borderDimension + border * 3);
      // The bottom edge sits half a handle below the element's bottom (top ordinate minus height).
      Point2D p02 = new Point2D(p01.abscisse + dimensionX, clipping.getPointTopLeft().ordonnee - clipping.getHeight() - dim / 2);
      // p01 and p02 are opposite corners, so p03 and p04 complete the rectangle before it is
      // turned.
      Point2D p03 = new Point2D(p02.abscisse, p01.ordonnee);
      Point2D p04 = new Point2D(p01.abscisse, p02.ordonnee);
      Point2D p05 = p01.rotate(center, angle);
      Point2D p06 = p02.rotate(center, angle);
      Point2D p07 = p03.rotate(center, angle);
      Point2D p08 = p04.rotate(center, angle);
      // Once the rectangle is turned, any corner can be extreme, so all four are compared on each
      // axis.
      double x01 = Math.min(Math.min(p05.abscisse, p06.abscisse), Math.min(p07.abscisse, p08.abscisse));
      double x02 = Math.max(Math.max(p05.abscisse, p06.abscisse), Math.max(p07.abscisse, p08.abscisse));
      // The top uses the largest ordinate and the bottom the smallest, because ordinates grow
      // upward.
      double y01 = Math.max(Math.max(p05.ordonnee, p06.ordonnee), Math.max(p07.ordonnee, p08.ordonnee));
      double y02 = Math.min(Math.min(p05.ordonnee, p06.ordonnee), Math.min(p07.ordonnee, p08.ordonnee));
      pointTopLeft = new Point2D(x01, y01);
      pointBottomRight = new Point2D(x02, y02);
      return new RectangleClipping2D(pointTopLeft, pointBottomRight, false);
    }
    catch (final NullRectangle2DException e) {
      throw new RuntimeException("Must never happens", e);
    }
  }

  /**
   * This method permits to set angle.
   * 
   * @param angle
   *          the angle to set
   */
  public void setAngle(final double angle) {
    this.angle = angle;
  }

  /**
   * This method permits to set center.
   * 
   * @param center
   *          the center to set
   */
  public void setCenter(final Point2D center) {
    this.center = center;
  }

  /**
   * This method permits to set point start.
   * 
   * @param pointStart
   *          the pointStart to set
   */
  public void setPointStart(final Point2D pointStart) {
    this.pointStart = pointStart;
  }

  /**
   * Rotates the four corners around the center and builds the screen polygon from them.
   */
  private Polygon makePolygon(final VisualizationParameters visuParam, final Point2D p01, final Point2D p02, final Point2D p03, final Point2D p04) {
    // Turns in model coordinates first, then maps each corner to screen pixels in the same order.
    // The polygon therefore keeps the corner order its caller gave.
    Point2D p011 = p01.rotate(center, angle);
    Point2D p022 = p02.rotate(center, angle);
    Point2D p033 = p03.rotate(center, angle);
    Point2D p044 = p04.rotate(center, angle);
    Point p0 = visuParam.getPoint(p011);
    Point p1 = visuParam.getPoint(p022);
    Point p2 = visuParam.getPoint(p033);
    Point p3 = visuParam.getPoint(p044);
    int x1[] = new int[4];
    int y1[] = new int[4];
    x1[0] = p0.x;
    y1[0] = p0.y;
    x1[1] = p1.x;
    y1[1] = p1.y;
    x1[2] = p2.x;
    y1[2] = p2.y;
    x1[3] = p3.x;
    y1[3] = p3.y;
    return new Polygon(x1, y1, 4);
  }
}
