/*
 * Lists three unit labels, selects the millimetre one, and maps the selected position back to its
 * unit code, so getUnit depends on the constructor's item order.
 */
package com.gui.library.standard.combobox;

import com.lorlatec.graphic.design.unit.UnitMeasure;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * Liste de sélection de l'unité
 */
public class ComboBoxUnit extends JComboBox {
	private static final long serialVersionUID = 1L;

	public ComboBoxUnit() {
		// The width is fixed at 100 pixels, while the height is the default one computed before
		// any item is added.
		super.setPreferredSize(new Dimension(100, getPreferredSize().height));
		super.addItem(UnitMeasure.getInstance().getLabel("mm"));
		super.addItem(UnitMeasure.getInstance().getLabel("m"));
		super.addItem(UnitMeasure.getInstance().getLabel("po"));
		super.setSelectedItem(UnitMeasure.getInstance().getLabel("mm"));
	}

	/**
	 * Donne l'unité choisie
	 * @return unité
	 */
	public String getUnit() {
		String unit = "";
		final int selectedIndex = super.getSelectedIndex();
		// Position 0 gives "mm" and 1 gives "m"; any other position, including -1 when nothing is
		// selected, gives "po".
		if (selectedIndex == 0)
			unit = "mm";
		else if (selectedIndex == 1)
			unit = "m";
		else
			unit = "po";
		return unit;
	}
}
