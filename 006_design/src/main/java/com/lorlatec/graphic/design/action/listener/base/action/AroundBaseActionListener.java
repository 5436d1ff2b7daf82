/*
 * Turns two lines meeting at a clicked point into a rounded corner (fillet) of a chosen radius.
 * init prints and logs the action name, binds the point selector to this listener and hands it to
 * the document data. treat passes the selector's found point and the radius to
 * Corner2DDesignMaker.makeAround, adds the returned new pieces, replace-deletes the old ones and
 * repaints. start resets the radius to 0.0, so setValue must come after start and before treat for
 * a non-zero radius to be used.
 */
package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.SplitDataObj;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.maker.Corner2DDesignMaker;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JPanel;

/**
 * <p>
 * Action class creating a rounded corner (fillet)
 *
 */
public abstract class AroundBaseActionListener extends ActionListenerBase {

    /**
     * Point selector for this action: configuration binds it to this listener, reboot registers it
     * with the document data, and treat reads its found point.
     */
    private final ActionClickedSelectIsPoint isPoint = new ActionClickedSelectIsPoint();

    /**
     * Fillet radius handed to makeAround; reset to 0.0 on every start.
     */
    private double value = 0.0d;

    /**
     * Constructor<br>
     * Defines the action used in mode around<br>
     *
     * @param clientDoc The drawing area visible by user
     * @param documentData data of document
     */
    public AroundBaseActionListener(final JPanel clientDoc, final DocumentData documentData) {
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
            printAction(TranslationGeneric.getInstance().translation("Création d'un congé."));
            log(TranslationGeneric.getInstance().translation("Création d'un congé."), "Normal");
            // Binds the selector to this listener before reboot registers it with the document
            // data.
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
     * Setter of radius to create around.
     *
     * @param radiusParam a double
     */
    public void setValue(final double radiusParam) {
        this.value = radiusParam;
    }

    /** {@inheritDoc} */
    @Override
    public void start() {
        // Clears the radius of a previous run, so a value set before start is lost.
        value = 0.0d;
        super.start();
    }

    /** {@inheritDoc} */
    @Override
    public void treat() throws NotPossibleException {
        super.treat();
        final DocumentData documentData = getDocumentData();
        final VisualizationParameters visuParam = documentData.getVisuParam();
        // Clipping rectangle of the document definition, passed to the maker with the point and
        // radius.
        final RectangleClipping2D oldClipping = visuParam.getDocumentDefinition().getRectangleDefinition();
        final DefinitionLine definitionLine = documentData.getCurrentDefinitionLine();
        final Document document = documentData.getDocument();
        final SplitDataObj splitData = Corner2DDesignMaker.makeAround(documentData, isPoint.getPointFound(), value
                , oldClipping, definitionLine);
        final IsLineDesignList toCreate = splitData.getToCreate();
        final IsLineDesignList toRemove = splitData.getToRemove();
        // New pieces are added first, then the lines they replace are removed.
        document.addElement(toCreate, documentData);
        document.replaceDelete(toRemove, documentData);
        // The union covers both the area where new pieces appear and the area where the removed
        // lines vanish, so one repaint refreshes both.
        final RectangleClipping2D clipRepaint = toCreate.getClipping().getUnion(toRemove.getClipping());
        repaint(clipRepaint, getClientDoc(), visuParam);
        // Ends the action only once the document has been updated and repainted.
        super.treatEnd();
    }
}
