package com.lorlatec.graphic.design.dimension.data;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewAttributeText;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.enumeration.Design;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.element.Text2DDesign;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class defining a dimension with its value nominal. 
 */
public class DimensionValueNominal extends DimensionValue {

  /**
   * Value for serialization.
   */
  private static final long serialVersionUID = 8533474194073153828L;

  /**
   * Constructor. The dimension is positioned in the referential of the document.
   * 
   * @param document
   *          document.
   * @param parent
   *          dimension straight defining the dimension.
   * @param p1
   *          first point defining the dimension.
   * @param p2
   *          second point defining the dimension.
   * @param decoration1
   *          wing of the first end of the dimension.
   * @param decoration2
   *          wing of the second end of the dimension.
   * @param angle
   *          angle of the dimension with the horizontal.
   * @param design
   *          design of the dimension (where the value must be positioned).
   * @param val
   *          value for the display of the dimension.
   * @throws ExceptionDimensionImpossible
   *           if the dimension cannot be created.
   */
  public DimensionValueNominal(final DocumentData document, final DimensionStraight parent, final Point2D p1, final Point2D p2, final Decoration decoration1,
      final Decoration decoration2, final double angle, final Design design, final Value val) throws ExceptionDimensionImpossible {

    super(document, p1, p2);
    make(document, parent, p1, p2, decoration1, decoration2, angle, design, val);
    // make lays out the raw value string; update then adds the phi sign and unit and lays the
    // texts out again with the real width.
    update(document);

  }

  /**
   * Constructor. The dimension is built from an existing dimension value.
   * 
   * @param document
   *          document.
   * @param dimValue
   *          dimension value the new dimension is built from.
   * @param parent
   *          dimension straight defining the dimension.
   * @param p1
   *          first point defining the dimension.
   * @param p2
   *          second point defining the dimension.
   * @param decoration1
   *          wing of the first end of the dimension.
   * @param decoration2
   *          wing of the second end of the dimension.
   * @param angle
   *          angle of the dimension with the horizontal.
   * @param design
   *          design of the dimension (where the value must be positioned).
   * @param val
   *          value for the display of the dimension.
   * @throws ExceptionDimensionImpossible
   *           if the dimension cannot be created.
   */
  public DimensionValueNominal(final DocumentData document, final DimensionValue dimValue, final DimensionStraight parent, final Point2D p1, final Point2D p2,
      final Decoration decoration1, final Decoration decoration2, final double angle, final Design design, final Value val) throws ExceptionDimensionImpossible {

    super(document, dimValue);
    make(document, parent, p1, p2, decoration1, decoration2, angle, design, val);
    // make lays out the raw value string; update then adds the phi sign and unit and lays the
    // texts out again with the real width.
    update(document);

  }

  /**
   * Constructor.
   * 
   * @param document
   *          document.
   * @param dimValue
   *          dimension value nominal to copy.
   */
  private DimensionValueNominal(final DocumentData document, final DimensionValueNominal dimValue) {
    super(document, dimValue);
  }

  /**
   * Clones the dimension.
   * 
   * @return the clone.
   */
  @Override
  public Object clone() {
    Object obj = null;
    DimensionValueNominal dimension;
    // The three texts are cloned below so the copy does not share them with this dimension. select
    // is cleared because it points into this object's texts.
    dimension = (DimensionValueNominal) super.clone();
    // Value type
    dimension.angle = this.angle;
    dimension.p1 = this.p1;
    // erases select (point clicked).
    dimension.select = null;
    // value nominal before value
    dimension.valueBefore = (Text2DDesign) this.valueBefore.clone();
    // value nominal
    dimension.value = (Text2DDesign) this.value.clone();
    // value nominal after the value
    dimension.valueAfter = (Text2DDesign) this.valueAfter.clone();
    // return the clone.
    return dimension;

  }

  /**
   * @see com.lorlatec.graphic.design.dimension.data.DimensionValue#distance(fr.zalrolor.point.Point2D)
   */
  @Override
  public double distance(final Point2D p) {

    double distance;
    // The distance is the minimum over visible texts; hidden side texts never make the dimension
    // closer.
    distance = this.value.distance(p);
    distance = (this.bValueBefore) ? Math.min(distance, this.valueBefore.distance(p)) : distance;
    distance = (this.bValueAfter) ? Math.min(distance, this.valueAfter.distance(p)) : distance;
    return distance;

  }

