/*
 * Toggles whether the document's repere is shown, then repaints only the repere's clipping area
 * and logs which way it went. start and init both lead to treat, which does the work;
 * configuration and reboot are left empty.
 */
package com.lorlatec.graphic.design.action.listener.base.repere;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Repere2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JPanel;

public abstract class RepereMasquerBaseActionListener extends ActionListenerBase {
	
	public RepereMasquerBaseActionListener(JPanel client,DocumentData documentData){
		super(client,documentData);
	}
	
	@Override
    public void configuration(DocumentData documentData) {
    }

	/**
	 * The opening log line is written only when document data is present, but treat is called in
	 * every case.
	 */
	public void init(){
		if (getDocumentData()!=null){
			log(TranslationGeneric.getInstance().translation("Masquage du repère."), "Normal");
		}
		treat();
	}
	
	@Override
    public void reboot(DocumentData documentData) {
    }

	public void start(){
		init();
	}

	public void treat(){
		DocumentData documentData = getDocumentData();
		
		VisualizationParameters visualizationParameters = documentData.getVisuParam();
		Document document = documentData.getDocument();
		
		Repere2DDesign repere = document.getRepere();
		// The state is read before it is flipped, so visible holds the old value. If the repere
		// was shown (true), it becomes hidden and the hiding message is logged.
		boolean visible = document.isRepereVisible();
		document.setRepereVisible(!visible);
		// Only the repere's clipping rectangle is redrawn, not the whole client view.
		RectangleClipping2D rectangle2D = repere.getClipping();
		repaint(rectangle2D,getClientDoc(),visualizationParameters);
		
		if (visible){
			log(TranslationGeneric.getInstance().translation("Le masquage du repère a été réalisé."), "Successful");
		}else{
			log(TranslationGeneric.getInstance().translation("L'affichage du repère a été réalisé."), "Successful");
		}
	}
}
