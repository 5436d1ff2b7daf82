/*
 * Asks for a distance for the segment under the popup and passes it to the library's straight-line
 * distance action. Then it hands the resulting lines to a keep-selection action. init runs treat
 * right away, which opens the dialog. treat applies the value through the base treat and, if that
 * succeeds, starts the keep action on the current line list. finish ends both actions and then
 * reboots this listener with the current document data. Errors go to the watch pane in the "Error"
 * style.
 */
package com.dao.design.graphic.app.main.popup.segment;

import com.dao.design.graphic.app.main.actionlistener.tools.SelectionToKeepActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.StraightLineDistanceDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.segment.StraightLineDistancePopupBaseActionListener;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Frame;

import javax.swing.JLabel;

public class StraightLineDistancePopupActionListener extends StraightLineDistancePopupBaseActionListener {
	
	// Pour sidebar status
	private JLabel stateBarLabel = null;
		
	// pour panneau de status
	private JStyleTextScrollPane stateWatchPane = null;
	
	/**
	 * A follow-up action built with the same widgets, panel and data. keep starts it, and finish
	 * ends it.
	 */
	private SelectionToKeepActionListener actionKeep = null;
	
	/**
	 * The owner frame for the distance dialog.
	 */
	private Frame frame = null;

	public StraightLineDistancePopupActionListener(Frame frame, JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel clientDocument, DocumentData documentData, PopupObject popupMenu) {
		super(clientDocument, documentData, popupMenu);
		
		this.frame = frame;
		
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
		
		this.actionKeep = new SelectionToKeepActionListener(stateBarLabel, stateWatchPane, clientDocument, documentData);
	}
	
	@Override
	public void init() {
		// The base init runs before treat, so the dialog opens only after the base setup.
		super.init();
		treat();
	}
	
	@Override
	public void treat() {
		// The popup's object is cast to a segment. Any other type throws ClassCastException here,
		// and a null object skips the whole dialog.
		Segment2DDesign popupMenu = (Segment2DDesign)getPopupMenu().getObj();
		
		if( popupMenu != null ) {
			StraightLineDistanceDialog dialog = new StraightLineDistanceDialog(frame, getDocumentData());
			dialog.setVisible(true);
			
			// Cancelling calls cancelAction and skips keep(), while OK applies the value before
			// super.treat(); a refused value skips keep() too.
			if( dialog.isOK() ) {
				// The value has to be set before super.treat so that the base action uses the
				// distance just entered.
				setValue(dialog.getValue());
				
				try {
					super.treat();
					
					keep();
				} catch (NotPossibleException e) {
					// A zero distance is refused with its message, and nothing is kept.
					log(e.getMessage(), "Error");
				}
			} else {
				super.cancelAction();
			}
		}
	}
	
	@Override
	public void finish() {
		// The keep action is finished after the base finish. The reboot then runs on the document
		// data still held by this listener.
		super.finish();
		actionKeep.finish();
		
		// Réinit
		DocumentData currentData = getDocumentData();
		
		// Réinit
		this.reboot(currentData);
	}
	
	public void log(String message, String customStyle) {
		stateWatchPane.appendStyledLineText(message, customStyle);
	}

	public void printAction(String message) {
		stateBarLabel.setText(message);
	}
	
	/**
	 * Gets the current line list, starts the keep action, and only then gives it the list to work
	 * on.
	 */
	private void keep() {
		IsLineDesignList newSet = getIsLineList();
		startAction(actionKeep);
		
		this.actionKeep.initList(newSet);
	}
}
