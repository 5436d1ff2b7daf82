package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.PointControl;
import com.lorlatec.graphic.design.data.SelectionData;
import com.lorlatec.graphic.design.data.SelectionDraggedData;
import com.lorlatec.graphic.design.data.SelectionMoveData;
import com.lorlatec.graphic.design.data.SelectionRotateData;
import com.lorlatec.graphic.design.data.SelectionStandard;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Dot;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Double;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractExtremityLineDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceCurveDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.element.object.IsObjectSelected;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.KeysDichotomySearch;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;
import fr.zalrolor.utils.Utils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

/**
 * Arc ellipse design. <br />
 * <br />
 * 
 */
public class ArcEllipse2DDesign extends IsAbstractExtremityLineDesign implements IsInterfaceCurveDesign {

	/**
	 * popup.
	 */
	private static PopupObject popupObject = null;

	/**
	 * Precision.
	 */
	private static final double PRECISION = 0.1;

	/**
	 * UID.
	 */
	private static final long serialVersionUID = -4745070383045403252L;

	/**
	 * arc ellipse.
	 */
	private ArcEllipse2D arcEllipse = null;

	/**
	 * obj selected.
	 */
	private IsObjectSelected objSelected = null;

	/**
	 * Constructor.
	 * 
	 * @param documentData
	 *            document data
	 * @param arcEllipseParam
	 *            arc ellipse
	 * @param definitionLineParam
	 *            Definition line
	 * @throws ElementBadDefinedtException
	 *             exception
	 */
	public ArcEllipse2DDesign(DocumentData documentData, ArcEllipse2D arcEllipseParam, DefinitionLine definitionLineParam) throws ElementBadDefinedtException {
		super(definitionLineParam);

		// A null arc is the only reason this constructor throws. Callers below that pass an arc
		// they just built therefore turn ElementBadDefinedtException into a RuntimeException.
		if (arcEllipseParam != null) {
			arcEllipse = arcEllipseParam;
			// The clipping boxes are computed here from the arc given at construction.
			initializeClipping(documentData);
			initializeClippingExactly(documentData);

			objSelected = new IsObjectSelected();
			objSelected.setObject(this);
			// The static popup is read at construction time. Elements built before setPopupObject
			// keep the popup that was current when they were created.
			objSelected.setPopupMenu(popupObject);
		} else {
			throw new ElementBadDefinedtException();
		}
	}

	/**
	 * Set the popup.
	 * 
	 * @param newPopupObject
	 *            popup
	 */
	public static void setPopupObject(final PopupObject newPopupObject) {
		// The popup is shared by all instances and is read only when an instance is constructed.
		ArcEllipse2DDesign.popupObject = newPopupObject;
	}

	/**
	 * Add the document.
	 * 
	 * @param document
	 *            document
	 * @param documentData
	 *            document data
	 */
	@Override
	public void addElement(final Document document, final DocumentData documentData) {
		document.addElement(this, documentData);
	}

	/**
	 * Add points control.
	 * 
	 * @param listPointControl
	 *            point control
	 */
	@Override
	public void addPointsControl(final List<PointControl> listPointControl) {
		final Point2D firstPoint = arcEllipse.getFirstPoint();
		final Point2D secondPoint = arcEllipse.getSecondPoint();
		final Point2D middlePoint = arcEllipse.getMiddlePoint();
		final Point2D centerPoint = arcEllipse.getCenter();

		// The control points are added in a fixed order: first extremity, second extremity,
		// middle, center. Both extremities share kind 2.
		final PointControl pointControl1 = new PointControl(firstPoint, PointControl.EXTREMITY);
		final PointControl pointControl2 = new PointControl(secondPoint, PointControl.EXTREMITY);
		final PointControl pointControl3 = new PointControl(middlePoint, PointControl.MIDDLE);
		final PointControl pointControl4 = new PointControl(centerPoint, PointControl.CENTER);
		listPointControl.add(pointControl1);
		listPointControl.add(pointControl2);
		listPointControl.add(pointControl3);
		listPointControl.add(pointControl4);
	}

	/**
	 * Add specific menu.
	 * 
	 * @param documentData
	 *            document data
	 */
	@Override
	public void addSpecificMenu(final DocumentData documentData) {
		objSelected.addSpecificMenu(documentData);
	}

	/**
	 * Build tangent
	 * 
	 * @param arcCircle
	 *            circle
	 * @return list
	 * @throws NotPossibleException
	 *             exception
	 */
	@Override
	public List<StraightLine2D> buildTangent(final ArcCircle2DDesign arcCircle) throws NotPossibleException {
		throw new NotPossibleException();
	}

	/**
	 * Build tangent
	 * 
	 * @param arcEllipse
	 *            arc ellipse
	 * @return list
	 * @throws NotPossibleException
	 *             exception
	 */
	@Override
	public List<StraightLine2D> buildTangent(final ArcEllipse2DDesign arcEllipse) throws NotPossibleException {
		throw new NotPossibleException();
	}

	/**
	 * Build tangent
	 * 
	 * @param circle
	 *            circle
	 * @return list
	 * @throws NotPossibleException
	 *             exception
	 */
	@Override
	public List<StraightLine2D> buildTangent(final Circle2DDesign circle) throws NotPossibleException {
		throw new NotPossibleException();
	}

	/**
	 * Build tangent
	 * 
	 * @param ellipse
	 *            ellipse
	 * @return list
	 * @throws NotPossibleException
	 *             exception
	 */
	@Override
	public List<StraightLine2D> buildTangent(final Ellipse2DDesign ellipse) throws NotPossibleException {
		throw new NotPossibleException();
	}

	/**
	 * Build tangent
	 * 
	 * @param isInterfaceCurveShape
	 *            interface
	 * @return list
	 * @throws NotPossibleException
	 *             exception
	 */
	@Override
	public List<StraightLine2D> buildTangent(final IsInterfaceCurveDesign isInterfaceCurveShape) throws NotPossibleException {
		// This is double dispatch: the other curve's overload for ArcEllipse2DDesign is called.
		// Every concrete overload in this class throws NotPossibleException.
		return isInterfaceCurveShape.buildTangent(this);
	}

	/**
	 * Build tangent
	 * 
	 * @param point
	 *            point 2D
	 * @return list
	 * @throws NotPossibleException
	 *             exception
	 */
	@Override
	public List<StraightLine2D> buildTangent(final Point2D point) throws NotPossibleException {
		throw new NotPossibleException();
	}

	/**
	 * Build tangent
	 * 
	 * @param arcCircle
	 *            cercle
	 * @return list
	 * @throws NotPossibleException
	 *             exception
	 */
	@Override
	public List<Segment2D> buildTangentSegment(final ArcCircle2DDesign arcCircle) throws NotPossibleException {
		throw new NotPossibleException();
	}

	/**
	 * Build tangent
	 * 
	 * @param arcEllipse
	 *            arc ellipse
	 * @return list
	 * @throws NotPossibleException
	 *             exception
	 */
	@Override
	public List<Segment2D> buildTangentSegment(final ArcEllipse2DDesign arcEllipse) throws NotPossibleException {
		throw new NotPossibleException();
	}

	/**
	 * Build tangent
	 * 
	 * @param circle
	 *            circle
	 * @return list
	 * @throws NotPossibleException
	 *             exception
	 */
	@Override
	public List<Segment2D> buildTangentSegment(final Circle2DDesign circle) throws NotPossibleException {
		throw new NotPossibleException();
	}

	/**
	 * Build tangent
	 * 
	 * @param ellipse
	 *            ellipse
	 * @return list
	 * @throws NotPossibleException
	 *             exception
	 */
	@Override
	public List<Segment2D> buildTangentSegment(final Ellipse2DDesign ellipse) throws NotPossibleException {
		throw new NotPossibleException();
	}

	/**
	 * Build tangent
	 * 
	 * @param isInterfaceCurveShape
	 *            interface
	 * @return list
	 * @throws NotPossibleException
	 *             exception
	 */
	@Override
	public List<Segment2D> buildTangentSegment(final IsInterfaceCurveDesign isInterfaceCurveShape) throws NotPossibleException {
		// This is double dispatch, as for buildTangent. Every concrete segment overload here
		// throws NotPossibleException.
		return isInterfaceCurveShape.buildTangentSegment(this);
	}

