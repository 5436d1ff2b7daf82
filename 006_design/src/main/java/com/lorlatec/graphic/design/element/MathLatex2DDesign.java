/*
 * Holds a LaTeX formula that is rendered with JLaTeXMath inside a rotated rectangle, with its own
 * color and a font size in millimeters. Each draw parses the formula again, converts the
 * millimeter size to screen points, paints the icon under a temporarily rotated Graphics2D, then
 * restores the rotation and the color. Translation, rotation, homotheties, scaling and mirroring
 * return new instances that carry over the formula, color, font size and rank; none of them
 * changes the font size. A static popup menu is shared by all instances and is read when each one
 * is constructed. Of the text-style calls, only color and size have any effect.
 */
package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsColorModify;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.interfaces.IsTextDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.file.loader.UtilsSaveXml;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.util.List;

import org.scilab.forge.jlatexmath.ParseException;
import org.scilab.forge.jlatexmath.TeXConstants;
import org.scilab.forge.jlatexmath.TeXFormula;
import org.scilab.forge.jlatexmath.TeXIcon;
import org.w3c.dom.Element;

/**
 * Representation of a math formula using Latex syntax.
 */
public class MathLatex2DDesign extends ZoneRectangle2DDesign implements IsTextDesign, IsColorModify {

    /** serialVersionUID. */
    private static final long serialVersionUID = -7669845148794718971L;

    /** Popup menu. */
    protected static PopupObject popupObject = null;

    /** The latex formula for this math zone. */
    private String latex = null;

    /** The color of the font. */
    private Color color = Color.BLACK;

    /** The font size (in millimeters !). */
    private double fontSize = 5.0d;

    /**
     * Constructor.
     * @param documentData DocumentData
     * @param rectangle Rectangle2D
     * @param angle the angle of this object
     * @param latex String
     * @param fontSize double the font size in millimeters
     */
    public MathLatex2DDesign(final DocumentData documentData, final Rectangle2D rectangle, final double angle,
            final String latex, final double fontSize) {
        // The popup menu is read from the static field at construction time. An instance built
        // before setPopupObject is called keeps whatever value the field held at that moment.
        super(documentData, rectangle, angle);
        this.latex = latex;
        this.objSelected.setPopupMenu(popupObject);
        this.fontSize = fontSize;
    }

    /**
     * Set the static PopupMenu for this object.
     * @param po The PopupMenu
     */
    public static void setPopupObject(final PopupObject po) {
        // Only instances constructed after this call pick up the new menu; existing ones keep the
        // menu they were given.
        popupObject = po;
    }

    @Override
    public Object clone() {
        MathLatex2DDesign mathLatex2DDesign = null;
        // After the superclass clone, the three own fields are copied. The String and Color values
        // are immutable, so sharing them between the two objects is harmless.
        mathLatex2DDesign = (MathLatex2DDesign) super.clone();
        mathLatex2DDesign.latex = this.latex;
        mathLatex2DDesign.color = this.color;
        mathLatex2DDesign.fontSize = this.fontSize;
        return mathLatex2DDesign;
    }

    @Override
    public String createdText() {
        return TranslationGeneric.getInstance().translation("La formule mathématique a été créee.");
    }

    @Override
    public String deletedText() {
        return TranslationGeneric.getInstance().translation("La formule mathématique a été supprimée.");
    }

    /*
     * Destruction.
     */
    @Override
    public boolean deleteElement(final Layer layer) {
        // Deletion is left entirely to the superclass.
        return super.deleteElement(layer);
    }

