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
 * Saisie des paramètres du réseau polaire
 */
public class ReseauPolaireDialog extends DialogBase {

    private static final long serialVersionUID = 1L;

    /**
     * Tableau des panneaux de paramètres primitifs
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructeur<br>
     * Boite de dialogue pour saisie des paramètres du réseau polaire
     * @param owner - Container parent
     * @param documentData - donnée du documentData
     */
    public ReseauPolaireDialog(Frame owner, DocumentData documentData) {
        // The title is a translation key resolved through TranslationGeneric.
        super(owner, documentData, TranslationGeneric.getInstance().translation("Réseau polaire"));
        // Every getter reads paramsTab, which only createClientPanel fills. Before that has run
        // they throw NullPointerException.
        init();
    }

    /**
     * Retourne le pas de l'angle
     */
    public double getAnglePas() {
        // The angle step is in slot 5 and the start angle in slot 4, the reverse of the getter
        // order here. Both angles are read with getDoubleValue and no document data, so they stay
        // in the degrees shown as their label.
        return ((DoubleParameterPanel) paramsTab[5]).getDoubleValue();
    }

    /**
     * Retourne la position angulaire de départ
     */
    public double getAngleStart() {
        // The start angle is in slot 4, after the separator in slot 3.
        return ((DoubleParameterPanel) paramsTab[4]).getDoubleValue();
    }

    /**
     * Retourne le nombre d'arcs
     * @return Valeur entière de la saisie de la ligne 1
     */
    public int getjValueNbrArc() {
        // Slot 0 is a separator, so the arc count is in slot 1. It starts at 0, and this class
        // sets no lower bound.
        return ((IntegerField) ((IntegerParameterPanel) paramsTab[1]).getValue()).getValue();
    }

    /**
     * Retourne le nombre de rayons
     * @return Valeur entière de la saisie de la ligne 2
     */
    public int getjValueNbrRadius() {
        // The radius count is in slot 2. It is read through the same IntegerField cast as the arc
        // count.
        return ((IntegerField) ((IntegerParameterPanel) paramsTab[2]).getValue()).getValue();
    }

    /**
     * Retourne La pas du rayon
     */
    public double getRadiusPas() {
        // The radius step in slot 6 is the only length here. It alone is converted through the
        // document unit with getValueMillimeters.
        return ((DoubleParameterPanel) paramsTab[6]).getValueMillimeters(getDocumentData());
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
        paramsTab = new ParamBasePanel[7];
        // Panneau primitif séparateur de titre
        paramsTab[0] = new SeparatorPanel(
                TranslationGeneric.getInstance().translation("Nombre de motifs"), true, true);
        // Valeur de la ligne 1
        paramsTab[1] = new IntegerParameterPanel(
                TranslationGeneric.getInstance().translation("Nombre d'arcs"), 0, "", false, false);
        // Valeur de la ligne 2
        paramsTab[2] = new IntegerParameterPanel(
                TranslationGeneric.getInstance().translation("Nombre de rayons"), 0, "", false, false);
        // Panneau primitif séparateur de titre
        paramsTab[3] = new SeparatorPanel(
                TranslationGeneric.getInstance().translation("Positions des motifs"), true, true);
        // Valeur de la ligne 3
        paramsTab[4] = new DoubleParameterPanel(
                TranslationGeneric.getInstance().translation("Angle de départ"), 0d,
                TranslationGeneric.getInstance().translation("degrés"), false, false);
        // Valeur de la ligne 4
        paramsTab[5] = new DoubleParameterPanel(
                TranslationGeneric.getInstance().translation("Valeur du pas l'angle"), 0d,
                TranslationGeneric.getInstance().translation("degrés"), false, false);
        // Valeur de la ligne 5
        paramsTab[6] = new DoubleParameterPanel(
                TranslationGeneric.getInstance().translation("Valeur du pas du rayon"), 0d, abreviation, false, false);
        // Créé le multi-panneaux à partir du tableau
        return new ParametersPanel(paramsTab, ParametersPanel.ALIGN_ALL);
    }
}
