package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.PointControl;
import com.lorlatec.graphic.design.definition.hatchings.Fill2DDesign;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Dot;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Double;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.resolve.KeysDichotomySearch;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.Collections;
import java.util.List;

/**
 * Repr√©sente la conception d'une droite.
 */
public class StraightLine2DDesign extends IsAbstractLineDesign implements IsInterfaceStraightDesign {

	/**
	 * Changing this value makes previously serialized designs unreadable.
	 */
	private static final long serialVersionUID = 6033376377419073846L;
	/*
	 * Droite
	 */
	private StraightLine2D straightLine = null;

	/**
	 * Constructeur.
	 * 
	 * @param straightLine1
	 *            droite.
	 * @param definitionLine1
	 *            description du trait servant au dessin de la droite.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage de la droite en cas d'affichage.
	 * @exception ElementBadDefinedtException
	 *                droite ou description du trait est √©gale √† null.
	 */
	public StraightLine2DDesign(final StraightLine2D straightLine1, final DefinitionLine definitionLine1, final RectangleClipping2D rectangleClipping) throws ElementBadDefinedtException {
		super(definitionLine1);
		this.straightLine = straightLine1;
		// The check can only come after super and the field assignment, because super must run
		// first. It must stay before the clipping computation below, which dereferences both the
		// line and its definition.
		if (straightLine1 == null || definitionLine1 == null) {
			throw new ElementBadDefinedtException();
		}
		// Calcule du rectangle de d√©coupage de la droite
		this.setClipping(this.calculateClipping(rectangleClipping));
	}

	/**
	 * Ajoute les points de contr√¥les.
	 * 
	 * @param pointControlList
	 *            liste de points de contr√¥les.
	 */
	@Override
	public void addPointsControl(final List<PointControl> pointControlList) {
	}

	/**
	 * Permet de construire une droite orthogonale √† "this" en passant par un
	 * point donn√©.
	 * 
	 * @param point1
	 *            point.
	 * @return droite orthogonale √† "this".
	 */
	@Override
	public StraightLine2D buildOrthogonal(final Point2D point1) {
		return StraightLine2DMaker.makeOrthogonalStraightLine(point1, this.straightLine);
	}

	/**
	 * Permet de construire des droites parall√®les √† "this" √† distance donn√©e.
	 * 
	 * @param distance
	 *            distance.
	 * @return droites parall√®les √† "this" √† distance donn√©e.
	 */
	@Override
	public List<StraightLine2D> buildParallel(final double distance) {
		return StraightLine2DMaker.makeParallelStraightLine(distance, this.straightLine);
	}

	/**
	 * Permet de construire une droite parall√®le √† "this" en passant par un
	 * point.
	 * 
	 * @param point1
	 *            point.
	 * @return droite parall√®le √† "this".
	 */
	@Override
	public StraightLine2D buildParallel(final Point2D point1) {
		return StraightLine2DMaker.makeParallelStraightLine(point1, this.straightLine);
	}

	/**
	 * Duplique la conception d'une droite.
	 * 
	 * @return droite dupliqu√©e.
	 */
	@Override
	public Object clone() {
		// super.clone copies fields shallowly. The line is cloned again here so the copy and the
		// source do not share one StraightLine2D that later edits could change under both.
		StraightLine2DDesign result = null;
		// Clone du superviseur
		result = (StraightLine2DDesign) super.clone();
		// Clone des variables locales
		result.straightLine = this.straightLine.clone();
		return result;
	}

	/**
	 * Comparer deux listes de cl√©s pour une recherche dichotomique.
	 * 
	 * @param listKeys1
	 *            premi√®re liste de cl√©s de la droite √† cr√©er et ses valeurs.
	 * @param listKeys2
	 *            deuxi√®me liste de cl√©s et ses valeurs.
	 * @return <code>-1</code> si instance de type <code> StraightLine2D </code>
	 *         est plus petite que celui pass√© en argument,
	 *         <code> 0 </code> si instance de type <code>StraightLine2D</code>
	 *         est √©gale √† celui pass√© en argument,
	 *         <code> 1 </code> si instance de type <code>StraightLine2D</code>
	 *         est plus grande que celui pass√© en argument.
	 */
	public int compareToDichotomy(final KeysDichotomySearch<?> listKeys1, final KeysDichotomySearch<?> listKeys2) {
		// The key list must hold the angle as a Double at index 0 and a Point2D at index 1, the
		// layout built by getKeysList. Any other layout fails on these casts.
		Double key1 = (Double) listKeys1.get(0);
		Double key2 = (Double) listKeys2.get(0);
		// Comparaison des angles
		Integer valueInteger = null;
		// Lines are ordered by angle first. Only an exact tie on the angle, as judged by
		// Double.compare, falls back to comparing the stored points, so two parallel lines through
		// different points stay distinct keys.
		if (Double.compare(key1, key2) == 0) {
			// Comparaison des points
			Point2D key_1 = (Point2D) listKeys1.get(1);
			Point2D key_2 = (Point2D) listKeys2.get(1);
			valueInteger = key_1.compareTo(key_2);
		} else {
			valueInteger = Double.compare(key1, key2);
		}
		return valueInteger;
	}

	/**
	 * Permet d'avoir le message texte de la cr√©ation de l'√©l√©ment au cours de
	 * l'op√©ration de dessin.
	 * 
	 * @return message texte de la cr√©ation.
	 */
	@Override
	public String createdText() {
		// Message
		return TranslationGeneric.getInstance().translation("La droite a \u00e9t\u00e9 cr\u00e9ee.");
	}

