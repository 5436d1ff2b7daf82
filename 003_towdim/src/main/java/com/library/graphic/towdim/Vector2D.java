package com.library.graphic.towdim;

import fr.zalrolor.exception.NullVector2DException;

/**
 *Représentation graphique d'un vecteur en 2D par ses composantes dans une base (X, Y).<br/>
 *Se note par exemple : (2, 3).
 */
public class Vector2D implements Comparable<Vector2D> {

	// Composantes abscisse.
	public transient double abscisse = 0.0;
	// Composantes ordonnée.
	public transient double ordonnee = 0.0;
	
	/**
	 * Constructeur du vecteur 2D par des valeurs.
	 * 
	 * @param x Composante abscisse la base donnée implicitement.
	 * @param y Composante ordonnée la base donnée implicitement.
	 * @throws NullVector2DException 
	 */
	public Vector2D(double x, double y) throws NullVector2DException {
		// Double.compare(-0.0, 0.0) is not 0, so without this step (-0.0, 0.0) would pass the zero
		// check below.
		if (Double.compare(x, -0.0) == 0)
			x = 0.0;
		if (Double.compare(y, -0.0) == 0)
			y = 0.0;
		
		// The zero vector is rejected; with non-zero components, getAngle and getUnitLength never
		// divide by a zero length.
		if (Double.compare(x, 0.0) == 0 && Double.compare(y, 0.0) == 0)
			throw new NullVector2DException();
		
	    abscisse = x;
	    ordonnee = y;
	}

	/**
	 * Constructeur du vecteur 2D par deux points entrée et sorti.
	 * @param start Point d'entrée.
	 * @param end Point de sortie.
	 */
	public Vector2D(Point2D start, Point2D end) throws NullVector2DException {

		// Components built here are not normalised from -0.0, which matters to equals because it
		// uses Double.compare.
		if (start.equals(end))
			throw new NullVector2DException();
		else {
			abscisse = end.abscisse - start.abscisse;
			ordonnee = end.ordonnee - start.ordonnee;
		}
	}
	
	/**
	 * La fonction compare deux vecteur 2D par leurs longueurs.<br/>
	 * Le résultat dépend du type de tri, soit <br/>
	 * 
	 *<li> -1 : ordre croissant soit longueur actuel inférieur au passé.</li>
	 *<li> +1 : ordre décroissant soit longueur actuel supérieur au passé.</li>
	 *<li> 0 : longueur identique.</li>
	 *
	 * @param vector Vecteur à comparer l'actuel.
	 * @return Le résultat de la comparaison.
	 */
	@Override
	public int compareTo(Vector2D vector) {
		// Vectors of equal length compare as 0 even when equals is false.
		return Double.compare(length(), vector.length());
	}
	
	/**
	 * Teste l'égalité de deux vecteur 2D.
	 * L'égalité s'applique sur les composantes non arrondies.
	 * @return true si égalité sinon false.
	 * @param Objet (Vector2D) à comparer à l'actuel.
	 */
	@Override
	public boolean equals(Object o) {
		boolean ret = true;
		
		if (this == o)
			ret = true;
		else if (o instanceof Vector2D) {
			Vector2D v= (Vector2D)o;
			
			// Double.compare keeps -0.0 and 0.0 apart and treats NaN as equal to NaN.
			if (Double.compare(abscisse, v.abscisse) == 0 && Double.compare(ordonnee, v.ordonnee) == 0)	
				ret = true;
		    else
		    	ret = false;
		} else
			ret = false;
		
		return ret;
	}
	
	/**
	 *Get the angle of the vector.<br/>
	 *The angle is returned in radian.<br/>
	 *<br/>
	 *Exemple :<br/>
	 *<li>(1, 0) : 0 rad.</li>
	 *<li>(0, 1) : Pi() / 2, soit 1.570796327 rad.</li>
	 *<li>(-1, 0) : Pi() rad.</li>
	 *<li>(1, -1) : 7 * Pi() / 4, soit 5.497787144 rad.</li>
	 *
	 *<br/>
	 *<br/> @return Angle of the vector.
	 */
	public double getAngle() {
		double angle = 0.0;
		// The result lies in [0, 2π); if no branch matches, 0.0 is returned.
		double longueur = getLength();
		double x = abscisse / longueur;
		double y = ordonnee / longueur;
		// Les axes sont détectés sur les valeurs arrondies, les quadrants sur les valeurs exactes.
		double xArrondi = Math.floor(x * 100000.0 + 0.5) / 100000.0;
		double yArrondi = Math.floor(y * 100000.0 + 0.5) / 100000.0;
		
		// Rounding to five decimals snaps near-axis vectors, e.g. (1, 0.000001) returns exactly 0.
		if (Double.compare(xArrondi, 1.0) == 0 && Double.compare(yArrondi, 0.0) == 0)
			angle = 0.0;
		else if (Double.compare(xArrondi, 0.0) == 0 && Double.compare(yArrondi, 1.0) == 0)
			angle = Math.PI / 2.0;//1.57079632679489661923
		else if (Double.compare(xArrondi, -1.0) == 0 && Double.compare(yArrondi, 0.0) == 0)
			angle = Math.PI;//3.14159265358979323846
		else if (Double.compare(xArrondi, 0.0) == 0 && Double.compare(yArrondi, -1.0) == 0)
			angle = 3.0 * Math.PI / 2.0;//4.71238898038469
		else if (Double.compare(x, 1.0) < 0 && Double.compare(x, 0.0) > 0 && Double.compare(y, 0.0) > 0 && Double.compare(y, 1.0) < 0)
			angle = Math.acos(x);//x > 0 && y > 0
		else if (Double.compare(x, 0.0) < 0 && Double.compare(x, -1.0) > 0 && Double.compare(y, 0.0) > 0 && Double.compare(y, 1.0) < 0)
			angle = Math.acos(x);//x < 0 && y > 0
		else if (Double.compare(x, 0.0) < 0 && Double.compare(x, -1.0) > 0 && Double.compare(y, 0.0) < 0 && Double.compare(y, -1.0) > 0)
			angle = Math.acos(- x) + Math.PI;//x < 0 && y < 0
		else if (Double.compare(x, 0.0) > 0 && Double.compare(x, 1.0) < 0 && Double.compare(y, 0.0) < 0 && Double.compare(y, -1.0) > 0)
			angle = 2.0 * Math.PI - Math.acos(x);//x > 0 && y < 0

		return angle;
	}
	
