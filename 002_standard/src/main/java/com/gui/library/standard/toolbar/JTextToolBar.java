package com.gui.library.standard.toolbar;

import com.gui.library.standard.combobox.ComboBoxFont;
import com.gui.library.standard.combobox.ComboBoxFontSize;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Barre d'outils pour la manipulation des textes
 */
@SuppressWarnings("serial")
public class JTextToolBar extends JToolBarBase {

	/**
	 * Identifiant de version pour la sérialisation
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Change le type d'action
	 */
	private final JButton jAction_math_Button = new JButton();
	/**
	 * Change le type d'action
	 */
	private final JButton jAction_text_Button = new JButton();
	/**
	 * Choix de la fonte
	 */
	private ComboBoxFont jComboBox_Font = null;
	/**
	 * Choix de la taille de la fonte
	 */
	private ComboBoxFontSize jComboBox_Font_Size = null;
	/**
	 * Bouton pour mettre en gras une sélection dans un texte que l'on édite
	 */
	private final JButton jText_bold_Button = new JButton();
	/**
	 * Centre toutes les lignes du texte sélectionné
	 */
	private final JButton jText_center_Button = new JButton();
	/**
	 * Bouton pour mettre en italique une sélection dans un texte que l'on édite
	 */
	private final JButton jText_italic_Button = new JButton();
	/**
	 * Justifie toutes les lignes du texte sélectionné
	 */
	private final JButton jText_justify_Button = new JButton();
	/**
	 * Aligne à gauche toutes les lignes du texte sélectionné
	 */
	private final JButton jText_left_Button = new JButton();
	/**
	 * Aligne à droite toutes les lignes du texte sélectionné
	 */
	private final JButton jText_right_Button = new JButton();
	/**
	 * Bouton pour souligner une sélection dans un texte que l'on édite
	 */
	private final JButton jText_underline_Button = new JButton();

	/**
	 * Constructeur de la barre d'outils de travail sur un texte
	 */
	public JTextToolBar() {
		// Horizontal at first; OFFSET_NORMAL (48) sizes every button group created by createIcon.
		super(SwingConstants.HORIZONTAL, OFFSET_NORMAL);

		// Formatting buttons come first, in this order: bold, italic, underline, then the four
		// alignments.
		add(createIcon(jText_bold_Button, "/com/gui/library/standard/resources/large/text-bold.png",
				TranslationGeneric.getInstance().translation("Gras"),
				TranslationGeneric.getInstance().translation("Gras")));
		add(createIcon(jText_italic_Button, "/com/gui/library/standard/resources/large/text-italic.png",
				TranslationGeneric.getInstance().translation("Italique"),
				TranslationGeneric.getInstance().translation("Italique")));
		add(createIcon(jText_underline_Button, "/com/gui/library/standard/resources/large/text-underline.png",
				TranslationGeneric.getInstance().translation("Souligner"),
				TranslationGeneric.getInstance().translation("Souligner")));
		add(createIcon(jText_left_Button, "/com/gui/library/standard/resources/large/text-left.png",
				TranslationGeneric.getInstance().translation("A Gauche"),
				TranslationGeneric.getInstance().translation("Alignement à gauche")));
		add(createIcon(jText_right_Button, "/com/gui/library/standard/resources/large/text-right.png",
				TranslationGeneric.getInstance().translation("A Droite"), TranslationGeneric.getInstance().translation(
						"Alignement à droite")));
		add(createIcon(jText_center_Button, "/com/gui/library/standard/resources/large/text-center.png",
				TranslationGeneric.getInstance().translation("Centrer"),
				TranslationGeneric.getInstance().translation("Centrer")));
		add(createIcon(jText_justify_Button, "/com/gui/library/standard/resources/large/text-justify.png",
				TranslationGeneric.getInstance().translation("Justifier"),
				TranslationGeneric.getInstance().translation("Justifier")));
		// The separators split the bar into three groups: formatting, text or formula mode, and
		// font choice. Separators and combo panels never enter buttonList.
		add(new JToolBar.Separator());
		// Est-ce du texte ?
		add(createIcon(jAction_text_Button, "/com/gui/library/standard/resources/large/action-text.png",
				TranslationGeneric.getInstance().translation("Texte"),
				TranslationGeneric.getInstance().translation("Texte")));
		// Est-ce une formule
		add(createIcon(jAction_math_Button, "/com/gui/library/standard/resources/large/math-function.png",
				TranslationGeneric.getInstance().translation("Formule"),
				TranslationGeneric.getInstance().translation("Formule mathématique")));
		add(new JToolBar.Separator());
		// Le choix de la fonte
		jComboBox_Font = new ComboBoxFont("Arial", new Dimension(150, 35));
		// addCombo only wraps the combo with a caption. It neither applies the group offset nor
		// registers anything in buttonList, so clean() does not touch combo listeners.
		add(addCombo(jComboBox_Font, TranslationGeneric.getInstance().translation("Choix de la fonte")));

		// Le choix de la taille de la fonte
		jComboBox_Font_Size = new ComboBoxFontSize(5, new Dimension(75, 35));
		add(addCombo(jComboBox_Font_Size, TranslationGeneric.getInstance().translation(
				"Choix de la taille de la fonte")));

		// Tooltip
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Texte"));

		setName(TranslationGeneric.getInstance().translation("Barre d'outils Texte"));

	}

