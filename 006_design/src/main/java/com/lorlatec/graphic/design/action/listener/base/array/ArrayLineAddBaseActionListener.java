package com.lorlatec.graphic.design.action.listener.base.array;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

/** La classe <b>ArrayLineAddBaseActionListener</b>;
 */
public abstract class ArrayLineAddBaseActionListener extends ArrayBaseActionListener {

	/** le numero ou ajouter une ligne. */
	protected int nRank = 0;
	
	/** le constructeur.<br>
	 * @param theClientDoc le panneau de travail
	 * @param theDocumentData donnees du document.
	 */
	public ArrayLineAddBaseActionListener(final JPanel theClientDoc, final DocumentData theDocumentData) {

		super(theClientDoc, theDocumentData);
	}
	
	@Override
	public void init() {
		
		super.init();
		final DocumentData documentData = getDocumentData();
		if (documentData != null) {

			log(TranslationGeneric.getInstance().translation("Ajouter une ligne"), "Normal");
			
			configuration(documentData);
			
			reboot(documentData);
		}
		treat();
	}
	
	@Override
	public void process(final Array2DDesign theArray) {

		theArray.lineAdd(getDocumentData(), nRank);
	}

	/** Renseigner le rang ou placer la ligne.<br>
	 * @param theRank le rang ou placer la ligne.
	 */
	public void setRank(final int theRank) {
		
		nRank = theRank;
	}
	
	/**
	 * super.start() runs init and then treat with the rank set before; the rank goes back to 0
	 * only once that run is over.
	 */
	@Override
	public void start() {

		super.start();
		
		nRank = 0;
	}
}
