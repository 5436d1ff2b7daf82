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
 * Dialog windows to create a polar type geometry element
 *
 *
 */
public class PointPolaireDialog extends DialogBase {

    private static final long serialVersionUID = 1L;
    /**
     * Panel to create the copy keep geometry element
     */
    private ParametersKeepPanel keepPanel;
    /**
     * Panel parameter array
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructor PointPolaireDialog, use transate file to show field name
     *
     * @param frame parent frame
     * @param documentData document data that contain preference to use
     *
     */
    public PointPolaireDialog(Frame frame, DocumentData documentData) {
        super(frame, documentData, TranslationGeneric.getInstance().translation("Création d'un point en coordonnées polaires"));
        // createClientPanel sets paramsTab and keepPanel. The getters read them afterwards.
        init();
    }

    /**
     * Fetch the check of copy keep geometry element
     *
     * @return copy value
     */
    public boolean getCheck() {
        // Reads the check box that keepPanel adds beside the radius and angle fields.
        return keepPanel.getCheckValue();
    }

    /**
     * Fetch the angle
     *
     * @return angle value
     */
    public double getValueAngle() {
        // The angle is the second field, at index 1, typed in degrees and read as it is.
        DoubleParameterPanel valPanel = (DoubleParameterPanel) paramsTab[1];
        return valPanel.getDoubleValue();
    }

    /**
     * Fetch the radius
     *
     * @return radius value
     */
    public double getValueRadius() {
        DoubleParameterPanel valPanel = (DoubleParameterPanel) paramsTab[0];
        // The radius is the first field, at index 0. It is typed in the document unit and returned
        // in millimeters.
        return valPanel.getValueMillimeters(getDocumentData());
    }

    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        // permet d'ajuster les labels en fonction de l'unit choisie
        String unit = documentData.getUnit();
        // The abbreviation labels only the radius field. The angle field has its own label.
        String unitAbreviation = UnitMeasure.getInstance().getAbreviation(unit);

        // Order matters: radius at index 0 and angle at index 1, as the getters expect.
        paramsTab = new ParamBasePanel[2];
        paramsTab[0] = new DoubleParameterPanel(TranslationGeneric.getInstance().translation("Rayon"), 0.0, unitAbreviation, false, false);
        // The unit text "degrés" is fixed and not passed through the translation.
        paramsTab[1] = new DoubleParameterPanel(TranslationGeneric.getInstance().translation("Angle"), 0.0, "degrés", false, false);

        // keepPanel lays out both fields and carries the check returned by getCheck.
        keepPanel = new ParametersKeepPanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        return keepPanel;
    }
}// PointPolaireDialog