  /**
   * @see com.lorlatec.graphic.design.dimension.data.DimensionValue#draw(java.awt.Graphics2D, fr.zalrolor.obj.RectangleClipping2D, java.awt.Stroke,
   * com.lorlatec.graphic.design.data.DocumentData, boolean)
   */
  @Override
  public void draw(final Graphics2D g, final RectangleClipping2D clipRec, final Stroke stroke, final DocumentData document, final boolean activeLayer) {

    // Hidden side texts are not drawn; the value is drawn last, above them.
    if (this.bValueBefore) {
      this.valueBefore.draw(g, clipRec, stroke, document, activeLayer, false);
    }
    if (this.bValueAfter) {
      this.valueAfter.draw(g, clipRec, stroke, document, activeLayer, false);
    }

    this.value.draw(g, clipRec, stroke, document, activeLayer, false);
  }

  /**
   * draw in selected mode an object.
   * 
   * @param g
   *          Graphics2D related to the device.
   * @param clipRec
   *          clipping rectangle.
   * @param stroke
   *          type of stroke used for representing the object.
   * @param document
   *          document.
   * @param activeLayer
   *          active layer.
   */
  @Override
  public void drawSelected(final Graphics2D g, final RectangleClipping2D clipRec, final Stroke stroke, final DocumentData document, final boolean activeLayer) {

    this.draw(g, clipRec, stroke, document, activeLayer);
    // A text in edit mode is framed in red, the others in blue.
    if (this.bValueBefore) {
      drawRecAround(g, document, this.valueBefore, this.valueBefore.isEditor() ? Color.RED : Color.BLUE);
    }
    if (this.bValueAfter) {
      drawRecAround(g, document, this.valueAfter, this.valueAfter.isEditor() ? Color.RED : Color.BLUE);
    }
    drawRecAround(g, document, this.value, this.value.isEditor() ? Color.RED : Color.BLUE);

  }

  /**
   * @return the clipping rectangle.
   * @see com.lorlatec.graphic.design.data.Object2D#getClipping()
   */
  @Override
  public RectangleClipping2D getClipping() {

    RectangleClipping2D clipRec;
    // Only visible side texts add to the clipping area.
    clipRec = this.value.getClipping();
    if (this.bValueBefore) {
      clipRec = clipRec.getUnion(this.valueBefore.getClipping());
    }
    if (this.bValueAfter) {
      clipRec = clipRec.getUnion(this.valueAfter.getClipping());
    }
    return clipRec;
  }

  /**
   * rotate the current dimension.
   * 
   * @return a copy of current dimension rotated.
   * @param document
   *          document.
   * @param p
   *          point around which the rotation occurs.
   * @param angle
   *          rotation angle in degree.
   * @see com.lorlatec.graphic.design.data.Object2D#rotate(com.lorlatec.graphic.design.data.DocumentData, fr.zalrolor.point.Point2D, double)
   */
  @Override
  public DimensionValueNominal rotate(final DocumentData document, final Point2D p, final double angle) {

    // The copy is built through the private copy constructor and then rotated, so this dimension
    // is unchanged.
    DimensionValueNominal object;
    // Constructs the rotated object.
    object = new DimensionValueNominal(document, this);
    super.rotate(document, object, p, angle);
    // Returns the modified object.
    return object;

  }

  /**
   * @see com.lorlatec.graphic.design.data.Object2D#getRectangle(com.lorlatec.graphic.design.data.DocumentData)
   */
  @Override
  public Rectangle2D getRectangle(final DocumentData document) {

    Rectangle2D rectangle;
    Text2DDesign textBeforeTemp;
    Text2DDesign valueTemp;
    Text2DDesign textAfterTemp;
    // Texts are brought back to the horizontal so their rectangles can be combined axis-aligned,
    // then the union is turned back to the angle.
    textBeforeTemp = this.valueBefore.rotate(document, this.p1, -this.angle, null);
    valueTemp = this.value.rotate(document, this.p1, -this.angle, null);
    textAfterTemp = this.valueAfter.rotate(document, this.p1, -this.angle, null);
    // Only visible side texts enlarge the rectangle, even though all three were rotated.
    rectangle = valueTemp.getRectangle();
    if (this.bValueBefore) {
      rectangle = rectangle.getUnion(textBeforeTemp.getRectangle());
    }
    if (this.bValueAfter) {
      rectangle = rectangle.getUnion(textAfterTemp.getRectangle());
    }
    // rectangle in document referential.
    rectangle = rectangle.rotate(this.p1, this.angle);
    return rectangle;

  }

