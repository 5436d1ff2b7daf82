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
 * Saisie de la valeur de la distance
 */
public class StraightLineDistanceDialog extends DialogBase {

    private static final long serialVersionUID = 1L;

    /**
     * Panneau de paramètres du multi-panneaux
     */
    private ParametersKeepPanel keepPanel;

    /**
     * Tableau des panneaux de paramètres primitifs
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructeur<br>
     * Boite de dialogue pour saisie de la valeur de la distance
     * @param owner - Container parent
     * @param documentData - donnée du documentData
     */
    public StraightLineDistanceDialog(final Frame owner, final DocumentData documentData) {
        // The title is a translation key resolved through TranslationGeneric.
        super(owner, documentData, TranslationGeneric.getInstance().translation("Saisie de la valeur de la distance"));
        // getCheck and getValue read keepPanel and paramsTab, which only createClientPanel
        // assigns.
        init();
    }

    /**
     * @return La valeur du checkBox garder le mode actif
     */
    public boolean getCheck() {
        // The checkbox comes from the ParametersKeepPanel built in createClientPanel.
        return keepPanel.getCheckValue();
    }

    /**
     * @return La valeur saisie convertie en millimètres
     */
    public double getValue() {
        // Slot 0 must stay a DoubleParameterPanel. The distance is converted through the document
        // unit, unlike the angle dialogs, which read raw degrees.
        return ((DoubleParameterPanel) paramsTab[0]).getValueMillimeters(getDocumentData());
    }

    /**
     * Créé le panneau central<br>
     * Contient les différents éléments de saisie de la boite de dialogue
     * @return Panneau JPanel central
     */
    @Override
    protected JPanel createClientPanel(final DocumentData documentData) {
        // Récupère l'unité courante de travail
        final String unit = documentData.getUnit();
        // Récupère le libellé associé à l'unité courante
        final String abreviation = UnitMeasure.getInstance().getAbreviation(unit);
        // Créé le tableau des panneaux de paramètres primitifs
        paramsTab = new ParamBasePanel[1];
        // Ajoute le panneau de saisie de la valeur de la distance
        paramsTab[0] =
                new DoubleParameterPanel(
                        TranslationGeneric.getInstance().translation("Distance"), 0d, abreviation, false, false);
        // Créé le multi-panneaux à partir du tableau
        keepPanel = new ParametersKeepPanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        // The keep panel is the whole client area.
        return keepPanel;
    }
}
