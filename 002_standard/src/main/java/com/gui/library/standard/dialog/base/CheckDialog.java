package com.gui.library.standard.dialog.base;

import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * JDialog avec un JCheckBox et deux messages.<br>
 * Les deux messages sont écrits l'un sous l'autre à côté du JCheckBox.
 */
public abstract class CheckDialog extends DialogBase {
	private static final long serialVersionUID = 1L;
	/**
	 * One checkbox is kept for the life of the dialog, so getCheck reads its state after the
	 * dialog is hidden.
	 */
	private final JCheckBox jCheckBox = new JCheckBox();
	private String message_1 = "";	
	private String message_2 = "";
	
	/**
	 * Définition d'un CheckDialog.
	 * @param parent Frame parent.
	 * @param title Titre de la boîte de dialogue.
	 * @param message_1 Première ligne du message écrit à droite du JCheckBox.
	 * @param message_2 Deuxième ligne du message écrit à droite du JCheckBox.
	 */
	public CheckDialog(Frame parent, String title, String message_1, String message_2) {
		// The messages are only stored here. The labels are built when init runs, so they must be
		// set before then.
		super(parent, title, 1);
		this.message_1 = message_1;
		this.message_2 = message_2;
	}
	
	/**
	 * Rendre l'état du JCheckBox.
	 * @return Etat du JCheckBox.
	 */
	public boolean getCheck() {
		return jCheckBox.isSelected();
	}
	
	/**
	 * Rendre le panneau des éléments de la boite de dialogue.
	 * @return "JPanel" contenent l'ensemble des éléments de la
	 * boîte de dialogue.	 
	 */
	protected abstract JPanel CreatePanelField();
	
	@Override
	protected JPanel createClientPanel(final DocumentData data) {
		JPanel generalPanel = new JPanel();
		generalPanel.setLayout(new BoxLayout(generalPanel, BoxLayout.Y_AXIS));
		// The subclass field panel goes on top and the checkbox row below it. Both are built when
		// init assembles the dialog.
		JPanel fieldPanel = CreatePanelField();
		JPanel checkPanel = CreatePanelCheck();
		generalPanel.add(fieldPanel);
		generalPanel.add(checkPanel);
		return generalPanel;
	}
	
	/**
	 * Rendre le panneau contenent la checkbox.
	 * @return "JPanel" contenent la checkbox.	 
	 */
	private JPanel CreatePanelCheck() {
		JPanel generalCheckPanel = new JPanel();
		generalCheckPanel.setLayout(new FlowLayout());
		JPanel flowTextPanel = new JPanel();
		flowTextPanel.setLayout(new BoxLayout(flowTextPanel, BoxLayout.Y_AXIS));
		JLabel msgLabel_1 = new JLabel(message_1);
		JLabel msgLabel_2 = new JLabel(message_2);
		flowTextPanel.add(msgLabel_1);
		flowTextPanel.add(msgLabel_2);
		JPanel flowCheckPanel = new JPanel();
		flowCheckPanel.setLayout(new BoxLayout(flowCheckPanel, BoxLayout.Y_AXIS));
		flowCheckPanel.add(jCheckBox);
		// The checkbox is added before the text, so it sits to the left of the two message lines.
		generalCheckPanel.add(flowCheckPanel);
		generalCheckPanel.add(flowTextPanel);
		return generalCheckPanel;
	}
	
}
