/*
 * Closes the application whenever an action event arrives, by calling closeApp on the frame held
 * by the application singleton. The event itself is not read.
 */
package com.dao.design.graphic.app.main.actionlistener;

import com.dao.design.graphic.app.main.ZalroLorSingleton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Déclanchement de la fermeture de l'application.
 */
public class ExitActionListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        ZalroLorSingleton.getInstance().getFrame().closeApp();
    }
}
