/*
 * Runs the base split action and reports through the state bar and the watch pane. treat() adds
 * only error handling around the base work. A NotPossibleException is logged as an "Error" line in
 * the watch pane, and init() runs in finally, so the listener is reset after success and failure
 * alike.
 */
package com.dao.design.graphic.app.main.actionlistener.action;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.action.SplitBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JLabel;

/**
 * Action permettent de couper un élément.
 * 
 * 
 */
public class SplitActionListener extends SplitBaseActionListener {

    private JLabel stateBarLabel = null;

    private JStyleTextScrollPane stateWatchPane = null;

    public SplitActionListener(final JLabel stateBarLabel, final JStyleTextScrollPane stateWatchPane,
            final ClientDocumentPanel myClientDoc, final DocumentData data) {
        super(myClientDoc, data);
        this.stateBarLabel = stateBarLabel;
        this.stateWatchPane = stateWatchPane;
    }

    public void log(final String value, final String style) {
        stateWatchPane.appendStyledLineText(value, style);
    }

    public void printAction(final String text) {
        stateBarLabel.setText(text);
    }

    @Override
    public void treat() {
        try {
            super.treat();
        } catch (final NotPossibleException e) {
            // Every NotPossibleException from the base split gets this one message, which says the
            // two elements are identical.
            log(TranslationGeneric.getInstance().translation("Les deux elements sont identiques."), "Error");
        } finally {
            init();
        }

    }

}
