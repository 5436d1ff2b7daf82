/*
 * Builds and edits a title block for a drawing sheet: a fixed grid of nine rectangles plus
 * nineteen editable and five fixed text cells, all laid out around an origin at (0, 0) in document
 * units. The constructor keeps that layout at the origin, setPos copies rectangles and texts to
 * the current position, and draw paints only those copies, so the grid and fixed labels appear
 * only once setPos has run. A mouse click makes the editable copy under the pointer the active
 * text, and key events are then forwarded to it. getListText and setValues read and write the
 * editable strings by list position.
 */
package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewAttributeText;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

/** Cartridge for drawings (can be put on paper).<br>
 * All data are designed to be able to edit.<br>
 */
public class Cartrigde2DDesign {
   /** Height for a cartridge.<br>
    */
   public static final double CARTRIDGE_HEIGHT = 50.0;
   /** Width for a cartridge.<br>
    */
   public static final double CARTRIDGE_WIDTH = 120.0;

   /**
    * Pixels added on each side of a text's screen rectangle when repainting, so the blue outline
    * around the active text is erased or redrawn whole.
    */
   private static final int BORDER = 2;
   private static final double MARGIN_CELL = 1.0;

   /**
    * Bounds of the whole cartridge: taken from the 120 by 50 outer rectangle at the origin in the
    * constructor, then rebuilt at (posX, posY) with the same width and height by setPos; draw
    * skips everything when it misses the drawing clip.
    */
   private RectangleClipping2D clipping = null;
   /**
    * Offset of the cartridge in document units, passed unchanged to every translation call in
    * setPos.
    */
   private double posX;
   private double posY;
   // Original
   private final List<Rectangle2D> recList;
   /**
    * Copies of recList at the current position; recList keeps the layout at the origin and is not
    * changed after construction, so each setPos starts again from it. Only these copies are drawn,
    * and the list stays empty until setPos fills it.
    */
   private final List<Rectangle2D> recListTrans;
   /**
    * Editable text receiving key events and outlined in blue, or null when none is selected; it is
    * only ever set to an element of textListModifTrans.
    */
   private Text2DDesign textActive;
   /**
    * Editable texts at the origin, in the fixed order that getListText, setValues and setPos rely
    * on to match strings by index.
    */
   private final List<Text2DDesign> textListModif;
   /**
    * Copies of the editable texts at the current position; these are the ones drawn, clicked and
    * edited. The constructor fills it with the very objects of textListModif, so before the first
    * setPos, edits change the originals too.
    */
   private final List<Text2DDesign> textListModifTrans;
   /**
    * Fixed labels at the origin; they cannot be clicked, and setPos does not carry their text over
    * from earlier copies.
    */
   private final List<Text2DDesign> textListStatic;
   /**
    * Copies of the fixed labels at the current position; empty until setPos fills it, so draw
    * shows no labels before then.
    */
   private final List<Text2DDesign> textListStaticTrans;

