/*
 * Builds the update tab. It fetches an XML update description over the network, compares its
 * version with the one built into the application, and lays out one of three views next to an
 * image. If the versions are equal, it shows a "no new version" message. If they differ, it shows
 * the posted version and three buttons whose listeners share the loaded description and a red
 * message panel. Any exception during fetching, parsing or layout shows a connection-problem
 * message instead. All of this runs in the constructor, so creating the panel performs a blocking
 * network read.
 */
package com.dao.design.graphic.app.main.about;

import com.gui.library.standard.component.ImagPanel;
import com.gui.library.standard.component.MessagePanel;
import com.gui.library.standard.resources.GraphicResources;
import com.lorlatec.graphic.design.file.loader.UpdateLoaderXml;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.io.InputStream;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * <p>Titre : UpdatePanel.java</p>
 *
 * <p>Description : Pannel de mise à jour.
 * </p>
 * 
 */
public class UpdatePanel extends JPanel
{
	private static final long       serialVersionUID    = 1L;
	/**
	 * Compared without regard to case with the posted version. Any difference, not only a higher
	 * number, counts as a new version.
	 */
	private static final String		VERSION_ACTUAL      = "1.2.0_alpha";
	/**
	 * Filled by readUpdateFile, then shared with the three button listeners, which read the PDF
	 * address and the file list from it.
	 */
	private final  UpdateLoaderXml  updateLoaderXml     = new UpdateLoaderXml();
	private final  ImagPanel        versionPanel        = new ImagPanel();

	/**
	 * Constructeur
	 */
	public UpdatePanel()
	{
		/*
		 * Chargement de la premiere image pour la version.
		 * Mise en place de l'image.
		 */
		Image imageVersion = (new ImageIcon(GraphicResources.getURLResource("/com/gui/library/standard/resources/imag/update.gif"))).getImage();

		versionPanel.setImage(imageVersion);
		versionPanel.setPosX(15);
		versionPanel.setPosY(15);

		/*
		 * Lecture du fichier de mise à jour
		 */
		try
		{
			// Must run before getVersion and before buttonPanel, because the PDF listener reads
			// its address when it is created.
			readUpdateFile();

			/*
			 * Lecture de la version actuelle et de la version postee sur le site.
			 */
			String version = updateLoaderXml.getVersion();
			if ( version.equalsIgnoreCase(VERSION_ACTUAL) )
			{
				MessagePanel error = new MessagePanel(TranslationGeneric.getInstance().translation("Pas de nouvelle version"), TranslationGeneric.getInstance().translation("disponible."), Color.BLACK);

				// Column 0 holds the image across three rows. Column 1 places the message in the
				// middle row, which has no vertical weight, between two empty panels that take the
				// spare height, so the message sits vertically centred.
				setLayout(new GridBagLayout());
				add(versionPanel, new GridBagConstraints(0, 0, 1, 3, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				add(new JPanel(), new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0,  0, 0), 0, 0));
				add(error,        new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
				add(new JPanel(), new GridBagConstraints(1, 2, 1, 1, 0.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			}
			else
			{
				MessagePanel error            = new MessagePanel(TranslationGeneric.getInstance().translation("Nouvelle version disponible"), version, Color.BLACK);
				// Starts blank and receives the success or error text written by whichever button
				// listener runs.
				MessagePanel errorOpenURL     = new MessagePanel("", " ", Color.RED);
				JPanel       panelButtonPdf   = buttonPanel(errorOpenURL);

				setLayout(new GridBagLayout());
				add(versionPanel,    new GridBagConstraints(0, 0, 1, 3, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				add(error,           new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.NORTH,  GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				add(panelButtonPdf,  new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
				add(errorOpenURL,    new GridBagConstraints(1, 2, 1, 1, 0.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			}
		}
		catch (Exception e)
		{
			// Reached by any exception from the network read, XML parsing, loading or the version
			// comparison, such as an unreachable server.
			MessagePanel error = new MessagePanel(TranslationGeneric.getInstance().translation("Problème de connexion avec"), TranslationGeneric.getInstance().translation("le site zalrolor.fr."), Color.RED);

			setLayout(new GridBagLayout());
			add(versionPanel, new GridBagConstraints(0, 0, 1, 3, 1.0, 1.0, GridBagConstraints.NORTHWEST ,  GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			add(new JPanel(), new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.NORTH  ,  GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			add(error,        new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER  ,  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			add(new JPanel(), new GridBagConstraints(1, 2, 1, 1, 0.0, 1.0, GridBagConstraints.SOUTH  ,  GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		}
	}

	private JPanel  buttonPanel(MessagePanel error)
	{
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());

		JButton buttonPDF       = new JButton(TranslationGeneric.getInstance().translation("Fichier de version PDF"));
		JButton buttonZalroLor = new JButton(TranslationGeneric.getInstance().translation("Site zalrolor.fr"));
		JButton buttonUpdate    = new JButton(TranslationGeneric.getInstance().translation("Mise à jour"));

		buttonPDF.addActionListener(new ReadPdfActionListener(updateLoaderXml, error));
		buttonZalroLor.addActionListener(new GotoZalroLorActionListener(updateLoaderXml, error));
		buttonUpdate.addActionListener(new UpdateActionListener(updateLoaderXml, error));

		// The buttons sit in rows 2 to 4 of their own grid, stretched horizontally with 10 pixels
		// of inset on the left and 15 on the right.
		panel.add(buttonPDF, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 15),  0, 0));
		panel.add(buttonZalroLor, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 15),  0, 0));
		panel.add(buttonUpdate, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 15),  0, 0));

		return  panel;
	}

	private void readUpdateFile() throws Exception
	{

		// The stream is opened before the try, so a failed connection throws with nothing to
		// close. Once the stream is open, finally closes it whether parsing succeeds or not.
		InputStream input    = new URL("http://www.drawing-tool.example/update/update.xml").openStream();
		try
		{
		// Ouverture du fichier XML, sans entites externes
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Turning off external general and parameter entities and external DTD loading keeps the
		// parser from reading other resources named in the downloaded XML.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
 		Document d = factory.newDocumentBuilder().parse(input);
 		// The parsed document is handed to the loader before load is called, in that order.
 		updateLoaderXml.setNewDocument(d);
 		updateLoaderXml.load();
		}
		finally
		{
		input.close();
		}
	}
}
