/*
 * Edits the document's line definitions in a dialog and leaves the original definitions untouched
 * until OK. The constructor replaces every entry of the line list with a clone and records two
 * maps, one from clone to original and one from original to clone. The combo box, color button,
 * preview panel and the create, delete and recolor actions all work on that cloned list. Each of
 * them finds the current line by using the combo box's selected index as a position in
 * getLineNameList. On OK, each clone is swapped back for its original with the chosen color copied
 * over, and the NewLine holder and the line toolbar are refreshed. Two nested dialogs check user
 * input and build new continuous or dotted lines.
 */
package com.gui.library.standard.dialog.specific;

import com.gui.library.standard.combobox.ComboBoxLines;
import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.toolbar.JColorToolBar;
import com.gui.library.standard.toolbar.JLineToolBar;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListLine;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Dot;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.awt.Color;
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
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * boîte de dialogue permettant les différentes manipulations sur les traits
 */
public class LinesDialog extends DialogBase {
	/**
	 * serial version uid
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * données associées au document
	 */
	protected DocumentData data = null;

	/**
	 * liste des traits sous forme combo box
	 */
	protected ComboBoxLines jChoiceLineComboBox = null;

	/**
	 * liste de traits utilisée pour la boîte de dialogue
	 */
	protected ListLine listLine = null;

	/**
	 * frame parente
	 */
	protected Frame theFrame = null;

	/**
	 * liste des traits
	 */
	private HashMap<DefinitionLine, DefinitionLine> defLines = null;

	/**
	 * liste des traits inversée
	 */
	private HashMap<DefinitionLine, DefinitionLine> defLines_Inv = null;

	/**
	 * bouton permettant de changer la couleur
	 */
	private final JButton jColorButton = new JButton();

	/**
	 * bouton permettant de créer un nouveau trait continu
	 */
	private final JButton jContinuousLineButton = new JButton();

	/**
	 * bouton permettant de supprimer un trait
	 */
	private final JButton jDeleteLineButton = new JButton();

	/**
	 * bouton permettant de créer un nouveau trait pointillé
	 */
	private final JButton jDotLineButton = new JButton();

	/**
	 * barre d'outils des traits
	 */
	private JLineToolBar jLineToolBar = null;

	/**
	 * panneau de visualisation
	 */
	private final DrawPanel jVisualisationPanel = new DrawPanel();

	/**
	 * nouveaux traits du document
	 */
	private NewLine newLines = null;

	/**
	 * constructeur
	 *
	 * @param theFrameA
	 *            frame
	 * @param newLinesA
	 *            nouveaux traits du document
	 * @param dataA
	 *            données du document
	 * @param jLineToolBarA
	 *            barre d'outils des traits
	 */
	public LinesDialog(final Frame theFrameA, final NewLine newLinesA,
			final DocumentData dataA, final JLineToolBar jLineToolBarA) {
		super(theFrameA, dataA,
				TranslationGeneric.getInstance().translation("Création d'un trait")); //$NON-NLS-1$ //$NON-NLS-2$
		theFrame = theFrameA;
		jLineToolBar = jLineToolBarA;
		data = dataA;
		this.newLines = newLinesA;
		// Lines are added to, deleted from and recolored in the list returned here, and on OK the
		// same list is handed back to newLines through setListLine.
		listLine = newLinesA.getListLine();
		final String selectedLineName = this.newLines
				.getSelectedLineName();
		// The selected line is looked up by name before cloning, so the combo box starts on the
		// original object, not on its clone.
		final DefinitionLine definitionLineSelected = listLine
				.getLine(selectedLineName);
		// The combo box gets the list, the preselected line and a 140 by 50 preferred size.
		// Registering this dialog as its listener routes selection changes into actionPerformed.
		jChoiceLineComboBox = new ComboBoxLines(listLine, null, definitionLineSelected, dataA, new Dimension(140, 50));
		jChoiceLineComboBox.setActionListener(this);
		jChoiceLineComboBox.initComboBox(definitionLineSelected);
		// defLines maps each clone to its original, and initListLine uses it to restore the
		// originals. defLines_Inv maps each original to its clone, and treatOkButton uses it to
		// find the working copy of the toolbar's line. Both maps are filled only here, so lines
		// created later in the dialog appear in neither.
		defLines = new HashMap<DefinitionLine, DefinitionLine>();
		defLines_Inv = new HashMap<DefinitionLine, DefinitionLine>();
		// Each line is cloned so that color changes made in the dialog touch only the copy. The
		// original receives that color only if OK is pressed.
		for (final DefinitionLine line : listLine.values()) {
			final DefinitionLine lineClone = (DefinitionLine) line.clone();
			defLines.put(lineClone, line);
			defLines_Inv.put(line, lineClone);
		}
		// The list is emptied and refilled with clones only after the loop, because it is being
		// iterated while cloning. From here on, every lookup by name returns a clone.
		listLine.clear();
		for (final DefinitionLine line : defLines.keySet()) {
			listLine.addLine(line);
		}
		// init() comes last, once the combo box and the cloned list exist, because the panels and
		// the color button icon read both.
		init();
	}

