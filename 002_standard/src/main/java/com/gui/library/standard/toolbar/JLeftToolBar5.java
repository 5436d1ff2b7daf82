package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * JLeftToolBar5 add actionListener to speedSegment and speedCircle for an
 * EditPanel
 */
public class JLeftToolBar5 extends JToolBarBase {

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor adds segment before circle, whatever the field order.
	 */
	private final JButton jSpeed_Circle_Button = new JButton();
	private final JButton jSpeed_Segment_Button = new JButton();

	public JLeftToolBar5() {
		super(0, OFFSET_NORMAL);

		add(createIcon(jSpeed_Segment_Button, "/com/gui/library/standard/resources/large/speed-segment.png",
				TranslationGeneric.getInstance().translation("Segment"),
				TranslationGeneric.getInstance().translation("Créer un segment")));
		add(createIcon(jSpeed_Circle_Button, "/com/gui/library/standard/resources/large/speed-circle.png",
				TranslationGeneric.getInstance().translation("Cercle"),
				TranslationGeneric.getInstance().translation("Créer un cercle")));

		// Shares this literal with JLeftToolBar1 and JLeftToolBar3, so tooltip and name match
		// theirs.
		this.setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Fichier"));
		this.setName(TranslationGeneric.getInstance().translation("Barre d'outils Fichier"));
	}

	/**
	 * Add an actionListener to a JButton
	 * 
	 * @param al : the action Listener to the "circle" button
	 */
	public void addSpeedCircleActionListener(ActionListener al) {
		// clearListener runs on the button before al is attached. Swing ignores a null al.
		clearListener(jSpeed_Circle_Button);
		jSpeed_Circle_Button.addActionListener(al);
	}

	/**
	 * Add an actionListener to a JButton
	 * 
	 * @param al : the action Listener to the "segment" button
	 */
	public void addSpeedSegmentActionListener(ActionListener al) {
		clearListener(jSpeed_Segment_Button);
		jSpeed_Segment_Button.addActionListener(al);
	}
}
