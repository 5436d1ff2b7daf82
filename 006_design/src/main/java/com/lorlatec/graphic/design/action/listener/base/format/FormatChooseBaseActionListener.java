/*
 * Applies a page format chosen in a combo box. start records the current listener as the previous
 * action, calls treatFinalyze, then calls init. treat resolves the selected index to a format by
 * name, sets it on the document's format, and rebuilds the document with the stored margin. It
 * then updates the document clipping to the page rectangle. margin starts at 0.0 and changes only
 * through setMargin.
 */
package com.lorlatec.graphic.design.action.listener.base.format;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFormatDocument;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * <p>
 * Choose a page format.
 * </p>
 */
public abstract class FormatChooseBaseActionListener extends ActionListenerBase {

	/**
	 * The event fired.
	 */
	private ActionEvent actionEvent = null;

	/**
	 * The margin.
	 */
	private double margin = 0.0;
	
	/**
	 * Creates the listener for the given panel and document data.
	 */
	public FormatChooseBaseActionListener(final JPanel panellocal, final DocumentData documentDatalocal) {
		super(panellocal, documentDatalocal);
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
		// The inherited init runs before the log message.
		super.init();

		if (getDocumentData() != null) {
			log(TranslationGeneric.getInstance().translation("Choix du format de page."),
					"Normal");
		}
	}
	
	@Override
	public void configuration(final DocumentData documentDatalocal) {

	}

	@Override
	public void reboot(final DocumentData documentDatalocal) {
		
	}

	/**
	 * @param marginParam the margin to set
	 */
	public void setMargin(final double marginParam) {
		this.margin = marginParam;
	}

	@Override
	public void start() {
		// getDocumentData is used here without the null check that init makes, so the listener
		// needs document data before start. The previous action and its flag are set before
		// treatFinalyze and init run.
		setActionBefore(getDocumentData().getCurrentActionListener());
		setActionBeforeInit(true);
		treatFinalyze();
		init();
	}

	@Override
	public void treat() {
		JComboBox<?> comboBox;
		int selectedIndex;
		NewFormatDocument newFormatDocument;
		ListFormatDocument listFormatDocument;

		comboBox = (JComboBox<?>) actionEvent.getSource();

		final DocumentData documentData = getDocumentData();
		selectedIndex = comboBox.getSelectedIndex();
		
		if (selectedIndex != -1) {
			listFormatDocument = documentData.getListFormatDocument();
			newFormatDocument = documentData.getFormat();
			// The index goes to a name, and the name goes to a format. For example, index 2 reads
			// the third entry of getListFormatName, and getFormat returns the format stored under
			// it. The combo order must therefore match that name list.
			newFormatDocument.setSelectedFormat(listFormatDocument.getFormat(listFormatDocument.getListFormatName().get(selectedIndex)));
			// The margin passed is whatever setMargin last set, or 0.0 if it was never called.
			documentData.initDocument(margin, newFormatDocument);
			
			// This runs after initDocument, so the clipping comes from the document definition as
			// rebuilt for the new format.
			documentData.getDocument().updateClipping(documentData.getVisuParam().getDocumentDefinition()
					.getRectangleDefinition());
		}
	}
}
