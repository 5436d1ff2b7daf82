package com.dao.design.graphic.app.main.about;

import com.gui.library.standard.component.ImagPanel;
import com.gui.library.standard.resources.GraphicResources;
import com.gui.library.standard.screen.ScreenResolution;
import com.gui.library.standard.tabpane.TabbedPane;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * <p>Titre : AboutDialog</p>
 *
 * <p>Description : AboutDialog est la boite de dialogue du menu a propos.
 * Celle ci est compose de quatre onglets :
 * - version : qui contient l'image de la version.
 * - licence : abrege de la licence de ZalroLor.
 * - mise a jour : verification d'une nouvelle version.
 * - remerciements : personnes a remercier.
 * </p>
 *
 */
class AboutDialog extends JDialog implements ActionListener
{
	private static final long				serialVersionUID	= 1L;
	private final  JTextArea 				congratulations;
	private final  JButton 					jOkButton;
	private final  JPanel 					oK_Panel;
	private final  JPanel 					panel;
	private final  JScrollPane 				scrollPan;
	private final  JScrollPane 				scrollPanCongratulations;
	private final  JTextArea 				text;
	private final  UpdatePanel				updatePanel;
	private final  ImagPanel         		versionPanel;

	/**
	 * Constructeur
	 * @param frame : Frame de rattachement de la boite de dialogue.
	 */
	AboutDialog(JFrame frame)
	{
		super(frame, true);
		congratulations  			= new JTextArea();
		jOkButton        			= new JButton();
		oK_Panel         			= new JPanel();
		panel            			= new JPanel();
		scrollPan        			= new JScrollPane(text         			= new JTextArea());
		scrollPanCongratulations    = new JScrollPane(congratulations);
		updatePanel					= new UpdatePanel();
		versionPanel     			= new ImagPanel();

		/*
		 * Chargement de la premiere image pour la version.
		 * Mise en place de l'image.
		 */
		Image imageVersion = (new ImageIcon(GraphicResources.getURLResource("/com/gui/library/standard/resources/imag/zalrolor.gif"))).getImage();
		int lengthImageV   = imageVersion.getWidth(null);
		int widthImageV    = imageVersion.getHeight(null);

		versionPanel.setImage(imageVersion);
		versionPanel.setPosX(0);
		versionPanel.setPosY(0);

		String lang = java.util.Locale.getDefault().getLanguage();
		InputStream inStream = null;
		String textLicence           = null;
		String textCongratulations   = null;

		/*
		 * Lecture de la licence en fonction du type de langue.
		 * Les remerciements sont uniquement en français.
		 */
		if ( lang.equalsIgnoreCase("fr") )
		{
			textLicence         = readText(GraphicResources.getResourceAsStream("/com/gui/library/standard/licence/resources/licence_fr.txt"));
		}
		else
		{
			textLicence         = readText(GraphicResources.getResourceAsStream("/com/gui/library/standard/licence/resources/licence_en.txt"));
		}

		textCongratulations = readText(GraphicResources.getResourceAsStream("/com/gui/library/standard/congratulations/resources/congratulations_fr.txt"));

		/*
		 * Mise en place des panneaux de texte
		 */
		congratulations.setLineWrap(false);
		congratulations.append(textCongratulations);
		congratulations.setCaretPosition(0);

		text.setLineWrap(false);
		text.append(textLicence);
		text.setCaretPosition(0);

		/*
		 * Mise en place du bouton OK
		 */
		jOkButton.setText(TranslationGeneric.getInstance().translation("OK"));
		jOkButton.setIconTextGap(5);
		ScreenResolution.getInstance().setIcon ( jOkButton, "large/check.png",  8.0, 24) ;
		jOkButton.setMargin(new Insets(10, 10, 10, 10));
		jOkButton.addActionListener(this);

		// Mise en place sur le panneau OK
		FlowLayout flow = new FlowLayout();
		oK_Panel.setLayout(flow);
		oK_Panel.add(jOkButton, BorderLayout.CENTER);

		/*
		 * Mise en place du conteneur d'onglets.
		 */
		TabbedPane pan = new TabbedPane();
		pan.add(TranslationGeneric.getInstance().translation("Version"), versionPanel);
		pan.add(TranslationGeneric.getInstance().translation("Licence"), scrollPan);
		pan.add(TranslationGeneric.getInstance().translation("Mise à jour"), updatePanel);
		pan.add(TranslationGeneric.getInstance().translation("Remerciements"), scrollPanCongratulations);

		/*
		 * Mise en place
		 */
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(pan, BorderLayout.CENTER);
		panel.add(oK_Panel, BorderLayout.CENTER);

		setSize(lengthImageV + 10, widthImageV + 110);
		setTitle(TranslationGeneric.getInstance().translation("A propos"));
		setResizable(false);
		setContentPane(panel);
	}

	private static String read(InputStream in) throws IOException
	{
		InputStreamReader reader = new InputStreamReader(in);
		BufferedReader buffer = new BufferedReader(reader);
		StringBuffer b = new StringBuffer(20000);
		char[] cs = new char[1000];
		int n = 0;
		while ((n = buffer.read(cs, 0, cs.length)) > 0)
		{
			b.append(cs, 0, n);
		}
		reader.close();
		return b.toString();
	}

	private static String readText(InputStream in)
	{
		InputStream ins = null;
		String result = null;
		try
		{
			ins = in;
			result = read(ins);
			ins.close();
		}
		catch (FileNotFoundException e)
		{
			throw new RuntimeException("Must never happens", e);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Must never happens", e);
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		setVisible(false);
	}
}
