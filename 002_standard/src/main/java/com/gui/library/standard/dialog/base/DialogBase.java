package com.gui.library.standard.dialog.base;

import com.gui.library.standard.resources.GraphicResources;
import com.gui.library.standard.screen.ScreenResolution;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Boite de dialogue de base
 */
public abstract class DialogBase extends JDialog implements ActionListener {
	/**
	 * Subclasses supply createClientPanel and must call init() only after their own fields are
	 * set, because init builds the client panel at that point.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Etat du dialogue, (true = bouton OK, false = bouton Cancel)
	 */
	private boolean bOK = false;

	/**
	 * Données du document
	 */
	private DocumentData data = null;

	private HTMLDocument doc;

	/**
	 * URL de la page html d'aide associée
	 */
	private final String helpDialog = "/fr/zalrolor/fr/html/nouveau/nouveau.html";

	/**
	 * Bouton Cancel
	 */
	private final JButton jCancelButton = new JButton();

	/**
	 * Bouton OK
	 */
	private final JButton jOkButton = new JButton();

	private HTMLEditorKit editorKit;

	/**
	 * Option du dialogue
	 * 1 => les choix possibles sont OK, Cancel
	 * 2 => les choix possibles sont Oui, Non
	 * 3 => les choix possibles sont OK
	 */
	private int option = 1;

	private JScrollPane scrollPane;

	/**
	 * Visualiseur de la page html
	 */
	private JTextPane viewer;

	protected DialogBase(final Frame parent, final DocumentData data, final String title) {
		// The dialog is modal: setVisible(true) blocks until a button hides it, after which isOK
		// can be read.
		super(parent, true);
		try {
			viewer = new JTextPane();
			editorKit = new HTMLEditorKit();
			doc = (HTMLDocument) editorKit.createDefaultDocument();
			viewer.setContentType("text/html");
			viewer.setEditable(false);
			viewer.setEditorKit(editorKit);
			viewer.setDocument(doc);

			viewer.setPage(GraphicResources.getURLResource(helpDialog));

			scrollPane = new JScrollPane();
			scrollPane.setViewportView(viewer);
			scrollPane.setPreferredSize(new Dimension(50, 50));

		} catch (final IOException e) {
			e.printStackTrace();
		}
		this.data = data;
		// This constructor always uses option 1, OK and Cancel. The help page is only loaded here,
		// and a load failure is only printed.
		option = 1;
		jCancelButton.addActionListener(this);
		jOkButton.addActionListener(this);
		setTitle(title);
		setResizable(false); // le dialogue ne peut pas être redimensionné

		// Closing the window does nothing. Only the buttons hide the dialog, so isOK reflects the
		// last button pressed.
		setDefaultCloseOperation(this.DO_NOTHING_ON_CLOSE);
	}

	/**
	 * Dialogue de base
	 * @param parent Fenêtre parent
	 * @param title Titre du dialogue
	 * @param option Option du dialogue
	 */
	protected DialogBase(final Frame parent, final String title, final int option) {
		// This constructor leaves data null, so getDocumentData returns null and createClientPanel
		// receives null.
		super(parent, true);
		this.option = option;
		jCancelButton.addActionListener(this);
		jOkButton.addActionListener(this);
		setTitle(title);
		setResizable(false); // le dialogue ne peut pas être redimensionné

		setDefaultCloseOperation(this.DO_NOTHING_ON_CLOSE);
	}

	/**
	 * Gestion des évènements
	 * @param evt évènement
	 */
	@Override
	public void actionPerformed(final ActionEvent evt) {
		final Object source = evt.getSource();
		if (source instanceof JButton) {
			final JButton sourceButton = (JButton) source;
			// The sources are compared by identity with this dialog's own two buttons. Events from
			// other sources are ignored.
			if (sourceButton == jOkButton) {
				treatOkButton();
			} else if (sourceButton == jCancelButton) {
				treatCancelButton();
			}
		}
	}

	/**
	 * Donne les données du document
	 * @return données document
	 */
	public DocumentData getDocumentData() {
		return data;
	}

	/**
	 * Donne l'état du dialogue
	 * @return vrai ou faux suivant si bouton Ok ou Annuler utilisé
	 */
	public boolean isOK() {
		return bOK;
	}

