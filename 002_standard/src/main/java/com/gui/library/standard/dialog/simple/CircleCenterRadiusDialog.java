package com.gui.library.standard.dialog.simple;

import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.panel.DoubleParameterPanel;
import com.gui.library.standard.dialog.panel.ParamBasePanel;
import com.gui.library.standard.dialog.panel.ParametersKeepPanel;
import com.gui.library.standard.dialog.panel.ParametersPanel;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;

import java.awt.Frame;

import javax.swing.JPanel;

/**
 * Dialog window for Center Radius type creation parameters
 *
 *
 */
public class CircleCenterRadiusDialog extends DialogBase {

    private static final long serialVersionUID = 1L;
    /**
     * The keep panel for copying to do
     */
    private ParametersKeepPanel keepPanel;
    /**
     * Panel parameter array
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructor CircleCenterRadiusDialog, uses the translation file to display field names
     *
     * @param frame parent frame
     * @param documentData document data that contain preference to use 
     *
     */
    public CircleCenterRadiusDialog(Frame frame, DocumentData documentData) {
        super(frame, documentData, TranslationGeneric.getInstance().translation("Saisie de la valeur du rayon"));
        // createClientPanel sets paramsTab and keepPanel. getCheck and getValue depend on both
        // being built first.
        init();
    }

    /**
     * Gets the check value of the keep panel for copying to do
     *
     * @return the check value of the keep panel
     */
    public boolean getCheck() {
        // Reads the check box that keepPanel adds beside the radius field.
        return keepPanel.getCheckValue();
    }

    /**
     * Gets the center radius value
     *
     * @return center radius value
     */
    public double getValue() {
        DoubleParameterPanel valPanel = (DoubleParameterPanel) paramsTab[0];
        // Index 0 is the only field. Its value is entered in the document unit and returned in
        // millimeters.
        return valPanel.getValueMillimeters(getDocumentData()); // on reconvertie toujours le nombre en unite metrique
    }

    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        // The document unit supplies the abbreviation shown next to the radius field.
        String unit = documentData.getUnit();
        String unitAbreviation = UnitMeasure.getInstance().getAbreviation(unit);
        paramsTab = new ParamBasePanel[1];
        // Starts at 0.0. This class does not validate the radius before the dialog is accepted.
        paramsTab[0] = new DoubleParameterPanel(TranslationGeneric.getInstance().translation("Rayon"), 0.0, unitAbreviation, false, false);
        // keepPanel both lays out paramsTab and carries the check returned by getCheck.
        keepPanel = new ParametersKeepPanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        return keepPanel;
    }
}// CircleCenterRadiusDialog
