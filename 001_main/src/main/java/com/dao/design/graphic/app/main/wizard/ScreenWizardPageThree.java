/*
 * Builds the third and last wizard page, where the user types the screen diagonal in inches into
 * an integer field that starts at 22. getScreenSize reads that field back as an int. When the page
 * is shown, rendering leaves Finish as the only enabled button among Cancel, Next and Finish.
 */
package com.dao.design.graphic.app.main.wizard;

import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Pannel page 3
 */
public class ScreenWizardPageThree extends WizardPage {
    /** Contants */
    private static final long serialVersionUID = 1L;
    /** Valeur de l'unite de la diagonale */
    private final NumberFormat integerFormat = NumberFormat.getIntegerInstance();
    /**
     * Bound to an integer NumberFormat, so only whole numbers are committed as the field's value.
     */
    private final JFormattedTextField jValue = new JFormattedTextField(integerFormat);

    /**
     * Page 3
     */
    public ScreenWizardPageThree() {
        super("", TranslationGeneric.getInstance().translation("Diagonale de l'écran"));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        final JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel.add(jValue);
        // A default is set so that getScreenSize has a number to return even if the user never
        // edits the field.
        jValue.setValue(22);
        final JLabel label = new JLabel(
            TranslationGeneric.getInstance().translation("Valeur de la diagonale de l'écran en Pouces"));
        label.setBorder(BorderFactory.createEmptyBorder(50, 10, 0, 0));
        final JLabel unitLabel = new JLabel(TranslationGeneric.getInstance().translation("1 pouce = 25.4 mm"));
        unitLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        // Only the width is forced to 50 pixels; the height stays the field's own preferred
        // height.
        jValue.setPreferredSize(new Dimension(50, (int) jValue.getPreferredSize().getHeight()));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 50, 0, 0));
        add(label);
        add(unitLabel);
        add(panel);
    }

    /**
     * @return la taille de la diagonale de l'enrcan
     */
    public int getScreenSize() {
        // Cast to Number rather than Integer, because the initial value is an Integer but a value
        // committed through the NumberFormat may be another Number subtype; intValue drops any
        // excess.
        return ((Number) jValue.getValue()).intValue();
    }

    /** {@inheritDoc} */
    @Override
    public void rendering(final List<WizardPage> path, final WizardSettings settings) {
        // Because this page ends the wizard, Cancel and Next are disabled and Finish is enabled.
        setCancelEnabled(false);
        setFinishEnabled(true);
        setNextEnabled(false);
    }

    /** {@inheritDoc} */
    @Override
    public void updateSettings(final WizardSettings settings) {
        // Only delegates; this page adds nothing of its own to the settings.
        super.updateSettings(settings);
    }
}
