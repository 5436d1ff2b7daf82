package com.gui.library.standard.dialog.simple;

import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Internal frame to enter a double value in an array
 *
 *
 */
public class ArrayDoubleDialog extends DialogBase {

    /**
     * Field initializers run in textual order. doubleFormat must stay above jValue, which is built
     * with it, or the field would get a null format.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The constant for double
     */
    private final NumberFormat doubleFormat = NumberFormat.getNumberInstance();
    /**
     * Label of value<br> Initialized to <code>""</code>
     */
    private String fieldStr = "";
    /**
     * The parent frame
     */
    private Frame frame = null;
    /**
     * label for the value
     */
    private final JLabel jLabel = new JLabel();

    /**
     * Value
     */
    private final JFormattedTextField jValue = new JFormattedTextField(doubleFormat);
    /**
     * Frame title<br> Initialized to <code>""</code>
     */
    private String title = "";

    /**
     * Constructor
     *
     * @param parentframe Frame parent
     * @param documentData document data that contain preferences to use 
     * @param ititle The title of the frame
     * @param ifieldStr The label of one of the 2 fields
     */
    public ArrayDoubleDialog(Frame parentframe, DocumentData documentData, String ititle, String ifieldStr) {
        super(parentframe, documentData, ititle);
        fieldStr = ifieldStr;
        title = ititle;
        frame = parentframe;
        // init() stays last. createClientPanel reads fieldStr, jLabel and jValue, and none of them
        // is set until super() has returned and the assignments above have run.
        init();
    }

    /**
     * Fetch the value of the field.
     *
     * @return value of the field
     */
    public double getValue() {
        Number val = (Number) jValue.getValue();
        // An empty field has no value: 0 makes OK show the message.
        return val == null ? 0 : val.doubleValue();
    }

    /**
     * Sets the value of the first label.
     *
     * @param jTextField1Content The contents of the label
     */
    public void setLabelValue(String jTextField1Content) {
        jLabel.setText(jTextField1Content);
    }

    @Override
    protected JPanel createClientPanel(DocumentData documentData) {

        JPanel clientPanel = new JPanel();
        // Single left-aligned row, with 20 px between label, field and unit and a 5 px vertical
        // gap.
        clientPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 20, 5));

        jLabel.setText(fieldStr);
        clientPanel.add(jLabel);

        // Only the width is fixed at 60. The height is taken from the field's own preferred
        // height, so it still follows the font.
        jValue.setPreferredSize(new Dimension(60, jValue.getPreferredSize().height));
        clientPanel.add(jValue);

        /* UNITE */
        clientPanel.add(new JLabel("mm"));

        // The unit label added after the field is the fixed text "mm". It is not taken from
        // documentData.
        return clientPanel;
    }

    /**
     * Calls the parent class method after doing checks on input text controls.
     */
    @Override
    protected void treatOkButton() {
        // Only a value above 0, as returned by getValue, lets the parent OK handling run. Zero and
        // negative values show the message instead.
        if (getValue() > 0) {
            super.treatOkButton();
        } else {
            // message d'erreur
            List<String> WarningErrorString = new ArrayList<String>();
            WarningErrorString.add(TranslationGeneric.getInstance().translation("La valeur ne peut pas être nulle"));
            // The message is parented on the stored frame and reuses the dialog title.
            new MessageDialog(frame, title,
                    WarningErrorString, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON).setVisible(true);
        }
    }
}
