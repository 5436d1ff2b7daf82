package com.gui.library.standard.toolbar;

import com.gui.library.standard.resources.GraphicResources;
import com.gui.library.standard.screen.ScreenResolution;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeListener;

/**
 * Definition d'une barre d'outils couleurs (classe de definition)
 * 
 * 
 * 
 */
public class JColorToolBar extends JToolBarBase
{
	private static final long serialVersionUID= 1L;
 
	// bouton application de la couleur du trait
	private final JButton jColor_Apply_Button= new JButton();

	// bouton couleur de Fond du Polygone
	private final JButton jColor_Apply_Inside_Button= new JButton();
 	
	// bouton choix de la couleur
	private final JButton jColor_Choice_Button= new JButton();

	//  bouton création de surface remplie automatiquement
	private final JButton jColor_Fill_Button= new JButton();

	//  application Niveau de Transparence
	private final JSlider jSliderTransparency= new JSlider();
	
	
	/**
	 * Creation de la barre d'outils couleurs
	 */
	public JColorToolBar()
	{
		// Fields such as jColor_Apply_Button are initialised once super returns, before the next
		// statement, so the image helpers below can already read the button's background.
		super(JToolBarBase.HORIZONTAL, OFFSET_NORMAL);
		
		add(createIcon(jColor_Choice_Button, "/com/gui/library/standard/resources/large/color-choice.png", 
				TranslationGeneric.getInstance().translation("Couleur"), 
				TranslationGeneric.getInstance().translation("Choix de la couleur")));
		// The line icon starts black; changeColorApplyButton redraws it later through the same
		// helper.
		BufferedImage image= createImagColorLine(Color.BLACK);
		add(createIcon(jColor_Apply_Button, image, 
				TranslationGeneric.getInstance().translation("Appliquer"), 
				TranslationGeneric.getInstance().translation("Appliquer une couleur"), 9D, 24));
		
		// The fill swatch also starts black and is redrawn by changeColorApplyInsideButton.
		BufferedImage applyInsideImage= createImagColor(Color.BLACK);
		add(createIcon(jColor_Apply_Inside_Button, applyInsideImage, 
				TranslationGeneric.getInstance().translation("Appliquer"), 
				TranslationGeneric.getInstance().translation("Appliquer une couleur"), 9D, 24));
		
		add(createIcon(jColor_Fill_Button, "/com/gui/library/standard/resources/large/action-fill.png", 
				TranslationGeneric.getInstance().translation("Remplir"), 
				TranslationGeneric.getInstance().translation("Remplissage d'une zone")));
		
		JPanel panel= new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		
		jSliderTransparency.setOrientation(JSlider.HORIZONTAL);
        // Range is 0 to 10 in whole steps, and the slider starts at the maximum, 10.
        jSliderTransparency.setMinimum(0);
        jSliderTransparency.setMaximum(10);
        jSliderTransparency.setValue(10);
		
        // Labels every 5 units starting from 0, so the slider shows 0, 5 and 10.
        Hashtable hashtable= jSliderTransparency.createStandardLabels(5, 0); 
        jSliderTransparency.setLabelTable(hashtable);
        
        // Major ticks fall on the labelled values; minor ticks mark each unit step.
        jSliderTransparency.setMajorTickSpacing(5);
        jSliderTransparency.setMinorTickSpacing(1);
        jSliderTransparency.setPaintTicks(true);
        jSliderTransparency.setPaintLabels(true);
		
        JLabel label= new JLabel(TranslationGeneric.getInstance().translation("Niveau de transparence"), JLabel.CENTER);
        // Centred on the X axis so the label sits over the slider in the vertical BoxLayout.
        label.setAlignmentX(.5f);
        
        panel.add(label);
        
        panel.add(jSliderTransparency);
        // Ten pixels of empty space on the left and right only, keeping the slider apart from the
        // neighbouring buttons.
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        
        add(panel);

		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Couleurs"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Couleurs"));
	}

	
	/**
	 * Creating color in 32x32 pixmap image
	 * @param colorFill Color
	 * @return BufferedImage
	 */
	public static BufferedImage createImagColor(Color colorFill)
	{
		// Returns a new opaque 32x32 image filled entirely with colorFill. TYPE_INT_RGB has no
		// alpha channel, so a translucent colorFill is blended onto the black start pixels rather
		// than stored.
		int px= 32;
		int py= 32;

		BufferedImage bi= new BufferedImage(px, py, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d= bi.createGraphics();
		Color colorInit= g2d.getColor();
		g2d.setColor(colorFill);
		g2d.fillRect(0, 0, px, py);
		g2d.setColor(colorInit);
		g2d.dispose();
		return bi;
	}
	
	/**
	 * Creating text drawn over the transparency image
	 * @param textSymbol String
	 * @param colorText Color
	 * @return BufferedImage
	 */
	public static BufferedImage createImagColorString(String textSymbol, Color colorText)
	{
		try {
			// The backdrop is read on every call, so each caller gets its own image to draw on.
			URL url= GraphicResources.getURLResource("/com/gui/library/standard/resources/large/color-transparency.png");
			BufferedImage bi= ImageIO.read(url);
			
			Graphics2D g2d= bi.createGraphics();

			// Width is measured with the same 24-point bold font used to draw, so the centring
			// matches. For a 32-pixel-wide backdrop and 14-pixel text, x = (32 - 14) / 2 = 9.
			int stringWhith= g2d.getFontMetrics(new Font( "ARIAL", Font.BOLD, 24 )).stringWidth(textSymbol);
			
			Color colorFond=g2d.getColor();
			Font fontIni= g2d.getFont();
			g2d.setColor(colorText);
			g2d.setFont(new Font( "ARIAL", Font.BOLD, 24 ));
			// y = 25 is the text baseline, not its top edge; only x is centred.
			g2d.drawString(textSymbol, ((bi.getWidth()-stringWhith)/2), 25);
			g2d.setColor(colorFond);
			g2d.setFont(fontIni);
			
			g2d.dispose();

			return bi;
		}
		catch (IOException e) {
			// A read failure of the bundled image is rethrown unchecked, so callers need no try
			// block.
			throw new RuntimeException("Must never happens", e);
		}  
	}
	
	/**
	 * Add apply color button action
	 * @param action Action to realise
	 */
	public void addApplyColorActionListener(ActionListener action)
	{
		// clearListener runs before the add, so it never acts on the new action. Every add method
		// in these toolbars uses this clear-then-add order.
		clearListener(jColor_Apply_Button);
		jColor_Apply_Button.addActionListener(action);
	}

	/**
	 * Add apply color inside object button action
	 * @param action Action to realise
	 */
	public void addApplyInsideColorActionListener(ActionListener action)
	{
		clearListener(jColor_Apply_Inside_Button);
		jColor_Apply_Inside_Button.addActionListener(action);
	}

	/**
	 * Add selection color button
	 * @param action Action to realise
	 */
	public void addChoiceColorActionListener(ActionListener action)
	{
		clearListener(jColor_Choice_Button);
		jColor_Choice_Button.addActionListener(action);
	}

	/**
	 * AddAction Button Fill
	 * @param action Action
	 */
	public void addFillActionListener(ActionListener action)
	{
		clearListener(jColor_Fill_Button);
		jColor_Fill_Button.addActionListener(action);
	}


	/**
	 * Replace the transparency slider listeners
	 * @param change Listener to add
	 */
	public void addSliderChangeListener(ChangeListener change)
	{
		// Every listener already on the slider is removed, so afterwards change is the only one
		// the slider itself notifies. getChangeListeners returns an array, so removing inside the
		// loop does not disturb the iteration.
		ChangeListener[] changes= jSliderTransparency.getChangeListeners();
		for (int i = 0; i < changes.length; i++) {
			ChangeListener il = changes[i];
			jSliderTransparency.removeChangeListener(il);
		}
		
		jSliderTransparency.addChangeListener(change);
	}
	

	/**
	 * Change color of button
	 * @param newColor
	 */
	public void changeColorApplyButton(Color newColor)
	{
		// The icon is rebuilt rather than edited, and the area around the line takes the button's
		// current background.
		BufferedImage image= createImagColorLine(newColor);
		ScreenResolution.getInstance().setIcon(jColor_Apply_Button, image, 10D, ScreenResolution.ICON_SIZE_MAX);
	}

	/**
	 * Change color of button
	 * @param newColor
	 */
	public void changeColorApplyInsideButton(Color newColor)
	{
		BufferedImage image= createImagColor(newColor);
		ScreenResolution.getInstance().setIcon(jColor_Apply_Inside_Button, image, 10D, ScreenResolution.ICON_SIZE_MAX);
	}
	
	
	/**
	 * Creation of a diagonal line of the given color in bufferedImage
	 * @param colorCurrent
	 * @return BufferedImage
	 */
	private BufferedImage createImagColorLine(Color colorCurrent)
	{
		// Instance method rather than static because the background colour is taken from
		// jColor_Apply_Button.
		int px= 32;
		int py= 32;

		BufferedImage bi= new BufferedImage(px, py, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d= bi.createGraphics();
		Color colorInit= g2d.getColor();
		Stroke strokeIni= g2d.getStroke();
		// The square is painted first with the button background so only the diagonal stands out.
		g2d.setColor(jColor_Apply_Button.getBackground());
		g2d.fillRect(0, 0, px, py);
		g2d.setStroke(new BasicStroke(2.F));
		g2d.setColor(colorCurrent);
		// A 2-pixel diagonal from (5,5) to (27,27), leaving a 5-pixel margin at both ends.
		g2d.drawLine(5, 5, px-5, py-5);
		g2d.setColor(colorInit);
		g2d.setStroke(strokeIni);
		g2d.dispose();
		return bi;
	}
}