	/**
	 * Clone
	 * 
	 * @return object
	 */
	@Override
	public Object clone() {
		ArcEllipse2DDesign cloneElement = null;

		cloneElement = (ArcEllipse2DDesign) super.clone();
		cloneElement.arcEllipse = arcEllipse.clone();
		cloneElement.objSelected = (IsObjectSelected) objSelected.clone();
		// The clone gets its own arc and selection object. The back reference must point to the
		// clone, or selecting or dragging the clone would act on the original.
		cloneElement.objSelected.setObject(cloneElement);

		return cloneElement;
	}

	/**
	 * Compare with the dichotomy search data.
	 * 
	 * @param keysDichotomySearch
	 *            instance of the dichotomy search
	 * @param otherKeysDichotomySearch
	 *            other instance of the dichotomy search
	 * @return The value 0 if the argument Point is equal to this Point; a value
	 *         less than 0 if this Point is numerically less than the Point
	 *         argument; and a value greater than 0 if this Point is numerically
	 *         greater than the Point argument (signed comparison).
	 */
	public int compareToDichotomy(final KeysDichotomySearch<?> keysDichotomySearch,
			final KeysDichotomySearch<?> otherKeysDichotomySearch) {
		final int response = 0;

		// 1. Compare center
		final Point2D centerThis = (Point2D) keysDichotomySearch.get(0);
		final Point2D centerOther = (Point2D) otherKeysDichotomySearch.get(0);
		// Keys are compared in the order getKeysList stores them: center, radius 1, radius 2,
		// slope, start angle, end angle. The first difference decides the result, so both methods
		// must keep the same indexes 0 to 5.
		if (centerThis.compareTo(centerOther) == 0) {

			// 2. Compare radius 1
			final Double radius1This = (Double) keysDichotomySearch.get(1);
			final Double radius1Other = (Double) otherKeysDichotomySearch.get(1);
			if (Utils.doubleCompare(radius1This, radius1Other) == 0) {

				// 3. Compare radius 2
				final Double radius2This = (Double) keysDichotomySearch.get(2);
				final Double radius2Other = (Double) otherKeysDichotomySearch.get(2);
				if (Utils.doubleCompare(radius2This, radius2Other) == 0) {

					// 4. Compare slope
					final Double alphaThis = (Double) keysDichotomySearch.get(3);
					final Double alphaOther = (Double) otherKeysDichotomySearch.get(3);
					if (Utils.doubleCompare(alphaThis, alphaOther) == 0) {

						// 5. Compare angle start
						final Double angleStartThis = (Double) keysDichotomySearch
								.get(4);
						final Double angleStartOther = (Double) otherKeysDichotomySearch
								.get(4);
						if (Utils.doubleCompare(angleStartThis, angleStartOther) == 0) {

							// 6. Compare angle end
							final Double angleEndThis = (Double) keysDichotomySearch
									.get(5);
							final Double angleEndOther = (Double) otherKeysDichotomySearch
									.get(5);

							return Utils.doubleCompare(angleEndThis, angleEndOther);
						} else {
							return Utils.doubleCompare(angleStartThis, angleStartOther);
						}
					} else {
						return Utils.doubleCompare(alphaThis, alphaOther);
					}
				} else {
					return Utils.doubleCompare(radius2This, radius2Other);
				}
			} else {
				return Utils.doubleCompare(radius1This, radius1Other);
			}
		} else {
			return centerThis.compareTo(centerOther);
		}
	}

	/**
	 * Text the element has been created.
	 * 
	 * @return text
	 */
	@Override
	public String createdText() {
		return TranslationGeneric.getInstance().translation("L'arc d'ellipse a été crée.");
	}

	/**
	 * Offset of the line.
	 * 
	 * @param documentData
	 *            document data
	 * @param offset
	 *            offset
	 * @param clipping
	 *            clipping
	 * @return line
	 * @throws NotPossibleException
	 *             exception
	 */
	@Override
	public IsAbstractLineDesign decaler(final DocumentData documentData, final double offset, final RectangleClipping2D clipping) throws NotPossibleException {
		IsAbstractLineDesign finalLine = null;

		// Get arc ellipse
		try {
			final Point2D center = arcEllipse.getCenter();
			final double radius1 = arcEllipse.getRadius1();
			final double radius2 = arcEllipse.getRadius2();
			final double angleStart = arcEllipse.getAngleStart();
			final double angleEnd = arcEllipse.getAngleEnd();
			final double alpha = arcEllipse.getAlpha();

			// Definition line
			final DefinitionLine definitionLine = getDefinitionLine();

			// New arc ellipse
			final ArcEllipse2D newArcEllipse2D = new ArcEllipse2D(center, radius1
					+ offset, radius2 + offset, angleStart, angleEnd, alpha);
			// Both radii grow by the same offset, and a negative offset shrinks them. Radii 10 and
			// 6 with offset 2 give 12 and 8. Angles and slope are kept, and the color is copied
			// but not the rank.
			final ArcEllipse2DDesign newArcEllipse2DDesign = new ArcEllipse2DDesign(
					documentData, newArcEllipse2D, definitionLine);
			newArcEllipse2DDesign.setColor(getColor());
			finalLine = newArcEllipse2DDesign;

		} catch (final ElementBadDefinedtException elementBadDefinedtException) {
			// This case must never happening.
			throw new RuntimeException("Must never happens",
					elementBadDefinedtException);
		}

		return finalLine;
	}

	/**
	 * Delete the object in the document.
	 * 
	 * @param document
	 *            document
	 * @param documentData
	 *            document data
	 */
	@Override
	public void delete(final Document document, final DocumentData documentData) {
		document.deleteElement(this, documentData);
	}

	/**
	 * Text the element has been deleted.
	 * 
	 * @return text
	 */
	@Override
	public String deletedText() {
		return TranslationGeneric.getInstance().translation("L'arc d'ellipse a été supprimé.");
	}

	/**
	 * Draw the object.
	 * 
	 * @param graphics
	 *            graphics
	 * @param clipping
	 *            rectangle clipping
	 * @param stroke
	 *            stroke
	 * @param documentData
	 *            document data
	 * @param recursive
	 *            recursive
	 * @param printer
	 *            printer
	 */
	@Override
	public void draw(final Graphics2D graphics, final RectangleClipping2D clipping, final Stroke stroke, final DocumentData documentData, final boolean recursive, final boolean printer) {
		objSelected.draw(graphics, clipping, stroke, documentData, recursive, printer);
	}

