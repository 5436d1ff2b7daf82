/*
 * Prints the current client document. treat builds a print attribute set (A4, the document's
 * orientation, first page only, one copy, one-sided, high quality, priority 5) and shows the print
 * dialog. It then compares the chosen paper, rounded to whole millimetres, with the document's
 * selected format. On a match it prints at once on the calling thread; on a mismatch it asks the
 * user, and if they confirm, it prints on a worker thread while a WaitPrinter indicator runs, and
 * endWork stops the indicator. init runs base init and then treat.
 */
package com.dao.design.graphic.app.main.actionlistener.document;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.dialog.wait.WaitPrinter;
import com.gui.library.standard.dialog.wait.WaitTaskPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.document.PrintBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobPriority;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.PrintQuality;
import javax.print.attribute.standard.Sides;
import javax.swing.JLabel;

/**
 * The Class PrintActionListener.
 */
public class PrintActionListener extends PrintBaseActionListener {

    /**
     * The frame.
     */
    private Frame frame = null;

    /**
     * The client document : ClientDocumentPanel.
     */
    private ClientDocumentPanel myClientDoc = null;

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
    private WaitPrinter wait;

    /**
     * The work : the fact to do the treat.
     */
    private Thread work;

    /**
     * Print Action Listener
     *
     * @param frame
     *            : the frame
     * @param stateBarLabel
     *            : state bar label
     * @param stateWatchPane
     *            : state watch pane
     * @param myClientDoc
     *            : my client document
     * @param documentData
     *            : the Document Data
     */
    public PrintActionListener(final Frame frame, final JLabel stateBarLabel,
            final JStyleTextScrollPane stateWatchPane,
            final ClientDocumentPanel myClientDoc, final DocumentData documentData)
    {
        // The client document goes to the base and is also kept here, because it is the Printable
        // handed to the printer job.
        super(myClientDoc, documentData);
        this.myClientDoc = myClientDoc;
        this.stateBarLabel = stateBarLabel;
        this.stateWatchPane = stateWatchPane;
        this.frame = frame;
    }

    public void abort() {
        // work is set only on the confirmed mismatch path, so before that path has run it is still
        // null.
        work.interrupt();
    }

    public void endWork() {
        // Called from the print worker's finally block; like work, wait is created only on the
        // confirmed mismatch path.
        wait.stop();

    }

    @Override
    public void init() {
        // Base initialization runs first, then the print flow.
        super.init();
        treat();
    }

    /**
     * Appends one styled line to the watch pane; this class logs with the "Error" style.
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
     * Passes the value to the WaitPrinter; wait must already exist.
     */
    public void progressWork(final double progressWork) {
        wait.progress(progressWork);
    }

    /**
     * Advances the WaitPrinter indicator.
     */
    public void step() {
        wait.step();

    }

