/*
 * Lets the user import an image file as a texture fill, add it to the shared fill list and edit
 * how it is placed. The constructor creates the two buttons and the slider before building the
 * page. The page is a configuration column and a preview side by side, with a zoom slider
 * underneath. The texture button runs a file chooser and treatImage, which converts the image's
 * pixel size to millimetres, files a new FillTexture in listHatching and selects it in the combo
 * box. The options button opens the inner dialog, which edits the selected FillTexture in place.
 * treatColorButton saves the texture's settings first and writes them back when the dialog is
 * cancelled.
 */
package com.dao.design.graphic.app.main.wizard.fill;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.FileFilterBMP;
import com.dao.design.graphic.app.main.clientdocument.FileFilterGIF;
import com.dao.design.graphic.app.main.clientdocument.FileFilterJPEG;
import com.dao.design.graphic.app.main.clientdocument.FileFilterJPG;
import com.dao.design.graphic.app.main.clientdocument.FileFilterPNG;
import com.dao.design.graphic.app.main.clientdocument.FileFilterTIFF;
import com.dao.design.graphic.app.main.clientdocument.PreviewImagePanel;
import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewTexture;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.definition.hatchings.FillTexture;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Registered only as the zoom slider's ChangeListener; the inner dialog handles its own change
 * events separately.
 */
public class FillWizardPageTexture extends FillWizardPageBase implements ChangeListener {

	/**
	 * ATTRIBUTES
	 */

	private final static int HEIGHT_WINDOW = 300;
	private static final long serialVersionUID = 1L;
	/**
	 * Together with HEIGHT_WINDOW, the preferred pixel size of the panel that treatTextureButton
	 * shares between the file filters and the image preview.
	 */
	private final static int WIDTH_WINDOW = 300;

	/**
	 * Opens the advanced options dialog for the selected texture through treatColorButton.
	 */
	private JButton jColorButton = null;
	/**
	 * Zoom slider in percent, from 0 to 200; stateChanged turns its value into the zoom factor.
	 */
	private JSlider jSlider = null;
	/**
	 * Opens the file chooser that imports a new texture image.
	 */
	private JButton jTextureButton = null;

	/**
	 * STRUCTORS
	 */

	public FillWizardPageTexture(Frame theFrame, NewTexture newTexture, DocumentData data, List<Fill> hatchingList) {
		super(theFrame, TranslationGeneric.getInstance().translation("Création d'une texture"), null, newTexture, data,
				hatchingList);

		// These must exist before createClientPanel runs, because createConfigurationPanel and the
		// slider setup configure them and register this page as their listener.
		this.jTextureButton = new JButton();
		this.jColorButton = new JButton();
		this.jSlider = new JSlider();

		// Panel client
		this.add(createClientPanel(this.data));
	}

	/**
	 * REALIZATION
	 */

	@Override
	public void actionPerformed(ActionEvent e) {
		// Every event reaches the base class first; only the two buttons owned by this page get
		// extra handling here, and any other source passes through untouched.
		super.actionPerformed(e);

		Object source = e.getSource();
		if (source instanceof JButton) {
			JButton theButton = (JButton) source;

			if (theButton == this.jTextureButton) {
				treatTextureButton();
			} else if (theButton == this.jColorButton) {
				treatColorButton();
			}
		}
	}

	/**
	 * The wizard's page list and settings are not read; this page only allows finishing or
	 * cancelling, never moving to a next page.
	 */
	public void rendering(List<WizardPage> paramPages, WizardSettings paramSettings) {

		this.setCancelEnabled(true);
		this.setFinishEnabled(true);
		this.setNextEnabled(false);
	}

	@Override
	public void stateChanged(ChangeEvent e) {

		// The slider value is read as a percentage, so 150 gives a zoom of 1.5 and 0 gives 0.0;
		// the repaint makes the preview use the new factor.
		this.zoom = ((JSlider) e.getSource()).getValue() / 100.0;
		this.jVisualisationPanel.repaint();
	}

