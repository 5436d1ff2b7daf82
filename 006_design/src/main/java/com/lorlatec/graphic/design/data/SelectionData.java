package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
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
import fr.zalrolor.segment.Segment2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.io.Serializable;

/**
 * Caractéristique sur ce qui est en selection.<br>
 * 
 */
public class SelectionData implements Serializable, Cloneable {
  /**
   * Marge en mm.<br>
   */
  static final int MARGIN = 5;

  /**
   * Taille d'un rectangle en pixels.<br>
   */
  static final int SIZE_REC_WIDTH = 100;

  /**
   * Hauteur de la taille du texte en pixels.<br>
   */
  static final int SIZE_TEXT = 14;

  /**
   * The Constant BORDER.<br>
   */
  public final static int BORDER = 2;

  /**
   * Le numéro de version.<br>
   */
  private static final long serialVersionUID = -2180193666058963704L;

  /**
   * Indique si la copie est activée.<br>
   */
  private boolean copy = false;

  /**
   * L'élément en selection.<br>
   */
  private IsInterfaceSelectedDesign element = null;

  /**
   * L'élément en selection en cours de déplacement.<br>
   */
  private IsInterfaceSelectedDesign elementToDraw = null;

  /**
   * Rectangle de selection précédemment calculé.<br>
   */
  private RectangleClipping2D recBefore = null;

  /**
   * Dessine une liste de ligne.<br>
   * 
   * @param graphicsG2D
   *          Graphics2D
   * @param visuParam
   *          VisualizationParameters
   * @param lineD
   *          IsAbstractLine
   */
  static void drawList(final Graphics2D graphicsG2D, final VisualizationParameters visuParam,
      final IsLineDesignList<IsAbstractLineDesign> lineD) {
    // The raw-type double cast is unchecked. Each element is cast to Segment2DDesign only while
    // iterating, so any other line type in the list throws ClassCastException partway through,
    // after earlier lines are already drawn.
    for (final Segment2DDesign line2D : (IsLineDesignList<Segment2DDesign>) (IsLineDesignList) lineD) {
      SelectionData.drawLine(graphicsG2D, visuParam, line2D.getSegment());
    }
  }