  /**
   * @return true if the object if the point selected, false otherwise.
   * @param event
   *          mouse event.
   * @param document
   *          document.
   * @see com.lorlatec.graphic.design.data.Object2D#mousePressed(java.awt.event.MouseEvent,
   * com.lorlatec.graphic.design.data.DocumentData)
   */
  @Override
  public boolean mousePressed(final MouseEvent event, final DocumentData document) {

    RectangleClipping2D newRec1;
    RectangleClipping2D newRec2;
    JPopupMenu popup;
    final JPanel source;
    final Point point;
    final Point2D p;
    boolean bReturn;
    VisualizationParameters visuParam;
    // get source and action event.
    source = (JPanel) event.getSource();
    point = event.getPoint();
    // transform points in double points in the document referential.
    visuParam = document.getVisuParam();
    p = visuParam.getPoint2D(point);
    // A right click inside the value opens the popup when one is set, and the event counts as
    // handled even without a popup.
    if (event.getButton() == MouseEvent.BUTTON3 && Double.compare(this.value.distance(p), 0) == 0) {
      if (popupObject != null) {
        popup = popupObject.getPopupMenu();
        popupObject.setObj(this);
        popup.show(document.getClientDoc(), event.getX(), event.getY());
      }
      return true;
    }
    // A click inside a visible side text puts it alone into edit mode and makes it the selection.
    if (this.bValueBefore && Double.compare(this.valueBefore.distance(p), 0) == 0) {
      this.valueBefore.setEditor(true);
      this.valueAfter.setEditor(false);
      bReturn = true;
      this.select = this.valueBefore;
    } else if (this.bValueAfter && Double.compare(this.valueAfter.distance(p), 0) == 0) {
      this.valueBefore.setEditor(false);
      this.valueAfter.setEditor(true);
      bReturn = true;
      this.select = this.valueAfter;
    } else {
      // A click elsewhere takes both side texts out of edit mode and clears the selection.
      this.valueBefore.setEditor(false);
      this.valueAfter.setEditor(false);
      bReturn = false;
      this.select = null;
    }
    // repaint the area of the texts.
    try {
      // Both side texts are repainted with a 1.0 border, whether visible or not, so the edit frame
      // is cleared or shown.
      newRec1 = this.valueBefore.getClippingExactly();
      newRec2 = this.valueAfter.getClippingExactly();
      // force the drawing of object over the document if parts are not
      // displayed.
      source.repaint(visuParam.getRectangleInPoints(newRec1.addBorder(1).getUnion(newRec2.addBorder(1))));
    } catch (final NullRectangle2DException nR2De) {
      // must never happen.
      throw new RuntimeException("Must never happens", nR2De);
    }
    return bReturn;
  }

  /**
   * saves the dimension.
   * 
   * @param document
   *          document.
   * @param parent
   *          node for the save.
   */
  @Override
  public void save(final Document document, final Element parent) {

    Element dimElt;
    // The superclass data is saved inside a value-nominal element so the type can be told apart on
    // load.
    dimElt = document.createElement("value-nominal");
    super.save(document, dimElt);
    parent.appendChild(dimElt);

  }

  /**
   * Translate the object.
   * 
   * @param dX
   *          abscissa translation.
   * @param dY
   *          ordinate translation.
   * @param document
   *          document.
   * @return the translated dimension.
   * @see com.lorlatec.graphic.design.data.Object2D#translation(com.lorlatec.graphic.design.data.DocumentData, double, double)
   */
  @Override
  public DimensionValueNominal translation(final DocumentData document, final double dX, final double dY) {

    DimensionValueNominal object;
    // The copy is moved, not this dimension.
    object = new DimensionValueNominal(document, this);
    super.translation(document, object, dX, dY);
    return object;

  }

  /**
   * update the text of the dimension.
   * 
   * @param document
   *          document.
   * @throws ExceptionDimensionImpossible
   *           if the dimension cannot be created.
   */
  public void update(final DocumentData document) throws ExceptionDimensionImpossible {
    // The layout is rebuilt from the strings already stored on this dimension.
    update(document, this.valueString, this.valueBeforeString, this.valueAfterString);
  }

