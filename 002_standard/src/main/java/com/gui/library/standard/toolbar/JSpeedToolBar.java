package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Toolbar of fifteen quick drawing and editing buttons. Each button is built by createIcon from a
 * classpath image with a translated label and tooltip. Each button has one setter that replaces
 * its action handler.
 */
@SuppressWarnings("serial")
public class JSpeedToolBar extends JToolBarBase {

	/**
	 * Identifiant de version pour la sérialisation
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Crée un dessin d'un cercle
	 */
	private final JButton jSpeed_Circle_Button = new JButton();
	/**
	 * Décaler une primitive
	 */
	private final JButton jSpeed_Decaler_Button = new JButton();
	/**
	 * Suppression des primitives géométriques
	 */
	private final JButton jSpeed_Delete_Magic_Button = new JButton();
	/**
	 * Crée un dessin d'une ellipse
	 */
	private final JButton jSpeed_Ellipse_Button = new JButton();
	/**
	 * Etirer une primitive
	 */
	private final JButton jSpeed_Etirer_Button = new JButton();
	/**
	 * Joindre deux primitives
	 */
	private final JButton jSpeed_Joindre_Button = new JButton();
	/**
	 * Prolonger Objets
	 */
	private final JButton jSpeed_Prolonger_Button = new JButton();
	/**
	 * Raccorder Objets
	 */
	private final JButton jSpeed_Raccorder_Button = new JButton();
	/**
	 * Crée un dessin d'un rectangle
	 */
	private final JButton jSpeed_Rectangle_Button = new JButton();
	/**
	 * Crée un dessin d'un segment à partir du scratch
	 */
	private final JButton jSpeed_Segment_Button = new JButton();
	/**
	 * Crée un dessin d'un segment tangent à partir d'un scratch
	 */
	private final JButton jSpeed_Segment_Tangent_Button = new JButton();
	/**
	 * Pour sélectionner une primitive géométrique
	 */
	private final JButton jSpeed_Select_Magic_Button = new JButton();
	/**
	 * Dessine une droite
	 */
	private final JButton jSpeed_Straight_Line_Button = new JButton();
	/**
	 * Dessine une droite horizontale
	 */
	private final JButton jSpeed_Straight_Line_Horizontal_Button = new JButton();
	/**
	 * Dessine une droite verticale
	 */
	private final JButton jSpeed_Straight_Line_Vertical_Button = new JButton();

