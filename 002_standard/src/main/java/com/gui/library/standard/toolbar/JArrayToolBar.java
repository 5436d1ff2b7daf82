package com.gui.library.standard.toolbar;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Barre d'outils permettant de sélectionner les différentes actions
 * sur un tableau
 * 
 */
public class JArrayToolBar extends JToolBarBase {

	/** Identifiant de sérialisation. */
	private static final long serialVersionUID = 1L;

    /** Bouton création d'un tableau */
	private final JButton jArray_Button = new JButton();
	
    /** Bouton ajout d'une ligne */	
    private final JButton jArray_line_add_Button = new JButton();
	
    /** Bouton ajout d'une colonne */   
	private final JButton jArray_column_add_Button = new JButton();

    /** Bouton suppression d'une ligne */
    private final JButton jArray_line_delete_Button = new JButton();

    /** Bouton suppression d'une colonne */
	private final JButton jArray_column_delete_Button = new JButton();

    /** Bouton fusion de cellules */
	private final JButton jArray_cell_fusion_Button = new JButton();

    /** Bouton bordures : Tout */
	private final JButton jArray_border_all_Button = new JButton();

    /** Bouton bordures : Contour */
	private final JButton jArray_border_around_Button = new JButton();

    /** Bouton bordures : Haut */
	private final JButton jArray_border_top_Button = new JButton();

    /** Bouton bordures : Gauche */
	private final JButton jArray_border_left_Button = new JButton();

    /** Bouton bordures : Bas */
	private final JButton jArray_border_bottom_Button = new JButton();

    /** Bouton bordures : Droite*/
	private final JButton jArray_border_right_Button = new JButton();

    /** Bouton bordures : Supprimer */
	private final JButton jArray_border_none_Button = new JButton();


    /**
    * Constructeur.
    * 
    */
    public JArrayToolBar() {
		// Buttons appear in the order of the add calls: creation, row and column add, row and
		// column delete, fusion, then the seven border buttons. Row add and column add share the
		// label Ajouter, and row delete and column delete share Supp. Only icon and tooltip tell
		// each pair apart.
		super(SwingConstants.HORIZONTAL, OFFSET_NORMAL);
		
		//
		// Bouton création tableau
		//
		add( createIcon(jArray_Button, "/com/gui/library/standard/resources/large/array.png", TranslationGeneric.getInstance().translation("Création"),
				                 TranslationGeneric.getInstance().translation("Création d'un tableau")));

		//
		// Bouton ajout d'une ligne
		//
		add(createIcon(jArray_line_add_Button, "/com/gui/library/standard/resources/large/array-line-add.png", TranslationGeneric.getInstance().translation("Ajouter"),
				                 TranslationGeneric.getInstance().translation("Ajout d'une ligne")));

		//
		// Bouton ajout d'une colonne
		//
		add(createIcon(jArray_column_add_Button, "/com/gui/library/standard/resources/large/array-column-add.png", TranslationGeneric.getInstance().translation("Ajouter"),
				                 TranslationGeneric.getInstance().translation("Ajout d'une colonne")));
	
	    //
		// Bouton suppression d'une ligne
		//
		add(createIcon(jArray_line_delete_Button, "/com/gui/library/standard/resources/large/array-line-delete.png", TranslationGeneric.getInstance().translation("Supp"),
				                 TranslationGeneric.getInstance().translation("Suppression d'une ligne")));
		
		//
		// Bouton suppression d'une colonne
		//
		add(createIcon(jArray_column_delete_Button, "/com/gui/library/standard/resources/large/array-column-delete.png", TranslationGeneric.getInstance().translation("Supp"),
				                 TranslationGeneric.getInstance().translation("Suppression d'une colonne")));

		//
		// Bouton fusion de cellules
		//
		add(createIcon(jArray_cell_fusion_Button, "/com/gui/library/standard/resources/large/array-cell-fusion.png", TranslationGeneric.getInstance().translation("Fusionner"),
				                 TranslationGeneric.getInstance().translation("Fusion de cellules")));

		//
		// Bouton de bordures : Tout
		//
		add(createIcon(jArray_border_all_Button, "/com/gui/library/standard/resources/large/array-border-all.png", TranslationGeneric.getInstance().translation("Tout"),
				                 TranslationGeneric.getInstance().translation("Bordure : Tout")));

		//
		// Bouton de bordures : Contour
		//
		add(createIcon(jArray_border_around_Button, "/com/gui/library/standard/resources/large/array-border-around.png", TranslationGeneric.getInstance().translation("Contour"),
				                 TranslationGeneric.getInstance().translation("Bordure : Contour")));
	
		//
		// Bouton de bordures : Haut
		//
		add(createIcon(jArray_border_top_Button, "/com/gui/library/standard/resources/large/array-border-top.png", TranslationGeneric.getInstance().translation("Haut"),
				                 TranslationGeneric.getInstance().translation("Bordure : Haut")));
		//
		// Bouton de bordures : Gauche
		//
		add(createIcon(jArray_border_left_Button, "/com/gui/library/standard/resources/large/array-border-left.png", TranslationGeneric.getInstance().translation("Gauche"),
				                 TranslationGeneric.getInstance().translation("Bordure : Gauche")));	
	
		//
		// Bouton de bordures : Bas
		//
		add(createIcon(jArray_border_bottom_Button, "/com/gui/library/standard/resources/large/array-border-bottom.png", TranslationGeneric.getInstance().translation("Bas"),
				                 TranslationGeneric.getInstance().translation("Bordure : Bas")));	
		
		//
		// Bouton de bordures : Droite
		//
		add(createIcon(jArray_border_right_Button, "/com/gui/library/standard/resources/large/array-border-right.png", TranslationGeneric.getInstance().translation("Droite"),
				                 TranslationGeneric.getInstance().translation("Bordure : Droite")));		
			
		//
		// Bouton de bordures : Supprimer
		//
		add(createIcon(jArray_border_none_Button, "/com/gui/library/standard/resources/large/array-border-none.png", TranslationGeneric.getInstance().translation("Supprimer"),
				                 TranslationGeneric.getInstance().translation("Bordure : Supprimer")));		
		
		//
		// Affectation de l'info-bulle et du nom de la barre d'outils.
		//
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Tableau"));
		// The tooltip and name are translated once, here, so they do not follow a later change of
		// language. getName returns the translated text, not a fixed identifier.
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Tableau"));
	}
    