	/**
	 * D√©calage de la conception de la droite.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param distDecalage
	 *            distance de d√©calage.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @return nouvelle conception de la droite d√©cal√©e.
	 */
	@Override
	public IsAbstractLineDesign decaler(final DocumentData documentData, final double distDecalage, final RectangleClipping2D rectangleClipping) throws NotPossibleException {
		StraightLine2DDesign result = null;
		try {
			// Point de la droite
			Point2D point1 = this.straightLine.getPoint();
			// Vecteur director de la droite
			Vector2D vecteurDirecteur = this.straightLine.getDirectorVector();
			// Description du trait
			DefinitionLine definitionLine = this.getDefinitionLine();
			// Recherche du vecteur unitaire normale de la droite
			Vector2D vecteurNormale = new Vector2D(vecteurDirecteur.ordonnee, -vecteurDirecteur.abscisse).getUnitLength();
			// Op√©ration de transaltion du point
			Vector2D vectorTranslation = new Vector2D(vecteurNormale.abscisse * distDecalage, vecteurNormale.ordonnee * distDecalage);
			// The normal built above is (vy, -vx), the unit normal to the right of the director
			// vector. A positive distance shifts the line to that side and a negative one to the
			// other. Example: point (0,0), director (1,0) and distance 2 give the point (0,-2),
			// hence the parallel line y = -2.
			Point2D point_1 = point1.translation(vectorTranslation);
			// Droite
			StraightLine2D straightLine_1 = new StraightLine2D(point_1, vecteurDirecteur);
			// Conception de la droite
			result = new StraightLine2DDesign(straightLine_1, definitionLine, rectangleClipping);
			// Only the colour is carried over here; rotate, translation and homothety also copy
			// the rank.
			result.setColor(this.getColor());
		} catch (NullVector2DException nullVector2DException) {
			// Cette exception est impossible
			throw (new RuntimeException("Must never happens", nullVector2DException));
		} catch (ElementBadDefinedtException elementBadDefinedtException) {
			// Cette exception est impossible
			throw (new RuntimeException("Must never happens", elementBadDefinedtException));
		}
		return result;
	}

	/**
	 * Permet d'avoir le message texte de suppression de l'√©l√©ment au cours de
	 * l'op√©ration de dessin.
	 * 
	 * @return message texte de la suppression.
	 */
	@Override
	public String deletedText() {
		// Message
		return TranslationGeneric.getInstance().translation("La droite a \u00e9t\u00e9 supprim\u00e9e.");
	}

	/**
	 * Permet de dessiner la droite.
	 * 
	 * @param g2d
	 *            objet.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @param defaultBasicStroke
	 *            trait par d√©faut.
	 * @param documentData
	 *            donn√©es du document.
	 * @param isPointControl
	 *            indique si le dessin doit contenir les points de contr√¥les.
	 * @param isMeasureDisplayed
	 *            indique si le dessin doit contenir les mesures.
	 */
	@Override
	public void draw(final Graphics2D g2d, final RectangleClipping2D rectangleClipping, final Stroke defaultBasicStroke, final DocumentData documentData, final boolean isPointControl,
			final boolean isMeasureDisplayed) {
		this.drawNormal(g2d, rectangleClipping, defaultBasicStroke, documentData, isPointControl, isMeasureDisplayed);
	}

