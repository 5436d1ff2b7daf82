/*
 * Hatches a closed zone chosen by a click, on top of the threaded preview and wait machinery of
 * PreviewWaitBaseActionListener. Both preview and wait take their bounding lines from the current
 * fill, cast to FillHatching, so the current fill must be a FillHatching. After a click, wait
 * searches for the surface around the clicked point. If one is found, the current fill builds a
 * new element for it, which is added and repainted. Either outcome ends the action and calls init
 * to re-arm it.
 */
package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.hatchings.Fill2DDesign;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching;
import com.lorlatec.graphic.design.definition.hatchings.HatchingTreat;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.Surface2D;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Action abstract class hatching<br/>
 *
 */
public abstract class HatchingBaseActionListener extends PreviewWaitBaseActionListener {

    /**
     * Constructor
     *
     * @param mainFrame Main frame of application
     * @param clientDoc The drawing area visible by user
     * @param documentData data of document
     */
    public HatchingBaseActionListener(final JFrame mainFrame, final JPanel clientDoc, final DocumentData documentData) {
        super(clientDoc, documentData);
    }

    /** {@inheritDoc} */
    @Override
    public void init() {
        super.init();
        final DocumentData documentData = getDocumentData();
        if (documentData != null) {
            printAction(TranslationGeneric.getInstance().translation("Création d'une hachure."));

            log(TranslationGeneric.getInstance().translation("Création d'une hachure."), "Normal");
            configuration(documentData);
            reboot(documentData);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void preview(HatchingTreat hatchingTreat) {
        // Preview and wait both use the bounding lines of the current fill, so the preview shows
        // what a click will create.
        hatchingTreat.setDefinitionLines(((FillHatching) getDocumentData().getCurrentFill()).getDefinitionLines());
        // The parent preview then finds the surface under the hovered point and draws its outline.
        super.preview(hatchingTreat);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void wait(HatchingTreat hatchingTreat) {
        try {
            hatchingTreat.setPoint(pointClick);
            hatchingTreat.setDefinitionLines(((FillHatching) getDocumentData().getCurrentFill()).getDefinitionLines());
            // treat reports whether a closed surface was found around the clicked point.
            // getSurface is read only when it returned true.
            final boolean isTreat = hatchingTreat.treat();
            final Surface2D surface = hatchingTreat.getSurface();
            final VisualizationParameters visuParam = getDocumentData().getVisuParam();
            if (isTreat) {
                final DocumentData documentData = getDocumentData();
                final Fill2DDesign widthLine = documentData.getCurrentFill().getNewObject2D(documentData, pointClick,
                        surface);
                addElement(widthLine);
                // Repaints only the new hatch's clipping rather than the whole panel.
                repaint(widthLine.getClipping(), getClientDoc(), visuParam);
                treatEnd();
                // init re-arms the action so another zone can be hatched without choosing the tool
                // again.
                init();
            } else {
                // No surface was found: the action is still ended and re-armed, with nothing
                // added.
                treatEnd();
                init();
            }
        } catch (final InterruptedException e) {
            // On interruption neither treatEnd nor init runs; only the finally block does.
            return;
        } finally {
            // Runs on success, failure and interruption, so the timeout launcher is always told
            // that the wait is over.
            timeOutRunnable.waitFinish();
        }

    }
}
