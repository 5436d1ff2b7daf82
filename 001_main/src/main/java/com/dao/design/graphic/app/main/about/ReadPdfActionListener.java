/*
 * Opens the PDF describing the newer version in the system browser; its address comes from the
 * update description. The address is turned into a URI once, in the constructor, so the update
 * loader must already hold a loaded document when the listener is built. Later clicks only call
 * Desktop.browse with that URI. Any failure writes a red two-line message into the shared
 * MessagePanel.
 */
package com.dao.design.graphic.app.main.about;

import com.gui.library.standard.component.MessagePanel;
import com.lorlatec.graphic.design.file.loader.UpdateLoaderXml;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * <p>Titre : ReadPdfActionListener</p>
 *
 * <p>Description : Ouvre le fichier PDF de la nouvelle version
 *                  dans le navigateur.</p>
 *
 */
public class ReadPdfActionListener implements ActionListener
{

	private MessagePanel error = null;
	private UpdateLoaderXml update = null;
	/**
	 * Set only when the constructor parses the address successfully; otherwise it keeps its
	 * initial null.
	 */
	private URI uri = null;

	/**
	 * Constructeur
	 */
	public ReadPdfActionListener(UpdateLoaderXml update, MessagePanel error)
	{
		this.update = update;
		this.error = error;
		try
		{
			String url = this.update.getVersionPDF_URL();
			// A malformed address is reported at once, when the button is built, not when it is
			// clicked.
			uri        = new URL(url).toURI();
		}
		catch (MalformedURLException | URISyntaxException ex)
		{
			this.error.setText1(TranslationGeneric.getInstance().translation("Impossible d'ouvrir le fichier"), Color.RED);
			this.error.setText2(TranslationGeneric.getInstance().translation("de version PDF"), Color.RED);
		}
	}

	/**
	 * Ouvre le fichier PDF dans le navigateur, ou affiche une erreur.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		Desktop desktop = Desktop.getDesktop();
		if (desktop.isSupported(Desktop.Action.BROWSE))
		{
			try
			{
				desktop.browse(uri);
			}
			catch (Exception ex)
			{
				// Every exception from browsing, such as an I/O failure to launch the browser,
				// produces the same message.
				error.setText1(TranslationGeneric.getInstance().translation("Impossible d'ouvrir le fichier"), Color.RED);
				error.setText2(TranslationGeneric.getInstance().translation("de version PDF"), Color.RED);
			}
		}
		else
		{
			error.setText1(TranslationGeneric.getInstance().translation("Impossible d'ouvrir le fichier"), Color.RED);
			error.setText2(TranslationGeneric.getInstance().translation("de version PDF"), Color.RED);
		}
	}
}
