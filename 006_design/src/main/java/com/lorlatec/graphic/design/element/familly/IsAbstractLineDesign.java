package com.lorlatec.graphic.design.element.familly;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.data.PointControl;
import com.lorlatec.graphic.design.data.SplitDataGen;
import com.lorlatec.graphic.design.data.SplitDataObj;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Dot;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.element.HalfStraightLine2DDesign;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsColorModify;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.file.loader.UtilsSaveXml;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.IsFinish;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.segment.Segment2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Abstract line.<br>
 * <br>
 */
public abstract class IsAbstractLineDesign extends IsAbstractElementDesign implements IsColorModify {

	/**
	 * Margin in millimeter when used with frame
	 */
	public final static double FRAME_MARGIN = 5.D;

	/**
	 * Margin in millimeter for visualization
	 */
	public final static double VISU_MARGIN = 5.D;

	/** Serial UID. */
	private static final long serialVersionUID = 4528649712508039881L;

	/** Color of the drawing, <code>null</code> if not used. */
	private Color color = null;

	/** Definition of line. */
	private DefinitionLine definitionLine = null;

	/**
	 * Constructor.
	 * @param <code>definitionLine</code> definition line
	 * @throws ElementBadDefinedtException thrown if parameter(s) are not correct
	 */
	public IsAbstractLineDesign(final DefinitionLine definitionLine) throws ElementBadDefinedtException {
		super();

		// Assigned before the check; a null definition makes construction fail.
		this.definitionLine = definitionLine;

		if (this.definitionLine == null) {
			throw new ElementBadDefinedtException();
		}
	}

	/**
	 * Return list of normal objects when we clip list of objects.
	 * @param <code>data</code> data for the document
	 * @param <code>list</code> list of dxf's objects
	 * @param <code>rect</code> clipping rectangle
	 * @param <code>frame</code> frame to split point (if <code>frame==null</code>
	 *          split all)
	 * @param <code>inside</code> if <code>true</code> return object inside
	 *          rectangle else outside
	 * @return list of normal objects.
	 */
	public static IsLineDesignList<IsAbstractLineDesign> clipObject(
	    final DocumentData data, final IsLineDesignList<IsAbstractLineDesign> list,
	    final RectangleClipping2D rect, final RectangleClipping2D frame, final boolean inside) {

		// Splitting must come before filtering: the inside test is made on whole pieces, and an
		// unsplit line that crosses the rectangle would be kept or dropped as a whole.
		IsLineDesignList<IsAbstractLineDesign> listTmp = clip(data, list, rect,
		    frame, inside);
		return filter(listTmp, rect, inside);
	}

	/**
	 * Clip list of object.
	 * @param <code>data</code> data for the document
	 * @param <code>list</code> list to clip
	 * @param <code>rect</code> clipping rectangle
	 * @param <code>frame</code> frame to split point (if <code>frame==null</code>
	 *          split all)
	 * @param <code>inside</code> inside or outside
	 * @return clipping list
	 */
	private static IsLineDesignList<IsAbstractLineDesign> clip(
	    final DocumentData data, final IsLineDesignList<IsAbstractLineDesign> list,
	    final RectangleClipping2D rect, final RectangleClipping2D frame, final boolean inside) {

		// The four edges of the clipping rectangle act as cut lines, so every piece after
		// splitting lies wholly inside or wholly outside it.
		IsLineDesignList<Segment2DDesign> cutLineList = createElements(data, rect);

		IsLineDesignList<IsAbstractLineDesign> listDraw = new IsLineDesignList<IsAbstractLineDesign>();

		for (Iterator<IsAbstractLineDesign> it = list.iterator(); it.hasNext();) {
			IsAbstractLineDesign dxf = it.next();
			// The frame is passed as the split clipping, not the cut rectangle.
			IsLineDesignList<IsAbstractLineDesign> list2 = dxf.splitObject(data,
			    frame, cutLineList);

			listDraw.addAll(list2);
		}

		return listDraw;
	}

