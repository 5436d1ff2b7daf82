package com.dao.design.graphic.app.main.actionlistener.repere;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.RepereMoveDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.repere.RepereDecalerBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Classe permettant de décaler le repère.
 */
public class RepereDecalerActionListener extends RepereDecalerBaseActionListener {

    /** Frame. */
    private Frame frame = null;

    /** JLabel de la barre des états. */
    private JLabel stateBarLabel = null;

    /** JTextPane d'affichage du log. */
    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * Constructeur.
     * @param aFrame the Frame.
     * @param aStateBarLabel the stateBarLabel.
     * @param aStateWatchPane the stateWatchPane.
     * @param panel the surface linéaire.
     * @param data the data.
     */
    public RepereDecalerActionListener(final Frame aFrame, final JLabel aStateBarLabel,
    	final JStyleTextScrollPane aStateWatchPane, final ClientDocumentPanel panel, final DocumentData data) {
	// The frame is kept only as the owner of the RepereMoveDialog opened in treat().
	super(panel, data);
	frame = aFrame;
	stateBarLabel = aStateBarLabel;
	stateWatchPane = aStateWatchPane;
    }

    /**
     * @see com.lorlatec.graphic.design.action.listener.base.repere.RepereDecalerBaseActionListener#init()
     */
    public void init() {
	// The base init runs before treat(), so initialising this action opens the offset dialog right
	// away.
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
     * @see com.lorlatec.graphic.design.action.listener.base.repere.RepereDecalerBaseActionListener#treat()
     */
    public void treat() {
    	// NotPossibleException from setValue or the base treatment is reported as a zero offset.
    	// It is logged, not rethrown.
    	try {
    	    // Ouvrir la boite de dialogue RepereMoveDialog.
    	    final RepereMoveDialog dialog = new RepereMoveDialog(frame, getDocumentData());
    	    dialog.setVisible(true);
    	    // The success message is logged only when the base treatment returns normally. A
    	    // cancelled dialog sets no value and goes to cancelMessage().
    	    if (dialog.isOK()) {
    		// Initialiser les valeurs x et y.
    		setValue(dialog.getValueX(), dialog.getValueY());
    		// Realiser l'action.
    		super.treat();
    		log(TranslationGeneric.getInstance().translation("Le décalage du repère a été réalisé."), "Successful");
    	    } else {
    		cancelMessage();
    	    }
    	} catch (final NotPossibleException aExc) {
    	    log(TranslationGeneric.getInstance().translation("Le décalage du repère ne peut pas être de valeur nulle."), "Error");
    	}
    }
}
