/*
 * Drives mouse editing of one end of a selected segment. pointPressed records the press point, the
 * handler kind and a clipping rectangle in a new SelectionSegmentData. Each drag then measures the
 * move from that press point and snaps it to the grid when the magnet is on, or else rounds it to
 * whole units; a result from translate() replaces it. The vector is stored and the segment is
 * drawn with the moved end. When no vector results, resetTranslation clears the offset and draws
 * the segment unchanged. Release replays the drag at the release position, then calls
 * mouseReleasedEnd.
 */
package com.lorlatec.graphic.design.element.object;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.Grid;
import com.lorlatec.graphic.design.data.SelectionSegmentData;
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

public class IsObjectSegmentSelected extends IsObjectSelected
{
	private static final long	serialVersionUID	= -7430830629922269218L;

	public void draggedPointMouseDragged(MouseEvent evt, DocumentData documentData, Point2D objPoint1, Point2D objPoint2, boolean isPointCase)
	{
		// The cast needs the SelectionSegmentData that pointPressed registers, so a press must
		// come before any drag.
		SelectionSegmentData selectedPoint = (SelectionSegmentData) getSelectionData();
		JPanel panel = (JPanel) evt.getSource();
		VisualizationParameters visuParam = documentData.getVisuParam();

		Grid grid = documentData.getGrid();

		Point2D currentPoint = visuParam.getPoint2D(evt.getPoint());
		// Offsets are always measured from the press point, not from the previous drag event.
		Point2D lastPoint = selectedPoint.getPointStart();

		// If the pointer is back on the press point, the offset is cleared and the original point
		// is redrawn.
		if (!lastPoint.equals(currentPoint))
		{
			try
			{
				if (grid.isActive() && (grid.isActive() && (grid.isMagnet())))
				{
					Vector2D vector = new Vector2D(lastPoint, currentPoint);
					// The vector goes from objPoint2 to the snapped moved point: with objPoint2 at
					// (4, 2), a move of (0.6, 1.7) and treatGrid giving (5, 5), newVector is (1,
					// 3).
					Vector2D newVector = makeVector(objPoint2, grid.treatGrid(objPoint2.translation(vector)));
					
					// translate() receives the unsnapped move, and whenever it returns a vector
					// that vector replaces the snapped one.
					Vector2D clippingVector = translateToPoint(documentData, vector, objPoint2);
					newVector = clippingVector != null ? clippingVector : newVector;
					if(newVector != null)
					{
						selectedPoint.setTranslation(newVector);
						Point2D targetPoint = objPoint2.translation(newVector);
						// objPoint1 is the fixed end; isPointCase picks whether the moved point is
						// passed second or first to newObjPoint.
						if (isPointCase)
						{
							drawElementEnd(panel, documentData, ((Segment2DDesign) obj).newObjPoint(documentData, objPoint1, targetPoint));
						}
						else
						{
							drawElementEnd(panel, documentData, ((Segment2DDesign) obj).newObjPoint(documentData, targetPoint, objPoint1));
						}
					}
					else
					{
						// When neither the snap nor translate() gives a vector, the translation is
						// cleared rather than left at an earlier value.
						resetTranslation(panel, documentData, selectedPoint, objPoint1, objPoint2, isPointCase);
					}
				}
				else
				{
					double value;

					Vector2D vector = new Vector2D(lastPoint, currentPoint);
					Vector2D newVector = null;

					// Rounding uses floor(x + 0.5): 0.5 gives 1, -0.5 gives 0 and 3.49 gives 3.
					value = Math.floor(vector.abscisse + 0.5);
					double valueAbscisse = value;

					value = Math.floor(vector.ordonnee + 0.5);
					double valueOrdonnee = value;

					// When both components round to 0, for example (0.3, -0.4), newVector stays
					// null and the point is shown at its original place unless translate() gives a vector.
					if (Double.compare(valueAbscisse, 0) != 0 || Double.compare(valueOrdonnee, 0) != 0)
					{
						newVector = new Vector2D(valueAbscisse, valueOrdonnee);
					}

					// translate() is given the unrounded move, and a non-null answer from it
					// overrides the rounded vector.
					Vector2D clippingVector = translateToPoint(documentData, vector, objPoint2);
					newVector = clippingVector != null ? clippingVector : newVector;
					if(newVector != null)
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
					else
					{
						resetTranslation(panel, documentData, selectedPoint, objPoint1, objPoint2, isPointCase);
					}
				}
			}
			catch (NullVector2DException e)
			{
				// The checked exception from the vector calls is rethrown unchecked, so the
				// handler signatures need no throws clause.
				throw new RuntimeException("Must never happens", e);
			}
		}
		else
		{
			try
			{
				resetTranslation(panel, documentData, selectedPoint, objPoint1, objPoint2, isPointCase);
			}
			catch (NullVector2DException e)
			{
				throw new RuntimeException("Must never happens", e);
			}
		}
	}

	// Clears the stored offset and shows the segment with the dragged point at its original place.
	private void resetTranslation(JPanel panel, DocumentData documentData, SelectionSegmentData selectedPoint, Point2D objPoint1, Point2D objPoint2, boolean isPointCase) throws NullVector2DException
	{
		selectedPoint.setTranslation(null);
		// The argument order matches the drag branches, so the dragged point keeps its slot in
		// newObjPoint.
		if (isPointCase)
		{
			drawElementEnd(panel, documentData, ((Segment2DDesign) obj).newObjPoint(documentData, objPoint1, objPoint2));
		}
		else
		{
			drawElementEnd(panel, documentData, ((Segment2DDesign) obj).newObjPoint(documentData, objPoint2, objPoint1));
		}
	}

	/**
	 * Replaying the drag at the release position makes the stored translation match the final
	 * pointer place before mouseReleasedEnd runs.
	 */
	public void draggedPointMouseReleased(MouseEvent evt, DocumentData documentData, Point2D objPoint1, Point2D objPoint2, boolean isPointCase)
	{
		draggedPointMouseDragged(evt, documentData, objPoint1, objPoint2, isPointCase);
		mouseReleasedEnd(evt, documentData);
	}

	public void handlerPointMouseMoved(MouseEvent evt)
	{
		((JPanel) evt.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public void pointPressed(MouseEvent evt, DocumentData documentData, int pointPos)
	{
		VisualizationParameters visuParam = documentData.getVisuParam();
		Point2D currentPoint = visuParam.getPoint2D(evt.getPoint());
		// A new selection object is built on every press, so no offset from an earlier drag
		// survives.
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
		// Only objPoint2 is put in the list, so translate() sees the dragged end alone and not
		// objPoint1.
		List<Point2D> list = new ArrayList<Point2D>();
		list.add(objPoint2);
		
		return translate(documentData, vector, list);
	}
	
}
