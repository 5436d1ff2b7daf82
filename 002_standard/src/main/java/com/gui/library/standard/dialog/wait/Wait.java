/*
 * Starts a WaitThread that sleeps for TIME and then opens a WaitDialog, unless stop was called
 * first. The other methods forward progress values, step lists and step advances to that thread.
 */
package com.gui.library.standard.dialog.wait;

import com.lorlatec.graphic.design.action.listener.WaitInterface;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;

public class Wait {
	private final WaitThread waitThread;
	/**
	 * Delay in milliseconds before the dialog can appear; work stopped sooner never shows it.
	 */
	private static final int TIME = 3000;

	public Wait(WaitTaskPanel taskPanel, WaitInterface task, Frame fr,
			String title, String nomIcon, String nomSmallIcon) {
		waitThread = new WaitThread(taskPanel, task, TIME, fr, title,
				TranslationGeneric.getInstance().translation(
						"Veuillez patienter"), TranslationGeneric
						.getInstance().translation(
								"durant toute la durée du traitement."),
				nomIcon, nomSmallIcon);
		new Thread(waitThread).start();
	}

	/**
	 * pourcent is a fraction of one, so 0.5 shows as 50 on the bar.
	 */
	public void progress(double pourcent) {
		waitThread.progress(pourcent);
	}

	/**
	 * The dialog reads the steps only when it is built after the delay, so this must be called
	 * before then.
	 */
	public void setStep(String[] s) {
		waitThread.setStep(s);
	}
	
	public void step() {
		waitThread.step();
	}

	public void stop() {
		waitThread.stopWait();
	}

}
