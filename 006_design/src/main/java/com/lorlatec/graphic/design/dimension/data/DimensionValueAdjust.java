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
 * The class <b>DimensionValueAdjust</b>.
 */
public class DimensionValueAdjust extends DimensionValue {

	/**
	 * The Constant SIZE_FONT_ADJUST.
	 */
	private final static double SIZE_FONT_ADJUST = 4.;

	/**
	 * The Constant serialVersionUID.
	 */
	private final static long serialVersionUID = 6220350845671162824L;

	/**
	 * The adjust.
	 */
	private Text2DDesign adjust = null;

	/**
	 * Instantiates a new dimension value adjust.
	 *
	 * @param documentData the document data
	 * @param dimensionStraight the dimension straight
	 * @param p1 the p 1
	 * @param p2 the p 2
	 * @param d1 the d 1
	 * @param d2 the d 2
	 * @param angle the angle
	 * @param design the design
	 * @param value the value
	 * @throws ExceptionDimensionImpossible the exception dimension impossible
	 */
	public DimensionValueAdjust(final DocumentData documentData, final DimensionStraight dimensionStraight,
			final Point2D p1, final Point2D p2, final Decoration d1, final Decoration d2, final double angle,
			final Design design, final Value value) throws ExceptionDimensionImpossible {
		super(documentData, p1, p2);
		// make builds the four text boxes from the stored strings. update then lays them out again
		// with the Ø and unit decorations applied to the value.
		this.make(documentData, dimensionStraight, p1, p2, d1, d2, angle, design, value);
		this.update(documentData);
	}

	/**
	 * Instantiates a new dimension value adjust.
	 *
	 * @param documentData the document data
	 * @param dimensionValue the dimension value
	 * @param dimensionStraight the dimension straight
	 * @param p1 the p 1
	 * @param p2 the p 2
	 * @param d1 the d 1
	 * @param d2 the d 2
	 * @param angle the angle
	 * @param design the design
	 * @param value the value
	 * @throws ExceptionDimensionImpossible the exception dimension impossible
	 */
	public DimensionValueAdjust(final DocumentData documentData, final DimensionValue dimensionValue,
			final DimensionStraight dimensionStraight, final Point2D p1, final Point2D p2, final Decoration d1,
			final Decoration d2, final double angle, final Design design, final Value value)
			throws ExceptionDimensionImpossible {
		super(documentData, dimensionValue);
		if (dimensionValue instanceof DimensionValueAdjust) {

			// Texte en parametre
			final DimensionValueAdjust dim = (DimensionValueAdjust) dimensionValue;

			this.adjust = dim.adjust;

			// make replaces adjust with a new box with empty text. The source's adjust text is
			// therefore copied back after the layout.
			this.make(documentData, dimensionStraight, p1, p2, d1, d2, angle, design, value);
			this.update(documentData);

			this.adjust.getText().setText(dim.adjust.getText().getText());
			this.adjust.getText().setPosEnd();

		} else {
			this.make(documentData, dimensionStraight, p1, p2, d1, d2, angle, design, value);
			this.update(documentData);
		}
	}

	/**
	 * Instantiates a new dimension value adjust.
	 *
	 * @param documentData the document data
	 * @param d the d
	 */
	private DimensionValueAdjust(final DocumentData documentData, final DimensionValueAdjust d) {
		// Leaves adjust unset. rotate and translation assign it right after.
		super(documentData, d);
	}

	@Override
	public Object clone() {
		DimensionValueAdjust dimension = null;

		dimension = (DimensionValueAdjust) super.clone();

		dimension.angle = this.angle;
		// p1 is shared with the source, not copied.
		dimension.p1 = this.p1;
		// The clone has its own copies of the texts, so a selection carried over would point into
		// the source. It is cleared.
		dimension.select = null;

		dimension.adjust = (Text2DDesign) this.adjust.clone();
		dimension.valueBefore = (Text2DDesign) this.valueBefore.clone();
		dimension.value = (Text2DDesign) this.value.clone();
		dimension.valueAfter = (Text2DDesign) this.valueAfter.clone();

		return dimension;
	}

