package com.gui.library.standard.dialog.specific;

import com.gui.library.standard.combobox.ComboBoxHatching;
import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.toolbar.JColorToolBar;
import com.gui.library.standard.toolbar.JHatchingToolBar;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListHatching;
import com.lorlatec.graphic.design.data.ListLine;
import com.lorlatec.graphic.design.data.NewHatching;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.definition.hatchings.Hatching;
import com.lorlatec.graphic.design.definition.hatchings.Hatching2DDesign;
import com.lorlatec.graphic.design.definition.hatchings.HatchingElement;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.library.graphic.towdim.CloseLineElements2D;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.Segment2D;
import com.library.graphic.towdim.Surface2D;
import com.library.graphic.towdim.exception.NullRectangle2DException;
import com.library.graphic.towdim.exception.NullVector2DException;
import com.library.graphic.towdim.makers.Point2DMaker;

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
import java.awt.image.BufferedImage;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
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
import javax.swing.WindowConstants;

/**
 * Boîte de dialogue permettant de créer une hachure ou d'en supprimer une
 * existante. De plus, choisir la couleur de la hachure.
 *
 */
public class HatchingDialog
	extends DialogBase
	implements ActionListener {

	/**
	 * Preview panel. It fills a rectangle inset BORDER_FRAME pixels with the hatching selected in
	 * the combo box, using the document's visualization parameters.
	 */
	private class DrawPanel
		extends JPanel {
		private static final int BORDER_FRAME = 10;
		private static final long serialVersionUID = 1L;

		@Override
		public void paint(Graphics g) {

			super.paint(g);

			VisualizationParameters visuParam = HatchingDialog.this.data.getVisuParam();
			Dimension dim = this.getSize();

			Color backColor = g.getColor();

			try {

				// Un rectangle cadre le dessin.
				g.setColor(Color.BLACK);

				// width - 1 and height - 1 keep the right and bottom edges inside the panel, since
				// drawRect covers width + 1 by height + 1 pixels.
				g.drawRect(0, 0, dim.width - 1, dim.height - 1);

				// Récupérons la hachure sélectionnée.
				int index = HatchingDialog.this.jChoiceHatchingComboBox.getSelectedIndex();
				// The combo box index is used as a position in getHatchingNameList(), so combo
				// items must follow that list's order. With no selection the index is -1 and get
				// throws IndexOutOfBoundsException.
				List<String> hatchingNameList = HatchingDialog.this.listHatching.getHatchingNameList();
				String nameHatching = hatchingNameList.get(index);
				Hatching hatching = HatchingDialog.this.listHatching.getHatching(nameHatching);

				// Maintenant allons dessiner la hachure.

				final Graphics2D g2d = (Graphics2D) g;

				// Les sommets de la surface.
				double x = visuParam.getInMillimeters_Coordinate_X(DrawPanel.BORDER_FRAME);
				// Corners are inset BORDER_FRAME pixels and converted to millimetres. In pixel
				// terms A is bottom-left, B bottom-right, C top-right and D top-left. For a 200 x
				// 200 panel they are (10, 190), (190, 190), (190, 10) and (10, 10).
				double y = visuParam.getInMillimeters_Coordinate_Y(dim.height - DrawPanel.BORDER_FRAME);

				final Point2D srcA_DONTCHANGE = new Point2D(x, y);

				x = visuParam.getInMillimeters_Coordinate_X(dim.width - DrawPanel.BORDER_FRAME);
				y = visuParam.getInMillimeters_Coordinate_Y(dim.height - DrawPanel.BORDER_FRAME);

				final Point2D srcB_DONTCHANGE = new Point2D(x, y);

				x = visuParam.getInMillimeters_Coordinate_X(dim.width - DrawPanel.BORDER_FRAME);
				y = visuParam.getInMillimeters_Coordinate_Y(DrawPanel.BORDER_FRAME);

				final Point2D srcC_DONTCHANGE = new Point2D(x, y);

				x = visuParam.getInMillimeters_Coordinate_X(DrawPanel.BORDER_FRAME);
				y = visuParam.getInMillimeters_Coordinate_Y(DrawPanel.BORDER_FRAME);

				final Point2D srcD_DONTCHANGE = new Point2D(x, y);

				// Le rectangle englobant la hachure.
				Rectangle2D clipRect = new Rectangle2D(srcA_DONTCHANGE, srcC_DONTCHANGE, false);

				// Construisons les segments qui vont restreindre autour de la surface.
				Segment2D s0 = new Segment2D(srcA_DONTCHANGE, srcB_DONTCHANGE);
				// A, B, C and D are joined in order and back to A, so the four segments form one
				// closed outline for Surface2D. The corners stay distinct only while the panel is
				// wider and taller than 2 * BORDER_FRAME = 20 pixels.
				Segment2D s1 = new Segment2D(srcB_DONTCHANGE, srcC_DONTCHANGE);
				Segment2D s2 = new Segment2D(srcC_DONTCHANGE, srcD_DONTCHANGE);
				Segment2D s3 = new Segment2D(srcD_DONTCHANGE, srcA_DONTCHANGE);

				CloseLineElements2D closeLine = new CloseLineElements2D();

				closeLine.add(s0);
				closeLine.add(s1);
				closeLine.add(s2);
				closeLine.add(s3);

				Surface2D surface = new Surface2D(closeLine);

				// Dessiner la hachure.
				Hatching2DDesign hatching2DDesign = new Hatching2DDesign(hatching, surface);

				// A and C are diagonal corners, the same pair that defines clipRect. Their
				// midpoint is the rectangle's centre, so the point given to setPointInside always
				// lies inside the surface.
				Point2D point2Din = Point2DMaker.makeMiddlePoint(srcA_DONTCHANGE, srcC_DONTCHANGE);

				hatching2DDesign.setPointInside(point2Din);
				hatching2DDesign.calculateHatching();

				hatching2DDesign.draw(g2d, clipRect, null, HatchingDialog.this.data, false);
			}

			catch (NullVector2DException e) {
				// The checked geometry exceptions are rethrown unchecked because paint cannot
				// declare them. The finally block still restores the colour.
				throw new RuntimeException("Must never happens", e);
			}

			catch (NullRectangle2DException e) {
				throw new RuntimeException("Must never happens", e);
			}

			finally {

				// La couleur reste inchangée après l'appel de la méthode.
				g.setColor(backColor);
			}
		}
	}

	/**
	 * Nested dialog that builds a new Hatching. Rows in its two lists mirror the hatching's
	 * definition lines and hatching elements by position.
	 */
	private class JHatchingCreateDialog
		extends DialogBase
		implements ActionListener {

		/**
		 * Cell renderer that draws a sample of the line type whose index is the cell value, with
		 * the line's name as text.
		 */
		private class MyRenderer
			extends JLabel
			implements ListCellRenderer {

			private static final int HEIGHT = 40;
			private static final long serialVersionUID = 1L;
			private static final int WIDTH = 200;

			// Le type de trait affiché.
			private DefinitionLine line = null;

			public MyRenderer() {
				super();
				this.setOpaque(true);

				this.setHorizontalAlignment(SwingConstants.LEFT);
				this.setVerticalAlignment(SwingConstants.TOP);
			}

			@Override
			public Component getListCellRendererComponent(JList list,
			                                              Object value,
			                                              int index,
			                                              boolean isSelected,
			                                              boolean cellHasFocus) {

				// Combo and list items are Integer positions in getLineNameList(), not names. The
				// name is looked up here, so items stay meaningful only while that list keeps its
				// order.
				int selectedIndex = ((Integer) value).intValue();

				if (isSelected) {
					this.setBackground(list.getSelectionBackground());
					this.setForeground(list.getSelectionForeground());
				}

				else {
					this.setBackground(list.getBackground());
					this.setForeground(list.getForeground());
				}

				this.setPreferredSize(new Dimension(MyRenderer.WIDTH, MyRenderer.HEIGHT));

				ListLine lineList_DONTCHANGE = HatchingDialog.this.newLines.getListLine();

				String name = lineList_DONTCHANGE.getLineNameList().get(selectedIndex);

				// One renderer instance serves both combo boxes and both lists. paint draws
				// whatever line was stored by the last call here, and Swing makes that call just
				// before painting each cell.
				this.line = lineList_DONTCHANGE.getLine(name);

				this.setText(name);

				// Construisons le tooltip.
				String tootTipText = "<html>" +
				                       this.line.getToolTipText();

				// The "<html>" prefix makes Swing render the tooltip as HTML, so markup returned
				// by getToolTipText() is interpreted.
				this.setToolTipText(tootTipText + "</html>");

				return this;
			}

			@Override
			public void paint(Graphics g) {

				super.paint(g);

				// Clip and zoom are set on the object returned by getVisuParam(), which DrawPanel
				// also reads. clipRect is converted to millimetres after setZoom(1), like the
				// sample line, and the zoom in force is put back once the line is drawn.
				VisualizationParameters visuParam_DONTCHANGE = HatchingDialog.this.data.getVisuParam();

				// En pixels
				Rectangle clip = g.getClipBounds();

				// Coordonnées en pixels.
				visuParam_DONTCHANGE.setClipRect(clip);

				// Un sur un.
				double zoom_DONTCHANGE = visuParam_DONTCHANGE.getZoomValue();
				visuParam_DONTCHANGE.setZoom(1);

				// En mm
				final Rectangle2D clipRect = visuParam_DONTCHANGE.getRectangle2D(clip);

				Dimension d = this.getSize();

				Color backColor_DONTCHANGE = g.getColor();

				double x;
				double y;
				Point2D srcA;
				Point2D srcB;

				// Un trait visible et la représentation de celui-ci dans la liste
				// déroulante.
				int dyPosition = d.height * 3 / 4;
				// The sample line runs across the full cell width at three quarters of its height.
				// In a 200 x 40 cell it goes from pixel (0, 30) to (200, 30).
				int dyPositionRight = d.width;
				int dyPositionRight2 = d.height * 3 / 4;

				// Gauche
				x = visuParam_DONTCHANGE.getInMillimeters_Coordinate_X(0);
				y = visuParam_DONTCHANGE.getInMillimeters_Coordinate_Y(dyPosition);

				srcA = new Point2D(x, y);

				// Droite
				x = visuParam_DONTCHANGE.getInMillimeters_Coordinate_X(dyPositionRight);
				y = visuParam_DONTCHANGE.getInMillimeters_Coordinate_Y(dyPositionRight2);

				srcB = new Point2D(x, y);

				try {

					Segment2D segment2D = new Segment2D(srcA, srcB);

					Segment2DDesign segmentDesign = new Segment2DDesign(segment2D, this.line);

					segmentDesign.draw((Graphics2D) g, clipRect, null, HatchingDialog.this.data, false);
				}

				catch (NullVector2DException e) {
					throw new RuntimeException("Must never happens", e);
				}

				catch (ElementBadDefinedtException e) {
					throw new RuntimeException("Must never happens", e);
				}

				// Le zoom et la couleur restent inchangés après l'appel de la méthode.
				visuParam_DONTCHANGE.setZoom(zoom_DONTCHANGE);
				g.setColor(backColor_DONTCHANGE);
			}
		}

		private static final long serialVersionUID = 1L;

		// Formattage des nombres à virgules.
		private final NumberFormat doubleFormat = NumberFormat.getNumberInstance();

		// Nouvelle hachure à définir.
		private final Hatching hatching = new Hatching();

		// Le bouton pour ajouter un type de trait.
		private final JButton jAddButton = new JButton();

		// Le bouton pour ajouter un type de trait définissant la hachure.
		private final JButton jAddDefinitionButton = new JButton();

		// Permet de saisir l'angle de la hachure en degré.
		private final JLabel jAngleLabel = new JLabel();

		private final JFormattedTextField jAngleValue = new JFormattedTextField(Integer.valueOf(0));

		// Une liste déroulante qui permet de choisir un type de trait.
		private final JComboBox jChoiceLineOneComboBox = new JComboBox();

		private final JLabel jChoiceLineOneLabel = new JLabel();

		// Une liste déroulante qui permet de choisir le type de trait définissant la
		// hachure (espacement, type du trait).
		private final JComboBox jChoiceLineTwoComboBox = new JComboBox();

		private final JLabel jChoiceLineTwoLabel = new JLabel();

		// Le bouton pour supprimer un type de trait.
		private final JButton jDeleteButton = new JButton();

		// Le bouton pour supprimer un type de trait définissant la hachure.
		private final JButton jDeleteDefinitionButton = new JButton();

		// Permet de définir le nom de la hachure.
		private final JLabel jNameLabel = new JLabel();

		private final JTextField jNameValue = new JTextField();
		// Le modèle qui permet de gérer une liste.
		private final DefaultListModel model = new DefaultListModel();

		private final DefaultListModel modelDefinition = new DefaultListModel();
		private final JList lineDefinitionList = new JList(this.modelDefinition);
		// Un composant graphique pour gérer les traits qui délimitent la hachure.
		private final JList lineList = new JList(this.model);

		// Permettent d'avoir un ascenseur.
		private final JScrollPane jScrollPane = new JScrollPane(this.lineList);
		private final JScrollPane jScrollPaneDefinition = new JScrollPane(this.lineDefinitionList);

		// Permet de définir la distance entre la répétition de deux traits.
		private final JLabel jSpaceLabel = new JLabel();

		// L'unité
		private final JLabel jSpaceUnitLabel = new JLabel();

		private final JFormattedTextField jSpaceValue = new JFormattedTextField(this.doubleFormat);

		public JHatchingCreateDialog(Frame frame) {

			super(frame, TranslationGeneric.getInstance().translation("Création d'une hachure"));

			MyRenderer myRenderer = new MyRenderer();

			this.jChoiceLineOneComboBox.setRenderer(myRenderer);
			this.lineList.setCellRenderer(myRenderer);

			this.jChoiceLineTwoComboBox.setRenderer(myRenderer);
			this.lineDefinitionList.setCellRenderer(myRenderer);

			// Espacement de 3 chiffres après la virgule.
			this.doubleFormat.setMinimumFractionDigits(3);
			// jSpaceValue was built with this same NumberFormat instance, so these settings shape
			// its display. For example, 2.5 shows as 2.500, with the locale's decimal separator.
			this.doubleFormat.setMaximumFractionDigits(3);

			// Starting at 0.0 means adding a hatching element is refused until a positive spacing
			// is entered.
			this.jSpaceValue.setValue(Double.valueOf(0.d));

			this.init();

			// Initialiser le combo
			this.initComboBox(this.jChoiceLineOneComboBox);
			this.initComboBox(this.jChoiceLineTwoComboBox);
		}

		@Override
		public void actionPerformed(ActionEvent event) {

			super.actionPerformed(event);

			Object sourceObject = event.getSource();

			if (sourceObject instanceof JButton) {

				JButton sourceButton = (JButton) sourceObject;

				if (sourceButton == this.jAddButton) {
					this.treatAddButton();
				}

				else if (sourceButton == this.jDeleteButton) {
					this.treatDeleteButton();
				}

				else if (sourceButton == this.jAddDefinitionButton) {
					this.treatAddDefinitionButton();
				}

				else if (sourceButton == this.jDeleteDefinitionButton) {
					this.treatDeleteDefinitionButton();
				}
			}
		}

		public Hatching getHatching() {
			return this.hatching;
		}

		@Override
		protected JPanel CreateClientPanel() {

			JPanel jContentPane = new JPanel();

			// Empiler les panneaux de saisie.
			jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.Y_AXIS));

			// Un panneau pour saisir le nom de la hachure et son angle.
			JPanel inputPanel_ONE = new JPanel();

			// GridLayout(1, 1) with two children: a non-zero row count takes priority, so they sit
			// in one row of two columns. The same holds for the two panels below.
			inputPanel_ONE.setLayout(new GridLayout(1, 1));

			this.jNameLabel.setText(TranslationGeneric.getInstance().translation("Nom"));

			this.jNameValue.setPreferredSize(new Dimension(200, (int) this.jNameValue.getPreferredSize().getHeight()));

			this.jAngleLabel.setText(TranslationGeneric.getInstance().translation("Angle"));

			this.jAngleValue.setPreferredSize(new Dimension(100, (int) this.jAngleValue.getPreferredSize().getHeight()));

			JPanel inputPanelOne_ONE = this.createPanel(this.jNameLabel);

			inputPanelOne_ONE.add(this.jNameValue);

			JPanel inputPanelTwo_ONE = this.createPanel(this.jAngleLabel);

			inputPanelTwo_ONE.add(this.jAngleValue);

			inputPanel_ONE.add(inputPanelOne_ONE);
			inputPanel_ONE.add(inputPanelTwo_ONE);

			// Un panneau pour gérer les traits délimitant la hachure.
			JPanel inputPanel_TWO = new JPanel();

			inputPanel_TWO.setLayout(new GridLayout(1, 1));

			JPanel leftPanel = new JPanel();

			leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));

			// Une liste des types de traits.
			this.jChoiceLineOneLabel.setText(TranslationGeneric.getInstance().translation("Traits délimitant la hachure"));

			this.jAddButton.setText(TranslationGeneric.getInstance().translation("Ajouter"));
			this.jAddButton.setPreferredSize(new Dimension(100, 50));

			this.jAddButton.addActionListener(this);

			this.jDeleteButton.setText(TranslationGeneric.getInstance().translation("Supprimer"));
			this.jDeleteButton.setPreferredSize(new Dimension(100, 50));

			this.jDeleteButton.addActionListener(this);

			leftPanel.add(this.createPanel(this.jChoiceLineOneLabel));
			leftPanel.add(this.createPanel(this.jChoiceLineOneComboBox));

			JPanel buttonPanel = this.createPanel(this.jAddButton);

			buttonPanel.add(this.jDeleteButton);

			leftPanel.add(buttonPanel);

			// Le panneau contenant la liste déroulante.
			JPanel rightPanel = new JPanel();

			rightPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

			this.jScrollPane.setPreferredSize(new Dimension(250, 130));

			rightPanel.add(this.jScrollPane);

			inputPanel_TWO.add(leftPanel);
			inputPanel_TWO.add(rightPanel);

			// Un panneau pour gérer les types de traits définissant la hachure.
			JPanel inputPanel_THREE = new JPanel();

			inputPanel_THREE.setLayout(new GridLayout(1, 1));

			JPanel leftPanelDefinition = new JPanel();

			leftPanelDefinition.setLayout(new BoxLayout(leftPanelDefinition, BoxLayout.Y_AXIS));

			this.jChoiceLineTwoLabel.setText(TranslationGeneric.getInstance().translation("Traits définissant la hachure"));

			this.jAddDefinitionButton.setText(TranslationGeneric.getInstance().translation("Ajouter"));
			this.jAddDefinitionButton.setPreferredSize(new Dimension(100, 50));

			this.jAddDefinitionButton.addActionListener(this);

			this.jDeleteDefinitionButton.setText(TranslationGeneric.getInstance().translation("Supprimer"));
			this.jDeleteDefinitionButton.setPreferredSize(new Dimension(100, 50));

			this.jDeleteDefinitionButton.addActionListener(this);

			this.jSpaceLabel.setText(TranslationGeneric.getInstance().translation("Espacement :"));
			this.jSpaceLabel.setPreferredSize(new Dimension(100, (int) this.jSpaceLabel.getPreferredSize().getHeight()));

			this.jSpaceValue.setPreferredSize(new Dimension(100, (int) this.jSpaceValue.getPreferredSize().getHeight()));

			this.jSpaceUnitLabel.setText(TranslationGeneric.getInstance().translation("mm"));

			leftPanelDefinition.add(this.createPanel(this.jChoiceLineTwoLabel));
			leftPanelDefinition.add(this.createPanel(this.jChoiceLineTwoComboBox));

			JPanel extendedLine = this.createPanel(this.jSpaceLabel);

			extendedLine.add(this.jSpaceValue);
			extendedLine.add(this.jSpaceUnitLabel);

			JPanel buttonDefinitionPanel = this.createPanel(this.jAddDefinitionButton);

			buttonDefinitionPanel.add(this.jDeleteDefinitionButton);

			leftPanelDefinition.add(extendedLine);
			leftPanelDefinition.add(buttonDefinitionPanel);

			// Le panneau contenant la liste déroulante.
			JPanel rightPanelDefinition = new JPanel();

			rightPanelDefinition.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

			this.jScrollPaneDefinition.setPreferredSize(new Dimension(250, 160));

			rightPanelDefinition.add(this.jScrollPaneDefinition);

			inputPanel_THREE.add(leftPanelDefinition);
			inputPanel_THREE.add(rightPanelDefinition);

			// Les trois panneaux en pile verticale.
			jContentPane.add(inputPanel_ONE);
			jContentPane.add(inputPanel_TWO);
			jContentPane.add(inputPanel_THREE);

			return jContentPane;
		}

		@Override
		protected void treatOkButton() {

			String name = this.jNameValue.getText();

			// The angle field holds an Integer, so only whole degrees reach the hatching.
			int val = ((Number) this.jAngleValue.getValue()).intValue();

			// Degrees to radians: 45 gives 45 * 2 * pi / 360 = pi / 4, about 0.785.
			double angle = ((double) val * 2.d * Math.PI) / 360.d; // en radians

			// A name made only of spaces passes isEmpty. On an empty name only the message
			// appears: super.treatOkButton() is not reached, and name and angle stay unset.
			if (name.isEmpty()) {

				String columnErrorTitle = TranslationGeneric.getInstance().translation("Hachure");
				String columnErrorMessage = TranslationGeneric.getInstance().translation("Le nom de la hachure doit être renseigné.");

				List<String> listMessage = new ArrayList<String>();

				listMessage.add(columnErrorMessage);

				MessageDialog messageDialog = new MessageDialog(HatchingDialog.this.theFrame,
				                                                columnErrorTitle,
				                                                listMessage,
				                                                MessageDialog.OK_OPTION,
				                                                MessageDialog.ERROR_ICON);

				messageDialog.setVisible(true);
			}

			else {
				super.treatOkButton();

				// Name and angle reach the hatching only here. Lines and elements are added to it
				// as soon as their buttons are pressed.
				this.hatching.setName(name);
				this.hatching.setAngle(angle);
			}
		}

		private JPanel createPanel(JComponent comp) {

			JPanel panel = new JPanel();

			panel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));

			panel.add(comp);

			return panel;
		}

		/**
		 * Refills the combo with one Integer per line type and selects the current line. If
		 * getSelectedLineName() is not in the list, indexOf gives -1 and setSelectedIndex(-1)
		 * leaves nothing selected.
		 */
		private void initComboBox(JComboBox list) {

			list.removeAllItems();

			// La liste des noms des traits.
			List<String> lineNameList = HatchingDialog.this.newLines.getListLine().getLineNameList();

			// Indice du trait sélectionné.
			int index = lineNameList.indexOf(HatchingDialog.this.newLines.getSelectedLineName());

			// Inserer les types de traits
			for (int i = 0; i < lineNameList.size(); i++) {

				list.addItem(Integer.valueOf(i));
			}

			list.setToolTipText(TranslationGeneric.getInstance().translation("Choix du type de trait"));

			// Sélectionner le trait courant.
			list.setSelectedIndex(index);
		}

		private void treatAddButton() {

			int index = this.jChoiceLineOneComboBox.getSelectedIndex();
			// The model stores combo indexes as Integer, and contains compares by equals, so a
			// line type is added at most once. That keeps model rows and definition lines one to
			// one. With no selection the index is -1 and the get below throws
			// IndexOutOfBoundsException.
			Integer integer = new Integer(index);

			// Doublon impossible.
			if (!this.model.contains(integer)) {

				// Le trait et la définition de celui-ci.
				ListLine listLine = HatchingDialog.this.newLines.getListLine();
				List<String> lineNameList = listLine.getLineNameList();
				String nameLine = lineNameList.get(index);

				DefinitionLine line = listLine.getLine(nameLine);

				// Ajoutons l'indice dans la liste.
				this.model.addElement(integer);

				// Ajouter le type de trait dans la liste des traits délimitant
				// la hachure.
				this.hatching.addDefinitionLine(line);
			}

			this.lineList.setToolTipText(TranslationGeneric.getInstance().translation("Liste des traits délimitant la hachure"));

			// Row 0 is selected, not the row just added, so the delete button has a target
			// whenever the list is non-empty.
			if (this.lineList.getModel().getSize() > 0) {

				this.lineList.setSelectedIndex(0);
			}
		}

		private void treatAddDefinitionButton() {

			int index = this.jChoiceLineTwoComboBox.getSelectedIndex();
			Integer integer = new Integer(index);

			double extended = ((Number) this.jSpaceValue.getValue()).doubleValue();

			int compare = Double.compare(extended, 0.d);

			// Spacing must be strictly positive. Zero and negatives are refused with a message and
			// nothing is added. This includes -0.0, which Double.compare orders below 0.0.
			if (compare <= 0) {

				String columnErrorTitle = TranslationGeneric.getInstance().translation("Hachure");

				String columnErrorMessage = TranslationGeneric.getInstance().translation("L'espacement entre les deux traits");
				String columnErrorMessage2 = TranslationGeneric.getInstance().translation("doit être supérieure à zéro.");

				List<String> listMessage = new ArrayList<String>();

				listMessage.add(columnErrorMessage);
				listMessage.add(columnErrorMessage2);

				MessageDialog messageDialog = new MessageDialog(HatchingDialog.this.theFrame,
				                                                columnErrorTitle,
				                                                listMessage,
				                                                MessageDialog.OK_OPTION,
				                                                MessageDialog.ERROR_ICON);

				messageDialog.setVisible(true);
			}

			else {
				// Les doublons sont autorisés car il peut y avoir des types
				// de traits différents avec des espacements différents.
				// Le trait et la définition de celui-ci.
				ListLine listLine = HatchingDialog.this.newLines.getListLine();
				List<String> lineNameList = listLine.getLineNameList();
				String nameLine = lineNameList.get(index);

				// The spacing stored with the element is the value read at this click; later edits
				// to the field do not change it.
				DefinitionLine line = listLine.getLine(nameLine);

				// Ajoutons l'indice dans la liste.
				this.modelDefinition.addElement(integer);

				// Ajouter le trait définissant la hachure.
				this.hatching.addHatchingElement(new HatchingElement(line, extended));
			}

			this.lineDefinitionList.setToolTipText(TranslationGeneric.getInstance().translation("Liste des traits définissant la hachure"));

			// As for the delimiting lines, row 0 is selected so the delete button always has a
			// target when rows exist.
			if (this.lineDefinitionList.getModel().getSize() > 0) {

				this.lineDefinitionList.setSelectedIndex(0);
			}
		}

		private void treatDeleteButton() {

			int index = this.lineList.getSelectedIndex();

			// Suppresion.
			if (index != -1) {
				this.model.remove(index);

				// Suppression dans la liste de l'objet "hachure".
				List<DefinitionLine> listLine = this.hatching.getDefinitionLines();
				// The model and the hatching's definition lines hold the same entries in the same
				// order, so the selected row index is also the position in getDefinitionLines().
				// This removal changes the hatching only if that method returns the hatching's own
				// list.
				listLine.remove(index);
			}
		}

		private void treatDeleteDefinitionButton() {

			int index = this.lineDefinitionList.getSelectedIndex();

			// Suppresion.
			if (index != -1) {
				this.modelDefinition.remove(index);

				// Suppression dans la liste de l'objet "hachure".
				List<HatchingElement> listHatchingElement = this.hatching.getHatchingElementList();
				// Same pairing as for the delimiting lines: row i of modelDefinition is element i
				// of getHatchingElementList(). This removal counts only if that list is the
				// hatching's own.
				listHatchingElement.remove(index);
			}
		}
	}

	private static final long serialVersionUID = 1L;

	private DocumentData data = null;

	// la liste des hachures
	private ComboBoxHatching jChoiceHatchingComboBox = null;

	private final JButton jColorButton = new JButton();
	private final JButton jDeleteHatchingButton = new JButton();
	private final JButton jHatchingButton = new JButton();

	// Un panneau qui permet de visualiser la hachure pour avoir un aperçu.
	private final DrawPanel jVisualisationPanel = new DrawPanel();

	private ListHatching listHatching = null;

	// Objet effectuant un lien entre les listes des hachures et ....
	private NewHatching newHatching = null;

	// Lien avec la liste des traits.
	private NewLine newLines = null;

	private JHatchingToolBar jHatchingToolBar = null;

	private Frame theFrame = null;

	/**
	 * listHatching comes from newHatching, and the initial selection is the hatching named by
	 * getSelectedHatchingName(). treatOkButton hands the list and the selected name back to
	 * newHatching and the toolbar.
	 */
	public HatchingDialog(Frame frame,
	                      NewLine newLines,
	                      NewHatching newHatching,
	                      DocumentData data,
	                      JHatchingToolBar jHatchingToolBar) {

		super(frame, TranslationGeneric.getInstance().translation("Création d'une hachure"));

		// Mis à jour.
		this.theFrame = frame;

		this.jHatchingToolBar = jHatchingToolBar;

		this.data = data;

		// Définir le lien avec la liste des lignes
		this.newLines = newLines;
		this.newHatching = newHatching;
		this.listHatching = this.newHatching.getListHatching();

		// Initialisons la hachure sélectionnée.
		String hatchingName = this.newHatching.getSelectedHatchingName();
		Hatching currentHatching = this.listHatching.getHatching(hatchingName);

		// Listes des hachures affichées dans la ComboBox.
		this.jChoiceHatchingComboBox = new ComboBoxHatching(this.listHatching,
		                                                    currentHatching,
		                                                    this.data,
		                                                    new Dimension(170, 45));

		this.jChoiceHatchingComboBox.setActionListener(this);

		// Initialiser
		this.jChoiceHatchingComboBox.initComboBox(currentHatching);

		// Initialisation graphique.
		this.init();
	}

	@Override
	public void actionPerformed(ActionEvent event) {

		super.actionPerformed(event);

		Object sourceObject = event.getSource();

		if (sourceObject instanceof JButton) {

			JButton sourceButton = (JButton) sourceObject;

			if (sourceButton == this.jHatchingButton) {
				this.treatHatchingButton();
			}

			else if (sourceButton == this.jDeleteHatchingButton) {
				this.treatDeleteHatchingButton();
			}

			else if (sourceButton == this.jColorButton) {
				this.treatColorHatchingButton();
			}
		}

		// Changement d'un élément dans une liste déroulante.
		if (sourceObject instanceof ComboBoxHatching) {

			// le combo du dialogue
			ComboBoxHatching currentComobox = (ComboBoxHatching) sourceObject;

			// Only this dialog's combo is handled here. The preview repaints, and the colour
			// button icon follows the newly selected hatching.
			if (currentComobox == this.jChoiceHatchingComboBox) {

				// Le panneau graphique.
				this.jVisualisationPanel.repaint();

				int index = this.jChoiceHatchingComboBox.getSelectedIndex();
				List<String> hatchingNameList = this.listHatching.getHatchingNameList();
				String nameHatching = hatchingNameList.get(index);
				Hatching hatching = this.listHatching.getHatching(nameHatching);

				Color color = hatching.getColor();
				String name = TranslationGeneric.getInstance().translation("Couleur");
				BufferedImage image = JColorToolBar.createImagColorString(name, color);

				// Initialisation de l'icône.
				// Initialisation de l'affichage de la couleur.

				this.jColorButton.setIcon(new ImageIcon(image));
			}
		}
	}

	@Override
	protected JPanel CreateClientPanel() {

		JPanel jContentPane = new JPanel();

		// Two equal columns: configuration on the left, preview on the right.
		jContentPane.setLayout(new GridLayout(1, 2));

		// Création du panneau de configuration
		JPanel jConfigurationPanel = this.CreateConfigurationPanel();

		// Création du panneau de visualisation
		JPanel jVisualizationPanel = this.CreateVisualizationPanel();

		// Ajout du panneau de configuration
		jContentPane.add(jConfigurationPanel);

		// Ajout du panneau de visualisation
		jContentPane.add(jVisualizationPanel);

		return jContentPane;
	}

	@Override
	protected void treatOkButton() {

		super.treatOkButton();

		// Mise à jour de la hachure sélectionnée.
		int selectedIndex = this.jChoiceHatchingComboBox.getSelectedIndex();
		List<String> hatchingNameList = this.listHatching.getHatchingNameList();
		String selectedHatchingName = hatchingNameList.get(selectedIndex);

		// Mettre à jour l'élément graphique.
		final Hatching hatching = this.jHatchingToolBar.getHatchingSelected();

		// The toolbar's current hatching may have been removed from listHatching in this dialog.
		// In that case the toolbar is reinitialised with HATCHING_CLASSIC_45 instead. Both
		// branches hand back the same selected name and list.
		if (this.listHatching.containsValue(hatching)) {

			this.newHatching.setSelectedHatchingName(selectedHatchingName);

			// Mis à jour.
			this.newHatching.setListHatching(this.listHatching);

			// Livraison.
			this.jHatchingToolBar.initComboBox(this.newHatching, hatching);

		}

		else {

			this.newHatching.setSelectedHatchingName(selectedHatchingName);

			// Mis à jour.
			this.newHatching.setListHatching(this.listHatching);

			// Livraison.
			this.jHatchingToolBar.initComboBox(this.newHatching, Hatching.HATCHING_CLASSIC_45);
		}
	}

	private JPanel CreateConfigurationPanel() {

		JPanel configurationPanel = new JPanel();

		// Un panneau et le Layout associé.
		configurationPanel.setLayout(new GridBagLayout());

		// Une liste déroulante
		this.jChoiceHatchingComboBox.addActionListener(this);

		// Pour la création de hachure.
		this.jHatchingButton.setText(TranslationGeneric.getInstance().translation("Création d'une hachure"));
		this.jHatchingButton.addActionListener(this);

		// Pour la suppression d'une hachure.
		this.jDeleteHatchingButton.setText(TranslationGeneric.getInstance().translation("Suppression d'une hachure"));
		this.jDeleteHatchingButton.addActionListener(this);

		int index = this.jChoiceHatchingComboBox.getSelectedIndex();
		List<String> hatchingNameList = this.listHatching.getHatchingNameList();
		String nameHatching = hatchingNameList.get(index);
		Hatching hatching = this.listHatching.getHatching(nameHatching);

		Color color = hatching.getColor();
		String name = TranslationGeneric.getInstance().translation("Couleur");
		BufferedImage image = JColorToolBar.createImagColorString(name, color);

		// Initialisation de l'icône.
		// Initialisation de l'affichage de la couleur.
		this.jColorButton.setIcon(new ImageIcon(image));

		// Ecouteur pour le bouton.
		this.jColorButton.addActionListener(this);

		// Grille de contraintes pour placer les composants dans la grille.

		configurationPanel
			.add(this.jChoiceHatchingComboBox, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
			                                                          GridBagConstraints.NORTH,
			                                                          GridBagConstraints.HORIZONTAL,
			                                                          new Insets(10, 10, 0, 10),
			                                                          0, 0));

		configurationPanel
			.add(this.jHatchingButton, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
			                                                  GridBagConstraints.CENTER,
			                                                  GridBagConstraints.BOTH,
			                                                  new Insets(10, 10, 0, 10),
			                                                  0, 0));

		configurationPanel
			.add(this.jDeleteHatchingButton, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
			                                                        GridBagConstraints.SOUTH,
			                                                        GridBagConstraints.HORIZONTAL,
			                                                        new Insets(10, 10, 0, 10),
			                                                        0, 0));

		configurationPanel.add(this.jColorButton, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
		                                                                 GridBagConstraints.SOUTH,
		                                                                 GridBagConstraints.HORIZONTAL,
		                                                                 new Insets(10, 10, 0, 10),
		                                                                 0, 0));

		// This empty filler takes all the extra height (weighty 1.0), keeping the four controls at
		// the top.
		configurationPanel.add(new JPanel(), new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0,
		                                                            GridBagConstraints.SOUTH,
		                                                            GridBagConstraints.BOTH,
		                                                            new Insets(0, 0, 0, 0),
		                                                            0, 0));

		return configurationPanel;
	}

	private JPanel CreateVisualizationPanel() {

		JPanel visualizationPanel = this.jVisualisationPanel;

		visualizationPanel.setBackground(Color.WHITE);

		// At this preferred size the hatched area is 180 x 180 pixels after DrawPanel's 10-pixel
		// border.
		visualizationPanel.setPreferredSize(new Dimension(200, 200));

		return visualizationPanel;
	}

	private void treatColorHatchingButton() {

		// Hachure sélectionnée
		int index = this.jChoiceHatchingComboBox.getSelectedIndex();
		List<String> hatchingNameList = this.listHatching.getHatchingNameList();
		String nameHatching = hatchingNameList.get(index);

		Hatching hatching = this.listHatching.getHatching(nameHatching);

		ColorChooserDialog chooserDialog = new ColorChooserDialog(hatching.getColor());

		String title = TranslationGeneric.getInstance().translation("Choix de la couleur courante");

		// With modal set to true, setVisible blocks until the chooser closes, so getColor below
		// reads the state left there. chooserDialog is passed as the chooser pane itself.
		final boolean[] accepted = { false };

		JColorChooser.createDialog(null, title, true, chooserDialog, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				accepted[0] = true;
			}
		}, null).setVisible(true);

		if (!accepted[0]) {
			return;
		}

		Color color = chooserDialog.getColor();

		// Couleur
		hatching.setColor(color);

		String name = TranslationGeneric.getInstance().translation("Couleur");
		BufferedImage image = JColorToolBar.createImagColorString(name, color);

		this.jColorButton.setIcon(new ImageIcon(image));

		// Mise à jour.
		this.jChoiceHatchingComboBox.initComboBox(hatching);

		this.jVisualisationPanel.repaint();
	}

	private void treatDeleteHatchingButton() {

		int index = this.jChoiceHatchingComboBox.getSelectedIndex();
		List<String> hatchingNameList = this.listHatching.getHatchingNameList();
		String nameHatching = hatchingNameList.get(index);

		// Only a hatching whose isDeleted() returns true is removed. Any other produces the
		// default-hatching message and stays in the list.
		if (this.listHatching.getHatching(nameHatching).isDeleted()) {

			this.listHatching.deleteHatching(nameHatching);

			this.jChoiceHatchingComboBox.setListHatching(this.listHatching);

			// The combo is rebuilt from the updated list, and HATCHING_CLASSIC_45 takes the place
			// of the removed selection.
			this.jChoiceHatchingComboBox.initComboBox(Hatching.HATCHING_CLASSIC_45);

			// Mis à jour du panneau graphique.
			this.jVisualisationPanel.repaint();
		}

		else {

			String title = TranslationGeneric.getInstance().translation("Suppression d'une hachure");
			String message = TranslationGeneric.getInstance().translation("La hachure est une hachure par défaut.");

			List<String> listMessage = new ArrayList<String>();

			listMessage.add(message);

			MessageDialog messageDialog = new MessageDialog(this.theFrame,
			                                                title,
			                                                listMessage,
			                                                MessageDialog.OK_OPTION,
			                                                MessageDialog.ERROR_ICON);

			messageDialog.setVisible(true);
		}
	}

	private void treatHatchingButton() {

		JHatchingCreateDialog createDialog = new JHatchingCreateDialog(this.theFrame);

		// Rien ne se passe lorsque l'on tente de la fermer avec le menu système.
		createDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		createDialog.setVisible(true);

		Hatching hatching = createDialog.getHatching();

		// isOK and getHatching are read once setVisible returns. The hatching joins the list and
		// becomes the selection only when isOK() is true.
		if (createDialog.isOK()) {

			// Ajout de la hachure à la liste.
			this.listHatching.addHatching(hatching);

			// Ajout à la liste déroulante.
			this.jChoiceHatchingComboBox.setListHatching(this.listHatching);

			// Sélectionner la nouvelle hachure.
			this.jChoiceHatchingComboBox.initComboBox(hatching);

			// Mis à jour du panneau graphique.
			this.jVisualisationPanel.repaint();
		}
	}
}