  /**
   * Traite le contrôle de clip sur les handlers à afficher.
   * 
   * @param graphicsG2D
   *          Graphics2D
   * @param data
   *          DocumentData
   * @param clip
   *          boolean
   * @param rectangleToDraw
   *          Rectangle
   * @return boolean
   */
  static boolean treatClip(final Graphics2D graphicsG2D, final DocumentData data, final boolean clip,
      final Rectangle rectangleToDraw) {
    // When clip is false, or a frame is active with a number other than 1 or 2, the handler is
    // always drawn.
    boolean clipping = true;
    try {
      if (clip) {
        final RectangleClipping2D cartridgeRectangleClipping2D = data.getCartridge().getClipping();
        final VisualizationParameters visuParam = data.getVisuParam();
        final RectangleClipping2D definitionRectangleClipping = visuParam.getDocumentDefinition().getRectangleDefinition();
        if (!data.getFormat().isFrameActive()) {
          // With no frame, the handler must intersect the document definition area offset by
          // -MARGIN.
          clipping = definitionRectangleClipping.addBorder(-MARGIN).isDraw(visuParam.getRectangleClipping2D(rectangleToDraw));
        } else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_ALONE) {
          // Frame 1 uses a fixed offset of -10 instead of MARGIN.
          clipping = definitionRectangleClipping.addBorder(-10).isDraw(visuParam.getRectangleClipping2D(rectangleToDraw));
        } else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_CARTRIDGE) {
          final RectangleClipping2D definitionDrawerRectangleClipping = definitionRectangleClipping.addBorder(-10);
          final RectangleClipping2D cartridgeDrawerRectangleClipping = cartridgeRectangleClipping2D.addBorder(MARGIN);
          final RectangleClipping2D rectangleClippingToDraw = visuParam.getRectangleClipping2D(rectangleToDraw);
          // Frame 2 has two conditions. The handler must intersect the definition area offset by
          // -10, and it must not intersect the cartridge area offset by +MARGIN. This keeps
          // handlers off the cartridge.
          clipping = definitionDrawerRectangleClipping.isDraw(rectangleClippingToDraw)
              && !cartridgeDrawerRectangleClipping.isDraw(rectangleClippingToDraw);
        }
      }
    } catch (final NullRectangle2DException e) {
      throw new RuntimeException("Must never happens", e);
    }
    return clipping;
  }

  /**
   * Dessin une ligne.<br>
   * 
   * @param graphicsG2D
   *          le composant Graphics2D
   * @param visuParam
   *          les paramètres de visualisation
   * @param line
   *          la ligne
   */
  private static void drawLine(final Graphics2D graphicsG2D, final VisualizationParameters visuParam, final Segment2D line) {
    // The segment's two ends are converted to screen points before drawing.
    final Point2D pd = line.getFirstPoint();
    final Point2D pf = line.getSecondPoint();
    final Point pD = visuParam.getPoint(pd);
    final Point pF = visuParam.getPoint(pf);
    // Stroke and color are saved here and restored after drawing, so the caller's Graphics2D state
    // is left unchanged.
    final Stroke tmpStrk = graphicsG2D.getStroke();
    final Color tmpPaint = graphicsG2D.getColor();
    final float[] pattern = { 5, 5 };
    // Dashed line with 5 units on and 5 units off, starting 2 units into the pattern.
    graphicsG2D.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 1, pattern, 2));
    graphicsG2D.setColor(Color.BLACK);
    graphicsG2D.drawLine(pD.x, pD.y, pF.x, pF.y);
    graphicsG2D.setStroke(tmpStrk);
    graphicsG2D.setColor(tmpPaint);
  }

  /**
   * Créer un rectangle englobant celui en paramètre d'une bordure.
   * 
   * @param rectangle
   *          Rectangle
   * @return Rectangle
   */
  public Rectangle addBorderClipping(final Rectangle rectangle) {
    // Grows the rectangle by BORDER on every side. Example: (10, 20, 30, 40) becomes (8, 18, 34,
    // 44). Width and height each gain 2 * BORDER.
    return new Rectangle(rectangle.x - BORDER, rectangle.y - BORDER, rectangle.width + (2 * BORDER),
        rectangle.height + (2 * BORDER));
  }

  /**
   * Calcul la zone de selection.
   * 
   * @param doc
   *          DocumentData
   * @return Rectangle
   */
  public RectangleClipping2D calculRectangleClipping(final DocumentData doc) {
    // The selection area is accumulated across calls. On the first call recBefore is seeded with
    // the current area, so the union is just that area.
    final RectangleClipping2D rectangleClippingResult = getClipping(doc);
    if (recBefore == null) {
      recBefore = rectangleClippingResult;
    }
    // Each later call unions the current area with the earlier ones. Within one instance the area
    // can only grow, since recBefore is assigned nowhere else.
    final RectangleClipping2D recNew = rectangleClippingResult.getUnion(recBefore);
    recBefore = recNew;
    return recNew;
  }

  /**
   * Une copie de cet objet est créée et retournée.<br>
   * 
   * @return une copie de cet objet
   * @throws CloneNotSupportedException
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    // This is a shallow Object.clone. The copy shares the same element, elementToDraw and
    // recBefore references.
    return super.clone();
  }

  /**
   * Dessine le rectangle de selection autour de l'élément et les poignées de déplacement.<br>
   * 
   * @param graphicsG2D
   *          le composant Graphics2D
   * @param data
   *          DocumentData
   * @param elementSelected
   *          ElementInterfaceSelected
   * @param clip
   *          boolean si true, la clip est actif
   */
  public void drawAround(final Graphics2D graphicsG2D, final DocumentData data, final IsInterfaceSelectedDesign elementSelected,
      final boolean clip) {
    drawAroundStandard(graphicsG2D, data, elementSelected, clip);
  }

  /**
   * Dessine le rectangle de selection autour de l'élément.<br>
   * 
   * @param graphicsG2D
   *          le composant Graphics2D
   * @param data
   *          DocumentData
   * @param elementSelected
   *          ElementInterfaceSelected
   * @param clip
   *          boolean
   */
  public void drawAroundStandard(final Graphics2D graphicsG2D, final DocumentData data,
      final IsInterfaceSelectedDesign elementSelected, final boolean clip) {
    try {
      final VisualizationParameters visuParam = data.getVisuParam();
      // The four sides of the element's clipping rectangle are drawn as dashed lines, as four
      // separate segments so each can be clipped on its own.
      final RectangleClipping2D rectangleClippingSelected = elementSelected.getClipping();
      final Rectangle2D rectangle2D = new Rectangle2D(rectangleClippingSelected);
      final Segment2DDesign s1 = new Segment2DDesign(data, rectangle2D.s1, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
      final Segment2DDesign s2 = new Segment2DDesign(data, rectangle2D.s2, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
      final Segment2DDesign s3 = new Segment2DDesign(data, rectangle2D.s3, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
      final Segment2DDesign s4 = new Segment2DDesign(data, rectangle2D.s4, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
      final IsLineDesignList lineSelect = new IsLineDesignList<>();
      lineSelect.add(s1);
      lineSelect.add(s2);
      lineSelect.add(s3);
      lineSelect.add(s4);
      // The clip modes mirror treatClip: no frame, frame 1 and frame 2. Any other active frame
      // number draws nothing.
      if (clip) {
        final RectangleClipping2D cartridgeRectangleClipping2D = data.getCartridge().getClipping();
        final RectangleClipping2D definitionRectangleClipping = visuParam.getDocumentDefinition().getRectangleDefinition();
        if (!data.getFormat().isFrameActive()) {
          drawList(
              graphicsG2D,
              visuParam,
              IsAbstractLineDesign.clipObject(data, lineSelect, definitionRectangleClipping.addBorder(-MARGIN),
                  definitionRectangleClipping, true));
        } else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_ALONE) {
          drawList(
              graphicsG2D,
              visuParam,
              IsAbstractLineDesign.clipObject(data, lineSelect, definitionRectangleClipping.addBorder(-10), definitionRectangleClipping,
                  true));
        } else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_CARTRIDGE) {
          // Frame 2 clips in two passes. The first pass keeps the sides inside the definition area
          // offset by -10. The second pass runs on that result against the cartridge area offset
          // by +MARGIN, with the last flag false.
          final RectangleClipping2D definitionDrawerRectangleClipping = definitionRectangleClipping.addBorder(-10);
          final RectangleClipping2D cartridgeDrawerRectangleClipping = cartridgeRectangleClipping2D.addBorder(MARGIN);
          final IsLineDesignList<IsAbstractLineDesign> listD = IsAbstractLineDesign.clipObject(data, lineSelect,
              definitionDrawerRectangleClipping, definitionRectangleClipping, true);
          drawList(
              graphicsG2D,
              visuParam,
              IsAbstractLineDesign.clipObject(data, listD, cartridgeDrawerRectangleClipping, definitionRectangleClipping, false));
        }
      } else {
        // Without clipping, all four sides are drawn as they are.
        drawList(graphicsG2D, visuParam, lineSelect);
      }
    } catch (final ElementBadDefinedtException e) {
      throw new RuntimeException("Must never happens", e);
    } catch (final NullRectangle2DException e) {
      // Pas d'objet à clipper => pas d'exception
    }
  }

  /**
   * Dessine la poignée de manipulation SOUTH/WEST.<br>
   * 
   * @param graphicsG2D
   *          Graphics2D
   * @param data
   *          DocumentData
   * @param elementSelected
   *          l'élément en selection
   * @param color
   *          Color
   * @param clip
   *          boolean si true, la clip est actif
   */
  public void drawHandlerBottomLeft(final Graphics2D graphicsG2D, final DocumentData data,
      final IsInterfaceSelectedDesign elementSelected, final Color color, final boolean clip) {
    final VisualizationParameters visuParam = data.getVisuParam();
    final Stroke strokeCur = graphicsG2D.getStroke();
    final Color colorCur = graphicsG2D.getColor();
    // A default BasicStroke is set only for the fill. The caller's stroke and color are restored
    // at the end whether or not the handler was drawn.
    graphicsG2D.setStroke(new BasicStroke());
    graphicsG2D.setColor(color);
    final Rectangle rectangleElementSelection = visuParam.getRectangleInPoints(elementSelected.getClipping());
    // An 8x8 square centered on the bottom-left corner. Example: selection (100, 50, 60, 40) gives
    // a handler at (96, 86, 8, 8).
    final Rectangle rectangle = new Rectangle(rectangleElementSelection.x - 4, rectangleElementSelection.y + rectangleElementSelection.height
        - 4, 8, 8);
    final boolean treatClip = treatClip(graphicsG2D, data, clip, rectangle);
    if (treatClip) {
      graphicsG2D.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }
    graphicsG2D.setStroke(strokeCur);
    graphicsG2D.setColor(colorCur);
  }

  /**
   * Dessine la poignée de manipulation SOUTH.<br>
   * 
   * @param graphicsG2D
   *          Graphics2D
   * @param data
   *          DocumentData
   * @param elementSelected
   *          l'élément en selection
   * @param color
   *          Color
   * @param clip
   *          boolean si true, la clip est actif
   */
  public void drawHandlerBottomMiddle(final Graphics2D graphicsG2D, final DocumentData data,
      final IsInterfaceSelectedDesign elementSelected, final Color color, final boolean clip) {
    final VisualizationParameters visuParam = data.getVisuParam();
    final Stroke strokeCur = graphicsG2D.getStroke();
    final Color colorCur = graphicsG2D.getColor();
    graphicsG2D.setStroke(new BasicStroke());
    graphicsG2D.setColor(color);
    final Rectangle rectangleElementSelection = visuParam.getRectangleInPoints(elementSelected.getClipping());
    // Centered on the middle of the bottom side. width / 2 is integer division, so width 61 places
    // the center 30 px from x.
    final Rectangle rectangle = new Rectangle(rectangleElementSelection.x + (rectangleElementSelection.width / 2) - 4,
        rectangleElementSelection.y + rectangleElementSelection.height - 4, 8, 8);
    final boolean treatClip = treatClip(graphicsG2D, data, clip, rectangle);
    if (treatClip) {
      graphicsG2D.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }
    graphicsG2D.setStroke(strokeCur);
    graphicsG2D.setColor(colorCur);
  }

  /**
   * Dessine la poignée de manipulation SOUTH/EAST.<br>
   * 
   * @param graphicsG2D
   *          Graphics2D
   * @param data
   *          DocumentData
   * @param elementSelected
   *          l'élément en selection
   * @param color
   *          Color
   * @param clip
   *          boolean si true, la clip est actif
   */
  public void drawHandlerBottomRight(final Graphics2D graphicsG2D, final DocumentData data,
      final IsInterfaceSelectedDesign elementSelected, final Color color, final boolean clip) {
    final VisualizationParameters visuParam = data.getVisuParam();
    final Stroke strokeCur = graphicsG2D.getStroke();
    final Color colorCur = graphicsG2D.getColor();
    graphicsG2D.setStroke(new BasicStroke());
    graphicsG2D.setColor(color);
    final Rectangle rectangleElementSelection = visuParam.getRectangleInPoints(elementSelected.getClipping());
    // An 8x8 square centered on the bottom-right corner. With selection (100, 50, 60, 40) it lands
    // at (156, 86, 8, 8).
    final Rectangle rectangle = new Rectangle(rectangleElementSelection.x + rectangleElementSelection.width - 4, rectangleElementSelection.y
        + rectangleElementSelection.height - 4, 8, 8);
    final boolean treatClip = treatClip(graphicsG2D, data, clip, rectangle);
    if (treatClip) {
      graphicsG2D.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }
    graphicsG2D.setStroke(strokeCur);
    graphicsG2D.setColor(colorCur);
  }

  /**
   * Dessine la poignée de manipulation WEST.<br>
   * 
   * @param graphicsG2D
   *          Graphics2D
   * @param data
   *          DocumentData
   * @param elementSelected
   *          l'élément en selection
   * @param color
   *          Color
   * @param clip
   *          boolean si true, la clip est actif
   */
  public void drawHandlerMiddleLeft(final Graphics2D graphicsG2D, final DocumentData data,
      final IsInterfaceSelectedDesign elementSelected, final Color color, final boolean clip) {
    final VisualizationParameters visuParam = data.getVisuParam();
    final Stroke strokeCur = graphicsG2D.getStroke();
    final Color colorCur = graphicsG2D.getColor();
    graphicsG2D.setStroke(new BasicStroke());
    graphicsG2D.setColor(color);
    final Rectangle rectangleElementSelection = visuParam.getRectangleInPoints(elementSelected.getClipping());
    // Centered on the middle of the left side. height / 2 truncates for odd heights.
    final Rectangle rectangle = new Rectangle(rectangleElementSelection.x - 4,
        rectangleElementSelection.y + (rectangleElementSelection.height / 2) - 4, 8, 8);
    final boolean treatClip = treatClip(graphicsG2D, data, clip, rectangle);
    if (treatClip) {
      graphicsG2D.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }
    graphicsG2D.setStroke(strokeCur);
    graphicsG2D.setColor(colorCur);
  }

  /**
   * Dessine la poignée de manipulation EAST.<br>
   * 
   * @param graphicsG2D
   *          Graphics2D
   * @param data
   *          DocumentData
   * @param elementSelected
   *          l'élément en selection
   * @param color
   *          Color
   * @param clip
   *          boolean si true, la clip est actif
   */
  public void drawHandlerMiddleRight(final Graphics2D graphicsG2D, final DocumentData data,
      final IsInterfaceSelectedDesign elementSelected, final Color color, final boolean clip) {
    final VisualizationParameters visuParam = data.getVisuParam();
    final Stroke strokeCur = graphicsG2D.getStroke();
    final Color colorCur = graphicsG2D.getColor();
    graphicsG2D.setStroke(new BasicStroke());
    graphicsG2D.setColor(color);
    final Rectangle rectangleElementSelection = visuParam.getRectangleInPoints(elementSelected.getClipping());
    // Centered on the middle of the right side.
    final Rectangle rectangle = new Rectangle(rectangleElementSelection.x + rectangleElementSelection.width - 4,
        rectangleElementSelection.y + (rectangleElementSelection.height / 2) - 4, 8, 8);
    final boolean treatClip = treatClip(graphicsG2D, data, clip, rectangle);
    if (treatClip) {
      graphicsG2D.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }
    graphicsG2D.setStroke(strokeCur);
    graphicsG2D.setColor(colorCur);
  }

  /**
   * Dessine la poignée de rotation.<br>
   * 
   * @param graphicsG2D
   *          Graphics2D
   * @param data
   *          DocumentData
   * @param elementSelected
   *          l'élément selectionné
   * @param clip
   *          boolean si true, la clip est actif
   */
  public void drawHandlerRotate(final Graphics2D graphicsG2D, final DocumentData data,
      final IsInterfaceSelectedDesign elementSelected, final boolean clip) {
    final VisualizationParameters visuParam = data.getVisuParam();
    final Stroke strokeCur = graphicsG2D.getStroke();
    final Color colorCur = graphicsG2D.getColor();
    final Rectangle rectangleElementSelection = visuParam.getRectangleInPoints(elementSelected.getClipping());
    // The rotation handle sits on the right side, a quarter of the height down from the top.
    // Selection (100, 50, 60, 40) gives (156, 56, 8, 8).
    final Rectangle rectangle = new Rectangle(rectangleElementSelection.x + rectangleElementSelection.width - 4,
        rectangleElementSelection.y + (rectangleElementSelection.height / 4) - 4, 8, 8);
    // Here stroke and color are changed only when the handle is drawn, but they are always
    // restored afterwards.
    final boolean treatClip = treatClip(graphicsG2D, data, clip, rectangle);
    if (treatClip) {
      graphicsG2D.setStroke(new BasicStroke());
      graphicsG2D.setColor(Color.YELLOW);
      // A yellow disc with a black outline, drawn in the same 8x8 box.
      graphicsG2D.fillOval(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
      graphicsG2D.setColor(Color.BLACK);
      graphicsG2D.drawOval(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }
    graphicsG2D.setStroke(strokeCur);
    graphicsG2D.setColor(colorCur);
  }

  /**
   * Dessine la poignée de manipulation NORTH/WEST.<br>
   * 
   * @param graphicsG2D
   *          Graphics2D
   * @param data
   *          DocumentData
   * @param elementSelected
   *          l'élément en selection
   * @param color
   *          Color
   * @param clip
   *          boolean si true, la clip est actif
   */
  public void drawHandlerTopLeft(final Graphics2D graphicsG2D, final DocumentData data,
      final IsInterfaceSelectedDesign elementSelected, final Color color, final boolean clip) {
    final VisualizationParameters visuParam = data.getVisuParam();
    final Stroke strokeCur = graphicsG2D.getStroke();
    final Color colorCur = graphicsG2D.getColor();
    graphicsG2D.setStroke(new BasicStroke());
    graphicsG2D.setColor(color);
    final Rectangle rectangleElementSelection = visuParam.getRectangleInPoints(elementSelected.getClipping());
    // An 8x8 square centered on the top-left corner.
    final Rectangle rectangle = new Rectangle(rectangleElementSelection.x - 4, rectangleElementSelection.y - 4, 8, 8);
    final boolean treatClip = treatClip(graphicsG2D, data, clip, rectangle);
    if (treatClip) {
      graphicsG2D.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }
    graphicsG2D.setStroke(strokeCur);
    graphicsG2D.setColor(colorCur);
  }

  /**
   * Dessine la poignée de manipulation NORTH. <br>
   * 
   * @param graphicsG2D
   *          Graphics2D
   * @param data
   *          DocumentData
   * @param elementSelected
   *          l'élément en selection
   * @param color
   *          Color
   * @param clip
   *          boolean si true, la clip est actif
   */
  public void drawHandlerTopMiddle(final Graphics2D graphicsG2D, final DocumentData data,
      final IsInterfaceSelectedDesign elementSelected, final Color color, final boolean clip) {
    final VisualizationParameters visuParam = data.getVisuParam();
    final Stroke strokeCur = graphicsG2D.getStroke();
    final Color colorCur = graphicsG2D.getColor();
    graphicsG2D.setStroke(new BasicStroke());
    graphicsG2D.setColor(color);
    final Rectangle rectangleElementSelection = visuParam.getRectangleInPoints(elementSelected.getClipping());
    // Centered on the middle of the top side.
    final Rectangle rectangle = new Rectangle(rectangleElementSelection.x + (rectangleElementSelection.width / 2) - 4,
        rectangleElementSelection.y - 4, 8, 8);
    final boolean treatClip = treatClip(graphicsG2D, data, clip, rectangle);
    if (treatClip) {
      graphicsG2D.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }
    graphicsG2D.setStroke(strokeCur);
    graphicsG2D.setColor(colorCur);
  }

  /**
   * Dessine la poignée de manipulation NORTH/EAST.<br>
   * 
   * @param graphicsG2D
   *          Graphics2D
   * @param data
   *          DocumentData
   * @param elementSelected
   *          l'élément en selection
   * @param color
   *          Color
   * @param clip
   *          boolean si true, la clip est actif
   */
  public void drawHandlerTopRight(final Graphics2D graphicsG2D, final DocumentData data,
      final IsInterfaceSelectedDesign elementSelected, final Color color, final boolean clip) {
    final VisualizationParameters visuParam = data.getVisuParam();
    final Stroke strokeCur = graphicsG2D.getStroke();
    final Color colorCur = graphicsG2D.getColor();
    graphicsG2D.setStroke(new BasicStroke());
    graphicsG2D.setColor(color);
    final Rectangle rectangleElementSelection = visuParam.getRectangleInPoints(elementSelected.getClipping());
    // An 8x8 square centered on the top-right corner.
    final Rectangle rectangle = new Rectangle(rectangleElementSelection.x + rectangleElementSelection.width - 4, rectangleElementSelection.y
        - 4, 8, 8);
    final boolean treatClip = treatClip(graphicsG2D, data, clip, rectangle);
    if (treatClip) {
      graphicsG2D.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }
    graphicsG2D.setStroke(strokeCur);
    graphicsG2D.setColor(colorCur);
  }

  /**
   * Dessine les informations de la position/longueur de la selection.<br>
   * 
   * @param graphicsG2D
   *          Graphics2D
   * @param doc
   *          DocumentData
   */
  public void drawInformation(final Graphics2D graphicsG2D, final DocumentData doc) {
  }

  /**
   * Dessine l'élément en selection.<br>
   * Dessine les informations de la position/longueur de la selection.<br>
   * 
   * @param graphicsG2D
   *          Graphics2D
   * @param recd
   *          RectangleClipping
   * @param doc
   *          DocumentData
   * @param standard
   *          boolean
   */
  public void drawSelection(final Graphics2D graphicsG2D, final RectangleClipping2D recd, final DocumentData doc, final boolean standard) {
    // Nothing is drawn unless an element being moved is set. The selected element on its own does
    // not trigger drawing here.
    if (elementToDraw != null) {
      elementToDraw.drawSelected(graphicsG2D, recd, null, doc, standard, true);
      drawInformation(graphicsG2D, doc);
    }
  }

  /**
   * Obtient la zone de selection.<br>
   * 
   * @param doc
   *          DocumentData
   * @return RectangleClipping2D
   */
  public RectangleClipping2D getClipping(final DocumentData doc) {
    final VisualizationParameters visu = doc.getVisuParam();
    // The element being moved takes precedence over the selected one. If both are null,
    // getClipping() throws NullPointerException.
    final IsInterfaceSelectedDesign elementInterfaceSelected = getElementToDraw() == null ? getElement() : getElementToDraw();
    final RectangleClipping2D rectangleClipping2DBrut = elementInterfaceSelected.getClipping();
    return makeClipping(rectangleClipping2DBrut, visu);
  }

  /**
   * Obtient l'élément selectionné pour une opération.<br>
   * 
   * @return ElementInterfaceSelected
   */
  public IsInterfaceSelectedDesign getElement() {
    return element;
  }

  /**
   * Obtient l'élément en selection.<br>
   * 
   * @return ElementInterfaceSelected
   */
  public IsInterfaceSelectedDesign getElementToDraw() {
    return elementToDraw;
  }

  /**
   * Indique si la copie est activée.<br>
   * 
   * @return copy
   */
  public boolean isCopy() {
    return copy;
  }

  /**
   * Créé le rectangle de sélection.
   * 
   * @param rectangleClipping2D
   *          RectangleClipping2D
   * @param visuParam
   *          VisualizationParameters
   * @return RectangleClipping2D
   */
  public RectangleClipping2D makeClipping(final RectangleClipping2D rectangleClipping2D, final VisualizationParameters visuParam) {
    // Returns the given rectangle unchanged. visuParam is not used here.
    return rectangleClipping2D;
  }

  /**
   * Si vrai, la copie est activée.<br>
   * 
   * @param copy
   *          true si la copie est activée
   */
  public void setCopy(final boolean copy) {
    this.copy = copy;
  }

  /**
   * Positionne l'élément à sélectionner.<br>
   * 
   * @param element the element to set
   */
  public void setElement(final IsInterfaceSelectedDesign element) {
    this.element = element;
  }

  /**
   * Element à dessiner en mouvement pour l'animation.<br>
   * 
   * @param elementToDraw
   *          ElementInterfaceSelected
   */
  public void setElementToDraw(final IsInterfaceSelectedDesign elementToDraw) {
    this.elementToDraw = elementToDraw;
  }

  /**
   * Obtient la taille du texte pour pouvoir l'afficher.<br>
   * Modifie la font en Arial gras taille 14.
   * 
   * @param graphicsG2D
   *          Graphics2D
   * @param s
   *          String
   * @return Dimension
   */
  Dimension getLengthTextSize(final Graphics2D graphicsG2D, final String s) {
    final Font font = new Font("ARIAL", Font.BOLD, SIZE_TEXT);
    // The font is left set on graphicsG2D after the call, so the caller's font is changed.
    graphicsG2D.setFont(font);
    final FontMetrics metrics = graphicsG2D.getFontMetrics(font);
    // The height is the font's full line height, not the SIZE_TEXT size.
    return new Dimension(metrics.stringWidth(s), metrics.getHeight());
  }
}