	/**
	 * Dessine la droite.
	 * 
	 * @param g2d
	 *            objet.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @param defaultBasicStroke
	 *            trait par d√©faut.
	 * @param documentData
	 *            donn√©es du document.
	 * @param isPointControl
	 *            indique si le dessin doit contenir les points de contr√¥les.
	 * @param isMeasureDisplayed
	 *            indique si le dessin doit contenir les mesures.
	 */
	@Override
	public void drawObject(final Graphics2D g2d, final RectangleClipping2D rectangleClipping, final Stroke defaultBasicStroke, final DocumentData documentData, final boolean isPointControl,
			final boolean isMeasureDisplayed) {
		try {
			// Donn√©es de visualisation contenu dans le document
			VisualizationParameters visualizationData = documentData.getVisuParam();
			// Rectangle de d√©finition
			RectangleClipping2D definitionRectangle2D = visualizationData.getDocumentDefinition().getRectangleDefinition();
			// Recherche des points d'intersection de la droite avec le definitionRectangle2D
			Rectangle2D rectangle2D = new Rectangle2D(definitionRectangle2D);
			List<Point2D> listPointIntersection = this.straightLine.intersection(rectangle2D, false);
			// The infinite line is drawn as the segment between its two crossings with the
			// document definition rectangle. Drawing is only possible when there are exactly two
			// such points; any other count aborts with a RuntimeException.
			if (listPointIntersection.size() != 2) {
				throw (new RuntimeException("Must never happens"));
			}
			// Recherche des deux points de la droite
			Point2D point2D1 = listPointIntersection.get(0);
			Point2D point2D2 = listPointIntersection.get(1);
			// Segment
			Segment2D segment2D = new Segment2D(point2D1, point2D2);
			// Sauvegarde la configuration du stylo
			Stroke basicStrokePrivate = g2d.getStroke();
			// Sauvegarde de la couleur du stylo
			Color colorPrivate = g2d.getColor();
			// Initialise le stylo
			this.initPen(g2d, defaultBasicStroke, documentData);
			// Dessin de la droite
			// On va faire les conversions avec les coordonn√©es document
			// Premier point du segment
			Point2D segmentPoint1 = segment2D.getFirstPoint();
			// Document coordinates become integer device coordinates here, so the drawn ends are
			// rounded to whole units of the output.
			int abscisse1 = visualizationData.getInPoints_Coordinate_X(segmentPoint1.abscisse);
			int ordonnee1 = visualizationData.getInPoints_Coordinate_Y(segmentPoint1.ordonnee);
			// Second point du segment
			Point2D segmentPoint2 = segment2D.getSecondPoint();
			int abscisse2 = visualizationData.getInPoints_Coordinate_X(segmentPoint2.abscisse);
			int ordonnee2 = visualizationData.getInPoints_Coordinate_Y(segmentPoint2.ordonnee);
			// Description du trait
			DefinitionLine definitionLine = this.getDefinitionLine();
			// Continuous and dotted lines issue the same drawLine call, so any visual difference
			// between them can only come from the pen state set by initPen. A definition of any
			// other type than the three tested here draws nothing, although the pen was still
			// initialised.
			if (definitionLine instanceof DefinitionLine_Continuous) {
				// Dessin en trait continu
				g2d.drawLine(abscisse1, ordonnee1, abscisse2, ordonnee2);
			} else if (definitionLine instanceof DefinitionLine_Dot) {
				// Dessin en trait pointill√©
				g2d.drawLine(abscisse1, ordonnee1, abscisse2, ordonnee2);
			} else if (definitionLine instanceof DefinitionLine_Double) {
				// Recherche des deux segments avec DefinitionLine 1 et DefinitionLine 2 d√©finis dans DefinitionLine_Double
				DefinitionLine_Double definitionLine_Double = (DefinitionLine_Double) definitionLine;
				double distanceSegment = segment2D.length();
				double vx = (segmentPoint2.abscisse - segmentPoint1.abscisse);
				double vy = (segmentPoint2.ordonnee - segmentPoint1.ordonnee);
				// Recherche du segment d√©cal√© P1P2
				double wP1 = definitionLine_Double.getLineOne().getThickness();
				double wP2 = definitionLine_Double.getLineTwo().getThickness();
				double dp = definitionLine_Double.getSpace();
				// Half the centre-to-centre distance between the two strokes: each copy is shifted
				// by d to opposite sides, so the gap between their facing edges equals the space.
				// Example: thicknesses 0.5 and 0.3 with a space of 1 give d = (0.25 + 1 + 0.15) /
				// 2 = 0.7. The centres end up 1.4 apart, and the edges 1.4 - 0.25 - 0.15 = 1
				// apart.
				double d = (((wP1 / 2) + dp + (wP2 / 2)) / 2);
				// (-vy, vx) / length is the unit normal to the left of P1 towards P2, so P1P2 lies
				// on that side and Q1Q2 on the other. With the segment from (0,0) to (10,0) and d
				// = 0.7, P1P2 runs along y = 0.7 and Q1Q2 along y = -0.7. distanceSegment must not
				// be zero, which needs the two intersection points to differ.
				double P1_x = (segmentPoint1.abscisse - (d * (vy / distanceSegment)));
				double P1_y = (segmentPoint1.ordonnee + (d * (vx / distanceSegment)));
				double P2_x = (segmentPoint2.abscisse - (d * (vy / distanceSegment)));
				double P2_y = (segmentPoint2.ordonnee + (d * (vx / distanceSegment)));
				// Recherche du segment d√©cal√© Q1Q2
				double Q1_x = (segmentPoint1.abscisse + (d * (vy / distanceSegment)));
				double Q1_y = (segmentPoint1.ordonnee - (d * (vx / distanceSegment)));
				double Q2_x = (segmentPoint2.abscisse + (d * (vy / distanceSegment)));
				double Q2_y = (segmentPoint2.ordonnee - (d * (vx / distanceSegment)));
				// Segment P1P2
				Point2D P1 = new Point2D(P1_x, P1_y);
				Point2D P2 = new Point2D(P2_x, P2_y);
				// Segment Q1Q2
				Point2D Q1 = new Point2D(Q1_x, Q1_y);
				Point2D Q2 = new Point2D(Q2_x, Q2_y);
				try {
					// Construction de deux segments avec les conceptions
					Segment2D P1P2 = new Segment2D(P1, P2);
					Segment2D Q1Q2 = new Segment2D(Q1, Q2);
					// Conception P1P2
					Segment2DDesign P1P2Design = new Segment2DDesign(documentData, P1P2, definitionLine_Double.getLineOne());
					// Conception Q1Q2
					Segment2DDesign Q1Q2Design = new Segment2DDesign(documentData, Q1Q2, definitionLine_Double.getLineTwo());
					// Couleur du trait
					Color colorFill = null;
					// The double line is drawn through two temporary segment designs. Their colour
					// is the line's own colour if set, otherwise the colour of the line
					// definition. Red replaces either while the line is selected in an action.
					if (this.getColor() != null) {
						// Utilise la couleur de la droite 
						colorFill = this.getColor();
					} else {
						// Utilise la couleur par d√©faut du trait de type DefinitionLine
						colorFill = definitionLine.getColor();
					}
					// Recherche de la couleur √† utiliser pour le dessin
					Color color = this.isSelectedInAction() ? Color.RED : colorFill;
					// Both offset segments get the same colour. Each one is drawn with its own
					// part of the double definition, so the thickness can differ between the two.
					P1P2Design.setColor(color);
					Q1Q2Design.setColor(color);
					// Dessin de la droite par dessin des deux segments avec description corresponsante
					// Dessin du segment P1P2
					P1P2Design.draw(g2d, rectangleClipping, defaultBasicStroke, documentData, isPointControl, isMeasureDisplayed);
					// Dessin du segment Q1Q2
					Q1Q2Design.draw(g2d, rectangleClipping, defaultBasicStroke, documentData, isPointControl, isMeasureDisplayed);
				} catch (NullVector2DException nullVector2DException) {
					// Cette exception est impossible
					throw (new RuntimeException("Must never happens", nullVector2DException));
				} catch (ElementBadDefinedtException elementBadDefinedtException) {
					// Cette exception est impossible
					throw (new RuntimeException("Must never happens", elementBadDefinedtException));
				}
			}
			// R√©tablie la configuration du stylo
			g2d.setStroke(basicStrokePrivate);
			// R√©tablie la couleur du stylo
			g2d.setColor(colorPrivate);
		} catch (NullVector2DException nullVector2DException) {
			throw (new RuntimeException("Must never happens", nullVector2DException));
		} catch (NullRectangle2DException nullRectangle2DException) {
			throw (new RuntimeException("Must never happens", nullRectangle2DException));
		}
	}

