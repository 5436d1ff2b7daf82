/*
 * Builds a vertical toolbar of six icon buttons for open, save, undo, redo, zoom and scale-one
 * actions, and lets callers wire one handler to each. The buttons are created with the fields and
 * placed in the constructor through the inherited createIcon. They get listeners later from the
 * wiring methods. Each wiring method calls clearListener on its own button and then adds the new
 * listener, and the same two steps hold in every one of the six.
 */
package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class JLeftToolBarOne extends JToolBarBase {

	/**
	 * Passed with ICON_SIZE_MAX to every createIcon call here, so all six buttons get the same
	 * sizing; JLeftToolBarTwo uses the same two values.
	 */
	private static final double ICON_SIZE = 8.0;
	private static final int ICON_SIZE_MAX = 24;
	private static final long serialVersionUID = 1L;
	private final JButton jDocument_open_Button = new JButton();
	private final JButton jDocument_save_Button = new JButton();
	private final JButton jEdit_redo_Button = new JButton();
	private final JButton jEdit_undo_Button = new JButton();
	private final JButton jGeneral_scale_one_Button = new JButton();
	private final JButton jGeneral_zoom_Button = new JButton();

	public JLeftToolBarOne() {		
		super(SwingConstants.VERTICAL, OFFSET_SMALL);	
		// Buttons are added top to bottom in this order, which is the order they appear in the
		// vertical bar. The third argument is empty for all six, unlike the horizontal toolbars,
		// which pass a translated short label there.
		add(createIcon(jDocument_open_Button, "/com/gui/library/standard/resources/large/document-open.png", "",
				TranslationGeneric.getInstance().translation("Ouvrir un fichier"), ICON_SIZE, ICON_SIZE_MAX));
		add(createIcon(jDocument_save_Button, "/com/gui/library/standard/resources/large/document-save.png", "", 
				TranslationGeneric.getInstance().translation("Enregistrer"), ICON_SIZE, ICON_SIZE_MAX));
		add(createIcon(jEdit_undo_Button, "/com/gui/library/standard/resources/large/edit-undo.png", "", 
				TranslationGeneric.getInstance().translation("Annuler"), ICON_SIZE, ICON_SIZE_MAX));
		add(createIcon(jEdit_redo_Button, "/com/gui/library/standard/resources/large/edit-redo.png", "", 
				TranslationGeneric.getInstance().translation("Restaurer"), ICON_SIZE, ICON_SIZE_MAX));
		add(createIcon(jGeneral_zoom_Button, "/com/gui/library/standard/resources/large/general-zoom.png", "", 
				TranslationGeneric.getInstance().translation("Zoom"), ICON_SIZE, ICON_SIZE_MAX));
		add(createIcon(jGeneral_scale_one_Button, "/com/gui/library/standard/resources/large/general-scale-one.png", "",
				TranslationGeneric.getInstance().translation("Echelle 1"), ICON_SIZE, ICON_SIZE_MAX));
		// Tooltip and name come from the same translated key, which JLeftToolBarTwo also uses.
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Rapide"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Rapide"));
	}
	
	public void addOpenActionListener(ActionListener actionListener) {
		clearListener(jDocument_open_Button);
		jDocument_open_Button.addActionListener(actionListener);
	}

	public void addSaveActionListener(ActionListener actionListener) {
		clearListener(jDocument_save_Button);
		jDocument_save_Button.addActionListener(actionListener);
	}

	public void addScaleOneActionListener(ActionListener actionListener) {
		clearListener(jGeneral_scale_one_Button);
		jGeneral_scale_one_Button.addActionListener(actionListener);
	}

	public void addZoomActionListener(ActionListener actionListener) {
		clearListener(jGeneral_zoom_Button);
		jGeneral_zoom_Button.addActionListener(actionListener);
	}	
	
	/**
	 * Unlike its siblings, this method and undoActionListener have no add prefix, but they follow
	 * the same clear-then-add steps on jEdit_redo_Button and jEdit_undo_Button.
	 */
	public void redoActionListener(ActionListener actionListener) {
		clearListener(jEdit_redo_Button);
		jEdit_redo_Button.addActionListener(actionListener);
	}

	public void undoActionListener(ActionListener actionListener) {
		clearListener(jEdit_undo_Button);
		jEdit_undo_Button.addActionListener(actionListener);
	}
			
}
