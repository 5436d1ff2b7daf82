/*
 * Offers font sizes 1 to 30. Each item is an index from 0 to 29, and the size is index + 1. The
 * renderer writes the size of each non-null value it renders into the outer field size, and paint
 * draws that field. getFontSize reads the selected index and falls back to the same field when
 * there is no selection.
 */
package com.gui.library.standard.combobox;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * ComboBox des tailles de fontes.<br>
 */
public class ComboBoxFontSize extends JComboBox {

	private static final long serialVersionUID = 1L;

	private class ComboBoxRenderer extends JLabel implements ListCellRenderer {

		private static final long serialVersionUID = 1L;
		private Dimension preferredSize = null;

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
				setPreferredSize(new Dimension(preferredSize.width, preferredSize.height));
			}

			// The size last passed through the renderer, read back by paint.
			if (selected != null) {
				// Writes the outer field, not a renderer field. For example, item 11 sets size to
				// 12.
				size = selected + 1;
			}

			return this;
		}

		@Override
		public void paint(Graphics g) {
			super.paint(g);
			final Dimension size = this.getSize();

			final Color oldColor = g.getColor();
			final Font oldFont = g.getFont();
			final int fontHeight = size.height / 3;
			final Font mfont = new Font("Arial", Font.PLAIN, fontHeight);
			final FontMetrics font = g.getFontMetrics(mfont);
			g.setFont(mfont);
			g.setColor(Color.BLACK);
			// ComboBoxFontSize.this.size is needed because the local Dimension named size hides
			// the outer field.
			final String mSize = Integer.toString(ComboBoxFontSize.this.size);
			g.drawString(mSize, (size.width - font.stringWidth(mSize)) / 2, (size.height - fontHeight)
				/ 2 + fontHeight);
			g.drawRect(5, 5, size.width - 10, size.height - 10);
			g.setColor(oldColor);
			g.setFont(oldFont);
		}
	}

	/**
	 * Set by the constructor and rewritten by the renderer, then read by paint and by getFontSize.
	 */
	protected int size = 0;
	private final List<Integer> allSize = new ArrayList<Integer>();
	private ActionListener myActionListener = null;

	public ComboBoxFontSize(final int size, final Dimension d) {
		super();
		this.size = size;

		// Only the number of entries is used, to add that many indexes.
		for (int i = 1; i <= 30; i++) {
			allSize.add(i);
		}

		this.setPreferredSize(d);
		this.setRenderer(new ComboBoxRenderer(d));
		this.setToolTipText(TranslationGeneric.getInstance().translation(
			"Choix de la taille de la fonte"));
		initComboBox(size);
	}

	public int getFontSize() {
		final int index = getSelectedIndex();
		// Index 11 gives size 12. With no selection (-1), the size field is returned.
		return index >= 0 ? index + 1 : size;
	}

	public void initComboBox(final int selectedSize) {
		clearListener(this);
		this.removeAllItems();
		this.removeAllItems();
		for (int index = 0; index < allSize.size(); index++) {
			this.addItem(index);
		}
		// Size 12 selects index 11. A size of 0 gives -1 and clears the selection, and any other
		// value outside 1 to 30 is outside the index range accepted by setSelectedIndex.
		this.setSelectedIndex(selectedSize - 1);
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