	/**
	 * V√©rification qu'une instance de type <code>StraightLine2D</code> est
	 * compl√®tement √©gal √† l'objet pass√© en argument.
	 * 
	 * @param straightLine2DDesign_Compare
	 *            objet de type <code>StraightLine2D</code> √† comparer √†
	 *            l'instance.
	 * @return <b>true</b> si l'instance de type <code>StraightLine2D</code> est
	 *         identique √† celle pass√©e en argument.
	 *         <b>false</b> si l'instance de type <code>StraightLine2D</code>
	 *         est diff√©rent de celle pass√©e en argument.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object straightLine2DDesign_Compare) {
		// Equality depends only on the underlying line. Definition, colour, rank and clipping are
		// ignored, and a null or foreign argument gives false.
		boolean result = true;
		if (this != straightLine2DDesign_Compare) {
			if (straightLine2DDesign_Compare instanceof StraightLine2DDesign) {
				result = ((StraightLine2DDesign) straightLine2DDesign_Compare).straightLine.equals(this.straightLine);
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Permet d'avoir le message texte d'existence de l'√©l√©ment au cours de
	 * l'op√©ration de dessin.
	 * 
	 * @return message texte d'existence de l'√©l√©ment.
	 */
	@Override
	public String existedText() {
		// Message
		return TranslationGeneric.getInstance().translation("La droite existe d\u00e9j\u00e0.");
	}

	/**
	 * Rechercher l'angle de la droite.
	 * 
	 * @return l'angle de la droite.
	 */
	@Override
	public double getAngle() {
		return this.straightLine.getAngle();
	}

	/**
	 * Recherche l'objet de la droite.
	 * 
	 * @return l'objet de la droite.
	 */
	@Override
	public AbstractLine<?> getElement() {
		// droite
		return this.straightLine;
	}

	/**
	 * Permet d'avoir le dessin complet de l'√©l√©ment. Cette m√©thode est utilis√©e lors de
	 * l'op√©ration de dessin.
	 * Le calcul va √™tre diff√©rent selon les objets. Certains sont d√©coup√©s dans la zone et d'autres non.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param rectangleClipping2D
	 *            rectangle de d√©coupage.
	 * @return dessin de l'√©l√©ment.
	 * @throws NotPossibleException
	 *             op√©ration impossible.
	 */
	@Override
	public IsAbstractLineDesign getFullElementDesign(final DocumentData documentData, final RectangleClipping2D rectangleClipping2D) throws NotPossibleException {
		// Malgr√© le fait que les donn√©es proviennent de l'ext√©rieur,
		// pas besoin de mettre les valeurs √† jour (Raison : la droite est illimit√©e!).
		return this;
	}

	/**
	 * Recherche les informations de la droite.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @return les informations de la droite.
	 */
	@Override
	public String getInformation(final DocumentData documentData) {
		StringBuffer result = new StringBuffer();
		result.append("<html>");
		// Titre
		result.append("<font size=6>");
		result.append("<b>");
		result.append(TranslationGeneric.getInstance().translation("Droite :"));
		result.append("</b>");
		result.append("<br/>");
		result.append("<br/>");
		result.append("</font>");
		result.append("<font size=4>");
		// Mesure de l'angle de la droite en degr\u00e9s, arrondie au milli\u00e8me
		result.append("<b>");
		result.append(TranslationGeneric.getInstance().translation("Angle : "));
		result.append("</b>");
		// Radians become degrees, rounded half up to the thousandth by floor(x * 1000 + 0.5) /
		// 1000. Example: an angle of 1 rad is 57.2957795... degrees, 57295.78 + 0.5 floors to
		// 57296, and 57.296 is shown.
		result.append(Double.toString(Math.floor(((this.straightLine.getAngle() * (360.0)) / (2 * Math.PI) * 1000) + 0.5) / 1000));
		result.append("\u00b0");
		result.append("<br/>");
		result.append("</font>");
		result.append("</html>");
		return result.toString();

	}

	/**
	 * Recherche une liste de cl√©s pour une recherche dichotomique.
	 * 
	 * @return liste cl√©s.
	 */
	public KeysDichotomySearch<?> getKeysList() {
		// The order of the two adds fixes the key layout read by compareToDichotomy: angle first,
		// then point. The angle is boxed to Double, which is the type that method casts to.
		KeysDichotomySearch keysList = new KeysDichotomySearch();
		// Ajouter l'angle de la droite
		keysList.add(this.straightLine.getAngle());
		// Ajouter un point de la droite
		keysList.add(this.straightLine.getPoint());
		return keysList;
	}

