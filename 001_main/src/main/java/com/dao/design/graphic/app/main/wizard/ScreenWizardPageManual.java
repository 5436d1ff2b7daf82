/*
 * Lets the user calibrate the screen resolution by eye: a ruler is painted with millimetre ticks
 * computed from a VisualizationParameters seeded with the toolkit's resolution. The less and more
 * buttons adjust those parameters and repaint, so the tick spacing changes with each click. The
 * wizard reads the tuned value through getResolution when it finishes.
 */
package com.dao.design.graphic.app.main.wizard;

import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The panel in the wizard dedicated to the calibration of the computer screen indicating the
 * peculiar steps of this particular type choice. For example, the calibration screen cursor.
 */
public class ScreenWizardPageManual extends WizardPage implements ActionListener {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/* Button * */
	private final JButton button_less = new JButton();
	private final JButton button_more = new JButton();
	private final JPanel buttonPanel = new JPanel();
	private final DrawPanel drawPanel = new DrawPanel();

	/**
	 * Holds the resolution under calibration; the buttons change it and the painter reads it, so
	 * each click shows on the next repaint.
	 */
	private VisualizationParameters visuParam = null;

	/**
	 * Default Constructor
	 */
	public ScreenWizardPageManual() {

		super("", TranslationGeneric.getInstance().translation("Etalonnage manuel"));

		// Picks up the resolution of the screen
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		int resolution = toolkit.getScreenResolution();

		// Initialize the visualization parameters
		visuParam = new VisualizationParameters(resolution);

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		drawPanel.setPreferredSize(new Dimension(100, 400));

		FlowLayout flow = new FlowLayout(FlowLayout.CENTER);
		buttonPanel.setLayout(flow);

		button_less.setText(TranslationGeneric.getInstance().translation("<< moins"));
		button_more.setText(TranslationGeneric.getInstance().translation("plus >>"));

		button_less.setMargin(new Insets(5, 5, 5, 5));
		button_more.setMargin(new Insets(5, 5, 5, 5));

		// Add the action to the button
		button_less.addActionListener(this);
		button_more.addActionListener(this);

		JPanel jO = new JPanel();
		// Spacer that keeps the two buttons 20 pixels apart.
		jO.setPreferredSize(new Dimension(20, button_more.getHeight()));

		buttonPanel.add(button_less);
		buttonPanel.add(jO);
		buttonPanel.add(button_more);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 5, 0));

		add(drawPanel);
		add(buttonPanel);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Both buttons share this listener; the event source tells which one fired.
		Object obj = e.getSource();
		if (obj instanceof JButton) {
			JButton jbtn = (JButton) obj;
			if (jbtn == button_less) {
				visuParam.setValueLess();
				drawPanel.repaint();
			}
			if (jbtn == button_more) {
				visuParam.setValueMore();
				drawPanel.repaint();
			}
		}
	}
	
	/**
	 * Returns the resolution of the screen
	 * 
	 * @return the resolution of the screen
	 */
	public double getResolution() {
		return visuParam.getResolution();
	}

	/**
	 * Last page: only Finish is enabled.
	 */
	public void rendering(List<WizardPage> pageList, WizardSettings settings) {
		this.setCancelEnabled(false);
		this.setFinishEnabled(true);
		this.setNextEnabled(false);
	}

	@Override
	public void updateSettings(WizardSettings settings) {
		super.updateSettings(settings);
	}

	/**
	 * The panel of the screen drawing
	 */
	private class DrawPanel extends JPanel {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		public DrawPanel() {
			super();
		}

		@Override
		public void paint(Graphics g) {
			super.paint(g);
			Dimension d = getSize();
			Color oldColor = g.getColor();
			Font oldFont = g.getFont();
			g.setColor(Color.LIGHT_GRAY);
			g.fillRect(0, 0, d.width, d.height);
			g.setColor(new Color(255, 200, 0));
			// Orange area inset 50 pixels on every side, with a white 37-pixel strip across its
			// top that holds the ruler.
			g.fillRect(50, 50, d.width - 100, d.height - 100);
			g.setColor(Color.BLACK);
			g.drawRect(50, 50, d.width - 100, d.height - 100);
			g.setColor(Color.WHITE);
			g.fillRect(50, 50, d.width - 100, 37);
			g.setColor(Color.BLACK);
			g.drawRect(50, 50, d.width - 100, 37);
			g.setColor(Color.LIGHT_GRAY);
			// Circle of diameter 20 at x 90, centred vertically in the area below the strip: 77 is
			// the strip bottom 87 minus the radius 10.
			g.fillOval(90, 77 + ((d.height - 100) - 37) / 2, 20, 20);
			g.setColor(Color.BLACK);
			g.drawOval(90, 77 + ((d.height - 100) - 37) / 2, 20, 20);

			int m1 = 0, c1 = 0, wc = 0;
			// The ruler spans the inner width; its length in whole millimetres bounds the loop,
			// fractions being truncated by the cast.
			int rulerWidth = d.width - 100;
			int mm = (int) visuParam.getPointsInMillimeters(rulerWidth);
			for (int i = 0; i < mm; i++) {
				// Every millimetre gets a 5-pixel tick, then m1 and wc pick an overdrawn longer
				// one. Tracing from 0: i = 5, 15, 25 get a 10-pixel tick, and i = 10, 20, 30 get a
				// 15-pixel tick labelled 1, 2, 3. m1 resets to 1 at both kinds; wc resets to 1
				// only at labelled ticks.
				int iMillimeterInPoints = visuParam.getMillimeterInPoints(i);
				g.drawLine(iMillimeterInPoints + 50, 50, iMillimeterInPoints + 50, 55);
				if (wc == 10) {
					c1++;
					g.drawLine(iMillimeterInPoints + 50, 50, iMillimeterInPoints + 50, 65);
					// The label is shifted 2 pixels left to sit roughly over its tick.
					g.drawString(Integer.toString(c1), iMillimeterInPoints + 50 - 2, 80);
					wc = 1;
					m1 = 1;
				} else if (m1 == 5) {
					g.drawLine(iMillimeterInPoints + 50, 50, iMillimeterInPoints + 50, 60);
					m1 = 1;
					wc++;
				} else {
					g.drawLine(iMillimeterInPoints + 50, 50, iMillimeterInPoints + 50, 55);
					m1++;
					wc++;
				}
			}

			// Revert to previous drawing parameters
			g.setColor(oldColor);
			g.setFont(oldFont);
		}
	}
}
