/*
 * Exports the document's current selection as an image file. init runs the base initialisation and
 * then treat, which hands the frame and document data to the dialog-driven export and logs the
 * ResultSave that export fills into the message pane. The three-argument export first checks that
 * something is selected. It then opens a save chooser limited to BMP, GIF, JPEG, JPG, PNG and TIFF
 * filters, asks before overwriting an existing file, and passes the target to the five-argument
 * export. That one renders the selection to a BufferedImage and dispatches on the chosen filter's
 * class to the inherited treat* writers. Both record their outcome as a message text plus a style
 * name in the shared ResultSave.
 */
package com.dao.design.graphic.app.main.actionlistener.document;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.clientdocument.FileFilterBMP;
import com.dao.design.graphic.app.main.clientdocument.FileFilterGIF;
import com.dao.design.graphic.app.main.clientdocument.FileFilterJPEG;
import com.dao.design.graphic.app.main.clientdocument.FileFilterJPG;
import com.dao.design.graphic.app.main.clientdocument.FileFilterPNG;
import com.dao.design.graphic.app.main.clientdocument.FileFilterTIFF;
import com.dao.design.graphic.app.main.utils.ResultSave;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.document.ExportBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.file.filter.FileFilterBase;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.filechooser.FileFilter;
import javax.xml.transform.TransformerFactoryConfigurationError;

/**
 * Classe d'introduction dans l'application de la métthode d'exportation des différentes
 * d'images en fonction du type de fichier cible.
 * 
 * 
 */
public class ExportActionListener extends ExportBaseActionListener {

