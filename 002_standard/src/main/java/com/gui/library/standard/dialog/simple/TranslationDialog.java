package com.gui.library.standard.dialog.simple;

import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.panel.DoubleParameterPanel;
import com.gui.library.standard.dialog.panel.ParamBasePanel;
import com.gui.library.standard.dialog.panel.ParametersDuplicatePanel;
import com.gui.library.standard.dialog.panel.ParametersPanel;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;

import java.awt.Frame;

import javax.swing.JPanel;

/**
 * Dialogue de saisie de valeur de translation
 */
public class TranslationDialog extends DialogBase {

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
     * Boite de dialogue de saisie pour la translation
     * @param owner - Container parent
     * @param documentData - donnée du documentData
     */
    public TranslationDialog(Frame owner, DocumentData documentData) {
        // The title is a translation key resolved through TranslationGeneric.
        super(owner, documentData, TranslationGeneric.getInstance().translation("Translation"));
        // The getters read keepPanel and paramsTab, which only createClientPanel assigns. Earlier
        // calls throw NullPointerException.
        init();
    }
    
    /**
     * @return Retourne True si la checkBox est cochée<br>
     * Garder le mode actif
     */
    public boolean getCheck() {
        // The checkbox comes from a ParametersDuplicatePanel.
        return keepPanel.getCheckValue();
    }

    /**
     * @return Retourne la valeur saisie à partir du panneau primitif 0 <br>
     * Il s'agit de la valeur de x
     */
    public double getValueX() {
        // X is in slot 0 and Y in slot 1. Both are DoubleParameterPanel, so reordering them swaps
        // the values with no error. Both go through the document unit.
        return ((DoubleParameterPanel) paramsTab[0]).getValueMillimeters(getDocumentData());
    }

    /**
     * @return Retourne la valeur saisie à partir du panneau primitif 1 <br>
     * Il s'agit de la valeur de y
     */
    public double getValueY() {
        // Y is in slot 1 and is converted like X.
        return ((DoubleParameterPanel) paramsTab[1]).getValueMillimeters(getDocumentData());
    }

    /**
     * Créé le panneau central<br>
     * Contient les différents éléments de saisie de la boite de dialogue
     * @return Panneau JPanel central
     */
    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        // Récupère l'unité courante de travail
        final String unit = getDocumentData().getUnit();
        // Récupère le libellé associé à l'unité courante
        final String abreviation = UnitMeasure.getInstance().getAbreviation(unit);
        // Créé le tableau des panneaux de paramètres primitifs
        paramsTab = new ParamBasePanel[2];
        // Valeur de la ligne 1
        paramsTab[0] =
                new DoubleParameterPanel(
                        TranslationGeneric.getInstance().translation("Valeur de x"), 0d, abreviation, false, false);
        // Valeur de la ligne 2
        paramsTab[1] =
                new DoubleParameterPanel(
                        TranslationGeneric.getInstance().translation("Valeur de y"), 0d, abreviation, false, false);
        // Créé le multi-panneaux à partir du tableau
        keepPanel = new ParametersDuplicatePanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        // The duplicate panel is the whole client area.
        return keepPanel;
    }
}
