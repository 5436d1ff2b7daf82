/*
 * Sends every action event to the zoom panel's center() method and ignores the event's contents.
 * The panel is fixed when the listener is built and must not be null.
 */
package com.dao.design.graphic.app.main.rightarea;

import com.dao.design.graphic.app.main.clientdocument.ZoomDocumentPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener centering the zoom panel.
 */
public class ActionListenerCenter implements ActionListener {

	private ZoomDocumentPanel zoom = null;
	
	public ActionListenerCenter(final ZoomDocumentPanel zoom) {
		this.zoom = zoom;
	}
	
	@Override
	public void actionPerformed(final ActionEvent event) {
		zoom.center();
		
	}

}
