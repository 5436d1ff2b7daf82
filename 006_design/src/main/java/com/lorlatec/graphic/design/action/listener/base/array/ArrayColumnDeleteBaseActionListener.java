package com.lorlatec.graphic.design.action.listener.base.array;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

/** La classe <b>ArrayColumnDeleteBaseActionListener</b>;
 */
public abstract class ArrayColumnDeleteBaseActionListener extends ArrayBaseActionListener {

	/** le numero de la colonne a supprimer. */
	private int nRank = 0;
	
	/** le constructeur.<br>
	 * @param theClientDoc le panneau de travail
	 * @param theDocumentData donnees du document.
	 */
	public ArrayColumnDeleteBaseActionListener(final JPanel theClientDoc, final DocumentData theDocumentData) {

		super(theClientDoc, theDocumentData);
	}
	
	/**
	 * init runs treat straight away, so setRank must be called first. The rank is not reset by
	 * start and carries over from the previous run.
	 */
	@Override
	public void init() {
		
		super.init();
		final DocumentData documentData = getDocumentData();
		if (documentData != null) {

			log(TranslationGeneric.getInstance().translation("Supprimer une colonne"), "Normal");
			
			configuration(documentData);
			
			reboot(documentData);
		}
		treat();
	}
	
	@Override
	public void process(final Array2DDesign theArray) {

		// The same rank is used for every selected table.
		theArray.columnDelete(getDocumentData(), nRank);
	}

	/** Renseigner le rang de la colonne a supprimer.<br>
	 * @param theRank le rang de la colonne a supprimer.
	 */
	public void setRank(final int theRank) {
		
		nRank = theRank;
	}
}
