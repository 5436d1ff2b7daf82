package com.lorlatec.graphic.design.popup.action.dimension;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.enumeration.Design;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * Action listener for the popup menu.
 */
public abstract class AlignLeftCenterPopupBaseActionListener extends PopupMenuActionListenerBase {

	/**
	 * Constructor.
	 * @param aClientDoc : panel of the document.
	 * @param aDocData : data of the document.
	 * @param aPopupMenu : popup menu.
	 */
	public AlignLeftCenterPopupBaseActionListener(final JPanel aClientDoc, final DocumentData aDocData,
			final PopupObject aPopupMenu) {
		// Stores the panel, the document data and the popup menu in the base class.
		super(aClientDoc, aDocData, aPopupMenu);
	}

	@Override
	public void configuration(final DocumentData aDocData) {
		// Nothing to do.
	}

	/**
	 * Begin the action listener: logs the action, configures it and runs the treatment.
	 */
	public void init() {
		super.init();

		final DocumentData inDocData = getDocumentData();
		// With no document data, nothing is logged and the selected dimension is left untouched.
		if (inDocData != null) {
			log(TranslationGeneric.getInstance().translation("Alignement au centre gauche."), "Normal");
			// These hooks run before treat, in this order. Both are empty here, so subclasses
			// decide what they do.
			configuration(inDocData);

			reboot(inDocData);

			treat();
		}
	}

	/**
	 * Make some treatment before action.
	 * @param aDocData : data of the document.
	 */
	public void reboot(final DocumentData aDocData) {
		// Nothing to do.
	}

	/**
	 * Replaces the selected dimension by a copy aligned at the left center.
	 */
	public void treat() {
		// super.treat() is inside the try so that treatEnd in the finally block always follows it,
		// even when building the new dimension fails.
		try {
			super.treat();

			final DimensionStraight selected = (DimensionStraight) getPopupMenu().getObj();
			final DocumentData outDocData = getDocumentData();
			// A new CENTER_LEFT copy is built instead of changing the selection, so a refused
			// alignment leaves the document as it was and is only logged.
			final DimensionStraight resize = new DimensionStraight(outDocData, selected, Design.CENTER_LEFT);

			// Permutation in the list.
			permutInSelectedList(selected, resize);

			// Removing and adding in the general list.
			removeElement(selected);
			addElement(resize);
		} catch (final ExceptionDimensionImpossible ex) {
			log(TranslationGeneric.getInstance().translation("Impossible d'aligner la cote au centre gauche."), "Error");
		} catch (final NotPossibleException ex) {
			// This exception is treated as unreachable and is rethrown unchecked with its cause.
			throw new RuntimeException("Must never happens", ex);
		} finally {
			super.treatEnd();
		}
	}

}
