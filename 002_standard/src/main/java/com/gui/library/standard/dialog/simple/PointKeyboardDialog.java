package com.gui.library.standard.dialog.simple;

import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.panel.DoubleParameterPanel;
import com.gui.library.standard.dialog.panel.ParamBasePanel;
import com.gui.library.standard.dialog.panel.ParametersPanel;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;

import java.awt.Frame;

import javax.swing.JPanel;

/**
 * Dialog windows to create a "point keyboard" type geometry element
 *
 *
 */
public class PointKeyboardDialog extends DialogBase {

    private static final long serialVersionUID = 1L;
    /**
     * Panel parameter array
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructor PointKeyboardDialog, use transate file to show field name
     *
     * @param frame parent frame
     * @param documentData document data that contain preference to use 
     *
     */
    public PointKeyboardDialog(Frame frame, DocumentData documentData) {
        super(frame, documentData, TranslationGeneric.getInstance().translation("Création d'un point"));
        // createClientPanel sets paramsTab, and getValueX and getValueY index into it.
        init();
    }

    /**
     * Fetch the absolute value of x
     *
     * @return spin value for x
     */
    public double getValueX() {
        DoubleParameterPanel valPanel = (DoubleParameterPanel) paramsTab[0];
        // Index 0 is x. It is typed in the document unit and returned in millimeters.
        return valPanel.getValueMillimeters(getDocumentData()); // on reconvertie toujours les nbr en unit metrique
    }

    /**
     * Fetch the absolute value of y
     *
     * @return spin value for y
     */
    public double getValueY() {
        DoubleParameterPanel valPanel = (DoubleParameterPanel) paramsTab[1];
        // Index 1 is y. It is typed in the document unit and returned in millimeters.
        return valPanel.getValueMillimeters(getDocumentData()); // on reconvertie toujours les nbr en unit metrique
    }

    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        // The unit is read through getDocumentData() rather than the documentData argument.
        String unit = getDocumentData().getUnit();
        String unitAbreviation = UnitMeasure.getInstance().getAbreviation(unit);

        // Order matters: x at index 0 and y at index 1, as read by the getters.
        paramsTab = new ParamBasePanel[2];
        paramsTab[0] = new DoubleParameterPanel(TranslationGeneric.getInstance().translation("Valeur de x"), 0.0, unitAbreviation, false, false);
        paramsTab[1] = new DoubleParameterPanel(TranslationGeneric.getInstance().translation("Valeur de y"), 0.0, unitAbreviation, false, false);

        // A plain ParametersPanel with no keep check, so this dialog has no getCheck.
        return new ParametersPanel(paramsTab, ParametersPanel.ALIGN_SECTION);
    }
}// PointKeyboardDialog
