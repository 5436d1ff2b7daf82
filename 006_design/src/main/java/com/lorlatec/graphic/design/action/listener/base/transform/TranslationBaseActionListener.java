/*
 * Translates the document's current selection by a vector set through setValue, with no picker
 * involved. treat builds the vector and asks each selected element for a translated copy. It
 * collects both the originals and the copies, then updates the document through list-level calls:
 * a sequence of delete, replace and re-add calls when moving, or a single replaceElement call when
 * duplicating. Afterwards it re-clips the document, repaints the union of old and new bounds and
 * makes the copies the selection. start clears the vector and sets duplicate to false, overriding
 * the true set by the constructor.
 */
package com.lorlatec.graphic.design.action.listener.base.transform;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;

import java.awt.Rectangle;
import java.util.Iterator;

import javax.swing.JPanel;

/**
 * <p>
 * Title : Translation Manage ActionListener.
 * </p>
 */
public abstract class TranslationBaseActionListener extends ActionListenerBase {

	/**
	 * duplicate.
	 */
	private boolean duplicate;

	/**
	 * translation X to treat.
	 */
	private double x;

	/**
	 * translation Y to treat.
	 */
	private double y;

	/**
	 * Constructor.
	 * @param clip JPanel
	 * @param doc DocumentData
	 */
	public TranslationBaseActionListener(final JPanel clip,
			final DocumentData doc) {
		super(clip, doc);
		// Duplicate starts as true here, but start sets it to false, so the constructor value only
		// holds until start is called.
		this.duplicate = true;
		this.x = 0.0d;
		this.y = 0.0d;
	}

	@Override
	public void configuration(final DocumentData doc) {
		// Empty
	}

	@Override
	public void init() {
		super.init();
		final DocumentData doc = getDocumentData();
		if (doc != null) {
			// Only a log entry is written; no action prompt is printed for translation.
			log(TranslationGeneric.getInstance().translation("Translation d'objets selectionnés."), "Normal");
			configuration(doc);
			reboot(doc);
		}
	}

	@Override
	public void reboot(final DocumentData doc) {
		// Empty
	}

	public void setDuplicate(final boolean aduplicate) {
		this.duplicate = aduplicate;
	}

	/**
	 * Both components are stored together; treat rejects the vector only when both are exactly 0.
	 */
	public void setValue(final double ax, final double ay) {
		this.x = ax;
		this.y = ay;
	}

	@Override
	public void start() {
		// The vector and the duplicate flag are cleared before the base start, so setValue and
		// setDuplicate must be called after start.
		this.duplicate = false;
		this.x = 0.0d;
		this.y = 0.0d;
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
			final IsSelectedLineDesignList selectDesignElementListOriginal = new IsSelectedLineDesignList();
			// With an empty selection nothing changes, and the finally block only ends the
			// treatment.
			if (selectedDesignElementList.size() > 0) {
				// The vector passes if either component is non-zero; for example (10, 0) and (0,
				// -3) are accepted, while (0, 0) is refused with an error log.
				if (Double.compare(this.x, 0.0d) != 0
						|| Double.compare(this.y, 0.0d) != 0) {
					// Translation
					final Vector2D translation = new Vector2D(this.x, this.y);

					for (final Iterator iterator = selectedDesignElementList.iterator(); iterator.hasNext();) {
						final IsInterfaceSelectedDesign selected = (IsInterfaceSelectedDesign) iterator.next();
						// Unlike the other transforms, the loop only builds the copies; the
						// document is updated afterwards in bulk through the two lists.
						final IsInterfaceSelectedDesign moved = selected
								.transSelected(doc, translation, rect);
						selectDesignElementListMoved.add(moved);
						selectDesignElementListOriginal.add(selected);
					}// end modify design object
					final IsElementDesignList elt = selectDesignElementListOriginal
							.getElementList();
					final IsElementDesignList newElt = selectDesignElementListMoved
							.getElementList();
					// In move mode the originals go through delete, replace, re-add and
					// replaceDelete in that order; keep the order, since each call acts on the
					// document as the previous one left it.
					if (!this.duplicate) {
						document.deleteSimpleElementList(elt, data);
						document.replaceElement(newElt, data);
						document.addSimpleElementList(elt, data);
						document.replaceDelete(elt, data);
					} else {
						document.replaceElement(newElt, data);
					}
					// The document is re-clipped after its elements change, before the bounds used
					// for the repaint are read.
					document.clippDocument(data.getVisuParam());
					final RectangleClipping2D rectBStart = selectDesignElementListOriginal
							.getClipping();
					final RectangleClipping2D rectBEnd = selectDesignElementListMoved
							.getClipping();

					// One union of the old and new bounds, padded by 8, is repainted instead of
					// two separate areas; for a short move this union covers both positions.
					final RectangleClipping2D rectUnion = rectBStart
							.getUnion(rectBEnd);
					final Rectangle rb = visu.getRectangleInPoints(rectUnion);

					final Rectangle rbc = this.addBorderClipping(rb, 8);
					// Make all the modify on the data

					jp.repaint(rbc);
					// The originals are deselected and the copies become the document's selection,
					// so a further translation moves the copies.
					selectedDesignElementList.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
					selectDesignElementListMoved.setSelected(IsInterfaceSelectedDesign.SELECTED);
					document.setSelectedList(selectDesignElementListMoved);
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
									"La translation ne peut pas être de vecteur nul."),
							"Error");
				}

			}// End SIZE > 0
		} catch (final NullVector2DException e) {
			// Both checked exceptions are rethrown as unchecked, after the finally block has run.
			throw new RuntimeException("Must never happens", e);
		} catch (final NotPossibleException e) {
			throw new RuntimeException("Must never happens", e);
		} finally {
			// Only treatEnd runs here; init is not called again, so treatEnd alone returns the
			// listener to its idle state.
			super.treatEnd();
		}
	}
}
