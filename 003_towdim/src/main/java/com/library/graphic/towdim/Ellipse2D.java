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
 * Cette classe représente une ellipse dans l'espace. Cette ellipse est défini
 * en utilisant un centre, les deux rayons (initiaux), et enfin le paramètre
 * donnant la direction de l'ellipse. On peut obtenir les deux foyers par le
 * centre, les rayons initiaux et le paramètre donnant la direction de l'ellipse
 * dans l'espace.
 */
public class Ellipse2D extends
        com.library.graphic.towdim.familly.IsCloseLine implements
        com.library.graphic.towdim.resolve.NumericElement2D {

    /**
     * Both radii are always strictly positive. cos_alpha and sin_alpha always match alpha, and the
     * foci and clipping rectangle are derived from the other fields. No field is changed after
     * construction, so every transformation builds a new ellipse.
     */
    private static final long serialVersionUID = 930331227926767635L;

    // cet angle représente l'angle entre l'axe des abcisse et l'axe du premier
	// rayon de l'ellipse.
    private double alpha = 0;

    // centre de l'ellipse.
    private Point2D center = null;

    // cosinus de l'angle, permet de faire des opération en évitant beaucoup de
	// calcul pour la rotation,
    // il n'est sauvagardé que pour ne pas avoir à le recalculer à chaque fois.
    private double cos_alpha = 0;

    // point distant de un foyer par rapport au centre de l'ellipse le long de l'axe
	// le plus grand de celle-ci
    private Point2D foyer1 = null;

    // point distant de un foyer par rapport au centre de l'ellipse le long de l'axe
	// le plus grand de celle-ci
    private Point2D foyer2 = null;

    // premier rayon de l'ellipse, le long de l'axe d'angle alpha.
    private double radius_1 = 0;

    // second rayon de l'ellipse, perpendiculaire au premier.
    private double radius_2 = 0;

    // sinus de l'angle, permet de faire des opération en évitant beaucoup de
	// calcul pour la rotation,
    // il n'est sauvagardé que pour ne pas avoir à le recalculer à chaque fois.
    private double sin_alpha = 0;

    /**
     * Constructeur. Crée une ellipse à partir d'un centre, de deux rayons et de
     * l'orientation.
     * 
     * @param _point
     *            le centre de l'ellipse.
     * @param _radius_1
     *            le premier rayon de l'ellipse.
     * @param _radius_2
     *            le second rayon de l'ellipse.
     * @param _alpha
     *            l'orientation de l'ellipse.
     * 
     * @throws NotPossibleException
     *             si l'un des rayons n'est pas strictement positif.
     */
    public Ellipse2D(Point2D _point, double _radius_1, double _radius_2,
            double _alpha) throws NotPossibleException {
        super();

        // si les rayons sont invalides.
        if (Double.compare(_radius_1, 0) <= 0
                || Double.compare(_radius_2, 0) <= 0) {
            // Zero and negative radii are rejected, including -0.0, which Double.compare orders
            // below 0.
            throw new NotPossibleException();
        }

        // si tout ce passe bien.
        this.center = _point;
        this.radius_1 = _radius_1;
        this.radius_2 = _radius_2;
        this.alpha = _alpha;
        // The cosine and sine are cached here because calculFoyer and makePoint read these cached
        // values, not alpha.
        this.cos_alpha = Math.cos(_alpha);
        this.sin_alpha = Math.sin(_alpha);

        // The foci need the cached cosine and sine. The clipping rectangle comes last because it
        // goes through the extreme points of the ellipse, which need every other field set.
        this.calculFoyer();
        this.setClipping(this.makeClipping());
    }

    @Override
    public void addPoints(List<Point2D> _points) {

        // Points already present by equals are not added twice. The foci are added with the
        // center, although getPoints returns only the center.
        if (!_points.contains(this.center)) {
            _points.add(this.center);
        }

        if (!_points.contains(this.foyer1)) {
            _points.add(this.foyer1);
        }

        if (!_points.contains(this.foyer2)) {
            _points.add(this.foyer2);
        }
    }

    /** Surcharge. */
    public boolean belongs(Point2D _point) {
        // The center is never on the curve because both radii are positive, and makeAngle would
        // get a zero vector for it.
        if (_point.equals(this.center)) {
            return false;
        }

        Point2D pt = null;
        try {
            // makePoint(makeAngle(p)) is where the ray from the center through _point meets the
            // ellipse, so the 0.001 tolerance is measured along that ray.
            pt = this.makePoint(this.makeAngle(_point));
        } catch (NullVector2DException _exc) {
            throw new RuntimeException("Must never happens", _exc);
        }
        return pt.distance(_point) < 0.001;
    }// belongs

    /** Surcharge. */
    public double distance(Point2D _point) {
        // From the center every curve point is at least the smaller radius away, and the ends of
        // the smaller axis are exactly that far.
        if (_point.equals(this.center)) {
            return Math.min(this.radius_1, this.radius_2);
        }

        double result = 0;
        try {
            // As in belongs, the distance is taken to the curve point on the ray from the center
            // through _point.
            final Point2D pt = this.makePoint(this.makeAngle(_point));
            result = pt.distance(_point);
        } catch (NullVector2DException _exc) {
            throw new RuntimeException("Must never happens", _exc);
        }

        return result;
    }

    /** Surcharge. */
    public boolean equals(Object _obj) {
        if (this == _obj) {
            return true;
        }
        if (!(_obj instanceof Ellipse2D)) {
            return false;
        }
        final Ellipse2D ac = (Ellipse2D) _obj;
        // Raw fields are compared, so the same shape with alpha shifted by 2π, or with swapped
        // radii and alpha turned by π/2, is not equal.
        return this.center.equals(ac.center)
                && Double.compare(this.radius_1, ac.radius_1) == 0
                && Double.compare(this.radius_2, ac.radius_2) == 0
                && Double.compare(this.alpha, ac.alpha) == 0;
    }

    /**
     * Retourne la valeur la direction de l'ellipse;
     * 
     * @return la valeur la direction de l'ellipse.
     */
    public double getAlpha() {
        return this.alpha;
    }

    /** Surcharge. */
    public Point2D getBarycentre() {
        return this.center;
    }

    /**
     * Retourne le centre de l'ellipse.
     * 
     * @return le centre de l'ellipse.
     */
    public Point2D getCenter() {
        return this.center;
    }

    /**
     * Retourne le premier foyer de l'ellipse.
     * 
     * @return le premier foyer de l'ellipse.
     */
    public Point2D getFoyer1() {
        return this.foyer1;
    }

    /**
     * Retourne le second foyer de l'ellipse.
     * 
     * @return le second foyer de l'ellipse.
     */
    public Point2D getFoyer2() {
        return this.foyer2;
    }

    @Override
    public double getPerimetre() {
        final double r1 = this.radius_1;
        final double r2 = this.radius_2;
        // Ramanujan's approximation of the perimeter. With r1 = r2 = r it gives π(6r − 4r) = 2πr
        // exactly.
        return Math.PI * (3 * (r1 + r2) - Math.sqrt((3 * r1 + r2) * (r1 + 3 * r2)));
    }

    /** Surcharge. */
    public Point2D getPointBottom() {
        return Resolution.getPointBottom(this);
    }

    /** Surcharge. */
    public Point2D getPointLeft() {
        return Resolution.getPointLeft(this);
    }

    /** Surcharge. */
    public Point2D getPointRight() {
        return Resolution.getPointRight(this);
    }

    @Override
    public List<Point2D> getPoints() {
        final List<Point2D> result = new ArrayList<Point2D>();
        // Only the center is returned because the foci are derived; addPoints adds them
        // separately.
        result.add(this.center);
        return result;
    }

    /** Surcharge. */
    public Point2D getPointTop() {
        return Resolution.getPointTop(this);
    }

    /**
     * Retourne le premier rayon de l'ellipse avant la rotation (le long de
     * l'axe des abscisses de l'ellipse).
     * 
     * @return le premier rayon de l'ellipse.
     */
    public double getRadius_1() {
        return this.radius_1;
    }

    /**
     * Retourne le second rayon de l'ellipse avant la rotation.
     * 
     * @return le second rayon de l'ellipse.
     */
    public double getRadius_2() {
        return this.radius_2;
    }

    /** Surcharge. */
    public double getSurface() {
        return Math.PI * this.radius_1 * this.radius_2;
    }

    @Override
    public double getSurfaceReal() {
        return this.getSurface();
    }

    /** Surcharge. */
    public double getValueEnd() {
        // The curve parameter covers [0, 2π], as used by makePoint.
        return 2 * Math.PI;
    }

    /** Surcharge. */
    public double getValueStart() {
        return 0;
    }

    public int hashCode() {
        return super.hashCode();
    }

    /** Surcharge. */
    public Ellipse2D homothety(Point2D _origin, double _ratio) {
        Ellipse2D result = null;

        // A zero ratio would make both radii zero, which the constructor rejects, so null is
        // returned instead.
        if (Double.compare(_ratio, 0) == 0) {
            return null;
        }

        try {
            // le changement d'échelle.
            final Point2D pt = this.center.homothety(_origin, _ratio, _ratio);
            // The radii take the absolute ratio so a negative ratio keeps them positive. alpha
            // stays the same because the ellipse is symmetric about its center.
            final double r1 = this.radius_1 * Math.abs(_ratio);
            final double r2 = this.radius_2 * Math.abs(_ratio);

            result = new Ellipse2D(pt, r1, r2, this.alpha);
        } catch (NotPossibleException _exc) {
            throw new RuntimeException("Must never happens", _exc);
        }

        return result;
    }

    /** Surcharge. */
    public boolean inside(Circle2D _cercle) {
        boolean result = false;
        // The circle must not cross this ellipse, its center must be inside, and its radius must
        // be smaller than the smaller radius of this ellipse.
        result = this.intersection(_cercle, false).size() == 0;
        if (result) {
            result = this.inside(_cercle.getCenter())
                    && _cercle.getRadius() < Math.min(this.radius_1, this.radius_2);
        }
        return result;
    }

    /** Surcharge. */
    public boolean inside(Ellipse2D _ellipse) {
        boolean result = false;

        // An ellipse is not counted inside an equal one. Otherwise it must not cross this one, and
        // its four extreme points must lie inside.
        if (!_ellipse.equals(this)) {
            result = this.intersection(_ellipse, false).size() == 0;
        }

        if (result) {
            final Point2D pt1 = _ellipse.getPointTop();
            final Point2D pt2 = _ellipse.getPointBottom();
            final Point2D pt3 = _ellipse.getPointLeft();
            final Point2D pt4 = _ellipse.getPointRight();
            result = this.inside(pt1) && this.inside(pt2) && this.inside(pt3)
                    && this.inside(pt4);
        }

        return result;
    }

    /** Surcharge. */
    public boolean inside(Point2D _point) {
        // The center is inside by rule, and excluding it keeps the vector below from being zero.
        if (_point.equals(this.center)) {
            return true;
        }

        boolean result = false;

        try {
            // calcul la longueur du vecteur.
            final Vector2D v1 = new Vector2D(this.center, _point);
            final double lg = v1.length();

            // obtient la demi-droite partant du centre vers le point.
            final HalfStraightLine2D ht = new HalfStraightLine2D(this.center, v1);
            final List<Point2D> inter = ht.intersection(this, false);
            // From a point strictly inside a convex closed curve, the half line meets it exactly
            // once.
            if (inter.size() != 1) {
                throw new RuntimeException("Must never happens");
            }

            // teste si le point est dans l'ellipse ou sur son bord.

	        {
	        final Point2D p = inter.get(0);
	        // Points on the border count as inside, and they also count as outside in outside().
	        result = Double.compare(lg, this.center.distance(p)) <= 0;
	        }
        } catch (NullVector2DException _exc) {
            throw new RuntimeException("Must never happens", _exc);
        }

        return result;
    }

    /** Surcharge. */
    public boolean insideTo(IsCloseLine _ferme) {
        return _ferme.inside(this);
    }

    /** Surcharge. */
    public List<Point2D> intersection(ArcCircle2D _new, boolean _all) {
        return Resolution.intersection(this, _new, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(ArcEllipse2D _e, boolean _all) {
        return Resolution.intersection(this, _e, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(Circle2D _new, boolean _all) {
        return Resolution.intersection(this, _new, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(Ellipse2D _o, boolean _all) {
        return Resolution.intersection(this, _o, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(EllipseCurveParallel _e, boolean _all) {
        return Resolution.intersection(_e, this, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(HalfStraightLine2D _ht, boolean _all) {
        return Resolution.intersection(this, _ht, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(IsCurve _new, boolean _all) {
        return _new.intersection(this, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(Rectangle2D _new, boolean _all) {
        return Resolution.intersection(this, _new, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(Segment2D _new, boolean _all) {
        return Resolution.intersection(this, _new, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(StraightLine2D _new, boolean _all) {
        return Resolution.intersection(this, _new, _all);
    }

    /**
     * Calcul l'angle par rapport à l'ellipse de base. Le point est ramené dans
     * le repère de l'ellipse (sans rotation), ses coordonnées relatives au
     * centre sont divisées par les rayons, et l'angle du vecteur obtenu est
     * retourné.
     * 
     * @param _point
     *            le point où le faiscau est dirigé.
     * 
     * @return l'angle.
     * 
     * @throws NullVector2DException
     *             si le vecteur obtenu est nul.
     */
    public double makeAngle(Point2D _point) throws NullVector2DException {
        // Undoing the rotation and dividing by the radii maps the ellipse onto the unit circle, so
        // the returned angle is the makePoint parameter on the ray through _point. With radii 2
        // and 1, alpha 0 and _point at (cx + 2, cy + 1), the vector is (1, 1), and makePoint at
        // that angle gives about (cx + 1.414, cy + 0.707), on the same ray.
        Point2D pt = _point.rotate(this.center, -this.alpha);
        final double dx = pt.abscisse - this.center.abscisse;
        final double dy = pt.ordonnee - this.center.ordonnee;
        final double x = dx / this.radius_1;
        final double y = dy / this.radius_2;
        Vector2D vtmp = new Vector2D(x, y);
        final double result = vtmp.getAngle();

        return result;
    }

    /** Surcharge. */
    public List<IsCurve> makeParallel(double _d) throws NotPossibleException {
        final List<IsCurve> result = new ArrayList<IsCurve>();
        result.add(new EllipseCurveParallel(this, _d));

        // The curve at +_d is always added. The curve at −_d is added only when _d is below both
        // radii.
        if (this.radius_1 > _d && this.radius_2 > _d) {
            result.add(new EllipseCurveParallel(this, - _d));
        }

        return result;
    }

    /** Surcharge. */
    public Point2D makePoint(double _val) {
        // The point is taken on the unrotated ellipse, then turned by alpha about the center. With
        // radii 2 and 1, alpha π/2 and _val 0, (2, 0) becomes (0, 2), so the point is (cx, cy +
        // 2).
        final double cx = this.center.abscisse;
        final double cy = this.center.ordonnee;

        // point sur l'ellipse avant la rotation.
        final double x = this.radius_1 * Math.cos(_val);
        final double y = this.radius_2 * Math.sin(_val);

        // corrige la rotation du repére.
        final double xR1 = x * this.cos_alpha - y * this.sin_alpha;

        // corrige la rotation du repére.
        final double yR1 = x * this.sin_alpha + y * this.cos_alpha;

        return new Point2D(xR1 + cx, yR1 + cy);
    }// makePoint

    /** Surcharge. */
    public boolean outside(Point2D _point) {
        // The center is not outside, and excluding it keeps the vector below from being zero.
        if (_point.equals(this.center)) {
            return false;
        }

        boolean result = false;

        try {
            // calcul la longueur du vecteur.
            final Vector2D v1 = new Vector2D(this.center, _point);
            final double lg = v1.length();

            // obtient la demi-droite partant du centre vers le point.
            final HalfStraightLine2D ht = new HalfStraightLine2D(this.center, v1);
            final List<Point2D> inter = ht.intersection(this, false);
            if (inter.size() != 1) {
                throw new RuntimeException("Must never happens");
            }

            // teste la condition demandé soit le point est à l'extérieur de l'ellipse.
	        {
	        final Point2D p = inter.get(0);
	        // With >= border points count as outside too, so they satisfy both inside and outside.
	        result = Double.compare(lg, this.center.distance(p)) >= 0;
	        }
        } catch (NullVector2DException _exc) {
            throw new RuntimeException("Must never happens", _exc);
        }

        return result;
    }

    /** Surcharge. */
    public Ellipse2D rotate(Point2D _origin, double _angle) {
        Ellipse2D result = null;
        try {
            final Point2D tmpPoint = this.center.rotate(_origin, _angle);
            double tmpAngle = _angle + this.alpha;
            // Only sums at or above 2π are reduced: alpha 5 with _angle 2 gives 7, which becomes
            // about 0.717. Negative sums are kept as they are.
            while (tmpAngle >= 2 * Math.PI) {
                tmpAngle -= 2 * Math.PI;
            }
            result = new Ellipse2D(tmpPoint, this.radius_1, this.radius_2,
                    tmpAngle);
        } catch (NotPossibleException _exc) {
            throw new RuntimeException("Must never happens", _exc);
        }
        return result;
    }

    /** Surcharge. */
    public Element save(Document _document, List<Point2D> _points) {

        // The center is written as its index in _points, so it must already be in that list, as
        // filled by addPoints. The foci are not saved because the constructor derives them again.
        final Element result = _document.createElement("ellipse");
        long index = getIndex(this.center, _points);
        result.setAttribute("center", Long.toString(index));
        result.setAttribute("radius-1", Double.toString(this.radius_1));
        result.setAttribute("radius-2", Double.toString(this.radius_2));
        result.setAttribute("angle", Double.toString(this.alpha));

        
        return result;
    }

    /** Surcharge. */
    public Ellipse2D symetry(StraightLine2D _axis) {
        return _axis.symetry(this);
    }

    /** Surcharge. */
    public Ellipse2D translation(Vector2D _vector) {
        Ellipse2D result = null;
        try {
            final Point2D newPoint = this.center.translation(_vector);
            result = new Ellipse2D(newPoint, this.radius_1, this.radius_2,
                    this.alpha);
        } catch (NotPossibleException _exc) {
            throw new RuntimeException("Must never happens", _exc);
        }
        return result;
    }

    /**
     * Permet de calucler les deux foyers de l'ellipse. Si radius_1 > radius_2, les foyers
     * sont sur l'axe du premier rayon, sinon sur l'axe perpendiculaire. On utilise le sinus
     * et le cosinus de l'orientation de l'ellipse.
     * Le deuxiéme foyer est calculé en utilisant le signe - sur les formules du premier.
     */
    private void calculFoyer() {

        // The foci lie on the longer axis at c = sqrt(a² − b²) from the center. With radii 5 and 3
        // and alpha 0 they are at center ± (4, 0). With equal radii c is 0 and both foci fall on
        // the center.
        if (this.radius_1 > this.radius_2) {

	        {
			double a = this.radius_1;
			double b = this.radius_2;
		
	        // distance du foyer au centre, projetée sur les axes.
	        final double r = Math.sqrt(a * a - b * b);
	        final double x = this.cos_alpha * r ;
	        final double y = this.sin_alpha * r ;
	   
	        // repassage en coordonnées absolues.
	        final double abcisse = x + this.center.abscisse;
	        final double ordonnee = y + this.center.ordonnee;
		
	        // construction du point.
	         this.foyer1 = new Point2D(abcisse, ordonnee);
	        }

	        {
			double a = this.radius_1;
			double b = this.radius_2;
		
	        // distance du foyer au centre, projetée sur les axes.
	        final double r = - Math.sqrt(a * a - b * b);
	        final double x = this.cos_alpha * r ;
	        final double y = this.sin_alpha * r ;
		
	        // repassage en coordonnées absolues.
	        final double abcisse = x + this.center.abscisse;
	        final double ordonnee = y + this.center.ordonnee;
	        
	        // construction du point.
	        this.foyer2 = new Point2D(abcisse, ordonnee);
	        }
            
        } else {

	        {
			double a = this.radius_2;
			double b = this.radius_1;
		
	        // distance du foyer au centre, projetée sur les axes.
	        final double r = Math.sqrt(a * a - b * b);
	        // The second radius lies along (−sin alpha, cos alpha), perpendicular to the first
	        // axis, so the foci move along that direction here.
	        final double x = - this.sin_alpha * r;
	        final double y = this.cos_alpha * r ;
		
	        // repassage en coordonnées absolues.
	        final double abcisse = x + this.center.abscisse;
	        final double ordonnee = y + this.center.ordonnee;
	        
	        // construction du point.
	        this.foyer1 = new Point2D(abcisse, ordonnee);
	        }
	        
	        {
			double a = this.radius_2;
			double b = this.radius_1;
		
	        // distance du foyer au centre, projetée sur les axes.
	        final double r = Math.sqrt(a * a - b * b);
	        final double x =  this.sin_alpha * r;
	        final double y = - this.cos_alpha * r ;
		
	        // repassage en coordonnées absolues.
	        final double abcisse = x + this.center.abscisse;
	        final double ordonnee = y + this.center.ordonnee;
	        
	        // construction du point.
             this.foyer2 = new Point2D(abcisse, ordonnee);
	        }
        }
    }// calculFoyer

    /**
     * Défini le rectangle de clipping.
     * 
     * @return le rectangle de clipping.
     */
    private Rectangle2D makeClipping() {
        Rectangle2D result = null;
        try {
            // This axis-aligned box runs from the leftmost and topmost points to the rightmost and
            // bottommost ones, so it bounds the ellipse whatever alpha is.
            final Point2D top = this.getPointTop();
            final Point2D bottom = this.getPointBottom();
            final Point2D left = this.getPointLeft();
            final Point2D right = this.getPointRight();

            final Point2D ptLH = new Point2D(left.abscisse, top.ordonnee);
            final Point2D ptRB = new Point2D(right.abscisse, bottom.ordonnee);
            result = new Rectangle2D(ptLH, ptRB, false);
        } catch (NullRectangle2DException _exc) {
            throw new RuntimeException("Must never happens", _exc);
        }

        return result;
    }// makeClipping

}
