/*
 * Places a Hatching definition inside a closed surface and turns it into concrete Segment2DDesign
 * pieces. calculateHatching casts parallel straight lines at the definition's angle, starting
 * through pointInside and moving first forward, then backward, along the perpendicular. Each line
 * is cut against the surface outline and its inner closed lines, and the stretches between paired
 * intersections are kept. The resulting hatchingLines list is what gets drawn, selected and
 * translated. Rotation, scaling and reflection build a new instance from the transformed surface
 * and point and recompute the lines, whereas setHatching and setPointInside do not rebuild them,
 * so calculateHatching must follow such changes.
 */
package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.file.loader.UtilsSaveXml;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.Segment2D;
import com.library.graphic.towdim.StraightLine2D;
import com.library.graphic.towdim.Surface2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import com.library.graphic.towdim.exception.NullVector2DException;
import com.library.graphic.towdim.familly.IsCloseLine;
import com.library.graphic.towdim.makers.Vector2DMaker;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Hatching2DDesign extends Fill2DDesign implements IsInterfaceSelectedDesign {
    // ///////////////////
    // SERIAL
    // ///////////////////
    private static final long serialVersionUID = -5070663033218083301L;

    // ///////////////////
    // ATTRIBUTE
    // ///////////////////
    private Hatching hatching = null;

    /**
     * Holds the segments produced by calculateHatching, or the segments handed to the second
     * constructor; calculateHatching clears it before each attempt.
     */
    private IsElementDesignList<Segment2DDesign> hatchingLines = new IsElementDesignList<>();

    /**
     * Start of the pattern: the first line drawn passes through this point, or through a shifted
     * copy of it when that fails. The first constructor leaves it null, so it must be set before
     * calculateHatching runs.
     */
    private Point2D pointInside = null;

    // ///////////////////
    // CONSTRUCTOR
    // ///////////////////
    public Hatching2DDesign(Hatching hatching, Surface2D surface) {
        super(null, surface);

        this.hatching = hatching;
    }

    /**
     * Takes already computed lines as they are, without recalculating; translation uses this
     * constructor to carry over the moved segments.
     */
    public Hatching2DDesign(Hatching hatching, Surface2D surface, Point2D pointInside, IsElementDesignList<Segment2DDesign> hatchingLines) {
        super(null, surface);

        this.hatching = hatching;
        this.pointInside = pointInside;
        this.hatchingLines = hatchingLines;
    }

    // ///////////////////
    // REQUEST
    // ///////////////////
    public void calculateHatching() {
        double angle = hatching.getAngle();

        // Direction shared by every hatch line; the spacing is applied along its unit
        // perpendicular.
        Vector2D vector = Vector2DMaker.makeVectorWithAngle(angle);

        Point2D pointInside_temp1 = pointInside;

        // multiplicator, size and delta drive the retry offsets from the original point: 0.10,
        // -0.10, 0.20, -0.20, 0.30 and so on. On the first failure the offset is 0.10, then delta
        // = -(0.10 + 0.10) = -0.20 and size becomes -0.10; on the second failure the offset is
        // -0.10, then delta = 0.20 + 0.10 = 0.30 and size becomes 0.20.
        int multiplicator = 1;

        double size = 0.10;
        double delta = size;

        Vector2D perpendicular = null;

        try {
            perpendicular = Vector2DMaker.makeOrthogonalUnitLengthVector(vector);
        } catch (NullVector2DException exception) {
            throw new RuntimeException("Must never happens", exception);
        }

        boolean again = true;

        // On failure, shift the start point alternately on each side of the original one
        while (again) {
            // Discards the segments from a failed attempt, so only the successful attempt's
            // segments remain.
            hatchingLines.clear();

            try {
                // The forward pass draws the line through the start point itself, while the
                // backward pass moves before it draws, so that line is not drawn twice.
                makeHatching(pointInside_temp1, vector);
                makeHatchingInv(pointInside_temp1, vector);

                again = false;
            } catch (NotPossibleException exception) {
                double deltaX = size * perpendicular.abscisse;
                double deltaY = size * perpendicular.ordonnee;

                pointInside_temp1 = new Point2D(pointInside.abscisse + deltaX,
                        pointInside.ordonnee + deltaY);

                again = true;

                multiplicator = -multiplicator;
                delta = multiplicator * (Math.abs(delta) + 0.10);
                size += delta;
            }
        }
    }

    /**
     * The copy shares the same definition and surface and receives the same point, colour and
     * transparency. Its lines are recomputed after initializeClipping rather than copied.
     */
    public Object clone() {
        Hatching2DDesign clone = new Hatching2DDesign(hatching, getSurface());

        clone.pointInside = pointInside;
        clone.setColor(getColor());
        clone.setTransparency(getTransparency());

        clone.initializeClipping();
        clone.calculateHatching();

        return clone;
    }

    public String createdText() {
        return TranslationGeneric.getInstance().translation("La hachure a été créée.");
    }

    public String deletedText() {
        return TranslationGeneric.getInstance().translation("La hachure a été supprimée.");
    }

    /**
     * The placed hatch's own colour wins over the definition's colour when set. Each segment gets
     * that colour before drawing, and segments whose clipping fails the rectangle's isDraw check
     * are skipped.
     */
    public void drawNormal(Graphics2D graphics, Rectangle2D rectangle2D, Stroke stroke, DocumentData documentData, boolean selected) {
        Color color = null;

        if (getColor() != null) {
            color = getColor();
        } else {
            color = hatching.getColor();
        }

        for (Segment2DDesign design : hatchingLines) {
            if (rectangle2D.isDraw(design.getClipping())) {
                design.setColor(color);
                design.draw(graphics, rectangle2D, stroke, documentData, selected);
            }
        }
    }

    public boolean equals(Object object) {
        boolean result = true;

        if (this != object) {
            result = false;

            if (object instanceof Hatching2DDesign) {
                Hatching2DDesign hatching2DDesign = (Hatching2DDesign) object;

                // Two placed hatches are equal when the inherited comparison holds and their
                // definitions share a name, since Hatching.equals compares names only.
                result = super.equals(hatching2DDesign) && hatching2DDesign.hatching.equals(this.hatching);

            }
        }

        return result;
    }

    public String existedText() {
        return TranslationGeneric.getInstance().translation("La hachure existe déjà.");
    }

    public Point2D getPointInside() {
        return pointInside;
    }

    /**
     * Scales the surface and the start point by the same rate on both axes and recomputes the
     * lines in a new instance. The definition's spacing is not scaled, so a shrunk surface
     * receives fewer lines.
     */
    public Hatching2DDesign homothety(Point2D center, double rate, Rectangle2D rectangle2D) {
        Surface2D newSurface2D = getSurface().homothety(center, rate);
        Point2D newPointInside = pointInside.homothety(center, rate, rate);

        Hatching2DDesign hatching2DDesign = new Hatching2DDesign(hatching, newSurface2D);
        hatching2DDesign.pointInside = newPointInside;
        hatching2DDesign.setColor(getColor());
        hatching2DDesign.setTransparency(getTransparency());
        hatching2DDesign.calculateHatching();

        return hatching2DDesign;
    }

    public String notCreatedText() {
        return TranslationGeneric.getInstance().translation("La hachure n'a pas été créee.");
    }

    public String notDeletedText() {
        return TranslationGeneric.getInstance().translation("La hachure n'a pas été suprimée.");
    }

    public String notExistedText() {
        return TranslationGeneric.getInstance().translation("La hachure n'existe pas.");
    }

    /**
     * Returns a new instance with recomputed lines. The hatch angle stays the definition's angle,
     * so the pattern does not turn with the surface.
     */
    public Hatching2DDesign rotate(Point2D center, double angle, Rectangle2D rectangle2D) {
        Surface2D newSurface2D = getSurface().rotate(center, angle);
        Point2D newPointInside = pointInside.rotate(center, angle);

        Hatching2DDesign hatching2DDesign = new Hatching2DDesign(hatching, newSurface2D);
        hatching2DDesign.pointInside = newPointInside;
        hatching2DDesign.setColor(getColor());
        hatching2DDesign.setTransparency(getTransparency());
        hatching2DDesign.calculateHatching();

        return hatching2DDesign;
    }

    /**
     * Writes a hatch element holding the start point, the definition's name, the own colour when
     * there is one, and an indexed list of the surface points, then passes the same points to the
     * surface's save. The computed segments are not stored.
     */
    public void save(Document document, Element parent, List<Point2D> points2D) {
        List<Point2D> surfacePoints = getPoints();

        Element element = document.createElement("hatch");

        element.setAttribute("point-x", Double.toString(pointInside.abscisse));
        element.setAttribute("point-y", Double.toString(pointInside.ordonnee));
        element.setAttribute("hatch-definition", hatching.getName());

        if (getColor() != null) {
            element.setAttribute("color", UtilsSaveXml.formatColorToString(getColor()));
        }

        Element pointsHatch = document.createElement("points-hatch");
        int index = 0;

        for (Point2D point : surfacePoints) {
            index++;
            // Numbers the surface points from 1 on the point objects themselves, before
            // getSurface().save receives the same list.
            point.setIndex(index);

            Element pointElement = document.createElement("point");
            pointElement.setAttribute("index", Long.toString(index));

            // Rounds to nine decimals: 1.23456789012 × 1e9 + 0.5 floors to 1234567890, which gives
            // 1.23456789.
            double x = Math.floor(point.abscisse * 1000_000_000. + 0.5) / 1000000000.;
            double y = Math.floor(point.ordonnee * 1000_000_000. + 0.5) / 1000000000.;

            pointElement.setAttribute("x", Double.toString(x));
            pointElement.setAttribute("y", Double.toString(y));

            pointsHatch.appendChild(pointElement);
        }

        element.appendChild(pointsHatch);

        getSurface().save(document, element, surfacePoints);
        // The element is attached to parent only once it is fully built.
        parent.appendChild(element);
    }

    public String selectedText() {
        return TranslationGeneric.getInstance().translation("La hachure a été trouvée.");
    }

    public void setHatching(Hatching hatching) {
        this.hatching = hatching;
    }

    public void setPointInside(Point2D pointInside) {
        this.pointInside = pointInside;
    }

    /**
     * Passes the selection state to every computed segment as well as to the inherited state.
     */
    public void setSelectedInAction(boolean selected) {
        super.setSelectedInAction(selected);

        for (Segment2DDesign line2DDesign : hatchingLines) {
            line2DDesign.setSelectedInAction(selected);
        }
    }

    public Hatching2DDesign symetry(StraightLine2D straightLine2D) {
        Point2D newPointInside = straightLine2D.symetry(pointInside);
        Surface2D newSurface2D = straightLine2D.symetry(getSurface());

        Hatching2DDesign hatching2DDesign = new Hatching2DDesign(hatching, newSurface2D);
        hatching2DDesign.pointInside = newPointInside;
        hatching2DDesign.setColor(getColor());
        hatching2DDesign.setTransparency(getTransparency());
        hatching2DDesign.calculateHatching();

        return hatching2DDesign;
    }

    public IsInterfaceSelectedDesign symetryStaightLine(IsInterfaceStraightDesign symetryStraight, Rectangle2D rectangle2D) {
        return symetryStraight.symetry(this, rectangle2D);
    }

    /**
     * Unlike the other transforms, this keeps the existing segments and moves them. Moving
     * everything by the same vector preserves both the parallel lines and their spacing.
     */
    public Hatching2DDesign translation(Vector2D vector2D, Rectangle2D rectangle2D) {
        Surface2D newSurface2D = getSurface().translation(vector2D);
        Point2D newPointInside = pointInside.translation(vector2D);

        IsElementDesignList<Segment2DDesign> lines = hatchingLines.translation(vector2D, rectangle2D);

        Hatching2DDesign hatchingNew = new Hatching2DDesign(hatching, newSurface2D, newPointInside, lines);
        hatchingNew.setColor(getColor());
        hatchingNew.setTransparency(getTransparency());

        return hatchingNew;
    }

    /**
     * Casts one infinite line through the given point and collects its intersections with the
     * outer closed line and with every inner closed line. It returns true when the line misses the
     * surface entirely, which tells the caller to stop in that direction; otherwise it returns the
     * flag it received.
     */
    private boolean drawLine(Vector2D vector2D, Point2D pointInside_temp1, DefinitionLine definition, boolean again) throws NotPossibleException {
        StraightLine2D straightLine2D = new StraightLine2D(pointInside_temp1, vector2D);

        List<Point2D> points = getSurface().getCloseLine().intersection(straightLine2D, false);

        for (IsCloseLine element : getSurface().getLinesClosesInside()) {
            List<Point2D> intersection = element.intersection(straightLine2D, false);

            points.addAll(intersection);
        }

        int size = points.size();

        // An odd number of intersections means the line passes through a vertex
        if (size % 2 == 1) {
            throw new NotPossibleException();
        }

        // With an even, non-zero count, consecutive pairs bound the inside stretches: a line
        // crossing a surface with one hole meets 4 points and yields 2 segments.
        if (size > 0) {
            oneHatchingLine(definition, points);
        } else {
            again = true;
        }

        return again;
    }

    /**
     * Returns a new reversed list and leaves the definition's own list untouched.
     */
    private List<HatchingElement> invers(List<HatchingElement> list) {
        List<HatchingElement> result = new ArrayList<>();

        for (int index = list.size() - 1; index >= 0; index--) {
            HatchingElement element = list.get(index);
            result.add(element);
        }

        return result;
    }

    /**
     * Walks forward from the start point, cycling through the elements. Each element draws its
     * line and then shifts the point by its own spacing, and the walk stops once a line no longer
     * meets the surface.
     */
    private void makeHatching(Point2D pointOfPassage, Vector2D vector2D) throws NotPossibleException {
        List<HatchingElement> hatchingElements = hatching.getHatchingElementList();

        boolean again = false;

        Point2D pointInside_temp1 = pointOfPassage;

        do {
            Iterator<HatchingElement> iterator = hatchingElements.iterator();

            while (iterator.hasNext() && !again) {
                HatchingElement hatchingElement = iterator.next();
                DefinitionLine definition = hatchingElement.getLine();
                double space = hatchingElement.getSpace();

                again = drawLine(vector2D, pointInside_temp1, definition, again);

                pointInside_temp1 = moveDelta(pointInside_temp1, vector2D, space);

            }
        } while (!again);
    }

    /**
     * Mirrors makeHatching with the reversed list and negative spacings, so the pattern continues
     * unbroken. With elements A (space 1) and B (space 2), the forward pass puts A at 0, B at 1
     * and A at 3, and the backward pass puts B at -2 and A at -3.
     */
    private void makeHatchingInv(Point2D pointOfPassage, Vector2D vector2D) throws NotPossibleException {
        List<HatchingElement> hatchingElements = hatching.getHatchingElementList();
        hatchingElements = invers(hatchingElements);

        boolean again = false;

        Point2D pointInside_temp1 = pointOfPassage;

        do {
            Iterator<HatchingElement> iterator = hatchingElements.iterator();

            while (iterator.hasNext() && !again) {
                HatchingElement hatchingElement = iterator.next();
                DefinitionLine definition = hatchingElement.getLine();
                double space = hatchingElement.getSpace();

                pointInside_temp1 = moveDelta(pointInside_temp1, vector2D, -space);

                again = drawLine(vector2D, pointInside_temp1, definition, again);
            }
        } while (!again);
    }

    /**
     * Offsets the point by space along the unit perpendicular of the direction; a negative space
     * moves it to the other side.
     */
    private Point2D moveDelta(Point2D pointInside_temp1, Vector2D vector2D, double space) {
        Vector2D newVector = null;

        try {
            newVector = Vector2DMaker.makeOrthogonalUnitLengthVector(vector2D);
        } catch (NullVector2DException exception) {
            throw new RuntimeException("Must never happens", exception);
        }

        newVector.abscisse *= space;
        newVector.ordonnee *= space;

        Point2D point2 = new Point2D(pointInside_temp1.abscisse + newVector.abscisse, pointInside_temp1.ordonnee + newVector.ordonnee);

        return point2;
    }

    /**
     * Sorts the intersections by Point2D's own ordering and pairs the first with the second, the
     * third with the fourth, and so on. The pairing relies on that ordering following the line.
     */
    private void oneHatchingLine(DefinitionLine definition, List<Point2D> points) {
        Collections.sort(points);

        Point2D pointStart = null;
        Point2D pointEnd = null;

        for (Point2D point : points) {
            if (pointStart == null) {
                pointStart = point;
            } else {
                pointEnd = point;

                oneHatchingSegment(definition, pointStart, pointEnd);

                pointStart = null;
                pointEnd = null;
            }
        }
    }

    private void oneHatchingSegment(DefinitionLine definition, Point2D pointStart, Point2D pointEnd) {
        // Pairs with equal endpoints are skipped, so no zero-length segment is built.
        if (!pointStart.equals(pointEnd)) {
            Segment2D line2D = null;

            try {
                line2D = new Segment2D(pointStart, pointEnd);

                Segment2DDesign line2DDesign = new Segment2DDesign(line2D, definition);

                hatchingLines.add(line2DDesign);
            } catch (NullVector2DException e) {
                throw new RuntimeException("Must never happens", e);
            } catch (ElementBadDefinedtException e) {
                throw new RuntimeException("Must never happens", e);
            }

        }
    }

}
