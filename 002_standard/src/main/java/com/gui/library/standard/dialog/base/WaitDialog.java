package com.gui.library.standard.dialog.base;

import com.gui.library.standard.screen.ScreenResolution;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.waitdialog.WaitDialogBase;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * JDialog comportant une "JProgressBar" pour faire patienter l'utilisateur
 * pendant l'initialisation d'une fonction.<br>
 * Le bouton "Annuler" interrompt le thread associé.
 *
 */
public class WaitDialog extends WaitDialogBase implements ActionListener {
	private static final long serialVersionUID = 1L;
	private final JButton jCancelButton = new JButton();
	private final JProgressBar jProgressBar = new JProgressBar();
	/**
	 * The two maxima only grow between calls, so the bar never moves back. clear resets them for
	 * the next task.
	 */
	private int maximumMax = 0;
	private int valueMax = 0;
	
	/**
	 * Définir le JDialog d'attente.
	 * @param parent Frame parent.
	 */
	public WaitDialog(JFrame parent) {
		super(parent);
		JPanel generalPanel = new JPanel();
		generalPanel.setLayout(new BoxLayout(generalPanel,BoxLayout.Y_AXIS));
		JPanel patientPanel_1 = new JPanel();
		patientPanel_1.setLayout(new FlowLayout(FlowLayout.CENTER,10, 10));
		JLabel patientLabel_1 = new JLabel(TranslationGeneric.getInstance().translation("Veuillez patienter quelques instants."));
		patientPanel_1.add(patientLabel_1);
		JPanel patientPanel_2 = new JPanel();
		patientPanel_2.setLayout(new FlowLayout(FlowLayout.CENTER,10, 0));
		JLabel patientLabel_2 = new JLabel(TranslationGeneric.getInstance().translation("L'initialisation de la fonction"));
		patientPanel_2.add(patientLabel_2);
		JPanel patientPanel_3 = new JPanel();
		patientPanel_3.setLayout(new FlowLayout(FlowLayout.CENTER,10, 0));
		JLabel patientLabel_3 = new JLabel(TranslationGeneric.getInstance().translation("peut prendre quelques secondes."));
		patientPanel_3.add(patientLabel_3);
		JPanel progressBarPanel = new JPanel();
		progressBarPanel.setLayout(new FlowLayout(FlowLayout.CENTER,0, 20));
		progressBarPanel.add(jProgressBar);
		JPanel cancelPanel = new JPanel();
		cancelPanel.setLayout(new FlowLayout(FlowLayout.CENTER,0, 20));
		jCancelButton.setText(TranslationGeneric.getInstance().translation("Annuler"));
		jCancelButton.setIconTextGap(2);
		ScreenResolution.getInstance().setIcon(jCancelButton, "large/cancel.png", 8.);
		jCancelButton.setMargin(new Insets(5,5,5,5));
		jCancelButton.addActionListener(this);
		cancelPanel.add(jCancelButton);
		generalPanel.add(patientPanel_1);
		generalPanel.add(patientPanel_2);
		generalPanel.add(patientPanel_3);
		generalPanel.add(progressBarPanel);
		generalPanel.add(cancelPanel);
		this.setContentPane(generalPanel);
		// Modal: setVisible(true) blocks its caller, so the work being waited on has to run on
		// another thread.
		this.setModal(true);
		this.setTitle(TranslationGeneric.getInstance().translation("Veuillez patienter..."));
		this.setResizable(false);
		this.pack();
		this.setLocationRelativeTo(null);
	}
	
	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		Object object = actionEvent.getSource();
		if (object instanceof JButton) {
			JButton button = (JButton) object;
			if (button == jCancelButton) {
				// interrupt only sets the thread's interrupt flag or wakes it from a blocking
				// call. The thread itself has to stop.
				this.getMyThread().interrupt();
				this.setVisible(false);
			}
		}		
	}
	
	/**
	 * Réinitialiser les valeurs maximales de la barre de progression.
	 */
	public void clear() {
		maximumMax = 0;
		valueMax = 0;
	}
	
	/**
	 * Mettre à jour la barre de progression du JDialog.
	 * Seules les valeurs plus grandes que les précédentes sont prises en compte.
	 * @param value Valeur courante de la barre de progression.
	 * @param max Valeur maximum de la barre de progression.
	 */
	public void setProgressBar(int value, int max) {
		// For example, calls (3, 10) then (2, 8) leave the bar at 3 of 10.
		maximumMax = max > maximumMax ? max : maximumMax;
		valueMax = value > valueMax ? value : valueMax;
		jProgressBar.setMinimum(0);
		jProgressBar.setMaximum(maximumMax);
		jProgressBar.setValue(valueMax);
	}
	
}
