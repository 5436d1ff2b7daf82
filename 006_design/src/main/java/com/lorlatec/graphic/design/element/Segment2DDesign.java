/*
 * Models one straight segment as a drawable, selectable element of a design document. It owns a
 * Segment2D and an IsObjectSegmentSelected helper. Selection state, key events, drag handling and
 * menus go to that helper, while the segment itself decides which handle the mouse is on.
 * Transformations such as translation, rotation, homothety, mirroring, offsetting, extension to an
 * intersection and splitting leave this instance unchanged and return new objects. Drawing picks a
 * plain line, a dash pattern or two parallel offset lines from the definition line, unless an
 * explicit stroke is supplied.
 */
package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.PointControl;
import com.lorlatec.graphic.design.data.SelectionData;
import com.lorlatec.graphic.design.data.SelectionMoveData;
import com.lorlatec.graphic.design.data.SelectionRotateData;
import com.lorlatec.graphic.design.data.SelectionSegment;
import com.lorlatec.graphic.design.data.SelectionSegmentData;
import com.lorlatec.graphic.design.data.SelectionStandard;
import com.lorlatec.graphic.design.definition.hatchings.Fill2DDesign;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Dot;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Double;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractExtremityLineDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.interfaces.build.BuildBisector;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.element.object.IsObjectSegmentSelected;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.KeysDichotomySearch;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

/**
 * Implementing BuildBisector and IsInterfaceStraightDesign lets a segment serve as a mirror line
 * (through the straight line of its two endpoints) and take part in bisector construction through
 * double dispatch.
 */
public class Segment2DDesign extends IsAbstractExtremityLineDesign implements BuildBisector, IsInterfaceStraightDesign {

	/**
	 * Helper bound to this instance in the constructor and rebound to the copy in clone. Every
	 * selection query, key event and most mouse actions are forwarded to it.
	 */
	private IsObjectSegmentSelected objSelected = null;

	/**
	 * Set only after the constructor's null check, so every other method can read it without
	 * testing for null. getSegment, getElement and the point setters expose or mutate this same
	 * object.
	 */
	private Segment2D segment = null;

	/**
	 * Shared by every instance and read once in the constructor. Calling setPopupObject later does
	 * not change the popup already handed to helpers of existing segments.
	 */
	private static PopupObject popupObject = null;

	/**
	 * Tolerance passed to removePoint in split when discarding cut points and defining points that
	 * coincide with an endpoint.
	 */
	private static final double PRECISION = 0.1;
	private static final long serialVersionUID = -6339468787874897975L;

	/**
	 * Rejects a null segment with ElementBadDefinedtException before anything else. The segment
	 * field must be assigned before both clipping initializers run, because the initializers are
	 * given this partly built element. The selection helper is created last so it is bound to a
	 * fully initialized owner.
	 */
	public Segment2DDesign(DocumentData docData, Segment2D segment, DefinitionLine baseDefLine) throws ElementBadDefinedtException {
		super( baseDefLine);
		if (segment != null) {
			this.segment = segment;
			initializeClipping(docData);
			initializeClippingExactly(docData);
			objSelected = new IsObjectSegmentSelected();
			objSelected.setObject(this);
			objSelected.setPopupMenu(Segment2DDesign.popupObject);
		} else {
			throw new ElementBadDefinedtException();
		}
	}

	/**
	 * Only replaces the static field. Segments built afterwards receive the new popup, and earlier
	 * ones keep the popup they were given.
	 */
	public static void setPopupObject(PopupObject popObject) {
		Segment2DDesign.popupObject = popObject;
	}

	@Override
	public void addElement(Document doc, DocumentData docData) {
		doc.addElement(this, docData);
	}

	@Override
	public void addPointsControl( List<PointControl> pointsCtrList) {
		// Appends three control points in a fixed order: the first endpoint and the second
		// endpoint, both typed EXTREMITY, then the midpoint, typed MIDDLE. The caller's list is
		// extended, not replaced.
		Point2D firstPoint = this.segment.getFirstPoint();
		Point2D secondPoint = this.segment.getSecondPoint();
		Point2D middlePoint = this.segment.getMiddlePoint();
		PointControl ptCtrl_1 = new PointControl( firstPoint, PointControl.EXTREMITY);
		PointControl ptCtrl_2 = new PointControl( secondPoint, PointControl.EXTREMITY);
		PointControl ptCtrl_3 = new PointControl( middlePoint, PointControl.MIDDLE);
		pointsCtrList.add( ptCtrl_1);
		pointsCtrList.add( ptCtrl_2);
		pointsCtrList.add( ptCtrl_3);
	}

	@Override
	public void addSpecificMenu(DocumentData docData) {
		objSelected.addSpecificMenu(docData);
	}

	@Override
	public StraightLine2D buildBisectorStraightLine( BuildBisector buildBisector) throws NotPossibleException {
		return buildBisector.buildBisectorStraightLine( getSegment());
	}

	@Override
	public StraightLine2D buildBisectorStraightLine( HalfStraightLine2D halfStraightLine2D) throws NotPossibleException {
		// Passes the other line first and this segment second to the bisector maker. The maker's
		// NotPossibleException reaches the caller unchanged.
		return StraightLine2DMaker.makeBisectorStraightLine( halfStraightLine2D, this.segment);
	}

	@Override
	public StraightLine2D buildBisectorStraightLine( Segment2D segment) throws NotPossibleException {
		return StraightLine2DMaker.makeBisectorStraightLine( segment, this.segment);
	}

	@Override
	public StraightLine2D buildOrthogonal( Point2D pt) {
		// Builds the straight line through pt orthogonal to this segment, without reference to the
		// segment's ends.
		return StraightLine2DMaker.makeOrthogonalStraightLine( pt, this.segment);
	}

	@Override
	public List<StraightLine2D> buildParallel( double distance) {
		// The maker returns a list, unlike the point overload below, so a distance can yield more
		// than one parallel line.
		return StraightLine2DMaker.makeParallelStraightLine( distance, this.segment);
	}

	@Override
	public StraightLine2D buildParallel( Point2D pt) {
		return StraightLine2DMaker.makeParallelStraightLine( pt, this.segment);
	}

	@Override
	public Object clone() {
		Segment2DDesign segmentNew = ( Segment2DDesign) super.clone();
		segmentNew.segment = this.segment.clone();
		segmentNew.objSelected = ( IsObjectSegmentSelected) this.objSelected.clone();
		segmentNew.objSelected.setObject( segmentNew);
		return segmentNew;
	}

	@SuppressWarnings("unchecked")
	public int compareToDichotomy(KeysDichotomySearch<?> listPointExtremity, KeysDichotomySearch<?> listRef) {
		int code = 0;
		Point2D extremityPoint_1 = (Point2D) listPointExtremity.get( 0);
		Point2D extremityPoint_2 = (Point2D) listPointExtremity.get( 1);
		Point2D referencePoint_1 = (Point2D) listRef.get( 0);
		Point2D referencePoint_2 = (Point2D) listRef.get( 1);
		if ((referencePoint_1.compareTo(extremityPoint_2) == 0) && (referencePoint_2.compareTo( extremityPoint_1) == 0)) {
			code = 0;
		} else {
			code = referencePoint_1.compareTo(extremityPoint_1);
			if (code == 0) {
				code = referencePoint_2.compareTo(extremityPoint_2);
			}
		}
		return code;
	}

