/*
 * Finds where a straight dimension overlaps the drawing's line elements and the other straight
 * dimensions, and stores each finding as a tagged intersection entry. All the work runs once, from
 * the constructor, so a finished instance is only a set of filled result lists. Legs, base line
 * and value text of the checked dimension are tested in turn, first against document lines and
 * then against the legs, base line and value of every straight dimension in the given list.
 * Low-level helpers build temporary segments from leg points, and they collect crossing points or
 * text-rectangle contacts. Each helper appends typed entries to a list that the caller owns.
 */
package com.lorlatec.graphic.design.dimension.process.intersection;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.dimension.Dimension;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.data.BaseLine;
import com.lorlatec.graphic.design.dimension.data.DimensionValue;
import com.lorlatec.graphic.design.dimension.data.DimensionValueAdjust;
import com.lorlatec.graphic.design.dimension.data.DimensionValueNominal;
import com.lorlatec.graphic.design.dimension.data.DimensionValueTolerence;
import com.lorlatec.graphic.design.dimension.data.Leg;
import com.lorlatec.graphic.design.dimension.data.Legs;
import com.lorlatec.graphic.design.dimension.enumeration.LegType;
import com.lorlatec.graphic.design.dimension.process.intersection.type.DimensionIntersectionType;
import com.lorlatec.graphic.design.dimension.process.intersection.type.DimensionStraightIntersectionType;
import com.lorlatec.graphic.design.dimension.process.intersection.type.DocumentIntersectionType;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.Text2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;

import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.segment.Segment2D;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the intersection results for one straight dimension. Document hits are typed with
 * DocumentIntersectionType and point at the line element. Dimension hits are typed with
 * DimensionStraightIntersectionType and point at the other dimension that was hit.
 */
