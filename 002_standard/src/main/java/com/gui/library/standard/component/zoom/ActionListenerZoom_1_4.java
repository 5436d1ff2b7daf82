package com.gui.library.standard.component.zoom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for draw zoom.
 *
 */
public class ActionListenerZoom_1_4 implements ActionListener {

	private ZoomDocumentPanel zoom = null;
	
	/**
	 * Constructor
	 * @param c
	 */
	public ActionListenerZoom_1_4(ZoomDocumentPanel c) {
		zoom = c;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		// Clicking switches the panel to the 0.25 factor and repaints it; the panel passed in must
		// not be null.
		zoom.setZoom_1_4();
	}

}
