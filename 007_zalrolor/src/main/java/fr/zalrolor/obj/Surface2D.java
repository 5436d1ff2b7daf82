package fr.zalrolor.obj;

import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.list.IsCloseLineList;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.UtilsList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Surface2D implements Comparable<Surface2D>, Serializable, Cloneable {
	
	/** The hash Code Value */
	private static final int HASH_CODE = 1000;
	
	/** The serial ID of the Object which is important to serialize the Object */
	private static final long serialVersionUID = 5159036920136086595L;

	/**
	 * These are the element names written by save; changing them changes the saved XML layout.
	 */
	private static final String SURFACE_INSIDE = "surface-inside";
	
	private static final String SURFACE_OUTSIDE = "surface-outside";
	
	/** The line outside */
	private AbstractCloseLine<?> closeLine;
	
	/** The inside closes lines */
	private IsCloseLineList<AbstractCloseLine<?>> linesClosesInside =
		new IsCloseLineList<AbstractCloseLine<?>>();

	/** The perimetre of the outside closing line */
	private double perimetre;
	
	/** The surface of the closing line should be the same as
	 * the surface calculated by the CloseLine */
	private double surface;

	/** the surface of the closing line avoid lines Closes inside */
	private double surfaceLessIsland;
		
	/** the real surface area of the closing line */
	private double surfaceReal;
	
	/** the real surface area of the closing line avoid lines Closes inside */
	private double surfaceRealLessIsland;
	
	/**
	 * Default constructor
	 * @param closeLine a closeLine
	 */
	public Surface2D(final AbstractCloseLine<?> closeLine) {
		this.closeLine = closeLine;
	}
	
	/**
	 * clone the surface
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Surface2D clone() {
		try {
			final Surface2D res = (Surface2D) super.clone();
			// The outer line is cloned and the island list is copied through its own clone. The
			// cached values are carried over so the copy does not recompute them.
			res.closeLine = this.closeLine.clone();
			res.linesClosesInside = (IsCloseLineList<AbstractCloseLine<?>>) this.linesClosesInside.clone();
			res.perimetre = this.perimetre;
			res.surface = this.surface;
			res.surfaceLessIsland = this.surfaceLessIsland;
			res.surfaceReal = this.surfaceReal;
			res.surfaceRealLessIsland = this.surfaceRealLessIsland;
			return res;
		} catch (final CloneNotSupportedException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}
	
	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public final int compareTo(final Surface2D autre) {
		return Double.compare(this.getSurface(), autre.getSurface());
	}
	
	/**
	 * @param testPt a point test 2D
	 * @return  the distance between the point and the Surface
	 */
	public final double distance(final Point2D testPt) {
		/** A point inside the line is at destance 0.0 */
		double dist = 0.0;
		/** Verify if the point is in the outside closing line */
		if (this.closeLine.inside(testPt)) {
			/** test if the point is inside another lines closes */
			for (final AbstractCloseLine<?> closeLine : this.linesClosesInside) {
				// The first island that contains the point decides. The point then lies in a hole,
				// so the distance is measured to that island's line.
				if (closeLine.inside(testPt)) {
					dist = closeLine.distance(testPt);
					break;
				}
			}
		} else {
			// Outside the outer line, the islands are never checked.
			dist = this.closeLine.distance(testPt);
		}
		return dist;
		
	}
	
	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public final boolean equals(final Object object) {
		boolean same;
		/** test if This and the Object is the same */
		if (this == object) {
			same = true;
		} else if (object instanceof Surface2D) {
			/** Cast the object in surface */
			final Surface2D surface2 = (Surface2D) object;
			// Equality looks only at the outer line and the island list, not at the cached values.
			same = surface2.closeLine.equals(this.closeLine);
			same = same
					&& surface2.linesClosesInside
							.equals(this.linesClosesInside);
		} else {
			same = false;
		}
		return same;
	}
	
	/**
	 * @return the surface barycentre
	 */
	public final Point2D getBarycentre() {
		return this.closeLine.getBarycentre();
	}
	
	/**
	 * @return the rectangle clipping
	 */
	public final RectangleClipping2D getClipping() {
		return this.closeLine.getClipping();
	}
	
	/**
	 * @return the CloseLine
	 */
	public final AbstractCloseLine<?> getCloseLine() {
		return this.closeLine;
	}
	
	/**
	 * @return the list of elements of the surface
	 */
	public List<AbstractLine<?>> getElements() {
		final List<AbstractLine<?>> listElements = new ArrayList<AbstractLine<?>>();
		// Elements of the outer line come first, then those of each island in list order.
		listElements.addAll(this.closeLine.getElements());
		for (final AbstractCloseLine<?> item : this.linesClosesInside) {
			listElements.addAll(item.getElements());
		}
		return listElements;
	}
	
	/**
	 * @return a surface barycentre
	 */
	public final Point2D getBarycentreComplex() {
		// Initialise the value
		Point2D barycentreRes = this.closeLine.getBarycentre();	
		double abscisseRes = barycentreRes.abscisse;
		double ordonneeRes = barycentreRes.ordonnee;
		// This is an area-weighted centroid: the outer centroid times its area, minus each
		// island's centroid times its area, divided by the remaining area. Example: outer area 100
		// at (5,5) and an island of area 20 at (2,2) give x = (500 - 40) / 80 = 5.75.
		final double aire = this.closeLine.getSurfaceReal();
		abscisseRes *= aire;
		ordonneeRes *= aire;
		double aireRes = aire;
		// Now update barycentre contains in island
		for (final AbstractCloseLine<?> closeLine : this.linesClosesInside) {
			Point2D barycentreInter = closeLine.getBarycentre();
			double abscisse = barycentreInter.abscisse;
			double ordonnee = barycentreInter.ordonnee;
			final double airePartial = closeLine.getSurfaceReal();
			abscisse = abscisse * airePartial;
			ordonnee = ordonnee * airePartial;
			aireRes -= airePartial;
			abscisseRes -= abscisse;
			ordonneeRes -= ordonnee;
		}
		// Make the surface2D
		abscisseRes /= aireRes;
		ordonneeRes /= aireRes;
		barycentreRes = new Point2D(abscisseRes, ordonneeRes);
		return barycentreRes;
	}
	
	/**
	 * @return the IsCloseLineList<?>
	 */
	public final IsCloseLineList<AbstractCloseLine<?>> getLinesClosesInside() {
		return this.linesClosesInside;
	}
	
	/**
	 * @return the perimetre
	 */
	public final double getPerimetre() {
		/** Computed on first call */
		if (Double.compare(this.perimetre, 0.0) == 0) {
			this.perimetre = this.closeLine.getPerimetre();
		}
		return this.perimetre;
	}
	
	/**
	 * @return the middle points of the elements of the surface
	 */
	public List<Point2D> getPointListMiddleElem() {
		// The islands' middle points are appended to the list returned by the outer line.
		final List<Point2D> listRes = this.closeLine.getPointListMiddleElem();
		for (final AbstractCloseLine<?> closeLine : this.linesClosesInside) {
			UtilsList.addAll(listRes, closeLine.getPointListMiddleElem());
		}
		return listRes;
	}
	
	/**
	 * @return the surface of the closeLine
	 */
	public final double getSurface() {
		// 0.0 marks a value not yet computed, so a surface whose true value is 0.0 is recomputed
		// on every call. The other cached fields work the same way.
		if (Double.compare(this.surface, 0.0) == 0) {
			this.surface = this.closeLine.getSurface();
		}
		return this.surface;
	}
	
	/**
	 * @return the surface of the closeLine Less island
	 */
	public final double getSurfaceLessIsland() {
		// Example: an outer surface of 100 with islands of 20 and 5 gives 75. Each island is
		// subtracted in full, so overlapping islands would be subtracted twice.
		if (Double.compare(this.surfaceLessIsland, 0.0) == 0) {
			/** the surface total without the Island inside */
			this.surfaceLessIsland = this.getSurface();
			for (final AbstractCloseLine<?> closeLine : this.linesClosesInside) {
				this.surfaceLessIsland = this.surfaceLessIsland
						- closeLine.getSurface();
			}
		}
		return this.surfaceLessIsland;
	}
	
	/**
	 * @return the surface of the closeLine Less island
	 */
	public final double getSurfaceRealLessIsland() {
		// Same rule as getSurfaceLessIsland, but using getSurfaceReal of the outer line and of
		// each island.
		if (Double.compare(this.surfaceRealLessIsland, 0.0) == 0) {
			/** the surface total without the Island inside */
			this.surfaceRealLessIsland = this.getSurfaceReal();
			for (final AbstractCloseLine<?> closeLine : this.linesClosesInside) {
				this.surfaceRealLessIsland = this.surfaceRealLessIsland
						- closeLine.getSurfaceReal();
			}
		}
		return this.surfaceRealLessIsland;
	}
	
	/**
	 * A simple HashCode Method Generator
	 */
	@Override
	public final int hashCode() {
		return (int) (this.getPerimetre() * this.getSurface() * HASH_CODE);
	}

	/**
	 * 
	 * @param centre the centre of the homothety
	 * @param rapport the ratio of the homothety
	 * @return the surface transformed by the homothety
	 */
	public final Surface2D homothety(final Point2D centre, final double rapport) {
		final AbstractCloseLine<?> closeLineNew = (AbstractCloseLine<?>) this.closeLine.homothety(centre, rapport);
		// The result is a new Surface2D with empty caches, so its areas and perimeter are computed
		// again on demand.
		final Surface2D resSurface = new Surface2D(closeLineNew);
		for (final AbstractCloseLine<?> closeLine : this.linesClosesInside) {
			final AbstractCloseLine<?> closeLineSimplerNew = (AbstractCloseLine<?>) closeLine.homothety(centre, rapport);
			resSurface.linesClosesInside.add(closeLineSimplerNew);
		}
		return resSurface;
	}
	
	/**
	 * @param line a line which want the intersection
	 * @return the intersection between the line and the Surface
	 */
	public List<Point2D> intersection(final AbstractLine<?> line) {
		// Points from the outer line come first, then those of each island. Duplicates are not
		// removed, so a point shared by two lines can appear twice.
		final List<Point2D> li = new ArrayList<Point2D>();
		/** for the outer shape of the surface */
		li.addAll(line.intersection(this.closeLine, false));
		/** For every island of the surface 2D  */
		for (final AbstractCloseLine<?> closeLine : this.linesClosesInside) {
			li.addAll(line.intersection(closeLine, false));
		}
		return li;
	}
	
	/**
	 * 
	 * @param centre the rotation centre
	 * @param rapport the rotation angle
	 * @return the rotated surface
	 */
	public final Surface2D rotate(final Point2D centre, final double rapport) {
		final AbstractCloseLine<?> closeLineNew = (AbstractCloseLine<?>) this.closeLine.rotate(centre, rapport);
		// As in homothety, each island is transformed one by one into the new surface, whose
		// caches start empty.
		final Surface2D resSurface = new Surface2D(closeLineNew);
		for (final AbstractCloseLine<?> closeLine : this.linesClosesInside) {
			final AbstractCloseLine<?> closeLineSimplerNew = (AbstractCloseLine<?>) closeLine.rotate(centre, rapport);
			resSurface.linesClosesInside.add(closeLineSimplerNew);
		}
		return resSurface;
	}
	
	/**
	 * Methode to save a closeLine into .xml
	 * @param doc the xml document
	 * @param exportation the element root to add the surface
	 * @param listPoints the list of points used by the save
	 */
	public final void save(final Document doc, final Element exportation, final List<Point2D> listPoints) {
		/** save the surface */
		final Element outsideElement = doc.createElement(SURFACE_OUTSIDE);
		/** Save the element */
		outsideElement.appendChild(this.closeLine.save(doc, listPoints));
		// The outside element is added once and holds the outer line, saved with the shared
		// listPoints.
		exportation.appendChild(outsideElement);
		/** Saving elements inside */
		final Element insideElement = doc.createElement(SURFACE_INSIDE);
		for (final AbstractCloseLine<?> closeLine : this.linesClosesInside) {
			insideElement.appendChild(closeLine.save(doc, listPoints));
			exportation.appendChild(insideElement);
		}
	}
	
	/**
	 * @param linesClosesInside the linesClosesInside to set
	 */
	public final void setLinesClosesInside(final IsCloseLineList<AbstractCloseLine<?>> linesClosesInside) {
		// Stores the given list itself, not a copy.
		this.linesClosesInside = linesClosesInside;
		this.surfaceLessIsland = 0.0;
		this.surfaceRealLessIsland = 0.0;
	}
	
	/**
	 * @param dx the translation for the abscisse axe
	 * @param dy the translation for the ordinate axe
	 * @return translate surface
	 */
	public final Surface2D translation(final double dx, final double dy) {
		final AbstractCloseLine<?> closeLineNew = (AbstractCloseLine<?>) this.closeLine.translation(dx, dy);
		// As in homothety, each island is moved one by one into the new surface, whose caches
		// start empty.
		final Surface2D resSurface = new Surface2D(closeLineNew);
		for (final AbstractCloseLine<?> closeLine : this.linesClosesInside) {
			final AbstractCloseLine<?> closeLineSimplerNew = (AbstractCloseLine<?>) closeLine.translation(dx, dy);
			resSurface.linesClosesInside.add(closeLineSimplerNew);
		}
		return resSurface;
	}
	
	/**
	 * @return the real surface of the closeLine
	 */
	private final double getSurfaceReal() {
		if (Double.compare(this.surfaceReal, 0.0) == 0) {
			// Private; only getSurfaceRealLessIsland reads it. It uses the same 0.0 marker as the
			// other cached values.
			this.surfaceReal = this.closeLine.getSurfaceReal();
		}
		return this.surfaceReal;
	}
}
