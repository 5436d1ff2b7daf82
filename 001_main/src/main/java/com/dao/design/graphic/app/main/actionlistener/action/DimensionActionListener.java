/*
 * Dimension action listener that, once a dimensioning action runs, asks the user to confirm
 * through a dimension-type dialog before handing each treatment step to the base listener. Log
 * lines go to the watch pane and status text goes to the bar label. start clears the stored check
 * flag, so the next treat shows the dialog again; while the flag stays true, treat skips the
 * dialog and delegates directly.
 */
package com.dao.design.graphic.app.main.actionlistener.action;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.SelectDimensionTypeDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.action.DimensionBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.enumeration.Type;

import java.awt.Frame;

import javax.swing.JLabel;

public class DimensionActionListener extends DimensionBaseActionListener
{

    /**
     * Control modification du dimensionnement.
     */
    private boolean bCheck = false;

    /**
     * Attribue frame.
     */
    private Frame frame = null;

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
     * @param frameP
     * @param stateBarLabelP
     * @param stateWatchPaneP
     * @param clientDocumentPanelP
     * @param documentDataP
     */
    public DimensionActionListener(final Frame frameP, final JLabel stateBarLabelP, final JStyleTextScrollPane stateWatchPaneP, final ClientDocumentPanel clientDocumentPanelP, final DocumentData documentDataP)
    {
        super(clientDocumentPanelP, documentDataP);
        frame = frameP;
        stateBarLabel = stateBarLabelP;
        stateWatchPane = stateWatchPaneP;
    }

    public void log(final String key, final String data)
    {
        // Key and data are forwarded as one styled line in the watch pane.
        stateWatchPane.appendStyledLineText(key, data);
    }

    public void printAction(final String msg)
    {
        stateBarLabel.setText(msg);
    }

    /**
     * @see com.lorlatec.graphic.design.action.listener.base.action.DimensionBaseActionListener#start()
     */
    @Override
    public void start()
    {
        // Reset before super.start so a new action begins with the dialog rather than the choice
        // kept from the previous action.
        bCheck = false;
        super.start();
    }

    /**
     * @see com.lorlatec.graphic.design.action.listener.base.action.DimensionBaseActionListener#treat()
     */
    @Override
    public void treat()
    {
        if (!bCheck)
        {
            final SelectDimensionTypeDialog dialog = new SelectDimensionTypeDialog(frame);
            dialog.setVisible(true);
            // Cancelling leaves bCheck false and skips super.treat, so nothing is processed and
            // the next treat asks again.
            if (dialog.isOK())
            {
                // The type is set to HORIZONTALE before super.treat runs, so the base step works
                // with that type.
                setType(Type.HORIZONTALE);
                bCheck = dialog.getCheck();
                super.treat();
            }
        }
        else
        {
            super.treat();
        }
    }

}
