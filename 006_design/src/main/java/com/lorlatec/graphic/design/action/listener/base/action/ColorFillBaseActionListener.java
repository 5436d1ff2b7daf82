package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.hatchings.FillColorSolid;
import com.lorlatec.graphic.design.definition.hatchings.HatchingTreat;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Action abstract class color fill<br/>
 */
public abstract class ColorFillBaseActionListener extends PreviewWaitBaseActionListener {

    /**
     * Indicates that the fill cannot be deleted.
     */
    private static final boolean DELETED_NO = false;

    /**
     * Constructor
     *
     * @param mainFrame Main frame of application
     * @param clientDoc The drawing area visible by user
     * @param documentData data of document
     */
    public ColorFillBaseActionListener(final JFrame mainFrame, final JPanel clientDoc, final DocumentData documentData) {
        super(clientDoc, documentData);
    }

    /** {@inheritDoc} */
    @Override
    public void init() {
        super.init();
        final DocumentData documentData = getDocumentData();
        if (documentData != null) {
            printAction(TranslationGeneric.getInstance().translation("Remplissage d'une zone."));

            log(TranslationGeneric.getInstance().translation("Remplissage d'une zone."), "Normal");
            configuration(documentData);
            reboot(documentData);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void preview(final HatchingTreat hatchingTreat) {
        // Preview uses the same around colour as wait, so the shown zone matches what a click
        // fills.
        hatchingTreat.setDefinitionLines(getDocumentData().getAroundColor());
        super.preview(hatchingTreat);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void wait(final HatchingTreat hatchingTreat) {
        try {
            hatchingTreat.setPoint(pointClick);
            hatchingTreat.setDefinitionLines(getDocumentData().getAroundColor());
            final boolean isTreat = hatchingTreat.treat();
            // The surface found is filled with the current colour; the action is re-armed in
            // either case.
            if (isTreat) {
                addElement(new FillColorSolid(TranslationGeneric.getInstance().translation("Couleur"), DELETED_NO,
                        getDocumentData().getCurrentColor(), 1F).getNewObject2D(getDocumentData(), pointClick,
                        hatchingTreat.getSurface()));
            } else {
                log(TranslationGeneric.getInstance().translation("Il est impossible de remplir cette zone."),
                        "Error");
            }
        } catch (final InterruptedException e) {
            return;
        } finally {
            // The finally block also runs after the return on interruption, so treatEnd and init
            // always follow a wait. This re-arms the action for the next click.
            super.treatEnd();
            init();
        }

    }
}
