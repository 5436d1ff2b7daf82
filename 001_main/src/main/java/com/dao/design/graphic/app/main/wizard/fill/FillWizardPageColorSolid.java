package com.dao.design.graphic.app.main.wizard.fill;

import com.gui.library.standard.combobox.ComboBoxFill;
import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFill;
import com.lorlatec.graphic.design.data.NewColorSolid;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.definition.hatchings.FillColorSolid;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;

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
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * Creation of a class : FillWizardPageColorSolid
 */
public class FillWizardPageColorSolid extends WizardPage implements ActionListener {

    /**
     * The constant SerialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The data.
     */
    protected DocumentData data = null;

    /**
     * The JComboBox for the choice of fill
     */
    protected ComboBoxFill jChoiceColorComboBox = null;

    /**
     * The list colorSolid.
     */
    protected ListFill listColorSolid = null;

    /**
     * The frame parent.
     */
    protected Frame theFrame = null;

    /**
     * The definitions of the hatching in relation with the hatching themselves.
     */
    private ListMapSearch<Fill, Fill> defHatchs = null;

    /**
     * The Button for the color creation.
     */
    private final JButton jColorButton = new JButton();

    /**
     * The Button for the color deletion.
     */
    private final JButton jDeleteColorButton = new JButton();

    /**
     * The panel for the colorSolid visualization.
     */
    private final FillWizardPageColorSolid.DrawPanel jVisualisationPanel = new FillWizardPageColorSolid.DrawPanel();

    /**
     * The new colorSolid for the wizard.
     */
    private NewColorSolid newColorSolid = null;

    /**
     * Listener panel creation.
     *
     * @param parent        the parent
     * @param newColorSolid the new colorSolid
     * @param data          the data
     * @param listFill      the list fill
     */
    public FillWizardPageColorSolid(final Frame parent, final NewColorSolid newColorSolid, final DocumentData data, final List<Fill> listFill) {
        super("", TranslationGeneric.getInstance().translation("Création d'une couleur pleine"));
        this.theFrame = parent;
        this.data = data;
        this.newColorSolid = newColorSolid;
        this.listColorSolid = this.newColorSolid.getListFill();
        final String selectFillName = this.newColorSolid.getSelectedFillName();
        final Fill currentFill = this.listColorSolid.getFill(selectFillName);
        this.jChoiceColorComboBox = new ComboBoxFill(this.listColorSolid, currentFill, this.data, new Dimension(170, 45));
        this.jChoiceColorComboBox.setActionListener(this);
        this.jChoiceColorComboBox.initComboBox(currentFill);

        // The wizard edits copies, never the caller's fills. Each entry is cloned and the pair is
        // stored as clone -> original. The clones then replace the contents of listColorSolid, so
        // changes made on this page stay on the copies until treatOk writes them back. Every entry
        // must be a FillColorSolid, or the cast throws ClassCastException.
        this.defHatchs = new ListMapSearch<Fill, Fill>();
        // Loop on the hatching
        for (Fill fill : this.listColorSolid.values()) {
            final FillColorSolid fillTmp = (FillColorSolid) fill.clone();
            this.defHatchs.add(fillTmp, fill);
        }
        // The list object itself is kept and only its contents are swapped. The combo box was
        // built on this same listColorSolid instance, so it now works on the clones. currentFill
        // was looked up before the swap, so it is one of the originals.
        this.listColorSolid.clear();
        this.listColorSolid.addAll(this.defHatchs.getListFieldOne());
        this.add(createClientPanel(this.data));
    }

    /**
     * Method to treat the actions action performed
     *
     * @param event the event of modification
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        // Sources are told apart by identity, not by type alone. A button that is neither of the
        // two fields is ignored.
        final Object source = event.getSource();
        if (source instanceof JButton) {
            final JButton buttonSource = (JButton) source;
            if (buttonSource == this.jColorButton) {
                this.treatColorButton();
            } else if (buttonSource == this.jDeleteColorButton) {
                this.treatDeleteColorButton();
            }
        }
        if (source instanceof ComboBoxFill) {
            final ComboBoxFill fillSource = (ComboBoxFill) source;
            // A selection change in the combo box only needs a repaint, because DrawPanel reads
            // the current selection each time it paints.
            if (fillSource == this.jChoiceColorComboBox) {
                this.jVisualisationPanel.repaint();
            }
        }
    }

    /**
     * Render the page.
     *
     * @param path    the pages of the wizard
     * @param setting the settings of the wizard
     */
    public void rendering(final List<WizardPage> path, final WizardSettings setting) {
        // This is the only page: it can be cancelled or finished, and Next stays disabled.
        this.setCancelEnabled(true);
        this.setFinishEnabled(true);
        this.setNextEnabled(false);
    }

