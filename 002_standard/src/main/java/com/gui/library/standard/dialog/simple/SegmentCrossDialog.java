package com.gui.library.standard.dialog.simple;

import com.gui.library.standard.combobox.ComboBoxLines;
import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.panel.DoubleParameterPanel;
import com.gui.library.standard.dialog.panel.ParamBasePanel;
import com.gui.library.standard.dialog.panel.ParametersKeepPanel;
import com.gui.library.standard.dialog.panel.ParametersPanel;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListLine;
import com.lorlatec.graphic.design.data.ListLineDouble;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.data.NewLineDouble;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Affiche une boite de saisie des dimensions d'une croix<br>
 * et du type de ligne utilisé pour la tracer
 */
public class SegmentCrossDialog extends DialogBase {

    private static final long serialVersionUID = 1L;

    /**
     * Panneau de sélection des lignes
     */
    private ComboBoxLines jChoiceLineComboBox = null;
    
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
     * Boite de dialogue pour saisie des paramètres du créer une croix à partir d'un segment existant
     * @param owner - Container parent
     * @param documentData - donnée du documentData
     */
    public SegmentCrossDialog(final Frame owner, final DocumentData documentData, 
    		final NewLine newLine, final NewLineDouble newLineDouble,
            final DefinitionLine definitionLine, final DocumentData documentData2) {
        // The title is a translation key resolved through TranslationGeneric.
        super(owner, documentData, TranslationGeneric.getInstance().translation("Création d'une croix"));
        // newLine and newLineDouble are dereferenced here, so neither may be null.
        final ListLine listLine = newLine.getListLine();
        final ListLineDouble listLineDouble = newLineDouble.getListLineDouble();
        // The combo is built before init() because createClientPanel adds jChoiceLineComboBox with
        // no null check. It is given documentData2, not the documentData passed to super.
        // createClientPanel later sets its preferred size to 200 by 50.
        this.jChoiceLineComboBox = new ComboBoxLines(listLine, listLineDouble, definitionLine,
                documentData2, new Dimension(170, 45));
        // The getters read keepPanel and paramsTab, which only createClientPanel assigns.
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
     * @return Les propriétés de la ligne
     */
    public DefinitionLine getDefinitionLineSelected() {
        // The selection is read straight from the combo, with no copy held in the dialog.
        return this.jChoiceLineComboBox.getDefinitionLineSelected();
    }

    /**
     * Retourne la valeur de la hauteur de la croix
     */
    public double getValueHeight() {
        // Height is in slot 1 and width in slot 0, the reverse of the getter order. Both go
        // through the document unit.
        return ((DoubleParameterPanel) paramsTab[1]).getValueMillimeters(getDocumentData());
    }

    /**
     * Retourne la valeur saisie à partir du panneau primitif 0<br>
     * Il s'agit de la valeur de la largeur de la croix
     * @return La valeur de la largeur saisie
     */
    public double getValueWidth() {
        // Width is in slot 0, which must remain a DoubleParameterPanel for this cast.
        return ((DoubleParameterPanel) paramsTab[0]).getValueMillimeters(getDocumentData());
    }

    /**
     * Créé le panneau central<br>
     * Contient les différents éléments de saisie de la boite de dialogue
     * @return Panneau JPanel central
     */
    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        // Créé le panneau central
        final JPanel jPanelCenterFiltering = new JPanel();
        // Empile verticalement les panneaux
        jPanelCenterFiltering.setLayout(new BoxLayout(jPanelCenterFiltering, BoxLayout.Y_AXIS));
        // On créé le panel du combo
        final JPanel gridBagPanel = new JPanel();
        // Layout du panel
        gridBagPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
        // On définit la taille du combo
        this.jChoiceLineComboBox.setPreferredSize(new Dimension(200, 50));
        // Ajoute le combo du choix de la ligne
        gridBagPanel.add(this.jChoiceLineComboBox);
        // Ajoute le panel de combo
        jPanelCenterFiltering.add(gridBagPanel);
        // Récupère l'unité courante de travail
        final String unit = getDocumentData().getUnit();
        // Récupère le libellé associé à l'unité courante
        final String abreviation = UnitMeasure.getInstance().getAbreviation(unit);
        // Créé le tableau des panneaux de paramètres primitifs
        paramsTab = new ParamBasePanel[2];
        // Slot 0 is width, matching getValueWidth.
        paramsTab[0] = new DoubleParameterPanel(
                TranslationGeneric.getInstance().translation("Valeur de la largeur"), 0d, abreviation, false, false);
        // Slot 1 is height, matching getValueHeight.
        paramsTab[1] = new DoubleParameterPanel(
                TranslationGeneric.getInstance().translation("Valeur de la hauteur"), 0d, abreviation, false, false);
        // Créé le multi-panneaux à partir du tableau
        keepPanel = new ParametersKeepPanel(paramsTab, ParametersPanel.ALIGN_SECTION);
        // The keep panel is nested below the combo row rather than returned. The BoxLayout stacks
        // combo first, then the inputs.
        jPanelCenterFiltering.add(keepPanel);
        // The outer panel is returned, but getCheck still reaches the checkbox through the
        // keepPanel field.
        return jPanelCenterFiltering;
    }
}