	@Override
	public String createdText() {
		// Returns the translated status message shown after creation. The key text is passed as is
		// to TranslationGeneric.
		TranslationGeneric translation = TranslationGeneric.getInstance();
		return translation.translation( "Le segment a été crée.");
	}

	@Override
	public IsAbstractLineDesign decaler(DocumentData docData, double distanceBinded, RectangleClipping2D clipping) throws NotPossibleException {
		IsAbstractLineDesign straightLine2DShift = null;
		try {
			Point2D firstPoint = this.segment.getFirstPoint();
			Point2D secondPoint = this.segment.getSecondPoint();
			Vector2D vector = new Vector2D( firstPoint, secondPoint);
			Vector2D vectorOrthogonal = new Vector2D( vector.ordonnee, - vector.abscisse);
			// Normalising lets distanceBinded be applied directly as a length. A
			// NullVector2DException from a degenerate vector is wrapped in the RuntimeException
			// below instead of being declared.
			vectorOrthogonal = vectorOrthogonal.getUnitLength();
			double newPoint_X = vectorOrthogonal.abscisse * distanceBinded;
			double newPoint_Y = vectorOrthogonal.ordonnee * distanceBinded;
			Segment2DDesign segmentShift = translation( docData, newPoint_X, newPoint_Y, clipping);
			// translation already copies color and rank; setting the color here repeats that with
			// the same value.
			segmentShift.setColor( getColor());
			straightLine2DShift = segmentShift;
		} catch (NullVector2DException nullPointException) {
			throw new RuntimeException( "Must never happens", nullPointException);
		}
		return straightLine2DShift;
	}

	@Override
	public void delete(Document doc, DocumentData docData) {
		// Removal is left to the document, which receives both this element and the document data.
		doc.deleteElement(this, docData);
	}

	@Override
	public String deletedText() {
		TranslationGeneric translation = TranslationGeneric.getInstance();
		return translation.translation( "Le segment a été supprimé.");
	}

	@Override
	public void draw(Graphics2D g2DGraphics, RectangleClipping2D clipping, Stroke stroke, DocumentData docData, boolean isSupress, boolean isControlPoint) {
		// The helper decides whether the normal or the selected rendering applies; drawObject and
		// drawSelected are its building blocks.
		objSelected.draw(g2DGraphics, clipping, stroke, docData, isSupress, isControlPoint);
	}

