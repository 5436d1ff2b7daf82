package com.gui.library.standard.dialog.specific;

import com.gui.library.standard.combobox.ComboBoxFormat;
import com.gui.library.standard.combobox.ComboBoxUnit;
import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.toolbar.JFormatToolBar;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFormatDocument;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.data.SizeDocument;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/** Boîte de dialogue pour permettre la création d'une nouvelle page. */
public class NewDialog extends DialogBase {
  /** Utile pour la sérialisation. */
  private static final long serialVersionUID = 1L;

  /**
   * Built in the constructor from the format list. Paint and the format buttons read the current
   * format from it.
   */
  protected ComboBoxFormat jChoiceComboBox = null;

  /**
   * Frame with a cartridge; enabled only while jFrameCheckBox is checked.
   */
  protected final JRadioButton jFrameCartridgeRadioButton = new JRadioButton();

  /**
   * Asks for a frame around the sheet and enables the two frame styles.
   */
  protected final JCheckBox jFrameCheckBox = new JCheckBox();

  /**
   * Landscape orientation, grouped with jPortraitRadioButton.
   */
  protected final JRadioButton jLandscapeRadioButton = new JRadioButton();

  /** Orientation du format choisi. */
  protected final JRadioButton jPortraitRadioButton = new JRadioButton();

  /**
   * Parent window for the message dialogs and the custom format dialog.
   */
  protected Frame theFrame = null;

  /** Combo-box des choix des unités de mesure. */
  private final ComboBoxUnit comboUnit = new ComboBoxUnit();

  /**
   * Its combo-box is refreshed with the chosen format when OK is pressed.
   */
  private JFormatToolBar displayToolBar = null;

  /** Groupe de boutons pour le cadre. */
  private final ButtonGroup frameButtonGroup = new ButtonGroup();

  /** Formats des valeurs entières des échelles. */
  private final NumberFormat integerScale1 = NumberFormat.getIntegerInstance();

  /**
   * Integer format of the scale denominator field.
   */
  private final NumberFormat integerScale2 = NumberFormat.getIntegerInstance();

  private final JLabel jChoiceLabel = new JLabel();

  /**
   * Removes the selected format when its isDeleted allows it.
   */
  private final JButton jDeleteFormatButton = new JButton();

  /** Libellé indiquant le champ de saisie du nom du fichier. */
  private final JLabel jFileNameLabel = new JLabel();

  /** Champ de saisie du nom du fichier. */
  private final JTextField jFileNameTextField = new JTextField();

  /** Cadre et cartouche. */
  private final JRadioButton jFrameAloneRadioButton = new JRadioButton();

  /**
   * Opens JPersonalFormatDialog and adds the format it returns.
   */
  private final JButton jPersonnalFormatButton = new JButton();

  /** Valeurs entières des échelles. */
  private final JFormattedTextField jValueScale1 = new JFormattedTextField(integerScale1);

  /**
   * Scale denominator, read by getScaleDen and checked against 0 on OK.
   */
  private final JFormattedTextField jValueScale2 = new JFormattedTextField(integerScale2);

  /** Panneau pour visualiser le résultat. */
  private final DrawPanel jVisualisationPanel = new DrawPanel();

  /** Liste des formats de page. */
  private ListFormatDocument listFormatDocument = null;

  /** Format de page. */
  private final NewFormatDocument newFormatDocument = new NewFormatDocument();

  /** Groupe de boutons pour l'orientation. */
  private final ButtonGroup orientationButtonGroup = new ButtonGroup();

  /** Constructeur avec paramètres.
   *
   * @param theFrame Fenêtre mère.
   * @param documentData Données du document.
   * @param listFormatDocument Liste des formats de page.
   * @param displayToolBar Barre d'outils d'affichage. */
  public NewDialog(Frame theFrame, DocumentData documentData, ListFormatDocument listFormatDocument,
      JFormatToolBar displayToolBar) {
    super(theFrame, documentData, TranslationGeneric.getInstance().translation("Création d'un nouveau document"));

    this.displayToolBar = displayToolBar;

    this.theFrame = theFrame;

    this.listFormatDocument = listFormatDocument;

    // Construction du contrôle.
    jChoiceComboBox = new ComboBoxFormat(listFormatDocument, SizeDocument.FORMAT_A4, new Dimension(150, 45));

    // Initialisation du contrôle.
    SizeDocument formatPage = newFormatDocument.getSelectedFormat();

    jChoiceComboBox.setActionListener(this);

    // Preselects the entry carrying the name of the model's current format.
    jChoiceComboBox.initComboBox(listFormatDocument, formatPage.getName());

    init();

    // Runs last, so the page model's values replace the default radio selections made while the
    // panels were built. An orientation or frame code other than 1 or 2 leaves those defaults in
    // place.
    init(newFormatDocument);
  }

  /** Traitement des boutons poussoir. */
  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    super.actionPerformed(actionEvent);

    // Bouton radio.
    Object object = actionEvent.getSource();

    // Sources are matched by identity, so an event from any other component of the same type falls
    // through every branch.
    if (object instanceof JRadioButton) {
      JRadioButton button = (JRadioButton) object;

      if (button == jPortraitRadioButton) {
        treatPortraitRadioButton();
      }
      else if (button == jLandscapeRadioButton) {
        treatLandscapeRadioButton();
      }
      else if (button == jFrameAloneRadioButton) {
        treatFrameAloneRadioButton();
      }
      else if (button == jFrameCartridgeRadioButton) {
        treatFrameCartridgeRadioButton();
      }
    }

    // Bouton poussoir.
    if (object instanceof JButton) {
      JButton button = (JButton) object;

      if (button == jPersonnalFormatButton) {
        treatPersonalFormatButton();
      }
      else if (button == jDeleteFormatButton) {
        treatDeleteFormatButton();
      }
    }