	/**
	 * Distance.
	 *
	 * @param point2d the point 2 d
	 * @return the double
	 */
	@Override
	public double distance(final Point2D point2d) {

		double distanceMin = this.adjust.distance(point2d);
		// Adjust and value always count. The optional texts count only when shown.
		distanceMin = Math.min(distanceMin, this.value.distance(point2d));

		if (this.bValueBefore) {
			distanceMin = Math.min(distanceMin, this.valueBefore.distance(point2d));
		}

		if (this.bValueAfter) {
			distanceMin = Math.min(distanceMin, this.valueAfter.distance(point2d));
		}

		return distanceMin;
	}

	/**
	 * Draws the.
	 *
	 * @param g the g
	 * @param clip the clip
	 * @param stroke the stroke
	 * @param documentData the document data
	 * @param isWire the is wire
	 */
	@Override
	public void draw(final Graphics2D g, final RectangleClipping2D clip, final Stroke stroke,
			final DocumentData documentData, final boolean isWire) {

		if (this.bValueBefore) {
			this.valueBefore.draw(g, clip, stroke, documentData, isWire, false);
		}

		if (this.bValueAfter) {
			this.valueAfter.draw(g, clip, stroke, documentData, isWire, false);
		}

		this.value.draw(g, clip, stroke, documentData, isWire, false);
		this.adjust.draw(g, clip, stroke, documentData, isWire, false);
	}

	/**
	 * Draws the selected.
	 *
	 * @param g the g
	 * @param clip the clip
	 * @param stroke the stroke
	 * @param documentData the document data
	 * @param isWire the is wire
	 */
	@Override
	public void drawSelected(final Graphics2D g, final RectangleClipping2D clip, final Stroke stroke,
			final DocumentData documentData, final boolean isWire) {

		this.draw(g, clip, stroke, documentData, isWire);

		if (this.bValueBefore) {
			// Red marks the text currently being edited. The others are outlined in blue.
			this.drawRecAround(g, documentData, this.valueBefore, this.valueBefore.isEditor() ? Color.RED : Color.BLUE);
		}
		if (this.bValueAfter) {
			this.drawRecAround(g, documentData, this.valueAfter, this.valueAfter.isEditor() ? Color.RED : Color.BLUE);
		}

		this.drawRecAround(g, documentData, this.value, this.value.isEditor() ? Color.RED : Color.BLUE);
		this.drawRecAround(g, documentData, this.adjust, this.adjust.isEditor() ? Color.RED : Color.BLUE);
	}

	/**
	 * Gets the ad.
	 *
	 * @return the ad
	 */
	public Text2DDesign getAd() {
		return this.adjust;
	}

	/**
	 * Gets the adjust.
	 *
	 * @return the adjust
	 */
	public String getAdjust() {
		return this.adjust.getText().getText();
	}

	/**
	 * Gets the clipping.
	 *
	 * @return the clipping
	 */
	@Override
	public RectangleClipping2D getClipping() {

		RectangleClipping2D clip = this.value.getClipping();

		if (this.bValueBefore) {
			clip = clip.getUnion(this.valueBefore.getClipping());
		}

		if (this.bValueAfter) {
			clip = clip.getUnion(this.valueAfter.getClipping());
		}

		// Adjust is always part of the clipping, like value. Before and after join only when
		// shown.
		clip = clip.getUnion(this.adjust.getClipping());

		return clip;
	}

