/*
 * Edits the current document's general parameters through a copy: the hatching adapter, unit,
 * scale fraction and the four around lists are copied into a fresh DocumentData, the dialog edits
 * that copy, and every value is then written back to the document whether changed or not. If the
 * scale numerator, denominator or unit differ afterwards, the selection is cleared and the drawing
 * is scaled by the ratio of the new scale to the old one inside the document definition rectangle.
 * The panel is repainted in every case where a document is open.
 */
package com.dao.design.graphic.app.main.actionlistener.tools;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.parameters.ParametersDialog;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.RectangleClipping2D;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JFrame;

/**
 * The general parameters calling this action.
 */
public class ParametersActionListener implements ActionListener
{
    private JFrame appFrame = null;

    /**
     * ParametersActionListener.
     * @param appFrame frame of application
     */
    public ParametersActionListener (final JFrame appFrame)
    {
        this.appFrame = appFrame;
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
        // This action needs an open current document; without one it does nothing.
        if (clientDoc == null)
        {
            return;
        }
        final DocumentData documentData = clientDoc.getDocumentData ();
        final NewLine newLine = documentData.getNewLines ();
        final List aroundColor = documentData.getAroundColor ();
        final List aroundPointComplex = documentData.getAroundPointComplex ();
        final List aroundPointSimple = documentData.getAroundPointSimple ();
        final List aroundSurface = documentData.getAroundSurface ();
        final int hatchingAdapter = documentData.getHatchingAdapter ();
        final int numScale = documentData.getScaleNum ();
        final int denoScale = documentData.getScaleDeno ();
        final String unit = documentData.getUnit ();
        // The cast forces floating division, so a 1/100 scale gives 0.01 instead of the integer
        // result 0.
        final double oldScale = numScale / (double) denoScale;

        // create DocumentData holding a copy of the parameters edited by the dialog.
        final VisualizationParameters visuParam = documentData.getVisuParam ();
        // The dialog works on this separate object rather than on the document data itself, so
        // nothing reaches the document until the write-back below.
        final DocumentData newDocumentData = new DocumentData (visuParam.getResolution ());
        newDocumentData.setHatchingAdapter (hatchingAdapter);
        newDocumentData.setUnit (unit);
        newDocumentData.setScaleNum (numScale);
        newDocumentData.setScaleDeno (denoScale);
        newDocumentData.setAroundColor (aroundColor);
        newDocumentData.setAroundPointSimple (aroundPointSimple);
        newDocumentData.setAroundPointComplex (aroundPointComplex);
        newDocumentData.setAroundSurface (aroundSurface);
        new ParametersDialog (appFrame, newLine, newDocumentData).setVisible (true);

        // Values are read back as soon as the dialog returns, and all of them are stored again in
        // the document below, even when the user left them unchanged.
        final int newHatchingAdapter = newDocumentData.getHatchingAdapter ();
        final int newNumScale = newDocumentData.getScaleNum ();
        final int newDenoScale = newDocumentData.getScaleDeno ();
        final String newSymbole = newDocumentData.getUnit ();
        final double newScale = newNumScale / (double) newDenoScale;
        final List newAroundColor = newDocumentData.getAroundColor ();
        final List newAroundPointComplex = newDocumentData.getAroundPointComplex ();
        final List newAroundPointSimple = newDocumentData.getAroundPointSimple ();
        final List newAroundSurface = newDocumentData.getAroundSurface ();
        // update DocumentData
        documentData.setHatchingAdapter (newHatchingAdapter);
        documentData.setUnit (newSymbole);
        documentData.setScaleNum (newNumScale);
        documentData.setScaleDeno (newDenoScale);
        documentData.setAroundColor (newAroundColor);
        documentData.setAroundPointSimple (newAroundPointSimple);
        documentData.setAroundPointComplex (newAroundPointComplex);
        documentData.setAroundSurface (newAroundSurface);
        // change scale
        if (denoScale != newDenoScale || numScale != newNumScale || !unit.equals (newSymbole))
        {
            // Worked example: old scale 1/100 gives 0.01, new scale 1/50 gives 0.02, so the factor
            // is 2.0; going from 1/100 to 2/200 also enters the branch yet yields 1.0, since only
            // the ratio of the fractions counts.
            final double scaleFactor = newScale / oldScale;
            // get design Document
            final Document document = documentData.getDocument ();
            final RectangleClipping2D rectangleDefinition = documentData.getVisuParam ().getDocumentDefinition ().getRectangleDefinition ();
            // The selection is emptied first, so no element is left selected once the document has
            // been scaled within the definition rectangle.
            document.getSelectedList ().clear ();
            document.scale (documentData, scaleFactor, rectangleDefinition);
        }
        // repaint design
        documentData.getClientDoc ().repaint ();
    }
}
