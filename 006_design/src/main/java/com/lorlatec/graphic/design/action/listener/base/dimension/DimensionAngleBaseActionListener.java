package com.lorlatec.graphic.design.action.listener.base.dimension;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsStraightLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.enumeration.Sens;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.dimension.process.DimensionNoSolutionException;
import com.lorlatec.graphic.design.dimension.process.DimensionProcess;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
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
public abstract class DimensionAngleBaseActionListener extends ActionListenerBase {

	/**
	 * The first point.
	 */
	private final ActionClickedSelectIsPoint selectIsPoint_1 = new ActionClickedSelectIsPoint();

	/**
	 * The second point.
	 */
	private final ActionClickedSelectIsPoint selectIsPoint_2 = new ActionClickedSelectIsPoint();

	/**
	 * The selection of element.
	 */
	private final ActionClickedSelectIsStraightLine selectStraightLine = new ActionClickedSelectIsStraightLine();

	/**
	 * The dimension way.
	 */
	private Sens sens = Sens.NORMAL;

	/**
	 * The position of value (for the angle).
	 */
	private Value value = Value.TOLERENCE;

	/**
	 * Constructor.
	 * 
	 * @param panelParam : the component.
	 * @param documentDataParam : the document data.
	 */
	public DimensionAngleBaseActionListener(final JPanel panelParam, final DocumentData documentDataParam) {

		super(panelParam, documentDataParam);

	}

	/**
	 * Chains three clicks: first point, second point, then the straight line that gives the
	 * direction.
	 */
	@Override
	public void configuration(final DocumentData documentDataParam) {

		// initializes the first action

		selectIsPoint_1.setActionListener(this);
		selectIsPoint_2.setActionListener(this);
		selectStraightLine.setActionListener(this);

		selectIsPoint_1.addActionAfter(selectIsPoint_2);
		selectIsPoint_2.addActionAfter(selectStraightLine);

	}

	@Override
	public void init() {

		super.init();

		final DocumentData data = getDocumentData();

		if (data != null) {

			printAction(
					TranslationGeneric.getInstance().translation("Création d'une cotation inclinée."));
			log(TranslationGeneric.getInstance().translation("Création d'une cotation inclinée."),
					"Normal");

			// actions

			configuration(data);
			// Restarts the chain at the first point click, so the user can place another dimension
			// straight away.
			reboot(data);

		}

	}

	/**
	 * The chain always restarts from the first point click.
	 */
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

			// the selected points

			final Point2DDesign point_1 = selectIsPoint_1.getPointFound();
			final Point2DDesign point_2 = selectIsPoint_2.getPointFound();

			// straight line

			final IsInterfaceStraightDesign straight = selectStraightLine.getElement();

			final Point2D p1 = point_1.getPoint();
			final Point2D p2 = point_2.getPoint();

			// Two identical points give no length, so an error is logged and no dimension is
			// built.
			if (!p1.equals(p2)) {

				try {

					final double angle = findAngle(straight);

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
	 * @param straightArg : the straight line.
	 * @return the angle.
	 */
	private double findAngle(final IsInterfaceStraightDesign straightArg) {

		// angle

		final double angleLine = straightArg.getAngle();

		// The dimension runs perpendicular to the chosen line, and values at or above π/2 are
		// shifted back by π. Example: line angle π gives π/2, which becomes -π/2.
		double angle = angleLine - Math.PI / 2.0;

		if (angle < -Math.PI / 2.0 || angle >= Math.PI / 2.0) {

			angle -= Math.PI;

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
			// the exact complement of the one in findP2, so the two ends never coincide.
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

			// Complement of the findP1 test, so p1 is the second end only when the rotated point
			// lies on the leftward side.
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
