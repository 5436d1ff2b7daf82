/*
 * Drives a two-step deformation tool. An ActionClickedSelectIsStraightLine (director) picks a
 * straight line, and an ActionMagicSelectObjects is chained to run after it in configuration.
 * While the user works, draw passes the angle of the director's element to the magic-select action
 * before painting its preview. treat writes the transformed elements into the document, and init
 * in the finally block re-arms the director so the tool repeats.
 */
package com.lorlatec.graphic.design.action.listener.base.tools;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsStraightLine;
import com.lorlatec.graphic.design.action.dragged.ActionMagicSelectObjects;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import java.awt.Graphics2D;

import javax.swing.JPanel;

public abstract class EtirerBaseActionListener extends ActionListenerBase {
	/**
	 * First action of the chain; reboot installs it as the active action, and draw reads the angle
	 * of its element.
	 */
	private final ActionClickedSelectIsStraightLine director;
	/**
	 * Runs after director and holds the transformed copies and the elements they replace.
	 */
	private final ActionMagicSelectObjects selected = new ActionMagicSelectObjects();

	public EtirerBaseActionListener(final JPanel clientDoc, final DocumentData documentData) {
		super(clientDoc, documentData);
		director = new ActionClickedSelectIsStraightLine();
	}

	@Override
	public void configuration(final DocumentData documentData) {
		director.setActionListener(this);
		selected.setActionListener(this);
		// init calls configuration on every run, so this wiring is repeated each time the tool is
		// re-armed.
		director.addActionAfter(selected);
	}

	@Override
	public void draw(final Graphics2D g, final RectangleClipping2D clipping, final DocumentData documentData) {
		// Requires director to already hold an element; its angle is handed to selected with
		// angleActif set to true before the preview is drawn.
		double angle = director.getElement().getAngle();
		selected.setAngle(angle);
		selected.setAngleActif(true);
		selected.drawElementsTransform(g, data);
		selected.drawPoints(g, data);
	}

	@Override
	public void init() {
		super.init();
		final DocumentData documentData = getDocumentData();
		// Without document data only the base-class init runs and no action is installed.
		if (documentData != null) {
			printAction(TranslationGeneric.getInstance().translation("Déformation suivant une direction."));
			log(TranslationGeneric.getInstance().translation("Déformation suivant une direction."), "Normal");
			configuration(documentData);
			reboot(documentData);
		}
	}

	@Override
	public void reboot(final DocumentData documentData) {
		// Each cycle starts with director, so the user picks a line again before selecting
		// objects.
		documentData.initializeAction(director);
	}

	@Override
	public void treat() {
		try {
			super.treat();
			IsLineDesignList elementsTransform = selected.getListTrans();
			IsLineDesignList elementsASupprimer = selected.getListObjToSupp();
			Document document = getDocumentData().getDocument();
			// The originals are removed, then replaced by the copies, then passed to
			// addSimpleElementList and replaceDelete. clippDocument comes last, and this order on
			// the same two lists must be kept.
			document.deleteSimpleElementList(elementsASupprimer, data);
			document.replaceElement(elementsTransform, data);
			document.addSimpleElementList(elementsASupprimer, data);
			document.replaceDelete(elementsASupprimer, data);
			document.clippDocument(data.getVisuParam());
		} catch (NotPossibleException exception) {
			throw new RuntimeException("Must never happens", exception);
		} finally {
			super.treatEnd();
			// Re-arms the tool after every treat, including when an exception is being rethrown.
			init();
		}
	}
}