	@Override
	public void drawObject(Graphics2D g2DGraphics, RectangleClipping2D clipping, Stroke stroke, DocumentData docData, boolean isSupress, boolean isControlPoint) {
		VisualizationParameters visuParam = docData.getVisuParam();
		Stroke strokeMem = g2DGraphics.getStroke();
		Color colorMem = g2DGraphics.getColor();
		initPenSolid( g2DGraphics, docData);
		DefinitionLine defLine = getDefinitionLine();
		Point2D firstPoint = this.segment.getFirstPoint();
		Point2D secondPoint = this.segment.getSecondPoint();
		// A non-null stroke overrides the definition line: a single line is drawn with that stroke
		// whatever the line type. It converts document coordinates to pixels inline instead of
		// through visuParam.
		if (stroke != null) {
			g2DGraphics.setStroke(stroke);
			Point2D firstWindowPoint = visuParam.windowDefinition.rec_Def.getPointTopLeft();
			// Pixels per document unit equal long_point times zoom divided by long_Milli. Example:
			// long_point 100, zoom 2 and long_Milli 50 give a ratio of 4; a point (10,5) with
			// window top-left (0,20) maps to x = 4*10 = 40 and y = -(4*(5-20)) = 60. The minus
			// sign makes y grow downward on screen.
			double multRatio = visuParam.screenDefinition.long_point * visuParam.windowDefinition.zoom / visuParam.screenDefinition.long_Milli;
			g2DGraphics.drawLine( (int) (multRatio * (firstPoint.abscisse - firstWindowPoint.abscisse)),
						                (int) -(multRatio * (firstPoint.ordonnee - firstWindowPoint.ordonnee)),
						                 (int) (multRatio * (secondPoint.abscisse - firstWindowPoint.abscisse)),
						                (int) -(multRatio * (secondPoint.ordonnee - firstWindowPoint.ordonnee)));
		} else if (defLine instanceof DefinitionLine_Continuous) {
			Point2D firstWindowPoint = visuParam.windowDefinition.rec_Def.getPointTopLeft();
			double multRatio = visuParam.screenDefinition.long_point * visuParam.windowDefinition.zoom / visuParam.screenDefinition.long_Milli;
			g2DGraphics.drawLine( (int)(multRatio * (firstPoint.abscisse - firstWindowPoint.abscisse)), (int) -(multRatio * (firstPoint.ordonnee - firstWindowPoint.ordonnee)) , (int)(multRatio * (secondPoint.abscisse - firstWindowPoint.abscisse)), (int) -(multRatio * (secondPoint.ordonnee - firstWindowPoint.ordonnee)));
		} else if (defLine instanceof DefinitionLine_Dot) {
			// Draws an alternating pattern of a dash of long_line_1, a gap of long_espace, a dash
			// of long_line_2 and another gap, all measured along the segment. Each dash is
			// shortened by the line thickness and the following gap lengthened by the same amount,
			// so one repeat still spans long_line_1 + long_espace + long_line_2 + long_espace.
			DefinitionLine_Dot defLineDot = ( DefinitionLine_Dot) defLine;
			boolean endSegment = false;
			double long_line_1 = defLineDot.getLong_line_1();
			double long_line_2 = defLineDot.getLong_line_2();
			double long_espace = defLineDot.getLong_espace();
			double lengthSegment = this.segment.length();
			double vec_x = secondPoint.abscisse - firstPoint.abscisse;
			double vec_y = secondPoint.ordonnee - firstPoint.ordonnee;
			// Every increment is the unit direction (vec / lengthSegment) scaled by one pattern
			// length. Example: segment (0,0)-(10,0) with long_line_1 3 gives incr_line_1 = (1*3,
			// 0) = (3,0).
			double incr_line_1_x = (vec_x / lengthSegment) * long_line_1;
			double incr_line_1_y = (vec_y / lengthSegment) * long_line_1;
			double incr_line_2_x = (vec_x / lengthSegment) * long_line_2;
			double incr_line_2_y = (vec_y / lengthSegment) * long_line_2;
			double incr_long_espace_x = (vec_x / lengthSegment) * long_espace;
			double incr_long_espace_y = (vec_y / lengthSegment) * long_espace;
			double thickness = defLine.getThickness();
			double incr_thickness_x = (vec_x / lengthSegment) * thickness;
			double incr_thickness_y = (vec_y / lengthSegment) * thickness;
			Point2D pointActu = firstPoint;
			// Stops when a gap would start outside the segment, or after a dash that would run
			// past the end has been drawn only up to the second point. Example with a segment from
			// 0 to 10 on the x axis, dashes 3 and 1, gap 1 and thickness 0: dashes cover 0-3, 4-5
			// and 6-9 before the loop reaches the end.
			while (!endSegment) {
				Point2D pointStepAdd = new Point2D( pointActu.abscisse + incr_line_1_x - incr_thickness_x, pointActu.ordonnee + incr_line_1_y - incr_thickness_y);
				// The end of the first dash lies on the segment, so the whole dash is drawn.
				// Coordinates go through visuParam here rather than through the inline ratio of
				// the other branches.
				if (this.segment.belongs( pointStepAdd)) {
					g2DGraphics.drawLine( visuParam.getInPoints_Coordinate_X( pointActu.abscisse), visuParam.getInPoints_Coordinate_Y( pointActu.ordonnee), visuParam.getInPoints_Coordinate_X( pointStepAdd.abscisse), visuParam.getInPoints_Coordinate_Y( pointStepAdd.ordonnee));
					pointActu = new Point2D( pointStepAdd.abscisse + incr_long_espace_x + incr_thickness_x, pointStepAdd.ordonnee + incr_long_espace_y + incr_thickness_y);
					if (this.segment.belongs( pointActu)) {
						// Same test for the second dash of the pattern. When it would overshoot,
						// the else branch draws the remaining piece up to the segment's second
						// point and ends the loop.
						Point2D pointStepSub = new Point2D( pointActu.abscisse + incr_line_2_x - incr_thickness_x, pointActu.ordonnee + incr_line_2_y - incr_thickness_y);
						if (this.segment.belongs( pointStepSub)) {
							g2DGraphics.drawLine( visuParam.getInPoints_Coordinate_X( pointActu.abscisse), visuParam.getInPoints_Coordinate_Y( pointActu.ordonnee), visuParam.getInPoints_Coordinate_X( pointStepSub.abscisse), visuParam.getInPoints_Coordinate_Y( pointStepSub.ordonnee));
							pointActu = new Point2D( pointStepSub.abscisse + incr_long_espace_x + incr_thickness_x, pointStepSub.ordonnee + incr_long_espace_y + incr_thickness_y);
							if (!this.segment.belongs( pointActu)) {
								endSegment = true;
							}
						} else {
							g2DGraphics.drawLine( visuParam.getInPoints_Coordinate_X( pointActu.abscisse), visuParam.getInPoints_Coordinate_Y( pointActu.ordonnee), visuParam.getInPoints_Coordinate_X( secondPoint.abscisse), visuParam.getInPoints_Coordinate_Y( secondPoint.ordonnee));
							endSegment = true;
						}
					} else {
						endSegment = true;
					}
				} else {
					// The first dash would overshoot, so only the part from the current point to
					// the second endpoint is drawn.
					g2DGraphics.drawLine( visuParam.getInPoints_Coordinate_X( pointActu.abscisse), visuParam.getInPoints_Coordinate_Y( pointActu.ordonnee), visuParam.getInPoints_Coordinate_X( secondPoint.abscisse), visuParam.getInPoints_Coordinate_Y( secondPoint.ordonnee));
					endSegment = true;
				}
			}
		} else if (defLine instanceof DefinitionLine_Double) {
			// Draws two parallel copies offset by decal on opposite sides along the unit normal
			// (-dy, dx). Each copy is drawn with its own sub-definition line.
			DefinitionLine_Double defLineDouble = ( DefinitionLine_Double) defLine;
			double lengthSegment = this.segment.length();
			double vecteur_x = secondPoint.abscisse - firstPoint.abscisse;
			double vecteur_y = secondPoint.ordonnee - firstPoint.ordonnee;
			double thicknessOne = defLineDouble.getLineOne().getThickness();
			double thicknessTwo = defLineDouble.getLineTwo().getThickness();
			double espace = defLineDouble.getSpace();
			// Half of the distance between the centres of the two lines. Example: thicknesses 2
			// and 2 with space 4 give (1 + 4 + 1) / 2 = 3. For a segment from (0,0) to (10,0),
			// line one then lies at y = 3 and line two at y = -3.
			double decal = (thicknessOne / 2.0 + espace + thicknessTwo / 2.0) / 2;
			Segment2D segment_1 = null;
			Segment2DDesign segmentDesign_1 = null;
			Segment2DDesign segmentDesign_2 = null;
			double firstPoint_x_1 = firstPoint.abscisse - decal * (vecteur_y / lengthSegment);
			double firstPoint_y_1 = firstPoint.ordonnee + decal * (vecteur_x / lengthSegment);
			double secondPoint_x_1 = secondPoint.abscisse - decal * (vecteur_y / lengthSegment);
			double secondPoint_y_1 = secondPoint.ordonnee + decal * (vecteur_x / lengthSegment);
			double firstPoint_x_2 = firstPoint.abscisse + decal * (vecteur_y / lengthSegment);
			double firstPoint_y_2 = firstPoint.ordonnee - decal * (vecteur_x / lengthSegment);
			double secondPoint_x_2 = secondPoint.abscisse + decal * (vecteur_y / lengthSegment);
			double secondPoint_y_2 = secondPoint.ordonnee - decal * (vecteur_x / lengthSegment);
			Point2D firstPoint_1  = new Point2D( firstPoint_x_1, firstPoint_y_1);
			Point2D secondPoint_1 = new Point2D( secondPoint_x_1, secondPoint_y_1);
			Point2D firstPoint_2  = new Point2D( firstPoint_x_2, firstPoint_y_2);
			Point2D secondPoint_2 = new Point2D( secondPoint_x_2, secondPoint_y_2);
			try {
				segment_1 = new Segment2D( firstPoint_1, secondPoint_1);
				// Temporary elements used only for this paint; they are built with the same
				// document data but are not added to any document.
				segmentDesign_1 = new Segment2DDesign( docData, segment_1, defLineDouble.getLineOne());
				segment_1 = new Segment2D( firstPoint_2, secondPoint_2);
				segmentDesign_2 = new Segment2DDesign( docData, segment_1, defLineDouble.getLineTwo());
				Color baseColor = null;
				// The element's own color wins over the definition line color, and red replaces
				// both while the element is selected in an action.
				if (getColor() != null) {
					baseColor = getColor();
				} else {
					baseColor = defLine.getColor();
				}
				Color colorReal = null;
				if (isSelectedInAction()) {
					colorReal = Color.RED;
				} else {
					colorReal = baseColor;
				}
				segmentDesign_1.setColor(colorReal);
				segmentDesign_2.setColor(colorReal);
				// A null stroke makes each temporary segment take its own definition-line branch,
				// which for continuous sub-lines is the plain drawLine case above.
				segmentDesign_1.drawNormal(g2DGraphics, clipping, null, docData, isSupress, isControlPoint);
				segmentDesign_2.drawNormal(g2DGraphics, clipping, null, docData, isSupress, isControlPoint);
			} catch (NullVector2DException nullPointException) {
				throw new RuntimeException( "Must never happens", nullPointException);
			} catch (ElementBadDefinedtException badElementException) {
				throw new RuntimeException( "Must never happens", badElementException);
			}
		}
		g2DGraphics.setStroke(strokeMem);
		g2DGraphics.setColor(colorMem);
	}

	@Override
	public void drawSelected(Graphics2D g2DGraphics, RectangleClipping2D clipping, Stroke stroke, DocumentData docData, boolean isSupress, boolean isControlPoint) {
		// Uses the helper's current selection data, or a fresh SelectionSegmentData when none is
		// active, so the standard surround can always be drawn.
		SelectionData selectionData = this.objSelected.getSelectionData();
		SelectionData selectionLocal = null;
		if (selectionData != null) {
			selectionLocal = selectionData;
		} else {
			selectionLocal = new SelectionSegmentData();
		}
		// The segment is painted first, then the selection surround and handles on top of it.
		this.drawNormal(g2DGraphics, clipping, stroke, docData, isSupress, isControlPoint);
		selectionLocal.drawAroundStandard(g2DGraphics, docData, this, isSupress);
		// Endpoint handles are drawn only when the selection data names no specific element to
		// draw. Group selection uses the group color and any other state uses green.
		if (selectionLocal.getElementToDraw() == null) {
			Color colorSelected = null;
			if (this.objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED_GROUP) {
				colorSelected = IsInterfaceSelectedDesign.COLOR_SELECTED_GROUP;
			} else {
				colorSelected = Color.GREEN;
			}
			Point2D firstPoint = getFirstPoint();
			Point2D secondPoint = getSecondPoint();
			SelectionSegmentData.drawHandlerPoint( g2DGraphics, docData, firstPoint, colorSelected, isSupress);
			SelectionSegmentData.drawHandlerPoint( g2DGraphics, docData, secondPoint, colorSelected, isSupress);
			// The rotate handle appears only for the plain SELECTED state, not for group
			// selection.
			if (this.objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED) {
				selectionLocal.drawHandlerRotate(g2DGraphics, docData, this, isSupress);
			}
		}
	}

