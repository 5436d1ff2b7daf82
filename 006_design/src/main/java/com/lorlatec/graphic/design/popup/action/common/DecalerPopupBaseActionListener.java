package com.lorlatec.graphic.design.popup.action.common;

import com.lorlatec.graphic.design.action.Action;
import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JPanel;

/**
 * Decaler command implementation.
 * <br>
 */
public abstract class DecalerPopupBaseActionListener extends PopupMenuActionListenerBase {

    /**
     * Value by where the line is decaler.
     */
    private double distance = 0;

    /**
     * Current action.
     */
    private Action currentAction = null;

    /**
     * List of all lines.
     */
    private final IsLineDesignList<IsAbstractLineDesign> list = new IsLineDesignList<IsAbstractLineDesign>();

    /**
     * Constructor.
     * @param aClientDoc : client document
     * @param aDocumentData : document data
     * @param aPopupMenu : popup menu
     */
    public DecalerPopupBaseActionListener(final JPanel aClientDoc,
                                          final DocumentData aDocumentData,
                                          final PopupObject aPopupMenu) {
        super(aClientDoc, aDocumentData, aPopupMenu);
    }

    /**
     * Cancel action command.
     */
    @Override
    public void cancelAction() {
        this.cancelMessage();
        // Cancelling reuses reboot, which reinitialises the document data with the current action.
        this.reboot(this.getDocumentData());
    }

    /**
     * Configuration.
     * @param aData : document data
     */
    @Override
    public void configuration(final DocumentData aData) {
    }

    /**
     * Get list of all line decaler.
     * @return list : list of all line decaler
     */
    public IsLineDesignList<IsAbstractLineDesign> getIsLineList() {
    // Returns the live list, not a copy; its content is replaced on the next treat with a nonzero
    // distance.
    return this.list;
    }

    /**
     * Init.
     */
    @Override
    public void init() {
        super.init();
        final DocumentData theData = this.getDocumentData();
        if (theData != null) {
            this.log(TranslationGeneric.getInstance().translation("Décaler."), "Normal");
            this.configuration(theData);
            // Unlike the other popup actions, init does not call treat; the distance must first be
            // set through setValue.
            this.reboot(theData);
        }
    }

    /**
     * Reboot.
     * @param aData : document data
     */
    @Override
    public void reboot(final DocumentData aData) {
        this.currentAction = this.getDocumentData().getCurrentAction();
        // aData must be non-null here; the current action is reread each time so the data is
        // initialised with the latest one.
        aData.initializeAction(this.currentAction);
    }

    /**
     * Set the value.
     * @param aValue : value
     */
    public void setValue(final double aValue) {
        this.distance = aValue;
    }

    /**
     * Start.
     */
    @Override
    public void start() {
        super.start();
        // Distance is reset to 0, so treat called before setValue only logs an error.
        this.distance = 0;
        this.currentAction = this.getDocumentData().getCurrentAction();
    }

    /**
     * The line decaler by a certain distance.
     * @throws NotPossibleException a not possible exception
     */
    @Override
    public void treat() throws NotPossibleException {
        final PopupObject thePopup = this.getPopupMenu();
        final IsInterfaceSelectedDesign theElement = (IsInterfaceSelectedDesign) thePopup.getObj();
        // Only line elements can be offset; any other element is refused with a
        // NotPossibleException carrying its message, and the popup object is kept.
        if (theElement instanceof IsAbstractLineDesign) {
            final IsAbstractLineDesign theDecaler = (IsAbstractLineDesign) theElement;
            final DocumentData theData = this.getDocumentData();
            final RectangleClipping2D theRectDef = theData.getVisuParam().getDocumentDefinition().getRectangleDefinition();
            // A distance of zero is refused with a NotPossibleException carrying its message, so
            // the previous results are never offered again.
            if (!(Double.compare(this.distance, 0) != 0)) {
                throw new NotPossibleException(TranslationGeneric.getInstance().translation("La distance ne peut pas être égale à 0."));
            } else {
                // Cleared first, so the list holds only the two lines from this call.
                this.list.clear();
                final IsAbstractLineDesign theNew = theDecaler.decaler(theData, this.distance, theRectDef);
                this.list.add(theNew);
                // The line is offset to both sides; a distance of 5 gives one line at +5 and one
                // at -5, stored in that order.
                final IsAbstractLineDesign theNew2 = theDecaler.decaler(theData, -this.distance, theRectDef);
                this.list.add(theNew2);
            }
            // Set for every line element whose distance was accepted.
            thePopup.setObj(null);
        } else {
            throw new NotPossibleException(TranslationGeneric.getInstance().translation("Cet objet ne peut pas être décalé."));
        }
    }
    
}