    @Override
    public void drawNormal(final Graphics2D g, final RectangleClipping2D visuRect,
            final Stroke wideStroke, final DocumentData documentData, final boolean toPrinter, final boolean toSave) {
        try {
            final VisualizationParameters visuParam = documentData.getVisuParam();
            final Point2D center = this.rectangle.getCenter();
            // the highest rectangle enclosing this image
            final Rectangle2D rectangleRotated = this.rectangle.rotate(center, -angle);
            // The rectangle is turned back by -angle about its center and then converted to screen
            // points. The result is the frame in which the formula is laid out before the graphics
            // context is rotated.
            final RectangleClipping2D rectangleClipping = new RectangleClipping2D(rectangleRotated.getPointTopLeft(),
                    rectangleRotated.getPointBottomRight(), false);
            final Rectangle rectTemp = visuParam.getRectangleInPoints(rectangleClipping);
            // keep in memory the color of graphic 2D API
            final Color colorGraphic = g.getColor();
            // angle in rotation
            g.rotate(-angle);
            // the center of the highest rectangle enclosing this image
            final Point center2 = new Point(rectTemp.x + rectTemp.width / 2, rectTemp.y + rectTemp.height / 2);
            // the start point in the coordinate repere without rotation
            final int x = -rectTemp.width / 2;
            // Offsets are measured from the center. For example, a 120 by 40 screen box gives
            // (-60, -20); odd sizes lose half a pixel to integer division.
            final int y = -rectTemp.height / 2;
            // The TeXFormula, affect the color and define the size of font.
            final TeXIcon texIcon = new TeXFormula(latex).createTeXIcon(TeXConstants.STYLE_DISPLAY,
                    visuParam.getMillimeterInPoints(fontSize));
            // The formula is parsed again on each draw. The millimeter font size is converted to
            // points by the visualization parameters, so it follows the zoom, and the icon is
            // padded by 5 on every side.
            final Insets insets = new Insets(5, 5, 5, 5);
            // The icon's own foreground sets the formula color. The Graphics2D color saved earlier
            // is put back after painting, so other elements are not affected.
            texIcon.setForeground(this.color);
            texIcon.setInsets(insets);
            // the start point in the coordinate repere with rotation
            Point p = rotatePoint(new Point(x, y), angle);
            // move to the start point
            p.translate(center2.x, center2.y);
            // convert to the real coordinate repere
            p = rotateRepere(p, angle);
            // draw the icon
            texIcon.paintIcon(null, g, p.x, p.y);
            // reset the original rotation
            g.rotate(angle);
            // restore the color of graphic 2D API
            g.setColor(colorGraphic);
        } catch (ParseException e) {
            // A formula that JLaTeXMath cannot parse makes drawing throw an unchecked exception
            // instead of skipping the element.
            throw new RuntimeException("Must never happens", e);
        } catch (NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Equality, with a <code>MathLatex2DDesign</code> object.
     * @param o Object
     * @return True if the object is a <code>MathLatex2DDesign</code> object
     *         and his contains a <code>Rectangle2D</code> which is
     *         the same as this <code>Rectangle2D</code>.
     */
    @Override
    public boolean equals(final Object o) {
        boolean isEqual = true;
        if (this != o) {
            isEqual = false;
            if (o instanceof MathLatex2DDesign) {
                final MathLatex2DDesign input = (MathLatex2DDesign) o;
                // Two formulas are equal when the superclass finds them equal and their LaTeX
                // strings match; color and font size are not compared. For example, the same
                // formula in red and in blue at the same place counts as equal.
                isEqual = super.equals(input) && input.latex.equals(latex);
            }
        }
        return isEqual;
    }

    @Override
    public String existedText() {
        return TranslationGeneric.getInstance().translation("La formule mathématique existe déjà.");
    }

    /**
     * To access the formula.
     * @return String
     */
    public String getFormula() {
        return latex;
    }

    @Override
    public int hashCode() {
        // Only the superclass hash is used. Since equals also requires superclass equality, equal
        // objects hash alike as long as the superclass keeps its own equals and hashCode
        // consistent.
        return super.hashCode();
    }

    @Override
    public MathLatex2DDesign homothety(final DocumentData documentData, final Point2D ptHomot, final double ratio,
            final RectangleClipping2D visuRect) {
        Rectangle2D rectangle2 = null;
        // The box is scaled about ptHomot, but the font size is passed through unchanged. Because
        // of that, the formula keeps its printed size inside a larger or smaller box.
        rectangle2 = this.rectangle.homothety(ptHomot, ratio);
        final MathLatex2DDesign texte2D = new MathLatex2DDesign(documentData, rectangle2, angle, latex, fontSize);
        texte2D.color = this.color;
        texte2D.fontSize = this.fontSize;
        texte2D.setRank(this.getRank());
        return texte2D;
    }

    @Override
    public IsInterfaceSelectedDesign homothety_X(final DocumentData documentData, final Point2D ptHomot,
            final double ratio, final RectangleClipping2D visuRect) {
        Rectangle2D rectangle2 = null;
        try {
            final Point2D pointTopLeft = this.rectangle.getPointTopLeft();
            final Point2D pointBottomRight = this.rectangle.getPointBottomRight();
            // The ratio acts on abscissas only, and the new rectangle is built directly from the
            // two scaled corners. The angle is handed to the copy unchanged.
            final Point2D pt1 = pointTopLeft.homothety(ptHomot, ratio, 1.0);
            final Point2D pt2 = pointBottomRight.homothety(ptHomot, ratio, 1.0);
            rectangle2 = new Rectangle2D(pt1, pt2, true);
            final MathLatex2DDesign texte2D = new MathLatex2DDesign(documentData, rectangle2, angle, latex, fontSize);
            texte2D.color = this.color;
            texte2D.fontSize = this.fontSize;
            texte2D.setRank(this.getRank());
            return texte2D;
        } catch (NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }

    @Override
    public IsInterfaceSelectedDesign homothety_Y(final DocumentData documentData, final Point2D ptHomot,
            final double ratio, final RectangleClipping2D visuRect) {
        Rectangle2D rectangle2 = null;
        try {
            // The two corners taken are the top-left and the bottom-right, scaled on ordinates
            // only.
            final Point2D pointBottomLeft = this.rectangle.getPointTopLeft();
            final Point2D pointTopRight = this.rectangle.getPointBottomRight();
            final Point2D pt1 = pointBottomLeft.homothety(ptHomot, 1.0, ratio);
            final Point2D pt2 = pointTopRight.homothety(ptHomot, 1.0, ratio);
            rectangle2 = new Rectangle2D(pt1, pt2, true);
            final MathLatex2DDesign texte2D = new MathLatex2DDesign(documentData, rectangle2, angle, latex, fontSize);
            texte2D.color = this.color;
            texte2D.fontSize = this.fontSize;
            texte2D.setRank(this.getRank());
            return texte2D;
        } catch (NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }

    @Override
    public boolean keyPressed(final KeyEvent e, final DocumentData documentData) {
        return objSelected.keyPressed(e, documentData);
    }

    @Override
    public boolean keyReleased(final KeyEvent e, final DocumentData documentData) {
        return objSelected.keyReleased(e, documentData);
    }

    @Override
    public boolean keyTyped(final KeyEvent e, final DocumentData donn) {
        // Typed keys are not forwarded to the selection helper and are always reported as not
        // handled, unlike pressed and released keys.
        return false;
    }

    @Override
    public String notCreatedText() {
        return TranslationGeneric.getInstance().translation("La formule mathématique ne peut pas être créée.");
    }

    @Override
    public String notDeletedText() {
        return TranslationGeneric.getInstance().translation("La formule mathématique ne peut pas être supprimée.");
    }

    @Override
    public String notExistedText() {
        return TranslationGeneric.getInstance().translation("La formule mathématique n'existe pas.");
    }

    /**
     * To replace this element in the document.
     */
    @Override
    public void replaceAdd(final Document document, final DocumentData documentData) {
        // This overload lets the document replace the element without being given a target list;
        // the other overload passes the list along.
        document.replaceElement(this, documentData);
    }
    
    
    @Override
    public void replaceAdd(final Document document, final IsElementDesignList<IsAbstractElementDesign> designList,
            final DocumentData documentData) {
        document.replaceElement(this, designList, documentData);
    }

    @Override
    public MathLatex2DDesign rotate(final DocumentData documentData,
            final Point2D ptRot, final double angleRot, final RectangleClipping2D visuRect) {
        // The rectangle turns about ptRot, and the element's angle grows by angleRot. For example,
        // 0.1 plus 0.4 gives 0.5.
        final Rectangle2D rectangle2 = this.rectangle.rotate(ptRot, angleRot);
        final MathLatex2DDesign obj2D = new MathLatex2DDesign(documentData, rectangle2,
                angle + angleRot, latex, fontSize);
        obj2D.color = this.color;
        obj2D.fontSize = this.fontSize;
        obj2D.setRank(this.getRank());
        return obj2D;
    }

    @Override
    public void save(final org.w3c.dom.Document document, final Element node,
            final List<Point2D> listOfPoints) {
        // The element is written as "math-box". It stores the angle, the color formatted by
        // UtilsSaveXml, the millimeter size and the print rank, plus a "rectangle" child and a
        // "formula" child whose text attribute holds the LaTeX.
        final Element elementText = document.createElement("math-box");
        elementText.setAttribute("angle", Double.toString(angle));
        elementText.setAttribute("color", UtilsSaveXml.formatColorToString(color));
        elementText.setAttribute("size", Double.toString(fontSize));
        elementText.setAttribute("rank-print", Integer.toString(this.getRank()));
        final Element elementTextRect = document.createElement("rectangle");
        // Position is taken from the top-left corner, and the size from the rectangle's width and
        // height.
        elementTextRect.setAttribute("x", Double.toString(rectangle.getPointTopLeft().abscisse));
        elementTextRect.setAttribute("y", Double.toString(rectangle.getPointTopLeft().ordonnee));
        elementTextRect.setAttribute("width", Double.toString(rectangle.getWidth()));
        elementTextRect.setAttribute("height", Double.toString(rectangle.getHeight()));
        elementText.appendChild(elementTextRect);
        final Element elementTextText = document.createElement("formula");
        elementTextText.setAttribute("text", latex);
        elementText.appendChild(elementTextText);
        node.appendChild(elementText);
    }

    @Override
    public IsAbstractElementDesign scale(final DocumentData documentData,
            final Point2D oldDim, final double multW, final RectangleClipping2D visuRect) {
        MathLatex2DDesign obj2D = null;
        try {
            final Point2D center = this.rectangle.getCenter();
            // Only the center moves, by multW on both axes about oldDim; the box keeps its size.
            // For example, center (10, 20) with oldDim (0, 0) and multW 2 moves to (20, 40).
            final Point2D center2 = center.homothety(oldDim, multW, multW);
            // A 6 by 4 box around the new center (20, 40) is built from x = 20 - 3 = 17, y = 40 +
            // 2 = 42, width 6 and height 4.
            Rectangle2D rectangle2 = new Rectangle2D(center2.abscisse - this.rectangle.getWidth() / 2, center2.ordonnee
                    + this.rectangle.getHeight() / 2, this.rectangle.getWidth(), this.rectangle.getHeight());
            obj2D = new MathLatex2DDesign(documentData, rectangle2, angle, latex, fontSize);
            obj2D.color = this.color;
            obj2D.fontSize = this.fontSize;
            obj2D.setRank(this.getRank());
        } catch (NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
        return obj2D;
    }

    @Override
    public String selectedText() {
        return TranslationGeneric.getInstance().translation("La formule mathématique a été trouvée.");
    }

    @Override
    public void setColor(final Color newColor) {
        // Unlike the geometric operations, the color change alters this instance in place.
        this.color = newColor;
    }

    @Override
    public void setFont(final DocumentData documentData, final String newFont) {
        // Nothing
    }

    /**
     * To change the formula for this text.
     * @param newFormula String
     */
    public void setFormula(final String newFormula) {
        this.latex = newFormula;
    }

    @Override
    public void setSizeFont(final DocumentData documentData, final double newSize) {
        // The new size is taken in millimeters, the same unit that drawNormal converts to points.
        this.fontSize = newSize;
    }

    /**
     * Return the symetric MathLatex2DDesign of this MathLatex2DDesign.
     * @param documentData DocumentData
     * @param symLine StraightLine2D
     * @return MathLatex2DDesign, or null when the symetric rectangle is empty
     */
    @Override
    public MathLatex2DDesign symetry(final DocumentData documentData, final StraightLine2D symLine) {
        MathLatex2DDesign objS = null;
        // The center is mirrored across the line, and an unrotated box of the same width and
        // height is rebuilt around it.
        final Point2D center1 = this.rectangle.getCenter();
        final Point2D center2 = symLine.symetry(center1);
        final Point2D p1 =
                new Point2D(center2.abscisse - this.rectangle.getWidth() / 2,
                        center2.ordonnee - this.rectangle.getHeight() / 2);
        final Point2D p2 =
                new Point2D(center2.abscisse + this.rectangle.getWidth() / 2,
                        center2.ordonnee + this.rectangle.getHeight() / 2);
        Rectangle2D rectangle2 = null;
        // This local angle is the line's angle and hides the field; the element's own angle is
        // read as this.angle below.
        final double angle = symLine.getAngle();
        // Corners coincide only when both width and height are zero. In that case no copy is built
        // and null is returned.
        if (!p1.equals(p2)) {
            try {
                rectangle2 = new Rectangle2D(p1, p2, true);
                // The mirrored angle is twice the line angle minus the current angle. For example,
                // with a line at 0.5 and an element at 0.2, the copy gets 0.8.
                objS = new MathLatex2DDesign(documentData, rectangle2, angle * 2 - this.angle, latex, fontSize);
                objS.color = this.color;
                objS.fontSize = this.fontSize;
                objS.setRank(this.getRank());
            } catch (NullRectangle2DException e) {
                throw new RuntimeException("Must never happens", e);
            }
        }
        return objS;
    }

    @Override
    public IsInterfaceSelectedDesign symetryStaightLine(final DocumentData documentData,
            final IsInterfaceStraightDesign inSD, final RectangleClipping2D visuRect) {
        // Mirroring is handed to the straight-line element, which receives this formula and builds
        // the result.
        return inSD.symetry(documentData, this, visuRect);
    }

    /**
     * The alignment and style calls from here on leave the formula unchanged. Only color, size and
     * the formula text can be altered on this element.
     */
    @Override
    public void textAlignCenter(final DocumentData documentData) {
        // Nothing
    }

    @Override
    public void textAlignJustify(final DocumentData documentData) {
        // Nothing
    }

    @Override
    public void textAlignLeft(final DocumentData documentData) {
        // Nothing
    }

    @Override
    public void textAlignRight(final DocumentData documentData) {
     // Nothing
    }

    @Override
    public void textBold(final DocumentData documentData) {
        // Nothing
    }

    @Override
    public void textItalic(final DocumentData documentData) {
        // Nothing
    }

    @Override
    public void textUnderline(final DocumentData documentData) {
        // Nothing
    }

    /**
     * To do the translation.
     */
    @Override
    public MathLatex2DDesign translation(final DocumentData documentData,
            final double tx, final double ty, final RectangleClipping2D visuRect) {
        // Only the rectangle moves, by (tx, ty); the formula, angle, color, size and rank all
        // carry over to the copy.
        final Rectangle2D r2 = this.rectangle.translation(tx, ty);
        final MathLatex2DDesign obj2D = new MathLatex2DDesign(documentData, r2, angle, latex, fontSize);
        obj2D.color = this.color;
        obj2D.fontSize = this.fontSize;
        obj2D.setRank(this.getRank());
        return obj2D;
    }
}