	/**
	 * Gets the rectangle.
	 *
	 * @param documentData the document data
	 * @return the rectangle
	 */
	@Override
	public Rectangle2D getRectangle(final DocumentData documentData) {

		// Rotating to horizontal before the union gives a box aligned with the dimension. Rotating
		// back makes it follow the dimension's angle rather than the screen axes.
		final Text2DDesign valueBefore = this.valueBefore.rotate(documentData, this.p1, -this.angle,
				null);
		final Text2DDesign value = this.value.rotate(documentData, this.p1, -this.angle, null);
		final Text2DDesign valueAfter = this.valueAfter.rotate(documentData, this.p1, -this.angle, null);
		final Text2DDesign adjust = this.adjust.rotate(documentData, this.p1, -this.angle, null);

		Rectangle2D rec = value.getRectangle();

		if (this.bValueBefore) {
			rec = rec.getUnion(valueBefore.getRectangle());
		}
		if (this.bValueAfter) {
			rec = rec.getUnion(valueAfter.getRectangle());
		}

		rec = rec.getUnion(adjust.getRectangle());

		return rec.rotate(this.p1, this.angle);
	}

	/**
	 * Mouse pressed.
	 *
	 * @param evt the evt
	 * @param documentData the document data
	 * @return true, if successful
	 */
	@Override
	public boolean mousePressed(final MouseEvent evt, final DocumentData documentData) {

		// Component
		final JPanel panel = (JPanel) evt.getSource();

		// Souris
		final Point pointSouris = evt.getPoint();

		// Parametre de visualisation
		final VisualizationParameters viewParameters = documentData.getVisuParam();

		// Souris dans le repere global
		final Point2D point2d = viewParameters.getPoint2D(pointSouris);

		// A right click on the value text opens the shared popup and returns early. No editor
		// selection changes then.
		if (evt.getButton() == MouseEvent.BUTTON3) {
			// A distance of exactly 0 is treated as the point lying on the text.
			if (Double.compare(this.value.distance(point2d), 0.) == 0) {

				// Recupere le popup menu
				if (DimensionValue.popupObject != null) {
					final JPopupMenu menu = DimensionValue.popupObject.getPopupMenu();
					DimensionValue.popupObject.setObj(this);
					menu.show(documentData.getClientDoc(), evt.getX(), evt.getY());
				}
				return true;
			}
		}

		boolean res = false;

		// Adjust is tested first, so it wins where it overlaps before or after. At most one text
		// ends with the editor flag set. The value text is never made editable here.
		if (Double.compare(this.adjust.distance(point2d), 0.) == 0) {
			this.adjust.setEditor(true);
			this.valueBefore.setEditor(false);
			this.valueAfter.setEditor(false);
			this.select = this.adjust;
			res = true;
		} else if (this.bValueBefore && Double.compare(this.valueBefore.distance(point2d), 0.) == 0) {
			this.adjust.setEditor(false);
			this.valueBefore.setEditor(true);
			this.valueAfter.setEditor(false);
			this.select = this.valueBefore;
			res = true;
		} else if (this.bValueAfter && Double.compare(this.valueAfter.distance(point2d), 0.) == 0) {
			this.adjust.setEditor(false);
			this.valueBefore.setEditor(false);
			this.valueAfter.setEditor(true);
			this.select = this.valueAfter;
			res = true;
		} else {
			this.adjust.setEditor(false);
			this.valueBefore.setEditor(false);
			this.valueAfter.setEditor(false);
			this.select = null;
		}

		try {
			RectangleClipping2D rec = this.adjust.getClippingExactly();
			RectangleClipping2D recValueBefore = this.valueBefore.getClippingExactly();
			RectangleClipping2D recValueAfter = this.valueAfter.getClippingExactly();

			// Plus large
			rec = rec.addBorder(1.);
			recValueBefore = recValueBefore.addBorder(1.);
			recValueAfter = recValueAfter.addBorder(1.);

			// Repaint
			panel.repaint(viewParameters.getRectangleInPoints(rec.getUnion(recValueBefore).getUnion(recValueAfter)));

		} catch (final NullRectangle2DException e) {
			// The boxes built by make always have a size, so this exception is rethrown unchecked.
			throw new RuntimeException("Must never happens", e);
		}

		return res;
	}

