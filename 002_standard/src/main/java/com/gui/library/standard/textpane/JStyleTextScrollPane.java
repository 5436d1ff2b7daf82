package com.gui.library.standard.textpane;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Dimension;

import javax.swing.JScrollPane;

/**
 * A JstyleTextPane in a scrollpane
 */
public class JStyleTextScrollPane extends JScrollPane {
	private static final long serialVersionUID = 1L;

	// Text pane to be set in the scroll pane
	private JStyleTextPane text = null;

	/**
	 * Constructor
	 */
	public JStyleTextScrollPane(final JStyleTextPane textPane) {
		super(textPane);

		this.text = textPane;

		this.text.setToolTipText(TranslationGeneric.getInstance()
				.translation("Fenêtre de visualisation des messages"));
		this.text.setAutoscrolls(true);
		// Messages are shown read-only; text arrives only through appendStyledLineText.
		this.text.setEditable(false);

		// Pins the text pane's preferred size to the value computed now, so later text no longer
		// changes it.
		this.text.setPreferredSize(new Dimension(
				this.text.getPreferredSize().width,
				this.text.getPreferredSize().height));

		// Auto scroll
		this.setAutoscrolls(true);

		setPreferredSize(new Dimension(getPreferredSize().width,
				getPreferredSize().height));

	}

	/**
	 * Append a line
	 * 
	 * @param line
	 * @param style
	 */
	public void appendStyledLineText(final String line, final String style) {
		// The caret moves to the end even when the line was empty, so the view follows the last
		// message.
		text.appendStyledLineText(line, style);

		// Move the cursor
		init();
	}

	/**
	 * Initializing
	 */
	private void init() {
		// Caret position at the end
		text.setCaretPosition(text.getDocument().getLength());
	}
}
