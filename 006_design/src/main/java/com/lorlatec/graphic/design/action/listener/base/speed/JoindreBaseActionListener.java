package com.lorlatec.graphic.design.action.listener.base.speed;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import java.util.List;

import javax.swing.JPanel;

/**
 * The action for the joining of two items.
 */
public abstract class JoindreBaseActionListener extends ActionListenerBase {

	/**
	 * The action used for the selection of the first item to join.
	 */
	private final ActionClickedSelectIsLine isLine1;

	/**
	 * The action used for the selection of the second item to join.
	 */
	private final ActionClickedSelectIsLine isLine2;

	/**
	 * The constructor.
	 * @param clientDoc the panel used for the display.
	 * @param doc the document for this action.
	 */
	public JoindreBaseActionListener(final JPanel clientDoc, final DocumentData doc) {
		super(clientDoc, doc);
		this.isLine1 = new ActionClickedSelectIsLine();
		this.isLine2 = new ActionClickedSelectIsLine();
	}

	/**
	 * Configuration de l'action.
	 * @param doc The document.
	 */
	@Override
	public void configuration(final DocumentData doc) {
		this.isLine1.setActionListener(this);
		this.isLine2.setActionListener(this);
		// The second selection is chained after the first. reboot hands only the first selection
		// to the document, and the second follows once the first element is picked.
		this.isLine1.addActionAfter(this.isLine2);
	}

	/**
	 * Initialization of the action.
	 */
	@Override
	public void init() {
		super.init();
		final DocumentData doc = this.getDocumentData();
		if (doc != null) {
			this.printAction(TranslationGeneric.getInstance().translation(
					"Joindre deux éléments."));
			this.log(TranslationGeneric.getInstance().translation("Joindre deux éléments."),
					"Normal");
			this.configuration(doc);
			this.reboot(doc);
		}
	}

	/**
	 * Reboot of the action.
	 * @param doc the document data.
	 */
	@Override
	public void reboot(final DocumentData doc) {
		doc.initializeAction(this.isLine1);
	}

	/**
	 * Traitement de l'acion.
	 */
	@Override
	public void treat() {
		try {
			super.treat();
			final DocumentData doc = this.getDocumentData();
			final RectangleClipping2D rectangle = doc.getVisuParam().getDocumentDefinition()
					.getRectangleDefinition();
			final Document document = doc.getDocument();
			final IsAbstractLineDesign element1 = this.isLine1.getElement();
			final IsAbstractLineDesign element2 = this.isLine2.getElement();
			// The full elements, bounded by the document definition rectangle, are intersected, so
			// the two need not touch as drawn. Both elements are extended toward the same point
			// list.
			final List pointList = element1.getFullElementDesign(doc, rectangle)
					.intersection(element2.getFullElementDesign(doc, rectangle), true);
			final IsAbstractLineDesign isLine1 = element1.prolonger(doc, pointList, rectangle);
			final IsAbstractLineDesign isLine2 = element2.prolonger(doc, pointList, rectangle);
			// The originals are deleted only after both extensions succeed. If either prolonger
			// call throws, nothing has been removed yet.
			document.deleteElement(element1, doc);
			document.deleteElement(element2, doc);
			this.addElement(isLine1);
			this.addElement(isLine2);
		} catch (final NotPossibleException exception) {
			// Failure is logged as an error and not propagated. The finally block still ends the
			// treatment and re-arms the action.
			this.log(TranslationGeneric.getInstance().translation(
					"La jonction entre les deux éléments est impossible."), "Error");
		} finally {
			super.treatEnd();
			this.init();
		}
	}
}
