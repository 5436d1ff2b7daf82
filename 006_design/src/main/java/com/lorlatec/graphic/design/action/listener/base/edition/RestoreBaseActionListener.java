package com.lorlatec.graphic.design.action.listener.base.edition;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * Restores the last cancel.
 * 
 * 
 */
public abstract class RestoreBaseActionListener extends ActionListenerBase {

    /**
     * Constructor.
     * 
     * @param clientPanel
     *            Panel of the document.
     * @param docData
     *            Data of the document.
     */
    public RestoreBaseActionListener(JPanel clientPanel,
            DocumentData docData) {
        super(clientPanel, docData);
    }

    @Override
    public void configuration(DocumentData docData) {
        // Not implemented.
    }

    @Override
    public void init() {
        // Not implemented.
    }

    @Override
    public void reboot(DocumentData docData) {
        // Not implemented.
    }

    @Override
    public void start() {
        init();
    }

    @Override
    public void treat() throws NotPossibleException {

        final DocumentData docData = getDocumentData();
        // Restore the last cancel
        final Document document = docData.getDocument();
        document.restore();
        // Recomputes the clipping against the document's rectangle definition once restore() has
        // brought back the cancelled action.
        document.updateClipping(//
                docData.getVisuParam().getDocumentDefinition()
                        .getRectangleDefinition());
    }
}