	@Override
	public void actionPerformed(final java.awt.event.ActionEvent e) {
		// The base dialog handles its own event sources first. The checks below react only to this
		// dialog's own components, which are compared by identity.
		super.actionPerformed(e);
		final Object sourceComponent = e.getSource();
		if (sourceComponent instanceof JButton) {
			final JButton sourceButton = (JButton) sourceComponent;
			if (sourceButton == jContinuousLineButton) {
				treatContinuousLineButton();
			} else if (sourceButton == jDotLineButton) {
				treatDotLineButton();
			} else if (sourceButton == jDeleteLineButton) {
				treatDeleteLineButton();
			} else if (sourceButton == jColorButton) {
				treatColorLineButton();
			}
		}
		// A selection change in the combo box redraws the preview with the newly chosen line and
		// rebuilds the color button icon for that line's color.
		if (sourceComponent instanceof ComboBoxLines) {
			final ComboBoxLines sourceComboBox = (ComboBoxLines) sourceComponent;
			if (sourceComboBox == jChoiceLineComboBox) {
				jVisualisationPanel.repaint();
				initButtonColor();
			}
		}
	}

	@Override
	protected JPanel createClientPanel(final DocumentData dataA) {
		final JPanel clientPanel = new JPanel();
		// A one-row, two-column grid splits the width equally between the controls on the left and
		// the preview on the right.
		clientPanel.setLayout(new GridLayout(1, 2));
		final JPanel configurationPanel = createConfigurationPanel();
		final JPanel visualisationPanel = createVisualizationPanel();
		clientPanel.add(configurationPanel);
		clientPanel.add(visualisationPanel);
		return clientPanel;
	}

