/*
 * Asks for a column count and a row count for a new table, and accepts them only when both are
 * above zero. createClientPanel fills paramsTab with two integer fields. The getters read those
 * fields back, so they only work once the panel exists. treatOkButton reads both values and passes
 * control to the base OK handling only when they are valid. Otherwise it shows an error message
 * for the first failing count.
 */
package com.gui.library.standard.dialog.simple;

import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.dialog.panel.IntegerField;
import com.gui.library.standard.dialog.panel.IntegerParameterPanel;
import com.gui.library.standard.dialog.panel.ParamBasePanel;
import com.gui.library.standard.dialog.panel.ParametersPanel;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Internal frame to enter the number of rows and columns in an array
 *
 *
 */
public class ArrayCreationDialog extends DialogBase {

    private static final long serialVersionUID = 1L;
    private final Frame frame;
    /**
     * Index 0 is the column field and index 1 the row field; the getters depend on this order
     * matching createClientPanel.
     */
    private ParamBasePanel[] paramsTab;

    /**
     * Constructor
     *
     * @param frame parent frame
     * @param documentData document data that contain preferences to use 
     *
     */
    public ArrayCreationDialog(Frame frame, DocumentData documentData) {
        super(frame, documentData, TranslationGeneric.getInstance().translation("Création d'un tableau"));
        // Kept so the error message dialogs in treatOkButton can use this frame as their parent.
        this.frame = frame;
        init();
    }

    /**
     * Returns column number
     *
     * @return column number
     */
    public int getjValueNbrx() {
        IntegerParameterPanel nbrxPanel = (IntegerParameterPanel) paramsTab[0];
        // Both casts throw ClassCastException if the panel or its value has another type.
        return ((IntegerField) nbrxPanel.getValue()).getValue();
    }

    /**
     * Returns row number
     *
     * @return row number
     */
    public int getjValueNbry() {
        IntegerParameterPanel nbryPanel = (IntegerParameterPanel) paramsTab[1];
        return ((IntegerField) nbryPanel.getValue()).getValue();
    }

     
    @Override
    protected JPanel createClientPanel(DocumentData documentData) {
        // Both fields start at 0, so pressing OK without typing anything shows the column error.
        paramsTab = new ParamBasePanel[2];
        paramsTab[0] = new IntegerParameterPanel(TranslationGeneric.getInstance().translation("Nombre de colonnes"), 0, "", false, false);
        paramsTab[1] = new IntegerParameterPanel(TranslationGeneric.getInstance().translation("Nombre de lignes"), 0, "", false, false);
        return new ParametersPanel(paramsTab, ParametersPanel.ALIGN_SECTION);
    }

    @Override
    protected void treatOkButton() {
        int nbrx = getjValueNbrx();
        int nbry = getjValueNbry();
        // With 3 columns and 0 rows, the third branch shows the row message. With both at 0, only
        // the column message appears, because the else-if chain stops at the first failure.
        if ((nbrx > 0) && (nbry > 0)) {
            // Only input that passes both checks reaches the base OK handling.
            super.treatOkButton();
        } else if (nbrx <= 0) {
            // message d'erreur
            List<String> WarningErrorString = new ArrayList<String>();
            WarningErrorString.add(TranslationGeneric.getInstance().translation("Le nombre de colonnes doit être supérieur à 0"));
            new MessageDialog(frame, TranslationGeneric.getInstance().translation("Création d'un tableau"),
                    WarningErrorString, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON).setVisible(true);
        } else if (nbry <= 0) {
            // message d'erreur
            List<String> WarningErrorString = new ArrayList<String>();
            WarningErrorString.add(TranslationGeneric.getInstance().translation("Le nombre de lignes doit être supérieur à 0"));
            new MessageDialog(frame, TranslationGeneric.getInstance().translation("Création d'un tableau"),
                    WarningErrorString, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON).setVisible(true);
        }
    }
}
