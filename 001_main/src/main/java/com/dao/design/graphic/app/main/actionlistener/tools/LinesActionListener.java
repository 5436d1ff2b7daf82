/*
 * Opens the line settings dialog for whichever document the application singleton reports as
 * current, then repaints that document. When no document is open the action returns without
 * effect. The dialog receives the document's live NewLine settings and the toolbar passed to the
 * constructor.
 */
package com.dao.design.graphic.app.main.actionlistener.tools;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.LinesDialog;
import com.gui.library.standard.toolbar.JLineToolBar;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class LinesActionListener implements ActionListener {	
	
	private JFrame appFrame=null;
	private JLineToolBar jLineToolBar=null;
	
	public LinesActionListener(JFrame aMainFrame,JLineToolBar aLineToolBar) {
		super();
		this.appFrame=aMainFrame;
		this.jLineToolBar=aLineToolBar;
	}

	public void actionPerformed(ActionEvent e) {

		ZalroLorSingleton aZalroLorSingleton = ZalroLorSingleton.getInstance();	
		// Nothing to do when no document is open.
		ClientDocumentPanel aClientDocument = aZalroLorSingleton.getCurrentClientDocument();
		if (aClientDocument == null) {
			return;
		}

		DocumentData aDocumentData=aClientDocument.getDocumentData();
		NewLine aNewLines=aDocumentData.getNewLines();	
		VisualizationParameters aVisuParam=aDocumentData.getVisuParam();
		// A new DocumentData is built from the current resolution alone, so whatever the dialog
		// draws into it is a separate object from the open document's data.
		DocumentData aDocumentDataForExample=new DocumentData(aVisuParam.getResolution());
		// A new dialog is created on every action; if it is modal, setVisible blocks and the
		// repaint below runs only after it closes.
		new LinesDialog(appFrame,aNewLines,aDocumentDataForExample,jLineToolBar).setVisible(true);

		// Repaints through the data's own client document reference, not through aClientDocument.
		aDocumentData.getClientDoc().repaint();
	}

}