	/**
	 * Draw the object with no selection.
	 * 
	 * @param graphics
	 *            graphics
	 * @param clipping
	 *            rectangle clipping
	 * @param stroke
	 *            stroke
	 * @param documentData
	 *            document data
	 * @param recursive
	 *            recursive
	 * @param printer
	 *            printer
	 */
	@Override
	public void drawObject(final Graphics2D graphics, final RectangleClipping2D clipping, final Stroke stroke, final DocumentData documentData, final boolean recursive, final boolean printer) {
		// Visualization parameters
		final VisualizationParameters visualizationParameters = documentData.getVisuParam();

		// The graphics is rotated by minus the slope before drawing and rotated back by the same
		// slope at the end. Any early return between the two would leave the slope applied to
		// every later drawing.
		if (printer) {
			drawPoints(graphics, clipping, documentData, recursive);
		}

		// Old stroke
		final Stroke oldStroke = graphics.getStroke();

		// Old color
		final Color oldColor = graphics.getColor();

		// Rotate
		graphics.rotate(-arcEllipse.getAlpha());

		// init the pen
		initPen(graphics, stroke, documentData);

		// Draw
		final double coordX = arcEllipse.getCenter().abscisse
				- arcEllipse.getRadius1();
		// With coordX above, this is the corner of the unrotated bounding box, at (center.x -
		// radius1, center.y + radius2). Arc2D takes that corner plus a width and height of twice
		// each radius.
		final double coordY = arcEllipse.getCenter().ordonnee
				+ arcEllipse.getRadius2();
		final double angleStart = arcEllipse.getAngleStart();
		final double angleEnd = arcEllipse.getAngleEnd();
		final double alpha = arcEllipse.getAlpha();
		final Point point2D = visualizationParameters.getPoint(new Point2D(
				coordX, coordY));

		final Point point2DCenter = visualizationParameters.getPoint(arcEllipse.getCenter());

		// The screen points are scaled by 1000 before rotatePoint and rotateRepere so that the int
		// Point keeps three decimals through the rotation. For example, (12, 5) becomes (12000,
		// 5000), and a rotated result of 12345 is read back as 12.345.
		final Point point = new Point(point2D.x * 1000, point2D.y * 1000);

		final Point pointCenter = new Point(point2DCenter.x * 1000,
				point2DCenter.y * 1000);

		point.translate(-pointCenter.x, -pointCenter.y);

		final Point point2 = rotatePoint(point, alpha);

		point2.translate(pointCenter.x, pointCenter.y);

		final Point point3 = rotateRepere(point2, alpha);

		// Dividing by 1000D undoes the scaling above and restores fractional screen coordinates
		// for Arc2D.
		final double x = point3.x / 1000D;
		final double y = point3.y / 1000D;
		final int width = visualizationParameters
				.getMillimeterInPoints(2.0D * arcEllipse.getRadius1());

		final int height = visualizationParameters
				.getMillimeterInPoints(2.0D * arcEllipse.getRadius2());

		// Definition line
		final DefinitionLine definitionLine = getDefinitionLine();
		if (definitionLine instanceof DefinitionLine_Continuous) {
			// Arc2D wants degrees, and its extent is end minus start. A start of PI/2 and an end
			// of PI give a start of 90 degrees and an extent of 90 degrees.
			graphics.draw(new Arc2D.Double(x, y, width, height,
					getRadianToDegrees(angleStart), getRadianToDegrees(angleEnd
							- angleStart), Arc2D.OPEN));
		} else if (definitionLine instanceof DefinitionLine_Dot) {
			graphics.draw(new Arc2D.Double(x, y, width, height,
					getRadianToDegrees(angleStart), getRadianToDegrees(angleEnd
							- angleStart), Arc2D.OPEN));
		} else if (definitionLine instanceof DefinitionLine_Double) {
			// A double line is drawn as two concentric arcs, each with its own sub line
			// definition, rather than one stroke.
			final DefinitionLine_Double lineSep = (DefinitionLine_Double) definitionLine;
			final double thickness = lineSep.getThickness();
			final double thickness1 = lineSep.getLineOne().getThickness();
			final double thickness2 = lineSep.getLineTwo().getThickness();

			// The first sub arc is pushed outward so that its outer edge meets the outer edge of
			// the whole band. With radius 10, total thickness 2 and line one thickness 0.5, the
			// radius is 10 + 1 - 0.25 = 10.75, and its outer edge is 11.
			final double radii1 = arcEllipse.getRadius1() + thickness / 2.0D
					- thickness1 / 2.0D;
			final double radii2 = arcEllipse.getRadius2() + thickness / 2.0D
					- thickness1 / 2.0D;

			// The second sub arc is pulled inward so that its inner edge meets the inner edge of
			// the band. With radius 10, total thickness 2 and line two thickness 0.5, the radius
			// is 10 - 1 + 0.25 = 9.25, and its inner edge is 9.
			final double radii1Bis = arcEllipse.getRadius1() - thickness / 2.0D
					+ thickness2 / 2.0D;
			final double radii2Bis = arcEllipse.getRadius2() - thickness / 2.0D
					+ thickness2 / 2.0D;

			try {
				final ArcEllipse2D arcEllipse1 = new ArcEllipse2D(arcEllipse
						.getCenter(), radii1, radii2, angleStart, angleEnd,
						arcEllipse.getAlpha());
				final ArcEllipse2D arcEllipse2 = new ArcEllipse2D(arcEllipse
						.getCenter(), radii1Bis, radii2Bis, angleStart, angleEnd,
						arcEllipse.getAlpha());

				final ArcEllipse2DDesign arcEllipseDesign1 = new ArcEllipse2DDesign(
						documentData, arcEllipse1, lineSep.getLineOne());
				final ArcEllipse2DDesign arcEllipseDesign2 = new ArcEllipse2DDesign(
						documentData, arcEllipse2, lineSep.getLineTwo());

				// Color
				final Color color = getColor() != null ? getColor()
						: definitionLine.getColor();
				// Both sub arcs get the element color, or the line definition color when the
				// element has none. Both turn red while the element is selected in action.
				final Color colorBis = isSelectedInAction() ? Color.RED : color;
				arcEllipseDesign1.setColor(colorBis);
				arcEllipseDesign2.setColor(colorBis);

				arcEllipseDesign1.drawNormal(graphics, clipping, stroke,
						documentData, recursive, printer);
				arcEllipseDesign2.drawNormal(graphics, clipping, stroke,
						documentData, recursive, printer);
			} catch (final NotPossibleException notPossibleException) {
				// This case must never happening.
				throw new RuntimeException("Must never happens",
						notPossibleException);
			} catch (final ElementBadDefinedtException elementBadDefinedtException) {
				// This case must never happening.
				throw new RuntimeException("Must never happens",
						elementBadDefinedtException);
			}
		}

		// Return the old stroke
		graphics.setStroke(oldStroke);

		// Return the old color
		graphics.setColor(oldColor);

		// Reset
		graphics.rotate(arcEllipse.getAlpha());
	}

	/**
	 * Draw the object with selection.
	 * 
	 * @param graphics
	 *            graphics
	 * @param clipping
	 *            rectangle clipping
	 * @param stroke
	 *            stroke
	 * @param documentData
	 *            document data
	 * @param recursive
	 *            recusive
	 * @param printer
	 *            printer
	 */
	@Override
	public void drawSelected(final Graphics2D graphics, final RectangleClipping2D clipping, final Stroke stroke, final DocumentData documentData, final boolean recursive, final boolean printer) {
		// Selection data
		SelectionData selectionData = objSelected.getSelectionData();
		// Missing selection data is replaced by an empty one so that the standard frame can still
		// be drawn.
		if (selectionData == null) {
			selectionData = new SelectionData();
		}

		// Draw around standard
		selectionData.drawAroundStandard(graphics, documentData, this, recursive);

		// No selection on element
		if (selectionData.getElementToDraw() == null) {
			// Color
			final Color color = objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED_GROUP ? IsInterfaceSelectedDesign.COLOR_SELECTED_GROUP
					: IsInterfaceSelectedDesign.COLOR_SELECTED;

			// Draw rotation
			if (objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED) {
				// The rotation handle is drawn only for selection state 1. State 2 switches the
				// corner handles to the group color. The arc itself is drawn last, over the
				// handles.
				selectionData.drawHandlerRotate(graphics, documentData, this, recursive);
			}

			// Draw top left
			selectionData.drawHandlerTopLeft(graphics, documentData, this, color, recursive);

			// Draw top right
			selectionData.drawHandlerTopRight(graphics, documentData, this, color, recursive);

			// Draw bottom left
			selectionData.drawHandlerBottomLeft(graphics, documentData, this, color, recursive);

			// Draw bottom right
			selectionData.drawHandlerBottomRight(graphics, documentData, this, color, recursive);
		}

		// Draw no selection
		this.drawNormal(graphics, clipping, stroke, documentData, recursive, printer);
	}

	/**
	 * Equals.
	 * 
	 * @return boolean
	 */
	@Override
	public boolean equals(final Object object) {
		boolean egal = true;

		if (this != object) {
			if (object instanceof ArcEllipse2DDesign) {
				final ArcEllipse2DDesign arcEllipse2DDesignComp = (ArcEllipse2DDesign) object;
				// Two designs are equal only if arc, line definition and color all match. A
				// reference to the same instance is equal at once.
				egal = arcEllipse2DDesignComp.arcEllipse.equals(arcEllipse) &&
										arcEllipse2DDesignComp.getDefinitionLine()
												.equals(getDefinitionLine()) &&
														equalsColor(arcEllipse2DDesignComp.getColor(), getColor());
			} else {
				egal = false;
			}
		}

		return egal;
	}

	/**
	 * Text the element exists.
	 * 
	 * @return text
	 */
	@Override
	public String existedText() {
		return TranslationGeneric.getInstance().translation("L'arc d'ellipse existe déjà.");
	}

	/**
	 * Get the arc ellipse.
	 * 
	 * @return arc ellipse
	 */
	public ArcEllipse2D getArcEllipse() {
		return arcEllipse;
	}

	/**
	 * Get the element.
	 * 
	 * @return element 2D
	 */
	@Override
	public ArcEllipse2D getElement() {
		return arcEllipse;
	}

	/**
	 * Get the first point.
	 * 
	 * @return Point2D
	 */
	@Override
	public Point2D getFirstPoint() {
		return arcEllipse.getFirstPoint();
	}

