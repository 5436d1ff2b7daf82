/*
 * Shows a choice of dimension kind in a dialog and reports it back as an integer code, plus
 * whether the user wants to keep the choice. Two independent radio groups are used: one for the
 * general kind (rectilinear, radius, diameter, angle) and one for the rectilinear orientation
 * (oblique, horizontal, vertical). createClientPanel builds and preselects both groups and lays
 * the orientation buttons out indented under the rectilinear one. getValue then reads only the
 * orientation group to produce its code.
 */
package com.gui.library.standard.dialog.specific;

import com.gui.library.standard.dialog.base.DialogBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Dialog to select the type of rating.
 */
public class SelectRatingTypeDialog extends DialogBase implements ActionListener {
    private static final long serialVersionUID = 1L;

    /**
     * Holds the orientation buttons, so exactly one of oblique, horizontal or vertical is selected
     * at a time.
     */
    private final ButtonGroup buttonGroup    = new ButtonGroup();
    /**
     * Holds the general kind buttons, exclusive among themselves but independent of the
     * orientation group.
     */
    private final ButtonGroup buttonGroupGen = new ButtonGroup();

    private final JCheckBox    jCheckBox  = new JCheckBox();
    private final JRadioButton typeAngle  = new JRadioButton();
    private final JRadioButton typeDiametre  = new JRadioButton();
    private final JRadioButton typeHor    = new JRadioButton();
    private final JRadioButton typeOblic  = new JRadioButton();
    private final JRadioButton typeRayon    = new JRadioButton();
    private final JRadioButton typeRec    = new JRadioButton();
    private final JRadioButton typeVer    = new JRadioButton();

    /**
     * Starts at 30, the code for oblique, which matches the oblique button preselected in
     * createClientPanel.
     */
    private int value = 30;

    /**
     * Create the dialog.
     */
    public SelectRatingTypeDialog(final Frame owner) {
	super(owner, TranslationGeneric.getInstance().translation(
		"Choix du type de cotation"), 1);

	// Called after super so that the button fields are already initialised when the client panel
	// is built.
	init();
    }

    /**
     * Returns whether the user wants to keep the value for the next use.
     */
    public boolean getCheck() {
	return jCheckBox.isSelected();
    }

    /**
     * Returns the chosen kind.
     */
    public int getValue() {
	// A value of 0 is returned as is, without looking at the buttons; any other value is replaced
	// by the code of the selected orientation, e.g. vertical gives 20 and horizontal 10.
	if (value != 0) {
	    if (typeOblic.isSelected()) {
		value = 30;
	    } else if (typeVer.isSelected()) {
		value = 20;
	    } else if (typeHor.isSelected()) {
		value = 10;
	    }
	}
	return value;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.gui.library.standard.dialog.base.DialogBase#createClientPanel(com.lorlatec.graphic.design.data.DocumentData)
     */
    @Override
    protected JPanel createClientPanel(final DocumentData data) {
	// principal panel
	final JPanel jPanellari = new JPanel();
	// define the display mode
	jPanellari.setLayout(new BoxLayout(jPanellari, BoxLayout.Y_AXIS));

	// general choice of the type
	typeRec.setText(TranslationGeneric.getInstance().translation("Cotation rectiligne"));
	// Each radio button notifies this dialog, which is registered as the ActionListener on all
	// seven of them.
	typeRec.addActionListener(this);
	typeRayon.setText(TranslationGeneric.getInstance().translation("Cotation d'un rayon"));
	typeRayon.addActionListener(this);
	typeDiametre.setText(TranslationGeneric.getInstance().translation("Cotation d'un diamètre"));
	typeDiametre.addActionListener(this);
	typeAngle.setText(TranslationGeneric.getInstance().translation("Cotation d'un angle"));
	typeAngle.addActionListener(this);

	buttonGroupGen.add(typeRec);
	buttonGroupGen.add(typeRayon);
	buttonGroupGen.add(typeDiametre);
	buttonGroupGen.add(typeAngle);
	// Rectilinear is the default general kind when the dialog opens.
	buttonGroupGen.setSelected(typeRec.getModel(), true);

	// details choices
	typeOblic.setText(TranslationGeneric.getInstance().translation("Cotation oblique"));
	typeOblic.addActionListener(this);
	typeHor.setText(TranslationGeneric.getInstance().translation("Cotation horizontale"));
	typeHor.addActionListener(this);
	typeVer.setText(TranslationGeneric.getInstance().translation("Cotation verticale"));
	typeVer.addActionListener(this);

	buttonGroup.add(typeHor);
	buttonGroup.add(typeVer);
	buttonGroup.add(typeOblic);
	// Oblique is the default orientation, so getValue returns 30 if the user changes nothing.
	buttonGroup.setSelected(typeOblic.getModel(), true);

	final JPanel panelType = new JPanel();
	final GridBagLayout localGridBagLayout = new GridBagLayout();
	panelType.setLayout(localGridBagLayout);

	// Single-column grid, rows 0 to 6; the top inset of 10 marks the start of the rectilinear
	// section, as it does again for radius in row 4.
	panelType.add(typeRec, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTH,
		GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0), 0, 0));

	// The left inset of 35, against 15 for the general kinds, shows the orientation buttons as
	// sub-options of rectilinear.
	panelType.add(typeOblic, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTH,
		GridBagConstraints.HORIZONTAL, new Insets(0, 35, 0, 0), 0, 0));

	panelType.add(typeHor, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTH,
		GridBagConstraints.HORIZONTAL, new Insets(0, 35, 0, 0), 0, 0));

	panelType.add(typeVer, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTH,
		GridBagConstraints.HORIZONTAL, new Insets(0, 35, 0, 0), 0, 0));

	panelType.add(typeRayon, new GridBagConstraints(0, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTH,
		GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0), 0, 0));
	
	panelType.add(typeDiametre, new GridBagConstraints(0, 5, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTH,
		GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 0), 0, 0));
	
	// The bottom inset of 40 keeps space between the last choice and the keep-value option below.
	panelType.add(typeAngle, new GridBagConstraints(0, 6, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTH,
		GridBagConstraints.HORIZONTAL, new Insets(0, 15, 40, 0), 0, 0));

	final JPanel jPanelait = new JPanel();
	final FlowLayout localFlowLayout = new FlowLayout();
	jPanelait.setLayout(localFlowLayout);

	final JPanel jPanellaetitou = new JPanel();
	// Vertical arrangement
	jPanellaetitou.setLayout(new BoxLayout(jPanellaetitou, BoxLayout.Y_AXIS));
	// The question is split across two labels, which the vertical box layout stacks into two lines
	// beside the checkbox.
	final JLabel jListe = new JLabel(TranslationGeneric.getInstance()
		.translation("Souhaitez-vous conserver cette valeur"));
	final JLabel jListd = new JLabel(TranslationGeneric.getInstance().translation(
		"pour la prochaine utilisation?"));

	jPanellaetitou.add(jListe);
	jPanellaetitou.add(jListd);

	jPanelait.add(jCheckBox);
	jPanelait.add(jPanellaetitou);

	// Type choices above, keep-value option below
	jPanellari.add(panelType);
	jPanellari.add(jPanelait);

	return jPanellari;
    }
}
