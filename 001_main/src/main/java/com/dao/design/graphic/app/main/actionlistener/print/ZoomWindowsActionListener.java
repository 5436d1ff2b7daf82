/*
 * Action listener that switches the zoom panel held by the application singleton and records the
 * switch in the watch pane. start runs init. When document data is present, init writes a
 * translated log line and passes that data through configuration and reboot. treat then activates
 * the zoom panel in every case, with or without a document.
 */
package com.dao.design.graphic.app.main.actionlistener.print;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JLabel;

public class ZoomWindowsActionListener extends ActionListenerBase
{
    /**
     * Attribue stateBarLabel.
     */
    private JLabel stateBarLabel = null;

    /**
     * Attribue stateWatchPane.
     */
    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * Constructeur.
     * 
     * @param stateBarLabelP
     * @param stateWatchPaneP
     * @param clientDocumentPanelP
     * @param documentDataP
     */
    public ZoomWindowsActionListener(final JLabel stateBarLabelP, final JStyleTextScrollPane stateWatchPaneP, final ClientDocumentPanel clientDocumentPanelP, final DocumentData documentDataP)
    {
        super(clientDocumentPanelP, documentDataP);
        stateBarLabel = stateBarLabelP;
        stateWatchPane = stateWatchPaneP;
    }

    public void configuration(final DocumentData documentDataP)
    {
    }

    /**
     * @see com.lorlatec.graphic.design.action.listener.ActionListenerBase#init()
     */
    @Override
    public void init()
    {
        final DocumentData documentDataTmp = getDocumentData();

        if (documentDataTmp != null)
        {
            // The text is translated on each call through the shared translation instance and is
            // logged before configuration and reboot run.
            log(TranslationGeneric.getInstance().translation("Activation/Désactivation du volet de zoom."), "Normal");
            configuration(documentDataTmp);
            reboot(documentDataTmp);
        }

        // Placed outside the null check, so the zoom panel is activated even when getDocumentData
        // returns null.
        treat();
    }

    public void log(final String key, final String data)
    {
        stateWatchPane.appendStyledLineText(key, data);
    }

    public void printAction(final String msg)
    {
        stateBarLabel.setText(msg);
    }

    public void reboot(final DocumentData documentDataP)
    {
    }

    /**
     * Redirects to init, so a single start call performs both the logging and the panel
     * activation.
     */
    public void start()
    {
        init();
    }

    public void treat()
    {
        // Acts on the panel returned by the singleton, not on the client document panel passed to
        // the constructor.
        ZalroLorSingleton.getInstance().getZoomDocumentPanel().activePanel();
    }
}