	@Override
	protected void treatOkButton() {
		// The base OK handling runs first, and then the edits are committed back to the line list.
		super.treatOkButton();
		// The name selected in the combo box is read before initListLine swaps objects, and it
		// becomes the NewLine selection below.
		final List<String> lines = listLine.getLineNameList();
		final int currentChoice = jChoiceLineComboBox.getSelectedIndex();
		final String selectedLineName = lines.get(currentChoice);
		// The toolbar's current line is an original. defLines_Inv returns its clone, or null if
		// that line was not in the list when the dialog opened.
		final DefinitionLine currentSelectedLine = jLineToolBar
				.getDefinitionLineSelected();
		final DefinitionLine currentLine = defLines_Inv
				.get(currentSelectedLine);
		// This test must run before initListLine, because afterwards the list holds originals and
		// no longer contains the clone. For example, if the toolbar showed line A and the user
		// deleted A here, A's clone is gone and the toolbar falls back to
		// LINE_CONTINUOUS_070_BLACK. If A was kept, the toolbar reselects A, which by then carries
		// the color picked in the dialog.
		if (listLine.containsValue(currentLine)) {
			initListLine();
			// The restored list is handed back to the NewLine holder together with the name chosen
			// in the combo box, and initComboBox then rebuilds the toolbar from that holder with
			// the given line preselected.
			newLines.setSelectedLineName(selectedLineName);
			newLines.setListLine(listLine);
			jLineToolBar.initComboBox(newLines, currentSelectedLine);
		} else {
			initListLine();
			newLines.setSelectedLineName(selectedLineName);
			newLines.setListLine(listLine);
			jLineToolBar.initComboBox(newLines, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
		}
	}

	/**
	 * création du panel de configuration
	 *
	 * @return le panel
	 */
	private JPanel createConfigurationPanel() {
		final JPanel configurationPanel = new JPanel();
		configurationPanel.setLayout(new GridBagLayout());
		// Each button registers this dialog as its listener, so its clicks reach actionPerformed
		// and then the matching treat method.
		jContinuousLineButton.setText(TranslationGeneric.getInstance()
				.translation("Création d'un trait continu")); //$NON-NLS-1$
		jContinuousLineButton.addActionListener(this);
		jDotLineButton.setText(TranslationGeneric.getInstance().translation(
				"Création d'un trait pointillé")); //$NON-NLS-1$
		jDotLineButton.addActionListener(this);
		jDeleteLineButton.setText(TranslationGeneric.getInstance().translation(
				"Suppression d'un trait")); //$NON-NLS-1$
		jDeleteLineButton.addActionListener(this);
		// The color button is never given text. Its icon is built from the selected line's color
		// here and is rebuilt whenever the selection or the color changes.
		initButtonColor();
		jColorButton.addActionListener(this);
		// All controls share column 0 with weightx 1.0, so they stretch to the panel width. They
		// are stacked in rows 0 to 4 with 10-pixel margins at the top and sides.
		configurationPanel.add(jChoiceLineComboBox, new GridBagConstraints(0,
				0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
		configurationPanel.add(jContinuousLineButton, new GridBagConstraints(0,
				1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
		configurationPanel.add(jDotLineButton, new GridBagConstraints(0, 2, 1,
				1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
		configurationPanel.add(jDeleteLineButton, new GridBagConstraints(0, 3,
				1, 1, 1.00, 0.00, GridBagConstraints.SOUTH,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
		configurationPanel.add(jColorButton, new GridBagConstraints(0, 4, 1, 1,
				1.00, 0.00, GridBagConstraints.SOUTH,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
		// This empty filler in row 5 is the only cell with weighty 1.0, so it absorbs all spare
		// height and keeps the controls packed at the top.
		configurationPanel.add(new JPanel(), new GridBagConstraints(0, 5, 1, 1,
				1.00, 1.00, GridBagConstraints.SOUTH,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		return configurationPanel;
	}

	/**
	 * création du panel de visualisation
	 *
	 * @return le panel
	 */
	private JPanel createVisualizationPanel() {
		// The shared DrawPanel instance is returned, so repaint calls elsewhere refresh this same
		// preview. The 200 by 200 size is only a preferred size.
		final JPanel visuPanel = jVisualisationPanel;
		visuPanel.setBackground(Color.WHITE);
		visuPanel.setPreferredSize(new Dimension(200, 200));
		return visuPanel;
	}

	/**
	 * initialisation du bouton couleur
	 */
	private void initButtonColor() {
		// The combo box index is used as a position in getLineNameList, so both must list the
		// lines in the same order. An index of -1 (nothing selected) would make List.get throw
		// IndexOutOfBoundsException.
		final int currentChoice = jChoiceLineComboBox.getSelectedIndex();
		final List<String> lines = listLine.getLineNameList();
		final String selectedLineName = lines.get(currentChoice);
		final DefinitionLine currentLine = listLine.getLine(selectedLineName);
		final Color selectedColor = currentLine.getColor();
		// The icon combines the translated word for color with a swatch of the line's current
		// color.
		final BufferedImage bufferedImage = JColorToolBar
				.createImagColorString(TranslationGeneric.getInstance()
						.translation("Couleur"), //$NON-NLS-1$
						selectedColor);
		final ImageIcon iconCreate = new ImageIcon(bufferedImage);
		jColorButton.setIcon(iconCreate);
	}

	/**
	 * remplacement des copies de travail par les traits d'origine, en leur reportant la couleur choisie
	 */
	private void initListLine() {
		// Clones to remove and originals to add are collected first and applied after the loop, so
		// listLine is not changed while its values are being walked.
		final List<DefinitionLine> linesToRemove = new ArrayList<DefinitionLine>();
		final List<DefinitionLine> linesToAdd = new ArrayList<DefinitionLine>();
		for (final DefinitionLine lineClone : listLine.values()) {
			// A null result means the entry was created during this dialog and has no original, so
			// it stays in the list as it is.
			final DefinitionLine line = defLines.get(lineClone);
			if (line != null) {
				linesToRemove.add(lineClone);
				linesToAdd.add(line);
				// Only the color is carried back from clone to original, since color is the one
				// attribute this dialog edits on existing lines.
				line.setColor(lineClone.getColor());
			}
		}
		for (final DefinitionLine lineClone : linesToRemove) {
			listLine.remove(lineClone);
		}
		// Originals are added only after all matched clones have been removed, so a clone and its
		// original are never in the list at the same time.
		for (final DefinitionLine line : linesToAdd) {
			listLine.addLine(line);
		}
	}

	/**
	 * traitement à réaliser lorsque l'utilisateur clique sur le bouton de changement de couleur
	 */
	private void treatColorLineButton() {
		// The current line is found through the same index-to-name lookup as initButtonColor. For
		// a line that existed when the dialog opened, this is a clone.
		final int currentChoice = jChoiceLineComboBox.getSelectedIndex();
		final List<String> lines = listLine.getLineNameList();
		final String selectedLineName = lines.get(currentChoice);
		final DefinitionLine currentLine = listLine.getLine(selectedLineName);
		// The chooser starts on the current line's color. The third createDialog argument makes
		// the color dialog modal, and the OK listener applies the picked color while Cancel
		// changes nothing.
		final ColorChooserDialog selectionColorPanel = new ColorChooserDialog(
				currentLine.getColor());
		final JDialog colorDialog = JColorChooser.createDialog(
				theFrame,
				TranslationGeneric.getInstance().translation(
						"Choix de la couleur courante"), true, //$NON-NLS-1$
				selectionColorPanel, new ColorOkActionListener(
						selectionColorPanel), new ColorCancelActionListener());
		colorDialog.setVisible(true);

	}

	/**
	 * traitement à réaliser lorsque l'utilisateur clique sur le bouton créer un nouveau trait continu
	 */
	private void treatContinuousLineButton() {
		// The nested dialog is queried as soon as setVisible returns. A new line is taken only
		// when isOK() reports acceptance; otherwise the list is left as it was.
		final JContinuousLineDialog continuousLineDialog = new JContinuousLineDialog(
				theFrame, data);
		continuousLineDialog.setVisible(true);
		if (continuousLineDialog.isOK()) {
			final DefinitionLine_Continuous line = continuousLineDialog
					.getDefinitionLine_Continuous();
			// The new line is not a clone and has no entry in defLines, so initListLine leaves it
			// in the list unchanged on OK.
			listLine.addLine(line);
			// The combo box is reloaded and set to the new line before the icon is rebuilt,
			// because initButtonColor reads the combo box's selected index.
			jChoiceLineComboBox.setListLine(listLine);
			jChoiceLineComboBox.initComboBox(line);
			initButtonColor();
			jVisualisationPanel.repaint();
		}
	}

	/**
	 * traitement à réaliser lorsque l'utilisateur clique sur le bouton supprimer un trait
	 */
	private void treatDeleteLineButton() {
		final int currentChoice = jChoiceLineComboBox.getSelectedIndex();
		final List<String> lines = listLine.getLineNameList();
		final String selectedLineName = lines.get(currentChoice);
		final DefinitionLine currentLine = listLine.getLine(selectedLineName);
		// Only a line whose isDeleted() returns true is removed. Any other line brings up an error
		// message saying it is a default line, and the list stays unchanged.
		if (currentLine.isDeleted()) {
			// After the removal, the combo box is reinitialised on LINE_CONTINUOUS_070_BLACK, and
			// the icon and preview are refreshed for that selection.
			listLine.deleteLine(selectedLineName);
			jChoiceLineComboBox.setListLine(listLine);
			jChoiceLineComboBox
					.initComboBox(DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			initButtonColor();
			jVisualisationPanel.repaint();
		} else {
			final String dialogTitle = TranslationGeneric.getInstance()
					.translation("Suppression d'un trait"); //$NON-NLS-1$
			final String dialogText = TranslationGeneric.getInstance()
					.translation("Le trait est un trait par défaut."); //$NON-NLS-1$
			final List<String> listString = new ArrayList<String>();
			listString.add(dialogText);
			final MessageDialog errorDialog = new MessageDialog(theFrame,
					dialogTitle, listString, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
			errorDialog.setVisible(true);
		}
	}

	/**
	 * traitement à réaliser lorsque l'utilisateur clique sur le bouton créer un nouveau trait pointillé
	 */
	private void treatDotLineButton() {
		// This follows the same flow as treatContinuousLineButton, except that the dotted dialog
		// also collects two line lengths and a space length.
		final JDotLineDialog dotLineDialog = new JDotLineDialog(theFrame, data);
		dotLineDialog.setVisible(true);
		if (dotLineDialog.isOK()) {
			final DefinitionLine_Dot line = dotLineDialog
					.getDefinitionLine_Dot();
			listLine.addLine(line);
			jChoiceLineComboBox.setListLine(listLine);
			jChoiceLineComboBox.initComboBox(line);
			initButtonColor();
			jVisualisationPanel.repaint();
		}
	}

	/**
	 * boîte de dialogue permettant la création de traits pointillés
	 */
	private class JDotLineDialog extends DialogBase {
		/**
		 * serial uid
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * trait pointillé
		 */
		private DefinitionLine_Dot definitionLine_Dot = null;
		/**
		 * format décimal des chiffres
		 */
		private final NumberFormat doubleFormat = NumberFormat
				.getNumberInstance();
		/**
		 * label de l'espace
		 */
		private final JLabel jEspaceLabel = new JLabel();
		/**
		 * label de l'unité de l'espace
		 */
		private final JLabel jEspaceUnitLabel = new JLabel();
		/**
		 * valeur de l'espace
		 */
		private final JFormattedTextField jEspaceValue = new JFormattedTextField(
				doubleFormat);
		/**
		 * label du nom du trait
		 */
		private final JLabel jNameLabel = new JLabel();
		/**
		 * valeur du nom du trait
		 */
		private final JTextField jNameValue = new JTextField();
		/**
		 * label de l'épaisseur du trait
		 */
		private final JLabel jThicknessLabel = new JLabel();
		/**
		 * label de l'unité de l'épaisseur du trait
		 */
		private final JLabel jThicknessUnitLabel = new JLabel();
		/**
		 * valeur de l'épaisseur du trait
		 */
		private final JFormattedTextField jThicknessValue = new JFormattedTextField(
				doubleFormat);
		/**
		 * label de la première valeur du trait
		 */
		private final JLabel jValueOneLabel = new JLabel();
		/**
		 * label de l'unité de la première valeur
		 */
		private final JLabel jValueOneUnitLabel = new JLabel();
		/**
		 * valeur de la première valeur
		 */
		private final JFormattedTextField jValueOneValue = new JFormattedTextField(
				doubleFormat);
		/**
		 * label de la deuxième valeur du trait
		 */
		private final JLabel jValueTwoLabel = new JLabel();
		/**
		 * label de l'unité de la deuxième valeur
		 */
		private final JLabel jValueTwoUnitLabel = new JLabel();
		/**
		 * valeur de la deuxième valeur
		 */
		private final JFormattedTextField jValueTwoValue = new JFormattedTextField(
				doubleFormat);

		/**
		 * constructeur
		 *
		 * @param theFrame
		 *            frame
		 * @param dataA
		 *            les données du document
		 */
		public JDotLineDialog(final Frame theFrame, final DocumentData dataA) {
			super(theFrame, dataA, TranslationGeneric.getInstance()
					.translation("Création d'un trait pointillé")); //$NON-NLS-1$
			// The three-digit fraction setting is applied to the format that the fields were built
			// with. The 0.0 start values keep getValue non-null, so the Number casts in
			// treatOkButton always have a value to read.
			doubleFormat.setMinimumFractionDigits(3);
			doubleFormat.setMaximumFractionDigits(3);
			jThicknessValue.setValue(0.0);
			jValueOneValue.setValue(0.0);
			jEspaceValue.setValue(0.0);
			jValueTwoValue.setValue(0.0);
			init();
		}

		/**
		 * Getter on the attribute {@link #definitionLine_Dot}.
		 *
		 * @return the definitionLine_Dot
		 */
		public DefinitionLine_Dot getDefinitionLine_Dot() {
			// This stays null until treatOkButton accepts valid input.
			return definitionLine_Dot;
		}

		@Override
		protected JPanel createClientPanel(final DocumentData dataA) {
			final JPanel dotLinePanel = new JPanel();
			// Rows are stacked vertically. Each row is a left-aligned flow of label, field and
			// unit with 10-pixel horizontal and 5-pixel vertical gaps.
			dotLinePanel.setLayout(new BoxLayout(dotLinePanel, BoxLayout.Y_AXIS));
			jNameLabel.setText(TranslationGeneric.getInstance().translation(
					"Nom du trait")); //$NON-NLS-1$
			// Labels get a preferred width of 200 and fields 150 or 100, each keeping its natural
			// height, so the columns line up across rows.
			jNameLabel.setPreferredSize(new Dimension(200, jNameLabel
					.getPreferredSize().height));
			jNameValue.setPreferredSize(new Dimension(150, jNameValue
					.getPreferredSize().height));
			jThicknessLabel.setText(TranslationGeneric.getInstance()
					.translation("Epaisseur")); //$NON-NLS-1$
			jThicknessLabel.setPreferredSize(new Dimension(200,
					jThicknessLabel.getPreferredSize().height));
			jThicknessValue.setPreferredSize(new Dimension(100,
					jThicknessValue.getPreferredSize().height));
			jThicknessUnitLabel.setText(TranslationGeneric.getInstance()
					.translation("mm")); //$NON-NLS-1$
			jValueOneLabel.setText(TranslationGeneric.getInstance()
					.translation("Trait 1")); //$NON-NLS-1$
			// The later rows borrow the thickness label's and field's preferred heights, so every
			// row has the same height.
			jValueOneLabel.setPreferredSize(new Dimension(200, jThicknessLabel
					.getPreferredSize().height));
			jValueOneValue.setPreferredSize(new Dimension(100, jThicknessValue
					.getPreferredSize().height));
			jValueOneUnitLabel.setText(TranslationGeneric.getInstance()
					.translation("mm")); //$NON-NLS-1$
			jEspaceLabel
					.setText(TranslationGeneric.getInstance().translation(
							"Espace")); //$NON-NLS-1$
			jEspaceLabel.setPreferredSize(new Dimension(200, jThicknessLabel
					.getPreferredSize().height));
			jEspaceValue.setPreferredSize(new Dimension(100, jThicknessValue
					.getPreferredSize().height));
			jEspaceUnitLabel.setText(TranslationGeneric.getInstance()
					.translation("mm")); //$NON-NLS-1$
			jValueTwoLabel.setText(TranslationGeneric.getInstance()
					.translation("Trait 2")); //$NON-NLS-1$
			jValueTwoLabel.setPreferredSize(new Dimension(200, jThicknessLabel
					.getPreferredSize().height));
			jValueTwoValue.setPreferredSize(new Dimension(100, jThicknessValue
					.getPreferredSize().height));
			jValueTwoUnitLabel.setText(TranslationGeneric.getInstance()
					.translation("mm")); //$NON-NLS-1$
			final JPanel nameJpanel = new JPanel();
			nameJpanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
			nameJpanel.add(jNameLabel);
			nameJpanel.add(jNameValue);
			final JPanel thicknessJpanel = new JPanel();
			thicknessJpanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
			thicknessJpanel.add(jThicknessLabel);
			thicknessJpanel.add(jThicknessValue);
			thicknessJpanel.add(jThicknessUnitLabel);
			final JPanel traitOneJpanel = new JPanel();
			traitOneJpanel
					.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
			traitOneJpanel.add(jValueOneLabel);
			traitOneJpanel.add(jValueOneValue);
			traitOneJpanel.add(jValueOneUnitLabel);
			final JPanel espaceJpanel = new JPanel();
			espaceJpanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
			espaceJpanel.add(jEspaceLabel);
			espaceJpanel.add(jEspaceValue);
			espaceJpanel.add(jEspaceUnitLabel);
			final JPanel traitTwoJpanel = new JPanel();
			traitTwoJpanel
					.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
			traitTwoJpanel.add(jValueTwoLabel);
			traitTwoJpanel.add(jValueTwoValue);
			traitTwoJpanel.add(jValueTwoUnitLabel);
			dotLinePanel.add(nameJpanel);
			dotLinePanel.add(thicknessJpanel);
			dotLinePanel.add(traitOneJpanel);
			dotLinePanel.add(espaceJpanel);
			dotLinePanel.add(traitTwoJpanel);
			return dotLinePanel;
		}

		@Override
		protected void treatOkButton() {
			// getValue() is cast to Number rather than Double because NumberFormat.parse returns a
			// Long for whole-number input such as 2.
			final String libelle = jNameValue.getText();
			final double thickness = ((Number) jThicknessValue.getValue())
					.doubleValue();
			final double traitOne = ((Number) jValueOneValue.getValue())
					.doubleValue();
			final double espace = ((Number) jEspaceValue.getValue())
					.doubleValue();
			final double trainTwo = ((Number) jValueTwoValue.getValue())
					.doubleValue();
			// Checks run in this order: name, thickness, trait 1, space, trait 2. Only the first
			// failure is reported, and the base OK handling is skipped, so no line is built.
			if (libelle.isEmpty()) {
				final String dialogTitle = TranslationGeneric.getInstance()
						.translation("Trait pointillé"); //$NON-NLS-1$
				final String dialogLibelle = TranslationGeneric.getInstance()
						.translation("Le nom du trait doit être renseigné."); //$NON-NLS-1$
				final List<String> liste = new ArrayList<String>();
				liste.add(dialogLibelle);
				// theFrame here is the enclosing LinesDialog's field, so the error message is
				// parented to the main frame.
				final MessageDialog errorDialog = new MessageDialog(theFrame,
						dialogTitle, liste, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
				errorDialog.setVisible(true);
			} else if (Double.compare(thickness, 0) <= 0) {
				final String dialogTitle = TranslationGeneric.getInstance()
						.translation("Trait pointillé"); //$NON-NLS-1$
				final String dialogLibelle = TranslationGeneric
						.getInstance()
						.translation("La valeur de l'épaisseur du trait"); //$NON-NLS-1$
				final String dialogLibelleTwo = TranslationGeneric
						.getInstance()
						.translation("doit être supérieure à zéro."); //$NON-NLS-1$
				final List<String> liste = new ArrayList<String>();
				liste.add(dialogLibelle);
				liste.add(dialogLibelleTwo);
				final MessageDialog errorDialog = new MessageDialog(theFrame,
						dialogTitle, liste, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
				errorDialog.setVisible(true);
			} else if (Double.compare(traitOne, 0) <= 0) {
				final String dialogTitle = TranslationGeneric.getInstance()
						.translation("Trait pointillé"); //$NON-NLS-1$
				final String dialogLibelle = TranslationGeneric.getInstance()
						.translation("La valeur du trait 1"); //$NON-NLS-1$
				final String dialogLibelleTwo = TranslationGeneric
						.getInstance()
						.translation("doit être supérieure à zéro."); //$NON-NLS-1$
				final List<String> liste = new ArrayList<String>();
				liste.add(dialogLibelle);
				liste.add(dialogLibelleTwo);
				final MessageDialog errorDialog = new MessageDialog(theFrame,
						dialogTitle, liste, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
				errorDialog.setVisible(true);
			} else if (Double.compare(espace, 0) <= 0) {
				final String dialogTitle = TranslationGeneric.getInstance()
						.translation("Trait pointillé"); //$NON-NLS-1$
				final String dialogLibelle = TranslationGeneric.getInstance()
						.translation("La valeur de l'espace"); //$NON-NLS-1$
				final String dialogLibelleTwo = TranslationGeneric
						.getInstance()
						.translation("doit être supérieure à zéro."); //$NON-NLS-1$
				final List<String> liste = new ArrayList<String>();
				liste.add(dialogLibelle);
				liste.add(dialogLibelleTwo);
				final MessageDialog errorDialog = new MessageDialog(theFrame,
						dialogTitle, liste, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
				errorDialog.setVisible(true);
			} else if (Double.compare(trainTwo, 0) <= 0) {
				final String dialogTitle = TranslationGeneric.getInstance()
						.translation("Trait pointillé"); //$NON-NLS-1$
				final String dialogLibelle = TranslationGeneric.getInstance()
						.translation("La valeur du trait 2"); //$NON-NLS-1$
				final String dialogLibelleTwo = TranslationGeneric
						.getInstance()
						.translation("doit être supérieure à zéro."); //$NON-NLS-1$
				final List<String> liste = new ArrayList<String>();
				liste.add(dialogLibelle);
				liste.add(dialogLibelleTwo);
				final MessageDialog errorDialog = new MessageDialog(theFrame,
						dialogTitle, liste, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
				errorDialog.setVisible(true);
			} else {
				// Only input that passed every check reaches this branch. The base OK handling
				// runs, and the dotted line is built from the name and the four lengths in the
				// order thickness, trait 1, space, trait 2.
				super.treatOkButton();
				definitionLine_Dot = new DefinitionLine_Dot(libelle, thickness,
						traitOne, espace, trainTwo);
			}
		}
	}

	/**
	 * boîte de dialogue permettant la création d'un trait continu
	 */
	private class JContinuousLineDialog extends DialogBase {
		/**
		 * serial uid
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * trait continu
		 */
		private DefinitionLine_Continuous definitionLine_Continuous = null;
		/**
		 * format décimal des chiffres
		 */
		private final NumberFormat doubleFormat = NumberFormat
				.getNumberInstance();
		/**
		 * label du nom du trait
		 */
		private final JLabel jNameLabel = new JLabel();
		/**
		 * valeur du nom du trait
		 */
		private final JTextField jNameValue = new JTextField();
		/**
		 * label de l'épaisseur du trait
		 */
		private final JLabel jThicknessLabel = new JLabel();
		/**
		 * label de l'unité de l'épaisseur du trait
		 */
		private final JLabel jThicknessUnitLabel = new JLabel();
		/**
		 * valeur de l'épaisseur du trait
		 */
		private final JFormattedTextField jThicknessValue = new JFormattedTextField(
				doubleFormat);

		/**
		 * constructeur
		 *
		 * @param theFrameA
		 *            frame
		 * @param dataA
		 *            les données du document
		 */
		public JContinuousLineDialog(final Frame theFrameA,
				final DocumentData dataA) {
			super(theFrameA, dataA, TranslationGeneric.getInstance()
					.translation("Création d'un trait continu")); //$NON-NLS-1$
			// The format setup matches the dotted dialog: three fraction digits, and a 0.0 start
			// value so the thickness cast never meets null.
			doubleFormat.setMinimumFractionDigits(3);
			doubleFormat.setMaximumFractionDigits(3);
			jThicknessValue.setValue(0.0);
			init();
		}

		/**
		 * Getter on the attribute {@link #definitionLine_Continuous}.
		 *
		 * @return the definitionLine_Continuous
		 */
		public DefinitionLine_Continuous getDefinitionLine_Continuous() {
			// This stays null until treatOkButton accepts a non-empty name and a positive
			// thickness.
			return definitionLine_Continuous;
		}

		@Override
		protected JPanel createClientPanel(final DocumentData dataA) {
			final JPanel continuousLinePanel = new JPanel();
			// Two rows are stacked vertically, name and thickness, using the same flow layout and
			// sizes as the dotted dialog.
			continuousLinePanel.setLayout(new BoxLayout(continuousLinePanel,
					BoxLayout.Y_AXIS));
			jNameLabel.setText(TranslationGeneric.getInstance().translation(
					"Nom du trait")); //$NON-NLS-1$
			jNameLabel.setPreferredSize(new Dimension(200, jNameLabel
					.getPreferredSize().height));
			jNameValue.setPreferredSize(new Dimension(150, jNameValue
					.getPreferredSize().height));
			jThicknessLabel.setText(TranslationGeneric.getInstance()
					.translation("Epaisseur")); //$NON-NLS-1$
			jThicknessLabel.setPreferredSize(new Dimension(200,
					jThicknessLabel.getPreferredSize().height));
			jThicknessValue.setPreferredSize(new Dimension(100,
					jThicknessValue.getPreferredSize().height));
			jThicknessUnitLabel.setText(TranslationGeneric.getInstance()
					.translation("mm")); //$NON-NLS-1$
			final JPanel nameJpanel = new JPanel();
			nameJpanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
			nameJpanel.add(jNameLabel);
			nameJpanel.add(jNameValue);
			final JPanel thicknessJpanel = new JPanel();
			thicknessJpanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
			thicknessJpanel.add(jThicknessLabel);
			thicknessJpanel.add(jThicknessValue);
			thicknessJpanel.add(jThicknessUnitLabel);
			continuousLinePanel.add(nameJpanel);
			continuousLinePanel.add(thicknessJpanel);
			return continuousLinePanel;
		}

		@Override
		protected void treatOkButton() {
			final String libelle = jNameValue.getText();
			// The value is cast to Number because a whole-number entry is parsed as a Long rather
			// than a Double.
			final double thickness = ((Number) jThicknessValue.getValue())
					.doubleValue();
			// An empty name is rejected first, and then a thickness that is zero or negative. In
			// either case the base OK handling is skipped, so the dialog reports failure to its
			// caller.
			if (libelle.isEmpty()) {
				final String dialogTitle = TranslationGeneric.getInstance()
						.translation("Trait continu"); //$NON-NLS-1$
				final String dialogLibelle = TranslationGeneric.getInstance()
						.translation("Le nom du trait doit être renseigné."); //$NON-NLS-1$
				final List<String> liste = new ArrayList<String>();
				liste.add(dialogLibelle);
				final MessageDialog errorDialog = new MessageDialog(theFrame,
						dialogTitle, liste, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
				errorDialog.setVisible(true);
			} else if (Double.compare(thickness, 0) <= 0) {
				final String dialogTitle = TranslationGeneric.getInstance()
						.translation("Trait continu"); //$NON-NLS-1$
				final String dialogLibelle = TranslationGeneric
						.getInstance()
						.translation("La valeur de l'épaisseur du trait"); //$NON-NLS-1$
				final String dialogLibelleTwo = TranslationGeneric
						.getInstance()
						.translation("doit être supérieure à zéro."); //$NON-NLS-1$
				final List<String> liste = new ArrayList<String>();
				liste.add(dialogLibelle);
				liste.add(dialogLibelleTwo);
				final MessageDialog errorDialog = new MessageDialog(theFrame,
						dialogTitle, liste, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
				errorDialog.setVisible(true);
			} else {
				// The base OK handling runs only for valid input, and the continuous line is then
				// built from the name and thickness.
				super.treatOkButton();
				definitionLine_Continuous = new DefinitionLine_Continuous(
						libelle, thickness);
			}
		}
	}

	/**
	 * dessin du trait
	 */
	private class DrawPanel extends JPanel {

		/**
		 * bordure vis à vis du cadre du panel
		 */
		private static final int BORDER_FRAME = 10;

		/**
		 * serial version uid
		 */
		private static final long serialVersionUID = 1L;

		@Override
		public void paint(final Graphics g) {
			// The graphics color is saved here and restored in finally, so the black frame and the
			// line color do not carry over to later painting with the same Graphics.
			final Color sauveColor = g.getColor();
			try {
				// super.paint fills the white background set in createVisualizationPanel before
				// the preview is drawn on top.
				super.paint(g);
				if (g instanceof Graphics2D) {
					final Graphics2D g2 = (Graphics2D) g;
					final VisualizationParameters visuParam = data.getVisuParam();
					// The pixel clip bounds are converted into the document's clipping rectangle
					// through the document's visualization parameters.
					final Rectangle clipRectangle = g.getClipBounds();
					final RectangleClipping2D clipRect = visuParam
							.getRectangleClipping2D(clipRectangle);
					final Dimension dimension = getSize();
					g.setColor(Color.BLACK);
					// Using width - 1 and height - 1 keeps the one-pixel frame inside the panel's
					// last pixel row and column.
					g.drawRect(0, 0, dimension.width - 1, dimension.height - 1);
					final int currentChoice = jChoiceLineComboBox
							.getSelectedIndex();
					final List<String> lines = listLine.getLineNameList();
					final String selectedLineName = lines.get(currentChoice);
					final DefinitionLine currentLine = listLine
							.getLine(selectedLineName);
					// The segment runs from the bottom-left corner to the top-right corner, each
					// inset by BORDER_FRAME pixels, and is converted to millimetres. For a 200 by
					// 200 panel it goes from pixel (10, 190) to (190, 10).
					final double traitBorderOrigineX = visuParam.getInMillimeters_Coordinate_X(DrawPanel.BORDER_FRAME);
					final double traitBorderOrigineY = visuParam.getInMillimeters_Coordinate_Y(dimension.height
							- DrawPanel.BORDER_FRAME);
					final double traitBorderEndX = visuParam.getInMillimeters_Coordinate_X(dimension.width
							- DrawPanel.BORDER_FRAME);
					final double traitBorderEndY = visuParam.getInMillimeters_Coordinate_Y(DrawPanel.BORDER_FRAME);
					final Point2D origin = new Point2D(traitBorderOrigineX,
							traitBorderOrigineY);
					final Point2D end = new Point2D(traitBorderEndX,
							traitBorderEndY);
					final Segment2D segment = new Segment2D(origin, end);
					// The segment is drawn with the currently selected line definition, so the
					// preview always reflects the combo box choice.
					final Segment2DDesign segmentDesign = new Segment2DDesign(
							data, segment, currentLine);
					segmentDesign.draw(g2, clipRect, null, data, false, false);
				}
			} catch (final NullVector2DException exc) {
				throw new RuntimeException("Must never happens", exc); //$NON-NLS-1$
			} catch (final ElementBadDefinedtException exc) {
				throw new RuntimeException("Must never happens", exc); //$NON-NLS-1$
			} finally {
				g.setColor(sauveColor);
			}
		}

	}

	/**
	 * écouteur traitant le choix de l'utilisateur au sujet de la couleur sélectionnée
	 */
	private class ColorOkActionListener implements ActionListener {

		/**
		 * dialog de choix de la couleur
		 */
		private ColorChooserDialog dialog = null;

		/**
		 * constructeur
		 *
		 * @param dialogA
		 *            dialog de choix de la couleur
		 */
		public ColorOkActionListener(final ColorChooserDialog dialogA) {
			// The listener keeps the chooser so it can read the picked color when OK is pressed.
			dialog = dialogA;
		}

		@Override
		public void actionPerformed(final ActionEvent action) {
			// The selected line is looked up again when OK is clicked. For a line that existed
			// when the dialog opened it is a clone, so the new color stays in the working copy
			// until the dialog's own OK copies it to the original.
			final int currentChoice = jChoiceLineComboBox.getSelectedIndex();
			final List<String> lines = listLine.getLineNameList();
			final String selectedLineName = lines.get(currentChoice);
			final DefinitionLine currentLine = listLine.getLine(selectedLineName);
			final Color selectedColor = dialog.getColor();
			// The picked color is written into the line before the icon is built, so the icon and
			// the line agree.
			currentLine.setColor(selectedColor);
			final BufferedImage bufferedImage = JColorToolBar
					.createImagColorString(TranslationGeneric.getInstance()
							.translation("Couleur"), selectedColor); //$NON-NLS-1$
			final ImageIcon iconCreate = new ImageIcon(bufferedImage);
			jColorButton.setIcon(iconCreate);
			// The combo box is reinitialised on the recolored line so its entries reflect the new
			// color, and then the preview repaints.
			jChoiceLineComboBox.initComboBox(currentLine);
			jVisualisationPanel.repaint();
		}
	}

	/**
	 * écouteur traitant l'annulation de la sélection de la couleur
	 */
	private class ColorCancelActionListener implements ActionListener {
		/**
		 * Cancelling the chooser leaves the line's color and the button icon as they were.
		 */
		@Override
		public void actionPerformed(final ActionEvent arg0) {
			// Do nothing
		}
	}

}
