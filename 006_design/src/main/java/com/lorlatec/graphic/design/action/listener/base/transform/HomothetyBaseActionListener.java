/*
 * Applies a homothety (scaling about a centre) to the document's current selection. The centre
 * comes from an ActionClickedSelectIsPoint picker, and the factor is set through setValue. init
 * logs the action, links the picker back to this listener and makes it the document's active
 * action through reboot. treat then scales each selected element, puts the results into the
 * document and makes them the new selection before repainting the affected areas. start clears the
 * factor and the duplicate flag, so setValue and setDuplicate only take effect when called after
 * start.
 */
package com.lorlatec.graphic.design.action.listener.base.transform;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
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
 * Title : Homothétie Base Action Listener.
 * </p>
 */
public abstract class HomothetyBaseActionListener extends ActionListenerBase {

	/**
	 * duplicate.
	 */
	private boolean duplicate;

	/**
	 * scale.
	 */
	private double scale;

	/**
	 * Selected.
	 */
	private final ActionClickedSelectIsPoint selected;

	/**
	 * Constructor.
	 * @param clip JPanel
	 * @param doc DocumentData
	 */
	public HomothetyBaseActionListener(final JPanel clip,
			final DocumentData doc) {
		super(clip, doc);
		this.duplicate = false;
		// A factor of 0 is the unset state: treat refuses it and logs an error until setValue
		// stores a non-zero factor.
		this.scale = 0.0d;
		// The picker is created once and reused on every init; configuration links it to this
		// listener and reboot registers it with the document.
		this.selected = new ActionClickedSelectIsPoint();
	}

	@Override
	public void configuration(final DocumentData doc) {
		this.selected.setActionListener(this);
	}

	@Override
	public void init() {
		super.init();
		final DocumentData doc = getDocumentData();
		if (doc != null) {
			// The same translated text goes to the action display and to the log at Normal level.
			printAction(TranslationGeneric.getInstance().translation("Homothétie d'objets selectionnés."));
			log(TranslationGeneric.getInstance().translation("Homothétie d'objets selectionnés."), "Normal");
			configuration(doc);
			reboot(doc);
		}
	}

	@Override
	public void reboot(final DocumentData doc) {
		// Makes the point picker the document's active interaction, so its found point is what
		// treat reads as the centre.
		doc.initializeAction(selected);
	}

	public void setDuplicate(final boolean aduplicate) {
		this.duplicate = aduplicate;
	}

	public void setValue(final double ascale) {
		this.scale = ascale;
	}

	@Override
	public void start() {
		// Clears the values before the base start runs, so a factor or duplicate flag from an
		// earlier run never carries over.
		this.scale = 0.0d;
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
			// With an empty selection nothing is changed, but the finally block still ends the
			// treatment and re-initialises.
			if (selectedDesignElementList.size() > 0) {
				// Double.compare rejects only a factor of exactly 0.0; for example 2.0 or -0.5
				// pass, and -0.0 also passes because it does not compare equal to 0.0.
				if (Double.compare(this.scale, 0.0d) != 0) {
					final Point2DDesign selectPoint = this.selected
							.getPointFound();
					// The iterator is raw, so each element is cast to IsInterfaceSelectedDesign.
					for (final Iterator iterator = selectedDesignElementList.iterator(); iterator.hasNext();) {
						final IsInterfaceSelectedDesign selected = (IsInterfaceSelectedDesign) iterator.next();
						// Homothétie
						final IsInterfaceSelectedDesign moved = selected
								.homoSelected(doc, selectPoint.getPoint(),
										this.scale, rect);
						// The original is removed before its scaled copy is added; with duplicate
						// set the original stays in the document.
						if (!this.duplicate) {
							selected.delete(document, doc);
						}
						moved.addElement(document, doc);
						// Each result is collected so its bounds and selection state can be set
						// once the loop is done.
						selectDesignElementListMoved.add(moved);

					}// end modify design object
					// The bounds of the old and the new elements are converted to panel rectangles
					// and padded by 6, so the two repaints cover both where the elements were and
					// where they now are.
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
					// The originals are deselected and the results become the document's
					// selection, so the next transform acts on the results; in duplicate mode the
					// originals stay in the document unselected.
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
				} else {
					log(TranslationGeneric
							.getInstance()
							.translation(
									"L'homothétie ne peut pas être d'un facteur égal à 0."),
							"Error");
				}
			}// End SIZE > 0
		} catch (final NotPossibleException e) {
			// A NotPossibleException from the element operations becomes an unchecked exception;
			// the finally block still runs before it propagates.
			throw new RuntimeException("Must never happens", e);
		} finally {
			// treatEnd then init run after every treatment, including errors and empty selections,
			// so the picker is armed again for the next centre.
			super.treatEnd();
			this.init();
		}
	}
}
