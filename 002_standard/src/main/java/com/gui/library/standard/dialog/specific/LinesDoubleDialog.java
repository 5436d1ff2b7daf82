package com.gui.library.standard.dialog.specific;

import com.gui.library.standard.combobox.ComboBoxLines;
import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.toolbar.JColorToolBar;
import com.gui.library.standard.toolbar.JLineToolBar;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListLine;
import com.lorlatec.graphic.design.data.ListLineDouble;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.data.NewLineDouble;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Double;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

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
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

/**
 * Edits made here apply to clones of the line doubles; the originals are only updated when Ok runs
 * initListLine, and then only their color is copied back.
 */
public class LinesDoubleDialog extends DialogBase
{
	private static final long serialVersionUID = 1L;
	
	/** Document data */
	protected DocumentData data = null;
    
    /** line combobox */
    protected ComboBoxLines	jChoiceLineDoubleComboBox	= null;

	/** line double list */
	protected ListLineDouble	listLineDouble	= null;
	
	/** Line dictionary */
	protected NewLine			newLines		= null;

	/** The JFrame of this dialog */
	protected Frame				theFrame		= null;
	
	/** Dictionary of double lines management */
	private HashMap<DefinitionLine_Double, DefinitionLine_Double> defLines = null;
	/**
	 * Maps each original line double to its clone, the reverse of defLines; treatOkButton uses it
	 * to find the clone of the toolbar's selected line.
	 */
	private HashMap<DefinitionLine_Double, DefinitionLine_Double> defLines_Inv = null;
	
	/** Line color button */
    private final JButton jColorButton = new JButton();
    
    /** Line delete button */
    private final JButton jDeleteLineButton = new JButton();

	/** Line double creation button */
	private final JButton jLineDoubleButton = new JButton();
	
	/** The new line toolbar */
	private JLineToolBar		jLineToolBar	= null;

    /** Zone de visualisation */
    private final DrawPanel jVisualisationPanel = new DrawPanel();

	/** Dictionary of line double */
	private NewLineDouble		newLinesDouble	= null;
	
	/**
	 * Constructor
	 * 
	 * @param theFrame
	 * @param newLines
	 * @param newLinesDouble
	 * @param data
	 * @param jLineToolBar
	 */
	public LinesDoubleDialog(Frame theFrame, NewLine newLines, NewLineDouble newLinesDouble, DocumentData data, JLineToolBar jLineToolBar)
	{
		super(theFrame, data, TranslationGeneric.getInstance().translation("Création d'un trait double"));

		this.theFrame = theFrame;
		this.jLineToolBar = jLineToolBar;
		this.data = data;
		this.newLines = newLines;
		this.newLinesDouble = newLinesDouble;
		
		listLineDouble = newLinesDouble.getListLineDouble();
		String lineDoubleName = this.newLinesDouble.getSelectedLineDoubleName();
		DefinitionLine_Double definitionLine_Double = listLineDouble.getLineDouble(lineDoubleName);
        
	    jChoiceLineDoubleComboBox = new ComboBoxLines(null, listLineDouble, definitionLine_Double, data, new Dimension(140, 60));
		jChoiceLineDoubleComboBox.setActionListener(this);
        jChoiceLineDoubleComboBox.initComboBox(definitionLine_Double);
        
        /* Mise en cohérence de la liste des traits doubles avec une sauvagarde des traits doubles pour la gestion des annulations */
        defLines = new HashMap<DefinitionLine_Double, DefinitionLine_Double>();
        defLines_Inv = new HashMap<DefinitionLine_Double, DefinitionLine_Double>();
        
        // The cast through raw Collection is unchecked; it holds only while every value in the
        // list is a DefinitionLine_Double.
        for (DefinitionLine_Double defLine : (Collection<DefinitionLine_Double>) (Collection) listLineDouble.values())
        {
        	// Clone maps to original in defLines and original maps to clone in defLines_Inv, so
        	// each side can be found from the other.
        	DefinitionLine_Double cloneDefLine = (DefinitionLine_Double) defLine.clone();
        	defLines.put(cloneDefLine, defLine);
        	defLines_Inv.put(defLine, cloneDefLine);
        }
        
        // The list is refilled with the clones, so every edit in this dialog touches a clone and
        // never an original.
        listLineDouble.clear();
        
        // HashMap key order is not insertion order, so after this refill the list order may differ
        // from the one before opening the dialog.
        for (DefinitionLine_Double defLine : defLines.keySet())
        {
        	listLineDouble.addLineDouble(defLine);
        }
		
		init();
	}
	
