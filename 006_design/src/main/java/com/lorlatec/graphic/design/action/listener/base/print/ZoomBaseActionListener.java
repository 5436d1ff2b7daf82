package com.lorlatec.graphic.design.action.listener.base.print;

import com.lorlatec.graphic.design.action.dragged.ActionDraggedZoom;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

/**
 * The action listener used for the zoom.
 */
public abstract class ZoomBaseActionListener extends ActionListenerBase {

	/**
	 * The action for the selection of the zone for the zoom.
	 */
	private final ActionDraggedZoom zoom;

	/**
	 * The zoom value.
	 */
	private double zoomValue;

	/**
	 * The constructor.
	 * @param jPanel the panel used for the display.
	 * @param documentData the document for this action.
	 */
	public ZoomBaseActionListener(final JPanel jPanel, final DocumentData documentData) {
		super(jPanel, documentData);
		this.zoom = new ActionDraggedZoom();
		this.zoomValue = 0D;
	}

	/**
	 * Configure this action.
	 * @param doc the document data.
	 */
	@Override
	public void configuration(final DocumentData doc) {
		this.zoom.setActionListener(this);
	}

	/**
	 * Retourne la valeur du zoom.
	 * @return La valeur du zoom.
	 */
	public double getZoomValue() {
		return this.zoomValue;
	}

	/**
	 * Initialization of the action.
	 */
	@Override
	public void init() {
		super.init();
		final DocumentData documentData = this.getDocumentData();
		if (documentData != null) {
			this.printAction(TranslationGeneric.getInstance().translation(
					"Selection d'une zone de zoom."));
			this.log(TranslationGeneric.getInstance().translation(
					"Selection d\'une zone de zoom."), "Normal");
			// configuration must run before reboot, so the drag action already has this listener
			// when it is handed to the document.
			this.configuration(documentData);
			this.reboot(documentData);
		}
	}

	/**
	 * Reboot of the action.
	 * @param doc the document data.
	 */
	@Override
	public void reboot(final DocumentData doc) {
		doc.initializeAction(this.zoom);
	}

	/**
	 * Treatment after the selection of the actions.
	 */
	@Override
	public void start() {
		// The zoom value is reset before init, so getZoomValue returns 0 until a zone has been
		// selected and treated.
		this.zoomValue = 0D;
		this.init();
	}

	/**
	 * The treatment.
	 */
	@Override
	public void treat() {
		final DocumentData doc = this.getDocumentData();
		// The value comes from zooming the window on the dragged rectangle. Each treatment
		// replaces the previous value.
		this.zoomValue = doc.getVisuParam().zoomWindow(doc.getDocument(),
				this.zoom.getRectangle());
	}
}
