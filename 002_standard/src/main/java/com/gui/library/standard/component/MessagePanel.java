package com.gui.library.standard.component;

/**
 * Définition d'un panneau Swing
 * contenant deux messages coloriés
 */
public class MessagePanel extends javax.swing.JPanel {
	private static final long serialVersionUID = 1L;

	private final javax.swing.JLabel jText1 = new javax.swing.JLabel("", javax.swing.JLabel.CENTER);

	private final javax.swing.JLabel jText2 = new javax.swing.JLabel("", javax.swing.JLabel.CENTER);

	/**
	 * Both lines start in the same colour. setText1 and setText2 can recolour each line
	 * separately.
	 */
	public MessagePanel(final String line1, final String line2, final java.awt.Color color) {
		super();
		jText1.setText(line1);
		jText2.setText(line2);
		jText1.setForeground(color);
		jText2.setForeground(color);

		setLayout(new java.awt.GridBagLayout());
		// A weightx of 1.0 with HORIZONTAL fill stretches each label across the panel, so centred
		// text is centred in the whole width. Rows 0 and 1 stack the two lines.
		add(jText1, new java.awt.GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.NORTH, java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(0, 0, 0, 0), 0, 0));
		add(jText2, new java.awt.GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.NORTH, java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Modifie le contenu de la première ligne
	 * @param message Message
	 * @param color Couleur du message
	 */
	public void setText1(final String message, final java.awt.Color color) {
		jText1.setForeground(color);
		jText1.setText(message);
	}

	/**
	 * Modifie le contenu de la deuxième ligne
	 * @param message Message
	 * @param color Couleur du message
	 */
	public void setText2(final String message, final java.awt.Color color) {
		jText2.setForeground(color);
		jText2.setText(message);
	}
}
