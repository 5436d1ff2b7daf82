package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * JLeftToolBar4 is a toolBar which performs actions on an EditPanel selection,
 * adding of text
 */
public class JLeftToolBar4 extends JToolBarBase {

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor adds selection before text, whatever the field order.
	 */
	private final JButton jAction_text_Button = new JButton();
	private final JButton jGeneral_selection_Button = new JButton();

	public JLeftToolBar4() {
		super(0, OFFSET_NORMAL);

		// Both texts of each button are the same literal, each translated in its own call.
		add(createIcon(jGeneral_selection_Button, "/com/gui/library/standard/resources/large/general-selection.png",
				TranslationGeneric.getInstance().translation("Selection"),
				TranslationGeneric.getInstance().translation("Selection")));
		add(createIcon(jAction_text_Button, "/com/gui/library/standard/resources/large/action-text.png",
				TranslationGeneric.getInstance().translation("Texte"),
				TranslationGeneric.getInstance().translation("Texte")));

		this.setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Outils"));
		this.setName(TranslationGeneric.getInstance().translation("Barre d'outils Outils"));
	}

	/**
	 * Add an actionListener to a JButton
	 * 
	 * @param al : the action Listener to the "text" button
	 */
	public void addActionTextActionListener(ActionListener al) {
		// clearListener runs on the button before al is attached. A null al is ignored by Swing,
		// leaving no new listener.
		clearListener(jAction_text_Button);
		jAction_text_Button.addActionListener(al);
	}

	/**
	 * Add an actionListener to a JButton
	 * 
	 * @param al : the action Listener to the "selection" button
	 */
	public void addSelectionActionListener(ActionListener al) {
		clearListener(jGeneral_selection_Button);
		jGeneral_selection_Button.addActionListener(al);
	}
}
