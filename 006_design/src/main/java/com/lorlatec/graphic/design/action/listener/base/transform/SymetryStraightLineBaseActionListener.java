/*
 * Mirrors the document's current selection across a straight line chosen with an
 * ActionClickedSelectIsStraightLine picker. init logs the action, links the picker to this
 * listener and registers it with the document through reboot. treat reads the chosen line and
 * calls symetryStaightLine on each selected element. It deletes each original unless duplicating,
 * adds the mirrored results and makes them the selection. It then repaints the old and new areas.
 * start clears the duplicate flag, so setDuplicate must follow start; no other value is needed.
 */
package com.lorlatec.graphic.design.action.listener.base.transform;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsStraightLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import java.awt.Rectangle;
import java.util.Iterator;

import javax.swing.JPanel;

/**
 * <p>
 * Title : Symétrie Straight Line Base Action Listener.
 * </p>
 */
public abstract class SymetryStraightLineBaseActionListener extends
		ActionListenerBase {

	/**
	 * duplicate.
	 */
	private boolean duplicate;

	/**
	 * Selected.
	 */
	private final ActionClickedSelectIsStraightLine selected;

	/**
	 * Constructor.
	 * @param clip JPanel
	 * @param doc DocumentData
	 */
	public SymetryStraightLineBaseActionListener(final JPanel clip,
			final DocumentData doc) {
		super(clip, doc);
		this.duplicate = false;
		// The line picker is created once and rearmed on each init through configuration and
		// reboot.
		this.selected = new ActionClickedSelectIsStraightLine();
	}

	@Override
	public void configuration(final DocumentData doc) {
		// Links the line picker to this listener so the chosen line is reported back here.
		this.selected.setActionListener(this);
	}

	@Override
	public void init() {
		super.init();
		final DocumentData doc = getDocumentData();
		if (doc != null) {
			// The same translated text is shown as the action prompt and logged at Normal level.
			printAction(TranslationGeneric.getInstance().translation("Symétrie par rapport à une droite des objets selectionnés."));
			log(TranslationGeneric.getInstance().translation("Symétrie par rapport à une droite des objets selectionnés."), "Normal");
			configuration(doc);
			reboot(doc);
		}
	}

	@Override
	public void reboot(final DocumentData doc) {
		// Makes the line picker the document's active interaction; the line it finds is the mirror
		// axis read in treat.
		doc.initializeAction(selected);
	}

	public void setDuplicate(final boolean aduplicate) {
		this.duplicate = aduplicate;
	}

	@Override
	public void start() {
		// Resets the duplicate flag before the base start, so each run moves elements by default.
		this.duplicate = false;
		super.start();
	}

	@Override
	public void treat() {
		try {
			super.treat();
			final DocumentData doc = getDocumentData();
			final JPanel jp = getClientDoc();
			final VisualizationParameters visu = doc.getVisuParam();
			final RectangleClipping2D rect = visu.getDocumentDefinition()
					.getRectangleDefinition();
			final Document document = doc.getDocument();
			final IsSelectedLineDesignList selectedDesignElementList = document
					.getSelectedList();
			final IsSelectedLineDesignList selectDesignElementListMoved = new IsSelectedLineDesignList();
			// With an empty selection nothing changes; the finally block still ends the treatment
			// and re-initialises.
			if (selectedDesignElementList.size() > 0) {
				// The mirror axis is the element the line picker last found, and it is shared by
				// every selected element.
				final IsInterfaceStraightDesign data = this.selected.getElement();
				for (final Iterator iterator = selectedDesignElementList.iterator(); iterator.hasNext();) {
					final IsInterfaceSelectedDesign selected = (IsInterfaceSelectedDesign) iterator.next();
					// Symétrie par rapport à une droite
					final IsInterfaceSelectedDesign moved = selected
							.symetryStaightLine(doc, data, rect);
					// The original is removed before its mirrored copy is added; with duplicate
					// set the original stays.
					if (!this.duplicate) {
						selected.delete(document, doc);
					}
					moved.addElement(document, doc);
					// Each result is collected for the bounds and selection updates after the
					// loop.
					selectDesignElementListMoved.add(moved);

				}// end modify design object
				// The old and new bounds become panel rectangles padded by 6 and are repainted
				// separately, covering both where the elements were and where they are.
				final RectangleClipping2D rectBStart = selectedDesignElementList
						.getClipping();
				final RectangleClipping2D rectBEnd = selectDesignElementListMoved
						.getClipping();
				final Rectangle rbstart = visu
						.getRectangleInPoints(rectBStart);
				final Rectangle rbEnd = visu
						.getRectangleInPoints(rectBEnd);

				final Rectangle rbcStart = this
						.addBorderClipping(rbstart, 6);
				final Rectangle rbcEnd = this.addBorderClipping(rbEnd, 6);
				// Make all the modify on the data

				selectedDesignElementList.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
				// The mirrored elements become the document's selection, so the next transform
				// acts on them; in duplicate mode the originals remain but are deselected.
				selectDesignElementListMoved.setSelected(IsInterfaceSelectedDesign.SELECTED);
				document.setSelectedList(selectDesignElementListMoved);
				jp.repaint(rbcStart);
				jp.repaint(rbcEnd);
				if (this.duplicate) {
					log(TranslationGeneric.getInstance().translation(
							"Les objets ont bien été dupliqués."),
							"Successful");
				} else {
					log(TranslationGeneric.getInstance().translation(
							"Les objets ont bien été déplacés."),
							"Successful");
				}
			}// End SIZE > 0
		} catch (final NotPossibleException e) {
			// A NotPossibleException from the element operations is rethrown as unchecked, after
			// the finally block has run.
			throw new RuntimeException("Must never happens", e);
		} finally {
			// treatEnd then init always run, rearming the line picker for another symmetry.
			super.treatEnd();
			this.init();
		}
	}
}
