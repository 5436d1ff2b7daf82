package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;

import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.list.IsCloseLineList;
import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.point.Point2D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Hatching Adapter
 */
public class HatchingAdapter
{

	/**
	 * Passed to every HatchingTreat that processSurface builds.
	 */
	private final DocumentData data;

	/** No process */
	public final static int HATCHING_ADAPTER_NO = 0;

	/** Add the surface adapted */
	public final static int HATCHING_ADAPTER_ADD = 1;

	/** Delete all surface than the define surface */
	public final static int HATCHING_ADAPTER_SUPP = 2;

	/** AN hatching adapater */
	public HatchingAdapter(DocumentData _data)
	{
		data = _data;
	}

	/**
	 * Membership uses the tolerant point test below, not Point2D.equals, so near-coincident points
	 * count as already present.
	 */
	private static boolean contains(final List<Point2D> pts, Point2D point)
	{
		boolean contains = false;
		for (Point2D pt : pts)
		{
			if (equals(pt, point))
			{
				contains = true;
				break;
			}
		}
		return contains;
	}

	private static boolean equals(Point2D one, Point2D two)
	{
		final double deltaAbs;
		final double deltaOrdo;

		deltaAbs = one.abscisse - two.abscisse;
		deltaOrdo = one.ordonnee - two.ordonnee;
		// Points are the same when their squared distance is under 1.0, so closer than one unit.
		// For example, (0,0) and (0.6,0.7) give 0.36 + 0.49 = 0.85 and merge. Comparing squares
		// avoids a square root.
		return deltaAbs * deltaAbs + deltaOrdo * deltaOrdo < 1.0;
	}

	/**
	 * Process to add new hatching adapted to a surface
	 */
	public List<Surface2D> processAdd(final int state, Surface2D surface,
			final IsLineDesignList<IsAbstractLineDesign> objectsInside, final IsElementDesignList<IsAbstractElementDesign> objects,
			final List<Point2D> sortiePts2D)
	{
		/* Init */
		List<Point2D> pointsIntersect;
		List<Point2D> pointsDirect;
		List<Surface2D> surfaceslist;

		// Stays null when state is neither ADD nor SUPP, for example HATCHING_ADAPTER_NO.
		surfaceslist = null;
		// Filled only through addPoints, so no two entries lie within one unit of each other.
		pointsDirect = new ArrayList<Point2D>();
		/* Get all computation points */
		for (IsAbstractLineDesign element : objectsInside)
		{
			final AbstractLine<?> line = element.getElement();
			pointsIntersect = surface.intersection(line);
			addAllPoints(pointsDirect, pointsIntersect);
			
			// Extremity lines add their middle point. Closed lines add the middle of each of their
			// elements.
			if (line instanceof AbstractExtremityLine<?>)
			{
				AbstractExtremityLine<?> axeEl = (AbstractExtremityLine<?>) line;
				addPoints(pointsDirect, axeEl.getMiddlePoint());
			}
			else if (line instanceof AbstractCloseLine<?>)
			{
				AbstractCloseLine<?> cl = (AbstractCloseLine<?>) line;
				addAllPoints(pointsDirect, cl.getPointListMiddleElem());
			}
		}

		List<AbstractLine<?>> closeLine = surface.getElements();
		IsLineDesignList<IsAbstractLineDesign> cloneObjects = objects.getIsLineDesignList();
		List<AbstractLine<?>> cloneObjectsInside = objectsInside.getIsLineList();

		// Drops objects that are boundary elements of the surface or already in objectsInside, so
		// only the remaining objects add intersections.
		cloneObjects = filterInside(cloneObjects, closeLine);
		cloneObjects = filterInside(cloneObjects, cloneObjectsInside);

		for (IsAbstractLineDesign element : cloneObjects)
		{
			final AbstractLine<?> line = element.getElement();
			pointsIntersect = surface.intersection(line);
			addAllPoints(pointsDirect, pointsIntersect);
		}

		final List<Point2D> middleElementPoints = surface.getPointListMiddleElem();
		addAllPoints(pointsDirect, middleElementPoints);

		// Seeds are the midpoints of every pair of collected points. For example, 5 points give
		// 5*4/2 = 10 seeds. Only the seeds strictly inside the surface are then kept.
		pointsIntersect = generatePtList(pointsDirect);

		/* Remove outside point */
		pointsIntersect = filterInside(pointsIntersect, surface.getCloseLine());

		if (state == HATCHING_ADAPTER_ADD)
		{
			surfaceslist = processSurfaceListAdd(surface, pointsIntersect, sortiePts2D);
		}
		else if (state == HATCHING_ADAPTER_SUPP)
		{
			// In SUPP mode the surfaces are narrowed twice: first to those sharing the most middle
			// points with the surface, then to the single largest. sortiePts2D is trimmed in step
			// each time.
			surfaceslist = processSurfaceListSupp(surface, pointsIntersect, sortiePts2D);
			surfaceslist = filterKeep(surface, surfaceslist, sortiePts2D);
			surfaceslist = filterBigger(surfaceslist, sortiePts2D);
		}
		return surfaceslist;
	}

