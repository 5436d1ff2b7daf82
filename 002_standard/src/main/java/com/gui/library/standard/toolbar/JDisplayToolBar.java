package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.data.ListFormatDocument;
import com.lorlatec.graphic.design.data.SizeDocument;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Definition d'une barre d'outils d'affichage (classe de definition)
 * 
 * 
 * 
 */
public class JDisplayToolBar extends JToolBarBase
{
	private static final long serialVersionUID= 1L;

// bouton affichage cartouche
	private final JButton jDisplay_Cartouche_Button= new JButton();

// bouton grille d'edition
	private final JButton jDisplay_grid_Button= new JButton();

// bouton affichage paysage
	private final JButton jDisplay_Paysage_Button= new JButton();

// bouton affichage portrait
	private final JButton jDisplay_Portrait_Button= new JButton();

	/**
	 * Creation de la barre d'outils d'affichage
	 * @param listFormatDocument ListFormatDocument
	 * @param param SizeDocument
	 */
	public JDisplayToolBar(ListFormatDocument listFormatDocument, SizeDocument param)
	{
		// Display order follows the add calls: grid, cartouche, portrait, landscape. The field
		// declaration order above does not set it.
		super(JToolBarBase.HORIZONTAL, OFFSET_NORMAL);

		// description de la grille d'edition
		add(createIcon(jDisplay_grid_Button, "/com/gui/library/standard/resources/large/general-grid.png", 
				TranslationGeneric.getInstance().translation("Grille"), 
				TranslationGeneric.getInstance().translation("Grille")));

		// bouton permettant d'afficher ou de masquer le cartouche
		add(createIcon(jDisplay_Cartouche_Button, "/com/gui/library/standard/resources/large/cartouche.png", 
				TranslationGeneric.getInstance().translation("Cartouche"), 
				TranslationGeneric.getInstance().translation("Masquer le cartouche")));

		// boutons permettant de passer en Portrait ou en paysage
		add(createIcon(jDisplay_Portrait_Button, "/com/gui/library/standard/resources/large/portrait.png", 
				TranslationGeneric.getInstance().translation("Portrait"), 
				TranslationGeneric.getInstance().translation("Portrait")));
		// Portrait and landscape are separate buttons with separate listeners; no state in this
		// class ties the two together.
		add(createIcon(jDisplay_Paysage_Button, "/com/gui/library/standard/resources/large/paysage.png", 
				TranslationGeneric.getInstance().translation("Paysage"), 
				TranslationGeneric.getInstance().translation("Paysage")));
		
		// Tooltip and component name share the same translated text.
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Affichage"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Affichage"));
	}

	/**
	 * AddAction cartouche
	 * @param action Action
	 */
	public void addCartoucheActionListener(ActionListener action)
	{
		// The cartouche tooltip is fixed at construction and is not switched by this class. As in
		// every add method, the action is attached after clearListener.
		clearListener(jDisplay_Cartouche_Button);
		jDisplay_Cartouche_Button.addActionListener(action);
	}

	/**
	 * AddAction grille
	 * @param action Action
	 */
	public void addGridActionListener(ActionListener action)
	{
		clearListener(jDisplay_grid_Button);
		jDisplay_grid_Button.addActionListener(action);
	}

	/**
	 * AddAction paysage
	 * @param action Action
	 */
	public void addPaysageActionListener(ActionListener action)
	{
		clearListener(jDisplay_Paysage_Button);
		jDisplay_Paysage_Button.addActionListener(action);
	}

	/**
	 * AddAction portrait
	 * @param action Action
	 */
	public void addPortraitActionListener(ActionListener action)
	{
		clearListener(jDisplay_Portrait_Button);
		jDisplay_Portrait_Button.addActionListener(action);
	}
}
