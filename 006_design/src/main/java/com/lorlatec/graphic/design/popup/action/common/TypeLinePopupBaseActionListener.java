/*
 * Changes the line type of the line element held by the popup menu by replacing it with a copy
 * that carries the chosen line definition. setDefLine stores that definition, and init then runs
 * the action at once: after the base init it logs, calls the configuration and reboot hooks, which
 * do nothing here, and then calls treat. treat clones the element, applies the definition to the
 * clone, and swaps the clone for the original in both the document elements and the selection.
 */
package com.lorlatec.graphic.design.popup.action.common;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * A basis modification of the line type of an object.
 * 
 */
public abstract class TypeLinePopupBaseActionListener extends
		PopupMenuActionListenerBase implements Cloneable {

	/**
	 * The line definition.
	 */
	private DefinitionLine defLine = null;

	/**
	 * Constructs a <code>TypeLinePopupBaseActionListener</code>.
	 * @param clientDoc <code>JPanel</code>. The client document.
	 * @param docData <code>DocumentData</code>. The document data.
	 * @param popupMenu <code>PopupObject</code>. The popup menu.
	 */
	public TypeLinePopupBaseActionListener(final JPanel clientDoc,
			final DocumentData docData, final PopupObject popupMenu) {
		super(clientDoc, docData, popupMenu);
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		Object clone = null;
		// The copy shares the same DefinitionLine object as this listener; the definition itself
		// is not cloned.
		TypeLinePopupBaseActionListener cloneTypeLineAction = (TypeLinePopupBaseActionListener) super.clone();
		cloneTypeLineAction.defLine = defLine;
		clone = cloneTypeLineAction;
		return clone;
	}
	@Override
	public void configuration(final DocumentData docData) {
		//Implemented in subclass
	}

	@Override
	public void init() {
		super.init();
		DocumentData docData = getDocumentData();
		// Without document data nothing is logged and treat is never reached.
		if (docData != null) {
			log(
					TranslationGeneric.getInstance().translation(
							"Modification du type de trait."), "Normal");
			configuration(docData);
			reboot(docData);
			treat();
		}
	}

	@Override
	public void reboot(final DocumentData docData) {
		//Implemented in subclass
	}

	/**
	 * <p>Set the selected line definition.
	 * @param def <code>DefinitionLine</code>.
	 */
	public void setDefLine(final DefinitionLine def) {
		// Until this is called defLine is null, and treat passes it to the copy as it is.
		this.defLine = def;
	}

	@Override
	public void treat() {
		try {
			super.treat();
			IsAbstractLineDesign lineDef = (IsAbstractLineDesign) getPopupMenu()
					.getObj();
			// The element is cloned rather than changed in place, so the original stays untouched
			// while it is removed and the clone takes its place.
			IsAbstractLineDesign lineTyped = (IsAbstractLineDesign) lineDef
					.clone();
			lineTyped.setDefinitionLine(defLine);
			// The original leaves the elements and the selection before the clone is added to
			// both.
			removeElement(lineDef);
			removeSelected((IsInterfaceSelectedDesign) lineDef);
			addElement(lineTyped);
			addSelected((IsInterfaceSelectedDesign) lineTyped);
		} catch (NotPossibleException e) {
			throw new RuntimeException("Must never happens", e);
		} finally {
			// treatEnd runs in every case, whether the swap succeeded or a wrapped exception was
			// thrown.
			super.treatEnd();
		}
	}
}
