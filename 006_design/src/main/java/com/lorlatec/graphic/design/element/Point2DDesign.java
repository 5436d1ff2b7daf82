package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.definition.hatchings.Fill2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractGraphicDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceGraphicDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfacePointDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.DichotomySearch;
import fr.zalrolor.resolve.KeysDichotomySearch;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * Graphic Point design.
 */
public class Point2DDesign extends IsAbstractGraphicDesign implements IsInterfacePointDesign, DichotomySearch {

    /**
     * Point size.
     */
    private static final int POINT_SIZE = 10;

    private static final long serialVersionUID = 4345023777387047533L;

    /**
     * Element list linked to the point design.
     */
    private final IsLineDesignList<IsAbstractLineDesign> elemList
                                                 = new IsLineDesignList<IsAbstractLineDesign>();
    /**
     *
     * point design.
     */
    private Point2D p = null;

    /**
     * Rank in the list.
     */
    private transient int rank = 0;

    /**
     * Constructor with 1 parameter.
     *
     * @param point point
     *
     */
    public Point2DDesign(final Point2D point) {
        // The point is kept by reference, not copied. It must not be null: distance, hashCode,
        // getClipping, save and drawing all dereference it.
        super();
        p = point;
    }

    /**
     * Add an element.
     *
     * @param line line design
     */
    public void addElement(final IsAbstractLineDesign line) {
        // Keeps elemList free of duplicates as judged by contains, so adding the same line twice
        // does nothing.
        final boolean isContained = elemList.contains(line);
        if (!isContained) {
            elemList.add(line);
        }
    }

    /**
     * Add an element.
     *
     * @param linelist line design list
     */
    public void addElementGraphicList(final List<IsAbstractLineDesign> linelist) {
        // Each add is visible to the next contains, so duplicates inside linelist itself are also
        // dropped. A null linelist throws NullPointerException.
        for (final IsAbstractLineDesign line : linelist) {
            final boolean isContained = elemList.contains(line);
            if (!isContained) {
                elemList.add(line);
            }
        }
    }

    /**
     * Compare two points by abscissa, then by ordinate (rounded to 1/1000).
     *
     * @param keys1 first key point list
     * @param keys2 second key point list
     * @return the comparison result of the first point with the second
     */
    public int compareToDichotomy(final KeysDichotomySearch<?> keys1,
                                  final KeysDichotomySearch<?> keys2) {
        // Compares keys1 against keys2; this design's own point is not used. Both lists must hold
        // Double values at index 0 (abscissa) and 1 (ordinate), in the order getKeysList builds
        // them. Other types fail the cast and null fails unboxing.
        int result = 0;
        double abscissa1 = (Double) keys1.get(0);
        double abscissa2 = (Double) keys2.get(0);
        // Rounds half up to three decimals: 1.2344 becomes floor(1234.4 + 0.5) / 1000 = 1.234, and
        // 1.2346 becomes 1.235. This is rounding, not a tolerance: 1.2344 and 1.2341 tie, while
        // 1.2344 and 1.2346 do not.
        abscissa1 = Math.floor((abscissa1 * 1000) + 0.5) / 1000;
        abscissa2 = Math.floor((abscissa2 * 1000) + 0.5) / 1000;
        // Ordinates are compared only when the rounded abscissas tie.
        final int difference = Double.compare(abscissa1, abscissa2);
        if (difference == 0) {
            double ordinate1 = (Double) keys1.get(1);
            double ordinate2 = (Double) keys2.get(1);
            ordinate1 = Math.floor((ordinate1 * 1000) + 0.5) / 1000;
            ordinate2 = Math.floor((ordinate2 * 1000) + 0.5) / 1000;
            result = Double.compare(ordinate1, ordinate2);
        }
        else {
            result = difference;
        }
        return result;
    }

    /**
     * Get the text created.
     *
     * @return text created
     */
    @Override
    public String createdText() {
        return TranslationGeneric.getInstance().translation("Le point a été crée.");
    }

    /**
     * Get the text deleted.
     *
     * @return text deleted
     */
    @Override
    public String deletedText() {
        return TranslationGeneric.getInstance().translation("Le point a été supprimé.");
    }

    /**
     * Give the distance between the point and the point design.
     *
     * @param pointTarget target point
     * @return the distance
     */
    @Override
    public double distance(final Point2D pointTarget) {
        return p.distance(pointTarget);
    }

