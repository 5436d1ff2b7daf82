package com.dao.design.graphic.app.main.utils;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.DocumentPanel;
import com.dao.design.graphic.app.main.clientdocument.FileFilterDDF;
import com.dao.design.graphic.app.main.clientdocument.FileFilterXml;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.dialog.wait.Wait;
import com.gui.library.standard.dialog.wait.WaitSaveFile;
import com.gui.library.standard.dialog.wait.WaitTaskPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.WaitInterface;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.file.filter.FileFilterBase;
import com.lorlatec.graphic.design.thread.ThreadUtils;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Saving of documents to xml or zipped files.
 */
public class UtilsSave implements WaitInterface {

	/**
	 * Receives one styled line per save outcome. The type string ("Successful", "Error", "Normal")
	 * selects the style.
	 */
	private final JStyleTextScrollPane watchPane;	
	
	/**
	 * Each save() replaces this. endWork, step and progressWork need a save to have started.
	 */
	private Wait wait;
	
	/**
	 * Holds the thread of the latest save only. abort() needs a save to have started.
	 */
	private Thread work;
	
	public UtilsSave(final JStyleTextScrollPane watchPane) {
		this.watchPane = watchPane;
	}
	
	public static void writeXmlFile(final Document doc, final File file) throws TransformerFactoryConfigurationError, TransformerException {
		// Prepare the DOM document for writing
		final Source source = new DOMSource(doc);
		
		// Prepare the output file
		final Result result = new StreamResult(file);
		
		// Write the DOM document to the file
		final TransformerFactory factory=TransformerFactory.newInstance();
		final Transformer xformer = factory.newTransformer();
		xformer.transform(source, result);
	}	

	private static Document createDocumentXml(final DocumentData data) throws ParserConfigurationException {
		final com.lorlatec.graphic.design.document.Document document=data.getDocument();
		return document.save(data);
	}	
	
	
	/**
	 * Save document.
	 * 
	 * @throws IOException 
	 * @throws TransformerException 
	 */
	private static void saveFile(final Document doc, final File file, final FileFilter ff, final ResultSave result)
			throws TransformerFactoryConfigurationError, TransformerException, IOException {	
		
		// Filters other than these two write nothing and leave result unchanged. treatExtension
		// may change the name that is actually written.
		if (ff instanceof FileFilterXml) {	
			File myFile=((FileFilterXml)ff).treatExtension(file);
			UtilsSave.writeXmlFile(doc, myFile);
			result.setStr(TranslationGeneric.getInstance().translation("L'enregistrement du fichier [")+myFile.getName()+TranslationGeneric.getInstance().translation("] est un succès."));
			result.setType("Successful");
		}
		else if (ff instanceof FileFilterDDF) {	
			File myFile=((FileFilterDDF)ff).treatExtension(file);
			UtilsSave.writeZipFileStandard(doc, myFile);
			result.setStr(TranslationGeneric.getInstance().translation("L'enregistrement du fichier [")+myFile.getName()+TranslationGeneric.getInstance().translation("] est un succès."));
			result.setType("Successful");
		}
	}	
	
	/**
	 * Writes one deflated entry, "document.xml", at best compression.
	 */
	private static void writeZipFileStandard(final Document doc, final File file) throws TransformerFactoryConfigurationError, TransformerException, IOException {
		
		OutputStream ostream = new FileOutputStream(file);
		
		// Create a ZIP file output stream and wrap it in a writer
		ZipOutputStream zipout = new ZipOutputStream(ostream);
		try {
		zipout.setMethod(ZipOutputStream.DEFLATED);
		zipout.setLevel(Deflater.BEST_COMPRESSION);
		
		// Create a ZIP entry for our text data.  Then add the data to it.		
		ZipEntry zipentry = new ZipEntry("document.xml");
		zipout.putNextEntry(zipentry);
		
		// Prepare the DOM document for writing
		final Source source = new DOMSource(doc);
		
		// Prepare the output file
		final Result resultzip = new StreamResult(zipout);
		
		// Write the DOM document to the file
		final TransformerFactory factory=TransformerFactory.newInstance();
		final Transformer xformer = factory.newTransformer();
		xformer.transform(source, resultzip);
		
		zipout.closeEntry();
		} finally {
		// Closing the zip stream finishes the archive and also closes the file stream.
		zipout.close();
		}
	}
	
	public void abort() {
		// This only interrupts the thread. The save reports cancellation if an
		// InterruptedException reaches it.
		work.interrupt();
	}

