package com.lorlatec.graphic.design.action.listener.base.speed;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JPanel;

/**
 * The action for the offset of an item.
 */
public abstract class DecalerBaseActionListener extends ActionListenerBase {

	/**
	 * The action used for the selection of the item to offset.
	 */
	private final ActionClickedSelectIsLine isLine;

	/**
	 * List of elements from this action.
	 */
	private final IsLineDesignList<IsAbstractLineDesign> lineDesignList;

	/**
	 * Stored value.
	 */
	private double value;

	/**
	 * The constructor.
	 * @param clientDoc the panel used for the display.
	 * @param doc the document for this action.
	 */
	public DecalerBaseActionListener(final JPanel clientDoc, final DocumentData doc) {
		super(clientDoc, doc);
		this.isLine = new ActionClickedSelectIsLine();
		this.lineDesignList = new IsLineDesignList<IsAbstractLineDesign>();
		this.value = 0D;
	}

	/**
	 * Configuration de l'action.
	 * @param doc The document.
	 */
	@Override
	public void configuration(final DocumentData doc) {
		this.isLine.setActionListener(this);
	}

	/**
	 * Retourne la liste des éléments créés.
	 * @return La liste des éléments créés.
	 */
	public IsLineDesignList<IsAbstractLineDesign> getIsLineList() {
		return this.lineDesignList;
	}

	/**
	 * Initialization of the action.
	 */
	@Override
	public void init() {
		super.init();
		// The list is cleared on every init, so elements read through getIsLineList are valid only
		// until the next init or start.
		this.lineDesignList.clear();
		final DocumentData doc = this.getDocumentData();
		if (doc != null) {
			this.printAction(TranslationGeneric.getInstance()
					.translation("Décaler un élément."));
			this.log(TranslationGeneric.getInstance().translation(
					"Décaler un élément."), "Normal");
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
		doc.initializeAction(this.isLine);
	}

	/**
	 * Définition de la valeur.
	 * @param value La valeur.
	 */
	public void setValue(final double value) {
		this.value = value;
	}

	/**
	 * Treatment after the selection of the actions.
	 */
	@Override
	public void preStart() {
		// Reset in preStart rather than start: the keep step restarts this action through start,
		// and a value kept for the next uses must survive it. setValue must be called after.
		this.value = 0D;
		this.lineDesignList.clear();
		super.preStart();
	}

	/**
	 * The treatment.
	 * @throws NotPossibleException If the treatment can't be executed.
	 */
	@Override
	public void treat() throws NotPossibleException {
		super.treat();
		final DocumentData doc = this.getDocumentData();
		final RectangleClipping2D rectangle = doc.getVisuParam().getDocumentDefinition()
				.getRectangleDefinition();
		final IsAbstractLineDesign isLine = this.isLine.getElement();
		// A zero value is refused. Otherwise two copies are added, one on each side. For
		// example, value 5 gives offsets +5 and -5, and the list then holds 2 elements.
		if (Double.compare(this.value, 0D) != 0) {
			final IsAbstractLineDesign isLineDesign = isLine.decaler(doc, this.value, rectangle);
			this.lineDesignList.add(isLineDesign);
			final IsAbstractLineDesign isLineDesign2 = isLine.decaler(doc, -this.value, rectangle);
			this.lineDesignList.add(isLineDesign2);
		} else {
			throw new NotPossibleException();
		}
		// treatEnd is not in a finally block here, so it runs only when both offsets succeed.
		// treat does not call init, so the created elements stay in the list for the caller.
		super.treatEnd();
	}
}