    /**
     * Draw standard the point design.
     *
     * @param g2 destination graphics
     * @param currentClipping clipping for the display
     * @param stroke stroke for the point
     * @param data document data
     * @param printing true if it's printing the design
     * @param bitMap true if it's to draw on a bitmap
     *
     * @see com.lorlatec.graphic.design.element.familly.IsAbstractGraphicDesign#draw(Graphics2D, RectangleClipping2D, Stroke, DocumentData, boolean, boolean)
     */
    @Override
    public void draw(final Graphics2D g2, final RectangleClipping2D currentClipping,
                     final Stroke stroke, final DocumentData data,
                     final boolean printing, final boolean bitMap) {
        // Outside printing the point is always drawn and currentClipping is not consulted. When
        // printing, data.getCartridge() is read first, so it must be non-null in every printing
        // case.
        boolean toDraw = true;
        RectangleClipping2D cartridge;
        RectangleClipping2D frame;
        try {
            if (printing) {
                cartridge = data.getCartridge().getClipping();
                frame = data.getVisuParam().getDocumentDefinition()
                                                             .getRectangleDefinition();
                // Without an active frame the frame rectangle is adjusted by addBorder(-5D); frame
                // type 1 uses -10D. With the frame active and a frame value other than 1 or 2,
                // nothing is drawn.
                if (!data.getFormat().isFrameActive()) {
                    final RectangleClipping2D realClippingFrame = frame.addBorder(-5D);
                    toDraw = realClippingFrame.inside(p);
                    if (toDraw) {
                        drawObject(g2, data);
                    }
                }
                else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_ALONE) {
                    final RectangleClipping2D realClippingFrame = frame.addBorder(-10D);
                    toDraw = realClippingFrame.inside(p);
                    if (toDraw) {
                        drawObject(g2, data);
                    }
                }
                else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_CARTRIDGE) {
                    // Frame type 2 requires the point to be inside the frame adjusted by
                    // addBorder(-10D) and outside the cartridge adjusted by addBorder(5D).
                    final RectangleClipping2D realClippingFrame = frame.addBorder(-10D);
                    final RectangleClipping2D insideCartridge = cartridge.addBorder(5D);
                    final boolean checkPrinting = realClippingFrame.inside(p);
                    final boolean checkCartridge = insideCartridge.inside(p);
                    toDraw = checkPrinting && !checkCartridge;
                    if (toDraw) {
                        drawObject(g2, data);
                    }
                }
            }
            else {
                drawObject(g2, data);
            }
        }
        catch (final NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Compare the point design.
     *
     * @param o object to equal
     */
    @Override
    public boolean equals(final Object o) {
        // Equality depends only on p: linked lines and rank are ignored, which keeps it consistent
        // with hashCode. Identical point references short-circuit; otherwise the other design's
        // point must be non-null for equals to be called on it.
        boolean result;
        result = true;
        boolean isEqual;
        if (this == o) {
            isEqual = true;
        }
        else if (o instanceof Point2DDesign) {
            isEqual = true;
            final Point2DDesign pointDesign = (Point2DDesign) o;
            if (!(pointDesign.p == p)) {
                isEqual = pointDesign.p.equals(p);
            }
        }
        else {
            isEqual = false;
        }

        if (isEqual) {
            result = true;
        }
        else {
            result = false;
        }
        return result;
    }

    /**
     * Get the text existed.
     *
     * @return the deterministic text
     */
    @Override
    public String existedText() {
        return TranslationGeneric.getInstance().translation("Le point existe déjà.");
    }

    /**
     * Calculate the clipping of the design.
     *
     * @param visiParam document data
     * @return the clipping
     */
    @Override
    public RectangleClipping2D getClipping(final DocumentData visiParam) {
        RectangleClipping2D clipping = null;
        try {
            final VisualizationParameters visuParam = visiParam.getVisuParam();
            // POINT_SIZE points are converted to world millimetres. The 0.01 floor keeps the box
            // from collapsing when the conversion yields almost nothing.
            double pointLine = visuParam.getPointsInMillimeters(POINT_SIZE);
            if (pointLine < 0.01) {
                pointLine = 0.01;
            }
            final double demiSize = pointLine / 2;
            // Corners are the point minus and plus half the size. Example: size 2.5 at (10, 20)
            // gives corners (8.75, 21.25) and (11.25, 18.75).
            final Point2D a = new Point2D(p.abscisse - demiSize, p.ordonnee + demiSize);
            final Point2D b = new Point2D(p.abscisse + demiSize, p.ordonnee - demiSize);
            clipping = new RectangleClipping2D(a, b, false);
        } catch (NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
        return clipping;
    }

    /**
     * Calculate the clipping of the design.
     *
     * @param visuParam data visualization parameters
     * @return the clipping
     */
    public Rectangle getClippingInPoint(final VisualizationParameters visuParam) {
        final int minX = visuParam.getInPoints_Coordinate_X(p.abscisse);
        final int minY = visuParam.getInPoints_Coordinate_Y(p.ordonnee);
        // This is the same 10-point square drawObject uses, in screen points. POINT_SIZE / 2 is
        // the integer 5, so a point at screen (100, 200) gives Rectangle(95, 195, 10, 10).
        return new Rectangle(minX - (POINT_SIZE / 2), minY - (POINT_SIZE / 2),
                                                 POINT_SIZE, POINT_SIZE);
    }

    /**
     * Get the design part (point or line or ... ).
     *
     * @return the element depending of the design
     */
    public Point2D getElement() {
        return p;
    }

    /**
     * Get the element list.
     *
     * @return the element list
     */
    public IsLineDesignList<IsAbstractLineDesign> getElementList() {
        return elemList;
    }

    /**
     * Return the keys search.
     *
     * @return the keys search
     */
    public KeysDichotomySearch<?> getKeysList() {
        // Key order (abscissa, then ordinate) must match the indices compareToDichotomy reads. A
        // new list is built on every call.
        final KeysDichotomySearch<Double> keysList = new KeysDichotomySearch<Double>();
        keysList.add(p.abscisse);
        keysList.add(p.ordonnee);
        return keysList;
    }

    /**
     * Get the point.
     *
     * @return the point
     */
    public Point2D getPoint() {
        return p;
    }

    /**
     * Get the rank.
     *
     * @return rank
     */
    public int getRank() {
        // rank is transient: after deserialization it reads 0 until setRank is called again.
        return rank;
    }

    /**
     * Make the hashcode of the design.
     *
     *  @return hashcode
     */
    @Override
    public int hashCode() {
        return p.hashCode();
    }

    /**
     * Is the list empty?
     *
     * @return true if the list is empty, false otherwise
     */
    public boolean isEmptyElementList() {
        return (elemList.size() == 0);
    }

    /**
     * Get the text notCreated.
     *
     * @return the deterministic text
     */
    @Override
    public String notCreatedText() {
        return TranslationGeneric.getInstance().translation("Le point n'a pas été crée.");
    }

    /**
     * Get the text notDeleted.
     *
     * @return the deterministic text
     */
    @Override
    public String notDeletedText() {
        return TranslationGeneric.getInstance().translation("Le point n'a pas été suprimé.");
    }

    /**
     * Get the text notExisted.
     *
     * @return the deterministic text
     */
    @Override
    public String notExistedText() {
        return TranslationGeneric.getInstance().translation("Le point n'existe pas.");
    }

    /**
     * Remove an element.
     *
     * @param line line design
     */
    public void removeElement(final IsAbstractLineDesign line) {
        elemList.remove(line);
    }

    /**
     * Save the design.
     *
     * @param document Document to write
     * @param objNode Parent XML
     */
    public void save(final Document document, final Element objNode) {
        // Coordinates are rounded half up to nine decimals before writing, e.g. 1.2345678904
        // becomes 1.23456789. Double.toString switches to exponent form below 1E-3 and from 1E7
        // up, so 0.0001 is written as 1.0E-4; whoever reads x and y must accept that.
        final double px = Math.floor((p.abscisse * 1E9) + 0.5) / 1E9;
        final double py = Math.floor((p.ordonnee * 1E9) + 0.5) / 1E9;
        final Element pointNode = document.createElement("point");
        final long index = p.getIndex();
        final String indexP = Long.toString(index);
        pointNode.setAttribute("index", indexP);
        pointNode.setAttribute("x", Double.toString(px));
        pointNode.setAttribute("y", Double.toString(py));
        objNode.appendChild(pointNode);
    }

    /**
     * Get the text selected.
     *
     * @return the deterministic text
     */
    @Override
    public String selectedText() {
        return TranslationGeneric.getInstance().translation("Le point a été trouvé.");
    }

    /**
     * Get a design in a list who's the most near.
     *
     * @param designelist list of design
     */
    public IsInterfaceGraphicDesign selectElement(
            final List<? extends IsInterfaceGraphicDesign> designelist) {
        // Returns the design nearest to this point, as measured by each design's own distance.
        // Strict < means the earliest of equally near designs wins. An empty list returns null.
        double distanceMini = 0;
        IsInterfaceGraphicDesign graphicDesign = null;
        boolean isFirst = true;
        for (final IsInterfaceGraphicDesign it : designelist) {
            final double d = it.distance(p);
            if (isFirst) {
                distanceMini = d;
                graphicDesign = it;
                isFirst = false;
            }
            else {
                if (d < distanceMini) {
                    distanceMini = d;
                    graphicDesign = it;
                }
            }
        }
        return graphicDesign;
    }

    /**
     * Get a design in a list who's the most near and under the specific distance.
     *
     * @param designelist list of design
     *
     * @param distance distance
     */
    public IsInterfaceGraphicDesign selectElement(
            final List<? extends IsInterfaceGraphicDesign> designelist, final double distance) {
        // Only the first accepted candidate is tested against distance. Later ones must beat the
        // current minimum, which is already below it, so the result is always under the threshold
        // or null.
        double distanceMini = 0;
        IsInterfaceGraphicDesign graphicDesign = null;
        boolean isFirst = true;
        for (final IsInterfaceGraphicDesign it : designelist) {
            final double d = it.distance(p);
            if (isFirst && (d < distance)) {
                isFirst = false;
                distanceMini = d;
                graphicDesign = it;
            }
            else if (!isFirst) {
                // A Fill2DDesign never replaces the current choice by being strictly nearer. It is
                // chosen only as the first design in range, or on an exact tie with a current fill
                // when its surface is smaller.
                if (d < distanceMini) {
                    if (!(it instanceof Fill2DDesign)) {
                        distanceMini = d;
                        graphicDesign = it;
                    }
                }
                else if (d == distanceMini) {
                    if ((it instanceof Fill2DDesign)
                                              && (graphicDesign instanceof Fill2DDesign)) {
                        final Fill2DDesign fillDesign = (Fill2DDesign) it;
                        final Fill2DDesign fillDesignGraphic = (Fill2DDesign) graphicDesign;
                        if (fillDesign.getSurface().getSurface()
                                            < fillDesignGraphic.getSurface().getSurface()) {
                            graphicDesign = it;
                        }
                    }
                }
            }
        }
        return graphicDesign;
    }

    /**
     * Get a design in a list who's the most near and under the specific distance.
     *
     * @param designelist list of design
     *
     * @param distance distance
     */
    public IsInterfaceSelectedDesign selectSelected(
            final IsSelectedLineDesignList<IsInterfaceSelectedDesign> designelist, final double distance) {
        // This applies the same selection rule as selectElement(list, distance), over a
        // selected-design list. Ties here use Double.compare, which differs from == only for NaN
        // and for 0.0 versus -0.0.
        double distanceMini = 0;
        IsInterfaceSelectedDesign graphicDesign = null;
        boolean isFirst = true;
        for (IsInterfaceSelectedDesign it: designelist) {
            final double d = it.distance(p);
            if (isFirst && (d < distance)) {
                distanceMini = d;
                graphicDesign = it;
                isFirst = false;
            }
            else if (!isFirst) {
                if (d < distanceMini) {
                    if (!(it instanceof Fill2DDesign)) {
                        distanceMini = d;
                        graphicDesign = it;
                    }
                }
                else if (Double.compare(d, distanceMini) == 0) {
                    if ((it instanceof Fill2DDesign)
                                              && (graphicDesign instanceof Fill2DDesign)) {
                        final Fill2DDesign fillDesign = (Fill2DDesign) it;
                        final Fill2DDesign fillDesignGraphic = (Fill2DDesign) graphicDesign;
                        if (fillDesign.getSurface().getSurface()
                                            < fillDesignGraphic.getSurface().getSurface()) {
                            graphicDesign = it;
                        }
                    }
                }
            }
        }
        return graphicDesign;
    }

    /**
     * Set the rank.
     *
     * @param newrank rank to set
     */
    @Override
    public void setRank(final int newrank) {
        rank = newrank;
    }

    /**
     * Draw the object.
     *
     * @param g2 destination graphics
     * @param data document data
     */
    private void drawObject(final Graphics2D g2, final DocumentData data) {
        final VisualizationParameters visuParam = data.getVisuParam();
        final Color oldColor = g2.getColor();
        // Red while the design is selected in an action, blue otherwise. The previous colour is
        // restored at the end so later drawing is unaffected.
        if (isSelectedInAction()) {
            g2.setColor(Color.RED);
        }
        else {
            g2.setColor(Color.BLUE);
        }
        final int inPointCoordX = visuParam.getInPoints_Coordinate_X(p.abscisse);
        final int inPointCoordY = visuParam.getInPoints_Coordinate_Y(p.ordonnee);
        final int coordX0 = inPointCoordX - (POINT_SIZE / 2);
        final int coordY0 = inPointCoordY - (POINT_SIZE / 2);
        final int coordX1 = inPointCoordX + (POINT_SIZE / 2);
        final int coordY1 = inPointCoordY + (POINT_SIZE / 2);
        final int coordX2 = inPointCoordX - (POINT_SIZE / 2);
        final int coordY2 = inPointCoordY + (POINT_SIZE / 2);
        final int coordX3 = inPointCoordX + (POINT_SIZE / 2);
        final int coordY3 = inPointCoordY - (POINT_SIZE / 2);
        // Draws an X across the 10-point square: for centre (100, 200) the strokes run (95,
        // 195)-(105, 205) and (95, 205)-(105, 195).
        g2.drawLine(coordX0, coordY0, coordX1, coordY1);
        g2.drawLine(coordX2, coordY2, coordX3, coordY3);
        g2.setColor(oldColor);
    }
}