	/**
	 * Ask if all files must be saved.
	 * 
	 * @param frame
	 *            main frame.
	 * 
	 * @return true if operation succeed, otherwise false
	 */
	public boolean askAllFileToSave(final JFrame frame) {
		boolean flag = true;
		final List<DocumentPanel> listDocument=ZalroLorSingleton.getInstance().getDocumentList();
		for (DocumentPanel document : listDocument) {
			// The && short-circuits, so after the first false the remaining documents are not
			// asked.
			flag = flag && askOneFileToSave(frame, document);	
		}
		return flag;
	}
	
	/**
	 * Ask if file must be saved.
	 * 
	 * @param frame
	 *            main frame.
	 * 
	 * @return true if operation succeed, otherwise false
	 */
	public boolean askOneFileToSave(final JFrame frame, final DocumentPanel document) {
		boolean flag = true;
		// 1: get current document data.
		final DocumentData data = document.getClientDocument().getDocumentData();
		final com.lorlatec.graphic.design.document.Document doc=data.getDocument();

		// 2: get the name of the document.
		String fileName = data.getFormat().getFileName();
		
		// isSave is true while there are unsaved changes; save() clears it after a successful
		// write. Declining the dialog still returns true; a started save returns whether its
		// write succeeded.
		if (doc.isSave() ) {
			//prepare title.
			String title = TranslationGeneric.getInstance().translation("Enregistrement");
			String msg1 = TranslationGeneric.getInstance().translation("Le fichier ") + fileName
					+ TranslationGeneric.getInstance().translation(" a été modifié.");
			String msg2 = TranslationGeneric.getInstance().translation("Souhaitez-vous l'enregistrer?");
			final java.util.List<String> messages = new ArrayList<String>();
			messages.add(msg1);
			messages.add(msg2);

			final MessageDialog dlg = new MessageDialog(frame, title, messages, MessageDialog.YES_NO_OPTION, MessageDialog.QUESTION_ICON);
			dlg.setVisible(true);

			if (dlg.isOK()) {
				// An empty file name makes saveFile fall back to Save As.
				flag = saveFile(frame, data, fileName	);
				if (flag) {
					// Waits, events still dispatched, for the save thread to end. An exit that comes
					// before enter makes enter return at once.
					final Thread saving = work;
					final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
					new Thread(new Runnable() {
						public void run() {
							try {
								saving.join();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							loop.exit();
						}
					}).start();
					loop.enter();
					flag = !doc.isSave();
				}
			} 
		}
		return flag;
	}
	
	public void endWork() {
		wait.stop();		
	}
	
	public void progressWork(double progress) {
		wait.progress(progress);
	}

	/**
	 * Save the current document.
	 * 
	 * @param frame
	 *            main frame.
	 * 
	 * @return true if operation succeed, otherwise false
	 */
	public boolean saveAs(final JFrame frame, final DocumentData data, final ResultSave result) {
		// The result is true only when a save thread was started. The write finishes later, so
		// true does not mean the file exists yet.
		boolean flag = false;
		try {			
			// check if document exists.
			final NewFormatDocument format = data.getFormat();
			final String nom = format.getFileName();
			final String dir2 = format.getPath();

			// Set before the chooser is created so that its texts use the current locale.
			JComponent.setDefaultLocale(Locale.getDefault());

			final JFileChooser chooser = new JFileChooser();

			chooser.setCurrentDirectory(new File(dir2));
			chooser.setAcceptAllFileFilterUsed(false);
			chooser.setFileFilter(new FileFilterXml(null));
			// Each call also adds the filter to the chooser's list. The last one, DDF, ends up
			// preselected.
			chooser.setFileFilter(new FileFilterDDF(null));
			chooser.setSelectedFile(new File(nom));

			if (chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
				final File file = chooser.getSelectedFile();
				// check the file has to be saved or not.
				final FileFilterBase ff = (FileFilterBase) chooser.getFileFilter();
				// Existence is tested on the name with its extension, which is the same file that
				// gets written.
				final File fileTest = ff.treatExtension(file);

				if (!fileTest.exists()) {
					data.getFormat().setFileName(fileTest.getName());
					flag = save(frame, data, fileTest, ff, result);
				} else {
					String title = TranslationGeneric.getInstance().translation("Enregistrement");
					String msg1 = TranslationGeneric.getInstance().translation("Le fichier existe déjà.");
					String msg2 = TranslationGeneric.getInstance().translation("Souhaitez-vous le remplacer?");
					final java.util.List<String> messages = new ArrayList<String>();
					messages.add(msg1);
					messages.add(msg2);
					
					final MessageDialog dlg = new MessageDialog(frame, title, messages, MessageDialog.YES_NO_OPTION, MessageDialog.QUESTION_ICON);
					dlg.setVisible(true);
					if (dlg.isOK()) {
						data.getFormat().setFileName(fileTest.getName());
						flag = save(frame, data, fileTest, ff, result);
					}
				}
				// The directory is remembered even when overwriting was declined.
				format.setPath(chooser.getCurrentDirectory().getAbsolutePath());
			} else {
				// Cancelling is reported as a normal message, not an error.
				result.setStr(TranslationGeneric.getInstance().translation("L'opération en cours a été annulée."));
				result.setType("Normal");
			}
		} catch (TransformerFactoryConfigurationError e) {
			result.setStr(TranslationGeneric.getInstance().translation("Erreur d'enregistrement du fichier."));
			result.setType("Error");
		}
		return flag;

	}
	
	/**
	 * Save current document.
	 * 
	 * @param frame
	 *            main frame.
	 * 
	 * @param oldName
	 *            current file name of the document.
	 * @return true if operation succeed, otherwise false
	 */
	public boolean saveFile(final JFrame frame, final DocumentData data, final String oldName) {
		boolean res = true;
		// An empty name means the document was never saved, so Save As is used.
		if (oldName.isEmpty()) {
			final ResultSave result = new ResultSave();
			res = saveAs(frame, data, result);
			// A started save thread logs its own result.
			if (!res) {
				watchPane.appendStyledLineText(result.getStr(), result.getType());
			}
		} else {
			final String dirr = data.getFormat().getPath();
			// For example, path "/docs" and name "a.xml" give "/docs/a.xml" on Unix.
			final String tmpName = dirr + File.separatorChar + oldName;
			final File tmpFile = new File(tmpName);			
			final FileFilterBase fileFilterDdm= new FileFilterXml(null);
			final FileFilterBase fileFilterThm= new FileFilterDDF(null);
			// The format is taken from the stored name's extension, with XML tested first. Any
			// other extension falls back to Save As.
			if (fileFilterDdm.accept(tmpFile)) {
				final ResultSave result = new ResultSave();
				res = save(frame, data, tmpFile, fileFilterDdm,result);
			} else if (fileFilterThm.accept(tmpFile)) {
				final ResultSave result = new ResultSave();				
				res = save(frame, data, tmpFile, fileFilterThm,result);
			} else {
				// dialog save or not.
				final ResultSave result = new ResultSave();
				res = saveAs(frame, data, result);
				if (!res) {
					watchPane.appendStyledLineText(result.getStr(), result.getType());
				}
			}
		}
		// This runs before the background write has finished.
		ZalroLorSingleton.getInstance().updateTabName();
		return res;
	}
	
	public void step() {
		wait.step();		
	}	

	
	/** Save. */
	private boolean save(final JFrame frame, final DocumentData data, final File file, final FileFilter ff, final ResultSave result) {
		
		final WaitTaskPanel taskPane=ZalroLorSingleton.getInstance().getRightArea().getTaskPanel();				
		// A new wait display is created for each save and replaces the previous one.
		final Wait currentWait=new WaitSaveFile(taskPane, this, frame, file.getName());
		wait=currentWait;
		
		
		final Runnable update = new Runnable() {		
			@Override
			public void run() {				
				try {
					final Document doc = createDocumentXml(data);	
					// This is the cancellation point, after the DOM is built and before anything
					// is written to disk.
					ThreadUtils.testInterrupt();
					saveFile(doc, file, ff, result);
					
					// This is reached only after a successful write, so a failed or cancelled save
					// keeps the document marked as changed.
					data.getDocument().setSave(false);
				} catch (TransformerException e) {
					result.setStr(TranslationGeneric.getInstance().translation("Erreur d'enregistrement du fichier."));
					result.setType("Error");
					return;
				} catch (FileNotFoundException e) {
					result.setStr(TranslationGeneric.getInstance().translation("Erreur d'enregistrement du fichier."));
					result.setType("Error");
					return;
				} catch (IOException e) {
					result.setStr(TranslationGeneric.getInstance().translation("Erreur d'enregistrement du fichier."));
					result.setType("Error");
					return;
				} catch (ParserConfigurationException e) {
					result.setType("Error");
					result.setStr(TranslationGeneric.getInstance().translation("Erreur de configuration du parser xml."));
					return;	
				} catch (InterruptedException e) {					
					result.setType("Error");
					result.setStr(TranslationGeneric.getInstance().translation("Annulation de l'action en cours."));
					return;
				} finally {
					try {
						// The finally block runs on every path, including the early returns.
						// invokeAndWait appends the message on the event thread and blocks the
						// worker until that is done, and only then is this save's wait
						// display stopped.
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								watchPane.appendStyledLineText(result.getStr(), result.getType());
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}					
					currentWait.stop();
				}
			}
		};
		
		work = new Thread(update);
		work.start();
		// The result is always true. The real outcome arrives later through result and watchPane.
		return true;
	}	
	

}
