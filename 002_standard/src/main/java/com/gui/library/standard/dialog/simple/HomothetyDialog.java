package com.gui.library.standard.dialog.simple;

import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.panel.DoubleParameterPanel;
import com.gui.library.standard.dialog.panel.ParamBasePanel;
import com.gui.library.standard.dialog.panel.ParametersDuplicatePanel;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;

import javax.swing.JPanel;

/**
 * Dialog window for homothety creation parameters
 *
 *
 */
public class HomothetyDialog extends DialogBase {

    private static final long serialVersionUID = 1L;
    /**
     * Panel of duplicate geometry element
     */
    private ParametersDuplicatePanel keepPanel;
    /**
     * Panel parameter array
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructor HomothetyDialog, use translation file to show field name
     *
     * @param frame parent frame
     * @param documentData document data that contain preference to use
     */
    public HomothetyDialog(Frame frame, DocumentData documentData) {
        super(frame, documentData, TranslationGeneric.getInstance().translation("Homothétie"));
        // createClientPanel sets paramsTab and keepPanel. getCheck and getValue read them
        // afterwards.
        init();
    }

    /**
     * Fetch the keep panel value
     *
     * @return keep panel value
     */
    public boolean getCheck() {
        // keepPanel here is a ParametersDuplicatePanel, and its check value is what this returns.
        return keepPanel.getCheckValue();
    }

    /**
     * Fetch class attribute expand value
     *
     * @return factor value
     */
    public double getValue() {
        DoubleParameterPanel valPanel = (DoubleParameterPanel) paramsTab[0];
        // The factor is a plain number: neither the document unit nor its scale applies to it.
        return valPanel.getDoubleValue();
    }

    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        // No unit is shown next to the factor field: the factor is unitless.
        paramsTab = new ParamBasePanel[1];
        // Starts at 0.0. This class does not check the factor before the dialog is accepted.
        paramsTab[0] = new DoubleParameterPanel(TranslationGeneric.getInstance().translation("Facteur"), 0.0, "", false, false);
        // A ParametersDuplicatePanel, not a ParametersKeepPanel, wraps paramsTab here.
        keepPanel = new ParametersDuplicatePanel(paramsTab, 2);
        return keepPanel;
    }
}// HomothetyDialog