	/**
	 * Get the full element design.
	 * <ul>
	 * <li>Line = new line</li>
	 * <li>Arc = new circle</li>
	 * <li>Arc ellipse = new ellipse</li>
	 * </ul>
	 * 
	 * @param documentData
	 *            document data
	 * @param clipping
	 *            rectangle clipping
	 * @return element design
	 * @throws NotPossibleException
	 *             exception
	 */
	@Override
	public IsAbstractLineDesign getFullElementDesign(final DocumentData documentData, final RectangleClipping2D clipping) throws NotPossibleException {
		DefinitionLine definitionLine = null;
		final IsAbstractLineDesign definitiveLine = null;

		try {
			// Definition line
			definitionLine = getDefinitionLine();

			// Ellipse
			final Point2D center = arcEllipse.getCenter();
			final double radius1 = arcEllipse.getRadius1();
			final double radius2 = arcEllipse.getRadius2();
			final double alpha = arcEllipse.getAlpha();
			// The full ellipse keeps the center, radii and slope and drops the start and end
			// angles. Only the line definition is passed on, not the color.
			final Ellipse2D ellipse = new Ellipse2D(center, radius1, radius2, alpha);
			final Ellipse2DDesign ellipse2DDesign = new Ellipse2DDesign(documentData, ellipse, definitionLine);

			return ellipse2DDesign;
		} catch (final ElementBadDefinedtException elementBadDefinedtException) {
			// This case must never happening.
			throw new RuntimeException("Must never happens",
					elementBadDefinedtException);
		}
	}

	/**
	 * Get information.
	 * 
	 * @param documentData
	 *            document data
	 * @return information
	 */
	@Override
	public String getInformation(final DocumentData documentData) {
		final StringBuffer result = new StringBuffer();

		result.append("<html>");
		// Title
		result.append("<font size=6>");
		result.append("<b>" + TranslationGeneric.getInstance().translation("Arc d'ellipse :") + "</b>");
		result.append("<br/>");
		result.append("<br/>");
		result.append("</font>");

		result.append("<font size=4>");

		// Radius 1
		result.append("<b>" + TranslationGeneric.getInstance().translation("Rayon 1 : ") + "</b>");
		final double rayon1Standard = arcEllipse.getRadius1();

		final String text;
		final String standard = documentData.getUnit();
		final int scaleNum = documentData.getScaleNum();
		final int scaleDeno = documentData.getScaleDeno();
		final String abreviation = UnitMeasure.getInstance().getAbreviation(standard);
		// Lengths are shown in the document unit, converted with the document scale numerator and
		// denominator.
		final double valueNum = UnitMeasure.getInstance().getValue(standard, scaleNum, scaleDeno, rayon1Standard);
		// Values are rounded half up to three decimals: 2.34567 becomes floor(2345.67 + 0.5) /
		// 1000 = 2.346.
		final double value = Math.floor(valueNum * 1000.0d + 0.5d) / 1000.0d;
		text = Double.toString(value);
		result.append(text);
		result.append(" ");
		result.append(abreviation);
		result.append("<br/>");

		// Radius 2
		result.append("<b>" + TranslationGeneric.getInstance().translation("Rayon 2 : ") + "</b>");
		final double rayon2Standard = arcEllipse.getRadius2();

		final String text2;
		final double valueNum2 = UnitMeasure.getInstance().getValue(standard, scaleNum, scaleDeno, rayon2Standard);
		final double value2 = Math.floor(valueNum2 * 1000.0d + 0.5d) / 1000.0d;
		text2 = Double.toString(value2);
		result.append(text2);
		result.append(" ");
		result.append(abreviation);
		result.append("<br/>");

		// Slope
		result.append("<b>" + TranslationGeneric.getInstance().translation("Angle d'inclinaison : ") + "</b>");
		// The slope is stored in radians and shown in degrees: PI / 4 is shown as 45.0.
		final double alpha = arcEllipse.getAlpha() * 360D / (2D * Math.PI);
		final String alphaString = Double.toString(Math.floor(alpha * 1000D + 0.5D) / 1000D);
		result.append(alphaString);
		result.append("°");
		result.append("<br/>");

		// Angle start
		result.append("<b>" + TranslationGeneric.getInstance().translation("Angle de départ : ") + "</b>");
		final double angleStart = arcEllipse.getAngleStart() * 360D / (2D * Math.PI);
		final String angleStartString = Double.toString(Math.floor(angleStart * 1000D + 0.5D) / 1000D);
		result.append(angleStartString);
		result.append("°");
		result.append("<br/>");

		// Angle end
		result.append("<b>" + TranslationGeneric.getInstance().translation("Angle d'arrivée : ") + "</b>");
		final double angleEnd = arcEllipse.getAngleEnd() * 360D / (2D * Math.PI);
		final String angleEndString = Double.toString(Math.floor(angleEnd * 1000D + 0.5D) / 1000D);
		result.append(angleEndString);
		result.append("°");
		result.append("<br/>");

		// Length
		result.append("<b>" + TranslationGeneric.getInstance().translation("Longueur : ") + "</b>");
		final double lengthStandard = arcEllipse.length();

		final String text3;
		final double valueNum3 = UnitMeasure.getInstance().getValue(standard, scaleNum, scaleDeno, lengthStandard);
		final double value3 = Math.floor(valueNum3 * 1000.0d + 0.5d) / 1000.0d;
		text3 = Double.toString(value3);
		result.append(text3);
		result.append(" ");
		result.append(abreviation);

		result.append("</font>");
		result.append("</html>");

		return result.toString();
	}

	/**
	 * Get the list of keys for dichotomy search.
	 * 
	 * @return list
	 */
	public KeysDichotomySearch<?> getKeysList() {
		final KeysDichotomySearch<Object> returnList = new KeysDichotomySearch<Object>();

		// The index of each key is the contract with compareToDichotomy, which casts index 0 to
		// Point2D and indexes 1 to 5 to Double. Reordering or inserting a key breaks the dichotomy
		// search ordering.
		returnList.add(arcEllipse.getCenter());
		returnList.add(arcEllipse.getRadius1());
		returnList.add(arcEllipse.getRadius2());
		returnList.add(arcEllipse.getAlpha());
		returnList.add(arcEllipse.getAngleStart());
		returnList.add(arcEllipse.getAngleEnd());

		return returnList;
	}

	/**
	 * get the middle point.
	 * 
	 * @return Point2D
	 */
	public Point2D getMiddlePoint() {
		return arcEllipse.getMiddlePoint();
	}

	/**
	 * Get the new object to fill.
	 * 
	 * @return object to fill
	 */
	@Override
	public IsInterfaceSelectedDesign getNewObject() {
		return objSelected.getNewObject();
	}

	/**
	 * Get the second point.
	 * 
	 * @return Point2D
	 */
	@Override
	public Point2D getSecondPoint() {
		return arcEllipse.getSecondPoint();
	}

	/**
	 * Get the selected data.
	 * 
	 * @return selection data
	 */
	@Override
	public int getSelected() {
		return objSelected.getSelected();
	}

	/**
	 * Hash code.
	 * 
	 * @return hash code
	 */
	@Override
	public int hashCode() {
		// Only the arc is hashed. Equal designs always have equal arcs, so this stays consistent
		// with equals as long as ArcEllipse2D keeps its own equals and hashCode consistent.
		return arcEllipse.hashCode();
	}

	/**
	 * Homothety.
	 * 
	 * @param position
	 *            position
	 * @param coeff
	 *            coefficient
	 * @param clipping
	 *            rectangle clipping
	 * @param documentData
	 *            document data
	 * @return object homothety
	 */
	@Override
	public ArcEllipse2DDesign homothety(final DocumentData documentData, final Point2D position, final double coeff, final RectangleClipping2D clipping) {

		ArcEllipse2DDesign arcCircle2DDesignHomothety = null;
		ArcEllipse2D homothety;

		try {
			homothety = arcEllipse.homothety(position, coeff);
			final DefinitionLine definitionLine = getDefinitionLine();
			// A new design is returned and this one is left unchanged. Color and rank are copied.
			arcCircle2DDesignHomothety = new ArcEllipse2DDesign(documentData, homothety, definitionLine);
			arcCircle2DDesignHomothety.setColor(getColor());
			arcCircle2DDesignHomothety.setRank(getRank());
		} catch (final ElementBadDefinedtException elementBadDefinedtException) {
			// This case must never happening.
			throw new RuntimeException("Must never happens",
					elementBadDefinedtException);
		}

		return arcCircle2DDesignHomothety;
	}

