/*
 * Puts a dialog in front of the base segment-cross action. The dialog sets the cross width, height
 * and line type, and treat() stores them with setWidth, setHeight and setDefinitionLine before
 * running the base work. The constructor keeps the NewLine and NewLineDouble objects of the
 * document data and passes them to the dialog. Each treat() also passes a fresh DocumentData built
 * at the current resolution. Once the dialog returns a set check, bCheck makes later treat() calls
 * skip the dialog until start() clears it. A NotPossibleException is logged as an error, and
 * init() runs after every treat().
 */
package com.dao.design.graphic.app.main.actionlistener.action;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.SegmentCrossDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.action.SegmentCrossBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.data.NewLineDouble;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Dot;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Action permettent d'appliquer une croix sur les droites sélectionnées.
 * 
 * 
 */
public class SegmentCrossActionListener extends SegmentCrossBaseActionListener {

    /**
     * Set from dial.getCheck() after OK and cleared by start(). While it is true, treat() calls
     * super.treat() with the width, height and line type already stored.
     */
    private boolean bCheck = false;

    private Frame frame = null;

    /**
     * Taken once from the constructor's data. The same objects go to every dialog opened by
     * treat().
     */
    private NewLine newLines = null;

    private NewLineDouble newLinesDouble = null;

    private JLabel stateBarLabel = null;

    private JStyleTextScrollPane stateWatchPane = null;

    public SegmentCrossActionListener(final Frame frame, final JLabel stateBarLabel,
            final JStyleTextScrollPane stateWatchPane,
            final ClientDocumentPanel myClientDoc, final DocumentData data) {
        super(myClientDoc, data);
        this.frame = frame;
        newLines = data.getNewLines();
        newLinesDouble = data.getNewLinesDouble();
        this.stateBarLabel = stateBarLabel;
        this.stateWatchPane = stateWatchPane;
    }

    public void log(final String value, final String style) {
        stateWatchPane.appendStyledLineText(value, style);
    }

    public void printAction(final String text) {
        stateBarLabel.setText(text);
    }

    /**
     * Initialisation.
     */
    @Override
    public void start() {
        // user close dialog next time
        bCheck = false;
        super.start();
    }

    @Override
    public void treat() {
        final DocumentData documentData = getDocumentData();

        // Gestion de la résolution.
        final int resolution = documentData.getVisuParam().getResolution();
        // A new DocumentData is built on every treat() at the resolution read from the document's
        // display parameters. It is given to the dialog as its last argument, apart from the
        // document's own data.
        final DocumentData data = new DocumentData(resolution);

        try {
            if (!bCheck) {
                // The dialog opens with DefinitionLine_Dot.LINE_DOT_020_BLACK_MIXTE as the line
                // type passed in. The type actually applied is whatever
                // getDefinitionLineSelected() returns.
                final SegmentCrossDialog dial = new SegmentCrossDialog(frame, documentData, newLines, newLinesDouble, DefinitionLine_Dot.LINE_DOT_020_BLACK_MIXTE,
                        data);
                dial.setVisible(true);

                if (dial.isOK()) {
                    final double valueWidth = dial.getValueWidth();
                    final double valueHeight = dial.getValueHeight();
                    final DefinitionLine lineType = dial.getDefinitionLineSelected();
                    // Stored before super.treat(), so the skip choice holds even if the base work
                    // throws.
                    bCheck = dial.getCheck();

                    setWidth(valueWidth);
                    setHeight(valueHeight);
                    setDefinitionLine(lineType);

                    super.treat();
                } else {
                    cancelMessage();
                }
            } else {
                super.treat();
            }

        } catch (final NotPossibleException e) {
            // This is the only failure message. The text attributes it to a cross dimension of 0.
            log(TranslationGeneric.getInstance().translation("Une des dimensions de la croix ne peut pas prendre la valeur 0."), "Error");
        } finally {
            // Runs on success, cancel and failure, so the listener is reset each time.
            init();
        }
    }

}
