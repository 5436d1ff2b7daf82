/*
 * Builds the wizard's first page: a picture beside a vertical column of four radio buttons for
 * hatching, solid colour, gradient and texture. The buttons share one ButtonGroup, so at most one
 * is selected. FillWizardFactory reads getChoice after this page to pick the second page. As
 * built, only the hatching button is enabled and it starts selected, so a user cannot pick another
 * type here.
 */
package com.dao.design.graphic.app.main.wizard.fill;

import com.gui.library.standard.resources.GraphicResources;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;
import com.lorlatec.graphic.design.wizard.utilities.WizardPagePanelPicture;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class FillWizardPageChoice extends WizardPage {
  /**
   * These values are returned by getChoice and matched in FillWizardFactory.createPage.
   * CHOICE_UNDEFINED (0) is returned when no button is selected, and for it createPage returns
   * null as the second page.
   */
  static final int CHOICE_COLOR_GRADIENT = 3;

  static final int CHOICE_COLOR_SOLID = 2;

  static final int CHOICE_HATCHING = 1;

  static final int CHOICE_TEXTURE = 4;

  static final int CHOICE_UNDEFINED = 0;

  private static final long serialVersionUID = 1L;

  private final JRadioButton choice_Color_Gradient = new JRadioButton();

  private final JRadioButton choice_Color_Solid = new JRadioButton();

  private final JRadioButton choice_Hatching = new JRadioButton();

  private final JRadioButton choice_Texture = new JRadioButton();

  private final ButtonGroup group = new ButtonGroup();

  private final JPanel panelButton = new JPanel();

  private final WizardPagePanelPicture screenPanel = new WizardPagePanelPicture();

  public FillWizardPageChoice() {
    super("", TranslationGeneric.getInstance().translation(
        "Choix du type de remplissage"));

    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

    final Image image = new ImageIcon(GraphicResources.getURLResource(
        "/com/gui/library/standard/resources/imag/fill-wizard.gif")).getImage();

    screenPanel.setImage(image);
    // The position and size values fit the panel exactly: 45 + 100 equals the preferred width 145,
    // and 50 + 210 equals the preferred height 260.
    screenPanel.setPreferredSize(new Dimension(145, 260));

    screenPanel.setPosX(45);
    screenPanel.setPosY(50);
    screenPanel.setWidth(100);
    screenPanel.setHeight(210);

    final BoxLayout boxlayout = new BoxLayout(panelButton, BoxLayout.Y_AXIS);
    panelButton.setAlignmentY(JPanel.TOP_ALIGNMENT);
    panelButton.setAlignmentX(JPanel.LEFT_ALIGNMENT);

    panelButton.setLayout(boxlayout);

    choice_Hatching.setText(TranslationGeneric.getInstance().translation(
        "Hachures"));
    choice_Color_Solid.setText(TranslationGeneric.getInstance().translation(
        "Couleurs pleines"));
    choice_Color_Gradient.setText(TranslationGeneric.getInstance().translation(
        "Couleurs d\u00e9grad\u00e9es"));
    choice_Texture.setText(TranslationGeneric.getInstance().translation(
        "Textures"));

    // The 60-pixel top margin on the first button pushes the whole column down. The 15-pixel
    // margins above and below each of the other buttons space them evenly.
    choice_Hatching.setMargin(new Insets(60, 0, 15, 0));
    choice_Color_Solid.setMargin(new Insets(15, 0, 15, 0));
    choice_Color_Gradient.setMargin(new Insets(15, 0, 15, 0));
    choice_Texture.setMargin(new Insets(15, 0, 15, 0));

    // Grouping makes the buttons exclusive, so the order in which getChoice tests them does not
    // change its result for a single selection.
    group.add(choice_Hatching);
    group.add(choice_Color_Solid);
    group.add(choice_Color_Gradient);
    group.add(choice_Texture);

    choice_Color_Solid.setEnabled(false);
    choice_Color_Gradient.setEnabled(false);
    choice_Texture.setEnabled(false);

    panelButton.add(choice_Hatching);
    panelButton.add(choice_Color_Solid);
    panelButton.add(choice_Color_Gradient);
    panelButton.add(choice_Texture);
    // The panel has not been laid out yet, so getSize returns zero here. Only the 280-pixel width
    // is a meaningful preference.
    panelButton.setPreferredSize(new Dimension(280, (int) panelButton.getSize().getHeight()));

    choice_Hatching.setSelected(true);

    add(screenPanel);
    add(panelButton);

  }

  @Override
  public void rendering(final List<WizardPage> path,
      final WizardSettings settings) {
    // Finish is off on this page, so the user must press Next to reach a type page before
    // finishing. Finishing is what triggers the treatOk calls.
    setCancelEnabled(true);
    setFinishEnabled(false);
    setNextEnabled(true);
  }

  /**
   * Tests the buttons in a fixed order and returns the constant of the first selected one. With
   * none selected it falls through to CHOICE_UNDEFINED.
   */
  int getChoice() {
    if (choice_Hatching.isSelected()) {
      return CHOICE_HATCHING;
    }
    else
      if (choice_Color_Solid.isSelected()) {
        return CHOICE_COLOR_SOLID;
      }
      else
        if (choice_Color_Gradient.isSelected()) {
          return CHOICE_COLOR_GRADIENT;
        }
        else
          if (choice_Texture.isSelected()) {
            return CHOICE_TEXTURE;
          }
    return CHOICE_UNDEFINED;
  }

}
