/*
 * Wraps a Circle2D in a document element that carries a line definition and a colour, and that can
 * be drawn, selected, transformed and cut into arcs. Each geometric operation (offset,
 * translation, rotation, homothety) leaves this element unchanged and returns a new Circle2DDesign
 * built from the transformed Circle2D. Mouse and key events go to an IsObjectSelected companion
 * created in the constructor, which points back to this element. The press handler starts a drag
 * or a move. The drag and release handlers choose their action from the subtype of the companion's
 * selection data, and the release handler clears that data. The static popup menu is shared by all
 * instances and must be set before construction, because the constructor hands it to each new
 * companion.
 */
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
import com.lorlatec.graphic.design.element.familly.IsAbstractCloseLineDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceCurveDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsExtremityLineDesignList;
import com.lorlatec.graphic.design.element.object.IsObjectSelected;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.makers.Segment2DMaker;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.KeysDichotomySearch;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

/**************************************************************************************/
/** @category: Circle 2D. * */
/** @see: A circle 2D. * */
/**************************************************************************************/
public class Circle2DDesign
        extends IsAbstractCloseLineDesign {
    private static final long serialVersionUID = -4692582907185160541L;
    /**
     * Never null once construction succeeds, because the constructor throws on a null circle;
     * every geometric and drawing method reads it without a check.
     */
    private Circle2D circle = null;
    /**
     * Holds the selection state and event handling for this element. clone gives each copy its own
     * companion, so state is never shared between a copy and its source.
     */
    private IsObjectSelected objSelected = null;
    /**
     * Read only at construction time, so instances built before a later setPopupObject call keep
     * the menu that was current when they were created.
     */
    private static PopupObject popupObject = null;

    public static void setPopupObject(
            final PopupObject popObj) {
        // If no menu has been set, instances receive a null popup menu through setPopupMenu.
        popupObject = popObj;
        return;
    }

    /**
     * Rejects a null circle with ElementBadDefinedtException. The circle is stored before the two
     * clipping initialisations, and the companion is created last, once the element is fully set
     * up.
     */
    public Circle2DDesign(
            final DocumentData docData,
            final Circle2D cl2D,
            final DefinitionLine defLn)
            throws ElementBadDefinedtException {
        super(defLn);
        if (cl2D != null) {
            this.circle = cl2D;
            initializeClipping(docData);
            initializeClippingExactly(docData);
            // To be an object.
            this.objSelected = new IsObjectSelected();
            // The back-reference lets the companion act on this element; clone repeats this step
            // for the copy.
            this.objSelected.setObject(this);
            this.objSelected.setPopupMenu(popupObject);
        } else {
            throw new ElementBadDefinedtException();
        }
    }

    @Override
    public void addElement(
            final Document document,
            final DocumentData docData) {
        // Registration is left to the document, which receives this element and the document data.
        document.addElement(this, docData);
        return;
    }

    @Override
    public void addPointsControl(
            final List<PointControl> list) {
        // Five control points: the centre plus four points a quarter turn apart, at angles 0, π/2,
        // π and 3π/2, added in that order as CENTER, EST, NORTH, WEST and SOUTH.
        final Point2D center = this.circle.getCenter();
        final Point2D east = this.circle.makePoint(0.0);
        final Point2D top = this.circle.makePoint(Math.PI / 2.0);
        final Point2D west = this.circle.makePoint(Math.PI);
        final Point2D bottom = this.circle.makePoint(3.0 * Math.PI / 2.0);
        final PointControl pointCenter = new PointControl(center, PointControl.CENTER);
        final PointControl pointEast = new PointControl(east, PointControl.EST);
        final PointControl pointTop = new PointControl(top, PointControl.NORTH);
        final PointControl pointWest = new PointControl(west, PointControl.WEST);
        final PointControl pointBottom = new PointControl(bottom, PointControl.SOUTH);
        // Appends to the caller's list without clearing it, so earlier entries stay ahead of these
        // five.
        list.add(pointCenter);
        list.add(pointEast);
        list.add(pointTop);
        list.add(pointWest);
        list.add(pointBottom);
        return;
    }

    @Override
    public void addSpecificMenu(
            final DocumentData docData) {
        // The companion builds the element-specific menu entries.
        this.objSelected.addSpecificMenu(docData);
        return;
    }

    @Override
    public List<StraightLine2D> buildTangent(
            final ArcCircle2DDesign arcCircle2DDesign)
            throws NotPossibleException {
        // Common tangent lines between this circle and the circle that carries the arc, computed
        // by StraightLine2DMaker; a NotPossibleException from the maker reaches the caller
        // unchanged.
        return StraightLine2DMaker.makeTangentTwoCircleStraightLine(this.circle, arcCircle2DDesign.getArcCircle());
    }

    @Override
    public List<StraightLine2D> buildTangent(
            final ArcEllipse2DDesign arcCircle2DDesign)
              throws NotPossibleException {
        // Tangents to an elliptic arc are not handled for circles, so this overload always throws.
        throw new NotPossibleException();
    }

    @Override
    public List<StraightLine2D> buildTangent(
            final Circle2DDesign circle2DDesign)
            throws NotPossibleException {
        // Reads the other design's circle field directly, which is allowed within the same class.
        return StraightLine2DMaker.makeTangentTwoCircleStraightLine(this.circle, circle2DDesign.circle);
    }

    @Override
    public List<StraightLine2D> buildTangent(
            final Ellipse2DDesign circle2DDesign)
              throws NotPossibleException {
        // As with elliptic arcs, tangents to an ellipse always throw here.
        throw new NotPossibleException();
    }

    @Override
    public List<StraightLine2D> buildTangent(
            final IsInterfaceCurveDesign arcEllipse2DDesign)
            throws NotPossibleException {
        // Hands the work to the other curve, passing this element as a Circle2DDesign so the other
        // side's overload for circles is selected.
        return arcEllipse2DDesign.buildTangent(this);
    }

    @Override
    public List<StraightLine2D> buildTangent(
            final Point2D point)
            throws NotPossibleException {
        // Tangent lines from a point to this circle. What happens when the point is inside the
        // circle is decided by StraightLine2DMaker.
        return StraightLine2DMaker.makeTangentCircleStraightLine(point, this.circle);
    }

    @Override
    public List<Segment2D> buildTangentSegment(
            final ArcCircle2DDesign arcCircle2DDesign)
            throws NotPossibleException {
        // Segment form of the two-circle tangents, built by Segment2DMaker instead of infinite
        // lines.
        return Segment2DMaker.makeTangentTwoCircleSegment(this.circle, arcCircle2DDesign.getArcCircle());
    }

    @Override
    public List<Segment2D> buildTangentSegment(
            final ArcEllipse2DDesign arcCircle2DDesign)
              throws NotPossibleException {
        // Always throws, as the straight-line form does for elliptic arcs.
        throw new NotPossibleException();
    }

    @Override
    public List<Segment2D> buildTangentSegment(
            final Circle2DDesign circle2DDesign)
            throws NotPossibleException {
        // Same as the arc case, but uses the other circle itself.
        return Segment2DMaker.makeTangentTwoCircleSegment(this.circle, circle2DDesign.circle);
    }

    @Override
    public List<Segment2D> buildTangentSegment(
            final Ellipse2DDesign circle2DDesign)
              throws NotPossibleException {
        // Always throws for ellipses.
        throw new NotPossibleException();
    }

    @Override
    public List<Segment2D> buildTangentSegment(
            final IsInterfaceCurveDesign arcEllipse2DDesign)
            throws NotPossibleException {
        // Generic curves are handled by dispatching back to the argument with this circle as the
        // concrete type.
        return arcEllipse2DDesign.buildTangentSegment(this);
    }

    @Override
    public Object clone() {
        Circle2DDesign circle2DDesign = null;
        // super.clone copies fields shallowly, so the circle and the companion are cloned
        // separately below. Without that, the copy would share both objects with the original.
        circle2DDesign = (Circle2DDesign) super.clone();
        circle2DDesign.circle = this.circle.clone();
        circle2DDesign.objSelected = (IsObjectSelected) this.objSelected.clone();
        // Points the cloned companion back at the copy. Otherwise events on the copy would still
        // act on the original element.
        circle2DDesign.objSelected.setObject(circle2DDesign);
        return circle2DDesign;
    }

    /**
     * Orders keys built by getKeysList: the centre at index 0 is compared first, and only an equal
     * centre falls through to the radius at index 1. Example: two keys with the same centre and
     * radii 2.0 and 3.0 give a negative result. Keys laid out any other way fail on the casts.
     */
    public int compareToDichotomy(
            final KeysDichotomySearch<?> keys,
            final KeysDichotomySearch<?> val) {
        final Point2D center = (Point2D) keys.get(0);
        final Point2D centerVal = (Point2D) val.get(0);
        //
        final int res;
        if (center.compareTo(centerVal) == 0) {
            final Double radius = (Double) keys.get(1);
            final Double radiusVal = (Double) val.get(1);
            //
            res = Double.compare(radius, radiusVal);
        } else {
            // A different centre decides the order on its own, whatever the radii are.
            res = center.compareTo(centerVal);
        }
        return res;
    }

    @Override
    public String createdText() {
        // Status message shown after creation, passed through TranslationGeneric like the other
        // message methods.
        return TranslationGeneric.getInstance().translation("Le cercle a \u00e9t\u00e9 cr\u00e9e.");
    }

    /**************************************************************************/
    /** @category: Offset of the circle. * */
    /**************************************************************************/
    @Override
    public IsAbstractLineDesign decaler(
            final DocumentData docData,
            final double dist,
            final RectangleClipping2D clip2D)
            throws NotPossibleException {
        // Offset: returns a new circle with the same centre and radius + dist, keeping the line
        // definition and colour. Example: radius 5 and dist 2 give radius 7; dist -2 gives radius
        // 3.
        IsAbstractLineDesign lineDesign = null;
        try {
            final Point2D center = this.circle.getCenter();
            final double radius = this.circle.getRadius();
            final DefinitionLine defLn = getDefinitionLine();
            // Decalage.
            final Circle2D translation = new Circle2D(center, radius + dist);
            // To create a circle 2D.
            final Circle2DDesign circle2DDesign = new Circle2DDesign(docData, translation, defLn);
            final Color color = getColor();
            circle2DDesign.setColor(color);
            lineDesign = circle2DDesign;

        } catch (ElementBadDefinedtException e) {
            // new never yields null, so the constructor's null check cannot fire here; the catch
            // only turns the checked exception into an unchecked one.
            throw new RuntimeException("Must never happens", e);
        }
        return lineDesign;
    }

    @Override
    public void delete(
            final Document document,
            final DocumentData docData) {
        // Removal is delegated to the document.
        document.deleteElement(this, docData);
        return;
    }

    @Override
    public String deletedText() {
        return TranslationGeneric.getInstance().translation("Le cercle a \u00e9t\u00e9 supprim\u00e9.");
    }

    @Override
    public void draw(
            final Graphics2D g2D,
            final RectangleClipping2D clip2D,
            final Stroke strk,
            final DocumentData docData,
            final boolean cesure,
            final boolean pointControl) {
        // Drawing goes through the companion, which holds the selection state; the painting of the
        // outline itself is in drawObject below.
        this.objSelected.draw(g2D, clip2D, strk, docData, cesure, pointControl);
        return;
    }

    @Override
    public void drawObject(
            final Graphics2D g2D,
            final RectangleClipping2D clip2D,
            final Stroke strk,
            final DocumentData docData,
            final boolean cesure,
            final boolean pointControl) {
        //
        final VisualizationParameters visuParam = docData.getVisuParam();
        //
        if (pointControl) {
            // Control points are painted first, so the outline is drawn over them.
            drawPoints(g2D, clip2D, docData, cesure);
        }
        // Saves the stroke and colour so that the pen set by initPen does not carry over to
        // whatever is drawn next; both are restored at the end.
        final Stroke oldStrk = g2D.getStroke();
        final Color oldColor = g2D.getColor();
        //
        initPen(g2D, strk, docData);
        //
        final double radius = this.circle.getRadius();
        // Diameter of the square passed to drawOval, whose width and height are equal so the
        // result stays a circle.
        final double dimension = 2.0 * radius;
        //
        final double ptXUser = this.circle.getCenter().abscisse - radius;
        // The corner passed to drawOval uses centre x minus r and centre y plus r. Example: centre
        // (10, 20) and radius 5 give user corner (5, 25) and a diameter of 10 before conversion.
        final double val = this.circle.getCenter().ordonnee + radius;
        final double ptYUser = val;
        //
        final int ptX = visuParam.getInPoints_Coordinate_X(ptXUser);
        final int ptY = visuParam.getInPoints_Coordinate_Y(ptYUser);
        //
        final int dim = visuParam.getMillimeterInPoints(dimension);
        final DefinitionLine defLn = getDefinitionLine();
        //
        if (defLn instanceof DefinitionLine_Continuous) {
            // Continuous and dotted definitions make the same call, so they differ only through
            // the stroke and colour already set on g2D. Any other definition type draws no
            // outline.
            g2D.drawOval(ptX, ptY, dim, dim);
        } else if (defLn instanceof DefinitionLine_Dot) {
            g2D.drawOval(ptX, ptY, dim, dim);
        } else if (defLn instanceof DefinitionLine_Double) {
            // A double line is drawn as two concentric circles, each using one of the two sub-line
            // definitions.
            final DefinitionLine_Double defLn2 = (DefinitionLine_Double) defLn;
            final double ptThickness = defLn2.getThickness();
            final double ptThickness1 = defLn2.getLineOne().getThickness();
            final double ptThickness2 = defLn2.getLineTwo().getThickness();
            // Places each sub-line so its outer or inner edge lies on radius ± total thickness /
            // 2. Example: radius 10, total thickness 2, sub-line thicknesses 0.5 give r1 = 10 + 1
            // - 0.25 = 10.75 and r2 = 10 - 1 + 0.25 = 9.25. Their edges then sit at 11 and 9.
            final double ptRadius1 = radius + ptThickness / 2.0 - ptThickness1 / 2.0;
            final double ptRadius2 = radius - ptThickness / 2.0 + ptThickness2 / 2.0;
            try {
                final Circle2D circle1 = new Circle2D(this.circle.getCenter(), ptRadius1);
                final Circle2D circle2 = new Circle2D(this.circle.getCenter(), ptRadius2);
                final Circle2DDesign circleD1 = new Circle2DDesign(docData, circle1, defLn2.getLineOne());
                final Circle2DDesign circleD2 = new Circle2DDesign(docData, circle2, defLn2.getLineTwo());
                // Uses the element's own colour if it is set, otherwise the definition's colour.
                // Red takes over while the element is selected in action.
                final Color col = (getColor() != null) ? getColor() : defLn.getColor();
                final Color color = (this.isSelectedInAction()) ? Color.RED : col;
                circleD1.setColor(color);
                circleD2.setColor(color);
                //
                circleD1.drawNormal(g2D, clip2D, strk, docData, cesure, pointControl);
                circleD2.drawNormal(g2D, clip2D, strk, docData, cesure, pointControl);
            } catch (NotPossibleException e) {
                throw new RuntimeException("Must never happens", e);
            } catch (ElementBadDefinedtException e) {
                throw new RuntimeException("Must never happens", e);
            }
        }
        //
        g2D.setStroke(oldStrk);
        g2D.setColor(oldColor);
        //
        return;
    }

    @Override
    public void drawSelected(
            final Graphics2D g2D,
            final RectangleClipping2D clip2D,
            final Stroke strk,
            final DocumentData docData,
            final boolean cesure,
            final boolean pointControl) {
        // When the companion has no selection data yet, a fresh SelectionData is used for this
        // drawing only and is not stored back.
        final SelectionData selectionData1 = this.objSelected.getSelectionData();
        SelectionData selectionData;
        if (selectionData1 == null)  {
            selectionData = new SelectionData();
        } else {
            selectionData = selectionData1;
        }
        // The standard frame around the element is drawn first. The four corner handles follow
        // only when the selection data has no element of its own to draw.
        selectionData.drawAroundStandard(g2D, docData, this, cesure);
        if (selectionData.getElementToDraw() == null) {
            Color color;
            // Group selection and single selection use different handle colours.
            if (this.objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED_GROUP) {
                color = IsInterfaceSelectedDesign.COLOR_SELECTED_GROUP;
            } else {
                color = IsInterfaceSelectedDesign.COLOR_SELECTED;
            }
            selectionData.drawHandlerTopLeft(g2D, docData, this, color, cesure);
            selectionData.drawHandlerTopRight(g2D, docData, this, color, cesure);
            selectionData.drawHandlerBottomLeft(g2D, docData, this, color, cesure);
            selectionData.drawHandlerBottomRight(g2D, docData, this, color, cesure);
        }
        // The circle is drawn last, so it appears on top of the frame and handles.
        this.drawNormal(g2D, clip2D, strk, docData, cesure, pointControl);
        return;
    }

    @Override
    public boolean equals(
            final Object object) {
        boolean result = false;
        if (this == object) {
            result = true;
        } else {
            if (object instanceof Circle2DDesign) {
                final Circle2DDesign o2 = (Circle2DDesign) object;
                //
                result = (o2.circle.equals(this.circle))
                      && (o2.getDefinitionLine().equals(getDefinitionLine()))
                      && (equalsColor(o2.getColor(), getColor()));
            }
        }
        return result;
    }

    @Override
    public String existedText() {
        return TranslationGeneric.getInstance().translation("Le cercle existe d\u00e9j\u00e0.");
    }

    public Circle2D getCircle() {
        // Returns the held instance itself, not a copy.
        return this.circle;
    }

    @Override
    public AbstractLine<?> getElement() {
        // The cast is applied to the held circle, which must be an AbstractLine for it to succeed.
        return (AbstractLine<?>) this.circle;
    }

    @Override
    public IsAbstractLineDesign getFullElementDesign(
            final DocumentData docData,
            final RectangleClipping2D clip)
            throws NotPossibleException {
        // A circle is already complete, so the full element is this element itself.
        return this;
    }

    /**
     * To display information form the object.
     **/
    @Override
    public String getInformation(
            final DocumentData docData) {
        // Builds HTML text for an information panel: a title, then radius, perimeter (2πr) and
        // surface, each converted with the document unit and its scale numerator and denominator.
        final StringBuffer texte = new StringBuffer();
        texte.append("<html>");
        // Title.
        texte.append("<font size=6>");
        texte.append("<b>");
        texte.append(TranslationGeneric.getInstance().translation("Cercle :"));
        texte.append("</b>");
        texte.append("<br/>");
        texte.append("<br/>");
        texte.append("</font>");
        //
        texte.append("<font size=4>");
        //
        final double radius = this.circle.getRadius();
        //
        texte.append("<b>");
        texte.append(TranslationGeneric.getInstance().translation("Rayon : "));
        texte.append("</b>");
        final String unit = docData.getUnit();
        final int fraction1 = docData.getScaleNum();
        final int fraction2 = docData.getScaleDeno();
        final String unitDigital = UnitMeasure.getInstance().getAbreviation(unit);
        final double radiusUnit = UnitMeasure.getInstance().getValue(unit, fraction1, fraction2, radius);
        // Rounds to three decimals with floor(x × 1000 + 0.5) / 1000. Example: 3.14159 → 3141.59 +
        // 0.5 = 3142.09 → floor 3142 → 3.142.
        texte.append(Double.toString(Math.floor(radiusUnit * 1000.0 + 0.5) / 1000.0));
        texte.append(" ");
        texte.append(unitDigital);
        //
        texte.append("<br/>");
        texte.append("<b>");
        texte.append(TranslationGeneric.getInstance().translation("P\u00e9rim\u00e8tre : "));
        texte.append("</b>");
        // The perimeter is converted with the same linear conversion as the radius.
        final double perimeter = UnitMeasure.getInstance().getValue(unit, fraction1, fraction2, Math.PI * 2.0 * radius);
        texte.append(Double.toString(Math.floor(perimeter * 1000.0 + 0.5) / 1000.0));
        texte.append(" ");
        texte.append(unitDigital);
        //
        texte.append("<br/>");
        texte.append("<b>");
        texte.append(TranslationGeneric.getInstance().translation("Surface : "));
        texte.append("</b>");
        final double surfaceValue = this.circle.getSurface();
        // getValueSquare is used because the surface is an area, so it needs the squared
        // conversion. A "²" follows the unit abbreviation.
        final double surface = UnitMeasure.getInstance().getValueSquare(unit, fraction1, fraction2, surfaceValue);
        texte.append(Double.toString(Math.floor(surface * 1000.0 + 0.5) / 1000.0));
        texte.append(" ");
        texte.append(unitDigital);
        texte.append("\u00b2");
        //
        texte.append("</font>");
        texte.append("</html>");

        return texte.toString();
    }

    public KeysDichotomySearch<?> getKeysList() {
        // Raw-typed key list: the centre goes at index 0 and the radius, autoboxed to Double, at
        // index 1. compareToDichotomy relies on exactly this layout and these casts.
        final KeysDichotomySearch list = new KeysDichotomySearch();
        list.add(this.circle.getCenter());
        list.add(this.circle.getRadius());
        //
        return list;
    }

    @Override
    public IsInterfaceSelectedDesign getNewObject() {
        // getNewObject and getSelected pass straight through to the companion.
        return this.objSelected.getNewObject();
    }

    @Override
    public int getSelected() {
        return this.objSelected.getSelected();
    }

    @Override
    public double getSurface() {
        // Taken from Circle2D, in document units before any unit conversion.
        return this.circle.getSurface();
    }

    @Override
    public int hashCode() {
        // Uses the circle alone. This is consistent with equals, since equal designs always have
        // equal circles, provided Circle2D's own equals and hashCode agree.
        return this.circle.hashCode();
    }

    @Override
    public Circle2DDesign homothety(
            final DocumentData docData,
            final Point2D pt,
            final double alpha,
            final RectangleClipping2D clip2D) {
        Circle2DDesign circle2DDesignn = null;
        //
        Circle2D trsf2D;
        try {
            // Scales about pt by alpha. The new design copies the line definition, colour and
            // rank.
            trsf2D = this.circle.homothety(pt, alpha);
            final Circle2DDesign cl2DDesign = new Circle2DDesign(docData, trsf2D, getDefinitionLine());
            cl2DDesign.setColor(getColor());
            cl2DDesign.setRank(getRank());
            //
            circle2DDesignn = cl2DDesign;
        } catch (ElementBadDefinedtException e) {
            // The transformed circle is passed straight into the constructor, so its null check is
            // the only source of this exception.
            throw new RuntimeException("Must never happens", e);
        }
        //
        return circle2DDesignn;
    }

    @Override
    public IsInterfaceSelectedDesign homothety_X(
            final DocumentData docData,
            final Point2D ptStart,
            final double k,
            final RectangleClipping2D clip2D) {
        // TODO. Not implemented.
        return null;
    }

    @Override
    public IsInterfaceSelectedDesign homothety_Y(
            final DocumentData docData,
            final Point2D ptStart,
            final double k,
            final RectangleClipping2D clip2D) {
        // TODO. Not implemented.
        return null;
    }

    /**
     * To know if the circle is inside of the clipping.
     **/
    @Override
    public boolean inside(
            final RectangleClipping2D clip2D) {
        // Tests the circle's own bounding clipping for containment in clip2D, so the whole circle
        // must lie inside for a true result.
        return clip2D.inside(this.circle.getClipping());
    }

    @Override
    public boolean isSelected() {
        // Selection state lives in the companion, not in this class.
        return this.objSelected.isSelected();
    }

    @Override
    public boolean keyPressed(
            final KeyEvent key,
            final DocumentData docData) {
        // All three key handlers forward the event to the companion and return its result
        // unchanged.
        return this.objSelected.keyPressed(key, docData);
    }

    @Override
    public boolean keyReleased(
            final KeyEvent key,
            final DocumentData docData) {
        return this.objSelected.keyReleased(key, docData);
    }

    @Override
    public boolean keyTyped(
            final KeyEvent key,
            final DocumentData docData) {
        return this.objSelected.keyTyped(key, docData);
    }

    @Override
    public boolean mouseClicked(
            final MouseEvent mouse,
            final DocumentData docData) {
        // Clicks are handled entirely by the companion.
        return this.objSelected.mouseClicked(mouse, docData);
    }

    @Override
    public boolean mouseDragged(
            final MouseEvent mouse,
            final DocumentData docData) {
        boolean rotate = false;
        boolean move = false;
        boolean draggedTopLeft = false;
        boolean draggedTopRight = false;
        boolean draggedBottomLeft = false;
        boolean draggedBottomRight = false;
        //
        final SelectionData selectionData = this.objSelected.getSelectionData();
        if (selectionData != null) {
            //
            rotate = (selectionData instanceof SelectionRotateData);
            move = (selectionData instanceof SelectionMoveData);
            //
            if (selectionData instanceof SelectionDraggedData) {
                // Only SelectionDraggedData carries a corner type; the four codes map to the four
                // corner handlers below.
                final int type = ((SelectionDraggedData) selectionData).getType();
                draggedTopLeft = (type == SelectionDraggedData.TOP_LEFT);
                draggedTopRight = (type == SelectionDraggedData.TOP_RIGHT);
                draggedBottomLeft = (type == SelectionDraggedData.BOTTOM_LEFT);
                draggedBottomRight = (type == SelectionDraggedData.BOTTOM_RIGHT);
            }
        }
        //
        if (rotate) {
            this.objSelected.rotateMouseDragged(mouse, docData);
        } else if (move) {
            this.objSelected.moveMouseDragged(mouse, docData);
        } else if (draggedTopLeft) {
            this.objSelected.draggedTopLeftMouseDragged(mouse, docData);
        } else if (draggedTopRight) {
            this.objSelected.draggedTopRightMouseDragged(mouse, docData);
        } else if (draggedBottomLeft) {
            this.objSelected.draggedBottomLeftMouseDragged(mouse, docData);
        } else if (draggedBottomRight) {
            this.objSelected.draggedBottomRightMouseDragged(mouse, docData);
        }
        //
        return (rotate
                                       || move
                                       || draggedTopLeft
                                       || draggedTopRight
                                       || draggedBottomLeft
                                       || draggedBottomRight);
    }

    @Override
    public boolean mouseMoved(
            final MouseEvent mouse,
            final DocumentData docData) {
        final VisualizationParameters visuParam = docData.getVisuParam();
        // The event source is cast to JPanel for the cursor reset below, so events must come from
        // a JPanel.
        final JPanel panel = (JPanel) mouse.getSource();
        //
        final RectangleClipping2D clip2D = this.getClipping();
        // Converts the screen position into user coordinates so it can be compared with the
        // clipping rectangle.
        final Point2D pt2D = visuParam.getPoint2D(mouse.getPoint());
        //
        final boolean isTopLeftSelected = SelectionStandard.isHandlerTopLeft(pt2D, visuParam, clip2D);
        final boolean isTopRightSelected = SelectionStandard.isHandlerTopRight(pt2D, visuParam, clip2D);
        final boolean isBottomLeftSelected = SelectionStandard.isHandlerBottomLeft(pt2D, visuParam, clip2D);
        final boolean isBottomRightSelected = SelectionStandard.isHandlerBottomRight(pt2D, visuParam, clip2D);
        //
        if (isTopLeftSelected) {
            this.objSelected.handlerTopLeftMouseMoved(mouse);
        } else if (isTopRightSelected) {
            this.objSelected.handlerTopRightMouseMoved(mouse);
        } else if (isBottomLeftSelected) {
            this.objSelected.handlerBottomLeftMouseMoved(mouse);
        } else if (isBottomRightSelected) {
            this.objSelected.handlerBottomRightMouseMoved(mouse);
        } else {
            panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        //
        return (isTopLeftSelected || isTopRightSelected || isBottomLeftSelected || isBottomRightSelected);
    }

    @Override
    public boolean mousePressed(
            final MouseEvent mouse,
            final DocumentData docData) {
        boolean hasClicked = false;
        boolean isTopLeftSelected = false;
        boolean isTopRightSelected = false;
        boolean isBottomLeftSelected = false;
        boolean isBottomRightSelected = false;
        int type = 0;
        final VisualizationParameters visuParam = docData.getVisuParam();
        //
        final Point2D point2D = visuParam.getPoint2D(mouse.getPoint());
        final RectangleClipping2D clipping2D = this.getClipping();
        // The hit test uses the clipping rectangle, not the outline, so a press inside the
        // bounding box but off the circle still counts.
        hasClicked = clipping2D.inside(point2D);
        isTopLeftSelected = SelectionStandard.isHandlerTopLeft(point2D, visuParam, clipping2D);
        isTopRightSelected = SelectionStandard.isHandlerTopRight(point2D, visuParam, clipping2D);
        isBottomLeftSelected = SelectionStandard.isHandlerBottomLeft(point2D, visuParam, clipping2D);
        isBottomRightSelected = SelectionStandard.isHandlerBottomRight(point2D, visuParam, clipping2D);
        //
        if (isTopLeftSelected) {
            type = SelectionDraggedData.TOP_LEFT;
            this.objSelected.draggedPressed(mouse, docData, type);
        } else if (isTopRightSelected) {
            type = SelectionDraggedData.TOP_RIGHT;
            this.objSelected.draggedPressed(mouse, docData, type);
        } else if (isBottomLeftSelected) {
            type = SelectionDraggedData.BOTTOM_LEFT;
            this.objSelected.draggedPressed(mouse, docData, type);
        } else if (isBottomRightSelected) {
            type = SelectionDraggedData.BOTTOM_RIGHT;
            this.objSelected.draggedPressed(mouse, docData, type);
        } else if (hasClicked) {
            this.objSelected.moveMousePressed(mouse, docData);
        }
        //
        return (hasClicked
                                        || isTopLeftSelected
                                        || isTopRightSelected
                                        || isBottomLeftSelected
                                        || isBottomRightSelected);
    }

    @Override
    public boolean mouseReleased(
            final MouseEvent mouse,
            final DocumentData docData) {
        boolean rotate = false;
        boolean move = false;
        boolean draggedTopLeft = false;
        boolean draggedTopRight = false;
        boolean draggedBottomLeft = false;
        boolean draggedBottomRight = false;
        int type = 0;
        //
        final SelectionData selectionData = this.objSelected.getSelectionData();
        if (selectionData != null) {
            //
            rotate = (selectionData instanceof SelectionRotateData);
            move = (selectionData instanceof SelectionMoveData);
            //
            if (selectionData instanceof SelectionDraggedData) {
                type = ((SelectionDraggedData) selectionData).getType();
                draggedTopLeft = (type == SelectionDraggedData.TOP_LEFT);
                draggedTopRight = (type == SelectionDraggedData.TOP_RIGHT);
                draggedBottomLeft = (type == SelectionDraggedData.BOTTOM_LEFT);
                draggedBottomRight = (type == SelectionDraggedData.BOTTOM_RIGHT);
            }
        }
        //
        if (rotate) {
            this.objSelected.rotateMouseReleased(mouse, docData);
            // Cleared only after the companion has handled the release, because that handler may
            // still read the current selection data.
            this.objSelected.setSelectionData(docData, null);
        } else if (move) {
            this.objSelected.moveMouseReleased(mouse, docData);
            this.objSelected.setSelectionData(docData, null);
        } else if (draggedTopLeft) {
            this.objSelected.draggedTopLeftMouseReleased(mouse, docData);
            this.objSelected.setSelectionData(docData, null);
        } else if (draggedTopRight) {
            this.objSelected.draggedTopRightMouseReleased(mouse, docData);
            this.objSelected.setSelectionData(docData, null);
        } else if (draggedBottomLeft) {
            this.objSelected.draggedBottomLeftMouseReleased(mouse, docData);
            this.objSelected.setSelectionData(docData, null);
        } else if (draggedBottomRight) {
            this.objSelected.draggedBottomRightMouseReleased(mouse, docData);
            this.objSelected.setSelectionData(docData, null);
        }
        return (rotate
                                        || move
                                        || draggedTopLeft
                                        || draggedTopRight
                                        || draggedBottomLeft
                                        || draggedBottomRight);
    }

    @Override
    public void mouseReleasedEnd(
            final MouseEvent mouse,
            final DocumentData docData) {
        // Passed on to the companion regardless of the state of the selection data.
        this.objSelected.mouseReleasedEnd(mouse, docData);
        return;
    }

    @Override
    public String notCreatedText() {
        // The other message methods follow the same pattern: a fixed message passed through
        // TranslationGeneric.
        return TranslationGeneric.getInstance().translation("Le cercle n'a pas \u00e9t\u00e9 cr\u00e9e.");
    }

    @Override
    public String notDeletedText() {
        return TranslationGeneric.getInstance().translation("Le cercle n'a pas \u00e9t\u00e9 suprim\u00e9.");
    }

    @Override
    public String notExistedText() {
        return TranslationGeneric.getInstance().translation("Le cercle n'existe pas.");
    }

    @Override
    public Circle2DDesign prolonger(
            final DocumentData docData,
            final List<Point2D> crossing,
            final RectangleClipping2D clip)
            throws NotPossibleException {
        // A closed circle cannot be extended, so this always throws NotPossibleException.
        throw new NotPossibleException();
    }

    @Override
    public void replaceAdd(
            final Document document,
            final DocumentData docData) {
        // The document replaces this element; the overload below also passes a shape list.
        document.replaceElement(this, docData);
        return;
    }

    @Override
    public void replaceAdd(
            final Document document,
            final IsElementDesignList<IsAbstractElementDesign> shape,
            final DocumentData docData) {
        document.replaceElement(this, shape, docData);
        return;
    }

    @Override
    public void replaceDelete(
            final Document document,
            final DocumentData docData) {
        // Removal for a replace is delegated to the document.
        document.replaceDelete(this, docData);
        return;
    }

    @Override
    public Circle2DDesign rotate(
            final DocumentData docData,
            final Point2D pt,
            final double alpha,
            final RectangleClipping2D clip2D) {
        Circle2DDesign circle2DDesignn = null;
        //
        Circle2D trsf2D;
        try {
            // Rotates about pt by alpha. The result keeps the line definition, colour and rank.
            trsf2D = this.circle.rotate(pt, alpha);
            final DefinitionLine defLn = this.getDefinitionLine();
            final Circle2DDesign cl2DDesign = new Circle2DDesign(docData, trsf2D, defLn);
            cl2DDesign.setColor(getColor());
            cl2DDesign.setRank(getRank());
            //
            circle2DDesignn = cl2DDesign;
        } catch (ElementBadDefinedtException e) {
            throw new RuntimeException("Must never happens", e);
        }
        return circle2DDesignn;
    }

    @Override
    public String selectedText() {
        // Message used when the circle has been found.
        return TranslationGeneric.getInstance().translation("Le cercle a \u00e9t\u00e9 trouv\u00e9.");
    }

    @Override
    public void setNewObject(
            final DocumentData docData,
            final IsInterfaceSelectedDesign objNew) {
        // The companion records the new object together with the document data.
        this.objSelected.setBaseNewObject(docData, objNew);
        return;
    }

    @Override
    public void setSelected(
            final int selected) {
        // The selection code is stored in the companion and read back by getSelected.
        this.objSelected.setSelected(selected);
        return;
    }

    /**
     * Cuts the circle at the crossing points. With one point, a single arc runs from that point
     * back to itself. With several, the points are sorted by AngleSort's ordering and each is
     * joined to the next, the last wrapping to the first, so n points give n arcs. An empty list
     * gives an empty result.
     */
    @Override
    public IsExtremityLineDesignList<ArcCircle2DDesign> split(
            final DocumentData docData,
            final List<Point2D> crossing,
            final List<Point2D> angles,
            final RectangleClipping2D clip)
    {
        final IsExtremityLineDesignList<ArcCircle2DDesign> list = new IsExtremityLineDesignList<>();
        //
        try {
            if (crossing.size() == 1) {
                final Point2D startEnd = crossing.get(0);
                this.makeArcCircle(docData, list, this.circle, startEnd, startEnd, getDefinitionLine());
            } else if (crossing.size() > 1) {
                final List<AngleSort> sorts = new ArrayList<>();
                // Populate.
                for (final Point2D intersect : crossing) {
                    // Each crossing is paired with its angle on this circle so that the sort can
                    // order the points.
                    final double angle = this.circle.makeAngle(intersect);
                    final AngleSort sort = new AngleSort(intersect, angle);
                    sorts.add(sort);
                }
                Collections.sort(sorts);
                //
                for (int index = 0; index < sorts.size(); index++) {
                    final int index1 = index + 1;
                    // Wraps the last index to 0. Example: with sorted points P0, P1, P2 the arcs
                    // are P0→P1, P1→P2 and P2→P0.
                    final int index2 = (index1 < sorts.size()) ? index1 : 0;
                    final Point2D startPoint = sorts.get(index).point;
                    final Point2D endPoint = sorts.get(index2).point;
                    this.makeArcCircle(docData, list, this.circle, startPoint, endPoint, getDefinitionLine());
                }
            }
        } catch (ElementBadDefinedtException e) {
            throw new RuntimeException("Must never happens", e);
        } catch (NullVector2DException e) {
            throw new RuntimeException("Must never happens", e);
        } catch (NotPossibleException e) {
            throw new RuntimeException("Must never happens", e);
        }
        return list;
    }

    @Override
    public IsInterfaceSelectedDesign symetryStaightLine(
            final DocumentData docData,
            final IsInterfaceStraightDesign straightLine2DDesign,
            final RectangleClipping2D clip2D) {

        // Mirroring is done by the line, which receives this circle as its argument.
        return straightLine2DDesign.symetry(docData, this, clip2D);
    }

    @Override
    public Circle2DDesign translation(
            final DocumentData docData,
            final double tx,
            final double ty,
            final RectangleClipping2D clip2D) {
        Circle2DDesign circle2DDesignn = null;
        //
        Circle2D trsf2D;
        try {
            // Shifts the circle by (tx, ty). The new design copies the line definition, colour and
            // rank.
            trsf2D = this.circle.translation(tx, ty);
            final DefinitionLine defLn = this.getDefinitionLine();
            final Circle2DDesign cl2D = new Circle2DDesign(docData, trsf2D, defLn);
            cl2D.setColor(getColor());
            cl2D.setRank(getRank());
            //
            circle2DDesignn = cl2D;

        } catch (ElementBadDefinedtException e) {
            throw new RuntimeException("Must never happens", e);
        }
        //
        return circle2DDesignn;
    }

    /**************************************************************************/
    /** @category: ArcCircle 2D from start and end points. * */
    /**************************************************************************/
    private void makeArcCircle(
            final DocumentData docData,
            final IsExtremityLineDesignList<ArcCircle2DDesign> list,
            final Circle2D circle2D,
            final Point2D startA,
            final Point2D startB,
            final DefinitionLine defLn2D)
            throws NotPossibleException,
                ElementBadDefinedtException {
        // Découpe contour.
        final ArcCircle2D arcCircle2D = new ArcCircle2D(circle2D.getCenter(), circle2D.getRadius(), startA, startB);
        // The arc uses the same centre and radius as the source circle and runs from startA to
        // startB. It takes the given line definition.
        final ArcCircle2DDesign design2D = new ArcCircle2DDesign(docData, arcCircle2D, defLn2D);
        // Par default.
        final Color color = getColor();
        design2D.setColor(color);
        // Copies the selected-in-action flag, so arcs cut from a circle being acted on are drawn
        // in the same state.
        design2D.setSelectedInAction(isSelectedInAction());
        // Appends to the caller's list, so arcs keep the order in which split produces them.
        list.add(design2D);
        return;
    }
}