	/**
	 * Homothety X.
	 * 
	 * @param position
	 *            position
	 * @param coeff
	 *            coefficient
	 * @param clipping
	 *            rectangle clipping
	 * @param documentData
	 *            document data
	 * @return object homothety
	 */
	@Override
	public IsInterfaceSelectedDesign homothety_X(final DocumentData documentData, final Point2D position, final double coeff, final RectangleClipping2D clipping) {
		return null;
	}

	/**
	 * Homothety Y.
	 * 
	 * @param position
	 *            position
	 * @param coeff
	 *            coefficient
	 * @param clipping
	 *            rectangle clipping
	 * @param documentData
	 *            document data
	 * @return object homothety
	 */
	@Override
	public IsInterfaceSelectedDesign homothety_Y(final DocumentData documentData, final Point2D position, final double coeff, final RectangleClipping2D clipping) {
		return null;
	}

	/**
	 * Inside of the other.
	 * 
	 * @param clipping
	 *            other clipping
	 * @return boolean true if inside
	 */
	@Override
	public boolean inside(final RectangleClipping2D clipping) {
		// This is true when the arc's own clipping box lies inside the given clipping.
		return clipping.inside(arcEllipse.getClipping());
	}

	/**
	 * Test if is selected.
	 * 
	 * @return boolean true if selected
	 */
	@Override
	public boolean isSelected() {
		return objSelected.isSelected();
	}

	/**
	 * A key has been pressed.
	 * 
	 * @param keyEvent
	 *            key event
	 * @param documentData
	 *            document data
	 * @return true if a modification occurs
	 */
	@Override
	public boolean keyPressed(final KeyEvent keyEvent, final DocumentData documentData) {
		return objSelected.keyPressed(keyEvent, documentData);
	}

	/**
	 * A key has been released.
	 * 
	 * @param keyEvent
	 *            key event
	 * @param documentData
	 *            document data
	 * @return true if a modification occurs
	 */
	@Override
	public boolean keyReleased(final KeyEvent keyEvent, final DocumentData documentData) {
		return objSelected.keyReleased(keyEvent, documentData);
	}

	/**
	 * A key has been typed.
	 * 
	 * @param keyEvent
	 *            key event
	 * @param documentData
	 *            document data
	 * @return true if a modification occurs
	 */
	@Override
	public boolean keyTyped(final KeyEvent keyEvent, final DocumentData documentData) {
		return objSelected.keyTyped(keyEvent, documentData);
	}

	/**
	 * Length
	 * 
	 * @return double length
	 */
	public double length() {
		return arcEllipse.length();
	}

	/**
	 * The mouse has been clicked
	 * 
	 * @param mouseEvent
	 *            mouse event
	 * @param documentData
	 *            document data
	 * @return true if a modification occurs
	 */
	@Override
	public boolean mouseClicked(final MouseEvent mouseEvent, final DocumentData documentData) {
		return objSelected.mouseClicked(mouseEvent, documentData);
	}

	/**
	 * The mouse has been dragged.
	 * 
	 * @param mouseEvent
	 *            mouse event
	 * @param documentData
	 *            document data
	 * @return true if a modification occurs
	 */
	@Override
	public boolean mouseDragged(final MouseEvent mouseEvent, final DocumentData documentData) {
		boolean out = false;

		boolean dragged = false;
		boolean move = false;
		boolean topLeft = false;
		boolean topMiddle = false;
		boolean topRight = false;
		boolean bottomLeft = false;
		boolean bottomMiddle = false;
		boolean bottomRight = false;
		boolean middleLeft = false;
		boolean middleRight = false;

		// Selection data
		final SelectionData selectionData = objSelected.getSelectionData();
		// No selection data means no gesture is in progress, so nothing is changed and false is
		// returned.
		if (selectionData != null) {
			// Selected
			dragged = selectionData instanceof SelectionRotateData;
			move = selectionData instanceof SelectionMoveData;

			// Dragged selection data carries a handler type from 1 to 8. In this class,
			// mousePressed only starts types 1, 3, 4 and 6, the four corners.
			if (selectionData instanceof SelectionDraggedData) {
				final SelectionDraggedData selectionDraggedData = (SelectionDraggedData) selectionData;
				final int selectionType = selectionDraggedData.getType();
				// Handler types: 1..8 = top left, top middle, top right, bottom left,
				// bottom middle, bottom right, middle left, middle right
				topLeft = selectionType == SelectionDraggedData.TOP_LEFT;
				topMiddle = selectionType == SelectionDraggedData.TOP_MIDDLE;
				topRight = selectionType == SelectionDraggedData.TOP_RIGHT;
				bottomLeft = selectionType == SelectionDraggedData.BOTTOM_LEFT;
				bottomMiddle = selectionType == SelectionDraggedData.BOTTOM_MIDDLE;
				bottomRight = selectionType == SelectionDraggedData.BOTTOM_RIGHT;
				middleLeft = selectionType == SelectionDraggedData.MIDDLE_LEFT;
				middleRight = selectionType == SelectionDraggedData.MIDDLE_RIGHT;
			}
		}

		// Modification
		if (dragged) {
			objSelected.rotateMouseDragged(mouseEvent, documentData);
		} else if (move) {
			objSelected.moveMouseDragged(mouseEvent, documentData);
		} else if (topLeft) {
			objSelected.draggedTopLeftMouseDragged(mouseEvent, documentData);
		} else if (topMiddle) {
			objSelected.draggedTopMiddleMouseDragged(mouseEvent, documentData);
		} else if (topRight) {
			objSelected.draggedTopRightMouseDragged(mouseEvent, documentData);
		} else if (bottomLeft) {
			objSelected.draggedBottomLeftMouseDragged(mouseEvent, documentData);
		} else if (bottomMiddle) {
			objSelected.draggedBottomMiddleMouseDragged(mouseEvent, documentData);
		} else if (bottomRight) {
			objSelected.draggedBottomRightMouseDragged(mouseEvent, documentData);
		} else if (middleLeft) {
			objSelected.draggedMiddleLeftMouseDragged(mouseEvent, documentData);
		} else if (middleRight) {
			objSelected.draggedMiddleRightMouseDragged(mouseEvent, documentData);
		}

		out = dragged || move || topLeft || topMiddle || topRight || bottomLeft || bottomMiddle || bottomRight || middleLeft || middleRight;

		return out;
	}

