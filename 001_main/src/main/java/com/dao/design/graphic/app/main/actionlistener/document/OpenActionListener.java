/*
 * Lets the user pick a drawing file and loads it as a new document tab. init runs the base
 * initialization and then treat, which starts a short thread whose only job is to queue the file
 * chooser onto the Swing event thread. Once a file is approved, loading runs on a separate worker
 * thread. That worker fills the base-class state (line and hatching lists, parsed DOM, client
 * document, document data), calls treatbase, registers the document in ZalroLorSingleton, and
 * hands toolbar-dependent setup back to the event thread. A WaitOpenFile indicator follows the
 * load through step, progressWork and endWork, and results go to the state watch pane through log.
 */
package com.dao.design.graphic.app.main.actionlistener.document;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.clientdocument.DocumentPanel;
import com.dao.design.graphic.app.main.clientdocument.FileFilterDDF;
import com.dao.design.graphic.app.main.clientdocument.FileFilterXml;
import com.dao.design.graphic.app.main.clientdocument.PreviewImagePanel;
import com.gui.library.standard.dialog.wait.Wait;
import com.gui.library.standard.dialog.wait.WaitOpenFile;
import com.gui.library.standard.dialog.wait.WaitTaskPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.gui.library.standard.toolbar.JFillToolBar;
import com.gui.library.standard.toolbar.JLineToolBar;
import com.lorlatec.graphic.design.action.listener.WaitInterface;
import com.lorlatec.graphic.design.action.listener.base.document.OpenBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFill;
import com.lorlatec.graphic.design.data.ListFormatDocument;
import com.lorlatec.graphic.design.data.ListLine;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.data.NewHatching;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.data.NewLineDouble;
import com.lorlatec.graphic.design.data.SizeDocument;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.file.loader.FileHeader;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * The Class OpenActionListener.
 */
public class OpenActionListener extends OpenBaseActionListener {

    /** The Constant HEIGHT_WINDOW. */
    private static final int HEIGHT_WINDOW = 300;
    /** The Constant WIDTH_WINDOW. */
    private static final int WIDTH_WINDOW = 300;

    /**
     * The Frame.
     */
    private Frame frame = null;

    /**
     * The object : OpenActionListener.
     */
    private final WaitInterface me;

    /** The my hatching tool bar. */
    private JFillToolBar myHatchingToolBar = null;

    /**
     * The my line toolbar.
     */
    private JLineToolBar myLineToolBar = null;

    /**
     * The state bar label : it shows the state of the execution : waiting etc
     */
    private JLabel stateBarLabel = null;

    /**
     * The state watch pane : It shows the error state.
     */
    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * The wait : the action listener behaviour.
     */
    private Wait wait;

    /**
     * The work : the fact to do the treat.
     */
    private Thread work;

    /**
     * Open Action Listener.
     *
     * @param frame
     *            : the frame
     * @param stateBarLabel
     *            : state bar label
     * @param stateWatchPane
     *            : state watch pane
     * @param myLineToolBar
     *            : my line toolbar
     * @param hatchingToolBar
     *            : hatching tool bar
     */
    public OpenActionListener(final Frame frame, final JLabel stateBarLabel,
            final JStyleTextScrollPane stateWatchPane, final JLineToolBar myLineToolBar,
            final JFillToolBar hatchingToolBar) {
        // The base gets no client document or document data here; both are supplied later through
        // setClientDoc and setDocumentData, once the chosen file has been read.
        super(null, null);
        // Keeps a WaitInterface reference to this listener for the nested anonymous runnables,
        // where "this" would mean the runnable; it is what WaitOpenFile receives.
        me = this;
        this.frame = frame;
        this.stateBarLabel = stateBarLabel;
        this.stateWatchPane = stateWatchPane;
        this.myLineToolBar = myLineToolBar;
        myHatchingToolBar = hatchingToolBar;
    }

