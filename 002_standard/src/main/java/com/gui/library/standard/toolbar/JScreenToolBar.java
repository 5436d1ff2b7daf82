/*
 * Builds a horizontal toolbar of five icon buttons for view actions: showing points, zoom,
 * centring the document, scale one and full page. The buttons are placed in the constructor with
 * the four-argument createIcon. They get their handlers later from one add method each, which
 * calls clearListener on the button and then adds the listener. The zoom and scale-one buttons
 * reuse the icon paths of JLeftToolBarOne, but they are separate JButton instances, so each must
 * be wired through its own toolbar.
 */
package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class JScreenToolBar extends JToolBarBase {

	private static final long serialVersionUID = 1L;
	private final JButton jGeneral_center_Button = new JButton();
	private final JButton jGeneral_full_screen_Button = new JButton();
	private final JButton jGeneral_print_point_Button = new JButton();
	private final JButton jGeneral_scale_one_Button = new JButton();
	private final JButton jGeneral_zoom_Button = new JButton();

	public JScreenToolBar() {		
		super(SwingConstants.HORIZONTAL, OFFSET_NORMAL);	
		// Points button first, then zoom, centre, scale one and full page. For zoom and scale one,
		// the short label and the description use the same key.
		add(createIcon(jGeneral_print_point_Button, "/com/gui/library/standard/resources/large/general-print-point.png", TranslationGeneric.getInstance().translation("Afficher"),
				TranslationGeneric.getInstance().translation("Afficher les points")));
		add(createIcon(jGeneral_zoom_Button, "/com/gui/library/standard/resources/large/general-zoom.png", TranslationGeneric.getInstance().translation("Zoom"),
				TranslationGeneric.getInstance().translation("Zoom")));
		add(createIcon(jGeneral_center_Button, "/com/gui/library/standard/resources/large/general-center.png", TranslationGeneric.getInstance().translation("Centrer"),
				TranslationGeneric.getInstance().translation("Centrer le document")));		
		add(createIcon(jGeneral_scale_one_Button, "/com/gui/library/standard/resources/large/general-scale-one.png", TranslationGeneric.getInstance().translation("Echelle 1"),
				TranslationGeneric.getInstance().translation("Echelle 1")));
		add(createIcon(jGeneral_full_screen_Button, "/com/gui/library/standard/resources/large/general-full-screen.png", TranslationGeneric.getInstance().translation("Page"),
				TranslationGeneric.getInstance().translation("Pleine page")));
		// This key is also the one JFormatToolBar uses for its tooltip and name.
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Affichage"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Affichage"));
	}
	
	public void addCenterActionListener(ActionListener actionListener) {
		clearListener(jGeneral_center_Button);
		jGeneral_center_Button.addActionListener(actionListener);
	}	

	public void addFullScreenActionListener(ActionListener actionListener) {
		clearListener(jGeneral_full_screen_Button);
		jGeneral_full_screen_Button.addActionListener(actionListener);
	}
	
	public void addPrintPointActionListener(ActionListener actionListener) {
		clearListener(jGeneral_print_point_Button);
		jGeneral_print_point_Button.addActionListener(actionListener);
	}	
	
	/**
	 * Wires only this toolbar's scale-one button; JLeftToolBarOne.addScaleOneActionListener wires
	 * its own.
	 */
	public void addScaleOneActionListener(ActionListener actionListener) {
		clearListener(jGeneral_scale_one_Button);
		jGeneral_scale_one_Button.addActionListener(actionListener);
	}
	
	public void addZoomActionListener(ActionListener actionListener) {
		clearListener(jGeneral_zoom_Button);
		jGeneral_zoom_Button.addActionListener(actionListener);
	}	
	
}
