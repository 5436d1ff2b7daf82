/*
 * Abstract base for a zoom-in action that only logs. start calls init, which sends a translated
 * "Augmentation du zoom." message with the "Normal" argument to log. It does so only when the
 * inherited document data is non-null. configuration and reboot are empty, so subclasses supply
 * any real zoom behaviour.
 */
package com.lorlatec.graphic.design.action.listener.base.zoom;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

public abstract class ZoomMoreBaseActionListener extends ActionListenerBase{
    /**
     * Constructeur
     *
     * @param panel panel de travail
     */
    public ZoomMoreBaseActionListener(JPanel panel, DocumentData documentData) {
        super(panel, documentData);
    }

    @Override
    public void configuration(DocumentData documentData) {
    }

    @Override
    public void init() {
        // With no document data, init and therefore start do nothing.
        if (getDocumentData() != null) {
            log(TranslationGeneric.getInstance().translation("Augmentation du zoom."), "Normal");
        }
    }

    @Override
    public void reboot(DocumentData documentData) {
    }

    @Override
    public void start() {
        init();
    }
}
