package com.gui.library.standard.dialog.base;

import com.gui.library.standard.resources.GraphicResources;
import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Boite de dialogue d'information
 */
public class MessageDialog extends DialogBase {
	/**
	 * This is a modal message dialog: a list of text lines next to an icon, with buttons chosen by
	 * option.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Icone information
	 */
	public static final int INFO_ICON = 1;

	/**
	 * Icone question
	 */
	public static final int QUESTION_ICON = 2;

	/**
	 * Icone erreur
	 */
	public static final int ERROR_ICON = 3;

	/**
	 * Bouton OK cancel
	 */
	public static final int OK_CANCEL_OPTION = 1;

	/**
	 * Bouton Oui Non
	 */
	public static final int YES_NO_OPTION = 2;

	/**
	 * Bouton OK
	 */
	public static final int OK_OPTION = 3;

	/**
	 * Icone du dialogue
	 */
	private int iconMessage = 1;

	/**
	 * Messages possibles
	 */
	private List<String> messages = null;

	/**
	 * Dialogue d'information
	 * @param parent Fenêtre parent
	 * @param title Titre du dialogue
	 * @param messages Message
	 * @param option Option du dialogue
	 * @param icon Icone du dialogue
	 */
	public MessageDialog(final Frame parent, final String title, final List<String> messages, final int option, final int icon) {
		// The superclass does not build the panels. init runs last so messages and iconMessage are
		// set before createClientPanel and choiceIcon read them.
		super(parent, title, option);
		this.messages = messages;
		iconMessage = icon;
		init();
	}

	/**
	 * Panneau client
	 * @param data Données document
	 * @return panneau client
	 */
	@Override
	protected JPanel createClientPanel(final DocumentData data) {
		final JPanel clientPanel = new JPanel();
		clientPanel.setLayout(new FlowLayout());

		final JPanel messagePanel = new JPanel();
		messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.Y_AXIS));

		// messages must not be null. Each message gets its own label, stacked vertically. An empty
		// list shows only the icon.
		for (final String message : messages) {
			final JLabel jMessage = new JLabel(message);
			messagePanel.add(jMessage);
		}
		// The border leaves 10 pixels above and below and 20 pixels at each side.
		messagePanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));

		final ImageIcon image = choiceIcon();
		final JLabel jImage = new JLabel(image);
		jImage.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));

		clientPanel.add(jImage);
		clientPanel.add(messagePanel);
		return clientPanel;
	}

	/**
	 * Donne l'icone du dialogue
	 * @return icone
	 */
	private ImageIcon choiceIcon() {
		ImageIcon image = null;
		// An icon value other than the three constants leaves the image null, so the label shows
		// no icon.
		switch (iconMessage) {
			case INFO_ICON:
				image = new ImageIcon(GraphicResources.getURLResource("/com/gui/library/standard/resources/large/information.png"));
				break;
			case QUESTION_ICON:
				image = new ImageIcon(GraphicResources.getURLResource("/com/gui/library/standard/resources/large/question.png"));
				break;
			case ERROR_ICON:
				image = new ImageIcon(GraphicResources.getURLResource("/com/gui/library/standard/resources/large/erreur.png"));
				break;
		}
		return image;
	}
}