	/**
	 * Calcule de la longueur du vecteur.
	 * @return Longueur du vecteur.
	 */
	public double getLength(){
		return Math.sqrt(abscisse * abscisse + ordonnee * ordonnee);
	}
	
	/**
	 *Calcule l'opposé vecteur du vecteur.<br/>
	 * (a, b) -> (-a,-b).
	 *@return Le vecteur opposé en.
	 */
	public Vector2D getOppositeVector() {
		Vector2D ret = null;
		try {
			// The negation of a non-zero vector is non-zero, so the exception is not expected
			// here.
			ret = new Vector2D(- abscisse, - ordonnee);
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
		return ret;
	}

	/**
	 *Le vecteur unitaire du vecteur (le vecteur de longeur = 1).
	 * @return vecteur unitaire 1.
	 */
	public Vector2D getUnitLength() {
		// Unlike unitLength(), this vector is left unchanged and a new one is returned.
		double length = length();
		Vector2D ret = null;
		try {
			ret = new Vector2D(abscisse / length, ordonnee / length);
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
		return ret;
	}

	@Override
	public int hashCode() {
		return 31 * Double.valueOf(abscisse).hashCode() + Double.valueOf(ordonnee).hashCode();
	}

	/**
	 * Teste si deux vecteurs sont
	 * orientés dans un sens opposé.
	 * Les longueurs du
	 * vecteur ne sont pas prises en compte.
	 * 
	 * @param vector Vecteur  comparer.
	 * @return True si sens opposé sinon false.
	 */
	public boolean isOppositeDirection(Vector2D vector) {
		boolean oppositeVectors = false;
		// Components are rounded to three decimals only to detect axis-aligned vectors. Those are
		// tested by the sign of a product, so the ratios below never divide by zero.
		double factor = 1000.0;
		double x1 = Math.floor(abscisse * factor + 0.5) / factor;
		double y1 = Math.floor(ordonnee * factor + 0.5) / factor;
		double x2 = Math.floor(vector.abscisse * factor + 0.5) / factor;
		double y2 = Math.floor(vector.ordonnee * factor + 0.5) / factor;
		
		if (Double.compare(x1, 0.0) == 0 && Double.compare(x2, 0.0) == 0) {
			if (Double.compare(vector.ordonnee * ordonnee, 0.0) < 0)
				oppositeVectors = true;
		} else if (Double.compare(y1, 0.0) == 0 && Double.compare(y2, 0.0) == 0) {
			if (Double.compare(vector.abscisse * abscisse, 0.0) < 0)
				oppositeVectors = true;
		} else {
			// Parallel when both ratios match to three decimals. (2,4) and (-1,-2) give -0.5 and
			// -0.5, ratio 1, and they are not positive, so the vectors are opposite.
			double x1x2 = vector.abscisse / abscisse;
			double y1y2 = vector.ordonnee / ordonnee;
			double ratio = Math.floor(x1x2 / y1y2 * factor + 0.5) / factor;
			boolean positiveRatios = Double.compare(x1x2, 0.0) >= 0 && Double.compare(y1y2, 0.0) >= 0;
			oppositeVectors = Double.compare(ratio, 1.0) == 0 && !positiveRatios;
		}
		
		return oppositeVectors;
	}

	/**
	 * Teste si deux vecteurs sont
	 * orientés dans un sens identique.
	 * Les longueurs du
	 * vecteur ne sont pas prises en compte.
	 * 
	 * @param vector Vecteur  comparer.
	 * @return True si sens identique sinon false.
	 */
	public boolean isTheSameDirection(Vector2D vector) {
		boolean vectorSameSense = false;
		double factor = 1000.0;//1000 trois chiffres après.
		double x1 = Math.floor(abscisse * factor + 0.5) / factor;
		double y1 = Math.floor(ordonnee * factor + 0.5) / factor;
		double x2 = Math.floor(vector.abscisse * factor + 0.5) / factor;
		double y2 = Math.floor(vector.ordonnee * factor + 0.5) / factor;
		if (Double.compare(x1, 0.0) == 0 && Double.compare(x2, 0.0) == 0) {
			if (Double.compare(vector.ordonnee * ordonnee, 0.0) > 0)
				vectorSameSense = true;
		} else if (Double.compare(y1, 0.0) == 0 && Double.compare(y2, 0.0) == 0) {
			if (Double.compare(vector.abscisse * abscisse, 0.0) > 0)
				vectorSameSense = true;
		} else {
			double x1x2 = vector.abscisse / abscisse;
			double y1y2 = vector.ordonnee / ordonnee;
			double ratio = Math.floor(x1x2 / y1y2 * factor + 0.5) / factor;
			boolean positiveRatios = Double.compare(x1x2, 0.0) >= 0 && Double.compare(y1y2, 0.0) >= 0;
			// (1,2) and (3,6) give ratios 3 and 3, so ratio 1 with both positive counts as the
			// same direction.
			vectorSameSense = Double.compare(ratio, 1.0) == 0 && positiveRatios;
		}
		
		return vectorSameSense;
	}

	/**
	 * Produit scalaire avec un vecteur donné.
	 * 
	 * @param vector Vecteur 2D de produit scalaire.
	 * @return Resultat de produit scalaire.
	 */
	public double scalarProduct(Vector2D vector) {
		return abscisse * vector.abscisse + ordonnee * vector.ordonnee;
	}

	/**
	 *Détermine le vecteur unitaire de l'actuel.<br/>
	 *(a , b) -> (a / |(a,b)| , b / |(a,b)|).
	 */
	public void unitLength() {
		// Modifies this vector in place; getUnitLength() returns a new one instead.
		double length = length();
		abscisse /= length;
		ordonnee /= length;
	}

	/**
	 * Teste si deux vecteurs sont parallèles.
	 * Le sens des vecteurs ne sont pas pris en compte.
	 * Les longueurs du vecteur ne sont pas prises en compte.
	 * Le produit vectoriel de ces deux vecteurs doit être égal à 0.
	 *   
	 * @param vector Le vecteur à vérifier le parallélisme.
	 * @return TRUE si les vecteurs sont parallèles, FALSE si elles ne le sont pas.
	 */
	boolean isParallel(Vector2D vector) {
		// The cross product and the cross product divided by both lengths (the sine of the angle)
		// must both round to zero at one decimal: long vectors keep the limit |cross| < 0.05, and
		// short ones, whose cross product is always small, also need |sin| < 0.05. (10,0) and
		// (10,0.004) count as parallel; (0.1,0) and (0,0.1) do not.
		double cross = abscisse * vector.ordonnee - vector.abscisse * ordonnee;
		double sine = cross / (length() * vector.length());
		return Double.compare(Math.abs(Math.floor(cross * 10 + 0.5) / 10), 0.0) == 0
				&& Double.compare(Math.abs(Math.floor(sine * 10 + 0.5) / 10), 0.0) == 0;
	}
	
	/**
	 *Determines the length of the vector.
	 *<br/>@return the length of the actual vector.
	 */
	double length() {
		return Math.sqrt(abscisse * abscisse + ordonnee * ordonnee);
	}

	/**
	 * Calculation the rotation from a center point in the trigonometry.
	 * 
	 * In the two dimensions, by convention the positive direction is the opposite direction as the clock's needle.
	 *       
	 * @param rotationCenter The rotation center.
	 * @param rotationAngle The rotation in radian for the angle reference.
	 * @return The rotated vector.
	 */
	Vector2D rotate(Point2D rotationCenter, double rotationAngle) {
		Vector2D ret = null;
		
		try {
			// A vector is invariant by translation, so the components are rotated as a point
			// about the origin whatever rotationCenter is.
			Point2D p = new Point2D(abscisse, ordonnee).rotate(new Point2D(0.0, 0.0), rotationAngle);
			ret = new Vector2D(p.abscisse, p.ordonnee);
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
		
		return ret;
	}
	
	/**
	 * Translation du vecteur : un vecteur est invariant par translation, une copie est retournée.
	 * 
	 * @param v Vecteur de déplacement.
	 * @return Une copie du vecteur actuel.
	 */
	Vector2D translation(Vector2D v){
		Vector2D ret = null;
		try {
			// v is ignored because a vector is unchanged by translation.
			ret = new Vector2D(abscisse, ordonnee);
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
		return ret;
	}

	/**
	 * Produit vectoriel avec un vecteur donné.
	 * 
	 * @param vector Vecteur 2D de produit vectoriel.
	 * @return Resultat de produit vectoriel.
	 */
	double vectorProduct(Vector2D vector) {
		// This is the z component of the 3D cross product; it is positive when vector lies
		// counterclockwise from this one.
		return abscisse * vector.ordonnee - vector.abscisse * ordonnee;
	}

}
