package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Horizontal toolbar of eight drawing-tool buttons. Each button gets its handler only through the
 * matching add...ActionListener method, which clears the button before attaching the new listener.
 */
public class JToolsToolBar extends JToolBarBase {

	private static final long serialVersionUID = 1L;

	/** Bouton de mise en arrière plan */
	private final JButton jColor_Down_Button = new JButton();

	/** Bouton de mise au premier plan */
	private final JButton jColor_Top_Button = new JButton();

	/** Bouton de génération d'une action de dégroupage */
	private final JButton jGeneral_degrouper_Button = new JButton();

	/** Bouton de remplissage */
	private final JButton jGeneral_fill_Button = new JButton();

	/** Bouton de génération d'une action de groupage */
	private final JButton jGeneral_grouper_Button = new JButton();

	/** Bouton de tracé de lignes */
	private final JButton jGeneral_lines_Button = new JButton();

	/** Bouton de tracé de lignes double */
	private final JButton jGeneral_lines_double_Button = new JButton();

	/** Bouton de sélection */
	private final JButton jGeneral_selection_Button = new JButton();

	/**
	 * Constructeur.
	 *
	 */
	public JToolsToolBar() {
		// Orientation is horizontal; 48 is handed unchanged to JToolBarBase, the same value the
		// transformations toolbar passes.
		super(SwingConstants.HORIZONTAL, OFFSET_NORMAL);
		// Buttons appear left to right in the order of these add calls, so reordering the calls
		// reorders the toolbar. Each text is a French key passed to TranslationGeneric, so editing
		// a key changes which entry the lookup finds.
		this.add(
				createIcon(jGeneral_selection_Button, "/com/gui/library/standard/resources/large/general-selection.png",
						TranslationGeneric.getInstance().translation("Selection"),
						TranslationGeneric.getInstance().translation("Selection")));
		this.add(createIcon(jGeneral_grouper_Button, "/com/gui/library/standard/resources/large/grouper.png",
				TranslationGeneric.getInstance().translation("Grouper"),
				TranslationGeneric.getInstance().translation("Grouper")));
		this.add(createIcon(jGeneral_degrouper_Button, "/com/gui/library/standard/resources/large/degrouper.png",
				TranslationGeneric.getInstance().translation("Dégrouper"),
				TranslationGeneric.getInstance().translation("Dégrouper")));

		this.add(
				createIcon(jGeneral_lines_Button, "/com/gui/library/standard/resources/large/general-lines.png",
						TranslationGeneric.getInstance().translation("Trait"),
						TranslationGeneric.getInstance().translation("Création d'un trait")));
		this.add(
				createIcon(jGeneral_lines_double_Button,
						"/com/gui/library/standard/resources/large/general-lines-double.png",
						TranslationGeneric.getInstance().translation("Trait double"),
						TranslationGeneric.getInstance().translation("Création d'un trait double")));
		// This fill button uses the color-choice image and is wired through
		// addHatchingActionListener, not a method named after fill.
		this.add(
				createIcon(jGeneral_fill_Button, "/com/gui/library/standard/resources/large/color-choice.png",
						TranslationGeneric.getInstance().translation("Motif"),
						TranslationGeneric.getInstance().translation("Création d'un remplissage")));
		// The front and back buttons come last, after the creation tools.
		this.add(
				createIcon(jColor_Top_Button, "/com/gui/library/standard/resources/large/color-avancer.png",
						TranslationGeneric.getInstance().translation("Devant"),
						TranslationGeneric.getInstance().translation("Mise au premier plan")));
		this.add(
				createIcon(jColor_Down_Button, "/com/gui/library/standard/resources/large/color-revenir.png",
						TranslationGeneric.getInstance().translation("Derrière"),
						TranslationGeneric.getInstance().translation("Mise en arrière plan")));

		// The tooltip and the component name use the same key. The name is therefore the
		// translated text and changes with the language, so anything that finds this toolbar by
		// getName must compare against the translated value.
		this.setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Outils"));
		this.setName(TranslationGeneric.getInstance().translation("Barre d'outils Outils"));
	}

	/**
	 * Permet d'ajouter un action listener sur le bouton de génération d'une
	 * action de dégroupage.
	 *
	 * @param actionListener
	 *            ActionListener de validation de l'action
	 */
	public void addDegrouperActionListener(final ActionListener actionListener) {
		// The clear step runs before the new listener is attached; swapping the two lines could
		// drop the listener just added. A null argument is ignored by JButton.addActionListener,
		// so the button keeps only what the clear step left.
		clearListener(jGeneral_degrouper_Button);
		jGeneral_degrouper_Button.addActionListener(actionListener);
	}

	/**
	 * Permet de referencer un ActionListener sur le bouton de mise en arrière plan
	 *
	 * @param actionListener
	 *            ActionListener de validation de l'action
	 */
	public void addDownActionListener(final ActionListener actionListener) {
		// Same clear-then-add order as addDegrouperActionListener.
		clearListener(jColor_Down_Button);
		jColor_Down_Button.addActionListener(actionListener);
	}

	/**
	 * Permet d'ajouter un action listener sur le bouton de génération d'une
	 * action de groupage.
	 *
	 * @param actionListener
	 *            ActionListener de validation de l'action
	 */
	public void addGrouperActionListener(final ActionListener actionListener) {
		clearListener(jGeneral_grouper_Button);
		jGeneral_grouper_Button.addActionListener(actionListener);
	}

	/**
	 * Permet de referencer un ActionListener sur le bouton de remplissage
	 *
	 * @param actionListener
	 *            ActionListener de validation de l'action
	 */
	public void addHatchingActionListener(final ActionListener actionListener) {
		// This is the only setter for the fill button, despite the hatching name.
		clearListener(jGeneral_fill_Button);
		jGeneral_fill_Button.addActionListener(actionListener);
	}

	/**
	 * Permet d'ajouter un ActionListener sur le bouton de tracé de lignes
	 *
	 * @param actionListener
	 *            ActionListener de validation de l'action
	 */
	public void addLinesActionListener(final ActionListener actionListener) {
		clearListener(jGeneral_lines_Button);
		jGeneral_lines_Button.addActionListener(actionListener);
	}

	/**
	 * Permet d'ajouter un ActionListener sur le bouton de tracé de lignes double.
	 *
	 * @param actionListener
	 *            ActionListener de validation de l'action
	 */
	public void addLinesDoubleActionListener(final ActionListener actionListener) {
		clearListener(jGeneral_lines_double_Button);
		jGeneral_lines_double_Button.addActionListener(actionListener);
	}

	/**
	 * Permet de positionner un {@link ActionListener} sur le bouton de sélection.
	 *
	 * @param actionListener
	 *            ActionListener de validation de l'action
	 */
	public void addSelectionActionListener(final ActionListener actionListener) {
		clearListener(jGeneral_selection_Button);
		jGeneral_selection_Button.addActionListener(actionListener);
	}

	/**
	 * Permet de referencer un ActionListener sur le bouton de mise au premier plan
	 *
	 * @param actionListener
	 *            ActionListener de validation de l'action
	 */
	public void addTopActionListener(final ActionListener actionListener) {
		clearListener(jColor_Top_Button);
		jColor_Top_Button.addActionListener(actionListener);
	}
}