	/**
	 * Rechercher l'objet straightLine.
	 * 
	 * @return l'objet straightLine.
	 */
	public StraightLine2D getStraightLine() {
		return this.straightLine;
	}

	/**
	 * G√©n√©ration d'un nombre pour la conception de la droite.
	 * 
	 * @return nombre pour la conception de la droite.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares, which keeps the two methods
		// consistent.
		return this.straightLine.hashCode();
	}

	/**
	 * Calcule la conception de la droite homoth√©tique.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param pointCentre
	 *            point centre de l'homoth√©tie.
	 * @param coeffHomothetie
	 *            coefficient d'homoth√©tie.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @return nouvelle instance au r√©sultat d'une homoth√©tie de coefficient
	 *         coeffHomothetie.
	 */
	@Override
	public IsAbstractLineDesign homothety(final DocumentData documentData, final Point2D pointCentre, final double coeffHomothetie, final RectangleClipping2D rectangleClipping) {
		StraightLine2DDesign design = null;
		try {
			StraightLine2D straightLine2DHomothetie = this.straightLine.homothety(pointCentre, coeffHomothetie);
			// Conception de la droite homoth√©tique
			design = new StraightLine2DDesign(straightLine2DHomothetie, this.getDefinitionLine(), rectangleClipping);
			design.setColor(this.getColor());
			design.setRank(this.getRank());

		} catch (ElementBadDefinedtException elementBadDefinedtException) {
			throw (new RuntimeException("Must never happens", elementBadDefinedtException));
		}
		return design;
	}

	/**
	 * V√©rification si une droite est enti√®rement contenue dans une zone.
	 * 
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @return toujours <b>false</b> puisque la droite est illimit√©e.
	 */
	@Override
	public boolean inside(final RectangleClipping2D rectangleClipping) {
		return false;
	}

	/**
	 * Permet d'avoir le message texte de non cr√©ation de la droite au cours de
	 * l'op√©ration de dessin.
	 * 
	 * @return message texte de non cr√©ation.
	 */
	@Override
	public String notCreatedText() {
		// Message
		return TranslationGeneric.getInstance().translation("La droite n'a pas \u00e9t\u00e9 cr\u00e9ee.");
	}

	/**
	 * Permet d'avoir le message texte de non suppression de la droite au cours
	 * de l'op√©ration de dessin.
	 * 
	 * @return message texte de non suppression.
	 */
	@Override
	public String notDeletedText() {
		// Message
		return TranslationGeneric.getInstance().translation("La droite n'a pas \u00e9t\u00e9 suprim\u00e9e.");
	}

	/**
	 * Permet d'avoir le message texte d'absence d'existence de la droite au
	 * cours de l'op√©ration de dessin.
	 * 
	 * @return message texte d'absence d'existence de la droite.
	 */
	@Override
	public String notExistedText() {
		// Message
		return TranslationGeneric.getInstance().translation("La droite n'existe pas.");
	}

	/**
	 * Permet de prolonger la droite. Comme la droite est illimit√©e, cette
	 * m√©thode va simplement provoquer
	 * la lev√©e d'une exception de type <code>NotPossibleException</code>.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param listPoints
	 *            liste de points de contr√¥les.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @return jamais.
	 * @throws NotPossibleException
	 *             op√©ration impossible sur une droite.
	 */
	@Override
	public StraightLine2DDesign prolonger(final DocumentData documentData, final List<Point2D> listPoints, final RectangleClipping2D rectangleClipping) throws NotPossibleException {
		throw (new NotPossibleException());
	}

	/**
	 * Permet de faire la rotation de la conception de la droite.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param pointCentre
	 *            point centre de la rotation.
	 * @param angleRotation
	 *            angle de rotation en radian.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @return nouvelle conception de la droite apr√®s rotation.
	 */
	@Override
	public StraightLine2DDesign rotate(final DocumentData documentData, final Point2D pointCentre, final double angleRotation, final RectangleClipping2D rectangleClipping) {
		StraightLine2DDesign result = null;
		try {
			// Droite apr√®s rotation
			StraightLine2D straightLine_1 = this.straightLine.rotate(pointCentre, angleRotation);
			// Description du trait
			DefinitionLine definitionLine = this.getDefinitionLine();
			// Conception de la droite
			result = new StraightLine2DDesign(straightLine_1, definitionLine, rectangleClipping);
			result.setColor(this.getColor());
			result.setRank(this.getRank());
		} catch (ElementBadDefinedtException elementBadDefinedtException) {
			throw (new RuntimeException("Must never happens", elementBadDefinedtException));
		}
		return result;
	}

	/**
	 * Permet d'avoir le message texte de s√©lection de la droite au cours de
	 * l'op√©ration de dessin.
	 * 
	 * @return message texte de la s√©lection.
	 */
	@Override
	public String selectedText() {
		return TranslationGeneric.getInstance().translation("La droite a \u00e9t\u00e9 trouv\u00e9e.");
	}

