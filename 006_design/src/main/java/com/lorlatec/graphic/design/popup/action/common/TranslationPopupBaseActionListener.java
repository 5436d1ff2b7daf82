/*
 * Moves or duplicates the element held by the popup menu by a vector (x, y). The caller sets the
 * vector with setValue and the mode with setDuplicate; start clears both, so they must be set
 * after start. init then runs the action at once, calling the configuration and reboot hooks,
 * which do nothing here, and then treat. treat adds the translated copy to the document, deletes
 * the original unless duplicating, moves the selection to the copy, and repaints both the old and
 * the new areas.
 */
package com.lorlatec.graphic.design.popup.action.common;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;

import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * A basis translation of a vector.
 * 
 */
public abstract class TranslationPopupBaseActionListener extends
		PopupMenuActionListenerBase {

	/**
	 * The duplication.
	 */
	private boolean duplicate = true;

	/**
	 * X movement.
	 */
	private double x = 0.0;

	/**
	 * Y movement.
	 */
	private double y = 0.0;

	/**
	 * Constructs a <code>TranslationPopupBaseActionListener</code>.
	 * @param clientDoc <code>JPanel</code>. The client document.
	 * @param docData <code>DocumentData</code>. The document data.
	 * @param popupMenu <code>PopupObject</code>. The popup menu.
	 */
	public TranslationPopupBaseActionListener(final JPanel clientDoc,
			final DocumentData docData, final PopupObject popupMenu) {
		super(clientDoc, docData, popupMenu);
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
			log(TranslationGeneric.getInstance().translation("Translation."),
					"Normal");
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
	 * Set the duplication.
	 * @param dup <code>boolean</code>. 
	 */
	public void setDuplicate(final boolean dup) {
		duplicate = dup;
	}

	/**
	 * Set the values.
	 * @param xMov <code>double</code>. The X movement.
	 * @param yMov <code>double</code>. The Y movement.
	 */
	public void setValue(final double xMov, final double yMov) {
		x = xMov;
		y = yMov;
	}

	@Override
	public void start() {
		// duplicate starts as true but is reset to false here, so after start the action moves the
		// element unless setDuplicate(true) is called again.
		duplicate = false;
		x = 0.0;
		y = 0.0;
		super.start();
	}

	@Override
	public void treat() {
		try {
			super.treat();
			DocumentData docData = getDocumentData();
			JPanel clientDoc = getClientDoc();
			VisualizationParameters param = docData.getVisuParam();
			RectangleClipping2D rectDef = param.getDocumentDefinition()
					.getRectangleDefinition();
			Document doc = docData.getDocument();
			int border = 6;
			// A zero vector is refused with an error log instead of building a Vector2D; one
			// non-zero component is enough, so (0,3) moves the element 3 along y only.
			if (Double.compare(x, 0.0) != 0 || Double.compare(y, 0.0) != 0) {
				Vector2D vect = new Vector2D(x, y);
				IsInterfaceSelectedDesign selected = (IsInterfaceSelectedDesign) getPopupMenu()
						.getObj();
				IsInterfaceSelectedDesign translation = selected
						.transSelected(docData, vect, rectDef);
				// The translated copy is added before the original is deleted; with duplicate set,
				// both stay in the document.
				translation.addElement(doc, docData);
				if (!duplicate) {
					selected.delete(doc, docData);
				}
				// The original's clipping is read after the optional delete, so the area it
				// occupied still gets repainted.
				RectangleClipping2D clipDoc = selected.getClipping();
				RectangleClipping2D clipPaste = translation.getClipping();
				Rectangle rectDoc = param.getRectangleInPoints(clipDoc);
				Rectangle rectPaste = param.getRectangleInPoints(clipPaste);
				// Each screen rectangle is widened by a 6-point border before repainting, so the
				// edges of both the vacated area and the new area are redrawn too.
				Rectangle rectRepaintDoc = addBorderClipping(rectDoc, border);
				Rectangle rectRepaintPaste = addBorderClipping(rectPaste, border);
				// The selection moves to the copy in both modes; when duplicating, the original
				// stays in the document but is no longer selected.
				removeSelected(selected);
				addSelected(translation);
				clientDoc.repaint(rectRepaintDoc);
				clientDoc.repaint(rectRepaintPaste);
				if (duplicate) {
					log(TranslationGeneric.getInstance().translation(
							"Les objets ont bien été dupliqués."), "Successful");
				} else {
					log(TranslationGeneric.getInstance().translation(
							"Les objets ont bien été déplacés."), "Successful");
				}
			} else {
				log(
						TranslationGeneric.getInstance().translation(
								"La translation ne peut pas être de vecteur "
										+ "nul."), "Error");
			}
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (NotPossibleException e) {
			throw new RuntimeException("Must never happens", e);
		} finally {
			// treatEnd runs in every case, including the zero-vector branch and any wrapped
			// exception.
			super.treatEnd();
		}
	}

}