	@Override
	public boolean equals(Object obj) {
		boolean egal = false;
		if (this == obj) {
			egal = true;
		} else {
			if (obj instanceof Segment2DDesign) {
				Segment2DDesign featureSecond = (Segment2DDesign) obj;
				// Reads the other object's private segment field directly; this is allowed because
				// both objects are of the same class.
				egal = (featureSecond.segment.equals(this.segment)) && (featureSecond.getDefinitionLine().equals(getDefinitionLine()))
						                                                && (equalsColor( featureSecond.getColor(), getColor())); 
			} else {
				egal = false;
			}
		}
		return egal;
	}

	@Override
	public String existedText() {
		TranslationGeneric translation = TranslationGeneric.getInstance();
		return translation.translation( "Le segment existe déjà.");
	}

	@Override
	public double getAngle() {
		// The angle comes straight from Segment2D in its own unit; getAngleScreen below converts
		// the same value to degrees for display.
		return this.segment.getAngle();
	}

	@Override
	public Segment2D getElement() {
		// Returns the live geometry, not a copy, so changes made by the caller alter this element.
		return this.segment;
	}

	@Override
	public Point2D getFirstPoint() {
		return this.segment.getFirstPoint();
	}

	@Override
	public IsAbstractLineDesign getFullElementDesign(DocumentData docData, RectangleClipping2D clipping) throws NotPossibleException {
		IsAbstractLineDesign fullAbstractElementDesign = null;
		try {
			Point2D firstPoint = this.segment.getFirstPoint();
			Point2D secondPoint = this.segment.getSecondPoint();
			StraightLine2D straightLine = new StraightLine2D( firstPoint, secondPoint);
			fullAbstractElementDesign = new StraightLine2DDesign( straightLine, getDefinitionLine(), clipping);
		} catch (ElementBadDefinedtException badElementException) {
			throw new RuntimeException( "Must never happens", badElementException);
		} catch (NullVector2DException nullVector2DException) {
			throw new NotPossibleException();
		}
		return fullAbstractElementDesign;
	}

	@Override
	public String getInformation(DocumentData docData) {
		StringBuffer resul = new StringBuffer();
		resul.append( "<html>");
		resul.append( "<font size=6>");
		resul.append( "<b>");
		TranslationGeneric translation = TranslationGeneric.getInstance();
		resul.append( translation.translation( "Segment :"));
		resul.append( "</b>");
		resul.append( "<br/>");
		resul.append( "<br/>");
		resul.append( "</font>");
		resul.append( "<font size=4>");
		resul.append( "<b>");
		resul.append( translation.translation( "Longueur : "));
		resul.append( "</b>");
		double length = getLength();
		String unit = docData.getUnit();
		int scaleNum = docData.getScaleNum();
		int scaleDeno = docData.getScaleDeno();
		String abreviation = UnitMeasure.getInstance().getAbreviation( unit);
		// getValue receives the unit, the scale numerator and denominator, and the rounded raw
		// length, in that order.
		resul.append( Double.toString( UnitMeasure.getInstance().getValue( unit, scaleNum, scaleDeno, length)));
		resul.append( " ");
		resul.append( abreviation);
		resul.append( "<br/>");
		resul.append( "<b>");
		resul.append( translation.translation( "Angle : "));
		resul.append( "</b>");
		resul.append( Double.toString( getAngleScreen()));
		resul.append( "°");
		resul.append( "<br/>");
		resul.append( "</font>");
		resul.append( "</html>");
		return resul.toString();
	}

	@SuppressWarnings("unchecked")
	public KeysDichotomySearch<?> getKeysList() {
		KeysDichotomySearch<Point2D> keysList = new KeysDichotomySearch<Point2D>();
		if (this.segment.getFirstPoint().compareTo(this.segment.getSecondPoint()) <= 0) {
			keysList.add( this.segment.getFirstPoint());
			keysList.add( this.segment.getSecondPoint());
		} else {
			keysList.add( this.segment.getSecondPoint());
			keysList.add( this.segment.getFirstPoint());
		}
		return keysList;
	}

	public Point2D getMiddlePoint() {
		return this.segment.getMiddlePoint();
	}

	@Override
	public IsInterfaceSelectedDesign getNewObject() {
		return this.objSelected.getNewObject();
	}

	@Override
	public Point2D getSecondPoint() {
		return this.segment.getSecondPoint();
	}

	public Segment2D getSegment() {
		return this.segment;
	}

	@Override
	public int getSelected() {
		return this.objSelected.getSelected();
	}

	@Override
	public int hashCode() {
		// Uses only the geometry. Elements that are equal under equals always share an equal
		// segment, so equal elements get equal hash codes even though definition line and color
		// are ignored here.
		return this.segment.hashCode();
	}

	@Override
	public Segment2DDesign homothety(DocumentData docData, Point2D centerPoint, double ratioValue, RectangleClipping2D clipping) {
		Segment2DDesign segmentDuplicated = null;
		Segment2D segmentHomothetique = null;
		try {
			segmentHomothetique = this.segment.homothety( centerPoint, ratioValue);
			segmentDuplicated = new Segment2DDesign( docData, segmentHomothetique, getDefinitionLine());
			segmentDuplicated.setColor(getColor());
			segmentDuplicated.setRank(getRank());
		} catch (ElementBadDefinedtException badElementException) {
			throw new RuntimeException( "Must never happens", badElementException);
		}
		return segmentDuplicated;
	}

	@Override
	public Segment2DDesign homothety_X(DocumentData docData, Point2D centerPoint, double ratioValue, RectangleClipping2D clipping) {
		Segment2DDesign segmentDuplicated = null;
		try {
			Point2D firstPoint = null;
			Point2D secondPoint = null;
			Point2D firstPointNew = null;
			Point2D secondPointNew = null;
			Segment2D segmentNew = null;
			firstPoint = this.segment.getFirstPoint();
			secondPoint = this.segment.getSecondPoint();
			firstPointNew = firstPoint.homothety( centerPoint, ratioValue, 1.0);
			secondPointNew = secondPoint.homothety( centerPoint, ratioValue, 1.0);
			segmentNew = new Segment2D( firstPointNew, secondPointNew);
			segmentDuplicated = new Segment2DDesign( docData, segmentNew, getDefinitionLine());
			segmentDuplicated.setColor(getColor());
			segmentDuplicated.setRank(getRank());
		} catch (ElementBadDefinedtException badElementException) {
			throw new RuntimeException( "Must never happens", badElementException);
		} catch (NullVector2DException nullVector2DException) {
			throw new RuntimeException( "Must never happens", nullVector2DException);
		}
		return segmentDuplicated;
	}

