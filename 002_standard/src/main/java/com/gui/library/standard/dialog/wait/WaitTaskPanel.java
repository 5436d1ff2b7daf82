/*
 * Holds the background WaitTask rows and rebuilds its whole content after every add or removal. An
 * empty list shows a centered placeholder message. Otherwise the rows stack from the top, with a
 * filler panel taking the leftover height.
 */
package com.gui.library.standard.dialog.wait;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class WaitTaskPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private final List<WaitTask> waitTaskList = new ArrayList<WaitTask>();

	public WaitTaskPanel() {
		super();
		updatePanel();
	}

	/**
	 * The panel sets itself as parent first so the row's X button can call endTask.
	 */
	public void addTask(WaitTask t) {
		t.setParent(this);
		waitTaskList.add(t);
		updatePanel();
	}

	public void endTask(WaitTask t) {
		// A row that is not in the list changes nothing, but the panel still rebuilds.
		waitTaskList.remove(t);
		updatePanel();
	}

	private void updatePanel() {
		setBackground(Color.WHITE);
		removeAll();
		if (waitTaskList.size() == 0) {
			setLayout(new GridLayout(1, 1));
			JLabel l = new JLabel();
			l.setText(TranslationGeneric.getInstance().translation("Pas de traitement en cours"));
			l.setHorizontalAlignment(SwingConstants.CENTER);
			add(l);

		} else {
			setLayout(new GridBagLayout());
			int i = 0;
			for (WaitTask task : waitTaskList) {
				add(task, new GridBagConstraints(0, i, 1, 1, 1, 0,
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
						0, 0));
				i++;
			}
			JPanel blank = new JPanel();
			blank.setBackground(Color.WHITE);
			// A y weight of 1 gives this filler all spare height, which pushes the rows to the
			// top.
			add(blank, new GridBagConstraints(0, i, 1, 1, 1, 1,
					GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
			// Reached only when tasks exist, so by then the panel must sit in a container; the
			// constructor's empty-list call never gets here.
			getParent().repaint();
		}
	}
}