   /** Creation of a cartridge with a position.<br>
    ** @param data : doocument data
    ** @param pX : position on X
    ** @param pY : position on Y
    */
   public Cartrigde2DDesign(final DocumentData data, final double pX, final double pY) {
      super();
      this.posX = 0.0;
      this.posY = 0.0;
      this.recList = new ArrayList<Rectangle2D>();
      this.recListTrans = new ArrayList<Rectangle2D>();
      this.textActive = null;
      this.textListModif = new ArrayList<Text2DDesign>();
      this.textListModifTrans = new ArrayList<Text2DDesign>();
      this.textListStatic = new ArrayList<Text2DDesign>();
      this.textListStaticTrans = new ArrayList<Text2DDesign>();
      // Any NullRectangle2DException from the fixed rectangles below is rethrown unchecked, so
      // callers need not declare it.
      try {
         this.posX = pX;
         this.posY = pY;
         // OUT RECTANGLE
         final Rectangle2D out = new Rectangle2D(0.0, 0.0, Cartrigde2DDesign.CARTRIDGE_WIDTH, Cartrigde2DDesign.CARTRIDGE_HEIGHT);
         // The outer frame is 120 by 50 at the origin and the title band shares its y of 0 with a
         // height of 10; the cell rows below start at y -10, -30 and -40, each row at a more
         // negative y.
         final Rectangle2D titleName = new Rectangle2D(0.0, 0.0, Cartrigde2DDesign.CARTRIDGE_WIDTH, 10.0);
         // BIG CELLS
         final Rectangle2D cell1 = new Rectangle2D(0.0, -10.0, 25.0, 20.0);
         // Row at y -10: four cells of widths 25, 25, 35 and 35 starting at x 0, 25, 50 and 85,
         // which together span the full width of 120.
         final Rectangle2D cell2 = new Rectangle2D(25.0, -10.0, 25.0, 20.0);
         final Rectangle2D cell3 = new Rectangle2D(50.0, -10.0, 35.0, 20.0);
         final Rectangle2D cell4 = new Rectangle2D(85.0, -10.0, 35.0, 20.0);
         // cell5 covers x 0 to 70 of the next row; the two quad cells sit at x 70, one at y -30
         // and one at y -40, and end at 107.5, leaving the strip from 107.5 to 120 for the small
         // drawing-number boxes, which get no frame of their own.
         final Rectangle2D cell5 = new Rectangle2D(0.0, -30.0, 70.0, 20.0);
         // QUAD CELLS
         final Rectangle2D quad1 = new Rectangle2D(70.0, -30.0, 37.5, 10.0);
         final Rectangle2D quad2 = new Rectangle2D(70.0, -40.0, 37.5, 10.0);
         // Bounds are taken from the frame at the origin; setPos rebuilds them at the real
         // position.
         this.clipping = out.getClipping();
         this.recList.add(out);
         this.recList.add(titleName);
         // BIG CELLS
         this.recList.add(cell1);
         this.recList.add(cell2);
         this.recList.add(cell3);
         this.recList.add(cell4);
         this.recList.add(cell5);
         // QUAD CELLS
         this.recList.add(quad1);
         this.recList.add(quad2);
         // --------------- Company name ---------------
         final Rectangle2D titleRect = new Rectangle2D(1.0, -1.0, 118.0, 8.0);
         final Text2DDesign doc = new Text2DDesign(data, titleRect, 0.0, new NewAttributeText());
         doc.getText().setAlign(3);
         doc.getText().getDefaultAttributes().setBold(true);
         doc.getText().setText(TranslationGeneric.getInstance().translation("Nom de l'entreprise"));
         // setPosEnd is called on each of the nineteen editable texts and on none of the five
         // fixed labels.
         doc.getText().setPosEnd();
         // BIG CELLS
         // Scale
         final Rectangle2D scaleRect = new Rectangle2D(1.0, -11.0, 23.0, 8.0);
         final Text2DDesign scaleRectDoc = new Text2DDesign(data, scaleRect, 0.0, new NewAttributeText());
         scaleRectDoc.getText().setAlign(3);
         scaleRectDoc.getText().getDefaultAttributes().setBold(true);
         scaleRectDoc.getText().setText(TranslationGeneric.getInstance().translation("Echelle"));
         // Scale value
         final Rectangle2D scaleValueRect = new Rectangle2D(1.0, -21.0, 23.0, 8.0);
         final Text2DDesign scaleRectValue = new Text2DDesign(data, scaleValueRect, 0.0, new NewAttributeText());
         scaleRectValue.getText().setAlign(3);
         scaleRectValue.getText().getDefaultAttributes().setSize(6.0);
         // Default scale value; unlike the labels it does not go through the translation lookup.
         scaleRectValue.getText().setText("1:1");
         scaleRectValue.getText().setPosEnd();
         // Free cells
         final Rectangle2D originalDrawingNumberRect1 = new Rectangle2D(26.0, -11.0, 23.0, 8.0);
         final Text2DDesign originalDrawingNumber1 = new Text2DDesign(data, originalDrawingNumberRect1, 0.0, new NewAttributeText());
         originalDrawingNumber1.getText().setAlign(1);
         originalDrawingNumber1.getText().setText("");
         originalDrawingNumber1.getText().setPosEnd();
         final Rectangle2D originalDrawingNumberRect2 = new Rectangle2D(26.0, -21.0, 23.0, 8.0);
         final Text2DDesign originalDrawingNumber2 = new Text2DDesign(data, originalDrawingNumberRect2, 0.0, new NewAttributeText());
         originalDrawingNumber2.getText().setAlign(1);
         originalDrawingNumber2.getText().setText("");
         originalDrawingNumber2.getText().setPosEnd();
         // Drawn By
         final Rectangle2D drawnByRect1 = new Rectangle2D(51.0, -11.0, 33.0, 3.0);
         final Text2DDesign drawnByText1 = new Text2DDesign(data, drawnByRect1, 0.0, new NewAttributeText());
         drawnByText1.getText().setAlign(1);
         drawnByText1.getText().getDefaultAttributes().setBold(true);
         drawnByText1.getText().getDefaultAttributes().setSize(2.5);
         drawnByText1.getText().setText(TranslationGeneric.getInstance().translation("Dessiné par :"));
         final Rectangle2D drawnByRect2 = new Rectangle2D(51.0, -16.0, 33.0, 3.0);
         final Text2DDesign drawnByText2 = new Text2DDesign(data, drawnByRect2, 0.0, new NewAttributeText());
         drawnByText2.getText().setAlign(1);
         drawnByText2.getText().getDefaultAttributes().setSize(2.5);
         drawnByText2.getText().setText("");
         drawnByText2.getText().setPosEnd();
         final Rectangle2D drawnByRect3 = new Rectangle2D(51.0, -21.0, 33.0, 3.0);
         final Text2DDesign drawnByText3 = new Text2DDesign(data, drawnByRect3, 0.0, new NewAttributeText());
         drawnByText3.getText().setAlign(1);
         drawnByText3.getText().getDefaultAttributes().setBold(true);
         drawnByText3.getText().getDefaultAttributes().setSize(2.5);
         drawnByText3.getText().setText(TranslationGeneric.getInstance().translation("Le :"));
         final Rectangle2D drawnByRect4 = new Rectangle2D(51.0, -26.0, 33.0, 3.0);
         final Text2DDesign drawnByText4 = new Text2DDesign(data, drawnByRect4, 0.0, new NewAttributeText());
         drawnByText4.getText().setAlign(1);
         drawnByText4.getText().getDefaultAttributes().setSize(2.5);
         drawnByText4.getText().setText("");
         drawnByText4.getText().setPosEnd();
         // Checked By
         final Rectangle2D checkedByRect1 = new Rectangle2D(86.0, -11.0, 33.0, 3.0);
         final Text2DDesign checkedByText1 = new Text2DDesign(data, checkedByRect1, 0.0, new NewAttributeText());
         checkedByText1.getText().setAlign(1);
         checkedByText1.getText().getDefaultAttributes().setBold(true);
         checkedByText1.getText().getDefaultAttributes().setSize(2.5);
         checkedByText1.getText().setText(TranslationGeneric.getInstance().translation("Vérifié par :"));
         final Rectangle2D checkedByRect2 = new Rectangle2D(86.0, -16.0, 33.0, 3.0);
         final Text2DDesign checkedByText2 = new Text2DDesign(data, checkedByRect2, 0.0, new NewAttributeText());
         checkedByText2.getText().setAlign(1);
         checkedByText2.getText().getDefaultAttributes().setSize(2.5);
         checkedByText2.getText().setText("");
         checkedByText2.getText().setPosEnd();
         final Rectangle2D checkedByRect3 = new Rectangle2D(86.0, -21.0, 33.0, 3.0);
         final Text2DDesign checkedByText3 = new Text2DDesign(data, checkedByRect3, 0.0, new NewAttributeText());
         checkedByText3.getText().setAlign(1);
         checkedByText3.getText().getDefaultAttributes().setBold(true);
         checkedByText3.getText().getDefaultAttributes().setSize(2.5);
         checkedByText3.getText().setText(TranslationGeneric.getInstance().translation("Le :"));
         final Rectangle2D checkedByRect4 = new Rectangle2D(86.0, -26.0, 33.0, 3.0);
         final Text2DDesign checkedByText4 = new Text2DDesign(data, checkedByRect4, 0.0, new NewAttributeText());
         checkedByText4.getText().setAlign(1);
         checkedByText4.getText().getDefaultAttributes().setSize(2.5);
         checkedByText4.getText().setText("");
         checkedByText4.getText().setPosEnd();
         // NAME
         final Rectangle2D nameRect = new Rectangle2D(1.0, -31.0, 68.0, 18.0);
         final Text2DDesign nameText1 = new Text2DDesign(data, nameRect, 0.0, new NewAttributeText());
         nameText1.getText().setAlign(3);
         nameText1.getText().getDefaultAttributes().setBold(true);
         nameText1.getText().getDefaultAttributes().setSize(10.0);
         nameText1.getText().setText(TranslationGeneric.getInstance().translation("NOM"));
         nameText1.getText().setPosEnd();
         // Company
         final Rectangle2D companyRect = new Rectangle2D(71.0, -31.0, 35.5, 8.0);
         final Text2DDesign companyDoc = new Text2DDesign(data, companyRect, 0.0, new NewAttributeText());
         companyDoc.getText().setAlign(3);
         companyDoc.getText().getDefaultAttributes().setSize(5.0);
         companyDoc.getText().setText(TranslationGeneric.getInstance().translation("Entreprise"));
         companyDoc.getText().setPosEnd();
         // DrawingNumber
         final Rectangle2D drawingNumberRect1 = new Rectangle2D(71.0, -41.0, 35.5, 8.0);
         final Text2DDesign drawingNumberDoc1 = new Text2DDesign(data, drawingNumberRect1, 0.0, new NewAttributeText());
         drawingNumberDoc1.getText().setAlign(3);
         drawingNumberDoc1.getText().getDefaultAttributes().setSize(5.0);
         drawingNumberDoc1.getText().setText(TranslationGeneric.getInstance().translation("N° de dessin"));
         drawingNumberDoc1.getText().setPosEnd();
         // Drawing Number Part1
         final Rectangle2D drawingNumberRect2 = new Rectangle2D(108.5, -31.0, 4.25, 3.0);
         final Text2DDesign drawingNumberDoc2 = new Text2DDesign(data, drawingNumberRect2, 0.0, new NewAttributeText());
         drawingNumberDoc2.getText().setAlign(3);
         drawingNumberDoc2.getText().getDefaultAttributes().setSize(2.5);
         drawingNumberDoc2.getText().setText("");
         drawingNumberDoc2.getText().setPosEnd();
         // Drawing Number Part2
         final Rectangle2D drawingNumberRect3 = new Rectangle2D(114.75, -31.0, 4.25, 3.0);
         final Text2DDesign drawingNumberDoc3 = new Text2DDesign(data, drawingNumberRect3, 0.0, new NewAttributeText());
         drawingNumberDoc3.getText().setAlign(3);
         drawingNumberDoc3.getText().getDefaultAttributes().setSize(2.5);
         drawingNumberDoc3.getText().setText("");
         drawingNumberDoc3.getText().setPosEnd();
         // Drawing Number Part3
         final Rectangle2D drawingNumberRect4 = new Rectangle2D(108.5, -36.0, 4.25, 3.0);
         final Text2DDesign drawingNumberDoc4 = new Text2DDesign(data, drawingNumberRect4, 0.0, new NewAttributeText());
         drawingNumberDoc4.getText().setAlign(3);
         drawingNumberDoc4.getText().getDefaultAttributes().setSize(2.5);
         drawingNumberDoc4.getText().setText("");
         drawingNumberDoc4.getText().setPosEnd();
         // Drawing Number Part4
         final Rectangle2D drawingNumberRect5 = new Rectangle2D(114.75, -36.0, 4.25, 3.0);
         final Text2DDesign drawingNumberDoc5 = new Text2DDesign(data, drawingNumberRect5, 0.0, new NewAttributeText());
         drawingNumberDoc5.getText().setAlign(3);
         drawingNumberDoc5.getText().getDefaultAttributes().setSize(2.5);
         drawingNumberDoc5.getText().setText("");
         drawingNumberDoc5.getText().setPosEnd();
         // Drawing Number Part5
         final Rectangle2D drawingNumberRect6 = new Rectangle2D(108.5, -41.0, 4.25, 3.0);
         final Text2DDesign drawingNumberDoc6 = new Text2DDesign(data, drawingNumberRect6, 0.0, new NewAttributeText());
         drawingNumberDoc6.getText().setAlign(3);
         drawingNumberDoc6.getText().getDefaultAttributes().setSize(2.5);
         drawingNumberDoc6.getText().setText("");
         drawingNumberDoc6.getText().setPosEnd();
         // Drawing Number Part6
         final Rectangle2D drawingNumberRect7 = new Rectangle2D(114.75, -41.0, 4.25, 3.0);
         final Text2DDesign drawingNumberDoc7 = new Text2DDesign(data, drawingNumberRect7, 0.0, new NewAttributeText());
         drawingNumberDoc7.getText().setAlign(3);
         drawingNumberDoc7.getText().getDefaultAttributes().setSize(2.5);
         drawingNumberDoc7.getText().setText("");
         drawingNumberDoc7.getText().setPosEnd();
         // Drawing Number Part7
         final Rectangle2D drawingNumberRect8 = new Rectangle2D(108.5, -46.0, 4.25, 3.0);
         final Text2DDesign drawingNumberDoc8 = new Text2DDesign(data, drawingNumberRect8, 0.0, new NewAttributeText());
         drawingNumberDoc8.getText().setAlign(3);
         drawingNumberDoc8.getText().getDefaultAttributes().setSize(2.5);
         drawingNumberDoc8.getText().setText("");
         drawingNumberDoc8.getText().setPosEnd();
         // Drawing Number Part8
         final Rectangle2D drawingNumberRect9 = new Rectangle2D(114.75, -46.0, 4.25, 3.0);
         final Text2DDesign drawingNumberDoc9 = new Text2DDesign(data, drawingNumberRect9, 0.0, new NewAttributeText());
         drawingNumberDoc9.getText().setAlign(3);
         drawingNumberDoc9.getText().getDefaultAttributes().setSize(2.5);
         drawingNumberDoc9.getText().setText("");
         drawingNumberDoc9.getText().setPosEnd();
         // Editable texts
         this.textListModif.add(doc);
         this.textListModif.add(scaleRectValue);
         this.textListModif.add(originalDrawingNumber1);
         this.textListModif.add(originalDrawingNumber2);
         this.textListModif.add(drawnByText2);
         this.textListModif.add(drawnByText4);
         this.textListModif.add(checkedByText2);
         this.textListModif.add(checkedByText4);
         this.textListModif.add(nameText1);
         this.textListModif.add(companyDoc);
         this.textListModif.add(drawingNumberDoc1);
         this.textListModif.add(drawingNumberDoc2);
         this.textListModif.add(drawingNumberDoc3);
         this.textListModif.add(drawingNumberDoc4);
         this.textListModif.add(drawingNumberDoc5);
         this.textListModif.add(drawingNumberDoc6);
         this.textListModif.add(drawingNumberDoc7);
         this.textListModif.add(drawingNumberDoc8);
         this.textListModif.add(drawingNumberDoc9);
         // The same objects go into the position list so editable texts can be drawn and clicked
         // before the first setPos, which later replaces them with translated copies.
         this.textListModifTrans.add(doc);
         this.textListModifTrans.add(scaleRectValue);
         this.textListModifTrans.add(originalDrawingNumber1);
         this.textListModifTrans.add(originalDrawingNumber2);
         this.textListModifTrans.add(drawnByText2);
         this.textListModifTrans.add(drawnByText4);
         this.textListModifTrans.add(checkedByText2);
         this.textListModifTrans.add(checkedByText4);
         this.textListModifTrans.add(nameText1);
         this.textListModifTrans.add(companyDoc);
         this.textListModifTrans.add(drawingNumberDoc1);
         this.textListModifTrans.add(drawingNumberDoc2);
         this.textListModifTrans.add(drawingNumberDoc3);
         this.textListModifTrans.add(drawingNumberDoc4);
         this.textListModifTrans.add(drawingNumberDoc5);
         this.textListModifTrans.add(drawingNumberDoc6);
         this.textListModifTrans.add(drawingNumberDoc7);
         this.textListModifTrans.add(drawingNumberDoc8);
         this.textListModifTrans.add(drawingNumberDoc9);
         // Fixed labels get no position copies here, so they are drawn only after setPos.
         this.textListStatic.add(scaleRectDoc);
         this.textListStatic.add(drawnByText1);
         this.textListStatic.add(drawnByText3);
         this.textListStatic.add(checkedByText1);
         this.textListStatic.add(checkedByText3);
      } catch (final NullRectangle2DException exc) {
         throw new RuntimeException("Must never happens", exc);
      }
   }

