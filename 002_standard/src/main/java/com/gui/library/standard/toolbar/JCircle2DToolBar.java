package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Barre d'outils permettant de sélectionner les différents modes de création d'un cercle.
 * 
 */
public class JCircle2DToolBar extends JToolBarBase {
	/** Identifiant de sérialisation. */
	private static final long serialVersionUID = 1L;
	
	/** Cercle défini par son centre et son rayon. */
	private final JButton jCircle_center_radius_Button = new JButton();
	/** Cercle passant par deux points. */
	private final JButton jCircle_diameter_Button = new JButton();
	/** Cercle avec une tangente. */
	private final JButton jCircle_one_tangent_Button = new JButton();
	/** Cercle passant par 3 points. */
	private final JButton jCircle_three_points_Button = new JButton();
	/** Cercle passant par un point. */
	private final JButton jCircle_two_points_Button = new JButton();
	/** Cercle défini par deux tangentes. */
	private final JButton jCircle_two_tangent_Button = new JButton();

	/**
	 * Constructeur.
	 * 
	 */
	public JCircle2DToolBar() {
		// Buttons appear in the order of the add calls: radius, one point, two points, three
		// points, one tangent, two tangents. The field named two_points carries the "Un pt" label,
		// and the diameter field carries "Deux pts".
		super(SwingConstants.HORIZONTAL, OFFSET_NORMAL);

		//
		// Centre du cercle fixé par le rayon.
		//
		add(createIcon(jCircle_center_radius_Button, "/com/gui/library/standard/resources/large/circle-center-radius.png", TranslationGeneric.getInstance().translation("Rayon"),
				       TranslationGeneric.getInstance().translation("Créer un cercle")));

		//
		// Cercle qui passe par un point.
		//
		add(createIcon(jCircle_two_points_Button, "/com/gui/library/standard/resources/large/circle-two-points.png", TranslationGeneric.getInstance().translation("Un pt"), 
				       TranslationGeneric.getInstance().translation("Créer un cercle passant par un point")));

		//
		// Cercle passant par deux points.
		//
		add(createIcon(jCircle_diameter_Button, "/com/gui/library/standard/resources/large/circle-diameter.png", 
				       TranslationGeneric.getInstance().translation("Deux pts"), TranslationGeneric.getInstance().translation("Créer un cercle passant par deux points")));

		//
		// Cercle passant par trois points.
		//
		add(createIcon(jCircle_three_points_Button, "/com/gui/library/standard/resources/large/circle-three-points.png", 
				       TranslationGeneric.getInstance().translation("Trois pts"), TranslationGeneric.getInstance().translation("Créer un cercle passant par trois points")));

		//
		// Cercle avec une tangente.
		//
		add(createIcon(jCircle_one_tangent_Button, "/com/gui/library/standard/resources/large/circle-one-tangent.png", 
				       TranslationGeneric.getInstance().translation("Tangente"), TranslationGeneric.getInstance().translation("Créer un cercle avec une tangente")));

		//
		// Cercle défini par deux tangentes.
		//
		add(createIcon(jCircle_two_tangent_Button, "/com/gui/library/standard/resources/large/circle-two-tangent.png", 
				       TranslationGeneric.getInstance().translation("Tangentes"), TranslationGeneric.getInstance().translation("Créer un cercle avec deux tangentes")));

		//
		// Affectation de l'info-bulle et du nom de la barre d'outils.
		//
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Cercle"));
		// The tooltip and name are translated once, here. A later change of language leaves them
		// unchanged, and getName returns the translated text.
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Cercle"));
	}

	/**
	 * Ajoute l'écouteur du bouton de création d'un cercle par son rayon.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
	public void addCircleCenterRadiusActionListener(ActionListener listener) {
		// The button goes through clearListener before the listener is added, so the new listener
		// is never subject to it. Every setter below keeps this order. A null listener is ignored
		// by addActionListener.
		clearListener(jCircle_center_radius_Button);
		jCircle_center_radius_Button.addActionListener(listener);
	}

	/**
	 * Ajoute l'écouteur du bouton de création d'un cercle passant par deux points.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
	public void addCircleDiameterActionListener(ActionListener listener) {
		// This setter wires the button labelled "Deux pts", whose icon is circle-diameter.png.
		clearListener(jCircle_diameter_Button);
		jCircle_diameter_Button.addActionListener(listener);
	}

	/**
	 * Ajoute l'écouteur du bouton de création d'un cercle avec une tangente.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
	public void addCircleOneTangentActionListener(ActionListener listener) {
		// The one-tangent and two-tangent buttons are separate fields, so wiring one leaves the
		// other unchanged.
		clearListener(jCircle_one_tangent_Button);
		jCircle_one_tangent_Button.addActionListener(listener);
	}

	/**
	 * Ajoute l'écouteur du bouton de création d'un cercle passant par trois points.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
	public void addCircleThreePointsActionListener(ActionListener listener) {
		clearListener(jCircle_three_points_Button);
		jCircle_three_points_Button.addActionListener(listener);
	}

	/**
	 * Ajoute l'écouteur du bouton de création d'un cercle passant par un point.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
	public void addCircleTwoPointsActionListener(ActionListener listener) {
		// This setter wires the button labelled "Un pt", whose icon is circle-two-points.png.
		// Callers pick it for the one-point mode despite the method name.
		clearListener(jCircle_two_points_Button);
		jCircle_two_points_Button.addActionListener(listener);
	}

	/**
	 * Ajoute l'écouteur du bouton de création d'un cercle avec deux tangentes.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
	public void addCircleTwoTangentActionListener(ActionListener listener) {
		clearListener(jCircle_two_tangent_Button);
		jCircle_two_tangent_Button.addActionListener(listener);
	}
	
}
