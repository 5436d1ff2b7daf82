/*
 * Shows a modal, fixed-size dialog that runs the fill wizard. A FillWizardFactory builds the pages
 * from the given New* objects and the document's fill list, and a WizardContainer steps through
 * them. Cancelling only closes the dialog. Finishing first lets the type pages write their
 * selections back through treatOk, so results reach the caller only through the objects passed in.
 */
package com.dao.design.graphic.app.main.wizard.fill;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewColorGradient;
import com.lorlatec.graphic.design.data.NewColorSolid;
import com.lorlatec.graphic.design.data.NewHatching;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.data.NewTexture;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardContainer;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardListener;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;
import com.lorlatec.graphic.design.wizard.cjwizard.pagetemplates.TitledPageTemplate;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.WindowConstants;


public class FillWizard extends JDialog {

  private static final long serialVersionUID = 1L;

  protected DocumentData data = null;

  public FillWizard(final Frame parent, final NewLine newLines,
      final NewHatching newHatching, final NewColorSolid newColorSolid,
      final NewColorGradient newColorGradient, final NewTexture newTexture,
      final DocumentData data, final List<Fill> fillDocument) {

    // The true flag makes the dialog modal, so a caller that shows it waits until cancel or finish
    // disposes it.
    super(parent, true);

    this.data = data;
    final FillWizardFactory factory = new FillWizardFactory(parent, newLines,
        newHatching, newColorSolid, newColorGradient, newTexture, this.data,
        fillDocument);
    final WizardContainer wc = new WizardContainer(factory,
        new TitledPageTemplate());

    wc.addWizardListener(new WizardListener() {
      @Override
      public void onCanceled(final List<WizardPage> path,
          final WizardSettings settings) {
        dispose();
      }

      @Override
      public void onFinished(final List<WizardPage> path,
          final WizardSettings settings) {
        // treatOk runs on all four type pages, whichever one was shown. Each writes into its own
        // New* object, and a page with no selected combo entry returns its fill without setting
        // anything.
        factory.FILL_WIZARD_PAGE_HATCHING.treatOk();
        factory.FILL_WIZARD_PAGE_COLOR_SOLID.treatOk();
        factory.FILL_WIZARD_PAGE_COLOR_GRADIENT.treatOk();
        factory.FILL_WIZARD_PAGE_TEXTURE.treatOk();
        dispose();
      }

      @Override
      public void onPageChanged(final WizardPage newPage, final List<WizardPage> path) {
      }
    });

    // The window's close button does nothing, so the dialog closes only through the wizard's
    // cancel or finish.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    this.getContentPane().add(wc);
    setResizable(false);
    // The preferred size is set before pack, so pack sizes the dialog to 450 by 500. The null
    // argument to setLocationRelativeTo then centres it on the screen.
    setPreferredSize(new Dimension(450, 500));
    setTitle(TranslationGeneric.getInstance().translation(
        "Cr\u00e9ation d'un remplissage"));
    pack();
    setLocationRelativeTo(null);
  }

}
