package com.lorlatec.graphic.design.element.interfaces.build;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.hatchings.Fill2DDesign;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.element.ArcCircle2DDesign;
import com.lorlatec.graphic.design.element.ArcEllipse2DDesign;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.Ellipse2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.ZoneRectangle2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

/**
 * Method for all the design element which use the symetry.
 */
public interface buildSymetry {

	/**
	 * Method to return the symetry point of a point
	 * 
	 * @param point
	 *            to calculate the symetry
	 * @param rectangleClipping
	 *            the clipping of the straight line.
	 * @return symetry point of a point.
	 */
	public Point2D symetry(final Point2D point, final RectangleClipping2D rectangleClipping);

	/**
	 * Method to return the symetry of a ARC.
	 * 
	 * @param objectsProperties
	 *            properties with the size of the points of the graphic object.
	 * @param arc2dDesign
	 *            the arc to caculate the symetry
	 * @param rectangleClipping
	 *            the clipping of the straight line.
	 * @return symetry of a ARC
	 */
	public IsInterfaceSelectedDesign symetry(final DocumentData objectsProperties, final ArcCircle2DDesign arc2dDesign,
			final RectangleClipping2D rectangleClipping);

	/**
	 * Method to return the symetry of a ARC.
	 * 
	 * @param objectsProperties
	 *            properties with the size of the points of the graphic object.
	 * @param arc2dDesign
	 *            the arc to caculate the symetry
	 * @param rectangleClipping
	 *            the clipping of the straight line.
	 * @return symetry of a ARC
	 */
	public IsInterfaceSelectedDesign
			symetry(DocumentData objectsProperties, ArcEllipse2DDesign arc2dDesign, RectangleClipping2D rectangleClipping);

	/**
	 * Method to return the symetry of a fhillZone.
	 * 
	 * @param objectsProperties
	 *            properties with the size of the points of the graphic object.
	 * @param fill2DDesign
	 *            the fill2DDesign to caculate the symetry
	 * @param rectangleClipping
	 *            the clipping of the straight line.
	 * @return symetry of a fhillZone.
	 */
	public IsInterfaceSelectedDesign symetry(DocumentData objectsProperties, Fill2DDesign fill2DDesign,
			RectangleClipping2D rectangleClipping);

	/**
	 * Method to return the symetry of a fhillZoneHatching.
	 * 
	 * @param objectsProperties
	 *            properties with the size of the points of the graphic object.
	 * @param fillHatching2DDesign
	 *            the fillHatching2DDesign to caculate the symetry
	 * @param rectangleClipping
	 *            the clipping of the straight line.
	 * @return symetry of a fhillZoneHatching.
	 */
	public IsInterfaceSelectedDesign symetry(DocumentData objectsProperties, FillHatching2DDesign fillHatching2DDesign,
			RectangleClipping2D rectangleClipping);

	/**
	 * Method to return the symetry segment of a segment.
	 * 
	 * @param objectsProperties
	 *            properties with the size of the points of the graphic object.
	 * @param seg2Design
	 *            the segment to caculate the symetry
	 * @param rectangleClipping
	 *            the clipping of the straight line.
	 * @return symetry segment of a segment.
	 */
	public IsInterfaceSelectedDesign symetry(DocumentData objectsProperties, Segment2DDesign seg2Design,
			RectangleClipping2D rectangleClipping);

	/**
	 * Method to return the symetry of a rectangle.
	 * 
	 * @param objectsProperties
	 *            properties with the size of the points of the graphic object.
	 * @param rectangle2dDesign
	 *            the zone rectangle to caculate the symetry
	 * @param rectangleClipping
	 *            the clipping of the straight line.
	 * @return symetry of a rectangle.
	 */
	public IsInterfaceSelectedDesign symetry(DocumentData objectsProperties,
			ZoneRectangle2DDesign rectangle2dDesign, RectangleClipping2D rectangleClipping);

	/**
	 * Method to return the symetry of a circle
	 * 
	 * @param objectsProperties
	 *            properties with the size of the points of the graphic object.
	 * @param circle2dDesign
	 *            the circle to caculate the symetry
	 * @param rectangleClipping
	 *            clipping the rectangle clipping of the straight line.
	 * @return symetry of a circle.
	 */
	public IsInterfaceSelectedDesign symetry(DocumentData objectsProperties, Circle2DDesign circle2dDesign,
			RectangleClipping2D rectangleClipping);

	/**
	 * Method to return the symetry of an ellipse
	 * 
	 * @param objectsProperties
	 *            properties with the size of the points of the graphic object.
	 * @param curve
	 *            the ellipse to caculate the symetry
	 * @param rectangleClipping
	 *            clipping the rectangle clipping of the straight line.
	 * @return symetry of an ellipse.
	 */
	public IsInterfaceSelectedDesign symetry(DocumentData objectsProperties, Ellipse2DDesign curve,
			RectangleClipping2D rectangleClipping);

}
