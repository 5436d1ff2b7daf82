package com.library.graphic.towdim;

import com.library.graphic.towdim.exception.NotPossibleException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import com.library.graphic.towdim.familly.IsCloseLine;
import com.library.graphic.towdim.familly.IsCurve;
import com.library.graphic.towdim.resolve.Resolution;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Classe definisssant un caracteristique d'un cercle dans un repere orthonorme.
 * 
 */
public class Circle2D extends IsCloseLine {

	/** Indicaiteur de serialisation. */
	private static final long serialVersionUID = 3661813696213544507L;

	/** Le centre du cercle. */
	private Point2D center = null;

	/** Le rayon du cercle. */
	private double radius = 0.;

	/**
	 * Constructeur d'un cercle dans un repere orthonorme.
	 * @param center Le centre.
	 * @param radius Le rayon du cercle.
	 * @throws NotPossibleException The exception NotPossibleException
	 */
	public Circle2D(Point2D center, double radius) throws NotPossibleException {
		// Zero and negative radii are rejected, so every Circle2D built here has radius > 0. Later
		// methods rely on this.
		if (Double.compare(radius, 0.) > 0) {
			this.center = center;
			this.radius = radius;
			// This must come after center and radius are set, because makeClipping reads both.
			setClipping(makeClipping());
		} else {
			throw new NotPossibleException();
		}
	}

	/**
	 * Ajout des points representant la feature dans une liste.
	 * @param points La liste a completer.
	 */
	public void addPoints(List<Point2D> points) {
		// Only the center is registered. save stores the center as its index in this same list.
		if (!(points.contains(center))) {
			points.add(center);
		}
	}

	/**
	 * Indiqueur d'appartenance d'un point a la feature.
	 * @param point Le point teste.
	 * @return boolean Resultat de l'appratenance. True si apparternace.
	 */
	public boolean belongs(Point2D point) {
		boolean res = false;
		// The center is excluded explicitly, so a circle with radius under 1E-3 never reports its
		// own center as on the curve. The 1E-3 tolerance is absolute.
		if (!(center.equals(point))) {
			res = Math.abs(center.distance(point) - radius) < 1E-3;
		}
		return res;
	}

	/**
	 * Calcul la distance du point a la feature.
	 * @param point Le point etudie.
	 * @return double La distance.
	 */
	public double distance(Point2D point) {
		double res = 0.;
		res = Math.abs(center.distance(point) - radius);
		return res;
	}

	public boolean equals(Object obj) {
		boolean res = true;
		if (this == obj) {
			// les deux designe le meme objet
		} else if (obj instanceof Circle2D) {
			Circle2D circle = (Circle2D) obj;
			// Le rayon est le meme ainsi que le centre
			res = (Double.compare(radius, circle.radius) == 0)
					&& (center.equals(circle.center));
		} else {
			// l'object ne designe pas un objet Circle2D
			res = false;
		}

		// On renvoie le resultat
		return res;
	}

	/**
	 * Return le barycentre du nuage de point realisant la feature.
	 * @return Point2D le barycentre.
	 */
	public Point2D getBarycentre() {
		// The center stands for the point cloud of the circle.
		return center;
	}

	/**
	 * Return le centre.
	 * @return Point2D le point du centre.
	 */
	public Point2D getCenter() {
		return center;
	}

	/**
	 * Return le perimetre du cercle.
	 * @return double la longueur de la courbe de la feature.
	 */
	public double getPerimetre() {
		double res = 0.;
		res = Math.PI * 2 * radius;
		return res;
	}

	/**
	 * Return la liste des points composants la feature courbe.
	 * @return List<Point2D> La liste des points.
	 */
	public List<Point2D> getPoints() {
		// This returns a new list holding just the center.
		List<Point2D> res = new ArrayList<Point2D>();
		res.add(center);
		return res;
	}

	/**
	 * Return le rayon.
	 * @return la valeur du rayom.
	 */
	public double getRadius() {
		return radius;
	}

	/**
	 * Return la surface du disque.
	 * @return double la surface du disque.
	 */
	public double getSurface() {
		double res = 0.;
		res = Math.PI * (radius * radius);
		return res;
	}

	/**
	 * Return la surface reelle de la good feature completement fermee.
	 * @return double la surface reelle du disque.
	 */
	public double getSurfaceReal() {
		double res = 0.;
		// A circle is always closed, so the real surface equals the disc surface.
		res = getSurface();
		return res;
	}

