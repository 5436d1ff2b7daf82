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
 * Dialog window for two tangent circle creation parameters
 *
 *
 */
public class CircleTwoTangentDialog extends DialogBase {

    private static final long serialVersionUID = 1L;
    /**
     * Panel of copy existing keep
     */
    private ParametersKeepPanel keepPanel;
    /**
     * Panel parameter array
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructor CircleTwoTangentDialog, use translation file to show field name
     *
     * @param frame parent frame
     * @param documentData document data that contain preference to use
     *
     */
    public CircleTwoTangentDialog(Frame frame, DocumentData documentData) {
        super(frame, documentData, TranslationGeneric.getInstance().translation("Saisie de la valeur du rayon"));
        // createClientPanel sets paramsTab and keepPanel. getCheck and getValue rely on both being
        // built.
        init();
    }

    /**
     * Check if it is a copy to do
     *
     * @return copy panel value
     */
    public boolean getCheck() {
        // Reads the check box that keepPanel adds beside the radius field.
        return keepPanel.getCheckValue();
    }

    /**
     * Gets the class attribute radius value
     *
     * @return the radius value
     */
    public double getValue() {
        DoubleParameterPanel valPanel = (DoubleParameterPanel) paramsTab[0];
        // Index 0 is the only field. Input in the document unit comes back in millimeters.
        return valPanel.getValueMillimeters(getDocumentData()); // on reconvertie toujours les nbr en unit metrique
    }

    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        // The label abbreviation follows the document unit so the radius is typed in that unit.
        String unit = documentData.getUnit();
        String unitAbreviation = UnitMeasure.getInstance().getAbreviation(unit);
        paramsTab = new ParamBasePanel[1];
        // Starts at 0.0. Nothing here rejects a zero or negative radius.
        paramsTab[0] = new DoubleParameterPanel(TranslationGeneric.getInstance().translation("Rayon"), 0.0, unitAbreviation, false, false);
        // keepPanel lays out paramsTab and provides the check read by getCheck.
        keepPanel = new ParametersKeepPanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        return keepPanel;
    }
}