	@Override
	protected JPanel createConfigurationPanel() {

		// Definition du panel de gauche
		JPanel configurationPanel = new JPanel();
		// The four controls are stacked in column 0, rows 0 to 3, each stretching across the
		// column with 10-pixel side insets.
		configurationPanel.setLayout(new GridBagLayout());

		/**
		 * ChoiceBox
		 */
		this.jChoiceHatchingComboBox.addActionListener(this);
		// Only the height of 70 is fixed here; the width stretches with the HORIZONTAL fill below.
		this.jChoiceHatchingComboBox
				.setPreferredSize(new Dimension(this.jChoiceHatchingComboBox.getWidth(), 70));

		/**
		 * Boutton texture
		 */
		this.jTextureButton.setText(TranslationGeneric.getInstance().translation("Selection d'une texture"));
		// Clicks arrive in actionPerformed, which routes them to treatTextureButton.
		this.jTextureButton.addActionListener(this);
		// The button is new and not laid out yet, so getWidth() returns 0 here; the height of 45
		// is what takes effect, and the width comes from the fill constraint.
		this.jTextureButton
				.setPreferredSize(new Dimension(this.jTextureButton.getWidth(), 45));
		/**
		 * Boutton suppression d'une texture
		 */
		this.jDeleteHatchingButton
				.setText(TranslationGeneric.getInstance().translation("Suppression d'une texture"));
		// Its clicks also go through this page's actionPerformed, which passes them on to the base
		// class.
		this.jDeleteHatchingButton.addActionListener(this);
		this.jDeleteHatchingButton
				.setPreferredSize(new Dimension(this.jDeleteHatchingButton.getWidth(), 45));

		/**
		 * Boutton des options avancees de la texture
		 */
		this.jColorButton.setText(TranslationGeneric.getInstance().translation("Options avancées"));
		this.jColorButton.addActionListener(this);
		this.jColorButton.setPreferredSize(new Dimension(this.jColorButton.getWidth(), 60));

		configurationPanel.add(this.jChoiceHatchingComboBox, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));

