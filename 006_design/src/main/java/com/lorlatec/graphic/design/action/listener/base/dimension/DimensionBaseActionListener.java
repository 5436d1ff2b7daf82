package com.lorlatec.graphic.design.action.listener.base.dimension;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.enumeration.Sens;
import com.lorlatec.graphic.design.dimension.enumeration.Type;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.dimension.process.DimensionNoSolutionException;
import com.lorlatec.graphic.design.dimension.process.DimensionProcess;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

import javax.swing.JPanel;

/**
 * Generates the line following a dimension.
 * 
 */
public abstract class DimensionBaseActionListener extends ActionListenerBase {

	/**
	 * The first point.
	 */
	private final ActionClickedSelectIsPoint selectIsPoint_1 = new ActionClickedSelectIsPoint();

	/**
	 * The second point.
	 */
	private final ActionClickedSelectIsPoint selectIsPoint_2 = new ActionClickedSelectIsPoint();

	/**
	 * The dimension way.
	 */
	private Sens sens = Sens.NORMAL;

	/**
	 * The type.
	 */
	private Type type = Type.UNDEFINED;

	/**
	 * The position of value.
	 */
	private Value value = Value.TOLERENCE;

	/**
	 * Constructor.
	 * 
	 * @param panelParam : the component.
	 * @param documentDataParam : the document data.
	 */
	public DimensionBaseActionListener(final JPanel panelParam, final DocumentData documentDataParam) {

		super(panelParam, documentDataParam);

	}

	/**
	 * Chains two point clicks. The direction comes from the type, not from a third click.
	 */
	@Override
	public void configuration(final DocumentData documentDataParam) {

		// initializes the first action

		selectIsPoint_1.setActionListener(this);
		selectIsPoint_2.setActionListener(this);

		selectIsPoint_1.addActionAfter(selectIsPoint_2);

	}

	@Override
	public void init() {

		super.init();

		final DocumentData data = getDocumentData();

		if (data != null) {

			printAction(TranslationGeneric.getInstance().translation("Création d'une cotation."));
			log(TranslationGeneric.getInstance().translation("Création d'une cotation."),
					"Normal");

			// actions

			configuration(data);
			// Restarts the chain at the first point click for the next dimension.
			reboot(data);

		}

	}

	@Override
	public void reboot(final DocumentData documentDataParam) {

		// initialize the action

		documentDataParam.initializeAction(selectIsPoint_1);

	}

	/**
	 * @param sensParam : the sens.
	 */
	public void setSens(final Sens sensParam) {

		sens = sensParam;

	}

	/**
	 * @param typeParam : the type.
	 */
	public void setType(final Type typeParam) {

		type = typeParam;

	}

	/**
	 * @param positionParam : the position for the angle value.
	 */
	public void setValue(final Value positionParam) {

		value = positionParam;

	}

	public void treat() {

		try {

			super.treat();

			// data

			final DocumentData data = getDocumentData();
			final Document document = data.getDocument();

			// the selected points

			final Point2DDesign point_1 = selectIsPoint_1.getPointFound();
			final Point2DDesign point_2 = selectIsPoint_2.getPointFound();

			// updates the document

			document.addPoint(point_1);
			document.addPoint(point_2);

			final Point2D p1 = point_1.getPoint();
			final Point2D p2 = point_2.getPoint();

			// Two identical points give no length, so an error is logged and no dimension is
			// built.
			if (!p1.equals(p2)) {

				try {

					final double angle = findAngle(p1, p2);

					final Point2D p1Fin = findP1(p1, p2, angle);

					final Point2D p2Fin = findP2(p1, p2, angle);

					// generates the dimension

					final DimensionStraight dimension = new DimensionStraight(data, p1Fin, p2Fin, angle,
							value, sens);

					// generates dimension line

					final DimensionProcess process = new DimensionProcess();

					process.treatAdd(dimension, data);

				} catch (final ExceptionDimensionImpossible | DimensionNoSolutionException exceptionParam) {

					log(TranslationGeneric.getInstance().translation(
							"Il est impossible de créer cette cote."), "Error");

				}

			} else {

				log(TranslationGeneric.getInstance().translation("Les deux points sont identiques."),
						"Error");

			}

		} catch (final NotPossibleException exception) {

			throw new RuntimeException("Must never happens", exception);

		} finally {

			// Re-arms the click chain whatever the outcome, including after an error or an
			// exception.
			init();

		}

	}

