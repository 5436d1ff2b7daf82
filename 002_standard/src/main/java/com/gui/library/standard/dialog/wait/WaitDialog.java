/*
 * Builds the modal window that WaitThread opens once its delay has passed: two caller messages, a
 * 0–100 bar, a step label, an image and Yes/Cancel buttons. Cancel hides it and aborts the work.
 * Yes hides it and moves the work into a WaitTask row on the shared WaitTaskPanel. After Yes,
 * WaitThread finds that row through getWaitTask and sends progress and step calls there instead of
 * here. The step label is picked from the bar value by splitting 0–100 into equal bands, one per
 * step.
 */
package com.gui.library.standard.dialog.wait;

import com.gui.library.standard.component.ImagPanel;
import com.gui.library.standard.resources.GraphicResources;
import com.gui.library.standard.screen.ScreenResolution;
import com.lorlatec.graphic.design.action.listener.WaitInterface;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

public class WaitDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	private final JProgressBar bar;

	private final JButton cancel;

	private final String iconSmall;
	
	private final JLabel nameStep;

	private final JButton jYesButton;

	/**
	 * May be null or empty; every step update below checks both cases before touching it.
	 */
	private final String[] step;

	/**
	 * Panel that receives the background row when Yes is pressed.
	 */
	private final WaitTaskPanel task;

	/**
	 * Stays null until Yes is pressed; WaitThread uses this to route updates to the dialog or to
	 * the row.
	 */
	private WaitTask waitTask;

	private WaitInterface work = null;

	public WaitDialog(WaitTaskPanel task, WaitInterface work, Frame fr,
			String title, String msg1, String msg2, String icon,
			String iconSmall, String[] step) {
		// Modal, so setVisible(true) in WaitThread returns only once the dialog is hidden, and
		// that thread's invokeAndWait waits just as long. Progress and step updates still reach
		// the dialog meanwhile through the modal event loop.
		super(fr, title, true);
		nameStep = new JLabel();
		this.step=step;
		this.iconSmall= iconSmall;
		this.task = task;
		this.work = work;
		bar = new JProgressBar(JProgressBar.HORIZONTAL);
		bar.setMinimum(0);
		bar.setMaximum(100);
		bar.setValue(0);
		bar.setPreferredSize(new Dimension(200, 20));
		bar.setSize(new Dimension(200, 20));
		cancel = new JButton();
		cancel.setText(TranslationGeneric.getInstance().translation("Annuler"));
		cancel.setIconTextGap(2);
		ScreenResolution.getInstance().setIcon(cancel, "large/cancel.png", 8, ScreenResolution.ICON_SIZE_MAX);
        cancel.setMargin(new Insets(5, 5, 5, 5));
		cancel.addActionListener(this);
		JLabel msg1JLabel = new JLabel(msg1);
		JLabel msg2JLabel = new JLabel(msg2);
		JLabel msg3JLabel = new JLabel(
				TranslationGeneric
						.getInstance()
						.translation("Souhaitez-vous poursuivre votre activité?"));
		JLabel msg4JLabel = new JLabel(
				TranslationGeneric
						.getInstance()
						.translation("Dans ce cas, la tâche en cours s'effectura en tâche de fond."));
		// With no steps the label stays empty.
		if(step != null && step.length >0)
		{
			nameStep.setText(step[0]);
		}
		Font inputF = msg1JLabel.getFont();
		// Keeps the default label font family but forces bold 12 point for all four message
		// labels.
		Font outputF = new Font(inputF.getName(), Font.BOLD, 12);
		msg1JLabel.setFont(outputF);
		msg2JLabel.setFont(outputF);
		msg3JLabel.setFont(outputF);
		msg4JLabel.setFont(outputF);

		Image img = new ImageIcon(
				GraphicResources.getURLResource(icon)).getImage();
		ImagPanel icone = new ImagPanel();
		icone.setImage(img);
		icone.setPosX(0);
		icone.setPosY(0);
		jYesButton = new JButton();
		jYesButton.setText(TranslationGeneric.getInstance().translation("Oui"));
		jYesButton.setIconTextGap(2);
		ScreenResolution.getInstance().setIcon(jYesButton, "large/check.png", 8, ScreenResolution.ICON_SIZE_MAX);
        jYesButton.setMargin(new Insets(5,5,5,5));

		// Attribution de l'écouteur
		jYesButton.addActionListener(this);
		JPanel buttons = new JPanel();
		buttons.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
		JPanel gap = new JPanel();
		// Yes takes Cancel's preferred size so the two buttons match; the gap panel between them
		// is half that size.
		jYesButton.setSize(cancel.getPreferredSize().width, cancel
				.getPreferredSize().height);
		jYesButton.setPreferredSize(new Dimension(cancel.getPreferredSize().width,
				cancel.getPreferredSize().height));
		gap.setSize(cancel.getPreferredSize().width / 2, cancel
				.getPreferredSize().height / 2);
		gap.setPreferredSize(new Dimension(cancel.getPreferredSize().width / 2,
				cancel.getPreferredSize().height / 2));
		buttons.add(jYesButton);
		buttons.add(gap);
		buttons.add(cancel);
		JPanel south = new JPanel();
		south.setLayout(new GridBagLayout());
		// GridBag rows 0 to 7 stack top to bottom: two messages, bar, step label, image, two
		// question lines, buttons.
		south.add(msg1JLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(10, 10, 0, 10), 0, 0));
		south.add(msg2JLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 10, 10, 10), 0, 0));
		south.add(bar, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(10, 10, 10, 10), 0, 0));
		south.add(nameStep, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 10, 10, 10), 0, 0));
		south.add(icone, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(10, 10, 10, 10), 0, 0));
		south.add(msg3JLabel, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(20, 10, 0, 10), 0, 0));
		south.add(msg4JLabel, new GridBagConstraints(0, 6, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 10, 0, 10), 0, 0));
		south.add(buttons, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(10, 10, 10, 10), 0, 0));

		setContentPane(south);
		// The window close control does nothing; the dialog goes away only through its buttons or
		// by being hidden from code.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setLocationRelativeTo(null);
		setResizable(false);
		pack();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only cancel and jYesButton register this listener, so the cast holds.
		JButton source = (JButton) e.getSource();
		if (source == cancel) {
			// Close the Dialog.
			stop();
			// The dialog is hidden first, then the work is told to stop.
			work.abort();
		} else if (source == jYesButton) {
			stop();
			// The row takes the small icon, this title and the same steps. Its bar starts from the
			// dialog's current value, so work 40% done shows 40 in the row.
			waitTask = new WaitTask(work, iconSmall, this.getTitle(), this.step);
			waitTask.setBarProgress(bar.getValue());
			task.addTask(waitTask);
		}
	}

	public WaitTask getWaitTask() {
		return waitTask;
	}

	/**
	 * Each step covers 100/step.length points. With 3 steps (33 each), a value of 70 gives 70/33 =
	 * 2, shown as the third name plus " 3/3". A value of 100 gives 3, which Math.min caps at 2. A
	 * single step shows its name alone.
	 */
	public void setBarProgress(int value) {
		bar.setValue(value);
		if(step!=null && step.length==1)
		{
			int indice = Math.min(value/(100/step.length), step.length - 1);
			String sname = step[indice];
			nameStep.setText(sname);
		}
		else if(step!=null && step.length>1)
		{
			int indice = Math.min(value/(100/step.length), step.length - 1);
			String sname = step[indice]+" "+(indice+1)+"/"+step.length;
			nameStep.setText(sname);
		}

	}

	
	/**
	 * Jumps to the start of the next band. With 4 steps pas is 25, so a value of 30 gives 30/25 =
	 * 1, plus one, giving 50. Past the last band the bar clamps the value to 100 and Math.min
	 * keeps the label on the last step.
	 */
	public void setStep() {
		if(step!=null && step.length>0)
		{
			int numeroStep = bar.getValue(); 
			int pas = 100/step.length;
			numeroStep = numeroStep/pas;
			numeroStep = numeroStep+1;
			setBarProgress(numeroStep*pas);
		}
	}
	
	/**
	 * Only hides the window; the work is not aborted here.
	 */
	public void stop() {
		this.setVisible(false);
	}

}
