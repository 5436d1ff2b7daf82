package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.file.filter.ViewerPanel;

import java.io.File;

import javax.swing.JSlider;
import javax.swing.SwingUtilities;

/**
 * Preview fichier image dans un thread.
 */
public class PreviewFileThread implements Runnable {
	
	/** le fichier image. */
	private File file = null;
	
	/** le slider. */
	private JSlider slider = null;
	
	/** le visualisateur. */
	private ViewerPanel viewer = null;
	
	/**
	 * All three setters must be called before starting, because the fields are used unchecked. The
	 * returned zoom is shown as a percentage, for example 0.75 gives 75. An interrupt ends the run
	 * without touching the slider.
	 */
	@Override
	public void run() {
		try {
			// preview
			final double value = viewer.view(file);
			// mise à jour du slider
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// The chooser may have closed meanwhile; its viewer then has nothing to draw on.
					if (slider.isDisplayable()) {
						slider.setValue((int) (100.0 * value));
					}
				}
			});
		} catch (InterruptedException ex) {
			// arret du visu dans un thread, dans ce cas on sort du run (arret du thread)
		} 
	}

	/**
	 * @param file le fichier à afficher.
	 */
	public void setFile(final File file) {
		this.file = file;
	}
	
	/**
	 * @param viewer le preview.
	 */
	public void setPanel(final ViewerPanel viewer) {
		this.viewer = viewer;
	}

	
	/**
	 * @param slider le slider.
	 */
	public void setSlide(final JSlider slider) {
		this.slider = slider;
	}
}
