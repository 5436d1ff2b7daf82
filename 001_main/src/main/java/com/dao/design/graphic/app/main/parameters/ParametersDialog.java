package com.dao.design.graphic.app.main.parameters;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.wizard.screen.ScreenWizard;
import com.gui.library.standard.combobox.ComboBoxUnit;
import com.gui.library.standard.component.ImagPanel;
import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.resources.GraphicResources;
import com.gui.library.standard.screen.ScreenResolution;
import com.gui.library.standard.tabpane.TabbedPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListLine;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * <p>Classe qui permet de créer la boite de dialogue permettant la gestion des paramètres</p>
 * 
 */
public class ParametersDialog extends DialogBase {

	/**
	 * Chosen line types are held as Integer positions in newLines.getListLine().getLineNameList(),
	 * never as line objects. The renderer and the outer initList turn a position back into a name,
	 * then into a DefinitionLine. The constructor reads the outer newLines, so that field must be
	 * assigned before any instance is built.
	 */
	private class ComponentChoiceLine extends JPanel implements ActionListener {

		/**
		 * <p><b>Informations :</b></p>
		 * <p>Serial version UID.</p>
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * <p><b>Informations :</b></p>
		 * <p>Titre de la commobox.</p>
		 */
		private String comboTitle = null;

		/**
		 * <p><b>Informations :</b></p>
		 * <p>Bouton permettant d'ajouter un type de trait à la liste.</p>
		 */
		private final JButton jAddButton = new JButton();

		/**
		 * <p><b>Informations :</b></p>
		 * <p>Liste de sélection des types de trait.</p>
		 */
		private final JComboBox jChoiceLineOneComboBox = new JComboBox();

		/**
		 * <p><b>Informations :</b></p>
		 * <p>Label définisssant la boite de sélection</p>
		 */
		private final JLabel jChoiceLineOneLabel = new JLabel();

		/**
		 * <p><b>Informations :</b></p>
		 * <p>Bouton permettant de supprimer un type de trait de la liste.</p>
		 */
		private final JButton jDeleteButton = new JButton();

		/**
		 * <p><b>Informations :</b></p>
		 * <p>Panneau de liste.</p>
		 */
		private final JScrollPane jScrollPane;

		/**
		 * <p><b>Informations :</b></p>
		 * <p>Liste des types de trait à ajouter.</p>
		 */
		private final JList lineList;

		/**
		 * <p><b>Informations :</b></p>
		 * <p>Modèle des indexes des types de trait à ajouter.</p>
		 */
		private final DefaultListModel model;

		/**
		 * <p><b>Informations :</b></p>
		 * <p>Titre du composant.</p>
		 */
		private String title = null;

		/**
		 * <p><b>
		 * Constructeur de la classe ComponentChoiceLine.
		 * </b></p>
		 * 
		 * @param title titre du composant
		 * @param listToolTip texte de l'infobulle de la liste
		 * @param comboTitle titre de la comobox
		 */
		public ComponentChoiceLine(final String title, final String listToolTip, 
				final String comboTitle) {
			super();
			model = new DefaultListModel();
			lineList = new JList(model);
			jScrollPane = new JScrollPane(lineList);

			// A single renderer serves both the combo box and the list. It returns itself and
			// keeps the last rendered line in a field, so paint always draws the line of the cell
			// configured just before it.
			final MyRenderer renderer = new MyRenderer();
			jChoiceLineOneComboBox.setRenderer(renderer);
			lineList.setCellRenderer(renderer);

			this.title = title;
			this.comboTitle = comboTitle;
			// comboTitle is assigned first because initComboBox uses it as the tooltip.
			initComboBox(jChoiceLineOneComboBox);
			lineList.setToolTipText(listToolTip);
		}

		/**
		 * <p><b>
		 * Cette méthode est appelée lors d'un clic sur le bouton ajouter ou supprimer.
		 * </b></p>
		 * 
		 * @param event l'évènement généré
		 */
		@Override
		public void actionPerformed(final ActionEvent event) {
			// On récupère la source de l'évènement
			final Object object = event.getSource();
			if (object instanceof JButton) {
				final JButton button = (JButton) object;
				if (button == jAddButton) {
					treatAddButton();
				} else if (button == jDeleteButton) {
					treatDeleteButton();
				}

			}
		}

