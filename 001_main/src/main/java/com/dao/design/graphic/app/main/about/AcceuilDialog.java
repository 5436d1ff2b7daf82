/*
 * Shows a modal welcome dialog that renders a bundled HTML page and turns clicks on its links into
 * application commands. The constructor builds a read-only HTML viewer and loads the page into it.
 * hyperlinkUpdate reacts only to activated links: it keeps the last segment of the link target and
 * hides the dialog. It then starts a new document, opens one or quits, using the frame, status bar
 * and toolbars held by the application singleton.
 */
package com.dao.design.graphic.app.main.about;

import com.dao.design.graphic.app.main.ZalroLorApp;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.actionlistener.document.NewActionListener;
import com.dao.design.graphic.app.main.actionlistener.document.OpenActionListener;
import com.gui.library.standard.resources.GraphicResources;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.gui.library.standard.toolbar.JFillToolBar;
import com.gui.library.standard.toolbar.JFormatToolBar;
import com.gui.library.standard.toolbar.JLineToolBar;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Dimension;
import java.awt.Frame;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * <p>Titre : AcceuilDialog.java</p>
 *
 * <p>Description : Boite de dialogue accueille.</p>
 *
 */
public class  AcceuilDialog

	extends JDialog
		implements HyperlinkListener
{
	private static final long serialVersionUID = 1L;
	private HTMLDocument doc;
	private HTMLEditorKit editorKit;
	private JScrollPane scrollPane;
	private JTextPane viewer;

    public AcceuilDialog(Frame frame)
    {
        super(frame, true);

        try
        {
            viewer = new JTextPane();

            editorKit = new HTMLEditorKit();
            doc = (HTMLDocument)editorKit.createDefaultDocument();
            // This style rule drops the underline and border that HTML rendering would otherwise
            // draw around images placed inside links, so the page's clickable images appear plain.
            editorKit.getStyleSheet().addRule("a img {text-decoration: none; border: none;}");
        	viewer.setContentType("text/html");
			// The page is read-only so that it acts as a menu: the user can follow its links but
			// not edit its text.
			viewer.setEditable(false);
			viewer.setEditorKit(editorKit);
			viewer.setDocument(doc);
			viewer.setPage(GraphicResources.getURLResource("/com/gui/library/standard/resources/html/accueil.html"));

			scrollPane = new JScrollPane();
			scrollPane.setViewportView(viewer);
			scrollPane.setPreferredSize(new Dimension(400, 250));

            // Registering on the viewer is what lets link clicks reach hyperlinkUpdate; without it
            // the links would render but do nothing.
            viewer.addHyperlinkListener(this);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

        setSize(520, 700);
		setTitle(TranslationGeneric.getInstance().translation("Bienvenue"));
		setResizable(false);
		setContentPane(scrollPane);
	}

	@Override
	public void hyperlinkUpdate(final HyperlinkEvent event)
	{
        // Entered and exited events, raised as the mouse moves over a link, are ignored; only an
        // actual click acts.
        if (event.getEventType() ==  HyperlinkEvent.EventType.ACTIVATED )
        {
        	/*
        	 * On récupère le document
        	 */
        	final String url = event.getURL().toString();
        	// Keeps the text after the last slash: a link ending in "/doc/ouvrir" gives "ouvrir".
        	// A link ending in a slash gives an empty string, which matches none of the branches
        	// below.
        	final String page  = url.substring( url.lastIndexOf("/") + 1, url.length() );

        	// The dialog is hidden for every activated link, recognised or not, so the chosen
        	// action runs with the welcome page already closed.
        	setVisible(false);

        	final ZalroLorApp frame = ZalroLorSingleton.getInstance().getFrame();
     	    final JLabel stateBar = ZalroLorSingleton.getInstance().getStateBar();
     	    final JStyleTextScrollPane watchPaneText = ZalroLorSingleton.getInstance().getWatchPaneText();
     	    final JLineToolBar lineToolBar = ZalroLorSingleton.getInstance().getLineToolBar();
     	    final JFillToolBar fillToolBar = ZalroLorSingleton.getInstance().getFillToolBar();
     	    final JFormatToolBar formatToolBar = ZalroLorSingleton.getInstance().getFormatToolBar();

        	/*
        	 * On agit en fonction du document
        	 */
        	if ( "nouveau".equals ( page ) )
        	{
        		new NewActionListener( frame, stateBar, watchPaneText, lineToolBar, fillToolBar, formatToolBar ).treat();
        	}
        	else if ( "ouvrir".equals ( page ) )
        	{
        		// Opening a document takes the same collaborators as creating one, except the
        		// format toolbar.
        		new OpenActionListener( frame, stateBar, watchPaneText, lineToolBar, fillToolBar ).treat();
        	}
        	else if ( "quitter".equals ( page ) )
        	{
        		ZalroLorSingleton.getInstance().getFrame().closeApp();
        	}
        }
	}
}
