package com.dao.design.graphic.app.main.actionlistener.print;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.print.PaysageBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;

import javax.swing.JLabel;

/**
 * Classe permettant de passer en mode d'affichage paysage.
 */
public class PaysageActionListener extends PaysageBaseActionListener {

    /** ClientDocument. */
    private ClientDocumentPanel clientDoc = null;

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
    public PaysageActionListener(final JLabel aStateBarLabel, final JStyleTextScrollPane aStateWatchPane,
            final ClientDocumentPanel panel, final DocumentData data) {
	super(panel, data);
	stateBarLabel = aStateBarLabel;
	stateWatchPane = aStateWatchPane;
	clientDoc = panel;
        // The margin is the one the panel draws the frame with, so the cartridge stays inside it.
        setMargin(ClientDocumentPanel.FRAME_MARGIN);
    }

    /**
     * @see com.lorlatec.graphic.design.action.listener.base.print.PaysageBaseActionListener#init()
     */
    public void init() {
	// The base init runs before treat(), so initialising this action applies landscape mode at
	// once.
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
     * Traiter l'action.
     */
    public void treat() {
        // The base treatment runs first, and everything below then reads the panel's current
        // document data.
        super.treat();
	final DocumentData documentData = clientDoc.getDocumentData();
        final VisualizationParameters visuParam = documentData.getVisuParam();
        // The zoom panel held by the singleton is pointed at the same DocumentData as the client
        // panel, so both show one document.
        ZalroLorSingleton.getInstance().getZoomDocumentPanel().setDocumentData(documentData);
        // The new sheet's window is fitted to the panel, as the format choice does.
        try {
            visuParam.setWindowInPoints(documentData.getDocument(), clientDoc.getWidth(), clientDoc.getHeight());
        } catch (final NullRectangle2DException exception) {
            throw new RuntimeException("Must never happens", exception);
        }
	// Pas le réaffichage des ascenseurs.
	visuParam.setScrollBarRepaint(false);
	// Both scroll bars are reset while scroll-bar repaint is off.
	clientDoc.initDocumentHorScrollBar();
	clientDoc.initDocumentVerScrollBar();
	// Autoriser le réaffichage des ascenseurs.
	visuParam.setScrollBarRepaint(true);
	// Réaffichage de la feuille.
	clientDoc.repaint();
    }
}
