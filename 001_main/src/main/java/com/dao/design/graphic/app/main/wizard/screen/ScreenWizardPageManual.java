/*
 * Lets the user set the screen resolution by eye. A panel draws a scale whose tick spacing comes
 * from a VisualizationParameters object, and the less and more buttons step that object down or up
 * and repaint the panel. ScreenWizard reads the final figure through getResolution when the manual
 * path finishes.
 */
package com.dao.design.graphic.app.main.wizard.screen;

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
 * This class is used in order to manage the manual calibration of a screen
 *
 */
public class ScreenWizardPageManual extends WizardPage implements ActionListener {
	private static final long serialVersionUID = 1L;
	
	/*
	 * Grid parameters
	 */
	protected VisualizationParameters visuParam = null;

	/*
	 * Buttons
	 */
	private final JButton button_less = new JButton();
	private final JButton button_more = new JButton();
	
	/*
	 * Button panel
	 */
	private final JPanel buttonPanel = new JPanel();
	
	/*
	 * Drawing Panel
	 */
	private final DrawPanel drawPanel = new DrawPanel();
	
	/**
	 * Constructor
	 */
	public ScreenWizardPageManual() {
		super("", TranslationGeneric.getInstance().translation("Etalonnage manuel"));
		
		// The scale starts from the resolution the toolkit reports, so finishing without pressing
		// a button returns what VisualizationParameters makes of that value.
		int resolution = Toolkit.getDefaultToolkit().getScreenResolution();
		this.visuParam = new VisualizationParameters(resolution);
		
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		this.drawPanel.setPreferredSize(new Dimension(100, 400));
		
		FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER);
		this.buttonPanel.setLayout(flowLayout);
		
		this.button_less.setText(TranslationGeneric.getInstance().translation("<< moins"));
		this.button_more.setText(TranslationGeneric.getInstance().translation("plus >>"));
		
		this.button_less.setMargin(new Insets(5, 5, 5, 5));
		this.button_more.setMargin(new Insets(5, 5, 5, 5));
		
		this.button_less.addActionListener(this);
		this.button_more.addActionListener(this);
		
		JPanel space = new JPanel();
		// The button has not been laid out yet, so its height here is 0 and the spacer contributes
		// only its 20-pixel width.
		space.setPreferredSize(new Dimension(20, this.button_more.getHeight()));
		
		this.buttonPanel.add(this.button_less);
		this.buttonPanel.add(space);
		this.buttonPanel.add(this.button_more);
		
		this.buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 5, 0));
		
		this.add(this.drawPanel);
		this.add(this.buttonPanel);
	}
	
	/** On event performed
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		Object source = e.getSource();
		
		if (source instanceof JButton) {
			JButton button = (JButton)source;
			
			// The two tests are independent, but each event comes from one button, so at most one
			// branch runs per click.
			if (button == this.button_less) {
				this.visuParam.setValueLess();
				this.drawPanel.repaint();
			}
			
			if (button == this.button_more) {
				this.visuParam.setValueMore();
				this.drawPanel.repaint();
			}
		}
	}
	
	/** Returns the resolution
	 * @return a double
	 */
	public double getResolution() {
		return this.visuParam.getResolution();
	}
	
	/* 
	 * (non-Javadoc)
	 * @see com.lorlatec.graphic.design.wizard.cjwizard.WizardPage#rendering(java.util.List, com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings)
	 */
	@Override
	public void rendering(List<WizardPage> path, WizardSettings settings) {
		// Finish on and Next off make this the last page of the manual branch.
		this.setCancelEnabled(false);
		this.setFinishEnabled(true);
		this.setNextEnabled(false);
	}
	
	private class DrawPanel extends JPanel {
		private static final long serialVersionUID = 1L;

		/** Paint the panel
		 * @see javax.swing.JComponent#paint(java.awt.Graphics)
		 */
		@Override
		public void paint(Graphics g) {
			super.paint(g);
			
			int x = 0, y = 0;
			
			Color color = g.getColor();
			Font  font = g.getFont();
			
			Dimension panel = this.getSize();
			
			g.setColor(Color.LIGHT_GRAY);
			g.fillRect(x, y, panel.width, panel.height);
			
			// An orange area inset 50 pixels on every side, with a 37-pixel white band across its
			// top that holds the scale.
			g.setColor(new Color(255, 200, 0));
			g.fillRect(x + 50, y + 50, panel.width - 100, panel.height - 100);

			g.setColor(Color.BLACK);
			g.drawRect(x + 50, y + 50, panel.width - 100, panel.height - 100);
			
			g.setColor(Color.WHITE);
			g.fillRect(x + 50, y + 50, panel.width - 100, 37);
			
			g.setColor(Color.BLACK);
			g.drawRect(x + 50, y + 50, panel.width - 100, 37);
			
			g.setColor(Color.LIGHT_GRAY);
			// Centres a 20-pixel circle vertically in the orange area below the band: that area
			// runs from 87 to height minus 50, and its middle minus the 10-pixel radius gives this
			// y.
			g.fillOval(x + 90, y + 77 + (panel.height - 100 - 37)/2, 20, 20);
			
			g.setColor(Color.BLACK);
			g.drawOval(x + 90, y + 77 + (panel.height - 100 - 37)/2, 20, 20);
			
			int nbLine0 = 0, nbLine1 = 0, nbLine5 = 0;
			
			// The loop count is the usable width, panel width minus 100, converted by visuParam,
			// and each step i is placed at the pixel offset visuParam returns for i.
			for (int i = 0, max = (int)ScreenWizardPageManual.this.visuParam.getPointsInMillimeters(panel.width - 100) ; i < max ; i++) {
				int kx = ScreenWizardPageManual.this.visuParam.getMillimeterInPoints(i);
				
				g.drawLine(x + 50 + kx, y + 50, x + 50 + kx, y + 50 + 5);
				
				// The counters make every tenth step a 15-pixel tick labelled 1, 2, 3 and so on,
				// and every fifth step in between a 10-pixel tick. Trace: steps 0 to 4 take the
				// last branch and leave both counters at 5, step 5 draws the medium tick and
				// resets nbLine1 to 1, steps 6 to 9 raise nbLine0 to 10, and step 10 draws the
				// labelled tick and resets both to 1.
				if (nbLine0 == 10) {
					nbLine5++;
					
					g.drawLine(x + 50 + kx, y + 50, x + 50 + kx, y + 50 + 15);
					g.drawString(Integer.toString(nbLine5), x + 50 + kx - 2, y + 50 + 30);
					
					nbLine0 = 1;
					nbLine1 = 1;
				} else if (nbLine1 == 5) {
					g.drawLine(x + 50 + kx, y + 50, x + 50 + kx, y + 50 + 10);
					
					nbLine1 = 1;
					nbLine0++;
				} else {
					g.drawLine(x + 50 + kx, y + 50, x + 50 + kx, y + 50 + 5);
					
					nbLine1++;
					nbLine0++;
				}
			}
			
			// Puts back the caller's colour and font so painting leaves the Graphics state as it
			// found it.
			g.setColor(color);
			g.setFont(font);
		}
	}
}
