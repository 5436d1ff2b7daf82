package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Definition d'une barre d'outils pour les documents (classe de definition)
 * 
 * 
 * 
 */
public class JDocumentToolBar extends JToolBarBase
{
	private static final long serialVersionUID= 1L;
 
	// bouton nouveau fichier
	private final JButton jDocument_new_Button= new JButton();

	// bouton ouvrir
	private final JButton jDocument_open_Button= new JButton();

	// bouton imprimer
	private final JButton jDocument_print_Button= new JButton();

	// bouton enregistrer
	private final JButton jDocument_save_Button= new JButton();

	// bouton enregistrer sous
	private final JButton jDocument_saveAs_Button= new JButton();

	/**
	 * Creation d'une barre d'outils de documents
	 */
	public JDocumentToolBar()
	{
		// Buttons appear in add order: new, open, save, save as, print. The field declarations are
		// alphabetical and do not set the order.
		super(JToolBarBase.HORIZONTAL, OFFSET_NORMAL);

		//  bouton nouveau fichier
		add(createIcon(jDocument_new_Button, "/com/gui/library/standard/resources/large/document-new.png", 
				TranslationGeneric.getInstance().translation("Nouveau"), 
				TranslationGeneric.getInstance().translation("Nouveau fichier")));

		// bouton ouvrir
		add(createIcon(jDocument_open_Button, "/com/gui/library/standard/resources/large/document-open.png", 
				TranslationGeneric.getInstance().translation("Ouvrir"), 
				TranslationGeneric.getInstance().translation("Ouvrir un fichier")));

		// bouton enregistrer
		add(createIcon(jDocument_save_Button, "/com/gui/library/standard/resources/large/document-save.png", 
				TranslationGeneric.getInstance().translation("Enreg"), 
				TranslationGeneric.getInstance().translation("Enregistrer")));

		// bouton enregistrer sous
		add(createIcon(jDocument_saveAs_Button, "/com/gui/library/standard/resources/large/document-save-as.png", 
				TranslationGeneric.getInstance().translation("Enreg sous"), 
				TranslationGeneric.getInstance().translation("Enregistrer sous")));

		// bouton imprimer
		add(createIcon(jDocument_print_Button, "/com/gui/library/standard/resources/large/document-print.png", 
				TranslationGeneric.getInstance().translation("Imprimer"), 
				TranslationGeneric.getInstance().translation("Imprimer")));

		// Tooltip and component name share the same translated text.
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Document"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Document"));
	}

	/**
	 * Add New Action Button
	 * @param action Action
	 */
	public void addNewActionListener(ActionListener action)
	{
		// All five add methods follow the same order: clearListener on the button, then the new
		// action.
		clearListener(jDocument_new_Button);
		jDocument_new_Button.addActionListener(action);
	}

	/**
	 * Add Open Action Button
	 * @param action Action
	 */
	public void addOpenActionListener(ActionListener action)
	{
		clearListener(jDocument_open_Button);
		jDocument_open_Button.addActionListener(action);
	}

	/**
	 * Add Print Action Button
	 * @param action Action
	 */
	public void addPrintActionListener(ActionListener action)
	{
		clearListener(jDocument_print_Button);
		jDocument_print_Button.addActionListener(action);
	}

	/**
	 * Add Save Action Button
	 * @param action
	 */
	public void addSaveActionListener(ActionListener action)
	{
		clearListener(jDocument_save_Button);
		jDocument_save_Button.addActionListener(action);
	}

	/**
	 * Add Save as Action Button
	 * @param action Action
	 */
	public void addSaveAsActionListener(ActionListener action)
	{
		// Save as has its own button and listener, separate from plain save.
		clearListener(jDocument_saveAs_Button);
		jDocument_saveAs_Button.addActionListener(action);
	}
}
