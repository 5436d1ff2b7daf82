/*
 * Moves the selected elements down in the document's element list through document.down, then
 * repaints the area the selection covers. start calls init, which logs the action when document
 * data is present and then runs treat at once, so configuration and reboot have nothing to set up.
 * treat runs between super.treat and super.treatEnd, the latter in a finally block.
 */
package com.lorlatec.graphic.design.action.listener.base.color;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * Put the selected objects down in the document object list.
 * 
 */
public abstract class ColorDownBaseActionListener extends ActionListenerBase {

	/**
	 * Constructor.
	 * 
	 * @param panelParam : the component.
	 * @param documentDataParam : the document data.
	 */
	public ColorDownBaseActionListener(final JPanel panelParam, final DocumentData documentDataParam) {

		super(panelParam, documentDataParam);

	}

	@Override
	public void configuration(final DocumentData documentDataParam) {

		// nothing to do

	}

	@Override
	public void init() {

		// Only the log depends on document data; treat runs either way.
		if (getDocumentData() != null) {
			log(TranslationGeneric.getInstance().translation("Mise en arrière plan."),
					"Normal");
		}

		treat();

	}

	@Override
	public void reboot(final DocumentData documentDataParam) {
		
		// nothing to do
		
	}
	
	@Override
	public void start() {

		init();

	}

	public void treat() {

		try {

			// Paired with super.treatEnd in the finally block, so the treatment is ended even on
			// an exception.
			super.treat();

			// document

			final DocumentData data = getDocumentData();
			final Document document = data.getDocument();

			// the visualization parameters

			final VisualizationParameters visuParam = data.getVisuParam();

			// selection list

			final IsSelectedLineDesignList list = document.getSelectedList();

			// With an empty selection the document and the display are left untouched.
			if (list.size() > 0) {

				document.down(list, visuParam);

				// The repaint area is the selection's own clipping, read after the move.
				repaint(list.getClipping(), getClientDoc(), visuParam);

			}

		} catch (final NotPossibleException exception) {

			// A NotPossibleException is treated as a programming error and escapes unchecked,
			// after treatEnd runs.
			throw new RuntimeException("Must never happens", exception);

		} finally {

			super.treatEnd();

		}

	}

}
