/*
 * Shared logic for the wizard pages that edit one fill list: a combo box of the NewFill's fills, a
 * preview that draws the selected fill, and handlers for deleting and recolouring entries. The
 * constructor swaps the list's contents for clones of its fills, keeping each clone paired with
 * its source in defHatchs, so edits made on the page act on the clones. treatOk runs
 * initListHatching, which reconciles the list with those pairs, then stores the selected name and
 * the list in the NewFill. Subclasses supply the configuration panel. Every handler finds its fill
 * through the combo box's selected index.
 */
package com.dao.design.graphic.app.main.wizard.fill;

import com.gui.library.standard.combobox.ComboBoxFill;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.dialog.specific.ColorChooserDialog;
import com.gui.library.standard.toolbar.JColorToolBar;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFill;
import com.lorlatec.graphic.design.data.NewFill;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;

import fr.zalrolor.around.CloseLine2D;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.ListMapSearch;
import fr.zalrolor.segment.Segment2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class FillWizardPageBase extends WizardPage implements
    ActionListener {

  private static final long serialVersionUID = 1L;

  protected DocumentData data = null;

  /**
   * Pairs each clone (first field) with the fill it was cloned from (second field). It is filled
   * once in the constructor and read by initListHatching.
   */
  protected ListMapSearch<Fill, Fill> defHatchs = null;

  protected List<Fill> fillDocument = null;

  protected ComboBoxFill jChoiceHatchingComboBox = null;

  protected final JButton jDeleteHatchingButton = new JButton();

  protected DrawPanel jVisualisationPanel = new DrawPanel();

  protected ListFill listHatching = null;

  protected NewFill newHatching = null;

  protected NewLine newLines = null;

  protected Frame theFrame = null;

  /**
   * Zoom used only for the preview. DrawPanel applies it to the document's visualisation
   * parameters while painting, then puts the old value back.
   */
  protected double zoom = 1.0;

  public FillWizardPageBase(final Frame aFrame, final String title,
      final NewLine newLines, final NewFill newHatching,
      final DocumentData data, final List<Fill> fillDocument) {

    super("", title);

    theFrame = aFrame;
    this.data = data;
    this.newLines = newLines;
    this.newHatching = newHatching;
    listHatching = newHatching.getListFill();
    this.fillDocument = fillDocument;

    final String name = this.newHatching.getSelectedFillName();
    // The default entry is looked up by the NewFill's selected name before the list contents are
    // swapped for clones below, so the combo box is initialised with that looked-up entry.
    final Fill defaultFill = this.listHatching.getFill(name);

    jChoiceHatchingComboBox = new ComboBoxFill(listHatching, defaultFill,
        this.data, new Dimension(170, 45));
    jChoiceHatchingComboBox.setActionListener(this);
    jChoiceHatchingComboBox.initComboBox(defaultFill);

    defHatchs = new ListMapSearch<Fill, Fill>();
    // Each fill is cloned and paired with its source. The list is then cleared and refilled with
    // the clones, so from here on listHatching holds the clones in place of the fills it held.
    for (final Object element : listHatching.values()) {
      final Fill defParam = (Fill) element;
      final Fill hatching = (Fill) defParam.clone();
      defHatchs.add(hatching, defParam);
    }
    listHatching.clear();
    listHatching.addAll(defHatchs.getListFieldOne());
  }

  @Override
  public void actionPerformed(final ActionEvent e) {

    final Object source = e.getSource();
    // Both checks compare by identity, so only this page's own delete button and combo box are
    // handled. A combo box change just repaints the preview.
    if ((source instanceof JButton) && ((JButton) source == jDeleteHatchingButton)) {
      treatDeleteHatchingButton();
    }
    if ((source instanceof ComboBoxFill) && ((ComboBoxFill) source == jChoiceHatchingComboBox)) {
      jVisualisationPanel.repaint();
    }
  }

  protected abstract JPanel createConfigurationPanel();

  protected JPanel createVisualizationPanel() {

    jVisualisationPanel.setBackground(Color.WHITE);
    jVisualisationPanel.setPreferredSize(new Dimension(200, 200));
    return jVisualisationPanel;
  }

  /**
   * Builds the colour button's icon from a translated label and the selected fill's colour. The
   * cast requires the selected entry to be a FillHatching; any other Fill type throws
   * ClassCastException.
   */
  protected void initColorButton(final JButton colorButton) {

    final int index = jChoiceHatchingComboBox.getSelectedIndex();
    final String name = listHatching.getFillNameList().get(index);
    final Color c = ((FillHatching) listHatching.getFill(name)).getColor();
    final BufferedImage imagColor = JColorToolBar.createImagColorString(
        TranslationGeneric.getInstance().translation("Couleur"), c);
    colorButton.setIcon(new ImageIcon(imagColor));
  }

  /**
   * Returns a colour dialog preset to the selected hatching's colour. ColorOkActionBase takes such
   * a dialog and applies its colour when it is confirmed.
   */
  protected ColorChooserDialog treatColorHatchingButton() {

    final int index = jChoiceHatchingComboBox.getSelectedIndex();
    final String name = listHatching.getFillNameList().get(index);
    final FillHatching defHatch = (FillHatching) listHatching.getFill(name);
    return new ColorChooserDialog(defHatch.getColor());
  }

  protected void treatDeleteHatchingButton() {

    final int index = jChoiceHatchingComboBox.getSelectedIndex();
    final String name = listHatching.getFillNameList().get(index);
    final Fill defParamSel = listHatching.getFill(name);

    // A fill whose isDeleted returns false goes to the else branch, which only shows an error
    // dialog. Otherwise, a confirmed removal happens only when fillDocument does not contain the
    // fill; when it does, a warning with two lines is shown instead.
    if (defParamSel.isDeleted()) {
      if (!fillDocument.contains(defParamSel)) {
        final String title = TranslationGeneric.getInstance().translation(
            "Suppression d'une hachure");
        final String firstLine = TranslationGeneric.getInstance().translation(
            "Confirmez-vous la suppression de la hachure?");
        final List<String> lines = new ArrayList<String>();
        lines.add(firstLine);
        final MessageDialog md = new MessageDialog(theFrame, title, lines,
            MessageDialog.YES_NO_OPTION, MessageDialog.INFO_ICON);
        md.setVisible(true);
        if (md.isOK()) {
          // After deletion the combo box is given the list again and reset to
          // FillHatching.HATCHING_CLASSIC_45, so the selected index no longer points at the
          // removed entry before the preview repaints.
          listHatching.deleteFill(name);
          jChoiceHatchingComboBox.setListFill(listHatching);
          jChoiceHatchingComboBox.initComboBox(FillHatching.HATCHING_CLASSIC_45);
          jVisualisationPanel.repaint();
        }
      }
      else {
        String title = TranslationGeneric.getInstance().translation(
            "Suppression d'une hachure");
        String texteOne = TranslationGeneric.getInstance().translation(
            "La hachure est utilis\u00e9e dans le document.");
        String texteTwo = TranslationGeneric.getInstance().translation(
            "Souhaitez-vous supprimer la hachure?.");
        List<String> list = new ArrayList<String>();
        list.add(texteOne);
        list.add(texteTwo);
        MessageDialog md = new MessageDialog(theFrame, title, list,
            MessageDialog.YES_NO_OPTION, MessageDialog.INFO_ICON);
        md.setVisible(true);
      }
    }
    else {
      final String title = TranslationGeneric.getInstance().translation(
          "Suppression d'une hachure");
      final String firstLine = TranslationGeneric.getInstance().translation(
          "La hachure est une hachure par d\u00e9faut.");
      final List<String> lines = new ArrayList<String>();
      lines.add(firstLine);
      final MessageDialog md = new MessageDialog(theFrame, title, lines,
          MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
      md.setVisible(true);
    }
  }

  protected NewFill treatOk() {

    final int index = jChoiceHatchingComboBox.getSelectedIndex();
    // With no entry selected the fill is returned as it is.
    if (index < 0) {
      return newHatching;
    }
    // The name is read before initListHatching, which removes and re-adds entries. This way the
    // selected index is resolved against the list order that the combo box showed.
    final String name = listHatching.getFillNameList().get(index);
    initListHatching();
    newHatching.setSelectedHatchingName(name);
    newHatching.setListHatching(listHatching);
    return newHatching;
  }

  /**
   * For every fill in the list that defHatchs can match, the matched entry's state is copied onto
   * the listed fill. The listed fill is then removed and the matched entry added. Removals and
   * additions are collected first and applied after the loop, so listHatching is not changed while
   * its values are being walked.
   */
  private void initListHatching() {

    final List<Fill> defHachToRemove = new ArrayList<Fill>();
    final List<Fill> defHachToAdd = new ArrayList<Fill>();
    for (final Object element : listHatching.values()) {
      final Fill defParam = (Fill) element;
      final Fill defHach = defHatchs.getFieldOne(defParam);
      // Fills with no match in defHatchs stay in the list untouched.
      if (defHach != null) {
        defHachToRemove.add(defParam);
        defHachToAdd.add(defHach);
        defHach.copyTo(defParam);
      }
    }

    for (final Fill fill : defHachToRemove) {
      listHatching.removeFieldTwo(fill);
    }

    for (final Fill fill : defHachToAdd) {
      listHatching.addFill(fill);
    }
  }

  /**
   * Preview panel: draws the selected fill inside a rectangle inset BORDER_FRAME pixels from each
   * edge, over a white background with a black frame.
   */
  protected class DrawPanel extends JPanel {

    private static final int BORDER_FRAME = 10;

    private static final long serialVersionUID = 1L;

    @Override
    public void paint(final Graphics g) {

      final Color oldColor = g.getColor();

      try {
        super.paint(g);

        if (g instanceof Graphics2D) {

          final Graphics2D graphics = (Graphics2D) g;

          final VisualizationParameters visuParam = data.getVisuParam();

          // The document's current zoom is saved and the page's zoom applied, so the
          // pixel-to-millimetre conversions below use the preview zoom. The inner finally restores
          // the saved zoom even if drawing throws, leaving the document view's zoom as it was.
          final double zoom2 = data.getVisuParam().getZoomValue();
          data.getVisuParam().setZoom(null, zoom);
          try {

          final Dimension size = getSize();

          graphics.setColor(Color.BLACK);
          graphics.drawRect(0, 0, size.width - 1, size.height - 1);

          final int selectedIndex = jChoiceHatchingComboBox.getSelectedIndex();
          final String name = listHatching.getFillNameList().get(
              selectedIndex);
          final Fill defParamSel = listHatching.getFill(name);

          // Pixel corners are converted to millimetres, and the start y uses the bottom edge.
          // Worked example: on a 200 by 200 panel, corner A comes from pixel (10,190) and corner C
          // from pixel (190,10).
          final double xStartLogical = visuParam.getInMillimeters_Coordinate_X(BORDER_FRAME);
          final double yStartLogical = visuParam.getInMillimeters_Coordinate_Y(size.height
              - BORDER_FRAME);
          final double xEndLogical = visuParam.getInMillimeters_Coordinate_X(size.width
              - BORDER_FRAME);
          final double yEndLogical = visuParam.getInMillimeters_Coordinate_Y(BORDER_FRAME);

          final Point2D pointA = new Point2D(xStartLogical, yStartLogical);
          final Point2D pointB = new Point2D(xEndLogical, yStartLogical);
          final Point2D pointC = new Point2D(xEndLogical, yEndLogical);
          final Point2D pointD = new Point2D(xStartLogical, yEndLogical);

          // A and C are opposite corners, so they span the clipping rectangle. The segments A-B,
          // B-C, C-D and D-A form the closed outline of the fill's surface.
          final RectangleClipping2D rectClipping = new RectangleClipping2D(
              pointA, pointC, false);

          final Segment2D segmentOne = new Segment2D(pointA, pointB);
          final Segment2D segmentTwo = new Segment2D(pointB, pointC);
          final Segment2D segmentThree = new Segment2D(pointC, pointD);
          final Segment2D segmentFour = new Segment2D(pointD, pointA);
          final CloseLine2D closeLine = new CloseLine2D();
          closeLine.add(segmentOne);
          closeLine.add(segmentTwo);
          closeLine.add(segmentThree);
          closeLine.add(segmentFour);
          final Surface2D surf2D = new Surface2D(closeLine);

          // The fill builds its drawable object for the surface, centred on the midpoint of A and
          // C, and draws it clipped to the rectangle.
          defParamSel.getNewObject2D(data,
              Point2DMaker.makeMiddlePoint(pointA, pointC), surf2D)
              .draw(graphics, rectClipping, null, data, false, false);

          } finally {
          data.getVisuParam().setZoom(null, zoom2);
          }

        }

      }
      catch (final NullVector2DException nv2DE) {
        // Both geometry exceptions are checked, and paint cannot declare them, so they are
        // rethrown unchecked.
        throw new RuntimeException("Must never happens", nv2DE);
      }
      catch (NullRectangle2DException nr2DE) {
        throw new RuntimeException("Must never happens", nr2DE);
      }
      finally {
        // The colour is restored in every case, so later painting with this Graphics does not
        // inherit the black used for the frame.
        g.setColor(oldColor);
      }
    }
  }

  protected class ColorOkActionBase implements ActionListener {

    private ColorChooserDialog dialog = null;

    public ColorOkActionBase(final ColorChooserDialog dialog) {

      this.dialog = dialog;
    }

    /**
     * Writes the dialog's colour into the selected entry of listHatching, which holds the clones
     * since construction. It then refreshes the combo box entry and the preview.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {

      final int index = jChoiceHatchingComboBox.getSelectedIndex();
      final String name = listHatching.getFillNameList().get(index);
      final FillHatching defHatch = (FillHatching) listHatching.getFill(name);
      defHatch.setColor(dialog.getColor());
      jChoiceHatchingComboBox.initComboBox(defHatch);

      jVisualisationPanel.repaint();
    }
  }

  protected class ColorCancelActionListener implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent e) {
    }
  }
}
