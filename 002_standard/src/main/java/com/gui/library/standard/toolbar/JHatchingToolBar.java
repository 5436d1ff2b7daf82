/*
 * Builds a toolbar that shows a hatching combo box with a translated caption under it. The same
 * toolbar lets callers read the chosen hatching, reload the combo's list and selection, or attach
 * a listener. The combo box field is created only in the constructor, and every other method works
 * through it. Both initComboBox overloads set the hatching list first and then pass the current
 * hatching.
 */
package com.gui.library.standard.toolbar;

import com.gui.library.standard.combobox.ComboBoxHatching;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListHatching;
import com.lorlatec.graphic.design.data.NewHatching;
import com.lorlatec.graphic.design.definition.hatchings.Hatching;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JHatchingToolBar extends JToolBarBase {

	private static final long serialVersionUID = 1L;

	private ComboBoxHatching jComboBox_HatchingChoose = null;

	/**
	 * A French key that goes through translation and serves as both the tooltip and the component
	 * name.
	 */
	private static final String nameToolBar = "Barre d'outils Hachures";

	public JHatchingToolBar(NewHatching ch, Hatching currentHatching, DocumentData documentData) {
		super(0);

		// Create the box and add components
		JPanel container = new JPanel();
		// Y_AXIS stacks the panels in the order they are added, so the combo row sits above the
		// caption row.
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));

		// Add the combobox of hatchings
		JPanel jPanel0 = new JPanel();
		jPanel0.setLayout(new FlowLayout(FlowLayout.CENTER));
		ListHatching lh = ch.getListHatching();

		jComboBox_HatchingChoose = new ComboBoxHatching(lh, currentHatching, documentData, new Dimension(170, 45));
		jPanel0.add(jComboBox_HatchingChoose);

		// Add the name of combobox
		JPanel jPanel1 = new JPanel();
		jPanel1.setLayout(new FlowLayout(FlowLayout.CENTER));

		JLabel jLine = new JLabel();
		jLine.setText(TranslationGeneric.getInstance().translation("Choix d'une hachure"));
		jPanel1.add(jLine);

		container.add(jPanel0);
		container.add(jPanel1);

		add(container);

		this.setToolTipText(TranslationGeneric.getInstance().translation(nameToolBar));
		this.setName(TranslationGeneric.getInstance().translation(nameToolBar));
	}

	public Hatching getHatchingSelected() {
		return this.jComboBox_HatchingChoose.getHatchingSelected();
	}

	/**
	 * Reads both the hatching source and the current hatching from the document, then does the
	 * same work as the two-argument overload.
	 */
	public void initComboBox(DocumentData documentData) {
		NewHatching ch = documentData.getNewHatching();
		Hatching current_hatching = documentData.getCurrentHatching();

		this.jComboBox_HatchingChoose.setListHatching(ch.getListHatching());
		this.jComboBox_HatchingChoose.initComboBox(current_hatching);
	}

	public void initComboBox(NewHatching ch, Hatching current_hatching) {

		this.jComboBox_HatchingChoose.setListHatching(ch.getListHatching());
		this.jComboBox_HatchingChoose.initComboBox(current_hatching);
	}

	/**
	 * Despite the name, the listener is attached to the hatching combo box.
	 */
	public void setLineActionListener(ActionListener al) {
		this.jComboBox_HatchingChoose.setActionListener(al);
	}

}