		/**
		 * <p><b>
		 * Cette méthode permet de créer la zone principale de la boite de dialogue.
		 * </b></p>
		 * 
		 * @return
		 *       <p><b>Valeurs de retour :</b></p>
		 *       <p>Zone principale de la boite de dialogue.</p>
		 */
		private JPanel createClientPanel() {

			final JPanel editPanel = new JPanel();
			editPanel.setLayout(new BoxLayout(editPanel, BoxLayout.Y_AXIS));

			final JPanel panel = new JPanel();
			panel.setLayout(new GridLayout(1, 1));

			final JPanel jSelectionPanel = new JPanel();
			jSelectionPanel.setLayout(new BoxLayout(jSelectionPanel, BoxLayout.Y_AXIS));

			jChoiceLineOneLabel.setText(title);

			jAddButton.setText(TranslationGeneric.getInstance().translation("Ajouter"));
			jAddButton.setPreferredSize(new Dimension(110, 40));
			jAddButton.addActionListener(this);

			jDeleteButton.setText(TranslationGeneric.getInstance().translation("Supprimer"));
			jDeleteButton.setPreferredSize(new Dimension(110, 40));
			jDeleteButton.addActionListener(this);

			jSelectionPanel.add(createPanel(jChoiceLineOneLabel));
			jSelectionPanel.add(createPanel(jChoiceLineOneComboBox));

			final JPanel jButtonsAddDelete = createPanel(jAddButton);
			jButtonsAddDelete.add(jDeleteButton);

			jSelectionPanel.add(jButtonsAddDelete);

			final JPanel jListPanel = new JPanel();
			jListPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

			jScrollPane.setPreferredSize(new Dimension(280, 120));


			jListPanel.add(jScrollPane);

			panel.add(jSelectionPanel);
			panel.add(jListPanel);

			editPanel.add(panel);

			return editPanel;
		}

		/**
		 * <p><b>
		 * Cette méthode permet de créer le panneau gérant le bouton.
		 * </b></p>
		 * 
		 * @param component composnat à ajouter au panneau
		 * @return
		 *    <p><b>Valeurs de retour :</b></p>
		 *    <p>panneau gérant le bouton.</p>
		 */
		private JPanel createPanel(final JComponent component) {
			final JPanel jPanel = new JPanel();
			jPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
			jPanel.add(component);
			return jPanel;
		}

		/**
		 * <p><b>
		 * Cette méthode permet d'initialiser la combobox de sélection.
		 * </b></p>
		 * 
		 * @param comboBox combobox à initialiser
		 */
		private void initComboBox(final JComboBox comboBox) {
			comboBox.removeAllItems();

			// On récupère la liste de toutes les définitions de lignes
			final List lineNameList = newLines.getListLine().getLineNameList();

			// indexOf gives -1 when the selected name is not in the list, and setSelectedIndex(-1)
			// then leaves the combo box with no selection.
			final int selectedIndex = 
				lineNameList.indexOf(newLines.getSelectedLineName());

			for (int i = 0; i < lineNameList.size(); i++) {
				// Items are the Integers 0 to size-1, so an item's value equals its index in the
				// combo box. treatAddButton relies on this and stores the selected index as the
				// value.
				comboBox.addItem(Integer.valueOf(i));
			}
			// On ajoute l'info-bulle de la boite
			comboBox.setToolTipText(comboTitle);

			// On initialise l'élément sélectionné
			comboBox.setSelectedIndex(selectedIndex);
		}

		/**
		 * <p><b>
		 * Cette méthode permet d'initialiser la liste.
		 * </b></p>
		 * 
		 * @param lineList liste de définition de ligne
		 */
		private void initList(final List<DefinitionLine> lineList) {
			for (DefinitionLine line : lineList) {
				final String lineName = line.getName();
				final int lineIndex = newLines.getListLine().getLineNameList().indexOf(
						lineName);
				// The model keeps positions in the full name list, in the order of the document's
				// list.
				model.addElement(lineIndex);
			}

		}

		/**
		 * <p><b>
		 * Cette méthode est appelée lors d'un clic sur le bouton ajouter.
		 * </b></p>
		 */
		private void treatAddButton() {
			final Integer newLinePos = (Integer) jChoiceLineOneComboBox.getSelectedIndex();

			// DefaultListModel.contains compares with equals, so the same position is stored only
			// once however often Ajouter is clicked.
			if (newLinePos.intValue() >= 0 && !model.contains(newLinePos)) {
				model.addElement(newLinePos);
			}

			// Selecting an entry after each add gives Supprimer a target without a click in the
			// list. It selects entry 0, not the one just added.
			if(lineList.getModel().getSize() > 0) {
				lineList.setSelectedIndex(0);
			}
		}

