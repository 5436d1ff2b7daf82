package com.dao.design.graphic.app.main.actionlistener.speed;

import com.dao.design.graphic.app.main.actionlistener.tools.SelectionToKeepActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.DecalerDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.speed.DecalerBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Classe permettant de décaler une forme géomtrique ou un texte.
 */
public class DecalerActionListener extends DecalerBaseActionListener {

    /** ActionListener de sélectionne à garder. */
    private SelectionToKeepActionListener actionKeep = null;

    /** true si la valeur est conservée. */
    private boolean bCheck = false;

    /** Frame . */
    private Frame frame = null;

    /** JLabel de la barre des états. */
    private JLabel stateBarLabel = null;

    /** JTextPane d'affichage du log. */
    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * Constructeur.
     * @param aFrame the frame.
     * @param aStateBarLabel the stateBarLabel.
     * @param aStateWatchPane the stateWatchPane.
     * @param panel the surface linéaire.
     * @param data the data.
     */
    public DecalerActionListener(final Frame aFrame, final JLabel aStateBarLabel,
    	final JStyleTextScrollPane aStateWatchPane, final ClientDocumentPanel panel, final DocumentData data) {
	// One SelectionToKeepActionListener is built here with the same label, pane, panel and data,
	// and it is reused by every keep().
	super(panel, data);
	frame = aFrame;
	stateBarLabel = aStateBarLabel;
	stateWatchPane = aStateWatchPane;
	// ActionListener de sélectionne à garder.
	actionKeep = new SelectionToKeepActionListener(aStateBarLabel, aStateWatchPane, panel, data);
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
     * Démarrer l'action.
     */
    public void preStart() {
    	// Initilaisation des valeurs.
    	bCheck = false;
    	// bCheck is cleared in preStart, not start (which the keep step calls again), so each new
    	// run from the toolbar asks for the value through the dialog first.
    	super.preStart();
    }

    /**
     * @see com.lorlatec.graphic.design.action.listener.base.speed.DecalerBaseActionListener#treat()
     */
    public void treat() {
	try {
	    // Once the user has chosen to keep the value, later calls skip the dialog and reuse the
	    // value already given to setValue.
	    if (!bCheck) {
		// Ouvrir la boite de dialogue.
		final DecalerDialog dialog = new DecalerDialog(frame, getDocumentData());
		dialog.setVisible(true);
		if (dialog.isOK()) {
		    // Récuperer les valeurs.
		    final double dValue = dialog.getValue();
		    // The check state is read only when the dialog is confirmed. A cancel leaves bCheck
		    // false.
		    bCheck = dialog.getCheck();
		    // Initialiser les valeurs.
		    setValue(dValue);
		    // Réaliser l'action.
		    super.treat();
		    // Conserver la sélection.
		    keep();
		} else {
		    // On cancel, keep() is not called, so no selection is carried over.
		    super.cancelAction();
		}
	    } else {
	    	// Réaliser l'action.
	    	super.treat();
	    	// Conserver la sélection.
	    	keep();
	    }

	} catch (final NotPossibleException aExc) {
	    // The base treat() left before its treatEnd(): the restore action is closed here.
	    treatEnd();
	    log(TranslationGeneric.getInstance().translation("Le décalage de l'élément est impossible."), "Error");
	    // An offset made before the failure (the outer circle) is still offered to keep; with
	    // none, the tool asks for an element again.
	    if (getIsLineList().isEmpty()) {
		init();
	    } else {
		keep();
	    }
	}
    }

    /**
     * Conserver la sélection.
     */
    private void keep() {
    	// The line list is read first and then handed to actionKeep after it becomes the active
    	// action.
    	final IsLineDesignList isLineList = getIsLineList();
    	startAction(actionKeep);
    	// Recherche des éléments géométriques.
    	actionKeep.initList(isLineList);
    }
}
