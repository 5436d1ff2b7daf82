package com.gui.library.standard.dialog.specific;

import com.gui.library.standard.component.ImagPanel;
import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.resources.GraphicResources;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog, permet la selection d'une formule LATEX mathématique
 *
 */
public class SelectLatexMathFormulaDialog extends DialogBase {

	private static final long serialVersionUID = 1L;
	private final JScrollPane scrollPan;
	private final JTextArea text = new JTextArea();
	private final ImagPanel versionPanel;

	/**
	 * Creates the dialog with the specified owner frame.
	 *
	 * @param frame Owner frame
	 * @param data Document data
	 */
	public SelectLatexMathFormulaDialog(Frame frame, DocumentData data) {
		super(frame, data, TranslationGeneric.getInstance().translation("Formule mathématique LATEX"));

		// Construit le panel d'edition de l'objet LATEX
		scrollPan = new JScrollPane(text);

		// Construit le panel contenant l'icône mathématique
		versionPanel = new ImagPanel();

		// Both final fields are assigned before init(); createClientPanel reads them.
		init();

	}

	/**
	 * Gets the LATEX text.
	 */
	public String getText() {
		return text.getText();
	}

	/**
	 * Set the LATEX text.
	 */
	public void setText(String newText) {
		text.setText(newText);
	}

	/**
	 * Create the client panel.
	 */
	@Override
	protected JPanel createClientPanel(DocumentData data) {
		JPanel panel = new JPanel();
		
		// Construit le panel contenant l'icône mathématique
		final Image image = new ImageIcon(
				GraphicResources.getURLResource("/com/gui/library/standard/resources/imag/math-black.gif")).getImage();

		// The icon is drawn 15 pixels down from the top of its panel.
		versionPanel.setPosX(0);
		versionPanel.setPosY(15);
		versionPanel.setImage(image);
				
		// Calcul la taille panel du text
		Dimension prefSize = versionPanel.getPreferredSize();
		// The text area is twice as wide as the icon and 30 pixels shorter. A 100 x 80 icon gives
		// a 200 x 50 text area.
		Dimension textSize = new Dimension( 2 * prefSize.width, prefSize.height - 30);
		scrollPan.setPreferredSize(textSize);

		
		
		panel.setLayout(new GridBagLayout());

		panel.add(versionPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, 
				new Insets(0, 0, 0, 0), 0, 0));

		panel.add(scrollPan, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, 
				new Insets(0, 0, 0, 0), 0, 0));

		// Calcule la taille optimale de dialog
		Dimension dim = panel.getPreferredSize();
		// Adds 30 pixels to the panel's preferred width on top of its content.
		dim.width += 30;
		panel.setPreferredSize(dim);

		return panel;
	}
}