	/** La fenêtre parent. */
	private Frame frame = null;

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
	 * @param clientDoc
	 *            le document client.
	 * @param documentData
	 *            les données du document.
	 */
	public ExportActionListener(Frame aFrame, JLabel aStateBarLabel, JStyleTextScrollPane aStateWatchPane,
			ClientDocumentPanel clientDoc, DocumentData documentData) {
		super(clientDoc, documentData);
		this.frame = aFrame;
		this.stateBarLabel = aStateBarLabel;
		this.stateWatchPane = aStateWatchPane;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void init() {
		super.init();

		// treat runs right after base initialisation, so the export dialog opens as soon as the
		// listener is initialised.
		treat();
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public void log(String aMessage, String aStyle) {
		// The style names set by this class are "Successful", "Error" and "Normal"; they reach the
		// pane unchanged.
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
		DocumentData documentData = getDocumentData();
		// A fresh ResultSave is used for each run and is logged in whatever state export leaves
		// it, including a declined overwrite, where export sets neither field.
		ResultSave resultSave = new ResultSave();
		export(frame, documentData, resultSave);
		log(resultSave.getStr(), resultSave.getType());
	}

	/**
	 * Exporte l'image de la sélection dans le fichier, selon le format du filtre.
	 */
	private boolean export(DocumentData documentData, IsSelectedLineDesignList<IsInterfaceSelectedDesign> aSelectedList,
			File aFile, FileFilter aFileFilter, ResultSave resultSave) {
		boolean ret = false;

		// The selection is rendered once, before the format is chosen, so each writer only
		// receives the image and the target file.
		BufferedImage img = aSelectedList.imagProcess();

		try {
			// The filter's class is tested in this order and the first matching instanceof wins.
			if (aFileFilter instanceof FileFilterJPEG) {
				treatJPEG(img, aFile);
			} else if (aFileFilter instanceof FileFilterTIFF) {
				treatTIFF(img, aFile);
			} else if (aFileFilter instanceof FileFilterGIF) {
				treatGIF(img, aFile);
			} else if (aFileFilter instanceof FileFilterJPG) {
				treatJPG(img, aFile);
			} else if (aFileFilter instanceof FileFilterPNG) {
				treatPNG(img, aFile);
			} else if (aFileFilter instanceof FileFilterBMP) {
				treatBMP(img, aFile);
			}

			// The message is built from two translated fragments around the bare file name. For
			// picture.png this gives the translation of "L'enregistrement du fichier [" +
			// "picture.png" + "] est un succés."
			resultSave.setStr(TranslationGeneric.getInstance().translation("L'enregistrement du fichier [")
					+ aFile.getName() + TranslationGeneric.getInstance().translation("] est un succ\u00e9s."));
			resultSave.setType("Successful");

			ret = true;
		} catch (NotPossibleException nPe) {
			// On NotPossibleException resultSave reports a save error and false is returned; the
			// success message is set only after a writer returns normally.
			nPe.printStackTrace();
			resultSave.setStr(TranslationGeneric.getInstance().translation("Erreur d'enregistrement du fichier."));
			resultSave.setType("Error");
		}

		return ret;
	}

	/**
	 * Demande le fichier cible puis exporte la sélection courante du document.
	 */
	private boolean export(Frame aFrame, DocumentData documentData, ResultSave resultSave) {
		boolean ret = false;

		try {
			IsSelectedLineDesignList<IsInterfaceSelectedDesign> selectedList = documentData.getDocument()
					.getSelectedList();

			// With an empty selection no chooser is shown; an Error is reported and false is
			// returned.
			if (selectedList.size() > 0) {
				NewFormatDocument newFormatDocument = documentData.getFormat();

				String aFileName = newFormatDocument.getFileName();
				String absolutePath = newFormatDocument.getPath();

				// This must run before the chooser is created, because the default locale only
				// applies to components constructed afterwards.
				JComponent.setDefaultLocale(Locale.getDefault());
				JFileChooser fileChooser = new JFileChooser();
				// These calls prefill the dialog with the folder and file name stored in the
				// document's format.
				fileChooser.setCurrentDirectory(new File(absolutePath));
				fileChooser.setSelectedFile(new File(aFileName));

				// Filter the files
				fileChooser.setAcceptAllFileFilterUsed(false);
				// With the accept-all filter disabled, the user must pick one of these filters.
				// Each setFileFilter call replaces the current filter, so TIFF, set last, is the
				// initial choice. Here each filter gets null, whereas the import chooser passes it
				// a preview panel.
				fileChooser.setFileFilter(new FileFilterBMP(null));
				fileChooser.setFileFilter(new FileFilterGIF(null));
				fileChooser.setFileFilter(new FileFilterJPEG(null));
				fileChooser.setFileFilter(new FileFilterJPG(null));
				fileChooser.setFileFilter(new FileFilterPNG(null));
				fileChooser.setFileFilter(new FileFilterTIFF(null));

				if (fileChooser.showSaveDialog(aFrame) == JFileChooser.APPROVE_OPTION) {
					File aFile = fileChooser.getSelectedFile();
					// The cast relies on the chosen filter being a FileFilterBase. The file
					// returned by treatExtension, not the one typed in, is the one checked for
					// existence and written.
					FileFilterBase fileFilter = (FileFilterBase) fileChooser.getFileFilter();
					aFile = fileFilter.treatExtension(aFile);

					// A new file is written straight away; an existing one is written only after
					// the user confirms in the dialog below.
					if (!aFile.exists()) {
						ret = export(documentData, selectedList, aFile, fileFilter, resultSave);
					} else {
						// le titre de la boîte de dialogue
						String titre = TranslationGeneric.getInstance().translation("Enregistrement");
						// les lignes
						String ligneI = TranslationGeneric.getInstance()
								.translation("Le fichier existe déjà.");
						String ligneII = TranslationGeneric.getInstance()
								.translation("Souhaitez-vous le remplacer?");
						List<String> theTab = new ArrayList<String>();
						theTab.add(ligneI);
						theTab.add(ligneII);

						// isOK is read once setVisible returns; declining leaves ret false and
						// resultSave untouched.
						MessageDialog infoDial = new MessageDialog(aFrame, titre, theTab, MessageDialog.YES_NO_OPTION, MessageDialog.QUESTION_ICON);
						infoDial.setVisible(true);
						// O.K. = Yes = true. a tester..
						if (infoDial.isOK()) {
							ret = export(documentData, selectedList, aFile, fileFilter, resultSave);
						}
					}
				} else {
					// Cancelling the chooser is reported with the Normal style rather than as an
					// error.
					resultSave.setStr(TranslationGeneric.getInstance()
							.translation("L'opération en cours a été annulée."));
					resultSave.setType("Normal");
				}
			} else {
				resultSave.setStr(TranslationGeneric.getInstance().translation("La selection n'est pas valide."));
				resultSave.setType("Error");
			}
		} catch (TransformerFactoryConfigurationError tFCe) {
			// A TransformerFactoryConfigurationError raised anywhere in the block above becomes
			// the same save-error report, with ret left false.
			resultSave.setStr(TranslationGeneric.getInstance().translation("Erreur d'enregistrement du fichier."));
			resultSave.setType("Error");
		}

		return ret;
	}
}
