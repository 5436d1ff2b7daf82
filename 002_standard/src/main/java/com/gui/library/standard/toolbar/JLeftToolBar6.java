package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * JLeftToolBar6 is a toolBar adding some actionListener for an EditPanel
 * (delete and quick delete)
 */
public class JLeftToolBar6 extends JToolBarBase {

	private static final long serialVersionUID = 1L;

	private final JButton jEdit_delete_Button = new JButton();
	/**
	 * The constructor adds the delete button first, then the quick-delete one.
	 */
	private final JButton jSpeed_Delete_Magic_Button = new JButton();

	public JLeftToolBar6() {
		super(0, OFFSET_NORMAL);

		add(createIcon(jEdit_delete_Button, "/com/gui/library/standard/resources/large/edit-delete.png",
				TranslationGeneric.getInstance().translation("Supprimer"),
				TranslationGeneric.getInstance().translation("Supprimer")));
		// Both buttons get "Supprimer" as their first text. Only the second text tells them apart.
		add(createIcon(jSpeed_Delete_Magic_Button, "/com/gui/library/standard/resources/large/speed-delete.png",
				TranslationGeneric.getInstance().translation("Supprimer"),
				TranslationGeneric.getInstance().translation("Suppression rapide d'un élément")));

		this.setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Suppression"));
		this.setName(TranslationGeneric.getInstance().translation("Barre d'outils Suppression"));
	}

	/**
	 * Attach an ActionListener to a JButton
	 * 
	 * @param al : the actionListener
	 */
	public void addDeleteMagicActionListener(ActionListener al) {
		// clearListener runs on the button before al is attached. A null al is ignored by Swing,
		// leaving no new listener.
		clearListener(jSpeed_Delete_Magic_Button);
		jSpeed_Delete_Magic_Button.addActionListener(al);
	}

	/**
	 * Add an actionListener to a JButton
	 * 
	 * @param al : the action Listener
	 */
	public void deleteActionListener(ActionListener al) {
		clearListener(jEdit_delete_Button);
		jEdit_delete_Button.addActionListener(al);
	}
}
