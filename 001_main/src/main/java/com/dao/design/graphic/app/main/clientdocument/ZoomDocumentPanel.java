/*
 * Side panel holding a zoomed view of the document. It has a toolbar whose actions call back into
 * this panel, a slider from 0 to 200 mapped to a zoom of value/100, and a ClientZoomDocumentPanel
 * that does the drawing. Slider moves reach the client through stateChanged. The toolbar's fit and
 * scale actions write the client's zoom back to the slider as a rounded percentage.
 * componentResized sizes the client below the toolbar and slider, paint outlines it in red, and
 * update forwards centre changes only while activePanel has switched the panel on.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.dao.design.graphic.app.main.rightarea.ActionListenerCenter;
import com.dao.design.graphic.app.main.rightarea.ActionListenerDrawPoint;
import com.dao.design.graphic.app.main.rightarea.ActionListenerFullScreen;
import com.dao.design.graphic.app.main.rightarea.ActionListenerLock;
import com.dao.design.graphic.app.main.rightarea.ActionListenerScaleOne;
import com.lorlatec.graphic.design.data.DocumentData;

import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ZoomDocumentPanel extends JPanel implements ChangeListener, ComponentListener {

	/** serial identification */
	private static final long serialVersionUID = 1L;

	/** true if panel is visible */
	private boolean bVisible = false;

	/** zoomed document panel */
	private ClientZoomDocumentPanel clientZoom = null;

	/** slider */
	private final JSlider slider = new JSlider();

	/** toolbar */
	private final ToolBarComponentZoom toolBar;

	public ZoomDocumentPanel() {
		super();
		// The panel listens to its own resizes to size the client area.
		addComponentListener(this);

		toolBar = new ToolBarComponentZoom();
		toolBar.addCenterActionListener(new ActionListenerCenter(this));
		toolBar.addScaleOneActionListener(new ActionListenerScaleOne(this));
		toolBar.addFullPageActionListener(new ActionListenerFullScreen(this));
		toolBar.addDrawPointsActionListener(new ActionListenerDrawPoint(this));
		toolBar.addLockActionListener(new ActionListenerLock(this));

		clientZoom = new ClientZoomDocumentPanel(1);
		slider.setOrientation(SwingConstants.HORIZONTAL);
		slider.setMinimum(0);
		slider.setMaximum(200);
		// 100 corresponds to a zoom of 1.0, since stateChanged divides by 100.
		slider.setValue(100);
		final Hashtable<?, ?> labels = slider.createStandardLabels(50, 0);
		slider.setLabelTable(labels);
		slider.setMajorTickSpacing(25);
		slider.setMinorTickSpacing(1);
		slider.setPaintTicks(true);
		slider.setPaintLabels(true);
		slider.addChangeListener(this);

		setLayout(new GridBagLayout());

		// Rows from top to bottom hold the toolbar with an empty filler beside it, the slider, the
		// client and a bottom filler. The bottom filler has weight 1 and takes the spare height,
		// keeping the other rows at the top.
		add(toolBar, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		add(new JPanel(), new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(slider, new GridBagConstraints(0, 1, 2, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0));
		add(clientZoom, new GridBagConstraints(0, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));

		add(new JPanel(), new GridBagConstraints(0, 3, 2, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

	}

	/**
	 * active the panel
	 */
	public void activePanel() {
		// Each call flips visibility, and the same flag gates update.
		bVisible = !bVisible;
		setVisible(bVisible);
	}

	/**
	 * center
	 */
	public void center() {
		clientZoom.center();
		repaint();

	}

	@Override
	public void componentHidden(final ComponentEvent e) {
	}

	@Override
	public void componentMoved(final ComponentEvent e) {
	}

	@Override
	public void componentResized(final ComponentEvent e) {
		final JPanel frame = (JPanel) e.getSource();

		if (frame == this) {
			final Dimension dim = getSize();
			// The width leaves room for the client's 10-pixel left and right insets.
			final int width = dim.width - 20;
			final int height = dim.height - (toolBar.getSize().height + slider.getSize().height + 30);
			clientZoom.setPreferredSize(new Dimension(width, height));
			clientZoom.setSize(new Dimension(width, height));

		}

	}

	@Override
	public void componentShown(final ComponentEvent e) {
	}

	/**
	 * draw or not point
	 */
	public void drawPoints() {
		clientZoom.drawPoints();
		repaint();

	}

	/**
	 * full screen
	 */
	public void fullScreen() {
		clientZoom.fullScreen();
		// Setting the slider fires stateChanged, which applies the rounded value back to the
		// client. For example, a zoom of 0.756 gives 76 and then 0.76.
		final long value = Math.round((clientZoom.getZoomValue() * 100));
		slider.setValue((int) value);
		repaint();

	}

	/**
	 * return document data
	 * 
	 * @return document data
	 */
	public DocumentData getDocumentData() {
		return clientZoom.getDocumentData();
	}

	/**
	 * lock or unlock draw
	 */
	public void lock() {
		clientZoom.lock();
		clientZoom.refresh();
		repaint();

	}

	@Override
	public void paint(final Graphics g) {
		super.paint(g);

		if (g instanceof Graphics2D) {
			final Graphics2D g2 = (Graphics2D) g;
			final Color c = g2.getColor();
			final Color b = g2.getBackground();

			g2.setColor(Color.RED);
			// The red frame is drawn 5 pixels outside the client's bounds.
			g2.drawRect(clientZoom.getX() - 5, clientZoom.getY() - 5, clientZoom.getWidth() + 10, clientZoom.getHeight() + 10);

			// Colours are restored so later painting with this Graphics is unaffected.
			g2.setColor(c);
			g2.setBackground(b);
		}

	}

	/**
	 * set scale to one
	 */
	public void scaleOne() {
		clientZoom.scaleOne();
		final long value = Math.round((clientZoom.getZoomValue() * 100));
		slider.setValue((int) value);
		repaint();

	}

	/**
	 * set document data
	 * 
	 * @param docData
	 *            document data
	 */
	public void setDocumentData(final DocumentData docData) {
		clientZoom.setDocumentData(docData);
		// The slider is synced only when data is given; with null it keeps its position.
		if (docData != null) {
			final long value = Math.round((clientZoom.getZoomValue() * 100));
			slider.setValue((int) value);
		}
	}

	@Override
	public void stateChanged(final ChangeEvent e) {
		final JSlider source = (JSlider) e.getSource();
		final int value = source.getValue();
		// Values below 5 are ignored, so the client keeps its previous zoom and the slider never
		// sets a zoom of 0. A value of 150 sets a zoom of 1.5.
		if (value >= 5) {
			clientZoom.updateZoom(value / 100d);
			clientZoom.repaint();

		}

	}

	/**
	 * update the panel with new coordinates center
	 * 
	 * @param ptCenter
	 *            coordinates center
	 */
	public void update(final Point2D ptCenter) {
		// Centre changes are dropped while the panel is switched off.
		if (bVisible) {
			clientZoom.updateCenter(ptCenter);
		}
	}

}
