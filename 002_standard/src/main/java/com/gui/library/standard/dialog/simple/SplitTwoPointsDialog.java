package com.gui.library.standard.dialog.simple;

import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.panel.IntegerField;
import com.gui.library.standard.dialog.panel.IntegerParameterPanel;
import com.gui.library.standard.dialog.panel.ParamBasePanel;
import com.gui.library.standard.dialog.panel.ParametersKeepPanel;
import com.gui.library.standard.dialog.panel.ParametersPanel;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;

import javax.swing.JPanel;

/**
 * Saisie du nombre de morceaux pour diviser une ligne
 */
public class SplitTwoPointsDialog extends DialogBase {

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
     * Boite de dialogue pour saisie du nombre de parties
     * @param owner - Container parent
     * @param documentData - donnée du documentData
     */
    public SplitTwoPointsDialog(Frame owner, DocumentData documentData) {
        // The title is a translation key resolved through TranslationGeneric.
        super(owner, documentData, TranslationGeneric.getInstance().translation("Saisie du nombre de parties"));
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
        return keepPanel.getCheckValue();
    }

    /**
     * @return La valeure entière
     */
    public int getValue() {
        // getValue on the panel returns the IntegerField, which is then asked for its int. The
        // field starts at 0, and nothing here rejects 0 or negative counts. The caller must handle
        // them before using the value as a number of parts.
        return ((IntegerField) ((IntegerParameterPanel) paramsTab[0]).getValue()).getValue();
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
        // Ajoute le panneau de saisie du nombre de parties
        paramsTab[0] = new IntegerParameterPanel(
                TranslationGeneric.getInstance().translation("Nombre de parties"), 0, "", false, false);
        // Créé le multi-panneaux à partir du tableau
        keepPanel = new ParametersKeepPanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        // The keep panel is the whole client area and the source of getCheck.
        return keepPanel;
    }
}
