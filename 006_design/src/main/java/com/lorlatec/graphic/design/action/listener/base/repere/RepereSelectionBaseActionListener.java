/*
 * Starts a drag-based repere selection action. It prints and logs the start, links a single shared
 * selection action back to this listener, and hands it to the document data. treat and init lead
 * to the same place; finish re-initialises the selection action.
 */
package com.lorlatec.graphic.design.action.listener.base.repere;

import com.lorlatec.graphic.design.action.dragged.ActionDraggedRepereSelectObjects;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

public abstract class RepereSelectionBaseActionListener extends ActionListenerBase {
	
	/**
	 * This one instance is reused, so each init hands the same object to the document data again.
	 */
	private final ActionDraggedRepereSelectObjects selected = new ActionDraggedRepereSelectObjects();
	
	public RepereSelectionBaseActionListener(JPanel client,DocumentData documentData){
		super(client,documentData);
	}
	
	@Override
    public void configuration(DocumentData documentData) {
		selected.setActionListener(this);
    }
	
	public void finish(){
		selected.init();
	}

	public void init(){
		// The parent's init runs first, before any document data is checked.
		super.init();
		DocumentData documentData = getDocumentData();
		if (documentData!=null){
			printAction(TranslationGeneric.getInstance().translation("Selection du repère."));
			log(TranslationGeneric.getInstance().translation("Selection du repère."), "Normal");
			// The listener link is set before reboot passes the action to initializeAction, so the
			// action already knows this listener when it is installed.
			configuration(documentData);
			reboot(documentData);
		}
	}

	@Override
    public void reboot(DocumentData documentData) {
		documentData.initializeAction(selected);
    }

	public void treat(){
		init();
	}
}
