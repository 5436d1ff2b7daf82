package com.lorlatec.graphic.design.action.listener.base.array;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

/** la classe <b>ArrayColumnAddBaseActionListener</b>.<br>
 */
public abstract class ArrayColumnAddBaseActionListener extends ArrayBaseActionListener {

	/** le rang ou ajouter une colonne. */
	private int nRank = 0;
	
	/** le constructeur.<br>
	 * @param theClientDoc le panneau de travail
	 * @param theDocumentData donnees du document.
	 */
	public ArrayColumnAddBaseActionListener(final JPanel theClientDoc, final DocumentData theDocumentData) {

		super(theClientDoc, theDocumentData);
	}
	
	/**
	 * init runs treat straight away, so setRank must be called first. start does not reset the
	 * rank, so it keeps its last value from one run to the next.
	 */
	@Override
	public void init() {
		
		super.init();
		final DocumentData documentData = getDocumentData();
		if (documentData != null) {

			log(TranslationGeneric.getInstance().translation("Ajouter une colonne"), "Normal");
			
			configuration(documentData);
			
			reboot(documentData);
		}
		treat();
	}
	
	@Override
	public void process(final Array2DDesign theArray) {

		// The same rank is used for every selected table.
		theArray.columnAdd(getDocumentData(), nRank);
	}

	/** Renseigner le rang ou placer la colonne.<br>
	 * @param theRank le rang ou placer la colonne.
	 */
	public void setRank(final int theRank) {
		
		nRank = theRank;
	}
}
