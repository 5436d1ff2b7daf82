/*
 * Builds segments tangent to two curve lines that the user picks in turn, and keeps them in a list
 * instead of adding them to the document. configuration places the second curve selection after
 * the first, and reboot hands the first one to the document data. treat asks the first selected
 * element for its tangent segments toward the second, wraps each in a Segment2DDesign with the
 * current line definition, and stores the results. getIsLineList then exposes them.
 */
package com.lorlatec.graphic.design.action.listener.base.speed;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsCurveLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.segment.Segment2D;

import java.util.List;

import javax.swing.JPanel;

/**
 * Class to build segments tangent to two circles.
 *
 */
public abstract class SegmentTangentCircleBaseActionListener extends ActionListenerBase {

    /**
     * The list of tangent lines.
     */
    private final IsLineDesignList<IsAbstractLineDesign> list;
    /**
     * The selection of the first curve line.
     */
    private final ActionClickedSelectIsCurveLine selectIsCurveLine_1;
    /**
     * The selection of the second curve line.
     */
    private final ActionClickedSelectIsCurveLine selectIsCurveLine_2;

    /**
     * Constructs the action listener.
     *
     * @param panel the client pane
     * @param documentData the data
     */
    public SegmentTangentCircleBaseActionListener(final JPanel panel, final DocumentData documentData) {
        super(panel, documentData);
        // The list is created once and refilled by each treat, so getIsLineList always hands out
        // this same object.
        this.list = new IsLineDesignList<IsAbstractLineDesign>();
        this.selectIsCurveLine_1 = new ActionClickedSelectIsCurveLine();
        this.selectIsCurveLine_2 = new ActionClickedSelectIsCurveLine();
    }

    @Override
    public void configuration(final DocumentData documentData) {
        this.selectIsCurveLine_1.setActionListener(this);
        this.selectIsCurveLine_2.setActionListener(this);
        // Because the second selection is added after the first, reboot only has to start the
        // first selection.
        this.selectIsCurveLine_1.addActionAfter(this.selectIsCurveLine_2);
    }

    /**
     * Return the list of lines.
     *
     * @return the list of line.
     */
    public IsLineDesignList<IsAbstractLineDesign> getIsLineList() {
        // The list itself is returned, not a copy, so its content changes whenever treat runs
        // again.
        return this.list;
    }

    @Override
    public void init() {
        super.init();
        final DocumentData documentData = this.getDocumentData();
        if (documentData != null) {
            this.printAction(TranslationGeneric.getInstance().translation("Création d'un segment tangent à deux cercles."));
            this.log(TranslationGeneric.getInstance().translation("Création d'un segment tangent à deux cercles."), "Normal");
            this.configuration(documentData);
            this.reboot(documentData);
        }
    }

    @Override
    public void reboot(final DocumentData documentData) {
        documentData.initializeAction(this.selectIsCurveLine_1);
    }

    @Override
    public void treat() throws NotPossibleException {
        super.treat();
        final DocumentData documentData = this.getDocumentData();
        final DefinitionLine definitionLine = documentData.getCurrentDefinitionLine();
        
        try {
            // The tangents are computed before the list is cleared, so if buildTangentSegment
            // throws, the segments from the previous treat remain available; an empty result
            // leaves the list empty.
            final List<Segment2D> buildTangentSegment = this.selectIsCurveLine_1.getElement().buildTangentSegment(this.selectIsCurveLine_2.getElement());

            // Clearing first ensures the list holds only the tangents of the pair chosen this
            // time, never a mix with earlier picks.
            this.list.clear();
            for (final Segment2D currentLine : buildTangentSegment) {
                final Segment2DDesign element = new Segment2DDesign(documentData, currentLine, definitionLine);
                this.list.add(element);
            }

        } catch (ElementBadDefinedtException ex) {
            // A design element that cannot be built is rethrown unchecked, which can leave the
            // list only partly refilled.
            throw new RuntimeException("Must never happens", ex);
        } finally {
            // treatEnd always runs; no init follows, so the action is not restarted from here.
            super.treatEnd();
        }
    }
}
