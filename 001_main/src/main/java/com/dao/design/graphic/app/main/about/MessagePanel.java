/*
 * A Swing panel that stacks two centered text lines in one column, each given its own color, and
 * lets either line's text and color be replaced later.
 */
package com.dao.design.graphic.app.main.about;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MessagePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private final JLabel jText1 = new JLabel("", JLabel.CENTER);
	private final JLabel jText2 = new JLabel("", JLabel.CENTER);	
	
	public MessagePanel(final String text1, final String text2, final Color color) {
		super();
		jText1.setText(text1);
		jText2.setText(text2);
		jText1.setForeground(color);
		jText2.setForeground(color);
		
		this.setLayout(new GridBagLayout());
		// Rows 0 and 1 of column 0; weightx 1.0 with horizontal fill stretches each label across
		// the panel width so the centered text stays centered, while weighty 0 leaves extra height
		// unassigned.
		this.add(jText1 , new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jText2 , new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		
	}

	/**
	 * Changes only the first line; the second keeps its text and color.
	 */
	public void setText1(final String text, final Color color) {
		jText1.setForeground(color);
		jText1.setText(text);
	}

	public void setText2(final String text, final Color color) {
		jText2.setForeground(color);
		jText2.setText(text);
	}
}
