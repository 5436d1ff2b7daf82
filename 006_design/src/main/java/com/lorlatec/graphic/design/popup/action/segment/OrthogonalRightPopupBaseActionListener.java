package com.lorlatec.graphic.design.popup.action.segment;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

import javax.swing.JPanel;

/**
 * <p>
 * OrthogonalRightPopupBaseActionListener. <br/>
 * It defines the action of the right orthogonal popup.
 * </p>
 *
 */
public abstract class OrthogonalRightPopupBaseActionListener extends PopupMenuActionListenerBase {

    /**
     * <p>
     * Constructs a new OrthogonalRightPopupBaseActionListener. <br/>
     * </p>
     *
     * @param entryPoint   the entry point of PopupBaseActionListener.
     * <br/>not null
     * @param documentData the document data of PopupBaseActionListener.
     * <br/>not null
     * @param popupMenu    the popup menu of PopupBaseActionListener.
     * <br/>not null
     */
    public OrthogonalRightPopupBaseActionListener(final JPanel entryPoint, final DocumentData documentData,
                                                  final PopupObject popupMenu) {
        super(entryPoint, documentData, popupMenu);
    }

    /**
     * <p>
     * {@inheritDoc}. <br/>
     * </p>
     *
     * @param documentData {@inheritDoc}
     * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#configuration(DocumentData)
     */
    @Override
    public void configuration(final DocumentData documentData) {
    }

    /**
     * <p>
     * {@inheritDoc}. <br/>
     * </p>
     *
     * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#init()
     */
    @Override
    public void init() {
        super.init();
        final DocumentData documentData = getDocumentData();
        // When there is no document data, nothing runs: no log, no configuration and no treat().
        if (documentData != null) {
            log(TranslationGeneric.getInstance().translation("Droite orthogonale au point droit."), "Normal");
            // The steps run in the order configuration, reboot, treat, so the line is built as
            // soon as the popup action is initialised.
            configuration(documentData);
            reboot(documentData);
            treat();
        }
    }

    /**
     * <p>
     * {@inheritDoc}. <br/>
     * </p>
     *
     * @param documentData {@inheritDoc}
     * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#reboot(DocumentData)
     */
    @Override
    public void reboot(final DocumentData documentData) {
    }

    /**
     * <p>
     * {@inheritDoc}. <br/>
     * The method {@code treat()} build the orthogonal line at  the right point of segment.<br/>
     * </p>
     *
     * @throws RuntimeException if the orthogonal line cannot be built.
     * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#treat()
     */
    @Override
    public void treat() {
        try {
            super.treat();
            // The popup object must be a Segment2DDesign. Any other type throws a
            // ClassCastException, and treatEnd() still runs.
            final Segment2DDesign segmentDesign = ((Segment2DDesign) getPopupMenu().getObj());
            final DocumentData documentData = getDocumentData();
            // The line is built against the document's definition rectangle and takes the current
            // line definition.
            final RectangleClipping2D rect = documentData.getVisuParam().getDocumentDefinition()
                    .getRectangleDefinition();
            final DefinitionLine definitionLine = documentData.getCurrentDefinitionLine();
            final Point2D firstPoint = segmentDesign.getFirstPoint();
            final Point2D secondPoint = segmentDesign.getSecondPoint();
            // The second point is chosen if the first point's abscissa is strictly smaller.
            // Otherwise, when the abscissas are equal, the second point is chosen if the first
            // point's ordinate is strictly smaller, else the first. Examples: (0,5) and (3,1) give
            // (3,1); (2,0) and (2,4) give (2,4); two equal points give the first.
            final Point2D rightPoint = (firstPoint.abscisse < secondPoint.abscisse) ? secondPoint
                    : ((firstPoint.abscisse == secondPoint.abscisse
                            && firstPoint.ordonnee < secondPoint.ordonnee) ? secondPoint : firstPoint);
            // The line is orthogonal to the whole segment and passes through the chosen endpoint.
            final StraightLine2D line = StraightLine2DMaker.makeOrthogonalStraightLine(rightPoint,
                    segmentDesign.getSegment());
            addElement(new StraightLine2DDesign(line, definitionLine, rect));
        } catch (final ElementBadDefinedtException e) {
            // Both checked failures are rethrown unchecked with their cause. treatEnd() still runs
            // in finally.
            throw new RuntimeException("Must never happens", e);
        } catch (final NotPossibleException e) {
            throw new RuntimeException("Must never happens", e);
        } finally {
            super.treatEnd();
        }
    }
}
