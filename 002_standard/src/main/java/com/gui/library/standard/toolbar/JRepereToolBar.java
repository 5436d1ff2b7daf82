/*
 * Builds a horizontal toolbar with four icon buttons that act on the repere: selection, decaler,
 * centring and masquer, each with a translated short label and description. Handlers are attached
 * later, one per button, through the four add methods. Each add method calls clearListener on its
 * own button before adding the new listener.
 */
package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class JRepereToolBar extends JToolBarBase {

	private static final long serialVersionUID = 1L;
	private final JButton jRepere_center_Button = new JButton();
	private final JButton jRepere_decaler_Button = new JButton();
	private final JButton jRepere_masquer_Button = new JButton();
	/**
	 * Declared alphabetically; the constructor lays them out as selection, decaler, center,
	 * masquer.
	 */
	private final JButton jRepere_selection_Button = new JButton();

	public JRepereToolBar() {		
		super(SwingConstants.HORIZONTAL, OFFSET_NORMAL);	
		add(createIcon(jRepere_selection_Button, "/com/gui/library/standard/resources/large/repere-selection.png", TranslationGeneric.getInstance().translation("Selection"),
				TranslationGeneric.getInstance().translation("Selection du repère")));
		add(createIcon(jRepere_decaler_Button, "/com/gui/library/standard/resources/large/repere-decaler.png", TranslationGeneric.getInstance().translation("Décaler"),
				TranslationGeneric.getInstance().translation("Décaler le repère")));
		// The description key here starts with a lowercase letter, unlike the other three, and is
		// passed to translation exactly as written.
		add(createIcon(jRepere_center_Button, "/com/gui/library/standard/resources/large/repere-center.png", TranslationGeneric.getInstance().translation("Centrer"),
				TranslationGeneric.getInstance().translation("centrer le repère")));
		add(createIcon(jRepere_masquer_Button, "/com/gui/library/standard/resources/large/repere-masquer.png", TranslationGeneric.getInstance().translation("Masquer"),
				TranslationGeneric.getInstance().translation("Masquer le repère")));
		// Tooltip and name share one translated key.
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Repère"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Repère"));
	}
	
	/**
	 * Each wiring method touches only its own button, so the four can be called in any order.
	 */
	public void addRepereCenterActionListener(ActionListener actionListener) {
		clearListener(jRepere_center_Button);
		jRepere_center_Button.addActionListener(actionListener);
	}	

	public void addRepereDecalerActionListener(ActionListener actionListener) {
		clearListener(jRepere_decaler_Button);
		jRepere_decaler_Button.addActionListener(actionListener);
	}	
	
	public void addRepereMasquerActionListener(ActionListener actionListener) {
		clearListener(jRepere_masquer_Button);
		jRepere_masquer_Button.addActionListener(actionListener);
	}	
	
	public void addRepereSelectionActionListener(ActionListener actionListener) {
		clearListener(jRepere_selection_Button);
		jRepere_selection_Button.addActionListener(actionListener);
	}	
}