	/**
	 * Finds the angle.
	 * 
	 * @param p1Arg : the first point.
	 * @param p2Arg : the second point.
	 * @return the angle.
	 * @throws ExceptionDimensionImpossible : exception.
	 */
	private double findAngle(final Point2D p1Arg, final Point2D p2Arg)
			throws ExceptionDimensionImpossible {

		// angle

		double angle = 0.0;

		// The angle comes from the dimension type set by setType. Without a call it stays
		// UNDEFINED and is treated as horizontal.
		switch (type) {

			case HORIZONTALE:
			case UNDEFINED: {

				// A horizontal dimension needs different abscissas. The same x would measure zero.
				if (p1Arg.abscisse != p2Arg.abscisse) {

					angle = 0;

				} else {

					throw new ExceptionDimensionImpossible();

				}

				break;

			}

			case OBLIC: {

				try {

					// For an oblique dimension, the direction from p1 to p2 is folded into a half
					// turn, so either click order gives the same angle. Example: 3π/4 becomes
					// -π/4.
					final Vector2D vect = new Vector2D(p1Arg, p2Arg);

					angle = vect.getAngle();

					if (angle > Math.PI / 2.0 && angle <= 3.0 * Math.PI / 2.0) {

						// translates the angle

						angle -= Math.PI;

					}

				} catch (final NullVector2DException exception) {

					throw new ExceptionDimensionImpossible();

				}

				break;

			}

			case VERTICALE: {

				angle = Math.PI / 2.0;

				// A vertical dimension needs different ordinates. The same y would measure zero.
				if (p1Arg.ordonnee != p2Arg.ordonnee) {

					angle = Math.PI / 2.0;

				} else {

					throw new ExceptionDimensionImpossible();

				}

				break;

			}

			// Any other type keeps angle 0.
			default: {

				break;

			}

		}

		return angle;

	}

	/**
	 * Finds the first point of the dimension.
	 * 
	 * @param p1Arg : the first point.
	 * @param p2Arg : the second point.
	 * @param angleArg : the dimension angle.
	 * @return the first point.
	 * @throws ExceptionDimensionImpossible : exception.
	 */
	private Point2D findP1(final Point2D p1Arg, final Point2D p2Arg, final double angleArg)
			throws ExceptionDimensionImpossible {

		Point2D result = null;

		try {

			// angle turns

			result = p2Arg.rotate(p1Arg, -angleArg);

			// angle if line with origin

			final Vector2D vector = new Vector2D(p1Arg, result);

			final double angleSide = vector.getAngle();

			// If the rotated point lies on the rightward side, p1 is the first end. This test is
			// the exact complement of the one in findP2.
			if (angleSide <= Math.PI / 2.0 || angleSide > 3.0 * Math.PI / 2.0) {

				result = p1Arg;

			}

			// turns for the angle

			result = result.rotate(p1Arg, angleArg);

		} catch (final NullVector2DException exception) {

			// Raised when the rotated point falls on p1, which leaves no direction to measure.
			throw new ExceptionDimensionImpossible();

		}

		return result;

	}

	/**
	 * Finds the second point of the dimension.
	 * 
	 * @param p1Arg : the first point.
	 * @param p2Arg : the second point.
	 * @param angleArg : the dimension angle.
	 * @return the second point.
	 * @throws ExceptionDimensionImpossible : exception.
	 */
	private Point2D findP2(final Point2D p1Arg, final Point2D p2Arg, final double angleArg)
			throws ExceptionDimensionImpossible {

		Point2D result = null;

		try {

			// angle turns

			result = p2Arg.rotate(p1Arg, -angleArg);

			// angle if line with origin

			final Vector2D vector = new Vector2D(p1Arg, result);

			final double angleSide = vector.getAngle();

			// Complement of the findP1 test, so exactly one of p1 and p2 is chosen as the second
			// end.
			if (angleSide > Math.PI / 2.0 && angleSide <= 3.0 * Math.PI / 2.0) {

				result = p1Arg;

			}

			// turns for the angle

			result = result.rotate(p1Arg, angleArg);

		} catch (final NullVector2DException exception) {

			throw new ExceptionDimensionImpossible();

		}

		return result;

	}

}
