/*
 * Base for the text of a dimension: two end points, two end decorations and three texts (before,
 * value, after) with their strings, display flags and an angle. The shown number is the distance
 * between the points, converted through UnitMeasure with the document's unit and scale, then
 * rounded by getValueString. Keys go to whichever text is selected; editing the before or after
 * text asks the parent Dimension to rebuild and repaints the area it covered. rotate and
 * translation fill a target instance supplied by a subclass, and save writes the flags and free
 * texts as XML attributes.
 */
package com.lorlatec.graphic.design.dimension.data;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.Dimension;
import com.lorlatec.graphic.design.dimension.enumeration.Design;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.element.Text2DDesign;
import com.lorlatec.graphic.design.popup.PopupMenuObject;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class DimensionValue implements Cloneable, Serializable, PopupMenuObject {

    protected static final double SIZE_FONT_VALUE = 4.0D;
    /**
     * Margin in model units: the gap below the top of the value text in drawIndicator and the
     * border added around the repaint area in keyTyped.
     */
    protected static final double MARGE = 1.0D;
    private static final double INDICATOR_SIZE = 0.5;
	private static final long serialVersionUID = -5110773607868275648L;
    /**
     * Static, so one popup is shared by every instance.
     */
    protected static PopupObject popupObject = null;
    
    protected double angle = 0.0D;
	protected boolean bPhi = false;
	protected boolean bUnit = false;
	protected boolean bValueAfter = false;
	protected boolean bValueBefore = false;
	protected Decoration decoration1 = null;
	protected Decoration decoration2 = null;
	protected Design design = null;
	protected Point2D p1 = null;
	protected Point2D p2 = null;
	protected Dimension parent = null;
	/**
	 * Text that receives keyboard events; keyTyped compares it by identity with valueBefore and
	 * valueAfter.
	 */
	protected Text2DDesign select = null;
	protected Value val = null;
	protected Text2DDesign value = null;
	protected Text2DDesign valueAfter = null;
	protected String valueAfterString = "";
	protected Text2DDesign valueBefore = null;
	protected String valueBeforeString = "";
	protected String valueString = "";


	/**
	 * Only valueString is set here, from the distance between from and to; the points, decorations
	 * and texts keep their defaults.
	 */
	public DimensionValue(DocumentData dataDocument, Point2D from, Point2D to) {
		double value = from.distance(to);
		String unite = dataDocument.getUnit();
		int scaleNum = dataDocument.getScaleNum();
		int scaleDeno = dataDocument.getScaleDeno();
	
		this.valueString = getValueString(UnitMeasure.getInstance().getValue(unite, scaleNum, scaleDeno, value));
	}

	/**
	 * Points, decorations and the before and after texts are copied by reference, so both
	 * instances share them; value and select stay null. The number is recomputed from p1 and p2
	 * with this document's unit and scale, so both must be non-null.
	 */
	public DimensionValue(DocumentData dataDocument, DimensionValue dimensionValue) {
		this.parent = dimensionValue.parent;
		this.bPhi = dimensionValue.bPhi;
		this.bUnit = dimensionValue.bUnit;
		this.p1 = dimensionValue.p1;
		this.p2 = dimensionValue.p2;
		this.decoration1 = dimensionValue.decoration1;
		this.decoration2 = dimensionValue.decoration2;
		this.design = dimensionValue.design;
		this.val = dimensionValue.val;
		this.angle = dimensionValue.angle;
		this.bValueBefore = dimensionValue.bValueBefore;
		this.bValueAfter = dimensionValue.bValueAfter;

		double value = this.p1.distance(this.p2);
		String unite = dataDocument.getUnit();
		int scaleNum = dataDocument.getScaleNum();
		int scaleDeno = dataDocument.getScaleDeno();
	
		this.valueString = getValueString(UnitMeasure.getInstance().getValue(unite, scaleNum, scaleDeno, value));
		
		this.valueBeforeString = dimensionValue.valueBeforeString;
		this.valueAfterString = dimensionValue.valueAfterString;
		this.valueBefore = dimensionValue.valueBefore;
		this.valueAfter = dimensionValue.valueAfter;
	}

	public static void setPopupObject(PopupObject popup) {
		DimensionValue.popupObject = popup;
	}
	
    /**
     * Shallow copy through Object.clone; the class implements Cloneable, so the exception branch
     * cannot be reached.
     */
    public Object clone(){
    	Object resu = null;
    	
    	try {
			resu = super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException("Must never happens", e);
		}
    	
    	return resu;
    }
    
    public abstract double distance(Point2D p);
    
     public abstract void draw(Graphics2D graphics, RectangleClipping2D clientRectangle, Stroke stroke, DocumentData dataDocument, boolean print);

 /**
  * Draws a red dot just inside the top edge of the value text, midway across it.
  */
 public void drawIndicator(Graphics2D graphics, RectangleClipping2D clientRectangle, Stroke stroke, DocumentData dataDocument, boolean impression) {
     try {
        // The text is turned back by −angle around p1 so its rectangle is axis-aligned before the
        // middle point is taken.
        Text2DDesign value = this.value.rotate(dataDocument, p1, -this.angle, null);
        Rectangle2D r = value.getRectangle();
        
        // For a rectangle with top-left (10, 20) and width 6, xi = 13 and yi = 21; that point is
        // then rotated by angle around p1 to follow the text.
        double xi = r.getPointTopLeft().abscisse + r.getWidth() / 2.0D;
        double yi = r.getPointTopLeft().ordonnee + MARGE;
        
        Point2D p = new Point2D(xi,yi).rotate(p1, this.angle);
        
        // A square of side 2 × INDICATOR_SIZE centred on the point, mapped to screen points for
        // the oval.
        RectangleClipping2D rec = new RectangleClipping2D(p.abscisse - INDICATOR_SIZE, p.ordonnee + INDICATOR_SIZE, 2 * INDICATOR_SIZE, 2 * INDICATOR_SIZE);
        
        Rectangle r1 = dataDocument.getVisuParam().getRectangleInPoints(rec);
        
        Color color = graphics.getColor();
        graphics.setColor(Color.RED);
        graphics.drawOval(r1.x, r1.y, r1.width, r1.height);
        graphics.fillOval(r1.x, r1.y, r1.width, r1.height);
        graphics.setColor(color);
    } catch (NullRectangle2DException e) {
        throw new RuntimeException("Must never happens", e);
      } 
  }


    public abstract void drawSelected(Graphics2D graphics, RectangleClipping2D clientRectangle, Stroke stroke, DocumentData dataDocument, boolean print);

    public abstract RectangleClipping2D getClipping();

    public Dimension getParent() {
        return parent;
    }

    public abstract Rectangle2D getRectangle(DocumentData dataDocument);

    public Text2DDesign getValue() {
        return value;
    }

    public Text2DDesign getValueAfter() {
        return valueAfter;
    }

    public String getValueAfterString() {
        return this.valueAfterString;
    }

    public Text2DDesign getValueBefore() {
        return valueBefore;
    }

    public String getValueBeforeString() {
        return this.valueBeforeString;
    }

    public boolean isPhi() {
        return bPhi;
    }

    public boolean isUnit() {
        return bUnit;
    }

    public boolean isValueAfter() {
        return bValueAfter;
    }

    public boolean isValueBefore() {
        return bValueBefore;
    }

    
    /**
     * Returns false when no text is selected, otherwise whatever the selected text reports.
     */
    public boolean keyPressed(KeyEvent ev, DocumentData dataDocument) {
    	boolean resu;
    	
    	resu = false;
    	
    	if (this.select != null) {
    		resu = this.select.keyPressed(ev, dataDocument);
    	}
    	
    	return resu;
    }

    public void keyReleased(KeyEvent ev, DocumentData dataDocument) {
    	if (this.select != null) {
    		this.select.keyReleased(ev, dataDocument);
    	}
    }

    public void keyTyped(KeyEvent ev, DocumentData dataDocument) {
    	if (this.select != null) {
    		// Only the before and after texts change the parent's layout; the value text and
    		// others just take the key.
    		if ((this.select == this.valueBefore) || (this.select == this.valueAfter)) {
    			// Copy taken before the key is applied, so the text can be restored if the parent
    			// rejects the change.
    			Text2DDesign selectClone = (Text2DDesign) this.select.clone();
    			this.select.keyTyped(ev, dataDocument);
    	    	try {
    				// Both strings are read back from their texts, so valueBefore and valueAfter
    				// must both be non-null here.
    				this.valueBeforeString = this.valueBefore.getText().getText();
    				this.valueAfterString = this.valueAfter.getText().getText();
    				// Clipping is taken before and after updateValue; their union plus MARGE
    				// covers both the old and the new drawing, so nothing stale is left on screen.
    				RectangleClipping2D before = this.getParent().getClipping();
    				this.getParent().updateValue(dataDocument, this, this.val);
    				RectangleClipping2D after = this.getParent().getClipping();
    				RectangleClipping2D rec = before.getUnion(after).addBorder(MARGE);
    				VisualizationParameters vp = dataDocument.getVisuParam();
    				Rectangle r = vp.getRectangleInPoints(rec);
    				dataDocument.getClientDoc().repaint(r);
    			} catch (ExceptionDimensionImpossible eImpossible) {
    				// The edited text cannot be applied: restore the text as it was before the key.
    		    	if (this.select == this.valueBefore)
    		    		this.valueBefore = selectClone;
    		    	// The second check still compares against the old select, which is replaced
    		    	// only on the next line, so exactly the edited field gets the copy.
    		    	if (this.select == this.valueAfter)
    		    		this.valueAfter = selectClone;
    		    	this.select = selectClone;
    		    	this.valueBeforeString = this.valueBefore.getText().getText();
    		    	this.valueAfterString = this.valueAfter.getText().getText();
    			} catch (NullRectangle2DException e) {
    				throw new RuntimeException("Must never happens", e);
    			}
    		} else
    			select.keyTyped(ev, dataDocument);
    	}
     }
 
    public abstract boolean mousePressed(MouseEvent ev, DocumentData dataDocument);


    /**
     * Fills the given instance with every point, decoration and text rotated around axis, and
     * returns it; all of them must be non-null.
     */
    public DimensionValue rotate(DocumentData dataDocument, DimensionValue dimensionValue, Point2D axis, double rotation) {
    	dimensionValue.p1 = this.p1.rotate(axis, rotation);
    	dimensionValue.p2 = this.p2.rotate(axis, rotation);
    	dimensionValue.decoration1 = this.decoration1.rotate(dataDocument, axis, rotation);
    	dimensionValue.decoration2 = this.decoration2.rotate(dataDocument, axis, rotation);

    	dimensionValue.valueBefore = this.valueBefore.rotate(dataDocument, axis, rotation, null);
    	dimensionValue.value = this.value.rotate(dataDocument, axis, rotation, null);
    	dimensionValue.valueAfter = this.valueAfter.rotate(dataDocument, axis, rotation, null);
    	
    	// Angles add up, so the text keeps its orientation after repeated rotations.
    	dimensionValue.angle = this.angle + rotation;
    	
    	return dimensionValue;
    }
    
    public abstract DimensionValue rotate(DocumentData dataDocument, Point2D axis, double rotation);

    /**
     * Writes only the four display flags and the two free texts; points, angle and decorations are
     * not written here.
     */
    public void save(Document doc, Element elt) {
		elt.setAttribute("phi", convertBoolean(this.bPhi));
		elt.setAttribute("unit", convertBoolean(this.bUnit));
		elt.setAttribute("field-before-display", convertBoolean(this.bValueBefore));
		elt.setAttribute("field-after-display", convertBoolean(this.bValueAfter));
		elt.setAttribute("field-before", this.valueBeforeString);
		elt.setAttribute("field-after", this.valueAfterString);

	}

	public void setDecoration1(Decoration decoration) {
		this.decoration1 = decoration;
	}

	public void setDecoration2(Decoration decoration) {
		this.decoration2 = decoration;
	}

	public void setDesign(Design design) {
		this.design = design;
	}

	public void setP1(Point2D p1) {
		this.p1 = p1;
	}

	public void setP2(Point2D p2) {
		this.p2 = p2;
	}

    public void setParent(Dimension parent) {
        this.parent = parent;
    }

    public void setPhi(boolean bPhi) {
        this.bPhi = bPhi;
    }
    
    public void setUnit(boolean bUnit) {
        this.bUnit = bUnit;
    }
    
    public void setValueAfter(boolean valueAfter) {
        this.bValueAfter = valueAfter;
    }

    public void setValueAfterString(String valueAfterString) {
        this.valueAfterString = valueAfterString;
    }

    public void setValueBefore(boolean valueBefore) {
        this.bValueBefore = valueBefore;
    }

    public void setValueBeforeString(String valueBeforeString) {
        this.valueBeforeString = valueBeforeString;
    }

    /**
     * Same as rotate but shifting everything by (dx, dy); angle is left as it is.
     */
    public DimensionValue translation(DocumentData dataDocument, DimensionValue dimensionValue, double dx, double dy) {
    	dimensionValue.p1 = this.p1.translation(dx, dy);
    	dimensionValue.p2 = this.p2.translation(dx, dy);
    	dimensionValue.decoration1 = this.decoration1.translation(dataDocument, dx, dy);
    	dimensionValue.decoration2 = this.decoration2.translation(dataDocument, dx, dy);
    	
    	dimensionValue.valueBefore = this.valueBefore.translation(dataDocument, dx, dy, null);
    	dimensionValue.value = this.value.translation(dataDocument, dx, dy, null);
    	dimensionValue.valueAfter = this.valueAfter.translation(dataDocument, dx, dy, null);

    	return dimensionValue;
    }
    
    public abstract DimensionValue translation(DocumentData dataDocument, double dx, double dy);
    
    /**
     * Maps each corner separately and joins them with four lines, so the outline follows the four
     * mapped corners rather than an axis-aligned box.
     */
    protected void drawRecAround(Graphics2D graphics, DocumentData dataDocument, Text2DDesign txt, Color color) {
    	VisualizationParameters vp = dataDocument.getVisuParam();
    	
    	Rectangle2D r2D = txt.getRectangle();
    	Point2D pTopLeft = r2D.getPointTopLeft();
    	Point2D pTopRight = r2D.getPointTopRight();
    	Point2D ptBottomRight = r2D.getPointBottomRight();
    	Point2D pBottomLeft = r2D.getPointBottomLeft();
    	
    	Point pA = vp.getPoint(pTopLeft);
    	Point pB = vp.getPoint(pTopRight);
    	Point pC = vp.getPoint(ptBottomRight);
    	Point pD = vp.getPoint(pBottomLeft);
    	
    	Color colorBak = graphics.getColor();
    	graphics.setColor(color);
    	graphics.drawLine(pA.x, pA.y, pB.x, pB.y);
    	graphics.drawLine(pB.x, pB.y, pC.x, pC.y);
    	graphics.drawLine(pC.x, pC.y, pD.x, pD.y);
    	graphics.drawLine(pD.x, pD.y, pA.x, pA.y);
    	graphics.setColor(colorBak);
    }

    protected String getValueString(double value) {
    	// Rounded to three decimals; whole numbers are written without a fractional part.
    	value = Math.floor(value * 1000.0D + 0.5D) / 1000.0D;
    	// Example: 12.34567 × 1000 + 0.5 = 12346.17, floored to 12346, gives 12.346; 25.0004
    	// rounds to 25.0, equals its int, and is written as "25". Values beyond int range never
    	// equal their cast and use Double.toString.
    	if (Double.compare(value, (int) value) == 0) {
    		return Integer.toString((int) value);
    	}
    	return Double.toString(value);
    }
    
    /**
     * Estimated width is characters × height × 0.72; an empty text counts as one character, so
     * "12.5" at height 4 gives 11.52 and "" gives 2.88.
     */
    protected double stringWidth(String txt, double height) {
    	 String special;
    	if (txt.length() == 0)
    		special = " ";
    	else
    		special = txt;
    	
    	double resu = special.length() * height * 0.72;
    	
    	return resu;
    }
    
    /**
     * Writes the exact strings "True" and "False" used for the flags in save.
     */
    private String convertBoolean(boolean bool) {
        return bool ? "True" : "False";
    }

}
