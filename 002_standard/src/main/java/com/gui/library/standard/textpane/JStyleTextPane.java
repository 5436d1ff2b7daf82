package com.gui.library.standard.textpane;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * A styled text pane
 */
public class JStyleTextPane extends JTextPane {
    private static final long serialVersionUID = 1L;

    // Document to set in the text pane
    private final DefaultStyledDocument doc = new DefaultStyledDocument();

    /**
     * Constructor
     */
    public JStyleTextPane() {
	super();

	// The style names registered here ("Normal", "Successful", "Error") are the values callers
	// pass to appendStyledLineText.
	definirLesStyles();

	setDocument(doc);
    }

    /**
     * Appends a line of a specific style.
     * 
     * @param text
     * @param style
     */
    public void appendStyledLineText(final String text, final String style) {
	try {
	    // Empty text adds nothing, not even a newline.
	    if (!text.isEmpty()) {
		final String t = text + "\n";
		// The text always goes at the end of the document, so the offset is valid. An unknown
		// style name gives a null style, and the text is then inserted without attributes.
		doc.insertString(doc.getLength(), t, doc.getStyle(style));
	    }
	} catch (final BadLocationException e) {
	    throw new RuntimeException("Must never happens", e);
	}
    }

    /**
     * Definition of the styles
     */
    private void definirLesStyles() {
	// Normal
	final Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
	// Each style derives from the default style and overrides a single attribute.
	final Style regularStyle = doc.addStyle("Normal", def);
	StyleConstants.setBold(regularStyle, false);

	// Blue
	final Style style3 = doc.addStyle("Successful", def);
	StyleConstants.setForeground(style3, Color.blue);

	// Red
	final Style style4 = doc.addStyle("Error", def);
	StyleConstants.setForeground(style4, Color.red);
    }
}
