/*
 * Cuts a chamfer of a chosen size at the corner found under a clicked point. init prints and logs
 * the action name, binds the point selector to this listener and registers it with the document
 * data. treat passes the found point, the size, the document clipping and the current line
 * definition to Corner2DDesignMaker.makeCorner, then applies the result through the base class's
 * list methods. start resets the size to 0.0, so setValue must be called after start.
 */
package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.SplitDataObj;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.maker.Corner2DDesignMaker;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JPanel;

/**
 * Action class creating a chamfer
 *
 */
public abstract class CornerBaseActionListener extends ActionListenerBase {

    /**
     * Point selector bound in configuration, registered in reboot and read in treat.
     */
    private final ActionClickedSelectIsPoint isPoint = new ActionClickedSelectIsPoint();

    /**
     * Chamfer size given to makeCorner; reset to 0.0 on each start.
     */
    private double value = 0.0d;

    /**
     * Constructor<br>
     * Defines the action used in mode chamfer<br>
     *
     * @param clientDoc The drawing area visible by user
     * @param documentData data of document
     */
    public CornerBaseActionListener(final JPanel clientDoc, final DocumentData documentData) {
        super(clientDoc, documentData);
    }

    /** {@inheritDoc} */
    @Override
    public void configuration(final DocumentData documentData) {
        isPoint.setActionListener(this);
    }

    /** {@inheritDoc} */
    @Override
    public void init() {
        super.init();
        final DocumentData documentData = getDocumentData();
        if (documentData != null) {
            printAction(TranslationGeneric.getInstance().translation("Création d'un chanfrain."));
            log(TranslationGeneric.getInstance().translation("Création d'un chanfrain."), "Normal");
            configuration(documentData);
            reboot(documentData);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void reboot(final DocumentData documentData) {
        documentData.initializeAction(isPoint);
    }

    /**
     * Setter of the chamfer size.
     *
     * @param radiusParam a double
     */
    public void setValue(final double radiusParam) {
        this.value = radiusParam;
    }

    /** {@inheritDoc} */
    @Override
    public void start() {
        // Drops the size of any previous run before the base start.
        value = 0.0d;
        super.start();
    }

    /** {@inheritDoc} */
    @Override
    public void treat() throws NotPossibleException {
        super.treat();
        final DocumentData documentData = getDocumentData();
        final RectangleClipping2D rectangle = documentData.getVisuParam().getDocumentDefinition()
                .getRectangleDefinition();
        final DefinitionLine definitionLine = documentData.getCurrentDefinitionLine();
        final SplitDataObj splitData = Corner2DDesignMaker.makeCorner(documentData, isPoint.getPointFound(),
                value, rectangle, definitionLine);
        // The result is applied as points added, then old elements removed, then new ones added.
        // There is no explicit repaint here, unlike the fillet action.
        addPointList(splitData.getPoints());
        removeElementList(splitData.getToRemove());
        addElementList(splitData.getToCreate());
        // Ends the action after all three lists have been applied.
        super.treatEnd();
    }
}