	/**
	 * Return le code de hashage.
	 * @return int Le code de hashage.
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Return l'homothetie de la feature par rapport a un point et selon un coefficient.
	 * @param point Le point de l'homothetie.
	 * @param coef Le coef de l'homothetie.
	 * @return l'homothetie.
	 */
	public Circle2D homothety(Point2D point, double coef) {
		Circle2D homothety = null;
		// A zero coefficient returns null rather than a circle.
		if (Double.compare(coef, 0) != 0) {
			try {
				Point2D newCenter = center.homothety(point, coef, coef);
				// A negative coefficient mirrors the center through the point. abs keeps the
				// radius positive so the constructor accepts it.
				double newRadius = radius * Math.abs(coef);
				homothety = new Circle2D(newCenter, newRadius);
			} catch (NotPossibleException e) {
				// on ne doit pas arriver la car le rayon n'a pas ete 0
				throw new RuntimeException("Must never happens", e);
			}
		}
		return homothety;
	}

	/**
	 * Indicateur si la circle2D autre est a l'interieur de la feature.
	 * @param circle La circle2D testee.
	 * @return boolean indicateur d'inclusion.
	 * @see com.library.graphic.towdim.familly.IsCloseLine#inside(com.library.graphic.towdim.Circle2D)
	 */
	public boolean inside(Circle2D circle) {
		boolean res = false;
		// Any shared point, including a single tangency point, makes this return false.
		if (intersection(circle, false).size() == 0) {
			res = inside(circle.center) && (circle.radius < radius);
		}
		return res;
	}

	/**
	 * Indicateur si l'ellipse autre est a l'interieur de la feature.
	 * @param ellipse L'ellipse2D testee.
	 * @return boolean indicateur d'ineclusion.
	 * @see com.library.graphic.towdim.familly.IsCloseLine#inside(com.library.graphic.towdim.Ellipse2D)
	 */
	public boolean inside(Ellipse2D ellipse) {
		boolean res = false;
		if (intersection(ellipse, false).size() == 0) {
			double a = ellipse.getRadius_1();
			double b = ellipse.getRadius_2();
			double alpha = ellipse.getAlpha();
			// The ellipse center must lie in the disc. Both bounds compare against the radius, not
			// the distance to the circle's center.
			res = inside(ellipse.getCenter())
					&& (Math.hypot(a * Math.cos(alpha), b * Math.sin(alpha)) < radius)
					&& (Math.hypot(a * Math.sin(alpha), b * Math.cos(alpha)) < radius);
		}
		return res;
	}

	/**
	 * Indicateur si le point autre est a l'interieur de la feature.
	 * @param point Le Point2D testee.
	 * @return boolean indicateur d'ineclusion.
	 */
	public boolean inside(Point2D point) {
		boolean res = false;
		// The boundary counts as inside here and also in outside, so a point on the circle
		// satisfies both.
		res = Double.compare(center.distance(point), radius) <= 0;
		return res;
	}

	/**
	 * Indicateur si la feature est a l'interieur de l'hypotetique surface remplie par feature.
	 * @param feature La feature testee.
	 * @return boolean indicateur d'ineclusion.
	 */
	public boolean insideTo(IsCloseLine feature) {
		boolean res = false;
		res = feature.inside(this);
		return res;
	}

	/**
	 * Return le point d'intersection.
	 * 
	 * @param arc
	 *            La courbe.
	 * @param strictly
	 *            Indicateur de strickt intersection.
	 * @return List<Point2D> la liste des Points d'intersection.
	 */
	public List<Point2D> intersection(ArcCircle2D arc, boolean strictly) {
		return arc.intersection(this, strictly);
	}

	/**
	 * Return le point d'intersection.
	 * 
	 * @param arc
	 *            La courbe.
	 * @param strictly
	 *            Indicateur de strickt intersection.
	 * @return List<Point2D> la liste des Points d'intersection.
	 */
	public List<Point2D> intersection(ArcEllipse2D arc, boolean strictly) {
		return arc.intersection(this, strictly);
	}

