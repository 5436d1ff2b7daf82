package com.gui.library.standard.component.zoom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for draw zoom
 *
 */
public class ActionListenerZoom_4 implements ActionListener {

	private ZoomDocumentPanel zoom;
	
	/**
	 * Constructor
	 * @param c
	 */
	public ActionListenerZoom_4(ZoomDocumentPanel c) {
		zoom = c;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		// Clicking switches the panel to factor 4 and repaints it; the panel passed in must not be
		// null.
		zoom.setZoom_4();
	}

}
