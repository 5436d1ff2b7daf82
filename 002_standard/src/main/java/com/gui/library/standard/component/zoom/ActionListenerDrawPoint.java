/*
 * Relays clicks on the zoom toolbar's draw-points button to the zoom panel, which toggles point
 * display for the loaded document and repaints.
 */
package com.gui.library.standard.component.zoom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionListenerDrawPoint implements ActionListener {

	/**
	 * ZoomDocumentPanel sets this to itself when it registers the listener.
	 */
	private ZoomDocumentPanel zoom = null;
	
	/**
	 * Constructor
	 * @param c
	 */
	public ActionListenerDrawPoint(ZoomDocumentPanel c) {
		zoom = c;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		zoom.drawPoints();
	}

}
