package com.gui.library.standard.screen;

import com.gui.library.standard.resources.GraphicResources;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Cette classe est une classe utilitaire permettant de fixer la taille des
 * icones, des polices et des dimensions de composants, en fonction de la
 * résolution de l'écran.
 * 
 */
public class ScreenResolution {
	/**
	 * Taille maximale d'une icône.
	 */
	public static final int ICON_SIZE_MAX = 24;
	/**
	 * Instance unique de la classe.
	 */
	private static ScreenResolution instance = new ScreenResolution();

	/**
	 * Retourne l'instance unique de la classe.
	 * 
	 * @return Instance unique de la classe.
	 */
	public static ScreenResolution getInstance() {
		// Created once when the class loads. visuParam stays null until setResolution is called,
		// so setIcon and setPanelGroupSize throw NullPointerException before that call.
		return instance;
	}

	/** Paramètres de visualisation. */
	private VisualizationParameters visuParam = null;

	/**
	 * Constructeur.
	 * 
	 */
	private ScreenResolution() {
	}

	/**
	 * Modifie la taille de l'icone.
	 * 
	 * @param component
	 *            Composant graphique à modifier.
	 * @param image
	 *            Image source.
	 * @param size
	 *            Nouvelle dimension de l'icône, en millimètres.
	 * @param sizeMax
	 *            Dimension maximale de l'icone.
	 */
	public void setIcon(JButton component, BufferedImage image, double size,
			int sizeMax) {
		// The size is capped but the icon stays square. For example, a conversion giving 30 with
		// sizeMax 24 produces a 24 by 24 icon.
		int sizeX = visuParam.getMillimeterInPoints(size);
		if (sizeX > sizeMax) {
			sizeX = sizeMax;
		}

		Image newimg = image.getScaledInstance(sizeX, sizeX,
				java.awt.Image.SCALE_AREA_AVERAGING);
		ImageIcon resizeImageIcon = new ImageIcon(newimg);
		component.setIcon(resizeImageIcon);
	}

	/**
	 * Modifie la taille de l'icone.
	 * 
	 * @param component
	 *            Composant graphique à modifier.
	 * @param name
	 *            Nom de l'image utilisée.
	 * @param size
	 *            Nouvelle dimension de l'icône, en millimètres.
	 * @param sizeMax
	 *            Dimension maximale de l'icone.
	 */
	public void setIcon(JButton component, String name, double size, int sizeMax) {
		try {
			// Chargement de l'icone.
			BufferedImage img = ImageIO.read(GraphicResources
					.getURLResource(name));
			setIcon(component, img, size, sizeMax);
		} catch (IOException e) {
			// When the resource is missing, the null URL makes ImageIO.read throw
			// IllegalArgumentException, not IOException. For a format with no reader it returns
			// null, which then fails inside the other setIcon.
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * Modifie la largeur du composant affiché dans une boîte de groupe.
	 * 
	 * @param component
	 *            Composant graphique à afficher, dans une boite de groupe.
	 * @param pixelMax
	 *            Nombre de pixel maximum autorisé dans l'axe des X.
	 */
	public void setPanelGroupSize(JComponent component, int pixelMax) {
		// The width is 20 mm converted and then capped at pixelMax. The height keeps the
		// component's current preferred height.
		int sizeX = visuParam.getMillimeterInPoints(20.0);
		if (sizeX > pixelMax) {
			sizeX = pixelMax;
		}

		component.setPreferredSize(new Dimension(sizeX, component
				.getPreferredSize().height));
		// The preferred size was set just above, so this reads back the same height.
		component.setSize(new Dimension(sizeX, component.getPreferredSize().height));
	}
	
	/**
	 * Modifie la résolution de l'écran.
	 * 
	 * @param dpi
	 *            Nombre de points par pouce de l'écran.
	 */
	public void setResolution(double dpi) {
		// The parameters are replaced before the fonts are rewritten because setLowResolution
		// reads them. Components only pick up UIManager fonts when their UI is installed, so
		// existing components keep their old fonts.
		visuParam = new VisualizationParameters(dpi);
		setLowResolution();
	}

	/**
	 * Modifie la taille de la police associée à la clé.
	 * 
	 * @param keyId
	 *            Clé de la police dans le UIManager.
	 * @param newFontSize
	 *            Nouvelle taille de police.
	 */
	private void modifyFont(String keyId, int newFontSize) {
		Font defaultFont = UIManager.getFont(keyId);
		if (defaultFont != null) {
			// The float cast matters: deriveFont(int) would change the style instead of the size.
			// Family and style are kept.
			Font newFont = defaultFont.deriveFont((float) newFontSize);
			UIManager.put(keyId, newFont);
		}
	}

	/**
	 * Adapte la taille des polices à la résolution de l'écran, limitée à 12.
	 * 
	 */
	private void setLowResolution() {
		// Fonts are 4 mm converted to points, never above 12.
		int newFontSize = visuParam.getMillimeterInPoints(4.0);
		if (newFontSize > 12)
			newFontSize = 12;

		// modifyFont skips any key that the current look and feel does not define.
		modifyFont("Button.font", newFontSize);
		modifyFont("ToggleButton.font", newFontSize);
		modifyFont("RadioButton.font", newFontSize);
		modifyFont("CheckBox.font", newFontSize);
		modifyFont("ColorChooser.font", newFontSize);
		modifyFont("ComboBox.font", newFontSize);
		modifyFont("Label.font", newFontSize);
		modifyFont("List.font", newFontSize);
		modifyFont("MenuBar.font", newFontSize);
		modifyFont("MenuItem.font", newFontSize);
		modifyFont("RadioButtonMenuItem.font", newFontSize);
		modifyFont("CheckBoxMenuItem.font", newFontSize);
		modifyFont("Menu.font", newFontSize);
		modifyFont("PopupMenu.font", newFontSize);
		modifyFont("Panel.font", newFontSize);
		modifyFont("ProgressBar.font", newFontSize);
		modifyFont("ScrollPane.font", newFontSize);
		modifyFont("Viewport.font", newFontSize);
		modifyFont("TabbedPane.font", newFontSize);
		modifyFont("Table.font", newFontSize);
		modifyFont("TableHeader.font", newFontSize);
		modifyFont("TextField.font", newFontSize);
		modifyFont("PasswordField.font", newFontSize);
		modifyFont("TextArea.font", newFontSize);
		modifyFont("TextPane.font", newFontSize);
		modifyFont("EditorPane.font", newFontSize);
		modifyFont("TitledBorder.font", newFontSize);
		modifyFont("ToolBar.font", newFontSize);
		modifyFont("ToolTip.font", newFontSize);
		modifyFont("Tree.font", newFontSize);
		modifyFont("OptionPane.messageFont", newFontSize);
		modifyFont("OptionPane.buttonFont", newFontSize);
	}
}
