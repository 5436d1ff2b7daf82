package com.dao.design.graphic.app.main.actionlistener.document;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.clientdocument.DocumentPanel;
import com.gui.library.standard.dialog.specific.NewDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.gui.library.standard.toolbar.JFillToolBar;
import com.gui.library.standard.toolbar.JFormatToolBar;
import com.gui.library.standard.toolbar.JLineToolBar;
import com.lorlatec.graphic.design.action.listener.base.document.NewBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFormatDocument;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.document.Document;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Classe d'introduction dans l'application de la méthode de création d'un document
 * 
 * 
 */
public class NewActionListener extends NewBaseActionListener {

	/** La barre d'outils associée au format du papier du document. */
	private JFormatToolBar formatToolBar = null;

	/** La fenêtre parent. */
	private Frame frame = null;

	/** Barre d'outils associé au remplissage. */
	private JFillToolBar myHatchingToolBar = null;

	/** Barre d'outils associé au style de ligne. */
	private JLineToolBar myLineToolBar = null;

	/** Barre d'état. */
	private JLabel stateBarLabel = null;

	/** Fenêtre de visualisation des messages. */
	private JStyleTextScrollPane stateWatchPane = null;

	/**
	 * 
	 * Constructeur.
	 * 
	 * @param aFrame
	 *            la fenêtre parent.
	 * @param aStateBarLabel
	 *            la barre d'état.
	 * @param aStateWatchPane
	 *            la fenêtre de visualisation des messages.
	 * @param aLineToolBar
	 *            la barre d'outils associée aux propriétés de type ligne de contour.
	 * @param aHatchingToolBar
	 *            la barre d'outils associée aux propriétés de type remplissage.
	 * @param aFormatToolBar
	 *            la barre d'outils associée au format de papier.
	 */
	public NewActionListener(Frame aFrame, JLabel aStateBarLabel, JStyleTextScrollPane aStateWatchPane,
			JLineToolBar aLineToolBar, JFillToolBar aHatchingToolBar, JFormatToolBar aFormatToolBar) {
		// No client document or data exist yet; both are set only after the dialog is confirmed.
		super(null, null);
		this.frame = aFrame;
		this.stateBarLabel = aStateBarLabel;
		this.stateWatchPane = aStateWatchPane;
		this.myLineToolBar = aLineToolBar;
		this.myHatchingToolBar = aHatchingToolBar;
		this.formatToolBar = aFormatToolBar;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void init() {

		super.init();

		treat();
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public void log(String aMessage, String aStyle) {
		stateWatchPane.appendStyledLineText(aMessage, aStyle);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public void printAction(String aText) {
		stateBarLabel.setText(aText);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public void treat() {
		// traitement
		ListFormatDocument myListDocumentFormat = new ListFormatDocument();
		// The same format list is handed to the dialog and later stored in the new document, so
		// entries made in the dialog carry over.
		NewDialog myDial = new NewDialog(frame, getDocumentData(), myListDocumentFormat, formatToolBar);

		myDial.setVisible(true);

		if (myDial.isOK()) {
			NewFormatDocument newFormatDocument = myDial.getNewFormatDocument();
			// The new panel builds its own client document and data from the chosen format.
			DocumentPanel newDocument = new DocumentPanel(newFormatDocument);

			ClientDocumentPanel cDoc = newDocument.getClientDocument();
			DocumentData docData = cDoc.getDocumentData();

			int scaleNum = myDial.getScaleNum();
			int scaleDen = myDial.getScaleDen();
			String unit = myDial.getUnit();
			docData.setScaleNum(scaleNum);
			docData.setScaleDeno(scaleDen);
			docData.setUnit(unit);
			Document aDocument = docData.getDocument();
			// Ajout de la liste précédente
			docData.setListFormatDocument(myListDocumentFormat);

			// The new document starts with one fresh layer.
			aDocument.createNewLayer();

			// Base-class state switches to the new document only on confirmation; cancelling keeps
			// the previous one.
			setClientDoc(cDoc);
			setDocumentData(docData);
			// The document is registered under the chosen file name.
			ZalroLorSingleton.getInstance().addDocument(newFormatDocument.getFileName(), newDocument);
			// The line and fill currently selected in the toolbars become the new document's
			// defaults before their combo boxes are rebound to it.
			docData.setCurrentDefinitionLine(myLineToolBar.getDefinitionLineSelected());
			myLineToolBar.initComboBox(docData);
			docData.setCurrentFill(myHatchingToolBar.getHatchingSelected());
			myHatchingToolBar.initComboBox(docData);

		} else {
			cancelMessage();
		}
	}
}
