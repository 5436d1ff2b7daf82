/*
 * Builds the second wizard page: an image of screen formats next to four radio buttons for 4/3,
 * 3/2, 16/9 and 16/10. The buttons share one ButtonGroup, and 4/3 starts selected. getScreenType
 * turns whichever button is selected into one of the int codes declared at the top of the class.
 * The image's own pixel size sets the preferred size of the panel that shows it.
 */
package com.dao.design.graphic.app.main.wizard;

import com.gui.library.standard.component.ImagPanel;
import com.gui.library.standard.resources.GraphicResources;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Creation de la page 2
 */
public class ScreenWizardPageTwo extends WizardPage {
    /** Constants */
    public static final int NOT_DEFINED = 0;
    /**
     * These are the codes getScreenType returns; NOT_DEFINED (0) comes back only when no button is
     * selected.
     */
    public static final int SCREEN_4_3 = 1;
    public static final int SCREEN_3_2 = 2;
    public static final int SCREEN_16_9 = 3;
    public static final int SCREEN_16_10 = 4;
    private static final long serialVersionUID = 1L;
    
    /** Panneau graphique des formats possibles */
    private final ImagPanel screenPanel;
    /** Bouton radio 16/10 */
    private final JRadioButton Configuration_16_10 = new JRadioButton();
    /** Bouton radio 16/9 */
    private final JRadioButton Configuration_16_9 = new JRadioButton();
    /** Bouton radio 3/2 */
    private final JRadioButton Configuration_3_2 = new JRadioButton();
    /** Bouton radio 4/3 */
    private final JRadioButton Configuration_4_3 = new JRadioButton();
    /** Groupe de bouton */
    private final ButtonGroup group = new ButtonGroup();
    /** Panel de selection */
    private final JPanel panelButton = new JPanel();

    /**
     * Ecran 2
     */
    public ScreenWizardPageTwo() {
        super("", TranslationGeneric.getInstance().translation("Configuration du type d'écran"));
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        screenPanel = new ImagPanel();
        // Chargement de l'image des formats
        final Image image = new ImageIcon(
            GraphicResources.getURLResource("/com/gui/library/standard/resources/imag/screen-format.gif"))
                .getImage();
        // Dimensions de l'image
        final int imageSizeX = image.getWidth(null);
        // The image's width and height become the preferred size of its panel, so the panel is
        // laid out at the image's size.
        final int imageSizeY = image.getHeight(null);
        screenPanel.setImage(image);
        screenPanel.setPreferredSize(new Dimension(imageSizeX, imageSizeY));
        screenPanel.setPosX(80);
        screenPanel.setPosY(35);
        final BoxLayout layout = new BoxLayout(panelButton, BoxLayout.Y_AXIS);
        panelButton.setLayout(layout);
        Configuration_4_3.setText(TranslationGeneric.getInstance().translation("Ecran 4/3"));
        Configuration_3_2.setText(TranslationGeneric.getInstance().translation("Ecran 3/2"));
        Configuration_16_9.setText(TranslationGeneric.getInstance().translation("Ecran 16/9"));
        Configuration_16_10.setText(TranslationGeneric.getInstance().translation("Ecran 16/10"));
        // 4/3 is selected at start, so getScreenType returns SCREEN_4_3 (1) until the user picks
        // another format.
        Configuration_4_3.setSelected(true);
        Configuration_4_3.setMargin(new Insets(15, 0, 15, 0));
        Configuration_3_2.setMargin(new Insets(15, 0, 15, 0));
        Configuration_16_9.setMargin(new Insets(15, 0, 15, 0));
        Configuration_16_10.setMargin(new Insets(15, 0, 15, 0));
        // Groupe
        group.add(Configuration_4_3);
        group.add(Configuration_3_2);
        group.add(Configuration_16_9);
        group.add(Configuration_16_10);
        // Ajout des buttons
        panelButton.add(Configuration_4_3);
        panelButton.add(Configuration_3_2);
        panelButton.add(Configuration_16_9);
        panelButton.add(Configuration_16_10);
        // The button column gets a fixed preferred width of 280 pixels.
        panelButton.setPreferredSize(new Dimension(280, (int) panelButton.getSize().getHeight()));
        add(screenPanel);
        add(panelButton);
    }

    /**
     * @return le type de format d'écran
     */
    public int getScreenType() {
        // The first branch is an if/else chain and the last two are separate ifs. Because the
        // group allows only one selection, at most one branch fires. For example, with 16/9
        // selected both earlier tests fail and the result is 3.
        int screenType = NOT_DEFINED;
        if (Configuration_4_3.isSelected()) {
            screenType = SCREEN_4_3;
        } else if (Configuration_3_2.isSelected()) {
            screenType = SCREEN_3_2;
        }
        if (Configuration_16_9.isSelected()) {
            screenType = SCREEN_16_9;
        }
        if (Configuration_16_10.isSelected()) {
            screenType = SCREEN_16_10;
        }
        return screenType;
    }

    /** {@inheritDoc} */
    @Override
    public void rendering(final List<WizardPage> path, final WizardSettings settings) {
        // Only Cancel is disabled here; the Next and Finish buttons are not touched by this page.
        setCancelEnabled(false);
    }

    /** {@inheritDoc} */
    @Override
    public void updateSettings(final WizardSettings settings) {
        // Only delegates; this page adds nothing of its own to the settings.
        super.updateSettings(settings);
    }
}