	/**
	 * Return une liste de point d'intersection entre la circle2D et l'autre.
	 * @param circle La circle2D.
	 * @param strictly Indicateur de strickt intersection.
	 * @return List<Point2D> la liste des Points d'intersection.
	 */
	public List<Point2D> intersection(Circle2D circle, boolean strictly) {
		List<Point2D> res = new ArrayList<Point2D>();
		double x0 = center.abscisse;
		double y0 = center.ordonnee;
		double r = radius;
		double x1 = circle.getCenter().abscisse;
		double y1 = circle.getCenter().ordonnee;
		double r1 = circle.getRadius();
		// La difference des deux equations donne la droite a*x + m*y + k = 0,
		// reportee ensuite dans l'equation du cercle courant.
		double a = 2. * (x1 - x0);
		double m = 2. * (y1 - y0);
		double k = (x0 * x0) - (x1 * x1) + (y0 * y0) - (y1 * y1) + (r1 * r1)
				- (r * r);
		// The difference of the two circle equations gives the line a*x + m*y + k = 0. When m
		// rounds to zero at three decimals (centres at nearly the same ordinate), that line is
		// treated as vertical and the next branch handles it. When a and m both round to zero
		// (near-concentric circles), no branch runs and the list stays empty.
		if (Double.compare(Math.floor(m * 1e3 + 0.5) / 1e3, 0.) != 0) {
			// These come from putting y = -(a*x + k)/m into (x - x0)^2 + (y - y0)^2 = r^2. a1 is
			// at least 1, so the root solver never divides by zero here.
			double a1 = 1 + (a * a) / (m * m);
			double b1 = 2 * (a * k) / (m * m) + 2 * ((y0 * a) / m) - 2 * x0;
			double c1 = (x0 * x0) + (y0 * y0) + (k * k) / (m * m) + 2 * ((y0 * k) / m) - (r * r);
			for (double abscisse : resolutionEquationSecondDegrees(a1, b1, c1)) {
				res.add(new Point2D(abscisse, -(a / m) * abscisse - k / m));
			}
		} else if (Double.compare(Math.floor(a * 1e3 + 0.5) / 1e3, 0.) != 0) {
			// Vertical case x = -k/a. Example: a unit circle at (0,0) and one at (1,0) give a = 2,
			// m = 0, k = -1, so x = 0.5, c1 = -0.75 and y = ±0.866.
			double a1 = 1;
			double b1 = -2 * y0;
			double c1 = x0 * x0 + y0 * y0 + k * k / (a * a) + 2 * x0 * k / a
					- r * r;
			double abscisse = -k / a;
			for (double ordonnee : resolutionEquationSecondDegrees(a1, b1, c1)) {
				res.add(new Point2D(abscisse, ordonnee));
			}
		}
		return res;
	}

	/**
	 * Return une liste de point d'intersection entre la circle2D et l'autre.
	 * @param ellipse La ellipse2D.
	 * @param strictly Indicateur de strickt intersection.
	 * @return List<Point2D> la liste des Points d'intersection.
	 */
	public List<Point2D> intersection(Ellipse2D ellipse, boolean strictly) {
		return ellipse.intersection(this, strictly);
	}

	/**
	 * Return une liste de point d'intersection entre la circle2D et l'ellipse
	 * curve parallel.
	 * 
	 * @param ellipseCurveParallel
	 *            L'ellipse curve parallel.
	 * @param strictly
	 *            Indicateur de strickt intersection.
	 * @return List<Point2D> la liste des Points d'intersection.
	 */
	public List<Point2D> intersection(EllipseCurveParallel ellipseCurveParallel, boolean strictly) {
		return Resolution.intersection(ellipseCurveParallel, this, strictly);
	}

	/**
	 * Return une liste de point d'intersection entre la circle2D et l'autre.
	 * @param halfStraightLine La halfStraightLine2D.
	 * @param strictly Indicateur de strickt intersection.
	 * @return List<Point2D> la liste des Points d'intersection.
	 */
	public List<Point2D> intersection(HalfStraightLine2D halfStraightLine,
			boolean strictly) {
		List<Point2D> res = new ArrayList<Point2D>();
		StraightLine2D straightLine = new StraightLine2D(halfStraightLine
				.getPoint(), halfStraightLine.getDirectorVector());
		// The half-line is widened to its full line. Its points are then filtered back by
		// half-line membership.
		for (Point2D point : intersection(straightLine, false)) {
			if (halfStraightLine.belongs(point)) {
				res.add(point);
			}
		}
		return res;
	}

	/**
	 * Return une liste de point d'intersection entre la circle2D et l'autre.
	 * @param courbe La IsCurve.
	 * @param strictly Indicateur de strickt intersection.
	 * @return List<Point2D> la liste des Points d'intersection.
	 */
	public List<Point2D> intersection(IsCurve courbe, boolean strictly) {
		// Generic curves compute their own intersection with this circle.
		return courbe.intersection(this, strictly);
	}

	/**
	 * Return une liste de point d'intersection entre la circle2D et la
	 * retangle.
	 * @param rectangle2D Le rectangle2D.
	 * @param strictly Indicateur de strickt intersection.
	 * @return List<Point2D> la liste des Points d'intersection.
	 */
	public List<Point2D> intersection(Rectangle2D rectangle2D, boolean strictly) {
		return rectangle2D.intersection(this, strictly);
	}