    /**
     * Creates a document builder factory that does not resolve external entities.
     *
     * @return the factory
     * @throws ParserConfigurationException
     *             if a feature is not supported
     */
    private static DocumentBuilderFactory newDocumentBuilderFactory() throws ParserConfigurationException {
        // Each open builds a fresh factory with these settings, used by both the XML and the zip
        // route.
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // With external general and parameter entities turned off, entity references in an opened
        // file are not resolved against outside resources.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
        // This feature name is parser-specific. If the parser does not support it, setFeature
        // throws ParserConfigurationException, which the worker catches and logs as a failed open.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
        // XInclude processing is off, so include elements in the file are left as ordinary
        // elements.
        factory.setXIncludeAware(false);
        return factory;
    }

    /**
     * Interrupts the load thread. It needs a file to have been approved first, because before that
     * work is still null.
     */
    public void abort() {
        // Interrupts the thread most recently started after an approval; each new approval
        // replaces the work field.
        work.interrupt();
    }

    public void endWork() {
        // Called only from the worker's finally block, so the indicator stops after success and
        // after every caught failure alike.
        wait.stop();
    }

    @Override
    public void init() {
        // Base initialization runs first; treat then starts the whole open flow and returns
        // without waiting for it.
        super.init();
        treat();
    }

    /**
     * Appends one styled line to the watch pane; this class uses the styles "Successful" and
     * "Error".
     */
    public void log(final String str, final String style) {
        stateWatchPane.appendStyledLineText(str, style);
    }

    /**
     * Shows the text in the status bar label.
     */
    public void printAction(final String str) {
        stateBarLabel.setText(str);
    }

    /**
     * Passes the value straight to the current wait indicator; wait must already have been created
     * by an approval.
     */
    public void progressWork(final double progressWork) {
        wait.progress(progressWork);
    }

    /**
     * The worker calls this twice: once after the line and hatching lists are prepared, and once
     * after parsing.
     */
    public void step() {
        wait.step();
    }

