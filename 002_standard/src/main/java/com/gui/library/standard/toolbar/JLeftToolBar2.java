package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A ToolBar which performs actions on an EditPanel (redo, undo)
 * 
 */
public class JLeftToolBar2 extends JToolBarBase {

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor adds undo before redo, whatever the field order.
	 */
	private final JButton jEdit_redo_Button = new JButton();
	private final JButton jEdit_undo_Button = new JButton();

	public JLeftToolBar2() {
		super(0, OFFSET_NORMAL);

		add(createIcon(jEdit_undo_Button, "/com/gui/library/standard/resources/large/edit-undo.png",
				TranslationGeneric.getInstance().translation("Annuler"),
				TranslationGeneric.getInstance().translation("Annuler")));
		add(createIcon(jEdit_redo_Button, "/com/gui/library/standard/resources/large/edit-redo.png",
				TranslationGeneric.getInstance().translation("Restaurer"),
				TranslationGeneric.getInstance().translation("Restaurer")));

		// JEditToolBar uses this same literal, so both toolbars share a tooltip and name.
		this.setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Edition"));
		this.setName(TranslationGeneric.getInstance().translation("Barre d'outils Edition"));
	}

	/**
	 * Replace the actionListener of the "redo" button
	 * 
	 * @param al : the action Listener
	 */
	public void redoActionListener(ActionListener al) {
		// clearListener runs before al is attached. Swing ignores a null al, so the button gets no
		// new listener.
		clearListener(jEdit_redo_Button);
		jEdit_redo_Button.addActionListener(al);
	}

	/**
	 * Replace the actionListener of the "undo" button
	 * 
	 * @param al : the action Listener
	 */
	public void undoActionListener(ActionListener al) {
		clearListener(jEdit_undo_Button);
		jEdit_undo_Button.addActionListener(al);
	}
}
