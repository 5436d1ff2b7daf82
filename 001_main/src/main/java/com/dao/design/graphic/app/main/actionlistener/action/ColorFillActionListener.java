package com.dao.design.graphic.app.main.actionlistener.action;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.wait.WaitHatching;
import com.gui.library.standard.dialog.wait.WaitTaskPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.action.ColorFillBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Action permettent d'appliquer une couleur sur la forme sous la souris.
 * 
 * 
 */
public class ColorFillActionListener extends ColorFillBaseActionListener {

    private final JFrame frame;

    private JLabel stateBarLabel = null;

    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * Replaced by each treat(). The progress, step and end calls act on the most recent wait
     * panel.
     */
    private WaitHatching waitDial;

    /**
     * Worker thread started by treat(). abort() interrupts this thread.
     */
    private Thread work;

    public ColorFillActionListener(final JFrame frame,
            final JLabel stateBarLabel, final JStyleTextScrollPane stateWatchPane,
            final ClientDocumentPanel myClientDoc, final DocumentData data) {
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
        waitDial.step();
    }

    public void treat() {
        // On affiche la fenêtre d'attente

        // Récupération du panel d'en bas de la frame.
        final WaitTaskPanel taskPanel = ZalroLorSingleton.getInstance().getRightArea().getTaskPanel();

        // Created before the worker thread starts, so the worker always finds waitDial set.
        waitDial = new WaitHatching(taskPanel, this, frame);

        // On souhaite lancer le travail dans un Thread séparé pour que l'écran
        // ne se fige
        // pas. Pour cela on crée un Runnable

        final Runnable runner = new Runnable() {

            @Override
            public void run() {
                // The work runs off the event thread so the window stays responsive. join() blocks
                // only this worker until waitThread ends, and only then is the wait panel stopped.
                try {
                    // On lance le travail
                    treatBase();

                    // On attend que le thread de traitement ait
                    // fini de travailler
                    waitThread.join();

                    // On enlève la fenêtre d'attente.
                    endWork();
                } catch (final NotPossibleException en) {
                    // A NotPossibleException logs this line, removes the wait panel and ends the worker.
                    log(TranslationGeneric.getInstance().translation("Impossible de remplir cette zone."), "Error");
                    endWork();

                } catch (final InterruptedException e) {
                    endWork();
                    Thread.currentThread().interrupt();
                }
            }
        };

        // Et on lance ce Runnable dans un thread séparé.
        work = new Thread(runner);
        work.start();
    }

}