	/**
	 * Create list of cut line.
	 * @param <code>data</code> data for the document
	 * @param <code>rect</code> window clipping
	 * @return list of cut line.
	 */
	private static IsLineDesignList<Segment2DDesign> createElements(
	    final DocumentData data, final RectangleClipping2D rect) {

		IsLineDesignList<Segment2DDesign> listLineTemp = new IsLineDesignList<Segment2DDesign>();

		try {
			// If the rectangle is null the exception is swallowed and the list stays empty, so no
			// cutting takes place.
			Rectangle2D rectClipping = new Rectangle2D(rect);
			// The continuous black definition is only needed to build design objects; these edges
			// are never drawn.
			Segment2DDesign ligneC1 = new Segment2DDesign(data,
			    rectClipping.s1, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			Segment2DDesign ligneC2 = new Segment2DDesign(data,
			    rectClipping.s2, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			Segment2DDesign ligneC3 = new Segment2DDesign(data,
			    rectClipping.s3, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			Segment2DDesign ligneC4 = new Segment2DDesign(data,
			    rectClipping.s4, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);

			listLineTemp.add(ligneC1);
			listLineTemp.add(ligneC2);
			listLineTemp.add(ligneC3);
			listLineTemp.add(ligneC4);

		} catch (ElementBadDefinedtException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (NullRectangle2DException e) {
			;
		}
		return listLineTemp;
	}

	/**
	 * Draw objects with a clipping rectangle.
	 * @param <code>g</code> graphics context
	 * @param <code>rect</code> clipping rectangle
	 * @param <code>data</code> data for the document
	 * @param <code>isFrame</code> is frame implementation
	 * @param <code>list</code> list of objects
	 * @param <code>execCreateParameters</code> execute if create parameters
	 */
	private static void drawList(final Graphics2D g,
	    final RectangleClipping2D rect, final Stroke stroke,
	    final DocumentData data, final boolean isFrame,
	    final IsLineDesignList<IsAbstractLineDesign> list,
	    final boolean execCreateParameters) {

		for (Iterator<IsAbstractLineDesign> it = list.iterator(); it.hasNext();) {
			IsAbstractLineDesign lineResumeTemp = it.next();
			lineResumeTemp.drawObject(g, rect, stroke, data, isFrame,
			    execCreateParameters);
		}
	}

	/**
	 * Filter.
	 * @param <code>listTmp</code> list to filter
	 * @param <code>rect</code> rectangle to inside &#047; outside
	 * @param <code>inside</code> parameter of filtering
	 * @return filtered list
	 */
	private static IsLineDesignList<IsAbstractLineDesign> filter(
	    final IsLineDesignList<? extends IsAbstractLineDesign> listTmp,
	    final RectangleClipping2D rect, final boolean inside) {

		// Keeps only the pieces whose inside test matches the requested side.
		IsLineDesignList<IsAbstractLineDesign> listTemp = new IsLineDesignList<IsAbstractLineDesign>();

		for (Iterator<? extends IsAbstractLineDesign> it = listTmp.iterator(); it
		    .hasNext();) {
			IsAbstractLineDesign pt = (IsAbstractLineDesign) it.next();
			if (pt.inside(rect) == inside) {
				listTemp.add(pt);
			}
		}

		return listTemp;
	}

	/**
	 * Add element into layer.
	 * @param <code>layer</code> layer
	 * @param <code>index</code> index of element
	 * @param <code>data</code> data for the document
	 * @return <code>true</code> if the element has added<br>
	 *         <code>false</code> if not
	 */
	@Override
	public boolean addElement(final Layer layer, final int index,
	    final DocumentData data) {

		boolean result = super.addElement(layer, index, data);

		// Snap points are registered only when the layer accepted the element.
		if (result == true) {
			List<Point2D> pts = getPointList();
			for (Iterator<Point2D> it = pts.iterator(); it.hasNext();) {
				Point2D pt = it.next();
				layer.addElementToPoint(this, pt);
			}
		}

		return result;
	}

	/**
	 * Add points to modify.
	 * @param <code>list</code> list of points
	 */
	public abstract void addPointsControl(List<PointControl> list);

	/**
	 * Clipping semi-line
	 * @param <code>startPoint</code> start point
	 * @param <code>vector</code> vector
	 * @param <code>clipping</code> clipping rectangle
	 * @param <code>definitionLine</code> line definition
	 * @param <code>list</code> list to construct
	 * @return new start point (if start point is not inside clipping rectangle and
	 *         second point has not the same, return the new start point on
	 *         rectangle)
	 */
	public Point2D clippingHalfStraightLine(final Point2D startPoint,
	    final Vector2D vector, final RectangleClipping2D clipping,
	    final DefinitionLine definitionLine,
	    final IsLineDesignList<IsAbstractLineDesign> list) {

		Point2D pt = startPoint;

		try {
			HalfStraightLine2D lineTmp2 = new HalfStraightLine2D(startPoint, vector);

			// A start point outside the rectangle needs two crossings: the nearer one becomes the
			// new start. With zero or one crossing nothing is added and the start point is
			// returned unchanged.
			if (clipping.inside(startPoint) == false) {
				List<Point2D> listIntersection = lineTmp2.intersection(new Rectangle2D(
				    clipping), false);
				if (listIntersection.size() == 2) {
					Point2D pt1 = listIntersection.get(0);
					Point2D pt2 = listIntersection.get(1);

					double dist1 = startPoint.distance(pt1);
					double dist2 = startPoint.distance(pt2);
					if (dist1 < dist2) {
						pt = pt1;
					} else {
						pt = pt2;
					}

					HalfStraightLine2D halfStraightLineTmp2 = new HalfStraightLine2D(pt,
					    vector);
					HalfStraightLine2DDesign halfStraightLineTmpDesign2 = new HalfStraightLine2DDesign(
					    halfStraightLineTmp2, definitionLine, clipping);
					halfStraightLineTmpDesign2.setSelectedInAction(isSelectedInAction());
					list.add(halfStraightLineTmpDesign2);
				}
			} else {
				// Start inside: the whole half-line is kept and only bounded by the clipping when
				// drawn.
				HalfStraightLine2DDesign halfStraightLineTmp = new HalfStraightLine2DDesign(
				    lineTmp2, definitionLine, clipping);
				halfStraightLineTmp.setSelectedInAction(isSelectedInAction());
				list.add(halfStraightLineTmp);
			}
		} catch (ElementBadDefinedtException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}

		return pt;
	}

	/**
	 * Clipping segment
	 * @param <code>data</code> data for the document
	 * @param <code>startPoint</code> start point
	 * @param <code>endPoint</code> end point
	 * @param <code>clipping</code> clipping rectangle
	 * @param <code>definitionLine</code> line definition
	 * @param <code>list</code> list to construct
	 * @return clipping segment (or <code>null</code> if not clipping segment)
	 */
	public Segment2D clippingSegment(final DocumentData data,
	    final Point2D startPoint, final Point2D endPoint,
	    final RectangleClipping2D clipping, final DefinitionLine definitionLine,
	    final IsLineDesignList<IsAbstractLineDesign> list) {

		Segment2D segmentTmp = null;

		try {
			Segment2D segment = new Segment2D(startPoint, endPoint);

			// Four cases by which endpoints lie inside. Returns null and adds nothing when the
			// expected number of crossings is not found.
			if (clipping.inside(startPoint) == true
			    && clipping.inside(endPoint) == true) {
				segmentTmp = segment;

				Segment2DDesign segmentDesign = new Segment2DDesign(data, segmentTmp,
				    definitionLine);
				segmentDesign.setSelectedInAction(isSelectedInAction());
				list.add(segmentDesign);

			} else if (clipping.inside(startPoint) == false
			    && clipping.inside(endPoint) == true) {
				List<Point2D> listIntersection = segment.intersection(new Rectangle2D(
				    clipping), false);
				// One endpoint inside means exactly one crossing; the outside end is replaced by
				// it.
				if (listIntersection.size() == 1) {

					Point2D pt1 = listIntersection.get(0);

					segmentTmp = new Segment2D(pt1, endPoint);

					Segment2DDesign segmentDesign = new Segment2DDesign(data, segmentTmp,
					    definitionLine);
					segmentDesign.setSelectedInAction(isSelectedInAction());
					list.add(segmentDesign);

				}

			} else if (clipping.inside(startPoint) == true
			    && clipping.inside(endPoint) == false) {
				List<Point2D> listIntersection = segment.intersection(new Rectangle2D(
				    clipping), false);
				if (listIntersection.size() == 1) {

					Point2D pt1 = listIntersection.get(0);

					segmentTmp = new Segment2D(startPoint, pt1);

					Segment2DDesign segmentDesign = new Segment2DDesign(data, segmentTmp,
					    definitionLine);
					segmentDesign.setSelectedInAction(isSelectedInAction());
					list.add(segmentDesign);
				}
			} else if (clipping.inside(startPoint) == false
			    && clipping.inside(endPoint) == false) {
				List<Point2D> listIntersection = segment.intersection(new Rectangle2D(
				    clipping), false);
				// Both ends outside: the segment is kept only if it crosses the rectangle twice,
				// between the two crossings.
				if (listIntersection.size() == 2) {

					Point2D pt1 = listIntersection.get(0);
					Point2D pt2 = listIntersection.get(1);

					segmentTmp = new Segment2D(pt1, pt2);

					Segment2DDesign segmentDesign = new Segment2DDesign(data, segmentTmp,
					    definitionLine);
					segmentDesign.setSelectedInAction(isSelectedInAction());
					list.add(segmentDesign);
				}
			}
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (ElementBadDefinedtException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}

		return segmentTmp;
	}

	/**
	 * Overload
	 */
	@Override
	public Object clone() {
		// The clone shares the same definition and color objects with this element.
		IsAbstractLineDesign o = (IsAbstractLineDesign) super.clone();
		o.color = color;
		o.definitionLine = definitionLine;
		return o;
	}

	/**
	 * Shifter element.
	 * @param <code>data</code> data for the document
	 * @param <code>distance</code> distance between two lines
	 * @param <code>frame</code> sheet of frame or <code>null</code>
	 * @return element
	 * @throws NotPossibleException thrown if the line is not possible
	 */
	public abstract IsAbstractLineDesign decaler(final DocumentData data,
	    final double distance, final RectangleClipping2D frame)
	    throws NotPossibleException;

	/**
	 * Delete element from layer.
	 * @param <code>layer</code> layer
	 * @return <code>true</code> if the element has deleted<br>
	 *         <code>false</code> if not
	 */
	@Override
	public boolean deleteElement(final Layer layer) {
		// Snap points are unregistered even when the layer did not hold the element.
		boolean result = layer.remove(this);

		List<Point2D> pts = getPointList();
		for (Iterator<Point2D> it = pts.iterator(); it.hasNext();) {
			Point2D pt = it.next();
			layer.removeElementToPoint(this, pt);
		}

		return result;
	}

	/**
	 * Return distance between object and a point.
	 * @param <code>point</code> the point to test
	 * @return the distance
	 */
	@Override
	public double distance(final Point2D point) {
		return getElement().distance(point);
	}

	/**
	 * Drawing.<br>
	 * @param <code>g</code> graphics context
	 * @param <code>clipping</code> clipping rectangle
	 * @param <code>stroke</code> stroke to draw line
	 * @param <code>data</code> data for the document
	 * @param <code>isFrame</code> is frame implementation
	 * @param <code>execCreateParameters</code> execute if create parameters
	 */
	public void drawNormal(final Graphics2D g, final RectangleClipping2D clipping,
	    final Stroke stroke, final DocumentData data, final boolean isFrame,
	    final boolean execCreateParameters) {

		try {
			// Frame drawing keeps a margin free at the sheet border, and around the cartridge and
			// array tiles.
			if (isFrame == true) {

				RectangleClipping2D rectangleDefinition = data.getVisuParam()
				    .getDocumentDefinition().getRectangleDefinition();
				RectangleClipping2D rectangleClipping = getClipping();
				boolean isFrameTile = true;

				if (data.getFormat().isFrameActive() == false) {
					// Without an active frame the sheet rectangle is shrunk by FRAME_MARGIN (5
					// mm). Frames 1 and 2 shrink it by twice that (10 mm).
					rectangleDefinition = rectangleDefinition.addBorder(-(FRAME_MARGIN));
					// Clipping is needed only if the element is not wholly inside the shrunk
					// sheet.
					isFrameTile = !rectangleDefinition.inside(rectangleClipping);
				} else {
					if (data.getFormat().getFrame() == NewFormatDocument.FRAME_ALONE) {
						rectangleDefinition = rectangleDefinition
						    .addBorder(-FRAME_MARGIN * 2.D);
						isFrameTile = !rectangleDefinition.inside(rectangleClipping);
					} else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_CARTRIDGE) {
						RectangleClipping2D cartridge = data.getCartridge().getClipping();
						rectangleDefinition = rectangleDefinition
						    .addBorder(-FRAME_MARGIN * 2.D);
						cartridge = cartridge.addBorder(VISU_MARGIN);
						// For frame 2 the element also needs clipping when it touches the
						// cartridge grown by VISU_MARGIN.
						isFrameTile = !rectangleDefinition.inside(rectangleClipping)
						    || cartridge.isDraw(rectangleClipping);
					}
				}

				// Even an element well inside the sheet must be clipped if it touches any array
				// tile grown by VISU_MARGIN. The first hit is enough.
				if (isFrameTile == false) {
					List<Array2DDesign> listTile = data.getDocument().getArrayList();
					for (Iterator<Array2DDesign> it = listTile.iterator(); it.hasNext();) {
						Array2DDesign t = it.next();
						RectangleClipping2D tileClipping = t.getClippingExactly();
						tileClipping = tileClipping.addBorder(VISU_MARGIN);
						isFrameTile = tileClipping.isDraw(rectangleClipping);
						if (isFrameTile == true) {
							break;
						}
					}
				}

				if (isFrameTile == true) {

					IsLineDesignList<IsAbstractLineDesign> listLineDraw = new IsLineDesignList<IsAbstractLineDesign>();

					if (data.getFormat().isFrameActive() == false) {
						RectangleClipping2D rectangleFrame = data.getVisuParam()
						    .getDocumentDefinition().getRectangleDefinition();
						rectangleFrame = rectangleFrame.addBorder(-(FRAME_MARGIN));

						IsLineDesignList<IsAbstractLineDesign> listDxfResume = new IsLineDesignList<IsAbstractLineDesign>();
						listDxfResume.add(this);

						listLineDraw = IsAbstractLineDesign.clipObject(data, listDxfResume,
						    rectangleFrame, data.getVisuParam().getDocumentDefinition()
						        .getRectangleDefinition(), true);
					} else {

						if (data.getFormat().getFrame() == NewFormatDocument.FRAME_ALONE) {
							RectangleClipping2D rectangleFrame = data.getVisuParam()
							    .getDocumentDefinition().getRectangleDefinition();
							rectangleFrame = rectangleFrame.addBorder(-FRAME_MARGIN * 2.D);

							IsLineDesignList<IsAbstractLineDesign> listDxfResume = new IsLineDesignList<IsAbstractLineDesign>();
							listDxfResume.add(this);

							listLineDraw = IsAbstractLineDesign.clipObject(data, listDxfResume,
							    rectangleFrame, data.getVisuParam().getDocumentDefinition()
							        .getRectangleDefinition(), true);
						} else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_CARTRIDGE) {
							RectangleClipping2D cartridge = data.getCartridge().getClipping();

							RectangleClipping2D rectangleFrame = data.getVisuParam()
							    .getDocumentDefinition().getRectangleDefinition();
							rectangleFrame = rectangleFrame.addBorder(-FRAME_MARGIN * 2.D);
							cartridge = cartridge.addBorder(VISU_MARGIN);

							IsLineDesignList<IsAbstractLineDesign> listDxfResume = new IsLineDesignList<IsAbstractLineDesign>();
							listDxfResume.add(this);

							// First keep the part inside the shrunk sheet, then remove the part
							// inside the grown cartridge.
							IsLineDesignList<IsAbstractLineDesign> list = IsAbstractLineDesign
							    .clipObject(data, listDxfResume, rectangleFrame, data.getVisuParam()
							        .getDocumentDefinition().getRectangleDefinition(), true);

							listLineDraw = IsAbstractLineDesign.clipObject(data, list, cartridge,
							    data.getVisuParam().getDocumentDefinition()
							        .getRectangleDefinition(), false);
						}
					}

					List<Array2DDesign> listTile = data.getDocument().getArrayList();
					for (Iterator<Array2DDesign> it = listTile.iterator(); it.hasNext();) {
						Array2DDesign t = it.next();
						RectangleClipping2D rct = t.getClippingExactly();
						rct = rct.addBorder(VISU_MARGIN);

						// Each tile removes the pieces inside it. The output of one tile is the
						// input of the next, so the order of tiles does not change the result.
						listLineDraw = IsAbstractLineDesign.clipObject(data, listLineDraw, rct,
						    data.getVisuParam().getDocumentDefinition().getRectangleDefinition(),
						    false);
					}

					drawList(g, clipping, stroke, data, isFrame, listLineDraw,
					    execCreateParameters);

				} else {
					// Nothing touches a margin area, so the element is drawn unclipped.
					drawObject(g, clipping, stroke, data, isFrame, execCreateParameters);
				}
			} else {
				drawObject(g, clipping, stroke, data, isFrame, execCreateParameters);
			}
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * Drawing.<br>
	 * @param <code>g</code> graphics context
	 * @param <code>clipping</code> clipping rectangle
	 * @param <code>stroke</code> stroke to draw line
	 * @param <code>data</code> data for the document
	 * @param <code>isFrame</code> is frame implementation
	 * @param <code>execCreateParameters</code> execute if create parameters
	 */
	public abstract void drawObject(final Graphics2D g,
	    final RectangleClipping2D clipping, final Stroke stroke,
	    final DocumentData data, final boolean isFrame,
	    final boolean execCreateParameters);

	/**
	 * Draw points of line
	 * @param <code>g</code> graphics context
	 * @param <code>clipping</code> clipping region in millimeter.
	 * @param <code>data</code> data for the document
	 * @param <code>isFrame</code> is frame implementation
	 */
	public void drawPoints(final Graphics2D g,
	    final RectangleClipping2D clipping, final DocumentData data,
	    final boolean isFrame) {

		List<Point2D> pts = getPointList();

		for (Iterator<Point2D> it = pts.iterator(); it.hasNext();) {
			Point2D point = it.next();
			Point2DDesign pointTmpDesign = new Point2DDesign(point);
			// Only points whose marker box meets the visible area are drawn.
			if (clipping.isDraw(pointTmpDesign.getClipping(data)) == true) {
				pointTmpDesign.draw(g, clipping, null, data, isFrame, false);
			}
		}
	}

	/**
	 * Return color (<code>null</code> if not used)
	 * @return color (<code>null</code> if not used)
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * This getter gives the definition line.
	 * @return the definitionLine
	 */
	public DefinitionLine getDefinitionLine() {
		return definitionLine;
	}

	/**
	 * return object
	 * @return object
	 */
	public abstract AbstractLine<?> getElement();

	/**
	 * Return extended line.
	 * @param <code>data</code> data for the document
	 * @param <code>clipping</code> clipping rectangle
	 * @return shifter line.
	 * @throws NotPossibleException thrown if can not return element extended
	 */
	public abstract IsAbstractLineDesign getFullElementDesign(
	    final DocumentData data, final RectangleClipping2D clipping)
	    throws NotPossibleException;

	/**
	 * Return information for describe line
	 * @param <code>data</code> data for the document
	 * @return information for describe line
	 */
	public abstract String getInformation(final DocumentData data);

	/**
	 * Return a list of point that can be modified for drawing.
	 * @return a list of point that can be modified for drawing.
	 */
	public List<PointControl> getPointControlList() {
		// A new list is built on each call, so callers may change it freely.
		List<PointControl> list = new ArrayList<PointControl>();
		addPointsControl(list);
		return list;
	}

	/**
	 * Return a list of point that can be used to snap.
	 * @return a list of point that can be used to snap.
	 */
	public List<Point2D> getPointList() {

		List<Point2D> list = new ArrayList<Point2D>();
		getElement().addPoints(list);

		return list;
	}

	/**
	 * Return equivalent object after an homothety.<br>
	 * @param <code>data</code> data for the document
	 * @param <code>point</code> center of homothety
	 * @param <code>ratio</code> ratio of homothety
	 * @param <code>clipping</code> clipping rectangle
	 * @return object
	 */
	@Override
	public abstract IsAbstractLineDesign homothety(final DocumentData data,
	    final Point2D point, final double ratio, final RectangleClipping2D clipping);

	/**
	 * Initialize clipping.<br>
	 * <br>
	 * @param <code>data</code> data for the document
	 */
	@Override
	public void initializeClipping(final DocumentData data) {

		try {
			AbstractLine<?> object = getElement();
			if (object instanceof IsFinish) {
				IsFinish line = (IsFinish) object;
				RectangleClipping2D rect = line.getClipping();
				// The border of half the line thickness makes the box cover the drawn stroke: a
				// 0.7 mm line adds 0.35 mm. Elements that are not IsFinish keep their previous
				// clipping.
				setClipping(rect.addBorder(definitionLine.getThickness() / 2.D));
			}
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * Init clipping.
	 * @param <code>data</code> data for the document
	 */
	@Override
	public void initializeClippingExactly(final DocumentData data) {
		// Same box as initializeClipping but without the thickness border.
		AbstractLine<?> object = getElement();
		if (object instanceof IsFinish) {
			IsFinish line = (IsFinish) object;
			RectangleClipping2D rect = line.getClipping();
			setClippingExactly(rect);
		}
	}

	/**
	 * Initialize pen.
	 * @param <code>g</code> graphics context
	 * @param <code>stroke</code> stroke to draw line
	 * @param <code>data</code> data for the document
	 */
	public void initPen(final Graphics2D g, final Stroke stroke,
	    final DocumentData data) {

		VisualizationParameters visuParam = data.getVisuParam();

		// The element's own color overrides the definition's color; selection in an action
		// overrides both with red.
		Color onColor = color != null ? color : definitionLine.getColor();
		if (isSelectedInAction() == true) {
			onColor = Color.RED;
		}

		// A given stroke always wins over the definition. Definitions that are neither continuous
		// nor dot leave the current stroke of g unchanged.
		if (stroke != null) {
			g.setStroke(stroke);
		} else if (definitionLine instanceof DefinitionLine_Continuous) {
			int size = visuParam.getMillimeterInPoints(definitionLine.getThickness());
			BasicStroke strokeNormal = new BasicStroke(size);
			g.setStroke(strokeNormal);
		} else if (definitionLine instanceof DefinitionLine_Dot) {
			DefinitionLine_Dot lineDot = (DefinitionLine_Dot) definitionLine;

			double ep = lineDot.getThickness();
			double lg1 = lineDot.getLong_line_1();
			double esp = lineDot.getLong_espace();
			double lg2 = lineDot.getLong_line_2();

			int eplg1 = visuParam.getMillimeterInPoints(ep);
			int lg1lg1 = visuParam.getMillimeterInPoints(lg1);
			int espesp = visuParam.getMillimeterInPoints(esp);
			int lg2lg2 = visuParam.getMillimeterInPoints(lg2);

			// Each dash length is forced to at least one point, because BasicStroke rejects a dash
			// array whose entries are all zero. Short lengths can round to 0 at low zoom.
			if (lg1lg1 == 0) {
				lg1lg1 = 1;
			}
			if (espesp == 0) {
				espesp = 1;
			}
			if (lg2lg2 == 0) {
				lg2lg2 = 1;
			}

			// Pattern is long dash, gap, short dash, gap, repeating.
			float[] dash1 = {lg1lg1, espesp, lg2lg2, espesp};

			BasicStroke strokeDash = new BasicStroke(eplg1, BasicStroke.CAP_ROUND,
			    BasicStroke.JOIN_ROUND, 1.0f, dash1, 0.0f);

			g.setStroke(strokeDash);
		}

		g.setColor(onColor);
	}

	/**
	 * Initialize pen with continuous line.
	 * @param <code>g</code> graphics context
	 * @param <code>data</code> data for the document
	 */
	public void initPenSolid(final Graphics2D g, final DocumentData data) {

		VisualizationParameters visuParam = data.getVisuParam();

		Color onColor = color != null ? color : definitionLine.getColor();
		if (isSelectedInAction() == true) {
			onColor = Color.RED;
		}

		int size = visuParam.getMillimeterInPoints(definitionLine.getThickness());
		BasicStroke strokeNormal = new BasicStroke(size);
		g.setStroke(strokeNormal);

		g.setColor(onColor);
	}

	/**
	 * Test if object is inside or an rectangle.
	 * @param <code>rect</code> clipping rectangle
	 * @return <code>true</code> if object is inside rectangle<br>
	 *         <code>false</code> if not
	 */
	public abstract boolean inside(RectangleClipping2D rect);

	/**
	 * Return list of points which are splitting points.
	 * @param <code>line</code> line
	 * @param <code>withEndPoints</code> test if limit points
	 * @return list of points
	 */
	public List<Point2D> intersection(final IsAbstractLineDesign line,
	    final boolean withEndPoints) {

		AbstractLine<?> thisObject = this.getElement();
		AbstractLine<?> object = line.getElement();

		RectangleClipping2D rectangleClipping = line.getClipping();
		RectangleClipping2D rectangleClippingThis = this.getClipping();

		List<Point2D> list = new ArrayList<Point2D>();

		// Cheap bounding-box overlap test first; when the boxes do not meet, the exact
		// intersection is skipped and an empty list is returned.
		if (rectangleClippingThis.isDraw(rectangleClipping) == true) {
			list = thisObject.intersection(object, withEndPoints);
		}

		return list;
	}

	/**
	 * Return extended line.
	 * @param <code>data</code> data for the document
	 * @param <code>points</code> list of points to cut object
	 * @param <code>clipping</code> clipping rectangle
	 * @return shifter line.
	 * @throws NotPossibleException thrown if can not return element extended
	 */
	public abstract IsAbstractLineDesign prolonger(final DocumentData data,
	    final List<Point2D> points, final RectangleClipping2D clipping)
	    throws NotPossibleException;

	/**
	 * Remove point from list.
	 * @param <code>list</code> list of points
	 * @param <code>point</code> point to remove
	 * @param <code>delta</code> test
	 */
	public void removePoint(final List<Point2D> list, final Point2D point,
	    final double delta) {

		Point2D ptTemp;

		// The index only advances when nothing is removed, because a removal shifts the next
		// element into position i.
		for (int i = 0; i < list.size();) {

			ptTemp = list.get(i);

			// Distance strictly below delta; a point exactly delta away is kept.
			if (point.distance(ptTemp) < delta) {
				list.remove(ptTemp);
			} else {
				i++;
			}
		}
	}

	/**
	 * Delete for replace.
	 * @param <code>layer</code> layer
	 * @return <code>true</code> if the element has deleted<br>
	 *         <code>false</code> if not
	 */
	@Override
	public boolean replaceDelete(final Layer layer) {
		// Same steps as deleteElement.
		boolean result = layer.remove(this);

		List<Point2D> pts = getPointList();
		for (Iterator<Point2D> it = pts.iterator(); it.hasNext();) {
			Point2D pt = it.next();
			layer.removeElementToPoint(this, pt);
		}

		return result;
	}

	/**
	 * Return equivalent object after a rotation<br>
	 * @param <code>data</code> data for the document
	 * @param <code>point</code> center of rotation
	 * @param <code>phi</code> angle of rotation
	 * @param <code>clipping</code> clipping rectangle
	 * @return object
	 */
	@Override
	public abstract IsAbstractLineDesign rotate(final DocumentData data,
	    final Point2D point, final double phi, final RectangleClipping2D clipping);

	/**
	 * Save element into xml document.
	 * @param <code>document</code> xml document
	 * @param <code>father</code> father element
	 * @param <code>list</code> list of points
	 */
	@Override
	public void save(final Document document, final Element father,
	    final List<Point2D> list) {

		AbstractLine<?> object = getElement();

		Element elementTmp = object.save(document, list);
		elementTmp.setAttribute("definition-line", getDefinitionLine().getName());

		elementTmp.setAttribute("rank-print", Integer.toString(getRank()));

		// The color attribute is written only when set; without it the definition's color applies
		// when drawing.
		if (color != null) {
			elementTmp.setAttribute("color", UtilsSaveXml.formatColorToString(color));
		}

		father.appendChild(elementTmp);
	}

	/**
	 * Set color
	 * @param <code>color</code> color, if <code>null</code> used default
	 */
	public void setColor(final Color color) {
		this.color = color;
	}

	/**
	 * Set background color.
	 * @param <code>color</code> color, if <code>null</code> used default
	 */
	public void setColorBackGround(final Color color) {
		// Same effect as setColor.
		setColor(color);
	}

	/**
	 * This setter sets the definition line.
	 * @param <code>definitionLine</code> the definitionLine to set
	 */
	public void setDefinitionLine(final DefinitionLine definitionLine) {
		this.definitionLine = definitionLine;
	}

	/**
	 * Split this element and another line at their intersection points.
	 * @param <code>data</code> data for the document
	 * @param <code>lineDesign</code> object to cross
	 * @param <code>frame</code> frame or <code>null</code>
	 * @param <code>includeEndpoints</code> include or not end points of element
	 * @return split data of both elements
	 */
	public SplitDataGen split(final DocumentData data,
	    final IsAbstractLineDesign lineDesign, final RectangleClipping2D frame,
	    final boolean includeEndpoints) {

		SplitDataGen splitDataGen = new SplitDataGen();

		List<Point2D> pointsInter = intersection(lineDesign, includeEndpoints);

		if (pointsInter.size() > 0) {
			// list1 is a copy of the crossing points, shared by both split calls as the list they
			// build on; pointsInter itself is left as computed.
			List<Point2D> list1 = new ArrayList<Point2D>();
			list1.addAll(pointsInter);

			IsLineDesignList<? extends IsAbstractLineDesign> listGen1 = split(data,
			    pointsInter, list1, frame);
			IsLineDesignList<? extends IsAbstractLineDesign> listGen2 = lineDesign
			    .split(data, pointsInter, list1, frame);

			addSplitData(this, lineDesign, list1, splitDataGen, listGen1,
			    listGen2);
		}

		return splitDataGen;
	}

	/**
	 * Split element.
	 * @param <code>data</code> data for the document
	 * @param <code>pointsInter</code> list of points to cut
	 * @param <code>list</code> the list to construct
	 * @param <code>frame</code> sheet of frame or <code>null</code>
	 * @return list of elements after split
	 */
	public abstract IsLineDesignList<? extends IsAbstractLineDesign> split(
	    final DocumentData data, final List<Point2D> pointsInter,
	    final List<Point2D> list, final RectangleClipping2D frame);

	/**
	 * Construct datas about split.
	 * @param <code>lineOne</code> first line design
	 * @param <code>lineTwo</code> second line design
	 * @param <code>pointInter</code> list of intersection points
	 * @param <code>splitDataGen</code> result
	 * @param <code>listGen1</code> list of elements after split of first line
	 *          design
	 * @param <code>listGen2</code> list of elements after split of second line
	 *          design
	 */
	private void addSplitData(final IsAbstractLineDesign lineOne,
	    final IsAbstractLineDesign lineTwo, final List<Point2D> pointInter,
	    final SplitDataGen splitDataGen,
	    final IsLineDesignList<? extends IsAbstractLineDesign> listGen1,
	    final IsLineDesignList<? extends IsAbstractLineDesign> listGen2) {

		SplitDataObj splitDataObject1 = new SplitDataObj();
		SplitDataObj splitDataObject2 = new SplitDataObj();

		for (Iterator<Point2D> it = pointInter.iterator(); it.hasNext();) {
			Point2D point = it.next();

			// Each side gets its own Point2DDesign per crossing point. Both sides receive the same
			// points.
			splitDataObject1.addPoint(new Point2DDesign(point));
			splitDataObject2.addPoint(new Point2DDesign(point));
		}

		// The original line is scheduled for removal only when its split produced pieces;
		// otherwise it stays as is.
		if (listGen1.size() > 0) {
			splitDataObject1.addToCreate(listGen1);
			splitDataObject1.addToRemove(lineOne);
		}

		if (listGen2.size() > 0) {
			splitDataObject2.addToCreate(listGen2);
			splitDataObject2.addToRemove(lineTwo);
		}

		splitDataGen.setObjOne(splitDataObject1);
		splitDataGen.setObjTwo(splitDataObject2);
	}

	/**
	 * Return new object that the object clipped.
	 * @param <code>data</code> data for the document
	 * @param <code>clipping</code> rectangle to clipping
	 * @param <code>list</code> list of clipping rectangle
	 * @return new object
	 */
	private IsLineDesignList<IsAbstractLineDesign> splitObject(
	    final DocumentData data, final RectangleClipping2D clipping,
	    final IsLineDesignList<Segment2DDesign> list) {
		// Splits this element against each cut edge in turn; every pass re-splits all pieces left
		// by the previous edge. With an empty edge list the result holds only this element.
		IsLineDesignList<IsAbstractLineDesign> listGen1 = new IsLineDesignList<IsAbstractLineDesign>();

		listGen1.add(this);

		IsLineDesignList<IsAbstractLineDesign> listGen2 = null;

		Iterator<Segment2DDesign> i = list.iterator();
		while (i.hasNext()) {
			listGen2 = new IsLineDesignList<IsAbstractLineDesign>();
			Segment2DDesign line = i.next();

			Iterator<IsAbstractLineDesign> j = listGen1.iterator();
			while (j.hasNext()) {
				IsAbstractLineDesign l = j.next();
				SplitDataGen splitDataGen = l.split(data, line, clipping, false);
				SplitDataObj splitDataObj = splitDataGen.getObjOne();
				IsLineDesignList<IsAbstractLineDesign> listToCreate = splitDataObj
				    .getToCreate();
				IsLineDesignList<IsAbstractLineDesign> listToRemove = splitDataObj
				    .getToRemove();
				// No split against this edge, so the piece is kept whole for the next pass.
				if (listToCreate.size() == 0) {
					listToCreate.add(l);
				}
				listGen2.addAll(listToCreate);
				// Only drops the piece that was split, since the remove list is filled only when
				// pieces were created.
				listGen2.removeAll(listToRemove);
			}
			listGen1 = listGen2;
		}

		return listGen1;
	}
}
