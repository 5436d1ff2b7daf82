/*
 * Creates a math formula element over a rectangle that the user drags on the drawing. init prints
 * and logs the action name, binds the drag selector to this listener and registers it with the
 * document data. treat builds a MathLatex2DDesign from the dragged rectangle and the current text
 * size, marks it selected, puts it in the document's selected list and adds it as an element.
 * Whatever happens, it then ends the action and calls init so a new drag can start.
 */
package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.action.dragged.ActionDraggedMathSelectObjects;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.MathLatex2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.rectangle.Rectangle2D;

import javax.swing.JPanel;

/**
 * Abstract class linked to action create mathline from user.<br>
 * This class is usefull to create mathline menu and mathline tool bar action
 *
 */
public abstract class MathBaseActionListener extends ActionListenerBase {

    /**
     * Drag selector whose rectangle gives the placement of the new formula; bound in configuration
     * and registered in reboot.
     */
    private final ActionDraggedMathSelectObjects selected = new ActionDraggedMathSelectObjects();

    /**
     * Constructor<br>
     * Defines the action used in mode mathline<br>
     *
     * @param clientDoc The drawing area visible by user
     * @param documentData Information of document
     */
    public MathBaseActionListener(final JPanel clientDoc, final DocumentData documentData) {
        super(clientDoc, documentData);
    }

    /** {@inheritDoc} */
    @Override
    public void configuration(final DocumentData documentData) {
        selected.setActionListener(this);
    }

    /** {@inheritDoc} */
    @Override
    public void init() {
        super.init();
        final DocumentData documentData = getDocumentData();
        if (documentData != null) {
            printAction(TranslationGeneric.getInstance().translation("Formule mathématique."));
            log(TranslationGeneric.getInstance().translation("Formule mathématique."), "Normal");
            configuration(documentData);
            reboot(documentData);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void reboot(final DocumentData documentData) {
        documentData.initializeAction(selected);
    }

    /** {@inheritDoc} */
    @Override
    public void treat() {
        try {
            super.treat();
            final Rectangle2D rectangle = selected.getRectangle2D();
            final DocumentData documentData = getDocumentData();
            final Document document = documentData.getDocument();
            // The formula's size comes from the attributes set for new text.
            final double size = documentData.getNewAttributeText().getSize();
            final MathLatex2DDesign design = new MathLatex2DDesign(documentData, rectangle, 0.0, "", size);
            // Marked selected and put in the selected list, so the new formula is selected once
            // created.
            design.setSelected(IsInterfaceSelectedDesign.SELECTED);
            document.addSelectedList(design);
            addElement(design);
        } catch (final NotPossibleException e) {
            // A NotPossibleException is rethrown as an unchecked exception. The finally block
            // still runs first.
            throw new RuntimeException("Must never happens", e);
        } finally {
            // Runs on success and on failure, so the action is always ended and re-armed for the
            // next drag.
            super.treatEnd();
            init();
        }

    }
}
