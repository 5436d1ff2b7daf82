package com.gui.library.standard.dialog.wait;

import com.lorlatec.graphic.design.action.listener.WaitInterface;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Classe qui va permettre la gestion de l'affichage de la fenêtre d'attente.
 * La fenêtre n'est affichée qu'après le délai indiqué, et seulement
 * si stopWait() n'a pas été appelé entre-temps.
 * */
public class WaitThread implements Runnable {

    /**
     * Cleared by stopWait and checked after the delay and again on the event thread, so a task
     * stopped early never opens the dialog.
     */
    private volatile boolean bStart = true;
    private WaitDialog dial = null;
    private volatile double lastProgress;
    private final String icon;
    private String msg1 = "";
    private String msg2 = "";
    private Frame parent = null;
    private final String smallIcon;
    private WaitInterface task = null;
    private final WaitTaskPanel taskPanel;
    private long time = 0;
    private String title = "";
    protected String[] step;

    public WaitThread(WaitTaskPanel taskPanel, WaitInterface task, long time, Frame fr, String title, String msg1, String msg2, String icon, String smallIcon) {
		this.icon = icon;
		this.smallIcon = smallIcon;
		this.taskPanel = taskPanel;
		this.task = task;
		this.parent = fr;
		this.title = title;
		this.msg1 = msg1;
		this.msg2 = msg2;
		this.time = time;
    }

    /**
     * Fraction 0–1 to percent: 0.42 gives 42. Dropped before the dialog exists. A new thread keeps
     * the caller from waiting on the event thread.
     */
    public void progress(final double pourcent) {
		lastProgress = pourcent;
		Runnable thread = new Runnable() {
			@Override
			public void run() {
			    try {
				SwingUtilities.invokeAndWait(new Runnable() {
				    @Override
				    public void run() {
					if (dial != null) {
					    final WaitTask tache = dial.getWaitTask();
					    if (tache != null) {
					    	tache.setBarProgress((int) (lastProgress * 100));
					    } else {
							double pourcentint = lastProgress*100;
							dial.setBarProgress((int) pourcentint);
					    }
					}
				    }
				});
			    } catch (InterruptedException e) {
			    	e.printStackTrace();
			    } catch (InvocationTargetException e) {
			    	e.printStackTrace();
			    }
			}
	    };
		new Thread(thread).start();
    }

    @Override
    public void run() {
	try {
	    Thread.sleep(time);
	    if (bStart) {
		// Because the dialog is modal, this blocks until it is hidden.
		SwingUtilities.invokeAndWait(new Runnable() {
		    @Override
		    public void run() {
			if (!bStart) {
			    return;
			}
			dial = new WaitDialog(taskPanel, task, parent, title, msg1, msg2, icon, smallIcon, step);
			dial.setVisible(true);
		    }
		});
	    }
	} catch (InterruptedException e1) {
	} catch (InvocationTargetException e) {
	    e.printStackTrace();
	}

    }
    
    
    public void setStep(String[] s) {
	step=s;
    }
    
    /**
     * Goes to the background row if there is one, else to the dialog; ignored before the dialog
     * exists.
     */
    public void step() {
	Runnable thread = new Runnable() {
		@Override
		public void run() {
		    try {
			SwingUtilities.invokeAndWait(new Runnable() {
			    @Override
			    public void run() {
				if (dial != null) {
				    final WaitTask tache = dial.getWaitTask();
				    if (tache != null) {
				    	tache.setStep();
				    } else {
						dial.setStep();
				    }
				}
			    }
			});
		    } catch (InterruptedException e) {
		    } catch (InvocationTargetException e) {
		    	e.printStackTrace();
		    }
		}
    };
	new Thread(thread).start();
    }

    /** Permet d'arrêter l'affichage de la fenêtre qui sert à faire patienter l'utilisateur. */
    public void stopWait() {
		// Also removes the background row if the user pressed Yes, from this thread's WaitTaskPanel,
		// the one it was added to; the row may have left it already through its cancel button.
		bStart = false;
		SwingUtilities.invokeLater(new Runnable() {
		    @Override
		    public void run() {
			if (dial != null) {
		    	dial.setVisible(false);
			    WaitTask tache = dial.getWaitTask();
			    if (tache != null) {
			    	taskPanel.endTask(tache);
			    	taskPanel.repaint();
			    }
			}
		    }
		});

    }
}
