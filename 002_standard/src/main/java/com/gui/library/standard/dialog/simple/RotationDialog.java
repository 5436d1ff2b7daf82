package com.gui.library.standard.dialog.simple;

import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.panel.DoubleParameterPanel;
import com.gui.library.standard.dialog.panel.ParamBasePanel;
import com.gui.library.standard.dialog.panel.ParametersDuplicatePanel;
import com.gui.library.standard.dialog.panel.ParametersPanel;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;

import javax.swing.JPanel;

/**
 * Boite de dialogue de saisie pour une rotation
 */
public class RotationDialog extends DialogBase {

    private static final long serialVersionUID = 1L;

    /**
     * Panneau de paramètres du multi-panneaux
     */
    private ParametersDuplicatePanel keepPanel;

    /**
     * Tableau des panneaux de paramètres primitifs
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructeur<br>
     * 
     * Boite de dialogue de saisie pour une rotation
     * 
     * @param owner - Container parent
     * @param documentData - donnée du documentData
     */
    public RotationDialog(Frame owner, DocumentData documentData) {
        // The title is a translation key resolved through TranslationGeneric.
        super(owner, documentData, TranslationGeneric.getInstance().translation("Rotation"));
        // getCheck and getValue read keepPanel and paramsTab, which only createClientPanel
        // assigns.
        init();
    }

    /**
     * Retourne la valeur du checkBox<br>
     * 
     * Garder le mode actif
     * 
     * @return Coché ou pas
     */
    public boolean getCheck() {
        // The checkbox comes from a ParametersDuplicatePanel rather than a ParametersKeepPanel.
        return keepPanel.getCheckValue();
    }

    /**
     * Retourne la valeur de l'angle à partir du panneau primitif 0
     * 
     * @return La valeur de l'angle saisie
     */
    public double getValue() {
        // The angle is read with getDoubleValue and no document data, so it is the number typed in
        // degrees, not converted by the document unit. Its unit label "degrés" is passed as-is,
        // not through the translator.
        return ((DoubleParameterPanel) paramsTab[0]).getDoubleValue();
    }

    /**
     * Créé le panneau central<br>
     * 
     * Contient les différents éléments de saisie de la boite de dialogue
     * 
     * @return Panneau JPanel central
     */
    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        // Créé le tableau des panneaux de paramètres primitifs
        paramsTab = new ParamBasePanel[1];
        // Ajoute le panneau de saisie de la valeur de l'angle
        paramsTab[0] = new DoubleParameterPanel(TranslationGeneric.getInstance().translation("Angle"), 0d,
                "degrés", false, false);
        // Créé le multi-panneaux à partir du tableau
        keepPanel = new ParametersDuplicatePanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        // The duplicate panel is the whole client area.
        return keepPanel;
    }
}