		configurationPanel.add(this.jTextureButton, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));

		configurationPanel.add(this.jDeleteHatchingButton, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
				GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));

		configurationPanel.add(this.jColorButton, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
				GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));

		return configurationPanel;
	}

	private JPanel createClientPanel(DocumentData data) {

		// Definir le layout du panel principal
		JPanel jMidlePanel = new JPanel();
		// GridLayout(1, 2) gives the configuration panel and the preview equal widths.
		jMidlePanel.setLayout(new GridLayout(1, 2));

		// Definition des deux sous-panel
		JPanel configurationPanel = createConfigurationPanel();
		JPanel visualisationPanel = createVisualizationPanel();

		jMidlePanel.add(configurationPanel);
		jMidlePanel.add(visualisationPanel);

		// Definition du panel du slider
		JPanel jSliderPanel = new JPanel();
		jSliderPanel.setLayout(new BoxLayout(jSliderPanel, BoxLayout.Y_AXIS));

		JLabel jLabel = new JLabel(
				TranslationGeneric.getInstance().translation("Zoom de la zone de visualisation"), SwingConstants.CENTER);
		jLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		jLabel.setBorder(new EmptyBorder(20, 0, 0, 0));
		jSliderPanel.add(jLabel);

		this.jSlider.setBorder(new EmptyBorder(10, 10, 10, 10));
		this.jSlider.setOrientation(JSlider.HORIZONTAL);
		// A range of 0 to 200 with the value at 100 maps to zoom factors from 0.0 to 2.0.
		this.jSlider.setMinimum(0);
		this.jSlider.setMaximum(200);
		// The change listener is added only further down, so setting this starting value fires no
		// stateChanged and leaves the current zoom unchanged.
		this.jSlider.setValue(100);
		// Labels are placed every 25 starting at 0, which gives 0, 25, ..., 200, nine labels in
		// all.
		Hashtable jLabelTable = this.jSlider.createStandardLabels(25, 0);
		this.jSlider.setLabelTable(jLabelTable);
		this.jSlider.setMajorTickSpacing(25);
		this.jSlider.setMinorTickSpacing(1);
		this.jSlider.setPaintTicks(true);
		this.jSlider.setPaintLabels(true);
		// Registered last, so only changes made by the user reach stateChanged.
		this.jSlider.addChangeListener(this);
		jSliderPanel.add(this.jSlider);

		JPanel jFinalPanel = new JPanel();
		jFinalPanel.setLayout(new BoxLayout(jFinalPanel, BoxLayout.Y_AXIS));

		jFinalPanel.add(jMidlePanel);
		jFinalPanel.add(jSliderPanel);

		return jFinalPanel;
	}

	private void treatColorButton() {

		/**
		 * Determination de la hachure courante
		 */
		int currentIndex = jChoiceHatchingComboBox.getSelectedIndex();
		// The combo box index is used directly as an index into getFillNameList(), so both must
		// list the fills in the same order. A selection is required, and a selected fill that is
		// not a FillTexture opens no dialog.
		String aFillName = (String) this.listHatching.getFillNameList().get(currentIndex);
		if (!(this.listHatching.getFill(aFillName) instanceof FillTexture))
			return;
		FillTexture aFillTexture = (FillTexture) this.listHatching.getFill(aFillName);

		// Nine placement settings are saved. The name is not among them because the dialog writes
		// it only on OK. The image and its bitmap size are not saved because the dialog only reads
		// them.
		double oldAngle = aFillTexture.getAngle();
		double oldDx = aFillTexture.getDX();
		double oldDy = aFillTexture.getDY();
		int oldSize = aFillTexture.getSize();
		double oldWidthUser = aFillTexture.getWidthUser();
		double oldHeightUser = aFillTexture.getHeightUser();
		boolean oldCenter = aFillTexture.isCenter();
		boolean oldProportion = aFillTexture.isProportion();
		boolean oldAdaptatif = aFillTexture.isAdaptatif();

		/*
		 * Creation de la fenetre dialogue pour la modification
		 */
		JHatchingCreateDialog jCreateDialog = new JHatchingCreateDialog(this.theFrame, this.data, aFillTexture);
		// The outcome is read through isOK() as soon as setVisible returns.
		jCreateDialog.setVisible(true);

		// The dialog writes each change straight into aFillTexture as fields are edited, so the
		// values saved above are put back when it is not closed with OK. The name is written on OK
		// only; a renamed texture is filed again under its new name, which the combo box looks up.
		if (jCreateDialog.isOK()) {
			if (!aFillName.equals(aFillTexture.getName())) {
				this.listHatching.deleteFill(aFillName);
				this.listHatching.addFill(aFillTexture);
				this.jChoiceHatchingComboBox.setListFill(this.listHatching);
				this.jChoiceHatchingComboBox.initComboBox(aFillTexture);
			}
			// Redraws the page preview so it shows the texture as edited in the dialog.
			this.jVisualisationPanel.repaint();
		} else {
			aFillTexture.setAngle(oldAngle);
			aFillTexture.setDeltaX(oldDx);
			aFillTexture.setDeltaY(oldDy);
			aFillTexture.setSize(oldSize);
			aFillTexture.setWidthUser(oldWidthUser);
			aFillTexture.setHeightUser(oldHeightUser);
			aFillTexture.setCenter(oldCenter);
			aFillTexture.setProportion(oldProportion);
			aFillTexture.setAdaptatif(oldAdaptatif);
		}
	}

	private void treatImage(File newImageFile) {

		BufferedImage theImage = null;

		/**
		 * Recuperation de la texture et ajout du statut
		 */
		try {
			if (this.data != null) {

				// Returns null rather than throwing when no installed reader can decode the file.
				theImage = ImageIO.read(newImageFile);

				// No reader available for this image format
				if (theImage == null) {
					return;
				}

				int width = theImage.getWidth();
				int height = theImage.getHeight();

				String fileName = newImageFile.getName();
				// This finds the first dot, so the texture name is
				// everything before it. "wood.grain.png" gives "wood", and a name without a dot is
				// kept whole.
				int firstDotIndex = fileName.indexOf(".");
				firstDotIndex = (firstDotIndex == -1 ? fileName.length() : firstDotIndex);

				String name = fileName.substring(0, firstDotIndex);

				// The image's pixel width and height are converted to millimetres with the
				// document's view parameters; for a 200 x 100 image these are
				// getPointsInMillimeters(200) and getPointsInMillimeters(100).
				double widthMm = data.getVisuParam().getPointsInMillimeters(width);
				double heightMm = data.getVisuParam().getPointsInMillimeters(height);

				// Width and height are passed in millimetres; the other literal arguments are the
				// same for every imported texture.
				FillTexture newTexture = new FillTexture(name, true, theImage, widthMm, heightMm, 0, 0, 0, true);

				// Ajout de la texture dans la liste des hachures
				listHatching.addFill(newTexture);

				// Mise a jour de la liste
				jChoiceHatchingComboBox.setListFill(listHatching);
				// The combo box receives the updated list before initComboBox selects the new
				// texture, so that entry is already present.
				jChoiceHatchingComboBox.initComboBox(newTexture);

				jVisualisationPanel.repaint();
			}

		} catch (IOException exptn) {
			// On a read error the trace is printed and no fill is added; the user sees no message.
			exptn.printStackTrace();
		}
	}

	private void treatTextureButton() {

		// A HeadlessException raised when no display is available is caught below and ignored, so
		// the click then does nothing.
		try {
			/**
			 * Definition de la langue du JFileChoser
			 */
			JComponent.setDefaultLocale(Locale.getDefault());

			// Changes the default locale for every JComponent created after this call, not only
			// for this chooser.
			String path = ZalroLorSingleton.getInstance().getPathCurrentOpenFile();

			// Creation de l'explorateur de fichier
			final JFileChooser jChooser = new JFileChooser();
			jChooser.setPreferredSize(new Dimension(700, 410));
			// When the path names a file rather than a directory, JFileChooser opens in that
			// file's parent directory.
			jChooser.setCurrentDirectory(new File(path));

			// Ajout d'un filter sur les fichiers de texture
			JPanel jPanel = new JPanel();
			jPanel.setPreferredSize(new Dimension(WIDTH_WINDOW, HEIGHT_WINDOW));

			// Each setFileFilter call replaces the current filter, so the TIFF filter, set last,
			// is the active one when the dialog opens.
			jChooser.setFileFilter(new FileFilterBMP(jPanel));
			jChooser.setFileFilter(new FileFilterGIF(jPanel));
			jChooser.setFileFilter(new FileFilterJPEG(jPanel));
			jChooser.setFileFilter(new FileFilterJPG(jPanel));
			jChooser.setFileFilter(new FileFilterPNG(jPanel));
			jChooser.setFileFilter(new FileFilterTIFF(jPanel));

			// Ajout du panel pour la visualisation de la texture
			PreviewImagePanel jPreviewImagePanel = new PreviewImagePanel(jChooser, jPanel);
			jChooser.setAccessory(jPreviewImagePanel);
			// As a property change listener, the preview is told about chooser events such as a
			// change of selected file.
			jChooser.addPropertyChangeListener(jPreviewImagePanel);

			// Ouverture de la boite de dialogue
			int returnVal = jChooser.showOpenDialog(this.theFrame);

			if (returnVal == JFileChooser.APPROVE_OPTION) {
				treatImage(jChooser.getSelectedFile());
			}
		}

		catch (HeadlessException e) {
			/*
			 * Rien a faire
			 */
		}
	}

	/**
	 * INNER CLASS
	 */

	private class JHatchingCreateDialog extends DialogBase implements ChangeListener, PropertyChangeListener {

		/**
		 * ATTRIBUTES
		 */

		private static final long serialVersionUID = 1L;

		/**
		 * The three size modes. They are put in one ButtonGroup in createClientPanel, and
		 * stateChanged maps them to SIZE_BITMAP, SIZE_AREA and SIZE_USER.
		 */
		private final JRadioButton choiceSizeBitmap = new JRadioButton();
		private final JRadioButton choiceSizeImage = new JRadioButton();
		private final JRadioButton choiceSizeUser = new JRadioButton();

		/**
		 * One format per field, each set to exactly three decimals in the constructor. They use
		 * the default locale, so the decimal separator follows it; 45 is shown as 45.000 in an
		 * English locale.
		 */
		private final NumberFormat dFormatAngle = NumberFormat.getNumberInstance();
		private final NumberFormat dFormatDx = NumberFormat.getNumberInstance();
		private final NumberFormat dFormatDy = NumberFormat.getNumberInstance();
		private final NumberFormat dFormatHeight = NumberFormat.getNumberInstance();
		private final NumberFormat dFormatWidth = NumberFormat.getNumberInstance();
		/**
		 * The texture that the caller passes in. Every listener below writes into this object
		 * directly, which is why the caller has to restore it after a cancel.
		 */
		private FillTexture fillTexture = null;
		private final ButtonGroup group = new ButtonGroup();

		private final JCheckBox jAdaptatif = new JCheckBox();
		private final JLabel jAngleLabel = new JLabel();
		/**
		 * Shows the angle in degrees, while the texture stores it in radians.
		 */
		private final JFormattedTextField jAngleValue = new JFormattedTextField(dFormatAngle);
		private final JCheckBox jCenter = new JCheckBox();
		private final JLabel jDxLabel = new JLabel();
		private final JFormattedTextField jDxValue = new JFormattedTextField(dFormatDx);
		private final JLabel jDyLabel = new JLabel();
		private final JFormattedTextField jDyValue = new JFormattedTextField(dFormatDy);
		private final JLabel jHeightLabel = new JLabel();
		private final JFormattedTextField jHeightValue = new JFormattedTextField(dFormatHeight);
		private final JLabel jNameLabel = new JLabel();
		private final JTextField jNameValue = new JTextField();
		private final JCheckBox jProportion = new JCheckBox();
		/**
		 * This dialog's own preview. It hides the page's field of the same name, so repaint calls
		 * inside the dialog redraw this panel and not the page preview.
		 */
		private final DrawPanel jVisualisationPanel = new DrawPanel();
		private final JLabel jWidthLabel = new JLabel();
		private final JFormattedTextField jWidthValue = new JFormattedTextField(dFormatWidth);

		/*
		 * STRUCTORS
		 */

		public JHatchingCreateDialog(Frame theFrame, DocumentData aCurrentData, FillTexture aFillTexture) {
			// Java initializes the widget fields above only after this super call returns, so
			// nothing invoked from inside it can use them.
			super(theFrame, aCurrentData,
					TranslationGeneric.getInstance().translation("Options avancées d'une texture"));

			this.fillTexture = aFillTexture;

			// Initialisation des sous-classe
			dFormatAngle.setMinimumFractionDigits(3);
			dFormatAngle.setMaximumFractionDigits(3);

			dFormatWidth.setMinimumFractionDigits(3);
			dFormatWidth.setMaximumFractionDigits(3);

			dFormatHeight.setMinimumFractionDigits(3);
			dFormatHeight.setMaximumFractionDigits(3);

			dFormatDx.setMinimumFractionDigits(3);
			dFormatDx.setMaximumFractionDigits(3);

			dFormatDy.setMinimumFractionDigits(3);
			dFormatDy.setMaximumFractionDigits(3);

			// Converts radians to degrees for display; an angle of PI/4 is shown as 45.000.
			jAngleValue.setValue(new Double(Math.toDegrees(fillTexture.getAngle())));

			// Both fields start at the bitmap size. Selecting a radio button below fires
			// stateChanged, which replaces them with the values for the texture's size mode.
			jWidthValue.setValue(new Double(fillTexture.getWidthBitmap()));
			jHeightValue.setValue(new Double(fillTexture.getHeightBitmap()));

			jDxValue.setValue(fillTexture.getDX());
			jDyValue.setValue(fillTexture.getDY());

			init();

			/*
			 * Ajout des listeners
			 */
			this.choiceSizeBitmap.addChangeListener(this);
			this.choiceSizeImage.addChangeListener(this);
			this.choiceSizeUser.addChangeListener(this);

			jCenter.addChangeListener(this);
			jProportion.addChangeListener(this);
			jAdaptatif.addChangeListener(this);

			// The "value" property changes when an edit is committed and also when setValue stores
			// a different value. Values set from stateChanged therefore also reach propertyChange.
			jAngleValue.addPropertyChangeListener("value", this);
			jWidthValue.addPropertyChangeListener("value", this);
			jHeightValue.addPropertyChangeListener("value", this);

			jDxValue.addPropertyChangeListener("value", this);
			jDyValue.addPropertyChangeListener("value", this);

			/*
			 * Validation des controles
			 */
			jNameValue.setText(this.fillTexture.getName());

			// The name can be edited only when isDeleted() returns true; otherwise the field is
			// disabled and OK keeps the current name.
			if (this.fillTexture.isDeleted() == false)
				jNameValue.setEnabled(false);

			// 0 = taille du bitmap, 1 = taille de la figure, 2 = taille utilisateur
			if (aFillTexture.getSize() == FillTexture.SIZE_BITMAP)
				this.choiceSizeBitmap.setSelected(true);

			else if (aFillTexture.getSize() == FillTexture.SIZE_AREA)
				this.choiceSizeImage.setSelected(true);

			// If the size matches none of the three constants, no button is selected, and the
			// width and height fields stay enabled, showing the bitmap size.
			if (aFillTexture.getSize() == FillTexture.SIZE_USER)
				this.choiceSizeUser.setSelected(true);

			jProportion.setSelected(aFillTexture.isProportion());
			// Selecting the box fires stateChanged, which disables the X and Y offset fields.
			// Leaving it unselected fires nothing and they stay enabled.
			jCenter.setSelected(aFillTexture.isCenter());
			jAdaptatif.setSelected(aFillTexture.isAdaptatif());
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		/** Invoked when an action occurs. */
		@Override
		public void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
		 */
		/**
		 * This method gets called when a bound property is changed.
		 * 
		 * @param evt
		 *        A PropertyChangeEvent object describing the event source and the property that has changed.
		 */
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Only the five formatted fields register this listener, so the source is always one
			// of them.
			JFormattedTextField component = (JFormattedTextField) evt.getSource();

			// Proportions follow the bitmap, so a 200 x 100 mm bitmap gives a ratio of 2.0
			// whatever size mode is active.
			double ratio = this.fillTexture.getWidthBitmap() / this.fillTexture.getHeightBitmap();
			// Both sizes are read before branching, so the width and height branches can each
			// compare against the other field's current value.
			double iWidth = ((Number) jWidthValue.getValue()).doubleValue();
			double iHeight = ((Number) jHeightValue.getValue()).doubleValue();

			if (component == jAngleValue) {

				// Degrees typed by the user are stored as radians, so 90 becomes PI/2.
				double radianAngle = Math.toRadians(((Number) jAngleValue.getValue()).doubleValue());
				this.fillTexture.setAngle(radianAngle);

			} else if (component == jDxValue) {
				this.fillTexture.setDeltaX(((Number) jDxValue.getValue()).doubleValue());

			} else if (component == jDyValue) {
				this.fillTexture.setDeltaY(((Number) jDyValue.getValue()).doubleValue());

			} else if (component == jWidthValue) {
				if (jProportion.isSelected()) {
					// With a ratio of 2.0, a width of 300 gives a height of 150. Setting the
					// height fires this method again for jHeightValue, which computes 150 x 2 =
					// 300. That equals the current width, so the inequality test stops the
					// exchange there.
					iHeight = iWidth / ratio;
					if (iHeight != ((Number) jHeightValue.getValue()).doubleValue()) {
						jHeightValue.setValue(new Double(iHeight));
						if (choiceSizeUser.isSelected())
							this.fillTexture.setHeightUser(iHeight);
					}
				}

				// Typed sizes are stored only in user mode. In the other modes the fields only
				// display values set by stateChanged, and these are never written to the texture.
				if (choiceSizeUser.isSelected())
					this.fillTexture.setWidthUser(iWidth);

			} else if (component == jHeightValue) {
				if (jProportion.isSelected()) {
					iWidth = iHeight * ratio;
					if (iWidth != ((Number) jWidthValue.getValue()).doubleValue()) {
						jWidthValue.setValue(new Double(iWidth));
						if (choiceSizeUser.isSelected())
							this.fillTexture.setWidthUser(iWidth);
					}
				}

				if (choiceSizeUser.isSelected())
					this.fillTexture.setHeightUser(iHeight);
			}

			// Redraws the dialog preview after each change, whichever field it came from.
			jVisualisationPanel.repaint();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
		 */
		@Override
		public void stateChanged(ChangeEvent e) {
			Object source = e.getSource();

			// A radio button fires ChangeEvents for rollover, press and arming as well as
			// selection. Each branch therefore reads which button is selected rather than which
			// one fired, and repeated calls give the same result.
			if (source instanceof JRadioButton) {
				JRadioButton button = (JRadioButton) source;

				if (button == choiceSizeBitmap || button == choiceSizeImage || button == choiceSizeUser) {

					if (choiceSizeBitmap.isSelected()) {
						jWidthValue.setEnabled(false);
						jHeightValue.setEnabled(false);
						jAdaptatif.setEnabled(false);
						// The fields are disabled and show the bitmap size. With proportions kept,
						// the bitmap ratio leaves the other field unchanged.
						this.fillTexture.setSize(FillTexture.SIZE_BITMAP);
						jWidthValue.setValue(new Double(this.fillTexture.getWidthBitmap()));
						jHeightValue.setValue(new Double(this.fillTexture.getHeightBitmap()));

					} else if (choiceSizeImage.isSelected()) {
						jWidthValue.setEnabled(false);
						jHeightValue.setEnabled(false);
						jAdaptatif.setEnabled(true);
						// Adaptive behaviour can be turned on only in this mode; the checkbox is
						// disabled in the other two.
						this.fillTexture.setSize(FillTexture.SIZE_AREA);
						// The fields display the dialog preview's current size converted to
						// millimetres, using the page's document data. Before the panel is laid
						// out, its pixel width and height are 0.
						jWidthValue.setValue(new Double(
								FillWizardPageTexture.this.data.getVisuParam().getPointsInMillimeters(jVisualisationPanel.getWidth())));
						jHeightValue.setValue(new Double(FillWizardPageTexture.this.data.getVisuParam()
								.getPointsInMillimeters(jVisualisationPanel.getHeight())));

					} else if (choiceSizeUser.isSelected()) {
						jWidthValue.setEnabled(true);
						jHeightValue.setEnabled(true);
						jAdaptatif.setEnabled(false);
						this.fillTexture.setSize(FillTexture.SIZE_USER);
						// Returning to user mode shows the stored user size again, so values typed
						// earlier are kept.
						jWidthValue.setValue(new Double(this.fillTexture.getWidthUser()));
						jHeightValue.setValue(new Double(this.fillTexture.getHeightUser()));

					}
				}
			} else if (source instanceof JCheckBox) {
				JCheckBox button = (JCheckBox) source;

				if (button == jCenter) {
					// Centring disables manual offsets, but the stored DX and DY values are left
					// as they are.
					jDxValue.setEnabled(!jCenter.isSelected());
					jDyValue.setEnabled(!jCenter.isSelected());
					this.fillTexture.setCenter(jCenter.isSelected());
				} else if (button == jProportion) {
					this.fillTexture.setProportion(jProportion.isSelected());
				} else if (button == jAdaptatif) {
					this.fillTexture.setAdaptatif(jAdaptatif.isSelected());
				}
			}

			jVisualisationPanel.repaint();
		}

		/**
		 * REALISATION
		 */

		protected JPanel createClientPanel(DocumentData data) {

			// Definition du panel principal
			JPanel jMiddlePanel = new JPanel();
			jMiddlePanel.setLayout(new GridLayout(1, 2)); // On forme une grille avec 1 ligne et 2 colonnes

			this.jVisualisationPanel.setBackground(Color.WHITE);
			jMiddlePanel.setBorder(new EmptyBorder(10, 10, 10, 10));

			JPanel jFinalPanel = new JPanel();
			jFinalPanel.setLayout(new BoxLayout(jFinalPanel, BoxLayout.Y_AXIS));

			JPanel settingsPanel = new JPanel();
			settingsPanel.setLayout(new GridBagLayout());

			// Name
			jNameLabel.setText(TranslationGeneric.getInstance().translation("Nom"));
			jNameValue.setPreferredSize(new Dimension(200, jNameValue.getPreferredSize().height));

			// Angle
			jAngleLabel.setText(TranslationGeneric.getInstance().translation("Angle"));
			jAngleValue.setPreferredSize(new Dimension(50, jAngleValue.getPreferredSize().height));

			choiceSizeBitmap.setText(TranslationGeneric.getInstance().translation("Taille de l'image d'origine"));
			choiceSizeImage.setText(TranslationGeneric.getInstance().translation("Taille de la figure à remplir"));
			choiceSizeUser.setText(TranslationGeneric.getInstance().translation("Taille définie par l'utilisateur"));

			// The group allows one size mode at a time; deselecting one button and selecting
			// another both produce events for stateChanged.
			group.add(choiceSizeBitmap);
			group.add(choiceSizeImage);
			group.add(choiceSizeUser);

			JPanel sizeValuePanel = new JPanel();
			sizeValuePanel.setLayout(new GridBagLayout());

			// Width
			sizeValuePanel.add(jWidthLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(10, 100, 0, 0), 0, 0));
			sizeValuePanel.add(jWidthValue, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0));
			// The empty panel with weightx 1.0 takes up the spare width, so the label and field
			// keep their natural size at the left, indented by 100 pixels.
			sizeValuePanel.add(new JPanel(), new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));

			// Height
			sizeValuePanel.add(jHeightLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(5, 100, 0, 0), 0, 0));
			sizeValuePanel.add(jHeightValue, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
			sizeValuePanel.add(new JPanel(), new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));

			jWidthLabel.setText(TranslationGeneric.getInstance().translation("Largeur"));
			jWidthValue.setPreferredSize(new Dimension(50, jWidthValue.getPreferredSize().height));

			jHeightLabel.setText(TranslationGeneric.getInstance().translation("Hauteur"));
			jHeightValue.setPreferredSize(new Dimension(50, jHeightValue.getPreferredSize().height));

			// Offset
			JPanel offsetValuePanel = new JPanel();
			offsetValuePanel.setLayout(new GridBagLayout());

			offsetValuePanel.add(jDxLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(10, 100, 0, 0), 0, 0));
			offsetValuePanel.add(jDxValue, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0));
			offsetValuePanel.add(new JPanel(), new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));

			offsetValuePanel.add(jDyLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(5, 100, 0, 0), 0, 0));
			offsetValuePanel.add(jDyValue, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
			offsetValuePanel.add(new JPanel(), new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));

			jAdaptatif.setText(TranslationGeneric.getInstance().translation("Adaptatif aux modifications"));
			jProportion.setText(TranslationGeneric.getInstance().translation("Conserver les proportions"));
			jCenter.setText(TranslationGeneric.getInstance().translation("Centrer"));

			jDxLabel.setText(TranslationGeneric.getInstance().translation("Décalage en X"));
			// The offset fields take their heights from the width and height fields, so all four
			// rows have the same height.
			jDxValue.setPreferredSize(new Dimension(50, jWidthValue.getPreferredSize().height));

			jDyLabel.setText(TranslationGeneric.getInstance().translation("Décalage en Y"));
			jDyValue.setPreferredSize(new Dimension(50, jHeightValue.getPreferredSize().height));

			settingsPanel.add(jNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
			settingsPanel.add(jNameValue, new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
			settingsPanel.add(jAngleLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(5, 0, 10, 10), 0, 0));
			settingsPanel.add(jAngleValue, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(5, 10, 10, 10), 0, 0));
			settingsPanel.add(new JPanel(), new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(5, 10, 10, 10), 0, 0));

			// The settings run from row 0 to row 9: name, angle, proportion, the three size modes,
			// the size fields, centring and offsets; rows 0 and 1 are split over three columns.
			settingsPanel.add(jProportion, new GridBagConstraints(0, 2, 3, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(0, 20, 10, 0), 0, 0));

			settingsPanel.add(choiceSizeBitmap, new GridBagConstraints(0, 3, 3, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0), 0, 0));
			settingsPanel.add(choiceSizeImage, new GridBagConstraints(0, 4, 3, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0), 0, 0));
			// Indented 60 pixels below the figure-size choice, the only mode in which stateChanged
			// enables it.
			settingsPanel.add(jAdaptatif, new GridBagConstraints(0, 5, 3, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(0, 60, 0, 0), 0, 0));

			settingsPanel.add(choiceSizeUser, new GridBagConstraints(0, 6, 3, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0), 0, 0));
			settingsPanel.add(sizeValuePanel, new GridBagConstraints(0, 7, 3, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			settingsPanel.add(jCenter, new GridBagConstraints(0, 8, 3, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(10, 20, 0, 0), 0, 0));
			settingsPanel.add(offsetValuePanel, new GridBagConstraints(0, 9, 3, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

			jMiddlePanel.add(settingsPanel);
			jMiddlePanel.add(jVisualisationPanel);

			return jMiddlePanel;
		}

		@Override
		protected void treatOkButton() {

			/*
			 * Validation du nom de la nouvelle hachure
			 */
			if (jNameValue.getText().isEmpty()) {
				// An empty name shows this error and returns before the OK handling of DialogBase,
				// so the user can correct the name. A name of spaces only is not empty and passes.
				String tilte = TranslationGeneric.getInstance().translation("Hachure");
				String text = TranslationGeneric.getInstance().translation("Le nom de la hachure doit être renseigné.");

				List msg = new ArrayList<>();
				msg.add(text);

				MessageDialog jMsgDialog = new MessageDialog(FillWizardPageTexture.this.theFrame, tilte, msg, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
				jMsgDialog.setVisible(true);

				return;
			}

			super.treatOkButton();
			// The name is written only after validation and after DialogBase's OK handling.
			// treatColorButton then compares it with the old name to decide whether to file the
			// texture again.
			this.fillTexture.setName(jNameValue.getText());
		}
	}
}