	/**
	 * Action performed
	 * 
	 * @param theEvent
	 *            Event
	 */
	@Override
	public void actionPerformed(ActionEvent theEvent)
	{
		// Base dialog handling runs first; the buttons and the combo box below are matched by
		// identity, not by text.
		super.actionPerformed(theEvent);
		
		Object source = theEvent.getSource();
		
        if (source instanceof JButton)
        {
            JButton jButton = (JButton) source;
			
            if (jButton == jLineDoubleButton)
            {
            	treatLineDoubleButton();
            }
            else if (jButton == jDeleteLineButton)
            {
            	treatDeleteLineButton();
            }
            else if (jButton == jColorButton)
            {
            	treatColorLineButton();
            }
        }
        
        if ((source instanceof JComboBox) && (((JComboBox) source) == jChoiceLineDoubleComboBox))
        {
        	jVisualisationPanel.repaint();
        	// A new selection changes both the preview and the color shown on the button, so both
        	// are refreshed.
        	initColorButton();
        }
	}
	
    /**
     * Crée le panneau côté client
     * 
     * @return panneau côté client
     */
	@Override
	protected JPanel createClientPanel(DocumentData parameters)
	{
		JPanel jDialogPanel = new JPanel();
		// Two equal columns: configuration on the left, preview on the right.
		jDialogPanel.setLayout(new GridLayout(1, 2));
		
		JPanel jLineDoublePanel = createConfigurationPanel();
		JPanel jVisualisationPanel = createVisualizationPanel();
		
		jDialogPanel.add(jLineDoublePanel);
		jDialogPanel.add(jVisualisationPanel);
		
		return jDialogPanel;
	}