	/**
	 * Rotate.
	 *
	 * @param documentData the document data
	 * @param pointCentre the point centre
	 * @param ang the ang
	 * @return the dimension value adjust
	 */
	@Override
	public DimensionValueAdjust rotate(final DocumentData documentData, final Point2D pointCentre, final double ang) {
		final DimensionValueAdjust dimAdjust = new DimensionValueAdjust(documentData, this);
		// The superclass transforms the shared parts. Adjust is a field of this class only, so it
		// is transformed separately.
		super.rotate(documentData, dimAdjust, pointCentre, ang);
		dimAdjust.adjust = this.adjust.rotate(documentData, pointCentre, ang, null);
		return dimAdjust;
	}

	/**
	 * Save.
	 *
	 * @param xmlDocument the xml document
	 * @param xmlElement the xml element
	 */
	@Override
	public void save(final Document xmlDocument, final Element xmlElement) {
		final Element element = xmlDocument.createElement("value-adjust");
		super.save(xmlDocument, element);
		// The adjust text is stored under this attribute name. Loading code must read the same
		// spelling.
		element.setAttribute("tolerence-up", this.adjust.getText().getText());
		xmlElement.appendChild(element);
	}

	/**
	 * Sets the adjust.
	 *
	 * @param adjust the new adjust
	 */
	public void setAdjust(final String adjust) {
		// Only the text changes here. The boxes are not laid out again until update is called.
		this.adjust.getText().setText(adjust);
	}

	/**
	 * Translation.
	 *
	 * @param documentData the document data
	 * @param ox the ox
	 * @param oy the oy
	 * @return the dimension value adjust
	 */
	@Override
	public DimensionValueAdjust translation(final DocumentData documentData, final double ox, final double oy) {
		final DimensionValueAdjust dimAdjust = new DimensionValueAdjust(documentData, this);
		// Same split as rotate: the superclass moves its texts, and adjust is moved here.
		super.translation(documentData, dimAdjust, ox, oy);
		dimAdjust.adjust = this.adjust.translation(documentData, ox, oy, null);
		return dimAdjust;
	}

	/**
	 * Update.
	 *
	 * @param documentData the document data
	 * @throws ExceptionDimensionImpossible the exception dimension impossible
	 */
	public void update(final DocumentData documentData) throws ExceptionDimensionImpossible {
		// Recomputes the layout from the stored strings. It can throw when the text no longer fits
		// the current length.
		this.update(documentData, this.valueString, this.valueBeforeString, this.valueAfterString);
	}