		/**
		 * <p><b>
		 * Cette méthode est appelée lors d'un clic sur le bouton supprimer.
		 * </b></p>
		 */
		private void treatDeleteButton() {

			int index = lineList.getSelectedIndex();
			// getSelectedIndex returns -1 when nothing is selected, and then nothing is removed.
			if (index != -1) {
				model.remove(index);
			}
		}
	}

	/**
	 * <p><b>Informations :</b></p>
	 * <p>Classe de rendu des types de trait dans les listes.</p>
	 */
	@SuppressWarnings("serial")
	private class MyRenderer extends JLabel implements ListCellRenderer {

		/**
		 * <p><b>Informations :</b></p>
		 * <p>Hauteur de la zone</p>
		 */
		private static final int HEIGHT = 40;

		/**
		 * <p><b>Informations :</b></p>
		 * <p>Serial version UID.</p>
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * <p><b>Informations :</b></p>
		 * <p>Largeur de la zone</p>
		 */
		private static final int WIDTH = 200;

		/**
		 * <p><b>Informations :</b></p>
		 * <p>Ligne<p>
		 */
		private DefinitionLine line = null;

		/**
		 * <p><b>
		 * Constructeur de la classe MyRenderer.
		 * </b></p>
		 */
		public MyRenderer() {
			super();
			setOpaque(true);
			setHorizontalAlignment(SwingConstants.LEFT);
			setVerticalAlignment(SwingConstants.TOP);
		}

		/**
		 * <p><b>
		 * Cette méthode permet de créer un composant graphique surcouchant l'interface JLabel
		 * et implémentant l'interface ListCellRenderer.
		 * </b></p>
		 * 
		 * @param list liste manipulée dans le composant à ajouter
		 * @param value valeur de la cellule
		 * @param index indice de la cellule qui doit être rendu
		 * @param isSelected true si la cellule est sélectionnée, false sinon
		 * @param cellHasFocus true si la cellule possède le focus, false sinon
		 * @return
		 *    <p><b>Valeurs de retour :</b></p>
		 *    <p>composant graphique à mettre dans la cellule</p>
		 */
		public Component getListCellRendererComponent(final JList list, 
				final Object value, final int index, final boolean isSelected, 
				final boolean cellHasFocus) {

			// value is one of the Integer positions placed in the combo box or list model.
			final int lineIndex = (value == null) ? -1 : ((Integer) value).intValue();

			//On sélectionne les couleurs
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());

			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			// On positionne la hauteur du label
			setPreferredSize(new Dimension(200, 40));

			if (lineIndex < 0) {
				line = null;
				setText("");
				setToolTipText(null);
				return this;
			}


			// On récupère la liste de toutes les définitions de lignes
			// On ajoute le nom du type de ligne
			final ListLine lineList = newLines.getListLine(); 
			final String lineName = lineList.getLineNameList().get(lineIndex);

			// Kept for paint, which draws a sample segment in this line type.
			line = lineList.getLine(lineName);
			setText(lineName);

			// On ajoute l'info-bulle du type de ligne
			String toolTip = "<html>";
			// The html wrapper makes Swing render any markup in the line's tooltip text.
			toolTip += line.getToolTipText();
			toolTip += "</html>";
			setToolTipText(toolTip);

			return this;
		}



