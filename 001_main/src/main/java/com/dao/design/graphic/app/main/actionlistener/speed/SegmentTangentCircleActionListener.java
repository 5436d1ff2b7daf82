package com.dao.design.graphic.app.main.actionlistener.speed;

import com.dao.design.graphic.app.main.actionlistener.tools.SelectionToKeepActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.speed.SegmentTangentCircleBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JLabel;

/**
 * Classe permettant de tracer un segment tangent à un cercle.
 */
public class SegmentTangentCircleActionListener extends SegmentTangentCircleBaseActionListener {

    /** ActionListener de sélectionne à garder. */
    private SelectionToKeepActionListener actionKeep = null;

    /** JLabel de la barre des états. */
    private JLabel stateBarLabel = null;

    /** JTextPane d'affichage du log. */
    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * Constructeur.
     * @param aStateBarLabel the stateBarLabel.
     * @param aStateWatchPane the stateWatchPane.
     * @param clientDocument the document client.
     * @param data the data.
     */
    public SegmentTangentCircleActionListener(final JLabel aStateBarLabel, final JStyleTextScrollPane aStateWatchPane,
    	final ClientDocumentPanel clientDocument, final DocumentData data) {
	// One SelectionToKeepActionListener is built here and reused by every keep().
	super(clientDocument, data);
	stateBarLabel = aStateBarLabel;
	stateWatchPane = aStateWatchPane;
	// Construire l'action
	actionKeep = new SelectionToKeepActionListener(aStateBarLabel, aStateWatchPane, clientDocument, data);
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
     * @see com.lorlatec.graphic.design.action.listener.base.speed.SegmentTangentCircleBaseActionListener#treat()
     */
    public void treat() {
    	// keep() runs only when the base treatment succeeds. On NotPossibleException the error is
    	// logged and no selection is kept.
    	try {
    	    // Réalisation de l'action.
    	    super.treat();
    	    // Conserver la sélection.
	    keep();
    	} catch (final NotPossibleException aExc) {
    	    log(TranslationGeneric.getInstance().translation("Le segment ne peut pas être créé."), "Error");
    	}
    }

    /**
     * Conserver la sélection.
     */
    private void keep() {
	// The line list is read first and then handed to actionKeep after it becomes the active
	// action, so the kept selection is the elements just processed.
	final IsLineDesignList isLineList = getIsLineList();
	startAction(actionKeep);
	// Recherche des éléments géométriques.
	actionKeep.initList(isLineList);
    }
}
