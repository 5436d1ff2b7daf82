package com.lorlatec.graphic.design.thread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * NBR_THREAD falls back to 4 if availableProcessors reports 0.
 */
public class ThreadUtils {
    // Le nombre de thread maximum de la machine.
    public final static int NBR_THREAD = Runtime.getRuntime().availableProcessors() == 0 ? 4
            : Runtime.getRuntime().availableProcessors();

    /**
     * Test si un thread est interromput.
     *
     * @throws InterruptedException
     */
    public static void testInterrupt() throws InterruptedException {
        boolean interrupt = false;
        // Thread.interrupted clears the interrupt flag, so after this throws the flag is no longer
        // set.
        interrupt = Thread.interrupted();
        if (interrupt) {
            throw new InterruptedException();
        }
    }

    /**
     * Gére l'execution des threads.
     *
     * @throws InterruptedException
     */
    public static void treatThread(List<Thread> listThread, int nbrThreadMax) throws InterruptedException {
        boolean interrupt = false;
        List<Thread> listThreadExecut = new ArrayList<>();
        for (Iterator<Thread> i = listThread.iterator(); i.hasNext();) {
            if (getThreadAlive(listThreadExecut) < nbrThreadMax) {
                // On interrupt, threads already started are allowed to finish first. The remaining
                // threads are never started.
                interrupt = Thread.interrupted();
                if (interrupt) {
                    waitEnd(listThreadExecut);
                    throw new InterruptedException();
                }
                // The iterator advances only when a slot is free. Otherwise the loop waits and
                // checks again without consuming a thread.
                Thread thread = i.next();
                listThreadExecut.add(thread);
                thread.start();
            } else {
                waitOneEnd(listThreadExecut);
            }
        }
        waitEnd(listThreadExecut);
    }

    /**
     * Retourne le nombre de thread lancé.
     *
     * @param listThread Les threads en cours d'execution.
     * @return Le nombre de thread de lancé.
     */
    private static int getThreadAlive(List<Thread> listThread) {
        // As a side effect, this removes finished threads from the list.
        int nbrThread = 0;
        List<Thread> listRemove = new ArrayList<>();
        for (Thread thread : listThread) {
            if (thread.isAlive()) {
                nbrThread++;
            } else {
                listRemove.add(thread);
            }
        }
        listThread.removeAll(listRemove);
        return nbrThread;
    }

    /**
     * Attend que tous les threads finissent.
     *
     * @param listThread, l'ensembles des threads lancé et non terminé.
     * @throws InterruptedException
     */
    private static void waitEnd(List<Thread> listThread) throws InterruptedException {
        // Joins the head thread, then prunes every finished thread, until the list is empty.
        while (listThread.size() > 0) {
            Thread thread = listThread.get(0);
            if (thread.isAlive()) {
                thread.join();
            }
            getThreadAlive(listThread);
        }
    }

    /**
     * Attend la fin de l'execution d'un thread.
     *
     * @param listThread, l'ensembles des threads lancé et non terminé.
     * @throws InterruptedException
     */
    private static void waitOneEnd(List<Thread> listThread) throws InterruptedException {
        // Polls every 1 ms until one thread has ended and removes only that one.
        boolean oneEnd = false;
        while (!oneEnd) {
            Iterator<Thread> iterator = listThread.iterator();
            while (iterator.hasNext()) {
                Thread thread = iterator.next();
                if (!thread.isAlive()) {
                    listThread.remove(thread);
                    oneEnd = true;
                    // The break is required, because removing through the list while iterating
                    // would otherwise make the next iterator call throw
                    // ConcurrentModificationException.
                    break;
                }
            }
            Thread.sleep(1);
        }
    }
}