	/**
	 * The mouse has been moved.
	 * 
	 * @param mouseEvent
	 *            mouse event
	 * @param documentData
	 *            document data
	 * @return true if a modification occurs
	 */
	@Override
	public boolean mouseMoved(final MouseEvent mouseEvent, final DocumentData documentData) {
		boolean out = false;

		// Visualization parameters
		final VisualizationParameters visualizationParameters = documentData.getVisuParam();

		// Panel
		final JPanel panel = (JPanel) mouseEvent.getSource();

		// Clipping
		final RectangleClipping2D clipping = getClipping();

		// Position standard
		final Point point = mouseEvent.getPoint();
		// The event source is cast to JPanel to reset its cursor when no handler is under the
		// mouse. The handlers are tested against this element's clipping box.
		final Point2D pointStandard = visualizationParameters.getPoint2D(point);

		final boolean rotate = SelectionStandard.isHandlerRotate(pointStandard, visualizationParameters, clipping);
		final boolean topLeft = SelectionStandard.isHandlerTopLeft(pointStandard, visualizationParameters, clipping);
		final boolean topRight = SelectionStandard.isHandlerTopRight(pointStandard, visualizationParameters, clipping);
		final boolean bottomLeft = SelectionStandard.isHandlerBottomLeft(pointStandard, visualizationParameters, clipping);
		final boolean bottomRight = SelectionStandard.isHandlerBottomRight(pointStandard, visualizationParameters, clipping);

		if (rotate) {
			objSelected.handlerRotateMouseMoved(mouseEvent);
		} else if (topLeft) {
			objSelected.handlerTopLeftMouseMoved(mouseEvent);
		} else if (topRight) {
			objSelected.handlerTopRightMouseMoved(mouseEvent);
		} else if (bottomLeft) {
			objSelected.handlerBottomLeftMouseMoved(mouseEvent);
		} else if (bottomRight) {
			objSelected.handlerBottomRightMouseMoved(mouseEvent);
		} else {
			// Default cursor
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		out = rotate || topLeft || topRight || bottomLeft || bottomRight;

		return out;
	}

	/**
	 * The mouse has been pressed
	 * 
	 * @param mouseEvent
	 *            mouse event
	 * @param documentData
	 *            document data
	 * @return true if a modification occurs
	 */
	@Override
	public boolean mousePressed(final MouseEvent mouseEvent, final DocumentData documentData) {
		boolean out = false;

		// Visualization parameters
		final VisualizationParameters visualizationParameters = documentData.getVisuParam();

		// Position
		final Point point = mouseEvent.getPoint();
		final Point2D pointStandard = visualizationParameters.getPoint2D(point);

		// Clipping
		final RectangleClipping2D clipping = getClipping();

		// The body is hit anywhere inside the clipping box, not only on the curve.
		final boolean selected = clipping.inside(pointStandard);
		final boolean rotate = SelectionStandard.isHandlerRotate(pointStandard, visualizationParameters, clipping);
		final boolean topLeft = SelectionStandard.isHandlerTopLeft(pointStandard, visualizationParameters, clipping);
		final boolean topRight = SelectionStandard.isHandlerTopRight(pointStandard, visualizationParameters, clipping);
		final boolean bottomLeft = SelectionStandard.isHandlerBottomLeft(pointStandard, visualizationParameters, clipping);
		final boolean bottomRight = SelectionStandard.isHandlerBottomRight(pointStandard, visualizationParameters, clipping);

		// Priority is rotation handle, then corner handles, then the body. A press on a handle
		// never starts a move.
		if (rotate) {
			objSelected.rotateMousePressed(mouseEvent, documentData);
		} else if (topLeft) {
			objSelected.draggedPressed(mouseEvent, documentData, SelectionDraggedData.TOP_LEFT);
		} else if (topRight) {
			objSelected.draggedPressed(mouseEvent, documentData, SelectionDraggedData.TOP_RIGHT);
		} else if (bottomLeft) {
			objSelected.draggedPressed(mouseEvent, documentData, SelectionDraggedData.BOTTOM_LEFT);
		} else if (bottomRight) {
			objSelected.draggedPressed(mouseEvent, documentData, SelectionDraggedData.BOTTOM_RIGHT);
		} else if (selected) {
			objSelected.moveMousePressed(mouseEvent, documentData);
		}

		out = rotate || selected || topLeft || topRight || bottomLeft || bottomRight;

		return out;
	}

	/**
	 * The mouse has been released.
	 * 
	 * @param mouseEvent
	 *            mouse event
	 * @param documentData
	 *            document data
	 * @return true if a modification occurs
	 */
	@Override
	public boolean mouseReleased(final MouseEvent mouseEvent, final DocumentData documentData) {
		boolean out = false;

		boolean dragged = false;
		boolean move = false;
		boolean topLeft = false;
		boolean topMiddle = false;
		boolean topRight = false;
		boolean bottomLeft = false;
		boolean bottomMiddle = false;
		boolean bottomRight = false;
		boolean middleLeft = false;
		boolean middleRight = false;

		// Selection data
		final SelectionData selectionData = objSelected.getSelectionData();
		if (selectionData != null) {
			// Selected
			dragged = selectionData instanceof SelectionRotateData;
			move = selectionData instanceof SelectionMoveData;

			if (selectionData instanceof SelectionDraggedData) {
				final SelectionDraggedData selectionDraggedData = (SelectionDraggedData) selectionData;
				final int selectionType = selectionDraggedData.getType();
				topLeft = selectionType == SelectionDraggedData.TOP_LEFT;
				topMiddle = selectionType == SelectionDraggedData.TOP_MIDDLE;
				topRight = selectionType == SelectionDraggedData.TOP_RIGHT;
				bottomLeft = selectionType == SelectionDraggedData.BOTTOM_LEFT;
				bottomMiddle = selectionType == SelectionDraggedData.BOTTOM_MIDDLE;
				bottomRight = selectionType == SelectionDraggedData.BOTTOM_RIGHT;
				middleLeft = selectionType == SelectionDraggedData.MIDDLE_LEFT;
				middleRight = selectionType == SelectionDraggedData.MIDDLE_RIGHT;
			}
		}

		// Modification
		if (dragged) {
			objSelected.rotateMouseReleased(mouseEvent, documentData);
			// Clearing the selection data after each release ends the gesture, so the next drag
			// starts from a fresh press.
			objSelected.setSelectionData(documentData, null);
		} else if (move) {
			objSelected.moveMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		} else if (topLeft) {
			objSelected.draggedTopLeftMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		} else if (topMiddle) {
			objSelected.draggedTopMiddleMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		} else if (topRight) {
			objSelected.draggedTopRightMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		} else if (bottomLeft) {
			objSelected.draggedBottomLeftMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		} else if (bottomMiddle) {
			objSelected.draggedBottomMiddleMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		} else if (bottomRight) {
			objSelected.draggedBottomRightMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		} else if (middleLeft) {
			objSelected.draggedMiddleLeftMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		} else if (middleRight) {
			objSelected.draggedMiddleRightMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		}

		out = dragged || move || topLeft || topMiddle || topRight || bottomLeft || bottomMiddle || bottomRight || middleLeft || middleRight;

		return out;
	}

	/**
	 * The mouse has been released end.
	 * 
	 * @param mouseEvent
	 *            mouse event
	 * @param documentData
	 *            document data
	 */
	@Override
	public void mouseReleasedEnd(final MouseEvent mouseEvent, final DocumentData documentData) {
		objSelected.mouseReleasedEnd(mouseEvent, documentData);
	}

	/**
	 * Text the element has not been created.
	 * 
	 * @return text
	 */
	@Override
	public String notCreatedText() {
		return TranslationGeneric.getInstance().translation("L'arc d'ellipse n'a pas été crée.");
	}

	/**
	 * Text the element has not been deleted.
	 * 
	 * @return text
	 */
	@Override
	public String notDeletedText() {
		return TranslationGeneric.getInstance().translation("L'arc d'ellipse n'a pas été suprimé.");
	}

	/**
	 * Text the element does not exist.
	 * 
	 * @return text
	 */
	@Override
	public String notExistedText() {
		return TranslationGeneric.getInstance().translation("L'arc d'ellipse n'existe pas.");
	}

	/**
	 * Prolong
	 * 
	 * @param documentData
	 *            document data
	 * @param points
	 *            list of points
	 * @param clipping
	 *            clipping
	 * @return an instance of the class
	 * @throws NotPossibleException
	 *             exception
	 */
	@Override
	public ArcEllipse2DDesign prolonger(final DocumentData documentData, final List<Point2D> points, final RectangleClipping2D clipping) throws NotPossibleException {
		ArcEllipse2DDesign arcEllipse2DMin = null;

		// An empty point list cannot extend anything and is refused at once.
		if (points.size() == 0) {
			throw new NotPossibleException();
		}

		// makeList builds every candidate arc: 2 extremities times n points times 2 directions.
		// Three points give 12 candidates.
		final IsLineDesignList<ArcEllipse2DDesign> linesList = makeList(documentData, points);
		// Only candidates whose angular range covers this arc and that differ from it are kept,
		// that is, real extensions.
		final IsLineDesignList<ArcEllipse2DDesign> filter = filter(linesList);
		// The extension with the smallest angular span wins. When no candidate survived the
		// filter, min returns null and NotPossibleException follows.
		arcEllipse2DMin = min(filter);

		if (arcEllipse2DMin == null) {
			throw new NotPossibleException();
		}

		// The result takes this element's color, but its rank and selection state are not copied.
		arcEllipse2DMin.setColor(getColor());

		return arcEllipse2DMin;
	}

	/**
	 * Replace add
	 * 
	 * @param document
	 *            document
	 * @param documentData
	 *            document data
	 */
	@Override
	public void replaceAdd(final Document document, final DocumentData documentData) {
		document.replaceElement(this, documentData);

	}

	/**
	 * Replace add insert
	 * 
	 * @param document
	 *            document
	 * @param shapeList
	 *            shape list
	 * @param documentData
	 *            document data
	 */
	@Override
	public void replaceAdd(final Document document, final IsElementDesignList<IsAbstractElementDesign> shapeList, final DocumentData documentData) {
		document.replaceElement(this, shapeList, documentData);
	}

	/**
	 * Replace delete
	 * 
	 * @param document
	 *            document
	 * @param documentData
	 *            document data
	 */
	@Override
	public void replaceDelete(final Document document, final DocumentData documentData) {
		document.replaceDelete(this, documentData);
	}

	/**
	 * Rotation.
	 * 
	 * @param position
	 *            position
	 * @param angle
	 *            angle
	 * @param clipping
	 *            rectangle clipping
	 * @param documentData
	 *            document data
	 * @return object rotated
	 */
	@Override
	public ArcEllipse2DDesign rotate(final DocumentData documentData, final Point2D position, final double angle, final RectangleClipping2D clipping) {

		ArcEllipse2DDesign arcCircle2DDesignRotate = null;
		ArcEllipse2D rotate;

		try {
			rotate = arcEllipse.rotate(position, angle);
			final DefinitionLine definitionLine = getDefinitionLine();
			arcCircle2DDesignRotate = new ArcEllipse2DDesign(documentData, rotate, definitionLine);
			arcCircle2DDesignRotate.setColor(getColor());
			// A new rotated design is returned and this one is left unchanged. Color and rank are
			// copied.
			arcCircle2DDesignRotate.setRank(getRank());
		} catch (final ElementBadDefinedtException elementBadDefinedtException) {
			// This case must never happening.
			throw new RuntimeException("Must never happens",
					elementBadDefinedtException);
		}

		return arcCircle2DDesignRotate;
	}

	/**
	 * Text the element has been selected.
	 * 
	 * @return text
	 */
	@Override
	public String selectedText() {
		return TranslationGeneric.getInstance().translation("L'arc d'ellipse a été trouvé.");
	}

	/**
	 * Set the first point.
	 * 
	 * @param point2D
	 *            the new first point.
	 */
	@Override
	public void setFirstPoint(final Point2D point2D) {
		arcEllipse.setFirstPoint(point2D);
	}

	/**
	 * Set the new object to fill or create.
	 * 
	 * @param documentData
	 *            document data
	 * @param objectNew
	 *            object to fill
	 */
	@Override
	public void setNewObject(final DocumentData documentData, final IsInterfaceSelectedDesign objectNew) {
		objSelected.setBaseNewObject(documentData, objectNew);
	}

	/**
	 * Set the second point.
	 * 
	 * @param point2D
	 *            the new second point.
	 */
	@Override
	public void setSecondPoint(final Point2D point2D) {
		arcEllipse.setSecondPoint(point2D);
	}

	/**
	 * Set selected data.
	 * 
	 * @param selected
	 *            selected data
	 */
	@Override
	public void setSelected(final int selected) {
		objSelected.setSelected(selected);
	}

	/**
	 * Split
	 * 
	 * @param documentData
	 *            document data
	 * @param points
	 *            the list of points
	 * @param otherPoints
	 *            the list of others points
	 * @param clipping
	 *            clipping
	 * @return the list of the arcs of ellipse
	 */
	@Override
	public IsLineDesignList<ArcEllipse2DDesign> split(final DocumentData documentData, final List<Point2D> points, final List<Point2D> otherPoints, final RectangleClipping2D clipping) {
		// Split
		IsLineDesignList<ArcEllipse2DDesign> list = null;

		try {

			// Equal extremities mean the arc closes on itself. splitCase2 then wraps the last
			// piece back to the start, while splitCase1 keeps the two ends apart.
			if (!getFirstPoint().equals(getSecondPoint())) {
				list = splitCase1(documentData, points, otherPoints, clipping);
			} else {
				list = splitCase2(documentData, points, otherPoints, clipping);
			}
		} catch (final ElementBadDefinedtException elementBadDefinedtException) {
			// This case must never happening.
			throw new RuntimeException("Must never happens", elementBadDefinedtException);
		} catch (final NullVector2DException nullVectorException) {
			// This case must never happening.
			throw new RuntimeException("Must never happens", nullVectorException);
		} catch (final NotPossibleException notPossibleException) {
			// This case must never happening.
			throw new RuntimeException("Must never happens", notPossibleException);
		}

		return list;
	}

	/**
	 * Symetry
	 * 
	 * @param documentData
	 *            document data
	 * @param axis
	 *            axis
	 * @param clipping
	 *            clipping
	 * @return an instance of the selected
	 */
	@Override
	public IsInterfaceSelectedDesign symetryStaightLine(final DocumentData documentData, final IsInterfaceStraightDesign axis, final RectangleClipping2D clipping) {
		// The symmetry is computed by the axis, which receives this element.
		return axis.symetry(documentData, this, clipping);
	}

	/**
	 * Translation.
	 * 
	 * @param dx
	 *            x
	 * @param dy
	 *            y
	 * @param clipping
	 *            rectangle clipping
	 * @param documentData
	 *            document data
	 * @return object translated
	 */
	@Override
	public ArcEllipse2DDesign translation(final DocumentData documentData, final double dx, final double dy, final RectangleClipping2D clipping) {

		ArcEllipse2DDesign arcCircle2DDesignTranslation = null;
		ArcEllipse2D translation;

		try {
			translation = arcEllipse.translation(dx, dy);
			final DefinitionLine definitionLine = getDefinitionLine();
			arcCircle2DDesignTranslation = new ArcEllipse2DDesign(documentData, translation, definitionLine);
			arcCircle2DDesignTranslation.setColor(getColor());
			// A new translated design is returned and this one is left unchanged. Color and rank
			// are copied.
			arcCircle2DDesignTranslation.setRank(getRank());
		} catch (final ElementBadDefinedtException elementBadDefinedtException) {
			// This case must never happening.
			throw new RuntimeException("Must never happens",
					elementBadDefinedtException);
		}

		return arcCircle2DDesignTranslation;
	}

	/**
	 * Filter the list.
	 * 
	 * @param arcEllipse2DDesignList
	 *            arc ellipse 2D list
	 * @return arc ellipse 2D list
	 */
	private IsLineDesignList<ArcEllipse2DDesign> filter(final IsLineDesignList<ArcEllipse2DDesign> arcEllipse2DDesignList) {
		final IsLineDesignList<ArcEllipse2DDesign> arcEllipse2DDesignListFilter = new IsLineDesignList<ArcEllipse2DDesign>();

		for (final ArcEllipse2DDesign arcEllipse2DDesign : arcEllipse2DDesignList) {
			boolean test1 = false;
			boolean test2 = false;
			boolean test3 = false;

			// The comparison uses the raw start and end angles as stored, with no 2 PI adjustment.
			test1 = arcEllipse.getAngleStart() >= arcEllipse2DDesign.arcEllipse.getAngleStart();
			test2 = arcEllipse.getAngleEnd() <= arcEllipse2DDesign.arcEllipse.getAngleEnd();
			test3 = !arcEllipse.equals(arcEllipse2DDesign.arcEllipse);

			if (test1 && test2 && test3) {
				arcEllipse2DDesignListFilter.add(arcEllipse2DDesign);
			}
		}
		return arcEllipse2DDesignListFilter;
	}

	/**
	 * Convert radians to degrees.
	 * 
	 * @param radian
	 *            radian
	 * @return degrees
	 */
	private double getRadianToDegrees(final double radian) {
		return radian * 360D / (2D * Math.PI);
	}

	/**
	 * Make angle of each point.
	 * 
	 * @param points
	 *            points
	 * @return list
	 * @throws NullVector2DException
	 *             exception
	 */
	private List<AngleSort> makeAngle(final List<Point2D> points) throws NullVector2DException {
		final List<AngleSort> listAngleSort = new ArrayList<AngleSort>();

		for (final Point2D point : points) {
			final double newAngle = arcEllipse.makeAngle(point);
			// Angles smaller than the start angle are shifted by 2 PI, so sorting follows the arc
			// from its start. With a start of 4.71, a point at 0.5 becomes 6.78 and sorts after a
			// point at 5.0.
			final double newAngleUse = newAngle < arcEllipse.getAngleStart()
					? newAngle + 2.0D * Math.PI : newAngle;
			final AngleSort angleSort = new AngleSort(point, newAngleUse);

			listAngleSort.add(angleSort);
		}
		// Sorting relies on the natural order of AngleSort over the adjusted angles.
		Collections.sort(listAngleSort);

		return listAngleSort;
	}

	/**
	 * Make the arc ellipse.
	 * 
	 * @param documentData
	 *            document data
	 * @param linesList
	 *            list
	 * @param arcEllipse2D
	 *            arc ellipse
	 * @param pointStart
	 *            point start
	 * @param pointEnd
	 *            point end
	 * @param definitionLine
	 *            line definition
	 * @throws NotPossibleException
	 *             exception
	 * @throws ElementBadDefinedtException
	 *             exception
	 */
	private void makeArcEllipse(final DocumentData documentData, final IsLineDesignList<ArcEllipse2DDesign> linesList,
										final ArcEllipse2D arcEllipse2D, final Point2D pointStart,
										final Point2D pointEnd, final DefinitionLine definitionLine) throws NotPossibleException, ElementBadDefinedtException {

		final ArcEllipse2D arcEllipseSplit = new ArcEllipse2D(arcEllipse2D
				.getCenter(), arcEllipse2D.getRadius1(), arcEllipse2D
				.getRadius2(), pointStart, pointEnd, arcEllipse2D.getAlpha());

		final ArcEllipse2DDesign arcEllipseSplitDesign = new ArcEllipse2DDesign(
				documentData, arcEllipseSplit, definitionLine);
		arcEllipseSplitDesign.setColor(getColor());
		// Each piece keeps the color and the selected in action state of the split element, so it
		// draws the same way right after the split.
		arcEllipseSplitDesign.setSelectedInAction(isSelectedInAction());
		linesList.add(arcEllipseSplitDesign);

	}

	/**
	 * Get the list of arcs going from an extremity of this arc to each point, in
	 * both ways.
	 * 
	 * @param documentData
	 *            document data
	 * @param points
	 *            points
	 * @return arcs list
	 * @throws NotPossibleException
	 */
	private IsLineDesignList<ArcEllipse2DDesign> makeList(final DocumentData documentData, final List<Point2D> points) throws NotPossibleException {
		final IsLineDesignList<ArcEllipse2DDesign> linesList = new IsLineDesignList<ArcEllipse2DDesign>();

		try {
			// first and second points
			final Point2D point2D0 = arcEllipse.getFirstPoint();
			final Point2D point2D1 = arcEllipse.getSecondPoint();

			final List<Point2D> listStart = new ArrayList<Point2D>();
			listStart.add(point2D0);
			listStart.add(point2D1);

			final Point2D center = arcEllipse.getCenter();
			final double radius1 = arcEllipse.getRadius1();
			final double radius2 = arcEllipse.getRadius2();
			final double alpha = arcEllipse.getAlpha();

			// Each arc is built in both directions, because the extension may run either way
			// around the ellipse from an extremity.
			for (final Point2D pointStart : listStart) {
				for (final Point2D pointEnd : points) {
					final ArcEllipse2D arcEllipse2D = new ArcEllipse2D(center, radius1, radius2, pointStart, pointEnd, alpha);
					final ArcEllipse2DDesign arcEllipse2DDesign = new ArcEllipse2DDesign(documentData, arcEllipse2D, getDefinitionLine());

					linesList.add(arcEllipse2DDesign);

					// Second way
					final ArcEllipse2D arcEllipse2DBis = new ArcEllipse2D(center, radius1, radius2, pointEnd, pointStart, alpha);
					final ArcEllipse2DDesign arcEllipse2DDesignBis = new ArcEllipse2DDesign(documentData, arcEllipse2DBis, getDefinitionLine());

					linesList.add(arcEllipse2DDesignBis);
				}
			}
		} catch (final ElementBadDefinedtException elementBadDefinedtException) {
			// This case must never happening.
			throw new RuntimeException("Must never happens",
					elementBadDefinedtException);

		}

		return linesList;
	}

	/**
	 * Min of the list.
	 * 
	 * @param arcEllipse2DDesignList
	 *            arc ellipse design list
	 * @return arc ellipse design
	 */
	private ArcEllipse2DDesign min(final IsLineDesignList<ArcEllipse2DDesign> arcEllipse2DDesignList) {
		ArcEllipse2DDesign arcEllipse2DDesignSelect = null;
		boolean first = true;
		double valueMin = 0.0d;

		for (final ArcEllipse2DDesign arcEllipse2DDesign : arcEllipse2DDesignList) {
			final double value = arcEllipse2DDesign.arcEllipse.getAngleEnd()
					- arcEllipse2DDesign.arcEllipse.getAngleStart();

			if (first) {
				valueMin = value;
				arcEllipse2DDesignSelect = arcEllipse2DDesign;
				first = false;
			} else {
				// The comparison is strict, so among equal spans the first candidate in list order
				// is kept. An empty list returns null.
				if (value < valueMin) {
					valueMin = value;
					arcEllipse2DDesignSelect = arcEllipse2DDesign;
				}
			}
		}

		return arcEllipse2DDesignSelect;
	}

	/**
	 * Split
	 * 
	 * @param documentData
	 *            document data
	 * @param points
	 *            the list of first points
	 * @param otherPoints
	 *            the list of second points
	 * @param clipping
	 *            clipping
	 * @return list of the list
	 */
	private IsLineDesignList<ArcEllipse2DDesign> splitCase1(final DocumentData documentData, final List<Point2D> points, final List<Point2D> otherPoints, final RectangleClipping2D clipping)
			throws NullVector2DException, NotPossibleException, ElementBadDefinedtException {
		// Split
		// Get arcs
		final IsLineDesignList<ArcEllipse2DDesign> list = new IsLineDesignList<ArcEllipse2DDesign>();

		final List<Point2D> arcEllipseDesignList = new ArrayList<Point2D>();
		final Point2D first = getFirstPoint();
		final Point2D second = getSecondPoint();
		// Keep same first and second points
		arcEllipseDesignList.addAll(points);
		// Cut points closer than PRECISION to an extremity are dropped, and the exact extremities
		// are appended. The outer pieces then end exactly on the original ends, with no sliver arc
		// beside them.
		removePoint(arcEllipseDesignList, first, PRECISION);
		removePoint(arcEllipseDesignList, second, PRECISION);
		arcEllipseDesignList.add(first);
		arcEllipseDesignList.add(second);

		// otherPoints is the caller's list and is modified in place. It loses every point within
		// PRECISION of either extremity.
		removePoint(otherPoints, first, PRECISION);
		removePoint(otherPoints, second, PRECISION);

		// Go all over the points except the last one
		if (arcEllipseDesignList.size() > 2) {
			final List<AngleSort> listAngleSort = makeAngle(arcEllipseDesignList);

			// Sorted by angle from the start, n points give n - 1 consecutive pieces. The two
			// extremities plus two cut points give four points and three arcs. With only the two
			// extremities there is nothing to cut, and an empty list is returned.
			for (int index = 0; index < listAngleSort.size() - 1; index++) {
				final AngleSort angleSort1 = listAngleSort.get(index);
				final Point2D point1 = angleSort1.point;
				final AngleSort angleSort2 = listAngleSort.get(index + 1);
				final Point2D point2 = angleSort2.point;
				makeArcEllipse(documentData, list, arcEllipse, point1, point2, getDefinitionLine());
			}
		}

		return list;
	}

	/**
	 * Split
	 * 
	 * @param documentData
	 *            document data
	 * @param points
	 *            the list of first points
	 * @param otherPoints
	 *            the list of second points
	 * @param clipping
	 *            clipping
	 * @return list of the list
	 */
	private IsLineDesignList<ArcEllipse2DDesign> splitCase2(final DocumentData documentData, final List<Point2D> points, final List<Point2D> otherPoints, final RectangleClipping2D clipping)
			throws NullVector2DException, NotPossibleException, ElementBadDefinedtException {
		// Split
		// Get arcs
		final IsLineDesignList<ArcEllipse2DDesign> list = new IsLineDesignList<ArcEllipse2DDesign>();

		final List<Point2D> arcEllipseDesignList = new ArrayList<Point2D>();
		final Point2D first = getFirstPoint();
		// Keep same first point
		arcEllipseDesignList.addAll(points);
		// Only the first point is kept as an anchor, because on a closed arc the second point is
		// the same.
		removePoint(arcEllipseDesignList, first, PRECISION);
		arcEllipseDesignList.add(first);

		// As in splitCase1, the caller's otherPoints list is changed in place.
		removePoint(otherPoints, first, PRECISION);

		// Go all over the points, the last one is joined to the first one
		if (arcEllipseDesignList.size() > 1) {
			final List<AngleSort> listAngleSort = makeAngle(arcEllipseDesignList);

			for (int index = 0; index < listAngleSort.size(); index++) {
				int index2 = index + 1;
				// The last sorted point is joined back to the first, so n points give n pieces.
				// The first point plus two cut points give three arcs, the last one running from
				// the largest angle back to the first point.
				index2 = index2 < listAngleSort.size() ? index2 : 0;
				final AngleSort angleSort1 = listAngleSort.get(index);
				final Point2D point1 = angleSort1.point;
				final AngleSort angleSort2 = listAngleSort.get(index2);
				final Point2D point2 = angleSort2.point;
				makeArcEllipse(documentData, list, arcEllipse, point1, point2, getDefinitionLine());
			}
		}

		return list;
	}
}
