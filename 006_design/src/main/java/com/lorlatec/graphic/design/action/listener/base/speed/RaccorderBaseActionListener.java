/*
 * Joins two selected line elements with a rounded corner of a chosen radius. configuration places
 * the second line selection after the first, and reboot hands the first selection to the document
 * data. treat then reads both chosen elements, extends them toward their common intersection, and
 * builds the corner with Corner2DDesignMaker. It replaces the two originals with the resulting
 * points and elements. The radius is kept in value, which start resets to zero, so setValue must
 * be called after start for a nonzero radius to reach treat.
 */
package com.lorlatec.graphic.design.action.listener.base.speed;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.SplitDataObj;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.maker.Corner2DDesignMaker;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.DocumentDefinition;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.util.List;

import javax.swing.JPanel;

/**
 * An action listener used to create a radius.
 *
 */
public abstract class RaccorderBaseActionListener extends ActionListenerBase {

    /**
     * The first element.
     */
    private final ActionClickedSelectIsLine isLine1;
    /**
     * The second element.
     */
    private final ActionClickedSelectIsLine isLine2;
    /**
     * The radius.
     */
    private double value;

    /**
     * Constructs the action listener.
     *
     * @param panel the client pane
     * @param documentData the model
     */
    public RaccorderBaseActionListener(final JPanel panel, final DocumentData documentData) {
        super(panel, documentData);
        this.isLine1 = new ActionClickedSelectIsLine();
        this.isLine2 = new ActionClickedSelectIsLine();
        // The radius starts at zero and stays there until setValue is called.
        this.value = 0.0;
    }

    @Override
    public void configuration(final DocumentData documentData) {
        // Both selections report to this listener; because isLine2 is added after isLine1, reboot
        // only needs to hand isLine1 to the document data for both picks to follow.
        this.isLine1.setActionListener(this);
        this.isLine2.setActionListener(this);
        this.isLine1.addActionAfter(this.isLine2);
    }

    @Override
    public void init() {
        super.init();
        final DocumentData documentData = this.getDocumentData();
        if (documentData != null) {
            this.printAction(TranslationGeneric.getInstance().translation("Raccorder deux éléments."));
            this.log(TranslationGeneric.getInstance().translation("Raccorder deux éléments."), "Normal");
            this.configuration(documentData);
            this.reboot(documentData);
        }
    }

    @Override
    public void reboot(final DocumentData documentData) {
        documentData.initializeAction(this.isLine1);
    }

    /**
     * Sets the radius.
     *
     * @param radius the radius
     */
    public void setValue(
            final double radius) {
        // No range check is made here; the number goes unchanged to Corner2DDesignMaker.makeAround
        // as the corner radius the next time treat runs.
        this.value = radius;
    }

    @Override
    public void start() {
        this.value = 0;
        super.start();
    }

    @Override
    public void treat() throws NotPossibleException {
        super.treat();
        final DocumentData documentData = this.getDocumentData();
        final VisualizationParameters visualizationParameters = documentData.getVisuParam();
        final DocumentDefinition documentDefinition = visualizationParameters.getDocumentDefinition();
        final RectangleClipping2D box = documentDefinition.getRectangleDefinition();
        final Document document = documentData.getDocument();

        final IsAbstractLineDesign elt1 = this.isLine1.getElement();
        final IsAbstractLineDesign elt2 = this.isLine2.getElement();

        // Intersections are taken between the full designs of both elements inside the document
        // definition rectangle, and this point list tells each element how far to be extended
        // below.
        final List<Point2D> pList = elt1.getFullElementDesign(documentData, box).intersection(elt2.getFullElementDesign(documentData, box), true);

        try {
            final IsAbstractLineDesign eltEx1 = elt1.prolonger(documentData, pList, box);
            final IsAbstractLineDesign eltEx2 = elt2.prolonger(documentData, pList, box);

            final List<Point2D> intersetPoints = eltEx1.intersection(eltEx2, true);
            // The corner needs exactly one meeting point of the extended elements, so zero points
            // or several points end the action with NotPossibleException, and the original
            // elements then stay in the document.
            if (intersetPoints.size() != 1) {
                throw new NotPossibleException();
            }

            final Point2D pDef = intersetPoints.get(0);
            // This point carries both extended elements, which is how makeAround receives the two
            // lines it has to round.
            final Point2DDesign intersection = new Point2DDesign(pDef);
            intersection.addElement(eltEx1);
            intersection.addElement(eltEx2);

            final SplitDataObj splitDataObj = Corner2DDesignMaker.makeAround(documentData, intersection, this.value, box, documentData.getCurrentDefinitionLine());

            // Deletion comes only after makeAround has returned, so a failure while building the
            // corner leaves both originals in place; the points and elements it produced are then
            // queued through the base class.
            document.deleteElement(elt1, documentData);
            document.deleteElement(elt2, documentData);
            this.addPointList(splitDataObj.getPoints());
            this.addElementList(splitDataObj.getToCreate());
        } finally {
            // treatEnd runs whether or not the corner was built; unlike the drawing listeners,
            // this one does not call init afterwards.
            super.treatEnd();
        }
    }
}
