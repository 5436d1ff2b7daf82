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
 * Dialog windows to get parameters shift type
 *
 *
 */
public class DecalerDialog extends DialogBase {

    private static final long serialVersionUID = 1L;
    /**
     * Panel of keep geometry element to duplicate
     */
    private ParametersKeepPanel keepPanel;
    /**
     * Panel parameter array
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructor DecalerDialog, use transate file unit to show field name
     *
     * @param frame parent frame
     * @param documentData document data that contain preference to use 
     */
    public DecalerDialog(Frame frame, DocumentData documentData) {
        super(frame, documentData, TranslationGeneric.getInstance().translation("Saisie de la valeur du décalage"));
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
        // Reads the check box that keepPanel adds beside the shift field.
        return keepPanel.getCheckValue();
    }

    /**
     * Fetch the shift value
     *
     * @return shift value in millimeters
     */
    public double getValue() {
        DoubleParameterPanel valPanel = (DoubleParameterPanel) paramsTab[0];
        // Index 0 is the only field. The entry in the document unit is returned in millimeters.
        return valPanel.getValueMillimeters(getDocumentData()); // on reconvertie toujours les nbr en unit metrique
    }

    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        String unit = documentData.getUnit();
        // The abbreviation labels the field in the document unit, which getValue converts from.
        String unitAbreviation = UnitMeasure.getInstance().getAbreviation(unit);
        paramsTab = new ParamBasePanel[1];
        // Starts at 0.0. Nothing here rejects a zero or negative shift.
        paramsTab[0] = new DoubleParameterPanel(TranslationGeneric.getInstance().translation("Valeur"), 0.0, unitAbreviation, false, false);
        // keepPanel lays out paramsTab and provides the check read by getCheck.
        keepPanel = new ParametersKeepPanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        return keepPanel;
    }
}