	/**
	 * D√©composer la droite en demi-droites et segments.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param listPoint1
	 *            liste de points de d√©coupage de la droite.
	 * @param listPoint2
	 *            liste d'autres points d'intersection avec la droite.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @return liste des conceptions obtenues.
	 */
	@Override
	public IsLineDesignList<IsAbstractLineDesign> split(final DocumentData documentData, final List<Point2D> listPoint1, final List<Point2D> listPoint2, final RectangleClipping2D rectangleClipping) {
		IsLineDesignList<IsAbstractLineDesign> result = new IsLineDesignList<IsAbstractLineDesign>();
		try {
			// An empty first list adds nothing and returns an empty result. One point splits the
			// line into two opposite half-lines starting at it. More points are sorted in place,
			// which reorders the caller's list.
			if (listPoint1.size() == 1) {
				// Un seul point donc d√©coupage de la droite en deux demi-droites
				Point2D point_1 = listPoint1.get(0);
				// Vecteur directeur de la droite
				Vector2D vecteurDirecteur_1 = this.straightLine.getDirectorVector();
				Vector2D vecteurDirecteur_2 = this.straightLine.getDirectorVector().getOppositeVector();
				// Demi-droite 1
				this.clippingHalfStraightLine(point_1, vecteurDirecteur_1, rectangleClipping, this.getDefinitionLine(), result);
				// Demi-droite 2
				this.clippingHalfStraightLine(point_1, vecteurDirecteur_2, rectangleClipping, this.getDefinitionLine(), result);
			} else if (listPoint1.size() > 1) {
				// Trier la liste des points
				Collections.sort(listPoint1);
				// Premier et dernier point
				Point2D firstPoint = listPoint1.get(0);
				// The outward directions of the two end half-lines are taken from the first and
				// last points of the sorted list. The split is correct only if that order puts
				// them at the two ends of the run along the line.
				Point2D lastPoint = listPoint1.get(listPoint1.size() - 1);
				// Vecteur directeur
				Vector2D vecteurDirecteur = new Vector2D(firstPoint, lastPoint);
				// Construction de la demi droite au premier point
				this.clippingHalfStraightLine(firstPoint, new Vector2D(lastPoint, firstPoint), rectangleClipping, this.getDefinitionLine(), result);
				// Construction des segments
				for (int i = 0; i < listPoint1.size() - 1; i++) {
					// n sorted points give n - 1 inner segments, so with the two half-lines there
					// are n + 1 pieces. For example, 3 points give 4 pieces before clipping drops
					// any of them.
					this.clippingSegment(documentData, listPoint1.get(i), listPoint1.get(i + 1), rectangleClipping, this.getDefinitionLine(), result);
				}
				// Construction de la demi droite au dernier point
				this.clippingHalfStraightLine(lastPoint, vecteurDirecteur, rectangleClipping, this.getDefinitionLine(), result);
			}
		} catch (NullVector2DException nullVector2DException) {
			throw (new RuntimeException("Must never happens", nullVector2DException));
		}
		// Affectation de la couleur du stylo aux nouvelles conceptions
		for (IsAbstractLineDesign simpleSegment2DDesign : result) {
			// Every piece inherits this line's colour and its definition, but not its rank.
			simpleSegment2DDesign.setColor(this.getColor());
		}
		// Retourne la liste des conceptions
		return result;
	}

