package com.gui.library.standard.tabpane;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Header of a tab: the title of the tab, read from the pane, and a button that closes the tab.
 */
public class ButtonTabComponent extends JPanel implements ActionListener {
    private static final long serialVersionUID = 1L;

    private final TabbedPane pane;

    /**
     * Constructor
     * 
     * @param pane the pane holding the tab
     */
    public ButtonTabComponent(final TabbedPane pane) {
	super(new FlowLayout(FlowLayout.LEFT, 0, 0));
	this.pane = pane;
	setOpaque(false);

	// The title is read from the pane, so setTitleAt shows at once.
	final JLabel label = new JLabel() {
	    private static final long serialVersionUID = 1L;

	    @Override
	    public String getText() {
		final int i = pane.indexOfTabComponent(ButtonTabComponent.this);
		return i == -1 ? null : pane.getTitleAt(i);
	    }
	};
	label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
	add(label);

	final JButton button = new JButton("x");
	button.setMargin(new Insets(0, 2, 0, 2));
	button.setFocusable(false);
	button.addActionListener(this);
	add(button);
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
	// The pane decides (it may ask to save); the tab goes only when it agrees.
	final int i = pane.indexOfTabComponent(this);
	if (pane.close(i)) {
	    pane.remove(i);
	}
    }
}