   /** Drawing.<br>
    ** @param g : graphics
    ** @param drawClip : clipping of current drawing
    ** @param data : document data
    */
   public void draw(final Graphics2D g, final RectangleClipping2D drawClip, final DocumentData data) {
      // Needed only to convert the active text's bounds to screen pixels for its outline.
      final VisualizationParameters visuParam = data.getVisuParam();
      // The whole cartridge is skipped when its bounds miss the clip; after that each rectangle
      // and each text is tested on its own.
      if (getClipping().isDraw(drawClip)) {
         final Iterator<Rectangle2D> iter = this.recListTrans.iterator();
         while (iter.hasNext()) {
            final Rectangle2D rect = iter.next();
            if (rect.getClipping().isDraw(drawClip)) {
               draw(rect, g, drawClip, data);
            }
         }
         // Texts
         final Iterator<Text2DDesign> iter5 = this.textListStaticTrans.iterator();
         while (iter5.hasNext()) {
            final Text2DDesign text = iter5.next();
            if (text.getClipping().isDraw(drawClip)) {
               text.draw(g, drawClip, null, data, false, false);
            }
         }
         // Texts
         final Iterator<Text2DDesign> iter2 = this.textListModifTrans.iterator();
         while (iter2.hasNext()) {
            final Text2DDesign text = iter2.next();
            if (text.getClipping().isDraw(drawClip)) {
               text.draw(g, drawClip, null, data, false, false);
               if (text == this.textActive) {
                  // Draw rectangle
                  final Rectangle rect = visuParam.getRectangleInPoints(text.getClippingExactly());
                  final Color col = g.getColor();
                  g.setColor(Color.BLUE);
                  g.drawRect(rect.x, rect.y, rect.width, rect.height);
                  g.setColor(col);
               }
            }
         }
      }
   }