  /**
   * return the abscissa of the position in the document referential of the first letter of the value.
   * 
   * @param valStr
   *          string corresponding to the value.
   * @param valBeforeStr
   *          string corresponding to the value before the text of the value.
   * @param valAfterStr
   *          string corresponding to the value after the text of the value.
   * @return the position of the first letter of the value.
   * @throws ExceptionDimensionImpossible
   *           if the dimension cannot be created.
   */
  private double getXPosValue(final String valStr, final String valBeforeStr, final String valAfterStr) throws ExceptionDimensionImpossible {

    double xOrg;
    double distance;
    double valueWidth;
    double valueBeforeWidth;
    double valueAfterWidth;
    double valueBeforeSize;
    double valueAfterSize;
    xOrg = 0.0;
    // Everything here is in the horizontal frame around p1; p2 is brought into it so RIGHT can
    // start from its abscissa.
    final Point2D p2Temp = this.p2.rotate(this.p1, -this.angle);
    distance = this.p1.distance(this.p2);
    // size of the different components of the dimension.
    valueWidth = stringWidth(valStr, 4.0);
    valueBeforeWidth = stringWidth(valBeforeStr, 4.0);
    valueAfterWidth = stringWidth(valAfterStr, 4.0);
    // calculates the position of different texts.
    valueBeforeSize = this.bValueBefore ? valueBeforeWidth + 1.0 : 0.0;
    valueAfterSize = this.bValueAfter ? valueAfterWidth + 1.0 : 0.0;
    switch (this.design) {
    case CENTER_LEFT:
      // In CENTER_LEFT the whole text must fit in the first half, between the decorations, or the
      // dimension is rejected.
      if (distance / 2.0 <= valueBeforeSize + valueAfterSize + valueWidth + (this.decoration1.getSize() + this.decoration2.getSize())) {
        // text couldn't be inserted.
        throw new ExceptionDimensionImpossible();
      }
      // With distance 40 and text 16 wide, the half is 20, so xOrg = p1 + (20 - 16) / 2 = p1 + 2,
      // but only if the decorations leave room.
      xOrg = this.p1.abscisse + ((distance / 2.0) - (valueWidth + valueBeforeSize + valueAfterSize)) / 2.0;
      break;
    case CENTER_RIGHT:
      if (distance / 2.0 <= valueBeforeSize + valueAfterSize + valueWidth + (this.decoration1.getSize() + this.decoration2.getSize())) {
        // text couldn't be inserted.
        throw new ExceptionDimensionImpossible();
      }
      // Same centering as CENTER_LEFT, shifted into the second half by distance / 2.
      xOrg = this.p1.abscisse + distance / 2.0 + ((distance / 2.0) - (valueWidth + valueBeforeSize + valueAfterSize)) / 2.0;
      break;
    case CENTER:
      if (distance <= valueBeforeSize + valueAfterSize + valueWidth + (this.decoration1.getSize() + this.decoration2.getSize())) {
        // text couldn't be inserted.
        throw new ExceptionDimensionImpossible();
      }
      // Example: distance 40, value 10 wide, before text 5 wide (6 with gap), no after text,
      // decorations 3 and 3. 22 < 40 passes and xOrg = p1 + (40 - 16) / 2 = p1 + 12. With the same
      // numbers, CENTER_LEFT throws because 20 <= 22.
      xOrg = this.p1.abscisse + (distance - (valueWidth + valueBeforeSize + valueAfterSize)) / 2.0;
      break;
    case LEFT:
      // The text is put before p1 so it ends 1.0 before decoration1.
      xOrg = this.p1.abscisse - (valueWidth + valueBeforeSize + valueAfterSize + 1.0 + this.decoration1.getSize());
      break;
    case RIGHT:
      // The text starts 1.0 after decoration2, past p2.
      xOrg = p2Temp.abscisse + this.decoration2.getSize() + 1.0;
      break;
    default:
      break;
    }

    // Any other design leaves xOrg at 0.0.
    return xOrg;
  }