	@Override
	public Segment2DDesign homothety_Y(DocumentData docData, Point2D centerPoint, double ratioValue, RectangleClipping2D clipping) {
		Segment2DDesign segmentDuplicated = null;
		try {
			Point2D firstPoint = null;
			Point2D secondPoint = null;
			Point2D firstPointNew = null;
			Point2D secondPointNew = null;
			Segment2D segmentNew = null;
			firstPoint = this.segment.getFirstPoint();
			secondPoint = this.segment.getSecondPoint();
			firstPointNew = firstPoint.homothety( centerPoint, 1.0, ratioValue);
			secondPointNew = secondPoint.homothety( centerPoint, 1.0, ratioValue);
			segmentNew = new Segment2D( firstPointNew, secondPointNew);
			segmentDuplicated = new Segment2DDesign( docData, segmentNew, getDefinitionLine());
			segmentDuplicated.setColor(getColor());
			segmentDuplicated.setRank(getRank());
		} catch (ElementBadDefinedtException badElementException) {
			throw new RuntimeException( "Must never happens", badElementException);
		} catch (NullVector2DException nullVector2DException) {
			throw new RuntimeException( "Must never happens", nullVector2DException);
		}
		return segmentDuplicated;
	}

	@Override
	public boolean inside(RectangleClipping2D clipping) {
		return (clipping.inside(this.segment.getFirstPoint()) && clipping.inside(this.segment.getSecondPoint()));
	}

	@Override
	public boolean isSelected() {
		return this.objSelected.isSelected();
	}

	@Override
	public boolean keyPressed( KeyEvent evt, DocumentData docData) {
		// Key handling is entirely delegated; the returned flag comes from the helper unchanged.
		return this.objSelected.keyPressed( evt, docData);
	}

	@Override
	public boolean keyReleased( KeyEvent evt, DocumentData docData) {
		return this.objSelected.keyReleased( evt, docData);
	}

	@Override
	public boolean keyTyped( KeyEvent evt, DocumentData docData) {
		return this.objSelected.keyTyped( evt, docData);
	}

	public double length() {
		return this.segment.length();
	}

	@Override
	public boolean mouseClicked(MouseEvent evt, DocumentData docData) {
		return this.objSelected.mouseClicked( evt, docData);
	}

	@Override
	public boolean mouseDragged(MouseEvent evt, DocumentData docData) {
		boolean drawRepeint;
		boolean isMoveSelection = false;
		boolean isRotateSelection = false;
		boolean isFirstPointSelection = false;
		boolean isSecondPointSelection = false;
		SelectionData selectionData = this.objSelected.getSelectionData();
		if (selectionData != null) {
			isMoveSelection = (selectionData instanceof SelectionMoveData);
			isRotateSelection = (selectionData instanceof SelectionRotateData);
			if (selectionData instanceof SelectionSegmentData) {
				SelectionSegmentData selectionSegment = (SelectionSegmentData) selectionData;
				int typeRef = selectionSegment.getType();
				isFirstPointSelection =  (typeRef == SelectionSegmentData.POINT_ONE);
				isSecondPointSelection =  (typeRef == SelectionSegmentData.POINT_TWO);
			}
		}
		if (isRotateSelection) {
			this.objSelected.rotateMouseDragged( evt, docData);
		} else if (isFirstPointSelection) {
			Point2D pointControl = getSecondPoint();
			Point2D firstPoint = getFirstPoint();
			// When the first point is dragged, the second point is passed as the fixed control
			// point, the moving point follows, and the flag true marks the first endpoint. The
			// second-point branch swaps the two points and passes false.
			this.objSelected.draggedPointMouseDragged( evt, docData, pointControl, firstPoint, true);
		} else if (isSecondPointSelection) {
			Point2D pointControl = getFirstPoint();
			Point2D firstPoint = getSecondPoint();
			this.objSelected.draggedPointMouseDragged( evt, docData, pointControl, firstPoint, false);
		} else if (isMoveSelection) {
			this.objSelected.moveMouseDragged( evt, docData);
		}
		// Reports true whenever a drag mode was active, which tells the caller to repaint.
		drawRepeint = (isMoveSelection || isRotateSelection || isFirstPointSelection || isSecondPointSelection);
		return drawRepeint;
	}

	@Override
	public boolean mouseMoved(MouseEvent evt, DocumentData docData) {
		boolean isFoundHandler = false;
		VisualizationParameters visuParam = docData.getVisuParam();
		// The event source is cast to JPanel, so events must come from a panel; it is used to
		// reset the cursor.
		JPanel userPanel = (JPanel)  evt.getSource();
		Point pixelEvent = evt.getPoint();
		Point2D location = visuParam.getPoint2D( pixelEvent);
		boolean isFirstPointHandler = SelectionSegment.isHandlerPoint( location, visuParam, getFirstPoint());
		boolean isSecondPointHandler = SelectionSegment.isHandlerPoint( location, visuParam, getSecondPoint());
		boolean isRotateHandler = SelectionStandard.isHandlerRotate( location, visuParam, getClipping());
		// The rotate handle has priority over the endpoint handles when they overlap. Both
		// endpoints share the same point-handle cursor logic, and the cursor is reset to the
		// default only when no handle is under the mouse.
		if (isRotateHandler) {
			this.objSelected.handlerRotateMouseMoved( evt);
		} else if (isFirstPointHandler) {
			this.objSelected.handlerPointMouseMoved( evt);
		} else if (isSecondPointHandler) {
			this.objSelected.handlerPointMouseMoved( evt);
		} else {
			userPanel.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
		}
		isFoundHandler = isRotateHandler || isFirstPointHandler || isSecondPointHandler;
		return isFoundHandler;
	}

	@Override
	public boolean mousePressed(MouseEvent evt, DocumentData docData) {
		boolean pointFound = false;
		VisualizationParameters visuParam = docData.getVisuParam();
		Point pixelEvent = evt.getPoint();
		Point2D location = visuParam.getPoint2D( pixelEvent);
		RectangleClipping2D clipping = getClipping();
		// Hit inside the element's clipping rectangle, used below as the fallback that starts a
		// move.
		boolean isLocalleFound = clipping.inside(location);
		boolean isRotateFound = SelectionStandard.isHandlerRotate( location, visuParam, clipping);
		boolean isFirstPointFound = SelectionSegment.isHandlerPoint( location, visuParam, getFirstPoint());
		boolean isSecondPointFound = SelectionSegment.isHandlerPoint( location, visuParam, getSecondPoint());
		// Priority differs from mouseMoved: endpoint handles win over the rotate handle, and a
		// plain hit inside the clipping starts a move only when no handle matched. Each press
		// records the chosen mode in the helper for the later drag and release.
		if (isFirstPointFound) {
			this.objSelected.pointPressed( evt, docData, SelectionSegmentData.POINT_ONE);
		} else if (isSecondPointFound) {
			this.objSelected.pointPressed( evt, docData, SelectionSegmentData.POINT_TWO);
		} else if (isRotateFound) {
			this.objSelected.rotateMousePressed( evt, docData);
		} else if (isLocalleFound) {
			this.objSelected.moveMousePressed( evt, docData);
		}
		// True for any hit, including a plain press inside the clipping.
		pointFound = isLocalleFound || isRotateFound || isFirstPointFound || isSecondPointFound;
		return pointFound;
	}

