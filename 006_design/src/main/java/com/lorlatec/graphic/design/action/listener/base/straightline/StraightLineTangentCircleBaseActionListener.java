/*
 * Base action for building straight lines tangent to two picked curve elements. configuration
 * chains two curve-selection steps so that the second comes after the first, and reboot makes the
 * first one the active step. init announces the action, then runs configuration and reboot. Once
 * both picks exist, treat asks the first element for its tangents to the second and fills a shared
 * list of line designs. Subclasses read that list through getIsLineList; this class does not add
 * the lines to the document.
 */
package com.lorlatec.graphic.design.action.listener.base.straightline;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsCurveLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.List;

import javax.swing.JPanel;

public abstract class StraightLineTangentCircleBaseActionListener extends ActionListenerBase {

    /**
     * Holds the candidate tangent lines from the latest treat. It is emptied by start and at the
     * beginning of each treat, so results from two different picks never mix.
     */
    private final IsLineDesignList<IsAbstractLineDesign> list =
            new IsLineDesignList<IsAbstractLineDesign>();
    /**
     * First pick. Its element is the one whose buildTangent is called, with the second pick's
     * element as the argument.
     */
    private final ActionClickedSelectIsCurveLine selectIsCurveLine_1 =
            new ActionClickedSelectIsCurveLine();
    private final ActionClickedSelectIsCurveLine selectIsCurveLine_2 =
            new ActionClickedSelectIsCurveLine();

    public StraightLineTangentCircleBaseActionListener(final JPanel p,
            final DocumentData documentData) {
        super(p, documentData);
    }

    /**
     * init calls this before reboot, so the chain between the two selections exists before the
     * first selection becomes active.
     */
    @Override
    public void configuration(final DocumentData documentData) {
        selectIsCurveLine_1.setActionListener(this);
        selectIsCurveLine_2.setActionListener(this);
        selectIsCurveLine_1.addActionAfter(selectIsCurveLine_2);
    }

    public IsLineDesignList<IsAbstractLineDesign> getIsLineList() {
        return list;
    }

    @Override
    public void init() {
        super.init();
        final DocumentData documentData = getDocumentData();
        if (documentData != null) {
            final String phrase = "Création d'une droite tangente à deux cercles.";
            printAction(TranslationGeneric.getInstance()
                    .translation(phrase));
            log(TranslationGeneric.getInstance().translation(phrase), "Normal");
            configuration(documentData);
            reboot(documentData);
        }
    }

    @Override
    public void reboot(final DocumentData documentData) {
        documentData
            .initializeAction(selectIsCurveLine_1);
    }

    @Override
    public void start() {
        super.start();
        list.clear();
    }

    @Override
    public void treat() throws NotPossibleException {
        try {
            super.treat();
            final DocumentData documentData = getDocumentData();
            final VisualizationParameters visuParam = documentData.getVisuParam();
            final DefinitionLine currentDefinitionLine = documentData.getCurrentDefinitionLine();
            final RectangleClipping2D originalRect = visuParam.getDocumentDefinition()
                .getRectangleDefinition();
            // If buildTangent returns no lines, the list stays empty after the clear below. Each
            // returned line is clipped to the document's definition rectangle and given the
            // current line definition.
            final List<StraightLine2D> droitesTangentes =
                    selectIsCurveLine_1.getElement().buildTangent(selectIsCurveLine_2.getElement());
            list.clear();
            for (final StraightLine2D ds : droitesTangentes) {
                final StraightLine2DDesign d = new StraightLine2DDesign(ds, currentDefinitionLine,
                        originalRect);
                list.add(d);
            }
        } catch (final ElementBadDefinedtException e) {
            throw new RuntimeException("Must never happens", e);
        } finally {
            // treatEnd runs even when the exception above is rethrown. No init follows, so the
            // picks are not restarted here.
            super.treatEnd();
        }
    }

}
