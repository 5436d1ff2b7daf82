/*
 * Downloads the files listed in the update description into an "update" folder under the working
 * directory when its button is pressed. actionPerformed makes sure that folder exists. copy then
 * fetches each URL and writes it under a path rebuilt from the URL, and isInside checks that every
 * directory and the final file resolve inside the folder. Any exception stops the run with a red
 * error message; otherwise a green message asks the user to restart.
 */
package com.dao.design.graphic.app.main.about;

import com.gui.library.standard.component.MessagePanel;
import com.lorlatec.graphic.design.file.loader.UpdateLoaderXml;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

/**
 * <p>Titre : UpdateActionListener</p>
 *
 * <p>Description : Telecharge la mise à jour du logiciel.</p>
 *
 */
public class UpdateActionListener implements ActionListener
{
	private MessagePanel  error  = null;
	private UpdateLoaderXml update = null;

	/**
	 * Constructeur
	 */
	public UpdateActionListener(UpdateLoaderXml update, MessagePanel error)
	{
		this.update = update;
		this.error  = error;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			List<String>  jars = update.getJars();
			// On créé le dossier pour la mise à jour s'il n'existe pas.
			String repU = "." + File.separatorChar + "update" + File.separatorChar;
			File    f   = new File  ( repU );
			// A regular file named update counts as missing; mkdir then fails because the name is
			// taken, and the update aborts.
			if (  !f.exists() || !f.isDirectory() )
			{
				boolean success = new File  (repU).mkdir();
				if ( !success )
				{
					throw new Exception();
				}
			}

			// Files are copied in list order, so a failure on one leaves the earlier files already
			// written.
			for ( String url : jars )
			{
				copy ( url, repU );
			}

			error.setText1(TranslationGeneric.getInstance().translation("La mise à jour est OK"), new Color(0, 100, 0));
			error.setText2(TranslationGeneric.getInstance().translation("Veuillez relancer l'application"), new Color(0, 100, 0));
		}
		catch (Exception ex)
		{
			error.setText1(TranslationGeneric.getInstance().translation("Erreur lors de la mise à jour"), Color.RED);
			error.setText2(TranslationGeneric.getInstance().translation("de la version"), Color.RED);
		}
	}

	private void copy(String iUrlJar, String iRepU) throws Exception
	{
		InputStream in = null;
		FileOutputStream out = null;
		try
		{
			URL url = new URL(iUrlJar);

			in = url.openStream();

			// getFile returns the path plus any query string. Because the path starts with a
			// slash, the first element after splitting is empty.
			String[] files = url.getFile().split("/");

			String rep = iRepU;
			String fichier = files[files.length-1];

			// On creer les repertoires pour l'ecriture du fichier
			for ( int i = 3 ; i < files.length - 1 ; i++ )
			{
				// Segments from index 3 up to the one before the file name become folders. For the
				// path "/a/b/c/d/app.jar" the parts are "", "a", "b", "c", "d" and "app.jar", so c
				// and d are created and the file lands in update/c/d/app.jar.
				String f = files[i];
				rep += f + File.separatorChar;
				File    file   = new File  ( rep );
				// Each folder is checked before it is created, so a segment such as ".." that
				// climbs out of the update folder throws before anything is made there.
				if ( !isInside ( file, iRepU ) )
				{
					throw new Exception();
				}
				if (  !file.exists() || !file.isDirectory() )
				{
					boolean success = new File  (rep).mkdir();
					if ( !success )
					{
						throw new Exception();
					}
				}
			}

			rep = rep +  fichier;
			// The final path is checked as well, because the last segment could itself be "..".
			if ( !isInside ( new File ( rep ), iRepU ) )
			{
				throw new Exception();
			}

			out = new FileOutputStream(rep);

			copyInputstreamToOutputStream(in, out);
		}
		finally
		{
			if (in != null)
			{
				in.close();
			}
			if (out != null)
			{
				out.close();
			}
		}
	}

	private boolean isInside(File iFile, String iRepU) throws IOException
	{
		String base = new File ( iRepU ).getCanonicalPath() + File.separator;
		// Both paths are canonical, with ".." resolved, and both end with a separator, so a
		// sibling folder such as "update2" does not match the "update" prefix.
		return ( iFile.getCanonicalPath() + File.separator ).startsWith ( base );
	}

	private void copyInputstreamToOutputStream(InputStream iIn, OutputStream iOut) throws IOException
	{
		byte[] buffer = new byte[1024];
		int read;

		// read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
		// actually read.
		while ((read = iIn.read(buffer)) > 0)
		{
			iOut.write(buffer, 0, read);
		}
	}
}
