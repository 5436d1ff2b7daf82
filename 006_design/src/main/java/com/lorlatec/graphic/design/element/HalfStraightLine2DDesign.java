/*
 * Wraps one half-line (a ray with an origin and a director vector) so that it can be drawn,
 * selected and edited inside a drawing document. The constructor and updateClipping derive a
 * bounding clip box from where the ray crosses a drawing window. drawObject clips the ray against
 * the document definition rectangle and draws the resulting finite segment, either as one line or
 * as two offset parallel segments. Offset, homothety, rotation, translation, extension and split
 * leave this object unchanged and return new designs built from a transformed ray. The symmetry
 * methods mirror other elements across the full straight line that carries the ray. getKeysList
 * and compareToDichotomy order designs by angle and then by origin point.
 */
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
import com.lorlatec.graphic.design.element.interfaces.build.BuildBisector;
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
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Classe permettant l'affichage d'une demi-droite.
 *
 */
public class HalfStraightLine2DDesign extends IsAbstractLineDesign implements IsInterfaceStraightDesign, BuildBisector {

	/**
	 * Identifiant de sérialisation.
	 */
	private static final long serialVersionUID = -3148419195324699799L;

	/**
	 * Le nombre de pixels pour que 2 points soient l'un sur l'autre et puissent
	 * être fusionnés.
	 */
	private static final double PRECISION = 0.1;

	/**
	 * La demi-droite à dessiner.
	 */
	private HalfStraightLine2D halfStraightLine = null;

	/**
	 * Le constructeur.
	 *
	 * @param halfStraightLine
	 *            La demi-droite à dessiner.
	 * @param definitionLine
	 *            La définition de la ligne.
	 * @param clipping
	 *            La fenêtre de tracé.
	 * @throws ElementBadDefinedtException
	 *             En cas de paramètres incorrects.
	 */
	public HalfStraightLine2DDesign(final HalfStraightLine2D halfStraightLine, final DefinitionLine definitionLine,
			final RectangleClipping2D clipping) throws ElementBadDefinedtException {
		// Java requires the super call to come first, so validation follows it. calculateClipping
		// reads both the ray and getDefinitionLine(), so it can only run after the null check has
		// passed.
		super(definitionLine);
		this.halfStraightLine = halfStraightLine;
		if (halfStraightLine == null || definitionLine == null) {
			throw new ElementBadDefinedtException();
		}
		// The stored clip box is the bounding box of the visible part of the ray inside the given
		// window, enlarged by half the line thickness on each side (see calculateClipping).
		setClipping(calculateClipping(clipping));
	}

	@Override
	public void addPointsControl(final List<PointControl> pointsControl) {
		// A ray has only one finite end, so its origin is the only control point offered, tagged
		// as an extremity.
		final Point2D firstPoint = halfStraightLine.getPoint();
		pointsControl.add(new PointControl(firstPoint, PointControl.EXTREMITY));
	}

	@Override
	public StraightLine2D buildBisectorStraightLine(final BuildBisector element) throws NotPossibleException {
		// Double dispatch: the other element receives this ray through its own HalfStraightLine2D
		// overload, so the maker call chosen matches the concrete types of both operands.
		return element.buildBisectorStraightLine(getHalfStraightLine());
	}

	@Override
	public StraightLine2D buildBisectorStraightLine(final HalfStraightLine2D element) throws NotPossibleException {
		// The caller's ray is passed first and this ray second; the Segment2D overload below puts
		// this ray first instead.
		return StraightLine2DMaker.makeBisectorStraightLine(element, halfStraightLine);
	}

	@Override
	public StraightLine2D buildBisectorStraightLine(final Segment2D element) throws NotPossibleException {
		return StraightLine2DMaker.makeBisectorStraightLine(halfStraightLine, element);
	}

	@Override
	public StraightLine2D buildOrthogonal(final Point2D point) {
		return StraightLine2DMaker.makeOrthogonalStraightLine(point, halfStraightLine);
	}

	@Override
	public List<StraightLine2D> buildParallel(final double distance) {
		// Returns whatever list the maker builds for this distance; the list is handed back
		// unchanged.
		return StraightLine2DMaker.makeParallelStraightLine(distance, halfStraightLine);
	}

	@Override
	public StraightLine2D buildParallel(final Point2D point) {
		return StraightLine2DMaker.makeParallelStraightLine(point, halfStraightLine);
	}

	/**
	 * Permet de cloner (dupliquer en mieux (sans faire de new)) un objet
	 * HalfStraightLine2DDesign.
	 *
	 * @return L'objet HalfStraightLine2DDesign dupliqué.
	 */
	@Override
	public Object clone() {
		HalfStraightLine2DDesign clone = null;
		// super.clone() gives a shallow copy, so the ray is replaced by its own clone. Without
		// this, the original and the copy would share one ray object.
		clone = (HalfStraightLine2DDesign) super.clone();
		clone.halfStraightLine = halfStraightLine.clone();
		return clone;
	}

