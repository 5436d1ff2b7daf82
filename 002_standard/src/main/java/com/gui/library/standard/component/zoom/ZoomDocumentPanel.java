package com.gui.library.standard.component.zoom;

import com.lorlatec.graphic.design.data.DocumentData;
import com.library.graphic.towdim.Point2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * 
 * This class is the viewer of the entire document.
 * 
 */
public class ZoomDocumentPanel extends JPanel {

    /**
     * Generated SerialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 1/2 zoom factor.
     */
    private static double ZOOM_1_2 = 0.5;

    /**
     * 1/4 zoom factor.
     */
    private static double ZOOM_1_4 = 0.25;

    /**
     * 2 zoom factor.
     */
    private static double ZOOM_2 = 2;

    /**
     * 4 zoom factor.
     */
    private static double ZOOM_4 = 4;

    /**
     * Panel visible.
     */
    private boolean bVisible = false;

    /**
     * Client zoom panel
     */
    private ClientZoomDocumentPanel clientZoom = null;

    /**
     * Constructor
     */
    public ZoomDocumentPanel() {
        super();

        // Width is fixed at 500; the height is the preferred height read before any child is
        // added.
        setPreferredSize(new Dimension(500, this.getPreferredSize().height));
        // Starts hidden; activePanel toggles it, and update ignores new centers while hidden.
        setVisible(bVisible);

        // Client
        clientZoom = new ClientZoomDocumentPanel(ZOOM_2);

        // Tool bar for this panel.
        ToolBarComponentZoom toolBarZoom = new ToolBarComponentZoom();

        // Add the action listener on the toolbar.
        toolBarZoom.addZoom_1_2_ActionListener(new ActionListenerZoom_1_2(this));
        toolBarZoom.addZoom_1_4_ActionListener(new ActionListenerZoom_1_4(this));
        toolBarZoom.addZoom_2_ActionListener(new ActionListenerZoom_2(this));
        toolBarZoom.addZoom_4_ActionListener(new ActionListenerZoom_4(this));
        toolBarZoom.addDrawPointsActionListener(new ActionListenerDrawPoint(this));

        // The toolbar sits top-left in row 0, the client is centered in row 1 with a 20 px top
        // gap, and the empty panel in row 2 takes all extra space (weights 1.0) so the rows above
        // keep their preferred sizes at the top.
        this.setLayout(new GridBagLayout());
        this.add(toolBarZoom, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(clientZoom, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets( 20, 0, 0, 0), 0, 0));
        this.add(new JPanel(), new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.SOUTH,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
    }

    /**
     * Toggle the visibility of the panel.
     */
    public void activePanel() {
        bVisible = !bVisible;
        setVisible(bVisible);
    }

    /**
     * Draw points.
     */
    public void drawPoints() {
        clientZoom.drawPoints();
        // The client only flips the flag, so this repaint is what shows the change.
        repaint();
    }

    /**
     * Compute the paint.
     * 
     * @param g
     *            Graphics.
     */
    public void paint(Graphics g) {
        // Children are painted first; the frame below is drawn over them.
        super.paint(g);

        Graphics2D g2 = (Graphics2D) g;
        Color oldColor = g2.getColor();
        Color oldBackground = g2.getBackground();

        // Draw the frame.
        g2.setColor(Color.GREEN);
        // The frame lies 5 px outside the client's bounds on every side, so it falls in this
        // panel's own area rather than the client's.
        g2.drawRect(clientZoom.getX() - 5, clientZoom.getY() - 5, clientZoom.getWidth() + 10,
                clientZoom.getHeight() + 10);

        g2.setColor(oldColor);
        g2.setBackground(oldBackground);

        // Draw the client.
        clientZoom.repaint();
    }

    /**
     * Update document.
     * 
     * @param doc
     *            New one.
     */
    public void setDocumentData(DocumentData doc) {
        clientZoom.setDocumentData(doc);
    }

    /**
     * Set the 1/2 zoom factor.
     */
    public void setZoom_1_2() {
        clientZoom.updateWindowDefinition(ZOOM_1_2);
        repaint();
    }

    /**
     * Set the 1/4 zoom factor.
     */
    public void setZoom_1_4() {
        clientZoom.updateWindowDefinition(ZOOM_1_4);
        repaint();
    }

    /**
     * Set the 2 zoom factor.
     */
    public void setZoom_2() {
        clientZoom.updateWindowDefinition(ZOOM_2);
        repaint();
    }

    /**
     * Set the 4 zoom factor.
     */
    public void setZoom_4() {
        clientZoom.updateWindowDefinition(ZOOM_4);
        repaint();
    }

    /**
     * Update the client with the new center.
     * 
     * @param pt
     *            The center
     */
    public void update(Point2D pt) {
        // Centers received while hidden are dropped; the window stays where it was until the next
        // update after the panel is shown.
        if (bVisible) {
            clientZoom.updateCenter(pt);
            repaint();
        }
    }
}
