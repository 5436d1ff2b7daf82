package com.lorlatec.graphic.design.action.dragged;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

/**
 * A tool class.
 *
 */
public class ActionDraggedMathSelectObjects extends ActionDraggedTextSelectObjects {

    /**
     * Initialize the tool.
     *
     * @param myData the data set of the user
     */
    @Override
    public void initialize(final DocumentData myData) {
        // Only the formula prompt is logged; the parent's initialize is not called.
        getActionListener().log(
                TranslationGeneric.getInstance().translation("Cliquez et tenez appuyé pour créer une formule mathématique."),
                "Normal");
    }

}
