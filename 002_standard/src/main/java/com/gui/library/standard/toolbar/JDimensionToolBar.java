package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Definition d'une barre d'outils cotation (classe de definition)
 * 
 * 
 * 
 */
public class JDimensionToolBar extends JToolBarBase
{
	private static final long serialVersionUID= 1L;

	/**
	 * bouton action cotation angle point
	 */
	private final JButton jAction_dimension_angle_Button= new JButton();

	/**
	 * bouton action cotation point
	 */
	private final JButton jAction_dimension_Button= new JButton();

	/**
	 * Creation de la barre d'outils cotation
	 */
	public JDimensionToolBar()
	{
		// Buttons appear in the order they are added: plain dimensioning first, then angle.
		super(JToolBarBase.HORIZONTAL, OFFSET_NORMAL);

		// bouton de cotation
		add(createIcon(jAction_dimension_Button, "/com/gui/library/standard/resources/large/action-dimension.png", 
				TranslationGeneric.getInstance().translation("Cotation"), 
				TranslationGeneric.getInstance().translation("Cotation")));

		// bouton de cotation d'angle
		add(createIcon(jAction_dimension_angle_Button, "/com/gui/library/standard/resources/large/action-dimension-angle.png", 
				TranslationGeneric.getInstance().translation("Angle"), 
				TranslationGeneric.getInstance().translation("Angle")));

		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Cotation"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Cotation"));
	}

	/**
	 * AddAction de cotation
	 * @param action Action
	 */
	public void addActionDimensionActionListener(ActionListener action)
	{
		// The action is attached only after clearListener has run on the button.
		clearListener(jAction_dimension_Button);
		jAction_dimension_Button.addActionListener(action);
	}

	/**
	 * AddAction de cotation sur un angle
	 * @param action Action
	 */
	public void addActionDimensionAngleActionListener(ActionListener action)
	{
		// Angle dimensioning has its own button, so it needs its own listener, separate from plain
		// dimensioning.
		clearListener(jAction_dimension_angle_Button);
		jAction_dimension_angle_Button.addActionListener(action);
	}
}
