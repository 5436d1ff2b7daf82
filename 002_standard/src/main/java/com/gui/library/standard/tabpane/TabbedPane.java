package com.gui.library.standard.tabpane;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTabbedPane;

/**
 * A specialized tabbed pane that paints itself in a dark gray color when empty.
 */
public class TabbedPane extends JTabbedPane {
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     */
    public TabbedPane() {

    }

    /**
     * Close the pane
     * 
     * @param index
     * @return always false
     */
    public boolean close(final int index) {
	// No tab is ever removed here.
	return false;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.JTabbedPane#paint(java.awt.Graphics)
     */
    @Override
    public void paint(final Graphics g) {
	super.paint(g);

	// Runs after the default painting and only when there are no tabs, covering the whole clip
	// area in dark gray.
	if (getTabCount() == 0) {
	    final Color saveColor = g.getColor();
	    g.setColor(Color.DARK_GRAY);
	    final Rectangle r = g.getClipBounds();
	    g.fillRect(r.x, r.y, r.width, r.height);

	    // The Graphics object is reused for later painting, so its color is restored.
	    g.setColor(saveColor);
	}
    }
}