  /**
   * Create the dimension.
   * 
   * @param document
   *          document.
   * @param parent
   *          dimension straight defining the dimension.
   * @param p1
   *          first point defining the dimension.
   * @param p2
   *          second point defining the dimension.
   * @param decoration1
   *          wing of the first end of the dimension.
   * @param decoration2
   *          wing of the second end of the dimension.
   * @param angle
   *          angle of the dimension with the horizontal.
   * @param design
   *          design of the dimension (where the value must be positioned).
   * @param val
   *          value for the display of the dimension.
   * @throws ExceptionDimensionImpossible
   *           if the dimension cannot be created.
   */
  private void make(final DocumentData document, final DimensionStraight parent, final Point2D p1, final Point2D p2, final Decoration decoration1,
      final Decoration decoration2, final double angle, final Design design, final Value val) throws ExceptionDimensionImpossible {

    double xOrg;
    double yOrg;
    double valueWidth;
    double valueBeforeWidth;
    double valueAfterWidth;
    double valueBeforeSize;
    Rectangle2D rec;
    Text2DDesign textBefore;
    Text2DDesign textAfter;
    Text2DDesign textBeforeTemp;
    Text2DDesign valueTemp;
    Text2DDesign textAfterTemp;
    // The fields are stored first because getXPosValue reads p1, p2, angle, design and the
    // decorations from this object.
    this.parent = parent;
    this.p1 = p1;
    this.p2 = p2;
    this.decoration1 = decoration1;
    this.decoration2 = decoration2;
    this.design = design;
    this.val = val;
    this.angle = angle;
    try {
      // size of the different components of the dimension.
      valueWidth = stringWidth(this.valueString, 4.0);
      valueBeforeWidth = stringWidth(this.valueBeforeString, 4.0);
      valueAfterWidth = stringWidth(this.valueAfterString, 4.0);
      // calculates the position of different texts.
      valueBeforeSize = this.bValueBefore ? valueBeforeWidth + 1.0 : 0.0;
      // The layout is first built at angle 0 from this abscissa and rotated about p1 afterwards.
      xOrg = getXPosValue(this.valueString, this.valueBeforeString, this.valueAfterString);
      // attributes of the text of the first part of the dimension.
      yOrg = p1.ordonnee + 1.0 + 4.616;
      rec = new Rectangle2D(xOrg, yOrg, valueBeforeWidth, 4.616);
      textBefore = new Text2DDesign(document, rec, 0.0, new NewAttributeText());
      textBefore.getText().setAlign(3);
      textBefore.getText().getDefaultAttributes().setBold(true);
      textBefore.getText().getDefaultAttributes().setFont("ARIAL");
      textBefore.getText().getDefaultAttributes().setSize(4.0);
      textBefore.getText().setText(this.valueBeforeString);
      textBefore.getText().setPosEnd();
      // attributes of the text displaying the value of the dimension.
      xOrg += valueBeforeSize;
      yOrg = p1.ordonnee + 1.0 + 4.616;
      rec = new Rectangle2D(xOrg, yOrg, valueWidth, 4.616);
      this.value = new Text2DDesign(document, rec, 0.0, new NewAttributeText());
      this.value.getText().setAlign(3);
      this.value.getText().getDefaultAttributes().setBold(true);
      this.value.getText().getDefaultAttributes().setFont("ARIAL");
      this.value.getText().getDefaultAttributes().setSize(4.0);
      this.value.getText().setText(this.valueString);
      // attributes of the text of the second part of the dimension.
      xOrg += valueWidth + 1.0;
      yOrg = p1.ordonnee + 1.0 + 4.616;
      rec = new Rectangle2D(xOrg, yOrg, valueAfterWidth, 4.616);
      textAfter = new Text2DDesign(document, rec, 0.0, new NewAttributeText());
      textAfter.getText().setAlign(3);
      textAfter.getText().getDefaultAttributes().setBold(true);
      textAfter.getText().getDefaultAttributes().setFont("ARIAL");
      textAfter.getText().getDefaultAttributes().setSize(4.0);
      textAfter.getText().setText(this.valueAfterString);
      textAfter.getText().setPosEnd();
      // Rotate the text.
      textBeforeTemp = textBefore.rotate(document, p1, angle, null);
      textAfterTemp = textAfter.rotate(document, p1, angle, null);
      valueTemp = this.value.rotate(document, p1, angle, null);
      // reaffects the selected value if an operation occurs
      this.select = this.select != null && this.select == this.valueBefore ? textBeforeTemp : this.select;
      this.select = this.select != null && this.select == this.valueAfter ? textAfterTemp : this.select;
      this.valueBefore = textBeforeTemp;
      this.value = valueTemp;
      this.valueAfter = textAfterTemp;
    } catch (final NullRectangle2DException nR2De) {
      // bug must never happen.
      throw new ExceptionDimensionImpossible();
    }

  }

