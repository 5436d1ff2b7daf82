package com.gui.library.standard.component.zoom;

import com.gui.library.standard.toolbar.JToolBarBase;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Tool bar for the zoom options.
 *
 */
public class ToolBarComponentZoom extends JToolBarBase {

	/**
     * Version number.
     */
	private static final long serialVersionUID = 1L;

	/**
	 * Zoom 1/2
	 */
	private final JButton jDocument_1_2_Button = new JButton();
	
	/**
	 * Zoom 1/4
	 */
	private final JButton jDocument_1_4_Button = new JButton();

	/**
	 * Zoom 2
	 */
	private final JButton jDocument_2_Button = new JButton();
	
	/**
	 * Zoom 4
	 */
	private final JButton jDocument_4_Button = new JButton();

	/**
	 * Draw points
	 */
	private final JButton jDocument_DrawPoints_Button = new JButton();
	
	/**
	 * Constructor.
	 */
	public ToolBarComponentZoom() {
		super(SwingConstants.HORIZONTAL, OFFSET_NORMAL);

		// ----------------
		// Create all buttons
		// Zoom 1/4
		JButton newButton = this.createIcon(jDocument_1_4_Button, "/com/gui/library/standard/resources/large/zoom-1-4.png",
				TranslationGeneric.getInstance().translation(""),
				TranslationGeneric.getInstance().translation("Zoom 1/4"));
		// Buttons appear in the order they are added: 1/4, 1/2, 2, 4, then draw points. Listeners
		// are later attached to the fields, so createIcon must return that same button for clicks
		// to reach them.
		add(newButton);

		// Zoom 1/2
		newButton = this.createIcon(jDocument_1_2_Button, "/com/gui/library/standard/resources/large/zoom-1-2.png",
				TranslationGeneric.getInstance().translation(""),
				TranslationGeneric.getInstance().translation("Zoom 1/2"));
		add(newButton);

		// Zoom 2
		newButton = this.createIcon(jDocument_2_Button, "/com/gui/library/standard/resources/large/zoom-2.png",
				TranslationGeneric.getInstance().translation(""),
				TranslationGeneric.getInstance().translation("Zoom 2"));
		add(newButton);
		
		// Zoom 4
		newButton = this.createIcon(jDocument_4_Button, "/com/gui/library/standard/resources/large/zoom-4.png",
				TranslationGeneric.getInstance().translation(""),
				TranslationGeneric.getInstance().translation("Zoom 4"));
		add(newButton);

		// Draw points
		newButton = this.createIcon(jDocument_DrawPoints_Button, "/com/gui/library/standard/resources/large/general-print-point.png",
				TranslationGeneric.getInstance().translation(""),
				TranslationGeneric.getInstance().translation("Afficher les points"));
		add(newButton);

		// ----------------
		// Tool tip for the toolbar
		setToolTipText(TranslationGeneric.getInstance().translation("Barre de zoom"));
		// The tooltip and the component name come from the same translated key.
		setName(TranslationGeneric.getInstance().translation("Barre de zoom"));
	}

	/**
	 * Add an action listener for the draw points.
	 * 
	 * @param listener
	 *            Listener for the action.
	 */
	public void addDrawPointsActionListener(ActionListener listener) {
		// The button goes through clearListener before the new listener is added; swapping the two
		// calls would clear the listener just added. Each add method below works the same way for
		// its own button.
		this.clearListener(jDocument_DrawPoints_Button );
		jDocument_DrawPoints_Button.addActionListener(listener);
	}
	
	/**
	 * Add an action listener for the zoom 1/2.
	 * 
	 * @param listener
	 *            Listener for the action.
	 */
	public void addZoom_1_2_ActionListener(ActionListener listener) {
		this.clearListener(jDocument_1_2_Button );
		jDocument_1_2_Button.addActionListener(listener);
	}

	/**
	 * Add an action listener for the zoom 1/4.
	 * 
	 * @param listener
	 *            Listener for the action.
	 */
	public void addZoom_1_4_ActionListener(ActionListener listener) {
		this.clearListener(jDocument_1_4_Button );
		jDocument_1_4_Button.addActionListener(listener);
	}

	/**
	 * Add an action listener for the zoom 2.
	 * 
	 * @param listener
	 *            Listener for the action.
	 */
	public void addZoom_2_ActionListener(ActionListener listener) {
		this.clearListener(jDocument_2_Button );
		jDocument_2_Button.addActionListener(listener);
	}

	/**
	 * Add an action listener for the zoom 4.
	 * 
	 * @param listener
	 *            Listener for the action.
	 */
	public void addZoom_4_ActionListener(ActionListener listener) {
		this.clearListener(jDocument_4_Button );
		jDocument_4_Button.addActionListener(listener);
	}
}
