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

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Internal frame to enter an integer value in an array
 *
 *
 */
public class ArrayIntegerDialog extends DialogBase {

    /**
     * Field initializers run in textual order. integerFormat must stay above jValue, which is
     * built with it, or the field would get a null format.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Label of value<br> Initialized to <code>""</code>
     */
    private String fieldStr = "";
    /**
     * The parent frame
     */
    private Frame frame = null;
    /**
     * The constant for integer
     */
    private final NumberFormat integerFormat = NumberFormat.getIntegerInstance();
    /**
     * label for the value
     */
    private final JLabel jLabel = new JLabel();

    /**
     * Value
     */
    private final JFormattedTextField jValue = new JFormattedTextField(integerFormat);
    /**
     * Frame title<br> Initialized to <code>""</code>
     */
    private String title = "";
    /**
     * Maximum value<br> Initialized to <code>0</code>
     */
    private int valueMax = 0;

    /**
     * Constructor
     *
     * @param parentFrame Parent frame
     * @param documentData document data that contain preferences to use 
     * @param ititle The title of the frame
     * @param ifieldStr The label of one of the 2 fields
     * @param ivalueMax maximum value
     */
    public ArrayIntegerDialog(Frame parentFrame, DocumentData documentData, String ititle, String ifieldStr, int ivalueMax) {
        super(parentFrame, documentData, ititle);
        fieldStr = ifieldStr;
        title = ititle;
        frame = parentFrame;
        valueMax = ivalueMax;
        // init() stays last. createClientPanel reads fieldStr and valueMax, so both must be
        // assigned first; with valueMax still at 0 the range label would read "[ 1, 0 ]".
        init();
    }

    /**
     * Fetch the value of the field.
     *
     * @return value of the field
     */
    public int getValue() {
        Number val = (Number) jValue.getValue();
        // An empty field has no value: 0 is out of the interval, so OK shows the message.
        return val == null ? 0 : val.intValue();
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
        clientPanel.setLayout(new BoxLayout(clientPanel, BoxLayout.Y_AXIS));

        JPanel jPanelMaxValue = new JPanel();
        jPanelMaxValue.setLayout(new FlowLayout(FlowLayout.LEFT, 20, 5));

        String valueMaxString = TranslationGeneric.getInstance().translation("Interval autorisé");
        // The range line shows the same bounds that treatOkButton enforces. For example, valueMax
        // 10 appends " : [ 1, 10 ]" to the translated prefix.
        valueMaxString += " : [ 1, " + valueMax + " ]";
        jPanelMaxValue.add(new JLabel(valueMaxString));

        JPanel jPanelValue = new JPanel();
        jPanelValue.setLayout(new FlowLayout(FlowLayout.LEFT, 20, 5));

        jLabel.setText(fieldStr);
        jPanelValue.add(jLabel);

        // Only the width is fixed at 60. The height comes from the field's own preferred size.
        jValue.setPreferredSize(new Dimension(60, jValue.getPreferredSize().height));
        jPanelValue.add(jValue);

        // In the vertical BoxLayout the allowed range line sits above the input row.
        clientPanel.add(jPanelMaxValue);
        clientPanel.add(jPanelValue);
        // Adds 10 px of empty margin above and below, and none at the sides.
        clientPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));

        return clientPanel;
    }

    /**
     * Calls the parent class method after doing checks on input text controls.
     */
    @Override
    protected void treatOkButton() {
        int value = getValue();
        // Accepts 1 through valueMax inclusive. If valueMax is below 1, no value passes and only
        // the message is shown.
        if ((value > 0) && (value <= valueMax)) {
            super.treatOkButton();
        } else {
            // message d'erreur
            List<String> WarningErrorString = new ArrayList<String>();
            WarningErrorString.add(TranslationGeneric.getInstance().translation("La valeur n'est pas dans l'interval autorisé"));
            // The message is parented on the stored frame and reuses the dialog title.
            new MessageDialog(frame, title,
                    WarningErrorString, MessageDialog.OK_OPTION, MessageDialog.ERROR_ICON).setVisible(true);
        }
    }
}