    /**
     * Runs as two hand-offs: a background thread queues the dialog on the event thread, and the
     * approved load then moves to another worker thread. Neither stage blocks the caller.
     */
    public void treat() {
        /*
         * The runnable work.
         */
        final Runnable treatRunnable = new Runnable() {
            @Override
            public void run() {
                /*
                 * The runnable : open file
                 */
                final Runnable runOpen = new Runnable() {
                    @Override
                    public void run() {

                        // Components created after this point, the chooser included, take the JVM
                        // default locale.
                        JComponent.setDefaultLocale(Locale.getDefault());

                        // The folder of the last successful open; the worker stores the chooser's
                        // folder back here, so the next dialog starts where the user last opened a
                        // file.
                        final String pathCurrentOpenFile = ZalroLorSingleton
                                .getInstance().getPathCurrentOpenFile();

                        final JFileChooser fc = new JFileChooser();

                        /* Data. */
                        fc.setPreferredSize(new Dimension(700, 410));
                        // The chooser starts in the remembered folder.
                        fc.setCurrentDirectory(new File(pathCurrentOpenFile));

                        /* Preview */
                        final JPanel accessoryPanel = new JPanel();
                        // Both constants are 300, so the preview area is 300 by 300.
                        accessoryPanel.setPreferredSize(new Dimension(
                                HEIGHT_WINDOW, WIDTH_WINDOW));

                        /* File filter. */
                        fc.setAcceptAllFileFilterUsed(false);
                        // With the accept-all filter disabled, the two project filters are
                        // offered, and the second call leaves the DDF filter as the current one.
                        fc.setFileFilter(new FileFilterXml(accessoryPanel));
                        fc.setFileFilter(new FileFilterDDF(accessoryPanel));

                        // The preview is both the chooser's accessory and a property listener, so
                        // it can react to chooser changes such as a new selection.
                        final PreviewImagePanel preview = new PreviewImagePanel(fc,
                                accessoryPanel);

                        fc.setAccessory(preview);
                        fc.addPropertyChangeListener(preview);

                        // showOpenDialog is modal and runs here on the event thread. Approval
                        // starts the load, and any other result, such as cancel or closing the
                        // dialog, goes to cancelMessage.
                        if (fc.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {

                            /* The selected file. */
                            final File file = fc.getSelectedFile();

                            /* The file filter. */
                            final FileFilter fileFilter = fc
                                    .getFileFilter();

                            // The indicator is created on the event thread before the worker
                            // starts, so wait is already set when the worker first calls step.
                            final WaitTaskPanel taskPanel = ZalroLorSingleton.getInstance()
                                    .getRightArea().getTaskPanel();

                            wait = new WaitOpenFile(taskPanel, me, frame,
                                    file.getName());
                            /*
                             * The runnable work.
                             */
                            final Runnable work = new Runnable() {
                                @Override
                                public void run() {
                                    InputStream inputStream = null;
                                    ZipFile zipFile = null;
                                    try {
                                        // Fresh line, double-line and hatching definitions are
                                        // made for each opened document; their lists are given to
                                        // the base before parsing and are stored in documentData
                                        // at the end.
                                        final NewLine line = new NewLine();
                                        final NewLineDouble newLineDouble = new NewLineDouble();
                                        final NewHatching newHatching = new NewHatching();
                                        final ListLine listLine = line
                                                .getListLine();
                                        final ListFill listFill = newHatching
                                                .getListFill();
                                        setListLine(listLine);
                                        setListHatching(listFill);
                                        // First progress step: the definitions are ready.
                                        step();
                                        // The parse route follows the filter that was active when
                                        // the dialog was approved, not the file's extension. If
                                        // the filter is of neither type, setParse is not called in
                                        // this block.
                                        if (fileFilter instanceof FileFilterXml) {
                                            /* Parse. */
                                            final Document document = newDocumentBuilderFactory()
                                                    .newDocumentBuilder()
                                                    .parse(file);
                                            setParse(document);
                                        } else if (fileFilter instanceof FileFilterDDF) {
                                            // In the DDF route the file is opened as a zip
                                            // archive, and the entry name is whatever the
                                            // translation lookup returns for the key.
                                            zipFile = new ZipFile(file);
                                            final ZipEntry entry = zipFile
                                                    .getEntry(TranslationGeneric
                                                            .getInstance()
                                                            .translation(
                                                                    "document.xml")); //$NON-NLS-1$
                                            // A missing entry is raised as an IOException carrying
                                            // the file name, so it ends in the same error log as
                                            // other read failures.
                                            if (entry == null) {
                                                throw new IOException(file.getName());
                                            }
                                            // The stream and the archive are held in the outer
                                            // variables so the finally block can close them in
                                            // that order.
                                            inputStream = zipFile.getInputStream(entry);

                                            /* Parse. */
                                            final Document document = newDocumentBuilderFactory()
                                                    .newDocumentBuilder()
                                                    .parse(inputStream);
                                            setParse(document);
                                        }
                                        // Second progress step: parsing is done. In both routes
                                        // readHeader below is reached only after setParse.
                                        step();
                                        /* The XML file header. */
                                        final FileHeader fileHeader = readHeader();
                                        final String format = fileHeader
                                                .getFormat();
                                        final double formatWidth = fileHeader
                                                .getFormatWidth();
                                        final double formatHeight = fileHeader
                                                .getFormatHeight();
                                        final String formatUnit = fileHeader
                                                .getFormatUnit();

                                        /*
                                         * Format to set.
                                         */
                                        final NewFormatDocument formatDocument = new NewFormatDocument();

                                        /*
                                         * The list of format in the file.
                                         */
                                        final ListFormatDocument listFormatDocument = new ListFormatDocument();

                                        /*
                                         * Research the format if not found add it.
                                         */
                                        SizeDocument sizeDocument = listFormatDocument
                                                .getFormat(format);

                                        // The format list is newly built. If it has no entry for
                                        // the header's format name, one is created from the header
                                        // values (for example width 420, height 297 in the
                                        // header's unit) and added, and that entry becomes the
                                        // selected format.
                                        if (sizeDocument == null) {
                                            sizeDocument = new SizeDocument(
                                                    format, formatWidth,
                                                    formatHeight, formatUnit,
                                                    true);
                                            listFormatDocument
                                                    .addFormat(sizeDocument);
                                        }

                                        // The selected format, file name, frame type, frame flag
                                        // and orientation all come from the header before the
                                        // panel is built from formatDocument.
                                        formatDocument
                                                .setSelectedFormat(sizeDocument);
                                        formatDocument.setFileName(file
                                                .getName());
                                        formatDocument
                                                .setFrame(fileHeader
                                                        .getFrameType());
                                        formatDocument
                                                .setFrameActive(fileHeader
                                                        .isFrameActive());
                                        formatDocument
                                                .setOrientation(fileHeader
                                                        .getFormatOrientation());

                                        // The document panel is built from the prepared format;
                                        // its client document and document data are taken from it
                                        // below.
                                        final DocumentPanel documentPanel = new DocumentPanel(
                                                formatDocument);

                                        final ClientDocumentPanel clientDoc = documentPanel
                                                .getClientDocument();
                                        // Elements read their popup when treatbase builds them.
                                        clientDoc.initPopupMenu();

                                        // documentData receives the format list, the unit and the
                                        // scale numerator and denominator from the header.
                                        final DocumentData documentData = clientDoc
                                                .getDocumentData();

                                        documentData
                                                .setListFormatDocument(listFormatDocument);
                                        documentData.setUnit(fileHeader
                                                .getUnit());
                                        documentData.setScaleNum(fileHeader
                                                .getScaleNum());
                                        documentData.setScaleDeno(fileHeader
                                                .getScaleDen());

                                        // Both are handed to the base before the cartridge values
                                        // are applied and before treatbase runs.
                                        setClientDoc(clientDoc);
                                        setDocumentData(documentData);

                                        // The cartridge takes its values from the header.
                                        documentData
                                                .getCartridge()
                                                .setValues(
                                                        fileHeader
                                                                .getCartridgeValues());
                                        // Runs only after every piece of base state above has been
                                        // set.
                                        treatbase();

                                        // The chooser's current directory, which is the folder the
                                        // file was picked from, is read here on the worker thread.
                                        final String path = fc
                                                .getCurrentDirectory()
                                                .getAbsolutePath();
                                        /* Add document. */
                                        ZalroLorSingleton.getInstance()
                                                .addDocument(file.getName(),
                                                        documentPanel);
                                        /* Set current document. */
                                        ZalroLorSingleton.getInstance()
                                                .setCurrentClientDocument(
                                                        clientDoc);
                                        /* Path parent. */
                                        ZalroLorSingleton.getInstance()
                                                .setPathCurrentOpenFile(path);

                                        // The same folder is also stored on the document's format.
                                        documentData.getFormat().setPath(path);

                                        /* update documentData. */
                                        line.setListLine(listLine);
                                        // The line list is put back on the NewLine before it is
                                        // stored, together with the double-line definition.
                                        documentData.setNewLines(line);
                                        documentData
                                                .setNewLinesDouble(newLineDouble);
                                        // Toolbar reads and combo box updates are queued to the
                                        // event thread. Because the worker goes straight on to log
                                        // success, that message can appear before the toolbars are
                                        // updated.
                                        SwingUtilities.invokeLater(new Runnable() {
                                        // The current line definition comes from the line
                                        // toolbar's selection before its combo box is rebuilt; the
                                        // hatching part follows the same order: list, current
                                        // fill, NewHatching, then combo box.
                                        @Override
                                        public void run() {
                                        /*
                                         * Init the line toolBar.
                                         */
                                        documentData
                                                .setCurrentDefinitionLine(myLineToolBar
                                                        .getDefinitionLineSelected());
                                        /*
                                         * Update and format the comboBox.
                                         */
                                        myLineToolBar.initComboBox(documentData);

                                        /*
                                         * Hatching
                                         */
                                        final Fill currentFillActive = myHatchingToolBar
                                                .getHatchingSelected();
                                        /*
                                         * NewHatching definition : it contains
                                         * all hatching.
                                         */
                                        newHatching.setListHatching(listFill);
                                        /* Set currentHatching. */
                                        documentData
                                                .setCurrentFill(currentFillActive);
                                        /* Update document data. */
                                        documentData
                                                .setNewHatching(newHatching);
                                        /*
                                         * Update the Combo Box.
                                         */
                                        myHatchingToolBar
                                                .initComboBox(documentData);
                                        }
                                        });

                                        /* Open document correctly. */
                                        log(TranslationGeneric.getInstance()
                                                .translation(
                                                        "L'ouverture du fichier [") //$NON-NLS-1$
                                                + file.getName()
                                                + TranslationGeneric
                                                        .getInstance()
                                                        .translation(
                                                                "] est un succ\u00e9s."), //$NON-NLS-1$
                                                "Successful"); //$NON-NLS-1$
                                    } catch (final HeadlessException ex) {
                                        // Each caught failure logs the same translated message in
                                        // the "Error" style, the exception itself is not logged,
                                        // and the finally block still runs.
                                        log(TranslationGeneric.getInstance()
                                                .translation(
                                                        "Erreur d'ouverture du fichier."), //$NON-NLS-1$
                                                "Error"); //$NON-NLS-1$
                                    } catch (final ParserConfigurationException ex) {
                                        log(TranslationGeneric.getInstance()
                                                .translation(
                                                        "Erreur d'ouverture du fichier."), //$NON-NLS-1$
                                                "Error"); //$NON-NLS-1$
                                    } catch (final SAXException ex) {
                                        log(TranslationGeneric.getInstance()
                                                .translation(
                                                        "Erreur d'ouverture du fichier."), //$NON-NLS-1$
                                                "Error"); //$NON-NLS-1$
                                    } catch (final IOException ex) {
                                        log(TranslationGeneric.getInstance()
                                                .translation(
                                                        "Erreur d'ouverture du fichier."), //$NON-NLS-1$
                                                "Error"); //$NON-NLS-1$
                                    } catch (final LoadXmlFileException ex) {
                                        log(TranslationGeneric.getInstance()
                                                .translation(
                                                        "Erreur d'ouverture du fichier."), //$NON-NLS-1$
                                                "Error"); //$NON-NLS-1$
                                    } catch (final NotPossibleException e) {
                                        log(TranslationGeneric.getInstance()
                                                .translation(
                                                        "Erreur d'ouverture du fichier."), //$NON-NLS-1$
                                                "Error"); //$NON-NLS-1$
                                    } finally {
                                        // The stream is closed before its archive. A close failure
                                        // logs the same error message, so a load that has already
                                        // reported success can also show an error line.
                                        try {
                                            if(inputStream!=null){
                                                inputStream.close();
                                            }
                                            if(zipFile!=null){
                                                zipFile.close();
                                            }
                                        } catch (final IOException ex) {
                                            log(TranslationGeneric.getInstance()
                                                    .translation(
                                                            "Erreur d'ouverture du fichier."), //$NON-NLS-1$
                                                    "Error"); //$NON-NLS-1$
                                        }
                                        // Stops the indicator after cleanup, on every path through
                                        // the worker.
                                        endWork();
                                    }
                                }
                            };
                            // Loading leaves the event thread here, and the dialog callback
                            // returns at once. The load thread is the one abort() interrupts.
                            OpenActionListener.this.work = new Thread(work);
                            OpenActionListener.this.work.start();
                        } else {
                            // On cancel no wait indicator or worker is created; only the base
                            // cancel message is issued.
                            cancelMessage();
                        }
                    }
                };

                // The only job of the outer thread is to queue the dialog onto the event thread.
                SwingUtilities.invokeLater(runOpen);
            }
        };
        // treat returns right away; the dialog appears once the event thread runs the queued task.
        new Thread(treatRunnable).start();
    }
}
