/*
 * Supplies the fill wizard's pages. The constructor builds all five pages once, and createPage
 * picks one from how many pages the user has already passed. The first step is the type-choice
 * page, and the second is the hatching, solid colour, gradient or texture page matching that
 * page's getChoice. The four type pages are package-visible fields so FillWizard can call treatOk
 * on them at finish.
 */
package com.dao.design.graphic.app.main.wizard.fill;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewColorGradient;
import com.lorlatec.graphic.design.data.NewColorSolid;
import com.lorlatec.graphic.design.data.NewHatching;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.data.NewTexture;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.wizard.cjwizard.PageFactory;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;

import java.awt.Frame;
import java.util.List;

public class FillWizardFactory implements PageFactory {

  protected DocumentData data = null;

  protected NewLine newLines = null;

  protected Frame theFrame = null;

  FillWizardPageColorGradient FILL_WIZARD_PAGE_COLOR_GRADIENT = null;

  FillWizardPageColorSolid FILL_WIZARD_PAGE_COLOR_SOLID = null;

  FillWizardPageHatching FILL_WIZARD_PAGE_HATCHING = null;

  FillWizardPageTexture FILL_WIZARD_PAGE_TEXTURE = null;

  private FillWizardPageChoice FILL_WIZARD_PAGE_CHOICE = null;

  private NewColorGradient newColorGradient = null;

  private NewColorSolid newColorSolid = null;

  private NewHatching newHatching = null;

  private NewTexture newTexture = null;

  private WizardPage[] pages = null;

  public FillWizardFactory(final Frame aFrame, final NewLine newLines,
      final NewHatching newHatching, final NewColorSolid newColorSolid,
      final NewColorGradient newColorGradient, final NewTexture newTexture,
      final DocumentData data, final List<Fill> fillDocument) {

    theFrame = aFrame;
    this.newLines = newLines;
    this.newHatching = newHatching;
    this.newColorSolid = newColorSolid;
    this.newColorGradient = newColorGradient;
    this.newTexture = newTexture;
    this.data = data;

    // Pages are built eagerly, so each reads its New* object and the fill list here rather than
    // when first shown. createPage hands back these same instances on every call, so a page keeps
    // its state if the user goes back and forward.
    FILL_WIZARD_PAGE_CHOICE = new FillWizardPageChoice();

    FILL_WIZARD_PAGE_HATCHING = new FillWizardPageHatching(theFrame,
        this.newLines, this.newHatching, this.data, fillDocument);

    FILL_WIZARD_PAGE_COLOR_SOLID = new FillWizardPageColorSolid(aFrame,
        this.newColorSolid, this.data, fillDocument);

    FILL_WIZARD_PAGE_COLOR_GRADIENT = new FillWizardPageColorGradient(aFrame,
        this.newColorGradient, this.data, fillDocument);

    FILL_WIZARD_PAGE_TEXTURE = new FillWizardPageTexture(aFrame, this.newTexture,
        this.data, fillDocument);

    pages = new WizardPage[5];
    pages[0] = FILL_WIZARD_PAGE_CHOICE;
    pages[1] = FILL_WIZARD_PAGE_HATCHING;
    pages[2] = FILL_WIZARD_PAGE_COLOR_SOLID;
    pages[3] = FILL_WIZARD_PAGE_COLOR_GRADIENT;
    pages[4] = FILL_WIZARD_PAGE_TEXTURE;

  }

  @Override
  public WizardPage createPage(final List<WizardPage> previousPages,
      final WizardSettings currentSettings) {

    // Worked example: with no previous pages the choice page is returned. With one previous page
    // and getChoice equal to CHOICE_HATCHING (1), the hatching page is returned. With two or more
    // previous pages, or with CHOICE_UNDEFINED (0), p stays null and null is returned.
    WizardPage p = null;
    if (previousPages.size() == 0) {
      p = FILL_WIZARD_PAGE_CHOICE;
    }
    // This chain is separate from the size-zero test above. Since a size of 0 and a size of 1
    // exclude each other, at most one branch in the whole method sets p.
    if ((previousPages.size() == 1)
        && (FILL_WIZARD_PAGE_CHOICE.getChoice() == FillWizardPageChoice.CHOICE_HATCHING)) {
      p = FILL_WIZARD_PAGE_HATCHING;
    }
    else
      if ((previousPages.size() == 1)
          && (FILL_WIZARD_PAGE_CHOICE.getChoice() == FillWizardPageChoice.CHOICE_COLOR_SOLID)) {
        p = FILL_WIZARD_PAGE_COLOR_SOLID;
      }
      else
        if ((previousPages.size() == 1)
            && (FILL_WIZARD_PAGE_CHOICE.getChoice() == FillWizardPageChoice.CHOICE_COLOR_GRADIENT)) {
          p = FILL_WIZARD_PAGE_COLOR_GRADIENT;
        }
        else
          if ((previousPages.size() == 1)
              && (FILL_WIZARD_PAGE_CHOICE.getChoice() == FillWizardPageChoice.CHOICE_TEXTURE)) {
            p = FILL_WIZARD_PAGE_TEXTURE;
          }
    return p;
  }

}
