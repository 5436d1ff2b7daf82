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
 * Boite de dialogue pour saisir une valeur décimale.
 */
class SelectDoubleDialog extends CheckKeepDialog implements ActionListener {

	/** Identificateur de sérialisation pour Java. */
	private static final long serialVersionUID = 1L;
	
	/** Format d'affichage des nombres décimaux. */
	private final NumberFormat doubleFormat = NumberFormat.getNumberInstance();
	
	/** Etiquette de saisie de la valeur. */
	private final JLabel jLabel = new JLabel();

	/** Champs de saisie de la valeur. */
	private final JFormattedTextField jValue = new JFormattedTextField(doubleFormat);
	
	/**
	 * Constructeur de la classe.
	 * @param parent Frame parent.
	 * @param title Titre de la fenêtre de saisie.
	 */
	public SelectDoubleDialog(final Frame parent, final String title) {
		// init() runs after super() returns, when jLabel and jValue are initialised; subclasses
		// set their label and default only after this.
		super(parent, title);
		init();
	}
	
	/**
	 * Retourne la valeur saisie.
	 * @return La valeur décimale saisie.
	 */
	public double getValue() {
		// This reads the Integer 0 set below, the Double from setvalueDefault, or a parsed Long or
		// Double ("3" gives a Long), so it goes through Number.
		return ((Number) jValue.getValue()).doubleValue();
	}
	
	/**
	 * Initialise le libellé de la valeur.
	 * @param labelValue Chaine de caractères à afficher à coté du champs de saisie de la valeur.
	 */
	public void setLabelValue(final String labelValue) {
		jLabel.setText(labelValue);
	}
	
	/**
	 * Initialise la valeur par défaut à afficher dans le champs de saisie de la valeur.
	 * @param value Valeur décimale à afficher par défaut.
	 */
	public void setvalueDefault(final double value) {
		// This has an effect only after init(); subclasses call it from their constructors, after
		// super() returns.
		jValue.setValue(new Double(value));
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

		// The field starts at 0; a later setvalueDefault call replaces that value.
		jValue.setValue(0);
		jValue.setPreferredSize(new Dimension(80, jValue.getPreferredSize().height));
		panel.add(jValue);
		
		return panel;
	}
	
}