    // Case à cocher.
    if (object instanceof JCheckBox) {
      JCheckBox button = (JCheckBox) object;

      if (button == jFrameCheckBox) {
        treatFrameCheckBox();
      }
    }

    // List de choix.
    if (object instanceof JComboBox<?>) {
      JComboBox<?> button = (JComboBox<?>) object;

      // A repaint is enough, since DrawPanel reads the combo-box selection each time it paints.
      if (button == jChoiceComboBox) {
        jVisualisationPanel.repaint();
      }
    }
  }

  /** Lecture du format de document.
   *
   * @return Format de document. */
  public NewFormatDocument getNewFormatDocument() {
    // Returns the dialog's own instance, so the caller sees the values written by treatOkButton.
    return newFormatDocument;
  }

  /** Lecture du dénominateur de l'échelle.
   *
   * @return Dénominateur de l'échelle. */
  public int getScaleDen() {
    // The field is built on an integer NumberFormat and set to 1 in init, so its value is a
    // Number. intValue keeps only the low 32 bits of a larger parsed value.
    return ((Number) jValueScale2.getValue()).intValue();
  }

  /** Lecture du numérateur de l'échelle.
   *
   * @return Numérateur de l'échelle. */
  public int getScaleNum() {
    // Same reading as getScaleDen, applied to the numerator field.
    return ((Number) jValueScale1.getValue()).intValue();
  }

  /** Lecture de l'unité de mesure.
   *
   * @return Unité de mesure. */
  public String getUnit() {
    return comboUnit.getUnit();
  }

  /** Création du panneau client. */
  @Override
  protected JPanel createClientPanel(DocumentData documentData) {
    // Le panneau client contient deux cartes empilées verticalement.
    JPanel clientPanel = new JPanel();

    clientPanel.setLayout(new BoxLayout(clientPanel, BoxLayout.Y_AXIS));

    // Carte de la configuration et de la visualisation de la page.
    JPanel jClientOnePanel = createClientOnePanel();
    // Carte du choix du format et de l'ajout d'un cadre.
    JPanel jClientTwoPanel = createClientTwoPanel();

    // Ajout des deux panneaux.
    clientPanel.add(jClientOnePanel);
    clientPanel.add(jClientTwoPanel);

    return clientPanel;
  }

  /** Traitement du bouton OK. */
  @Override
  protected void treatOkButton() {
    // Décode les orientations.
    if (jPortraitRadioButton.isSelected()) {
      // Orientation codes are 1 for portrait and 2 for landscape, the same codes init reads.
      newFormatDocument.setOrientation(NewFormatDocument.FORMAT_PORTRAIT);
    }
    else if (jLandscapeRadioButton.isSelected()) {
      newFormatDocument.setOrientation(NewFormatDocument.FORMAT_LANDSCAPE);
    }

    SizeDocument newFormatSelected = jChoiceComboBox.getFormatSelected();

    // Décode le type de page choisit.
    newFormatDocument.setSelectedFormat(newFormatSelected);

    // Décode le cadre.
    if (jFrameAloneRadioButton.isSelected()) {
      // Frame codes are 1 for a simple frame and 2 for a frame with a cartridge, matching init.
      newFormatDocument.setFrame(NewFormatDocument.FRAME_ALONE);
    }
    else if (jFrameCartridgeRadioButton.isSelected()) {
      newFormatDocument.setFrame(NewFormatDocument.FRAME_CARTRIDGE);
    }

    boolean frameActive = jFrameCheckBox.isSelected();

    // The frame style above is stored even when the frame box is unchecked. This flag says whether
    // it applies.
    newFormatDocument.setFrameActive(frameActive);

    // Lecture de l'échelle du document.
    int scaleNum = ((Number) jValueScale1.getValue()).intValue();
    int scaleDen = ((Number) jValueScale2.getValue()).intValue();

    // Aucun nom de fichier.
    String fileDis = jFileNameTextField.getText();

    newFormatDocument.setFileName(fileDis);

    // isEmpty tests the length only, so a name made of spaces passes.
    if (fileDis.isEmpty()) {
      // Message d'erreur.
      String line1 = TranslationGeneric.getInstance().translation("Le document doit avoir un nom.");
      String title = TranslationGeneric.getInstance().translation("Nouveau document");

      List<String> text = new ArrayList<>();
      text.add(line1);

      MessageDialog messageDialog = new MessageDialog(theFrame, title, text, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);

      messageDialog.setVisible(true);
    }
    else if ((scaleNum == 0) || (scaleDen == 0)) {
      // Message d'erreur.
      String line1 = TranslationGeneric.getInstance().translation("Le champ définissant l'échelle du document");
      String line2 = TranslationGeneric.getInstance().translation("ne peut pas prendre la valeur 0.");
      String title = TranslationGeneric.getInstance().translation("Nouveau document");

      List<String> text = new ArrayList<>();
      text.add(line1);
      text.add(line2);

      MessageDialog messageDialog = new MessageDialog(theFrame, title, text, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);

      messageDialog.setVisible(true);
    }
    else {
      // Reached only with a non-empty file name and both scale terms other than zero. Negative
      // terms are let through. The toolbar's combo-box shows the new format only once accepted.
      displayToolBar.initComboBox(listFormatDocument, newFormatSelected);

      super.treatOkButton();
    }
  }

  /** Création du panneau de choix du format de page. */
  private JPanel createChoicePanel() {
    // Le panneau a un gridbag.
    JPanel panelChoice = new JPanel();

    panelChoice.setLayout(new GridBagLayout());

    // Libellé du choix du format.
    jChoiceLabel.setText(TranslationGeneric.getInstance().translation("Choix du format"));

    Font font = jChoiceLabel.getFont();

    font = new Font(font.getName(), Font.BOLD, font.getSize());

    jChoiceLabel.setFont(font);

    // Ajoute un écouteur sur le format de page.
    jChoiceComboBox.addActionListener(this);

    // Bouton du format personnalisé.
    jPersonnalFormatButton.setText(TranslationGeneric.getInstance().translation("Format personnalisé"));
    // Keeps the width computed from the text and fixes the height at 35 pixels, so both format
    // buttons are the same height.
    jPersonnalFormatButton.setPreferredSize(new Dimension(jPersonnalFormatButton.getPreferredSize().width, 35));
    jPersonnalFormatButton.addActionListener(this);

    // Bouton pour supprimer un format.
    jDeleteFormatButton.setText(TranslationGeneric.getInstance().translation("Suppression du format"));
    // Same 35 pixel height as the custom format button.
    jDeleteFormatButton.setPreferredSize(new Dimension(jDeleteFormatButton.getPreferredSize().width, 35));
    jDeleteFormatButton.addActionListener(this);

    // Ajout des différents composants.
    panelChoice.add(jChoiceLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(12, 10, 0, 10), 0, 0));

    panelChoice.add(jChoiceComboBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));

    panelChoice.add(jPersonnalFormatButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));

    panelChoice.add(jDeleteFormatButton, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));

    // This empty panel, with weights 1.0 and BOTH fill, takes up spare space and keeps the rows
    // above at the top left.
    panelChoice.add(new JPanel(), new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    return panelChoice;
  }

  /** Création du panneau client de la première carte. */
  private JPanel createClientOnePanel() {
    // Le panneau est composé d'un panneau de configuration et d'un panneau de visualisation.
    JPanel jPanel = new JPanel();

    jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));

    // Création du panneau de configuration.
    JPanel jConfigurationPanel = createConfigurationPanel();
    // Création du panneau de visualisation.
    JPanel jVisualizationPanel = createVisualizationPanel();

    // Ajout des panneaux.
    jPanel.add(jConfigurationPanel);
    jPanel.add(jVisualizationPanel);

    return jPanel;
  }

  /** Création du panneau client de la deuxième carte. */
  private JPanel createClientTwoPanel() {
    // Le panneau est composé d'un panneau de choix du format et d'un panneau du cadre.
    JPanel jPanel = new JPanel();

    jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));

    // Création du panneau de choix du format.
    JPanel jChoicePanel = createChoicePanel();
    // Création du panneau du cadre.
    JPanel jFramePanel = createFramePanel();

    // Ajout des panneaux.
    jPanel.add(jChoicePanel);
    jPanel.add(jFramePanel);

    return jPanel;
  }

  /** Création du panneau de configuration de la page. */
  private JPanel createConfigurationPanel() {
    // Le panneau à un layout de type GridBag.
    JPanel configurationPanel = new JPanel();

    // Création du panneau de configuration.

    configurationPanel.setLayout(new GridBagLayout());

    // Champ de saisie du nom du fichier.
    jFileNameLabel.setText(TranslationGeneric.getInstance().translation("Nom du fichier"));

    // The field is 150 pixels wide whatever its text, keeping the height it asks for.
    jFileNameTextField.setPreferredSize(new Dimension(150, jFileNameTextField.getPreferredSize().height));

    Font font = jFileNameLabel.getFont();

    font = new Font(font.getName(), Font.BOLD, font.getSize());

    jFileNameLabel.setFont(font);

    // Orientation de la page.
    jPortraitRadioButton.setText(TranslationGeneric.getInstance().translation("Portrait"));
    jPortraitRadioButton.addActionListener(this);

    jLandscapeRadioButton.setText(TranslationGeneric.getInstance().translation("Paysage"));
    jLandscapeRadioButton.addActionListener(this);

    orientationButtonGroup.add(jPortraitRadioButton);
    orientationButtonGroup.add(jLandscapeRadioButton);

    // Portrait is only the default; init(page) later applies the model's orientation.
    orientationButtonGroup.setSelected(jPortraitRadioButton.getModel(), true);

    // Construction de la fenêtre.
    configurationPanel.add(jFileNameLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(10, 10, 5, 10), 0, 0));

    // The right inset of 40 makes the file name field narrower than the label row above.
    configurationPanel.add(jFileNameTextField, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 40), 0, 0));

    configurationPanel.add(jPortraitRadioButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(10, 20, 0, 10), 0, 0));

    configurationPanel.add(jLandscapeRadioButton, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 10), 0, 0));

    // Filler cell that keeps the rows above at the top of the column.
    configurationPanel.add(new JPanel(), new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    return configurationPanel;
  }

  /** Création du panneau permettant d'ajouter un cadre.
   *
   * @return Panneau permettant de gérer le cadre. */
  private JPanel createFramePanel() {
    // Le panneau a un gridbag.
    JPanel panelFrame = new JPanel();

    panelFrame.setLayout(new GridBagLayout());

    // Case à cocher permettant d'afficher un cadre.
    jFrameCheckBox.setText(TranslationGeneric.getInstance().translation("Ajouter un cadre"));
    jFrameCheckBox.addActionListener(this);

    // Création des deux boutons radios.
    jFrameAloneRadioButton.setText(TranslationGeneric.getInstance().translation("Ajouter un cadre simple"));
    jFrameAloneRadioButton.addActionListener(this);

    jFrameCartridgeRadioButton.setText(TranslationGeneric.getInstance().translation("Ajouter un cadre avec un cartouche"));
    jFrameCartridgeRadioButton.addActionListener(this);

    // Ajout des deux boutons radios dans un groupe.
    frameButtonGroup.add(jFrameAloneRadioButton);
    frameButtonGroup.add(jFrameCartridgeRadioButton);

    // The simple frame is only the default; init(page) later applies the model's frame code.
    frameButtonGroup.setSelected(jFrameAloneRadioButton.getModel(), true);

    // Création du panneau de paramètres.
    JPanel jParametersPanel = getParametersPanel();

    // Ajout des cadre.
    panelFrame.add(jFrameCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(10, 10, 5, 10), 0, 0));

    panelFrame.add(jFrameAloneRadioButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(5, 40, 0, 10), 0, 0));

    panelFrame.add(jFrameCartridgeRadioButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 10), 0, 0));

    panelFrame.add(jParametersPanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));

    // Filler cell that keeps the frame controls at the top.
    panelFrame.add(new JPanel(), new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    return panelFrame;
  }

  /** Création du panneau permettant de visualiser le résultat.
   *
   * @return Panneau permettant de visualiser. */
  private JPanel createVisualizationPanel() {
    // A preferred size of 300 by 250 leaves a 280 by 230 area inside the 10 pixel border that
    // paint uses.
    jVisualisationPanel.setPreferredSize(new Dimension(300, 250));

    return jVisualisationPanel;
  }

  /** Création du panneau de paramètres du cadre.
   *
   * @return Panneau de paramètres du cadre. */
  private JPanel getParametersPanel() {
    // Le panneau possède une gridbag.
    JPanel panelParameters = new JPanel();

    panelParameters.setLayout(new GridBagLayout());

    // Création du panneau pour l'échelle.
    JPanel panelScale = getScalePanel();
    // Création du panneau pour l'unité de mesure.
    JPanel panelUnit = getUnitPanel();

    // Ajoute des deux panneaux au panneau des paramètres.
    panelParameters.add(panelScale, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 0, 0));

    panelParameters.add(panelUnit, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));

    return panelParameters;
  }

  /** Création du panneau pour l'échelle.
   *
   * @return Panneau pour l'échelle. */
  private JPanel getScalePanel() {
    // Le panneau possède une gridbag.
    JPanel panelScale = new JPanel();

    panelScale.setLayout(new GridBagLayout());

    // Création des contrôles.
    JLabel jEchelleLabel = new JLabel(TranslationGeneric.getInstance().translation("Echelle :"));
    JLabel jSlashLabel = new JLabel("/");

    // Both scale fields are 25 pixels wide, room for only a few digits.
    jValueScale1.setPreferredSize(new Dimension(25, jValueScale1.getPreferredSize().height));
    jValueScale2.setPreferredSize(new Dimension(25, jValueScale2.getPreferredSize().height));

    panelScale.add(jEchelleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    panelScale.add(jValueScale1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

    panelScale.add(jSlashLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    panelScale.add(jValueScale2, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    // Filler with horizontal weight 1.0 that keeps the scale fields packed to the left.
    panelScale.add(new JPanel(), new GridBagConstraints(4, 0, 4, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    return panelScale;
  }

  /** Création du panneau pour l'unité de mesure.
   *
   * @return Panneau pour l'unité de mesure. */
  private JPanel getUnitPanel() {
    // Le panneau possède une gridbag.
    JPanel panelUnit = new JPanel();

    panelUnit.setLayout(new GridBagLayout());

    // Création des contrôles.
    JLabel jUniteLabel = new JLabel(TranslationGeneric.getInstance().translation("Unité :"));

    panelUnit.add(jUniteLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.NORTHWEST, new Insets(0, 0, 0, 0), 0, 0));

    panelUnit.add(comboUnit, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.NORTHWEST, new Insets(0, 15, 0, 0), 0, 0));

    // Filler with horizontal weight 1.0 that keeps the unit controls packed to the left.
    panelUnit.add(new JPanel(), new GridBagConstraints(2, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    return panelUnit;
  }

  /** Initialisation (modèle -> vue).
   *
   * @param page Format de page. */
  private void init(NewFormatDocument page) {
    // Initialisation du champ une chaîne de caractères.
    jFileNameTextField.setText(page.getFileName());

    // Initialisation des deux orientations.
    if (page.getOrientation() == NewFormatDocument.FORMAT_PORTRAIT) {
      jPortraitRadioButton.setSelected(true);
      jLandscapeRadioButton.setSelected(false);
    }
    else if (page.getOrientation() == NewFormatDocument.FORMAT_LANDSCAPE) {
      jPortraitRadioButton.setSelected(false);
      jLandscapeRadioButton.setSelected(true);
    }

    // Initialisation des deux cadres.
    if (page.getFrame() == NewFormatDocument.FRAME_ALONE) {
      jFrameAloneRadioButton.setSelected(true);
      jFrameCartridgeRadioButton.setSelected(false);
    }
    else if (page.getFrame() == NewFormatDocument.FRAME_CARTRIDGE) {
      jFrameAloneRadioButton.setSelected(false);
      jFrameCartridgeRadioButton.setSelected(true);
    }

    // Indique si le cadre est actif.
    boolean frame = page.isFrameActive();

    // The two frame styles can be chosen only while the frame box is checked, and
    // treatFrameCheckBox keeps this in step.
    jFrameCheckBox.setSelected(frame);

    // Selon la case à cocher, les boutons radios sont accessibles.
    jFrameAloneRadioButton.setEnabled(frame);
    jFrameCartridgeRadioButton.setEnabled(frame);

    // Initialisation des échelles.
    jValueScale1.setValue(1);
    jValueScale2.setValue(1);
  }

  /** Traitement du bouton pour la suppression du format. */
  private void treatDeleteFormatButton() {
    // Lecture du format sélectionné.
    SizeDocument formatSelected = jChoiceComboBox.getFormatSelected();

    // Suppression possible ?
    if (formatSelected.isDeleted()) {
      // Suppression du format.
      listFormatDocument.deleteFormat(formatSelected.getName());

      // Initialisation de la combo-box.
      jChoiceComboBox.initComboBox(listFormatDocument, SizeDocument.FORMAT_A4.getName());

      // Réaffichage de la visualisation.
      jVisualisationPanel.repaint();
    }
    else {
      // Message d'erreur.
      String line1 = TranslationGeneric.getInstance().translation("Suppression du format");
      // Formats whose isDeleted is false stay in the list, and the user only gets this message.
      String line2 = TranslationGeneric.getInstance().translation("Le format est un format par défaut.");

      // Only the second line goes into the text, because the first serves as the dialog title.
      List<String> text = new ArrayList<>();
      text.add(line2);

      MessageDialog messageDialog = new MessageDialog(theFrame, line1, text, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);

      messageDialog.setVisible(true);
    }
  }

  /** Traitement du bouton radio du cadre simple. */
  private void treatFrameAloneRadioButton() {
    // Nothing to store: paint reads the radio buttons directly, so a repaint shows the change.
    jVisualisationPanel.repaint();
  }

  /** Traitement du bouton radio du cadre du cartouche. */
  private void treatFrameCartridgeRadioButton() {
    // Same as for the simple frame: paint reads the selection itself.
    jVisualisationPanel.repaint();
  }

  /** Case à cocher du cadre. */
  private void treatFrameCheckBox() {
    // Lecture de l'état de la case à cocher.
    boolean selected = jFrameCheckBox.isSelected();

    // Met à jour l'état du bouton radio.
    jFrameAloneRadioButton.setEnabled(selected);
    // Same rule as in init: the styles are enabled only while a frame is requested.
    jFrameCartridgeRadioButton.setEnabled(selected);

    jVisualisationPanel.repaint();
  }

  /** Traitement du bouton radio du paysage. */
  private void treatLandscapeRadioButton() {
    // Orientation is read by paint, so only a redraw is needed.
    jVisualisationPanel.repaint();
  }

  /** Traitement du bouton pour la création d'un format personalisé. */
  private void treatPersonalFormatButton() {
    // Boîte de dialogue permettant de créer un nouveau format.
    JPersonalFormatDialog personalFormatDialog = new JPersonalFormatDialog(theFrame, getDocumentData());

    // isOK is read right after this call, which relies on setVisible returning only once the
    // dialog is closed.
    personalFormatDialog.setVisible(true);

    // OK ?
    if (personalFormatDialog.isOK()) {
      // Lecture du nouveau format de page.
      SizeDocument formatPage = personalFormatDialog.getNewFormatPage();

      // Ajoute le format de page.
      listFormatDocument.addFormat(formatPage);

      // Met à jour la combo-box.
      jChoiceComboBox.initComboBox(listFormatDocument, formatPage.getName());

      // The combo-box is rebuilt from the updated list and selects the new format by name before
      // the preview redraws.
      jVisualisationPanel.repaint();
    }
  }

  /** Traitement du bouton radio de portrait. */
  private void treatPortraitRadioButton() {
    // Orientation is read by paint, so only a redraw is needed.
    jVisualisationPanel.repaint();
  }

  /** Boîte de dialogue pour la création d'un nouveau format personalisé. */
  private class JPersonalFormatDialog extends DialogBase {
    /** Utilité pour la serialization. */
    private static final long serialVersionUID = 1L;

    /**
     * One format is shared by both size fields, and the constructor sets it to exactly three
     * fraction digits.
     */
    private final NumberFormat doubleFormat = NumberFormat.getNumberInstance();

    private final JLabel jHeightLabel = new JLabel();

    private final ComboBoxUnit jHeightUnitLabel = new ComboBoxUnit();

    private final JFormattedTextField jHeightValue = new JFormattedTextField(doubleFormat);

    private final JLabel jNameLabel = new JLabel();

    private final JTextField jNameValue = new JTextField();
    private final JLabel jWidthLabel = new JLabel();
    private final ComboBoxUnit jWidthUnitLabel = new ComboBoxUnit();

    private final JFormattedTextField jWidthValue = new JFormattedTextField(doubleFormat);

    private final SizeDocument newFormatPage = new SizeDocument();

    /** Constructeur avec paramètre.
     *
     * @param frame Fenêtre mère.
     * @param documentData Données du document. */
    public JPersonalFormatDialog(Frame frame, DocumentData documentData) {
      super(frame, documentData, TranslationGeneric.getInstance().translation("Création d'un format personnalisé"));

      // Format des saisies (3 chiffres après la virgule).
      doubleFormat.setMinimumFractionDigits(3);
      doubleFormat.setMaximumFractionDigits(3);

      // Initialisation de la largeur et de la hauteur.
      jWidthValue.setValue(0d);
      // Both sizes start at 0, so pressing OK without typing a width is refused by the width
      // check.
      jHeightValue.setValue(0d);

      // L'utilisateur ne peut pas modifier l'unité de la hauteur.
      jHeightUnitLabel.setEnabled(false);

      // Ajoute un écouteur à la combo-box.
      jWidthUnitLabel.addActionListener(this);

      init();
    }

    /** Gestion des événements (vue -> modèle). */
    @Override
    public void actionPerformed(ActionEvent action) {
      super.actionPerformed(action);

      // Combo box de sélection.
      Object object = action.getSource();

      // Only jWidthUnitLabel is registered with this listener, so the disabled height combo-box
      // just mirrors the width unit.
      if (object instanceof ComboBoxUnit) {
        ComboBoxUnit comboBox = (ComboBoxUnit) object;
        // L'unité de mesure.
        String unit = comboBox.getUnit();
        // Mise à jour du symbole dans la combo-box de la hauteur.
        jHeightUnitLabel.setSelectedItem(UnitMeasure.getInstance().getLabel(unit));
      }
    }

    /** Lecture du nouveau format de page.
     *
     * @return Format de page. */
    public SizeDocument getNewFormatPage() {
      return newFormatPage;
    }

    /** Création du panneau client. */
    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
      // Le panneau client est composé de trois panneaux (nom du format, largeur du document, hauteur du document) accolés
      // les uns dessous les autres.
      JPanel panelClient = new JPanel();

      panelClient.setLayout(new BoxLayout(panelClient, BoxLayout.Y_AXIS));

      // Prépare auparavant les composants de la boîte de dialogue.
      // Le nom du format.
      jNameLabel.setText(TranslationGeneric.getInstance().translation("Nom du format"));
      jNameLabel.setPreferredSize(new Dimension(150, jNameLabel.getPreferredSize().height));
      jNameValue.setPreferredSize(new Dimension(160, jNameValue.getPreferredSize().height));

      // Paramètre de la largeur du document.
      jWidthLabel.setText(TranslationGeneric.getInstance().translation("Largeur du document"));
      jWidthLabel.setPreferredSize(new Dimension(150, jWidthLabel.getPreferredSize().height));
      jWidthValue.setPreferredSize(new Dimension(50, jWidthValue.getPreferredSize().height));

      // Paramètre de la hauteur du document.
      jHeightLabel.setText(TranslationGeneric.getInstance().translation("Hauteur du document"));
      jHeightLabel.setPreferredSize(new Dimension(150, jHeightLabel.getPreferredSize().height));
      jHeightValue.setPreferredSize(new Dimension(50, jHeightValue.getPreferredSize().height));

      // Panneau de saisie du nom du format.
      JPanel panelName = new JPanel();

      panelName.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));

      panelName.add(jNameLabel);
      panelName.add(jNameValue);

      // Panneau de saisie de la largeur du document.
      JPanel panelWidth = new JPanel();

      panelWidth.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));

      panelWidth.add(jWidthLabel);
      panelWidth.add(jWidthValue);
      panelWidth.add(jWidthUnitLabel);

      // Panneau de saisie de la hauteur du document.
      JPanel panelHeight = new JPanel();

      panelHeight.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));

      panelHeight.add(jHeightLabel);
      panelHeight.add(jHeightValue);
      panelHeight.add(jHeightUnitLabel);

      // Ajout des panneaux au panneau client.
      panelClient.add(panelName);
      panelClient.add(panelWidth);
      panelClient.add(panelHeight);

      return panelClient;
    }

    /** Traitement du bouton OK. */
    @Override
    protected void treatOkButton() {
      // Lecture de la saisie.
      String name = jNameValue.getText();
      // These fields hold Numbers from the start because the constructor sets them to 0.
      double width = ((Number) jWidthValue.getValue()).doubleValue();
      double height = ((Number) jHeightValue.getValue()).doubleValue();
      // A single unit, taken from the width combo-box, applies to both width and height.
      String unit = jWidthUnitLabel.getUnit();

      // Aucun nom spécifié ?
      if (name.isEmpty()) {
        // Message d'erreur.
        String line1 = TranslationGeneric.getInstance().translation("Format personnalisé");
        String line2 = TranslationGeneric.getInstance().translation("Le nom du format doit être renseigné.");

        List<String> text = new ArrayList<>();
        text.add(line2);

        MessageDialog messageDialog = new MessageDialog(NewDialog.this.theFrame, line1, text, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);

        messageDialog.setVisible(true);
      }
      else if (Double.compare(width, 0) <= 0) {
        // Message d'erreur.
        String line1 = TranslationGeneric.getInstance().translation("Format personnalisé");
        String line2 = TranslationGeneric.getInstance().translation("La valeur de la largeur");
        String line3 = TranslationGeneric.getInstance().translation("doit être supérieure à zéro.");

        List<String> text = new ArrayList<>();
        text.add(line2);
        text.add(line3);

        MessageDialog messageDialog = new MessageDialog(NewDialog.this.theFrame, line1, text, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);

        messageDialog.setVisible(true);
      }
      else if (Double.compare(height, 0) <= 0) {
        // Message d'erreur.
        String line1 = TranslationGeneric.getInstance().translation("Format personnalisé");
        String line2 = TranslationGeneric.getInstance().translation("La valeur de la hauteur");
        String line3 = TranslationGeneric.getInstance().translation("doit être supérieure à zéro.");

        List<String> text = new ArrayList<>();
        text.add(line2);
        text.add(line3);

        MessageDialog messageDialog = new MessageDialog(NewDialog.this.theFrame, line1, text, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);

        messageDialog.setVisible(true);
      }
      else {
        // The page format is filled only on this branch. After a refused OK it keeps the values it
        // was created with.
        super.treatOkButton();

        // Met à jour le nouveau format de page.
        newFormatPage.setWidth(width);
        newFormatPage.setHeight(height);
        newFormatPage.setName(name);
        newFormatPage.setUnit(unit);
      }
    }
  }

  /** Panneau pour visualiser le résultat. */
  private class DrawPanel extends JPanel {
    /** Bordure du panneau client. */
    private static final int BORDER_CLIENT = 10;

    /** Bordure du cadre. */
    private static final int BORDER_FRAME = 5;

    /** Dimension du cartouche. */
    private static final int CARTRIDGE_HEIGHT = 15;

    /**
     * The cartridge is a 40 by 15 pixel box in the lower right corner, inside the frame, which
     * lies 5 pixels within the sheet.
     */
    private static final int CARTRIDGE_WIDTH = 40;

    /** Taux de zoom pour l'affichage du format de la feuille. */
    private static final double COEF_ZOOM = 0.7;

    /** Utile pour la sérialisation. */
    private static final long serialVersionUID = 1L;

    /** Espacement entre le cadre et le cartouche pour l'affichage. */
    private static final int SPACE_FRAME = 5;

    /**
     * Draws the grey client area, then the sheet scaled to fit, using the controls' current state.
     * Color and font are put back at the end.
     */
    @Override
    public void paint(Graphics graphics) {
      super.paint(graphics);

      // Sauvegarde la couleur et la police courantes.
      Color colorSave = graphics.getColor();
      // Saved here and restored at the end, so later painting with this context keeps its color
      // and font.
      Font fontSave = graphics.getFont();

      // Dimension de la visualisation.
      Dimension sizeVisualisation = getSize();

      // Affiche une feuille de la couleur du fond du client.
      graphics.setColor(Color.LIGHT_GRAY);

      // Dimension du client.
      graphics.fillRect(BORDER_CLIENT, BORDER_CLIENT, sizeVisualisation.width - BORDER_CLIENT * 2, sizeVisualisation.height
          - BORDER_CLIENT * 2);

      // Affiche les lignes délimitant le client.
      graphics.setColor(Color.BLACK);
      // The outline of the client area, 10 pixels in from every edge of the panel.
      graphics.drawRect(BORDER_CLIENT, BORDER_CLIENT, sizeVisualisation.width - BORDER_CLIENT * 2, sizeVisualisation.height
          - BORDER_CLIENT * 2);

      // Format de la page sélectionnée.
      SizeDocument formatSelected = jChoiceComboBox.getFormatSelected();

      // Lecture des dimensions du format.
      double formatWidth = formatSelected.getWidth();
      double formatHeight = formatSelected.getHeight();

      // Unité de mesure.
      String unit = formatSelected.getUnit();

      // Both sizes go through UnitMeasure before sizing and labelling, so the labels show the
      // converted values next to the format unit's abbreviation.
      formatWidth = UnitMeasure.getInstance().getValue(unit, 1, 1, formatWidth);

      formatHeight = UnitMeasure.getInstance().getValue(unit, 1, 1, formatHeight);

      if (jPortraitRadioButton.isSelected()) {
        // Calcul du libellé de la largeur.

        // Valeur du libellé.
        String labelWidth = Double.toString(formatWidth);

        // Ajout l'unité de mesure derrière.
        labelWidth += " " + UnitMeasure.getInstance().getAbreviation(unit);

        // Calcul du libellé de la hauteur

        // Valeur du libellé.
        String labelheight = Double.toString(formatHeight);

        // Ajout l'unité de mesure derrière.
        labelheight += " " + UnitMeasure.getInstance().getAbreviation(unit);

        // Calcule la largeur proportionnelle à la hauteur.
        int h1 = (int) ((sizeVisualisation.height - BORDER_CLIENT * 2) * COEF_ZOOM);

        // Worked example for a 210 by 297 format in a 300 by 250 panel: h1 = (int)(230 * 0.7) =
        // 161 and w1 = (int)(210 / 297 * 161) = 113.
        int w1 = (int) (formatWidth / formatHeight * h1);

        // Calcule la hauteur proportionnelle à la largeur.
        int w2 = (int) ((sizeVisualisation.width - BORDER_CLIENT * 2) * COEF_ZOOM);

        // Continuing the example: w2 = (int)(280 * 0.7) = 196, and (int)(297 / 210 * 196) = 277 is
        // capped by h1 to 161. The sheet ends up 113 by 161, close to the format's ratio and
        // within both budgets.
        int h2 = Math.min(h1, (int) (formatHeight / formatWidth * w2));

        // Finalement, prend les plus petites valeurs pour la largeur et la hauteur.
        int w = Math.min(w1, w2);
        int h = Math.min(h1, h2);

        drawPage(graphics, sizeVisualisation, new Dimension(w, h), labelWidth, labelheight);
      }
      else if (jLandscapeRadioButton.isSelected()) {
        // Calcul du libellé de la largeur.

        // Valeur du libellé.
        String labelWidth = Double.toString(formatHeight);

        // Ajout l'unité de mesure derrière.
        labelWidth += " " + UnitMeasure.getInstance().getAbreviation(unit);

        // Calcul du libellé de la hauteur.

        // Valeur du libellé.
        String labelHeight = Double.toString(formatWidth);

        // Ajout l'unité de mesure derrière.
        labelHeight += " " + UnitMeasure.getInstance().getAbreviation(unit);

        // Calcule la hauteur affichée proportionnelle à la largeur.
        int h1 = (int) ((sizeVisualisation.width - BORDER_CLIENT * 2) * COEF_ZOOM);

        // In landscape the two budgets swap. h1 comes from the panel width and w2 from the panel
        // height. Example: h1 = (int)(280 * 0.7) = 196 and w1 = (int)(210 / 297 * 196) = 138.
        int w1 = (int) (formatWidth / formatHeight * h1);

        // Calcule la largeur affichée proportionnelle à la hauteur.
        int w2 = (int) ((sizeVisualisation.height - BORDER_CLIENT * 2) * COEF_ZOOM);

        // Continuing the landscape example: w2 = (int)(230 * 0.7) = 161, and (int)(297 / 210 *
        // 161) = 227 is capped by h1 to 196.
        int h2 = Math.min(h1, (int) (formatHeight / formatWidth * w2));

        // Finalement, prend les plus petites valeurs pour la largeur et la hauteur.
        int w = Math.min(w1, w2);
        int h = Math.min(h1, h2);

        // Width and height are passed swapped so the long side of the sheet lies horizontally.
        // Example: a 210 by 297 format in a 300 by 250 panel gives w = 138 and h = 196, so the
        // sheet is drawn 196 wide and 138 high.
        drawPage(graphics, sizeVisualisation, new Dimension(h, w), labelWidth, labelHeight);
      }

      // Restitution de la couleur et la police du courant.
      graphics.setColor(colorSave);
      graphics.setFont(fontSave);
    }

    /** Affichage de la feuille.
     *
     * @param graphics Paramètres graphiques.
     * @param clientSize Dimension du client où dessiner la feuille.
     * @param pageSize Dimension de la feuille.
     * @param strWidth Libellé concernant la largeur.
     * @param strHeight Libellé concernant la hauteur. */
    private void drawPage(Graphics graphics, Dimension clientSize, Dimension pageSize, String strWidth, String strHeight) {

      // Coordonnées du coin supérieur gauche.
      int x0 = (clientSize.width - BORDER_CLIENT * 2 - pageSize.width) / 2 + BORDER_CLIENT;
      // Centres the sheet inside the border. Example: a 196 pixel wide sheet in a 300 pixel panel
      // gives x0 = (300 - 20 - 196) / 2 + 10 = 52.
      int y0 = (clientSize.height - BORDER_CLIENT * 2 - pageSize.height) / 2 + BORDER_CLIENT;

      graphics.setColor(Color.WHITE);

      // Affiche la feuille.
      graphics.fillRect(x0, y0, pageSize.width, pageSize.height);

      // Affiche les lignes délimitant la feuille.
      graphics.setColor(Color.BLACK);
      // drawRect covers width + 1 by height + 1 pixels, so the outline reaches one pixel past the
      // filled area on the right and bottom.
      graphics.drawRect(x0, y0, pageSize.width, pageSize.height);

      // Si le cadre est affiché.
      if (jFrameCheckBox.isSelected()) {

        // Affiche le cadre.
        graphics.drawRect(x0 + BORDER_FRAME, y0 + BORDER_FRAME, pageSize.width - BORDER_FRAME * 2, pageSize.height
            - BORDER_FRAME * 2);

        // Cartouche sélectionné ?
        if (jFrameCartridgeRadioButton.isSelected()) {
          // Affiche le cartouche.
          graphics.drawRect(x0 + pageSize.width - BORDER_FRAME - CARTRIDGE_WIDTH, y0 + pageSize.height - BORDER_FRAME
              - CARTRIDGE_HEIGHT, CARTRIDGE_WIDTH, CARTRIDGE_HEIGHT);
        }
      }

      // Affiche le libellé de la largeur.
      graphics.drawLine(x0, y0 - BORDER_FRAME, x0 + pageSize.width, y0 - BORDER_FRAME);

      // Arrow head at the left end: two strokes 5 pixels long, opening 2 pixels above and below
      // the dimension line.
      graphics.drawLine(x0, y0 - BORDER_FRAME, x0 + BORDER_FRAME, y0 - BORDER_FRAME - 2);
      graphics.drawLine(x0, y0 - BORDER_FRAME, x0 + BORDER_FRAME, y0 - BORDER_FRAME + 2);

      // Matching arrow head at the right end of the dimension line.
      graphics.drawLine(x0 + pageSize.width, y0 - BORDER_FRAME, x0 + pageSize.width - BORDER_FRAME, y0 - BORDER_FRAME - 2);
      graphics.drawLine(x0 + pageSize.width, y0 - BORDER_FRAME, x0 + pageSize.width - BORDER_FRAME, y0 - BORDER_FRAME + 2);

      FontMetrics fontMetrics = graphics.getFontMetrics(graphics.getFont());

      Dimension dimension1 = new Dimension(fontMetrics.stringWidth(strWidth) + 2, fontMetrics.getHeight() + 2);

      // The text is centred on the sheet width with its baseline at y0 - 10, above the dimension
      // line at y0 - 5. The 2 pixel padding in dimension1 moves it 1 pixel left.
      graphics.drawString(strWidth, x0 + (pageSize.width - dimension1.width) / 2, y0 - BORDER_FRAME * 2);

      // Affiche le libellé de la hauteur.
      graphics.drawLine(x0 - BORDER_FRAME, y0, x0 - BORDER_FRAME, y0 + pageSize.height);

      // Arrow head at the top of the vertical dimension line, 2 pixels to each side.
      graphics.drawLine(x0 - BORDER_FRAME, y0, x0 - BORDER_FRAME - 2, y0 + BORDER_FRAME);
      graphics.drawLine(x0 - BORDER_FRAME, y0, x0 - BORDER_FRAME + 2, y0 + BORDER_FRAME);

      graphics.drawLine(x0 - BORDER_FRAME, y0 + pageSize.height, x0 - BORDER_FRAME - 2, y0 + pageSize.height - BORDER_FRAME);
      graphics.drawLine(x0 - BORDER_FRAME, y0 + pageSize.height, x0 - BORDER_FRAME + 2, y0 + pageSize.height - BORDER_FRAME);

      // L'affichage du texte est possible si la rotation est de -90 degrés.
      Graphics2D graphics2D = (Graphics2D) graphics;

      // Rotating the context lets the height label run up the left side using the ordinary
      // drawString.
      graphics2D.rotate(-Math.PI / 2);

      Dimension dimension2 = new Dimension(fontMetrics.stringWidth(strHeight) + 2, fontMetrics.getHeight() + 2);

      // The context is rotated by -90 degrees, so a user point (x, y) is drawn at screen (y, -x).
      // An x of -(y0 + (height + textWidth) / 2) starts the text at screen row y0 + (height +
      // textWidth) / 2. It then runs upward over its own width, which centres it on the sheet
      // height. The baseline sits at screen column x0 - 10, left of the dimension line at x0 - 5.
      graphics2D.drawString(strHeight, -(y0 + (pageSize.height + dimension2.width) / 2), x0 - BORDER_FRAME * 2);
    }
  }
}
