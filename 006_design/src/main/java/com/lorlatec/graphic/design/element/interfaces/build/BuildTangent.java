package com.lorlatec.graphic.design.element.interfaces.build;

import com.lorlatec.graphic.design.element.ArcCircle2DDesign;
import com.lorlatec.graphic.design.element.ArcEllipse2DDesign;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.Ellipse2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceClippingDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceCurveDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceGraphicDesign;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.List;

/**
 * Class which build tangent object from other graphic design object.
 */
public interface BuildTangent extends IsInterfaceGraphicDesign, IsInterfaceClippingDesign {

	/**
	 * Method to give tangent straight lines to a circle.
	 * 
	 * @param circle
	 *            the circle to calculate the tangent line
	 * @return list tangent straight line to circle
	 */
	public List<StraightLine2D> buildTangent(Circle2DDesign circle) throws NotPossibleException;

	/**
	 * Method to give tangent straight lines of an ellipse.
	 * 
	 * @param ellipse
	 *            the ellipse to calculate the tangent line
	 * @return list tangent straight line of an ellipse
	 */
	public List<StraightLine2D> buildTangent(Ellipse2DDesign ellipse) throws NotPossibleException;

	/**
	 * Method to give tangent straight lines to a circular arc.
	 * 
	 * @param circle
	 *            the circular arc to calculate the tangent line
	 * @return list tangent straight line to circular arc
	 */
	public List<StraightLine2D> buildTangent(ArcCircle2DDesign circle) throws NotPossibleException;

	/**
	 * Method to give tangent straight lines of an ellise arc.
	 * 
	 * @param elipseArc
	 *            an ellipse arc object 2D to calculate the tangent line
	 * @return list of StraightLin2D object that are tangent to the ellipse arc
	 */
	public List<StraightLine2D> buildTangent(ArcEllipse2DDesign elipseArc) throws NotPossibleException;

	/**
	 * Builds the tangent straight lines to a curve.
	 * 
	 * @param curve
	 *            the curve
	 * @return the list
	 * @throws NotPossibleException
	 *             the not possible exception
	 */
	public List<StraightLine2D> buildTangent(IsInterfaceCurveDesign curve) throws NotPossibleException;

	/**
	 * Builds the tangent straight lines passing by a point.
	 * 
	 * @param point
	 *            the point
	 * @return the list
	 * @throws NotPossibleException
	 *             the not possible exception
	 */
	public List<StraightLine2D> buildTangent(Point2D point) throws NotPossibleException;

	/**
	 * Builds the tangent.
	 * 
	 * @param circle
	 *            the circle
	 * @return the list
	 * @throws NotPossibleException
	 *             the not possible exception
	 */
	public List<Segment2D> buildTangentSegment(Circle2DDesign circle) throws NotPossibleException;

	/**
	 * Builds the tangent segment.
	 * 
	 * @param ellipse
	 *            the ellipse
	 * @return the list
	 * @throws NotPossibleException
	 *             the not possible exception
	 */
	public List<Segment2D> buildTangentSegment(Ellipse2DDesign ellipse) throws NotPossibleException;

	/**
	 * Builds the tangent segment.
	 * 
	 * @param circle
	 *            the circle
	 * @return the list
	 * @throws NotPossibleException
	 *             the not possible exception
	 */
	public List<Segment2D> buildTangentSegment(ArcCircle2DDesign circle) throws NotPossibleException;

	/**
	 * Builds the tangent segment.
	 * 
	 * @param elipseArc
	 *            the elipse arc
	 * @return the list
	 * @throws NotPossibleException
	 *             the not possible exception
	 */
	public List<Segment2D> buildTangentSegment(ArcEllipse2DDesign elipseArc) throws NotPossibleException;

	/**
	 * Builds the tangent segment.
	 * 
	 * @param curve
	 *            the curve
	 * @return the list
	 * @throws NotPossibleException
	 *             the not possible exception
	 */
	public List<Segment2D> buildTangentSegment(IsInterfaceCurveDesign curve) throws NotPossibleException;
}
