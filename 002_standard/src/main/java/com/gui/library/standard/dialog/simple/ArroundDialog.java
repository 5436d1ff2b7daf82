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
 * Dialog windows to get parameters : arround value
 *
 *
 */
public class ArroundDialog extends DialogBase {

    private static final long serialVersionUID = 1L;
    /**
     * The panel of keep geometry element.
     */
    private ParametersKeepPanel keepPanel;
    /**
     * Panel parameter array
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructor ArroundDialog, use transate file unit to show field name
     *
     * @param frame parent frame
     * @param documentData document data that contain preferences to use 
     */
    public ArroundDialog(Frame frame, DocumentData documentData) {
        super(frame, documentData, TranslationGeneric.getInstance().translation("Saisie de la valeur du congé"));
        // createClientPanel sets paramsTab and keepPanel, and getCheck and getValue read them.
        // Both stay null until the client panel has been built.
        init();
    }

    /**
     * Fetch the check value of the panel of keep geometry element.
     *
     * @return the check value of the panel of keep geometry element
     */
    public boolean getCheck() {
        // Reads the check box that keepPanel adds beside the radius field.
        return keepPanel.getCheckValue();
    }

    /**
     * Fetch the class attribute: the arround value
     *
     * @return arround value in millimeters
     */
    public double getValue() {
        DoubleParameterPanel valPanel = (DoubleParameterPanel) paramsTab[0];
        // The field is typed in the document unit and converted here, so callers always receive
        // millimeters.
        return valPanel.getValueMillimeters(getDocumentData()); // on reconvertie toujours les nbr en unit metrique
    }

    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        // The unit comes from the document so the field label matches the unit the user types in.
        String unit = documentData.getUnit();
        String unitAbreviation = UnitMeasure.getInstance().getAbreviation(unit);
        paramsTab = new ParamBasePanel[1];
        // Starts at 0.0. Nothing in this class rejects a zero radius.
        paramsTab[0] = new DoubleParameterPanel(TranslationGeneric.getInstance().translation("Rayon"), 0.0, unitAbreviation, false, false);
        // keepPanel wraps paramsTab and also supplies the check read by getCheck. It is the client
        // panel that is returned.
        keepPanel = new ParametersKeepPanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        return keepPanel;
    }
}