	/**
	 * Return une liste de point d'intersection entre la circle2D et l'autre.
	 * @param segment La segment2D.
	 * @param strictly Indicateur de strickt intersection.
	 * @return List<Point2D> la liste des Points d'intersection.
	 */
	public List<Point2D> intersection(Segment2D segment, boolean strictly) {
		List<Point2D> res = new ArrayList<Point2D>();
		try {
			StraightLine2D straightLine = new StraightLine2D(segment
					.getFirstPoint(), segment.getSecondPoint());
			for (Point2D point : intersection(straightLine, false)) {
				// Points from the infinite line are kept only if they lie both on the circle and
				// within the segment, using the tolerances of each belongs.
				if (belongs(point) && segment.belongs(point)) {
					res.add(point);
				}
			}
		} catch (NullVector2DException e) {
			// Comme segment2D ne doit pas avoir de Segment2D nulle
			// Ce qui est teste a l'instanciation
			// une telle exception ne peut pas survenir
			throw new RuntimeException("Must never happens", e);
		}
		return res;
	}

	/**
	 * Return une liste de point d'intersection entre la circle2D et l'autre.
	 * @param straightLine La StraightLine2D.
	 * @param strictly Indicateur de strickt intersection.
	 * @return List<Point2D> la liste des Points d'intersection.
	 */
	public List<Point2D> intersection(StraightLine2D straightLine,
			boolean strictly) {
		List<Point2D> res = new ArrayList<Point2D>();
		double lx = straightLine.getDirectorVector().abscisse;
		double ly = straightLine.getDirectorVector().ordonnee;
		double x0 = center.abscisse;
		double y0 = center.ordonnee;
		double x1 = straightLine.getPoint().abscisse;
		double y1 = straightLine.getPoint().ordonnee;
		// The direction's x component is rounded to three decimals, like m above. A near-vertical
		// line is handled as x = x1 instead of dividing by a tiny lx.
		if (Double.compare(Math.floor(lx * 1e3 + 0.5) / 1e3, 0.) != 0) {
			// The line is y = m*x + p. Substituting it into the circle equation gives a*x^2 + b*x
			// + c = 0.
			double m = ly / lx;
			double p = y1 - (m * x1);
			double a = 1 + m * m;
			double b = 2 * m * p - 2 * x0 - 2 * m * y0;
			double c = x0 * x0 + y0 * y0 - 2 * p * y0 + p * p - radius * radius;
			for (double abscisse : resolutionEquationSecondDegrees(a, b, c)) {
				res.add(new Point2D(abscisse, m * abscisse + p));
			}
		} else {
			double a = 1;
			double b = -2 * y0;
			// With x fixed at x1, the circle equation becomes y^2 - 2*y0*y + y0^2 + (x1 - x0)^2 -
			// r^2 = 0.
			double c = x0 * x0 + y0 * y0 + x1 * x1 - radius * radius - 2 * x0
					* x1;
			double abscisse = x1;
			for (double ordonnee : resolutionEquationSecondDegrees(a, b, c)) {
				res.add(new Point2D(abscisse, ordonnee));
			}
		}
		return res;
	}

	/**
	 * Return l'angle sir-virtuel cartesien entre l'axe des correspondant a l'horizontale et le point definit par center + point.
	 * 
	 * @param point
	 *            Le point teste.
	 * @return l'angle sir-virtuel.
	 * @throws NullVector2DException
	 *             lancee si on ne peut creer de vecteur.
	 */
	public double makeAngle(Point2D point) throws NullVector2DException {
		return new Vector2D(center, point).getAngle();
	}

	/**
	 * Calcul les featrues parleles cartesienne distantes d'une valeur. Le calcul est en fonction d'un parametre. Ainsi plusieurs resultats tangant et parallele peuvent etre envisage.
	 * @param distance La distance cartesienne.
	 * @return La list de featrues 2D resultantes.
	 * @throws NotPossibleException L'exception si parallele n'est pas realisable.
	 */
	public List<IsCurve> makeParallel(double distance) throws NotPossibleException {
		List<IsCurve> res = new ArrayList<IsCurve>();
		// The outer parallel is always attempted and throws if radius + distance is not positive.
		res.add(new Circle2D(center, radius + distance));
		// The inner parallel is added only when it would have a positive radius.
		if (radius > distance) {
			res.add(new Circle2D(center, radius - distance));
		}
		return res;
	}

