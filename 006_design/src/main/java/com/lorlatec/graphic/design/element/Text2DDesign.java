package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewAttributeText;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsColorModify;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.interfaces.IsTextDesign;
import com.lorlatec.graphic.design.element.text.Attributes;
import com.lorlatec.graphic.design.element.text.Text;
import com.lorlatec.graphic.design.file.loader.UtilsSaveXml;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * A text box.
 * 
 */
public class Text2DDesign extends ZoneRectangle2DDesign implements IsTextDesign,
        IsColorModify {

    /**
     * The default popup menu when a text is selected.
     */
    protected static PopupObject popupObject = null;

    /**
     * Serial number.
     */
    private static final long serialVersionUID = 3426291970433019970L;
    /**
     * {@code true} if it is in edit mode.
     */
    protected boolean editor = false;
    /**
     * The text.
     */
    protected Text text = new Text();

    public Text2DDesign(final DocumentData doc, final Rectangle2D newRectangle,
            final double myAngle, final NewAttributeText atts) {
        super(doc, newRectangle, myAngle);
        // Replaces the Text built by the field initializer with one that uses the given
        // attributes.
        text = new Text(atts);
        // The popup is read from the static field at construction time. Changing it later through
        // setPopupObject does not affect boxes that already exist.
        objSelected.setPopupMenu(popupObject);
    }

    /**
     * @param newPopupObject the newPopupObject to set
     */
    public static void setPopupObject(final PopupObject newPopupObject) {
	// Shared by all text boxes; only boxes built after this call get the new popup.
	popupObject = newPopupObject;
    }

    /**
     * Clone the object.
     */
    @Override
    public Object clone() {
        Text2DDesign zone = null;

        zone = (Text2DDesign) super.clone();
	zone.editor = editor;
	// The Text is cloned so that the copy and the original can be edited without changing each
	// other.
	zone.text = (Text) text.clone();
        return zone;
    }

    /**
     * @return the message when the text box is created.
     */
    @Override
    public String createdText() {
        return TranslationGeneric.getInstance().translation(
                "La zone de texte a été créee.");
    }

    /**
     * @return the message when the text box is deleted.
     */
    @Override
    public String deletedText() {
        return TranslationGeneric.getInstance().translation(
                "La zone de texte a été supprimée.");
    }

    /**
     * Draw the text, and the cursor when in edit mode.
     */
    @Override
    public void drawNormal(final Graphics2D gFen, final RectangleClipping2D window, final Stroke stroke, final DocumentData doc, final boolean isFill, final boolean isAim) {
	text.draw(gFen, doc, rectangle, angle, isFill);
	if (editor) {
	    // The cursor is drawn after the text so that it appears on top of it.
	    text.drawCursor(gFen, doc, rectangle, angle, isFill);
	}
    }

    /**
     * Return true if they are the same text. The test is : They are at the same
     * place and they have the same text.
     * 
     * @param obj
     *            correspond of the text to test against.
     * @return true if they are the same text. The test is : They are at the same
     *         place and they have the same text.
     */
    @Override
    public boolean equals(final Object obj) {
        boolean result = true;
        if (this == obj)
            return true;
        result = false;
        if (obj instanceof Text2DDesign) {
            final Text2DDesign zone = (Text2DDesign) obj;
            // Two boxes are equal only if the zone part is equal and the texts are equal.
            result = super.equals(zone) && zone.text.equals(text);
        }
        return result;
    }

    /**
     * @return the message when the text box exists yet.
     */
    @Override
    public String existedText() {
        return TranslationGeneric.getInstance().translation(
                "La zone de texte existe déjà.");
    }

    /**
     * Return the text.
     * 
     * @return the text.
     */
    public Text getText() {
	return text;
    }

    /**
     * Hash code.
     */
    @Override
    public int hashCode() {
	// The hash depends only on the zone part. Equal boxes have an equal zone part, so they still
	// get the same hash.
	return super.hashCode();
    }

    /**
     * Homothety. Return a new instance.
     * 
     * @param doc
     *            document data.
     * @param P1
     *            the center of the homothety.
     * @param abscisse
     *            the ratio of the homothety.
     * @param clipping
     *            the clipping window.
     * @return return the homothety.
     */
    @Override
    public Text2DDesign homothety(final DocumentData doc, final Point2D P1, final double abscisse,
	    final RectangleClipping2D clipping) {
	Text2DDesign result = null;

	final Rectangle2D newRectangle = rectangle.homothety(P1, abscisse);
        // The new size is read from this text before the clone replaces it: size 12 with ratio 2
        // gives 24, which is then set on the clone only.
        final double newSize = (text.getDefaultAttributes().getSize() * abscisse);
	result = new Text2DDesign(doc, newRectangle, angle, text.getNewAttributes());
	// The clone replaces the Text built from the attributes in the constructor, so the copy keeps
	// the full content and not just the attributes. Edit mode is not copied here, so the result
	// starts out of edit mode.
	result.setText((Text) text.clone());
        result.getText().getDefaultAttributes().setSize(newSize);
	result.setRank(getRank());
	return result;
    }

    /**
     * Apply a homothety on the x-axis. Return a new instance.
     * 
     * @param doc
     *            document data.
     * @param P1
     *            the center of the homothety.
     * @param ratio
     *            the ratio on the x-axis.
     * @param clipping
     *            the clipping window.
     * @return return the homothety.
     */
    @Override
    public IsInterfaceSelectedDesign homothety_X(final DocumentData doc, final Point2D P1, final double ratio,
	    final RectangleClipping2D clipping) {
	Text2DDesign result = null;

	try {
	    final Point2D TL = rectangle.getPointTopLeft();
	    final Point2D BR = rectangle.getPointBottomRight();
	    // Only x is scaled; the font size stays the same.
	    final Point2D newTL = TL.homothety(P1, ratio, 1);
	    final Point2D newBR = BR.homothety(P1, ratio, 1);
	    final Rectangle2D newRectangle = new Rectangle2D(newTL, newBR, true);
	    final NewAttributeText newAttributes = this.text.getNewAttributes();
	    result = new Text2DDesign(doc, newRectangle, angle, newAttributes);
	    result.setText((Text) this.text.clone());
	    result.setRank(getRank());
	} catch (final NullRectangle2DException e) {
	    throw new RuntimeException("Must never happens", e);
	}
	return result;
    }

    /**
     * Apply a homothety on the y-axis. Return a new instance.
     * 
     * @param doc
     *            document data.
     * @param P1
     *            the center of the homothety.
     * @param ratio
     *            the ratio on the y-axis.
     * @param clipping
     *            the clipping window.
     * @return return the homothety.
     */
    @Override
    public IsInterfaceSelectedDesign homothety_Y(final DocumentData doc, final Point2D P1, final double ratio, final RectangleClipping2D clipping) {
	Text2DDesign result = null;

	try {
	    final Point2D TL = rectangle.getPointTopLeft();
	    final Point2D BR = rectangle.getPointBottomRight();
	    // Only y is scaled; the font size and angle stay the same, and the result starts out of
	    // edit mode.
	    final Point2D newTL = TL.homothety(P1, 1, ratio);
	    final Point2D newBR = BR.homothety(P1, 1, ratio);
	    final Rectangle2D newRectangle = new Rectangle2D(newTL, newBR, true);
	    final NewAttributeText newAttributes = this.text.getNewAttributes();
	    result = new Text2DDesign(doc, newRectangle, angle, newAttributes);
	    result.setText((Text) this.text.clone());
	    result.setRank(getRank());
	} catch (final NullRectangle2DException e) {
	    throw new RuntimeException("Must never happens", e);
	}
	return result;
    }

    /**
     * @return {@code true} if it is in edit mode.
     */
    public boolean isEditor() {
        return editor;
    }

    /**
     * Key pressed on the keyboard. Return true if the event is consommated, else
     * return false.
     * 
     * @param e
     *            event.
     * @param doc
     *            document data.
     * @return true if the event is consommated, else return false.
     */
    @Override
    public boolean keyPressed(final KeyEvent e, final DocumentData doc) {
	// The selection handler always sees the key first. In edit mode the event counts as consumed
	// whatever the text does with it.
	boolean res = objSelected.keyPressed(e, doc);
	if (editor) {
	    res = true;
	    text.keyPressed(e, doc);
	    // The event source must be a JPanel, or the cast throws ClassCastException. Only the area
	    // of this box is repainted.
	    final JPanel com = (JPanel) e.getSource();
	    final RectangleClipping2D clipping = getClippingExactly();
	    final Rectangle rec = doc.getVisuParam().getRectangleInPoints(clipping);
	    com.repaint(rec);
	}
        return res;
    }

    /**
     * Key released on the keyboard. Return true if the event is consommated,
     * else return false.
     * 
     * @param e
     *            event.
     * @param doc
     *            document data.
     * @return true if the event is consommated, else return false.
     */
    @Override
    public boolean keyReleased(final KeyEvent e, final DocumentData doc) {
        // The result comes only from the selection handler; what the text does with the release
        // does not change it.
        boolean res = objSelected.keyReleased(e, doc);
	if (editor) {
	    text.keyReleased(e, doc);
	}
        return res;
    }

    /**
     * Key typed on the keyboard. Return true if the event is consommated, else
     * return false.
     * 
     * @param e
     *            event.
     * @param doc
     *            document data.
     * @return true if the event is consommated, else return false.
     */
    @Override
    public boolean keyTyped(final KeyEvent e, final DocumentData doc) {
        // Typed keys go only to the text, and only in edit mode; outside it they are never
        // consumed.
        boolean res = false;
	if (editor) {
	    res = text.keyTyped(e, doc);
	    final JPanel com = (JPanel) e.getSource();
	    final RectangleClipping2D clipping = getClippingExactly();
	    final Rectangle rec = doc.getVisuParam().getRectangleInPoints(clipping);
	    com.repaint(rec);
	}
        return res;
    }

    /**
     * @return the message when the text box is not created.
     */
    @Override
    public String notCreatedText() {
        return TranslationGeneric.getInstance().translation(
        	"La zone de texte n'a pas été créee.");
    }

    /**
     * @return the message when the text box is not deleted.
     */
    @Override
    public String notDeletedText() {
        return TranslationGeneric.getInstance().translation(
        	"La zone de texte n'a pas été suprimée.");
    }

    /**
     * @return the message when the text box not exists yet.
     */
    @Override
    public String notExistedText() {
        return TranslationGeneric.getInstance().translation(
        	"La zone de texte n'existe pas.");
    }

    /**
     * Replace the current text box by the new text box in the model.
     * 
     * @param page
     *            the current dessin.
     * @param doc
     *            document data.
     */
    @Override
    public void replaceAdd(final Document page, final DocumentData doc) {
        // The page swaps in this instance for the matching element.
        page.replaceElement(this, doc);
    }

    /**
     * Rotate from an center. Return a new instance.
     * 
     * @param doc
     *            document data.
     * @param P1
     *            the center of the rotation.
     * @param rotate
     *            the angle.
     * @param clipping
     *            the clipping window.
     * @return return the rotation.
     */
    @Override
    public Text2DDesign rotate(final DocumentData doc, final Point2D P1, final double rotate, final RectangleClipping2D clipping) {
	Text2DDesign result = null;

	final Rectangle2D newRectangle = rectangle.rotate(P1, rotate);
	// The rotation adds to the current angle: an angle of 0.5 rotated by 0.2 becomes 0.7. Edit
	// mode is kept on the copy.
	result = new Text2DDesign(doc, newRectangle, angle + rotate, text.getNewAttributes());
	result.setText((Text) text.clone());
	result.editor = editor;
	result.setRank(getRank());
	return result;
    }

    /**
     * Save the text box in XML format.
     * 
     * @param doc
     *            the XML document.
     * @param element
     *            the parent element.
     * @param liste
     *            list of points.
     */
    @Override
    public void save(final org.w3c.dom.Document doc, final Element element, final List<Point2D> liste) {
        // Only the default attributes are written: color, font, size, bold, italic and underline.
        // The rectangle is stored as P1 plus width and height.
        final Element rectangles = doc.createElement("text-box");
        rectangles.setAttribute("angle", Double.toString(angle));
        rectangles.setAttribute("color", UtilsSaveXml.formatColorToString(text.getDefaultAttributes().getColor()));
        rectangles.setAttribute("font", text.getDefaultAttributes().getFont());
        rectangles.setAttribute("size", Double.toString(text.getDefaultAttributes().getSize()));
        rectangles.setAttribute("rank-print", Integer.toString(getRank()));
        final Element pl = doc.createElement("rectangle");
	pl.setAttribute("x", Double.toString(rectangle.getP1().abscisse));
	pl.setAttribute("y", Double.toString(rectangle.getP1().ordonnee));
	pl.setAttribute("width", Double.toString(rectangle.getWidth()));
	pl.setAttribute("height", Double.toString(rectangle.getHeight()));
        rectangles.appendChild(pl);
        final Element texte = doc.createElement("text");
        texte.setAttribute("text-value", text.getText());
        // The alignment code is saved by name, not as a number.
        texte.setAttribute("align", convertAlign(text.getAlign()));
	texte.setAttribute("bold", convertBoolean(text.getDefaultAttributes().isBold()));
	texte.setAttribute("italic", convertBoolean(text.getDefaultAttributes().isItalic()));
	texte.setAttribute("underline", convertBoolean(text.getDefaultAttributes().isUnderline()));
        rectangles.appendChild(texte);
        element.appendChild(rectangles);
    }

    /**
     * Scale from an center. Return a new instance.
     * 
     * @param doc
     *            document data.
     * @param P1
     *            the center of the scale.
     * @param scale
     *            the scale.
     * @param clipping
     *            the clipping window.
     * @return return the scale.
     */
    @Override
    public IsAbstractElementDesign scale(final DocumentData doc, final Point2D P1, final double scale, final RectangleClipping2D clipping) {
	Text2DDesign result = null;

	try {
	    // Only the centre moves with the scale; width and height stay as they are. A centre at
	    // (10, 10) scaled by 2 from (0, 0) moves to (20, 20) with the same box size. The font size
	    // is not changed either.
	    final Point2D newCentre = rectangle.getCenter().homothety(P1, scale, scale);
	    // The corner passed here is centre x − width/2 and centre y + height/2, the same corner
	    // the original rectangle is built from.
	    final Rectangle2D newRec = new Rectangle2D( //
		    newCentre.abscisse - rectangle.getWidth() / 2, //
		    newCentre.ordonnee + rectangle.getHeight() / 2, //
		    rectangle.getWidth(), //
		    rectangle.getHeight());
	    result = new Text2DDesign(doc, newRec, angle, text.getNewAttributes());
	    result.setText((Text) text.clone());
	    result.setRank(getRank());
	} catch (final NullRectangle2DException e) {
	    throw new RuntimeException("Must never happens", e);
	}
	return result;
    }

    /**
     * @return the message when the text box is selected.
     */
    @Override
    public String selectedText() {
        return TranslationGeneric.getInstance().translation(
        	"La zone de texte a été trouvée.");
    }

    /**
     * Set the color of the text box.
     * 
     * @param couleur
     *            color.
     */
    @Override
    public void setColor(final Color couleur) {
	// Only the default attributes change.
	text.getDefaultAttributes().setColor(couleur);
    }

    /**
     * Set the edit mode.
     * 
     * @param editor
     *            {@code true} to enable the edit mode.
     */
    public void setEditor(final boolean editor) {
        this.editor = editor;
    }

    /**
     * Set the font.
     * 
     * @param doc
     *            document data.
     * @param font
     *            the font to set.
     */
    @Override
    public void setFont(final DocumentData doc, final String font) {
	text.getDefaultAttributes().setFont(font);
    }

    /**
     * Set the selection state of the text box. Edit mode is enabled for every
     * state other than 0 and 2.
     * 
     * @param selected
     *            the selection state.
     */
    @Override
    public void setSelected(final int selected) {
	objSelected.setSelected(selected);
	// States 0 and 2 leave edit mode; every other state turns it on, so the cursor is drawn and
	// typed keys reach the text.
	setEditor(selected != IsInterfaceSelectedDesign.SELECTED_NO && selected != IsInterfaceSelectedDesign.SELECTED_GROUP);
    }

    /**
     * Set size of the font.
     * 
     * @param doc
     *            document data.
     * @param tailleFont
     *            the size of the font to set.
     */
    @Override
    public void setSizeFont(final DocumentData doc, final double tailleFont) {
	// Only the default attributes change. A homothety rescales this size, while scale and the
	// one-axis homotheties keep it.
	text.getDefaultAttributes().setSize(tailleFont);
    }

    /**
     * Set the text.
     * 
     * @param text
     *            the text.
     */
    public void setText(final Text text) {
        this.text = text;
    }

    /**
     * Symetry around a straight line.
     * 
     * @param doc
     *            document data.
     * @param ligne
     *            the straight line.
     * @return the symetry.
     */
    @Override
    public Text2DDesign symetry(final DocumentData doc, final StraightLine2D ligne) {
        Text2DDesign result = null;
        // Only the centre is reflected; the box keeps its width and height and is rebuilt around
        // the mirrored centre.
        final Point2D P1 = ligne.symetry(rectangle.getCenter());
        final Point2D TL = new Point2D(P1.abscisse - rectangle.getWidth() / 2, P1.ordonnee
                - rectangle.getHeight() / 2);
        final Point2D BR = new Point2D(P1.abscisse + rectangle.getWidth() / 2, P1.ordonnee
                + rectangle.getHeight() / 2);
        final double angle = ligne.getAngle();
	// TL and BR are equal only when width and height are both zero; then no rectangle is built and
	// null is returned, so callers must accept a null result.
	if (!TL.equals(BR)) {
	    Rectangle2D newRec;
	    try {
		newRec = new Rectangle2D(TL, BR, true);
		// The new angle mirrors the current one across the line: 2 × line angle − own angle. A
		// line at 30 and a box at 10 give 50. The local angle holds the line's angle, so the box's
		// own angle is read through this.angle.
		result = new Text2DDesign(doc, newRec, 2 * angle - this.angle, text.getNewAttributes());
		result.setText((Text) text.clone());
		result.editor = editor;
		result.setRank(getRank());
	    } catch (final NullRectangle2DException e) {
		throw new RuntimeException("Must never happens", e);
	    }
	}
        return result;
    }

    /**
     * Symetry around a straight line.
     * 
     * @param doc
     *            document data.
     * @param ligne
     *            a straight line.
     * @param clipping
     *            the clipping window.
     * @return the symetry.
     */
    @Override
    public IsInterfaceSelectedDesign symetryStaightLine(final DocumentData doc, final IsInterfaceStraightDesign ligne,
	    final RectangleClipping2D clipping) {
	// The line performs the symmetry, so its type decides how this box is mirrored.
	return ligne.symetry(doc, this, clipping);
    }

    /**
     * Centered.
     * 
     * @param doc
     *            document data.
     */
    @Override
    public void textAlignCenter(final DocumentData doc) {
        // Code 3 is written as CENTER when saved.
        text.setAlign(3);
    }

    /**
     * Justified.
     * 
     * @param doc
     *            document data.
     */
    @Override
    public void textAlignJustify(final DocumentData doc) {
        // Code 4 is written as JUSTIFY when saved.
        text.setAlign(4);
    }

    /**
     * Left justified.
     * 
     * @param doc
     *            document data.
     */
    @Override
    public void textAlignLeft(final DocumentData doc) {
        // Code 1 is written as LEFT when saved.
        text.setAlign(1);
    }

    /**
     * Right justified.
     * 
     * @param doc
     *            document data.
     */
    @Override
    public void textAlignRight(final DocumentData doc) {
        // Code 2 is written as RIGHT when saved.
        text.setAlign(2);
    }

    /**
     * Attribut bold selected or not
     */
    @Override
    public void textBold(final DocumentData doc) {
        final Attributes attributes = text.getDefaultAttributes();
        // Each call flips the flag, so two calls restore the previous state.
        attributes.setBold(!attributes.isBold());
    }

    /**
     * Attribut italic selected or not
     */
    @Override
    public void textItalic(final DocumentData doc) {
        final Attributes attributes = text.getDefaultAttributes();
        attributes.setItalic(!attributes.isItalic());
    }

    /**
     * Attribut underline selected or not
     */
    @Override
    public void textUnderline(final DocumentData doc) {
        final Attributes attributes = text.getDefaultAttributes();
        attributes.setUnderline(!attributes.isUnderline());
    }

    /**
     * Translation.
     * 
     * @param doc
     *            document data.
     * @param tx
     *            the x-axis translation.
     * @param ty
     *            the y-axis translation.
     * @param clipping
     *            the clipping window.
     * @return translation.
     */
    @Override
    public Text2DDesign translation(final DocumentData doc, final double tx, final double ty, final RectangleClipping2D clipping) {
	Text2DDesign result = null;

	// Edit mode and rank are kept, so a box being edited stays in edit mode after it moves.
	final Rectangle2D newRectangle = rectangle.translation(tx, ty);
	final NewAttributeText newAttributes = text.getNewAttributes();
	result = new Text2DDesign(doc, newRectangle, angle, newAttributes);
	result.setText((Text) text.clone());
	result.editor = editor;
	result.setRank(getRank());
	return result;
    }

    /**
     * Convert the alignment code (1 left, 2 right, 3 center, 4 justify) to its
     * XML name; unknown codes give "LEFT".
     * 
     * @param align
     *            the alignment code.
     * @return the alignment name.
     */
    private String convertAlign(final int align) {
	// Codes 1 to 4 match the ones set by textAlignLeft, textAlignRight, textAlignCenter and
	// textAlignJustify. Any other code is saved as LEFT.
	String result = "LEFT";
	if (align == 1) {
	    result = "LEFT";
	} else if (align == 2) {
	    result = "RIGHT";
	} else if (align == 3) {
	    result = "CENTER";
	} else if (align == 4) {
	    result = "JUSTIFY";
	}
	return result;
    }
}
