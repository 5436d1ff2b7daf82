package com.gui.library.standard.toolbar;

import com.gui.library.standard.combobox.ComboBoxFill;
import com.gui.library.standard.resources.GraphicResources;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFill;
import com.lorlatec.graphic.design.data.NewFill;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Definition d'une barre d'outils hachures (classe de definition)
 * 
 * 
 * 
 */
public class JFillToolBar extends JToolBarBase
{
	private static final long serialVersionUID= 1L;

	/**
	 * bouton action hachures
	 */
	private final JButton jAction_fill_Button= new JButton();

	/**
	 * ComboBox pour le choix de forme de hachurage en cours
	 */
	private ComboBoxFill jComboBox_HatchingChoose= null;

	/**
	 * Creation de la barre d'outils hachures
	 * @param newFill NewFill
	 * @param currentHatching Fill hachures en cours
	 * @param document DocumentData
	 */
	public JFillToolBar(NewFill newFill, Fill currentHatching, DocumentData document)
	{
		super(JToolBarBase.HORIZONTAL, OFFSET_SMALL);

		JPanel panel= new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// panel
		JPanel panelCenter= new JPanel();
		panelCenter.setLayout(new FlowLayout(FlowLayout.CENTER));

		// liste des hachures
		ListFill listHatching= newFill.getListFill();
		// The combo box is created once, sized 150x32. initComboBox later swaps its list rather
		// than building a new combo.
		jComboBox_HatchingChoose= new ComboBoxFill(listHatching, currentHatching, document, new Dimension(150, 32));

		// bouton creation d'un remplissage
		jAction_fill_Button.setIcon(new ImageIcon(GraphicResources.getURLResource("/com/gui/library/standard/resources/large/action-fill.png")));
		jAction_fill_Button.setToolTipText(TranslationGeneric.getInstance().translation("Création d'un remplissage"));
		jAction_fill_Button.setPreferredSize(new Dimension(30, 30));
		add(jAction_fill_Button);

		add(jComboBox_HatchingChoose);

		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Hachures"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Hachures"));
	}

	/**
	 * AddAction Hachures
	 * @param action Action
	 */
	public void addActionHatchingActionListener(ActionListener action)
	{
		clearListener(jAction_fill_Button);
		jAction_fill_Button.addActionListener(action);
	}

	/**
	 * @return Fill hachures en cours
	 */
	public Fill getHatchingSelected()
	{
		// The combo box is always assigned in the constructor, so it is non-null here once
		// construction has finished.
		return jComboBox_HatchingChoose.getHatchingSelected();
	}

	/**
	 * Initialisation des List
	 * @param document Document
	 */
	public void initComboBox(DocumentData document)
	{
		// document and its NewFill are dereferenced without checks and must be non-null.
		NewFill newFill= document.getNewFill();
		Fill currentHatching= document.getCurrentFill();

		ListFill listFill= newFill.getListFill();
		// The new list is set before the selection, so the lookup below runs against it.
		jComboBox_HatchingChoose.setListFill(listFill);

		// If the document's current fill is absent from the new list, the selection falls back to
		// HATCHING_CLASSIC_45.
		if(listFill.containesFieldTwo(currentHatching))
		{
			jComboBox_HatchingChoose.initComboBox(currentHatching);
		}
		else
		{
			jComboBox_HatchingChoose.initComboBox(FillHatching.HATCHING_CLASSIC_45);
		}
	}

	/**
	 * Definition de l'action sur la jComboBox de choix du type des items
	 * @param action
	 */
	public void setLineActionListener(ActionListener action)
	{
		// The action is handed straight to the combo box.
		jComboBox_HatchingChoose.setActionListener(action);
	}
}
