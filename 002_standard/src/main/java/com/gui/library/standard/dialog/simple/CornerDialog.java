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
 * Dialog windows to get parameters : chambrain value
 *
 *
 */
public class CornerDialog extends DialogBase {

    private static final long serialVersionUID = 1L;
    /**
     * The panel of keep geometry element
     */
    private ParametersKeepPanel keepPanel;
    /**
     * Panel parameter array
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructor CornerDialog, use transate file unit to show field name
     *
     * @param frame parent frame
     * @param documentData document data that contain preference to use 
     */
    public CornerDialog(Frame frame, DocumentData documentData) {
        super(frame, documentData, TranslationGeneric.getInstance().translation("Saisie de la valeur du chanfrein"));
        // createClientPanel sets paramsTab and keepPanel. getCheck and getValue read them
        // afterwards.
        init();
    }

    /**
     * Fetch the check of the keep geometry element
     *
     * @return copy value
     */
    public boolean getCheck() {
        // Reads the check box that keepPanel adds beside the value field.
        return keepPanel.getCheckValue();
    }

    /**
     * Fetch the corner value
     *
     * @return corner value in millimeters
     */
    public double getValue() {
        DoubleParameterPanel valPanel = (DoubleParameterPanel) paramsTab[0];
        // Index 0 is the only field. The entry in the document unit is returned in millimeters.
        return valPanel.getValueMillimeters(getDocumentData()); // on reconvertie toujours les nbr en unit metrique
    }

    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        String unit = documentData.getUnit();
        // The abbreviation labels the field in the document unit, which is the unit getValue
        // converts from.
        String unitAbreviation = UnitMeasure.getInstance().getAbreviation(unit);
        paramsTab = new ParamBasePanel[1];
        // Starts at 0.0. No check in this class rejects zero.
        paramsTab[0] = new DoubleParameterPanel(TranslationGeneric.getInstance().translation("Valeur"), 0.0, unitAbreviation, false, false);
        // keepPanel wraps paramsTab and holds the check returned by getCheck.
        keepPanel = new ParametersKeepPanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        return keepPanel;
    }
}