  /**
   * rotate the text of the dimension (this is necessary when the value are retrieved).
   * 
   * @param document
   *          document.
   * @param angle
   *          rotation angle in degree.
   */
  private void selectMemory(final DocumentData document, final double angle) {

    Text2DDesign textBefore;
    Text2DDesign value;
    Text2DDesign textAfter;
    textBefore = this.valueBefore.rotate(document, this.p1, angle, null);
    textAfter = this.valueAfter.rotate(document, this.p1, angle, null);
    value = this.value.rotate(document, this.p1, angle, null);
    // reaffects the selected value if an operation occurs
    this.select = this.select == this.valueBefore ? textBefore : this.select;
    this.select = this.select == this.valueAfter ? textAfter : this.select;
    this.valueBefore = textBefore;
    this.value = value;
    this.valueAfter = textAfter;
    // The rotated copy of the selected text is put back into edit mode.
    if (this.select != null) {
      this.select.setEditor(true);
    }

  }

  /**
   * update the text of the dimension.
   * 
   * @param valStr
   *          string corresponding to the value.
   * @param valBeforeStr
   *          string corresponding to the value before the text of the value.
   * @param valAfterStr
   *          string corresponding to the value after the text of the value.
   * @param document
   *          document.
   * @throws ExceptionDimensionImpossible
   *           if the dimension cannot be created.
   */
  private void update(final DocumentData document, final String valStr, final String valBeforeStr, final String valAfterStr) throws ExceptionDimensionImpossible {

    double xOrg;
    double yOrg;
    double valueWidth;
    double valueBeforeWidth;
    double valueAfterWidth;
    double valueBeforeSize;
    Rectangle2D rec;
    String unitStr;
    String unitAbrev;
    String text;
    // The texts are rotated back to the horizontal about p1, re-laid out there with plain
    // abscissas, then rotated by the angle again. Both calls must stay paired, or the texts end up
    // at twice or zero times the angle.
    try {
      // bring the texts back to the horizontal
      selectMemory(document, -this.angle);
      // get the unit
      unitStr = document.getUnit();
      // get the abreviation
      unitAbrev = UnitMeasure.getInstance().getAbreviation(unitStr);
      // add phi character if necessary.
      text = isPhi() ? "\u00d8 " + valStr : valStr;
      // add the unit if necessary.
      text = isUnit() ? text + " " + unitAbrev : text;
      // size of the different components of the dimension.
      valueWidth = stringWidth(text, 4.0);
      // The width uses the text with phi and unit added, not the raw value string.
      valueBeforeWidth = stringWidth(valBeforeStr, 4.0);
      valueAfterWidth = stringWidth(valAfterStr, 4.0);
      // calculates the position of different texts.
      valueBeforeSize = this.bValueBefore ? valueBeforeWidth + 1 : 0;
      // calculates the abscissa.
      xOrg = getXPosValue(text, valBeforeStr, valAfterStr);
      // modify the first part of the dimension.
      if (this.bValueBefore) {
        yOrg = this.p1.ordonnee + 1.0 + 4.616;
        rec = new Rectangle2D(xOrg, yOrg, valueBeforeWidth, 4.616);
        this.valueBefore.setRectangle(document, rec);
        this.valueBefore.getText().setText(valBeforeStr);
      }
      // valueBeforeSize is 0 when the before text is hidden, so the value then starts at xOrg
      // itself.
      xOrg += valueBeforeSize;
      // modify the second part of the dimension.
      yOrg = this.p1.ordonnee + 1.0 + 4.616;
      rec = new Rectangle2D(xOrg, yOrg, valueWidth, 4.616);
      this.value.setRectangle(document, rec);
      this.value.getText().setText(text);
      // A hidden after text keeps its old rectangle and string.
      if (this.bValueAfter) {
        // modify the third part of the dimension.
        xOrg += valueWidth + 1.0;
        yOrg = this.p1.ordonnee + 1.0 + 4.616;
        rec = new Rectangle2D(xOrg, yOrg, valueAfterWidth, 4.616);
        this.valueAfter.setRectangle(document, rec);
        this.valueAfter.getText().setText(valAfterStr);
      }
    } catch (final NullRectangle2DException nR2De) {
    	// A null rectangle while laying out is reported as an impossible dimension.
    	throw new ExceptionDimensionImpossible();
    } finally {
      // rotate the texts back to the angle of the dimension.
      selectMemory(document, this.angle);
    }

  }

}