    public void treat() {
        // The format is read before the dialog appears; it supplies both the orientation and the
        // reference size.
        final NewFormatDocument format = this.getDocumentData().getFormat();
        try {
            /*
             * Le PrinterJob
             */
            final PrinterJob printJob = PrinterJob.getPrinterJob();

            /*
             * Les paramètres d'impression.
             */
            final HashPrintRequestAttributeSet prs = new HashPrintRequestAttributeSet();

            /* Set attributes. */
            prs.add(MediaSizeName.ISO_A4);
            // Any orientation value other than FORMAT_PORTRAIT is requested as landscape.
            prs.add(format.getOrientation() == NewFormatDocument.FORMAT_PORTRAIT ? OrientationRequested.PORTRAIT
                    : OrientationRequested.LANDSCAPE);
            // Only page 1 is requested, as one copy.
            prs.add(new PageRanges(1, 1));
            prs.add(new Copies(1));
            prs.add(Sides.ONE_SIDED);
            prs.add(PrintQuality.HIGH);
            // Priority 5 on the print service's 1 to 100 scale.
            prs.add(new JobPriority(5));

            /* Dialog. */
            if (printJob.printDialog(prs)) {
                /*
                 * Le PageFormat.
                 */
                final PageFormat pageFormat = printJob.getPageFormat(prs);

                // Paper sizes are in points of 1/72 inch, so multiplying by 25.4/72 gives
                // millimetres; an A4 width of 595.28 points gives 210.0 mm.
                final Paper p = pageFormat.getPaper();
                final double widthDouble = p.getWidth() * 25.4 / 72.0;
                final double heightDouble = p.getHeight() * 25.4 / 72.0;
                /* Compare. */
                final double widthPossible = Math.floor(widthDouble + 0.5);
                /* Compare. */
                final double heightPossible = Math.floor(heightDouble + 0.5);
                /* Width. */
                final double widthSelected = format.getSelectedFormat()
                        .getWidth();

                // floor(x + 0.5) rounds to the nearest millimetre (209.9 becomes 210). Both
                // rounded values must equal the selected format's height and width exactly under
                // Double.compare.
                if ((Double.compare(heightPossible, format.getSelectedFormat()
                        .getHeight()) == 0)
                        && (Double.compare(widthPossible, widthSelected) == 0))
                {
                    // On a match, printing runs on the calling thread with no wait indicator; a
                    // PrinterException here reaches the outer catch.
                    printJob.setPrintable(myClientDoc, pageFormat);
                    printJob.print(prs);
                } else {
                    /*
                     * Format paper is different.
                     */
                    final String title = TranslationGeneric
                            .getInstance()
                            .translation("Impression"); //$NON-NLS-1$
                    // The two translated lines form the body of a yes/no question dialog.
                    final String line1 = TranslationGeneric
                            .getInstance()
                            .translation(
                                    "Les formats de papier ne correspondent pas"); //$NON-NLS-1$
                    final String line2 = TranslationGeneric
                            .getInstance()
                            .translation(
                                    "Souhaitez-vous continuer?"); //$NON-NLS-1$
                    final List<String> message = new ArrayList<String>();
                    message.add(line1);
                    message.add(line2);

                    final MessageDialog messageDialog = new MessageDialog(frame,
                            title, message, MessageDialog.YES_NO_OPTION, MessageDialog.QUESTION_ICON);
                    messageDialog.setVisible(true);

                    // isOK is read right after setVisible(true); only a yes answer leads to
                    // printing, and a no answer ends treat with nothing logged.
                    if (messageDialog.isOK()) {
                        final WaitTaskPanel taskPanel = ZalroLorSingleton.getInstance()
                                .getRightArea().getTaskPanel();

                        // The indicator gets this listener as its wait interface, so it can call
                        // back into abort, log and related methods.
                        wait = new WaitPrinter(taskPanel, this, frame);
                        /*
                         * The runnable work.
                         */
                        final Runnable work = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The worker logs a PrinterException itself, and endWork stops
                                    // the indicator whether printing succeeded or failed.
                                    printJob.setPrintable(myClientDoc, pageFormat);
                                    printJob.print(prs);
                                } catch (final PrinterException ex) {
                                    log(TranslationGeneric.getInstance()
                                            .translation(
                                                    "Erreur d'impression."), //$NON-NLS-1$
                                            "Error"); //$NON-NLS-1$
                                } finally {
                                    endWork();
                                }
                            }
                        };
                        // "this.work" is the field that abort interrupts; the plain "work" here is
                        // the local runnable that shares its name.
                        this.work = new Thread(
                                work);
                        this.work.start();
                    }
                }
            } else {
                // Dismissing the print dialog issues the base cancel message and prints nothing.
                cancelMessage();
            }
        } catch (final HeadlessException ex) {
        } catch (final PrinterException ex) {
            // Failures in the dialog or the direct print are logged in the "Error" style.
            log(TranslationGeneric.getInstance().translation(
                    "Erreur d'impression."), //$NON-NLS-1$
                    "Error"); //$NON-NLS-1$
        }

    }
}
