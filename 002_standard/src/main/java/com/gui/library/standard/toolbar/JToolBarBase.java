package com.gui.library.standard.toolbar;

import com.gui.library.standard.resources.GraphicResources;
import com.gui.library.standard.screen.ScreenResolution;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Classe de base pour la gestion des différents bouton des barres de menus
 */
@SuppressWarnings("serial")
public class JToolBarBase extends JToolBar {

	/**
	 * Taille par défaut des icones
	 */
	public static final double ICON_SIZE = 9;

	/**
	 * Offset for button
	 */
	public static final int OFFSET_NORMAL = 48;

	/**
	 * Offset for button
	 */
	public static final int OFFSET_SMALL = 32;

	/**
	 * Identifiant de version pour la sérialisation
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Liste des boutons de la barre d'outils
	 */
	protected List<JButton> buttonList = new ArrayList<JButton>();
	/**
	 * Statut de la barre d'outils détachée
	 */
	boolean isDocked = false;
	/**
	 * Storage used to track if detached or attached
	 */
	Object lastAncestor;

	/**
	 * Taille verticale ou horizontale des icones
	 */
	private int offset = OFFSET_NORMAL;

	/**
	 * Constructeur paramétré
	 * 
	 * @param orientation
	 *            Orientation de la barre d'outils
	 * @param offset
	 *            taille verticale ou horizontale des icones
	 */
	public JToolBarBase(final int orientation, final int offset) {
		super(orientation);

		// Replaces the field default. createIcon later hands this value to setPanelGroupSize for
		// every button panel.
		this.offset = offset;

		// Tracks docking through the "ancestor" property that Swing fires when the bar joins or
		// leaves a container hierarchy.
		addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent event) {

				if (event.getPropertyName().equals("ancestor")) {
					// record the previous ancestor when the component is
					// removed from its container; this is used to test if
					// the component has been detached or attached to a
					// different container

					if (event.getNewValue() == null) {
						// On removal, remember the container the bar left. The next attach is
						// compared against it by reference.
						lastAncestor = event.getOldValue();
					}

					// Example: the first attach (lastAncestor null) sets isDocked to true.
					// Dragging out removes the bar from A (lastAncestor = A) and adds it to window
					// W, and W != A sets isDocked to false. Docking back removes it from W and
					// adds it to A, and A != W sets isDocked to true. Re-adding to the container
					// just left does not toggle.
					if (event.getOldValue() == null && event.getNewValue() != lastAncestor) {
						// attached to a container other than the last one:
						// toggle the docked state
						isDocked = !isDocked;
						if (isDocked) {
							// This is the orientation given to the constructor, captured by the
							// listener, not the current orientation. A floating bar is always
							// horizontal.
							setOrientation(orientation);
						} else {
							setOrientation(SwingConstants.HORIZONTAL);
						}
					}

				}
			}
		});

	}

	/**
	 * Permet d'ajouter un combobox au toolbar
	 * 
	 * @param combo
	 *            ComboBox
	 * @param text
	 *            Texte associé au combobox
	 * 
	 * @return Panel
	 */
	public JPanel addCombo(final JComboBox combo, final String text) {

		// Vertical stack: the combo on top, then its caption.
		final JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		final JPanel panel_combo = new JPanel();
		panel_combo.setLayout(new FlowLayout(FlowLayout.CENTER));
		panel_combo.add(combo);

		final JPanel panel_label = new JPanel();
		panel_label.setLayout(new FlowLayout(FlowLayout.CENTER));

		final JLabel label = new JLabel();
		label.setText(text);
		final Font font = label.getFont();
		// The caption is forced to 10 points, keeping the default font family and style.
		label.setFont(new Font(font.getName(), font.getStyle(), 10));
		panel_label.add(label);

		panel.add(panel_combo);
		panel.add(panel_label);

		return panel;
	}

	/**
	 * Nettoie les primitives de la barre d'outils
	 */
	public void clean() {
		// Only buttons created through the String overloads of createIcon are in buttonList. Other
		// buttons and the combos keep their listeners.
		for (final JButton button : buttonList) {
			clearListener(button);
		}
	}

	/**
	 * Supprime les écouteurs sur le bouton
	 * 
	 * @param button
	 *            Bouton
	 */
	public void clearListener(final JButton button) {

		// Suppression des listeners
		final ActionListener[] l = button.getActionListeners();

		// getActionListeners returns a separate array, so removing entries inside the loop skips
		// none.
		for (int i = 0; i < l.length; i++) {
			button.removeActionListener(l[i]);
		}

	}

	/**
	 * Création de l'icone standardisé par défaut
	 * 
	 * @param button
	 *            Bouton
	 * @param source
	 *            Image
	 * @param label
	 *            Texte associé à l'image
	 * @param tooltip
	 *            Aide associée à l'image
	 * @param sizeIcon
	 *            Taille de l'image
	 * @param heightIcon
	 *            Decalage dans le panel
	 * 
	 * @return Panel ajouté sur la barre d'outils
	 */
	public JPanel createIcon(final JButton button, final BufferedImage source, final String label, final String tooltip,
			final double sizeIcon, final int heightIcon) {

		// Icone
		final JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		final JPanel panel_button = new JPanel();
		panel_button.setLayout(new FlowLayout(FlowLayout.CENTER));

		// The icon is applied before sizing, because the preferred size read next depends on the
		// button's content.
		ScreenResolution.getInstance().setIcon(button, source, sizeIcon, heightIcon);

		button.setToolTipText(tooltip);
		// Makes the button square from its current preferred height. For example, a height of 40
		// gives 40 by 40.
		button.setPreferredSize(new Dimension(button.getPreferredSize().height, button.getPreferredSize().height));

		panel_button.add(button);

		// Le label
		if (label != null && !label.isEmpty()) {

			final JPanel panel_label = new JPanel();
			panel_label.setLayout(new FlowLayout(FlowLayout.CENTER));

			final JLabel l = new JLabel();
			l.setText(label);
			final Font font = l.getFont();
			l.setFont(new Font(font.getName(), font.getStyle(), 10));
			panel_label.add(l);

			panel.add(panel_button);
			panel.add(panel_label);
		} else {
			panel.add(panel_button);
		}

		// Applies the constructor's offset (48 or 32) to the whole group.
		ScreenResolution.getInstance().setPanelGroupSize(panel, offset);

		return panel;

	}

	/**
	 * Création de l'icone standardisé par défaut
	 * 
	 * @param button
	 *            Bouton
	 * @param source
	 *            Image
	 * @param label
	 *            Texte associé à l'image
	 * @param tooltip
	 *            Aide associée à l'image
	 * 
	 * @return Panel ajouté sur la barre d'outils
	 */
	public JPanel createIcon(final JButton button, final String source, final String label, final String tooltip) {

		BufferedImage image = null;

		try {
			image = ImageIO.read(GraphicResources.getURLResource(source));

			// Default icon size ICON_SIZE (9) with height argument 24.
			final JPanel panel = createIcon(button, image, label, tooltip, ICON_SIZE, 24);

			// Ajout du button à la liste des Primitives de la barre
			buttonList.add(button);

			return panel;

		} catch (IOException e) {
			// The IOException is wrapped in an unchecked exception, so subclass constructors need
			// no throws clause. A failed read aborts construction of the toolbar.
			throw new RuntimeException("Must never happens", e);
		}

	}

	/**
	 * Création de l'icone standardisé par défaut
	 * 
	 * @param button
	 *            Bouton
	 * @param source
	 *            Image
	 * @param label
	 *            Texte associé à l'image
	 * @param tooltip
	 *            Aide associée à l'image
	 * @param sizeIcon
	 *            Taille de l'image
	 * @param heightIcon
	 *            Decalage dans le panel
	 * 
	 * @return Panel ajouté sur la barre d'outils
	 */
	public JPanel createIcon(final JButton button, final String source, final String label, final String tooltip,
			final double sizeIcon, final int heightIcon) {

		BufferedImage image = null;

		try {
			image = ImageIO.read(GraphicResources.getURLResource(source));

			final JPanel panel = createIcon(button, image, label, tooltip, sizeIcon, heightIcon);

			// Ajout du button à la liste des Primitives de la barre
			buttonList.add(button);

			return panel;

		} catch (IOException e) {
			throw new RuntimeException("Must never happens", e);
		}

	}
}
