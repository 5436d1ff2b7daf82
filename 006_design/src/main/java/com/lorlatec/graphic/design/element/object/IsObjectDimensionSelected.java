/*
 * Drives mouse editing of a selected dimension, handled like a segment with one dragged end.
 * pointPressed stores the press point, the handler kind and a clipping rectangle in a new
 * SelectionSegmentData, which each drag reads, so a press must come first. A drag measures the
 * move from the press point and snaps it to the grid or rounds it to whole units; a result from
 * translate() replaces it. The result is stored and the dimension is drawn with the moved point.
 * Release replays the drag and then ends it.
 */
package com.lorlatec.graphic.design.element.object;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.Grid;
import com.lorlatec.graphic.design.data.SelectionDraggedData;
import com.lorlatec.graphic.design.data.SelectionSegmentData;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.exception.NullVector2DException;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class IsObjectDimensionSelected extends IsObjectSelected
{
	private static final long	serialVersionUID	= -7430830629922269218L;

	public void draggedPointMouseDragged(MouseEvent evt, DocumentData documentData, Point2D objPoint1, Point2D objPoint2, boolean isPointCase)
	{
		SelectionSegmentData selectedPoint = (SelectionSegmentData) getSelectionData();
		JPanel panel = (JPanel) evt.getSource();
		VisualizationParameters visuParam = documentData.getVisuParam();

		Grid grid = documentData.getGrid();

		Point2D currentPoint = visuParam.getPoint2D(evt.getPoint());
		// The start is the press point, not the previous drag event, so each call recomputes the
		// whole offset from scratch.
		Point2D lastPoint = selectedPoint.getPointStart();

		// Any earlier translation is cleared. If there is no movement since the press, nothing
		// is stored or redrawn.
		selectedPoint.setTranslation(null);
		if (!lastPoint.equals(currentPoint))
		{
			try
			{
				if (grid.isActive() && (grid.isActive() && (grid.isMagnet())))
				{
					Vector2D vector = new Vector2D(lastPoint, currentPoint);
					// The moved point is snapped, and the vector runs from objPoint2 to the
					// snapped point: with objPoint2 at (10, 10), a move of (3.2, 0.9) and
					// treatGrid giving (15, 10), newVector is (5, 0).
					Vector2D newVector = makeVector(objPoint2, grid.treatGrid(objPoint2.translation(vector)));

					// translate() gets the raw, unsnapped move, and a non-null answer from it
					// takes priority over the snapped vector.
					Vector2D clippingVector = translateToPoint(documentData, vector, objPoint2);
					newVector = clippingVector != null ? clippingVector : newVector;
					if (newVector != null)
					{
						selectedPoint.setTranslation(newVector);
						Point2D targetPoint = objPoint2.translation(newVector);
						// objPoint1 stays fixed; isPointCase decides whether the moved point is
						// the second or the first argument of newObjPoint.
						if (isPointCase)
						{
							drawElementEnd(panel, documentData, ((Segment2DDesign) obj).newObjPoint(documentData, objPoint1, targetPoint));
						}
						else
						{
							drawElementEnd(panel, documentData, ((Segment2DDesign) obj).newObjPoint(documentData, targetPoint, objPoint1));
						}
					}
				}
				else
				{
					double value;

					Vector2D vector = new Vector2D(lastPoint, currentPoint);
					Vector2D newVector = null;

					// floor(x + 0.5) rounds to the nearest whole number, with halves going up: 2.5
					// gives 3, -1.5 gives -1 and -2.7 gives -3.
					value = Math.floor(vector.abscisse + 0.5);
					double valueAbscisse = value;

					value = Math.floor(vector.ordonnee + 0.5);
					double valueOrdonnee = value;

					if (Double.compare(valueAbscisse, 0) != 0 || Double.compare(valueOrdonnee, 0) != 0)
					{
						newVector = new Vector2D(valueAbscisse, valueOrdonnee);
					}

					Vector2D clippingVector = translateToPoint(documentData, vector, objPoint2);
					newVector = clippingVector != null ? clippingVector : newVector;
					if (newVector != null)
					{
						selectedPoint.setTranslation(newVector);
						Point2D targetPoint = objPoint2.translation(newVector);
						if (isPointCase)
						{
							drawElementEnd(panel, documentData, ((Segment2DDesign) obj).newObjPoint(documentData, objPoint1, targetPoint));
						}
						else
						{
							drawElementEnd(panel, documentData, ((Segment2DDesign) obj).newObjPoint(documentData, targetPoint, objPoint1));
						}
					}
				}
			}
			catch (NullVector2DException e)
			{
				// The checked exception declared by the vector calls is rethrown unchecked, so the
				// mouse handlers need no throws clause.
				throw new RuntimeException("Must never happens", e);
			}
		}
	}

	/**
	 * Replaying the drag at the release position makes the stored translation match where the
	 * button was let go before mouseReleasedEnd runs.
	 */
	public void draggedPointMouseReleased(MouseEvent evt, DocumentData documentData, Point2D objPoint1, Point2D objPoint2, boolean isPointCase)
	{
		draggedPointMouseDragged(evt, documentData, objPoint1, objPoint2, isPointCase);
		mouseReleasedEnd(evt, documentData);
	}

	/**
	 * The top-middle handler moves the dimension: the factor DimensionStraight.homothety_Y reads is
	 * its shift in millimetres since the press, measured in the dimension's axes as its handler is
	 * drawn, not a ratio of its height.
	 */
	@Override
	public void draggedMiddleYMouseDragged(MouseEvent evt, DocumentData documentData, int signY)
	{
		SelectionDraggedData sdd = (SelectionDraggedData) getSelectionData();
		Point2D start = sdd.getPointStart();
		// Rotating by minus the dimension angle about the press point puts the move in the
		// dimension's own axes: with angle 0, start ordonnee 5, current ordonnee 8 and signY -1,
		// the factor is -3.
		Point2D currentPoint = documentData.getVisuParam().getPoint2D(evt.getPoint()).rotate(start, -((DimensionStraight) obj).getAngle());
		sdd.setFactor(signY * (currentPoint.ordonnee - start.ordonnee));
	}

	public void handlerPointMouseMoved(MouseEvent evt)
	{
		((JPanel) evt.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public void pointPressed(MouseEvent evt, DocumentData documentData, int pointPos)
	{
		VisualizationParameters visuParam = documentData.getVisuParam();
		Point2D currentPoint = visuParam.getPoint2D(evt.getPoint());
		// A fresh selection object is made on every press, so nothing from an earlier drag carries
		// over.
		SelectionSegmentData selectedPoint = new SelectionSegmentData();

		selectedPoint.setPointStart(currentPoint);
		selectedPoint.setElement(obj);
		selectedPoint.setType(pointPos);
		setSelectionData(documentData, selectedPoint);
		// The clipping rectangle is computed once per press, after the selection is registered
		// with the document.
		selectedPoint.calculRectangleClipping(documentData);
	}

	// Applies translate() with the dragged point as the only point.
	private Vector2D translateToPoint(DocumentData documentData, Vector2D vector, Point2D objPoint2) throws NullVector2DException
	{
		List<Point2D> list = new ArrayList<Point2D>();
		list.add(objPoint2);

		return translate(documentData, vector, list);
	}

}