	/**
	 * Ajoute un listener sur le button
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addActionMathActionListener(final ActionListener listener) {
		// The text and formula buttons each keep a single handler. Clearing first means a second
		// call replaces the first listener instead of adding to it.
		clearListener(jAction_math_Button);
		jAction_math_Button.addActionListener(listener);
	}

	/**
	 * Ajoute un listener sur le button
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addActionTextActionListener(final ActionListener listener) {
		clearListener(jAction_text_Button);
		jAction_text_Button.addActionListener(listener);
	}

	/**
	 * Ajoute un listener sur le choix de la fonte
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addFontActionListener(final ActionListener listener) {
		// This goes through the combo's own setter. clearListener and clean() are never applied to
		// the combo boxes.
		jComboBox_Font.setActionListener(listener);
	}

	/**
	 * Ajoute un listener sur le choix de la taille de la fonte
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addFontSizeActionListener(final ActionListener listener) {
		jComboBox_Font_Size.setActionListener(listener);
	}

	/**
	 * Ajoute un listener sur le button
	 * 
	 * @param listener
	 *            Listener
	 */
	public void alignCenterActionListener(final ActionListener listener) {
		// Alignment setters follow the same replace rule. The four alignment buttons hold
		// independent handlers.
		clearListener(jText_center_Button);
		jText_center_Button.addActionListener(listener);
	}

	/**
	 * Ajoute un listener sur le button
	 * 
	 * @param listener
	 *            Listener
	 */
	public void alignJustifyActionListener(final ActionListener listener) {
		clearListener(jText_justify_Button);
		jText_justify_Button.addActionListener(listener);
	}

	/**
	 * Ajoute un listener sur le button
	 * 
	 * @param listener
	 *            Listener
	 */
	public void alignLeftActionListener(final ActionListener listener) {
		clearListener(jText_left_Button);
		jText_left_Button.addActionListener(listener);
	}

	/**
	 * Ajoute un listener sur le button
	 * 
	 * @param listener
	 *            Listener
	 */
	public void alignRightActionListener(final ActionListener listener) {
		clearListener(jText_right_Button);
		jText_right_Button.addActionListener(listener);
	}

	/**
	 * Ajoute un listener sur le button
	 * 
	 * @param listener
	 *            Listener
	 */
	public void boldActionListener(final ActionListener listener) {
		// Clears every listener on the bold button before adding, so only this listener remains.
		// Null leaves the button without one.
		clearListener(jText_bold_Button);
		jText_bold_Button.addActionListener(listener);
	}

	/**
	 * Ajoute un listener sur le button
	 * 
	 * @param listener
	 *            Listener
	 */
	public void italicActionListener(final ActionListener listener) {
		clearListener(jText_italic_Button);
		jText_italic_Button.addActionListener(listener);
	}

	/**
	 * Ajoute un listener sur le button
	 * 
	 * @param listener
	 *            Listener
	 */
	public void underlineActionListener(final ActionListener listener) {
		clearListener(jText_underline_Button);
		jText_underline_Button.addActionListener(listener);
	}
}
