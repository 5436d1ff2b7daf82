/*
 * Edits a drawing grid's on/off, display and magnet flags and its step, and shows a preview of the
 * result. The constructor stores the grid, the visualization parameters and the document panel,
 * then init(grid) copies the grid's flags into the check boxes and converts its millimetre step
 * into the document unit for the text field. Check box clicks and Enter in the field only refresh
 * the enabled states and the preview. The grid itself changes only in treatOkButton, which
 * converts the typed step back to millimetres and rejects values that are not positive. The
 * preview panel reads the same check boxes and field directly each time it paints.
 */
package com.gui.library.standard.dialog.specific;

import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.Grid;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Selection parametre dialoge
 *
 */
public class GridDialog extends DialogBase implements KeyListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the step in the document unit, not in millimetres; parsing and display follow the
	 * default locale's number format.
	 */
	protected final JFormattedTextField gridValue = new JFormattedTextField(NumberFormat.getNumberInstance());
	protected final JCheckBox jActiveGridCheckBox = new JCheckBox();
	protected final JCheckBox jVisualizationGridCheckBox = new JCheckBox();
	/**
	 * Converts millimetres to preview points; while it is null the preview draws only its border.
	 */
	protected VisualizationParameters visuParam = null;
	/**
	 * Repainted after a successful OK so the document shows the new grid.
	 */
	private JPanel clientDocument = null;
	/**
	 * The grid being edited; its flags and step change only when OK passes the step check.
	 */
	private Grid grid = null;
	private final JCheckBox jMagnetGridCheckBox = new JCheckBox();
	private final JSeparator jSeparator = new JSeparator();
	/**
	 * Its paint method reads the check boxes and the field live, so each handler only needs to
	 * repaint it.
	 */
	private final DrawPanel jVisualisationPanel = new DrawPanel();
	private final JLabel labelSpace = new JLabel();
	private final JLabel labelUnit = new JLabel();
	/**
	 * Owner of the error message dialogs.
	 */
	private Frame myFrame = null;

	/**
	 * Constructor
	 */
	public GridDialog(Frame frame, DocumentData data, Grid grid, VisualizationParameters visuParam, JPanel clientDocument) {
		super(frame, data, TranslationGeneric.getInstance().translation("Paramètrage de la grille"));
		myFrame = frame;
		this.grid = grid;
		this.visuParam = visuParam;
		this.clientDocument = clientDocument; 
		// The fields are assigned first because init(grid) and the preview read them; Java runs
		// the field initialisers only once super(...) returns, so the components already exist
		// here.
		init();  
		// Loads the grid's flags and step into the controls and sets which controls are enabled.
		init(grid);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.gui.library.standard.dialog.base.DialogBase#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// The base handler runs first for every event; the check box branches below only refresh
		// this dialog's controls and preview, never the grid.
		super.actionPerformed(event);
		Object obj = event.getSource();
		if (obj instanceof JCheckBox) {
			JCheckBox source = (JCheckBox) obj;

			// Test la case à cocher "Grille activée"
			if (source == jActiveGridCheckBox) {
				treatActiveGrid();
			}

			// Test la case à cocher "Affichage de la grille"
			else if (source == jVisualizationGridCheckBox) {
				treatVisualizationGrid();
			}

			// Test la case à cocher "Aimentation de la grille"
			else if (source == jMagnetGridCheckBox) {
				treatMagnetGrid();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyPressed(KeyEvent event) {
		Object obj = event.getSource();
		if (obj instanceof JFormattedTextField) {
			JFormattedTextField source = (JFormattedTextField) obj;

			// Test le champ de saisie du pas de la grille
			if (source == gridValue) {
				if (event.getKeyCode() == KeyEvent.VK_ENTER) {
					// The raw text is checked in the document unit, not millimetres: "0" or "abc"
					// both give 0 and show the message, while "5" repaints the preview.
					if (Double.compare(getNewValue(source), 0.) <= 0) {
						String title = TranslationGeneric.getInstance().translation("Grille");
						String first = TranslationGeneric.getInstance().translation("La valeur du pas de la grille");
						String since = TranslationGeneric.getInstance().translation("doit être supérieur à 0.");
						List<String> messList = new ArrayList<String>();
						messList.add(first);
						messList.add(since);

						// The field keeps the rejected text and nothing is stored.
						new MessageDialog(myFrame, title, messList, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON).setVisible(true);
					} else {
						treatEnterKey();
					}
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyReleased(KeyEvent event) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyTyped(KeyEvent event) {
	}

	/**
	 * Cree la partie cliente
	 * 
	 * @param data
	 *            Data
	 * @return Dialoge partie cliente
	 */
	@Override
	protected JPanel createClientPanel(DocumentData data) {
		JPanel clientPanel = new JPanel();
		// Two equal columns: settings on the left, preview on the right.
		clientPanel.setLayout(new GridLayout(1, 2));

		JPanel configPanel = createConfigurationPanel(data);
		JPanel visualisationPanel = createVisualizationPanel();

		clientPanel.add(configPanel);
		clientPanel.add(visualisationPanel);

		return clientPanel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.gui.library.standard.dialog.base.DialogBase#treatOkButton()
	 */
	@Override
	protected void treatOkButton() {
		// Set grid value in mm
		double value = ((Number) gridValue.getValue()).doubleValue();
		// The document unit and scale fraction drive the conversion, the reverse of the one in
		// init(grid).
		String localUnit = getDocumentData().getUnit();
		int ech1 = getDocumentData().getScaleNum();
		int ech2 = getDocumentData().getScaleDeno();
		double valueMM = UnitMeasure.getInstance().getValueMillimeters(localUnit, ech1, ech2, value);

		// The grid state, the step value, super.treatOkButton() and the repaint wait for a
		// positive millimetre value; a rejected step leaves the grid unchanged.
		if (Double.compare(valueMM, 0.) <= 0) {
			String title = TranslationGeneric.getInstance().translation("Grille");
			String first = TranslationGeneric.getInstance().translation("La valeur du pas de la grille");
			String since = TranslationGeneric.getInstance().translation("doit être supérieur à 0.");
			List<String> messList = new ArrayList<String>();
			messList.add(first);
			messList.add(since);

			new MessageDialog(myFrame, title, messList, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON)
					.setVisible(true);
		} else {
			// Grid state
			grid.setActive(jActiveGridCheckBox.isSelected());
			grid.setVisualization(jVisualizationGridCheckBox.isSelected());
			grid.setMagnet(jMagnetGridCheckBox.isSelected());

			super.treatOkButton();

			grid.setValue(valueMM);

			clientDocument.repaint();
		}
	}

	private JPanel createConfigurationPanel(DocumentData data) {
		JPanel configPanel = new JPanel();
		configPanel.setLayout(new GridBagLayout());

		jActiveGridCheckBox.setText(TranslationGeneric.getInstance().translation("Grille activée"));
		// All three check boxes report to actionPerformed, which tells them apart by source.
		jActiveGridCheckBox.addActionListener(this);

		jVisualizationGridCheckBox.setText(TranslationGeneric.getInstance().translation("Visualisation"));
		jVisualizationGridCheckBox.addActionListener(this);

		jMagnetGridCheckBox.setText(TranslationGeneric.getInstance().translation("Aimantation activée"));
		jMagnetGridCheckBox.addActionListener(this);

		labelSpace.setText(TranslationGeneric.getInstance().translation("Espacement :"));

		// Grid value text field
		JPanel spacePanel = new JPanel();
		spacePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		// Width fixed at 40 pixels while keeping the field's natural height.
		gridValue.setPreferredSize(new Dimension(40, gridValue.getPreferredSize().height));
		// Enter in this field is validated in keyPressed.
		gridValue.addKeyListener(this);

		// The unit label shows the abbreviation of the document unit, the unit the field value is
		// in.
		String localUnit = data.getUnit();
		String unitName = UnitMeasure.getInstance().getAbreviation(localUnit);
		labelUnit.setText(unitName);

		spacePanel.add(gridValue);
		spacePanel.add(labelUnit);

		// Layout
		configPanel.add(jActiveGridCheckBox, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 5, 10), 0, 0));
		// One column, rows 0 to 5; every row below the main check box is indented 30 pixels on the
		// left, against 10 for the main check box.
		configPanel.add(jVisualizationGridCheckBox, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 30, 2, 10), 0, 0));
		configPanel.add(jMagnetGridCheckBox, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(2, 30, 5, 10), 0, 0));
		configPanel.add(jSeparator, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH,
				GridBagConstraints.HORIZONTAL, new Insets(5, 30, 5, 10), 0, 0));
		configPanel.add(labelSpace, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH,
				GridBagConstraints.HORIZONTAL, new Insets(5, 30, 5, 10), 0, 0));
		configPanel.add(spacePanel, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH,
				GridBagConstraints.HORIZONTAL, new Insets(5, 30, 10, 10), 0, 0));

		return configPanel;
	}

	private JPanel createVisualizationPanel() {
		// White background under the black border and blue crosses drawn in paint.
		jVisualisationPanel.setBackground(Color.WHITE);
		return jVisualisationPanel;
	}

	/**
	 * Reads the raw text, not the committed value, so the check on Enter sees what was typed.
	 * The text is parsed with the default locale number format, as the field itself does. Empty
	 * or unparsable text gives 0, which the caller rejects as not positive.
	 */
	private double getNewValue(JFormattedTextField source) {
		String textValue = source.getText();
		double newValue = 0.0;
		try {
			newValue = NumberFormat.getNumberInstance().parse(textValue).doubleValue();
		} catch (ParseException pe) {
			newValue = 0.;
		}
		return newValue;
	}

	private void init(Grid grid) {
		boolean gridState = grid.isActive();
		boolean visualState = grid.isVisualization();
		boolean magnetState = grid.isMagnet();

		this.jActiveGridCheckBox.setSelected(gridState);
		this.jVisualizationGridCheckBox.setSelected(visualState);
		this.jMagnetGridCheckBox.setSelected(magnetState);

		// Grid value are in mm
		double value = grid.getValue();
		String localUnit = getDocumentData().getUnit();
		int ech1 = getDocumentData().getScaleNum();
		int ech2 = getDocumentData().getScaleDeno();
		// The grid stores millimetres; getValue turns them into the document unit for the field,
		// the reverse of getValueMillimeters used on OK and in the preview.
		double valueMM = UnitMeasure.getInstance().getValue(localUnit, ech1, ech2, value);
		// The field gets a Double, which treatOkButton and the preview later read back as a
		// Number.
		this.gridValue.setValue(valueMM);

		// Positionne la grille
		treatActiveGrid();
	}

	private void treatActiveGrid() {
		// Enables or disables the controls that depend on the active flag without touching their
		// selection, so turning the grid off and on again keeps the display and magnet choices.
		boolean enabled = jActiveGridCheckBox.isSelected();
		jVisualizationGridCheckBox.setEnabled(enabled);
		jMagnetGridCheckBox.setEnabled(enabled);
		gridValue.setEnabled(enabled);
		jSeparator.setEnabled(enabled);
		labelSpace.setEnabled(enabled);
		labelUnit.setEnabled(enabled);
		jVisualisationPanel.repaint();
	}

	private void treatEnterKey() {
		// The preview reads the field's committed value, so the new step appears only once the
		// field has committed the typed text.
		jVisualisationPanel.repaint();
	}

	private void treatMagnetGrid() {
		jVisualisationPanel.repaint();
	}

	private void treatVisualizationGrid() {
		jVisualisationPanel.repaint();
	}

	/**
	 * Draws the preview: a black border, then, when the grid is active and visible and visuParam
	 * is set, a blue cross at every grid point starting from the top-left corner.
	 */
	private class DrawPanel extends JPanel {
		private static final long serialVersionUID = 1L;

		@Override
		public void paint(Graphics g) {
			super.paint(g);

			Dimension dim = this.getSize();
			// The previous colour is kept and restored at the end so later painting with this
			// Graphics is not affected.
			Color backColor = g.getColor();
			g.setColor(Color.BLACK);
			g.drawRect(0, 0, dim.width - 1, dim.height - 1);

			boolean active = jActiveGridCheckBox.isSelected();
			boolean visible = jVisualizationGridCheckBox.isSelected();
			if (active && visible && visuParam != null) {
				// Retourne la valeur de la grille en fonction du
				// facteur d'echelle 
				double value = ((Number) gridValue.getValue()).doubleValue();
				String localUnit = getDocumentData().getUnit();
				int ech1 = getDocumentData().getScaleNum();
				int ech2 = getDocumentData().getScaleDeno();
				double valueMM = UnitMeasure.getInstance().getValueMillimeters(localUnit, ech1, ech2, value);
				// A result of 0 or less skips the dots, which also keeps the spacing loop below
				// from running forever.
				int mmToPt = visuParam.getMillimeterInPoints(valueMM);

				if (mmToPt > 0) {
					// Trouve le nouvel ecart afin que ce soit superieur à 10
					int spaceX = mmToPt;
					int index = 0;
					// Multiplies the step until the spacing reaches at least 10 points, e.g. 3
					// gives 3, 6, 9 then 12, so a dense grid still shows separate dots.
					while (spaceX < 10) {
						index++;
						spaceX = mmToPt * index;
					}

					int localX = 0;
					int localY = 0;
					g.setColor(Color.BLUE);
					while (localX < dim.width) {
						localY = 0;
						while (localY < dim.height) {
							// Each point gets a 3-pixel horizontal and vertical stroke centred on
							// it; rows and columns use the same spacing.
							g.drawLine(localX - 1, localY, localX + 1, localY);
							g.drawLine(localX, localY - 1, localX, localY + 1);
							localY += spaceX;
						}
						localX += spaceX;
					}
				}
			}

			g.setColor(backColor);
		}
	}
}
