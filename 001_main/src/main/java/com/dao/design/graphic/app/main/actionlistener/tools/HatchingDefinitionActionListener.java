/*
 * Collects the distinct fills used by the current document's fill elements and opens the fill
 * wizard over them, together with the document's pending line, hatching, colour and texture
 * settings. Once setVisible returns, the document's current fill setting is rebuilt from those
 * settings objects, the fill toolbar combo box is refilled from the document data, and the panel
 * is repainted. The wizard receives the very setting objects the document holds, so changes made
 * through them are what reach the document afterwards.
 */
package com.dao.design.graphic.app.main.actionlistener.tools;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.wizard.fill.FillWizard;
import com.gui.library.standard.toolbar.JFillToolBar;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewColorGradient;
import com.lorlatec.graphic.design.data.NewColorSolid;
import com.lorlatec.graphic.design.data.NewHatching;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.data.NewTexture;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.definition.hatchings.Fill2DDesign;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

/**
 * Wizard for creating and modifying hatchings used for fill.
 */
public class HatchingDefinitionActionListener implements ActionListener
{
    /**
     * Owner frame passed to the wizard.
     */
    private JFrame          appFrame        = null;
    /**
     * Toolbar whose fill combo box is rebuilt from the document data after the wizard returns.
     */
    private JFillToolBar    jFillToolBar   = null;

    /**
     * HatchingDefinitionActionListener.
     * @param appFrame frame of application
     * @param jFillToolBar JToolBar of fill for update
     */
    public HatchingDefinitionActionListener (final JFrame          appFrame,
                                             final JFillToolBar    jFillToolBar)
    {
        this.appFrame        = appFrame;
        this.jFillToolBar    = jFillToolBar;
    }

    /**
     * Action calling the wizard treatment.
     * @param event the event
     */
    @Override
    public void actionPerformed (final ActionEvent event)
    {
        final ZalroLorSingleton zalroLor  = ZalroLorSingleton.getInstance ();
        // This action needs an open current document; without one it does nothing.
        final ClientDocumentPanel clientDoc = zalroLor.getCurrentClientDocument ();
        if (clientDoc == null)
        {
            return;
        }
        final DocumentData documentData     = clientDoc.getDocumentData ();
        final NewLine newLine               = documentData.getNewLines ();
        final NewHatching newHatching       = documentData.getNewHatching ();
        final NewColorSolid newColorSolid   = documentData.getNewColorSolid ();
        final NewColorGradient newColorGradient   = documentData.getNewColorGradient ();
        final NewTexture newTexture         = documentData.getNewTexture ();
        final Document document             = documentData.getDocument ();
        final List <Fill> fillList         = new ArrayList <> ();
        // Only Fill2DDesign elements contribute and all others are skipped; the contains check
        // keeps each fill once by equals, so three elements sharing one fill plus one element with
        // another fill give a list of two, in the order first met.
        for (final Iterator <?> iterator = document.getElementList ().iterator (); iterator.hasNext ();)
        {
            final IsAbstractElementDesign element = (IsAbstractElementDesign) iterator.next ();
            if (element instanceof Fill2DDesign)
            {
                final Fill fill = ((Fill2DDesign) element).getFill ();
                if (!fillList.contains (fill))
                    fillList.add (fill);
            }
        }
        // create DocumentData to represente one fill.
        final VisualizationParameters visuParam = documentData.getVisuParam ();
        // The wizard gets this separate DocumentData, built only from the current resolution,
        // instead of the edited document's own data.
        final DocumentData newDocumentData = new DocumentData (visuParam.getResolution ());
        new FillWizard (appFrame,
                      newLine,
                      newHatching,
                      newColorSolid,
                      newColorGradient,
                      newTexture,
                      newDocumentData,
                      fillList).setVisible (true);
        // This runs only after the wizard returns and folds the hatching, solid colour, gradient
        // and texture settings into the document's fill setting; the line setting is passed to the
        // wizard but takes no part in this update.
        documentData.getNewFill ().update (newHatching, newColorSolid, newColorGradient, newTexture);
        // update ComboBox of fill
        jFillToolBar.initComboBox (documentData);
        // repaint design
        documentData.getClientDoc ().repaint ();
    }
}