	/**
	 * Gets the x pos value.
	 *
	 * @param value             String
	 * @param textValueBefore             String
	 * @param textValueAfter             String
	 * @return  the XPosValue
	 * @exception ExceptionDimensionImpossible
	 */
	private double getXPosValue(final String value, final String textValueBefore, final String textValueAfter)
			throws ExceptionDimensionImpossible {
		double xPosValue = 0.;

		final Point2D ptr2 = this.p2.rotate(this.p1, -this.angle);

		// Longueur de la dimension
		double length = this.p1.distance(this.p2);

		final double largeurTexte = this.stringWidth(value, DimensionValueAdjust.SIZE_FONT_ADJUST);
		// The adjust box always gets the width of this sample string, whatever text it actually
		// holds.
		final double accur = this.stringWidth("H11P12", DimensionValueAdjust.SIZE_FONT_ADJUST);
		final double largeurBefore = this.stringWidth(textValueBefore, DimensionValueAdjust.SIZE_FONT_ADJUST);
		final double largeurAfter = this.stringWidth(textValueAfter, DimensionValueAdjust.SIZE_FONT_ADJUST);

		// dL and dR include the 1 gap after or before the optional texts. They are 0 when that
		// text is hidden, so a hidden text takes no room.
		final double dL = this.bValueBefore ? largeurBefore + 1. : 0.;
		final double dR = this.bValueAfter ? largeurAfter + 1. : 0.;

		// All positions here are in the dimension's unrotated frame, where p1 to p2 runs along x.
		// The block is laid out left to right as before, 1 gap, value, 1 gap, adjust, 1 gap,
		// after, so its width is largeurTexte + dL + dR + accur + 1. Example: length 50, value
		// width 10, accur 12, no before or after: the block is 23 wide and CENTER puts it at
		// p1.abscisse + 13.5.
		switch (this.design) {
		case CENTER:
			// Throws when the block plus both decorations does not fit strictly inside the
			// dimension length. An exact fit is also rejected.
			if (length <= dL + dR + largeurTexte + 1. + accur
					+ (this.decoration1.getSize() + this.decoration2.getSize())) {
				throw new ExceptionDimensionImpossible();
			}

			xPosValue = this.p1.abscisse + (length - (largeurTexte + dL + dR + accur + 1.)) / 2.;
			break;

		case CENTER_LEFT:
			// CENTER_LEFT and CENTER_RIGHT center the block in one half of the length. The fit
			// check then uses the half length.
			length /= 2.;

			if (length <= dL + dR + largeurTexte + 1. + accur
					+ (this.decoration1.getSize() + this.decoration2.getSize())) {
				throw new ExceptionDimensionImpossible();
			}

			xPosValue = this.p1.abscisse + (length - (largeurTexte + dL + dR + accur + 1.)) / 2.;
			break;

		case CENTER_RIGHT:
			length /= 2.;
			if (length <= dL + dR + largeurTexte + 1. + accur
					+ (this.decoration1.getSize() + this.decoration2.getSize())) {
				throw new ExceptionDimensionImpossible();
			}
			xPosValue = this.p1.abscisse + length + (length - (largeurTexte + dL + dR + accur + 1.)) / 2.;
			break;

		case LEFT:
			// LEFT ends the block 2 + decoration1 size before p1. It never checks the length.
			xPosValue = this.p1.abscisse - (largeurTexte + dL + dR + accur + 2. + this.decoration1.getSize());
			break;

		case RIGHT:
			// RIGHT starts 1 + decoration2 size past p2. p2 is first rotated back about p1 by
			// -angle, so its abscisse is in the same frame as p1.
			xPosValue = ptr2.abscisse + (1. + this.decoration2.getSize());
			break;

		default:
			break;
		}

		return xPosValue;
	}

