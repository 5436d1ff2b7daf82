package com.gui.library.standard.component.zoom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for the 2 zoom.
 *
 */
public class ActionListenerZoom_2 implements ActionListener {

	private ZoomDocumentPanel zoom = null;
	
	/**
	 * Constructor
	 * @param c
	 */
	public ActionListenerZoom_2(ZoomDocumentPanel c) {
		zoom = c;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		// Clicking switches the panel to factor 2, the one it starts with, and repaints; the panel
		// must not be null.
		zoom.setZoom_2();
	}

}