		/**
		 * <p><b>
		 * Cete méthode permet de peindre un composant.
		 * </b></p>
		 *
		 * @param g composant graphique à peindre
		 */
		@Override
		public void paint(final Graphics g) {
			// The incoming colour is put back after drawing, so the segment's colour does not
			// carry over to later painting with the same Graphics.
			final Color color = g.getColor();
			try {
				super.paint(g);
				if (g instanceof Graphics2D && line != null) {
					final Graphics2D graphics = (Graphics2D) g;
					final VisualizationParameters visualization = data.getVisuParam();
					final Document document = data.getDocument();
					// On récupère le rectangle de clipping
					final Rectangle clipBounds = g.getClipBounds();
					// On définit les caractéristique du système de coordonnées de la vue
					visualization.setClipRect(clipBounds);
					// The clip rectangle and zoom are set before the pixel-to-millimetre
					// conversions below, which are done by this same visualization object.
					visualization.setZoom(document, 1.0);
					// On construit le rectangle de clipping
					final RectangleClipping2D rectangleClipping =
						visualization.getRectangleClipping2D(clipBounds);

					// On dessine le segment 2D
					final Dimension dim = getSize();
					final int height = dim.height;
					final int width = dim.width;
					// y1 and y2 are equal, so the sample is a horizontal segment three quarters of
					// the way down the cell. For a 40 pixel high cell, y = 30.
					final int y1 = (height * 3) / 4;
					final int y2 = (height * 3) / 4;

					// On calcule ses coordonnées suivant X et Y
					final double x1 = visualization.getInMillimeters_Coordinate_X(0);
					// The segment spans the cell from pixel 0 to its full width, converted to
					// millimetres.
					final double x2 = visualization.getInMillimeters_Coordinate_X(width);
					final double y1Millimeter = visualization.getInMillimeters_Coordinate_Y(y1);
					final double y2Millimeter = visualization.getInMillimeters_Coordinate_Y(y2);

					// On crée les points et le segment 2D
					final Point2D point1 = new Point2D(x1, y1Millimeter);
					final Point2D point2 = new Point2D(x2, y2Millimeter);
					final Segment2D segment = new Segment2D(point1, point2);

					final Segment2DDesign segmentGraphic = 
						new Segment2DDesign(data, segment, line);
					// On dessine le segment
					segmentGraphic.draw(graphics, rectangleClipping, null, data, false, false);
				}
			} catch (final NullVector2DException exception) {
				// paint cannot declare checked exceptions, so these are rethrown unchecked.
				throw new RuntimeException("Must never happens", exception);
			} catch (ElementBadDefinedtException excep) {
				throw new RuntimeException("Must never happens", excep);
			}
			g.setColor(color);
		}


	}

	/**
	 * <p><b>Informations :</b></p>
	 * <p>Serial Version.</p>
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * <p><b>Informations :</b></p>
	 * <p>Données du document.</p>
	 */
	protected DocumentData data = null;

	/**
	 * <p><b>Informations :</b></p>
	 * <p>Type de trait.</p>
	 */
	protected NewLine newLines = null;


	/**
	 * <p><b>Informations :</b></p>
	 * <p> Type de trait choisis par l'utilisateur.</p>
	 */
	private ComponentChoiceLine color = null;

	/**
	 * <p><b>Informations :</b></p>
	 * <p>Combobox permettant de choisir une unité.</p>
	 */
	private final ComboBoxUnit comboUnit = new ComboBoxUnit();

	/**
	 * <p><b>Informations :</b></p>
	 * <p>Fenêtre mère.</p>
	 */
	private JFrame frame = null;

	//	Boutons de choix du type de hachures
	private JRadioButton hatchingNormal;

	private JRadioButton hatchingSupp;

	//	 Getting the integer number format
	private final NumberFormat integerScale1 = NumberFormat.getIntegerInstance();
	private final NumberFormat integerScale2 = NumberFormat.getIntegerInstance();


	//	 Bouton de réglage de la résolution de l'écran
	private final JButton jButtonResolution = new JButton();

	//	Champ de saisie de l'échelle
	private final JFormattedTextField jValueScale1 = new JFormattedTextField(integerScale1);
	private final JFormattedTextField jValueScale2 = new JFormattedTextField(integerScale2);

	/**
	 * <p><b>Informations :</b></p>
	 * <p> Type de trait choisis par l'utilisateur.</p>
	 */
	private ComponentChoiceLine pointComplex = null;

	/**
	 * <p><b>Informations :</b></p>
	 * <p> Type de trait choisis par l'utilisateur.</p>
	 */
	private ComponentChoiceLine pointSimple = null;

	/**
	 * <p><b>Informations :</b></p>
	 * <p>Résolution de l'écran.</p>
	 */
	private double screenResolution = 0;

	/**
	 * <p><b>Informations :</b></p>
	 * <p> Type de trait choisis par l'utilisateur.</p>
	 */
	private ComponentChoiceLine surface = null;

	/**
	 * <p><b>
	 * Constructeur de la classe ParametersDialog.
	 * </b></p>
	 * 
	 * @param frame fenêtre mère
	 * @param newLines type de trait
	 * @param dataParam données du document  à modifier
	 */
	public ParametersDialog(final JFrame frame, final NewLine newLines, 
			final DocumentData dataParam) {
		super(frame, dataParam,
			(TranslationGeneric.getInstance().translation("Param\u00e8trage")));

		this.frame = frame;
		// data and newLines are assigned before the four ComponentChoiceLine objects are built,
		// because their constructors and the renderer read these outer fields.
		data = dataParam;
		this.newLines = newLines;

		// Titre de la liste combo
		String title = TranslationGeneric.getInstance().translation("Choix du type de trait");

		// Titre de la boite
		String principalTitle = 
			TranslationGeneric.getInstance().translation("Traits d\u00e9limitant un remplissage");

		// Titre de la liste de type de traits
		String subTitle = 
			TranslationGeneric.getInstance().translation("Liste des traits d\u00e9limitant un remplissage");


		color = new ComponentChoiceLine(principalTitle, subTitle,
				title);
		// Loads the document's current list into the component as positions.
		color.initList(dataParam.getAroundColor());

		// Titre de la combo
		title = TranslationGeneric.getInstance().translation("Choix du type de trait");

		// Titre de la boite
		principalTitle = 
			TranslationGeneric.getInstance().translation("Traits d\u00e9limitant une surface");

		// Titre de la liste de type de traits
		subTitle = 
			TranslationGeneric.getInstance().translation("Liste des traits d\u00e9limitant une surface");

		surface = new ComponentChoiceLine(principalTitle, subTitle,
				title);
		surface.initList(dataParam.getAroundSurface());

		// Titre de la combo
		title = TranslationGeneric.getInstance().translation("Choix du type de trait");

		// Titre de la boite
		principalTitle = TranslationGeneric.getInstance().translation(
		"Barycentre : Traits d\u00e9limitant une surface simple");

		// Titre de la liste de type de traits
		subTitle = TranslationGeneric.getInstance().translation(
		"Barycentre : Liste des traits d\u00e9limitant une surface simple");

		pointSimple = new ComponentChoiceLine(principalTitle, subTitle,
				title);
		pointSimple.initList(dataParam.getAroundPointSimple());

		// Titre de la combo
		title = TranslationGeneric.getInstance().translation("Choix du type de trait");

		// Titre de la boite
		principalTitle = TranslationGeneric.getInstance().translation(
		"Barycentre : Traits d\u00e9limitant une surface complexe");

		// Titre de la liste de type de traits
		subTitle = TranslationGeneric.getInstance().translation(
		"Barycentre : Liste des traits d\u00e9limitant une surface complexe");

		pointComplex = new ComponentChoiceLine(principalTitle, subTitle,
				title);
		pointComplex.initList(dataParam.getAroundPointComplex());


		// On initialise l'échelle
		jValueScale1.setValue(dataParam.getScaleNum());
		// The scale is shown as numerator / denominator in two integer fields.
		jValueScale2.setValue(dataParam.getScaleDeno());
		
		comboUnit.setSelectedItem(
				UnitMeasure.getInstance().getLabel(dataParam.getUnit()));
		
		init();

	}

	/**
	 * <p><b>
	 * Cette méthode est appelée lors d'un clic sur le bouton.
	 * </b></p>
	 * 
	 * @param event évènement généré
	 */
	@Override
	public void actionPerformed(final ActionEvent event) {
		// The base class handles its own buttons first.
		super.actionPerformed(event);
		// On récupère la source de l'évènement
		final Object src = event.getSource();

		// On vérifie si le bouton de résolution a été cliqué
		if (src instanceof JButton) {
			final JButton button = (JButton) src;
			if (button == jButtonResolution) {
				final ScreenWizard screen = new ScreenWizard(frame);
				// The resolution is read once setVisible returns, and it is saved only when OK is
				// pressed.
				screen.setVisible(true);
				// On calcule la résolution de l'écran
				screenResolution = screen.getScreenResolution();
			}
		}
	}

	/**
	 * <p><b>
	 * Cette méthode permet de créer la zone principale de la boite de dialogue.
	 * </b></p>
	 * @param dataParam (valeur initiale du document à modifier)
	 * 
	 * @return
	 *         <p><b>Valeurs de retours :</b></p>
	 *         <p>Zone principale de la boite de dialogue.</p>
	 */
	protected JPanel createClientPanel(final DocumentData dataParam) {
		final JPanel editPanel = new JPanel();
		editPanel.setLayout(new BoxLayout(editPanel, BoxLayout.Y_AXIS));
		
		final JPanel genRemplissage = new JPanel();
		genRemplissage.setLayout(new BoxLayout(genRemplissage, BoxLayout.Y_AXIS));
		
		final JPanel remplissageColor = color.createClientPanel();
		
		final JPanel remplissageSurface = surface.createClientPanel();
		
		final JPanel remplissagePointSimple = pointSimple.createClientPanel();
		
		final JPanel remplissagePointComplex = pointComplex.createClientPanel();
		
		genRemplissage.add(remplissageColor);
		genRemplissage.add(remplissageSurface);
		genRemplissage.add(remplissagePointSimple);
		genRemplissage.add(remplissagePointComplex);
		
		final TabbedPane jTabbedPane = new TabbedPane();
		jTabbedPane.add(TranslationGeneric.getInstance().translation("Contours"), genRemplissage);

		final JPanel adapt = new JPanel();
		adapt.setLayout(new BoxLayout(adapt, BoxLayout.Y_AXIS));

		final ImagPanel panelPicture = new ImagPanel();
		
		
		// On récupère l'image
		
		final Image image = new ImageIcon(
				GraphicResources.getURLResource(
						"/com/gui/library/standard/resources/imag/screen.gif")).getImage();
		final int width = image.getWidth(null);
		final int height = image.getHeight(null);
		panelPicture.setImage(image);

		panelPicture.setPreferredSize(new Dimension(width, height));
		// Centres the image over the preferred width of the Contours tab content. For a 600 pixel
		// panel and a 200 pixel image, posX = (600 - 200) / 2 = 200. The result is negative when
		// the image is wider than that panel.
		panelPicture.setPosX((genRemplissage.getPreferredSize().width - width) / 2);
		panelPicture.setPosY(10);

		// 0.5 centres the button horizontally in the vertical BoxLayout.
		jButtonResolution.setAlignmentX((float) 0.5);
		// On ajoute une icône au bouton
		jButtonResolution.setText(TranslationGeneric.getInstance().translation("R\u00e9solution de l'\u00e9cran"));
		jButtonResolution.setIconTextGap(2);
		ScreenResolution.getInstance().setIcon(jButtonResolution, 
				"large/general-parameters.png", 8.0,
				24);

		jButtonResolution.setMargin(new Insets(10, 10, 10, 10));

		// On lui associe le listener
		jButtonResolution.addActionListener(this);

		final JPanel panelMessage = new JPanel();
		panelMessage.setLayout(new BoxLayout(panelMessage, BoxLayout.Y_AXIS));

		final JLabel label1 = new JLabel(TranslationGeneric.getInstance().translation("Pour que les modifications"));
		final JLabel label2 = new JLabel(TranslationGeneric.getInstance().translation("soient prises en compte"));
		final JLabel label3 = 
			new JLabel(TranslationGeneric.getInstance().translation("veuillez re-d\u00e9marrer l'application"));
		label1.setAlignmentX((float) 0.5);
		label2.setAlignmentX((float) 0.5);
		label3.setAlignmentX((float) 0.5);
		panelMessage.add(label1);
		panelMessage.add(label2);
		panelMessage.add(label3);
		panelMessage.setBorder(BorderFactory.createEmptyBorder(30, 0, 30, 0));

		adapt.add(panelPicture);
		adapt.add(jButtonResolution);
		adapt.add(panelMessage);
		// The trailing empty panel takes the remaining height, so the components above stay at the
		// top.
		adapt.add(new JPanel());
		jTabbedPane.add(TranslationGeneric.getInstance().translation("R\u00e9solution"), adapt);

		final JPanel parametre = new JPanel();
		parametre.setLayout(new GridBagLayout());

		final JPanel echellePanel = getScalePanel(); // echelle
		final JPanel unitPanel = getUnitPanel(); // unité
		final JPanel adapt_Hachure = getHatchingAdapt(); //utilisation des hachures normales ou adaptatives

		parametre.add(echellePanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
				GridBagConstraints.NONE, new Insets(20, 20, 0, 0), 0, 0));

		parametre.add(unitPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
				GridBagConstraints.NONE, new Insets(20, 20, 0, 0), 0, 0));
		
		parametre.add(adapt_Hachure, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
				GridBagConstraints.NONE, new Insets(20, 20, 0, 0), 0, 0));

		// This empty last row has weighty 1.0 and absorbs the extra height, keeping the three
		// settings rows at the top.
		parametre.add(new JPanel(), new GridBagConstraints(0, 3, 1, 1, 0.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		jTabbedPane.add(TranslationGeneric.getInstance().translation("Param\u00e8tres"), parametre);
		
		editPanel.add(jTabbedPane);

		return editPanel;
	}

	/**
	 * <p><b>
	 * Cette méthode est appelée lors d'un clic sur le bouton Ok de la boite de dialogue.
	 * </b></p>
	 */
	@Override
	protected void treatOkButton() {
		String message1 = null;
		String message2 = null;
		final String title = TranslationGeneric.getInstance().translation(
				"Nouveau document");

		// 0 means normal hatching and 2 adaptive. When neither button is selected, 0 is written.
		int hachure=0;
		if(hatchingNormal.isSelected())
			hachure = 0;
		else if(hatchingSupp.isSelected())
			hachure = 2;
		
		// The screen resolution is written before the scale check. It stays written even when a
		// zero scale keeps the dialog open.

		// screenResolution is still 0 unless the resolution wizard was opened from this dialog;
		// only a calibration made here replaces the resolution waiting to be saved.
		if (screenResolution > 0) {
			ZalroLorSingleton.getInstance().setScreenResolutionToSave(screenResolution);
		}

		// On récupère l'échelle saisie
		final int scaleNum = 
			((Number) this.jValueScale1.getValue()).intValue();
		// The integer format parses to Long, and intValue keeps only the low 32 bits. A value
		// above Integer.MAX_VALUE therefore wraps. Negative values are not rejected here; only
		// zero is.
		final int scaleDeno = 
			((Number) this.jValueScale2.getValue()).intValue();

		//On récupère l'unité choisie
		final String unit = comboUnit.getUnit();

		// On teste la validité de l'échelle : elle ne doit pas être nulle
		if ((scaleNum == 0) || (scaleDeno == 0)) {
			// On informe l'utilisateur que cette propriété est obligatoire
			message1 = TranslationGeneric.getInstance().translation("Le champ d\u00e9finissant l'\u00e9chelle du document");
			message2 = TranslationGeneric.getInstance().translation("ne peut pas prendre la valeur 0.");
			// On affiche la boite de dialogue
			final List<String> messageList = new ArrayList<String>();
			messageList.add(message1);
			messageList.add(message2);
			new MessageDialog(frame, title, messageList, 
				MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON).setVisible(true);
		} else {
			// Reached only when both parts are non-zero. For a scale entered as 1 / 50, scaleNum
			// is 1 and scaleDeno is 50. The hatching mode and the four line lists are written
			// only here, with the scale.
			data.setHatchingAdapter(hachure);

			// On récupère la liste des index de l'élément sélectionné
			initList(color, data.getAroundColor());
			initList(surface, data.getAroundSurface());
			initList(pointSimple, data.getAroundPointSimple());
			initList(pointComplex, data.getAroundPointComplex());

			this.data.setScaleNum(scaleNum);
			this.data.setScaleDeno(scaleDeno);
			this.data.setUnit(unit);
			
			// On appelle la méthode de la classe mère
			super.treatOkButton();
		}
	}
	
	/**
	 * <p><b>
	 * Cette méthode permet de générer le panneau pour l'hachure.
	 * </b></p>
	 * 
	 * @return
	 *     <p><b>Valeur de retour :</b></p>
	 *     <p>Le panneau hachure.</p>
	 */
	private JPanel getHatchingAdapt() {
		// 0 : hachures normales, 2 : hachures adaptatives
		
		final JPanel hatchingAdapt = new JPanel();
		hatchingAdapt.setLayout(new BoxLayout(hatchingAdapt, BoxLayout.Y_AXIS));
		
		
		hatchingNormal = new JRadioButton(TranslationGeneric.getInstance().translation("Hachures normales"));
		hatchingSupp = new JRadioButton(TranslationGeneric.getInstance().translation("Hachures adaptatives"));
		
		//Grouping the two buttons
		final ButtonGroup group = new ButtonGroup();
		group.add(hatchingNormal);
		group.add(hatchingSupp);
		
		//Adding to the pane
		hatchingAdapt.add(hatchingNormal);
		hatchingAdapt.add(hatchingSupp);
		
		//Setting to the default value
		switch (data.getHatchingAdapter())
		{
		case 0:
			hatchingNormal.setSelected(true);
			hatchingSupp.setSelected(false);
			break;
		case 2:
			hatchingNormal.setSelected(false);
			hatchingSupp.setSelected(true);
			break;
		// Any other stored value leaves both buttons unselected, and OK then writes 0.
		default:
			break;
		}
		
		return hatchingAdapt;
	}

	/**
	 * <p><b>
	 * Cette méthode permet de générer le panneau pour l'échelle.
	 * </b></p>
	 * 
	 * @return
	 *     <p><b>Valeur de retour :</b></p>
	 *     <p>Le panneau d'échelle.</p>
	 */
	private JPanel getScalePanel() {
		// Panneau titre
		final JPanel titlePanel = new JPanel();
		titlePanel.setLayout(new GridBagLayout());

		// Création du label de l'échelle
		final JLabel titleEchelle = new JLabel(TranslationGeneric.getInstance().translation("Echelle :"));

		// Création d'un label
		final JLabel slashLabel = new JLabel("/");

		// On modifie la taille initiale des champs de saisie
		jValueScale1.setPreferredSize(new Dimension(25, jValueScale1.getPreferredSize().height));
		// Narrows the fields to 25 pixels and keeps their natural height.
		jValueScale2.setPreferredSize(new Dimension(25, jValueScale2.getPreferredSize().height));

		titlePanel.add(titleEchelle, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));

		titlePanel.add(this.jValueScale1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 5, 0, 0), 0, 0));

		titlePanel.add(slashLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));

		titlePanel.add(this.jValueScale2, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
		
		// Panneau de remplissage
		final JPanel fill = new JPanel();
		fill.setPreferredSize(new Dimension(400, fill.getPreferredSize().height));
		// The filler has weightx 1.0 and takes the spare width, keeping the scale fields packed on
		// the left.
		titlePanel.add(fill, new GridBagConstraints(4, 0, 4, 1, 1.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));

		// Renvoi du panneau titre
		return titlePanel;
	}
	
	/**
	 * <p><b>
	 * Cette méthode permet de générer le panneau pour l'unité.
	 * </b></p>
	 * 
	 * @return
	 *     <p><b>Valeur de retour :</b></p>
	 *     <p>Le panneau unité.</p>
	 */
	private JPanel getUnitPanel() {
		final JPanel unitPanel = new JPanel();
		unitPanel.setLayout(new GridBagLayout());
		unitPanel.add(new JLabel(TranslationGeneric.getInstance().translation("Unit\u00e9 :")), 
		new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
			GridBagConstraints.NORTHWEST, new Insets(0, 0, 0, 0), 0, 0));
		unitPanel.add(comboUnit, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 
			GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST, 
			new Insets(0, 15, 0, 0), 0, 0));		
		// Panneau de remplissage
		final JPanel fill = new JPanel();
		fill.setPreferredSize(new Dimension(400, fill.getPreferredSize().height));
		// Same filler role as in getScalePanel: it takes the spare width so the unit combo stays
		// on the left.
		unitPanel.add(fill, new GridBagConstraints(2, 0, 2, 1, 1.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NORTHWEST,
			new Insets(0, 0, 0, 0), 0, 0));
		
		
		return  unitPanel;
			
	}

	/**
	 * <p><b>
	 * Cette méthode permet d'intialiser la liste des définitions de lignes.
	 * </b></p>
	 * 
	 * @param componentChoiceLine liste les composants de sélection de types de trait
	 * @param lineList liste des  définitions de lignes
	 */
	private void initList(final ComponentChoiceLine componentChoiceLine, 
			final List<DefinitionLine> lineList) {

		// On supprime la liste courante
		lineList.clear();

		// On récupère la liste de toutes les définitions de lignes
		final ListLine definitionLineList = newLines.getListLine();
		final List lineName = definitionLineList.getLineNameList();

		// The list passed in was emptied above and is refilled in model order, so the order of
		// additions becomes the document's order.
		for (int i = 0; i < componentChoiceLine.model.size(); i++) {

			final int lineIndex = ((Integer) componentChoiceLine.model.getElementAt(i)).intValue();
			// Position to name to DefinitionLine, the reverse of ComponentChoiceLine.initList.
			lineList.add(definitionLineList.getLine((String) lineName.get(lineIndex)));
		}

	}




}
