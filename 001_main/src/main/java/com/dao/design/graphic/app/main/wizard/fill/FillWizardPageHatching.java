package com.dao.design.graphic.app.main.wizard.fill;

import com.gui.library.standard.combobox.ComboBoxFill;
import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.dialog.specific.ColorChooserDialog;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListLine;
import com.lorlatec.graphic.design.data.NewHatching;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching;
import com.lorlatec.graphic.design.definition.hatchings.HatchingElement;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;

import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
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
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

/*
 * 
 * Représente la page de l'assistant de création d'un objet du type
 * remplissage par hachure.
 * 
 */
public class FillWizardPageHatching extends FillWizardPageBase {

	/**
	 * Identifiant de sérialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Bouton permettant la création d'une hachure.
	 */
	private JButton jHatchingButton = null;

	/**
	 * Le bouton permettant de choisir la couleur du fond.
	 */
	private JButton jColorButton = null;

	/**
	 * Crée une instance de <code>FillWizardPageHatching</code>.
	 * 
	 * @param aFrame
	 *            la fenetre mère.
	 * @param a_NewLines
	 *            l'ensemble des lignes.
	 * @param a_NewHatching
	 *            les hachures par défaut.
	 * @param aData
	 *            les paramètres des données.
	 * @param aListFill
	 *            la liste des remplissages.
	 */
	public FillWizardPageHatching(Frame aFrame, NewLine a_NewLines, NewHatching a_NewHatching, DocumentData aData,
			List<Fill> aListFill) {
		super(aFrame, TranslationGeneric.getInstance().translation("Création d'une hachure"), a_NewLines,
				a_NewHatching, aData, aListFill);
		// Both buttons must exist before createClientPanel. It calls createConfigurationPanel,
		// which sets up their text, listeners and layout.
		jColorButton = new JButton();
		jHatchingButton = new JButton();
		add(createClientPanel(data));
	}

	/**
	 * Permet de réagir aux actions sur les boutons.
	 * 
	 * @param anActionEvent
	 *            décrit l'action.
	 * 
	 */
	@Override
	public void actionPerformed(ActionEvent anActionEvent) {
		// The base class handles its own sources first. This method only adds handling for the
		// buttons created here and the hatching combo box.
		super.actionPerformed(anActionEvent);
		final Object source = anActionEvent.getSource();
		if (source instanceof JButton) {
			final JButton button = (JButton) source;
			if (button == jHatchingButton) {
				treatHatchingButton();
			} else if (button == jColorButton) {
				treatColorHatchingButton();
			}
		}
		if (source instanceof ComboBoxFill) {
			final ComboBoxFill comboBoxFill = (ComboBoxFill) source;
			// The colour button follows the selected hatching, so it is refreshed whenever the
			// combo box selection changes.
			if (comboBoxFill == jChoiceHatchingComboBox) {
				initColorButton(jColorButton);
			}
		}

	}

	/**
	 * This page is the last step: Finish and Cancel stay enabled, Next is disabled.
	 */
	public void rendering(List<WizardPage> path, WizardSettings settings) {
		setCancelEnabled(true);
		setFinishEnabled(true);
		setNextEnabled(false);
	}

