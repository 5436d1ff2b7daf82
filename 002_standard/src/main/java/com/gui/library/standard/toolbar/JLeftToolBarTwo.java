/*
 * Builds a second vertical toolbar of six icon buttons for selecting elements or points, creating
 * segments and circles, and deleting, and exposes one wiring method per button. Buttons are
 * created with the fields, added in the constructor through the inherited createIcon, and receive
 * their handler later from the caller. Every wiring method calls clearListener on its own button
 * first and then adds the given listener.
 */
package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class JLeftToolBarTwo extends JToolBarBase {

	/**
	 * Same sizing pair as JLeftToolBarOne, passed to each createIcon call so the two vertical bars
	 * match.
	 */
	private static final double ICON_SIZE = 8.0;
	private static final int ICON_SIZE_MAX = 24;
	private static final long serialVersionUID = 1L;
	private final JButton jEdit_delete_Button = new JButton();
	private final JButton jGeneral_selection_Button = new JButton();
	private final JButton jGeneral_selection_magic_Button = new JButton();
	private final JButton jSpeed_Circle_Button = new JButton();
	private final JButton jSpeed_Delete_Magic_Button = new JButton();
	/**
	 * Field order does not match display order; the constructor alone decides the order on screen.
	 */
	private final JButton jSpeed_Segment_Button = new JButton();	

	public JLeftToolBarTwo() {		
		super(SwingConstants.VERTICAL, OFFSET_SMALL);	
		
		// Display order from the top is selection, point selection, segment, circle, delete, quick
		// delete. Every button gets an empty third argument and a translated description as the
		// fourth.
		add(createIcon(jGeneral_selection_Button, "/com/gui/library/standard/resources/large/general-selection.png", "",
				TranslationGeneric.getInstance().translation("Selection d'un élément"), ICON_SIZE, ICON_SIZE_MAX));
		add(createIcon(jGeneral_selection_magic_Button, "/com/gui/library/standard/resources/large/select-magic.png", "",
				TranslationGeneric.getInstance().translation("Selection d'un point"), ICON_SIZE, ICON_SIZE_MAX));
		add(createIcon(jSpeed_Segment_Button, "/com/gui/library/standard/resources/large/speed-segment.png", "", 
				TranslationGeneric.getInstance().translation("Créer un segment"), ICON_SIZE, ICON_SIZE_MAX));
		add(createIcon(jSpeed_Circle_Button, "/com/gui/library/standard/resources/large/speed-circle.png", "", 
				TranslationGeneric.getInstance().translation("Créer un cercle"), ICON_SIZE, ICON_SIZE_MAX));
		add(createIcon(jEdit_delete_Button, "/com/gui/library/standard/resources/large/edit-delete.png", "",
				TranslationGeneric.getInstance().translation("Supprimer"), ICON_SIZE, ICON_SIZE_MAX));
		add(createIcon(jSpeed_Delete_Magic_Button, "/com/gui/library/standard/resources/large/speed-delete.png", "",
				TranslationGeneric.getInstance().translation("Suppression rapide d'un élément"), ICON_SIZE, ICON_SIZE_MAX));		
		// Uses the same translated key as JLeftToolBarOne for both tooltip and name, so the two
		// vertical bars carry the same name.
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Rapide"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Rapide"));
	}	
	
	public void addDeleteMagicActionListener(ActionListener actionListener) {
		clearListener(jSpeed_Delete_Magic_Button);
		jSpeed_Delete_Magic_Button.addActionListener(actionListener);
	}

	public void addSelectionActionListener(ActionListener actionListener) {
		clearListener(jGeneral_selection_Button);
		jGeneral_selection_Button.addActionListener(actionListener);
	}	
	
	public void addSelectionMagicActionListener(ActionListener actionListener) {
		clearListener(jGeneral_selection_magic_Button);
		jGeneral_selection_magic_Button.addActionListener(actionListener);
	}	
	
	public void addSpeedCircleActionListener(ActionListener actionListener) {
		clearListener(jSpeed_Circle_Button);
		jSpeed_Circle_Button.addActionListener(actionListener);
	}
	
	public void addSpeedSegmentActionListener(ActionListener actionListener) {
		clearListener(jSpeed_Segment_Button);
		jSpeed_Segment_Button.addActionListener(actionListener);
	}	
	
	/**
	 * Named without the add prefix, yet it wires jEdit_delete_Button the same way as the others.
	 * jSpeed_Delete_Magic_Button is wired separately by addDeleteMagicActionListener.
	 */
	public void deleteActionListener(ActionListener actionListener) {
		clearListener(jEdit_delete_Button);
		jEdit_delete_Button.addActionListener(actionListener);
	}	
			
}
