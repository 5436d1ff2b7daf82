/*
 * Opens the double-line settings dialog for the document the application singleton reports as
 * current, passing both its NewLine and NewLineDouble settings and the toolbar, then repaints that
 * document. With no current document nothing happens.
 */
package com.dao.design.graphic.app.main.actionlistener.tools;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.LinesDoubleDialog;
import com.gui.library.standard.toolbar.JLineToolBar;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.data.NewLineDouble;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class LinesDoubleActionListener implements ActionListener {	
	
	private JFrame appFrame=null;
	private JLineToolBar jLineToolBar=null;
	
	public LinesDoubleActionListener(JFrame aMainFrame,JLineToolBar aLineToolBar) {
		super();
		this.appFrame=aMainFrame;
		this.jLineToolBar=aLineToolBar;
	}

	public void actionPerformed(ActionEvent e) {

		ZalroLorSingleton aZalroLorSingleton = ZalroLorSingleton.getInstance();	
		ClientDocumentPanel aClientDocument = aZalroLorSingleton.getCurrentClientDocument();
		
		// A null current document skips the whole body, including the repaint.
		if(aClientDocument!=null) {
		
			DocumentData aDocumentData=aClientDocument.getDocumentData();
			NewLine aNewLines=aDocumentData.getNewLines();	
			NewLineDouble aNewLinesDouble=aDocumentData.getNewLinesDouble();	
			VisualizationParameters aVisuParam=aDocumentData.getVisuParam();
			// This DocumentData is built from the resolution only, so it is a separate object from
			// the open document's data.
			DocumentData aDocumentDataForExample=new DocumentData(aVisuParam.getResolution());
			// If the dialog is modal, this call blocks and the repaint runs only after it closes.
			new LinesDoubleDialog(appFrame,aNewLines,aNewLinesDouble,aDocumentDataForExample,jLineToolBar).setVisible(true);
	
			// Repaints via the client document held by the data, so changed line settings show on
			// screen.
			aDocumentData.getClientDoc().repaint();
		}
	}

}
