package com.lorlatec.graphic.design.popup.action.dimension;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.data.DimensionValue;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JPanel;

/**
 * Action listener for the popup menu.
 */
public abstract class FieldLeftPopupBaseActionListener extends PopupMenuActionListenerBase {

	/**
	 * Constructor.
	 * @param aClientDoc : panel of the document.
	 * @param aDocData : data of the document.
	 * @param aPopupMenu : popup menu.
	 */
	public FieldLeftPopupBaseActionListener(final JPanel aClientDoc, final DocumentData aDocData,
			final PopupObject aPopupMenu) {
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
			log(TranslationGeneric.getInstance().translation("Insertion d'un caractère spécial."), "Normal");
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
	 * Toggles the field placed before the value of the selected dimension and repaints it.
	 */
	public void treat() {
		RectangleClipping2D clipRes;
		RectangleClipping2D clip;
		Value value;
		DimensionValue dimValBefore;

		// These are set before the try because the catch block reads them, and Java requires them
		// to be definitely assigned there.
		dimValBefore = null;
		boolean oldBefore = false;
		boolean newBefore;
		try {
			// The dimension is changed in place, so no new dimension is built and no list is
			// touched.
			final DimensionStraight selected = (DimensionStraight) getPopupMenu().getObj();
			dimValBefore = selected.getDimensionValue();
			oldBefore = dimValBefore.isValueBefore();
			// Each call flips the flag, so false becomes true and true becomes false.
			newBefore = !oldBefore;
			dimValBefore.setValueBefore(newBefore);
			// Apply the modification.
			clipRes = selected.getClipping();
			// The value is passed back unchanged. Only the before flag differs from the current
			// state.
			value = selected.getValue();
			selected.updateValue(data, dimValBefore, value);
			clip = selected.getClipping();

			final VisualizationParameters visuParam = getDocumentData().getVisuParam();

			// Both the area covered before the update and the area covered after it are repainted,
			// so the old drawing is cleared when the size changes.
			repaint(clipRes, getClientDoc(), visuParam);
			repaint(clip, getClientDoc(), visuParam);
		} catch (final ExceptionDimensionImpossible ex) {
			log(TranslationGeneric.getInstance().translation("Il est impossible de modifier la cote."), "Error");
			// Puts the flag back so that a refused update does not leave it toggled.
			dimValBefore.setValueBefore(oldBefore);
		}
	}
}
