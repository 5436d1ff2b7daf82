/*
 * Handles a text size choice made in a combo box. treat turns the selected index into a size,
 * stores it on the document's new-text attributes and in a field, and then calls the inherited
 * treat. process applies that field to a text element. start is overridden to run only init, and
 * configuration and reboot do nothing.
 */
package com.lorlatec.graphic.design.action.listener.base.font;

import com.lorlatec.graphic.design.action.listener.base.text.TextBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewAttributeText;
import com.lorlatec.graphic.design.element.interfaces.IsTextDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * <p>
 * Choose a text size.
 * </p>
 */
public abstract class FontSizeChooseBaseActionListener extends TextBaseActionListener {

	/**
	 * The event fired.
	 */
	private ActionEvent actionEvent;

	/**
	 * The size.
	 */
	private int size;
	
	/**
	 * Creates the listener for the given panel and document data.
	 */
	public FontSizeChooseBaseActionListener(final JPanel panellocal, final DocumentData documentDatalocal) {
		super(panellocal, documentDatalocal);

		actionEvent = null;
		size = 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void actionPerformed(final ActionEvent actionEventlocal) {
		actionEvent = actionEventlocal;
		start();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init() {
		if (getDocumentData() != null) {
			log(TranslationGeneric.getInstance().translation("Taille de la fonte."),
					"Normal");
		}
	}
	
	@Override
	public void process(final DocumentData documentData, final IsTextDesign element2DDesignlocal) {
		// size is 0 until treat has handled a selection.
		element2DDesignlocal.setSizeFont(documentData, size);
	}
	
	@Override
	public void configuration(final DocumentData documentDatalocal) {

	}

	@Override
	public void reboot(final DocumentData documentDatalocal) {
		
	}

	@Override
	public void start() {
		// Here start runs only init, which only logs; it does not call treat itself.
		init();
	}
	
	@Override
	public void treat() {
		final DocumentData documentData = getDocumentData();
		final JComboBox<?> comboBox = (JComboBox<?>) actionEvent.getSource();
		final int selected = comboBox.getSelectedIndex();
		
		// An index of -1 means no selection, and the size is left unchanged.
		if (selected != -1) {
			final NewAttributeText newAttributeText = documentData.getNewAttributeText();
			// Sizes follow the index from 1, so index 0 gives 1 and index 11 gives 12. The combo
			// box entries must therefore be consecutive sizes starting at 1.
			size = selected + 1;
			newAttributeText.setSize(size);
			super.treat();
		}
	}
}