public class DimensionStraightIntersectionData extends
		DimensionIntersectionData {

	/**
	 * Receives entries from other straight dimensions against the base line, and also the
	 * value-text entries that intersection adds after them.
	 */
	final List<DimensionIntersectionType> baseLineDimension = new ArrayList<DimensionIntersectionType>();
	/**
	 * Receives document-line entries for the base line and then for the value text, so
	 * hasIntersectionDocu reports either kind.
	 */
	final List<DocumentIntersectionType> baseLineDocument = new ArrayList<DocumentIntersectionType>();

	/**
	 * Passed to every temporary Segment2DDesign built from leg points.
	 */
	DocumentData data = null;

	/**
	 * The dimension whose legs, base line and value are tested against everything else.
	 */
	DimensionStraight dimension = null;

	/**
	 * Scanned in every dimension pass; entries that are not DimensionStraight are skipped without
	 * a result.
	 */
	List<Dimension> dimensionList = null;

	/**
	 * Only elements implementing IsAbstractLineDesign take part in the document tests.
	 */
	IsElementDesignList<IsAbstractElementDesign> elemDocumentList = null;

	/**
	 * Holds at most one entry, because the leg scan stops at the first document line it meets.
	 */
	final List<DocumentIntersectionType> legLeftDocument = new ArrayList<DocumentIntersectionType>();

	/**
	 * Same rule as the left leg list: at most one entry, the first document line that the right
	 * leg meets.
	 */
	final List<DocumentIntersectionType> legRightDocument = new ArrayList<DocumentIntersectionType>();
	/**
	 * Collects, for every straight dimension in the list, its leg, base line and value hits
	 * against this dimension's legs.
	 */
	final List<DimensionIntersectionType> legsDimension = new ArrayList<DimensionIntersectionType>();
	final List<DimensionIntersectionType> valueDimension = new ArrayList<DimensionIntersectionType>();

	/**
	 * Computes every result before returning. The four fields must be assigned before intersection
	 * runs, because the helpers read elemDocumentList, dimensionList, dimension and data directly.
	 * The document's element list is read once here.
	 */
	public DimensionStraightIntersectionData(final DocumentData data,
			final DimensionStraight dimension,
			final List<Dimension> dimensionList, final Document document) {
		super();
		// Get list element
		this.elemDocumentList = document.getElementList();
		this.dimensionList = dimensionList;
		this.dimension = dimension;
		this.data = data;

		// Must stay the last step, after all fields are set; calling it earlier would dereference
		// null fields.
		this.intersection(this.data);

	}

	/**
	 * Looks only at baseLineDocument, which holds base line and value hits; leg hits against
	 * document lines do not affect the answer. An empty list gives false.
	 */
	public boolean hasIntersectionDocu() {

		if (this.baseLineDocument.size() > 0){
			return true;
		}
		return false;
	}

	/**
	 * Runs the passes in a fixed order: legs against the document, legs against dimensions, base
	 * line against the document and dimensions, and finally the value. The value results go into
	 * the two base line lists, after the base line's own entries.
	 */
	private void intersection(final DocumentData data) {

		// Leg document
		this.intersectionDocumentLeg(this.dimension.getLegs().getLegLeft(),
				this.legLeftDocument);
		this.intersectionDocumentLeg(this.dimension.getLegs().getLegRight(),
				this.legRightDocument);

		// Leg dimension
		this.intersectionDimensionListLegs(this.dimension.getLegs(),
				this.legsDimension);

		// Base line document
		this.intersectionDocumentBaseLine(this.dimension.getBaseLine(),
				this.baseLineDocument);
		// Each straight dimension in the list contributes its legs, base line and value tested
		// against this base line.
		this.intersectionDimensionListBaseLine(this.dimension.getBaseLine(),
				this.baseLineDimension);

		// Value document
		this.intersectionDocumentVal(this.dimension.getVal(),
				this.baseLineDocument);
		// Value hits against other dimensions share the base line list, so callers cannot tell
		// them apart by list alone, only by entry type.
		this.intersectionDimensionListVal(this.dimension.getVal(),
				this.baseLineDimension);

	}

	/**
	 * baseLine0 belongs to dimension0 and baseLine1 is the target. Each hit found adds one entry
	 * tagged with dimension0, so several entries can result from one pair. Non-parallel base lines
	 * are tested for single crossing points. Parallel base lines are tested by whether endpoints
	 * lie on the other segment, since overlapping parallel segments give no single crossing point.
	 */
	private void intersectionBaseLineBaseLine(final BaseLine baseLine0,
			final BaseLine baseLine1,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {

		// Angles are rounded half up to six decimals before the exact compare. For example,
		// 1.5707961 and 1.5707964 both become 1.570796 and count as parallel, while 1.5707963 and
		// 1.5707967 become 1.570796 and 1.570797 and do not, even though they differ by less than
		// 0.000001.
		final double angle0 = baseLine0.getSegment().getAngle();
		final double angle1 = baseLine1.getSegment().getAngle();

		// One is not parallèle to the other
		if (Double.compare(
				(Math.floor((angle0 * 1000000d) + 0.5d) / 1000000d),
				(Math.floor((angle1 * 1000000d) + 0.5d) / 1000000d)) != 0) {

			// Figure
			if (baseLine0.getSegment().intersection(
					baseLine1.getSegment(), false).size() == 1) {
				// Exactly one crossing point is required; zero points, or a result with several
				// points, add nothing.
				final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
				intersection.setType(DimensionStraightIntersectionType.Type.HEAD);
				intersection.setElement(dimension0);
				listIntersection.add(intersection);
			}

			// Segment left line
			final Segment2DDesign lineOutLeft0 = baseLine1.getLineOutLeft();
			// A null outline means the target base line has none on that side. Only the target's
			// outlines are tested here, against dimension0's base line segment.
			if (lineOutLeft0 != null) {
				if (baseLine0.getSegment().intersection(lineOutLeft0, false)
						.size() == 1) {
					final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
					intersection
							.setType(DimensionStraightIntersectionType.Type.HEAD_OUTLINE);
					intersection.setElement(dimension0);
					listIntersection.add(intersection);
				}
			}

			// Segment right line
			final Segment2DDesign lineOutRight0 = baseLine1.getLineOutRight();
			if (lineOutRight0 != null) {
				if (baseLine0.getSegment()
						.intersection(lineOutRight0, false).size() == 1) {
					final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
					intersection
							.setType(DimensionStraightIntersectionType.Type.HEAD_OUTLINE);
					intersection.setElement(dimension0);
					listIntersection.add(intersection);
				}
			}

		} else { // One is parallèle to the other

			// Figure
			if ((baseLine1.getSegment().getSegment()
					.belongs(baseLine0.getSegment().getFirstPoint()))
					|| (baseLine1.getSegment().getSegment()
							.belongs(baseLine0.getSegment()
									.getSecondPoint()))
					|| (baseLine0.getSegment().getSegment()
							.belongs(baseLine1.getSegment()
									.getFirstPoint()))) {
				// Parallel case. Collinear segments that overlap have no single crossing point, so
				// contact means an endpoint of one base line lies on the other's segment.
				final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
				// One entry at most for base-line contact, however many endpoint tests succeed,
				// because the three tests are joined with OR.
				intersection
						.setType(DimensionStraightIntersectionType.Type.HEAD_PARALLEL);
				intersection.setElement(dimension0);
				listIntersection.add(intersection);
			}

			// Left OutLine
			if ((baseLine0.getLineOutLeft() != null)
					&& ((baseLine0.getLineOutLeft().getSegment()
							.belongs(baseLine1.getSegment()
									.getFirstPoint())) || (baseLine0
							.getLineOutLeft().getSegment()
							.belongs(baseLine1.getSegment().getSecondPoint())))) {
				// dimension0's own outlines are tested against the target's endpoints. The next
				// two blocks do the reverse, so up to four HEAD_PARALLEL_OUTLINE entries can be
				// added.
				final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
				intersection
						.setType(DimensionStraightIntersectionType.Type.HEAD_PARALLEL_OUTLINE);
				intersection.setElement(dimension0);
				listIntersection.add(intersection);
			}

			// Right OutLine
			if ((baseLine0.getLineOutRight() != null)
					&& ((baseLine0.getLineOutRight().getSegment()
							.belongs(baseLine1.getSegment()
									.getFirstPoint())) || (baseLine0
							.getLineOutRight()
							.getSegment()
							.belongs(baseLine1.getSegment().getSecondPoint())))) {
				final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
				intersection
						.setType(DimensionStraightIntersectionType.Type.HEAD_PARALLEL_OUTLINE);
				intersection.setElement(dimension0);
				listIntersection.add(intersection);
			}

			// Left OutLine
			final Segment2DDesign lineOutLeft0 = baseLine1.getLineOutLeft();
			// Mirrors the block above: the target's outlines are tested against dimension0's base
			// line endpoints.
			if ((lineOutLeft0 != null)
					&& ((lineOutLeft0.getSegment().belongs(baseLine0
							.getSegment().getFirstPoint())) || (lineOutLeft0
							.getSegment().belongs(
									baseLine0.getSegment().getSecondPoint())))) {
				final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
				intersection
						.setType(DimensionStraightIntersectionType.Type.HEAD_PARALLEL_OUTLINE);
				intersection.setElement(dimension0);
				listIntersection.add(intersection);
			}

			// Right OutLine
			final Segment2DDesign lineOutRight0 = baseLine1.getLineOutRight();
			if ((lineOutRight0 != null)
					&& ((lineOutRight0.getSegment().belongs(baseLine0
							.getSegment().getFirstPoint())) || (lineOutRight0
							.getSegment().belongs(
									baseLine0.getSegment().getSecondPoint())))) {
				final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
				intersection
						.setType(DimensionStraightIntersectionType.Type.HEAD_PARALLEL_OUTLINE);
				intersection.setElement(dimension0);
				listIntersection.add(intersection);
			}
		}
	}

	/**
	 * Tests one base line against the two legs of another dimension. A leg that crosses it at
	 * exactly one point adds HEAD_LEFT or HEAD_RIGHT. When both legs cross, a third HEAD_TWO entry
	 * follows, so one call adds at most three entries.
	 */
	private void intersectionBaseLineLegs(final BaseLine baseLine,
			final Legs legs,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {

		try {

			// Extract leg left
			boolean intersectionLeft = false;
			final Leg legLeft = legs.getLegLeft();
			// The leg is rebuilt as a drawable segment from its base and end points, because the
			// intersection call needs a Segment2DDesign.
			if ((intersectionLeft = ((new Segment2DDesign(this.data,
					new Segment2D(legLeft.getPointBase(),
							legLeft.getPointEnd()),
					DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK))
					.intersection(baseLine.getSegment(), false).size() == 1)) == true) {
				final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
				intersection.setElement(dimension0);
				intersection
						.setType(DimensionStraightIntersectionType.Type.HEAD_LEFT);
				listIntersection.add(intersection);
			}

			// Extract RIGHT leg
			boolean intersectionRight = false;
			final Leg legRight = legs.getLegRight();
			if ((intersectionRight = ((new Segment2DDesign(this.data,
					new Segment2D(legRight.getPointBase(),
							legRight.getPointEnd()),
					DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK))
					.intersection(baseLine.getSegment(), false).size() == 1)) == true) {
				final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
				intersection.setElement(dimension0);
				intersection
						.setType(DimensionStraightIntersectionType.Type.HEAD_RIGHT);
				listIntersection.add(intersection);
			}

			// Relies on both flags having been set by the two tests above; HEAD_TWO is added on
			// top of the two single-side entries, not in place of them.
			if ((intersectionLeft == true) && (intersectionRight == true)) {
				final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
				intersection.setElement(dimension0);
				intersection
						.setType(DimensionStraightIntersectionType.Type.HEAD_TWO);
				listIntersection.add(intersection);
			}

		} catch (final NullVector2DException e) {
			// The checked exceptions from building the segments are turned into unchecked ones, so
			// a bad leg stops the whole constructor.
			throw new RuntimeException("Must never happens", e);
		} catch (final ElementBadDefinedtException e) {
			throw new RuntimeException("Must never happens", e);
		}

	}

	/**
	 * Compares dimensionSource with the given legs in three steps: source legs against each target
	 * leg, then the source base line, then the source value. Every entry names dimensionSource.
	 * The returned list is new on each call.
	 */
	private List<DimensionStraightIntersectionType> intersectionDimensionLegs(
			final DimensionStraight dimensionSource, final Legs legs) {

		final List<DimensionStraightIntersectionType> listIntersection = new ArrayList<DimensionStraightIntersectionType>();

		// Handle left leg
		this.intersectionLegsLeg(dimensionSource.getLegs(), legs.getLegLeft(),
				listIntersection, dimensionSource);

		// Handle right leg
		this.intersectionLegsLeg(dimensionSource.getLegs(), legs.getLegRight(),
				listIntersection, dimensionSource);

		// Handle base line
		this.intersectionBaseLineLegs(dimensionSource.getBaseLine(), legs,
				listIntersection, dimensionSource);

		// Handle value
		this.intersectionValueLegs(dimensionSource.getVal(), legs,
				listIntersection, dimensionSource);

		return listIntersection;
	}

	/**
	 * Appends, for each straight dimension in the list, the entries found against the given base
	 * line; non-straight dimensions add nothing.
	 */
	private void intersectionDimensionListBaseLine(final BaseLine baseLine,
			final List<DimensionIntersectionType> listIntersection) {
		for (final Dimension dim : this.dimensionList) {
			if (dim instanceof DimensionStraight) {
				listIntersection
						.addAll(this.intersectionDimensionStraightBaseLine(
								(DimensionStraight) dim, baseLine));
			}
		}
	}

	/**
	 * Same loop as the base line pass, but each straight dimension is tested against the given
	 * legs.
	 */
	private void intersectionDimensionListLegs(final Legs legs,
			final List<DimensionIntersectionType> listIntersection) {

		for (final Dimension dim : this.dimensionList) {
			if (dim instanceof DimensionStraight) {
				listIntersection.addAll(this.intersectionDimensionLegs(
						(DimensionStraight) dim, legs));
			}
		}
	}

	/**
	 * Same loop again, testing each straight dimension against the given value text.
	 */
	private void intersectionDimensionListVal(final DimensionValue value,
			final List<DimensionIntersectionType> listIntersection) {
		for (final Dimension dim : this.dimensionList) {
			if (dim instanceof DimensionStraight) {
				listIntersection.addAll(this.intersectionDimensionStraightVal(
						(DimensionStraight) dim, value));
			}
		}
	}

	/**
	 * Order of results: source legs against the base line (LEG_* types), then base line against
	 * base line (HEAD* types), then the source value against the base line and its outlines.
	 */
	private List<? extends DimensionIntersectionType> intersectionDimensionStraightBaseLine(
			final DimensionStraight dimensionSource, final BaseLine baseLine) {
		final List<DimensionStraightIntersectionType> listIntersection = new ArrayList<DimensionStraightIntersectionType>();

		this.intersectionLegsBaseLine(dimensionSource.getLegs(), baseLine,
				listIntersection, dimensionSource);
		this.intersectionBaseLineBaseLine(dimensionSource.getBaseLine(),
				baseLine, listIntersection, dimensionSource);
		this.intersectionValueBaseLine(dimensionSource.getVal(), baseLine,
				listIntersection, dimensionSource);

		return listIntersection;
	}

	/**
	 * Tests the target value against the source legs, then against the source base line, then
	 * against the source value text. Every entry names dimensionSource.
	 */
	private List<? extends DimensionIntersectionType> intersectionDimensionStraightVal(
			final DimensionStraight dimensionSource, final DimensionValue value) {

		final List<DimensionStraightIntersectionType> listIntersection = new ArrayList<DimensionStraightIntersectionType>();

		// Handle value and leg
		this.intersectionValueLegs(value, dimensionSource.getLegs(),
				listIntersection, dimensionSource);

		// Handle value and base line
		this.intersectionValueBaseLine(value, dimensionSource.getBaseLine(),
				listIntersection, dimensionSource);

		// Handle value and value
		this.intersectionValueValue(value, dimensionSource.getVal(),
				listIntersection, dimensionSource);

		return listIntersection;
	}

	/**
	 * Returns true once a line element meets the base line segment. That line is then the only
	 * entry added, because the loop ends on the first hit. An empty element list gives false and
	 * no entry.
	 */
	private boolean intersectionDocumentBaseLine(final BaseLine baseLine,
			final List<DocumentIntersectionType> listIntersection) {

		boolean isEmpty = false;

		final Iterator<IsAbstractElementDesign> it = this.elemDocumentList
				.iterator();

		// The isEmpty flag doubles as the stop condition, so later elements are never tested after
		// a hit.
		while ((it.hasNext() == true) && (isEmpty == false)) {

			final IsAbstractElementDesign elem = it.next();

			if (elem instanceof IsAbstractLineDesign) {

				final IsAbstractLineDesign isLine = (IsAbstractLineDesign) elem;
				// The flag passed here is true, unlike the false used in the
				// dimension-to-dimension tests.
				if ((isEmpty = ((isLine.intersection(baseLine.getSegment(),
						true)).size()) > 0) == true) {
					final DocumentIntersectionType intersection = new DocumentIntersectionType();
					intersection.setElement(isLine);
					intersection.setType(DocumentIntersectionType.Type.ELEMENT);
					listIntersection.add(intersection);
				}
			}
		}

		return isEmpty;
	}

	/**
	 * Same first-hit scan as the base line version, but against a segment rebuilt from the leg's
	 * base and end points.
	 */
	private boolean intersectionDocumentLeg(final Leg leg,
			final List<DocumentIntersectionType> listIntersection) {

		boolean isEmpty = false;
		try {

			// The segment is built once, before the loop, and then reused for every element.
			final Segment2D s2D = new Segment2D(leg.getPointBase(),
					leg.getPointEnd());
			final Segment2DDesign segDesign = new Segment2DDesign(this.data,
					s2D, DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);

			final Iterator<IsAbstractElementDesign> it = this.elemDocumentList
					.iterator();

			while ((it.hasNext() == true) && (isEmpty == false)) {

				final IsAbstractElementDesign elem = it.next();

				if (elem instanceof IsAbstractLineDesign) {

					final IsAbstractLineDesign isLine = (IsAbstractLineDesign) elem;
					if ((isEmpty = ((isLine.intersection(segDesign, true)).size()) > 0) == true) {
						final DocumentIntersectionType intersection = new DocumentIntersectionType();
						intersection.setElement(isLine);
						intersection
								.setType(DocumentIntersectionType.Type.ELEMENT);
						listIntersection.add(intersection);
					}
				} else if (elem instanceof FillHatching2DDesign) {

				}
			}
		} catch (final NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (final ElementBadDefinedtException e) {
			throw new RuntimeException("Must never happens", e);
		}

		return isEmpty;
	}

	/**
	 * Unlike the leg and base line scans, every line element is tested and each one the value
	 * touches adds its own entry. The dispatch below picks the helper by the value's concrete
	 * type.
	 */
	private boolean intersectionDocumentVal(final DimensionValue value,
			final List<DocumentIntersectionType> listIntersection) {

		boolean isEmpty = false;

		for (final IsAbstractElementDesign elem : this.elemDocumentList) {

			if (elem instanceof IsAbstractLineDesign) {

				final IsAbstractLineDesign isLine = (IsAbstractLineDesign) elem;
				// The value rectangles are tested against the geometric line held by the design
				// element, not against the element itself.
				final AbstractLine<?> line = isLine.getElement();

				// Types are checked in this order; a value of none of the three types adds nothing
				// for this line.
				if (value instanceof DimensionValueTolerence) { // Value +
																// tolerence

					this.intersectionDocumentValueTolerence(
							(DimensionValueTolerence) value, line,
							listIntersection, isLine,
							DocumentIntersectionType.Type.ELEMENT);

				} else if (value instanceof DimensionValueAdjust) { // Value +
																	// adjust

					this.intersectionDocumentValueAdjust(
							(DimensionValueAdjust) value, line,
							listIntersection, isLine,
							DocumentIntersectionType.Type.ELEMENT);

				} else if (value instanceof DimensionValueNominal) { // Value +
																		// nominal

					this.intersectionDocumentValueNominal(
							(DimensionValueNominal) value, line,
							listIntersection, isLine,
							DocumentIntersectionType.Type.ELEMENT);

				}
			}
		}

		return isEmpty;
	}

	/**
	 * Pools the contact points of every text part of an adjusted value with one document line: the
	 * value text, the adjust text, and the before and after texts when present. Any point at all
	 * adds a single entry for that line.
	 */
	private boolean intersectionDocumentValueAdjust(
			final DimensionValueAdjust value, final AbstractLine<?> line,
			final List<DocumentIntersectionType> listIntersection,
			final IsAbstractLineDesign isLine,
			final DocumentIntersectionType.Type type) {

		boolean isEmpty = false;

		// Compute intersection
		final List<fr.zalrolor.point.Point2D> listIntersectionPoint = new ArrayList<fr.zalrolor.point.Point2D>();
		listIntersectionPoint.addAll((value.getValue().getRectangle()
				.intersection(line, false)));
		listIntersectionPoint.addAll((value.getAd().getRectangle()
				.intersection(line, false)));

		// The before and after texts are only tested when the value reports them present.
		if (value.isValueBefore()) {
			listIntersectionPoint.addAll(value.getValueBefore().getRectangle()
					.intersection(line, false));
		}

		if (value.isValueAfter()) {
			listIntersectionPoint.addAll(value.getValueAfter().getRectangle()
					.intersection(line, false));
		}

		// The threshold is one point, so one touch and many touches both give exactly one entry
		// and return true.
		if (listIntersectionPoint.size() >= 1) {
			isEmpty = true;
			final DocumentIntersectionType intersection = new DocumentIntersectionType();
			intersection.setElement(isLine);
			intersection.setType(type);
			listIntersection.add(intersection);
		}

		return isEmpty;
	}

	/**
	 * Same pooling as the adjusted case, but a nominal value has only its value text plus the
	 * optional before and after texts.
	 */
	private boolean intersectionDocumentValueNominal(
			final DimensionValueNominal value, final AbstractLine<?> line,
			final List<DocumentIntersectionType> listIntersection,
			final IsAbstractLineDesign isLine,
			final DocumentIntersectionType.Type type) {

		boolean isEmpty = false;

		// Compute intersection
		final List<fr.zalrolor.point.Point2D> listIntersectionPoint = new ArrayList<fr.zalrolor.point.Point2D>();
		listIntersectionPoint.addAll((value.getValue().getRectangle()
				.intersection(line, false)));

		if (value.isValueBefore()) {
			listIntersectionPoint.addAll(value.getValueBefore().getRectangle()
					.intersection(line, false));
		}

		if (value.isValueAfter()) {
			listIntersectionPoint.addAll(value.getValueAfter().getRectangle()
					.intersection(line, false));
		}

		if (listIntersectionPoint.size() >= 1) {
			isEmpty = true;
			final DocumentIntersectionType intersection = new DocumentIntersectionType();
			intersection.setElement(isLine);
			intersection.setType(type);
			listIntersection.add(intersection);
		}

		return isEmpty;
	}

	/**
	 * Same pooling, over the value text, both tolerance texts and the optional before and after
	 * texts.
	 */
	private boolean intersectionDocumentValueTolerence(
			final DimensionValueTolerence value, final AbstractLine<?> line,
			final List<DocumentIntersectionType> listIntersection,
			final IsAbstractLineDesign isLine,
			final DocumentIntersectionType.Type type) {

		boolean isEmpty = false;

		// Compute intersection
		final List<fr.zalrolor.point.Point2D> listIntersectionPoint = new ArrayList<fr.zalrolor.point.Point2D>();
		listIntersectionPoint.addAll((value.getValue().getRectangle()
				.intersection(line, false)));
		listIntersectionPoint.addAll((value.getTolerence_1().getRectangle()
				.intersection(line, false)));
		listIntersectionPoint.addAll((value.getTolerence_2().getRectangle()
				.intersection(line, false)));

		if (value.isValueBefore()) {
			listIntersectionPoint.addAll(value.getValueBefore().getRectangle()
					.intersection(line, false));
		}

		if (value.isValueAfter()) {
			listIntersectionPoint.addAll(value.getValueAfter().getRectangle()
					.intersection(line, false));
		}

		if (listIntersectionPoint.size() >= 1) {
			isEmpty = true;
			final DocumentIntersectionType intersection = new DocumentIntersectionType();
			intersection.setElement(isLine);
			intersection.setType(type);
			listIntersection.add(intersection);
		}

		return isEmpty;
	}

	/**
	 * Tests one source leg against a target base line and its two optional outlines. A base line
	 * hit gives LEG_LEFT or LEG_RIGHT, and an outline hit gives the matching _OUTLINE type, chosen
	 * by the leg's type. A leg whose type is neither LEFT nor RIGHT adds no entry, though the flag
	 * is still set.
	 */
	private boolean intersectionLegBaseLine(
			final Leg leg,
			final BaseLine baseLine,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimensionSource) {

		// Reassigned by each test that runs, so the returned value is the result of the last one.
		// For example, a base line hit followed by a left-outline miss returns false.
		boolean isOutline = false;
		try {

			// Extract leg
			final Segment2D segLeft = new Segment2D(leg.getPointBase(),
					leg.getPointEnd());

			// Generate leg segment
			final Segment2DDesign seg = new Segment2DDesign(this.data,
					segLeft, DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);

			// Base line segment
			if ((isOutline = ((seg.intersection(baseLine.getSegment(), false))
					.size() == 1)) == true) {

				// Left leg
				if (leg.getType() == LegType.LEFT) {
					final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
					intersection
							.setType(DimensionStraightIntersectionType.Type.LEG_LEFT);
					intersection.setElement(dimensionSource);
					listIntersection.add(intersection);
				} else if (leg.getType() == LegType.RIGHT) {
					final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
					intersection
							.setType(DimensionStraightIntersectionType.Type.LEG_RIGHT);
					intersection.setElement(dimensionSource);
					listIntersection.add(intersection);
				}
			}

			// Extract line left
			final Segment2DDesign lineLeft = baseLine.getLineOutLeft();
			// Null means the base line has no left outline, and that test is skipped.
			if (lineLeft != null) {
				final List<fr.zalrolor.point.Point2D> list = seg
						.intersection(lineLeft, false);
				// List.remove drops one entry equal to the outline's first point, so a contact
				// only at that point does not count toward the single-point test.
				list.remove(lineLeft.getFirstPoint());
				// Segment outline left
				if ((isOutline = (list.size() == 1)) == true) {

					// Left leg
					if (leg.getType() == LegType.LEFT) {
						final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
						intersection
								.setType(DimensionStraightIntersectionType.Type.LEG_LEFT_OUTLINE);
						intersection.setElement(dimensionSource);
						listIntersection.add(intersection);
					} else if (leg.getType() == LegType.RIGHT) {
						final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
						intersection
								.setType(DimensionStraightIntersectionType.Type.LEG_RIGHT_OUTLINE);
						intersection.setElement(dimensionSource);
						listIntersection.add(intersection);
					}
				}

			}

			// Extract line right
			final Segment2DDesign lineRight = baseLine.getLineOutRight();
			if (lineRight != null) {
				final List<fr.zalrolor.point.Point2D> list = seg
						.intersection(lineRight, false);
				// Same removal for the right outline: a contact only at its first point is
				// ignored.
				list.remove(lineRight.getFirstPoint());
				// Segment outline right
				if ((isOutline = (list.size() == 1)) == true) {

					// Left leg
					if (leg.getType() == LegType.LEFT) {
						final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
						intersection
								.setType(DimensionStraightIntersectionType.Type.LEG_LEFT_OUTLINE);
						intersection.setElement(dimensionSource);
						listIntersection.add(intersection);
					} else if (leg.getType() == LegType.RIGHT) {
						final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
						intersection
								.setType(DimensionStraightIntersectionType.Type.LEG_RIGHT_OUTLINE);
						intersection.setElement(dimensionSource);
						listIntersection.add(intersection);
					}
				}

			}

		} catch (final NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (final ElementBadDefinedtException e) {
			throw new RuntimeException("Must never happens", e);
		}

		return isOutline;

	}

	/**
	 * Tests one source leg against one target leg. When the rounded angles differ, a single
	 * crossing point adds LEG_SAME or LEG_OPPPOSITE, depending on whether the two leg types match.
	 * Parallel legs are tested by endpoint contact and tagged with a *_PARALLEL type. Returns
	 * whether an entry was added.
	 */
	private boolean intersectionLegLeg(
			final Leg legSource,
			final Leg leg,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimensionSource) {

		boolean isOutline = false;

		try {

			// Extract source leg
			final Segment2D segLeft = new Segment2D(legSource.getPointBase(),
					legSource.getPointEnd());

			// Extract other leg
			final Segment2D segLeftOther = new Segment2D(leg.getPointBase(),
					leg.getPointEnd());

			// Generate source segment
			final Segment2DDesign sL = new Segment2DDesign(this.data, segLeft,
					DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);

			// Generate other segment
			final Segment2DDesign sLO = new Segment2DDesign(this.data,
					segLeftOther,
					DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);

			// Uses the same six-decimal half-up rounding as the base line comparison, so both
			// parallel tests agree on what counts as parallel.
			final double angle0 = sL.getAngle();
			final double angle1 = sLO.getAngle();

			if (Double.compare(
					(Math.floor((angle0 * 1000000d) + 0.5d) / 1000000d),
					(Math.floor((angle1 * 1000000d) + 0.5d) / 1000000d)) != 0) {

				// Figure
				if ((isOutline = ((sL.intersection(sLO, false)).size()) == 1) == true) {

					final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();

					// Types are compared directly, so two LEFT legs or two RIGHT legs give
					// LEG_SAME; any other pairing gives LEG_OPPPOSITE.
					if (leg.getType() == legSource.getType()) {
						intersection
								.setType(DimensionStraightIntersectionType.Type.LEG_SAME);
						intersection.setElement(dimensionSource);
					} else {
						intersection
								.setType(DimensionStraightIntersectionType.Type.LEG_OPPPOSITE);
						intersection.setElement(dimensionSource);
					}
					listIntersection.add(intersection);
				}

			} else {

				// Figure
				if ((isOutline = ((sLO.getSegment().belongs(legSource
						.getPointBase())) || (sLO.getSegment()
						.belongs(legSource.getPointEnd()))
						|| (sL.getSegment().belongs(leg.getPointBase())))) == true) {

					// Parallel case: reached when an endpoint of one leg lies on the other leg's
					// segment. The tag names the other leg's side and whether the types match.
					final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();

					// The side chosen is the target leg's type, so a RIGHT source against a LEFT
					// target gives LEG_LEFT_OPPOSITE_PARALLEL.
					if (leg.getType() == legSource.getType()) {
						if (leg.getType() == LegType.LEFT) {
							intersection
									.setType(DimensionStraightIntersectionType.Type.LEG_LEFT_SAME_PARALLEL);
							intersection.setElement(dimensionSource);
						} else {
							intersection
									.setType(DimensionStraightIntersectionType.Type.LEG_RIGHT_SAME_PARALLEL);
							intersection.setElement(dimensionSource);
						}
					} else {
						if (leg.getType() == LegType.LEFT) {
							intersection
									.setType(DimensionStraightIntersectionType.Type.LEG_LEFT_OPPOSITE_PARALLEL);
							intersection.setElement(dimensionSource);
						} else {
							intersection
									.setType(DimensionStraightIntersectionType.Type.LEG_RIGHT_OPPOSITE_PARALLEL);
							intersection.setElement(dimensionSource);
						}
					}
					listIntersection.add(intersection);
				}
			}

		} catch (final NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (final ElementBadDefinedtException e) {
			throw new RuntimeException("Must never happens", e);
		}

		return isOutline;

	}

	/**
	 * Runs the single-leg test for both source legs against the target base line. For example,
	 * with both legs returning true the list gains two single-leg entries and then LEG_TWO. Each
	 * flag is the last test's result inside intersectionLegBaseLine, not simply whether any entry
	 * was added.
	 */
	private void intersectionLegsBaseLine(
			final Legs legs,
			final BaseLine baseLine,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimensionSource) {

		// Extract left leg
		final boolean isLeft = this.intersectionLegBaseLine(legs.getLegLeft(),
				baseLine, listIntersection, dimensionSource);

		// Extract right leg
		final boolean isRight = this
				.intersectionLegBaseLine(legs.getLegRight(), baseLine,
						listIntersection, dimensionSource);
		// LEG_TWO is added in addition to the single-leg entries.
		if ((isLeft == true) && (isRight == true)) {
			final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
			intersection.setType(DimensionStraightIntersectionType.Type.LEG_TWO);
			intersection.setElement(dimensionSource);
			listIntersection.add(intersection);
		}
	}

	/**
	 * Both source legs are tested against one target leg. LEG_TWO is added when both tests report
	 * contact.
	 */
	private void intersectionLegsLeg(
			final Legs legs,
			final Leg leg,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimensionSource) {

		// Extract left leg
		final boolean isLeft = this.intersectionLegLeg(legs.getLegLeft(), leg,
				listIntersection, dimensionSource);

		// Extract right leg
		final boolean isRight = this.intersectionLegLeg(legs.getLegRight(),
				leg, listIntersection, dimensionSource);
		if ((isLeft == true) && (isRight == true)) {
			final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
			intersection.setType(DimensionStraightIntersectionType.Type.LEG_TWO);
			intersection.setElement(dimensionSource);
			listIntersection.add(intersection);
		}
	}

	/**
	 * Picks the value helper by the value's runtime type. A value of none of the three types
	 * returns false and adds nothing.
	 */
	private boolean intersectionSegment(
			final DimensionValue dimensionValue,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0,
			final Segment2D segment2D,
			final com.lorlatec.graphic.design.dimension.process.intersection.type.DimensionStraightIntersectionType.Type type) {

		boolean isIntersection = false;

		// Value
		if (dimensionValue instanceof DimensionValueTolerence) {

			isIntersection = this.intersectionSegmentValueTolerence(
					(DimensionValueTolerence) dimensionValue, segment2D,
					listIntersection, dimension0, type);

		} else if (dimensionValue instanceof DimensionValueAdjust) {

			isIntersection = this.intersectionSegmentValueAdjust(
					(DimensionValueAdjust) dimensionValue, segment2D,
					listIntersection, dimension0, type);

		} else if (dimensionValue instanceof DimensionValueNominal) {

			isIntersection = this.intersectionSegmentValueNominal(
					(DimensionValueNominal) dimensionValue, segment2D,
					listIntersection, dimension0, type);

		}

		return isIntersection;
	}

	/**
	 * Pools the contact points of each part of an adjusted value with the segment, and adds one
	 * entry of the given type when any point exists. Returns true in that case.
	 */
	private boolean intersectionSegmentValueAdjust(
			final DimensionValueAdjust value,
			final AbstractLine<?> line,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0,
			final com.lorlatec.graphic.design.dimension.process.intersection.type.DimensionStraightIntersectionType.Type type) {

		boolean isEmpty = false;

		// Compute intersection
		final List<fr.zalrolor.point.Point2D> listIntersectionPoint = new ArrayList<fr.zalrolor.point.Point2D>();
		listIntersectionPoint.addAll((value.getValue().getRectangle()
				.intersection(line, false)));
		listIntersectionPoint.addAll((value.getAd().getRectangle()
				.intersection(line, false)));

		if (value.isValueBefore()) {
			listIntersectionPoint.addAll(value.getValueBefore().getRectangle()
					.intersection(line, false));
		}

		if (value.isValueAfter()) {
			listIntersectionPoint.addAll(value.getValueAfter().getRectangle()
					.intersection(line, false));
		}

		// The entry names dimension0 and takes the caller's type, so the same helper serves HEAD,
		// HEAD_OUTLINE, HEAD_LEFT and HEAD_RIGHT.
		if (listIntersectionPoint.size() >= 1) {
			isEmpty = true;
			final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
			intersection.setElement(dimension0);
			intersection.setType(type);
			listIntersection.add(intersection);
		}

		return isEmpty;
	}

	/**
	 * Nominal counterpart: the value text and the optional before and after texts, one entry of
	 * the given type when any contact exists.
	 */
	private boolean intersectionSegmentValueNominal(
			final DimensionValueNominal value,
			final AbstractLine<?> line,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0,
			final com.lorlatec.graphic.design.dimension.process.intersection.type.DimensionStraightIntersectionType.Type type) {

		boolean isEmpty = false;

		// Compute intersection
		final List<fr.zalrolor.point.Point2D> listIntersectionPoint = new ArrayList<fr.zalrolor.point.Point2D>();
		listIntersectionPoint.addAll((value.getValue().getRectangle()
				.intersection(line, false)));

		if (value.isValueBefore()) {
			listIntersectionPoint.addAll(value.getValueBefore().getRectangle()
					.intersection(line, false));
		}

		if (value.isValueAfter()) {
			listIntersectionPoint.addAll(value.getValueAfter().getRectangle()
					.intersection(line, false));
		}

		if (listIntersectionPoint.size() >= 1) {
			isEmpty = true;
			final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
			intersection.setElement(dimension0);
			intersection.setType(type);
			listIntersection.add(intersection);
		}

		return isEmpty;
	}

	/**
	 * Tolerance counterpart: value, both tolerance texts and the optional before and after texts,
	 * one entry at most.
	 */
	private boolean intersectionSegmentValueTolerence(
			final DimensionValueTolerence value,
			final AbstractLine<?> line,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0,
			final com.lorlatec.graphic.design.dimension.process.intersection.type.DimensionStraightIntersectionType.Type type) {

		boolean isEmpty = false;

		// Compute intersection
		final List<fr.zalrolor.point.Point2D> listIntersectionPoint = new ArrayList<fr.zalrolor.point.Point2D>();
		listIntersectionPoint.addAll((value.getValue().getRectangle()
				.intersection(line, false)));
		listIntersectionPoint.addAll((value.getTolerence_1().getRectangle()
				.intersection(line, false)));
		listIntersectionPoint.addAll((value.getTolerence_2().getRectangle()
				.intersection(line, false)));

		if (value.isValueBefore()) {
			listIntersectionPoint.addAll(value.getValueBefore().getRectangle()
					.intersection(line, false));
		}

		if (value.isValueAfter()) {
			listIntersectionPoint.addAll(value.getValueAfter().getRectangle()
					.intersection(line, false));
		}

		if (listIntersectionPoint.size() >= 1) {
			isEmpty = true;
			final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
			intersection.setElement(dimension0);
			intersection.setType(type);
			listIntersection.add(intersection);
		}

		return isEmpty;
	}

	/**
	 * Adds to the shared point list the rectangle contacts between one text and every part of the
	 * adjusted value. The caller decides afterwards whether the pooled points make an entry.
	 */
	private void intersectionValueAdjust(
			final DimensionValueAdjust valueAdjust,
			final Text2DDesign text,
			final List<fr.zalrolor.point.Point2D> listPointIntersection) {

		listPointIntersection.addAll((valueAdjust.getValue().getRectangle()
				.intersection(text.getRectangle(), false)));
		listPointIntersection.addAll((valueAdjust.getAd().getRectangle()
				.intersection(text.getRectangle(), false)));

		if (valueAdjust.isValueBefore()) {
			listPointIntersection.addAll(valueAdjust.getValueBefore().getRectangle()
					.intersection(text.getRectangle(), false));
		}

		if (valueAdjust.isValueAfter()) {
			listPointIntersection.addAll(valueAdjust.getValueAfter().getRectangle()
					.intersection(text.getRectangle(), false));
		}

	}

	/**
	 * Adds one HEAD entry for dimension0 when the two values met at least one point.
	 */
	private void addHeadIntersection(
			final List<fr.zalrolor.point.Point2D> listPointIntersection,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {
		// Several pooled points still produce one HEAD entry, and an empty list produces none.
		if (listPointIntersection.size() >= 1) {
			final DimensionStraightIntersectionType intersection = new DimensionStraightIntersectionType();
			intersection.setElement(dimension0);
			intersection.setType(DimensionStraightIntersectionType.Type.HEAD);
			listIntersection.add(intersection);
		}
	}

	/**
	 * Every part of the first adjusted value is tested against all parts of the second through
	 * intersectionValueAdjust. The points are pooled, so the whole pair yields one HEAD entry at
	 * most.
	 */
	private void intersectionValueAdjustValueAdjust(
			final DimensionValueAdjust value,
			final DimensionValueAdjust valueAdjust,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {

		final List<fr.zalrolor.point.Point2D> listPointIntersection = new ArrayList<fr.zalrolor.point.Point2D>();

			this.intersectionValueAdjust(valueAdjust, value.getValue(),
					listPointIntersection);
			this.intersectionValueAdjust(valueAdjust, value.getAd(),
					listPointIntersection);

			if (value.isValueBefore() == true) {
				this.intersectionValueAdjust(valueAdjust,
						value.getValueBefore(), listPointIntersection);
			}
			if (value.isValueAfter() == true) {
				this.intersectionValueAdjust(valueAdjust,
						value.getValueAfter(), listPointIntersection);
			}

			this.addHeadIntersection(listPointIntersection, listIntersection, dimension0);
	}

	/**
	 * Each nominal text part is tested against all parts of the adjusted value; one HEAD entry at
	 * most for the pair.
	 */
	private void intersectionValueAdjustValueNominal(
			final DimensionValueNominal valueNominal,
			final DimensionValueAdjust value,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {

		final List<fr.zalrolor.point.Point2D> listPointIntersection = new ArrayList<fr.zalrolor.point.Point2D>();

			this.intersectionValueAdjust(value, valueNominal.getValue(),
					listPointIntersection);

			if (valueNominal.isValueBefore() == true) {
				this.intersectionValueAdjust(value,
						valueNominal.getValueBefore(), listPointIntersection);
			}
			if (valueNominal.isValueAfter() == true) {
				this.intersectionValueAdjust(value,
						valueNominal.getValueAfter(),
						listPointIntersection);
			}
			this.addHeadIntersection(listPointIntersection, listIntersection, dimension0);
	}

	/**
	 * Each of the tolerance value's up to five parts is tested against all parts of the adjusted
	 * value; one HEAD entry at most.
	 */
	private void intersectionValueAdjustValueTolerence(
			final DimensionValueTolerence value,
			final DimensionValueAdjust valueAdjust,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {

		final List<fr.zalrolor.point.Point2D> listPointIntersection = new ArrayList<fr.zalrolor.point.Point2D>();

		this.intersectionValueAdjust(valueAdjust, value.getValue(),
				listPointIntersection);
		this.intersectionValueAdjust(valueAdjust, value.getTolerence_1(),
				listPointIntersection);
		this.intersectionValueAdjust(valueAdjust, value.getTolerence_2(),
				listPointIntersection);

		if (value.isValueBefore() == true) {
			this.intersectionValueAdjust(valueAdjust, value.getValueBefore(),
					listPointIntersection);
		}
		if (value.isValueAfter() == true) {
			this.intersectionValueAdjust(valueAdjust, value.getValueAfter(),
					listPointIntersection);
		}
		this.addHeadIntersection(listPointIntersection, listIntersection, dimension0);

	}

	/**
	 * Tests the value text against the base line segment as HEAD, then against each outline that
	 * exists as HEAD_OUTLINE. A value touching the base line and both outlines adds three entries.
	 */
	private void intersectionValueBaseLine(
			final DimensionValue value,
			final BaseLine baseLine,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {

		this.intersectionSegment(value, listIntersection, dimension0,
				baseLine.getSegment().getSegment(),
				DimensionStraightIntersectionType.Type.HEAD);

		final Segment2DDesign outLineLeft = baseLine.getLineOutLeft();
		if (outLineLeft != null) {
			this.intersectionSegment(
					value,
					listIntersection,
					dimension0,
					outLineLeft.getSegment(),
					DimensionStraightIntersectionType.Type.HEAD_OUTLINE);
		}

		final Segment2DDesign outLineRight = baseLine.getLineOutRight();
		if (outLineRight != null) {
			this.intersectionSegment(
					value,
					listIntersection,
					dimension0,
					outLineRight.getSegment(),
					DimensionStraightIntersectionType.Type.HEAD_OUTLINE);
		}
	}

	/**
	 * Rebuilds the leg as a plain segment and delegates to intersectionSegment with the given
	 * type. Returns whether an entry was added.
	 */
	private boolean intersectionValueLeg(
			final DimensionValue dimensionValue,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0,
			final Leg leg,
			final com.lorlatec.graphic.design.dimension.process.intersection.type.DimensionStraightIntersectionType.Type type)
			throws NullVector2DException {

		boolean isEmpty = false;

		final Segment2D segment2D = new Segment2D(leg.getPointBase(),
				leg.getPointEnd());

		isEmpty = this.intersectionSegment(dimensionValue, listIntersection,
				dimension0, segment2D, type);

		return isEmpty;
	}

	/**
	 * Tests the value text against both legs as HEAD_LEFT and HEAD_RIGHT, then adds HEAD_TWO when
	 * both succeed. The same method serves both directions: target value against source legs, and
	 * source value against target legs.
	 */
	private void intersectionValueLegs(
			final DimensionValue dimensionValue,
			final Legs legs,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {

		try {

			final Leg leftLeg = legs.getLegLeft();
			final Leg rightLeg = legs.getLegRight();

			final boolean isLeft = this
					.intersectionValueLeg(
							dimensionValue,
							listIntersection,
							dimension0,
							leftLeg,
							com.lorlatec.graphic.design.dimension.process.intersection.type.DimensionStraightIntersectionType.Type.HEAD_LEFT);

			final boolean isRight = this
					.intersectionValueLeg(
							dimensionValue,
							listIntersection,
							dimension0,
							rightLeg,
							com.lorlatec.graphic.design.dimension.process.intersection.type.DimensionStraightIntersectionType.Type.HEAD_RIGHT);

			// Both flags come from intersectionSegment, so HEAD_TWO means the value text touched
			// each leg at least once.
			if ((isLeft == true) && (isRight == true)) {
				final DimensionStraightIntersectionType dim = new DimensionStraightIntersectionType();
				dim.setElement(dimension0);
				dim.setType(com.lorlatec.graphic.design.dimension.process.intersection.type.DimensionStraightIntersectionType.Type.HEAD_TWO);
				listIntersection.add(dim);
			}

		} catch (final NullVector2DException e) {
			// Only the Segment2D constructor can throw here, so this one checked exception is the
			// only one wrapped.
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * Adds to the shared point list the rectangle contacts between one text and each part of the
	 * nominal value.
	 */
	private void intersectionValueNominal(
			final DimensionValueNominal valueNominal,
			final Text2DDesign text,
			final List<fr.zalrolor.point.Point2D> listPointIntersection) {

		listPointIntersection.addAll((valueNominal.getValue().getRectangle()
				.intersection(text.getRectangle(), false)));

		if (valueNominal.isValueBefore()) {
			listPointIntersection.addAll(valueNominal.getValueBefore().getRectangle()
					.intersection(text.getRectangle(), false));
		}

		if (valueNominal.isValueAfter()) {
			listPointIntersection.addAll(valueNominal.getValueAfter().getRectangle()
					.intersection(text.getRectangle(), false));
		}

	}

	/**
	 * Each part of the adjusted value (value, adjust text and the optional before and after texts)
	 * is tested against all parts of the nominal value; one HEAD entry at most.
	 */
	private void intersectionValueNominalValueAdjust(
			final DimensionValueAdjust value,
			final DimensionValueNominal valueNominal,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {

		final List<fr.zalrolor.point.Point2D> listPointIntersection = new ArrayList<fr.zalrolor.point.Point2D>();

		this.intersectionValueNominal(valueNominal, value.getValue(),
				listPointIntersection);
		this.intersectionValueNominal(valueNominal, value.getAd(),
				listPointIntersection);

		if (value.isValueBefore() == true) {
			this.intersectionValueNominal(valueNominal,
					value.getValueBefore(), listPointIntersection);
		}
		if (value.isValueAfter() == true) {
			this.intersectionValueNominal(valueNominal,
					value.getValueAfter(), listPointIntersection);
		}
		this.addHeadIntersection(listPointIntersection, listIntersection, dimension0);
	}

	/**
	 * Each part of the first nominal value is tested against all parts of the second; one HEAD
	 * entry at most.
	 */
	private void intersectionValueNominalValueNominal(
			final DimensionValueNominal value,
			final DimensionValueNominal valueNominal,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {

		final List<fr.zalrolor.point.Point2D> listPointIntersection = new ArrayList<fr.zalrolor.point.Point2D>();

		this.intersectionValueNominal(valueNominal, value.getValue(),
				listPointIntersection);

		if (value.isValueBefore() == true) {
			this.intersectionValueNominal(valueNominal,
					value.getValueBefore(), listPointIntersection);
		}
		if (value.isValueAfter() == true) {
			this.intersectionValueNominal(valueNominal,
					value.getValueAfter(), listPointIntersection);
		}
		this.addHeadIntersection(listPointIntersection, listIntersection, dimension0);

	}

	/**
	 * Each of the tolerance value's parts is tested against all parts of the nominal value; one
	 * HEAD entry at most.
	 */
	private void intersectionValueNominalValueTolerence(
			final DimensionValueTolerence value,
			final DimensionValueNominal valueNominal,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {

		final List<fr.zalrolor.point.Point2D> listPointIntersection = new ArrayList<fr.zalrolor.point.Point2D>();

		this.intersectionValueNominal(valueNominal, value.getValue(),
				listPointIntersection);
		this.intersectionValueNominal(valueNominal, value.getTolerence_1(),
				listPointIntersection);
		this.intersectionValueNominal(valueNominal, value.getTolerence_2(),
				listPointIntersection);

		if (value.isValueBefore() == true) {
			this.intersectionValueNominal(valueNominal,
					value.getValueBefore(), listPointIntersection);
		}
		if (value.isValueAfter() == true) {
			this.intersectionValueNominal(valueNominal,
					value.getValueAfter(), listPointIntersection);
		}
		this.addHeadIntersection(listPointIntersection, listIntersection, dimension0);

	}

	/**
	 * Adds to the shared point list the rectangle contacts between one text and each part of the
	 * tolerance value, including both tolerance texts.
	 */
	private void intersectionValueTolerence(
			final DimensionValueTolerence value,
			final Text2DDesign text,
			final List<fr.zalrolor.point.Point2D> listPointIntersection) {

		listPointIntersection.addAll((value.getValue().getRectangle()
				.intersection(text.getRectangle(), false)));
		listPointIntersection.addAll((value.getTolerence_1().getRectangle()
				.intersection(text.getRectangle(), false)));
		listPointIntersection.addAll((value.getTolerence_2().getRectangle()
				.intersection(text.getRectangle(), false)));

		if (value.isValueBefore()) {
			listPointIntersection.addAll(value.getValueBefore().getRectangle()
					.intersection(text.getRectangle(), false));
		}

		if (value.isValueAfter()) {
			listPointIntersection.addAll(value.getValueAfter().getRectangle()
					.intersection(text.getRectangle(), false));
		}

	}

	/**
	 * Each part of the adjusted value is tested against all parts of the tolerance value; one HEAD
	 * entry at most.
	 */
	private void intersectionValueTolerenceValueAdjust(
			final DimensionValueAdjust value,
			final DimensionValueTolerence valueTolerence,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {

		final List<fr.zalrolor.point.Point2D> listPointIntersection = new ArrayList<fr.zalrolor.point.Point2D>();

		this.intersectionValueTolerence(valueTolerence, value.getValue(),
				listPointIntersection);
		this.intersectionValueTolerence(valueTolerence, value.getAd(),
				listPointIntersection);

		if (value.isValueBefore() == true) {
			this.intersectionValueTolerence(valueTolerence,
					value.getValueBefore(), listPointIntersection);
		}
		if (value.isValueAfter() == true) {
			this.intersectionValueTolerence(valueTolerence,
					value.getValueAfter(), listPointIntersection);
		}
		this.addHeadIntersection(listPointIntersection, listIntersection, dimension0);
	}

	/**
	 * Each part of the nominal value is tested against all parts of the tolerance value; one HEAD
	 * entry at most.
	 */
	private void intersectionValueTolerenceValueNominal(
			final DimensionValueNominal value,
			final DimensionValueTolerence valueTolerence,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {

		final List<fr.zalrolor.point.Point2D> listPointIntersection = new ArrayList<fr.zalrolor.point.Point2D>();

		this.intersectionValueTolerence(valueTolerence, value.getValue(),
				listPointIntersection);

		if (value.isValueBefore() == true) {
			this.intersectionValueTolerence(valueTolerence,
					value.getValueBefore(), listPointIntersection);
		}
		if (value.isValueAfter() == true) {
			this.intersectionValueTolerence(valueTolerence,
					value.getValueAfter(), listPointIntersection);
		}
		this.addHeadIntersection(listPointIntersection, listIntersection, dimension0);

	}

	/**
	 * Each part of the first tolerance value is tested against all parts of the second; one HEAD
	 * entry at most.
	 */
	private void intersectionValueTolerenceValueTolerence(
			final DimensionValueTolerence value,
			final DimensionValueTolerence valueTolerence,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {

		final List<fr.zalrolor.point.Point2D> listPointIntersection = new ArrayList<fr.zalrolor.point.Point2D>();

		this.intersectionValueTolerence(valueTolerence, value.getValue(),
				listPointIntersection);
		this.intersectionValueTolerence(valueTolerence, value.getTolerence_1(),
				listPointIntersection);
		this.intersectionValueTolerence(valueTolerence, value.getTolerence_2(),
				listPointIntersection);

		if (value.isValueBefore() == true) {
			this.intersectionValueTolerence(valueTolerence,
					value.getValueBefore(), listPointIntersection);
		}
		if (value.isValueAfter() == true) {
			this.intersectionValueTolerence(valueTolerence,
					value.getValueAfter(), listPointIntersection);
		}
		this.addHeadIntersection(listPointIntersection, listIntersection, dimension0);

	}

	/**
	 * Picks one of nine pair helpers from the two runtime types. Every pair helper pools all
	 * text-rectangle contacts and adds at most one HEAD entry naming dimension0. An unknown type
	 * on either side adds nothing.
	 */
	private void intersectionValueValue(
			final DimensionValue firstValue,
			final DimensionValue secondValue,
			final List<DimensionStraightIntersectionType> listIntersection,
			final DimensionStraight dimension0) {

		// Extract first value
		if (firstValue instanceof DimensionValueTolerence) {

			final DimensionValueTolerence v1 = (DimensionValueTolerence) firstValue;

			if (secondValue instanceof DimensionValueTolerence) {
				this.intersectionValueTolerenceValueTolerence(v1,
						(DimensionValueTolerence) secondValue, listIntersection,
						dimension0);
			} else if (secondValue instanceof DimensionValueAdjust) {
				// The helper's argument order does not follow its name. Here the first value is
				// the tolerance value and the second is the adjusted one, so every adjusted part
				// is tested against all parts of the tolerance value.
				this.intersectionValueAdjustValueTolerence(v1,
						(DimensionValueAdjust) secondValue, listIntersection,
						dimension0);
			} else if (secondValue instanceof DimensionValueNominal) {
				this.intersectionValueNominalValueTolerence(v1,
						(DimensionValueNominal) secondValue, listIntersection,
						dimension0);
			}
		} else if (firstValue instanceof DimensionValueAdjust) {

			final DimensionValueAdjust v1 = (DimensionValueAdjust) firstValue;

			if (secondValue instanceof DimensionValueTolerence) {
				// The adjusted first value is passed as the helper's adjusted argument, and the
				// tolerance second value as the tolerance argument.
				this.intersectionValueTolerenceValueAdjust(v1,
						(DimensionValueTolerence) secondValue, listIntersection,
						dimension0);
			} else if (secondValue instanceof DimensionValueAdjust) {
				this.intersectionValueAdjustValueAdjust(v1,
						(DimensionValueAdjust) secondValue, listIntersection,
						dimension0);
			} else if (secondValue instanceof DimensionValueNominal) {
				this.intersectionValueNominalValueAdjust(v1,
						(DimensionValueNominal) secondValue, listIntersection,
						dimension0);
			}
		} else if (firstValue instanceof DimensionValueNominal) {

			final DimensionValueNominal v1 = (DimensionValueNominal) firstValue;

			if (secondValue instanceof DimensionValueTolerence) {
				// Mapping for a nominal first value with a tolerance second value: each nominal
				// part is tested against all parts of the tolerance value.
				this.intersectionValueTolerenceValueNominal(v1,
						(DimensionValueTolerence) secondValue, listIntersection,
						dimension0);
			} else if (secondValue instanceof DimensionValueAdjust) {
				this.intersectionValueAdjustValueNominal(v1,
						(DimensionValueAdjust) secondValue, listIntersection,
						dimension0);
			} else if (secondValue instanceof DimensionValueNominal) {
				this.intersectionValueNominalValueNominal(v1,
						(DimensionValueNominal) secondValue, listIntersection,
						dimension0);
			}
		}
	}
}
