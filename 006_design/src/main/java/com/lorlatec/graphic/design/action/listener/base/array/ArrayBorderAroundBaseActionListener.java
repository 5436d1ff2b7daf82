/*
 * Table edit that applies borderAround, with the document data, to each selected table through the
 * clone-and-replace flow inherited from ArrayBaseActionListener.
 */
package com.lorlatec.graphic.design.action.listener.base.array;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

/** La classe <b>ArrayBorderAroundBaseActionListener</b>;
 */
public abstract class ArrayBorderAroundBaseActionListener extends ArrayBaseActionListener {

	/** le constructeur.<br>
	 * @param theClientDoc le panneau de travail
	 * @param theDocumentData donnees du document.
	 */
	public ArrayBorderAroundBaseActionListener(final JPanel theClientDoc, final DocumentData theDocumentData) {

		super(theClientDoc, theDocumentData);
	}
	
	/**
	 * Logs the translated label and runs configuration and reboot only when document data exists,
	 * then calls treat in every case, so one start both reports and applies the edit.
	 */
	@Override
	public void init() {
		
		super.init();
		final DocumentData documentData = getDocumentData();
		if (documentData != null) {

			log(TranslationGeneric.getInstance().translation("Bordure : Contour."), "Normal");
			
			configuration(documentData);
			
			reboot(documentData);
		}
		treat();
	}
	
	@Override
	public void process(final Array2DDesign theArray) {

		theArray.borderAround(getDocumentData());
	}
}
