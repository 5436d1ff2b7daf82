/*
 * Builds a horizontal toolbar of nine icon buttons for the ways of creating a point: by mouse, by
 * keyboard, by relative or polar coordinates, as a midpoint, by splitting, by intersection, and as
 * one of two centroids. Each button is created with its field and laid out in the constructor
 * through the four-argument createIcon, which takes a translated short label and a translated
 * longer description. Each button gets its handler later from a matching add method. Every add
 * method calls clearListener on its own button and then adds the given listener, and each of the
 * nine buttons has exactly one such method.
 */
package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class JPoint2DToolBar extends JToolBarBase {

	private static final long serialVersionUID = 1L;
	private final JButton jPoint_center_Button = new JButton();
	private final JButton jPoint_center_complex_Button = new JButton();
	private final JButton jPoint_intersection_Button = new JButton();
	private final JButton jPoint_middle_Button = new JButton();
	private final JButton jPoint_one_keyboard_Button = new JButton();
	private final JButton jPoint_one_mouse_Button = new JButton();
	private final JButton jPoint_one_polaire_Button = new JButton();
	private final JButton jPoint_one_relatif_Button = new JButton();
	/**
	 * Fields are in alphabetical order; the order on screen is set by the add calls in the
	 * constructor.
	 */
	private final JButton jPoint_split_Button = new JButton();

	public JPoint2DToolBar() {		
		super(SwingConstants.HORIZONTAL, OFFSET_NORMAL);	
		// The mouse button comes first, then keyboard, relatif, polaire, middle, split,
		// intersection and the two centre buttons.
		add(createIcon(jPoint_one_mouse_Button, "/com/gui/library/standard/resources/large/point-one-mouse.png", 
				TranslationGeneric.getInstance().translation("Souris"),
				TranslationGeneric.getInstance().translation("Créer un point")));
		add(createIcon(jPoint_one_keyboard_Button, "/com/gui/library/standard/resources/large/point-one-keyboard.png", 
				TranslationGeneric.getInstance().translation("Clavier"),
				TranslationGeneric.getInstance().translation("Créer un point au clavier")));
		add(createIcon(jPoint_one_relatif_Button, "/com/gui/library/standard/resources/large/point-one-relative.png", 
				TranslationGeneric.getInstance().translation("Relatif"),
				TranslationGeneric.getInstance().translation("Créer un point avec des coordonnées relatives")));
		add(createIcon(jPoint_one_polaire_Button, "/com/gui/library/standard/resources/large/point-one-polaire.png", 
				TranslationGeneric.getInstance().translation("Polaires"),
				TranslationGeneric.getInstance().translation("Créer un point avec des coordonnées polaires")));
		add(createIcon(jPoint_middle_Button, "/com/gui/library/standard/resources/large/point-middle.png", 
				TranslationGeneric.getInstance().translation("Milieu"),
				TranslationGeneric.getInstance().translation("Milieu de deux points")));		
		add(createIcon(jPoint_split_Button, "/com/gui/library/standard/resources/large/point-split.png", 
				TranslationGeneric.getInstance().translation("Découper"),
				TranslationGeneric.getInstance().translation("Découper en plusieurs points")));		
		add(createIcon(jPoint_intersection_Button, "/com/gui/library/standard/resources/large/point-intersection.png", 
				TranslationGeneric.getInstance().translation("Inter"),
				TranslationGeneric.getInstance().translation("Intersection")));
		// This button and the next both get the short label Centre, so only the description string
		// and the icon tell them apart.
		add(createIcon(jPoint_center_Button, "/com/gui/library/standard/resources/large/point-center.png", 
				TranslationGeneric.getInstance().translation("Centre"),
				TranslationGeneric.getInstance().translation("Barycentre de la surface complète")));
		add(createIcon(jPoint_center_complex_Button, "/com/gui/library/standard/resources/large/point-center-complex.png", 
				TranslationGeneric.getInstance().translation("Centre"),
				TranslationGeneric.getInstance().translation("Barycentre de la surface complexe")));
		// Tooltip and name share one translated key.
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Point"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Point"));
	}
	
	/**
	 * Wires the first centre button; addPointCenterComplexActionListener wires the second.
	 */
	public void addPointCenterActionListener(ActionListener actionListener) {
		clearListener(jPoint_center_Button);
		jPoint_center_Button.addActionListener(actionListener);
	}	

	public void addPointCenterComplexActionListener(ActionListener actionListener) {
		clearListener(jPoint_center_complex_Button);
		jPoint_center_complex_Button.addActionListener(actionListener);
	}

	public void addPointIntersectionActionListener(ActionListener actionListener) {
		clearListener(jPoint_intersection_Button);
		jPoint_intersection_Button.addActionListener(actionListener);
	}
	
	public void addPointMiddleActionListener(ActionListener actionListener) {
		clearListener(jPoint_middle_Button);
		jPoint_middle_Button.addActionListener(actionListener);
	}
	
	/**
	 * Despite the generic name, this wires the mouse button, jPoint_one_mouse_Button.
	 */
	public void addPointOneActionListener(ActionListener actionListener) {
		clearListener(jPoint_one_mouse_Button);
		jPoint_one_mouse_Button.addActionListener(actionListener);
	}
	
	/**
	 * Wires jPoint_one_keyboard_Button; the method name and the field name use different words for
	 * the same button.
	 */
	public void addPointOneClavierActionListener(ActionListener actionListener) {
		clearListener(jPoint_one_keyboard_Button);
		jPoint_one_keyboard_Button.addActionListener(actionListener);
	}
	
	public void addPointOnePolaireActionListener(ActionListener actionListener) {
		clearListener(jPoint_one_polaire_Button);
		jPoint_one_polaire_Button.addActionListener(actionListener);
	}
	
	public void addPointOneRelatifActionListener(ActionListener actionListener) {
		clearListener(jPoint_one_relatif_Button);
		jPoint_one_relatif_Button.addActionListener(actionListener);
	}
	
	public void addPointSplitActionListener(ActionListener actionListener) {
		clearListener(jPoint_split_Button);
		jPoint_split_Button.addActionListener(actionListener);
	}	
	
}