	/**
	 * Boutons du dialogue
	 * @return panneau associé aux boutons du dialogue
	 */
	protected JPanel createButtonPanel() {
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

		// Only options 1, 2 and 3 are handled. Any other value returns an empty button panel.
		// Option 3 shows no Cancel button.
		switch (option) {
			case 1:
				jCancelButton.setText(TranslationGeneric.getInstance().translation("Annuler"));
				jCancelButton.setIconTextGap(2);
				ScreenResolution.getInstance().setIcon(jCancelButton, "large/cancel.png", 8, ScreenResolution.ICON_SIZE_MAX);
				jCancelButton.setMargin(new Insets(5, 5, 5, 5));

				final JPanel blankPanel = new JPanel();
				// The spacer is half the Cancel button's size. For example, a 100x30 button gives
				// a 50x15 gap. Cancel is set up first so its size is known here.
				blankPanel.setPreferredSize(new Dimension(jCancelButton.getPreferredSize().width / 2, jCancelButton.getPreferredSize().height / 2));

				jOkButton.setText(TranslationGeneric.getInstance().translation("OK"));
				jOkButton.setIconTextGap(2);
				ScreenResolution.getInstance().setIcon(jOkButton, "large/check.png", 8, ScreenResolution.ICON_SIZE_MAX);
				// le bouton ok prend la taille du bouton cancel
				jOkButton.setPreferredSize(jCancelButton.getPreferredSize());
				jOkButton.setMargin(new Insets(5, 5, 5, 5));

				buttonPanel.add(jOkButton);
				buttonPanel.add(blankPanel);
				buttonPanel.add(jCancelButton);
				break;
			case 2:
				jCancelButton.setText(TranslationGeneric.getInstance().translation("Non"));
				jCancelButton.setIconTextGap(2);
				ScreenResolution.getInstance().setIcon(jCancelButton, "large/cancel.png", 8, ScreenResolution.ICON_SIZE_MAX);
				jCancelButton.setMargin(new Insets(5, 5, 5, 5));

				final JPanel blankPanel2 = new JPanel();
				blankPanel2.setPreferredSize(new Dimension(jCancelButton.getPreferredSize().width / 2, jCancelButton.getPreferredSize().height / 2));

				jOkButton.setText(TranslationGeneric.getInstance().translation("Oui"));
				jOkButton.setIconTextGap(2);
				ScreenResolution.getInstance().setIcon(jOkButton, "large/check.png", 8, ScreenResolution.ICON_SIZE_MAX);
				// le bouton ok prend la taille du bouton cancel
				jOkButton.setPreferredSize(jCancelButton.getPreferredSize());
				jOkButton.setMargin(new Insets(5, 5, 5, 5));

				buttonPanel.add(jOkButton);
				buttonPanel.add(blankPanel2);
				buttonPanel.add(jCancelButton);
				break;
			case 3:
				jOkButton.setText(TranslationGeneric.getInstance().translation("OK"));
				jOkButton.setIconTextGap(2);
				ScreenResolution.getInstance().setIcon(jOkButton, "large/check.png", 8, ScreenResolution.ICON_SIZE_MAX);
				jOkButton.setMargin(new Insets(5, 5, 5, 5));

				buttonPanel.add(jOkButton);
				break;
		}
		return buttonPanel;
	}

	/**
	 * Panneau client
	 * @param data Données document
	 * @return panneau associé au client
	 */
	protected abstract JPanel createClientPanel(DocumentData data);

	/**
	 * Panneau principal
	 * @param data Données document
	 * @return panneau principal du dialogue
	 */
	protected JPanel createGeneralPanel(final DocumentData data) {
		// contruction de la fenêtre

		final JPanel generalPanel = new JPanel();
		// The layout is vertical: the client panel sits above the buttons.
		generalPanel.setLayout(new BoxLayout(generalPanel, BoxLayout.Y_AXIS));

		final JPanel thisPanel = createClientPanel(data);
		final JPanel displayPanel = createButtonPanel();

		generalPanel.add(thisPanel);

		generalPanel.add(displayPanel);

		return generalPanel;
	}

	/**
	 * Initialisation du dialogue
	 */
	protected void init() {
		// pack must run before setLocationRelativeTo(null), so the final size is known when the
		// dialog is centred on screen.
		setContentPane(createGeneralPanel(data));
		pack();
		setLocationRelativeTo(null);

	}

	/**
	 * Pour le bouton cancel
	 */
	protected void treatCancelButton() {
		// Etat dialogue
		bOK = false;

		// Fermeture dialogue
		setVisible(false);
	}

	/**
	 * Pour le bouton Ok
	 */
	protected void treatOkButton() {
		// Etat dialogue
		bOK = true;

		// Fermeture dialogue
		setVisible(false);
	}
}
