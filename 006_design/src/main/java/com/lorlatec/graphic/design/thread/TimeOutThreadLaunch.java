package com.lorlatec.graphic.design.thread;

/**
 * 
 *
 *         class qui permet de lancer un thread après un délai de 250 ms
 *         (TimeOut)
 * 
 *
 */
public class TimeOutThreadLaunch {
    // Le marqueur permettant de dire si une action c'est produite si cela
    // n'est pas le cas au bout de 250ms le thread est lancé.
    protected volatile boolean actionMouse = false;
    protected volatile boolean actionWait = false;
    protected volatile Runnable runnable = null;
    protected volatile Thread thread = null;

    private Runnable timeOutRunnable = null;
    private Thread timeOutThread = null;
    private boolean timeOutActive = false;

    /**
     * Constructor
     * 
     * @param runnable
     */
    public TimeOutThreadLaunch(Runnable runnable) {
        this.runnable = runnable;
        timeOutRunnable = new TimeOutThread();
    }

    public void finish() {
        if (timeOutThread != null) {
            timeOutThread.interrupt();
        }
        if (thread != null) {
            thread.interrupt();
        }
    }

    /**
     * Allows to Launch thread After a TimeOut of 250ms
     * 
     */
    public synchronized void launch() {
        // Each call re-arms the delay, so the runnable starts only 250 ms after the last call to
        // launch. A task that is still running is interrupted.
        actionMouse = true;
        // si le thread est lancé, on l'annule.
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        // lancement du thread TimeOut.
        if (!timeOutActive) {
            timeOutActive = true;
            timeOutThread = new Thread(timeOutRunnable);
            timeOutThread.start();
        }
    }

    public void waitFinish() {
        actionWait = false;
    }

    public void waitLaunch() {
        // Between waitLaunch and waitFinish the timer starts nothing, and a running task is
        // interrupted.
        actionWait = true;
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
            actionMouse = false;
        }
    }

    /**
     * 
     *
     *         Thread permettant de lancer le runnable après un TimeOut
     *         de 250ms
     */
    class TimeOutThread implements Runnable {
        @Override
        public void run() {
            try {
                while (true) {
                    do {
                        // The flag is cleared before each sleep; a launch during the 250 ms sets it
                        // again and causes another full wait.
                        actionMouse = false;
                        Thread.sleep(250);
                    } while (actionMouse);
                    synchronized (TimeOutThreadLaunch.this) {
                        if (!actionMouse) {
                            // Nothing starts while the previous task is still alive or while waitLaunch is in
                            // effect.
                            if (!(thread != null && thread.isAlive()) && !actionWait) {
                                thread = new Thread(runnable);
                                thread.start();
                            }
                            timeOutActive = false;
                            return;
                        }
                    }
                }
            } catch (InterruptedException e) {
                synchronized (TimeOutThreadLaunch.this) {
                    timeOutActive = false;
                }
            }
        }
    }
}
