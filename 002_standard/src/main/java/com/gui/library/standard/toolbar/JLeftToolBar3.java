package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A ToolBar which displays buttons to ask some actions (zoom, scale one)
 */
public class JLeftToolBar3 extends JToolBarBase {

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor adds zoom before scale one, whatever the field order.
	 */
	private final JButton jGeneral_scale_one_Button = new JButton();
	private final JButton jGeneral_zoom_Button = new JButton();

	public JLeftToolBar3() {
		super(0, OFFSET_NORMAL);

		add(createIcon(jGeneral_zoom_Button, "/com/gui/library/standard/resources/large/general-zoom.png",
				TranslationGeneric.getInstance().translation("Zoom"),
				TranslationGeneric.getInstance().translation("Zoom")));
		add(createIcon(jGeneral_scale_one_Button, "/com/gui/library/standard/resources/large/general-scale-one.png",
				TranslationGeneric.getInstance().translation("Echelle 1"),
				TranslationGeneric.getInstance().translation("Echelle 1")));

		// This literal is shared with JLeftToolBar1 and JLeftToolBar5, so their tooltips and names
		// are equal.
		this.setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Fichier"));
		this.setName(TranslationGeneric.getInstance().translation("Barre d'outils Fichier"));
	}

	/**
	 * Add an actionListener to a JButton
	 * 
	 * @param al : the action Listener to the "scale one" button
	 */
	public void addScaleOneActionListener(ActionListener al) {
		// clearListener runs on the button before al is attached. Swing ignores a null al.
		clearListener(jGeneral_scale_one_Button);
		jGeneral_scale_one_Button.addActionListener(al);
	}

	/**
	 * Add an actionListener to a JButton
	 * 
	 * @param al : the action Listener to the "zoom" button
	 */
	public void addZoomActionListener(ActionListener al) {
		clearListener(jGeneral_zoom_Button);
		jGeneral_zoom_Button.addActionListener(al);
	}
}
