package com.lorlatec.graphic.design.element.text;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewAttributeText;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Visualization of a text.<br>
 * <br>
 * The justification can be left, right, justify or center.<br>
 * 
 */
public class Text
    implements Cloneable, Serializable
{
    /**
     * Align the text left.
     */
    public final static int ALIGN_LEFT   = 1;
    /**
     * Align the text right.
     */
    public final static int ALIGN_RIGHT  = 2;
    /**
     * Align the text center.
     */
    public final static int ALIGN_CENTER = 3;
    /**
     * Align the text justify.
     */
    public final static int ALIGN_JUSTIFY = 4;

    /**
     * Id to serialize.
     */
    private static final long serialVersionUID = -54646642124604472L;

    /**
     * Align.
     */
    private int align;

    /**
     * True while the ALT key is held down.
     */
    private boolean altPressed;

    /**
     * Previous char.
     */
    private char prevChar;

    /**
     * Cursor height.
     */
    private int cursorHeight;

    /**
     * Pos X of the cursor.
     */
    private int cursorPosX;

    /**
     * Pos Y of the cursor.
     */
    private int cursorPosY;

    /**
     * Attributes of the text.
     */
    private Attributes defaultAttributes;

    /**
     * Position of the char when the cursor is present.
     */
    private int posCharInText;

    /**
     * Text.
     */
    private List<Entity> text;

    /**
     * Create a new text.
     */
    public Text()
    {
        align = Text.ALIGN_LEFT;
        altPressed = false;
        prevChar = ' ';
        cursorHeight = 0;
        cursorPosX = 0;
        cursorPosY = 0;
        defaultAttributes = new Attributes();
        posCharInText = 0;
        this.text = new ArrayList<>();
        Entity entity = new Entity(defaultAttributes);
        text.add(entity);
    }

    /**
     * Create a new text
     * 
     * @param attr Attributes.
     */
    public Text(final NewAttributeText attr)
    {
        align = Text.ALIGN_LEFT;
        altPressed = false;
        prevChar = ' ';
        cursorHeight = 0;
        cursorPosX = 0;
        cursorPosY = 0;
        defaultAttributes = new Attributes();
        posCharInText = 0;
        defaultAttributes.setBold(attr.isBold());
        defaultAttributes.setItalic(attr.isItalic());
        defaultAttributes.setUnderline(attr.isUnderline());
        defaultAttributes.setFont(attr.getFont());
        defaultAttributes.setSize(attr.getSize());
        this.text = new ArrayList<>();
        Entity entity = new Entity(defaultAttributes);
        text.add(entity);
    }

    /**
     * Add a character.
     * 
     * @param letter The character
     */
    public void addChar(final char letter)
    {
        // Rebuilds the whole text as one entity with the default attributes. getText joins the
        // existing entities with a space, so a text of n entities gains n-1 spaces here. The
        // cursor position is not moved.
        setText(getText() + letter);
        setCharPrec(letter);
    }

    @Override
    public Object clone()
    {
        Text clone = null;
        try
        {
            // super.clone copies every field shallowly, including altPressed. The attributes must
            // be cloned before the entities, since each entity is copied against
            // clone.defaultAttributes.
            clone = (Text) super.clone();
            clone.align = align;
            clone.prevChar = prevChar;
            clone.cursorHeight = cursorHeight;
            clone.cursorPosX = cursorPosX;
            clone.cursorPosY = cursorPosY;
            clone.posCharInText = posCharInText;
            clone.defaultAttributes = (Attributes) defaultAttributes.clone();
            clone.text = new ArrayList<>();
            for (Entity entity : text)
            {
                Entity entityClone = entity.copy(clone.defaultAttributes);
                clone.text.add(entityClone);
            }
        }
        catch (CloneNotSupportedException exception)
        {
            // Text implements Cloneable, so Object.clone cannot throw here.
            throw new RuntimeException("Must never happens", exception);
        }
        return clone;
    }

    /**
     * Draw the visualization.
     * 
     * @param graphic The graphic.
     * @param data data of the document.
     * @param bound The bounds of the text.
     * @param roRepere Rotation of the repere.
     * @param isClipped Boolean to know if the text is clipped.
     */
    public void draw(final Graphics2D graphic, final DocumentData data, final Rectangle2D bound,
                     final double roRepere, final boolean isClipped)
    {
        drawText(graphic, data, bound, roRepere, isClipped);
    }

    /**
     * Draw the cursor.
     * 
     * @param graphic The graphic.
     * @param data data of the document.
     * @param bound The bounds of the text.
     * @param roRepere Rotation of the repere.
     * @param isFrameClipped Boolean to know if the text is clipped.
     */
    public void drawCursor(final Graphics2D graphic, final DocumentData data,
                           final Rectangle2D bound, final double roRepere,
                           final boolean isFrameClipped)
    {
        try
        {
            // Uses the cursor position left by the last drawText call, so the text must be drawn
            // first for the cursor to be current.
            VisualizationParameters visualizationParametersActive = data.getVisuParam();
            Point point = new Point(cursorPosX, cursorPosY);

            // Turns the pixel cursor position by the text rotation and converts it to document
            // coordinates for the inside tests below.
            Point2D pInit = visualizationParametersActive.getPoint2D(rotatePoint(point, roRepere));
            if (isFrameClipped)
            {
                RectangleClipping2D rectClip = data.getCartridge().getClipping();
                RectangleClipping2D rectDefinition =
                    visualizationParametersActive.getDocumentDefinition().getRectangleDefinition();
                // With clipping on, the cursor is drawn only in the printable area. Without a
                // frame it must be 5 units inside the definition rectangle, with frame 1 10 units
                // inside, and with frame 2 also outside the cartridge area grown by 5. Any other
                // frame value draws no cursor.
                if (data.getFormat().isFrameActive() == false)
                {
                    if (rectDefinition.addBorder(-5.0).inside(pInit))
                    {
                        drawCursor(graphic, roRepere);
                    }
                }
                else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_ALONE)
                {
                    if (rectDefinition.addBorder(-10.0).inside(pInit))
                    {
                        drawCursor(graphic, roRepere);
                    }
                }
                else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_CARTRIDGE)
                {
                    RectangleClipping2D rectFrame = rectDefinition.addBorder(-10.0);
                    RectangleClipping2D rectClip2 = rectClip.addBorder(5.0);
                    if (rectFrame.inside(pInit) && rectClip2.inside(pInit) == false)
                    {
                        drawCursor(graphic, roRepere);
                    }
                }
            }
            else
            {
                drawCursor(graphic, roRepere);
            }
        }
        catch (NullRectangle2DException exception)
        {
            throw new RuntimeException("Must never happens", exception);
        }
    }

    /**
     * Determines whether this text is similar to an other.
     * 
     * @param obj An other text.
     * @return <code>true</code> if and only if the argument is not <code>null</code> and is a
     *         <code>Text</code> object that contains the same values as this object, else
     *         <code>false</code>.
     */
    @Override
    public boolean equals(final Object obj)
    {
        // Texts are equal when their entities match regardless of order and their align and
        // default attributes match. Cursor state, the previous char and the ALT flag are ignored.
        boolean equal = true;
        if (this != obj)
        {
            if (obj instanceof Text)
            {
                Text text = (Text) obj;
                equal =
                    same(text.text, this.text) && text.align == this.align
                        && text.defaultAttributes.equals(this.defaultAttributes);
            }
            else
            {
                equal = false;
            }
        }
        return equal;
    }

    /**
     * Return the align mode.
     * 
     * @return The align mode.
     */
    public int getAlign()
    {
        return align;
    }

    /**
     * Return the default attributes.
     * 
     * @return the default attributes.
     */
    public Attributes getDefaultAttributes()
    {
        return defaultAttributes;
    }

    /**
     * Return the nbr max of char.
     * 
     * @return The nbr max of char.
     */
    public int getNbrMax()
    {
        // Sum of entity sizes, the upper bound of posCharInText. The spaces getText puts between
        // entities are not counted.
        int nbr = 0;
        for (Entity entity : text) {
            nbr += entity.size();
        }
        return nbr;
    }

    /**
     * Return the attributes of the text.
     * 
     * @return The attributes of the text.
     */
    public NewAttributeText getNewAttributes()
    {
        // Only bold, italic and underline are carried over; font and size are not set on the
        // result.
        final boolean bold = defaultAttributes.isBold();
        final boolean italic = defaultAttributes.isItalic();
        final boolean underline = defaultAttributes.isUnderline();
        final NewAttributeText attributes = new NewAttributeText();
        attributes.setBold(bold);
        attributes.setItalic(italic);
        attributes.setUnderline(underline);
        return attributes;
    }

    /**
     * Return the text.
     * 
     * @return The text.
     */
    public String getText()
    {
        // Entities are joined with one space, none before the first.
        StringBuffer result = new StringBuffer(20);
        boolean first = true;
        for (Entity entity : text) {
            if (first) {
                first = false;
            }
            else {
                result.append(" ");
            }
            result.append(entity.getText());
        }
        return result.toString();
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        for (Entity entity : text) {
            hash += entity.hashCode();
        }
        return hash;
    }

    /**
     * Handle a key press: cursor moves, deletion and the ALT state.
     * 
     * @param event The key event.
     * @param data data of the document.
     */
    public void keyPressed(final KeyEvent event, final DocumentData data)
    {
        if (event.getKeyCode() == KeyEvent.VK_RIGHT)
        {
            // Right and left move the cursor one char, clamped to 0..getNbrMax().
            posCharInText++;
            posCharInText = posCharInText > getNbrMax() ? getNbrMax() : posCharInText;
        }
        else if (event.getKeyCode() == KeyEvent.VK_LEFT)
        {
            posCharInText--;
            posCharInText = posCharInText < 0 ? 0 : posCharInText;
        }
        else if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE)
        {
            // Deletes the char before the cursor inside its entity. At the start of an entity (pos
            // 0) nothing is deleted and the cursor stays.
            Entity entity = getEntity(posCharInText);
            int pos = getEntityPos(posCharInText);
            if (pos > 0)
            {
                entity.deleteChar(pos - 1);
                posCharInText--;
            }
        }
        else if (event.getKeyCode() == KeyEvent.VK_DELETE)
        {
            Entity entity = getEntity(posCharInText);
            int pos = getEntityPos(posCharInText);
            if (pos < entity.size())
            {
                entity.deleteChar(pos);
            }
        }
        else if (event.getKeyCode() == KeyEvent.VK_ALT)
        {
            // While this is set, keyTyped swallows the ALT shortcut letters; keyReleased clears
            // it.
            altPressed = true;
        }
    }

    /**
     * Handle a key release: resets the ALT state.
     * 
     * @param event The key event.
     * @param data data of the document.
     */
    public void keyReleased(final KeyEvent event, final DocumentData data)
    {
        if (event.getKeyCode() == KeyEvent.VK_ALT)
        {
            altPressed = false;
        }
    }

    /**
     * Insert the typed character at the cursor. Consecutive spaces are ignored.
     * 
     * @param event The key event.
     * @param data data of the document.
     * @return Always <code>true</code>.
     */
    public boolean keyTyped(final KeyEvent event, final DocumentData data)
    {
        boolean handled = false;
        char keyChar = event.getKeyChar();
        // With ALT held these letters are not inserted. handled ends up true on every path.
        if (altPressed && (keyChar == 'b' || keyChar == 'i' || keyChar == 'u' || keyChar == 'l'
            || keyChar == 'r' || keyChar == 'c' || keyChar == 'j'))
        {
            handled = true;
        }
        else if (keyChar == KeyEvent.VK_BACK_SPACE)
        {
            // Recording the backspace as the previous char lets a following space be inserted.
            prevChar = keyChar;
            handled = true;
        }
        else if (keyChar == KeyEvent.VK_TAB || keyChar == KeyEvent.VK_DELETE || keyChar < ' ')
        {
            handled = true;
        }
        else
        {

            // The insert position is relative to the entity holding the cursor; see getEntity for
            // which entity wins at a boundary.
            Entity entity = getEntity(posCharInText);
            int pos = getEntityPos(posCharInText);
            // A space typed right after a typed space is dropped. prevChar starts as a space, so a
            // leading space is dropped too. Cursor moves do not change prevChar.
            if (keyChar != ' ' || prevChar != ' ')
            {
                entity.addChar(pos, keyChar);
                posCharInText++;
                prevChar = keyChar;
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Set the align mode.
     * 
     * @param align The align test.
     */
    public void setAlign(final int align)
    {
        // Not checked; a value other than the four ALIGN constants makes drawLine draw nothing.
        this.align = align;
    }

    /**
     * Set the previous character.
     * 
     * @param letter Character.
     */
    public void setCharPrec(final char letter)
    {
        prevChar = letter;
    }

    /**
     * Set the cursor pos at end.
     */
    public void setPosEnd()
    {
        posCharInText = getNbrMax();
    }

    /**
     * Set the text.
     * 
     * @param text The text.
     */
    public void setText(final String text)
    {
        // Replaces every entity by a single one in the default attributes. posCharInText is kept,
        // so it may exceed getNbrMax() afterwards.
        this.text.clear();
        Entity entity = new Entity(defaultAttributes);
        entity.setText(text);
        this.text.add(entity);
    }

    /**
     * Draw the cursor.
     * 
     * @param graphic Graphic.
     * @param roRepere rotation of the repere.
     */
    private void drawCursor(final Graphics2D graphic, final double roRepere)
    {
        // Stroke and colour are saved and restored, and the rotation is undone, so the caller's
        // graphic keeps its settings.
        Stroke stroke = graphic.getStroke();
        Color color = graphic.getColor();
        graphic.rotate(-roRepere);
        graphic.setStroke(new BasicStroke(2f));
        // Vertical bar 2 px wide going up from the cursor point, which the line drawing places at
        // the line's lowest descent.
        graphic.drawLine(cursorPosX, cursorPosY, cursorPosX, cursorPosY - cursorHeight);
        graphic.setStroke(stroke);
        graphic.setColor(color);
        graphic.rotate(roRepere);

    }

    /**
     * Draw a line according to the align mode.
     * 
     * @return The position of the char after the line.
     */
    private int drawLine(final int posChar, final int posX, final int posY,
                         final List<Word> line, final int spaceForText, final double roRepere,
                         final Graphics2D graphic, final DocumentData data,
                         final boolean isClipped, final Rectangle2D boundAdapt)
    {
        // pos is the running char index. On an unknown align it comes back unchanged and the line
        // is not drawn.
        int pos = posChar;
    
        switch (align) {
            case ALIGN_LEFT:
                pos = drawLineLeft(pos, posX, posY, line, spaceForText, roRepere, graphic, data,
                                   isClipped, boundAdapt);
                break;
            case ALIGN_CENTER:
                pos = drawLineCenter(pos, posX, posY, line, spaceForText, roRepere, graphic, data,
                                     isClipped, boundAdapt);
                break;
            case ALIGN_JUSTIFY:
                pos = drawLineJustify(pos, posX, posY, line, spaceForText, roRepere, graphic, data,
                                      isClipped, boundAdapt);
                break;
            case ALIGN_RIGHT:
                pos = drawLineRight(pos, posX, posY, line, spaceForText, roRepere, graphic, data,
                                    isClipped, boundAdapt);
                break;
            default:
                break;
        }
        return pos;
    }

    /**
     * Draw a line if align is in center.
     */
    private int drawLineCenter(final int posChar, final int posX, final int posY,
                               final List<Word> line, final int spaceForText,
                               final double roRepere, final Graphics2D graphic,
                               final DocumentData data, final boolean isClipped,
                               final Rectangle2D boundAdapt)
    {
        int pos = posChar;
        int posXText = posX;
        int posYText = posY;

        int sizeSpace = new Character(' ', defaultAttributes).getWidth(graphic, data);
        // spaceForText is the line width minus the word widths. One space per word is taken off
        // and half the rest goes to the left. Example: 200 wide, words 150, 3 words, space 6 gives
        // (50 - 18) / 2 = 16.
        int spaceLeft = (spaceForText - line.size() * sizeSpace) / 2;
        posXText = posXText + spaceLeft;
        if (pos == 0 && posCharInText == 0) {
            cursorPosX = posXText;
            cursorPosY = posYText + getDescentMax(line, graphic, data);
        }
        for (Word word : line) {
            int nbrChar = 0;
            for (Character charact : word.getCharacter()) {
                charact.draw(posXText, posYText, graphic, data, roRepere, isClipped, boundAdapt);
                posXText += charact.getWidth(graphic, data);
                // Every char, and the space after every word, advances pos by one. The cursor goes
                // after the element whose count equals posCharInText.
                pos++;
                if (pos == posCharInText) {
                    cursorPosX = posXText;
                    cursorPosY = posYText + getDescentMax(line, graphic, data);
                }
            }
            posXText += sizeSpace;
            pos++;
            if (pos == posCharInText) {
                cursorPosX = posXText;
                cursorPosY = posYText + getDescentMax(line, graphic, data);
            }
        }
        return pos;
    }

    /**
     * Draw a line if align is in justify.
     */
    private int drawLineJustify(final int posChar, final int posX, final int posY,
                               final List<Word> line, final int spaceForText,
                               final double roRepere, final Graphics2D graphic,
                               final DocumentData data, final boolean isClipped,
                               final Rectangle2D boundAdapt)
    {
        int posXText = posX;
        int posYText = posY;
        int pos = posChar;

        int sizeSpace = new Character(' ', defaultAttributes).getWidth(graphic, data);
        // The spare width is shared between the gaps: 50 spare over 3 words gives 25 per gap.
        // Integer division leaves up to (words - 2) px at the right end. A single word keeps the
        // normal space, and every line, the last included, is spread this way.
        if (line.size() > 1) {
            sizeSpace = spaceForText / (line.size() - 1);
        }
        if (pos == 0 && posCharInText == 0) {
            cursorPosX = posXText;
            cursorPosY = posYText + getDescentMax(line, graphic, data);
        }
        for (Word word : line) {
            int nbrChar = 0;
            for (Character charact : word.getCharacter()) {
                charact.draw(posXText, posYText, graphic, data, roRepere, isClipped, boundAdapt);
                posXText += charact.getWidth(graphic, data);
                pos++;
                if (pos == posCharInText) {
                    cursorPosX = posXText;
                    cursorPosY = posYText + getDescentMax(line, graphic, data);
                }
            }
            posXText += sizeSpace;
            pos++;
            if (pos == posCharInText) {
                cursorPosX = posXText;
                cursorPosY = posYText + getDescentMax(line, graphic, data);
            }
        }
        return pos;
    }

    /**
     * Draw a line if align is in left.
     */
    private int drawLineLeft(final int posChar, final int posX, final int posY,
                             final List<Word> line, final int spaceForText, final double roRepere,
                             final Graphics2D graphic, final DocumentData data,
                             final boolean isClipped, final Rectangle2D boundAdapt)
    {
        int pos = posChar;
        int posXText = posX;
        int posYText = posY;

        // Words start at posX, separated by one space in the default attributes.
        int sizeSpace = new Character(' ', defaultAttributes).getWidth(graphic, data);
        if (pos == 0 && posCharInText == 0) {
            cursorPosX = posXText;
            cursorPosY = posYText + getDescentMax(line, graphic, data);
        }
        for (Word word : line) {
            int nbrChar = 0;
            for (Character charact : word.getCharacter()) {
                charact.draw(posXText, posYText, graphic, data, roRepere, isClipped, boundAdapt);
                posXText += charact.getWidth(graphic, data);
                pos++;
                if (pos == posCharInText) {
                    cursorPosX = posXText;
                    cursorPosY = posYText + getDescentMax(line, graphic, data);
                }
            }
            posXText += sizeSpace;
            pos++;
            if (pos == posCharInText) {
                cursorPosX = posXText;
                cursorPosY = posYText + getDescentMax(line, graphic, data);
            }
        }
        return pos;
    }

    /**
     * Draw a line if align is in right.
     */
    private int drawLineRight(final int posChar, final int posX, final int posY,
                              final List<Word> line, final int spaceForText,
                              final double roRepere, final Graphics2D graphic,
                              final DocumentData data, final boolean isClipped,
                              final Rectangle2D boundAdapt)
    {
        int posXText = posX;
        int posYText = posY;
        int pos = posChar;

        int sizeSpace = new Character(' ', defaultAttributes).getWidth(graphic, data);
        // Shifts the line so that the words plus one space each fill the width. Example: 50 spare,
        // 3 words, space 6 moves it 32 right, so the last word ends one space short of the edge.
        int spaceLeft = (spaceForText - line.size() * sizeSpace);
        posXText = posXText + spaceLeft;
        if (pos == 0 && posCharInText == 0) {
            cursorPosX = posXText;
            cursorPosY = posYText + getDescentMax(line, graphic, data);
        }
        for (Word word : line) {
            int nbrChar = 0;
            for (Character charact : word.getCharacter()) {
                charact.draw(posXText, posYText, graphic, data, roRepere, isClipped, boundAdapt);
                posXText += charact.getWidth(graphic, data);
                pos++;
                if (pos == posCharInText) {
                    cursorPosX = posXText;
                    cursorPosY = posYText + getDescentMax(line, graphic, data);
                }
            }
            posXText += sizeSpace;
            pos++;
            if (pos == posCharInText) {
                cursorPosX = posXText;
                cursorPosY = posYText + getDescentMax(line, graphic, data);
            }
        }
        return pos;
    }

    /**
     * Draw the text.
     * 
     * @param graphic The graphic.
     * @param data data of the document.
     * @param bound The bounds of the text.
     * @param roRepere Rotation of the repere.
     * @param isClipped Boolean to know if the text is clipped.
     */
    private void drawText(final Graphics2D graphic, final DocumentData data, final Rectangle2D bound,
                          final double roRepere, final boolean isClipped)
    {
        try
        {
            VisualizationParameters visuParam = data.getVisuParam();

	    // The bound is turned back by the rotation, so its pixel rectangle gives the unrotated
	    // width and height used for wrapping.
	    Rectangle2D bounds = bound.rotate(bound.getCenter(), -roRepere);

            Rectangle rectClip =
                visuParam.getRectangleInPoints(new RectangleClipping2D(bounds.getPointTopLeft(),
                                                                       bounds
                                                                           .getPointBottomRight(),
                                                                       false));

            Color colorBackup = graphic.getColor();

            // Everything below is drawn in a graphic turned by -roRepere; it is turned back at the
            // end.
            graphic.rotate(-roRepere);
	
            Point centreRepere =
                new Point(rectClip.x + (rectClip.width / 2), rectClip.y + (rectClip.height / 2));

            // Lines are laid out as offsets from the clip centre, starting at its top left corner.
            int posX = -(rectClip.width) / 2;
            int posY = -(rectClip.height) / 2;

            List<Word> words = getWordList();
            int posChar = 0;

            int spaceForText;
            /* First */
            boolean first = true;
            if (words.size() > 0)
            {
                Rectangle2D boundAdapt = bound.addBorder(0.5);
                while (words.size() > 0)
                {
                    // With a non-negative width getLine takes at least one word, so this loop
                    // ends.
                    List<Word> line = getLine(words, rectClip.width, graphic, data);
                    spaceForText = treatSpace(line, rectClip.width, graphic, data);
                    if (first)
                    {
                        // Only the first line is lowered by its tallest ascent, so its glyphs
                        // start at the top edge. Later lines move down by the largest baseline
                        // value.
                        posY += getAscentMax(line, graphic, data);
                        first = false;
                    }
                    Point pos = new Point(posX, posY);
                    // rotatePoint turns by -roRepere and rotateRepere by +roRepere. After the
                    // graphic's own -roRepere turn, the line starts on screen at the clip centre
                    // plus its offset turned by -roRepere.
                    pos = rotatePoint(pos, roRepere);
                    pos.translate(centreRepere.x, centreRepere.y);
                    pos = rotateRepere(pos, roRepere);
                    posChar =
                        drawLine(posChar, pos.x, pos.y, line, spaceForText, roRepere, graphic, data,
                                 isClipped, boundAdapt);
                    posY += getBaseLineMax(line, graphic, data);
                    // Overwritten by each line, so the cursor height comes from the last line
                    // drawn.
                    cursorHeight = getSizeMax(line, graphic, data);
                }
            }
            else
            {
                // Empty text draws no glyphs. Only the cursor is placed, 2 px right of the top
                // left corner and as tall as an 'A' in plain attributes.
                Point pos = new Point(posX, posY);
                pos = rotatePoint(pos, roRepere);
                pos.translate(centreRepere.x, centreRepere.y);
                pos = rotateRepere(pos, roRepere);
                cursorPosX = pos.x;
                cursorPosY = pos.y;
                Word word = new Word();
                word.addChar(0, new Character('A', new Attributes()));
                cursorHeight = word.getSizeMax(graphic, data);
                cursorPosX = pos.x + 2;
                cursorPosY = pos.y + cursorHeight;
            }
            graphic.rotate(roRepere);
            graphic.setColor(colorBackup);
        }
        catch (NullRectangle2DException exception)
        {
            throw new RuntimeException("Must never happens", exception);
        }
    }

    /**
     * Return the max of ascent.
     * 
     * @param listWord List of word.
     * @param graphic Graphic.
     * @param data data of the document.
     * @return The max of ascent.
     */
    private int getAscentMax(final List<Word> listWord, final Graphics2D graphic,
                             final DocumentData data)
    {
        // 0 for an empty line; the other line maxima below behave the same.
        int ascentMax = 0;
        for (Word word : listWord) {
            int ascent = word.getAscentMax(graphic, data);
            if (ascent > ascentMax) {
                ascentMax = ascent;
            }
        }
        return ascentMax;
    }

    /**
     * Return the max of base line.
     * 
     * @param listWord List of word.
     * @param graphic Graphic.
     * @param data data of the document.
     * @return The max of base line.
     */
    private int getBaseLineMax(final List<Word> listWord, final Graphics2D graphic,
                               final DocumentData data)
    {
        int baseLine = 0;
        for (Word word : listWord) {
            int line = word.getBaseLine(graphic, data);
            if (line > baseLine) {
                baseLine = line;
            }
        }
        return baseLine;
    }

    /**
     * Return the max of descent.
     * 
     * @param listWord List of word.
     * @param graphic Graphic.
     * @param data data of the document.
     * @return The max of descent.
     */
    private int getDescentMax(final List<Word> listWord, final Graphics2D graphic,
                              final DocumentData data)
    {
        int descentMax = 0;
        for (Word word : listWord) {
            int descent = word.getDescentMax(graphic, data);
            if (descent > descentMax) {
                descentMax = descent;
            }
        }
        return descentMax;
    }

    /**
     * Return the entity at pos.
     * 
     * @param pos Position in the entity.
     * @return The entity.
     */
    private Entity getEntity(final int pos)
    {
        // text must hold at least one entity; both constructors and setText keep one. The walk
        // stops once the summed size reaches pos. So a pos on a boundary gives the entity that
        // ends there, pos 0 gives the first entity, and a pos past the end gives the last.
        Entity entityRet = text.get(0);
        int posEntity = 0;
        Iterator<Entity> it = text.iterator();
        while (it.hasNext() && pos > posEntity) {
            Entity entity = it.next();
            posEntity += entity.size();
            entityRet = entity;
        }
        return entityRet;
    }

    /**
     * Return the pos in the entity.
     * 
     * @param pos Position in the text.
     * @return The pos in the entity.
     */
    private int getEntityPos(final int pos)
    {
        // Same stopping rule as getEntity, so the two always pick the same entity. Example with
        // entity sizes 3 and 4: pos 5 gives the second entity and 5 - 3 = 2; pos 3 gives the first
        // entity and 3.
        Entity entity = null;
        int posRet = 0;
        int posEntity = 0;
        Iterator<Entity> it = text.iterator();
        do {
            entity = it.next();
            posEntity += entity.size();
        } while (it.hasNext() && pos > posEntity);
        posRet = pos - (posEntity - entity.size());
        return posRet;
    }

    /**
     * Return a list of letter who correspond to the line.
     * 
     * @param listWord List of word.
     * @param maxSize Maximum of width for the line.
     * @param graphic Graphic.
     * @param data data of the document.
     * @return A list of letter who correspond to the line.
     */
    private List<Word> getLine(final List<Word> listWord, final int maxSize,
                               final Graphics2D graphic, final DocumentData data)
    {
        // Greedy fill where each word counts with one trailing space. The word that crosses
        // maxSize is taken and then dropped. Example: max 100, words 40, 40 and 30, space 5 give
        // sizes 45, 90 and 125, so the line keeps two words.
        List<Word> wordLine = new ArrayList<Word>();
        int size = 0;
        Iterator<Word> it = listWord.iterator();
        while (size <= maxSize && it.hasNext()) {
            Word word = it.next();
            size += word.getWidth(graphic, data);
            size += spaceWidth(graphic, data);
            wordLine.add(word);
        }
        // Remove the last word only if there is more than one word, otherwise
        // the single word stays on the line.
        if (size > maxSize && wordLine.size() > 1) {
            wordLine.remove(wordLine.size() - 1);
        }
        // Taken words are removed from the caller's list, which is how drawText moves on to the
        // next line.
        listWord.removeAll(wordLine);
        return wordLine;
    }

    /**
     * Return the max of size.
     * 
     * @param listWord List of word.
     * @param graphic Graphic.
     * @param data data of the document.
     * @return The max of size.
     */
    private int getSizeMax(final List<Word> listWord, final Graphics2D graphic,
                           final DocumentData data)
    {

        int size = 0;
        for (Word word : listWord) {
            int widthTmp = word.getSizeMax(graphic, data);
            if (widthTmp > size) {
                size = widthTmp;
            }
        }
        return size;
    }

    /**
     * Return a list of letter who correspond to a word.
     * 
     * @return A list of letter who correspond to a word.
     */
    private List<Word> getWordList()
    {
        // Construct the list

        List<Word> listWord = new ArrayList<Word>();
        // Splits on spaces only, and runs of spaces give no empty words. Entity boundaries do not
        // split a word here, unlike getText, which puts a space between entities.
        Word word = new Word();
        Iterator<Entity> it = text.iterator();
        while (it.hasNext()) {

            Entity entity = it.next();
            for (Character character : entity.getCharacters()) {

                if (character.getChar() != ' ') {
                    word.addChar(word.size(), character);
                }
                else {
                    if (word.size() != 0) {
                        listWord.add(word);
                        word = new Word();
                    }
                }
            }

        }
        if (word.size() != 0) {
            listWord.add(word);
        }
        return listWord;
    }

    /**
     * Rotate a point according to an angle.
     * 
     * @param point The point to rotate.
     * @param roRepere The angle.
     * @return The transformed point.
     */
    private Point rotatePoint(final Point point, final double roRepere)
    {
        // Turns by -roRepere in screen axes; rotateRepere is its inverse.
        double cosrotateRepere = Math.cos(roRepere);
        double sinrotateRepere = Math.sin(roRepere);
        // floor(v + 0.5) rounds halves up: 2.5 gives 3 and -2.5 gives -2.
        int posX = (int) Math.floor((cosrotateRepere * point.x + sinrotateRepere * point.y) + 0.5);
        int posY = (int) Math.floor(((-sinrotateRepere * point.x) + cosrotateRepere * point.y) + 0.5);
        return new Point(posX, posY);
    }

    /**
     * Rotate a repere compare with an angle.
     * 
     * @param point The point to rotate.
     * @param roRepere The angle.
     * @return The transformed point.
     */
    private Point rotateRepere(final Point point, final double roRepere)
    {
        // Turns by +roRepere, undoing rotatePoint up to rounding.
        double cosrotateRepere = Math.cos(roRepere);
        double sinrotateRepere = Math.sin(roRepere);
        int posX = (int) Math.floor((cosrotateRepere * point.x - sinrotateRepere * point.y) + 0.5);
        int posY = (int) Math.floor((sinrotateRepere * point.x + cosrotateRepere * point.y) + 0.5);
        return new Point(posX, posY);
    }

    /**
     * Compare two lists of entities, regardless of order.
     * 
     * @param list1 List of entities.
     * @param list2 List of entities.
     * @return <code>true</code> if both lists hold the same entities, matched one for one,
     *         else <code>false</code>.
     */
    private boolean same(final List<Entity> list1, final List<Entity> list2)
    {
        // Works on a copy, so list2 is not changed. Each entity of list1 removes one equal entity
        // from the copy, so duplicates are matched one for one. The walk stops at the first entity
        // with no match.
        List<Entity> list = new ArrayList<Entity>();
        list.addAll(list2);
        Iterator<Entity> it = list1.iterator();
        boolean equal = true;
        while (it.hasNext() && equal)
        {
            Entity letter = it.next();
            equal = list.remove(letter);
        }
        return equal && list.size() == 0;
    }

    /**
     * Return the value of the space in text.
     * 
     * @param graphic Graphic.
     * @param data data of the document.
     * @return The value of the space in text.
     */
    private int spaceWidth(final Graphics2D graphic, final DocumentData data)
    {
        // Measured again on each call, in the default attributes whatever the words use.
        return new Character(' ', defaultAttributes).getWidth(graphic, data);
    }

    /**
     * Return the space who are added to the line.
     * 
     * @param line List of word.
     * @param widthMax Maximum of width.
     * @param graphic Graphic
     * @param data data of the document.
     * @return The space who are added to the line.
     */
    private int treatSpace(final List<Word> line, final int widthMax, final Graphics2D graphic,
                           final DocumentData data)
    {
        // Width left after the words, spaces not counted: 200 wide with words 60, 50 and 40 gives
        // 50. Negative when a lone word is wider than the line.
        int width = 0;
        for (Word word : line) {
            int wordWidth = word.getWidth(graphic, data);
            width += wordWidth;
        }
        return widthMax - width;
    }

}
