/*
 * Builds a horizontal toolbar of nine buttons for creating 2D straight lines. Each button goes
 * through the inherited createIcon, which loads its image resource, wraps the button in a panel
 * with a small translated label and a translated tooltip, and records the button in the base class
 * list that clean() walks. Callers attach behaviour afterwards through the add...ActionListener
 * methods, one per button, each of which replaces whatever listeners that button held.
 */
package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Barre d'outils pour la création de droites 2D
 */
@SuppressWarnings("serial")
public class JStraightLine2DToolBar extends JToolBarBase {

	/**
	 * Identifiant de version pour la sérialisation
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * angle
	 */
	private final JButton jStraight_line_angle_Button = new JButton();
	/**
	 * bisector
	 */
	private final JButton jStraight_line_bisector_Button = new JButton();
	/**
	 * distance
	 */
	private final JButton jStraight_line_distance_Button = new JButton();
	/**
	 * mediator
	 */
	private final JButton jStraight_line_mediator_two_points_Button = new JButton();
	/**
	 * orthogonal
	 */
	private final JButton jStraight_line_orthogonal_Button = new JButton();
	/**
	 * parallele
	 */
	private final JButton jStraight_line_parallele_Button = new JButton();
	/**
	 * tangent
	 */
	private final JButton jStraight_line_tangent_Button = new JButton();
	/**
	 * tangent circle
	 */
	private final JButton jStraight_line_tangent_circle_Button = new JButton();
	/**
	 * deux points
	 */
	private final JButton jStraight_line_two_points_Button = new JButton();

	/**
	 * Constructeur par défaut
	 */
	public JStraightLine2DToolBar() {
		// Because HORIZONTAL is passed, the base class's dock listener sets horizontal orientation
		// in both of its branches, so docking or floating never turns this bar vertical;
		// OFFSET_NORMAL (48) becomes the group size applied to every icon panel below.
		super(SwingConstants.HORIZONTAL, OFFSET_NORMAL);
		// The order of these add calls is the left-to-right order of the buttons on the bar; an
		// IOException while reading any image is rethrown as a RuntimeException, which aborts the
		// constructor.
		add(createIcon(jStraight_line_two_points_Button,
				"/com/gui/library/standard/resources/large/straight-line-two-points.png",
				TranslationGeneric.getInstance().translation("Deux pts"),
				TranslationGeneric.getInstance().translation("Droite passant par deux points")));
		add(createIcon(jStraight_line_angle_Button, "/com/gui/library/standard/resources/large/straight-line-angle.png",
				TranslationGeneric.getInstance().translation("Angle"),
				TranslationGeneric.getInstance().translation("Droite passant par un point avec un angle")));

		add(createIcon(jStraight_line_distance_Button,
				"/com/gui/library/standard/resources/large/straight-line-distance.png",
				TranslationGeneric.getInstance().translation("Distance"),
				TranslationGeneric.getInstance().translation("Droite à une distance donnée")));

		add(createIcon(jStraight_line_parallele_Button,
				"/com/gui/library/standard/resources/large/straight-line-parallele.png",
				TranslationGeneric.getInstance().translation("Parallèle"),
				TranslationGeneric.getInstance().translation("Droite parallèle")));

		add(createIcon(jStraight_line_orthogonal_Button,
				"/com/gui/library/standard/resources/large/straight-line-orthogonal.png",
				TranslationGeneric.getInstance().translation("Ortho"),
				TranslationGeneric.getInstance().translation("Droite orthogonale")));

		add(createIcon(jStraight_line_mediator_two_points_Button,
				"/com/gui/library/standard/resources/large/straight-line-mediator-two-points.png",
				TranslationGeneric.getInstance().translation("Médiatrice"),
				TranslationGeneric.getInstance().translation("Médiatrice de deux points")));

		add(createIcon(jStraight_line_bisector_Button,
				"/com/gui/library/standard/resources/large/straight-line-bisector.png",
				TranslationGeneric.getInstance().translation("Bissectrice"),
				TranslationGeneric.getInstance().translation("Droite bissectrice")));

		// Short label "Tangente" is for a line tangent to one circle through a point, while the
		// next button's "Tangentes" is for a line tangent to two circles.
		add(createIcon(jStraight_line_tangent_Button,
				"/com/gui/library/standard/resources/large/straight-line-tangent-point-curve.png",
				TranslationGeneric.getInstance().translation("Tangente"),
				TranslationGeneric.getInstance().translation("Droite tangente à un cercle passant par un point")));

		add(createIcon(jStraight_line_tangent_circle_Button,
				"/com/gui/library/standard/resources/large/straight-line-tangent-curve-curve.png",
				TranslationGeneric.getInstance().translation("Tangentes"),
				TranslationGeneric.getInstance().translation("Droite tangente à deux cercles")));

		// Tooltip
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Droite"));

		// Tooltip and component name share the same translated text; the Basic look and feel uses
		// a toolbar's name as the title of its floating window.
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Droite"));
	}

	/**
	 * Ajout un listener sur Angle
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addStraightLineAngleActionListener(final ActionListener listener) {
		// Every listener already on the button is removed first, so calls replace rather than
		// accumulate: registering A and then B leaves only B, and one click runs B once.
		clearListener(jStraight_line_angle_Button);
		jStraight_line_angle_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener sur bisector
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addStraightLineBisectorActionListener(final ActionListener listener) {
		clearListener(jStraight_line_bisector_Button);
		jStraight_line_bisector_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener sur distance
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addStraightLineDistanceActionListener(final ActionListener listener) {
		clearListener(jStraight_line_distance_Button);
		jStraight_line_distance_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener sur mediator
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addStraightLineMediatorTwoPointsActionListener(final ActionListener listener) {
		// Same replace-then-add rule, for the button whose label is "Médiatrice".
		clearListener(jStraight_line_mediator_two_points_Button);
		jStraight_line_mediator_two_points_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener sur orthogonal
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addStraightLineOrthogonalActionListener(final ActionListener listener) {
		clearListener(jStraight_line_orthogonal_Button);
		jStraight_line_orthogonal_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener sur parallèle
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addStraightLineParallelActionListener(final ActionListener listener) {
		clearListener(jStraight_line_parallele_Button);
		jStraight_line_parallele_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener sur tangent
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addStraightLineTangentActionListener(final ActionListener listener) {
		clearListener(jStraight_line_tangent_Button);
		jStraight_line_tangent_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener sur tangent circle
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addStraightLineTangentCircleActionListener(final ActionListener listener) {
		// Applies to the button labelled "Tangentes", not to the single-tangent button handled
		// above.
		clearListener(jStraight_line_tangent_circle_Button);
		jStraight_line_tangent_circle_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener sur deux points
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addStraightLineTwoPointsActionListener(final ActionListener listener) {
		clearListener(jStraight_line_two_points_Button);
		// Also removed again by the base class clean(), because createIcon put this button in
		// buttonList.
		jStraight_line_two_points_Button.addActionListener(listener);
	}
}