	/**
	 * Compares two key lists laid out as getKeysList builds them: index 0 holds the angle as a
	 * Double and index 1 holds the origin Point2D. Lists with another layout fail on the casts
	 * with ClassCastException.
	 */
	public int compareToDichotomy(final KeysDichotomySearch<?> list1, final KeysDichotomySearch<?> list2) {
		int value = 0;
		final Double angle1 = (Double) list1.get(0);
		final Double angle2 = (Double) list2.get(0);
		// Angles are matched exactly with Double.compare, so two angles that differ only by
		// rounding are ordered by angle and the points are never consulted. Example: angles 0.5
		// and 1.2 give a negative result; two equal angles fall through to Point2D.compareTo on
		// the origins.
		if (Double.compare(angle1.doubleValue(), angle2.doubleValue()) == 0) {
			final Point2D firstPoint1 = (Point2D) list1.get(1);
			final Point2D firstPoint2 = (Point2D) list2.get(1);
			value = firstPoint1.compareTo(firstPoint2);
		} else {
			value = Double.compare(angle1, angle2);
		}
		return value;
	}

	@Override
	public String createdText() {
		return TranslationGeneric.getInstance().translation("La demi-droite a \u00e9t\u00e9 cr\u00e9ee.");
	}

	@Override
	public IsAbstractLineDesign decaler(final DocumentData parameters, final double distance,
			final RectangleClipping2D clipping) throws NotPossibleException {
		// Builds a parallel ray shifted sideways by distance; the director vector and the
		// definition line are kept. Color is copied but rank is not.
		IsAbstractLineDesign halfStraightLineDesign = null;
		try {
			// Initialisation des variables.
			final Point2D point0 = halfStraightLine.getPoint();
			final Vector2D vector = halfStraightLine.getDirectorVector();
			final DefinitionLine definitionLine = getDefinitionLine();

			// Calcul de la nouvelle position de la ligne.
			final Vector2D deviationVector = new Vector2D(vector.ordonnee, -vector.abscisse).getUnitLength();
			final Vector2D translationVector = new Vector2D(deviationVector.abscisse * distance,
					deviationVector.ordonnee * distance);

			final Point2D newPoint = point0.translation(translationVector);
			final HalfStraightLine2D newHalfLine = new HalfStraightLine2D(newPoint, vector);
			halfStraightLineDesign = new HalfStraightLine2DDesign(newHalfLine, definitionLine, clipping);
			halfStraightLineDesign.setColor(getColor());
		} catch (final NullVector2DException exception) {
			throw new RuntimeException("Must never happens", exception);
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return halfStraightLineDesign;
	}

	@Override
	public String deletedText() {
		return TranslationGeneric.getInstance().translation("La demi-droite a \u00e9t\u00e9 supprim\u00e9e.");
	}

	/**
	 * Permet de tracer la demi-droite.
	 *
	 * @param graphics
	 *            Le contexte graphique.
	 * @param clipping
	 *            La zone de travail.
	 * @param pen
	 *            Le crayon dans lequel l'élément doit être tracé.
	 * @param parameters
	 *            Les paramètres de l'application.
	 * @param traceCenter
	 *            Permet de savoir s'il faut le centre.
	 * @param traceZoneTrace
	 *            Permet de savoir s'il faut la zone de tracé.
	 */
	@Override
	public void draw(final Graphics2D graphics, final RectangleClipping2D clipping, final Stroke pen,
			final DocumentData parameters, final boolean traceCenter, final boolean traceZoneTrace) {
		// Passes every argument unchanged to the inherited drawNormal.
		drawNormal(graphics, clipping, pen, parameters, traceCenter, traceZoneTrace);
	}

	/**
	 * Permet de tracer l'objet dans le contexte graphique choisi.
	 *
	 * @param graphics
	 *            Le contexte graphique.
	 * @param clipping
	 *            La zone de travail.
	 * @param pen
	 *            Le crayon dans lequel l'élément doit être tracé.
	 * @param parameters
	 *            Les paramètres de l'application.
	 * @param traceCenter
	 *            Permet de savoir s'il faut le centre.
	 * @param traceZoneTrace
	 *            Permet de savoir s'il faut la zone de tracé.
	 */
	@Override
	public void drawObject(final Graphics2D graphics, final RectangleClipping2D clipping, final Stroke pen,
			final DocumentData parameters, final boolean traceCenter, final boolean traceZoneTrace) {
		try {
			final VisualizationParameters visuParam = parameters.getVisuParam();
			final RectangleClipping2D definitionClipping = visuParam.getDocumentDefinition().getRectangleDefinition();
			// The clipping here is the document definition rectangle from the visualization
			// parameters, not the clipping argument, which is only forwarded to the sub-segment
			// designs of a double line.
			final List<Point2D> points = halfStraightLine.intersection(new Rectangle2D(definitionClipping), false);
			// One or two crossings with the document rectangle are required. With one, the origin
			// lies inside it and the drawn segment runs from that boundary crossing back to the
			// origin. With two, the origin lies outside and the segment joins both crossings.
			if (points.size() != 1 && points.size() != 2) {
				// Any other count, including zero when the ray misses the document rectangle
				// entirely, ends drawing with a RuntimeException.
				throw new RuntimeException("Must never happens");
			}

			final Point2D point0 = points.get(0);
			// With a single crossing the second end is the ray origin, which lies inside the
			// rectangle.
			final Point2D point1 = points.size() == 2 ? points.get(1) : halfStraightLine.getPoint();
			final Segment2D segment = new Segment2D(point0, point1);
			// The current stroke and color are saved because initPen changes the graphics state.
			// They are put back after drawing so that later elements start from the caller's
			// state.
			final Stroke oldPen = graphics.getStroke();
			final Color oldColor = graphics.getColor();
			initPen(graphics, pen, parameters);
			final Point2D firstPoint = segment.getFirstPoint();
			final Point2D secondPoint = segment.getSecondPoint();

			// Tracer les éléments.
			final DefinitionLine definitionLine = getDefinitionLine();
			// The continuous and dot branches issue the same drawLine call, converting world
			// coordinates to screen points through the visualization parameters. Definition types
			// matched by none of the three branches draw nothing.
			if (definitionLine instanceof DefinitionLine_Continuous) {
				graphics.drawLine(visuParam.getInPoints_Coordinate_X(firstPoint.abscisse),
						visuParam.getInPoints_Coordinate_Y(firstPoint.ordonnee),
						visuParam.getInPoints_Coordinate_X(secondPoint.abscisse),
						visuParam.getInPoints_Coordinate_Y(secondPoint.ordonnee));
			} else if (definitionLine instanceof DefinitionLine_Dot) {
				graphics.drawLine(visuParam.getInPoints_Coordinate_X(firstPoint.abscisse),
						visuParam.getInPoints_Coordinate_Y(firstPoint.ordonnee),
						visuParam.getInPoints_Coordinate_X(secondPoint.abscisse),
						visuParam.getInPoints_Coordinate_Y(secondPoint.ordonnee));
			} else if (definitionLine instanceof DefinitionLine_Double) {
				final DefinitionLine_Double definitionLineDouble = (DefinitionLine_Double) definitionLine;

				// The two strokes are offset along the unit normal (-deltaY, deltaX)/length. Each
				// sits delta away from the centre line, so their centre lines are t1/2 + space +
				// t2/2 apart. Example: t1 = 2, t2 = 2, space = 4 gives delta = 3; for a segment
				// from (0,0) to (10,0) line one runs at y = 3 and line two at y = -3.
				final double length = segment.length();
				final double deltaX = secondPoint.abscisse - firstPoint.abscisse;
				final double deltaY = secondPoint.ordonnee - firstPoint.ordonnee;
				final double thickness1 = definitionLineDouble.getLineOne().getThickness();
				final double thickness2 = definitionLineDouble.getLineTwo().getThickness();
				final double delta = (thickness1 / 2 + definitionLineDouble.getSpace() + thickness2 / 2) / 2;
				final double startPoint1XOne = firstPoint.abscisse - delta * (deltaY / length);
				final double startPoint1YOne = firstPoint.ordonnee + delta * (deltaX / length);
				final double endPoint1XOne = secondPoint.abscisse - delta * (deltaY / length);
				final double endPoint1YOne = secondPoint.ordonnee + delta * (deltaX / length);

				final double startPoint1XTwo = firstPoint.abscisse + delta * (deltaY / length);
				final double startPoint1YTwo = firstPoint.ordonnee - delta * (deltaX / length);
				final double endPoint1XTwo = secondPoint.abscisse + delta * (deltaY / length);
				final double endPoint1YTwo = secondPoint.ordonnee - delta * (deltaX / length);

				final Point2D startPointOne = new Point2D(startPoint1XOne, startPoint1YOne);
				final Point2D endPointOne = new Point2D(endPoint1XOne, endPoint1YOne);
				final Point2D startPointTwo = new Point2D(startPoint1XTwo, startPoint1YTwo);
				final Point2D endPointTwo = new Point2D(endPoint1XTwo, endPoint1YTwo);

				try {
					final Segment2D fistSegment = new Segment2D(startPointOne, endPointOne);
					final Segment2D secondSegment = new Segment2D(startPointTwo, endPointTwo);
					final Segment2DDesign firstLine = new Segment2DDesign(parameters, fistSegment,
							definitionLineDouble.getLineOne());
					final Segment2DDesign secondLine = new Segment2DDesign(parameters, secondSegment,
							definitionLineDouble.getLineTwo());

					// Color precedence: the definition line's color, replaced by the element's own
					// color when one is set, replaced by red while the element is selected in an
					// action. Both strokes get the same color.
					Color color = definitionLine.getColor();
					if (getColor() != null) {
						color = getColor();
					}
					if (isSelectedInAction()) {
						color = Color.RED;
					}
					firstLine.setColor(color);
					secondLine.setColor(color);

					// Each stroke is drawn as its own Segment2DDesign with its own line
					// definition, using the same pen, clipping and trace flags.
					firstLine.draw(graphics, clipping, pen, parameters, traceCenter, traceZoneTrace);
					secondLine.draw(graphics, clipping, pen, parameters, traceCenter, traceZoneTrace);
				} catch (final NullVector2DException exception) {
					throw new RuntimeException("Must never happens", exception);
				} catch (final ElementBadDefinedtException exception) {
					throw new RuntimeException("Must never happens", exception);
				}
			}

			// Restores the stroke and color saved before initPen.
			graphics.setStroke(oldPen);
			graphics.setColor(oldColor);
		} catch (final NullVector2DException exception) {
			throw new RuntimeException("Must never happens", exception);
		} catch (final NullRectangle2DException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
	}

	/**
	 * Vérifie l'égalité d'un objet avec l'objet courant.
	 *
	 * @param object
	 *            L'objet à tester.
	 * @return true si les objets sont égaux.
	 */
	@Override
	public boolean equals(final Object object) {
		boolean value = false;
		if (this == object) {
			value = true;
		} else if (object instanceof HalfStraightLine2DDesign) {
			// Equality depends only on the ray; definition line, color and rank are ignored. This
			// matches hashCode, which also uses only the ray.
			value = ((HalfStraightLine2DDesign) object).halfStraightLine.equals(halfStraightLine);
		}
		return value;
	}

	@Override
	public String existedText() {
		return TranslationGeneric.getInstance().translation("La demi-droite existe d\u00e9j\u00e0.");
	}

	/**
	 * Retourne l'angle entre le vecteur de la droite et l'axe des abscisses.
	 *
	 * @return L'angle entre le vecteur de la droite et l'axe des abscisses.
	 */
	@Override
	public double getAngle() {
		// Delegates to the ray. getInformation converts this value with 360 / (2π), treating it as
		// radians.
		return halfStraightLine.getAngle();
	}

	@Override
	public AbstractLine<?> getElement() {
		return halfStraightLine;
	}

	@Override
	public IsAbstractLineDesign getFullElementDesign(final DocumentData parameters, final RectangleClipping2D clipping)
			throws NotPossibleException {
		// Extends the ray into a full straight line with the same origin and director, keeping the
		// definition line; color and rank are not copied.
		IsAbstractLineDesign lineDesign = null;
		try {
			final Point2D firstPoint = halfStraightLine.getPoint();
			final Vector2D directorVector = halfStraightLine.getDirectorVector();
			final StraightLine2D straightLine = new StraightLine2D(firstPoint, directorVector);
			lineDesign = new StraightLine2DDesign(straightLine, getDefinitionLine(), clipping);
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return lineDesign;
	}

	/**
	 * Retourne la demi-droite à tracer.
	 *
	 * @return La demi-droite à tracer.
	 */
	public HalfStraightLine2D getHalfStraightLine() {
		return halfStraightLine;
	}

	/**
	 * Permet de connaître les informations à afficher pour l'élément graphique.
	 *
	 * @param parameters
	 *            Les paramètres.
	 * @return Les attributs de l'élément.
	 */
	@Override
	public String getInformation(final DocumentData parameters) {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("<html>");
		buffer.append("<font size=6>");
		buffer.append("<b>");
		buffer.append(TranslationGeneric.getInstance().translation("Demi-droite :"));
		buffer.append("</b>");
		buffer.append("<br/>");
		buffer.append("<br/>");
		buffer.append("</font>");
		buffer.append("<font size=4>");
		buffer.append("<b>");
		buffer.append(TranslationGeneric.getInstance().translation("Angle : "));
		buffer.append("</b>");
		// Converts radians to degrees and rounds to three decimals with floor(x * 1000 + 0.5) /
		// 1000. Example: 1 rad is 57.29577… degrees, so 57295.78 + 0.5 floors to 57296, giving
		// 57.296.
		final double angle = Math.floor(halfStraightLine.getAngle() * 360 / (2 * Math.PI) * 1000 + 0.5) / 1000;
		buffer.append(Double.toString(angle));
		buffer.append("\u00b0");
		buffer.append("<br/>");
		buffer.append("</font>");
		buffer.append("</html>");
		return buffer.toString();
	}

	public KeysDichotomySearch<?> getKeysList() {
		// The insertion order (angle first, origin second) must stay in step with the indexes read
		// by compareToDichotomy.
		final KeysDichotomySearch<Object> tab = new KeysDichotomySearch<>();
		tab.add(halfStraightLine.getAngle());
		tab.add(halfStraightLine.getPoint());
		return tab;
	}

	/**
	 * Permet de retourner le HashCode.
	 *
	 * @return le HashCode.
	 */
	@Override
	public int hashCode() {
		// Uses only the ray so that designs that are equal under equals() produce the same hash.
		return halfStraightLine.hashCode();
	}

	/**
	 * Calcul l'homothétie de l'objet.
	 *
	 * @param document
	 *            Les paramètres du document.
	 * @param point
	 *            Un point.
	 * @param coefficient
	 *            Le coefficient de l'homothétie.
	 * @param clipping
	 *            La zone de tracé du document.
	 *
	 * @return L'objet après l'homothétie.
	 */
	@Override
	public IsAbstractLineDesign homothety(final DocumentData document, final Point2D point, final double coefficient,
			final RectangleClipping2D clipping) {
		IsAbstractLineDesign designResult = null;
		try {
			// Scales the ray about point by coefficient; the new design keeps the definition line,
			// color and rank.
			final HalfStraightLine2D element = halfStraightLine.homothety(point, coefficient);
			designResult = new HalfStraightLine2DDesign(element, getDefinitionLine(), clipping);
			designResult.setColor(getColor());
			designResult.setRank(getRank());
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return designResult;
	}

	@Override
	public boolean inside(final RectangleClipping2D automaticVisualization) {
		// Returns false whatever rectangle is passed.
		return false;
	}

	@Override
	public String notCreatedText() {
		return TranslationGeneric.getInstance().translation("La demi-droite n'a pas \u00e9t\u00e9 cr\u00e9ee.");
	}

	@Override
	public String notDeletedText() {
		return TranslationGeneric.getInstance().translation("La demi-droite n'a pas \u00e9t\u00e9 suprim\u00e9e.");
	}

	@Override
	public String notExistedText() {
		return TranslationGeneric.getInstance().translation("La demi-droite n'existe pas.");
	}

	@Override
	public HalfStraightLine2DDesign prolonger(final DocumentData parameters, final List<Point2D> points,
			final RectangleClipping2D clipping) throws NotPossibleException {
		HalfStraightLine2DDesign lineDesign = null;
		// An empty candidate list fails at once with NotPossibleException.
		if (points.size() == 0) {
			throw new NotPossibleException();
		}
		try {
			final Point2D firstPoint = halfStraightLine.getPoint();
			final Vector2D director = halfStraightLine.getDirectorVector();
			boolean first = true;
			double solutionLength = 0;
			// From the candidates, keeps the points that differ from the origin and whose vector
			// built from the point and the origin has the same direction as the director. Among
			// those, the one nearest the origin becomes the start of the new ray, which keeps the
			// old director. Example: qualifying points at distances 5, 2 and 8 give the ray
			// starting at the point at distance 2. On equal distances the earlier point wins,
			// because the comparison is strict.
			for (final Point2D point : points) {
				if (!firstPoint.equals(point)) {
					final Vector2D vector = new Vector2D(point, firstPoint);
					if (vector.isTheSameDirection(director)) {
						final double length2 = vector.getLength();
						if (first) {
							first = false;
							solutionLength = length2;
							final HalfStraightLine2D newLine = new HalfStraightLine2D(point, director);
							lineDesign = new HalfStraightLine2DDesign(newLine, getDefinitionLine(), clipping);
							lineDesign.setColor(getColor());
						} else if (length2 < solutionLength) {
							solutionLength = length2;
							final HalfStraightLine2D newLine = new HalfStraightLine2D(point, director);
							lineDesign = new HalfStraightLine2DDesign(newLine, getDefinitionLine(), clipping);
							lineDesign.setColor(getColor());
						}
					}
				}
			}
		} catch (final NullVector2DException exception) {
			throw new RuntimeException("Must never happens", exception);
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		// If no candidate qualified, nothing was built and the call fails with
		// NotPossibleException.
		if (lineDesign == null) {
			throw new NotPossibleException();
		}
		return lineDesign;
	}

	/**
	 * Fait tourner l'objet par apport à un point et un angle choisis par
	 * l'utilisateur.
	 *
	 * @param parameters
	 *            Les paramètres.
	 * @param point2D
	 *            Le point d'origine.
	 * @param angle
	 *            L'angle de rotation (en radian).
	 * @param clipping
	 *            La fenêtre d'affichage.
	 *
	 * @return L'objet après la rotation.
	 */
	@Override
	public HalfStraightLine2DDesign rotate(final DocumentData parameters, final Point2D point2D, final double angle,
			final RectangleClipping2D clipping) {
		HalfStraightLine2DDesign lineDesign = null;
		try {
			// Rotation de la ligne.
			final HalfStraightLine2D newLine = halfStraightLine.rotate(point2D, angle);
			final DefinitionLine definition = getDefinitionLine();
			// Création du design.
			lineDesign = new HalfStraightLine2DDesign(newLine, definition, clipping);
			lineDesign.setColor(getColor());
			lineDesign.setRank(getRank());
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return lineDesign;
	}

	@Override
	public String selectedText() {
		return TranslationGeneric.getInstance().translation("La demi-droite a \u00e9t\u00e9 trouv\u00e9e.");
	}

	/**
	 * Permet de couper la ligne aux endroits imposés.
	 *
	 * @param parameters
	 *            Les paramètres.
	 * @param pointsList
	 *            Les points de découpe.
	 * @param cuttingPoints
	 *            L'ensemble des points qui définissent la découpe.
	 * @param clipping
	 *            La fenêtre de tracé.
	 * @return La liste des éléments graphiques définissant les nouveaux éléments.
	 */
	@Override
	public IsLineDesignList<IsAbstractLineDesign> split(final DocumentData parameters, final List<Point2D> pointsList,
			final List<Point2D> cuttingPoints, final RectangleClipping2D clipping) {
		final IsLineDesignList<IsAbstractLineDesign> segmentList = new IsLineDesignList<IsAbstractLineDesign>();
		try {
			// Suppression des points trop proches du point centrale.
			final Point2D mainPoint = halfStraightLine.getPoint();
			removePoint(cuttingPoints, mainPoint, PRECISION);

			// Suppression des points de découpe trop proches du point centrale.
			final List<Point2D> newCuttingPoints = new ArrayList<Point2D>();
			newCuttingPoints.addAll(pointsList);
			removePoint(newCuttingPoints, mainPoint, PRECISION);

			// When every cutting point was removed, nothing is built and an empty list is
			// returned.
			if (newCuttingPoints.size() > 0) {
				// On a coupé.
				newCuttingPoints.add(mainPoint);
				Collections.sort(newCuttingPoints);
				final Point2D firstPoint = newCuttingPoints.get(0);
				final Point2D lastPoint = newCuttingPoints.get(newCuttingPoints.size() - 1);
				final Vector2D firstToLast = new Vector2D(firstPoint, lastPoint);
				final Vector2D lastToFirst = new Vector2D(lastPoint, firstPoint);
				final Vector2D vector = halfStraightLine.getDirectorVector();

				// Les segments à l'intérieur.
				for (int i = 0; i < newCuttingPoints.size() - 1; i++) {
					final Point2D point0 = newCuttingPoints.get(i);
					final Point2D point1 = newCuttingPoints.get(i + 1);
					clippingSegment(parameters, point0, point1, clipping, getDefinitionLine(), segmentList);
				}

				// La dernière ligne.
				if (vector.isTheSameDirection(firstToLast)) {
					clippingHalfStraightLine(lastPoint, firstToLast, clipping, getDefinitionLine(), segmentList);
				} else {
					clippingHalfStraightLine(firstPoint, lastToFirst, clipping, getDefinitionLine(), segmentList);
				}
			}
		} catch (final NullVector2DException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		// Every piece takes this design's color; rank is not copied.
		for (final IsAbstractLineDesign line : segmentList) {
			line.setColor(getColor());
		}
		return segmentList;
	}

	/**
	 * Fait la symétrie axiale de l'objet.
	 *
	 * @param parameters
	 *            Les paramètres du document.
	 * @param element
	 *            L'élément à transformer.
	 * @param clipping
	 *            La zone de tracé du document.
	 * @return L'objet après la symétrie.
	 */
	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData parameters, final ArcCircle2DDesign element,
			final RectangleClipping2D clipping) {
		// Mirrors the arc across the full straight line through the ray origin with the ray's
		// director, so the reflection axis is not limited to the ray itself. The result keeps the
		// arc's definition line, color and rank. The other element overloads below follow the same
		// pattern.
		ArcCircle2DDesign arcCircleDesign = null;
		try {
			// Récupère les données de l'élément.
			final ArcCircle2D circle = element.getArcCircle();
			final DefinitionLine definitionLine = element.getDefinitionLine();
			final Color color = element.getColor();
			final int rank = element.getRank();

			final Point2D point = halfStraightLine.getPoint();
			final Vector2D directorVector = halfStraightLine.getDirectorVector();
			final StraightLine2D straightLine = new StraightLine2D(point, directorVector);
			final ArcCircle2D symercyArc = straightLine.symetry(circle);

			arcCircleDesign = new ArcCircle2DDesign(parameters, symercyArc, definitionLine);
			arcCircleDesign.setColor(color);
			arcCircleDesign.setRank(rank);
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return arcCircleDesign;
	}

	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData parameters, final ArcEllipse2DDesign element,
			final RectangleClipping2D clipping) {
		ArcEllipse2DDesign arcEllipseDesign = null;
		try {
			// Récupère les données de l'élément.
			final ArcEllipse2D arcEllipse = element.getArcEllipse();
			final DefinitionLine definitionLine = element.getDefinitionLine();
			final Color color = element.getColor();
			final int rank = element.getRank();

			final Point2D point = halfStraightLine.getPoint();
			final Vector2D directorVector = halfStraightLine.getDirectorVector();
			final StraightLine2D straightLine = new StraightLine2D(point, directorVector);
			final ArcEllipse2D symercyArc = straightLine.symetry(arcEllipse);

			arcEllipseDesign = new ArcEllipse2DDesign(parameters, symercyArc, definitionLine);
			arcEllipseDesign.setColor(color);
			arcEllipseDesign.setRank(rank);
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return arcEllipseDesign;
	}

	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData parameters, final Circle2DDesign element,
			final RectangleClipping2D clipping) {
		Circle2DDesign circleDesign = null;
		try {
			// Récupère les données de l'élément.
			final Circle2D circle = element.getCircle();
			final DefinitionLine definitionLine = element.getDefinitionLine();
			final Color color = element.getColor();
			final int rank = element.getRank();

			final Point2D point = halfStraightLine.getPoint();
			final Vector2D directorVector = halfStraightLine.getDirectorVector();
			final StraightLine2D straightLine = new StraightLine2D(point, directorVector);
			final Circle2D symercyCircle = straightLine.symetry(circle);

			circleDesign = new Circle2DDesign(parameters, symercyCircle, definitionLine);
			circleDesign.setColor(color);
			circleDesign.setRank(rank);
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return circleDesign;
	}

	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData parameters, final Ellipse2DDesign element,
			final RectangleClipping2D clipping) {
		Ellipse2DDesign ellipseDesign = null;
		try {
			// Récupère les données de l'élément.
			final Ellipse2D ellipse = element.getEllipse();
			final DefinitionLine definitionLine = element.getDefinitionLine();
			final Color color = element.getColor();
			final int rank = element.getRank();

			final Point2D point = halfStraightLine.getPoint();
			final Vector2D directorVector = halfStraightLine.getDirectorVector();
			final StraightLine2D straightLine = new StraightLine2D(point, directorVector);
			final Ellipse2D symercyEllipse = straightLine.symetry(ellipse);

			ellipseDesign = new Ellipse2DDesign(parameters, symercyEllipse, definitionLine);
			ellipseDesign.setColor(color);
			ellipseDesign.setRank(rank);
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return ellipseDesign;
	}

	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData parameters, final Fill2DDesign element,
			final RectangleClipping2D clipping) {
		final Point2D point = halfStraightLine.getPoint();
		final Vector2D directorVector = halfStraightLine.getDirectorVector();
		// Fill designs apply the symmetry themselves; this method only supplies the supporting
		// straight line.
		return element.symetry(parameters, new StraightLine2D(point, directorVector));
	}

	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData parameters, final FillHatching2DDesign element,
			final RectangleClipping2D clipping) {
		final Point2D point = halfStraightLine.getPoint();
		final Vector2D directorVector = halfStraightLine.getDirectorVector();
		// Same delegation as for Fill2DDesign: the hatching design mirrors itself across the
		// supporting straight line.
		return element.symetry(parameters, new StraightLine2D(point, directorVector));
	}

	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData parameters, final Segment2DDesign element,
			final RectangleClipping2D clipping) {

		Segment2DDesign segmentDesign = null;
		try {
			// Récupère les données de l'élément.
			final Segment2D segment = element.getSegment();
			final DefinitionLine definitionLine = element.getDefinitionLine();
			final Color color = element.getColor();
			final int rank = element.getRank();

			final Point2D point = halfStraightLine.getPoint();
			final Vector2D directorVector = halfStraightLine.getDirectorVector();
			final StraightLine2D straightLine = new StraightLine2D(point, directorVector);
			// The mirrored segment keeps the original segment's definition line, color and rank,
			// not this ray's.
			final Segment2D symercySegment = straightLine.symetry(segment);

			segmentDesign = new Segment2DDesign(parameters, symercySegment, definitionLine);
			segmentDesign.setColor(color);
			segmentDesign.setRank(rank);
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return segmentDesign;
	}

	@Override
	public IsInterfaceSelectedDesign symetry(final DocumentData parameters, final ZoneRectangle2DDesign element,
			final RectangleClipping2D clipping) {
		final Point2D point = halfStraightLine.getPoint();
		final Vector2D directorVector = halfStraightLine.getDirectorVector();
		// Same delegation as for the fill designs, using the straight line through the origin
		// along the director.
		return element.symetry(parameters, new StraightLine2D(point, directorVector));
	}

	@Override
	public Point2D symetry(final Point2D point2D, final RectangleClipping2D clipping) {
		final Point2D point = halfStraightLine.getPoint();
		final Vector2D directorVector = halfStraightLine.getDirectorVector();
		// The point is reflected across the full supporting line, so points beyond the ray's
		// origin are mirrored too.
		return point2D.symetry(new StraightLine2D(point, directorVector));
	}

	/**
	 * Fait la translation de l'objet selon les paramètres demandés.
	 *
	 * @param parameters
	 *            Les paramètres.
	 * @param valueX
	 *            Le déplacement en X.
	 * @param valueY
	 *            Le déplacement en Y.
	 * @param clipping
	 *            La zone de tracé du document.
	 * @return L'objet après la translation.
	 */
	@Override
	public HalfStraightLine2DDesign translation(final DocumentData parameters, final double valueX, final double valueY,
			final RectangleClipping2D clipping) {
		HalfStraightLine2DDesign halfStraightLineDesign = null;
		try {
			// Moves the ray by (valueX, valueY); the new design keeps the definition line, color
			// and rank.
			final HalfStraightLine2D newHalfLine = halfStraightLine.translation(valueX, valueY);
			final DefinitionLine definition = getDefinitionLine();
			halfStraightLineDesign = new HalfStraightLine2DDesign(newHalfLine, definition, clipping);
			halfStraightLineDesign.setColor(getColor());
			halfStraightLineDesign.setRank(getRank());
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return halfStraightLineDesign;
	}

	/**
	 * Permet de modifier la fenêtre de tracé.
	 *
	 * @param clipping
	 *            la nouvelle fenêtre de tracé.
	 */
	public void updateClipping(final RectangleClipping2D clipping) {
		// Recomputes the clip box exactly as the constructor does, for a new window.
		setClipping(calculateClipping(clipping));
	}

	/**
	 * Calcule la fenêtre de tracé de l'objet.
	 *
	 * @param clipping
	 *            La fenêtre de tracé globale.
	 * @return La fenêtre de tracé.
	 */
	private RectangleClipping2D calculateClipping(final RectangleClipping2D clipping) {
		RectangleClipping2D rectangle = null;
		try {
			// Half the line thickness is added on every side of the box so the drawn stroke width
			// is not cut at the box edges.
			final double marge = getDefinitionLine().getThickness();

			/**
			 * Création de la clip zone.
			 */
			final List<Point2D> listOfPoints = halfStraightLine.intersection(new Rectangle2D(clipping), false);
			// One crossing means the origin is inside the window, so the box spans the crossing
			// and the origin. Two crossings mean the box spans both crossings. Example: origin
			// (2,3), crossing (10,7), thickness 2 give north-west corner (1,8) and south-east
			// corner (11,2), with larger ordinates toward the north.
			if (listOfPoints.size() == 1) {
				final Point2D point = listOfPoints.get(0);
				double minX = 0;
				double maxX = 0;
				double minY = 0;
				double maxY = 0;
				if (point.abscisse < halfStraightLine.getPoint().abscisse) {
					minX = point.abscisse;
				} else {
					minX = halfStraightLine.getPoint().abscisse;
				}
				if (point.ordonnee > halfStraightLine.getPoint().ordonnee) {
					maxY = point.ordonnee;
				} else {
					maxY = halfStraightLine.getPoint().ordonnee;
				}
				if (point.abscisse > halfStraightLine.getPoint().abscisse) {
					maxX = point.abscisse;
				} else {
					maxX = halfStraightLine.getPoint().abscisse;
				}
				if (point.ordonnee < halfStraightLine.getPoint().ordonnee) {
					minY = point.ordonnee;
				} else {
					minY = halfStraightLine.getPoint().ordonnee;
				}
				final Point2D pointNO = new Point2D(minX - marge / 2, maxY + marge / 2);
				final Point2D pointSE = new Point2D(maxX + marge / 2, minY - marge / 2);
				rectangle = new RectangleClipping2D(pointNO, pointSE, false);
			} else if (listOfPoints.size() == 2) {
				final Point2D leftPoint = listOfPoints.get(0);
				final Point2D rightPoint = listOfPoints.get(1);
				double minX = 0;
				double maxX = 0;
				double minY = 0;
				double maxY = 0;
				if (leftPoint.abscisse < rightPoint.abscisse) {
					minX = leftPoint.abscisse;
				} else {
					minX = rightPoint.abscisse;
				}
				if (leftPoint.ordonnee > rightPoint.ordonnee) {
					maxY = leftPoint.ordonnee;
				} else {
					maxY = rightPoint.ordonnee;
				}
				if (leftPoint.abscisse > rightPoint.abscisse) {
					maxX = leftPoint.abscisse;
				} else {
					maxX = rightPoint.abscisse;
				}
				if (leftPoint.ordonnee < rightPoint.ordonnee) {
					minY = leftPoint.ordonnee;
				} else {
					minY = rightPoint.ordonnee;
				}
				final Point2D pointNO = new Point2D(minX - marge / 2, maxY + marge / 2);
				final Point2D pointSE = new Point2D(maxX + marge / 2, minY - marge / 2);
				rectangle = new RectangleClipping2D(pointNO, pointSE, false);
			} else {
				// Any other crossing count, including zero when the ray lies wholly outside the
				// window, throws, so construction fails for such a ray.
				throw new RuntimeException("Must never happens");
			}
		} catch (final NullRectangle2DException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return rectangle;
	}
}
