package com.dao.design.graphic.app.main;

import com.dao.design.graphic.app.main.about.AcceuilDialog;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Cette classe représente le thread principal de l'application.
 */
class ZalroLorMainThread implements Runnable {
	
	/**
	 * Initialise l'aspect de l'IHM à celui du système, crée et affiche la fenêtre
	 * principale, puis affiche la boîte de dialogue d'accueil.
	 */
	@Override
	public void run() {
		try {
			// The look and feel is set before any component is created, because Swing components
			// pick up their UI delegates when they are built and existing ones are not refreshed.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			
			// Initialisation de la fenêtre sur l'écran par défaut
			GraphicsConfiguration GC = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
			ZalroLorApp frame = new ZalroLorApp(GC);
			frame.initFrame();
			frame.setVisible(true);
			
			AcceuilDialog d = new AcceuilDialog(frame);
			// A null argument centres the welcome dialog on the screen rather than over the frame.
			d.setLocationRelativeTo(null);
			d.setVisible(true);
			
	    } catch(ClassNotFoundException e) {
        	// run cannot throw checked exceptions, so each failure from setLookAndFeel is rethrown
        	// unchecked with its cause.
        	throw new RuntimeException("Must never happens", e);
        }catch(InstantiationException e) {
        	throw new RuntimeException("Must never happens", e);
        }catch(IllegalAccessException e) {
        	throw new RuntimeException("Must never happens", e);
        }catch(UnsupportedLookAndFeelException e) {
        	throw new RuntimeException("Must never happens", e);
        }
	}
}