	@Override
	public boolean mouseReleased(MouseEvent evt, DocumentData docData) {
		boolean isMoveSelection = false;
		boolean isRotateSelection = false;
		boolean isFirstPointSelection = false;
		boolean isSecondPointSelection = false;
		boolean drawRepeint;
		SelectionData selectionData = this.objSelected.getSelectionData();
		if (selectionData != null) {
			isMoveSelection = (selectionData instanceof SelectionMoveData);
			isRotateSelection = (selectionData instanceof SelectionRotateData);
			if (selectionData instanceof SelectionSegmentData) {
				SelectionSegmentData selectionSegment = (SelectionSegmentData) selectionData;
				int typeRef = selectionSegment.getType();
				isFirstPointSelection =  (typeRef == SelectionSegmentData.POINT_ONE);
				isSecondPointSelection =  (typeRef == SelectionSegmentData.POINT_TWO);
			}
		}
		// Same mode detection and order as mouseDragged. Each branch finishes its action in the
		// helper and then clears the selection data, so the next press starts from a clean state.
		// With no active mode nothing is cleared and false is returned.
		if (isRotateSelection) {
			this.objSelected.rotateMouseReleased( evt, docData);
			this.objSelected.setSelectionData(docData, null);
		} else if (isFirstPointSelection) {
			this.objSelected.draggedPointMouseReleased( evt, docData, getSecondPoint(), getFirstPoint(), true);
			this.objSelected.setSelectionData(docData, null);
		} else if (isSecondPointSelection) {
			this.objSelected.draggedPointMouseReleased( evt, docData, getFirstPoint(), getSecondPoint(), false);
			this.objSelected.setSelectionData(docData, null);
		} else if (isMoveSelection) {
			this.objSelected.moveMouseReleased( evt, docData);
			this.objSelected.setSelectionData(docData, null);
		}
		drawRepeint = isMoveSelection || isRotateSelection || isFirstPointSelection || isSecondPointSelection;
		return drawRepeint;
	}

	@Override
	public void mouseReleasedEnd(MouseEvent evt, DocumentData docData) {
		this.objSelected.mouseReleasedEnd( evt, docData);
	}

	/**
	 * Builds a new segment from referencePoint to newPoint in that order, copying definition line
	 * and color but not rank. A NullVector2DException from Segment2D is passed on to the caller.
	 */
	public Segment2DDesign newObjPoint(DocumentData docData, Point2D newPoint, Point2D referencePoint) throws NullVector2DException {
		Segment2DDesign newSegment = null;
		try {
			Segment2D newSegment2D = new Segment2D( referencePoint, newPoint);
			newSegment = new Segment2DDesign( docData, newSegment2D, getDefinitionLine());
			newSegment.setColor( getColor());
		} catch (ElementBadDefinedtException badElementException) {
			throw new RuntimeException( "Must never happens", badElementException);
		}
		return newSegment;
	}

	@Override
	public String notCreatedText() {
		TranslationGeneric translation = TranslationGeneric.getInstance();
		return translation.translation( "Le segment n'a pas été crée.");
	}

	@Override
	public String notDeletedText() {
		TranslationGeneric translation = TranslationGeneric.getInstance();
		return translation.translation( "Le segment n'a pas été suprimé.");
	}

	@Override
	public String notExistedText() {
		TranslationGeneric translation = TranslationGeneric.getInstance();
		return translation.translation( "Le segment n'existe pas.");
	}

	@Override
	public Segment2DDesign prolonger(DocumentData docData,  List<Point2D> listIntersect, RectangleClipping2D clipping) throws NotPossibleException {
		Segment2DDesign segmentSelect = null;
		// An empty intersection list, or no candidate surviving the filter, both end in
		// NotPossibleException.
		if (listIntersect.size() == 0) {
			throw new NotPossibleException();
		} else {
			IsLineDesignList<Segment2DDesign> listOutSegment = makeList( docData, listIntersect);
			listOutSegment = filter( listOutSegment);
			segmentSelect = min( listOutSegment);
			if (segmentSelect == null) {
				throw new NotPossibleException();
			} else {
				segmentSelect.setColor( getColor());
			}
		}
		return segmentSelect;
	}

	@Override
	public void replaceAdd(Document doc, DocumentData docData) {
		// The replace operations, like add and delete, are left to the document.
		doc.replaceElement( this, docData);
	}

	@Override
	public void replaceDelete(Document doc, DocumentData docData) {
		doc.replaceDelete(this, docData);
	}

	@Override
	public Segment2DDesign rotate(DocumentData docData, Point2D centerPoint, double angle, RectangleClipping2D clipping) {
		Segment2DDesign segmentDuplicated = null;
		Segment2D segmentRotate = null;
		DefinitionLine defLine = null;
		try {
			segmentRotate = this.segment.rotate( centerPoint, angle);
			defLine = getDefinitionLine();
			segmentDuplicated = new Segment2DDesign( docData, segmentRotate, defLine);
			segmentDuplicated.setColor(getColor());
			segmentDuplicated.setRank(getRank());
		} catch (ElementBadDefinedtException badElementException) {
			throw new RuntimeException( "Must never happens", badElementException);
		}
		return segmentDuplicated;
	}

	@Override
	public String selectedText() {
		TranslationGeneric translation = TranslationGeneric.getInstance();
		return translation.translation( "Le segment a été trouvé.");
	}

	@Override
	public void setFirstPoint(Point2D pt) {
		// Mutates the live geometry in place, unlike the transformation methods, which build new
		// elements.
		this.segment.setFirstPoint( pt);
	}

	@Override
	public void setNewObject( DocumentData docData, IsInterfaceSelectedDesign newObject) {
		this.objSelected.setBaseNewObject( docData, newObject);
	}

	@Override
	public void setSecondPoint(Point2D pt) {
		this.segment.setSecondPoint( pt);
	}

	@Override
	public void setSelected(int statutSelect) {
		this.objSelected.setSelected( statutSelect);
	}

	@Override
	public IsLineDesignList<Segment2DDesign> split(DocumentData docData, List<Point2D> listIntersect,
			                                              List<Point2D> listPointDefining, RectangleClipping2D clipping) {
		IsLineDesignList<Segment2DDesign> listPartSegment = new IsLineDesignList<Segment2DDesign>();
		Segment2DDesign segmentPart = null;
		List<Point2D> listPointForCut = new ArrayList<Point2D>();
		try {
			Point2D firstPointOfSegment = getFirstPoint();
			Point2D segondPointOfSegment = getSecondPoint();
			// Works on a copy so the caller's intersection list is untouched. Points matching an
			// endpoint are removed first, and both endpoints are then added exactly once, so the
			// piece count is the number of remaining cut points plus one.
			listPointForCut.addAll(listIntersect);
			removePoint( listPointForCut, firstPointOfSegment, PRECISION);
			removePoint( listPointForCut, segondPointOfSegment, PRECISION);
			listPointForCut.add( firstPointOfSegment);
			listPointForCut.add( segondPointOfSegment);		
			// Orders the cut points by the natural ordering of Point2D before consecutive points
			// are paired.
			Collections.sort( listPointForCut);
			// Unlike listIntersect, the caller's listPointDefining is modified in place: points
			// matching either endpoint are removed from it.
			removePoint( listPointDefining, firstPointOfSegment, PRECISION);
			removePoint( listPointDefining, segondPointOfSegment, PRECISION);
			if (listPointForCut.size() > 2) {
				for (int i = 0; i < listPointForCut.size() - 1; ++i) {
					Point2D firstPoint = listPointForCut.get( i);
					Point2D secondPoint = listPointForCut.get( i + 1);
					Segment2D segmentInit = new Segment2D( firstPoint, secondPoint);
					segmentPart = new Segment2DDesign( docData, segmentInit, getDefinitionLine());
					// Pieces inherit the selected-in-action flag here and the color after the
					// loop. Their rank is not set by this method.
					segmentPart.setSelectedInAction(isSelectedInAction());
					listPartSegment.add( segmentPart);
				}
			}
		} catch (NullVector2DException nullPointException) {
			throw new RuntimeException( "Must never happens", nullPointException);
		} catch (ElementBadDefinedtException badElementException) {
			throw new RuntimeException( "Must never happens", badElementException);
		}
		for (Segment2DDesign segment : listPartSegment) {
			segment.setColor( getColor());			
		}
		return listPartSegment;
	}

