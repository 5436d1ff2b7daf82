package com.lorlatec.graphic.design.popup.action.common;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * A basis rotation of some angles.
 * 
 */
public abstract class RotationPopupBaseActionListener extends
		PopupMenuActionListenerBase {

	/**
	 * The angle in degrees.
	 */
	private double angle = 0.0;

	/**
	 * The duplication.
	 */
	private boolean duplicate = false;

	/**
	 * Constructs a <code>RotationPopupBaseActionListener</code>.
	 * @param clientDoc <code>JPanel</code>. The client document.
	 * @param docData <code>DocumentData</code>. The document data.
	 * @param popupMenu <code>PopupObject</code>. The popup menu.
	 */
	public RotationPopupBaseActionListener(JPanel clientDoc,
			DocumentData docData, PopupObject popupMenu) {
		super(clientDoc, docData, popupMenu);
	}

	@Override
	public void configuration(final DocumentData docData) {
		//Implemented in subclass
	}

	/**
	 * Runs only when document data is present. It logs, then calls the subclass hooks
	 * configuration and reboot, then treats.
	 */
	@Override
	public void init() {
		super.init();
		DocumentData docData = getDocumentData();
		if (docData != null) {
			log(TranslationGeneric.getInstance().translation("Rotation."),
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
	 * @param angleDeg <code>double</code>. The angle in degrees.
	 */
	public void setValue(final double angleDeg) {
		angle = angleDeg;
	}

	/**
	 * Clears the angle and duplication of any earlier run, so a subclass must call setValue and
	 * setDuplicate after start.
	 */
	@Override
	public void start() {
		angle = 0.0;
		duplicate = false;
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
			// The margin added around both repaint areas.
			int border = 6;
			// A zero angle only logs an error. Double.compare tells -0.0 from 0.0, and NaN also
			// passes this check.
			if (Double.compare(angle, 0.0) != 0) {
				// Degrees to radians, e.g. 90 * 2 * PI / 360 = PI / 2.
				double angleRad = angle * 2 * Math.PI / 360;
				IsInterfaceSelectedDesign selected = (IsInterfaceSelectedDesign) getPopupMenu()
						.getObj();
				RectangleClipping2D allRectClip = selected.getClippingExactly();
				IsInterfaceSelectedDesign rotation = selected.rotSelected(
						docData, allRectClip.getCenter(), angleRad, rectDef);
				// The original is deleted before its rotated copy is added, so an element handed
				// back as it is (a table) stays. When duplicate is set, the original stays.
				if (!duplicate) {
					selected.delete(doc, docData);
				}
				rotation.addElement(doc, docData);
				// The original's clipping is still read after the delete, so the area it covered
				// gets repainted.
				RectangleClipping2D clipDoc = selected.getClipping();
				RectangleClipping2D clipPaste = rotation.getClipping();
				Rectangle rectDoc = param.getRectangleInPoints(clipDoc);
				Rectangle rectPaste = param.getRectangleInPoints(clipPaste);
				Rectangle rectRepaintDoc = addBorderClipping(rectDoc, border);
				Rectangle rectRepaintPaste = addBorderClipping(rectPaste, border);
				removeSelected(selected);
				addSelected(rotation);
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
						TranslationGeneric.getInstance()
								.translation(
										"La rotation ne peut pas être d'un angle égale à 0."),
						"Error");
			}
		} catch (NotPossibleException e) {
			throw new RuntimeException("Must never happens", e);
		} finally {
			// Runs on every path, including the zero-angle error.
			super.treatEnd();
		}
	}

}
