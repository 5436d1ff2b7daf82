package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsColorBackGroundModify;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.file.loader.UtilsSaveXml;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.makers.Vector2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A design hatching element.
 */
public class FillHatching2DDesign extends Fill2DDesign implements IsColorBackGroundModify
{
	/** Adapter which give the hatching method on specified face. */
	private int hatchingAdapter = 0;

	/** The hatches. */
	private IsElementDesignList<Segment2DDesign> hatchingLines = new IsElementDesignList<Segment2DDesign>();

	/** The base color. */
	private Color color = null;

	/** The base popup. */
	private static PopupObject popupObject = null;

	/** The global serial UID. */
	private static final long serialVersionUID = -5070663033218083301L;

	/**
	 * Builder of a hatching design.
	 * 
	 * @param documentData
	 *            Document contains all elements.
	 * @param filled
	 *            Fill element.
	 * @param surface
	 *            The surface of the fill element.
	 */
	public FillHatching2DDesign(final DocumentData documentData,
			final FillHatching filled, final Surface2D surface)
	{
		// Initialization
		super(documentData, filled, surface);
		// Set the adapter
		hatchingAdapter = documentData.getHatchingAdapter();

		// Set popup
		objSelected.setPopupMenu(popupObject);
	}

	/**
	 * Set the base popup.
	 * 
	 * @param templatedObject
	 *            Popup.
	 */
	public static void setPopupObject(final PopupObject templatedObject)
	{
		popupObject = templatedObject;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addSpecificMenu(final DocumentData documentData)
	{
		objSelected.addSpecificMenuHatching(documentData);
	}

	/**
	 * Calculation of the hatching. Try to calculate these ones. If it is
	 * impossible, move the inside point orthogonally to the hatching
	 * direction and try again.
	 * 
	 * @param documentData
	 *            Document contains all elements.
	 */
	public void calculateHatching(final DocumentData documentData)
	{
		// Direction of hatching
		final Vector2D direction = Vector2DMaker
				.makeVectorWithAngle(((FillHatching) fill).getAngle());
		int i = 0;
		// Incremental move
		double stepLen = .1;
		// On each failure stepLen and stepNext change by 0.1 with alternating sign, so the inside
		// point moves along the orthogonal by 0.1, -0.1, 0.2, -0.2, 0.3 and so on.
		double stepNext = .1;
		int sens = 1;
		Point2D insided = pointInside;
		boolean again = true;
		// Orthogonal vector
		final Vector2D orthogonal = Vector2DMaker
				.makeOrthogonalUnitLengthVector(direction);
		// The loop ends only when both passes finish without NotPossibleException. No attempt
		// count stops it.
		while (again)
		{
			again = false;
			// Lines from a failed attempt are dropped, so the kept result comes from a single
			// start point.
			hatchingLines.clear();
			try
			{
				// The forward pass draws the line through the inside point itself. The backward
				// pass starts one spacing away, so that line is not drawn twice.
				makeHatching(documentData, insided, direction);
				makeHatchingInv(documentData, insided, direction);
			}
			catch (final NotPossibleException notPot)
			{
				// An odd intersection count on any line rejects the whole attempt. The start point
				// is shifted across the hatching direction and both passes are redone.
				again = true;
				final double dX = stepLen * orthogonal.abscisse;
				final double dY = stepLen * orthogonal.ordonnee;
				insided = new Point2D(insided.abscisse + dX, insided.ordonnee + dY);
				sens = -sens;
				stepNext = sens * (Math.abs(stepNext) + .1);
				stepLen = stepLen + stepNext;
			}
		}
	}

	/**
	 * Clone this element.
	 * 
	 * @return The element is cloned.
	 */
	@Override
	public Object clone()
	{
		Object obj = null;
		final FillHatching2DDesign fingerPrint = (FillHatching2DDesign) super
				.clone();
		fingerPrint.pointInside = pointInside;
		// The list is cloned rather than shared because calculateHatching clears and refills it.
		fingerPrint.hatchingLines = (IsElementDesignList<Segment2DDesign>) hatchingLines
				.clone();
		fingerPrint.color = color;
		obj = fingerPrint;
		// Return the created element
		return obj;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String createdText()
	{
		return TranslationGeneric.getInstance().translation(
				"La hachure a été créée.");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String deletedText()
	{
		return TranslationGeneric.getInstance().translation(
				"La hachure a été supprimée.");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void drawNormal(final Graphics2D g2d,
			final RectangleClipping2D clipping, final Stroke selectedStroke,
			final DocumentData documentData, final boolean selected,
			final boolean marker)
	{
		final FillHatching fillHatching = (FillHatching) fill;
		// A color set with setColor overrides the fill's color. Null means the fill's own color is
		// used.
		final Color c = (color == null) ? fillHatching.getColor() : color;
		// Tracer des petits traits de hachures
		for (Segment2DDesign curHatchingLine : hatchingLines)
		{
			// Each segment's color is overwritten on every draw, so a change of override or fill
			// color shows at the next repaint.
			curHatchingLine.setColor(c);
			// Markers are never drawn for individual hatch segments.
			curHatchingLine.draw(g2d, clipping, selectedStroke, documentData,
					selected, false);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(final Object obj)
	{
		// Equality and hashCode use only the base state and the fill definition. Computed lines,
		// override color and hatching adapter are ignored.
		boolean creturn = true;
		if (obj != this)
		{
			creturn = false;
			if (obj instanceof FillHatching2DDesign)
			{
				final FillHatching2DDesign design = (FillHatching2DDesign) obj;
				creturn = super.equals(design);
				creturn = creturn && (design.fill.equals(fill));
			}
		}
		return creturn;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String existedText()
	{
		return TranslationGeneric.getInstance().translation(
				"La hachure existe déjà.");
	}

	/**
	 * Get hatching adapter to calculate the convenient angle.
	 * 
	 * @return The hatching adapter.
	 */
	public int getHatchingAdapter()
	{
		return hatchingAdapter;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode()
	{
		int base = super.hashCode();
		return base + this.fill.hashCode();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public FillHatching2DDesign homothety(final DocumentData documentData,
			final Point2D center, final double ratio,
			final RectangleClipping2D surfaceClipping)
	{
		// The hatching is recomputed on the transformed surface instead of transforming the
		// segments, so line spacing stays as the fill defines it even after scaling.
		final Surface2D surface = this.getSurface().homothety(center, ratio);
		// Transform the inside point
		final Point2D insideHomoth = pointInside.homothety(center, ratio,
				ratio);
		final FillHatching fillHatching = (FillHatching) this.fill;
		final FillHatching2DDesign hashingHomo = new FillHatching2DDesign(
				documentData, fillHatching, surface);
		// pointInside must be set before calculateHatching because it seeds both passes.
		hashingHomo.pointInside = insideHomoth;
		hashingHomo.calculateHatching(documentData);
		hashingHomo.color = color;
		hashingHomo.setRank(getRank());
		// Set the used angle
		hashingHomo.hatchingAdapter = hatchingAdapter;
		return hashingHomo;
	}

	@Override
	public boolean mouseClicked(final MouseEvent event,
			final DocumentData documentData)
	{
		return objSelected.mouseClicked(event, documentData);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String notCreatedText()
	{
		return TranslationGeneric.getInstance().translation(
				"La hachure n'a pas été créee.");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String notDeletedText()
	{
		return TranslationGeneric.getInstance().translation(
				"La hachure n'a pas été suprimée.");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String notExistedText()
	{
		return TranslationGeneric.getInstance().translation(
				"La hachure n'existe pas.");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public FillHatching2DDesign rotate(final DocumentData documentData,
			final Point2D center, final double angle,
			final RectangleClipping2D surfaceClipping)
	{
		// Same steps as homothety: transform surface and inside point, then recompute the lines.
		final Surface2D surface = this.getSurface().rotate(center, angle);
		// Transform the starting point
		final Point2D insideRot = pointInside.rotate(center, angle);
		final FillHatching fillHatching = (FillHatching) this.fill;
		final FillHatching2DDesign hashingRot = new FillHatching2DDesign(
				documentData, fillHatching, surface);
		hashingRot.pointInside = insideRot;
		hashingRot.calculateHatching(documentData);
		hashingRot.color = color;
		hashingRot.setRank(getRank());
		// Set the used angle
		hashingRot.hatchingAdapter = hatchingAdapter;
		return hashingRot;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void save(final Document doc, final Element parent,
			final List<Point2D> usedPoints)
	{
		// Data
		final List<Point2D> choice = getPoints();
		// Create new element
		final Element cmdPathz = doc.createElement("hatch");
		// The inside point is written unrounded, unlike the surface points below.
		cmdPathz.setAttribute("point-x", Double.toString(pointInside.abscisse));
		cmdPathz.setAttribute("point-y", Double.toString(pointInside.ordonnee));
		// Name
		cmdPathz.setAttribute("hatch-definition", fill.getName());
		cmdPathz.setAttribute("rank-print", Integer.toString(getRank()));
		// Usefull case
		if (color != null)
		{
			// Color is written only when overridden, so its absence means no override.
			cmdPathz.setAttribute("color", UtilsSaveXml.formatColorToString(this.color));
		}
		// The point list
		final Element cmdPathPt = doc.createElement("points-hatch");
		for (final Point2D curPatiPoint : choice)
		{
			final Element cmdPoint = doc.createElement("point");
			cmdPoint.setAttribute("index", Long.toString(curPatiPoint
					.getIndex()));
			// Round to 9 decimals
			final double x = Math.floor(1000000000 * curPatiPoint.abscisse + .5)
					/ 1000000000;
			// This uses the same half-up rounding as x. An ordinate of 2.0000000004 becomes
			// floor(2000000000.4 + .5) / 1e9 = 2.0.
			final double z = Math.floor(1000000000 * curPatiPoint.ordonnee + .5)
					/ 1000000000;
			cmdPoint.setAttribute("x", Double.toString(x));
			cmdPoint.setAttribute("y", Double.toString(z));
			cmdPathPt.appendChild(cmdPoint);
		}
		cmdPathz.appendChild(cmdPathPt);
		// Save surface
		getSurface().save(doc, cmdPathz, choice);
		// end of flux definition
		parent.appendChild(cmdPathz);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String selectedText()
	{
		return TranslationGeneric.getInstance().translation(
				"La hachure a été trouvée.");
	}

	/**
	 * Set the base color.
	 * 
	 * @param baseColor
	 *            Base color.
	 */
	public void setColor(final Color baseColor)
	{
		this.color = baseColor;
	}

	/**
	 * Set the color inside: the color of the hatching lines, as setColor.
	 * 
	 * @param color
	 *            Color inside.
	 */
	public void setColorBackGround(final Color color)
	{
		setColor(color);
	}

	/**
	 * Set hatching adapter to calculate the convenient angle.
	 * 
	 * @param adapter
	 *            The hatching adapter.
	 */
	public void setHatchingAdapter(int adapter)
	{
		hatchingAdapter = adapter;
	}

	/**
	 * Set the object as selected by action.
	 * 
	 * @param selected
	 *            True if the object is selected
	 */
	@Override
	public void setSelectedInAction(final boolean selected)
	{
		// Pushing the state down keeps every segment's selection state in step with the element.
		super.setSelectedInAction(selected);
		// Put in the hatching lines
		for (Segment2DDesign hatchowFire : hatchingLines)
		{
			hatchowFire.setSelectedInAction(selected);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public FillHatching2DDesign symetry(final DocumentData documentData,
			final StraightLine2D straightLine)
	{
		// Same steps as homothety, with the reflected surface and inside point.
		final Point2D insideZZ = straightLine.symetry(pointInside);
		final Surface2D surface = straightLine.symetry(this
				.getSurface());
		final FillHatching fillHatching = (FillHatching) this.fill;
		final FillHatching2DDesign hashingSym = new FillHatching2DDesign(
				documentData, fillHatching, surface);
		hashingSym.pointInside = insideZZ;
		hashingSym.calculateHatching(documentData);
		hashingSym.color = color;
		hashingSym.setRank(getRank());
		// Set the used angle
		hashingSym.hatchingAdapter = hatchingAdapter;
		return hashingSym;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IsInterfaceSelectedDesign symetryStaightLine(
			final DocumentData documentData,
			final IsInterfaceStraightDesign isDesignStraight,
			final RectangleClipping2D surfaceClipping)
	{
		return isDesignStraight.symetry(documentData, this, surfaceClipping);
	}

	@Override
	public FillHatching2DDesign translation(final DocumentData documentData,
			final double dX, final double dY,
			final RectangleClipping2D surfaceClipping)
	{
		// Same steps as homothety, with the translated surface and inside point.
		final Surface2D surface = this.getSurface().translation(dX, dY);
		// Transform the inside point
		final Point2D insideTrans = pointInside.translation(dX, dY);
		final FillHatching fillHatching = (FillHatching) this.fill;
		final FillHatching2DDesign hashingTran = new FillHatching2DDesign(
				documentData, fillHatching, surface);
		hashingTran.pointInside = insideTrans;
		hashingTran.calculateHatching(documentData);
		hashingTran.color = color;
		hashingTran.setRank(getRank());
		// Set the used angle
		hashingTran.hatchingAdapter = hatchingAdapter;
		return hashingTran;
	}

	/**
	 * Draw a linear hatching.
	 * 
	 * @param documentData
	 *            Document contains all elements.
	 * @param direction
	 *            The direction of hatching line.
	 * @param p0Depart
	 *            Initial point.
	 * @param definitionLine
	 *            current line definition.
	 * @param temrminate
	 *            True if the treatment must be stopped. end.
	 * @return Temrminate.
	 * @throws NotPossibleException
	 *             The number of intersections is odd.
	 */
	private boolean drawLine(final DocumentData documentData,
			final Vector2D direction, final Point2D p0Depart,
			final DefinitionLine definitionLine, final boolean temrminate)
			throws NotPossibleException
	{
		// Returns true only when the line through p0Depart meets no boundary. That is how each
		// pass knows it has stepped past the surface. An incoming true stays true.
		boolean temrminate2 = temrminate;
		// Line through the start point
		final StraightLine2D straightLine = new StraightLine2D(p0Depart,
				direction);
		// Intersec close line
		final AbstractCloseLine closeLine1 = getSurface().getCloseLine();
		// Intersections with the outer boundary and every inner boundary are merged, so spans
		// lying in a hole fall outside the pairs formed later.
		final List<Point2D> ptsVols = closeLine1.intersection(straightLine,
				false);

		// Calculq of inside points
		for (final Iterator<?> it = getSurface().getLinesClosesInside()
				.iterator(); it.hasNext();)
		{
			final AbstractCloseLine insideClose = (AbstractCloseLine) it.next();
			ptsVols.addAll(insideClose.intersection(straightLine, false));
		}
		// An odd number of intersections cannot be paired into segments
		final int szPts = ptsVols.size();
		if ((szPts % 2) == 1)
		{
			throw new NotPossibleException();
		}
		if (szPts > 0)
		{
			// One hatching line
			oneHatchingLine(documentData, definitionLine, ptsVols);
		}
		else
		{
			temrminate2 = true;
		}
		return temrminate2;
	}

	/**
	 * Revers a list of element in order of hatchings.
	 * 
	 * @param list
	 *            List to reverse.
	 * @return Reversed list.
	 */
	private List<HatchingElement> invers(final List<HatchingElement> list)
	{
		// A new list is built so the fill's own element list keeps its order.
		final List<HatchingElement> rev = new ArrayList<HatchingElement>();
		for (int i = list.size() - 1; i >= 0; i--)
		{
			rev.add(list.get(i));
		}
		return rev;
	}

	/**
	 * Calcul the main hatching in forward sens.
	 * 
	 * @param documentData
	 *            Document contains all elements.
	 * @param insided
	 *            Current point.
	 * @param direction
	 *            The direction of the hatching line.
	 * @throws NotPossibleException
	 *             The hatching is not possible.
	 */
	private void makeHatching(final DocumentData documentData,
			final Point2D insided, final Vector2D direction)
			throws NotPossibleException
	{
		// The element list is cycled until a line misses the surface. Each element gives the style
		// of its line and the spacing to the next one. If the line through the inside point misses
		// the surface, this pass stops at once.
		final List<HatchingElement> list = ((FillHatching) this.fill)
				.getHatchingElementList();
		boolean temrminate = false;
		Point2D p0Depart = insided;
		while (!temrminate)
		{
			final Iterator<HatchingElement> it = list.iterator();
			while (it.hasNext() && !temrminate)
			{
				final HatchingElement curElement = it.next();
				final DefinitionLine definitionLine = curElement.getLine();
				double space = curElement.getSpace();
				temrminate = drawLine(documentData, direction, p0Depart,
						definitionLine, temrminate);
				// Incremental move
				p0Depart = moveDelta(p0Depart, direction, space);
			}
		}
	}

	/**
	 * Calcul the main hatching in backward sens.
	 * 
	 * @param documentData
	 *            Document contains all elements.
	 * @param insided
	 *            Current point.
	 * @param direction
	 *            The direction of the hatching line.
	 * @throws NotPossibleException
	 *             The hatching is not possible.
	 */
	private void makeHatchingInv(final DocumentData documentData,
			final Point2D insided, final Vector2D direction)
			throws NotPossibleException
	{
		final List<HatchingElement> list = invers(((FillHatching) this.fill)
				.getHatchingElementList());
		boolean temrminate = false;
		Point2D p0Depart = insided;
		while (!temrminate)
		{
			final Iterator<HatchingElement> it = list.iterator();
			while (it.hasNext() && !temrminate)
			{
				final HatchingElement curElement = it.next();
				final DefinitionLine definitionLine = curElement.getLine();
				// The list is reversed, the spacing negated, and each move happens before drawing,
				// so the pattern continues cyclically past the start point. With A (space 2) and B
				// (space 3), forward draws A at 0, B at 2, A at 5, and this pass draws B at -3, A
				// at -5.
				double surface = -curElement.getSpace();
				// Incremental move
				p0Depart = moveDelta(p0Depart, direction, surface);
				temrminate = drawLine(documentData, direction, p0Depart,
						definitionLine, temrminate);
			}
		}
	}

	/**
	 * Move start point.
	 * 
	 * @param point
	 *            Actual point
	 * @param direction
	 *            Direction
	 * @param distance
	 *            Amplitude
	 * @return New point
	 */
	private Point2D moveDelta(final Point2D point,
			final Vector2D direction, final double distance)
	{
		// The move follows the unit normal to the direction, so distance is the spacing between
		// adjacent hatch lines measured perpendicular to them.
		final Vector2D orthogonal = Vector2DMaker
				.makeOrthogonalUnitLengthVector(direction);
		final double dX = distance * orthogonal.abscisse;
		final double dY = distance * orthogonal.ordonnee;
		return new Point2D(point.abscisse + dX, point.ordonnee + dY);
	}

	/**
	 * Build one line of hatching.
	 * 
	 * @param documentData
	 *            Document contains all elements.
	 * @param definitionLine
	 *            current line definition.
	 * @param points
	 *            Points of intersection.
	 */
	private void oneHatchingLine(final DocumentData documentData,
			final DefinitionLine definitionLine, final List<Point2D> points)
	{
		// Points are sorted in place and paired first with second, third with fourth. Each pair is
		// one span inside the surface. This assumes the natural order of Point2D runs along the
		// line.
		Collections.sort(points);
		Point2D start = null;
		Point2D end = null;
		final Iterator<Point2D> it = points.iterator();
		while (it.hasNext())
		{
			if (start == null)
			{
				start = it.next();
			}
			else
			{
				end = it.next();
				oneHatchingSegment(documentData, definitionLine, start, end);
				start = null;
				end = null;
			}
		}
	}

	/**
	 * Build on some lines of hatching.
	 * 
	 * @param documentData
	 *            Document contains all elements.
	 * @param definitionLine
	 *            current line definition.
	 * @param p0Depart
	 *            Start point.
	 * @param end
	 *            End point.
	 */
	private void oneHatchingSegment(final DocumentData documentData,
			final DefinitionLine definitionLine, final Point2D p0Depart,
			final Point2D end)
	{
		// Equal endpoints are skipped, which also keeps a null vector out of the segment
		// constructor.
		if (!p0Depart.equals(end))
		{
			// Endpoints are known to differ here, so these checked exceptions are rethrown
			// unchecked.
			try
			{
				// Build segment
				final Segment2D segment0 = new Segment2D(p0Depart, end);
				// Seg Design
				final Segment2DDesign segmentz = new Segment2DDesign(
						documentData, segment0, definitionLine);
				hatchingLines.add(segmentz);
			}
			catch (NullVector2DException badVector)
			{
				// Must never happens
				throw new RuntimeException("Must never happens", badVector);
			}
			catch (ElementBadDefinedtException badDefinition)
			{
				// Must never happens
				throw new RuntimeException("Must never happens", badDefinition);
			}
		}
	}
}
