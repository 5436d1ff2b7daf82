/*
 * Undoes the document's last action. treat calls Document.cancel, recomputes the document's
 * clipping against the rectangle of the document definition, then logs a translated success
 * message. The configuration, init and reboot hooks do nothing, and start only calls init, so
 * nothing has to be prepared before treat. Unlike the cut and paste listeners, treat calls neither
 * super.treat nor treatEnd.
 */
package com.lorlatec.graphic.design.action.listener.base.edition;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * Cancel the last action.
 */
public abstract class CancelBaseActionListener extends ActionListenerBase {

    /**
     * Constructor.
     * 
     * @param clientPanel
     *            Panel of the document.
     * @param docData
     *            Data of the document.
     */
    public CancelBaseActionListener(JPanel clientPanel, DocumentData docData) {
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
        // Cancels the last action
        final Document document = docData.getDocument();
        document.cancel();
        // The clipping is recomputed after cancel, since the restored content can cover another
        // area; it is bounded by the rectangle of the current document definition.
        document.updateClipping(//
                docData.getVisuParam().getDocumentDefinition()
                        .getRectangleDefinition());

        // This logs Successful with no check, so a failed cancel is only visible if it throws
        // before this point.
        log(
                TranslationGeneric.getInstance().translation(
                        "Restauration de l'action précédente."), //$NON-NLS-1$
                "Successful"); //$NON-NLS-1$
    }
}
