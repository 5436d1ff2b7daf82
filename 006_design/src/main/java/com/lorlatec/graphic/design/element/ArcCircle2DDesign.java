package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.PointControl;
import com.lorlatec.graphic.design.data.SelectionData;
import com.lorlatec.graphic.design.data.SelectionDraggedData;
import com.lorlatec.graphic.design.data.SelectionMoveData;
import com.lorlatec.graphic.design.data.SelectionRotateData;
import com.lorlatec.graphic.design.data.SelectionStandard;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Dot;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Double;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractExtremityLineDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceCurveDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.element.object.IsObjectSelected;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.makers.Segment2DMaker;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.KeysDichotomySearch;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;
import fr.zalrolor.utils.Utils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

/**
 * Traçage de trait d'un arc de cercle.
 */
public class ArcCircle2DDesign extends IsAbstractExtremityLineDesign
	implements IsInterfaceCurveDesign
{
	/**
	 * Popup pour ajouter ou ne pas ajouter les informations sur un object.
	 */
	private static PopupObject popupObject = null;

	/**
	 * Précision pour la détection des points superposés.
	 */
	private static final double PRECISION = 0.1D;

	/**
	 * Identifiant de sérialisation.
	 */
	private static final long serialVersionUID = -3200890400682663206L;

	/**
	 * Arc de cercle
	 */
	private ArcCircle2D arcCircle;

	/**
	 * Gestion de la sélection d'un objet ou de l'ajout d'un objet.
	 */
	private IsObjectSelected objSelected;

	/**
	 * Constructeur de la classe.
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @param arcCircle
	 *            Arc de cercle
	 * @param definitionLine
	 *            Défintion de la ligne
	 * @throws ElementBadDefinedtException
	 *             Excepion si l'élément n'est pas bien définie
	 */
	public ArcCircle2DDesign(final DocumentData refConstante,
			final ArcCircle2D arcCircle, final DefinitionLine definitionLine)
		throws ElementBadDefinedtException
	{
		super(definitionLine);

		// A null arc is refused here, so the other methods use arcCircle without a null check.
		if (arcCircle != null)
		{
			this.arcCircle = arcCircle;
		}
		else
		{
			throw new ElementBadDefinedtException();
		}

		// The clippings are set up once, here, after the arc has been stored.
		initializeClipping(refConstante);
		initializeClippingExactly(refConstante);

		objSelected = new IsObjectSelected();
		objSelected.setObject(this);
		// The popup is whatever static value is current at construction. Designs built before a
		// later setPopupObject call keep the earlier popup, and the value is null until it is
		// first set.
		objSelected.setPopupMenu(popupObject);
	}

	/**
	 * Cette méthode change la valeur de la variable.
	 * 
	 * @param popupObject
	 *            Le nouveau popupObject
	 */
	public static void setPopupObject(final PopupObject popupObject)
	{
		// This only affects designs constructed after the call.
		ArcCircle2DDesign.popupObject = popupObject;
	}

	/**
	 * Ajoute dans l'action l'élément.
	 * 
	 * @param document
	 *            Document
	 * @param refConstante
	 *            Référence partagée
	 */
	@Override
	public void addElement(final Document document,
			final DocumentData refConstante)
	{
		document.addElement(this, refConstante);
	}

	/**
	 * Ajoute les points de contrôle.
	 * 
	 * @param listCtrl
	 *            Liste des points de contrôle
	 */
	@Override
	public void addPointsControl(final List<PointControl> listCtrl)
	{
		final Point2D firstPoint = arcCircle.getFirstPoint();
		final Point2D secondPoint = arcCircle.getSecondPoint();
		final Point2D middlePoint = arcCircle.getMiddlePoint();
		final Point2D center = arcCircle.getCenter();
		// The ends, the middle point and the center are added in this order. The second
		// PointControl argument gives the ends one value, the middle another and the center a
		// third.
		final PointControl ctrlFirst = new PointControl(firstPoint, PointControl.EXTREMITY);
		final PointControl ctrlSecond = new PointControl(secondPoint, PointControl.EXTREMITY);
		final PointControl ctrlMiddle = new PointControl(middlePoint, PointControl.MIDDLE);
		final PointControl ctrlCenter = new PointControl(center, PointControl.CENTER);

		listCtrl.add(ctrlFirst);
		listCtrl.add(ctrlSecond);
		listCtrl.add(ctrlMiddle);
		listCtrl.add(ctrlCenter);
	}

	/**
	 * Ajout du menu spécifique d'un objet sélectionné.
	 * 
	 * @param refConstante
	 *            Référence partagée
	 */
	@Override
	public void addSpecificMenu(final DocumentData refConstante)
	{
		objSelected.addSpecificMenu(refConstante);
	}

	/**
	 * Construit toutes les droites tangentes avec un arc de cercle.
	 * 
	 * @param arcCircleDesign
	 *            Cercle ou arc de cercle élément de dessin
	 * @return Liste des droites
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé la droite
	 */
	@Override
	public List<StraightLine2D> buildTangent(
			final ArcCircle2DDesign arcCircleDesign) throws NotPossibleException
	{
		// This arc is passed first and the other arc second.
		final List<StraightLine2D> listStraight = StraightLine2DMaker
				.makeTangentTwoCircleStraightLine(arcCircle, arcCircleDesign
						.getArcCircle());

		return listStraight;
	}

	/**
	 * Construit toutes les droites tangentes avec un arc d'ellipse.
	 * 
	 * @param ellipseDesign
	 *            Ellipse ou arc d'ellipse, élément de dessin
	 * @return Liste des droites
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé la droite
	 */
	@Override
	public List<StraightLine2D> buildTangent(
			final ArcEllipse2DDesign ellipseDesign)
		throws NotPossibleException
	{
		// Tangents with an ellipse arc are not built here: this overload always throws
		// NotPossibleException.
		throw new NotPossibleException();
	}

	/**
	 * Construit toutes les droites tangentes avec un cercle.
	 * 
	 * @param circleDesign
	 *            Cercle ou arc de cercle élément de dessin
	 * @return Liste des droites
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé la droite
	 */
	@Override
	public List<StraightLine2D> buildTangent(
			final Circle2DDesign circleDesign) throws NotPossibleException
	{
		final List<StraightLine2D> listStraight = StraightLine2DMaker
				.makeTangentTwoCircleStraightLine(circleDesign.getCircle(),
						arcCircle);

		return listStraight;
	}

	/**
	 * Construit toutes les droites tangentes avec une ellipse.
	 * 
	 * @param ellipseDesign
	 *            Ellipse ou arc d'ellipse, élément de dessin
	 * @return Liste des droites
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé la droite
	 */
	@Override
	public List<StraightLine2D> buildTangent(
			final Ellipse2DDesign ellipseDesign) throws NotPossibleException
	{
		// Tangents with an ellipse are not built here: this overload always throws
		// NotPossibleException.
		throw new NotPossibleException();
	}

	/**
	 * Construit toutes les droites tangentes avec une courbe.
	 * 
	 * @param curveDesign
	 *            Courbe, élément de dessin
	 * @return Liste des droites
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé la droite
	 */
	@Override
	public List<StraightLine2D> buildTangent(
			final IsInterfaceCurveDesign curveDesign) throws NotPossibleException
	{
		List<StraightLine2D> listStraight = null;
		
		// The curve's own buildTangent(ArcCircle2DDesign) does the work, so the concrete curve
		// type chooses the construction.
		listStraight = curveDesign.buildTangent(this);

		return listStraight;
	}

	/**
	 * Construit toutes les droites tangentes avec un point.
	 * 
	 * @param point
	 *            Point
	 * @return Liste des droites
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé la droite
	 */
	@Override
	public List<StraightLine2D> buildTangent(
			final Point2D point) throws NotPossibleException
	{
		final List<StraightLine2D> listStraight = StraightLine2DMaker
				.makeTangentCircleStraightLine(point, arcCircle);

		return listStraight;
	}

	/**
	 * Construit tous les segments tangents avec un arc de cercle.
	 * 
	 * @param arcCircleDesign
	 *            Cercle ou arc de cercle élément de dessin
	 * @return Liste des segments
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé le segment
	 */
	@Override
	public List<Segment2D> buildTangentSegment(
			final ArcCircle2DDesign arcCircleDesign) throws NotPossibleException
	{
		final List<Segment2D> listSegment = Segment2DMaker
				.makeTangentTwoCircleSegment(arcCircle, arcCircleDesign
						.getArcCircle());

		return listSegment;
	}

	/**
	 * Construit tous les segments tangents avec un arc d'ellipse.
	 * 
	 * @param ellipseDesign
	 *            Ellipse ou arc d'ellipse, élément de dessin
	 * @return Liste des segments
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé le segment
	 */
	@Override
	public List<Segment2D> buildTangentSegment(
			final ArcEllipse2DDesign ellipseDesign)
		throws NotPossibleException
	{
		// Tangent segments with an ellipse arc are not built here: this overload always throws
		// NotPossibleException.
		throw new NotPossibleException();
	}

	/**
	 * Construit tous les segments tangents avec un cercle.
	 * 
	 * @param circleDesign
	 *            Cercle ou arc de cercle élément de dessin
	 * @return Liste des segments
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé le segment
	 */
	@Override
	public List<Segment2D> buildTangentSegment(
			final Circle2DDesign circleDesign) throws NotPossibleException
	{
		final List<Segment2D> listSegment = Segment2DMaker
				.makeTangentTwoCircleSegment(circleDesign.getCircle(), arcCircle);

		return listSegment;
	}

	/**
	 * Construit tous les segments tangents avec une ellipse.
	 * 
	 * @param ellipseDesign
	 *            Ellipse ou arc d'ellipse, élément de dessin
	 * @return Liste des segments
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé le segment
	 */
	@Override
	public List<Segment2D> buildTangentSegment(
			final Ellipse2DDesign ellipseDesign) throws NotPossibleException
	{
		// Tangent segments with an ellipse are not built here: this overload always throws
		// NotPossibleException.
		throw new NotPossibleException();
	}

	/**
	 * Construit tous les segments tangents avec une courbe.
	 * 
	 * @param curveDesign
	 *            Courbe, élément de dessin
	 * @return Liste des segments
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé le segment
	 */
	@Override
	public List<Segment2D> buildTangentSegment(
			final IsInterfaceCurveDesign curveDesign) throws NotPossibleException
	{
		List<Segment2D> listSegment = null;
				
		// The curve's own buildTangentSegment(ArcCircle2DDesign) does the work, so the concrete
		// curve type chooses the construction.
		listSegment = curveDesign.buildTangentSegment(this);

		return listSegment;
	}

	/**
	 * Clone d'un objet.
	 * 
	 * @return Copie de l'objet
	 */
	@Override
	public Object clone()
	{
		Object retour = null;

		// The arc and the selection handler are copied, so the clone shares neither with this
		// design.
		final ArcCircle2DDesign obj = (ArcCircle2DDesign) super.clone();
		obj.arcCircle = arcCircle.clone();
		obj.objSelected = (IsObjectSelected) objSelected.clone();
		// The copied handler is bound to the clone, so its events act on the clone and not on this
		// design.
		obj.objSelected.setObject(obj);

		retour = obj;
		return retour;
	}

	/**
	 * compareToDichotomy est une méthode permettant de comparer deux listes de
	 * clés.
	 * 
	 * Clés : {Point2D,Double,Double,Double} (centre, rayon, angle de départ,
	 * angle d'arrivée)
	 * 
	 * La comparaison se fait clé par clé, dans cet ordre.
	 * 
	 * @param keyToSearch
	 *            La clé recherché
	 * @param curKey
	 *            Une clé du dichotomysearch
	 * @return Résultat de la comparaison
	 */
	public int compareToDichotomy(final KeysDichotomySearch<?> keyToSearch,
			final KeysDichotomySearch<?> curKey)
	{
		int retour = 0;

		// Keys are read by index, in the order getKeysList adds them: center, radius, start angle,
		// end angle. A later key is compared only when all earlier ones are equal. A key list
		// holding other types makes these casts throw ClassCastException.
		final Point2D point2DToSearch = (Point2D) keyToSearch.get(0);
		final Point2D point2DCurrent = (Point2D) curKey.get(0);

		if (point2DToSearch.compareTo(point2DCurrent) == 0)
		{
			final Double radiusToSearch = (Double) keyToSearch.get(1);
			final Double radiusCurrent = (Double) curKey.get(1);

			// Doubles are compared through Utils.doubleCompare rather than with ==.
			if (Utils.doubleCompare(radiusToSearch, radiusCurrent) == 0)
			{
				final Double angleStartToSearch = (Double) keyToSearch.get(2);
				final Double angleStartCurrent = (Double) curKey.get(2);

				if (Utils.doubleCompare(angleStartToSearch, angleStartCurrent) == 0)
				{
					final Double angleEndToSearch = (Double) keyToSearch.get(3);
					final Double angleEndCurrent = (Double) curKey.get(3);

					retour = Utils.doubleCompare(angleEndToSearch, angleEndCurrent);
				}
				else
				{
					retour = Utils.doubleCompare(angleStartToSearch, angleStartCurrent);
				}
			}
			else
			{
				retour = Utils.doubleCompare(radiusToSearch, radiusCurrent);
			}
		}
		else
		{
			retour = point2DToSearch.compareTo(point2DCurrent);
		}

		return retour;
	}

	/**
	 * Retourne le texte quand la ligne a été crée.
	 * 
	 * @return Texte
	 */
	@Override
	public String createdText()
	{
		final TranslationGeneric trans = TranslationGeneric.getInstance();
		final String retour = trans.translation("L'arc de cercle a été crée.");

		return retour;
	}

	/**
	 * Cette méthode retourne le décalage.
	 * @param refConstante
	 *            Référence partagée
	 * @param distance
	 *            Distance à appliquer à la ligne
	 * @param clipping
	 *            Bord
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de faire la transformation
	 * @return Arc de cercle décalé
	 */
	@Override
	public IsAbstractLineDesign decaler(final DocumentData refConstante,
			final double distance, final RectangleClipping2D clipping)
		throws NotPossibleException
	{
		IsAbstractLineDesign line2DDesign = null;

		try
		{
			final Point2D center = arcCircle.getCenter();
			final double R = arcCircle.getRadius();
			final double start = arcCircle.getAngleStart();
			final double end = arcCircle.getAngleEnd();
			final DefinitionLine definitionLine = getDefinitionLine();
			// The offset keeps the center and the angles and adds distance to the radius: R = 10
			// gives 12 with distance 2 and 8 with distance -2.
			final ArcCircle2D circle = new ArcCircle2D(center, R + distance,
					start, end);

			final ArcCircle2DDesign circleDesign = new ArcCircle2DDesign(
					refConstante, circle, definitionLine);
			circleDesign.setColor(getColor());

			line2DDesign = circleDesign;
		}
		catch (final ElementBadDefinedtException e)
		{
			// The checked exception is rethrown unchecked; the arc passed in was just built with
			// new, so it is not null.
			throw new RuntimeException("Must never happens", e);
		}

		return line2DDesign;
	}

	/**
	 * Supprime l'élément du document.
	 * 
	 * @param document
	 *            Document
	 * @param refConstante
	 *            Référence partagée
	 */
	@Override
	public void delete(final Document document,
			final DocumentData refConstante)
	{
		document.deleteElement(this, refConstante);
	}

	/**
	 * Retourne le texte quand la ligne a été supprimé.
	 * 
	 * @return Texte
	 */
	@Override
	public String deletedText()
	{
		final TranslationGeneric trans = TranslationGeneric.getInstance();
		final String retour = trans.translation("L'arc de cercle a été supprimé.");

		return retour;
	}

	/**
	 * Cette méthode dessine l'interface graphique pour ajouter ou supprimer un
	 * objet.
	 * 
	 * @param graphic2d
	 *            Interface graphique
	 * @param clipping
	 *            Cadre de dessin
	 * @param defaultStroke
	 *            Propriété par défaut
	 * @param refConstante
	 *            Référence partagée
	 * @param print
	 *            Permet de préciser si c'est une impression
	 * @param showPointCtrl
	 *            Affichage des points de contrôle
	 */
	@Override
	public void draw(final Graphics2D graphic2d,
			final RectangleClipping2D clipping, final Stroke defaultStroke,
			final DocumentData refConstante, final boolean print,
			final boolean showPointCtrl)
	{
		objSelected.draw(graphic2d, clipping, defaultStroke, refConstante,
				print, showPointCtrl);
	}

	/**
	 * Dessine l'arc de cercle selon sa définition de ligne.
	 * 
	 * @param graphic2d
	 *            Interface graphique
	 * @param clipping
	 *            Cadre de dessin
	 * @param defaultStroke
	 *            Propriété par défaut
	 * @param refConstante
	 *            Référence partagée
	 * @param print
	 *            Permet de préciser si c'est une impression
	 * @param showPointCtrl
	 *            Affichage des points de contrôle
	 */
	@Override
	public void drawObject(final Graphics2D graphic2d,
			final RectangleClipping2D clipping, final Stroke defaultStroke,
			final DocumentData refConstante, final boolean print,
			final boolean showPointCtrl)
	{
		final VisualizationParameters refVisu = refConstante.getVisuParam();

		// Affichage des points de contrôle
		if (showPointCtrl)
		{
			drawPoints(graphic2d, clipping, refConstante, print);
		}

		// The caller's stroke and color are saved here and restored at the end, so drawing leaves
		// the Graphics2D as it was. Control points are drawn before the pen is set up by initPen.
		final Stroke stroke = graphic2d.getStroke();
		final Color colorIni = graphic2d.getColor();

		initPen(graphic2d, defaultStroke, refConstante);

		final double R = arcCircle.getRadius();
		final double diameter = R * 2.0D;
		// Arc2D takes the corner of the bounding square and its size. Corner x is the center minus
		// R and corner y is the center plus R, in drawing units before conversion. Example: center
		// (10, 20) and R = 5 give corner (5, 25) and diameter 10.
		final double xCorner = arcCircle.getCenter().abscisse - R;
		final double yCorner = arcCircle.getCenter().ordonnee + R;
		final double angleStart = arcCircle.getAngleStart();
		final double angleEnd = arcCircle.getAngleEnd();

		final int x = refVisu.getInPoints_Coordinate_X(xCorner);
		final int y = refVisu.getInPoints_Coordinate_Y(yCorner);
		// The diameter is a length, so it uses getMillimeterInPoints, while the corner goes
		// through the coordinate conversions.
		final int diam = refVisu.getMillimeterInPoints(diameter);
		final DefinitionLine definitionLine = getDefinitionLine();

		if (definitionLine instanceof DefinitionLine_Continuous)
		{
			// Arc2D angles are in degrees, given as a start and an extent, so the extent is end
			// minus start. Example: start π/2 and end π give a start of 90° and an extent of 90°.
			// A negative difference gives a negative extent. OPEN draws only the curve, with no
			// chord or radii.
			graphic2d.draw(new Arc2D.Double(x, y, diam, diam,
					getRadianToDegrees(angleStart),
					getRadianToDegrees(angleEnd - angleStart), Arc2D.OPEN));
		}
		else if (definitionLine instanceof DefinitionLine_Dot)
		{
			// The shape is the same as in the continuous case; any difference in look comes from
			// the pen set by initPen.
			graphic2d.draw(new Arc2D.Double(x, y, diam, diam,
					getRadianToDegrees(angleStart),
					getRadianToDegrees(angleEnd - angleStart), Arc2D.OPEN));
		}
		else if (definitionLine instanceof DefinitionLine_Double)
		{
			final DefinitionLine_Double lineDouble = (DefinitionLine_Double) definitionLine;

			final double R_all = lineDouble.getThickness();
			final double R_low = lineDouble.getLineOne().getThickness();
			final double R_high = lineDouble.getLineTwo().getThickness();
			// Two thinner arcs replace the single one, each placed so that its far edge lies on
			// the edge of the band R ± total / 2. Example: R = 10, total 3, line one 1 and line
			// two 0.5 give r_high = 10 + 1.5 - 0.5 = 11 and r_low = 10 - 1.5 + 0.25 = 8.75. The
			// edges then fall at 11.5 and 8.5.
			final double r_high = R + R_all / 2.0D - R_low / 2.0D;
			final double r_low = R - R_all / 2.0D + R_high / 2.0D;

			try
			{
				// The arc built from r_high, the larger radius, is drawn with line one, and the
				// arc built from r_low with line two.
				final ArcCircle2D circolInterne = new ArcCircle2D(
						arcCircle.getCenter(), r_high, angleStart, angleEnd);
				final ArcCircle2D circolExterne = new ArcCircle2D(
						arcCircle.getCenter(), r_low, angleStart, angleEnd);
				// These two designs are built on every draw and are not added to any document.
				final ArcCircle2DDesign arcCircleDesignInterne = new ArcCircle2DDesign(
						refConstante, circolInterne, lineDouble.getLineOne());
				final ArcCircle2DDesign arcCircleDesignExterne = new ArcCircle2DDesign(
						refConstante, circolExterne, lineDouble.getLineTwo());

				Color colorOut = null;
				Color colorIn = null;

				// The element's own color comes first; if it is null, the line definition's color
				// is used.
				if (getColor() != null)
				{
					colorIn = getColor();
				}
				else
				{
					colorIn = definitionLine.getColor();
				}

				// While the element is selected in an action, both lines are drawn in red.
				if (isSelectedInAction())
				{
					colorOut = Color.RED;
				}
				else
				{
					colorOut = colorIn;
				}

				arcCircleDesignInterne.setColor(colorOut);
				arcCircleDesignExterne.setColor(colorOut);
				arcCircleDesignInterne.drawNormal(graphic2d, clipping,
						defaultStroke, refConstante, print, showPointCtrl);
				arcCircleDesignExterne.drawNormal(graphic2d, clipping,
						defaultStroke, refConstante, print, showPointCtrl);
			}
			catch (final NotPossibleException e)
			{
				// Both checked exceptions are rethrown unchecked, so drawObject declares none.
				throw new RuntimeException("Must never happens", e);
			}
			catch (final ElementBadDefinedtException e)
			{
				throw new RuntimeException("Must never happens", e);
			}
		}

		graphic2d.setStroke(stroke);
		graphic2d.setColor(colorIni);
	}

	/**
	 * Dessine la sélection d'un objet.
	 * 
	 * @param graphic2d
	 *            Interface graphique
	 * @param clipping
	 *            Cadre de dessin
	 * @param defaultStroke
	 *            Propriété par défaut
	 * @param refConstante
	 *            Référence partagée
	 * @param print
	 *            Permet de préciser si c'est une impression
	 * @param showPointCtrl
	 *            Affichage des points de contrôle
	 */
	@Override
	public void drawSelected(final Graphics2D graphic2d,
			final RectangleClipping2D clipping, final Stroke defaultStroke,
			final DocumentData refConstante, final boolean print,
			final boolean showPointCtrl)
	{
		final SelectionData selectionDataIni = objSelected.getSelectionData();
		SelectionData selectionData = null;

		// When there is no selection data, a fresh SelectionData is used, so the frame is still
		// drawn.
		if (selectionDataIni != null)
		{
			selectionData = selectionDataIni;
		}
		else
		{
			selectionData = new SelectionData();
		}

		selectionData.drawAroundStandard(graphic2d, refConstante, this, print);

		// Si on ne fait pas les transformations géométriques
		if (selectionData.getElementToDraw() == null)
		{
			Color color = IsInterfaceSelectedDesign.COLOR_SELECTED;

			// Sélection en groupe
			if (objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED_GROUP)
			{
				color = IsInterfaceSelectedDesign.COLOR_SELECTED_GROUP;
			}

			// Sélection seule : poignée de rotation
			if (objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED)
			{
				// Only selection state 1 gets the rotation handle; a group selection (2) does not.
				selectionData.drawHandlerRotate(graphic2d, refConstante, this, print);
			}

			selectionData.drawHandlerTopLeft(graphic2d, refConstante, this,
					color, print);
			selectionData.drawHandlerTopRight(graphic2d, refConstante, this,
					color, print);
			selectionData.drawHandlerBottomLeft(graphic2d, refConstante, this,
					color, print);
			selectionData.drawHandlerBottomRight(graphic2d, refConstante, this,
					color, print);
		}

		// The element is drawn last, over the frame and the handles.
		drawNormal(graphic2d, clipping, defaultStroke, refConstante, print, showPointCtrl);
	}

	/**
	 * Teste l'égalité de deux objets de dessins.
	 * 
	 * @param obj
	 *            L'objet à tester
	 * @return La valeur vrai ou faux
	 */
	@Override
	public boolean equals(final Object obj)
	{
		boolean retour = true;

		// The same instance is equal straight away. Otherwise the arc, the line definition and the
		// color must all match, and null or any other type is unequal.
		if (this != obj)
		{
			if ((obj instanceof ArcCircle2DDesign))
			{
				final ArcCircle2DDesign arcCircleDesign = (ArcCircle2DDesign) obj;

				if (!arcCircleDesign.arcCircle.equals(arcCircle))
				{
					retour = false;
				}

				if (retour && !arcCircleDesign.getDefinitionLine().equals(
						getDefinitionLine()))
				{
					retour = false;
				}

				final Color colorIn = arcCircleDesign.getColor();
				final Color colorOut = getColor();

				if (retour && !equalsColor(colorIn, colorOut))
				{
					retour = false;
				}
			}
			else
			{
				retour = false;
			}
		}

		return retour;
	}

	/**
	 * Retourne le texte quand la ligne existe.
	 * 
	 * @return Texte
	 */
	@Override
	public String existedText()
	{
		final TranslationGeneric trans = TranslationGeneric.getInstance();
		final String retour = trans.translation("L'arc de cercle existe déjà.");

		return retour;
	}

	/**
	 * Retourne un arc de cercle.
	 * 
	 * @return Arc de cercle
	 */
	public ArcCircle2D getArcCircle()
	{
		// Returns the held instance, not a copy.
		return arcCircle;
	}

	/**
	 * Retourne l'arc de cercle dans sa définition mathématique.
	 * 
	 * @return Arc de cercle
	 */
	@Override
	public AbstractExtremityLine<?> getElement()
	{
		return arcCircle;
	}

	/**
	 * Retourne le premier point de l'arc de cercle.
	 * 
	 * @return Point de départ de l'arc de cercle
	 */
	@Override
	public Point2D getFirstPoint()
	{
		final Point2D point2D = arcCircle.getFirstPoint();

		return point2D;
	}

	/**
	 * Cette méthode retourne l'élément en entier.
	 * 
	 * @param refConstante
	 *            Référence de constante et variable
	 * @param clipping
	 *            Bord de dessin
	 * @return Ligne en entier
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de faire la transformation
	 */
	@Override
	public IsAbstractLineDesign getFullElementDesign(
			final DocumentData refConstante, final RectangleClipping2D clipping)
		throws NotPossibleException
	{
		IsAbstractLineDesign line2DDesign = null;

		try
		{
			final Point2D center = arcCircle.getCenter();
			final double R = arcCircle.getRadius();
			// The full circle keeps this arc's center, radius and line definition.
			final Circle2D circle = new Circle2D(center, R);

			final Circle2DDesign circleDesign = new Circle2DDesign(
					refConstante, circle, getDefinitionLine());

			line2DDesign = circleDesign;
		}
		catch (final ElementBadDefinedtException e)
		{
			throw new RuntimeException("Must never happens", e);
		}

		return line2DDesign;
	}

	/**
	 * Retourne le texte sur les information de l'objet.
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @return Texte HTML
	 */
	@Override
	public String getInformation(final DocumentData refConstante)
	{
		final StringBuffer buffer = new StringBuffer();
		final TranslationGeneric trans = TranslationGeneric.getInstance();
		final UnitMeasure uniteMesure = UnitMeasure.getInstance();

		buffer.append("<html>");
		buffer.append("<font size=6>");

		buffer.append("<b>");
		buffer.append(trans.translation("Arc de cercle :"));
		buffer.append("</b>");
		buffer.append("<br/>");
		buffer.append("<br/>");

		buffer.append("</font>");
		buffer.append("<font size=4>");

		buffer.append("<b>");
		buffer.append(trans.translation("Rayon : "));
		buffer.append("</b>");

		double value = arcCircle.getRadius();
		final String unit = refConstante.getUnit();
		final int numerator = refConstante.getScaleNum();
		final int denomirator = refConstante.getScaleDeno();
		final String textUnit = uniteMesure.getAbreviation(unit);
		// The radius and the length go through the unit and the scale numerator and denominator;
		// the angles do not.
		value = uniteMesure.getValue(unit, numerator, denomirator, value);

		// This rounds half up to three decimals: 12.34567 becomes floor(12345.67 + 0.5) / 1000 =
		// 12.346.
		buffer.append(Double.toString(Math
				.floor((value * 1000.0D) + 0.5D) / 1000.0D));

		buffer.append(" ");
		buffer.append(textUnit);

		buffer.append("<br/>");

		buffer.append("<b>");
		buffer.append(trans.translation("Angle de départ : "));
		buffer.append("</b>");
		value = arcCircle.getAngleStart();
		// Radians are converted to degrees: π/2 gives 90.0.
		value = (value * 360.0D) / (2.0D * Math.PI);

		buffer.append(Double.toString(Math
				.floor((value * 1000.0D) + 0.5D) / 1000.0D));

		buffer.append("°");

		buffer.append("<br/>");

		buffer.append("<b>");
		buffer.append(trans.translation("Angle d'arrivée : "));
		buffer.append("</b>");
		value = arcCircle.getAngleEnd();
		value = (value * 360.0D) / (2.0D * Math.PI);

		buffer.append(Double.toString(Math
				.floor((value * 1000.0D) + 0.5D) / 1000.0D));

		buffer.append("°");

		buffer.append("<br/>");

		buffer.append("<b>");
		buffer.append(trans.translation("Longueur : "));
		buffer.append("</b>");
		value = arcCircle.length();
		value = uniteMesure.getValue(unit, numerator, denomirator, value);

		buffer.append(Double.toString(Math
				.floor((value * 1000.0D) + 0.5D) / 1000.0D));

		buffer.append(" ");
		buffer.append(textUnit);

		buffer.append("</font>");

		buffer.append("</html>");

		final String retour = buffer.toString();

		return retour;
	}

	/**
	 * Retourne les clés pour la recherche dichotomique.
	 * 
	 * @return Clés de recherche dichotomique
	 */
	public KeysDichotomySearch<?> getKeysList()
	{
		final KeysDichotomySearch<Object> list = new KeysDichotomySearch<Object>();
		// This order must match the indices read in compareToDichotomy.
		list.add(arcCircle.getCenter());
		list.add(arcCircle.getRadius());
		list.add(arcCircle.getAngleStart());
		list.add(arcCircle.getAngleEnd());

		return list;
	}

	/**
	 * Retourne un point du milieu de l'arc de cercle.
	 * @return Point du milieu
	 */
	public Point2D getMiddlePoint()
	{
		final Point2D point2D = arcCircle.getMiddlePoint();

		return point2D;
	}

	/**
	 * Retourne un nouvel objet.
	 * 
	 * @return New objet
	 */
	@Override
	public IsInterfaceSelectedDesign getNewObject()
	{
		final IsInterfaceSelectedDesign newObject = objSelected
				.getNewObject();

		return newObject;
	}

	/**
	 * Retourne le second point de l'arc de cercle.
	 * 
	 * @return Point de d'arriver de l'arc de cercle
	 */
	@Override
	public Point2D getSecondPoint()
	{
		final Point2D point2D = arcCircle.getSecondPoint();

		return point2D;
	}

	/**
	 * Retourne l'état de sélection de l'objet.
	 * 
	 * @return Valeur de sélection
	 */
	@Override
	public int getSelected()
	{
		final int selected = objSelected.getSelected();

		return selected;
	}

	/**
	 * Code de hachage.
	 * 
	 * @return Code de hachage
	 */
	@Override
	public int hashCode()
	{
		// Only the arc feeds the hash. Equal designs have equal arcs, so the hash stays consistent
		// with equals.
		int retour = arcCircle.hashCode();

		return retour;
	}

	/**
	 * Cette méthode fait la transformation géométrique sur l'objet.
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @param point2D
	 *            Point du centre de la transformation
	 * @param valueHomo
	 *            Rapport de la transformation
	 * @param clipping
	 *            Bord du dessin
	 * @return La nouvelle couche de dessin
	 */
	@Override
	public ArcCircle2DDesign homothety(final DocumentData refConstante,
			final Point2D point2D, final double valueHomo,
			final RectangleClipping2D clipping)
	{
		ArcCircle2DDesign arcCircleDesign = null;

		try
		{
			// The transformed arc is wrapped in a new design with the same line definition, color
			// and rank.
			final ArcCircle2D arcCircleHome = arcCircle.homothety(
					point2D, valueHomo);

			arcCircleDesign = new ArcCircle2DDesign(refConstante,
					arcCircleHome, getDefinitionLine());
			arcCircleDesign.setColor(getColor());
		}
		catch (final ElementBadDefinedtException e)
		{
			throw new RuntimeException("Must never happens", e);
		}

		final int rank = getRank();
		arcCircleDesign.setRank(rank);
		
		return arcCircleDesign;
	}

	/**
	 * Cette méthode fait la symétrie suivant les X.
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @param point2D
	 *            Point du milieu de la symétrie
	 * @param valueSym
	 *            Rapport de la symétrie
	 * @param clipping
	 *            Bord du dessin
	 * @return La nouvelle couche de dessin
	 */
	@Override
	public IsInterfaceSelectedDesign homothety_X(
			final DocumentData refConstante, final Point2D point2D,
			final double valueSym, final RectangleClipping2D clipping)
	{
		return null;
	}

	/**
	 * Cette méthode fait la symétrie suivant les Y.
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @param point2D
	 *            Point du milieu de la symétrie
	 * @param valueSym
	 *            Rapport de la symétrie
	 * @param clipping
	 *            Bord du dessin
	 * @return La nouvelle couche de dessin
	 */
	@Override
	public IsInterfaceSelectedDesign homothety_Y(
			final DocumentData refConstante, final Point2D point2D,
			final double valueSym, final RectangleClipping2D clipping)
	{
		return null;
	}

	/**
	 * Permet de tester si l'objet est élément du rectangle.
	 * 
	 * @param clipping
	 *            RectangleClipping
	 * @return TRUE, si l'objet est ou croise le rectangle
	 */
	@Override
	public boolean inside(final RectangleClipping2D clipping)
	{
		// The test works on the arc's clipping rectangle, not on the curve itself.
		final RectangleClipping2D clip = arcCircle.getClipping();
		final boolean boln = clipping.inside(clip);

		return boln;
	}

	/**
	 * Permet de tester si l'objet est sélectionné.
	 * 
	 * @return Valeur booléene
	 */
	@Override
	public boolean isSelected()
	{
		return objSelected.isSelected();
	}

	/**
	 * Les touches du clavier.
	 * 
	 * @param keyEvent
	 *            Interface de l'évènement du clavier
	 * @param refConstante
	 *            Référence partagée
	 * @return La valeur booléene
	 */
	@Override
	public boolean keyPressed(final KeyEvent keyEvent,
			final DocumentData refConstante)
	{
		final boolean go = objSelected.keyPressed(keyEvent, refConstante);

		return go;
	}

	/**
	 * Les touches du clavier.
	 * 
	 * @param keyEvent
	 *            Interface de l'évènement du clavier
	 * @param refConstante
	 *            Référence partagée
	 * @return La valeur booléene
	 */
	@Override
	public boolean keyReleased(final KeyEvent keyEvent,
			final DocumentData refConstante)
	{
		final boolean go = objSelected.keyReleased(keyEvent, refConstante);

		return go;
	}

	/**
	 * Les touches du clavier.
	 * 
	 * @param keyEvent
	 *            Interface de l'évènement du clavier
	 * @param refConstante
	 *            Référence partagée
	 * @return La valeur booléene
	 */
	@Override
	public boolean keyTyped(final KeyEvent keyEvent,
			final DocumentData refConstante)
	{
		final boolean go = objSelected.keyTyped(keyEvent, refConstante);

		return go;
	}

	/**
	 * Longueur de l'arc de cercle.
	 * 
	 * @return Longueur de l'arc de cercle
	 */
	public double length()
	{
		return arcCircle.length();
	}

	/**
	 * Click sur une souris.
	 * 
	 * @param mouseEvent
	 *            Interface de l'évènement de la souris
	 * @param refConstante
	 *            Référence partagée
	 * @return La valeur booléene
	 */
	@Override
	public boolean mouseClicked(final MouseEvent mouseEvent,
			final DocumentData refConstante)
	{
		final boolean go = objSelected.mouseClicked(mouseEvent, refConstante);

		return go;
	}

	/**
	 * Déplacer la souris en cliquant dessus.
	 * 
	 * @param mouseEvent
	 *            Interface de l'évènement de la souris
	 * @param refConstante
	 *            Référence partagée
	 * @return La valeur booléene
	 */
	@Override
	public boolean mouseDragged(final MouseEvent mouseEvent,
			final DocumentData refConstante)
	{
		boolean rotate = false;
		boolean move = false;
		boolean topLeft = false;
		boolean topRight = false;
		boolean bottomLeft = false;
		boolean bottomRight = false;
		// The action was chosen on press and is stored as the class of the selection data; the
		// drag only continues it. With no selection data, nothing happens and false is returned.
		final SelectionData selectionData = objSelected.getSelectionData();

		if (selectionData != null)
		{
			rotate = selectionData instanceof SelectionRotateData;
			move = selectionData instanceof SelectionMoveData;

			if (selectionData instanceof SelectionDraggedData)
			{
				final SelectionDraggedData selectionDraggedData = (SelectionDraggedData) selectionData;
				final int type = selectionDraggedData.getType();

				// Types de poignée : 1 haut gauche, 3 haut droite, 4 bas gauche, 6 bas droite
				topLeft = (type == SelectionDraggedData.TOP_LEFT);
				topRight = (type == SelectionDraggedData.TOP_RIGHT);
				bottomLeft = (type == SelectionDraggedData.BOTTOM_LEFT);
				bottomRight = (type == SelectionDraggedData.BOTTOM_RIGHT);
			}
		}

		// Rotation is checked before move, and move before the four corners.
		if (rotate)
		{
			objSelected.rotateMouseDragged(mouseEvent, refConstante);
		}
		else if (move)
		{
			objSelected.moveMouseDragged(mouseEvent, refConstante);
		}
		else if (topLeft)
		{
			objSelected.draggedTopLeftMouseDragged(mouseEvent, refConstante);
		}
		else if (topRight)
		{
			objSelected.draggedTopRightMouseDragged(mouseEvent, refConstante);
		}
		else if (bottomLeft)
		{
			objSelected.draggedBottomLeftMouseDragged(mouseEvent, refConstante);
		}
		else if (bottomRight)
		{
			objSelected
					.draggedBottomRightMouseDragged(mouseEvent, refConstante);
		}

		// This is true only when one of the actions was carried on.
		final boolean go = (rotate || move || topLeft || topRight || bottomLeft || bottomRight);

		return go;
	}

	/**
	 * Déplacer la souris sans cliquer dessus.
	 * 
	 * @param mouseEvent
	 *            Interface de l'évènement de la souris
	 * @param refConstante
	 *            Référence partagée
	 * @return La valeur booléene
	 */
	@Override
	public boolean mouseMoved(final MouseEvent mouseEvent,
			final DocumentData refConstante)
	{
		final VisualizationParameters refVisu = refConstante.getVisuParam();
		// The event source must be a JPanel, because the cursor is reset on it.
		final JPanel panel = (JPanel) mouseEvent.getSource();
		final RectangleClipping2D clipping = getClipping();
		final MouseEvent eventMouse = mouseEvent;
		final Point2D point2D = refVisu.getPoint2D(eventMouse.getPoint());
		final boolean rotation = SelectionStandard.isHandlerRotate(point2D,
				refVisu, clipping);
		final boolean topLeft = SelectionStandard.isHandlerTopLeft(point2D,
				refVisu, clipping);
		final boolean topRight = SelectionStandard.isHandlerTopRight(point2D,
				refVisu, clipping);
		final boolean bottomLeft = SelectionStandard.isHandlerBottomLeft(
				point2D, refVisu, clipping);
		final boolean bottomRight = SelectionStandard.isHandlerBottomRight(
				point2D, refVisu, clipping);

		// A point over several handles goes to the first match: rotation, then top left, top
		// right, bottom left and bottom right.
		if (rotation)
		{
			objSelected.handlerRotateMouseMoved(mouseEvent);
		}
		else if (topLeft)
		{
			objSelected.handlerTopLeftMouseMoved(mouseEvent);
		}
		else if (topRight)
		{
			objSelected.handlerTopRightMouseMoved(mouseEvent);
		}
		else if (bottomLeft)
		{
			objSelected.handlerBottomLeftMouseMoved(mouseEvent);
		}
		else if (bottomRight)
		{
			objSelected.handlerBottomRightMouseMoved(mouseEvent);
		}
		else
		{
			// Away from every handle, the default cursor is restored.
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		return (rotation || topLeft || topRight || bottomLeft || bottomRight);
	}

	/**
	 * Clique sur la souris.
	 * 
	 * @param mouseEvent
	 *            Interface de l'évènement de la souris
	 * @param refConstante
	 *            Référence partagée
	 * @return La valeur booléene
	 */
	@Override
	public boolean mousePressed(final MouseEvent mouseEvent,
			final DocumentData refConstante)
	{
		final VisualizationParameters refVisu = refConstante.getVisuParam();
		final MouseEvent eventMouse = mouseEvent;
		final Point2D point2D = refVisu.getPoint2D(eventMouse.getPoint());
		final RectangleClipping2D clipping = getClipping();
		final boolean inside = clipping.inside(point2D);
		final boolean rotation = SelectionStandard.isHandlerRotate(point2D,
				refVisu, clipping);
		final boolean topLeft = SelectionStandard.isHandlerTopLeft(point2D,
				refVisu, clipping);
		final boolean topRight = SelectionStandard.isHandlerTopRight(point2D,
				refVisu, clipping);
		final boolean bottomLeft = SelectionStandard.isHandlerBottomLeft(
				point2D, refVisu, clipping);
		final boolean bottomRight = SelectionStandard.isHandlerBottomRight(
				point2D, refVisu, clipping);

		// Handles are tested before the inside test. A press on a handle that also lies inside the
		// box therefore starts a resize or a rotation, not a move.
		if (rotation)
		{
			objSelected.rotateMousePressed(mouseEvent, refConstante);
		}
		else if (topLeft)
		{
			// Handle codes 1, 3, 4 and 6 must match the types read back in mouseDragged and
			// mouseReleased.
			objSelected.draggedPressed(mouseEvent, refConstante, SelectionDraggedData.TOP_LEFT);
		}
		else if (topRight)
		{
			objSelected.draggedPressed(mouseEvent, refConstante, SelectionDraggedData.TOP_RIGHT);
		}
		else if (bottomLeft)
		{
			objSelected.draggedPressed(mouseEvent, refConstante, SelectionDraggedData.BOTTOM_LEFT);
		}
		else if (bottomRight)
		{
			objSelected.draggedPressed(mouseEvent, refConstante, SelectionDraggedData.BOTTOM_RIGHT);
		}
		else if (inside)
		{
			objSelected.moveMousePressed(mouseEvent, refConstante);
		}

		final boolean go = (rotation || inside || topLeft || topRight
				|| bottomLeft || bottomRight);

		return go;
	}

	/**
	 * Relâchement de la souris.
	 * 
	 * @param mouseEvent
	 *            Interface de l'évènement de la souris
	 * @param refConstante
	 *            Référence partagée
	 * @return La valeur booléene
	 */
	@Override
	public boolean mouseReleased(final MouseEvent mouseEvent,
			final DocumentData refConstante)
	{
		boolean rotate = false;
		boolean move = false;
		boolean topLeft = false;
		boolean topRight = false;
		boolean bottomLeft = false;
		boolean bottomRight = false;

		// The dispatch is the same as in mouseDragged. With no selection data nothing is released
		// and false is returned.
		final SelectionData selectionData = objSelected.getSelectionData();

		if (selectionData != null)
		{
			rotate = selectionData instanceof SelectionRotateData;
			move = selectionData instanceof SelectionMoveData;

			if (selectionData instanceof SelectionDraggedData)
			{
				final SelectionDraggedData selectionDraggedData = (SelectionDraggedData) selectionData;
				final int type = selectionDraggedData.getType();

				topLeft = (type == SelectionDraggedData.TOP_LEFT);
				topRight = (type == SelectionDraggedData.TOP_RIGHT);
				bottomLeft = (type == SelectionDraggedData.BOTTOM_LEFT);
				bottomRight = (type == SelectionDraggedData.BOTTOM_RIGHT);
			}
		}

		if (rotate)
		{
			objSelected.rotateMouseReleased(mouseEvent, refConstante);
			// Clearing the selection data ends the action, so the next drag needs a new press.
			objSelected.setSelectionData(refConstante, null);
		}
		else if (move)
		{
			objSelected.moveMouseReleased(mouseEvent, refConstante);
			objSelected.setSelectionData(refConstante, null);
		}
		else if (topLeft)
		{
			objSelected.draggedTopLeftMouseReleased(mouseEvent, refConstante);
			objSelected.setSelectionData(refConstante, null);
		}
		else if (topRight)
		{
			objSelected.draggedTopRightMouseReleased(mouseEvent, refConstante);
			objSelected.setSelectionData(refConstante, null);
		}
		else if (bottomLeft)
		{
			objSelected
					.draggedBottomLeftMouseReleased(mouseEvent, refConstante);
			objSelected.setSelectionData(refConstante, null);
		}
		else if (bottomRight)
		{
			objSelected.draggedBottomRightMouseReleased(mouseEvent,
					refConstante);
			objSelected.setSelectionData(refConstante, null);
		}

		final boolean retour = (rotate || move || topLeft || topRight
				|| bottomLeft || bottomRight);

		return retour;
	}

	/**
	 * Déclanche la fin du relâcher du bouton.
	 * 
	 * @param mouseEvent
	 *            Interface de l'évènement de la souris
	 * @param refConstante
	 *            Référence partagée
	 */
	@Override
	public void mouseReleasedEnd(final MouseEvent mouseEvent,
			final DocumentData refConstante)
	{
		objSelected.mouseReleasedEnd(mouseEvent, refConstante);
	}

	/**
	 * Retourne le text quand la ligne n'a pas été créee.
	 * 
	 * @return Texte
	 */
	@Override
	public String notCreatedText()
	{
		final TranslationGeneric trans = TranslationGeneric.getInstance();
		final String retour = trans.translation("L'arc de cercle n'a pas été crée.");

		return retour;
	}

	/**
	 * Retourne le text quand la ligne n'a pas été supprimée.
	 * 
	 * @return Texte
	 */
	@Override
	public String notDeletedText()
	{
		final TranslationGeneric trans = TranslationGeneric.getInstance();
		final String retour = trans.translation("L'arc de cercle n'a pas été suprimé.");

		return retour;
	}

	/**
	 * Retourne le texte quand la ligne n'existe pas.
	 * 
	 * @return Texte
	 */
	@Override
	public String notExistedText()
	{
		final TranslationGeneric trans = TranslationGeneric.getInstance();
		final String retour = trans.translation("L'arc de cercle n'existe pas.");

		return retour;
	}

	/**
	 * Prolonge l'arc au point d'intersection.
	 * @param refConstante
	 *            Référence partagée
	 * @param listIntersectionPoint
	 *            Liste de point d'intersection
	 * @param clipping
	 *            Bord du dessin
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé la droite
	 * @return Arc de cercle le pluscourt
	 */
	@Override
	public ArcCircle2DDesign prolonger(final DocumentData refConstante,
			final List<Point2D> listIntersectionPoint,
			final RectangleClipping2D clipping) throws NotPossibleException
	{
		ArcCircle2DDesign circleDesign = null;

		// An empty intersection list leaves nothing to extend to.
		if (listIntersectionPoint.size() == 0)
		{
			throw new NotPossibleException();
		}

		// Candidates join each end of this arc to each intersection point, in both directions. n
		// points give 2 × 2 × n arcs, for example 12 for n = 3.
		final IsLineDesignList<ArcCircle2DDesign> list = makeList(
				refConstante, listIntersectionPoint);
		// Only candidates that cover this arc's whole angular range, and are not equal to it, are
		// kept.
		final IsLineDesignList<ArcCircle2DDesign> listClip = filter(list);

		// Of those, the one with the smallest angular span wins. If none is left, the extension is
		// impossible.
		circleDesign = min(listClip);

		if (circleDesign == null)
		{
			throw new NotPossibleException();
		}

		// The result takes this arc's color; its line definition was already set when the
		// candidates were built.
		circleDesign.setColor(getColor());

		return circleDesign;
	}

	/**
	 * Remplacer par ajout l'élément dans l'action.
	 * 
	 * @param document
	 *            Document
	 * @param refConstante
	 *            Référence partagée
	 */
	@Override
	public void replaceAdd(final Document document,
			final DocumentData refConstante)
	{
		document.replaceElement(this, refConstante);
	}

	/**
	 * Replace par Add un élément.
	 * 
	 * @param document
	 *            Document de boucle
	 * @param listElementDesignRemove
	 *            Liste des éléments à supprimer
	 * @param refConstante
	 *            Référence de constante et variable
	 */
	@Override
	public void replaceAdd(final Document document,
			final IsElementDesignList<IsAbstractElementDesign> listElementDesignRemove,
			final DocumentData refConstante)
	{
		document.replaceElement(this, listElementDesignRemove, refConstante);
	}

	/**
	 * Remplacer par supprimer l'élément dans l'action.
	 * 
	 * @param document
	 *            Document
	 * @param refConstante
	 *            Référence partagée
	 */
	@Override
	public void replaceDelete(final Document document,
			final DocumentData refConstante)
	{
		document.replaceDelete(this, refConstante);
	}

	/**
	 * Cette méthode fait la transformation géométrique sur l'objet.
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @param point2D
	 *            Centre de la rotation
	 * @param valueAngle
	 *            Angle de la rotation
	 * @param clipping
	 *            Bord du dessin
	 * @return La nouvelle couche de dessin
	 */
	@Override
	public ArcCircle2DDesign rotate(final DocumentData refConstante,
			final Point2D point2D, final double valueAngle,
			final RectangleClipping2D clipping)
	{
		ArcCircle2DDesign arcCircleDesign = null;

		try
		{
			ArcCircle2D newObject = null;

			newObject = arcCircle.rotate(point2D, valueAngle);

			final DefinitionLine definitionLine = getDefinitionLine();

			arcCircleDesign = new ArcCircle2DDesign(refConstante,
					newObject, definitionLine);
			arcCircleDesign.setColor(getColor());
		}
		catch (final ElementBadDefinedtException e)
		{
			throw new RuntimeException("Must never happens", e);
		}

		final int rank = getRank();
		arcCircleDesign.setRank(rank);
		
		return arcCircleDesign;
	}

	/**
	 * Retourne le text quand la ligne a été trouvée.
	 * 
	 * @return Texte
	 */
	@Override
	public String selectedText()
	{
		final TranslationGeneric trans = TranslationGeneric.getInstance();
		final String retour = trans.translation("L'arc de cercle a été trouvé.");

		return retour;
	}

	/**
	 * Cette méthode change la valeur de la variable.
	 * 
	 * @param firstOut
	 *            Le premier point de l'arc de cercle
	 */
	@Override
	public void setFirstPoint(final Point2D firstOut)
	{
		// This changes the held ArcCircle2D in place; getArcCircle and getElement hand out that
		// same instance.
		arcCircle.setFirstPoint(firstOut);
	}

	/**
	 * Cette méthode change la valeur de la variable.
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @param newObject
	 *            Le nouvelle objet
	 */
	@Override
	public void setNewObject(final DocumentData refConstante,
			final IsInterfaceSelectedDesign newObject)
	{
		objSelected.setBaseNewObject(refConstante, newObject);
	}

	/**
	 * Cette méthode change la valeur de la variable.
	 * 
	 * @param secondOut
	 *            Le second point de l'arc de cercle
	 */
	@Override
	public void setSecondPoint(final Point2D secondOut)
	{
		arcCircle.setSecondPoint(secondOut);
	}

	/**
	 * Cette méthode change la valeur de la variable.
	 * 
	 * @param selected
	 *            Le nouvel état de sélection
	 */
	@Override
	public void setSelected(final int selected)
	{
		objSelected.setSelected(selected);
	}

	/**
	 * Découpe l'arc de cercle.
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @param listIntersectionPointIn
	 *            Liste des points à l'intérieurs de l'arc de cercle
	 * @param listIntersectionPointOut
	 *            Liste des points à l'extérieurs de l'arc de cercle
	 * @param clipping
	 *            Bord de dessin
	 * @return Liste d'arcs de cercle
	 */
	@Override
	public IsLineDesignList<ArcCircle2DDesign> split(
			final DocumentData refConstante,
			final List<Point2D> listIntersectionPointIn,
			final List<Point2D> listIntersectionPointOut,
			final RectangleClipping2D clipping)
	{
		IsLineDesignList<ArcCircle2DDesign> mapLine = null;

		try
		{
			// Distinct ends mean an open arc and equal ends a closed one. The two cases pair their
			// sorted points differently.
			if (!getFirstPoint().equals(getSecondPoint()))
			{
				mapLine = splitCase1(refConstante, listIntersectionPointIn,
						listIntersectionPointOut, clipping);
			}
			else
			{
				mapLine = splitCase2(refConstante, listIntersectionPointIn,
						listIntersectionPointOut, clipping);
			}
		}
		catch (final ElementBadDefinedtException e)
		{
			// The checked exceptions of the split helpers are rethrown unchecked, so split itself
			// declares none.
			throw new RuntimeException("Must never happens", e);
		}
		catch (final NullVector2DException e)
		{
			throw new RuntimeException("Must never happens", e);
		}
		catch (final NotPossibleException e)
		{
			throw new RuntimeException("Must never happens", e);
		}

		return mapLine;
	}

	/**
	 * Cette méthode fait la symétrie par rapport à une droite.
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @param straightLineDesign
	 *            Droite de la symétrie
	 * @param clipping
	 *            Bord du dessin
	 * @return La nouvelle couche de dessin
	 */
	@Override
	public IsInterfaceSelectedDesign symetryStaightLine(
			final DocumentData refConstante,
			final IsInterfaceStraightDesign straightLineDesign,
			final RectangleClipping2D clipping)
	{
		// The straight line performs the symmetry and builds the result.
		final IsInterfaceSelectedDesign isInterfaceSelectedDesign = straightLineDesign
				.symetry(refConstante, this, clipping);

		return isInterfaceSelectedDesign;
	}

	/**
	 * Cette méthode fait la transformation géométrique sur l'objet.
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @param transX
	 *            Déplacement en abscisse
	 * @param transY
	 *            Déplacement en ordonnée
	 * @param clipping
	 *            Bord du dessin
	 * @return La nouvelle couche de dessin
	 */
	@Override
	public ArcCircle2DDesign translation(final DocumentData refConstante,
			final double transX, final double transY,
			final RectangleClipping2D clipping)
	{
		final ArcCircle2DDesign arcCircleDesign = transSelected(
				refConstante, transX, transY, clipping);

		return arcCircleDesign;
	}

	/**
	 * Cette méthode fait la transformation géométrique sur l'objet.
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @param transX
	 *            Déplacement en abscisse
	 * @param transY
	 *            Déplacement en ordonnée
	 * @param clipping
	 *            Bord du dessin
	 * @return La nouvelle couche de dessin
	 */
	@Override
	public ArcCircle2DDesign transSelected(
			final DocumentData refConstante, final double transX,
			final double transY, final RectangleClipping2D clipping)
	{
		ArcCircle2DDesign arcCircleDesign = null;

		try
		{
			final ArcCircle2D arcCircleTrans = arcCircle
					.translation(transX, transY);
			final DefinitionLine definitionLine = getDefinitionLine();

			arcCircleDesign = new ArcCircle2DDesign(refConstante,
					arcCircleTrans, definitionLine);
			arcCircleDesign.setColor(getColor());
		}
		catch (final ElementBadDefinedtException e)
		{
			throw new RuntimeException("Must never happens", e);
		}

		final int rank = getRank();
		arcCircleDesign.setRank(rank);
		
		return arcCircleDesign;
	}

	/**
	 * Cette méthode fait la transformation géométrique sur l'objet.
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @param trans
	 *            Déplacement
	 * @param clipping
	 *            Bord du dessin
	 * @return La nouvelle couche de dessin
	 */
	@Override
	public ArcCircle2DDesign transSelected(
			final DocumentData refConstante, final Vector2D trans,
			final RectangleClipping2D clipping)
	{
		// The vector's components are passed on as transX and transY.
		final ArcCircle2DDesign arcCircleDesign = transSelected(
				refConstante, trans.abscisse, trans.ordonnee, clipping);

		return arcCircleDesign;
	}

	/**
	 * Filter les arcs de cercle par rapport les points extrêmes de l'arc de
	 * cercle de la liste.
	 * 
	 * @param list
	 *            Liste des arc de cercle
	 * @return Liste des arc de cercle filtré
	 */
	private IsLineDesignList<ArcCircle2DDesign> filter(
			final IsLineDesignList<ArcCircle2DDesign> list)
	{
		final IsLineDesignList<ArcCircle2DDesign> listFilter = new IsLineDesignList<ArcCircle2DDesign>();

		for (final ArcCircle2DDesign arcCircleDesign : list)
		{
			// A candidate covers this arc when it starts no later and ends no earlier. The raw
			// angle values are compared, with no wrap-around.
			boolean stateStart = (arcCircle.getAngleStart() >= arcCircleDesign.arcCircle
					.getAngleStart());

			boolean stateEnd = (arcCircle.getAngleEnd() <= arcCircleDesign.arcCircle
					.getAngleEnd());

			// A candidate identical to this arc extends nothing and is left out.
			boolean stateNotSame = !arcCircle.equals(arcCircleDesign.arcCircle);

			if ((stateStart) && (stateEnd) && (stateNotSame))
			{
				listFilter.add(arcCircleDesign);
			}
		}

		return listFilter;
	}

	/**
	 * Retourne le radian en degrés.
	 * 
	 * @param angle
	 *            Angle en radian
	 * @return Angle en degrée
	 */
	private double getRadianToDegrees(final double angle)
	{
		// π gives 180.0; getInformation uses the same formula.
		final double retour = (angle * 360.0D) / (2.0D * Math.PI);

		return retour;
	}

	/**
	 * Retourne la liste des angles et leur point.
	 * 
	 * @param listIntersection
	 *            Liste de point d'intersection
	 * @return Liste d'angle trier
	 * @throws NullVector2DException
	 *             Permet de signaler l'impossibilité de calculer l'angle
	 */
	private List<AngleSort> makeAngle(final List<Point2D> listIntersection)
		throws NullVector2DException
	{
		final List<AngleSort> listAngleSort = new ArrayList<AngleSort>();

		for (final Point2D point2d : listIntersection)
		{
			double angle = arcCircle.makeAngle(point2d);
			final double angleStart = arcCircle.getAngleStart();

			final double angleTest = Utils.floor(angle, 10000);
			final double angleStartTest = Utils.floor(angleStart, 10000);

			// Angles below the start are shifted by one full turn, so an ascending sort walks the
			// arc from its start. Example: start 4.712 (3π/2), a point at 0.5 becomes 0.5 + 6.283
			// = 6.783 and sorts after the start. Both values go through Utils.floor with 10000
			// first, so a point that floors to the same value as the start stays at the start and
			// is not moved a full turn away.
			if (angleTest < angleStartTest)
			{
				angle += (2.0D * Math.PI);
			}

			final AngleSort angleSort = new AngleSort(point2d, angle);
			listAngleSort.add(angleSort);
		}

		// Collections.sort uses the natural order of AngleSort.
		Collections.sort(listAngleSort);

		return listAngleSort;
	}

	/**
	 * Crée d'un arc de cercle. Il crée également le clipping.
	 * 
	 * @param refConstante
	 *            Référence de constante et variable
	 * @param mapLine
	 *            Map où il faut ajouter l'arc de cercle
	 * @param firstOut
	 *            Premier point
	 * @param secondOut
	 *            Second point
	 * @param definitionLine
	 *            Définition de la ligne
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé l'arc de cercle
	 * @throws ElementBadDefinedtException
	 *             Permet de signaler les instanciation de la classe.
	 */
	private void makeArcCircle(final DocumentData refConstante,
			final IsLineDesignList<ArcCircle2DDesign> mapLine,
			final Point2D firstOut, final Point2D secondOut,
			final DefinitionLine definitionLine) throws NotPossibleException,
			ElementBadDefinedtException
	{
		// The piece keeps this arc's center and radius and runs from firstOut to secondOut.
		final ArcCircle2D newObject = new ArcCircle2D(arcCircle
				.getCenter(), arcCircle.getRadius(), firstOut, secondOut);

		final ArcCircle2DDesign newObjectDesign = new ArcCircle2DDesign(
				refConstante, newObject, definitionLine);
		// The color and the selected-in-action flag are carried over to every piece.
		newObjectDesign.setColor(getColor());
		newObjectDesign.setSelectedInAction(isSelectedInAction());

		mapLine.add(newObjectDesign);
	}

	/**
	 * Crée la liste des arcs de cercle.
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @param listIntersectionPoint
	 *            Liste de point d'intersection
	 * @return Liste des arcs de cercle
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé l'arc de cercle
	 */
	private IsLineDesignList<ArcCircle2DDesign> makeList(
			final DocumentData refConstante,
			final List<Point2D> listIntersectionPoint)
		throws NotPossibleException
	{
		final IsLineDesignList<ArcCircle2DDesign> list = new IsLineDesignList<ArcCircle2DDesign>();

		try
		{
			final Point2D point1 = arcCircle.getFirstPoint();
			final Point2D point2 = arcCircle.getSecondPoint();
			final List<Point2D> listPoint = new ArrayList<Point2D>();
			listPoint.add(point1);
			listPoint.add(point2);

			final Point2D center = arcCircle.getCenter();
			final double radius = arcCircle.getRadius();

			for (final Point2D point2D : listPoint)
			{
				for (final Point2D point : listIntersectionPoint)
				{
					// Both orientations are built, from the end to the point and from the point
					// back to the end, so either way round can be chosen later.
					final ArcCircle2D arcCircle2D = new ArcCircle2D(center,
							radius, point2D, point);
					final ArcCircle2DDesign arcCircleDesign = new ArcCircle2DDesign(
							refConstante, arcCircle2D,
							getDefinitionLine());
					list.add(arcCircleDesign);

					final ArcCircle2D arcCircle2DOpp = new ArcCircle2D(center,
							radius, point, point2D);
					final ArcCircle2DDesign arcCircleDesignOpp = new ArcCircle2DDesign(
							refConstante, arcCircle2DOpp,
							getDefinitionLine());
					list.add(arcCircleDesignOpp);
				}
			}
		}
		catch (final ElementBadDefinedtException e)
		{
			throw new RuntimeException("Must never happens", e);
		}

		return list;
	}

	/**
	 * Recherche de l'arc de cercle le plus court.
	 * 
	 * @param list
	 *            Liste des arcs de cercle
	 * @return Arc de cercle
	 */
	private ArcCircle2DDesign min(final IsLineDesignList<ArcCircle2DDesign> list)
	{
		ArcCircle2DDesign circleDesign = null;
		boolean init = true;
		double lenMin = 0.0D;

		for (final ArcCircle2DDesign arcCircleDesign : list)
		{
			final double angleEnd = arcCircleDesign.arcCircle.getAngleEnd();
			final double angleStart = arcCircleDesign.arcCircle.getAngleStart();
			// The span is end angle minus start angle, in radians. On a tie the first candidate
			// met is kept, and an empty list gives null.
			final double len = angleEnd - angleStart;

			if (init)
			{
				lenMin = len;
				circleDesign = arcCircleDesign;
				init = false;
			}
			else
			{
				if (len < lenMin)
				{
					lenMin = len;
					circleDesign = arcCircleDesign;
				}
			}
		}

		return circleDesign;
	}

	/**
	 * Découpe d'un arc de cercle ouvert (extrémités distinctes).
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @param listIntersectionPointIn
	 *            Liste des points à l'intérieurs de l'arc de cercle
	 * @param listIntersectionPointOut
	 *            Liste des points à l'extérieurs de l'arc de cercle
	 * @param clipping
	 *            Bord de dessin
	 * @return Liste d'arcs de cercle
	 * @throws NullVector2DException
	 *             Permet de signaler l'impossibilité de calculer l'angle
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé l'arc de cercle
	 * @throws ElementBadDefinedtException
	 *             Permet de signaler les instanciation de la classe.
	 */
	private IsLineDesignList<ArcCircle2DDesign> splitCase1(
			final DocumentData refConstante,
			final List<Point2D> listIntersectionPointIn,
			final List<Point2D> listIntersectionPointOut,
			final RectangleClipping2D clipping) throws NullVector2DException,
			NotPossibleException, ElementBadDefinedtException
	{
		final IsLineDesignList<ArcCircle2DDesign> mapLine = new IsLineDesignList<ArcCircle2DDesign>();
		final List<Point2D> listIntersection = new ArrayList<Point2D>();

		final Point2D firstPoint2D = getFirstPoint();
		final Point2D secondPoint2D = getSecondPoint();
		listIntersection.addAll(listIntersectionPointIn);
		// Cut points within PRECISION of an end are dropped and the exact ends are added back.
		// Each end then appears once, and no tiny arc forms between an end and a cut point next to
		// it.
		removePoint(listIntersection, firstPoint2D, PRECISION);
		removePoint(listIntersection, secondPoint2D, PRECISION);
		listIntersection.add(firstPoint2D);
		listIntersection.add(secondPoint2D);

		// The caller's out list is edited in place: points near either end are removed from it.
		removePoint(listIntersectionPointOut, firstPoint2D, PRECISION);
		removePoint(listIntersectionPointOut, secondPoint2D, PRECISION);

		// With only the two ends left there is no cut inside the arc, so an empty list is
		// returned. k sorted points give k - 1 arcs between neighbours; two cuts plus the two ends
		// give 4 points and 3 arcs.
		if (listIntersection.size() > 2)
		{
			final List<AngleSort> listAngleSort = makeAngle(listIntersection);

			for (int i = 0; i < (listAngleSort.size() - 1); i++)
			{
				final Point2D firstOut = listAngleSort.get(i).point;
				final Point2D secondOut = listAngleSort.get(i + 1).point;
				makeArcCircle(refConstante, mapLine, firstOut, secondOut,
						getDefinitionLine());
			}
		}

		return mapLine;
	}

	/**
	 * Découpe d'un arc de cercle fermé (extrémités confondues).
	 * 
	 * @param refConstante
	 *            Référence partagée
	 * @param listIntersectionPointIn
	 *            Liste des points à l'intérieurs de l'arc de cercle
	 * @param listIntersectionPointOut
	 *            Liste des points à l'extérieurs de l'arc de cercle
	 * @param clipping
	 *            Bord de dessin
	 * @return Liste d'arcs de cercle
	 * @throws NullVector2DException
	 *             Permet de signaler l'impossibilité de calculer l'angle
	 * @throws NotPossibleException
	 *             Permet de signaler l'impossibilité de créé l'arc de cercle
	 * @throws ElementBadDefinedtException
	 *             Permet de signaler les instanciation de la classe.
	 */
	private IsLineDesignList<ArcCircle2DDesign> splitCase2(
			final DocumentData refConstante,
			final List<Point2D> listIntersectionPointIn,
			final List<Point2D> listIntersectionPointOut,
			final RectangleClipping2D clipping) throws NullVector2DException,
			NotPossibleException, ElementBadDefinedtException
	{
		final IsLineDesignList<ArcCircle2DDesign> mapLine = new IsLineDesignList<ArcCircle2DDesign>();
		final List<Point2D> listIntersection = new ArrayList<Point2D>();

		final Point2D firstPoint2D = getFirstPoint();
		listIntersection.addAll(listIntersectionPointIn);
		// A closed arc has a single end point, which is kept exactly once.
		removePoint(listIntersection, firstPoint2D, PRECISION);
		listIntersection.add(firstPoint2D);

		// The caller's out list is edited in place here as well.
		removePoint(listIntersectionPointOut, firstPoint2D, PRECISION);

		// At least one cut besides the end point is needed, otherwise the list stays empty. Each
		// point is joined to the next and the last one back to the first, so k points give k arcs;
		// two cuts plus the end point give 3 arcs.
		if (listIntersection.size() > 1)
		{
			final List<AngleSort> listAngleSort = makeAngle(listIntersection);

			for (int i = 0; i < (listAngleSort.size()); i++)
			{
				int j = i + 1;
				
				// Le dernier arc se referme sur le premier point
				if (j >= listAngleSort.size())
				{
					j = 0;
				}

				final Point2D firstOut = listAngleSort.get(i).point;
				final Point2D secondOut = listAngleSort.get(j).point;
				makeArcCircle(refConstante, mapLine, firstOut, secondOut, getDefinitionLine());
			}
		}

		return mapLine;
	}
}
