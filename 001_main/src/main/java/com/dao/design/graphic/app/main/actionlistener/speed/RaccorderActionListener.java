package com.dao.design.graphic.app.main.actionlistener.speed;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.RaccorderDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.speed.RaccorderBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Classe permettant de raccorder deux éléments.
 */
public class RaccorderActionListener extends RaccorderBaseActionListener {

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
    public RaccorderActionListener(final JFrame aFrame, final JLabel aStateBarLabel,
	    final JStyleTextScrollPane aStateWatchPane, final ClientDocumentPanel panel, final DocumentData data) {
	// The frame only owns the RaccorderDialog opened in treat().
	super(panel, data);
	stateBarLabel = aStateBarLabel;
	stateWatchPane = aStateWatchPane;
	frame = aFrame;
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
    public void start() {
    	// Initilaisation des valeurs.
    	bCheck = false;
    	// bCheck is cleared only here, so every new start asks for the value again.
    	super.start();
    }

    /**
     * @see com.lorlatec.graphic.design.action.listener.base.speed.RaccorderBaseActionListener#treat()
     */
    public void treat() {
    	// init() runs in the finally block on success, cancel and failure alike, so the base state
    	// is always reinitialised after each attempt.
    	try {
    	    // When the value is kept, the dialog is skipped and the value set earlier is reused.
    	    if (!bCheck) {
    		// Ouvrir la boite de dialogue.
    		final RaccorderDialog dialog = new RaccorderDialog(frame, getDocumentData());
    		dialog.setVisible(true);
    		if (dialog.isOK()) {
    		    // Récuperer les valeurs.
    		    final double dValue = dialog.getValue();
    		    // bCheck is set before the base treatment. If that treatment fails, the value
    		    // stays kept and the next call still skips the dialog.
    		    bCheck = dialog.getCheck();
    		    // Initialiser les valeurs.
    		    setValue(dValue);
    		    // Réaliser l'action.
    		    super.treat();
    		} else {
    		    // Annuler l'action.
    		    super.cancelAction();
    		}
    	    } else {
    	    	// Réaliser l'action.
    	    	super.treat();
    	    }
    	} catch (final NotPossibleException aExc) {
    	    // A failed connection is logged, not thrown, and the finally block still runs.
    	    log(TranslationGeneric.getInstance().translation("Le raccordement des deux éléments est impossible."), "Error");
    	} finally {
    	    // Initialiser l'action.
    	    init();
    	}
    }
}
