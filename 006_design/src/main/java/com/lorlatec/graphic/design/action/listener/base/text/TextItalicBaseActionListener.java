/*
 * Text action that italicizes each selected text. It uses the parent's flow of clone, style,
 * replace and repaint over the selection.
 */
package com.lorlatec.graphic.design.action.listener.base.text;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.interfaces.IsTextDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

public abstract class TextItalicBaseActionListener extends TextBaseActionListener {

    /**
     * Constructor containing the associated panel.
     * @param p , the visualization panel.
     * @param documentData , the document data.
     */
    public TextItalicBaseActionListener(final JPanel p, final DocumentData documentData) {
        super(p, documentData);
    }

    /**
     * Logs the action name without calling super.init. It runs through the parent's start.
     */
    @Override
    public void init() {
        final DocumentData documentData = getDocumentData();
        if (documentData != null) {
            final String phrase = "Mise en italique du texte.";
            log(TranslationGeneric.getInstance().translation(phrase), "Normal");
        }
    }

    /**
     * Receives the clone of a selected text, so the original stays unchanged until the parent
     * deletes it.
     */
    @Override
    public void process(final DocumentData documentData, final IsTextDesign isText) {
        isText.textItalic(documentData);
    }

}