	/**
	 * Crée le panneau de configuration de cette page.
	 * 
	 * @return le panneau de configuration.
	 */
	@Override
	protected JPanel createConfigurationPanel() {
		final JPanel result = new JPanel();
		result.setLayout(new GridBagLayout());

		jChoiceHatchingComboBox.addActionListener(this);
		// Only the height counts here. Before layout getWidth() returns 0, and the HORIZONTAL fill
		// sets the real width.
		jChoiceHatchingComboBox.setPreferredSize(new Dimension(jChoiceHatchingComboBox.getWidth(), 70));

		jHatchingButton.setText(TranslationGeneric.getInstance().translation("Création d'une hachure"));
		jHatchingButton.addActionListener(this);
		jHatchingButton.setPreferredSize(new Dimension(jHatchingButton.getWidth(), 45));

		jDeleteHatchingButton.setText(TranslationGeneric.getInstance().translation("Suppression d'une hachure"));
		jDeleteHatchingButton.addActionListener(this);
		jDeleteHatchingButton.setPreferredSize(new Dimension(jDeleteHatchingButton.getWidth(), 45));

		initColorButton(jColorButton);
		jColorButton.addActionListener(this);
		jColorButton.setPreferredSize(new Dimension(jColorButton.getWidth(), 60));

		// One column, four rows: combo box, create button, delete button, colour button.
		result.add(jChoiceHatchingComboBox,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0,
						10, 0, 10), 0, 0));

		result.add(jHatchingButton, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(10, 10, 0, 10), 0, 0));

		result.add(jDeleteHatchingButton,
				new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(10,
						10, 0, 10), 0, 0));

		result.add(jColorButton, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 0, 10), 0, 0));

		return result;

	}

	/**
	 * Permet de créer l'écouteur des actions sur le bouton permettant le choix
	 * de la couleur d'une hachure.
	 * 
	 * @return la boite de dialogue permettant le choix de la couleur.
	 */
	@Override
	protected ColorChooserDialog treatColorHatchingButton() {
		final ColorChooserDialog colorChooserDialog = super.treatColorHatchingButton();

		// The dialog is modal with no parent window, so setVisible blocks until it closes. The OK
		// listener refreshes the colour button.
		final JDialog dialog = JColorChooser.createDialog(null,
				TranslationGeneric.getInstance().translation("Choix de la couleur courante"), true, // modal
				colorChooserDialog, new ColorOkActionListener(colorChooserDialog), new ColorCancelActionListener());
		dialog.setVisible(true);
		return colorChooserDialog;
	}

	/**
	 * Permet la suppression d'une hachure de la liste.
	 */
	@Override
	protected void treatDeleteHatchingButton() {
		super.treatDeleteHatchingButton();
		// Deleting may change the selected hatching, so the colour button is refreshed afterwards.
		initColorButton(jColorButton);
	}

	/**
	 * Crée le panneau client de cet assistant.
	 * 
	 * @param theData
	 *            les données du document.
	 * @return le panneau client.
	 */
	private JPanel createClientPanel(DocumentData theData) {
		final JPanel result = new JPanel();
		// Two equal columns: configuration on the left, preview on the right.
		result.setLayout(new GridLayout(1, 2));
		final JPanel configurationPanel = createConfigurationPanel();
		final JPanel visuPanel = createVisualizationPanel();
		result.add(configurationPanel);
		result.add(visuPanel);
		return result;
	}

	/**
	 * Permet de créer l'écouteur des actions sur le bouton permettant la
	 * création d'une hachure.
	 * 
	 */
	private void treatHatchingButton() {
		final JHatchingCreateDialog jHatchingCreate = new JHatchingCreateDialog(theFrame, data);

		jHatchingCreate.setVisible(true);

		FillHatching hatch = jHatchingCreate.getHatching();
		// Only a confirmed dialog adds the hatching. The combo box, colour button and preview are
		// then refreshed.
		if (jHatchingCreate.isOK()) {

			listHatching.addFill(hatch);
			// The combo box gets the updated list before the new hatching is selected in it.
			jChoiceHatchingComboBox.setListFill(listHatching);
			jChoiceHatchingComboBox.initComboBox(hatch);
			initColorButton(jColorButton);
			jVisualisationPanel.repaint();
		}
	}

	/**
	 * TODO A REVOIR.
	 * 
	 * Affiche la liste des traits permettant la création d'une hachure.
	 */
	private class MyRenderer extends JLabel implements ListCellRenderer {

		/**
		 * La hauteur du rectangle permettant de voir le résultat.
		 */
		private static final int HEIGHT = 40;

		/**
		 * Identifiant de sérialisation.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * La largeur du rectangle permettant de voir le résultat.
		 */
		private static final int WIDTH = 200;

		/**
		 * Définition d'un trait.
		 */
		private DefinitionLine line;

		/**
		 * Crée une instance de <code>MyRenderer</code>.
		 */
		public MyRenderer() {
			super();
			line = null;
			setOpaque(true);
			setHorizontalAlignment(LEFT);
			setVerticalAlignment(TOP);
		}

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

			// Le nom de la ligne.
			Integer valueRead = (Integer) value;
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			// Every cell has the same fixed size, 200 by 40 pixels, whatever the text length.
			setPreferredSize(new Dimension(WIDTH, HEIGHT));

			if (valueRead == null) {
				line = null;
				setText("");
				setToolTipText(null);
				return this;
			}

			ListLine listLine = newLines.getListLine();
			String nameLine = listLine.getLineNameList().get(valueRead);
			line = listLine.getLine(nameLine);

			setText(nameLine);

			StringBuilder temp = new StringBuilder("<html>");
			// The tooltip text is wrapped in html tags so Swing renders it as HTML.
			temp.append(line.getToolTipText());
			temp.append("</html>");
			setToolTipText(temp.toString());

			return this;
		}

		/**
		 * Affiche la ligne.
		 * 
		 * @param g
		 *            l'outil de dessin.
		 */
		@Override
		public void paint(Graphics g) {
			// The colour is saved so the finally block can restore it, even when drawing throws.
			final Color oldColor = g.getColor();
			try {
				super.paint(g);
				if (g instanceof Graphics2D && line != null) {

					final Graphics2D g2d = (Graphics2D) g;

					// Paramètre de visualisation.
					final VisualizationParameters theVisuParam = data.getVisuParam();
					final Document document = data.getDocument();

					// Taille de la zone de visualisation.
					final Rectangle theClip = g.getClipBounds();

					// Le rectangle utile.
					final RectangleClipping2D rectClip = theVisuParam.getRectangleClipping2D(theClip);

					// Clip rectangle and zoom are set on the document's visualization parameters
					// before the pixel coordinates below are converted to millimetres.
					theVisuParam.setClipRect(theClip);
					final double theZoom = 1.0;

					// A zoom of 1.0 draws the sample at unit scale, whatever zoom the document
					// has.
					theVisuParam.setZoom(document, theZoom);

					// Rectangle d'affichage.
					final Dimension d = getSize();

					final int x1 = 0;
					// The sample is a horizontal segment across the full cell width, at three
					// quarters of its height. For a 40-pixel cell it sits at y = 30.
					final int y1 = (d.height * 3) / 4;

					final int x2 = d.width;
					final int y2 = (d.height * 3) / 4;

					final double a_X1 = theVisuParam.getInMillimeters_Coordinate_X(x1);
					final double a_Y1 = theVisuParam.getInMillimeters_Coordinate_Y(y1);
					final double a_X2 = theVisuParam.getInMillimeters_Coordinate_X(x2);
					final double a_Y2 = theVisuParam.getInMillimeters_Coordinate_Y(y2);

					final Point2D point1 = new Point2D(a_X1, a_Y1);
					final Point2D point2 = new Point2D(a_X2, a_Y2);

					final Segment2D segment = new Segment2D(point1, point2);
					Segment2DDesign segDesign = new Segment2DDesign(data, segment, line);

					// TODO Il faut tester la selection.
					segDesign.draw(g2d, rectClip, null, data, false, false);

				}
			} catch (final NullVector2DException e) {
				// paint cannot declare checked exceptions, so both are rethrown unchecked.
				throw new RuntimeException("Must never happens", e);
			} catch (final ElementBadDefinedtException e) {
				throw new RuntimeException("Must never happens", e);
			} finally {
				// Restores the colour saved before painting, whether or not drawing succeeded.
				g.setColor(oldColor);
			}
		}
	}

	/**
	 * Permet de choisir l'ensemble des lignes ainsi que les espacements par
	 * défaut.
	 * 
	 */
	private class JHatchingCreateDialog extends DialogBase {

		/**
		 * Identifiant de sérialisation.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Form number filter.
		 */
		private final NumberFormat doubleFormat;

		/**
		 * La hachure à créer.
		 */
		private final FillHatching hatching;

		/**
		 * Le bouton permettant l'ajout d'une ligne.
		 */
		private final JButton jAddButton;

		/**
		 * Le bouton permettant l'ajout d'une définition de ligne pour la
		 * création d'une hachure.
		 */
		private final JButton jAddDefinitionButton;

		/**
		 * Le label de l'angle associé à une hachure.
		 */
		private final JLabel jAngleLabel;

		/**
		 * Le texte de la valeur de l'angle associé à une hachure.
		 */
		private final JFormattedTextField jAngleValue;

		/**
		 * Le combo box permettant le choix d'une ligne.
		 */
		private final JComboBox jChoiceLineOneComboBox;

		/**
		 * Le label du combo box permettant le choix d'une ligne.
		 */
		private final JLabel jChoiceLineOneLabel;

		/**
		 * Le combo box permettant le choix d'une ligne d'une ligne.
		 */
		private final JComboBox jChoiceLineTwoComboBox;

		/**
		 * Le label du combo box permettant le choix d'une ligne.
		 */
		private final JLabel jChoiceLineTwoLabel;

		/**
		 * Le bouton permettant la suppression d'une ligne.
		 */
		private final JButton jDeleteButton;

		/**
		 * Le bouton permettant la suppression d'une définition de ligne pour la
		 * création d'une hachure.
		 */
		private final JButton jDeleteDefinitionButton;

		/**
		 * Le label du label du nom de la hachure.
		 */
		private final JLabel jNameLabel;

		/**
		 * Le texte de la valeur du nom de la hachure.
		 */
		private final JTextField jNameValue;

		/**
		 * Le panneau de la liste des lignes.
		 */
		private final JScrollPane jScrollPane;

		/**
		 * Le panneau de la liste des définition des lignes.
		 */
		private final JScrollPane jScrollPaneDefinition;

		/**
		 * Le label de l'espacement entre les deux lignes.
		 */
		private final JLabel jSpaceLabel;

		/**
		 * L'unité de l'espacement entre les deux lignes.
		 */
		private final JLabel jSpaceUnitLabel;

		/**
		 * Le texte de la valeur de l'espacement entre les deux lignes.
		 */
		private final JFormattedTextField jSpaceValue;

		/**
		 * Le modèle associée à la liste des lignes.
		 */
		private final DefaultListModel model;

		/**
		 * Le modèle associée à la liste des définitions des lignes.
		 */
		private final DefaultListModel modelDefinition;

		/**
		 * L'ensemble des lignes sélectionnées pour créer une hachure.
		 */
		private final JList lineList;

		/**
		 * L'ensemble des définitions de lignes sélectionnées pour créer une
		 * hachure.
		 */
		private final JList lineDefinitionList;

		/**
		 * Crée une instance de <code>JHatchingCreateDialog</code>.
		 * 
		 * @param aFrame
		 *            la fenetre mère.
		 * @param theData
		 *            les paramètres du document.
		 */
		public JHatchingCreateDialog(Frame aFrame, DocumentData theData) {
			super(aFrame, theData, TranslationGeneric.getInstance().translation("Création d'une hachure"));
			doubleFormat = NumberFormat.getNumberInstance();
			hatching = new FillHatching();
			jAddButton = new JButton();
			jAddDefinitionButton = new JButton();
			jAngleLabel = new JLabel();
			// Built with the Integer 0, so the field's value is an Integer and the angle is
			// entered in whole degrees.
			jAngleValue = new JFormattedTextField(0);
			jChoiceLineOneComboBox = new JComboBox();
			jChoiceLineOneLabel = new JLabel();
			jChoiceLineTwoComboBox = new JComboBox();
			jChoiceLineTwoLabel = new JLabel();
			jDeleteButton = new JButton();
			jDeleteDefinitionButton = new JButton();
			jNameLabel = new JLabel();
			jNameValue = new JTextField();
			model = new DefaultListModel();
			modelDefinition = new DefaultListModel();
			lineDefinitionList = new JList(modelDefinition);
			lineList = new JList(model);
			jScrollPane = new JScrollPane(lineList);
			jScrollPaneDefinition = new JScrollPane(lineDefinitionList);
			jSpaceLabel = new JLabel();
			jSpaceUnitLabel = new JLabel();
			jSpaceValue = new JFormattedTextField(doubleFormat);
			// Set the customer renderer.
			MyRenderer myRenderer = new MyRenderer();
			jChoiceLineOneComboBox.setRenderer(myRenderer);
			lineList.setCellRenderer(myRenderer);
			jChoiceLineTwoComboBox.setRenderer(myRenderer);
			lineDefinitionList.setCellRenderer(myRenderer);
			// Spacings show exactly three decimals in the locale's number format, so 2.5 appears
			// as 2.500. The field was built on this same format object.
			doubleFormat.setMinimumFractionDigits(3);
			doubleFormat.setMaximumFractionDigits(3);
			// A starting spacing of 0.0 means a spacing must be typed before any hatching line is
			// accepted.
			jSpaceValue.setValue(0.0);
			init();
			// Both combo boxes are filled only after init(), with the same line indices.
			initComboBox(jChoiceLineOneComboBox);
			initComboBox(jChoiceLineTwoComboBox);

		}

		/**
		 * Permet de réagir aux actions sur les boutons.
		 * 
		 * @param anActionEvent
		 *            décrit l'action.
		 */
		@Override
		public void actionPerformed(ActionEvent anActionEvent) {
			super.actionPerformed(anActionEvent);

			final Object source = anActionEvent.getSource();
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
		 * Retourne la hachure créée.
		 * 
		 * @return la hachure.
		 */
		public FillHatching getHatching() {
			return hatching;
		}

		/**
		 * Crée le panneau client de la boite de dialogue.
		 * 
		 * @param theData
		 *            les données du document.
		 * @return le panneau client.
		 */
		@SuppressWarnings("unchecked")
		protected JPanel createClientPanel(DocumentData theData) {
			final JPanel result = new JPanel();
			result.setLayout(new BoxLayout(result, BoxLayout.Y_AXIS));
			JPanel headPanel = new JPanel();
			headPanel.setLayout(new GridLayout(1, 1));
			jNameLabel.setText(TranslationGeneric.getInstance().translation("Nom"));
			jNameValue.setPreferredSize(new Dimension(200, jNameValue.getPreferredSize().height));
			jAngleLabel.setText(TranslationGeneric.getInstance().translation("Angle"));
			jAngleValue.setPreferredSize(new Dimension(100, jAngleValue.getPreferredSize().height));
			JPanel namePanel = createPanel(jNameLabel);
			namePanel.add(jNameValue);
			JPanel anglePanel = createPanel(jAngleLabel);
			anglePanel.add(jAngleValue);
			headPanel.add(namePanel);
			headPanel.add(anglePanel);

			JPanel lineFrom = new JPanel();
			lineFrom.setLayout(new GridLayout(1, 1));
			JPanel firstPart = new JPanel();
			firstPart.setLayout(new BoxLayout(firstPart, BoxLayout.Y_AXIS));
			jChoiceLineOneLabel.setText(TranslationGeneric.getInstance().translation("Traits délimitant la hachure"));
			jAddButton.setText(TranslationGeneric.getInstance().translation("Ajouter"));
			jAddButton.setPreferredSize(new Dimension(100, 50));
			jAddButton.addActionListener(this);
			jDeleteButton.setText(TranslationGeneric.getInstance().translation("Supprimer"));
			jDeleteButton.setPreferredSize(new Dimension(100, 50));
			jDeleteButton.addActionListener(this);
			firstPart.add(createPanel(jChoiceLineOneLabel));
			firstPart.add(createPanel(jChoiceLineOneComboBox));
			JPanel addPanel = createPanel(jAddButton);
			addPanel.add(jDeleteButton);
			firstPart.add(addPanel);
			JPanel lineListPanel = new JPanel();
			lineListPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
			jScrollPane.setPreferredSize(new Dimension(250, 130));
			lineListPanel.add(jScrollPane);
			lineFrom.add(firstPart);
			lineFrom.add(lineListPanel);

			JPanel second = new JPanel();
			second.setLayout(new GridLayout(1, 1));
			JPanel secondPart = new JPanel();
			secondPart.setLayout(new BoxLayout(secondPart, BoxLayout.Y_AXIS));
			jChoiceLineTwoLabel.setText(TranslationGeneric.getInstance().translation("Traits définissant la hachure"));
			jAddDefinitionButton.setText(TranslationGeneric.getInstance().translation("Ajouter"));
			jAddDefinitionButton.setPreferredSize(new Dimension(100, 50));
			jAddDefinitionButton.addActionListener(this);
			jDeleteDefinitionButton.setText(TranslationGeneric.getInstance().translation("Supprimer"));
			jDeleteDefinitionButton.setPreferredSize(new Dimension(100, 50));
			jDeleteDefinitionButton.addActionListener(this);
			jSpaceLabel.setText(TranslationGeneric.getInstance().translation("Espacement :"));
			jSpaceLabel.setPreferredSize(new Dimension(100, jSpaceLabel.getPreferredSize().height));
			jSpaceValue.setPreferredSize(new Dimension(100, jSpaceValue.getPreferredSize().height));
			jSpaceUnitLabel.setText(TranslationGeneric.getInstance().translation("mm"));
			secondPart.add(createPanel(jChoiceLineTwoLabel));
			secondPart.add(createPanel(jChoiceLineTwoComboBox));
			JPanel spacePanel = createPanel(jSpaceLabel);
			spacePanel.add(jSpaceValue);
			spacePanel.add(jSpaceUnitLabel);
			JPanel addDefinitionPanel = createPanel(jAddDefinitionButton);
			addDefinitionPanel.add(jDeleteDefinitionButton);
			secondPart.add(spacePanel);
			secondPart.add(addDefinitionPanel);
			JPanel secondListPanel = new JPanel();
			secondListPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
			jScrollPaneDefinition.setPreferredSize(new Dimension(250, 160));
			secondListPanel.add(jScrollPaneDefinition);
			second.add(secondPart);
			second.add(secondListPanel);

			result.add(headPanel);
			result.add(lineFrom);
			result.add(second);
			return result;
		}

		/**
		 * @see com.gui.library.standard.dialog.base.DialogBase#treatOkButton()
		 */
		@SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
		protected void treatOkButton() {
			String name = jNameValue.getText();
			// The angle field holds whole degrees, converted to radians here. intValue() drops any
			// fraction, so 90 gives 90 * 2 * PI / 360 = PI / 2, about 1.5708.
			double angle = (((Number) jAngleValue.getValue()).intValue() * 2 * Math.PI) / 360;
			// A name of spaces only is not empty and is accepted.
			if (name.isEmpty()) {
				// On affiche un message
				String titre = TranslationGeneric.getInstance().translation("Hachure");
				String message = TranslationGeneric.getInstance().translation("Le nom de la hachure doit être renseigné.");
				List messages = new ArrayList<>();
				messages.add(message);
				MessageDialog mess = new MessageDialog(theFrame, titre, messages, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
				mess.setVisible(true);
			} else {
				// super.treatOkButton() is reached only with a non-empty name. The name and angle
				// are stored on the hatching afterwards.
				super.treatOkButton();
				hatching.setName(name);
				hatching.setAngle(angle);
			}
		}

		/**
		 * Crée un panel pour y ajouter le label et le texte de gauche.
		 * 
		 * @param aLabel
		 *            le label.
		 * @return le panel contenant le label et le texte associé.
		 */
		private JPanel createPanel(final JComponent aLabel) {
			final JPanel result = new JPanel();
			result.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
			result.add(aLabel);
			return result;
		}

		/**
		 * Initialise les combo box associés.
		 * 
		 * @param comboBoxLine
		 *            le combo box associée à une ligne.
		 * 
		 */
		@SuppressWarnings({ "rawtypes", "unchecked" })
		private void initComboBox(final JComboBox comboBoxLine) {
			comboBoxLine.removeAllItems();
			// L'ensemble des lignes que l'on peut associer à une ligne.
			List list = newLines.getListLine().getLineNameList();
			// Yields -1 when the selected line name is not in the list. setSelectedIndex(-1) then
			// leaves the combo box with no selection.
			int idx = list.indexOf(newLines.getSelectedLineName());
			// Chaque élément est l'indice de la ligne dans la liste.
			for (int istr = 0; istr < list.size(); istr++) {
				// Item i stands for the i-th line name, so the renderer can look up the line from
				// the item alone.
				comboBoxLine.addItem(istr);
			}

			comboBoxLine.setToolTipText(TranslationGeneric.getInstance().translation("Choix du type de trait"));
			comboBoxLine.setSelectedIndex(idx);

		}

		/**
		 * Permet d'ajouter un trait contour.
		 */
		@SuppressWarnings("unchecked")
		private void treatAddButton() {
			// La ligne sélectionnée.
			final int index = jChoiceLineOneComboBox.getSelectedIndex();
			Integer idx = index;
			// The model holds boxed line indices, so contains() compares by value. This keeps a
			// boundary line from being added twice. The model and the hatching's definition lines
			// are appended together, in the same order.
			if (index >= 0 && !model.contains(idx)) {
				ListLine listLine2 = newLines.getListLine();
				String nameLine = listLine2.getLineNameList().get(index);
				DefinitionLine line = listLine2.getLine(nameLine);
				model.addElement(idx);

				hatching.addDefinitionLine(line);
			}
			lineList.setToolTipText(TranslationGeneric.getInstance().translation("Liste des traits délimitant la hachure"));
			// After each add, the first entry is selected, whichever line was just added.
			if (lineList.getModel().getSize() > 0) {
				lineList.setSelectedIndex(0);
			}
		}

		/**
		 * Permet d'ajouter une défimition de trait contour à la hachure.
		 */
		@SuppressWarnings({ "rawtypes", "unchecked" })
		private void treatAddDefinitionButton() {
			// La ligne sélectionnée.
			final int index = jChoiceLineTwoComboBox.getSelectedIndex();

			Integer idx = index;

			double space = ((Number) jSpaceValue.getValue()).doubleValue();
			// Double.compare puts -0.0 below 0.0, so zero, negative zero and negative spacings are
			// all refused. Only a strictly positive spacing reaches the hatching.
			if (Double.compare(space, 0.0) <= 0) {
				// On affiche un message
				String titre = TranslationGeneric.getInstance().translation("Hachure");
				String message = TranslationGeneric.getInstance().translation("L'espacement entre les deux traits");
				String message2 = TranslationGeneric.getInstance().translation("doit être supérieure à zéro.");
				List messages = new ArrayList<>();
				messages.add(message);
				messages.add(message2);
				MessageDialog mess = new MessageDialog(theFrame, titre, messages, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
				mess.setVisible(true);
			} else if (index >= 0) {
				ListLine listLine2 = newLines.getListLine();
				String nameLine = listLine2.getLineNameList().get(index);
				DefinitionLine line = listLine2.getLine(nameLine);
				// Unlike the boundary list, the same line index may appear here several times,
				// each time with its own spacing. The list entry and the hatching element are
				// appended together, so their positions match.
				modelDefinition.addElement(idx);
				hatching.addHatchingElement(new HatchingElement(line, space));
			}

			lineDefinitionList.setToolTipText(TranslationGeneric.getInstance().translation("Liste des traits définissant la hachure"));
			// Same as for the boundary list: the first entry is selected after each attempt, even
			// when the spacing was refused.
			if (lineDefinitionList.getModel().getSize() > 0) {
				lineDefinitionList.setSelectedIndex(0);
			}
		}

		/**
		 * Permet de supprimer à la liste des traits de contour.
		 */
		private void treatDeleteButton() {
			// getSelectedIndex() returns -1 when nothing is selected; in that case nothing is
			// removed.
			final int idx = lineList.getSelectedIndex();
			if (idx != -1) {
				// The line's position in the list model equals its position in the hatching's
				// definition lines, because treatAddButton appends to both together. Both are
				// removed at the same index to keep that match.
				model.remove(idx);
				hatching.getDefinitionLines().remove(idx);
			}
		}

		/**
		 * Permet de supprimer à la liste des traits définissant la hachure.
		 */
		private void treatDeleteDefinitionButton() {
			final int idx = lineDefinitionList.getSelectedIndex();
			if (idx != -1) {
				// Same rule as for the boundary lines: the list position equals the position in
				// the hatching element list.
				modelDefinition.remove(idx);
				hatching.getHatchingElementList().remove(idx);
			}
		}

	}

	/**
	 * L'écouteur des actions sur la couleur.
	 * 
	 */
	protected class ColorOkActionListener extends ColorOkActionBase {

		/**
		 * Crée une instance de <code>ColorOkActionListener</code>.
		 * 
		 * @param tcd
		 *            la boite de dialogue.
		 */
		public ColorOkActionListener(ColorChooserDialog tcd) {
			super(tcd);
		}

		/**
		 * Action performed when default color must be initialized.
		 * 
		 * @param e
		 *            the action.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);
			// After a colour is accepted, the button is refreshed to show it.
			initColorButton(jColorButton);
		}
	}

}
