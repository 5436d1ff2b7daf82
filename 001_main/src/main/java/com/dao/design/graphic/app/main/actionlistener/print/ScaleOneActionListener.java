package com.dao.design.graphic.app.main.actionlistener.print;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.gui.library.standard.toolbar.JControlZoomToolBar;
import com.lorlatec.graphic.design.action.listener.base.print.ScaleOneBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import javax.swing.JLabel;

/**
 * Classe permettant de voir le dessin à l'échelle 1.
 */
public class ScaleOneActionListener extends ScaleOneBaseActionListener {

    /** ClientDocument. */
    private ClientDocumentPanel clientDoc = null;

    /** JZoomToolBar de la barre de boutons. */
    private JControlZoomToolBar jControlZoomToolBar = null;

    /** JLabel de la barre des états. */
    private JLabel stateBarLabel = null;

    /** JTextPane d'affichage du log. */
    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * Constructeur.
     * @param aStateBarLabel the stateBarLabel.
     * @param aStateWatchPane the stateWatchPane.
     * @param aJZoomToolBar the jZoomToolBar.
     * @param panel the surface linéaire.
     * @param data the data.
     */
    public ScaleOneActionListener(final JLabel aStateBarLabel, final JStyleTextScrollPane aStateWatchPane,
            final JControlZoomToolBar aJZoomToolBar, final ClientDocumentPanel panel, final DocumentData data) {
        super(panel, data);
        stateBarLabel = aStateBarLabel;
        stateWatchPane = aStateWatchPane;
        jControlZoomToolBar = aJZoomToolBar;
        clientDoc = panel;
    }

    /**
     * @see com.lorlatec.graphic.design.action.listener.base.print.ScaleOneBaseActionListener#init()
     */
    public void init() {
	// The base init runs before treat(), so initialising this action shows the document at scale
	// one immediately.
	super.init();
	treat();
    }

    /**
     * Ecrire une ligne dans le log avec le style donné.
     */
    public void log(final String aStrLog, final String aCodeColor) {
	stateWatchPane.appendStyledLineText(aStrLog, aCodeColor);
    }

    /**
     * Afficher le nom de l'action dans la barre des états.
     */
    public void printAction(final String aActionName) {
	stateBarLabel.setText(aActionName);
    }

    /**
     * Afficher le document à l'échelle 1.
     */
    public void treat() {
	// The document data is read from the panel at each call rather than from the constructor
	// argument.
	final DocumentData documentData = clientDoc.getDocumentData();
	final VisualizationParameters visuParam = documentData.getVisuParam();
	visuParam.scaleOne(documentData.getDocument());
	// Pas le réaffichage des ascenseurs.
	visuParam.setScrollBarRepaint(false);
	// Both scroll bars are reset while scroll-bar repaint is off, and it is switched back on only
	// after both are done.
	clientDoc.initDocumentHorScrollBar();
	clientDoc.initDocumentVerScrollBar();
	// Autoriser le réaffichage des ascenseurs.
	visuParam.setScrollBarRepaint(true);
	// The zoom is read after scaleOne and the scroll-bar reset, so the toolbar shows the zoom
	// value they leave behind.
	jControlZoomToolBar.printZoomValue(visuParam.getZoomValue());
	// Réaffichage de la surface linéaire.
	clientDoc.repaint();
    }
}
