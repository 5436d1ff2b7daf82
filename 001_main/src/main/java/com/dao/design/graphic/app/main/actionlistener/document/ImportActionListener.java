/*
 * Lets the user pick an image file and loads it into the document through the inherited per-format
 * treat* methods. init runs the base initialisation and then treat. treat builds an open chooser
 * with a gray preview panel that is shared by every filter and by the PreviewImagePanel accessory.
 * After approval the file is stored with setFile, and the chosen filter's class selects the
 * loader. Success, cancel and failure each end in a message to the pane or the inherited cancel
 * handling.
 */
package com.dao.design.graphic.app.main.actionlistener.document;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.clientdocument.FileFilterBMP;
import com.dao.design.graphic.app.main.clientdocument.FileFilterEmf;
import com.dao.design.graphic.app.main.clientdocument.FileFilterGIF;
import com.dao.design.graphic.app.main.clientdocument.FileFilterJPEG;
import com.dao.design.graphic.app.main.clientdocument.FileFilterJPG;
import com.dao.design.graphic.app.main.clientdocument.FileFilterPNG;
import com.dao.design.graphic.app.main.clientdocument.FileFilterTIFF;
import com.dao.design.graphic.app.main.clientdocument.PreviewImagePanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.document.ImportBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.io.File;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * Classe d'introduction pour l'import des fichiers dans l'application.
 * 
 * 
 */
public class ImportActionListener extends ImportBaseActionListener {

	/** Constante représentant la hauteur du panneau d'aperçu d'image. */
	private static final int HEIGHT_WINDOW = 300;

	/** Constante représentant la largeur du panneau d'aperçu d'image. */
	private static final int WIDTH_WINDOW = 300;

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
	public ImportActionListener(Frame aFrame, JLabel aStateBarLabel, JStyleTextScrollPane aStateWatchPane,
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
		try {
			// This must run before the chooser is constructed, since the default locale only
			// affects components created afterwards.
			JComponent.setDefaultLocale(Locale.getDefault());

			JFileChooser chooser = new JFileChooser();

			int newWidth = WIDTH_WINDOW;
			int newHeight = HEIGHT_WINDOW;
			// The chooser's preferred size is fixed at 700x410, while the preview panel below is
			// WIDTH_WINDOW x HEIGHT_WINDOW, 300x300.
			chooser.setPreferredSize(new Dimension(700, 410));

			// Every filter and the PreviewImagePanel receive this same panel instance.
			final JPanel panelIcon = new JPanel();
			panelIcon.setBackground(Color.GRAY);
			panelIcon.setPreferredSize(new Dimension(newWidth, newHeight));

			// With the accept-all filter disabled, the last setFileFilter call wins, so TIFF is
			// the initial filter. Only the import side offers EMF, and its filter is the only one
			// that also receives the document data.
			chooser.setAcceptAllFileFilterUsed(false);
			chooser.setFileFilter(new FileFilterBMP(panelIcon));
			chooser.setFileFilter(new FileFilterGIF(panelIcon));
			chooser.setFileFilter(new FileFilterJPEG(panelIcon));
			chooser.setFileFilter(new FileFilterJPG(panelIcon));
			chooser.setFileFilter(new FileFilterPNG(panelIcon));
			chooser.setFileFilter(new FileFilterEmf(getDocumentData(), panelIcon));
			chooser.setFileFilter(new FileFilterTIFF(panelIcon));

			PreviewImagePanel preview = new PreviewImagePanel(chooser, panelIcon);

			// The preview is registered both as accessory and as property-change listener, so it
			// is shown inside the dialog and notified of the chooser's property changes, such as a
			// new selection.
			chooser.setAccessory(preview);
			chooser.addPropertyChangeListener(preview);

			// Any result other than APPROVE_OPTION, such as cancelling or closing the dialog, goes
			// to the inherited cancelMessage.
			if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
				File aFile = chooser.getSelectedFile();
				FileFilter filter = chooser.getFileFilter();

				// The treat* loaders take no argument, so the file must be stored before any of
				// them runs. The first matching instanceof picks the loader, with EMF tested last.
				// The success line is logged only after the loader returns; a NotPossibleException
				// skips it.
				setFile(aFile);

				// traitement
				if (filter instanceof FileFilterBMP) {
					super.treatBMP();
				} else if (filter instanceof FileFilterGIF) {
					super.treatGIF();
				} else if (filter instanceof FileFilterJPEG) {
					super.treatJPEG();
				} else if (filter instanceof FileFilterJPG) {
					super.treatJPG();
				} else if (filter instanceof FileFilterPNG) {
					super.treatPNG();
				} else if (filter instanceof FileFilterTIFF) {
					super.treatTIFF();
				} else if (filter instanceof FileFilterEmf) {
					super.treatEmf();
				}

				// trace
				log(TranslationGeneric.getInstance().translation("L'ouverture du fichier [") + aFile.getName()
						+ TranslationGeneric.getInstance().translation("] est un succ\u00e9s."),
						"Successful");
			} else {
				// ANNULATION
				cancelMessage();
			}
		} catch (HeadlessException hE) {
			// A HeadlessException, raised when no display is available, and a NotPossibleException
			// produce the same translated error message.
			log(TranslationGeneric.getInstance().translation("Erreur d'ouverture du fichier."),
					"Error");
		} catch (NotPossibleException nPe) {
			log(TranslationGeneric.getInstance().translation("Erreur d'ouverture du fichier."),
					"Error");
		}
	}
}
