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
 * Dialogue de saisie pour le congé tangent
 */
public class RaccorderDialog extends DialogBase {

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
     * Boite de dialogue pour saisie du Congé Tangent
     * @param owner - Container parent
     * @param documentData - donnée du documentData
     */
    public RaccorderDialog(Frame owner, DocumentData documentData) {
        // The French title is a key for TranslationGeneric, so the shown text depends on its
        // translation table.
        super(owner, documentData, TranslationGeneric.getInstance().translation("Saisie de la valeur du congé"));
        // getCheck and getValue read keepPanel and paramsTab, which only createClientPanel
        // assigns. Calling them before that has run throws NullPointerException.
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
     * Retourne la valeur saisie à partir du panneau primitif 0<br>
     * Il s'agit de la valeur du rayon
     * @return La valeur du rayon saisie
     */
    public double getValue() {
        // Slot 0 must stay the radius DoubleParameterPanel built below, or this cast fails. The
        // entry is read through getValueMillimeters with the document data, so it goes through the
        // document unit rather than being the raw typed number.
        return ((DoubleParameterPanel) paramsTab[0]).getValueMillimeters(getDocumentData());
    }

    /**
     * Créé le panneau central<br>
     * Contient les différents éléments de saisie de la boite de dialogue
     * @return Panneau JPanel central
     */
    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        // Récupère l'unité courante de travail
        final String unit = documentData.getUnit();
        // Récupère le libellé associé à l'unité courante
        final String abreviation = UnitMeasure.getInstance().getAbreviation(unit);
        // Créé le tableau des panneaux de paramètres primitifs
        paramsTab = new ParamBasePanel[1];
        // Ajoute le panneau de saisie de la valeur du rayon
        paramsTab[0] = new DoubleParameterPanel(
                TranslationGeneric.getInstance().translation("Rayon"), 0d, abreviation, false, false);
        // Créé le multi-panneaux à partir du tableau
        keepPanel = new ParametersKeepPanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        // The keep panel is the whole client area. Its checkbox is what getCheck reads.
        return keepPanel;
    }
}
