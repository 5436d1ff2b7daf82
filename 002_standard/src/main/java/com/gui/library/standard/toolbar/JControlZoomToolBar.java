/*
 * Builds a horizontal toolbar with a zoom-out button, a read-only field showing the current zoom
 * as a whole percentage, and a zoom-in button, all in one centered row. The buttons do nothing
 * until a caller attaches listeners through the two add methods. The caller must then push each
 * new scale back through printZoomValue, because the field starts at 100 and nothing else here
 * changes it.
 */
package com.gui.library.standard.toolbar;

import com.gui.library.standard.resources.GraphicResources;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Definition d'une barre d'outils de controle du zoom (classe de definition)
 * 
 * 
 * 
 */
public class JControlZoomToolBar extends JToolBarBase
{
	private static final long serialVersionUID= 1L;
 
	// bouton moins zoom
	private final JButton jZoom_less_Button= new JButton();

	// bouton plus zoom
	private final JButton jZoom_more_Button= new JButton();

	// zone d'affichage de la valeur du zoom courant
	private final JTextField jZoomValue_TextField= new JTextField();
	
	/**
	 * Creation de la barre d'outils de controle du zoom
	 */
	public JControlZoomToolBar()
	{
		super(JToolBarBase.HORIZONTAL, OFFSET_SMALL);
		
		JPanel zoomPanel= new JPanel();
		zoomPanel.setLayout(new BoxLayout(zoomPanel, BoxLayout.Y_AXIS));
		
		// panel
		JPanel panelCenter= new JPanel();
		// A centered FlowLayout keeps the two 30x30 buttons and the 70-pixel field side by side at
		// their preferred sizes.
		panelCenter.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		//  bouton zoom moins
		jZoom_less_Button.setIcon(new ImageIcon(GraphicResources.getURLResource("/com/gui/library/standard/resources/large/zoom-less.png")));
		jZoom_less_Button.setToolTipText(TranslationGeneric.getInstance().translation("Zoom moins"));
		jZoom_less_Button.setPreferredSize(new Dimension(30, 30));
		panelCenter.add(jZoom_less_Button);

		//  champ d'affichage pourcentage du zoom
		jZoomValue_TextField.setText("100");
		jZoomValue_TextField.setToolTipText(TranslationGeneric.getInstance().translation("Valeur actuelle du zoom"));
		jZoomValue_TextField.setPreferredSize(new Dimension(70, 30));
		// Not editable, so the shown value only changes through printZoomValue.
		jZoomValue_TextField.setEditable(false);
		jZoomValue_TextField.setBackground(Color.WHITE);
		jZoomValue_TextField.setHorizontalAlignment(SwingConstants.CENTER);
		Font fontIni= jZoomValue_TextField.getFont();
		// Keeps the current font's name and style and only raises the size to 15 points.
		jZoomValue_TextField.setFont(new Font(fontIni.getName(), fontIni.getStyle(), 15));
		panelCenter.add(jZoomValue_TextField);
		
		//  bouton zoom plus
		jZoom_more_Button.setIcon(new ImageIcon(GraphicResources.getURLResource("/com/gui/library/standard/resources/large/zoom-more.png")));
		jZoom_more_Button.setToolTipText(TranslationGeneric.getInstance().translation("Zoom plus"));
		jZoom_more_Button.setPreferredSize(new Dimension(30, 30));
		panelCenter.add(jZoom_more_Button);
		add(panelCenter);

		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Zoom"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Zoom"));
	}

	/**
	 * AddAction -
	 * @param action Action
	 */
	public void addZoomLessActionListener(ActionListener action)
	{
		// clearListener runs on the button before the new listener is attached, so it acts on the
		// listeners already there, not on action; addZoomMoreActionListener uses the same two
		// steps in the same order.
		clearListener(jZoom_less_Button);
		jZoom_less_Button.addActionListener(action);
	}

	/**
	 * AddAction +
	 * @param action Action
	 */
	public void addZoomMoreActionListener(ActionListener action)
	{
		clearListener(jZoom_more_Button);
		jZoom_more_Button.addActionListener(action);
	}
	
	/**
	 * Print the zoom
	 * @param scale
	 */
	public void printZoomValue(double scale)
	{
		// scale is a factor, so 1.0 shows "100" and 1.5 shows "150"; the int cast truncates toward
		// zero rather than rounding, so 0.333 shows "33" and 0.29, whose product in double is
		// 28.999999999999996, shows "28".
		String zoomValue= Integer.toString((int)(scale*100));
		jZoomValue_TextField.setText(zoomValue);
	}
}
