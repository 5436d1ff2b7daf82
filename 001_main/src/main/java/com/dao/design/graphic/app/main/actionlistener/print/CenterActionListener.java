package com.dao.design.graphic.app.main.actionlistener.print;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.print.CenterBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import javax.swing.JLabel;

/**
 * Classe permettant de mettre un dessin au centre de l'écran.
 */
public class CenterActionListener extends CenterBaseActionListener {

    /** ClientDocument. */
    private ClientDocumentPanel clientDocument = null;

    /** JLabel de la barre des états. */
    private JLabel stateBarLabel = null;

    /** JTextPane d'affichage du log. */
    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * Constructeur.
     * @param aStateBarLabel the stateBarLabel.
     * @param aStateWatchPane the stateWatchPane.
     * @param panel the surface linéaire.
     * @param data the data.
     */
    public CenterActionListener(final JLabel aStateBarLabel, final JStyleTextScrollPane aStateWatchPane,
	    final ClientDocumentPanel panel, final DocumentData data) {
	super(panel, data);
	stateBarLabel = aStateBarLabel;
	stateWatchPane = aStateWatchPane;
	clientDocument = panel;
    }

    /**
     * @see com.lorlatec.graphic.design.action.listener.base.print.CenterBaseActionListener#init()
     */
    public void init() {
	// The base init runs first so its state is set before treat() recentres the view, which means
	// the document is centred as soon as the action is initialised.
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
     * Centrer le document.
     */
    public void treat() {
	// The document data comes from the panel, not from the constructor argument, so treat() always
	// works on whatever document the panel holds now.
	final DocumentData documentData = clientDocument.getDocumentData();
	final VisualizationParameters visuParam = documentData.getVisuParam();
	visuParam.centerWindow(documentData.getDocument());
	// Pas le réaffichage des ascenseurs.
	visuParam.setScrollBarRepaint(false);
	// Both scroll bars are rebuilt while scroll-bar repaint is off. It is switched back on only
	// after both are reset, and a single repaint follows.
	clientDocument.initDocumentHorScrollBar();
	clientDocument.initDocumentVerScrollBar();
	// Autoriser le réaffichage des ascenseurs.
	visuParam.setScrollBarRepaint(true);
	// Réaffichage de la surface linéaire.
	clientDocument.repaint();
    }
}
