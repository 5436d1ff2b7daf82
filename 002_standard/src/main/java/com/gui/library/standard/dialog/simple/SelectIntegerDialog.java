package com.gui.library.standard.dialog.simple;

import com.gui.library.standard.dialog.base.CheckKeepDialog;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Boite de dialogue pour saisir une valeur entière.
 */
class SelectIntegerDialog extends CheckKeepDialog implements ActionListener {

	/** Identificateur de sérialisation pour Java. */
	private static final long serialVersionUID = 1L;

	/** Format d'affichage des nombres entiers. */
	private final NumberFormat integerFormat = NumberFormat.getIntegerInstance();
	
	/** Etiquette de saisie de la valeur. */
	private final JLabel jLabel = new JLabel();

	/** Champs de saisie de la valeur. */	
	private final JFormattedTextField jValue = new JFormattedTextField(integerFormat);

	/**
	 * Constructeur de la classe.
	 * @param parent Frame parent.
	 * @param title Titre de la fenêtre de saisie.
	 */
	SelectIntegerDialog(final Frame parent, final String title) {
		// init() runs after super() returns, when jLabel and jValue are initialised; during the
		// parent constructor they are still null.
		super(parent, title);
		init();
	}

	/**
	 * Retourne la valeur entière saisie.
	 * @return La valeur entière saisie.
	 */
	public int getValue() {
		// The value may be the Integer set here or a Long parsed from text; intValue keeps only
		// the low 32 bits of a Long outside the int range.
		return ((Number) jValue.getValue()).intValue();
	}
	
	/**
	 * Initialise le libellé de la valeur.
	 * @param labelValue Chaine de caractères à afficher à coté du champs de saisie de la valeur.
	 */
	public void setLabelValue(final String labelValue) {
		jLabel.setText(labelValue);
	}
	
	/* (non-Javadoc)
	 * @see com.gui.library.standard.dialog.base.CheckKeepDialog#CreatePanelField()
	 */
	@Override
	protected JPanel CreatePanelField() {
		final JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 22, 10));
	
		// This is the generic label, which a later setLabelValue call replaces.
		jLabel.setText(TranslationGeneric.getInstance().translation("Valeur"));
		panel.add(jLabel);

		// The field starts at 0, and stays so unless setvalueDefault is called after init().
		jValue.setValue(0);
		// The field is 60 wide, narrower than the 80 used for decimals, and keeps its own
		// preferred height.
		jValue.setPreferredSize(new Dimension(60, jValue.getPreferredSize().height));
		panel.add(jValue);
		
		return panel;
	}

	/**
	 * Initialise la valeur par défaut à afficher dans le champs de saisie de la valeur.
	 * @param value Valeur entière à afficher par défaut.
	 */
	void setvalueDefault(final int value) {
		// This stores an Integer; getValue reads it through Number, just as it reads a Long the
		// user has typed.
		jValue.setValue(new Integer(value));
	}
	
}
