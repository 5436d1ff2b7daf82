package com.lorlatec.graphic.design.popup.action.segment;

import com.lorlatec.graphic.design.action.Action;
import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.List;

import javax.swing.JPanel;

/**
 * <p>
 * StraightLineDistancePopupBaseActionListener. <br/>
 * It defines the action of the line with distance popup.
 * </p>
 *
 */
public abstract class StraightLineDistancePopupBaseActionListener extends PopupMenuActionListenerBase {
    /**
     * the current action.
     */
    private Action currentAction = null;
    /**
     * the distance value.
     */
    private double distance = .0d;
    /**
     * the line list.
     */
    private final IsLineDesignList<IsAbstractLineDesign> list = new IsLineDesignList<IsAbstractLineDesign>();

    /**
     * <p>
     * Constructs a new StraightLineDistancePopupBaseActionListener. <br/>
     * </p>
     *
     * @param entryPoint   the entry point of StraightLineDistancePopupBaseActionListener.
     * <br/>not null
     * @param documentData the document data of StraightLineDistancePopupBaseActionListener.
     * <br/>not null
     * @param popupMenu    the popup menu of StraightLineDistancePopupBaseActionListener.
     * <br/>not null
     */
    public StraightLineDistancePopupBaseActionListener(final JPanel entryPoint, final DocumentData documentData,
                                                       final PopupObject popupMenu) {
        super(entryPoint, documentData, popupMenu);
    }

    /**
     * <p>
     * {@inheritDoc}. <br/>
     * </p>
     */
    @Override
    public void cancelAction() {
        // Cancelling clears the message and restarts the action through reboot(), taking the
        // document's current action again.
        cancelMessage();
        reboot(getDocumentData());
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
     * the getter of the {@code isLineList} property. <br/>
     * </p>
     *
     * @return the {@code isLineList} property
     */
    public IsLineDesignList<IsAbstractLineDesign> getIsLineList() {
        // The live list is returned, so callers see the lines from the latest treat() and any
        // later clearing.
        return list;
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
        // Unlike the other popup actions, init() does not call treat(). The lines are built only
        // when treat() is called later, normally after setValue().
        if (documentData != null) {
            log(TranslationGeneric.getInstance().translation("Droite parallèle à une distance."), "Normal");
            configuration(documentData);
            reboot(documentData);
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
        // current action.
        currentAction = getDocumentData().getCurrentAction();
        // initialize of the action.
        documentData.initializeAction(currentAction);
    }

    /**
     * <p>
     * Sets the distance of the parallel line. <br/>
     * </p>
     *
     * @param distance the distance of the parallel line to build.
     */
    public void setValue(final double distance) {
        // the distance property.
        this.distance = distance;
    }

    /**
     * <p>
     * {@inheritDoc}. <br/>
     * The method {@code start()} takes the current action.
     * </p>
     *
     * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#start()
     */
    @Override
    public void start() {
        super.start();
        // The distance is reset to 0 on every start, so a value from an earlier use is never
        // reused. Until setValue() is called, treat() refuses the zero distance with a
        // NotPossibleException.
        this.distance = .0d;
        this.currentAction = getDocumentData().getCurrentAction();
    }

    /**
     * <p>
     * {@inheritDoc}.<br/>
     * The {@code treat()} method build the line parallel at the initial segment with respect the distance.<br/>
     * </p>
     *
     * @see com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase#treat()
     */
    @Override
    public void treat() throws NotPossibleException {
        try {
            final PopupObject popupMenu = getPopupMenu();
            final Segment2DDesign segmentDesign = ((Segment2DDesign) popupMenu.getObj());
            final DocumentData documentData = getDocumentData();
            final DefinitionLine definitionLine = documentData.getCurrentDefinitionLine();
            final RectangleClipping2D rect = documentData.getVisuParam().getDocumentDefinition()
                    .getRectangleDefinition();
            // Only +0.0 is rejected. Double.compare tells -0.0 and NaN apart from 0.0, so both
            // pass on to buildParallel.
            if (Double.compare(distance, .0d) != 0) {
                // build a list of straight line at the distance given.
                final List<StraightLine2D> result = segmentDesign.buildParallel(distance);
                // The list is cleared only on this branch. A zero distance throws instead, so the
                // earlier lines are never offered again.
                list.clear();
                for (final StraightLine2D straightLine2D : result) {
                    final StraightLine2DDesign straightLine2DDesign = new StraightLine2DDesign(straightLine2D,
                            definitionLine, rect);
                    // The lines are only collected here. Nothing in this method adds them to the
                    // document.
                    list.add(straightLine2DDesign);
                }
            } else {
                throw new NotPossibleException(TranslationGeneric.getInstance()
                        .translation("La distance ne peut pas être égale à 0."));
            }
            // The popup's object is set to null once the lines are built, so the segment is no
            // longer held by the popup after this call.
            popupMenu.setObj(null);
        } catch (final ElementBadDefinedtException e) {
            // ElementBadDefinedtException is rethrown unchecked with its cause. Unlike the other
            // segment actions, treat() here has no treat() or treatEnd() bracket.
            throw new RuntimeException("Must never happens", e);
        }
    }
}