	/**
	 * Constructeur de la barre d'outils
	 */
	public JSpeedToolBar() {
		// Starts horizontal. OFFSET_NORMAL (48) is the group size createIcon applies to every
		// button panel below, so all buttons share it.
		super(SwingConstants.HORIZONTAL, OFFSET_NORMAL);

		// Buttons appear in the order of these add calls, not the order the fields are declared,
		// so moving a call moves the button on the bar. An IOException while reading any image
		// aborts construction of the whole toolbar with a RuntimeException.
		add(createIcon(jSpeed_Straight_Line_Horizontal_Button,
				"/com/gui/library/standard/resources/large/speed-straight-line-horizontal.png",
				TranslationGeneric.getInstance().translation("Horizontale"),
				TranslationGeneric.getInstance().translation("Créer une droite horizontale")));

		add(createIcon(jSpeed_Straight_Line_Vertical_Button,
				"/com/gui/library/standard/resources/large/speed-straight-line-vertical.png",
				TranslationGeneric.getInstance().translation("Verticale"), TranslationGeneric.getInstance().translation(
						"Créer une droite verticale")));

		add(createIcon(jSpeed_Straight_Line_Button, "/com/gui/library/standard/resources/large/speed-straight-line.png",
				TranslationGeneric.getInstance().translation("Droite"),
				TranslationGeneric.getInstance().translation("Créer une droite")));

		add(createIcon(jSpeed_Segment_Button, "/com/gui/library/standard/resources/large/speed-segment.png",
				TranslationGeneric.getInstance().translation("Segment"),
				TranslationGeneric.getInstance().translation("Créer un segment")));

		add(createIcon(jSpeed_Circle_Button, "/com/gui/library/standard/resources/large/speed-circle.png",
				TranslationGeneric.getInstance().translation("Cercle"),
				TranslationGeneric.getInstance().translation("Créer un cercle")));

		add(createIcon(jSpeed_Rectangle_Button, "/com/gui/library/standard/resources/large/speed-rectangle.png",
				TranslationGeneric.getInstance().translation("Rectangle"),
				TranslationGeneric.getInstance().translation("Créer un rectangle")));

		add(createIcon(jSpeed_Ellipse_Button, "/com/gui/library/standard/resources/large/speed-ellipse.png",
				TranslationGeneric.getInstance().translation("Ellipse"),
				TranslationGeneric.getInstance().translation("Créer une ellipse")));

		add(createIcon(jSpeed_Segment_Tangent_Button,
				"/com/gui/library/standard/resources/large/speed-segment-tangent.png",
				TranslationGeneric.getInstance().translation("Tangente"),
				TranslationGeneric.getInstance().translation("Créer un segment tangent")));

		add(createIcon(jSpeed_Decaler_Button, "/com/gui/library/standard/resources/large/speed-decaler.png",
				TranslationGeneric.getInstance().translation("Décaler"),
				TranslationGeneric.getInstance().translation("Décaler un élément")));

		add(createIcon(jSpeed_Prolonger_Button, "/com/gui/library/standard/resources/large/speed-prolonger.png",
				TranslationGeneric.getInstance().translation("Prolonger"),
				TranslationGeneric.getInstance().translation("Prolonger un élément")));

		add(createIcon(jSpeed_Joindre_Button, "/com/gui/library/standard/resources/large/speed-joindre.png",
				TranslationGeneric.getInstance().translation("Joindre"),
				TranslationGeneric.getInstance().translation("Joindre deux éléments")));

		add(createIcon(jSpeed_Raccorder_Button, "/com/gui/library/standard/resources/large/speed-raccorder.png",
				TranslationGeneric.getInstance().translation("Raccorder"),
				TranslationGeneric.getInstance().translation("Raccorder deux éléments")));

		add(createIcon(jSpeed_Delete_Magic_Button, "/com/gui/library/standard/resources/large/speed-delete.png",
				TranslationGeneric.getInstance().translation("Supprimer"),
				TranslationGeneric.getInstance().translation("Suppression rapide d'un élément")));

		// Unlike the others, this image path has no speed- prefix; it is used exactly as written.
		add(createIcon(jSpeed_Select_Magic_Button, "/com/gui/library/standard/resources/large/select-magic.png",
				TranslationGeneric.getInstance().translation("Selection"),
				TranslationGeneric.getInstance().translation("Selection d'un point")));

		// Label and tooltip come from the same translation key here.
		add(createIcon(jSpeed_Etirer_Button, "/com/gui/library/standard/resources/large/etirer.png",
				TranslationGeneric.getInstance().translation("Etirer"),
				TranslationGeneric.getInstance().translation("Etirer")));

		// One translated text serves as both the tooltip and the component name; the two lines
		// must change together to stay identical.
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Objets rapides"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Objets rapides"));
	}

	/**
	 * Ajout un event handler sur le changement de statut du button
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addDecalerActionListener(final ActionListener listener) {
		// Clearing first makes every setter in this class a replacement. After the call the button
		// carries only the given listener, whatever was attached before, including by an earlier
		// call to the same setter. Passing null leaves the button with no listener, since Swing
		// ignores a null listener.
		clearListener(jSpeed_Decaler_Button);
		jSpeed_Decaler_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener pour le bouton suppression de primitive géométrique
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addDeleteMagicActionListener(final ActionListener listener) {
		// Every button here was registered by createIcon, so clean() on the base class also strips
		// the handler set by this setter and the ones below.
		clearListener(jSpeed_Delete_Magic_Button);
		jSpeed_Delete_Magic_Button.addActionListener(listener);
	}

	/**
	 * Ajout un event handler sur le changement de statut du button
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addEtirerActionListener(final ActionListener listener) {
		clearListener(jSpeed_Etirer_Button);
		jSpeed_Etirer_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener pour le bouton joindre
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addJoindreActionListener(final ActionListener listener) {
		clearListener(jSpeed_Joindre_Button);
		jSpeed_Joindre_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener pour le bouton prolonger
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addProlongerActionListener(final ActionListener listener) {
		clearListener(jSpeed_Prolonger_Button);
		jSpeed_Prolonger_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener pour le bouton raccorder
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addRaccorderActionListener(final ActionListener listener) {
		clearListener(jSpeed_Raccorder_Button);
		jSpeed_Raccorder_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener pour le bouton de sélection d'un point
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addSelectMagicActionListener(final ActionListener listener) {
		clearListener(jSpeed_Select_Magic_Button);
		jSpeed_Select_Magic_Button.addActionListener(listener);
	}

	/**
	 * Ajoute un listener pour le dessin d'un cercle de manière rapide
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addSpeedCircleActionListener(final ActionListener listener) {
		// Same replace rule: calling this twice keeps only the second listener.
		clearListener(jSpeed_Circle_Button);
		jSpeed_Circle_Button.addActionListener(listener);
	}

	/**
	 * Ajoute un listener pour le dessin d'une ellipse de manière rapide
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addSpeedEllipseActionListener(final ActionListener listener) {
		clearListener(jSpeed_Ellipse_Button);
		jSpeed_Ellipse_Button.addActionListener(listener);
	}

	/**
	 * Ajoute un listener pour le dessin d'un rectangle de manière rapide
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addSpeedRectangleActionListener(final ActionListener listener) {
		clearListener(jSpeed_Rectangle_Button);
		jSpeed_Rectangle_Button.addActionListener(listener);
	}

	/**
	 * Ajoute un listener pour le dessin d'un segment de manière rapide
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addSpeedSegmentActionListener(final ActionListener listener) {
		clearListener(jSpeed_Segment_Button);
		jSpeed_Segment_Button.addActionListener(listener);
	}

	/**
	 * Ajoute un listener pour le dessin d'un segment tangent de manière rapide
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addSpeedSegmentTangentActionListener(final ActionListener listener) {
		clearListener(jSpeed_Segment_Tangent_Button);
		jSpeed_Segment_Tangent_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener pour le dessin rapide d'une droite
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addSpeedStraightLineActionListener(final ActionListener listener) {
		clearListener(jSpeed_Straight_Line_Button);
		jSpeed_Straight_Line_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener pour le dessin rapide d'une droite horizontale
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addSpeedStraightLineHorizontalActionListener(final ActionListener listener) {
		// The horizontal, vertical and plain line buttons each hold their own handler; setting one
		// does not touch the other two.
		clearListener(jSpeed_Straight_Line_Horizontal_Button);
		jSpeed_Straight_Line_Horizontal_Button.addActionListener(listener);
	}

	/**
	 * Ajout un listener pour le dessin rapide d'une droite verticale
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addSpeedStraightLineVerticalActionListener(final ActionListener listener) {
		clearListener(jSpeed_Straight_Line_Vertical_Button);
		jSpeed_Straight_Line_Vertical_Button.addActionListener(listener);
	}

}
