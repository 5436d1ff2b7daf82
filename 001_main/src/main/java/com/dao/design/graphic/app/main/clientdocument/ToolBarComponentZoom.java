package com.dao.design.graphic.app.main.clientdocument;

import com.gui.library.standard.toolbar.JToolBarBase;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Horizontal toolbar of five display buttons. Behaviour is attached later through the
 * add...ActionListener methods.
 */
public class ToolBarComponentZoom extends JToolBarBase {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** la taille des icones. */
	private static final double ICON_SIZE = 6.0;
	
	/** la taille des icones max. */
	private static final int ICON_SIZE_MAX = 24;
	
	/**
	 * Boutons.
	 */
	private final JButton centerButton = new JButton();
	private final JButton fullPageButton = new JButton();
	private final JButton jDocument_DrawPoints_Button = new JButton();
	private final JButton jDocument_Lock_Button = new JButton();
	private final JButton scaleOneButton = new JButton();
	
	
	/**
	 * Buttons appear in call order: scale one, center, full page, points, lock. Each is built from
	 * a classpath icon path, two translated texts (the first empty), ICON_SIZE and ICON_SIZE_MAX.
	 */
	public ToolBarComponentZoom() {
		super(SwingConstants.HORIZONTAL, OFFSET_SMALL);
		
        // Boutons standard
        add(createIcon(scaleOneButton, "/com/gui/library/standard/resources/large/general-scale-one.png",
        				TranslationGeneric.getInstance().translation(""), 
        				TranslationGeneric.getInstance().translation("Echelle 1"),
        				ICON_SIZE, ICON_SIZE_MAX));
        add(createIcon(centerButton, "/com/gui/library/standard/resources/large/general-center.png",
        				TranslationGeneric.getInstance().translation(""), 
        				TranslationGeneric.getInstance().translation("Centrer le document"),
        				ICON_SIZE, ICON_SIZE_MAX));
        add(createIcon(fullPageButton, "/com/gui/library/standard/resources/large/general-full-screen.png",
        				TranslationGeneric.getInstance().translation(""), 
        				TranslationGeneric.getInstance().translation("Pleine page"),
        				ICON_SIZE, ICON_SIZE_MAX));
        add(createIcon(jDocument_DrawPoints_Button, "/com/gui/library/standard/resources/large/general-print-point.png",
        				TranslationGeneric.getInstance().translation(""), 
        				TranslationGeneric.getInstance().translation("Afficher les points"),
        				ICON_SIZE, ICON_SIZE_MAX));
        add(createIcon(jDocument_Lock_Button, "/com/gui/library/standard/resources/large/lock.png",
        				TranslationGeneric.getInstance().translation(""), 
        				TranslationGeneric.getInstance().translation("Verrouiller l'affichage"),
        				ICON_SIZE, ICON_SIZE_MAX));
        
        // le tooltip et le nom de la toolbar
        setToolTipText(TranslationGeneric.getInstance().translation("Barre d'affichage"));
        // The same translated text serves as both the tooltip and the component name.
        setName(TranslationGeneric.getInstance().translation("Barre d'affichage"));
        
	}
	
	/**
	 * Ajout un écouteur de click sur le bouton.
	 * @param listener le listener pour intercepter le click à ajouter.
	 */
	public void addCenterActionListener(final ActionListener listener) {
		// clearListener runs on the button before the new listener is added. All five add methods
		// follow this order.
		clearListener(centerButton);
		centerButton.addActionListener(listener);
	}

	/**
	 * Ajout un écouteur de click sur le bouton.
	 * @param listener le listener pour intercepter le click à ajouter.
	 */
	public void addDrawPointsActionListener(final ActionListener listener) {
		clearListener(jDocument_DrawPoints_Button);
		jDocument_DrawPoints_Button.addActionListener(listener);
	}
	/**
	 * Ajout un écouteur de click sur le bouton.
	 * @param listener le listener pour intercepter le click à ajouter.
	 */
	public void addFullPageActionListener(final ActionListener listener) {
		clearListener(fullPageButton);
		fullPageButton.addActionListener(listener);
	}
	/**
	 * Ajout un écouteur de click sur le bouton.
	 * @param listener le listener pour intercepter le click à ajouter.
	 */
	public void addLockActionListener(final ActionListener listener) {
		clearListener(jDocument_Lock_Button);
		jDocument_Lock_Button.addActionListener(listener);
	}
	/**
	 * Ajout un écouteur de click sur le bouton.
	 * @param listener le listener pour intercepter le click à ajouter.
	 */
	public void addScaleOneActionListener(final ActionListener listener) {
		clearListener(scaleOneButton);
		scaleOneButton.addActionListener(listener);
	}
}
