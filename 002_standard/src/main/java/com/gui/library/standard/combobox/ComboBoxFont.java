/*
 * Lists the installed font families whose font can display its own name. Each item is an Integer
 * index into allFonts, and the renderer paints the name centred in that very font inside a box.
 * fontName keeps the last non-null selection, and getFontSelected falls back to it when the
 * selection is cleared. setActionListener replaces all action listeners, and initComboBox detaches
 * them while rebuilding, then reattaches the stored one.
 */
package com.gui.library.standard.combobox;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * ComboBox des typs de fontes.<br>
 */
public class ComboBoxFont extends JComboBox {

	private static final long serialVersionUID = 1L;

	/**
	 * Renders one item: the value is an index into allFonts, and the font name is kept by the
	 * renderer for painting.
	 */
	private class ComboBoxRenderer extends JLabel implements ListCellRenderer {

		private static final long serialVersionUID = 1L;
		private Dimension preferredSize = null;
		/**
		 * Set by getListCellRendererComponent and read by paint for the same cell.
		 */
		private String cellName = null;

		public ComboBoxRenderer(Dimension preferedSize) {
			setOpaque(true);
			setHorizontalAlignment(SwingConstants.LEFT);
			setVerticalAlignment(SwingConstants.TOP);
			this.preferredSize = preferedSize;
		}

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
			// On récupère l'objet à présenter.
			Integer selected = (Integer) value;
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			if (preferredSize != null) {
				// Each cell gets its own copy of the given size.
				setPreferredSize(new Dimension(preferredSize.width, preferredSize.height));
			}

			// The name painted for this cell. A null value shows the name of the last font selected.
			cellName = selected != null ? allFonts.get(selected) : fontName;

			return this;
		}

		@Override
		public void paint(Graphics g) {
			super.paint(g);
			final Dimension size = this.getSize();

			final Color oldColor = g.getColor();
			final Font oldFont = g.getFont();
			// The font is a third of the cell height and the baseline sits at (h - fh) / 2 + fh.
			// For example, a height of 30 gives a 10-point font and a baseline at 20, and x
			// centres the string by its measured width.
			final int fontHeight = size.height / 3;
			final Font mfont = new Font(cellName, Font.PLAIN, fontHeight);
			final FontMetrics font = g.getFontMetrics(mfont);
			g.setFont(mfont);
			g.setColor(Color.BLACK);
			g.drawString(cellName, (size.width - font.stringWidth(cellName)) / 2,
				(size.height - fontHeight) / 2 + fontHeight);
			// The frame is inset by 5 pixels on each side.
			g.drawRect(5, 5, size.width - 10, size.height - 10);
			g.setColor(oldColor);
			g.setFont(oldFont);
		}
	}

	/**
	 * The order of this list defines the item indexes used by the renderer, setSelectedItem and
	 * getFontSelected.
	 */
	protected final List<String> allFonts = new ArrayList<String>();
	protected String fontName = null;
	private ActionListener myActionListener = null;

	public ComboBoxFont(final String name, final Dimension d) {
		super();
		this.fontName = name;
		final String[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment()
			.getAvailableFontFamilyNames();

		for (int i = 0; i < fonts.length; i++) {
			final String fontName = fonts[i];
			final Font font = new Font(fontName, Font.PLAIN, 12);
			// canDisplayUpTo returns -1 only when the whole string can be rendered, so only fonts
			// able to draw their own name are kept.
			if (font.canDisplayUpTo(fontName) == -1) {
				allFonts.add(fontName);
			}
		}

		this.setPreferredSize(d);
		this.setRenderer(new ComboBoxRenderer(d));
		this.setToolTipText(TranslationGeneric.getInstance().translation(
			"Choix du type de fonte"));
		initComboBox(this.fontName);
	}

	@Override
	public void setSelectedItem(final Object item) {
		// Keeps the name of the last font selected; clearing the selection keeps that name.
		if (item != null) {
			// The item is the Integer index. Swing's setSelectedIndex also goes through this
			// method, and an index of -1 arrives here as null, which leaves fontName unchanged.
			fontName = allFonts.get((Integer) item);
		}
		super.setSelectedItem(item);
	}

	public String getFontSelected() {
		final Object item = getSelectedItem();
		// A cleared selection returns the last selected name, or the name given to the
		// constructor.
		return item != null ? allFonts.get((Integer) item) : fontName;
	}

	public void initComboBox(final String selectedName) {
		clearListener(this);
		this.removeAllItems();
		this.removeAllItems();
		for (int index = 0; index < allFonts.size(); index++) {
			this.addItem(index);
		}
		// A name that is not in the list gives -1, which clears the selection while fontName keeps
		// its value.
		final int indexSelected = allFonts.indexOf(selectedName);
		this.setSelectedIndex(indexSelected);
		this.addActionListener(myActionListener);
	}

	/**
	 * Méthode permettant d'associer la combo box à son listener.<br>
	 * @param listener
	 */
	public void setActionListener(final ActionListener listener) {
		// Removes every existing action listener before adding the new one, so only one remains.
		clearListener(this);
		this.myActionListener = listener;
		this.addActionListener(listener);
	}

	private void clearListener(final JComboBox comboBox) {
		final ActionListener[] list = comboBox.getActionListeners();
		for (int i = 0; i < list.length; i++) {
			comboBox.removeActionListener(list[i]);
		}
	}
}
