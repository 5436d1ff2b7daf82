/*
 * Text action that underlines each selected text. The parent's treat handles the cloning, the
 * replacement in the document and the repaint.
 */
package com.lorlatec.graphic.design.action.listener.base.text;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.interfaces.IsTextDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

public abstract class TextUnderlineBaseActionListener extends TextBaseActionListener {

    /**
     * Constructor containing the associated panel.
     * @param p , the visualization panel.
     * @param documentData , the document data.
     */
    public TextUnderlineBaseActionListener(final JPanel p, final DocumentData documentData) {
        super(p, documentData);
    }

    /**
     * Only logs the action name and skips super.init. The parent's start is what calls it.
     */
    @Override
    public void init() {
        final DocumentData documentData = getDocumentData();
        if (documentData != null) {
            final String phrase = "Mise en souligné du texte.";
            log(TranslationGeneric.getInstance().translation(phrase), "Normal");
        }
    }

    /**
     * Works on the clone, which the parent swaps into both the document and the selection.
     */
    @Override
    public void process(final DocumentData documentData, final IsTextDesign isText) {
        isText.textUnderline(documentData);
    }

}