    /**
     * Method to treat the OK button.
     *
     * @return the new choice to use
     */
    protected NewColorSolid treatOk() {
        // The name is read by combo index before initListHatching runs. That call removes the
        // clones and adds the originals back, so reading afterwards could pair the index with a
        // different entry.
        final String newSelectedHatchingName = this.listColorSolid.getFillNameList().get(this.jChoiceColorComboBox.getSelectedIndex());
        this.initListHatching();
        this.newColorSolid.setSelectedHatchingName(newSelectedHatchingName);
        this.newColorSolid.setListHatching(this.listColorSolid);
        return this.newColorSolid;
    }

    /**
     * Method pour la creation du panel.
     *
     * @param data le document visualise
     */
    private JPanel createClientPanel(final DocumentData data) {
        final JPanel clientPanel = new JPanel();

        // One row with two equal cells: configuration on the left, preview on the right.
        clientPanel.setLayout(new GridLayout(1, 2));

        final JPanel panel1 = this.createConfigurationPanel();
        final JPanel panel2 = this.createVisualizationPanel();

        clientPanel.add(panel1);
        clientPanel.add(panel2);
        return clientPanel;
    }

    /**
     * Method pour la creation de la zone de configuration.
     */
    private JPanel createConfigurationPanel() {
        // Creation of the panel and Layout
        final JPanel configurationPanel = new JPanel();
        configurationPanel.setLayout(new GridBagLayout());

        // Creation of the elements and space of this one
        this.jChoiceColorComboBox.addActionListener(this);
        // getWidth() is still 0 here because the panel has not been laid out yet. The width
        // therefore comes from the HORIZONTAL fill in the grid constraints, and only the height is
        // fixed.
        this.jChoiceColorComboBox.setPreferredSize(new Dimension(this.jChoiceColorComboBox.getWidth(), 70));

        this.jColorButton.setText(TranslationGeneric.getInstance().translation("Création d'une couleur")); //$NON-NLS-1$
        this.jColorButton.addActionListener(this);
        // Same rule: the preferred width starts at 0 and the grid fill sets the button's real
        // width.
        this.jColorButton.setPreferredSize(new Dimension(this.jColorButton.getWidth(), 45));

        this.jDeleteColorButton.setText(TranslationGeneric.getInstance().translation("Suppression d'une couleur")); //$NON-NLS-1$
        this.jDeleteColorButton.addActionListener(this);
        this.jDeleteColorButton.setPreferredSize(new Dimension(this.jDeleteColorButton.getWidth(), 45));

        // Adding
        configurationPanel.add(this.jChoiceColorComboBox, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        configurationPanel.add(this.jColorButton, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
        configurationPanel.add(this.jDeleteColorButton, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));

        return configurationPanel;
    }

    /**
     * Method for the creation of the panel for the visualization.
     */
    private JPanel createVisualizationPanel() {

        this.jVisualisationPanel.setBackground(Color.WHITE);
        // This preferred size sets the preview's starting size; the inset square drawn in
        // DrawPanel is derived from the actual size at paint time.
        this.jVisualisationPanel.setPreferredSize(new Dimension(200, 180));

        return this.jVisualisationPanel;
    }

    /**
     * Method to init the list of hatching.
     */
    private void initListHatching() {
        // Writes the wizard's edits back to the caller's objects. For each clone, its color is
        // copied onto the original it came from, and the clone is swapped out for that original.
        // Entries with no match in defHatchs were created on this page, so they stay in the list
        // as they are.
        final List<FillColorSolid> hatchToKeep = new ArrayList<FillColorSolid>();
        final List<Fill> definitionToKeep = new ArrayList<Fill>();
        for (Fill currentHatch : this.listColorSolid.values()) {
            final Fill beforeFill = this.defHatchs.getFieldOne(currentHatch);
            // Test if the hatching exists
            if (beforeFill != null) {
                final FillColorSolid hatchTmp = (FillColorSolid) currentHatch;
                final FillColorSolid beforeHatch = (FillColorSolid) beforeFill;
                // Add of hatching in list
                hatchToKeep.add(hatchTmp);
                definitionToKeep.add(beforeHatch);
                // Only the color is carried back; any other change made on the clone is dropped
                // when the clone is removed.
                beforeHatch.setColor(hatchTmp.getColor());
            }
        }
        // Loop on the ListFill of colorSolid
        for (Fill currentColorSolid : hatchToKeep) {
            this.listColorSolid.removeFieldTwo(currentColorSolid);
        }
        // Loop on the ListFill of colorSolid
        for (Fill currentColorSolid : definitionToKeep) {
            this.listColorSolid.addFill(currentColorSolid);
        }
    }

    /**
     * Method to treat the addition of colorSolid.
     */
    private void treatColorButton() {
        final JHatchingCreateDialog hatchingTmp = new JHatchingCreateDialog(this.theFrame, this.data);
        hatchingTmp.setVisible(true);
        final FillHatching newHatch = hatchingTmp.getHatching();
        if (hatchingTmp.isOK()) {
            // The new fill is added only if the dialog was confirmed; a cancelled dialog leaves
            // the list untouched.
            this.listColorSolid.addFill(newHatch);
            this.jChoiceColorComboBox.setListFill(this.listColorSolid);
            this.jChoiceColorComboBox.initComboBox(newHatch);
            this.jVisualisationPanel.repaint();
        }
    }

    /**
     * Method to treat the actions on the delete color Button.
     */
    private void treatDeleteColorButton() {
        // Only fills whose isDeleted() returns true can be removed. Any other fill counts as a
        // default color, and the user gets a warning instead.
        final int selectedIndexOfCreate = this.jChoiceColorComboBox.getSelectedIndex();
        final String keyName = this.listColorSolid.getFillNameList().get(selectedIndexOfCreate);
        if (this.listColorSolid.getFill(keyName).isDeleted()) {
            this.listColorSolid.deleteFill(keyName);
            // The combo box is given the list again after deletion and reset to
            // HATCHING_CLASSIC_45, so its selected index does not point past the shortened list.
            this.jChoiceColorComboBox.setListFill(this.listColorSolid);
            this.jChoiceColorComboBox.initComboBox(FillHatching.HATCHING_CLASSIC_45);
            this.jVisualisationPanel.repaint();
        } else {

            // Warning message
            final String title = TranslationGeneric.getInstance().translation("Suppression d'une couleur");
            final String message = TranslationGeneric.getInstance().translation("La couleur est une couleur par défaut.");
            final List<String> definitionList = new ArrayList<String>();
            definitionList.add(message);
            final MessageDialog warning = new MessageDialog(this.theFrame, title, definitionList, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
            warning.setVisible(true);
        }
    }

    /**
     * Private Class to draw the particular patterns in the JList.
     */
    private class MyRenderer extends JLabel implements ListCellRenderer {

        /**
         * The constant Height.
         */
        private static final int HEIGHT = 40;

        /**
         * The constant SerialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /**
         * The constant Width.
         */
        private static final int WIDTH = 200;

        /**
         * The lines that make the hatching.
         */
        private final DefinitionLine line = null;

        /**
         * Create the detail rederer.
         */
        public MyRenderer() {
            this.setOpaque(true);
            this.setHorizontalAlignment(SwingConstants.LEFT);
            this.setVerticalAlignment(SwingConstants.TOP);
        }

        /**
         * Return the component.
         *
         * @param list         the list
         * @param value        the value
         * @param index        the index
         * @param isSelected   is selected
         * @param cellHasFocus cell has focus
         */
        @Override
        public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
            // Every value in a list or combo box using this renderer must be an Integer, or this
            // cast throws ClassCastException.
            final int selectIndex = ((Integer) value).intValue();

            if (isSelected) {
                this.setBackground(list.getSelectionBackground());
                this.setForeground(list.getSelectionForeground());
            } else {
                this.setBackground(list.getBackground());
                this.setForeground(list.getForeground());
            }

            // Every cell gets the same 200 x 40 preferred size whatever its content.
            this.setPreferredSize(new Dimension(MyRenderer.WIDTH, MyRenderer.HEIGHT));

            return this;
        }

        /**
         * Redefinition of the method for the paint of the renderer
         *
         * @param graphics the graphics
         */
        @Override
        public void paint(final Graphics graphics) {
            final Color oldColor = graphics.getColor();
            try {
                super.paint(graphics);

                if (graphics instanceof Graphics2D) {
                    final Graphics2D projetG2d = (Graphics2D) graphics;
                    final VisualizationParameters visuParam = FillWizardPageColorSolid.this.data.getVisuParam();
                    final Document currentDocument = FillWizardPageColorSolid.this.data.getDocument();
                    final Rectangle clip = graphics.getClipBounds();
                    // The world clip is computed from visuParam before the clip rectangle and the
                    // zoom are changed below.
                    final RectangleClipping2D clipWorld = visuParam.getRectangleClipping2D(clip);
                    visuParam.setClipRect(clip);

                    // The zoom is forced to 1.0 before the pixel-to-millimeter conversions, so the
                    // sample line is drawn at a fixed scale.
                    visuParam.setZoom(currentDocument, 1.0);
                    final Dimension dim = this.getSize();

                    // The sample line runs horizontally across the full cell width, three quarters
                    // of the way down. A 200 x 40 cell gives y = 30.
                    final int temp_y1 = dim.height * 3 / 4;
                    final int temp_x2 = dim.width;
                    final int temp_y2 = dim.height * 3 / 4;

                    // Creation of the segment corresponding to the line
                    final double x1 = visuParam.getInMillimeters_Coordinate_X(0);
                    final double y1 = visuParam.getInMillimeters_Coordinate_Y(temp_y1);
                    final double x2 = visuParam.getInMillimeters_Coordinate_X(temp_x2);
                    final double y2 = visuParam.getInMillimeters_Coordinate_Y(temp_y2);

                    final Point2D point1 = new Point2D(x1, y1);
                    final Point2D point2 = new Point2D(x2, y2);
                    final Segment2D segment = new Segment2D(point1, point2);

                    // Creation du design
                    final Segment2DDesign segmentDesign = new Segment2DDesign(FillWizardPageColorSolid.this.data, segment, this.line);

                    segmentDesign.draw(projetG2d, clipWorld, null, FillWizardPageColorSolid.this.data, false, false);
                }
            } catch (final NullVector2DException exception) {
                throw new RuntimeException("Must never happens", exception);
            } catch (final ElementBadDefinedtException exception) {
                throw new RuntimeException("Must never happens", exception);
            } finally {
                // The color saved on entry is restored after painting even if an exception was
                // thrown.
                graphics.setColor(oldColor);
            }
        }
    }

    /**
     * Creation dialog for a RemplissageHachure.
     */
    private class JHatchingCreateDialog extends DialogBase {

        /**
         * The constant SerialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /**
         * The form the double.
         */
        private final NumberFormat doubleFormat = NumberFormat.getNumberInstance();

        /**
         * The hatching.
         */
        private final FillHatching hatching = new FillHatching();

        /**
         * The Button for the add on the list of definition of lines.
         */
        private final JButton jAddButton = new JButton();

        /**
         * The button for add the definition on the hatching.
         */
        private final JButton jAddDefinitionButton = new JButton();

        /**
         * The Label of the Angle on the Hatching.
         */
        private final JLabel jAngleLabel = new JLabel();

        /**
         * The JFormattedTextField for the Angle of hatching
         */
        private final JFormattedTextField jAngleValue = new JFormattedTextField(Integer.valueOf(0));

        /**
         * The JComboBox for treat the lines for the delimitation of the hatching.
         */
        private final JComboBox jChoiceLineOneComboBox = new JComboBox();

        /**
         * The Label for the delimitation of the hatching
         */
        private final JLabel jChoiceLineOneLabel = new JLabel();

        /**
         * The JComboBox for treat the lines for the definition of the hatching.
         */
        private final JComboBox jChoiceLineTwoComboBox = new JComboBox();

        /**
         * The Label of the definition.
         */
        private final JLabel jChoiceLineTwoLabel = new JLabel();

        /**
         * The button for the delete of definition on the list of lines.
         */
        private final JButton jDeleteButton = new JButton();

        /**
         * The button for delete the definition on the hatching.
         */
        private final JButton jDeleteDefinitionButton = new JButton();

        /**
         * The Label for the name of the hatching
         */
        private final JLabel jNameLabel = new JLabel();

        /**
         * The JField for treat the name
         */
        private final JTextField jNameValue = new JTextField();

        /**
         * The model of the list
         */
        private final DefaultListModel model = new DefaultListModel();

        /**
         * The model of the listDefinition
         */
        private final DefaultListModel modelDefinition = new DefaultListModel();

        /**
         * The list of the definition lines.
         */
        private final JList lineDefinitionList = new JList(this.modelDefinition);

        /**
         * The list of the lines
         */
        private final JList lineList = new JList(this.model);

        /**
         * The JScrollPane of the line.
         */
        private final JScrollPane jScrollPane = new JScrollPane(this.lineList);

        /**
         * The JScrollPane of the definitionList.
         */
        private final JScrollPane jScrollPaneDefinition = new JScrollPane(this.lineDefinitionList);

        /**
         * The Label for the space between the two lines
         */
        private final JLabel jSpaceLabel = new JLabel();

        /**
         * The measure unit
         */
        private final JLabel jSpaceUnitLabel = new JLabel();

        /**
         * The field of the space
         */
        private final JFormattedTextField jSpaceValue = new JFormattedTextField(this.doubleFormat);

        /**
         * Building the box
         */
        public JHatchingCreateDialog(final Frame frame, final DocumentData data) {
            super(frame, data, TranslationGeneric.getInstance().translation("Création d'une hachure"));

            // Personalization
            final MyRenderer renderer1 = new MyRenderer();
            this.jChoiceLineOneComboBox.setRenderer(renderer1);
            this.lineList.setCellRenderer(renderer1);
            this.jChoiceLineTwoComboBox.setRenderer(renderer1);
            this.lineDefinitionList.setCellRenderer(renderer1);

            // The digit limits are set before the first value, so the initial 0.0 is already shown
            // with three decimals. For example, 2.5 displays as 2.500, using the locale's
            // separator.
            this.doubleFormat.setMinimumFractionDigits(3);
            this.doubleFormat.setMaximumFractionDigits(3);
            this.jSpaceValue.setValue(0.0);

            this.init();
            this.initComboBox(this.jChoiceLineOneComboBox);
            this.initComboBox(this.jChoiceLineTwoComboBox);
        }

        /**
         * Method for the actions to treat.
         *
         * @param event the event
         */
        @Override
        public void actionPerformed(final ActionEvent event) {
            super.actionPerformed(event);
            final Object source = event.getSource();

            if (source instanceof JButton) {
                final JButton buttonSource = (JButton) source;

                if (buttonSource == this.jAddButton) {
                    this.treatAddButton();
                } else if (buttonSource == this.jDeleteButton) {
                    this.treatDeleteButton();
                } else if (buttonSource == this.jAddDefinitionButton) {
                    this.treatAddDefinitionButton();
                } else if (buttonSource == this.jDeleteDefinitionButton) {
                    this.treatDeleteDefinitionButton();
                }
            }
        }

        /**
         * Return the hatching.
         */
        public FillHatching getHatching() {
            return this.hatching;
        }

        /**
         * Method to create the client panel.
         */
        protected JPanel createClientPanel(final DocumentData data) {
            // Creation of the panel and Layout
            final JPanel clientPanel = new JPanel();
            clientPanel.setLayout(new BoxLayout(clientPanel, BoxLayout.Y_AXIS));

            // Name Panel
            final JPanel namePanel = new JPanel();
            // When a GridLayout has a non-zero row count, the column count is taken from the
            // number of components. Adding two panels therefore gives one row of two equal cells.
            namePanel.setLayout(new GridLayout(1, 1));

            // Creation and add of elements of Name Panel
            this.jNameLabel.setText(TranslationGeneric.getInstance().translation("Nom")); //$NON-NLS-1$
            this.jNameValue.setPreferredSize(new Dimension(200, this.jNameValue.getPreferredSize().height));
            this.jAngleLabel.setText(TranslationGeneric.getInstance().translation("Angle")); //$NON-NLS-1$
            this.jAngleValue.setPreferredSize(new Dimension(100, this.jAngleValue.getPreferredSize().height));

            JPanel textPanel = this.createPanel(this.jNameLabel);
            textPanel.add(this.jNameValue);
            namePanel.add(textPanel);
            textPanel = this.createPanel(this.jAngleLabel);
            textPanel.add(this.jAngleValue);
            namePanel.add(textPanel);

            // List lines panel
            final JPanel linesPanel = new JPanel();
            // The same GridLayout rule applies here: one row, with one column per added panel.
            linesPanel.setLayout(new GridLayout(1, 1));

            // Creation and add of elements of Lines Panel
            final JPanel creationPanel = new JPanel();
            creationPanel.setLayout(new BoxLayout(creationPanel, BoxLayout.Y_AXIS));

            this.jChoiceLineOneLabel.setText(TranslationGeneric.getInstance().translation("Traits délimitant la hachure")); //$NON-NLS-1$
            this.jAddButton.setText(TranslationGeneric.getInstance().translation("Ajouter")); //$NON-NLS-1$
            this.jAddButton.setPreferredSize(new Dimension(100, 50));
            this.jAddButton.addActionListener(this);
            this.jDeleteButton.setText(TranslationGeneric.getInstance().translation("Supprimer")); //$NON-NLS-1$
            this.jDeleteButton.setPreferredSize(new Dimension(100, 50));
            this.jDeleteButton.addActionListener(this);

            creationPanel.add(this.createPanel(this.jChoiceLineOneLabel));
            creationPanel.add(this.createPanel(this.jChoiceLineOneComboBox));
            JPanel linePanelBoutton = this.createPanel(this.jAddButton);
            linePanelBoutton.add(this.jDeleteButton);
            creationPanel.add(linePanelBoutton);

            final JPanel linePanel = new JPanel();
            linePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
            this.jScrollPane.setPreferredSize(new Dimension(250, 130));
            linePanel.add(this.jScrollPane);

            linesPanel.add(creationPanel);
            linesPanel.add(linePanel);

            // Definitions Panel
            final JPanel definitionPanel = new JPanel();
            // The same GridLayout rule applies: the creation panel and the list panel sit side by
            // side.
            definitionPanel.setLayout(new GridLayout(1, 1));

            // Creation and add of elements of Lines Panel
            final JPanel creationDefinitionPanel = new JPanel();
            creationDefinitionPanel.setLayout(new BoxLayout(creationDefinitionPanel, BoxLayout.Y_AXIS));

            this.jChoiceLineTwoLabel.setText(TranslationGeneric.getInstance().translation("Traits définissant la hachure")); //$NON-NLS-1$
            this.jAddDefinitionButton.setText(TranslationGeneric.getInstance().translation("Ajouter")); //$NON-NLS-1$
            this.jAddDefinitionButton.setPreferredSize(new Dimension(100, 50));
            this.jAddDefinitionButton.addActionListener(this);
            this.jDeleteDefinitionButton.setText(TranslationGeneric.getInstance().translation("Supprimer")); //$NON-NLS-1$
            this.jDeleteDefinitionButton.setPreferredSize(new Dimension(100, 50));
            this.jDeleteDefinitionButton.addActionListener(this);

            this.jSpaceLabel.setText(TranslationGeneric.getInstance().translation("Espacement :")); //$NON-NLS-1$
            this.jSpaceLabel.setPreferredSize(new Dimension(100, this.jSpaceLabel.getPreferredSize().height));
            this.jSpaceValue.setPreferredSize(new Dimension(100, this.jSpaceValue.getPreferredSize().height));
            this.jSpaceUnitLabel.setText(TranslationGeneric.getInstance().translation("mm")); //$NON-NLS-1$
            creationDefinitionPanel.add(this.createPanel(this.jChoiceLineTwoLabel));
            creationDefinitionPanel.add(this.createPanel(this.jChoiceLineTwoComboBox));

            final JPanel spacePanel = this.createPanel(this.jSpaceLabel);
            spacePanel.add(this.jSpaceValue);
            spacePanel.add(this.jSpaceUnitLabel);
            linePanelBoutton = this.createPanel(this.jAddDefinitionButton);
            linePanelBoutton.add(this.jDeleteDefinitionButton);

            creationDefinitionPanel.add(spacePanel);
            creationDefinitionPanel.add(linePanelBoutton);

            final JPanel definitionPanelList = new JPanel();
            definitionPanelList.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
            this.jScrollPaneDefinition.setPreferredSize(new Dimension(250, 160));
            definitionPanelList.add(this.jScrollPaneDefinition);

            definitionPanel.add(creationDefinitionPanel);
            definitionPanel.add(definitionPanelList);

            // Addition of all panels
            clientPanel.add(namePanel);
            clientPanel.add(linesPanel);
            clientPanel.add(definitionPanel);

            return clientPanel;
        }

        /**
         * Check the data and save the name and angle of the hatching when they are all right.
         */
        @Override
        protected void treatOkButton() {
            // Creation of the object to save
            final String name = this.jNameValue.getText();
            // Get value of hatchingAngle in Integer and transform to double
            final double hatchingAngle = ((Number) this.jAngleValue.getValue()).intValue() * 2 * Math.PI / 360;

            // Test the name is correct
            if (name.isEmpty()) {
                // Warning message
                final String title = TranslationGeneric.getInstance().translation("Hachure");
                final String message = TranslationGeneric.getInstance().translation("Le nom de la hachure doit être renseigné.");
                final List<String> definitionList = new ArrayList<String>();
                definitionList.add(message);
                final MessageDialog warning = new MessageDialog(FillWizardPageColorSolid.this.theFrame, title, definitionList, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
                warning.setVisible(true);
            } else {
                super.treatOkButton();
                this.hatching.setName(name);
                this.hatching.setAngle(hatchingAngle);
            }
        }

        /**
         * Method to create a panel with a left aligned flow layout.
         */
        private JPanel createPanel(final JComponent component) {
            final JPanel flowPanel = new JPanel();

            // Left-aligned flow with 10 px horizontal and 5 px vertical gaps, so a label and the
            // field added after it share one line.
            flowPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
            flowPanel.add(component);

            return flowPanel;
        }

        /**
         * init the ComboBox.
         */
        private void initComboBox(final JComboBox comboBox) {
        }

        /**
         * Method for the add of a line for the delimitation.
         */
        private void treatAddButton() {
            // If the item can be add
            final Integer selectAddedItem = this.jChoiceLineOneComboBox.getSelectedIndex();
            if (!this.model.contains(selectAddedItem)) {
            }
            this.lineList.setToolTipText(TranslationGeneric.getInstance().translation("Liste des traits délimitant la hachure"));

            // put that do not remove a lines but reinit
            if (this.lineList.getModel().getSize() > 0) {
                this.lineList.setSelectedIndex(0);
            }
        }

        /**
         * Method for the add of a definition between the two lines.
         */
        private void treatAddDefinitionButton() {
            // If the item can be add
            final int selectedIndexofDefinition = this.jChoiceLineTwoComboBox.getSelectedIndex();
            final double space = ((Number) this.jSpaceValue.getValue()).doubleValue();

            // Test the space between the two lines
            if (Double.compare(space, 0.0) <= 0) {
                // Warning message
                final String title = TranslationGeneric.getInstance().translation("Hachure");
                final String message1 = TranslationGeneric.getInstance().translation("L'espacement entre les deux traits");
                final String message2 = TranslationGeneric.getInstance().translation("doit être supérieure à zéro.");
                final List<String> definitionList = new ArrayList<String>();
                definitionList.add(message1);
                definitionList.add(message2);
                final MessageDialog warning = new MessageDialog(FillWizardPageColorSolid.this.theFrame, title, definitionList, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
                warning.setVisible(true);
            }
            this.lineDefinitionList.setToolTipText(TranslationGeneric.getInstance().translation("Liste des traits définissant la hachure"));
            // put that do not remove a lines but reinit
            if (this.lineDefinitionList.getModel().getSize() > 0) {
                this.lineDefinitionList.setSelectedIndex(0);
            }
        }

        /**
         * Method for the delete of a line for the delimitation.
         */
        private void treatDeleteButton() {
            final int selectedIndex = this.lineList.getSelectedIndex();
            if (selectedIndex != -1) {
                // The row in the list model and the entry in the hatching's definition lines are
                // removed at the same index. This keeps the two lists in step, which requires that
                // the rows were added in the hatching's order. An index of -1 means nothing is
                // selected, and nothing is removed.
                this.model.remove(selectedIndex);
                this.hatching.getDefinitionLines().remove(selectedIndex);
            }
        }

        /**
         * Method for the delete of a definition between the two lines.
         */
        private void treatDeleteDefinitionButton() {
            final int selectedIndex = this.lineDefinitionList.getSelectedIndex();
            if (selectedIndex != -1) {
                // Same rule as treatDeleteButton: the list row and the hatching element are
                // removed at the same index so their positions keep matching.
                this.modelDefinition.remove(selectedIndex);
                this.hatching.getHatchingElementList().remove(selectedIndex);
            }
        }
    }

    /**
     * Class privee permettant de faire le panel où il y a le rendu.
     */
    private class DrawPanel extends JPanel {

        /**
         * Distance from the border.
         */
        private static final int BORDER_FRAME = 10;

        /**
         * The constant SerialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Redefinition of the method for the paint of the Page
         */
        @Override
        public void paint(final Graphics graphics) {
            final Color oldColor = graphics.getColor();
            try {
                super.paint(graphics);
                if (graphics instanceof Graphics2D) {
                    final Graphics2D projetG2d = (Graphics2D) graphics;
                    final VisualizationParameters visuParam = FillWizardPageColorSolid.this.data.getVisuParam();
                    final Dimension dim = this.getSize();

                    // Init the element
                    graphics.setColor(Color.BLACK);

                    // Creation of a Rectangle
                    graphics.drawRect(0, 0, dim.width - 1, dim.height - 1);

                    // Creation of the Hatching to show
                    final int selectedIndexOfCreate = FillWizardPageColorSolid.this.jChoiceColorComboBox.getSelectedIndex();
                    final String keyName = FillWizardPageColorSolid.this.listColorSolid.getFillNameList().get(selectedIndexOfCreate);
                    final Fill hatching = FillWizardPageColorSolid.this.listColorSolid.getFill(keyName);

                    // The fill preview is a square inset by BORDER_FRAME pixels on each side,
                    // converted to millimeters. On a 200 x 180 panel it spans x 10..190 and y
                    // 10..170. The corners are distinct only while the panel is wider and taller
                    // than 20 pixels.
                    final double x1 = visuParam.getInMillimeters_Coordinate_X(DrawPanel.BORDER_FRAME);
                    // y1 uses the bottom screen row and y2 the top, so point_1 is the bottom-left
                    // corner and point_3 the top-right.
                    final double y1 = visuParam.getInMillimeters_Coordinate_Y(dim.height - DrawPanel.BORDER_FRAME);
                    final double x2 = visuParam.getInMillimeters_Coordinate_X(dim.width - DrawPanel.BORDER_FRAME);
                    final double y2 = visuParam.getInMillimeters_Coordinate_Y(DrawPanel.BORDER_FRAME);

                    final Point2D point_1 = new Point2D(x1, y1);
                    final Point2D point_2 = new Point2D(x2, y1);
                    final Point2D point_3 = new Point2D(x2, y2);
                    final Point2D point_4 = new Point2D(x1, y2);

                    // The clip rectangle is given by two opposite corners, point_1 and point_3.
                    final RectangleClipping2D clip = new RectangleClipping2D(point_1, point_3, false);

                    final Segment2D segment1 = new Segment2D(point_1, point_2);
                    final Segment2D segment2 = new Segment2D(point_2, point_3);
                    final Segment2D segment3 = new Segment2D(point_3, point_4);
                    final Segment2D segment4 = new Segment2D(point_4, point_1);

                    // The four segments are added in order around the square, each starting where
                    // the previous one ends, so the contour is closed.
                    final CloseLine2D contour = new CloseLine2D();
                    contour.add(segment1);
                    contour.add(segment2);
                    contour.add(segment3);
                    contour.add(segment4);

                    final Surface2D surface = new Surface2D(contour);

                    // Make the middle point of the clipping windows
                    final Point2D midlle = Point2DMaker.makeMiddlePoint(point_1, point_3);
                    // The fill is built on the square surface, using its center as reference
                    // point, and drawn clipped to the same square.
                    hatching.getNewObject2D(FillWizardPageColorSolid.this.data, midlle, surface).draw(projetG2d, clip, null, FillWizardPageColorSolid.this.data, false, false);
                }
            } catch (final NullVector2DException exception) {
                // Checked geometry exceptions are rethrown unchecked because paint cannot declare
                // them.
                throw new RuntimeException("Must never happens", exception);
            } catch (final NullRectangle2DException exception) {
                throw new RuntimeException("Must never happens", exception);
            } finally {
                // The color saved on entry is restored even if drawing throws, so later painting
                // with the same Graphics is not left in black.
                graphics.setColor(oldColor);
            }
        }
    }
}