	/**
	 * Process on one surface
	 */
	public Surface2D processSurface(final Point2D sortiePt2D)
	{
		/* Init */
		Surface2D sortieSurface2D;
		HatchingTreat traitement;

		sortieSurface2D = null;

		// A fresh treatment is built per seed, with the bounding lines of the current fill.
		traitement = new HatchingTreat(data, null, false);

		traitement.setPoint(sortiePt2D);
		traitement.setDefinitionLines(((FillHatching) data.getCurrentFill()).getDefinitionLines());
		try
		{
			// A false result or an interruption both give null.
			if (traitement.treat())
			{
				sortieSurface2D = traitement.getSurface();
			}
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}

		return sortieSurface2D;
	}

	/**
	 * Add on the point list all computation point of a duraction point list
	 * 
	 * @param listePoint
	 *            point list save
	 * @param pointIntersect
	 *            computation point list
	 */
	private void addAllPoints(final List<Point2D> listePoint, final List<Point2D> pointIntersect)
	{
		for (Point2D point : pointIntersect)
		{
			addPoints(listePoint, point);
		}
	}

	/**
	 * Add a point in the good point list
	 * 
	 * @param listePoints
	 *            point list where each point is different
	 * @param point
	 *            one point added
	 */
	private void addPoints(final List<Point2D> listePoints, final Point2D point)
	{
		// O(n) per call, because every point is scanned with the tolerance test.
		final boolean check = contains(listePoints, point);
		if (!check)
		{
			listePoints.add(point);
		}
	}

	/**
	 * Number of common points between two point lists, the common points are removed from the second list
	 */
	private int common(final List<Point2D> listeOne, final List<Point2D> listeTwo)
	{
		/* Init */
		int nb;

		/* Get the list size */
		nb = listeTwo.size();

		/* Remove one */
		for (Point2D point : listeOne)
		{
			// Removal uses Point2D.equals, not the tolerance test, and removes one match per
			// point. listeTwo is modified.
			listeTwo.remove(point);
		}

		// The count is the size drop. For example, 4 points before and 1 after gives 3.
		nb -= listeTwo.size();

		return nb;
	}

	/**
	 * Check if the close line is inside or equal to one close line of the list
	 */
	private boolean contains(final IsCloseLineList<AbstractCloseLine<?>> listAbs, final AbstractCloseLine<?> line)
	{
		/* Init */
		boolean test = false;

		Iterator<AbstractCloseLine<?>> it = listAbs.iterator();
		AbstractCloseLine<?> cl;
		// Stops at the first closed line that contains or equals line.
		while (it.hasNext() && !test)
		{
			cl = it.next();

			if (line.insideTo(cl) || line.equals(cl))
			{
				test = true;
			}
		}

		return test;
	}

