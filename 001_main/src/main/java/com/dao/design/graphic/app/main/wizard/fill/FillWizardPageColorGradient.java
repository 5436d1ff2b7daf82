package com.dao.design.graphic.app.main.wizard.fill;

import com.gui.library.standard.combobox.ComboBoxFill;
import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFill;
import com.lorlatec.graphic.design.data.NewColorGradient;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.definition.hatchings.FillColorGradient;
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
import java.util.Hashtable;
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
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Wizard de la création d'un degradé.
 * 
 */
 public class FillWizardPageColorGradient extends WizardPage implements
 ActionListener, ChangeListener {
 /** Identifiant pour la sérialisation. */
 private static final long serialVersionUID = 1L;

 /** les données d'un document. */
 protected DocumentData data = null;

 /** Liste choix des degradés. */
 protected ComboBoxFill jChoiceColorComboBox = null;

 /** Liste des degradés. */
 protected ListFill listColorGradient = null;

 /** La frame parent. */
 protected Frame theFrame = null;

 /** Liste des hachures. */
 private ListMapSearch<Fill, Fill> defHatchs = null;

 /** Bouton création d'un degradé. */
 private final JButton jColorButton = new JButton();

 /** Bouton suppression d'un degradé. */
 private final JButton jDeleteColorButton = new JButton();

 /** Slider gérant le zoom. */
 private final JSlider jSlider = new JSlider();

 /** Zone graphique de l'affichage du dégradé. */
 private final DrawPanel jVisualisationPanel = new DrawPanel();

 /** Un objet degradé. */
 private NewColorGradient newColorSolid = null;

 /** Le zoom en cours. */
 private double zoom = 1d;

 /**
  * Constructeur de la classe.
  * 
  * @param theFrame
  *            La frame parent
  * @param newColorSolid
  *            un objet degradé
  * @param data
  *            les données d'un document
  * @param list
  *            les couleurs préstockées possibles
  */
 public FillWizardPageColorGradient(final Frame theFrame,
 final NewColorGradient newColorSolid, final DocumentData data,
 final List<Fill> list) {
 // The first argument is empty; the translated text is this page's title.
 super("",
 TranslationGeneric.getInstance().translation(
 "Création d'une couleur dégradée"));

 this.theFrame = theFrame;
 this.data = data;
 this.newColorSolid = newColorSolid;

 listColorGradient = this.newColorSolid.getListFill();
 final String selectedFillName = this.newColorSolid
 .getSelectedFillName();
 final Fill defColor = listColorGradient.getFill(selectedFillName);
 // The combo box starts on the fill whose name is stored as selected in the gradient object.
 jChoiceColorComboBox = new ComboBoxFill(listColorGradient,
 defColor, this.data, new Dimension(170, 45));
 jChoiceColorComboBox.setActionListener(this);
 jChoiceColorComboBox.initComboBox(defColor);

 // Initialisation de l'index des hachures.
 defHatchs = new ListMapSearch<Fill, Fill>();
 // Each fill is cloned, and the index pairs the copy (field one) with the fill it came from (field
 // two). The combo box and the preview then work on these copies.
 for (Fill element : (List<Fill>) (List) listColorGradient.values()) {
 Fill defHatching = (Fill) element.clone();
 defHatchs.add((FillColorGradient) defHatching, element);
 }
 // Clearing must come before addAll. Otherwise the list would hold each fill twice, once as itself
 // and once as its copy.
 listColorGradient.clear();
 listColorGradient.addAll(defHatchs.getListFieldOne());

 // Création du panneau client.
 add(createClientPanel(this.data));
 }
 /**
  * {@inheritDoc}
  */
 @Override
 public void actionPerformed(final ActionEvent event) {
 // Identifier la source.
 Object source = event.getSource();
 // The button check and the combo box check are independent. A combo box event only triggers a
 // repaint of the preview.
 if (source instanceof JButton) {
 final JButton button = (JButton) source;
 if (button == jColorButton) {
 treatColorButton();
 } else if (button == jDeleteColorButton) {
 treatDeleteColorButton();
 }
 }
 // La source est-elle une liste déroulante ?
 if (source instanceof ComboBoxFill) {
 final ComboBoxFill comboBox = (ComboBoxFill) source;
 if (comboBox == jChoiceColorComboBox) {
 jVisualisationPanel.repaint();
 }
 }
 }
 /**
  * {@inheritDoc}
  */
 @Override
 public void rendering(final List<WizardPage> path, final WizardSettings settings) {
 // This is the final page. Finish and cancel are offered, and next stays disabled.
 setCancelEnabled(true);
 setFinishEnabled(true);
 setNextEnabled(false);
 }
 /**
  * {@inheritDoc}
  */
 @Override
 public void stateChanged(final ChangeEvent event) {
 // Le slider modifie le zoom pour la visualisation.
 JSlider source = (JSlider) event.getSource();
 // The int is stored first and divided as a double, so no integer division happens. A slider value
 // of 150 gives a zoom of 1.5, and the minimum of 0 gives a zoom of 0.
 zoom = source.getValue();
 zoom /= 100d;
 jVisualisationPanel.repaint();
 }
 /**
  * Méthode executes lorsque l'utilisateur click sur le bouton ok.
  * 
  * @return Le dégradé
  */
 protected NewColorGradient treatOk() {
 // Sélection de la couleur.
 String name = listColorGradient.getFillNameList().get(
 jChoiceColorComboBox.getSelectedIndex());
 // Trie des valeurs.
 initListHatching();
 // Mise à jour du dégradé.
 newColorSolid.setSelectedHatchingName(name);
 // After initListHatching, the list handed back holds the entries matched in the index rather than
 // the working copies, plus any hatchings created here.
 newColorSolid.setListHatching(listColorGradient);
 return newColorSolid;
 }
 /**
  * Création du panneau client.
  * 
  * @param data2
  *            les données d'un document
  * @return le panneau client
  */
 private JPanel createClientPanel(final DocumentData data2) {
 // Panneau le conteneur.
 final JPanel jContainerPanel = new JPanel();
 // One row and two columns give the configuration part and the preview equal widths, side by side.
 jContainerPanel.setLayout(new GridLayout(1, 2));

 // Partie configuration du degradé.
 final JPanel jPanel1 = createConfigurationPanel();
 // Partie gérant la visualisation du degradé.
 final JPanel jPanel2 = createVisualizationPanel();
 jContainerPanel.add(jPanel1);
 jContainerPanel.add(jPanel2);

 // Partie permettant le zoom de la partie panel 2 du wizard.
 final JPanel jPanel3 = new JPanel();
 jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));
 final JLabel jZoom = new JLabel(TranslationGeneric
 .getInstance().translation(
 "Zoom de la zone de visualisation"), SwingConstants.CENTER);
 jZoom.setAlignmentX(Component.CENTER_ALIGNMENT);
 jZoom.setBorder(new EmptyBorder(20, 0, 0, 0));
 jPanel3.add(jZoom);
 jSlider.setBorder(new EmptyBorder(10, 10, 10, 10));
 jSlider.setOrientation(SwingConstants.HORIZONTAL);
 jSlider.setMinimum(0);
 jSlider.setMaximum(200);
 jSlider.setValue(100);
 // Labels every 25 from 0 over the 0 to 200 range give nine labels, with 100 in the middle for a
 // zoom of 1.
 final Hashtable labelTable = jSlider.createStandardLabels(25,
 0);
 jSlider.setLabelTable(labelTable);
 jSlider.setMajorTickSpacing(25);
 jSlider.setMinorTickSpacing(1);
 jSlider.setPaintTicks(true);
 jSlider.setPaintLabels(true);
 jSlider.addChangeListener(this);
 jPanel3.add(jSlider);

 // Panneau client.
 JPanel jPanel = new JPanel();
 jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
 jPanel.add(jContainerPanel);
 jPanel.add(jPanel3);
 return jPanel;
 }
 /**
  * Créer le panneau gérant les créations et supprimer les couleurs.
  * 
  * @return le panneau gérant les créations et supprimer les couleurs
  */
 private JPanel createConfigurationPanel() {
 // JPanel la conteneur.
 final JPanel jPanel = new JPanel();
 jPanel.setLayout(new GridBagLayout());

 // Liste déroulante des degradés.
 jChoiceColorComboBox.addActionListener(this);
 // getWidth() is 0 until the component is laid out, so only the height here matters. The grid bag
 // fill then sets the real width.
 jChoiceColorComboBox.setPreferredSize(new Dimension(
 jChoiceColorComboBox.getWidth(), 70));
 // Bouton de Création d'un degradé.
 jColorButton.setText(TranslationGeneric.getInstance()
 .translation("Création d'une couleur"));
 jColorButton.addActionListener(this);
 jColorButton.setPreferredSize(new Dimension(jColorButton.getWidth(),
 45));
 // Bouton de Suppression d'un degradé.
 jDeleteColorButton.setText(TranslationGeneric.getInstance()
 .translation("Suppression d'une couleur"));
 jDeleteColorButton.addActionListener(this);
 jDeleteColorButton.setPreferredSize(new Dimension(jDeleteColorButton
 .getWidth(), 45));

 // Placement des composants.
 jPanel.add(jChoiceColorComboBox, new GridBagConstraints(0, 0, 1, 1,
 1.0d, 0.0d, GridBagConstraints.NORTH,
 GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
 // With weighty 0, each row keeps its preferred height and the components stack from the top.
 jPanel.add(jColorButton, new GridBagConstraints(0, 1, 1, 1, 1.0d, 0.d,
 GridBagConstraints.CENTER, GridBagConstraints.BOTH,
 new Insets(10, 10, 0, 10), 0, 0));
 jPanel.add(jDeleteColorButton, new GridBagConstraints(0, 2, 1, 1, 1.0d,
 0.d, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
 new Insets(10, 10, 0, 10), 0, 0));
 return jPanel;
 }
 /**
  * Création du panneau graphique de visualisation.
  * 
  * @return le panneau graphique de visualisation
  */
 private JPanel createVisualizationPanel() {
 // Définition des couleurs.
 jVisualisationPanel.setBackground(Color.WHITE);
 jVisualisationPanel.setPreferredSize(new Dimension(200, 180));
 return jVisualisationPanel;
 }
 /**
  * Modifie l'ordre d'affichage des éléments, pour être cohérent avec la liste
  * du base document.
  */
 private void initListHatching() {
 final List<FillColorGradient> listDefColorGradients = new ArrayList<FillColorGradient>();
 final List<Fill> listDefColor = new ArrayList<Fill>();
 // Pour chaque couleur.
 for (FillColorGradient defColorGradient : (List<FillColorGradient>) (List) listColorGradient.values()) {
 // Recherche de la couleur ou d'une des ses copies.
 FillColorGradient defOld = (FillColorGradient) defHatchs
 .getFieldOne(defColorGradient);
 // Only entries the index knows are swapped for what getFieldOne returns. Entries it does not
 // know, such as hatchings added on this page, stay in place, and the swapped entries end up after
 // them.
 if (defOld != null) {
 listDefColorGradients.add(defColorGradient);
 listDefColor.add(defOld);
 }
 }
 // On supprime tous les degradés.
 for (Fill fill : listDefColorGradients) {
 listColorGradient.removeFieldTwo(fill);
 }

 // On ajoute les couleurs.
 for (Fill fill : listDefColor) {
 listColorGradient.addFill(fill);
 }
 }
 /**
  * Création d'un nouveau degradé.
  */
 private void treatColorButton() {
 final JHatchingCreateDialog dialog = new JHatchingCreateDialog(
 theFrame, data);
 dialog.setVisible(true);
 final FillHatching hatching = dialog.getHatching();
 // The hatching is read whether or not the dialog was confirmed. It is only added to the list, and
 // reselected in the combo box, when isOK() is true.
 if (dialog.isOK()) {
 // Ajout du degradé.
 listColorGradient.addFill(hatching);
 // Mise à jours de la liste déroulante.
 jChoiceColorComboBox.setListFill(listColorGradient);
 // The combo box is rebuilt from the list and the new hatching is selected, so the preview shows
 // it right away.
 jChoiceColorComboBox.initComboBox(hatching);
 jVisualisationPanel.repaint();
 }
 }
 /**
  * Suppression d'un degradé.
  */
 private void treatDeleteColorButton() {
 
 final int index = jChoiceColorComboBox.getSelectedIndex();
 String name = listColorGradient.getFillNameList().get(index);
 // Le nom ne doit pas être un nom réservé.
 if (listColorGradient.getFill(name).isDeleted()) {
 listColorGradient.deleteFill(name);
 jChoiceColorComboBox.setListFill(listColorGradient);
 // After a deletion, the combo box is reset to FillHatching.HATCHING_CLASSIC_45 rather than to a
 // neighbouring entry.
 jChoiceColorComboBox
 .initComboBox(FillHatching.HATCHING_CLASSIC_45);
 jVisualisationPanel.repaint();
 } else {
 final String title = TranslationGeneric
 .getInstance().translation("Suppression d'un dégradé");
 final String text = TranslationGeneric.getInstance()
 .translation("Le dégradé est un dégradé par défaut.");
 final List<String> messages = new ArrayList<String>();
 messages.add(text);
 new MessageDialog(theFrame, title, messages,
 MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON).setVisible(true);
 }
 }
 /** Classe de rendu graphique des listes de traits. */
 private class MyRenderer extends JLabel implements ListCellRenderer {
 /** Identifiant pour la sérialisation. */
 private static final long serialVersionUID = 1L;

 /** La définition de la ligne. */
 private final DefinitionLine line = null;

 /** Largeur du rendu. */
 private static final int WIDTH = 200;

 /** Hauteur du rendu. */
 private static final int HEIGHT = 40;

 /**
  * Constructeur de la classe.
  */
 public MyRenderer() {
 super();
 // JLabel is not opaque by default. Without this, the selection background set in
 // getListCellRendererComponent would not show.
 setOpaque(true);
 setHorizontalAlignment(SwingConstants.LEFT);
 setVerticalAlignment(SwingConstants.TOP);
 }
 /**
  * {@inheritDoc}
  */
 @Override
 public Component getListCellRendererComponent(final JList list,
 final Object value, final int index,
 final boolean isSelected, final boolean cellHasFocus) {
 // Définition de la couleur.
 if (isSelected) {
 setBackground(list.getSelectionBackground());
 setForeground(list.getSelectionForeground());
 } else {
 setBackground(list.getBackground());
 setForeground(list.getForeground());
 }
 // Définition de la taille.
 setPreferredSize(new Dimension(WIDTH, HEIGHT));
 return this;
 }
 /**
  * {@inheritDoc}
  */
 @Override
 public void paint(final Graphics g) {
 // The colour is saved before painting and restored in finally, so the caller's Graphics keeps its
 // colour even when painting throws.
 final Color backup = g.getColor();
 try {
 super.paint(g);

 // Dessiner les éléments.
 if (g instanceof Graphics2D) {
 final Graphics2D g2d = (Graphics2D) g;
 // Les données.
 final VisualizationParameters visuParam = data
 .getVisuParam();
 final Document document = data.getDocument();

 // Le rectangle de découpage.
 final Rectangle clip = g.getClipBounds();
 final RectangleClipping2D rectangle = visuParam
 .getRectangleClipping2D(clip);
 // Les composants.
 visuParam.setClipRect(clip);
 // Zoom.
 final double zoomBackup = visuParam.getZoomValue();
 visuParam.setZoom(document, 1.0d);
 try {

 // Les coordonnées géométrique.
 final Dimension size = getSize();
 // Integer arithmetic multiplies before dividing. A 40-pixel cell gives 30, so both ends of the
 // segment share that pixel height and the line runs from x 0 to the full width.
 final int x1 = size.height * 3 / 4;
 final int x2 = size.width;
 final int y = size.height * 3 / 4;
 final double x1r = visuParam.getInMillimeters_Coordinate_X(0);
 final double y1r = visuParam.getInMillimeters_Coordinate_Y(x1);
 final double x2r = visuParam.getInMillimeters_Coordinate_X(x2);
 final double yr = visuParam.getInMillimeters_Coordinate_Y(y);

 final Point2D pt0 = new Point2D(x1r, y1r);
 final Point2D pt1 = new Point2D(x2r, yr);
 final Segment2D segment = new Segment2D(pt0, pt1);
 final Segment2DDesign objet = new Segment2DDesign(data,
 segment, line);
 objet.draw(g2d, rectangle, null, data, false, false);
 } finally {
 visuParam.setZoom(document, zoomBackup);
 }
 }
 } catch (NullVector2DException exception) {
 // These checked geometry exceptions are rethrown as unchecked ones, because paint cannot declare
 // them.
 throw new RuntimeException("Must never happens", exception);
 } catch (ElementBadDefinedtException exception) {
 throw new RuntimeException("Must never happens", exception);
 } finally {
 // Restitue la couleur initiale.
 g.setColor(backup);
 }
 }
 }
 /** Classe de dessin du degradé. */
 private class DrawPanel extends JPanel {
 /** Identifiant pour la sérialisation. */
 private static final long serialVersionUID = 1L;

 /** Bordure de la zone. */
 private static final int BORDER_FRAME = 10;

 /**
  * {@inheritDoc}
  */
 @Override
 public void paint(final Graphics g) {
 // As in the renderer, the colour is restored in finally whatever happens during drawing.
 final Color backup = g.getColor();
 try {
 super.paint(g);

 // Dessiner les éléments.
 if (g instanceof Graphics2D) {
 final Graphics2D g2d = (Graphics2D) g;
 // Les données.
 final VisualizationParameters visuParam = data
 .getVisuParam();
 // The shared visualisation parameters are switched to the wizard zoom only for this drawing. The
 // document zoom is saved here and put back after the draw call, so the restore must stay below
 // it.
 final double zoom2 = data.getVisuParam().getZoomValue();
 // Initialisation du zoom.
 data.getVisuParam().setZoom(null, zoom);
 try {

	
 // Les coordonnées géométrique.
 final Dimension size = getSize();
 g.setColor(Color.BLACK);
 // One is subtracted because drawRect covers width + 1 by height + 1 pixels. This keeps the whole
 // frame inside the panel.
 g.drawRect(0, 0, size.width - 1, size.height - 1);

 // Récupération du dégradé.
 final int index = jChoiceColorComboBox.getSelectedIndex();

 // The combo box index is used directly in getFillNameList, so the combo must list the fills in
 // the same order as that name list.
 final String name = listColorGradient.getFillNameList()
 .get(index);
 Fill fill = listColorGradient.getFill(name);

 // Pixel corners are converted to millimetres with a margin of BORDER_FRAME. At the preferred 200
 // by 180 size, x runs from 10 to 190 and y from 170 to 10.
 final double x1r = visuParam
 .getInMillimeters_Coordinate_X(BORDER_FRAME);
 final double y1r = visuParam
 .getInMillimeters_Coordinate_Y(size.height
 - BORDER_FRAME);
 final double x2r = visuParam
 .getInMillimeters_Coordinate_X(size.width
 - BORDER_FRAME);
 final double y2r = visuParam
 .getInMillimeters_Coordinate_Y(BORDER_FRAME);

 // The corners go point1, point2, point3, point4. point1 and point3 are opposite corners and
 // define both the clipping rectangle and the centre passed to the fill.
 final Point2D point1 = new Point2D(x1r, y1r);
 final Point2D point2 = new Point2D(x2r, y1r);
 final Point2D point3 = new Point2D(x2r, y2r);
 final Point2D point4 = new Point2D(x1r, y2r);
 final RectangleClipping2D clip = new RectangleClipping2D(
 point1, point3, false);

 final Segment2D side0 = new Segment2D(point1, point2);
 final Segment2D side1 = new Segment2D(point2, point3);
 final Segment2D side2 = new Segment2D(point3, point4);
 final Segment2D side3 = new Segment2D(point4, point1);
 // The four sides join end to start and return to point1, which gives the closed contour the
 // surface needs.
 final CloseLine2D closeLine = new CloseLine2D();
 closeLine.add(side0);
 closeLine.add(side1);
 closeLine.add(side2);
 closeLine.add(side3);
 final Surface2D surface = new Surface2D(closeLine);
	

 // The fill is built from its surface at the middle of point1 and point3, then drawn clipped to
 // the same rectangle.
 fill.getNewObject2D(data,
 Point2DMaker.makeMiddlePoint(point1, point3),
 surface).draw(g2d, clip, null, data, false,
 false);

 } finally {
 // Restitue le zoom initiale.
 data.getVisuParam().setZoom(null, zoom2);
 }
 }
 } catch (NullVector2DException exception) {
 // Checked geometry exceptions are wrapped, because paint cannot declare them.
 throw new RuntimeException("Must never happens", exception);
 } catch (NullRectangle2DException exception) {
 throw new RuntimeException("Must never happens", exception);
 }

 finally {
 // Restitue la couleur initiale.
 g.setColor(backup);
 }
 }
 }
 /**
  * Boite de dialogue de création d'une hachure.
  */
 private class JHatchingCreateDialog extends DialogBase {
 /** Identifiant pour la sérialisation. */
 private static final long serialVersionUID = 1L;

 /** Bouton ajouter permettant d'inscrire un élément. */
 private final JButton jAddButton = new JButton();

 /** Bouton ajouter permettant de modifier la définition des hachures. */
 private final JButton jAddDefinitionButton = new JButton();

 /** Label de l'angle. */
 private final JLabel jAngleLabel = new JLabel();

 /** Valeur de l'angle. */
 private final JFormattedTextField jAngleValue = new JFormattedTextField(
 0);

 /** Liste déroulante des éléments de la hachures CHOIX 1. */
 private final JComboBox jChoiceLineOneComboBox = new JComboBox();

 /** Libellé de la liste déroulante des éléments de la hachures CHOIX 1. */
 private final JLabel jChoiceLineOneLabel = new JLabel();

 /** Liste déroulante des éléments de la hachures CHOIX 2. */
 private final JComboBox jChoiceLineTwoComboBox = new JComboBox();

 /** Libellé de la liste déroulante des éléments de la hachures CHOIX 2. */
 private final JLabel jChoiceLineTwoLabel = new JLabel();

 /** Bouton delete permettant de supprimer un élément de la liste. */
 private final JButton jDeleteButton = new JButton();

 /** Bouton delete permettant de supprimer un hachures. */
 private final JButton jDeleteDefinitionButton = new JButton();

 /** Label du nom de la hachure. */
 private final JLabel jNameLabel = new JLabel();

 /** Valeur du nom de la hachure. */
 private final JTextField jNameValue = new JTextField();

 /** La liste contenant l'ensemble des éléments scrollable. */
 private final JScrollPane jScrollPane;

 /** La liste contenant l'ensemble des éléments scrollable. */
 private final JScrollPane jScrollPaneDefinition;

 /** Champ d'attribut de la valeur de l'espacement. */
 private final JLabel jSpaceLabel;

 /** Champ d'attribut de la valeur l'unité de l'espacement. */
 private final JLabel jSpaceUnitLabel;

 /** Champ d'attribut de la valeur l'espacement. */
 private final JFormattedTextField jSpaceValue;

 /** La liste contenant l'ensemble des éléments. */
 private final JList lineList;

 /** La liste contenant l'ensemble des traits définissant la hachure. */
 private final JList lineDefinitionList;

 /** Format de réel. */
 private final NumberFormat doubleFormat = NumberFormat
 .getNumberInstance();

 /** Modèle des données des éléments sélectionnés. */
 private final DefaultListModel model;

 /** Modèle des données de la définition de la hachure. */
 private final DefaultListModel modelDefinition;

 /** La hachure. */
 private final FillHatching hatching = new FillHatching();

 /**
  * Constructeur de la classe.
  * 
  * @param parent
  *            La boite de dialogue parent
  * @param data
  *            les données d'un document
  */
 public JHatchingCreateDialog(final Frame parent, final DocumentData data) {
 super(parent, data,
 TranslationGeneric.getInstance().translation(
 "Création d'une hachure"));
 model = new DefaultListModel();
 modelDefinition = new DefaultListModel();
 lineDefinitionList = new JList(modelDefinition);
 lineList = new JList(model);
 jScrollPane = new JScrollPane(lineList);
 jScrollPaneDefinition = new JScrollPane(lineDefinitionList);
 jSpaceLabel = new JLabel();
 jSpaceUnitLabel = new JLabel();
 jSpaceValue = new JFormattedTextField(doubleFormat);
 final MyRenderer myRender = new MyRenderer();
 jChoiceLineOneComboBox.setRenderer(myRender);
 lineList.setCellRenderer(myRender);
 jChoiceLineTwoComboBox.setRenderer(myRender);
 lineDefinitionList.setCellRenderer(myRender);
 // Spacing is shown and parsed with exactly three decimals, and it starts at 0. That start value
 // fails the spacing check until the user changes it.
 doubleFormat.setMinimumFractionDigits(3);
 doubleFormat.setMaximumFractionDigits(3);
 jSpaceValue.setValue(0d);

 init();
 initComboBox(jChoiceLineOneComboBox);
 initComboBox(jChoiceLineTwoComboBox);
 
 }
 /**
  * {@inheritDoc}
  */
 @Override
 public void actionPerformed(final ActionEvent event) {
 // The base dialog handles the event first. After that, only this dialog's four list buttons are
 // dispatched here.
 super.actionPerformed(event);
 // Identifier la source.
 Object source = event.getSource();
 if (source instanceof JButton) {
 final JButton button = (JButton) source;
 if (button == jAddButton) {
 treatAddButton();
 } else if (button == jDeleteButton) {
 treatDeleteButton();
 } else if (button == jAddDefinitionButton) {
 treatAddDefinitionButton();
 } else if (button == jDeleteDefinitionButton) {
 treatDeleteDefinitionButton();
 }
 }
 }
 /**
  * @return la hachure.
  */
 public FillHatching getHatching() {
 return hatching;
 }
 /**
  * {@inheritDoc}
  */
 @Override
 protected JPanel createClientPanel(final DocumentData data) {
 final JPanel jPanel = new JPanel();
 jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));

 // Partie nom de la hachures.
 final JPanel jPanelName = new JPanel();
 jPanelName.setLayout(new GridLayout(1, 1));

 // Noms des hachure.
 jNameLabel.setText(TranslationGeneric.getInstance().translation("Nom"));
 jNameValue.setPreferredSize(new Dimension(200, jNameValue
 .getPreferredSize().height));

 // Angle des hachures.
 jAngleLabel.setText(TranslationGeneric.getInstance().translation(
 "Angle"));
 jAngleValue.setPreferredSize(new Dimension(100, jAngleValue
 .getPreferredSize().height));

 // Placement des composants.
 final JPanel jPanelValueName = createPanel(jNameLabel);
 jPanelValueName.add(jNameValue);
 final JPanel jPanelValueAngle = createPanel(jAngleLabel);
 jPanelValueAngle.add(jAngleValue);
 jPanelName.add(jPanelValueName);
 jPanelName.add(jPanelValueAngle);
	

 // Les choix des lignes.

 // Partie choix des élements constituants la hachure.
 final JPanel jPanelChoice = new JPanel();
 jPanelChoice.setLayout(new GridLayout(1, 1));

 final JPanel jPanelChoice2 = new JPanel();
 jPanelChoice2.setLayout(new BoxLayout(jPanelChoice2, BoxLayout.Y_AXIS));

 // Liste déroulante des segments sélectionnés.
 jChoiceLineOneLabel.setText(TranslationGeneric.getInstance()
 .translation("Traits délimitant la hachure"));

 // Bouton de validation.
 jAddButton.setText(TranslationGeneric.getInstance().translation(
 "Ajouter"));
 jAddButton.setPreferredSize(new Dimension(100, 50));
 jAddButton.addActionListener(this);
 jDeleteButton.setText(TranslationGeneric.getInstance().translation(
 "Supprimer"));
 jDeleteButton.setPreferredSize(new Dimension(100, 50));
 jDeleteButton.addActionListener(this);

 // Placement des composants.
 final JPanel jPanelChoiceComboBoxLabel = createPanel(jChoiceLineOneLabel);
 final JPanel jPanelChoiceComboBox = createPanel(jChoiceLineOneComboBox);
 jPanelChoice2.add(jPanelChoiceComboBoxLabel);
 jPanelChoice2.add(jPanelChoiceComboBox);
 final JPanel jPanelChoiceButton = createPanel(jAddButton);
 jPanelChoiceButton.add(jDeleteButton);
 jPanelChoice2.add(jPanelChoiceButton);
	

 // Listing des traits ajoutés.

 final JPanel jPanelScrolling = new JPanel();
 jPanelScrolling.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
 // This is a 130-pixel high list of the lines delimiting the hatching.
 jScrollPane.setPreferredSize(new Dimension(250, 150 - 20));
 jPanelScrolling.add(jScrollPane);
 jPanelChoice.add(jPanelChoice2);
 jPanelChoice.add(jPanelScrolling);
	

 // Les choix de la définition des lignes.

 // Partie choix des élements constituants la hachure.
 final JPanel jPanelChoice3 = new JPanel();
 jPanelChoice3.setLayout(new GridLayout(1, 1));

 final JPanel jPanelChoice4 = new JPanel();

 jPanelChoice4.setLayout(new BoxLayout(jPanelChoice4, BoxLayout.Y_AXIS));

 // Liste déroulante des segments sélectionnés.
 jChoiceLineTwoLabel.setText(TranslationGeneric.getInstance()
 .translation("Traits définissant la hachure"));

 // Bouton de validation.
 jAddDefinitionButton.setText(TranslationGeneric.getInstance()
 .translation("Ajouter"));
 jAddDefinitionButton.setPreferredSize(new Dimension(100, 50));
 jAddDefinitionButton.addActionListener(this);
 jDeleteDefinitionButton.setText(TranslationGeneric.getInstance()
 .translation("Supprimer"));
 jDeleteDefinitionButton.setPreferredSize(new Dimension(100, 50));
 jDeleteDefinitionButton.addActionListener(this);

 // Champ d'entrée de la valeur de l'espacement.
	
 jSpaceLabel.setText(TranslationGeneric.getInstance().translation(
 "Espacement :"));
 jSpaceLabel.setPreferredSize(new Dimension(100, jSpaceLabel
 .getPreferredSize().height));
 jSpaceValue.setPreferredSize(new Dimension(100, jSpaceValue
 .getPreferredSize().height));
 jSpaceUnitLabel.setText(TranslationGeneric.getInstance()
 .translation("mm"));

 // Placement des composants.
 final JPanel jPanelChoiceComboBoxLabel2 = createPanel(jChoiceLineTwoLabel);
 final JPanel jPanelChoiceComboBox2 = createPanel(jChoiceLineTwoComboBox);
 jPanelChoice4.add(jPanelChoiceComboBoxLabel2);
 jPanelChoice4.add(jPanelChoiceComboBox2);
 // Ajout du champ attribut de la valeur de l'espacement.
 final JPanel jPanelAttributes = createPanel(jSpaceLabel);
 jPanelAttributes.add(jSpaceValue);
 jPanelAttributes.add(jSpaceUnitLabel);
 jPanelChoice4.add(jPanelAttributes);
 final JPanel jPanelChoiceButton2 = createPanel(jAddDefinitionButton);
 jPanelChoiceButton2.add(jDeleteDefinitionButton);
 jPanelChoice4.add(jPanelChoiceButton2);

 final JPanel jPanelScrolling2 = new JPanel();
 jPanelScrolling2.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
 // This is a 160-pixel high list of the lines defining the hatching.
 jScrollPaneDefinition.setPreferredSize(new Dimension(250, 200 - 40));
 jPanelScrolling2.add(jScrollPaneDefinition);

 // Ajout des choix de la définition des lignes.
 jPanelChoice3.add(jPanelChoice4);
 jPanelChoice3.add(jPanelScrolling2);

 // Ajout dans le panel principal.
 jPanel.add(jPanelName);
 jPanel.add(jPanelChoice);
 jPanel.add(jPanelChoice3);
 return jPanel;
 }
 /**
  * {@inheritDoc}
  */
 @Override
 protected void treatOkButton() {

 // Sélection du nom de la hachures.
 final String name = jNameValue.getText();
 // The angle is truncated to whole degrees and converted to radians. For example, 45.7 becomes 45,
 // and 45 × 2π / 360 ≈ 0.785.
 final double angle = ((Number) jAngleValue.getValue()).intValue() * 2
 * Math.PI / 360d;
 // An empty name only shows a message. The base OK handling runs, and the name and angle are
 // stored, only when the name is not empty. A name made of spaces is not empty.
 if (name.isEmpty()) {
 final String title = TranslationGeneric.getInstance().translation(
 "Hachure");
 final String text = TranslationGeneric.getInstance().translation(
 "Le nom de la hachure doit être renseigné.");
 final List<String> messages = new ArrayList<String>();
 messages.add(text);
 new MessageDialog(FillWizardPageColorGradient.this.theFrame, title, messages, MessageDialog.OK_OPTION,
 MessageDialog.ERROR_ICON).setVisible(true);
 }
 else {
 super.treatOkButton();
 hatching.setName(name);
 hatching.setAngle(angle);
 }
 }
 /**
  * Créer un panel contenant le composant, aligné à gauche.
  * 
  * @param button
  *            le composant
  * @return le panel contenant le composant
  */
 private JPanel createPanel(final JComponent button) {
 final JPanel jPanel = new JPanel();
 // Components are left-aligned with gaps of 10 pixels horizontally and 5 vertically.
 jPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
 jPanel.add(button);
 return jPanel;
 }
 /**
  * Remplir les listes déroulantes (aucun élément n'est ajouté).
  * 
  * @param jCombobox
  *            la liste déroulante
  */
 private void initComboBox(final JComboBox jCombobox) {
 }
 /** Traitement du bouton ajouter des traits délimitant la hachure. */
 private void treatAddButton() {
 // The combo box index is boxed so it can be looked up in the model.
 final Integer index = jChoiceLineOneComboBox.getSelectedIndex();
 if (!model.contains(index)) {
 }

 // Initialisation du message.
 lineList.setToolTipText(TranslationGeneric.getInstance().translation(
 "Liste des traits délimitant la hachure"));
 // Sélection du premier composant.
 if (lineList.getModel().getSize() > 0) {
 lineList.setSelectedIndex(0);
 }
 }
 /** Traitement du bouton ajouter des traits définissant la hachure. */
 private void treatAddDefinitionButton() {
 Integer.valueOf(jChoiceLineTwoComboBox.getSelectedIndex());
 // A spacing of zero or below shows a message. Double.compare also places -0.0 below 0.0, so
 // negative zero is caught here too.
 if (Double.compare(((Number) jSpaceValue.getValue()).doubleValue(), 0d) <= 0) {
 final String title = TranslationGeneric.getInstance().translation(
 "Hachure");
 final String text1 = TranslationGeneric.getInstance().translation(
 "L'espacement entre les deux traits");
 final String text2 = TranslationGeneric.getInstance().translation(
 "doit être supérieure à zéro.");
 final List<String> messages = new ArrayList<String>();
 messages.add(text1);
 messages.add(text2);
 new MessageDialog(FillWizardPageColorGradient.this.theFrame, title, messages, MessageDialog.OK_OPTION,
 MessageDialog.ERROR_ICON).setVisible(true);

 }

 // Initialisation du message.
 lineDefinitionList
 .setToolTipText(TranslationGeneric
 .getInstance()
 .translation(
 "Liste des traits définissant la hachure"));
 // Sélection du premier composant.
 if (lineDefinitionList.getModel().getSize() > 0) {
 lineDefinitionList.setSelectedIndex(0);
 }
 }
 /** Suppression d'un élément de la liste. */
 private void treatDeleteButton() {
 // Index de l'élément sélectionné par la liste.
 final int index1 = lineList.getSelectedIndex();
 // getSelectedIndex returns -1 when nothing is selected. The display model and the hatching's
 // definition lines are removed at the same index, so both must keep the same order.
 if (index1 != -1) {
 model.remove(index1);
 hatching.getDefinitionLines().remove(index1);
 }
 }
 /** Suppression d'un élément de la liste de la définition de la hachure. */
 private void treatDeleteDefinitionButton() {
 // Index de l'élément sélectionné par la liste.
 final int index1 = lineDefinitionList.getSelectedIndex();
 // As above, -1 means no selection. The definition model and the hatching element list must stay
 // index for index.
 if (index1 != -1) {
 modelDefinition.remove(index1);
 hatching.getHatchingElementList().remove(index1);
 }
 }
 }
 }
