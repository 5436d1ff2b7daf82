/*
 * Sends every action event to the zoom panel's drawPoints() method and ignores the event's
 * contents. The panel is fixed when the listener is built and must not be null.
 */
package com.dao.design.graphic.app.main.rightarea;

import com.dao.design.graphic.app.main.clientdocument.ZoomDocumentPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener drawing the points of the zoom panel.
 */
public class ActionListenerDrawPoint implements ActionListener {

	private ZoomDocumentPanel zoom = null;
	
	public ActionListenerDrawPoint(final ZoomDocumentPanel zoom) {
		this.zoom = zoom;
	}
	
	@Override
	public void actionPerformed(final ActionEvent event) {
		zoom.drawPoints();
		
	}

}