	/**
	 * Traite le bouton Ok de persistance des données
	 */
	@Override
	protected void treatOkButton()
	{
		super.treatOkButton();
		
		// The name is read while the list still holds the clones, before initListLine swaps them
		// for the originals.
		int selectedIndex = jChoiceLineDoubleComboBox.getSelectedIndex();
		List<String> lineNameList = listLineDouble.getLineDoubleNameList();
		// The combo box index is used as a position in getLineDoubleNameList(), so both must list
		// the line doubles in the same order. An index of -1 (no selection) makes List.get throw.
		String selectedLineName = lineNameList.get(selectedIndex);

		/* Récupération du trait double sélectionné */
        DefinitionLine definitionLine_Selected = jLineToolBar.getDefinitionLineSelected();
        // Yields the clone of the selected line, or null if the toolbar's selection has no entry
        // in defLines_Inv.
        DefinitionLine definitionLine_Selected_Old = defLines_Inv.get(definitionLine_Selected);
		
        /*
         * Si le trait sélectionné est un trait double, mise à jour des traits
         * doubles dans le dictionnaire
         */
        if (listLineDouble.containsValue(definitionLine_Selected_Old))
        {
			initListLine();

			/* Réafectation de la liste des traits doubles */
			newLinesDouble.setSelectedLineName(selectedLineName);
			newLinesDouble.setListLineDouble(listLineDouble);
			
			/* Mise à jour de la ComboBox */
			jLineToolBar.initComboBox(newLinesDouble, definitionLine_Selected);
		}
        else
		/*
		 * Si le trait sélectionné n'est pas un trait double, initialisation à
		 * partir d'un trait continu
		 */
		{
			// Both branches rebuild the list the same way; they differ only in which line the
			// toolbar combo box is set to.
			initListLine();

			/* Réafectation de la liste des traits doubles */
			newLinesDouble.setSelectedLineName(selectedLineName);
			newLinesDouble.setListLineDouble(listLineDouble);
			
			/* Mise à jour de la ComboBox */
			jLineToolBar.initComboBox(newLinesDouble, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			
		}
	}

    
    /**
     * Crée le panneau de configuration
     * 
     * @return panneau de configuration
     */
	private JPanel createConfigurationPanel()
	{
		JPanel jLineDoublePanel = new JPanel();
		jLineDoublePanel.setLayout(new GridBagLayout());
		
		jLineDoubleButton.setText(TranslationGeneric.getInstance().translation("Création d'un trait double"));
		jLineDoubleButton.addActionListener(this);

		jDeleteLineButton.setText(TranslationGeneric.getInstance().translation("Suppression d'un trait double"));
		jDeleteLineButton.addActionListener(this);

		initColorButton();
		jColorButton.addActionListener(this);

		jLineDoublePanel.add(jChoiceLineDoubleComboBox, new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
		jLineDoublePanel.add(jLineDoubleButton, new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
		jLineDoublePanel.add(jDeleteLineButton, new GridBagConstraints(0, 2, 1, 1, 1, 0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
		jLineDoublePanel.add(jColorButton, new GridBagConstraints(0, 3, 1, 1, 1, 0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
		// This empty filler takes all the spare vertical space (weighty 1), which keeps the
		// buttons packed at the top.
		jLineDoublePanel.add(new JPanel(), new GridBagConstraints(0, 4, 1, 1, 1, 1, GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		return jLineDoublePanel;
	}
	
	/**
	 * Crée le panneau de visualisation
	 * 
	 * @return panneau de visualisation
	 */
	private JPanel createVisualizationPanel()
	{
        jVisualisationPanel.setBackground(Color.WHITE);
        jVisualisationPanel.setPreferredSize(new Dimension(200, 200));

        return jVisualisationPanel;
	}
	
	/**
	 * Positionnement de la couleur du bouton
	 */
	private void initColorButton()
	{
		// Called when the configuration panel is built and again whenever the selection or the
		// list changes, so the icon always shows the selected line's color.
		int selectedIndex = jChoiceLineDoubleComboBox.getSelectedIndex();
		List<String> lineDoubleNameList = listLineDouble.getLineDoubleNameList();
		String lineDoubleName = lineDoubleNameList.get(selectedIndex);
		
		DefinitionLine definitionLine = listLineDouble.getLineDouble(lineDoubleName);
		Color color = definitionLine.getColor();

		BufferedImage image = JColorToolBar.createImagColorString(TranslationGeneric.getInstance().translation("Couleur"), color);
		jColorButton.setIcon(new ImageIcon(image));
	}
	
	/**
	 * Initialise la liste de traits 
	 */
	private void initListLine()
	{
		// Changes are collected first and applied after the loop, so the list is never modified
		// while its values() view is being iterated.
		List<DefinitionLine_Double> forDelete = new ArrayList<DefinitionLine_Double>();
		List<DefinitionLine_Double> forAdd = new ArrayList<DefinitionLine_Double>();
        
        for (DefinitionLine_Double definitionLine_Double : (Collection<DefinitionLine_Double>) (Collection) listLineDouble.values())
        {
        	// A null lookup means the entry was created in this dialog and is not a clone; such
        	// entries stay in the list unchanged.
        	DefinitionLine_Double definitionLine_Double_Old = defLines.get(definitionLine_Double);
        	
        	if (definitionLine_Double_Old != null)
        	{
        		forDelete.add(definitionLine_Double);
            	forAdd.add(definitionLine_Double_Old);
            	// Only the color is carried back to the original; any other change made to the
            	// clone is dropped when the clone is removed.
            	definitionLine_Double_Old.setColor(definitionLine_Double.getColor());
        	}
        }
        
        for (DefinitionLine definitionLine : forDelete)
        {
        	// A clone that was deleted in the dialog is no longer in the list, so its original is
        	// not added back either.
        	listLineDouble.remove(definitionLine);
        }
        
        for (DefinitionLine_Double definitionLine_Double_Old : forAdd)
        {
        	listLineDouble.addLineDouble(definitionLine_Double_Old);
        }
	}

	/**
	 * Traite le bouton "Couleur"
	 */
	private void treatColorLineButton()
	{
		int selectedIndex = jChoiceLineDoubleComboBox.getSelectedIndex();
		List<String> lineDoubleNameList = listLineDouble.getLineDoubleNameList();
		String lineDoubleName = lineDoubleNameList.get(selectedIndex);
		
		DefinitionLine definitionLine = listLineDouble.getLineDouble(lineDoubleName);
		
		ColorChooserDialog dialog = new ColorChooserDialog(definitionLine.getColor());
		// The chooser dialog is modal and is created with no owner; a cancel changes nothing, and
		// Ok applies the color through ColorOkActionListener.
		JColorChooser.createDialog(null, TranslationGeneric.getInstance().translation("Choix de la couleur courante"), true, dialog, new ColorOkActionListener(dialog), new ColorCancelActionListener()).setVisible(true);
	}

	/**
	 * Traite le bouton "Suppression d'un trait double"
	 */
	private void treatDeleteLineButton()
	{
		int selectedIndex = jChoiceLineDoubleComboBox.getSelectedIndex();
		List<String> lineDoubleNameList = listLineDouble.getLineDoubleNameList();
		String lineDoubleName = lineDoubleNameList.get(selectedIndex);
		
		DefinitionLine definitionLine = listLineDouble.getLineDouble(lineDoubleName);
		
		/* Si le trait double n'est pas par défaut, suppression de la liste */
		if (definitionLine.isDeleted())
		{
			listLineDouble.deleteLineDouble(lineDoubleName);
			
			jChoiceLineDoubleComboBox.setListLineDouble(listLineDouble);
			// After a deletion the combo box is reset to this default line double rather than to a
			// neighbour of the removed entry.
			jChoiceLineDoubleComboBox.initComboBox(DefinitionLine_Double.LINE_DOUBLE_070_020_BLACK);

			initColorButton();
			jVisualisationPanel.repaint();
		}
		/* Trait double par défaut - Impossible de le supprimer */
		else
		{
			final String dialogTitle = TranslationGeneric.getInstance().translation("Suppression d'un trait double");
			String text = TranslationGeneric.getInstance().translation("Le trait est un trait par défaut.");
			List<String> errorList = new ArrayList<String>();
			errorList.add(text);
			
			MessageDialog dlg = new MessageDialog(theFrame, dialogTitle, errorList, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
			dlg.setVisible(true);
		}
	}
	
	/**
	 * Traite le bouton "Création d'un trait double"
	 */
	private void treatLineDoubleButton()
	{
		JLineDoubleDialog dlg = new JLineDoubleDialog(theFrame);
		dlg.setVisible(true);

		// The new definition is used only when the creation dialog reports Ok; it is null until
		// that dialog's treatOkButton passes its checks.
		if (dlg.isOK())
		{
			DefinitionLine_Double definitionLine_Double = dlg.getDefinitionLine_Double();
			// A newly created line double is not a clone, so it has no entry in defLines and
			// initListLine leaves it in the list on Ok.
			listLineDouble.addLineDouble(definitionLine_Double);

			jChoiceLineDoubleComboBox.setListLineDouble(listLineDouble);
			jChoiceLineDoubleComboBox.initComboBox(definitionLine_Double);

			initColorButton();
			jVisualisationPanel.repaint();
		}
	}
	
    /**
     * Boîte de dialogue de création d'un trait double
     */
    private class JLineDoubleDialog extends DialogBase
    {
		private static final long serialVersionUID = 1L;
    	
		/** Définition du trait double */ 
		private DefinitionLine_Double			definitionLine_Double		= null;

		/** Format des nombres décimaux */
		private final NumberFormat  doubleFormat = NumberFormat.getNumberInstance();
		
		/** Line one combobox */
	    private final JComboBox			jChoiceLineOneComboBox	= new JComboBox();
		
		/** Line one label */
		private final JLabel					jChoiceLineOneLabel	= new JLabel();
		
		/** Line two combobox */
	    private final JComboBox			jChoiceLineTwoComboBox	= new JComboBox();
		
		/** Line two label */
		private final JLabel					jChoiceLineTwoLabel	= new JLabel();
		
		/** Line double name label */
		private final JLabel							jNameLabel	= new JLabel();

		/** Line double name value */
		private final JTextField						jNameValue	= new JTextField();
		
		/** Espace between two line label */
		private final JLabel							jSpaceLabel	= new JLabel();
		
		/** Espace unit label */
		private final JLabel							jSpaceUnitLabel	= new JLabel();
		
		/** Line double space value */
		private final JFormattedTextField				jSpaceValue	= new JFormattedTextField(doubleFormat);
		
		/**
		 * Constructeur
		 * 
		 * @param frame fenêtre parent
		 */
		public JLineDoubleDialog(Frame frame)
		{
			super(frame, LinesDoubleDialog.this.data, TranslationGeneric.getInstance().translation("Création d'un trait double"));
			
			// A single renderer instance serves both combo boxes; its line field is overwritten on
			// every getListCellRendererComponent call.
			ComboBoxRenderer renderer = new ComboBoxRenderer();
			jChoiceLineOneComboBox.setRenderer(renderer);
			jChoiceLineTwoComboBox.setRenderer(renderer);

			// jSpaceValue was built with this same format instance, so these settings govern its
			// display: 2.5 shows with three decimals, as 2.500 in a locale using a dot.
			doubleFormat.setMinimumFractionDigits(3);
			doubleFormat.setMaximumFractionDigits(3);
			
			// Setting a Number as the initial value means getValue() in treatOkButton holds a
			// Number even if the user never edits the field.
			jSpaceValue.setValue(0.0);
			
			init();
			
			initComboBox(jChoiceLineOneComboBox);
			initComboBox(jChoiceLineTwoComboBox);
		}
		
		/**
		 * Définition générique de trait double
		 * 
		 * @return définition générique de trait double
		 */
		public DefinitionLine_Double getDefinitionLine_Double()
		{
			return definitionLine_Double;
		}
    	
		/**
		 * Crée le panneau côté client
		 * 
		 */
		@Override
		protected JPanel createClientPanel(DocumentData data)
		{
			/* Initialisation de la boite de dialogue */
			JPanel jLineDoublePanel = new JPanel();
			jLineDoublePanel.setLayout(new BoxLayout(jLineDoublePanel, BoxLayout.Y_AXIS));
			
			jNameLabel.setText(TranslationGeneric.getInstance().translation("Nom du trait"));
			// Labels get a fixed width of 100 px with their natural height, so the fields of all
			// rows line up.
			jNameLabel.setPreferredSize(new Dimension(100, jNameLabel.getPreferredSize().height));
			jNameValue.setPreferredSize(new Dimension(200, jNameValue.getPreferredSize().height));

			jChoiceLineOneLabel.setText(TranslationGeneric.getInstance().translation("Trait 1"));
			jChoiceLineOneLabel.setPreferredSize(new Dimension(100, jChoiceLineOneLabel.getPreferredSize().height));
			jChoiceLineOneComboBox.setPreferredSize(new Dimension(200, 40));
			
			jSpaceLabel.setText(TranslationGeneric.getInstance().translation("Espacement"));
			jSpaceLabel.setPreferredSize(new Dimension(100, jSpaceLabel.getPreferredSize().height));
			jSpaceValue.setPreferredSize(new Dimension(100, jSpaceValue.getPreferredSize().height));
			jSpaceUnitLabel.setText(TranslationGeneric.getInstance().translation("mm"));

			jChoiceLineTwoLabel.setText(TranslationGeneric.getInstance().translation("Trait 2"));
			jChoiceLineTwoLabel.setPreferredSize(new Dimension(100, jChoiceLineTwoLabel.getPreferredSize().height));
			jChoiceLineTwoComboBox.setPreferredSize(new Dimension(200, 40));
			
			JPanel jNameLine = new JPanel();
			// BoxLayout.X_AXIS has the value 0, which FlowLayout reads as LEFT alignment; the gaps
			// are 10 px horizontal and 5 px vertical.
			jNameLine.setLayout(new FlowLayout(BoxLayout.X_AXIS, 10, 5));
			jNameLine.add(jNameLabel);
			jNameLine.add(jNameValue);
			
			JPanel jLabelOneLine = new JPanel();
			jLabelOneLine.setLayout(new FlowLayout(BoxLayout.X_AXIS, 10, 5));
			jLabelOneLine.add(jChoiceLineOneLabel);
			jLabelOneLine.add(jChoiceLineOneComboBox);
			
			JPanel jLabelSpace = new JPanel();
			jLabelSpace.setLayout(new FlowLayout(BoxLayout.X_AXIS, 10, 5));
			jLabelSpace.add(jSpaceLabel);
			jLabelSpace.add(jSpaceValue);
			jLabelSpace.add(jSpaceUnitLabel);
			
			JPanel jLabelTwoLine = new JPanel();
			jLabelTwoLine.setLayout(new FlowLayout(BoxLayout.X_AXIS, 10, 5));
			jLabelTwoLine.add(jChoiceLineTwoLabel);
			jLabelTwoLine.add(jChoiceLineTwoComboBox);

			jLineDoublePanel.add(jNameLine);
			jLineDoublePanel.add(jLabelOneLine);
			jLineDoublePanel.add(jLabelSpace);
			jLineDoublePanel.add(jLabelTwoLine);
			
			return jLineDoublePanel;
		}
		
		/**
		 * Traite le bouton Ok de persistance des données
		 */
		@Override
		protected void treatOkButton()
		{
			final String text = jNameValue.getText();
			final double space = ((Number) jSpaceValue.getValue()).doubleValue();
			
			/* Vérification de la présence d'un nom */
			if (text.isEmpty())
			{
				final String dialogTitle = TranslationGeneric.getInstance().translation("Trait double");
				String text1 = TranslationGeneric.getInstance().translation("Le nom du trait doit être renseigné.");
				List<String> errorList = new ArrayList<String>();
				errorList.add(text1);
				
				MessageDialog dlg = new MessageDialog(theFrame, dialogTitle, errorList, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
				dlg.setVisible(true);
				
				return;
			}
			
			/* Vérification de la valeur de l'espace */
			if ((Double.compare(space, 0.) <= 0))
			{
				final String dialogTitle = TranslationGeneric.getInstance().translation("Trait double");
				String text1 = TranslationGeneric.getInstance().translation("L'espacement entre les deux traits");
				String text2 = TranslationGeneric.getInstance().translation("doit être supérieure à zéro.");
				List<String> errorList = new ArrayList<String>();
				errorList.add(text1);
				errorList.add(text2);
				
				MessageDialog dlg = new MessageDialog(theFrame, dialogTitle, errorList, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON);
				dlg.setVisible(true);
				
				return;
			}
			
			// Runs only once the name and the spacing have both passed their checks; after an
			// error return the user can correct the fields.
			super.treatOkButton();
			
			int firstLineIndex = jChoiceLineOneComboBox.getSelectedIndex();
			int secondLineIndex = jChoiceLineTwoComboBox.getSelectedIndex();
			ListLine listLine = newLines.getListLine();
			List<String> lineNameList = listLine.getLineNameList();
			// The combo box items are positions in getLineNameList(), so that list must not change
			// while this dialog is open.
			String firstLineName = lineNameList.get(firstLineIndex);
			String secondLineName = lineNameList.get(secondLineIndex);
			DefinitionLine definitionLine1 = listLine.getLine(firstLineName);
			DefinitionLine definitionLine2 = listLine.getLine(secondLineName);

			definitionLine_Double = new DefinitionLine_Double(text, definitionLine1,
					space, definitionLine2);
		}
	
	    /**
	     * Initialisation de la ComboBox
		 * 
		 * @param combobox ComboBox
	     */
		private void initComboBox(JComboBox combobox)
		{
			combobox.removeAllItems();

			/* Récupération de la liste de traits */
			List<String> listLineName = newLines.getListLine().getLineNameList();
					
			/* Récupération de l'index du trait par défaut */
			String selectedLineName = newLines.getSelectedLineName();
			// If the default line name is not in the list, indexOf returns -1 and
			// setSelectedIndex(-1) leaves the combo box with no selection.
			int selectedIndex = listLineName.indexOf(selectedLineName);

			/* Ajout des index des traits */
			for (int indexLine = 0; indexLine < listLineName.size(); indexLine++)
			{
				// Items are Integer positions rather than names or lines; ComboBoxRenderer casts
				// each value back to an Integer and resolves the line from it.
				combobox.addItem(indexLine);
			}

			combobox.setToolTipText(TranslationGeneric.getInstance().translation("Choix du type de trait"));
			combobox.setSelectedIndex(selectedIndex);
		}

    }

	/**
	 * Contrôleur graphique de la vue
	 */
	private class DrawPanel extends JPanel
	{
		/*
		 * Ecart entre le bord du cadre de visualisation et le rectangle de
		 * dessin (unité : pixel écran)
		 */
		private static final int BORDER_FRAME = 10;
		
		private static final long	serialVersionUID	= 1L;
		
		/**
		 * Construction de l'image à visualiser
		 */
		@Override
		public void paint(Graphics graphics)
		{
			Color oldColor = graphics.getColor();

			try
			{
				super.paint(graphics);
				
				/* Classe Graphic 2D */
				if (graphics instanceof Graphics2D)
				{
					Graphics2D graphics2D = (Graphics2D) graphics;
					
					/* Paramètres de visualisation */
					VisualizationParameters visuParam = data.getVisuParam();
					Rectangle graphicRect = graphics.getClipBounds();

					/* Rectangle de découpage */
					RectangleClipping2D rectangleClipping2D = visuParam.getRectangleClipping2D(graphicRect);
					
					Dimension dim = this.getSize();
					
					/* Dessin du rectangle du panneau de dessin */
					graphics.setColor(Color.BLACK);
					// Width and height are reduced by 1 so that the right and bottom edges of the
					// frame fall inside the panel.
					graphics.drawRect(0, 0, dim.width - 1, dim.height - 1);
					
					/* Récupération du trait sélectionné */
					int selectedIndex = jChoiceLineDoubleComboBox.getSelectedIndex();
					List<String> lineDoubleNameList = listLineDouble.getLineDoubleNameList();
					String lineDoubleName = lineDoubleNameList.get(selectedIndex);
					DefinitionLine_Double definitionLine_Double = listLineDouble.getLineDouble(lineDoubleName);

					double coordinate_X1 = visuParam.getInMillimeters_Coordinate_X(BORDER_FRAME);
					// The preview is a diagonal from bottom left to top right, inset by
					// BORDER_FRAME. In a 200 x 200 panel it runs from pixel (10, 190) to (190,
					// 10), converted to millimetres.
					double coordinate_Y1 = visuParam.getInMillimeters_Coordinate_Y(dim.height - BORDER_FRAME);
					double coordinate_X2 = visuParam.getInMillimeters_Coordinate_X(dim.width - BORDER_FRAME);
					double coordinate_Y2 = visuParam.getInMillimeters_Coordinate_Y(BORDER_FRAME);

					Point2D startPoint = new Point2D(coordinate_X1, coordinate_Y1);
					Point2D endPoint = new Point2D(coordinate_X2, coordinate_Y2);
					Segment2D segment = new Segment2D(startPoint, endPoint);
					
					Segment2DDesign segmentDesign = new Segment2DDesign(data, segment, definitionLine_Double);
					
					segmentDesign.draw(graphics2D, rectangleClipping2D, null, data, false, false);
				}
			}
			catch (NullVector2DException theException)
			{
				// The segment endpoints differ as long as the panel is wider and taller than twice
				// BORDER_FRAME, so a checked exception here is turned into an unchecked one.
				throw new RuntimeException("Must never happens", theException);
			}
			catch (ElementBadDefinedtException theException)
			{
				throw new RuntimeException("Must never happens", theException);
			}
			finally
			{
				// The caller's color is restored even when drawing throws, so later painting with
				// the same Graphics is unaffected.
				graphics.setColor(oldColor);
			}
		}
	}

	/**
	 * Rendu des traits dans les listes déroulantes
	 */
	private class ComboBoxRenderer extends JLabel implements ListCellRenderer
	{
		private static final int HEIGHT = 40;
		private static final long serialVersionUID = 1L;
		private static final int WIDTH = 200;
		
		/** Définition du trait */
		private DefinitionLine line = null;
		
		/**
		 * Constructeur
		 */
		public ComboBoxRenderer()
		{
			setOpaque(true);
			setHorizontalAlignment(LEFT);
			setVerticalAlignment(TOP);
		}
		
		/**
		 * Crée le composant graphique
		 * 
		 * @param list
		 * @param value
		 * @param index
		 * @param isSelected
		 * @param cellHasFocus
		 * @return composant graphique
		 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList,
		 *      java.lang.Object, int, boolean, boolean)
		 */
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			// Items are only ever added as Integer positions in initComboBox, so this cast holds
			// for both combo boxes. A null value means no item is selected.
			int intValue = value == null ? -1 : (Integer) value;

			if (isSelected)
			{
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			}
			else
			{
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			setPreferredSize(new Dimension(WIDTH, HEIGHT));

			if (value == null)
			{
				line = null;
				setText("");
				setToolTipText(null);
				return this;
			}
			
			ListLine listLine = newLines.getListLine();
			List<String> lineNameList = listLine.getLineNameList();
			String lineName = lineNameList.get(intValue);
			// paint draws this stored line, so paint must follow the call that configured the
			// renderer, as Swing does when it stamps a cell.
			line = listLine.getLine(lineName);
			setText(lineName);
			
			// Tool tip text that starts with <html> is rendered by Swing as HTML, so markup in the
			// line's own tool tip is displayed rather than shown as text.
			String toolTip = "<html>" +line.getToolTipText();
			
			toolTip += "</html>";
			
			setToolTipText(toolTip);
			
			return this;
		}

		/**
		 * Construction de l'image à visualiser
		 */
		@Override
		public void paint(Graphics graphics)
		{
			Color oldColor = graphics.getColor();

			try
			{
				super.paint(graphics);
				
				/* Classe Graphic 2D */
				if (graphics instanceof Graphics2D && line != null)
				{
					Graphics2D graphics2D = (Graphics2D) graphics;
					
					/* Paramètres de visualisation */
					VisualizationParameters visuParam = data.getVisuParam();
					Document document = data.getDocument();
					Rectangle graphicRect = graphics.getClipBounds();

					/*
					 * Zoom à 100 % pour avoir le format du trait avec sa
					 * dimension en millimètres et donc recalage du rectangle de
					 * découpage
					 */
					visuParam.setClipRect(graphicRect);
					// Setting the zoom to 1.0 makes the preview show the line's thickness and
					// spacing in real millimetres, independent of the document's current zoom,
					// which is put back once the sample is drawn.
					double zoom = visuParam.getZoomValue();
					visuParam.setZoom(document, 1.0);

					/* Rectangle de découpage */
					RectangleClipping2D rectangleClipping2D = visuParam.getRectangleClipping2D(graphicRect);

					Dimension dim = this.getSize();
					// The sample line is drawn three quarters of the way down, below the
					// top-aligned name. For a 40 px cell, 3 * 40 / 4 = 30; integer division also
					// gives 30 for 41 px.
					int coordinate_Y1 = 3 * dim.height / 4;
					int coordinate_X2 = dim.width;
					int coordinate_Y2 = 3 * dim.height / 4;

					double coordinate_X1Meter = visuParam.getInMillimeters_Coordinate_X(0);
					double coordinate_Y1Meter = visuParam.getInMillimeters_Coordinate_Y(coordinate_Y1);
					double coordinate_X2Meter = visuParam.getInMillimeters_Coordinate_X(coordinate_X2);
					double coordinate_Y2Meter = visuParam.getInMillimeters_Coordinate_Y(coordinate_Y2);
					
					Point2D startPoint = new Point2D(coordinate_X1Meter, coordinate_Y1Meter);
					Point2D endPoint = new Point2D(coordinate_X2Meter, coordinate_Y2Meter);
					Segment2D segment = new Segment2D(startPoint, endPoint);
					Segment2DDesign segmentDesign = new Segment2DDesign(data, segment, line);
					
					segmentDesign.draw(graphics2D, rectangleClipping2D, null, data, false, false);
					visuParam.setZoom(document, zoom);
				}
			}
			catch (NullVector2DException theException)
			{
				throw new RuntimeException("Must never happens", theException);
			}
			catch (ElementBadDefinedtException theException)
			{
				throw new RuntimeException("Must never happens", theException);
			}
			finally
			{
				graphics.setColor(oldColor);
			}
		}

	}

	/**
	 * Traite le bouton couleur du dialog
	 */
	private class ColorOkActionListener implements ActionListener
	{
		private ColorChooserDialog		dialog	= null;
		
		/**
		 * Constructeur
		 * 
		 * @param dialog
		 */
		public ColorOkActionListener(ColorChooserDialog dialog)
		{
			this.dialog = dialog;
		}

		/**
		 * Traite le bouton Ok pour l'enregistrement de la couleur
		 * 
		 * @param theEvent
		 *            Evenement
		 */
		@Override
		public void actionPerformed(ActionEvent theEvent)
		{
			int selectedIndex = jChoiceLineDoubleComboBox.getSelectedIndex();
			List<String> lineDoubleNameList = listLineDouble.getLineDoubleNameList();
			String lineDoubleName = lineDoubleNameList.get(selectedIndex);
			
			DefinitionLine definitionLine = listLineDouble.getLineDouble(lineDoubleName);
			Color color = dialog.getColor();
			// Sets the color on the clone held in the list; it reaches the original only if the
			// outer dialog is closed with Ok.
			definitionLine.setColor(color);
			
			BufferedImage image = JColorToolBar.createImagColorString(TranslationGeneric.getInstance().translation("Couleur"), color);
			jColorButton.setIcon(new ImageIcon(image));
			
			// The combo box is rebuilt so that the entry for this line double is drawn in its new
			// color.
			jChoiceLineDoubleComboBox.initComboBox(definitionLine);
			jVisualisationPanel.repaint();
		}
	}

	/**
	 * Traite le bouton annulation couleur dans le dialog
	 */
	private class ColorCancelActionListener implements ActionListener
	{
		/**
		 * Annulation du choix de couleur : aucune action
		 * 
		 * @param theEvent
		 *            Evenement
		 */
		@Override
		public void actionPerformed(ActionEvent theEvent)
		{
		}
	}

}