	/**
	 * Make.
	 *
	 * @param documentData the document data
	 * @param dimensionStraight the dimension straight
	 * @param p1 the p 1
	 * @param p2 the p 2
	 * @param d1 the d 1
	 * @param d2 the d 2
	 * @param angle the angle
	 * @param lPattern the l pattern
	 * @param value the value
	 * @throws ExceptionDimensionImpossible the exception dimension impossible
	 */
	private void make(final DocumentData documentData, final DimensionStraight dimensionStraight, final Point2D p1,
			final Point2D p2, final Decoration d1, final Decoration d2, final double angle, final Design lPattern,
			final Value value) throws ExceptionDimensionImpossible {

		this.parent = dimensionStraight;
		this.p1 = p1;
		this.p2 = p2;
		this.decoration1 = d1;
		this.decoration2 = d2;
		this.design = lPattern;
		this.val = value;
		this.angle = angle;

		try {
			final double largeurTexte = this.stringWidth(this.valueString, DimensionValueAdjust.SIZE_FONT_ADJUST);
			final double accur = this.stringWidth("H11P12", DimensionValueAdjust.SIZE_FONT_ADJUST);
			final double largeurBefore = this.stringWidth(this.valueBeforeString,
					DimensionValueAdjust.SIZE_FONT_ADJUST);
			final double largeurAfter = this.stringWidth(this.valueAfterString, DimensionValueAdjust.SIZE_FONT_ADJUST);

			final double dL = this.bValueBefore ? largeurBefore + 1. : 0.;

			final double xPosValue = this.getXPosValue(this.valueString, this.valueBeforeString,
					this.valueAfterString);

			// Every text box is 4.616 high and sits 1 + 4.616 above p1 in the unrotated frame.
			// Boxes are built horizontally, then rotated by angle about p1.
			double x = xPosValue;
			double y = this.p1.ordonnee + 1. + 4.616;
			Rectangle2D rec = new Rectangle2D(x, y, largeurBefore, 4.616);

			Text2DDesign before = new Text2DDesign(documentData, rec, 0., new NewAttributeText());
			before.getText().setAlign(3);
			before.getText().getDefaultAttributes().setBold(true);
			before.getText().getDefaultAttributes().setFont("ARIAL");
			before.getText().getDefaultAttributes().setSize(DimensionValueAdjust.SIZE_FONT_ADJUST);
			before.getText().setText(this.valueBeforeString);
			before.getText().setPosEnd();

			x = xPosValue + dL;
			y = this.p1.ordonnee + 1. + 4.616;
			rec = new Rectangle2D(x, y, largeurTexte, 4.616);

			Text2DDesign design = new Text2DDesign(documentData, rec, 0., new NewAttributeText());
			design.getText().setAlign(3);
			design.getText().getDefaultAttributes().setBold(true);
			design.getText().getDefaultAttributes().setFont("ARIAL");
			design.getText().getDefaultAttributes().setSize(DimensionValueAdjust.SIZE_FONT_ADJUST);

			design.getText().setText(this.valueString);

			x = xPosValue + dL + largeurTexte + 1.;
			y = this.p1.ordonnee + 1. + 4.616;
			rec = new Rectangle2D(x, y, accur, 4.616);
			Text2DDesign adjust = new Text2DDesign(documentData, rec, 0., new NewAttributeText());
			adjust.getText().setAlign(3);
			adjust.getText().getDefaultAttributes().setBold(true);
			adjust.getText().getDefaultAttributes().setFont("ARIAL");
			adjust.getText().getDefaultAttributes().setSize(DimensionValueAdjust.SIZE_FONT_ADJUST);

			x = xPosValue + dL + largeurTexte + 1. + accur + 1.;
			y = this.p1.ordonnee + 1. + 4.616;
			rec = new Rectangle2D(x, y, largeurAfter, 4.616);
			Text2DDesign after = new Text2DDesign(documentData, rec, 0., new NewAttributeText());
			after.getText().setAlign(3);
			after.getText().getDefaultAttributes().setBold(true);
			after.getText().getDefaultAttributes().setFont("ARIAL");
			after.getText().getDefaultAttributes().setSize(DimensionValueAdjust.SIZE_FONT_ADJUST);
			after.getText().setText(this.valueAfterString);

			after.getText().setPosEnd();

			before = before.rotate(documentData, this.p1, angle, null);
			after = after.rotate(documentData, this.p1, angle, null);
			design = design.rotate(documentData, this.p1, angle, null);
			adjust = adjust.rotate(documentData, this.p1, angle, null);

			// Same identity remapping as selectMemory, done before the fields are replaced. Any
			// selection of the old texts then moves to the new ones.
			this.select = this.select != null && this.select == this.valueBefore ? before : this.select;
			this.select = this.select != null && this.select == this.valueAfter ? after : this.select;
			this.select = this.select != null && this.select == this.adjust ? adjust : this.select;

			this.valueBefore = before;
			this.value = design;
			this.valueAfter = after;
			this.adjust = adjust;

		} catch (final NullRectangle2DException e) {
			throw new ExceptionDimensionImpossible();
		}

	}

	/**
	 * Select memory.
	 *
	 * @param documentData the document data
	 * @param ang the ang
	 */
	private void selectMemory(final DocumentData documentData, final double ang) {
		final Text2DDesign before = this.valueBefore.rotate(documentData, this.p1, ang, null);
		final Text2DDesign after = this.valueAfter.rotate(documentData, this.p1, ang, null);
		final Text2DDesign design = this.value.rotate(documentData, this.p1, ang, null);
		final Text2DDesign adjust = this.adjust.rotate(documentData, this.p1, ang, null);

		// rotate returns new objects, so select is remapped by identity to the new instance.
		// Otherwise it would point to a discarded text.
		this.select = this.select == this.valueBefore ? before : this.select;
		this.select = this.select == this.valueAfter ? after : this.select;
		this.select = this.select == this.adjust ? adjust : this.select;

		this.valueBefore = before;
		this.value = design;
		this.valueAfter = after;
		this.adjust = adjust;

		// The remapped selection gets its editor flag set again, so editing survives the rotation.
		if (this.select != null) {
			this.select.setEditor(true);
		}
	}

