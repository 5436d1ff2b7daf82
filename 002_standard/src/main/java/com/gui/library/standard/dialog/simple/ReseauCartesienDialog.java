package com.gui.library.standard.dialog.simple;

import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.panel.DoubleParameterPanel;
import com.gui.library.standard.dialog.panel.IntegerField;
import com.gui.library.standard.dialog.panel.IntegerParameterPanel;
import com.gui.library.standard.dialog.panel.ParamBasePanel;
import com.gui.library.standard.dialog.panel.ParametersPanel;
import com.gui.library.standard.dialog.panel.SeparatorPanel;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;

import java.awt.Frame;

import javax.swing.JPanel;

/**
 * Saisie des paramètres du réseau cartésien
 */
public class ReseauCartesienDialog extends DialogBase {

    private static final long serialVersionUID = 1L;

    /**
     * Tableau des panneaux de paramètres primitifs
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructeur<br>
     * Boite de dialogue pour saisie des paramètres du réseau cartésien
     * @param owner - Container parent
     * @param documentData - donnée du documentData
     */
    public ReseauCartesienDialog(Frame owner, DocumentData documentData) {
        // The title is a translation key resolved through TranslationGeneric.
        super(owner, documentData, TranslationGeneric.getInstance().translation("Réseau cartésien"));
        // All getters read paramsTab, which only createClientPanel fills. Calling them earlier
        // throws NullPointerException.
        init();
    }

    /**
     * Retourne le nombre de motifs pour la ligne X
     * @return Valeur entière de la saisie de la ligne 1
     */
    public int getjValueNbrx() {
        // Slots 0 and 3 hold SeparatorPanel titles, so the counts are at 1 and 2 and the offsets
        // at 4 and 5. Adding or removing a separator shifts every index used by these getters. The
        // count starts at 0, and no lower bound is applied in this class.
        return ((IntegerField) ((IntegerParameterPanel) paramsTab[1]).getValue()).getValue();
    }

    /**
     * Retourne le nombre de motifs pour la ligne Y
     * @return Valeur entière de la saisie de la ligne 2
     */
    public int getjValueNbry() {
        // The row count ("Nombre de lignes") is in slot 2, next to the column count in slot 1.
        return ((IntegerField) ((IntegerParameterPanel) paramsTab[2]).getValue()).getValue();
    }

    /**
     * Retourne la valeur de position pour la ligne X
     * @return Valeur de la saisie de la ligne 3
     */
    public double getValueX() {
        // The "ligne" numbering in these comments counts input rows only. The array slot is 4
        // because of the two separators. The value goes through the document unit.
        return ((DoubleParameterPanel) paramsTab[4]).getValueMillimeters(getDocumentData());
    }

    /**
     * Retourne la valeur de position pour la ligne Y
     * @return Valeur de la saisie de la ligne 4
     */
    public double getValueY() {
        // The Y offset is in slot 5, the last entry of the six-slot array.
        return ((DoubleParameterPanel) paramsTab[5]).getValueMillimeters(getDocumentData());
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
        paramsTab = new ParamBasePanel[6];
        // Panneau primitif séparateur de titre
        paramsTab[0] = new SeparatorPanel(
                TranslationGeneric.getInstance().translation("Nombre de motifs"), true, true);
        // Valeur de la ligne 1
        paramsTab[1] = new IntegerParameterPanel(
                TranslationGeneric.getInstance().translation("Nombre de colonnes"), 0, "", false, false);
        // Valeur de la ligne 2
        paramsTab[2] = new IntegerParameterPanel(
                TranslationGeneric.getInstance().translation("Nombre de lignes"), 0, "", false, false);
        // Panneau primitif séparateur de titre
        paramsTab[3] = new SeparatorPanel(
                TranslationGeneric.getInstance().translation("Position relative du motif"), true, true);
        // Valeur de la ligne 3
        paramsTab[4] = new DoubleParameterPanel(
                TranslationGeneric.getInstance().translation("Décalage en X"), 0d, abreviation, false, false);
        // Valeur de la ligne 4
        paramsTab[5] = new DoubleParameterPanel(
                TranslationGeneric.getInstance().translation("Décalage en Y"), 0d, abreviation, false, false);
        // Créé le multi-panneaux à partir du tableau
        return new ParametersPanel(paramsTab, ParametersPanel.ALIGN_ALL);
    }
}