	/**
	 * Return le point du cercle correspondant a l'angle donne.
	 * @param x L'angle.
	 * @return Le Point2D.
	 */
	public Point2D makePoint(double x) {
		// x is an angle in radians measured from the positive x axis. For example, 0 gives
		// (center.x + radius, center.y).
		double a = center.abscisse + (radius * Math.cos(x));
		double o = center.ordonnee + (radius * Math.sin(x));
		return new Point2D(a, o);
	}

	/**
	 * Indicateur si le point est a l'exterieur de la feature ou sur le cercle.
	 * @param point Le point testee.
	 * @return boolean indicateur d'ineclusion.
	 */
	public boolean outside(Point2D point) {
		boolean res = false;
		res = Double.compare(center.distance(point), radius) >= 0;
		return res;
	}

	/**
	 * Applique la rotation a la featrue 2D et la renvoie.
	 * @param axe Le point axe de la rotationn.
	 * @param angle L'angle de la rotation.
	 * @return La rotation de la feature.
	 */
	public Circle2D rotate(Point2D axe, double angle) {
		Circle2D rotate = null;
		try {
			Point2D newCenter = center.rotate(axe, angle);
			// A rotation only moves the center; the radius stays the same.
			rotate = new Circle2D(newCenter, radius);
		} catch (NotPossibleException e) {
			// On ne doit pas arriver ici sinon
			// rayon non nulle car sinon l'instnciation
			// aurait echoue
			throw new RuntimeException("Must never happens", e);
		}
		return rotate;
	}

	/**
	 * Sauvegarde la feature dans le document.
	 * @param document Le document de sauvegarde.
	 * @param points la liste des points composant la feature.
	 * @return l'element
	 */
	public Element save(Document document, List<Point2D> points) {
		Element res = document.createElement("circle");
		// On sauvegarde le centre
		res.setAttribute("center", Long.toString(getIndex(center, points)));
		// Et le radius
		res.setAttribute("radius", Double.toString(radius));
		return res;
	}

	public Circle2D symetry(StraightLine2D axe) {
		return axe.symetry(this);
	}

	/**
	 * Return la feature translaté de 2D.
	 * @param directorVector Le Vector de direction pr la translation.
	 * @return la feature resultante.
	 */
	public Circle2D translation(Vector2D directorVector) {
		Circle2D translation = null;
		try {
			Point2D newCenter = center.translation(directorVector);
			// A translation only moves the center; the radius stays the same.
			translation = new Circle2D(newCenter, radius);
		} catch (NotPossibleException e) {
			// On ne doit pas arriver ici sinon
			// rayon non nulle car sinon l'instanciation
			// aurait echoue
			throw new RuntimeException("Must never happens", e);
		}
		return translation;
	}

	/**
	 * Calcul le rectangle2D solution d'encadrement.
	 * @return le rectangle2D de la feature.
	 */
	private Rectangle2D makeClipping() {
		Rectangle2D res = null;
		try {
			// Corners are (min x, max y) and (max x, min y). Because radius > 0, they always
			// differ.
			Point2D decartesienHC = new Point2D(center.abscisse
					- radius, center.ordonnee + radius);
			Point2D decartesienBC = new Point2D(center.abscisse
					+ radius, center.ordonnee - radius);
			res = new Rectangle2D(decartesienHC, decartesienBC, false);
		} catch (NullRectangle2DException e) {
			// Ne doit pas se produire car decartesienHC
			// n'est pas egale au point decartesienbc
			throw new RuntimeException("Must never happens", e);
		}
		return res;
	}

	/**
	 * Resolution d'une equatiion second degrees
	 * 
	 * @param a Le coefficient du terme de second degre.
	 * @param b Le coefficient du terme de premier degre.
	 * @param c Le terme constant.
	 * @return la list des valeurs de x
	 */
	private List<Double> resolutionEquationSecondDegrees(double a, double b, double c) {
		List<Double> res = new ArrayList<Double>();
		double delta = b * b - 4 * a * c;
		// The threshold applies to delta itself and does not scale with the coordinates. A
		// near-tangent configuration gives a single root, not two nearly equal ones or none.
		if (Math.abs(delta) < 1E-3) {
			delta = 0;
		}
		// A negative delta gives an empty list. Every caller here passes a of at least 1, so 2*a
		// is never zero.
		if (Double.compare(delta, 0.) > 0) {
			// When there are two roots, the one using +sqrt(delta) always comes first.
			double x1 = (-b + Math.sqrt(delta)) / (2 * a);
			double x2 = (-b - Math.sqrt(delta)) / (2 * a);
			res.add(new Double(x1));
			res.add(new Double(x2));
		} else if (Double.compare(delta, 0.) == 0) {
			double x = -b / (2 * a);
			res.add(new Double(x));
		}
		return res;
	}

}