	/**
	 * Keep only the biggest surface and its point
	 */
	private List<Surface2D> filterBigger(final List<Surface2D> list, final List<Point2D> list2)
	{
		/* Init */
		int index;
		List<Surface2D> newList;
		List<Surface2D> clone;

		// The copy keeps the original order, so the chosen surface's index still matches its point
		// in list2 after list is sorted in place.
		clone = new ArrayList<Surface2D>();

		clone.addAll(list);

		index = -1;

		newList = new ArrayList<Surface2D>();

		// An empty list returns an empty result and leaves list2 untouched.
		if (list.size() > 0)
		{
			Collections.sort(list);

			// After sorting, the last element is the greatest under Surface2D's natural order.
			Surface2D surf = list.get(list.size() - 1);
			newList.add(surf);

			index = clone.indexOf(surf);

			Point2D point = list2.get(index);
			list2.clear();
			list2.add(point);
		}

		return newList;
	}

	/**
	 * Keep only the define object
	 * 
	 * @param objList
	 *            define object list
	 * @param closeLine
	 *            close line list to check
	 * @return object inside
	 */
	private IsLineDesignList<IsAbstractLineDesign> filterInside(final IsLineDesignList<IsAbstractLineDesign> objList, final List<AbstractLine<?>> closeLine)
	{
		/* Init */
		final IsLineDesignList<IsAbstractLineDesign> clone;

		clone = new IsLineDesignList<IsAbstractLineDesign>();

		for (IsAbstractLineDesign element : objList)
		{
			// Exclusion uses List.contains, so it depends on the line's equals.
			if (!closeLine.contains(element.getElement()))
			{
				clone.add(element);
			}
		}

		return clone;
	}

	/**
	 * Remove incorrect point
	 */
	private List<Point2D> filterInside(final List<Point2D> list, final AbstractCloseLine<?> closeLine)
	{
		/* Init */
		List<Point2D> newList;

		newList = new ArrayList<Point2D>();

		/* Remove outside point */
		for (Point2D point : list)
		{
			// Keeps only points strictly inside: inside the closed line and not lying on it.
			if (closeLine.inside(point) && !closeLine.belongs(point))
			{
				newList.add(point);
			}
		}

		return newList;
	}

	/**
	 * Keep only the good surface
	 */
	private List<Surface2D> filterKeep(final Surface2D surface, final List<Surface2D> surfaceslist, final List<Point2D> sortiePts2D)
	{
		/* Init */
		int nb;
		int index;
		boolean premier;
		List<Surface2D> surfaceslistSortie;
		List<Point2D> pointListMiddleElem;
		List<Point2D> pointsSortie;

		// sortiePts2D must be parallel to surfaceslist, with the same index for a surface and its
		// seed.
		surfaceslistSortie = new ArrayList<Surface2D>();
		pointListMiddleElem = surface.getPointListMiddleElem();
		pointsSortie = new ArrayList<Point2D>();

		premier = true;
		nb = 0;
		index = 0;

		for (Surface2D surf : surfaceslist)
		{
			// Keeps every surface with the highest count. For example, counts 2, 3, 3, 1 keep the
			// second and third.
			int nbCommon = common(pointListMiddleElem, surf.getPointListMiddleElem());

			if (premier)
			{
				premier = false;
				nb = nbCommon;

				surfaceslistSortie.add(surf);
				pointsSortie.add(sortiePts2D.get(index));
			}
			else if (nbCommon == nb)
			{
				surfaceslistSortie.add(surf);
				pointsSortie.add(sortiePts2D.get(index));
			}
			else if (nbCommon > nb)
			{
				nb = nbCommon;

				surfaceslistSortie.clear();
				pointsSortie.clear();

				surfaceslistSortie.add(surf);
				pointsSortie.add(sortiePts2D.get(index));
			}

			index++;
		}

		// Rewritten in place so it stays parallel to the returned list.
		sortiePts2D.clear();
		sortiePts2D.addAll(pointsSortie);

		return surfaceslistSortie;
	}

	/**
	 * Generate intersection point list
	 */
	private List<Point2D> generatePtList(final List<Point2D> list)
	{
		/* Init */
		Point2D pointOne;
		List<Point2D> listSortie;

		listSortie = new ArrayList<Point2D>();

		// Using two > one takes each pair once and never pairs a point with itself.
		for (int one = 0; one < list.size(); one++)
		{
			pointOne = list.get(one);
			for (int two = one + 1; two < list.size(); two++)
			{
				listSortie.add(Point2DMaker.makeMiddlePoint(pointOne, list.get(two)));
			}
		}

		return listSortie;
	}