	/**
	 * Ajoute l'écouteur du bouton de création d'un tableau.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
    public void addArrayActionListener( ActionListener listener) {
        // The button goes through clearListener before the listener is added, so the new listener
        // is never subject to it. Every setter below keeps this order. A null listener is ignored
        // by addActionListener.
        clearListener(jArray_Button);
        jArray_Button.addActionListener( listener );
    }
    
	/**
	 * Ajoute l'écouteur du bouton d'ajout d'une ligne.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
    public void addArrayLineAddActionListener( ActionListener listener) {
        // This row button shares its visible label with the column add button. The two are wired
        // independently through their own setters.
        clearListener(jArray_line_add_Button);
        jArray_line_add_Button.addActionListener( listener );
    }
    
	/**
	 * Ajoute l'écouteur du bouton d'ajout d'une colonne.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
    public void addArrayColumnAddActionListener( ActionListener listener) {
        clearListener(jArray_column_add_Button);
        jArray_column_add_Button.addActionListener( listener );
    }
    
	/**
	 * Ajoute l'écouteur du bouton de suppression d'une ligne.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
    public void addArrayLineDeleteActionListener( ActionListener listener) {
        // This row button shares the label Supp with the column delete button. Wiring one leaves
        // the other untouched.
        clearListener(jArray_line_delete_Button);
        jArray_line_delete_Button.addActionListener( listener );
    }
    
	/**
	 * Ajoute l'écouteur du bouton de suppression d'une colonne.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
    public void addArrayColumnDeleteActionListener( ActionListener listener) {
        clearListener(jArray_column_delete_Button);
        jArray_column_delete_Button.addActionListener( listener );
    }
    
	/**
	 * Ajoute l'écouteur du bouton de fusion de cellules.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
    public void addArrayCellFusionActionListener( ActionListener listener) {
        clearListener(jArray_cell_fusion_Button);
        jArray_cell_fusion_Button.addActionListener( listener );
    }
    
	/**
	 * Ajoute l'écouteur du bouton de bordures : Tout.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
    public void addArrayBorderAllActionListener( ActionListener listener) {
        // Each of the seven border buttons has its own field and setter. Wiring one border action
        // leaves the other six unchanged.
        clearListener(jArray_border_all_Button);
        jArray_border_all_Button.addActionListener( listener );
    }
    
	/**
	 * Ajoute l'écouteur du bouton de bordures : Contour.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
    public void addArrayBorderAroundActionListener( ActionListener listener) {
        clearListener(jArray_border_around_Button);
        jArray_border_around_Button.addActionListener( listener );
    }

	/**
	 * Ajoute l'écouteur du bouton de bordures : Haut.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
    public void addArrayBorderTopActionListener( ActionListener listener) {
        clearListener(jArray_border_top_Button);
        jArray_border_top_Button.addActionListener( listener );
    }
    
	/**
	 * Ajoute l'écouteur du bouton de bordures : Gauche.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
    public void addArrayBorderLeftActionListener( ActionListener listener) {
        clearListener(jArray_border_left_Button);
        jArray_border_left_Button.addActionListener( listener );
    }
    
	/**
	 * Ajoute l'écouteur du bouton de bordures : Bas.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
    public void addArrayBorderBottomActionListener( ActionListener listener) {
        clearListener(jArray_border_bottom_Button);
        jArray_border_bottom_Button.addActionListener( listener );
    }
    
  	/**
	 * Ajoute l'écouteur du bouton de bordures : Droite.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
    public void addArrayBorderRightActionListener( ActionListener listener) {
        clearListener(jArray_border_right_Button);
        jArray_border_right_Button.addActionListener( listener );
    }

  	/**
	 * Ajoute l'écouteur du bouton de bordures : Supprimer.
	 * 
	 * @param listener
	 *            Ecouteur.
	 */
    public void addArrayBorderNoneActionListener( ActionListener listener) {
        // This is the border button labelled Supprimer, not a row or column deletion.
        clearListener(jArray_border_none_Button);
        jArray_border_none_Button.addActionListener( listener );
    }

}