	@Override
	public IsInterfaceSelectedDesign symetry(DocumentData docData, ArcCircle2DDesign arcCircle2DDesign, RectangleClipping2D clipping) {
		ArcCircle2DDesign circleDuplicated = null;
		ArcCircle2D arcCircle2D = null;
		DefinitionLine defLine = null;
		Color color = null;
		int rank = 0;
		try {
			arcCircle2D = arcCircle2DDesign.getArcCircle();
			defLine = arcCircle2DDesign.getDefinitionLine();
			color = arcCircle2DDesign.getColor();
			rank = arcCircle2DDesign.getRank();
			Point2D firstPoint = this.segment.getFirstPoint();
			Point2D secondPoint = this.segment.getSecondPoint();
			StraightLine2D straightLine = new StraightLine2D( firstPoint, secondPoint);
			arcCircle2D = straightLine.symetry( arcCircle2D);
			circleDuplicated = new ArcCircle2DDesign( docData, arcCircle2D, defLine);
			circleDuplicated.setColor( color);
			circleDuplicated.setRank(rank);
		} catch (NullVector2DException nullPointException) {
			throw new RuntimeException( "Must never happens", nullPointException);
		} catch (ElementBadDefinedtException badElementException) {
			throw new RuntimeException( "Must never happens", badElementException);
		}
		return circleDuplicated;
	}

	@Override
	public IsInterfaceSelectedDesign symetry(DocumentData docData, ArcEllipse2DDesign arcEllipse2DDesign, RectangleClipping2D clipping) {
		ArcEllipse2DDesign arcEllipse2DDuplicated = null;
		ArcEllipse2D arcEllipse2D = null;
		DefinitionLine defLine = null;
		Color color = null;
		int rank = 0;
		try {
			arcEllipse2D = arcEllipse2DDesign.getArcEllipse();
			defLine = arcEllipse2DDesign.getDefinitionLine();
			color = arcEllipse2DDesign.getColor();
			rank = arcEllipse2DDesign.getRank();
			Point2D firstPoint = this.segment.getFirstPoint();
			Point2D secondPoint = this.segment.getSecondPoint();
			StraightLine2D straightLine = new StraightLine2D( firstPoint, secondPoint);
			arcEllipse2D = straightLine.symetry( arcEllipse2D);
			arcEllipse2DDuplicated = new ArcEllipse2DDesign( docData, arcEllipse2D, defLine);
			arcEllipse2DDuplicated.setColor( color);
			arcEllipse2DDuplicated.setRank(rank);
		} catch (NullVector2DException nullPointException) {
			throw new RuntimeException( "Must never happens", nullPointException);
		} catch (ElementBadDefinedtException badElementException) {
			throw new RuntimeException( "Must never happens", badElementException);
		}
		return arcEllipse2DDuplicated;
	}

	@Override
	public IsInterfaceSelectedDesign symetry(DocumentData docData, Circle2DDesign refDesignCircle, RectangleClipping2D clipping) {
		Circle2DDesign circleDuplicated = null;
		Circle2D circle2D = null;
		DefinitionLine defLine = null;
		Color color = null;
		int rank = 0;
		try {
			circle2D = refDesignCircle.getCircle();
			defLine = refDesignCircle.getDefinitionLine();
			color = refDesignCircle.getColor();
			rank = refDesignCircle.getRank();
			Point2D firstPoint = this.segment.getFirstPoint();
			Point2D secondPoint = this.segment.getSecondPoint();
			StraightLine2D straightLine = new StraightLine2D( firstPoint, secondPoint);
			circle2D = straightLine.symetry( circle2D);
			circleDuplicated = new Circle2DDesign( docData, circle2D, defLine);
			circleDuplicated.setColor( color);
			circleDuplicated.setRank(rank);
		} catch (NullVector2DException nullPointException) {
			throw new RuntimeException( "Must never happens", nullPointException);
		} catch (ElementBadDefinedtException badElementException) {
			throw new RuntimeException( "Must never happens", badElementException);
		}
		return circleDuplicated;
	}

	@Override
	public IsInterfaceSelectedDesign symetry(DocumentData docData, Ellipse2DDesign refDesignEllipse, RectangleClipping2D clipping) {
		Ellipse2DDesign ellipseDuplicated = null;
		Ellipse2D ellipse2D = null;
		DefinitionLine defLine = null;
		Color color = null;
		int rank = 0;
		try {
			ellipse2D = refDesignEllipse.getEllipse();
			defLine = refDesignEllipse.getDefinitionLine();
			color = refDesignEllipse.getColor();
			rank = refDesignEllipse.getRank();
			Point2D firstPoint = this.segment.getFirstPoint();
			Point2D secondPoint = this.segment.getSecondPoint();
			StraightLine2D straightLine = new StraightLine2D( firstPoint, secondPoint);
			ellipse2D = straightLine.symetry( ellipse2D);
			ellipseDuplicated = new Ellipse2DDesign( docData, ellipse2D, defLine);
			ellipseDuplicated.setColor( color);
			ellipseDuplicated.setRank(rank);
		} catch (NullVector2DException nullPointException) {
			throw new RuntimeException( "Must never happens", nullPointException);
		} catch (ElementBadDefinedtException badElementException) {
			throw new RuntimeException( "Must never happens", badElementException);
		}
		return ellipseDuplicated;
	}

	@Override
	public IsInterfaceSelectedDesign symetry(DocumentData docData, Fill2DDesign refDesignFill2DDesign, RectangleClipping2D clipping) {
		IsInterfaceSelectedDesign dupObject = null;
		try {
			Point2D firstPoint = this.segment.getFirstPoint();
			Point2D secondPoint = this.segment.getSecondPoint();
			StraightLine2D straightLine = new StraightLine2D( firstPoint, secondPoint);
			dupObject = refDesignFill2DDesign.symetry( docData, straightLine);
		} catch (NullVector2DException nullPointException) {
			throw new RuntimeException( "Must never happens", nullPointException);
		}
		return dupObject;
	}

	@Override
	public IsInterfaceSelectedDesign symetry(DocumentData docData, FillHatching2DDesign refDesignFillHatching2DDesign, RectangleClipping2D clipping) {
		IsInterfaceSelectedDesign dupObject = null;
		try {
			Point2D firstPoint = this.segment.getFirstPoint();
			Point2D secondPoint = this.segment.getSecondPoint();
			StraightLine2D straightLine = new StraightLine2D( firstPoint, secondPoint);
			dupObject = refDesignFillHatching2DDesign.symetry( docData, straightLine);
		} catch (NullVector2DException nullPointException) {
			throw new RuntimeException( "Must never happens", nullPointException);
		}
		return dupObject;
	}

