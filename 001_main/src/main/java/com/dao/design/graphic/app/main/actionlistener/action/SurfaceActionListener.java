package com.dao.design.graphic.app.main.actionlistener.action;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.wait.WaitHatching;
import com.gui.library.standard.dialog.wait.WaitTaskPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.action.SurfaceBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Action permettent d'appliquer une surface sous la souris.
 * 
 * 
 */
public class SurfaceActionListener extends SurfaceBaseActionListener {

    private final JFrame frame;

    private JLabel stateBarLabel = null;

    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * Replaced by each treat(). Progress, step and end calls reach the latest panel.
     */
    private WaitHatching waitDial;

    /**
     * Worker thread started by treat() and interrupted by abort().
     */
    private Thread work;

    public SurfaceActionListener(final JFrame frame, final JLabel stateBarLabel,
            final JStyleTextScrollPane stateWatchPane, final ClientDocumentPanel myClientDoc, final DocumentData data) {
        super(frame, myClientDoc, data);
        this.frame = frame;

        this.stateBarLabel = stateBarLabel;
        this.stateWatchPane = stateWatchPane;

    }

    public void abort() {
        work.interrupt();
    }

    public void endWork() {
        waitDial.stop();
    }

    public void log(final String value, final String style) {
        stateWatchPane.appendStyledLineText(value, style);
    }

    public void printAction(final String text) {
        stateBarLabel.setText(text);
    }

    public void progressWork(final double cycle) {
        waitDial.progress(cycle);
    }

    public void step() {
        // Steps the wait dialog once treat() has created it.
        if (waitDial != null) {
            waitDial.step();
        }
    }

    public void treat() {
        // On affiche la fenêtre d'attente

        // Récupération du panel d'en bas de la frame.
        final WaitTaskPanel taskPanel = ZalroLorSingleton.getInstance().getRightArea().getTaskPanel();

        // Created before the worker starts, so endWork() in the worker has a panel to stop.
        waitDial = new WaitHatching(taskPanel, this, frame);

        // On souhaite lancer le travail dans un Thread séparé pour que l'écran
        // ne se fige
        // pas. Pour cela on crée un Runnable

        final Runnable runner = new Runnable() {

            @Override
            public void run() {
                // Work runs off the event thread to keep the window responsive. The worker blocks
                // on waitThread before removing the wait panel.
                try {
                    // On lance le travail
                    treatBase();

                    // On attend que le thread de traitement ait
                    // fini de travailler
                    waitThread.join();

                    // On enlève la fenêtre d'attente.
                    endWork();
                } catch (final NotPossibleException en) {
                    // Not finding a surface is logged in the "Normal" style, as information rather
                    // than as an error.
                    log(TranslationGeneric.getInstance().translation("Pas de surface trouvée."), "Normal");

                    // On enlève la fenêtre d'attente.
                    endWork();

                } catch (final InterruptedException e) {
                }
            }
        };

        // Et on lance ce Runnable dans un thread séparé.
        work = new Thread(runner);
        work.start();
    }

}
