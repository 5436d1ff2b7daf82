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
 * Dialog windows to create a "point relative" type geometry element
 *
 *
 */
public class PointRelativeDialog extends DialogBase {

    private static final long serialVersionUID = 1L;
    /**
     * Keep panel for copy existing
     */
    private ParametersKeepPanel keepPanel;
    /**
     * Panel parameter array
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructor PointRelativeDialog, use transate file to show field name
     *
     * @param frame parent frame
     * @param documentData document data that contain preference to use 
     *
     */
    public PointRelativeDialog(Frame frame, DocumentData documentData) {
        super(frame, documentData, TranslationGeneric.getInstance().translation("Création d'un point en relatif"));
        // createClientPanel sets paramsTab and keepPanel. getCheck and the value getters read them
        // afterwards.
        init();
    }

    /**
     * Fetch the check value of the panel of keep geometry element
     *
     * @return check value of the panel of keep geometry element
     */
    public boolean getCheck() {
        // Reads the check box that keepPanel adds beside the x and y fields.
        return keepPanel.getCheckValue();
    }

    /**
     * Fetch the relative value of x
     *
     * @return spin value for x
     */
    public double getValueX() {
        DoubleParameterPanel valPanel = (DoubleParameterPanel) paramsTab[0];
        // Index 0 is the x offset. It is typed in the document unit and returned in millimeters.
        return valPanel.getValueMillimeters(getDocumentData()); // on reconvertie toujours les nbr en unit metrique
    }

    /**
     * Fetch the relative value of y
     *
     * @return spin value for y
     */
    public double getValueY() {
        DoubleParameterPanel valPanel = (DoubleParameterPanel) paramsTab[1];
        // Index 1 is the y offset. It is typed in the document unit and returned in millimeters.
        return valPanel.getValueMillimeters(getDocumentData()); // on reconvertie toujours les nbr en unit metrique
    }

    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        // The unit is read through getDocumentData() rather than the documentData argument.
        String unit = getDocumentData().getUnit();
        String unitAbreviation = UnitMeasure.getInstance().getAbreviation(unit);

        // Order matters: x at index 0 and y at index 1, matching getValueX and getValueY.
        paramsTab = new ParamBasePanel[2];
        paramsTab[0] = new DoubleParameterPanel(TranslationGeneric.getInstance().translation("Valeur de x"), 0.0, unitAbreviation, false, false);
        // Both offsets start at 0.0, so accepting without edits gives a zero offset.
        paramsTab[1] = new DoubleParameterPanel(TranslationGeneric.getInstance().translation("Valeur de y"), 0.0, unitAbreviation, false, false);

        // keepPanel wraps both fields and provides the check read by getCheck.
        keepPanel = new ParametersKeepPanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        return keepPanel;
    }
}// PointRelativeDialog