	@Override
	public IsInterfaceSelectedDesign symetry(DocumentData docData, Segment2DDesign refDesignSegment, RectangleClipping2D clipping) {
		Segment2DDesign segmentDuplicated = null;
		Segment2D segment2D = null;
		DefinitionLine defLine = null;
		Color color = null;
		int rank = 0;
		try {
			segment2D = refDesignSegment.getSegment();
			defLine = refDesignSegment.getDefinitionLine();
			color = refDesignSegment.getColor();
			rank = refDesignSegment.getRank();
			Point2D firstPoint = this.segment.getFirstPoint();
			Point2D secondPoint = this.segment.getSecondPoint();
			StraightLine2D straightLine = new StraightLine2D( firstPoint, secondPoint);
			segment2D = straightLine.symetry( segment2D);
			segmentDuplicated = new Segment2DDesign( docData, segment2D, defLine);
			segmentDuplicated.setColor( color);
			segmentDuplicated.setRank(rank);
		} catch (NullVector2DException nullPointException) {
			throw new RuntimeException( "Must never happens", nullPointException);
		} catch (ElementBadDefinedtException badElementException) {
			throw new RuntimeException( "Must never happens", badElementException);
		}
		return segmentDuplicated;
	}

	@Override
	public IsInterfaceSelectedDesign symetry(DocumentData docData, ZoneRectangle2DDesign refDesignRectangle, RectangleClipping2D clipping) {
		IsInterfaceSelectedDesign rectangleDuplicated = null;
		try {
			Point2D firstPoint = this.segment.getFirstPoint();
			Point2D secondPoint = this.segment.getSecondPoint();
			StraightLine2D straightLine = new StraightLine2D( firstPoint, secondPoint);
			rectangleDuplicated = refDesignRectangle.symetry( docData, straightLine);
		} catch (NullVector2DException nullPointException) {
			throw new RuntimeException( "Must never happens", nullPointException);
		}
		return rectangleDuplicated;
	}

	@Override
	public Point2D symetry( Point2D point, RectangleClipping2D clipping) {
		Point2D pointDuplicated = null;
		try {
			Point2D firstPoint = this.segment.getFirstPoint();
			Point2D secondPoint = this.segment.getSecondPoint();
			StraightLine2D straightLine = new StraightLine2D( firstPoint, secondPoint);
			pointDuplicated = point.symetry( straightLine);
		} catch (NullVector2DException nullPointException) {
			throw new RuntimeException( "Must never happens", nullPointException);
		}
		return pointDuplicated;
	}

	@Override
	public IsInterfaceSelectedDesign symetryStaightLine(DocumentData docData, IsInterfaceStraightDesign refObject, RectangleClipping2D clipping) {
		return refObject.symetry( docData, this, clipping);
	}

	@Override
	public String toString() {
		String returnStr = "";
		String firstPoint = this.segment.getFirstPoint().toString();
		String secondPoint = this.segment.getSecondPoint().toString();
		// The two point strings are joined with no separator between them.
		returnStr += "Segment " + firstPoint + "" + secondPoint;
		return returnStr;
	}

	@Override
	public Segment2DDesign translation(DocumentData docData, double newPoint_X, double newPoint_Y, RectangleClipping2D clipping) {
		Segment2DDesign segmentDuplicated = null;
		Segment2D newSegment = null;
		DefinitionLine defLine = null;
		try {
			newSegment = this.segment.translation( newPoint_X, newPoint_Y);
			defLine = getDefinitionLine();
			segmentDuplicated = new Segment2DDesign( docData, newSegment, defLine);
			segmentDuplicated.setColor(getColor());
			segmentDuplicated.setRank(getRank());
		} catch (ElementBadDefinedtException badElementException) {
			throw new RuntimeException( "Must never happens", badElementException);
		}
		return segmentDuplicated;
	}

	/**
	 * Keeps only candidates whose segment contains both endpoints of this one and is not equal to
	 * it, so candidates that stop short of the far endpoint or do not extend this segment are
	 * dropped before min.
	 */
	private IsLineDesignList<Segment2DDesign> filter( IsLineDesignList<Segment2DDesign> listInSegment) {
		IsLineDesignList<Segment2DDesign> listOutSegment = new IsLineDesignList<Segment2DDesign>();
		for (Segment2DDesign segment : listInSegment) {
			boolean belongs_Pt_1 = segment.segment.belongs(this.segment.getFirstPoint());
			boolean belongs_Pt_2 = segment.segment.belongs(this.segment.getSecondPoint());
			boolean testEquals = (this.segment.equals(segment.segment) == false);
			if (belongs_Pt_1 && belongs_Pt_2 && testEquals) {
				listOutSegment.add( segment);
			}
		}
		return listOutSegment;
	}

	/**
	 * Converts radians to degrees and rounds half up to three decimals. Example: 0.5236 rad gives
	 * 30.0001 degrees, 30000.1 + 0.5 floors to 30000, which displays as 30.0.
	 */
	private double getAngleScreen() {
		double angleScreen;
		double angleDegree = segment.getAngle() * 360.0 / (2.0 * Math.PI);
		double angleL = Math.floor( angleDegree * 1000 + 0.5);
		angleScreen = angleL / 1000;
		return angleScreen;
	}

	/**
	 * Rounds the raw length half up to three decimals. Example: 2.34567 becomes 2345.67 + 0.5 =
	 * 2346.17, which floors to 2346 and gives 2.346.
	 */
	private double getLength() {
		double length;
		double lengthL = Math.floor( segment.length() * 1000.0 + 0.5);
		length = lengthL / 1000.0;
		return length;
	}

	/**
	 * Forms every pairing of an endpoint with an intersection point and skips pairs where the two
	 * are equal. Two endpoints and n points therefore give at most 2n candidates. A
	 * NullVector2DException becomes NotPossibleException.
	 */
	private IsLineDesignList<Segment2DDesign> makeList(DocumentData docData, List<Point2D> listIntersect) throws NotPossibleException {
		IsLineDesignList<Segment2DDesign> listOutSegment = new IsLineDesignList<Segment2DDesign>();
		try {
			Point2D firstPoint = this.segment.getFirstPoint();
			Point2D secondPoint = this.segment.getSecondPoint();
			List<Point2D> listPointExtremity = new ArrayList<Point2D>();
			listPointExtremity.add( firstPoint);
			listPointExtremity.add( secondPoint);
			for (Point2D pointExtremity : listPointExtremity) {
				for (Point2D pointSearch : listIntersect) {
					if (pointExtremity.equals( pointSearch) == false) {
						Segment2D lineDuplicated = new Segment2D( pointExtremity, pointSearch);
						listOutSegment.add( new Segment2DDesign( docData, lineDuplicated, getDefinitionLine()));
					}
				}
			}
		} catch (ElementBadDefinedtException badElementException) {
			throw new RuntimeException( "Must never happens", badElementException);
		} catch (NullVector2DException nullPointException) {
			throw new NotPossibleException();
		}
		return listOutSegment;
	}

	/**
	 * Returns the shortest candidate, keeping the earliest one on ties, and null for an empty
	 * list, which prolonger turns into NotPossibleException.
	 */
	private Segment2DDesign min( IsLineDesignList<Segment2DDesign> listOutSegment) {
		Segment2DDesign segmentSelect = null;
		double lengthMini = 0;
		boolean firstStep = true;
		for (Segment2DDesign segment : listOutSegment) {
			double length = segment.length();
			if (firstStep) {
				lengthMini = length;
				segmentSelect = segment;
				firstStep = false;
			} else {
				if (length < lengthMini) {
					lengthMini = length;
					segmentSelect = segment;
				}
			}
		}
		return segmentSelect;
	}
}
