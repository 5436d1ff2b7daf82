/*
 * Opens the software's website in the system browser when its button is pressed. If the desktop
 * cannot browse, or the call fails, it writes a two-line red message into the MessagePanel it
 * shares with the other update buttons instead of throwing.
 */
package com.dao.design.graphic.app.main.about;

import com.gui.library.standard.component.MessagePanel;
import com.lorlatec.graphic.design.file.loader.UpdateLoaderXml;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * <p>Titre : GotoZalroLorActionListener</p>
 *
 * <p>Description : Ouvre le site du logiciel dans le navigateur.</p>
 *
 */
public class GotoZalroLorActionListener implements ActionListener
{

	/**
	 * This message panel is supplied by the caller. It is written to on every failure and never
	 * cleared here, so an earlier message stays until another listener overwrites it.
	 */
	private MessagePanel error = null;

	/**
	 * Constructeur
	 */
	public GotoZalroLorActionListener(UpdateLoaderXml update, MessagePanel error)
	{
		this.error = error;
	}

	/**
	 * Ouvre le site dans le navigateur, ou affiche une erreur.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		Desktop desktop = Desktop.getDesktop();
		// Desktop browsing is not available on every platform; checking first avoids the
		// UnsupportedOperationException that browse would raise.
		if (desktop.isSupported(Desktop.Action.BROWSE))
		{
			try
			{
				// The fixed address is converted to a URI because Desktop.browse accepts only a
				// URI.
				desktop.browse(new URL("http://www.drawing-tool.example").toURI());
			}
			catch (MalformedURLException ex)
			{
				error.setText1(TranslationGeneric.getInstance().translation("Impossible d'ouvrir le site"), Color.RED);
				error.setText2(TranslationGeneric.getInstance().translation("zalrolor.fr"), Color.RED);
			}
			catch (IOException | URISyntaxException ex)
			{
				error.setText1(TranslationGeneric.getInstance().translation("Impossible d'ouvrir le site"), Color.RED);
				error.setText2(TranslationGeneric.getInstance().translation("zalrolor.fr"), Color.RED);
			}
		}
		else
		{
			error.setText1(TranslationGeneric.getInstance().translation("Impossible d'ouvrir le site"), Color.RED);
			error.setText2(TranslationGeneric.getInstance().translation("zalrolor.fr"), Color.RED);
		}
	}
}
