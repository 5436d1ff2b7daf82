package com.lorlatec.graphic.design.action.listener.base.speed;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JPanel;

/**
 * The action for the prolong of a line.
 */
public abstract class ProlongerBaseActionListener extends ActionListenerBase {

	/**
	 * The action used for the selection of the item to extend.
	 */
	private final ActionClickedSelectIsLine isLine1;

	/**
	 * The action used for the selection of the item to intersect with.
	 */
	private final ActionClickedSelectIsLine isLine2;

	/**
	 * The constructor.
	 * @param clientDoc the panel used for the display.
	 * @param doc the document for this action.
	 */
	public ProlongerBaseActionListener(final JPanel clientDoc, final DocumentData doc) {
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
		// The element to intersect with is selected after the element to extend. reboot starts
		// only the first selection.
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
					"Prolongement d'un élément."));
			this.log(TranslationGeneric.getInstance().translation("Prolongement d\'un élément."),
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
			final IsAbstractLineDesign isLineToExtend = this.isLine1.getElement();
			final IsAbstractLineDesign isLineForInterception = this.isLine2.getElement();
			// Only the first element is extended, toward its intersection with the second. The
			// second element is left unchanged in the document.
			final IsAbstractLineDesign isLineDesign = isLineToExtend.prolonger(doc,
					isLineToExtend.getFullElementDesign(doc, rectangle)
							.intersection(isLineForInterception.getFullElementDesign(doc, rectangle), true),
					rectangle);
			// The original is deleted only after prolonger succeeded. On NotPossibleException the
			// document is left unchanged.
			document.deleteElement(isLineToExtend, doc);
			this.addElement(isLineDesign);
		} catch (final NotPossibleException exception) {
			// Failure is logged as an error and not propagated. The finally block still ends the
			// treatment and re-arms the action.
			this.log(TranslationGeneric.getInstance().translation(
					"Le prolongement de l'élément est impossible."), "Error");
		} finally {
			// treatEnd runs before init on every path, so a new pair of selections can start right
			// away.
			super.treatEnd();
			this.init();
		}
	}
}