   /** Getter for clipping.<br>
    ** @return the clipping
    */
   public RectangleClipping2D getClipping() {
      return this.clipping;
   }

   /** Return text list.<br>
    *** @return the list of text
    */
   public List<String> getListText() {
      // Strings are read from the position copies, which are the ones edited, in textListModif
      // order; setValues and setPos consume such a list by the same index.
      final List<String> listDoc = new ArrayList<String>();
      final Iterator<Text2DDesign> iter = this.textListModifTrans.iterator();
      while (iter.hasNext()) {
         listDoc.add(iter.next().getText().getText());
      }
      return listDoc;
   }

   /** Receives key event.<br>
    ** @param e The key event
    ** @param data : current document
    */
   public void keyPressed(final KeyEvent e, final DocumentData data) {
      // Keys are ignored while no text is selected; otherwise only the active text receives them,
      // and keyReleased and keyTyped route the same way.
      if (this.textActive != null) {
         this.textActive.keyPressed(e, data);
      }
   }

   /** Receives key event.<br>
    ** @param e The key event
    ** @param data : current document
    */
   public void keyReleased(final KeyEvent e, final DocumentData data) {
      if (this.textActive != null) {
         this.textActive.keyReleased(e, data);
      }
   }

   /** Receives key event.<br>
    ** @param e The key event
    ** @param data : current document
    */
   public void keyTyped(final KeyEvent e, final DocumentData data) {
      if (this.textActive != null) {
         this.textActive.keyTyped(e, data);
      }
   }

