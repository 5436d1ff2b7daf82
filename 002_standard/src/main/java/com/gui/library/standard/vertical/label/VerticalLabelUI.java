package com.gui.library.standard.vertical.label;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI that paints the label turned a quarter turn, to read from top to bottom (clockwise)
 * or from bottom to top. One instance may be shared by several labels.
 */
public class VerticalLabelUI extends BasicLabelUI {

    private final boolean clockwise;

    /**
     * Constructor
     * 
     * @param clockwise true to read the text from top to bottom, false from bottom to top
     */
    public VerticalLabelUI(final boolean clockwise) {
	super();
	this.clockwise = clockwise;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicLabelUI#getPreferredSize(javax.swing.JComponent)
     */
    @Override
    public Dimension getPreferredSize(final JComponent c) {
	// Width and height of the horizontal label are swapped.
	final Dimension dim = super.getPreferredSize(c);
	return new Dimension(dim.height, dim.width);
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicLabelUI#paint(java.awt.Graphics, javax.swing.JComponent)
     */
    @Override
    public void paint(final Graphics g, final JComponent c) {
	final JLabel label = (JLabel) c;
	final String text = label.getText();
	final Icon icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();
	if (icon == null && text == null) {
	    return;
	}
	final FontMetrics fm = label.getFontMetrics(label.getFont());
	final Insets insets = label.getInsets();
	final Graphics2D g2 = (Graphics2D) g.create();
	// The label is laid out as a horizontal one whose width is the height of the component, in
	// the turned coordinates: the insets turn with it.
	final Rectangle viewR = new Rectangle(0, 0, label.getHeight() - insets.top - insets.bottom,
		label.getWidth() - insets.left - insets.right);
	if (clockwise) {
	    g2.translate(label.getWidth(), 0);
	    g2.rotate(Math.PI / 2);
	    viewR.setLocation(insets.top, insets.right);
	} else {
	    g2.translate(0, label.getHeight());
	    g2.rotate(-Math.PI / 2);
	    viewR.setLocation(insets.bottom, insets.left);
	}
	final Rectangle iconR = new Rectangle();
	final Rectangle textR = new Rectangle();
	final String clippedText = layoutCL(label, fm, text, icon, viewR, iconR, textR);
	if (icon != null) {
	    icon.paintIcon(label, g2, iconR.x, iconR.y);
	}
	if (text != null) {
	    if (label.isEnabled()) {
		paintEnabledText(label, g2, clippedText, textR.x, textR.y + fm.getAscent());
	    } else {
		paintDisabledText(label, g2, clippedText, textR.x, textR.y + fm.getAscent());
	    }
	}
	g2.dispose();
    }
}
