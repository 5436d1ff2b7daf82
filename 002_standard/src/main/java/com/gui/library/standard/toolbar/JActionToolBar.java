package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Barre d'outils permettant de sélectionner les différentes actions.
 * 
 */
public class JActionToolBar extends JToolBarBase {

	/** Identifiant de sérialisation. */
	private static final long serialVersionUID = 1L;
	/** Action pour le congé.*/
	private final JButton jAction_around_Button = new JButton();
	/** Action pour le chanfrein.*/
	private final JButton jAction_corner_Button = new JButton();
	/** Action pour la croix.*/
	private final JButton jAction_cross_Button = new JButton();
	/** Action pour l'information sur un élément.*/
	private final JButton jAction_information_Button = new JButton();
	/** Action pour le réseau cartésien.*/
	private final JButton jAction_reseau_carthesien_Button = new JButton();
	/** Action pour le réseau polaire.*/
	private final JButton jAction_reseau_polaire_Button = new JButton();
	/** Action pour la découpe.*/
	private final JButton jAction_Split_Button = new JButton();
	/** Action pour l'information sur une surface.*/
	private final JButton jAction_surface_Button = new JButton();

	/**
	 * Constructeur.
	 * 
	 */
	public JActionToolBar() {
		// Buttons appear in the order of the add calls below, from split to surface information,
		// so reordering the calls reorders the bar. Both network buttons get the label Réseau and
		// differ only by icon and tooltip. Each label and tooltip is the result of translation
		// applied to the French text shown, so editing that text changes what is looked up.
		super(SwingConstants.HORIZONTAL, OFFSET_NORMAL);

		//
		// Bouton de découpe.
		//
		add(createIcon(jAction_Split_Button, "/com/gui/library/standard/resources/large/action-cut.png", TranslationGeneric.getInstance().translation("Découper"), 
				       TranslationGeneric.getInstance().translation("Découper un élément par un autre élément")));

		//
		// Bouton de création d'un chanfrein.
		//
		add(createIcon(jAction_corner_Button, "/com/gui/library/standard/resources/large/action-corner.png", TranslationGeneric.getInstance().translation("Chanfrein"), 
				       TranslationGeneric.getInstance().translation("Création d'un chanfrein")));

		//
		// Bouton de création d'un congé.
		//
		add(createIcon(jAction_around_Button, "/com/gui/library/standard/resources/large/action-around.png", TranslationGeneric.getInstance().translation("Congés"), 
		                   TranslationGeneric.getInstance().translation("Création d'un congés")));

		//
		// Bouton de création d'une croix.
		//
		add(createIcon(jAction_cross_Button, "/com/gui/library/standard/resources/large/action-cross.png", TranslationGeneric.getInstance().translation("Croix"), 
				       TranslationGeneric.getInstance().translation("Création d'une croix")));

		//
		// Bouton de création d'un réseau cartésien.
		//
		add(createIcon(jAction_reseau_carthesien_Button, "/com/gui/library/standard/resources/large/action-reseau-cartesien.png", TranslationGeneric.getInstance().translation("Réseau"), 
				       TranslationGeneric.getInstance().translation("Création d'un réseau cartésien")));

		//
		// Bouton de création d'un réseau polaire.
		//
		add(createIcon(jAction_reseau_polaire_Button, "/com/gui/library/standard/resources/large/action-reseau-polaire.png", TranslationGeneric.getInstance().translation("Réseau"), 
				       TranslationGeneric.getInstance().translation("Création d'un réseau polaire")));

		//
		// Bouton de l'action d'information sur un élément.
		//
		add(createIcon(jAction_information_Button, "/com/gui/library/standard/resources/large/action-information.png", TranslationGeneric.getInstance().translation("Information"), 
				       TranslationGeneric.getInstance().translation("Information sur un élément")));

		//
		// Bouton de l'action d'information sur une surface.
		//
		add(createIcon(jAction_surface_Button, "/com/gui/library/standard/resources/large/action-surface.png", TranslationGeneric.getInstance().translation("Surface"), 
				       TranslationGeneric.getInstance().translation("Information sur une surface")));

		//
		// Affectation de l'info-bulle et du nom de la barre d'outils.
		//
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Action"));
		// The text is translated once, here. A later change of language leaves this tooltip and
		// name as they were, and getName returns the translated text rather than a fixed
		// identifier.
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Action"));
	}

	/**
	 * Ajoute l'écouteur du bouton de création d'un congé.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
	public void addActionAroundActionListener(ActionListener listener) {
		// clearListener is applied to the button before the listener is added, so the new listener
		// is never subject to it. Every setter below keeps this order. A null listener is ignored
		// by addActionListener.
		clearListener(jAction_around_Button);
		jAction_around_Button.addActionListener(listener);
	}

	/**
	 * Ajoute l'écouteur du bouton de création d'un chanfrein.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
	public void addActionCornerActionListener(ActionListener listener) {
		clearListener(jAction_corner_Button);
		jAction_corner_Button.addActionListener(listener);
	}

	/**
	 * Ajoute l'écouteur du bouton de création d'une croix.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
	public void addActionCrossActionListener(ActionListener listener) {
		clearListener(jAction_cross_Button);
		jAction_cross_Button.addActionListener(listener);
	}

	/**
	 * Ajoute l'écouteur du bouton d'information sur un élément.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
	public void addActionInformationActionListener(ActionListener listener) {
		clearListener(jAction_information_Button);
		jAction_information_Button.addActionListener(listener);
	}

	/**
	 * Ajoute l'écouteur du bouton de création d'un réseau cartésien.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
	public void addActionReseauCartesienActionListener(ActionListener listener) {
		// This button and the polar one share a visible label, so each must be wired through its
		// own setter.
		clearListener(jAction_reseau_carthesien_Button);
		jAction_reseau_carthesien_Button.addActionListener(listener);
	}

	/**
	 * Ajoute l'écouteur du bouton de création d'un réseau polaire.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
	public void addActionReseauPolaireActionListener(ActionListener listener) {
		// Only the polar button is affected; the cartesian button keeps its own listener.
		clearListener(jAction_reseau_polaire_Button);
		jAction_reseau_polaire_Button.addActionListener(listener);
	}

	/**
	 * Ajoute l'écouteur du bouton de découpe.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
	public void addActionSplitActionListener(ActionListener listener) {
		clearListener(jAction_Split_Button);
		jAction_Split_Button.addActionListener(listener);
	}

	/**
	 * Ajoute l'écouteur du bouton d'information sur une surface.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
	public void addActionSurfaceActionListener(ActionListener listener) {
		clearListener(jAction_surface_Button);
		jAction_surface_Button.addActionListener(listener);
	}
}
