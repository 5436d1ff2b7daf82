/*
 * Handles a font choice made in a combo box. actionPerformed stores the event and calls the
 * inherited start. treat maps the selected index to a font family name, records it as the font for
 * new text, and then hands over to the inherited treat. process applies that stored font to a text
 * element. The index is matched against the list built by fonts(), so the combo box must list the
 * same families in the same order.
 */
package com.lorlatec.graphic.design.action.listener.base.font;

import com.lorlatec.graphic.design.action.listener.base.text.TextBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.interfaces.IsTextDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * <p>
 * Choose a font.
 * </p>
 */
public abstract class FontChooseBaseActionListener extends TextBaseActionListener {

	/**
	 * The event fired.
	 */
	private ActionEvent actionEvent = null;
	
	/**
	 * The font.
	 */
	private String font = null;

	/**
	 * Creates the listener for the given panel and document data.
	 */
	public FontChooseBaseActionListener(final JPanel panellocal, final DocumentData documentDatalocal) {
		super(panellocal, documentDatalocal);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void actionPerformed(final ActionEvent actionEventlocal) {
		// treat reads the combo box from this stored event, so actionPerformed must have run
		// before treat.
		actionEvent = actionEventlocal;
		start();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init() {
		if (getDocumentData() != null) {
			log(TranslationGeneric.getInstance().translation("Choix de la fonte."),
					"Normal");
		}
	}
	
	@Override
	public void process(final DocumentData documentData, final IsTextDesign element2DDesignlocal) {
		// font stays null until treat has handled a selection, so process depends on treat running
		// first.
		element2DDesignlocal.setFont(documentData, font);
	}
	
	@Override
	public void treat() {
		final DocumentData documentData = getDocumentData();
		final JComboBox<?> comboBox = (JComboBox<?>) actionEvent.getSource();
		final int selected = comboBox.getSelectedIndex();
		
		// An index of -1 means nothing is selected; then neither the new-text font nor the
		// inherited treat is touched.
		if (selected != -1) {
			final List<String> fonts = fonts();
			// For example, index 3 takes the fourth family kept by fonts(). A combo box with more
			// entries than that list would make get throw IndexOutOfBoundsException.
			font = fonts.get(selected);
			documentData.getNewAttributeText().setFont(font);
			super.treat();
		}
	}

	/**
	 * Font families that can display their own name.
	 */
	private List<String> fonts() {
		final List<String> localList = new ArrayList<String>();

		// The family list is rebuilt on every selection rather than cached.
		final String[] fontList = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

		String fontName;
		Font font;
		for (int i = 0; i < fontList.length; i++) {
			fontName = fontList[i];
			font = new Font(fontName, Font.PLAIN, 12);
			// canDisplayUpTo returns -1 only when every character of the name has a glyph in that
			// font, so families that cannot draw their own name are dropped.
			if (font.canDisplayUpTo(fontName) == -1) {
				localList.add(fontName);
			}
		}

		return localList;
	}
}
