/*
 * Opens the grid settings dialog for the document that is current when the action fires, handing
 * it that document's data, its grid, its visualization parameters and the panel itself. The
 * listener keeps only the application frame and looks the document up again on each event, so it
 * always works on whichever document is active at that moment.
 */
package com.dao.design.graphic.app.main.actionlistener.tools;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.GridDialog;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.Grid;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * The grid parameters calling this action.
 */
public class GridActionListener implements ActionListener
{
    private JFrame appFrame = null;

    /**
     * GridActionListener.
     * @param appFrame frame of application
     */
    public GridActionListener (final JFrame appFrame)
    {
        this.appFrame        = appFrame;
    }

    /**
     * Action calling the dialog treatment.
     * @param event the event
     */
    @Override
    public void actionPerformed (final ActionEvent event)
    {
        final ZalroLorSingleton zalroLor = ZalroLorSingleton.getInstance ();
        final ClientDocumentPanel clientDoc = zalroLor.getCurrentClientDocument ();
        // With no current document the event is ignored and no dialog is shown.
        if (clientDoc != null)
        {
            final DocumentData docData = clientDoc.getDocumentData ();
            final Grid grid = docData.getGrid ();
            final VisualizationParameters visuParam = docData.getVisuParam ();
            new GridDialog (appFrame, docData, grid, visuParam, clientDoc).setVisible (true);
        }
    }
}
