/*
 * Creates a new table from a rectangle selected with the mouse. The constructor makes the drag
 * action object, configuration gives it a reference back to this listener, and reboot hands it to
 * the document data through initializeAction. treat reads the rectangle that object holds, builds
 * an Array2DDesign sized by the counts given to setNbrElements, marks it selected and adds it to
 * the document.
 */
package com.lorlatec.graphic.design.action.listener.base.array;

import com.lorlatec.graphic.design.action.dragged.ActionDraggedArraySelectObjects;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.rectangle.Rectangle2D;

import javax.swing.JPanel;

/** La classe <b>ArrayCreateBaseActionListener</b>.<br>
 */
public abstract class ArrayCreateBaseActionListener extends ActionListenerBase {

	/** le nombre d'element horizontaux souhaites. */
	private int nbrX = 0;
	
	/** le nombre d'element verticaux souhaites. */
	private int nbrY = 0;
	
	/** la selection a la souris. */
	private final ActionDraggedArraySelectObjects selected;
	
	/** le constructeur.<br>
	 * 
	 * @param clientDoc the desktop.
	 * @param theDocumentData les propriete graphique.
	 */
	public ArrayCreateBaseActionListener(final JPanel clientDoc, final DocumentData theDocumentData) {

		super(clientDoc, theDocumentData);
		selected = new ActionDraggedArraySelectObjects();
	}
	
	@Override
	public void configuration(final DocumentData theDocumentData) {
	
		selected.setActionListener(this);
	}
	
	@Override
	public void init() {

		super.init();
		
		final DocumentData documentData = getDocumentData();
		if (documentData != null) {
		
			// The same translated text is shown through printAction and also written to the log.
			printAction(TranslationGeneric.getInstance().translation("Cr\u00e9ation d'un tableau."));
			
			log(TranslationGeneric.getInstance().translation("Cr\u00e9ation d'un tableau."), "Normal");
			
			configuration(documentData);
			
			reboot(documentData);
		}
	}

	@Override
	public void reboot(final DocumentData theDocumentData) {
	
		theDocumentData.initializeAction(selected);
	}

	/** Renseigner le nombre d'elements soumis.<br>
	 * 
	 * @param theNbrX Le nombre d'element horizontaux.
	 * @param theNbrY Le nombre d'element verticaux.
	 */
	public void setNbrElements(final int theNbrX, final int theNbrY) {

		nbrX = theNbrX;
		nbrY = theNbrY;
	}
	
	@Override
	public void start() {

		// The counts are reset before the parent start, so any value given to setNbrElements
		// before start is lost and must be set again afterwards.
		nbrX = 0;
		nbrY = 0;
		super.start();
	}
	
	@Override
	public void treat() {
		
		try {
			super.treat();
			
			final Rectangle2D rectangle2D = selected.getRectangle2D();
			final DocumentData documentData = getDocumentData();
			final Document document = documentData.getDocument();
			// The vertical count nbrY goes before the horizontal count nbrX in this constructor
			// call.
			final Array2DDesign array = new Array2DDesign(documentData, nbrY, nbrX
					, rectangle2D, 0.0);

			array.setSelected(IsInterfaceSelectedDesign.SELECTED);
			document.addSelectedList(array);

			addElement(array);
		} catch (final NotPossibleException notPossibleException) {
			
			throw new RuntimeException("Must never happens", notPossibleException);
		} finally {
			
			// Runs whether or not building the table throws.
			super.treatEnd();
		}
	}
}
