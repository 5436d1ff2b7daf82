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
 * Saisie de la valeur de l'angle
 */
public class StraightLineAngleDialog extends DialogBase {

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
     * Boite de dialogue pour saisie de la valeur de l'angle
     * @param owner - Container parent
     * @param documentData - donnée du documentData
     */
    public StraightLineAngleDialog(Frame owner, DocumentData documentData) {
        // The title is a translation key resolved through TranslationGeneric.
        super(owner, documentData, TranslationGeneric.getInstance().translation("Saisie de la valeur de l'angle"));
        // getCheck and getValue read keepPanel and paramsTab, which only createClientPanel
        // assigns.
        init();
    }

    /**
     * Retourne la valeur du checkBox<br>
     * Garder le mode actif
     * @return Coché ou pas
     */
    public boolean getCheck() {
        // The checkbox comes from a ParametersDuplicatePanel.
        return keepPanel.getCheckValue();
    }

    /**
     * Retourne la valeur de l'angle
     * @return La valeur de l'angle saisie
     */
    public double getValue() {
        // The angle is read with getDoubleValue and no document data. It stays in the degrees of
        // its label and is never converted by the document unit.
        return ((DoubleParameterPanel) paramsTab[0]).getDoubleValue();
    }

    /**
     * Créé le panneau central<br>
     * Contient les différents éléments de saisie de la boite de dialogue
     * @return Panneau JPanel central
     */
    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        // Créé le tableau des panneaux de paramètres primitifs
        paramsTab = new ParamBasePanel[1];
        // Ajoute le panneau de saisie de la valeur de l'angle
        paramsTab[0] = new DoubleParameterPanel(TranslationGeneric.getInstance().translation("Angle"), 0d, "degrés", false, false);
        // Créé le multi-panneaux à partir du tableau
        keepPanel = new ParametersDuplicatePanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        // The duplicate panel is the whole client area.
        return keepPanel;
    }
}
