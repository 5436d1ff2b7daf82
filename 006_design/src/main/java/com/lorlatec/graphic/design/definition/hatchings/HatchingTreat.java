/*
 * Finds the region to hatch around a picked point and returns it as a Surface2D with an outer
 * closed line and inner holes. treat first gathers the line elements nearest the point from the
 * visible layers, keeping only those whose definition line is selected. It splits them where they
 * cross and looks for a closed line around the point, doubling the number of nearest elements
 * until one is found. It then gathers every element whose clipping meets that line's box and
 * shrinks the outline until no smaller closed line still surrounds the point. treatHatching then
 * turns the separate groups of connected elements inside it into holes. The fields carry state
 * from one step to the next: init fills elements and allCircle, findOusideCloseLine sets
 * lineCloseOut from them, and treatHatching reads all three. setPoint and setDefinitionLines must
 * therefore be called before treat, and getSurface is read after treat returns true.
 */
package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.action.listener.ActionListenerBaseThread;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.SplitDataGen;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.Ellipse2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractExtremityLineDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.thread.ThreadUtils;

import fr.zalrolor.around.CloseLine2D;
import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.list.IsCloseLineList;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.BufferClean;
import fr.zalrolor.resolve.DataPoint;
import fr.zalrolor.resolve.DataStruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HatchingTreat {
	
	/**
	 * Progress and preview target. step calls are skipped when it is null, but the draw calls are
	 * guarded only by drawAround, so a drawAround of true needs a non-null action.
	 */
	private ActionListenerBaseThread action = null;
	/**
	 * Circles and ellipses from the last init. These are already closed, so they are tested as
	 * whole outlines or holes instead of being walked segment by segment.
	 */
	private IsCloseLineList<? extends AbstractCloseLine<?>> allCircle = null;
	/**
	 * Incremental builder used by makeOneCloseLineAroundPoint. It is recreated before each search,
	 * so no elements carry over between searches.
	 */
	private BufferClean bufferClean;
	private DocumentData data = null;
	/**
	 * Selected definition lines. fusion keeps only elements whose definition line is in this list,
	 * so it must be set before treat.
	 */
	private List<DefinitionLine> definitionLines = null;
	/**
	 * When true, intermediate elements and closed lines are sent to action.draw while the searches
	 * run.
	 */
	private boolean drawAround = false;
	/**
	 * Extremity lines (every split element except circles and ellipses) from the last init.
	 * treatHatching later replaces them with the cleaned elements of its DataStruct.
	 */
	private IsExtremityLineList<AbstractExtremityLine<?>> elements = null;
	/**
	 * Outer closed line around the point chosen by findOusideCloseLine. It is null when neither a
	 * circle nor a built line encloses the point.
	 */
	private AbstractCloseLine<?> lineCloseOut = null;
	/**
	 * Picked point. When it is null, fusion gathers nothing, so no outline can be found.
	 */
	private Point2D point = null;
	/**
	 * Result of the last successful treat, left unchanged when treat returns false.
	 */
	private Surface2D surface2d = null;
	
	public HatchingTreat(final DocumentData data, final ActionListenerBaseThread action, final boolean drawAround) {
		this.drawAround = drawAround;
		this.action = action;
		this.data = data;
	}
	
	public Surface2D getSurface() {
		return surface2d;
	}
	
	public void setDefinitionLines(final List<DefinitionLine> definitionLines) {
		this.definitionLines = definitionLines;
	}
	
	public void setDrawAround(final boolean drawAround) {
		this.drawAround = drawAround;
	}
	
	public void setPoint(final Point2D point) {
		this.point = point;
	}
	
	/**
	 * Returns true when a hatching surface was built. The loop tries 32, 64, 128 … nearest
	 * elements. For example, with getLayerMaxElements of 100 it tries 32, then 64, then 128, and
	 * stops after 128 even if nothing was found. A found outline's clipping box is then used to
	 * gather all elements in that area for the final search.
	 */
	public boolean treat() throws InterruptedException {
		// Doubled before its first use, so the first search uses 32 elements.
		int nb = 16;
		boolean treat = false;
		if (action != null) {
			action.step();
		}
		final int nbE = data.getDocument().getLayerMaxElements();
		bufferClean = new BufferClean();
		// Widen the set of nearest elements until a closed line around the point is found.
		do {
			nb = nb*2;
			init(nb, null);
			findOusideCloseLine();
			// The check comes after the search, so a count above nbE still gets one attempt, which
			// covers every element of the largest layer.
			if (nb > nbE) {
				break;
			}
		} while (lineCloseOut == null);
		if (lineCloseOut != null) {
			// Second pass: nb is ignored when a clipping is given. Every selected element whose
			// box meets the outline's box is gathered, so elements beyond the nearest ones can
			// still refine the outline.
			init(0, lineCloseOut.getClipping());
			bufferClean = new BufferClean();
			findOusideCloseLine();
			treat = treatHatching();
		}
		return treat;
	}
	
	/**
	 * Appends each element of toAddAll that dataPoint does not already contain, keeping order and
	 * adding no duplicates.
	 */
	private void addAll(final IsExtremityLineList<AbstractExtremityLine<?>> dataPoint,
			final IsExtremityLineList<AbstractExtremityLine<?>> toAddAll) {
		for (final Iterator iterator = toAddAll.iterator(); iterator.hasNext();) {
			final AbstractExtremityLine<?> eaxtremity = (AbstractExtremityLine<?>) iterator.next();
			if (!dataPoint.contains(eaxtremity)) {
				dataPoint.add(eaxtremity);
			}
		}
	}
	
	/**
	 * True when every element of allList is in listPoint. An empty allList gives true.
	 */
	private boolean allInList(final List<AbstractExtremityLine<?>> listPoint, final List<AbstractExtremityLine<?>> allList) {
		boolean isIn = true;
		for (final Iterator iterator = allList.iterator(); iterator.hasNext();) {
			final AbstractExtremityLine<?> element = (AbstractExtremityLine<?>) iterator.next();
			if (!listPoint.contains(element)) {
				isIn = false;
				break;
			}
		}
		return isIn;
	}
	
	/**
	 * Circles and ellipses go into the returned list. Other extremity-line designs have their
	 * geometry appended to listE with no duplicates. Designs of any other kind are dropped.
	 */
	private IsCloseLineList<AbstractCloseLine<?>> extractAllCircleAndEllipse(
			final IsElementDesignList<IsAbstractElementDesign> list, final IsExtremityLineList<AbstractExtremityLine<?>> listE)
			throws InterruptedException {
		final IsCloseLineList<AbstractCloseLine<?>> listCI = new IsCloseLineList<AbstractCloseLine<?>>();
		for (final IsAbstractElementDesign obj : list) {
			ThreadUtils.testInterrupt();
			if (obj instanceof Circle2DDesign || obj instanceof Ellipse2DDesign) {
				final AbstractCloseLine<?> cl = (AbstractCloseLine<?>) ((IsAbstractLineDesign) obj).getElement();
				listCI.add(cl);
			} else if (obj instanceof IsAbstractExtremityLineDesign) {
				final AbstractExtremityLine<?> e = ((IsAbstractExtremityLineDesign) obj).getElement();
				if (!listE.contains(e)) {
					listE.add(e);
				}
			}
		}
		return listCI;
	}
	
	/**
	 * Pairs each line design with its distance to point so the list can be sorted. Designs that
	 * are not line designs are skipped.
	 */
	private void fillDistanceToPoint(final IsElementDesignList<IsAbstractElementDesign> datas, final Point2D point,
            final List<HatchingDistanceElementDesign> list) throws InterruptedException {
		for (final IsAbstractElementDesign data : datas) {
			ThreadUtils.testInterrupt();
			if (data instanceof IsAbstractLineDesign) {
				final double d = data.distance(point);
				final HatchingDistanceElementDesign compare = new HatchingDistanceElementDesign();
				compare.setElement(data);
				compare.setDistancetoPoint(d);
				list.add(compare);
			}
		}
	}
	
	/**
	 * Same as the design version, but for raw extremity lines. Every element is kept.
	 */
	private void fillDistanceToPoint(
			final IsExtremityLineList<? extends AbstractExtremityLine<?>> elements,
			final Point2D p, final List<HatchingDistanceExtremityLine> list) throws InterruptedException {
		for (final Iterator iterator = elements.iterator(); iterator.hasNext();) {
			ThreadUtils.testInterrupt();
			final AbstractExtremityLine<?> e = (AbstractExtremityLine<?>) iterator.next();
			final double d = e.distance(p);
			final HatchingDistanceExtremityLine compare = new HatchingDistanceExtremityLine();
			compare.setElement(e);
			compare.setDistancetoPoint(d);
			list.add(compare);
		}
	}
	
	/**
	 * Wraps each closed line in a Surface2D so the outlines can be sorted by the Surface2D natural
	 * order.
	 */
	private List<Surface2D> fillHatchingSurfaceList(final IsCloseLineList<AbstractCloseLine<?>> lineCloseOut) {
		final List<Surface2D> surfaceList = new ArrayList<Surface2D>();
		for (final Iterator iterator = lineCloseOut.iterator(); iterator.hasNext();) {
			final AbstractCloseLine<?> closeLine = (AbstractCloseLine<?>) iterator.next();
			final Surface2D surface = new Surface2D(closeLine);
			surface.getSurface();
			surfaceList.add(surface);
		}
		return surfaceList;
	}
	
	/**
	 * Keeps only the outermost holes of the surface. A closed line, whether a circle or ellipse or
	 * an existing hole, counts as a hole when it lies inside the outer line and does not contain
	 * the picked point. Any hole nested inside another hole is removed. listC is a snapshot, so
	 * changing insideList inside the loop does not disturb the iteration.
	 */
	private void findCloseLineInside(final Surface2D surface) {
		final AbstractCloseLine<?> outSide = surface.getCloseLine();
		final IsCloseLineList<AbstractCloseLine<?>> listC = new IsCloseLineList<AbstractCloseLine<?>>();
		final IsCloseLineList<AbstractCloseLine<?>> listCLI = surface.getLinesClosesInside();
		listC.addAll(allCircle);
		listC.addAll(listCLI);
		for (final Iterator iterator = listC.iterator(); iterator.hasNext();) {
			final AbstractCloseLine<?> closeLine = (AbstractCloseLine<?>) iterator.next();
			// A closed line that contains the point cannot be a hole, because the point itself
			// must stay hatched.
			if (closeLine.insideTo(outSide) && !closeLine.inside(point)) {
				final IsCloseLineList<AbstractCloseLine<?>> toRemove = new IsCloseLineList<AbstractCloseLine<?>>();
				final IsCloseLineList<AbstractCloseLine<?>> insideList = surface.getLinesClosesInside();
				// Removing before adding leaves the line in the list once, at its end, even if it
				// was already there.
				insideList.remove(closeLine);
				insideList.add(closeLine);
				for (final Iterator iterator2 = insideList.iterator(); iterator2.hasNext();) {
					final AbstractCloseLine<?> closeLineTest = (AbstractCloseLine<?>) iterator2.next();
					if (closeLineTest.equals(closeLine)) {
						continue;
					}
					// Of two nested holes, the inner one is dropped. That covers both the other
					// line lying inside this one and this one lying inside the other.
					if (closeLineTest.insideTo(closeLine)) {
						toRemove.add(closeLineTest);
					} else if (closeLine.insideTo(closeLineTest)) {
						toRemove.add(closeLine);
					}
				}
				// Removal waits until the scan ends so that insideList is not modified while it is
				// being iterated.
				for (final Iterator iterator3 = toRemove.iterator(); iterator3.hasNext();) {
					final AbstractCloseLine<?> cLine = (AbstractCloseLine<?>) iterator3.next();
					insideList.remove(cLine);
				}
			}
		}
	}
	
	/**
	 * Returns the first island holding an element with an endpoint equal to p, or null when no
	 * island touches p.
	 */
	private IsExtremityLineList<AbstractExtremityLine<?>> findHeap(final List<IsExtremityLineList<AbstractExtremityLine<?>>> list, final Point2D p) {
		IsExtremityLineList<AbstractExtremityLine<?>> eRe = null;
		for (final Iterator iterator = list.iterator(); iterator.hasNext() && eRe == null;) {
			final IsExtremityLineList<AbstractExtremityLine<?>> island = (IsExtremityLineList<AbstractExtremityLine<?>>) iterator.next();
			for (final Iterator iterator2 = island.iterator(); iterator2.hasNext();) {
				final AbstractExtremityLine<?> e = (AbstractExtremityLine<?>) iterator2.next();
				final Point2D p2D = e.getFirstPoint();
				final Point2D p2Dt = e.getSecondPoint();
				if (p.equals(p2D) || p.equals(p2Dt)) {
					eRe = island;
					break;
				}
			}
		}
		return eRe;
	}
	
	/**
	 * For each line design, lists every other line design whose clipping box meets its own. These
	 * are the only candidates that can cut it in splitOneObject. The cost grows with the square of
	 * the element count.
	 */
	private List<SplitInfo> findHeaps(final IsElementDesignList<IsAbstractElementDesign> datas) throws InterruptedException {
        final List<SplitInfo> list = new ArrayList<SplitInfo>();
		for (final IsAbstractElementDesign obj : datas) {
			if (obj instanceof IsAbstractLineDesign) {
				final SplitInfo splitInfo = new SplitInfo();
				final IsAbstractLineDesign obj2D = (IsAbstractLineDesign) obj;
				final RectangleClipping2D clip = obj2D.getClipping();
				splitInfo.obj = obj2D;
				final IsLineDesignList<IsAbstractLineDesign> split = new IsLineDesignList<IsAbstractLineDesign>();
				splitInfo.split = split;
				for (final Iterator iterator2 = datas.iterator(); iterator2.hasNext();) {
					ThreadUtils.testInterrupt();
					final IsAbstractElementDesign elem = (IsAbstractElementDesign) iterator2.next();
					if (elem instanceof IsAbstractLineDesign) {
						final IsAbstractLineDesign obj2DT = (IsAbstractLineDesign) elem;
						final RectangleClipping2D clipT = obj2DT.getClipping();
						if (!obj2D.equals(obj2DT) && clip.isDraw(clipT)) {
							split.add(obj2DT);
						}
					}
				}
				list.add(splitInfo);
			}
		}
		return list;
	}
	
	/**
	 * Groups extremity lines into islands of elements joined end to end by equal endpoints. An
	 * element starts a new island when neither endpoint is found. It joins the island of a
	 * matching endpoint, or it merges two islands when its endpoints lie in different ones.
	 */
	private List<IsExtremityLineList<AbstractExtremityLine<?>>> findIslands(
			final IsExtremityLineList<? extends AbstractExtremityLine<?>> elements) throws InterruptedException {
        final List<IsExtremityLineList<AbstractExtremityLine<?>>> listH = new ArrayList<IsExtremityLineList<AbstractExtremityLine<?>>>();
		int nb = 0;
		for (final Iterator iterator = elements.iterator(); iterator.hasNext();) {
			final AbstractExtremityLine<?> elemDesign = (AbstractExtremityLine<?>) iterator.next();
			ThreadUtils.testInterrupt();
			// Preview every 51 elements. For islands over 50 elements only a slice near their end
			// is drawn, which keeps each draw small.
			if (drawAround) {
				nb++;
				if (nb > 50) {
					nb = 0;
					final IsExtremityLineList<AbstractExtremityLine<?>> listT = new IsExtremityLineList<AbstractExtremityLine<?>>();
					for (final IsExtremityLineList<AbstractExtremityLine<?>> elemT : listH) {
						final IsExtremityLineList<AbstractExtremityLine<?>> tList = new IsExtremityLineList<AbstractExtremityLine<?>>();
						tList.addAll(elemT);
						if (tList.size() > 50) {
							listT.addAll(tList.subList(tList.size() - 50, tList.size() - 1));
						} else {
							listT.addAll(tList);
						}
					}
					action.draw(null, listT);
				}
			}
			final Point2D p2D = elemDesign.getFirstPoint();
			final Point2D p2Dt = elemDesign.getSecondPoint();
			final IsExtremityLineList<AbstractExtremityLine<?>> eRe1 = findHeap(listH, p2D);
			final IsExtremityLineList<AbstractExtremityLine<?>> eRe2 = findHeap(listH, p2Dt);
			// The checks run in this order: neither endpoint touches an island; the second touches
			// one and the first touches none or the same one; only the first touches one; the
			// endpoints touch two different islands.
			if (eRe1 == null && eRe2 == null) {
				final IsExtremityLineList<AbstractExtremityLine<?>> list = new IsExtremityLineList<AbstractExtremityLine<?>>();
				list.add(elemDesign);
				listH.add(list);
			} else if ((eRe1 == null || eRe1 == eRe2) && eRe2 != null) {
				eRe2.add(elemDesign);
			} else if (eRe1 != null && (eRe2 == null || eRe2 == eRe1)) {
				eRe1.add(elemDesign);
			} else if (eRe1 != null && eRe2 != null && eRe1 != eRe2) {
				// The element joins two islands: merge them.
				eRe2.add(elemDesign);
				eRe2.addAll(eRe1);
				listH.remove(eRe1);
			}
		}
		return listH;
	}
	
	/**
	 * Keeps the smaller of two candidates: the smallest circle or ellipse containing the point,
	 * and the first closed line built from the nearest segments. If only one exists, it is used.
	 * If neither exists, lineCloseOut becomes null.
	 */
	private void findOusideCloseLine() throws InterruptedException {
		final AbstractCloseLine<?> closeLine = findSmallerCloseLineAroundPoint(allCircle, point);
		final CloseLine2D closeLineBuild = makeOneCloseLineAroundPoint(elements, point);
		if (closeLine != null && closeLineBuild != null) {
			// On equal surfaces the built line wins, because the test is strict.
			if (closeLine.getSurface() < closeLineBuild.getSurface()) {
				lineCloseOut = closeLine;
			} else {
				lineCloseOut = closeLineBuild;
			}
		} else if (closeLine == null) {
			lineCloseOut = closeLineBuild;
		} else {
			lineCloseOut = closeLine;
		}
	}
	
	/**
	 * Returns the closed line containing p2D with the smallest surface. On ties the first one
	 * found is kept. It returns null when none contains the point.
	 */
	private AbstractCloseLine<?> findSmallerCloseLineAroundPoint(
			final IsCloseLineList<? extends AbstractCloseLine<?>> closeLines, final Point2D p2D) {
		boolean first = true;
		AbstractCloseLine<?> eRe = null;
		for (final Iterator iterator = closeLines.iterator(); iterator.hasNext();) {
			final AbstractCloseLine<?> closeLine = (AbstractCloseLine<?>) iterator.next();
			if (closeLine.inside(p2D)) {
				if (first) {
					first = false;
					eRe = closeLine;
				} else if (closeLine.getSurface() < eRe.getSurface()) {
					eRe = closeLine;
				}
			}
		}
		return eRe;
	}
	
	/**
	 * Adds to elements the line designs of visible layers whose definition line is selected.
	 * Without a clipping, each layer gives its nb nearest accepted designs, so 3 layers with nb 32
	 * give up to 96, which init then trims to 32. With a clipping, every design whose box meets it
	 * is added.
	 */
	private void fusion(final int nb, final RectangleClipping2D clipping, final IsElementDesignList<IsAbstractElementDesign> elements)
			throws InterruptedException {
		for (final Layer layer : data.getDocument().getLayerList()) {
			ThreadUtils.testInterrupt();
			if (layer.isVisible()) {
				final IsElementDesignList<IsAbstractElementDesign> listBrut = layer.getElementList();
				if (point != null) {
					if (clipping == null) {
						int nbT = 0;
						final List<HatchingDistanceElementDesign> list = new ArrayList<HatchingDistanceElementDesign>();
						fillDistanceToPoint(listBrut, point, list);
						Collections.sort(list);
						// nbT counts only accepted designs, so designs with another definition
						// line do not use up the quota of nb.
						for (int i = 0; i < list.size() && nbT < nb; i++) {
							ThreadUtils.testInterrupt();
							final HatchingDistanceElementDesign design = list.get(i);
							final IsAbstractElementDesign data = design.getElement();
							if (data instanceof IsAbstractLineDesign) {
								final IsAbstractLineDesign obj2D = (IsAbstractLineDesign) data;
								final DefinitionLine dL = obj2D.getDefinitionLine();
								if (definitionLines.contains(dL)) {
									elements.add(obj2D);
									nbT = nbT + 1;
								}
							}
						}
					} else {
						for (final IsAbstractElementDesign data : listBrut) {
							if (data instanceof IsAbstractLineDesign) {
								final IsAbstractLineDesign obj2D = (IsAbstractLineDesign) data;
								final DefinitionLine dL = obj2D.getDefinitionLine();
								if (clipping.isDraw(obj2D.getClipping()) && definitionLines.contains(dL)) {
									elements.add(obj2D);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Strips the distances and keeps the sorted order.
	 */
	private IsExtremityLineList<AbstractExtremityLine<?>> getElementList(final List<HatchingDistanceExtremityLine> list) {
		final IsExtremityLineList<AbstractExtremityLine<?>> list2D = new IsExtremityLineList<AbstractExtremityLine<?>>();
		for (final HatchingDistanceExtremityLine compare : list) {
			final AbstractExtremityLine<?> eL = compare.getElement();
			list2D.add(eL);
		}
		return list2D;
	}
	
	/**
	 * Chooses where a walk starts on an element. The first endpoint is used if exactly one element
	 * meets there, which makes it a free end. Otherwise the second endpoint is used whatever meets
	 * there. Both endpoints are expected to be present in points: lastIndexOf would otherwise give
	 * -1 and get would throw.
	 */
	private DataPoint getFirstPointElement(final AbstractExtremityLine<?> abstractExtremityLine, final List<DataPoint> points) {
		DataPoint p = null;
		final Point2D p2D = abstractExtremityLine.getFirstPoint();
		final Point2D p2Dt = abstractExtremityLine.getSecondPoint();
		if (p2D != null) {
			final DataPoint pt1T = new DataPoint(p2D);
			final int iT = points.lastIndexOf(pt1T);
			final DataPoint pT = points.get(iT);
			if (pT.getElementList().size() == 1) {
				p = pT;
			}
		}
		if (p == null && p2Dt != null) {
			final DataPoint pt2T = new DataPoint(p2Dt);
			final int iT = points.lastIndexOf(pt2T);
			p = points.get(iT);
		}
		return p;
	}
	
	/**
	 * Returns the DataPoint at the other end of e2D, as seen from p. The DataPoint is looked up by
	 * equality in points, so it carries the elements meeting there.
	 */
	private DataPoint getNextPoint(final AbstractExtremityLine<?> e2D, final DataPoint p, final List<DataPoint> points) {
		final Point2D point2D = e2D.getNextPoint(p.point);
		final DataPoint pt2T = new DataPoint(point2D);
		final int i = points.lastIndexOf(pt2T);
		return points.get(i);
	}
	
	/**
	 * Rebuilds elements and allCircle. It gathers designs through fusion and, without a clipping,
	 * keeps the nb nearest across all layers. Each design is split by the designs whose boxes it
	 * meets, within the document rectangle, and the pieces are then sorted into closed curves and
	 * extremity lines.
	 */
	private void init(final int nb, final RectangleClipping2D clipping) throws InterruptedException {
		final IsElementDesignList<IsAbstractElementDesign> listT0 = new IsElementDesignList<IsAbstractElementDesign>();
		fusion(nb, clipping, listT0);
		final RectangleClipping2D rClipping = data.getVisuParam().getDocumentDefinition().getRectangleDefinition();
		if (clipping == null) {
			final List<HatchingDistanceElementDesign> list = new ArrayList<HatchingDistanceElementDesign>();
			fillDistanceToPoint(listT0, point, list);
			Collections.sort(list);
			listT0.clear();
			for (int i = 0; i < list.size() && i < nb; i++) {
				ThreadUtils.testInterrupt();
				final HatchingDistanceElementDesign distance = list.get(i);
				final IsAbstractElementDesign data = distance.getElement();
				listT0.add(data);
			}
		}
		final List<SplitInfo> list = findHeaps(listT0);
		final IsElementDesignList<IsAbstractElementDesign> listT = new IsElementDesignList<IsAbstractElementDesign>();
		for (final Iterator iterator2 = list.iterator(); iterator2.hasNext();) {
			ThreadUtils.testInterrupt();
			final SplitInfo splitInfo = (SplitInfo) iterator2.next();
			final IsLineDesignList<IsAbstractLineDesign> listTT = new IsLineDesignList<IsAbstractLineDesign>();
			splitOneObject(splitInfo.obj, splitInfo.split, listTT, rClipping);
			// splitOneObject leaves listTT empty when nothing cuts the design, so the original
			// design is kept whole.
			if (listTT.size() > 0) {
				listT.addAll(listTT);
			} else {
				listT.add(splitInfo.obj);
			}
		}
		// A new list, so extremity lines from an earlier init do not remain.
		elements = new IsExtremityLineList<AbstractExtremityLine<?>>();
		allCircle = extractAllCircleAndEllipse(listT, elements);
	}
	
	/**
	 * Returns a copy of the elements meeting at p, without the element just walked. These are the
	 * branches to try next, and the copy lets callers remove from it without altering the
	 * DataPoint.
	 */
	private List<AbstractExtremityLine<?>> makeElementsList(
			final AbstractExtremityLine<?> abstractExtremityLine, final DataPoint p) {
		final IsExtremityLineList<AbstractExtremityLine<?>> listP = p.getElementList();
		final List<AbstractExtremityLine<?>> nList = new ArrayList<AbstractExtremityLine<?>>();
		nList.addAll(listP);
		nList.remove(abstractExtremityLine);
		return nList;
	}
	
	/**
	 * Cleans the given elements through a DataStruct and tries to join them into one closed line.
	 * It returns null when they do not close.
	 */
	private CloseLine2D makeOneCloseLine(final IsExtremityLineList<AbstractExtremityLine<?>> datas)
			throws InterruptedException {
		CloseLine2D line = null;
		final DataStruct dataStruct = new DataStruct();
		dataStruct.fillDataStruct(datas);
		dataStruct.cleanPoint();
		final IsExtremityLineList<AbstractExtremityLine<?>> eList = dataStruct.getElements();
		line = eList.makeCloseLine();
		return line;
	}
	
	/**
	 * Feeds the elements to bufferClean one at a time, nearest to p first. It returns the first
	 * closed line the buffer forms that contains p. An element that forms no such line is taken
	 * back out with removeLastElement, and the result is null once every element has been tried.
	 */
	private CloseLine2D makeOneCloseLineAroundPoint(
			final IsExtremityLineList<AbstractExtremityLine<?>> listE, final Point2D p) throws InterruptedException {
		boolean find = false;
		int nb = 0;
		CloseLine2D eRe = null;
        bufferClean = new BufferClean();
        IsExtremityLineList<AbstractExtremityLine<?>> listT = new IsExtremityLineList<AbstractExtremityLine<?>>();
        listT.addAll(listE.subList(bufferClean.getNbrElementTreat(), listE.size()));
        List<HatchingDistanceExtremityLine> list = new ArrayList<HatchingDistanceExtremityLine>();
        fillDistanceToPoint(listT, p, list);
        Collections.sort(list);
        listT = getElementList(list);
        IsCloseLineList<CloseLine2D> listAlpha = new IsCloseLineList<CloseLine2D>();
        // Add the elements nearest first until they form a closed line around the point.
        do {
        	ThreadUtils.testInterrupt();
			if (listT.size() > 0) {
				// Taking from the front consumes the sorted list nearest first.
				final AbstractExtremityLine<?> e2D = (AbstractExtremityLine<?>) listT.remove(0);
				final IsExtremityLineList<AbstractExtremityLine<?>> list2D = bufferClean.getBufferClean(e2D);
				if (list2D.size() > 0) {
					final CloseLine2D closeLine = list2D.makeCloseLine();
					if (closeLine != null) {
						if (drawAround) {
							nb++;
							listAlpha.add(closeLine);
							// The preview keeps at most the 20 most recent closed lines and is
							// drawn every 100 lines formed.
							if (listAlpha.size() > 20) {
								listAlpha.remove(0);
							}
							if (nb == 100) {
								action.draw(listAlpha, null);
								nb = 0;
							}
						}
						if (closeLine.inside(p)) {
							if (drawAround) {
								listAlpha.add(closeLine);
								if (listAlpha.size() > 5) {
									listAlpha.remove(0);
								}
								action.draw(listAlpha, null);
							}
							eRe = closeLine;
							find = true;
						} else {
							find = false;
							// Takes the element back out of the buffer, since it did not give a
							// closed line containing p, so later elements are tried without it.
							bufferClean.removeLastElement();
						}
					} else {
						find = false;
						bufferClean.removeLastElement();
					}
				}
			} else {
				// No elements are left: the search ends with no result.
				find = true;
				eRe = null;
			}
		} while (!find);
		return eRe;
	}
	
	/**
	 * Depth-first walk through the elements outside toOutSide, starting from the elements at one
	 * DataPoint. When the path returns to a visited point, it tests the closed line formed by the
	 * path. It returns the first one whose surface is strictly larger than surface, or null when
	 * the walk runs out of branches.
	 */
	private CloseLine2D searchOneBestLineClose(final CloseLine2D toOutSide,
			final DataStruct dataStruct, List<AbstractExtremityLine<?>> firstElementsList, final double surface)
			throws InterruptedException {
		int index = -1;
		boolean find = false;
		DataPoint point = null;
		CloseLine2D closeLine = null;
		final IsExtremityLineList<AbstractExtremityLine<?>> listT = new IsExtremityLineList<AbstractExtremityLine<?>>();
		final List<DataPoint> points = dataStruct.getPoints();
		final List<AbstractExtremityLine<?>> list = new ArrayList<AbstractExtremityLine<?>>();
		final List<DataPoint> listPoint = new ArrayList<DataPoint>();
		final List<List<AbstractExtremityLine<?>>> elementsList = new ArrayList<List<AbstractExtremityLine<?>>>();
		elementsList.add(firstElementsList);
		index = index + 1;
		// Depth-first walk along the connected elements, backtracking when a path leads nowhere.
		do {
			ThreadUtils.testInterrupt();
			while (firstElementsList.size() > 0 && !find) {
				ThreadUtils.testInterrupt();
				// Computed before removal: whether all remaining branches belong to toOutSide.
				final boolean isIn = allInList(toOutSide.getList(), firstElementsList);
				final AbstractExtremityLine<?> e2D = (AbstractExtremityLine<?>) firstElementsList.remove(0);
				if (toOutSide.outside(e2D)) {
					final boolean contain = !toOutSide.getList().contains(e2D);
					// Elements of toOutSide are accepted only when no other branch remains.
					// Otherwise they are moved to the back, so edges not on the current line are
					// tried first.
					if (isIn || contain) {
						if (index == 0) {
							// At depth 0 the start point is chosen afresh and the visited points
							// are cleared, so each new first element starts a new path.
							point = getFirstPointElement(e2D, points);
							listPoint.clear();
						}
						if (drawAround) {
							final IsCloseLineList<CloseLine2D> listCI = new IsCloseLineList<CloseLine2D>();
							listCI.add(toOutSide);
							if (!listT.contains(e2D)) {
								listT.add(e2D);
							}
							action.draw(listCI, listT);
						}
						list.add(e2D);
						listPoint.add(point);
						point = getNextPoint(e2D, point, points);
						firstElementsList = makeElementsList(e2D, point);
						elementsList.add(firstElementsList);
						index = index + 1;
						// The path came back to a visited point, so its elements should form a
						// closed line.
						if (listPoint.contains(point)) {
							final DataStruct dataStruct2 = new DataStruct();
							final IsExtremityLineList<AbstractExtremityLine<?>> listE = new IsExtremityLineList<AbstractExtremityLine<?>>();
							listE.addAll(list);
							dataStruct2.fillDataStruct(listE);
							dataStruct2.cleanPoint();
							final IsExtremityLineList<AbstractExtremityLine<?>> listIT = dataStruct2.getElements();
							final CloseLine2D cT = listIT.makeCloseLine();
							if (cT == null) {
								break;
							}
							// A closed line no larger than the current one is rejected. break ends
							// the branch loop, and the backtrack below follows.
							final int i = Double.compare(cT.getSurface(), surface);
							if (i <= 0) {
								break;
							}
							find = true;
							closeLine = cT;
						}
					} else {
						firstElementsList.add(e2D);
					}
				}
			}
			// Backtrack: drop the last element, restore the point where it started (null at depth
			// 0 so the start is chosen again), and resume the parent branch list, which already
			// lacks the dropped element. At depth 0 with no branch left, the search ends with
			// closeLine null.
			if (!find) {
				if (index == 0) {
					find = true;
				} else {
					index = index - 1;
					list.remove(index);
					if (index > 0) {
						point = listPoint.get(index);
					} else {
						point = null;
					}
					listPoint.remove(index);
					elementsList.remove(index + 1);
					firstElementsList = elementsList.get(index);
				}
			}
		} while (!find);
		return closeLine;
	}
	
	/**
	 * Depth-first walk through the elements inside closeLineStart, looking for a closed line that
	 * contains p2D and has a surface strictly below surfaceAround. A loop that misses p2D but
	 * shares elements with closeLineStart is merged with it, and the simple search is run on the
	 * union. The result is null when no smaller enclosing line exists.
	 */
	private CloseLine2D searchOneBestLineCloseInsideAroundPoint(final CloseLine2D closeLineStart,
			final DataStruct dataStruct, final Point2D p2D, List<AbstractExtremityLine<?>> firstElementsList,
			final Map<AbstractCloseLine<?>, Double> map, final double surfaceAround) throws InterruptedException {
		int nb = 0;
		int index = -1;
		boolean find = false;
		DataPoint point = null;
		CloseLine2D closeLine = null;
		final List<DataPoint> points = dataStruct.getPoints();
		final List<AbstractExtremityLine<?>> list = new ArrayList<AbstractExtremityLine<?>>();
		final List<DataPoint> listPoint = new ArrayList<DataPoint>();
		final List<List<AbstractExtremityLine<?>>> elementsList = new ArrayList<List<AbstractExtremityLine<?>>>();
		elementsList.add(firstElementsList);
		index = index + 1;
		final IsCloseLineList<CloseLine2D> listCI = new IsCloseLineList<CloseLine2D>();
		listCI.add(closeLineStart);
		while (true) {
			boolean treatNext = firstElementsList.size() > 0 && !find;
			if (treatNext) {
				ThreadUtils.testInterrupt();
				final boolean isIn = allInList(closeLineStart.getList(), firstElementsList);
				final AbstractExtremityLine<?> e2D = (AbstractExtremityLine<?>) firstElementsList.remove(0);
				// Elements outside the current outline are discarded, not retried.
				if (!closeLineStart.inside(e2D)) {
					continue;
				}
				final boolean contain = !closeLineStart.getList().contains(e2D);
				// Same preference as searchOneBestLineClose: an element of closeLineStart is put
				// back at the end while other branches remain.
				if (!isIn && !contain) {
					firstElementsList.add(e2D);
					continue;
				}
				if (index == 0) {
					point = getFirstPointElement(e2D, points);
					listPoint.clear();
				}
				// An unvisited point extends the path. Unlike searchOneBestLineClose, the closure
				// is detected one step later, when the current point has already been visited, and
				// the closed line is built from the path alone.
				if (!listPoint.contains(point)) {
					list.add(e2D);
					listPoint.add(point);
					point = getNextPoint(e2D, point, points);
					firstElementsList = makeElementsList(e2D, point);
					elementsList.add(firstElementsList);
					index = index + 1;
					continue;
				}
				// The path came back to a visited point: test the closed line it forms.
				final DataStruct dataStruct2 = new DataStruct();
				final IsExtremityLineList<AbstractExtremityLine<?>> listE = new IsExtremityLineList<AbstractExtremityLine<?>>();
				listE.addAll(list);
				dataStruct2.fillDataStruct(listE);
				dataStruct2.cleanPoint();
				final CloseLine2D cT = dataStruct2.getElements().makeCloseLine();
				if (cT != null) {
					if (drawAround) {
						nb = nb + 1;
						listCI.add(cT);
						if (listCI.size() > 5) {
							// Removing index 1 keeps closeLineStart at index 0, so the preview
							// always shows the outline plus the four latest candidates.
							listCI.remove(1);
						}
						if (nb > 50) {
							action.draw(listCI, null);
							nb = 0;
						}
					}
					// A loop around the point that is not smaller ends neither the search nor the
					// branch. The next branch at the same depth is tried.
					if (cT.inside(p2D)) {
						final int i = Double.compare(cT.getSurface(), surfaceAround);
						if (i < 0) {
							find = true;
							closeLine = cT;
						}
						continue;
					}
					final List<AbstractExtremityLine<?>> elementCLI = closeLineStart.getList();
					final List<AbstractExtremityLine<?>> elementCLL = cT.getList();
					// A loop that touches no element of the outline cannot reshape it, so this
					// branch is abandoned.
					if (Collections.disjoint(elementCLI, elementCLL)) {
						treatNext = false;
					} else {
						// The outline's elements plus the loop's elements form a new graph. The
						// simple search walks it from the outline's first point, which can reach a
						// line that combines parts of both.
						final IsExtremityLineList<AbstractExtremityLine<?>> dataPoint = new IsExtremityLineList<AbstractExtremityLine<?>>();
						dataPoint.addAll(closeLineStart.getList());
						addAll(dataPoint, cT.getList());
						final DataStruct dataStruct3 = new DataStruct(dataPoint);
						dataStruct3.cleanPoint();
						final AbstractExtremityLine<?> e3D = closeLineStart.getList().get(0);
						final DataPoint fP = getFirstPointElement(e3D, dataStruct3.getPoints());
						Iterator<AbstractExtremityLine<?>> iterator = fP.getElementList().iterator();
						closeLine = searchOneBestLineCloseInsideAroundPointSimple(closeLineStart, dataStruct3, p2D,
								iterator, null, surfaceAround);
						if (closeLine == null) {
							treatNext = false;
						} else {
							find = true;
						}
					}
				} else {
					treatNext = false;
				}
			}
			// Same backtracking as searchOneBestLineClose.
			if (!treatNext && !find) {
				if (index == 0) {
					find = true;
				} else {
					index = index - 1;
					list.remove(index);
					if (index > 0) {
						point = listPoint.get(index);
					} else {
						point = null;
					}
					listPoint.remove(index);
					elementsList.remove(index + 1);
					firstElementsList = elementsList.get(index);
				}
			}
			if (find) {
				return closeLine;
			}
		}
	}
	
	/**
	 * Iterator-based variant of the inside search. Each depth keeps its own iterator, so
	 * backtracking resumes the parent exactly where it stopped, without copying or rotating lists.
	 * Any tested loop ends its branch, and only a loop that contains p2D and is strictly smaller
	 * after rounding is returned.
	 */
	private CloseLine2D searchOneBestLineCloseInsideAroundPointSimple(final CloseLine2D closeLineStart,
			final DataStruct dataStruct, final Point2D p2D, Iterator<AbstractExtremityLine<?>> iterator,
			final Map<AbstractCloseLine<?>, Double> map, double surfaceAround) {
		int index = -1;
		boolean find = false;
		DataPoint point = null;
		AbstractExtremityLine<?> e2D = null;
		CloseLine2D closeLine = null;
		final List<DataPoint> points = dataStruct.getPoints();
		final List<AbstractExtremityLine<?>> list = new ArrayList<AbstractExtremityLine<?>>();
		final List<DataPoint> listPoint = new ArrayList<DataPoint>();
		final List<Iterator<AbstractExtremityLine<?>>> iteratorList = new ArrayList<Iterator<AbstractExtremityLine<?>>>();
		iteratorList.add(iterator);
		index = index + 1;
		do {
			while (iterator.hasNext() && !find) {
				e2D = (AbstractExtremityLine<?>) iterator.next();
				if (closeLineStart.inside(e2D)) {
					if (index == 0) {
						point = getFirstPointElement(e2D, points);
						listPoint.clear();
					}
					if (!listPoint.contains(point)) {
						list.add(e2D);
						listPoint.add(point);
						point = getNextPoint(e2D, point, points);
						iterator = makeElementsList(e2D, point).iterator();
						iteratorList.add(iterator);
						index = index + 1;
					} else {
						final DataStruct dataStruct2 = new DataStruct();
						final IsExtremityLineList<AbstractExtremityLine<?>> listE = new IsExtremityLineList<AbstractExtremityLine<?>>();
						listE.addAll(list);
						dataStruct2.fillDataStruct(listE);
						dataStruct2.cleanPoint();
						final CloseLine2D cT = dataStruct2.getElements().makeCloseLine();
						// The path does not close, so this branch is dropped.
						if (cT == null) {
							break;
						}
						if (cT.inside(p2D)) {
							// Surfaces are compared rounded to three decimals.
							double nS = cT.getSurface();
							// Rounding half up to three decimals, for example 12.34567 becomes
							// floor(12345.67 + 0.5) / 1000 = 12.346. Surfaces differing only
							// beyond that precision therefore count as equal and are not taken as
							// smaller.
							nS = Math.floor(nS * 1000D + 0.5D) / 1000D;
							surfaceAround = Math.floor(surfaceAround * 1000D + 0.5D) / 1000D;
							final int i = Double.compare(nS, surfaceAround);
							if (i < 0) {
								find = true;
								closeLine = cT;
							} else if (i == 0) {
								break;
							}
						}
						// Whether the loop missed the point or was too large, the branch ends here
						// and the backtrack below follows.
						break;
					}
				}
			}
			if (!find) {
				if (index == 0) {
					find = true;
				} else {
					index = index - 1;
					list.remove(index);
					if (index > 0) {
						point = listPoint.get(index);
					} else {
						point = null;
					}
					listPoint.remove(index);
					iteratorList.remove(index + 1);
					iterator = iteratorList.get(index);
				}
			}
		} while (!find);
		return closeLine;
	}
	
	/**
	 * Cuts objDesign repeatedly until none of the split designs cuts any of its pieces. It
	 * collects in listReply the final pieces only: pieces that are cut again are removed.
	 * listReply stays empty when objDesign is never cut.
	 */
	private void splitOneObject(final IsAbstractLineDesign objDesign,
			final IsLineDesignList<IsAbstractLineDesign> split,
			final IsLineDesignList<IsAbstractLineDesign> listReply, final RectangleClipping2D clipping)
			throws InterruptedException {
		SplitDataGen splitDataGenT;
		final IsLineDesignList<IsAbstractLineDesign> listGen = new IsLineDesignList<IsAbstractLineDesign>();
		boolean ok = false;
		listGen.add(objDesign);
		// After a split the same index is examined again, as its element was replaced.
		for (int i = 0; i < listGen.size(); i = ok ? i : i + 1) {
			ThreadUtils.testInterrupt();
			ok = false;
			final IsAbstractLineDesign obj = listGen.get(i);
			for (int j = 0; j < split.size() && !ok; j++) {
				ThreadUtils.testInterrupt();
				final IsAbstractLineDesign sp = split.get(j);
				splitDataGenT = obj.split(data, sp, clipping, true);
				// A split counts only when it creates pieces. Any other result moves on to the
				// next cutter.
				ok = splitDataGenT.getObjOne().getToCreate().size() > 0;
				if (ok) {
					listGen.addAll(splitDataGenT.getObjOne().getToCreate());
					listGen.removeAll(splitDataGenT.getObjOne().getToRemove());
					// listReply follows the same additions and removals as listGen, but without
					// the original design.
					listReply.addAll(splitDataGenT.getObjOne().getToCreate());
					listReply.removeAll(splitDataGenT.getObjOne().getToRemove());
				}
			}
		}
	}
	
	/**
	 * Refines lineCloseOut and builds the surface. A built outline is replaced by smaller
	 * enclosing lines found inside it, as long as any exist. Each island of elements inside the
	 * final outline, and outside its current holes, is then grown to the largest closed line
	 * around it and added as a hole. Finally the holes are pruned.
	 */
	private boolean treatHatching() throws InterruptedException {
		boolean treat = false;
		if (lineCloseOut != null) {
			if (action != null) {
				action.step();
			}
			final IsCloseLineList<AbstractCloseLine<?>> listSec = new IsCloseLineList<AbstractCloseLine<?>>();
			final DataStruct dataStr = new DataStruct();
			// Only built outlines can shrink, because circles and ellipses have no segments to
			// walk.
			if (lineCloseOut instanceof CloseLine2D) {
				CloseLine2D closeLine = (CloseLine2D) lineCloseOut;
				CloseLine2D nLine2D = null;
				// Shrink the outside line while a smaller closed line still surrounds the point.
				do {
					ThreadUtils.testInterrupt();
					nLine2D = closeLine;
					if (drawAround) {
						final IsCloseLineList<CloseLine2D> listCI = new IsCloseLineList<CloseLine2D>();
						listCI.add(closeLine);
						action.draw(listCI, null);
					}
					// The search graph holds only the outline's own elements and the elements
					// inside it.
					final IsExtremityLineList<AbstractExtremityLine<?>> listE = closeLine.getElementInside(elements);
					dataStr.fillDataStruct(closeLine.getList());
					dataStr.fillDataStruct(listE);
					dataStr.cleanPoint();
					// elements is narrowed to the cleaned graph, so the next pass searches only
					// inside the new outline.
					elements = dataStr.getElements();
					final AbstractExtremityLine<?> e3D = closeLine.getList().get(0);
					final DataPoint fP = getFirstPointElement(e3D, dataStr.getPoints());
					final List<AbstractExtremityLine<?>> list2 = new ArrayList<AbstractExtremityLine<?>>();
					list2.addAll(fP.getElementList());
					final double surface = closeLine.getSurface();
					// Searches a closed line that still contains the point and has a strictly
					// smaller surface. It returns null when none exists, which ends the loop.
					closeLine = searchOneBestLineCloseInsideAroundPoint(closeLine, dataStr, this.point, list2, null,
							surface);
				} while (closeLine != null);
				// nLine2D holds the last outline found, the innermost one around the point.
				listSec.add(nLine2D);
				if (drawAround) {
					final IsCloseLineList<CloseLine2D> listCIT = new IsCloseLineList<CloseLine2D>();
					listCIT.add(nLine2D);
					action.draw(listCIT, null);
				}
			} else {
				// A circle or ellipse is used as it is. Only the elements inside it feed the hole
				// search.
				listSec.add(lineCloseOut);
				final IsExtremityLineList<AbstractExtremityLine<?>> listE = lineCloseOut
						.getElementInside(elements);
				dataStr.fillDataStruct(listE);
			}
			Surface2D surfaceS = null;
			if (listSec.size() > 0) {
				// The sort picks the first surface by the Surface2D natural order.
				final List<Surface2D> list = fillHatchingSurfaceList(listSec);
				Collections.sort(list);
				surfaceS = list.get(0);
			}
			if (surfaceS != null) {
				if (action != null) {
					action.step();
				}
				final AbstractCloseLine<?> closeLine2 = surfaceS.getCloseLine();
				final IsExtremityLineList<AbstractExtremityLine<?>> lineList = closeLine2
						.getElementInside(dataStr.getElements());
				final DataStruct dS = new DataStruct();
				dS.fillDataStruct(lineList);
				dS.cleanPoint();
				// Elements already enclosed by the surface's holes are excluded, so they do not
				// form islands again.
				final IsExtremityLineList<AbstractExtremityLine<?>> eE = surfaceS.getLinesClosesInside()
						.getElementOutside(dS.getElements());
				final IsCloseLineList<AbstractCloseLine<?>> listSurface = new IsCloseLineList<AbstractCloseLine<?>>();
				listSurface.add(closeLine2);
				final List<IsExtremityLineList<AbstractExtremityLine<?>>> listH = findIslands(eE);
				// Each island inside the surface gives the largest closed line around it.
				for (final IsExtremityLineList<AbstractExtremityLine<?>> list2 : listH) {
					// An island whose elements cannot be joined into a closed line gives no hole.
					CloseLine2D rClose = makeOneCloseLine(list2);
					if (rClose == null) {
						continue;
					}
					CloseLine2D rCloseT = null;
					do {
						ThreadUtils.testInterrupt();
						if (drawAround) {
							listSurface.add(rClose);
							action.draw(listSurface, null);
						}
						rCloseT = rClose;
						final IsExtremityLineList<AbstractExtremityLine<?>> listZ = rCloseT
								.getElementOutside(list2);
						final DataStruct dataStruct2 = new DataStruct();
						dataStruct2.fillDataStruct(rCloseT.getList());
						dataStruct2.fillDataStruct(listZ);
						dataStruct2.cleanPoint();
						final AbstractExtremityLine<?> e3D = rCloseT.getList().get(0);
						final DataPoint fP = getFirstPointElement(e3D, dataStruct2.getPoints());
						final double surface2 = rCloseT.getSurface();
						// Grows the hole outward: the next candidate is a closed line built from
						// the elements outside it and strictly larger. rCloseT keeps the last
						// success.
						rClose = searchOneBestLineClose(rCloseT, dataStruct2, fP.getElementList(), surface2);
					} while (rClose != null);
					// The largest closed line around the island becomes a hole of the surface.
					surfaceS.getLinesClosesInside().add(rCloseT);
				}
				// Adds the circles and ellipses that do not contain the point as holes, and
				// removes nested holes.
				findCloseLineInside(surfaceS);
				surface2d = surfaceS;
				treat = true;
			}
		}
		return treat;
	}
	
	/**
	 * One design paired with the designs whose clipping boxes meet its own, as built by findHeaps
	 * and consumed by splitOneObject.
	 */
	static class SplitInfo {
		
		public IsAbstractLineDesign obj = null;
		
		public IsLineDesignList<IsAbstractLineDesign> split = null;
	}
}
