/*
 * Abstract base listener for choosing the current colour: start runs init, which logs a translated
 * message at "Normal" level when document data is present, while configuration and reboot do
 * nothing.
 */
package com.lorlatec.graphic.design.action.listener.base.color;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

/**
 * Choix de la couleur courante
 */
public abstract class ColorChooseBaseActionListener  extends ActionListenerBase{
    /**
     * Constructeur
     * @param target
     * @param documentData
     */
    public ColorChooseBaseActionListener(JPanel target, 
                                    DocumentData documentData) {
        super(target, documentData);
    }
    /**
     * Left empty, so subclasses get no configuration step unless they override it.
     */
    @Override
    public void configuration(DocumentData documentData) {
    }
    @Override
    public void init() {
        DocumentData documentData = getDocumentData();
        // When getDocumentData returns null, nothing is logged.
        if (documentData != null){
            this.log(TranslationGeneric.getInstance().translation("Choix de la couleur courante."), "Normal");
        }
    }
    @Override
    public void reboot(DocumentData documentData) {
    }
    @Override
    public void start() {
        // Starting does no more than init, so it only logs the message.
        this.init();        
    }
}