	/**
	 * Surface list to return
	 */
	private List<Surface2D> processSurfaceListAdd(final Surface2D surface, final List<Point2D> list, final List<Point2D> sortiePts2D)
	{
		/* Init */
		int index;
		List<Surface2D> surfaceslistSortie;
		Surface2D sortie;
		Point2D sortiePt2D;

		surfaceslistSortie = new ArrayList<Surface2D>();

		index = 0;
		// index advances only when a seed is accepted. Rejected seeds are removed from the
		// caller's list, so the loop ends once every seed is used or removed.
		while (index < list.size())
		{
			sortiePt2D = list.get(index);
			sortie = processSurface(sortiePt2D);
			// A seed is accepted when a surface is found, the seed is not on that surface's
			// boundary, and the found line is not inside or equal to an inner closed line of the
			// surface.
			if ((sortie != null) && !sortie.getCloseLine().belongs(sortiePt2D) && !contains(surface.getLinesClosesInside(), sortie.getCloseLine()))
			{
				surfaceslistSortie.add(sortie);
				sortiePts2D.add(sortiePt2D);

				/* Sort surface not inside */
				for (int index2 = index + 1; index2 < list.size();)
				{
					// Drops later seeds that valid rejects, so the same region is not detected
					// again.
					if (!valid(surface, sortie, list.get(index2)))
					{
						list.remove(index2);
					}
					else
					{
						index2++;
					}
				}
				index++;
			}
			else
			{
				list.remove(index);
			}
		}

		return surfaceslistSortie;

	}

	/**
	 * Surface list to return
	 */
	private List<Surface2D> processSurfaceListSupp(final Surface2D surface, final List<Point2D> list, final List<Point2D> sortiePts2D)
	{
		/* Init */
		int index;
		List<Surface2D> surfaceslistSortie;
		Surface2D sortie;
		Point2D sortiePt2D;

		surfaceslistSortie = new ArrayList<Surface2D>();

		index = 0;
		while (index < list.size())
		{
			sortiePt2D = list.get(index);
			sortie = processSurface(sortiePt2D);
			if ((sortie != null) && !sortie.getCloseLine().belongs(sortiePt2D) && !contains(surface.getLinesClosesInside(), sortie.getCloseLine()))
			{
				surfaceslistSortie.add(sortie);
				sortiePts2D.add(sortiePt2D);

				final AbstractCloseLine<?> cl = sortie.getCloseLine();

				for (int index2 = index + 1; index2 < list.size();)
				{
					// SUPP drops every remaining seed inside the found closed line.
					if (cl.inside(list.get(index2)))
					{
						list.remove(index2);
					}
					else
					{
						index2++;
					}
				}
				index++;
			}
			else
			{
				list.remove(index);
			}
		}

		return surfaceslistSortie;

	}

	/**
	 * Found incorrect surface
	 */
	private boolean valid(final Surface2D surface, final Surface2D surfaceOne, final Point2D point)
	{
		/* Init */
		boolean testInside;
		boolean testOutside;
		boolean testSortie;

		testInside = false;
		testOutside = true;
		// True when the point is outside the found surface.
		testSortie = !surfaceOne.getCloseLine().inside(point);

		/* Verifie is intersection in inside line element */
		Iterator<AbstractCloseLine<?>> it = surfaceOne.getLinesClosesInside().iterator();
		// Ends at the first inner line of surfaceOne that holds the point.
		while (it.hasNext() && !testInside)
		{
			testInside = it.next().inside(point);
		}

		// Stays true only if the point is outside every inner line of the main surface. It is also
		// true when there are none.
		it = surface.getLinesClosesInside().iterator();
		while (it.hasNext() && testOutside)
		{
			testOutside = it.next().outside(point);
		}

		/* Valid if outside the surface, or inside one of its inner lines and outside the inner lines of the main surface */
		return testSortie || testInside && testOutside;
	}
}
