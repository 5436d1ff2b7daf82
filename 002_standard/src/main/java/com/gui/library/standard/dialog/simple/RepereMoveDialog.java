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
 * Dialogue de saisie pour le décalage du repère
 */
public class RepereMoveDialog extends DialogBase {

    private static final long serialVersionUID = 1L;

    /**
     * Panneau de paramètres du multi-panneaux
     */
    private ParametersPanel keepPanel;
    
    /**
     * Tableau des panneaux de paramètres primitifs
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructeur<br>
     * Boite de dialogue pour le décalage du repère
     * @param owner - Container parent
     * @param documentData - donnée du documentData
     */
    public RepereMoveDialog(Frame owner, DocumentData documentData) {
        // The title is a translation key, so the shown text comes from TranslationGeneric.
        super(owner, documentData, TranslationGeneric.getInstance().translation("Décalage du repère"));
        // getValueX and getValueY read paramsTab, which only createClientPanel fills. Before that
        // has run they throw NullPointerException.
        init();
    }

    /**
     * Retourne la valeur saisie à partir du panneau primitif 0<br>
     * Il s'agit du décalage en X
     * @return Le décalage en X saisi
     */
    public double getValueX() {
        // X sits in slot 0 and Y in slot 1. Both are DoubleParameterPanel, so swapping them in
        // createClientPanel swaps the offsets with no error.
        return ((DoubleParameterPanel) paramsTab[0]).getValueMillimeters(getDocumentData());
    }

    /**
     * Retourne la valeur saisie à partir du panneau primitif 1<br>
     * Il s'agit du décalage en Y
     * @return Le décalage en Y saisi
     */
    public double getValueY() {
        // Like X, Y is read through the document unit via getValueMillimeters.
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
        final String unit = documentData.getUnit();
        // Récupère le libellé associé à l'unité courante
        final String abreviation = UnitMeasure.getInstance().getAbreviation(unit);
        // Créé le tableau des panneaux de paramètres primitifs
        paramsTab = new ParamBasePanel[2];
        // Décalages en X et en Y
        paramsTab[0] = new DoubleParameterPanel(
                TranslationGeneric.getInstance().translation("Décalage en X"), 0d, abreviation, false, false);
        paramsTab[1] = new DoubleParameterPanel(
                TranslationGeneric.getInstance().translation("Décalage en Y"), 0d, abreviation, false, false);
        // Créé le multi-panneaux à partir du tableau
        keepPanel = new ParametersPanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        // This is a plain ParametersPanel held in the field keepPanel. It gives this dialog no
        // getCheck, unlike the keep and duplicate variants.
        return keepPanel;
    }
}
