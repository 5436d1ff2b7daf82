package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Horizontal toolbar of five 2D transformation buttons, built the same way as JToolsToolBar: one
 * button per transform and one clear-then-add setter per button.
 */
public class JTransform2DToolBar extends JToolBarBase {

	private static final long serialVersionUID = 1L;

	/** Bouton d'homothétie */
	private final JButton jTransform_Homothety_Button = new JButton();

	/** Bouton de rotation */
	private final JButton jTransform_Rotation_Button = new JButton();

	/** Bouton de symétrie par rapport à un point */
	private final JButton jTransform_Symetry_Point_Button = new JButton();

	/** Bouton de symétrie par rapport à une droite */
	private final JButton jTransform_Symetry_Straight_Line_Button = new JButton();

	/** Bouton de translation */
	private final JButton jTransform_Translation_Button = new JButton();

	/**
	 * Constructeur.
	 *
	 */
	public JTransform2DToolBar() {
		// Same orientation and 48 as the tools toolbar, so both bars reach JToolBarBase with
		// matching arguments.
		super(SwingConstants.HORIZONTAL, OFFSET_NORMAL);
		// Buttons appear in add order: translation, rotation, homothety, then the two symmetries.
		// The key "Translation" names the geometric transform.
		this.add(createIcon(jTransform_Translation_Button,
				"/com/gui/library/standard/resources/large/transform-translation.png",
				TranslationGeneric.getInstance().translation("Translation"),
				TranslationGeneric.getInstance().translation("Translation")));
		this.add(createIcon(jTransform_Rotation_Button,
				"/com/gui/library/standard/resources/large/transform-rotation.png",
				TranslationGeneric.getInstance().translation("Rotation"),
				TranslationGeneric.getInstance().translation("Rotation")));
		this.add(createIcon(jTransform_Homothety_Button,
				"/com/gui/library/standard/resources/large/transform-homothety.png",
				TranslationGeneric.getInstance().translation("Homothétie"),
				TranslationGeneric.getInstance().translation("Homothétie")));
		// Both symmetry buttons pass the same short key "Symétrie". Only the second text and the
		// image tell the point and line symmetries apart.
		this.add(createIcon(jTransform_Symetry_Point_Button,
				"/com/gui/library/standard/resources/large/transform-symetry-point.png",
				TranslationGeneric.getInstance().translation("Symétrie"),
				TranslationGeneric.getInstance().translation("Symétrie par rapport à un point")));
		this.add(
				createIcon(jTransform_Symetry_Straight_Line_Button,
						"/com/gui/library/standard/resources/large/transform-symetry-straight-line.png",
						TranslationGeneric.getInstance().translation("Symétrie"),
						TranslationGeneric.getInstance().translation("Symétrie par rapport à une droite")));
		// The name is set from the translated text, so it changes with the language; lookups by
		// getName must use the translated value.
		this.setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Transformations"));
		this.setName(TranslationGeneric.getInstance().translation("Barre d'outils Transformations"));
	}

	/**
	 * Permet de referencer un {@link ActionListener} sur le bouton d'homothétie
	 *
	 * @param actionListener
	 *            ActionListener de validation de l'action
	 */
	public void addTransformHomothetyActionListener(final ActionListener actionListener) {
		// Clearing before attaching keeps the listener just passed; the setters below follow the
		// same order.
		clearListener(jTransform_Homothety_Button);
		jTransform_Homothety_Button.addActionListener(actionListener);
	}

	/**
	 * Permet de referencer un {@link ActionListener} sur le bouton de rotation
	 *
	 * @param actionListener
	 *            ActionListener de validation de l'action
	 */
	public void addTransformRotationActionListener(final ActionListener actionListener) {
		clearListener(jTransform_Rotation_Button);
		jTransform_Rotation_Button.addActionListener(actionListener);
	}

	/**
	 * Permet de referencer un {@link ActionListener} sur le bouton de symétrie par
	 * rapport à un point
	 *
	 * @param actionListener
	 *            ActionListener de validation de l'action
	 */
	public void addTransformSymetryPointActionListener(final ActionListener actionListener) {
		clearListener(jTransform_Symetry_Point_Button);
		jTransform_Symetry_Point_Button.addActionListener(actionListener);
	}

	/**
	 * Permet de referencer un {@link ActionListener} sur le bouton de symétrie par
	 * rapport à une droite
	 *
	 * @param actionListener
	 *            ActionListener de validation de l'action
	 */
	public void addTransformSymetryStraightLineActionListener(final ActionListener actionListener) {
		clearListener(jTransform_Symetry_Straight_Line_Button);
		jTransform_Symetry_Straight_Line_Button.addActionListener(actionListener);
	}

	/**
	 * Permet de referencer un {@link ActionListener} sur le bouton de translation
	 *
	 * @param actionListener
	 *            ActionListener de validation de l'action
	 */
	public void addTransformTranslationActionListener(final ActionListener actionListener) {
		clearListener(jTransform_Translation_Button);
		jTransform_Translation_Button.addActionListener(actionListener);
	}

}