	/**
	 * Update.
	 *
	 * @param documentData the document data
	 * @param value the value
	 * @param textBefore the text before
	 * @param textAfter the text after
	 * @throws ExceptionDimensionImpossible the exception dimension impossible
	 */
	private void update(final DocumentData documentData, final String value, final String textBefore,
			final String textAfter) throws ExceptionDimensionImpossible {
		try {

			// The texts are rotated back to horizontal, laid out on x and y, then rotated forward
			// again at the end. Both calls are needed, or the new rectangles would be mixed with
			// rotated ones.
			this.selectMemory(documentData, -this.angle);

			// Symbolique de l'unite
			final String sDiametre = documentData.getUnit();
			final String sPoint = UnitMeasure.getInstance().getAbreviation(sDiametre);

			String texte;

			if (this.isPhi()) {
				texte = "\u00d8 " + value;
			} else {
				texte = value;
			}

			if (this.isUnit()) {
				texte += " " + sPoint;
			}

			// The width is measured on the decorated text (Ø prefix, unit suffix), not on the raw
			// value. Otherwise the layout would not match what is drawn.
			final double largeurTexte = this.stringWidth(texte, DimensionValueAdjust.SIZE_FONT_ADJUST);
			final double accur = this.stringWidth("H11P12", DimensionValueAdjust.SIZE_FONT_ADJUST);
			final double largeurBefore = this.stringWidth(textBefore, DimensionValueAdjust.SIZE_FONT_ADJUST);
			final double largeurAfter = this.stringWidth(textAfter, DimensionValueAdjust.SIZE_FONT_ADJUST);

			final double dL = this.bValueBefore ? largeurBefore + 1. : 0.;

			final double xPosValue = this.getXPosValue(texte, textBefore, textAfter);

			double x;
			double y;

			// Hidden before or after texts keep their old rectangle and text. Only visible ones
			// are repositioned.
			if (this.bValueBefore) {
				x = xPosValue;
				y = this.p1.ordonnee + 1. + 4.616;
				final Rectangle2D rec = new Rectangle2D(x, y, largeurBefore, 4.616);

				this.valueBefore.setRectangle(documentData, rec);
				this.valueBefore.getText().setText(textBefore);
			}

			x = xPosValue + dL;
			y = this.p1.ordonnee + 1. + 4.616;
			final Rectangle2D rec = new Rectangle2D(x, y, largeurTexte, 4.616);

			this.value.setRectangle(documentData, rec);
			this.value.getText().setText(texte);

			if (this.bValueAfter) {
				x = xPosValue + dL + largeurTexte + 1. + accur + 1.;
				y = this.p1.ordonnee + 1. + 4.616;

				final Rectangle2D recAfter = new Rectangle2D(x, y, largeurAfter, 4.616);

				this.valueAfter.setRectangle(documentData, recAfter);
				this.valueAfter.getText().setText(textAfter);
			}

			x = xPosValue + dL + largeurTexte + 1.;
			y = this.p1.ordonnee + 1. + 4.616;
			final Rectangle2D recAdjust = new Rectangle2D(x, y, accur, 4.616);

			// Only the box and font size of the adjust text change here. Its text is left as it
			// was.
			this.adjust.setRectangle(documentData, recAdjust);
			this.adjust.getText().getDefaultAttributes().setSize(DimensionValueAdjust.SIZE_FONT_ADJUST);

			this.selectMemory(documentData, this.angle);

		} catch (final NullRectangle2DException e) {
			throw new ExceptionDimensionImpossible();
		}
	}
}