   /** Invoked when the mouse button has been clicked (pressed
    * and released) on a component.<br>
    ** @param e The mouse event
    ** @param data : current document
    */
   public void mouseClicked(final MouseEvent e, final DocumentData data) {
      // Selection happens on click, not on press; mousePressed is empty, so a press alone changes
      // nothing.
      this.treatMousePressed(e, data);
   }

   /** Invoked when a mouse button has been pressed on a component.<br>
    ** @param e The mouse event
    ** @param data : current document
    */
   public void mousePressed(final MouseEvent e, final DocumentData data) {
      // nothing do
   }

   /** Setting position.<br>
    ** @param pX : position on X
    ** @param pY : position on Y
    ** @param data : current document
    */
   public void setPos(final double pX, final double pY, final DocumentData data) {
      try {
         // Document bounds handed to each text translation.
         final RectangleClipping2D documentRect = data.getVisuParam().getDocumentDefinition().getRectangleDefinition();
         this.posX = pX;
         this.posY = pY;
         // Width and height come from the previous bounds, so the cartridge keeps its 120 by 50
         // size while being placed at (posX, posY).
         this.clipping = new RectangleClipping2D(this.posX, this.posY, this.clipping.getWidth(), this.clipping.getHeight());
         // Copies are rebuilt from the untouched originals with the new offset, so calls do not
         // add up: setPos(10, 20) followed by setPos(30, 5) leaves each copy equal to
         // original.translation(30, 5).
         this.recListTrans.clear();
         final Iterator<Rectangle2D> iter = this.recList.iterator();
         while (iter.hasNext()) {
            final Rectangle2D rect = iter.next();
            final Rectangle2D rectTrans = rect.translation(this.posX, this.posY);
            this.recListTrans.add(rectTrans);
         }
         // Translation and update
         final List<String> list = getListText();
         // indexOf yields -1 when no text is active or the active one is not in the list, so then
         // no new copy is marked active.
         final int activeInd = this.textListModifTrans.indexOf(this.textActive);
         this.textListModifTrans.clear();
         final Iterator<Text2DDesign> iter2 = this.textListModif.iterator();
         int ind = 0;
         while (iter2.hasNext()) {
            final Text2DDesign text = iter2.next();
            final Text2DDesign textTrans = text.translation(data, this.posX, this.posY, documentRect);
            // Each new copy gets the string of the old copy at the same index; for example index 4
            // carries the first drawn-by value across the move.
            final String sText = list.get(ind);
            textTrans.getText().setText(sText);
            this.textListModifTrans.add(textTrans);
            // The copy replacing the active text becomes the new active text and is put back in
            // editor mode, so editing continues after a move.
            if (ind == activeInd) {
               this.textActive = textTrans;
               this.textActive.setEditor(true);
            }
            ind++;
         }
         // Fixed labels are recopied from the originals with their own text; nothing is taken from
         // earlier copies.
         this.textListStaticTrans.clear();
         final Iterator<Text2DDesign> iterS = this.textListStatic.iterator();
         while (iterS.hasNext()) {
            final Text2DDesign text = iterS.next();
            final Text2DDesign textTrans = text.translation(data, this.posX, this.posY, documentRect);
            this.textListStaticTrans.add(textTrans);
         }
      } catch (final NullRectangle2DException exc) {
         throw new RuntimeException("Must never happens", exc);
      }
   }

