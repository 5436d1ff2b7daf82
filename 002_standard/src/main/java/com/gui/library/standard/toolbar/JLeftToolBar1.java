package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * JLeftToolBar1 is a ToolBar with the file actions (open, save)
 */
public class JLeftToolBar1 extends JToolBarBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Same open and save icons and texts as JDocumentToolBar, without new, save as and print.
	 */
	private final JButton jDocument_open_Button = new JButton();
	private final JButton jDocument_save_Button = new JButton();

	public JLeftToolBar1() {
		super(0, OFFSET_NORMAL);

		add(createIcon(jDocument_open_Button, "/com/gui/library/standard/resources/large/document-open.png",
				TranslationGeneric.getInstance().translation("Ouvrir"),
				TranslationGeneric.getInstance().translation("Ouvrir un fichier")));
		add(createIcon(jDocument_save_Button, "/com/gui/library/standard/resources/large/document-save.png",
				TranslationGeneric.getInstance().translation("Enregistrer"),
				TranslationGeneric.getInstance().translation("Enregistrer")));

		// JLeftToolBar3 and JLeftToolBar5 use this same literal, so the three share a tooltip and
		// name.
		this.setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Fichier"));
		this.setName(TranslationGeneric.getInstance().translation("Barre d'outils Fichier"));
	}

	/**
	 * Add an actionListener to a JButton
	 * 
	 * @param al : the action Listener to the "open" button
	 */
	public void addOpenActionListener(ActionListener al) {
		// clearListener runs on the button before al is attached. A null al is ignored by Swing.
		clearListener(jDocument_open_Button);
		jDocument_open_Button.addActionListener(al);
	}

	/**
	 * Add an actionListener to a JButton
	 * 
	 * @param al : the action Listener to the "save" button
	 */
	public void addSaveActionListener(ActionListener al) {
		clearListener(jDocument_save_Button);
		jDocument_save_Button.addActionListener(al);
	}
}
