/*
 * Sends every action event to the zoom panel's scaleOne() method and ignores the event's contents.
 * The panel is fixed when the listener is built and must not be null.
 */
package com.dao.design.graphic.app.main.rightarea;

import com.dao.design.graphic.app.main.clientdocument.ZoomDocumentPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener resetting the zoom panel scale to one.
 */
public class ActionListenerScaleOne implements ActionListener {

	private ZoomDocumentPanel zoom = null;
	
	public ActionListenerScaleOne(final ZoomDocumentPanel zoom) {
		this.zoom = zoom;
	}
	
	@Override
	public void actionPerformed(final ActionEvent event) {
		zoom.scaleOne();
		
	}

}
