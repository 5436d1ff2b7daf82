/*
 * Builds a horizontal toolbar of seven icon buttons for undo, redo, delete, cut, copy, paste and
 * general parameters, each made by the base class createIcon from a bundled image path plus a
 * translated label and tooltip. The buttons are added in that order, which sets their
 * left-to-right order on the bar. The toolbar holds no editing logic itself: a caller supplies
 * each button's behaviour by passing an ActionListener to the matching method.
 */
package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Definition d'une barre d'ouitls d'edition (classe de definition)
 * 
 * 
 * 
 */
public class JEditToolBar extends JToolBarBase
{
	private static final long serialVersionUID= 1L;
 
	// bouton copier
	private final JButton jEdit_copy_Button= new JButton();

	// bouton couper
	private final JButton jEdit_cut_Button= new JButton();

	// bouton supprimer
	private final JButton jEdit_delete_Button= new JButton();

	// bouton coller
	private final JButton jEdit_paste_Button= new JButton();

// bouton recommencer
	private final JButton jEdit_redo_Button= new JButton();

	// bouton annuler
	private final JButton jEdit_undo_Button= new JButton();

	/**
	 * bouton parametres generaux
	 */
	private final JButton jGeneral_parameters_Button= new JButton();

	/**
	 * Creation de la barre d'outils d'edition
	 */
	public JEditToolBar()
	{
		// OFFSET_NORMAL is passed to the base constructor, as in the other toolbars that are built
		// from createIcon buttons.
		super(JToolBarBase.HORIZONTAL, OFFSET_NORMAL);

		//  bouton annuler
		add(createIcon(jEdit_undo_Button, "/com/gui/library/standard/resources/large/edit-undo.png", 
				TranslationGeneric.getInstance().translation("Annuler"), 
				TranslationGeneric.getInstance().translation("Annuler")));
 
		// bouton restaurer
		add(createIcon(jEdit_redo_Button, "/com/gui/library/standard/resources/large/edit-redo.png", 
				TranslationGeneric.getInstance().translation("Restaurer"), 
				TranslationGeneric.getInstance().translation("Restaurer")));

		// bouton supprimer
		add(createIcon(jEdit_delete_Button, "/com/gui/library/standard/resources/large/edit-delete.png", 
				TranslationGeneric.getInstance().translation("Supprimer"), 
				TranslationGeneric.getInstance().translation("Supprimer")));

		// bouton couper
		add(createIcon(jEdit_cut_Button, "/com/gui/library/standard/resources/large/edit-cut.png", 
				TranslationGeneric.getInstance().translation("couper"), 
				TranslationGeneric.getInstance().translation("Couper")));

		// bouton copier
		add(createIcon(jEdit_copy_Button, "/com/gui/library/standard/resources/large/edit-copy.png", 
				TranslationGeneric.getInstance().translation("Copier"), 
				TranslationGeneric.getInstance().translation("Copier")));

		// bouton coller
		add(createIcon(jEdit_paste_Button, "/com/gui/library/standard/resources/large/edit-paste.png", 
				TranslationGeneric.getInstance().translation("Coller"), 
				TranslationGeneric.getInstance().translation("Coller")));

		// bouton parametres generaux
		add(createIcon(jGeneral_parameters_Button, "/com/gui/library/standard/resources/large/general-parameters.png", 
				TranslationGeneric.getInstance().translation("Paramètres"), 
				TranslationGeneric.getInstance().translation("Paramètres")));

		// The same translated text is used both as the tooltip and as the component name set on
		// the next line.
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Edition"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Edition"));
	}

	/**
	 * AddAction parametres generaux
	 * @param action Action
	 */
	public void addParametersActionListener(ActionListener action)
	{
		// clearListener runs before addActionListener, so it acts only on the listeners already on
		// the button and never on the one passed in; every listener method below repeats this
		// order for its own button.
		clearListener(jGeneral_parameters_Button);
		jGeneral_parameters_Button.addActionListener(action);
	}

	/**
	 * AddActions
	 * @param action Action
	 */
	public void copyActionListener(ActionListener action)
	{
		// Despite the name, this method and the five after it perform no edit; each only attaches
		// the given listener to its button, like addParametersActionListener.
		clearListener(jEdit_copy_Button);
		jEdit_copy_Button.addActionListener(action);
	}

	/**
	 * AddActions
	 * @param action Action
	 */
	public void cutActionListener(ActionListener action)
	{
		clearListener(jEdit_cut_Button);
		jEdit_cut_Button.addActionListener(action);
	}

	/**
	 * AddActions
	 * @param action Action
	 */
	public void deleteActionListener(ActionListener action)
	{
		clearListener(jEdit_delete_Button);
		jEdit_delete_Button.addActionListener(action);
	}
	
	/**
	 * AddActions
	 * @param action Action
	 */
	public void pasteActionListener(ActionListener action)
	{
		clearListener(jEdit_paste_Button);
		jEdit_paste_Button.addActionListener(action);
	}

	/**
	 * AddActions
	 * @param action Action
	 */
	public void redoActionListener(ActionListener action)
	{
		clearListener(jEdit_redo_Button);
		jEdit_redo_Button.addActionListener(action);
	}
	
	/**
	 * AddActions
	 * @param action Action
	 */
	public void undoActionListener(ActionListener action)
	{
		clearListener(jEdit_undo_Button);
		jEdit_undo_Button.addActionListener(action);
	}
}