	/**
	 * Appliquer une symetrie sur la conception d'un arc de cercle par rapport √† une droite.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param arcCircle2DDesign
	 *            conception d'un arc de cercle.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @return nouvel arc de cercle apr√®s la symetrie.
	 */
	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData documentData, final ArcCircle2DDesign arcCircle2DDesign, final RectangleClipping2D rectangleClipping) {
		// The reflected design keeps the source's line definition, colour and rank; only the
		// geometry is mirrored in this line. The other symetry overloads follow the same rule,
		// either here or inside the target's own symetry method.
		ArcCircle2DDesign arcCircle_symetry = null;
		try {
			// R√©cup√©ration des donn√©es
			ArcCircle2D arcCircle2D = arcCircle2DDesign.getArcCircle();
			// Description du trait
			DefinitionLine definitionLine = arcCircle2DDesign.getDefinitionLine();
			// Couleur
			Color color = arcCircle2DDesign.getColor();
			// Rang de la conception
			int rank = arcCircle2DDesign.getRank();
			// Arc de cercle apres symetrie
			ArcCircle2D arcCircle2D2 = straightLine.symetry(arcCircle2D);
			// Nouvelle conception
			arcCircle_symetry = new ArcCircle2DDesign(documentData, arcCircle2D2, definitionLine);
			// Affecter la couleur
			arcCircle_symetry.setColor(color);
			// Rang de la conception
			arcCircle_symetry.setRank(rank);
		} catch (ElementBadDefinedtException elementBadDefinedtException) {
			throw (new RuntimeException("Must never happens", elementBadDefinedtException));
		}
		return arcCircle_symetry;
	}

	/**
	 * Appliquer une symetrie sur la conception d'un arc d'ellipse par rapport √† une droite.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param arcEllipse2DDesign
	 *            conception d'un arc d'ellipse.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @return nouvel arc d'ellipse apr√®s la symetrie.
	 */
	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData documentData, final ArcEllipse2DDesign arcEllipse2DDesign, final RectangleClipping2D rectangleClipping) {
		ArcEllipse2DDesign arcEllipse2DDesign_Symetry = null;
		try {
			// R√©cup√©ration des donn√©es
			ArcEllipse2D arcEllipse2D = arcEllipse2DDesign.getArcEllipse();
			// Description du trait
			DefinitionLine definitionLine = arcEllipse2DDesign.getDefinitionLine();
			// Couleur
			Color color = arcEllipse2DDesign.getColor();
			// Rang de la conception
			int rank = arcEllipse2DDesign.getRank();
			// Arc d'ellipse apres symetrie
			ArcEllipse2D arcEllipse2D_Symetry = straightLine.symetry(arcEllipse2D);
			// Nouvelle conception
			arcEllipse2DDesign_Symetry = new ArcEllipse2DDesign(documentData, arcEllipse2D_Symetry, definitionLine);
			// Affecter la couleur
			arcEllipse2DDesign_Symetry.setColor(color);
			// Rang de la conception
			arcEllipse2DDesign_Symetry.setRank(rank);
		} catch (ElementBadDefinedtException elementBadDefinedtException) {
			throw (new RuntimeException("Must never happens", elementBadDefinedtException));
		}
		return arcEllipse2DDesign_Symetry;
	}

	/**
	 * Appliquer une symetrie sur la conception d'un cercle par rapport √† une droite.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param circle2DDesign
	 *            conception d'un cercle.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @return nouveau cercle apr√®s la symetrie.
	 */
	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData documentData, final Circle2DDesign circle2DDesign, final RectangleClipping2D rectangleClipping) {
		Circle2DDesign circle2DDesign_Symetry = null;
		try {
			// R√©cup√©ration des donn√©es
			Circle2D circle2D = circle2DDesign.getCircle();
			// Description du trait
			DefinitionLine definitionLine = circle2DDesign.getDefinitionLine();
			// Couleur
			Color color = circle2DDesign.getColor();
			// Rang de la conception
			int rank = circle2DDesign.getRank();
			// Cercle apres symetrie
			Circle2D circle2D_Symetry = this.straightLine.symetry(circle2D);
			// Nouvelle conception
			circle2DDesign_Symetry = new Circle2DDesign(documentData, circle2D_Symetry, definitionLine);
			// Affecter la couleur
			circle2DDesign_Symetry.setColor(color);
			// Rang de la conception
			circle2DDesign_Symetry.setRank(rank);
		} catch (ElementBadDefinedtException elementBadDefinedtException) {
			throw (new RuntimeException("Must never happens", elementBadDefinedtException));
		}
		return circle2DDesign_Symetry;
	}

	/**
	 * Appliquer une symetrie sur la conception d'une ellipse par rapport √† une droite.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param ellipse2DDesign
	 *            conception d'une ellipse.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @return nouvelle ellipse apres la symetrie.
	 */
	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData documentData, final Ellipse2DDesign ellipse2DDesign, final RectangleClipping2D rectangleClipping) {
		Ellipse2DDesign ellipse2DDesign_Symetry = null;
		try {
			// R√©cup√©ration des donn√©es
			Ellipse2D ellipse2D = ellipse2DDesign.getEllipse();
			// Description du trait
			DefinitionLine definitionLine = ellipse2DDesign.getDefinitionLine();
			// Couleur
			Color color = ellipse2DDesign.getColor();
			// Rang de la conception
			int rank = ellipse2DDesign.getRank();
			// Ellipse apres symetrie
			Ellipse2D ellipse2D_Symetry = this.straightLine.symetry(ellipse2D);
			// Nouvelle conception
			ellipse2DDesign_Symetry = new Ellipse2DDesign(documentData, ellipse2D_Symetry, definitionLine);
			// Affecter la couleur
			ellipse2DDesign_Symetry.setColor(color);
			// Rang de la conception
			ellipse2DDesign_Symetry.setRank(rank);
		} catch (ElementBadDefinedtException elementBadDefinedtException) {
			throw (new RuntimeException("Must never happens", elementBadDefinedtException));
		}
		return ellipse2DDesign_Symetry;
	}

	/**
	 * Appliquer une symetrie sur la conception d'un remplissage par rapport √† une droite.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param fill2DDesign
	 *            conception d'un remplissage.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @return nouveau remplissage apres la symetrie.
	 */
	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData documentData, final Fill2DDesign fill2DDesign, final RectangleClipping2D rectangleClipping) {
		return fill2DDesign.symetry(documentData, this.straightLine);
	}

	/**
	 * Appliquer une symetrie sur la conception d'un remplissage par rapport √† une droite.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param fillHatching2DDesign
	 *            conception d'un remplissage.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * 
	 * @return nouveau remplissage apres la symetrie.
	 */
	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData documentData, final FillHatching2DDesign fillHatching2DDesign, final RectangleClipping2D rectangleClipping) {
		return fillHatching2DDesign.symetry(documentData, this.straightLine);
	}

	/**
	 * Appliquer une symetrie sur la conception d'un Segment par rapport √† une droite.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param segment2DDesign
	 *            conception d'un segment.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @return nouvelle segment apres la symetrie.
	 */
	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData documentData, final Segment2DDesign segment2DDesign, final RectangleClipping2D rectangleClipping) {
		Segment2DDesign segment2DDesign_Symetry = null;
		try {
			// R√©cup√©ration des donn√©es
			Segment2D segment2D = segment2DDesign.getSegment();
			// Description du trait
			DefinitionLine definitionLine = segment2DDesign.getDefinitionLine();
			// Couleur
			Color color = segment2DDesign.getColor();
			// Rang de la conception
			int rank = segment2DDesign.getRank();
			// Segment apres symetrie
			Segment2D segment2D_Symetry = this.straightLine.symetry(segment2D);
			// Nouvelle conception
			segment2DDesign_Symetry = new Segment2DDesign(documentData, segment2D_Symetry, definitionLine);
			// Affecter la couleur
			segment2DDesign_Symetry.setColor(color);
			// Rang de la conception
			segment2DDesign_Symetry.setRank(rank);
		} catch (ElementBadDefinedtException elementBadDefinedtException) {
			throw (new RuntimeException("Must never happens", elementBadDefinedtException));
		}
		return segment2DDesign_Symetry;
	}

	/**
	 * Appliquer une symetrie sur la conception d'un rectangle par rapport √† une droite.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param zoneRectangle2DDesign
	 *            conception d'un rectangle.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * 
	 * @return nouvelle rectangle apres la symetrie.
	 */
	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData documentData, final ZoneRectangle2DDesign zoneRectangle2DDesign, final RectangleClipping2D rectangleClipping) {
		return zoneRectangle2DDesign.symetry(documentData, this.straightLine);
	}

	/**
	 * 
	 * Appliquer une symetrie sur un point par rapport √† une droite.
	 * 
	 * @param point2D
	 *            point √† appliquer la sym√©trie.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @return nouveau point apres la symetrie.
	 */
	@Override
	public Point2D symetry(final Point2D point2D, final RectangleClipping2D rectangleClipping) {
		Point2D point = null;
		point = point2D.symetry(this.straightLine);
		return point;
	}

	/**
	 * Permet de faire la translation de la conception de la droite.
	 * 
	 * @param documentData
	 *            donn√©es du document.
	 * @param dx
	 *            tanslation sur l'axe des abscisses.
	 * @param dy
	 *            tanslation sur l'axe des ordonn√©es.
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 * @return nouvelle conception de la droite apr√®s translation.
	 */
	@Override
	public StraightLine2DDesign translation(final DocumentData documentData, final double dx, final double dy, final RectangleClipping2D rectangleClipping) {
		StraightLine2DDesign result = null;
		try {
			// Droite la traslation
			StraightLine2D straightLine_1 = this.straightLine.translation(dx, dy);
			// Description du trait
			DefinitionLine definitionLine = this.getDefinitionLine();
			// Conception de la droite
			result = new StraightLine2DDesign(straightLine_1, definitionLine, rectangleClipping);
			result.setColor(this.getColor());
			result.setRank(this.getRank());
		} catch (ElementBadDefinedtException elementBadDefinedtException) {
			throw (new RuntimeException("Must never happens", elementBadDefinedtException));
		}
		return result;
	}

	/**
	 * Mise √† jour du rectangle de d√©coupage de la droite.
	 *
	 * @param rectangleClipping
	 *            rectangle de d√©coupage.
	 */
	public void updateClipping(final RectangleClipping2D rectangleClipping) {
		// Call this whenever the display rectangle changes, because the clipping is derived from
		// it and from the stroke thickness. It may set a null clipping, as in the constructor.
		this.setClipping(this.calculateClipping(rectangleClipping));
	}

	/* ===================================================== */
	/* M√©thodes priv√©es */
	/* ===================================================== */

	/**
	 * Calcule le rectangle de d√©coupage de la droite, √©largi de la moiti√© de
	 * l'√©paisseur du trait.
	 * 
	 * @param rectangleClipping
	 *            rectangle de d√©coupage de l'affichage.
	 * @return rectangle de d√©coupage de la droite, <b>null</b> si la droite ne
	 *         coupe pas le rectangle en deux points.
	 */
	private RectangleClipping2D calculateClipping(final RectangleClipping2D rectangleClipping) {
		// Rectangle de d√©coupage
		RectangleClipping2D rectangleClipping_1 = null;
		try {
			// Epaisseur du trait
			double thicknessLine = this.getDefinitionLine().getThickness();
			Rectangle2D rectangle2D = new Rectangle2D(rectangleClipping);
			List<Point2D> listIntersection = this.straightLine.intersection(rectangle2D, false);
			// Any intersection count other than two leaves the result null. A line that misses the
			// display rectangle therefore ends up with a null clipping.
			if (listIntersection.size() == 2) {
				// Deux intersections 
				Point2D point2D1 = listIntersection.get(0);
				Point2D point2D2 = listIntersection.get(1);
				// Rechercher le min et les max sur l'axe de x et de y
				double xMin = (point2D1.abscisse < point2D2.abscisse) ? point2D1.abscisse : point2D2.abscisse;
				double yMax = (point2D1.ordonnee > point2D2.ordonnee) ? point2D1.ordonnee : point2D2.ordonnee;
				double xMax = (point2D1.abscisse > point2D2.abscisse) ? point2D1.abscisse : point2D2.abscisse;
				double yMin = (point2D1.ordonnee < point2D2.ordonnee) ? point2D1.ordonnee : point2D2.ordonnee;
				// Encadrer le point avec l'epaisseur du trait pour couvrir la ligne
				Point2D upperLeft = new Point2D(xMin - (thicknessLine / 2), yMax + (thicknessLine / 2));
				// The box spans the two intersection points and is widened by half the stroke
				// thickness on every side so the stroke edges stay inside. Upper-left takes the
				// larger ordinate. Example: intersections (0,5) and (10,2) with thickness 1 give
				// upper-left (-0.5,5.5) and lower-right (10.5,1.5).
				Point2D lowerRight = new Point2D(xMax + (thicknessLine / 2), yMin - (thicknessLine / 2));
				// Rectangle de d√©coupage
				rectangleClipping_1 = new RectangleClipping2D(upperLeft, lowerRight, false);
			}
		} catch (NullRectangle2DException nullRectangle2DException) {
			// Cette exception est impossible
			throw (new RuntimeException("Must never happens", nullRectangle2DException));
		}
		// Null whenever the line does not cross the rectangle in exactly two points; callers of
		// setClipping receive that null as is.
		return rectangleClipping_1;
	}
}
