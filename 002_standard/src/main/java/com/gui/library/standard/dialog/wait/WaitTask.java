/*
 * Builds the compact row a task becomes after the user moves it to the background: image, progress
 * bar, an X button, a bold title and, when steps exist, a step label. WaitThread feeds it progress
 * and step calls, using the same percent-to-step arithmetic as WaitDialog. The X button aborts the
 * work and asks the owning WaitTaskPanel, set through setParent, to remove the row.
 */
package com.gui.library.standard.dialog.wait;

import com.gui.library.standard.component.ImagPanel;
import com.gui.library.standard.resources.GraphicResources;
import com.lorlatec.graphic.design.action.listener.WaitInterface;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

public class WaitTask extends JPanel implements ActionListener {
    private static final long serialVersionUID = 1L;
    private final JProgressBar bar;
    private final JButton cancel;
    /**
     * Created only when steps exist; each step update checks the same condition, so it is never
     * touched otherwise.
     */
    private JLabel nameStep;
    /**
     * Set by WaitTaskPanel.addTask and used by actionPerformed to remove this row.
     */
    private WaitTaskPanel parent;
    private final String[] step;
    private final WaitInterface treat;

    public WaitTask(WaitInterface t, String icon, String titre, String[] s) {
	super();
	step=s;
	treat = t;
	bar = new JProgressBar(JProgressBar.HORIZONTAL);
	bar.setMinimum(0);
	bar.setMaximum(100);
	bar.setValue(0);
	cancel = new JButton();
	cancel.setText(TranslationGeneric.getInstance().translation("X"));
	cancel.addActionListener(this);
	setLayout(new GridBagLayout());
	setBackground(Color.WHITE);
	Image img = new ImageIcon(GraphicResources.getURLResource(icon)).getImage();
	ImagPanel icone = new ImagPanel();
	icone.setBackground(Color.WHITE);
	icone.setImage(img);
	icone.setPosX(0);
	icone.setPosY(0);
	icone.setSize(new Dimension(80, 50));
	icone.setPreferredSize(new Dimension(80, 50));
	final JLabel titreTache = new JLabel(titre);
	final Font outputF = titreTache.getFont();
	final Font newF = new Font(outputF.getName(), Font.BOLD, outputF.getSize());
	titreTache.setFont(newF);
	final EmptyBorder border = new EmptyBorder(10, 10, 10, 10);
	titreTache.setBorder(border);
	// The image spans both rows of column 0. The bar and X share row 0, the title spans the two
	// columns below them, and the step label spans all three columns in row 2.
	add(icone, new GridBagConstraints(0, 0, 1, 2, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	add(bar, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	add(cancel, new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	add(titreTache, new GridBagConstraints(1, 1, 2, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	if(step!=null && step.length>0)
	{
		nameStep = new JLabel();
		add(nameStep, new GridBagConstraints(0, 2, 3, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}
	setBorder(border);
    }

    /**
     * Only the X button registers this listener, so any action aborts the work and removes the
     * row.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
	treat.abort();
	parent.endTask(this);
	parent.repaint();
    }

    /**
     * With 2 steps each band is 50 points, so a value of 50 shows the second name followed by "
     * 2/2".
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

    public void setParent(WaitTaskPanel p) {
	parent = p;
    }
    
    /**
     * Moves to the start of the next band; with 3 steps, 40 becomes (40/33 + 1) * 33 = 66.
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

}