   /** Setting value to text.<br>
    ** @param list : list values
    */
   public void setValues(final List<String> list) {
      // The loop runs over the nineteen editable copies, so the list must hold at least that many
      // strings in getListText order or List.get throws; extra entries are ignored.
      final int size = this.textListModifTrans.size();
      for (int ii = 0; ii < size; ii++) {
         final Text2DDesign text = this.textListModifTrans.get(ii);
         final String sTxt = list.get(ii);
         text.getText().setText(sTxt);
      }
   }

   /** Increases the rectangle of clipping for the mark of edition.<br>
    ** @param r : rectangle to draw
    ** @return rectangle
    */
   private Rectangle addBorderClipping(final Rectangle r) {
      // Example: (10, 20, 30, 8) with BORDER 2 becomes (8, 18, 34, 12). drawRect covers one pixel
      // past width and height, so the margin keeps the whole outline inside the repainted area.
      return new Rectangle(r.x - Cartrigde2DDesign.BORDER, r.y - Cartrigde2DDesign.BORDER, r.width + 2 * Cartrigde2DDesign.BORDER,
            r.height + 2 * Cartrigde2DDesign.BORDER);
   }

   /** Drawing a rectangle.<br>
    ** @param rec : rectangle to draw
    ** @param g : graphics
    ** @param clip : clipping of drawing
    ** @param data : document data
    */
   private void draw(final Rectangle2D rec, final Graphics2D g, final RectangleClipping2D clip, final DocumentData data) {
      try {
         // The rectangle is drawn as its four sides s1 to s4, each a continuous black segment
         // drawn against the same clip.
         final Segment2DDesign seg1 = new Segment2DDesign(data, rec.s1, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
         final Segment2DDesign seg2 = new Segment2DDesign(data, rec.s2, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
         final Segment2DDesign seg3 = new Segment2DDesign(data, rec.s3, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
         final Segment2DDesign seg4 = new Segment2DDesign(data, rec.s4, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
         seg1.setColor(Color.BLACK);
         seg2.setColor(Color.BLACK);
         seg3.setColor(Color.BLACK);
         seg4.setColor(Color.BLACK);
         seg1.draw(g, clip, null, data, false, false);
         seg2.draw(g, clip, null, data, false, false);
         seg3.draw(g, clip, null, data, false, false);
         seg4.draw(g, clip, null, data, false, false);
      } catch (final ElementBadDefinedtException exc) {
         throw new RuntimeException("Must never happens", exc);
      }
   }

   /** Treatment of mouse press event.<br>
    ** @param e : mouse event
    ** @param data : displayed document
    */
   private void treatMousePressed(final MouseEvent e, final DocumentData data) {
      boolean found = false;
      // The event source is cast to JPanel so only changed areas are repainted; any other source
      // type throws ClassCastException.
      final JPanel panel = (JPanel) e.getSource();
      final Point pos = e.getPoint();
      final VisualizationParameters visuParam = data.getVisuParam();
      // The pixel point is converted to document coordinates so it can be compared with the
      // position copies.
      final Point2D pos2D = visuParam.getPoint2D(pos);
      final Iterator<Text2DDesign> iter = this.textListModifTrans.iterator();
      while (iter.hasNext() && (!found)) {
         final Text2DDesign text = iter.next();
         // A text is hit only when its distance to the point is exactly zero; the first such text
         // in list order wins and the loop stops.
         if (Double.compare(text.distance(pos2D), 0.0) == 0) {
            found = true;
            // The old active text leaves editor mode and its area, widened by BORDER, is repainted
            // to erase its outline; clicking the text that is already active turns it off and then
            // on again.
            if (this.textActive != null) {
               this.textActive.setEditor(false);
               panel.repaint(addBorderClipping(visuParam.getRectangleInPoints(this.textActive.getClippingExactly())));
            }
            this.textActive = text;
            this.textActive.setEditor(true);
            panel.repaint(addBorderClipping(visuParam.getRectangleInPoints(this.textActive.getClippingExactly())));
         }
      }
      // A click on no editable text clears the selection; repaint only queues the area, so the
      // later paint finds textActive null and draws no outline.
      if ((!found) && (this.textActive != null)) {
         panel.repaint(addBorderClipping(visuParam.getRectangleInPoints(this.textActive.getClippingExactly())));
         this.textActive.setEditor(false);
         this.textActive = null;
      }
   }
}
