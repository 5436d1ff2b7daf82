/*
 * Offers the document formats of a ListFormatDocument, each item an Integer index into its list of
 * format names. The renderer paints the format name in bold at half the cell height and shows the
 * SizeDocument's tooltip as HTML. initComboBox can switch to another ListFormatDocument and
 * rebuild the items. setListFormat swaps the list without rebuilding, and getFormatSelected
 * resolves the selected index against whichever list is stored.
 */
package com.gui.library.standard.combobox;

import com.lorlatec.graphic.design.data.ListFormatDocument;
import com.lorlatec.graphic.design.data.SizeDocument;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * ComboBox des formats de documents.<br>
 */
public class ComboBoxFormat extends JComboBox {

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

			if (selected == null) {
				// With no value, an empty name is painted and the tooltip is removed.
				formatName = "";
				setToolTipText(null);
				return this;
			}

			// The names are re-read from the stored list on every render, so indexes must still
			// match the list that initComboBox used.
			final List<String> allFormats = listFormatDocument.getListFormatName();
			formatName = allFormats.get(selected);

			final SizeDocument format = listFormatDocument.getFormat(formatName);
			String toolTipText = "<html>";
			toolTipText += format.getToolTipText();
			setToolTipText(toolTipText + "</html>");

			return this;
		}

		@Override
		public void paint(Graphics g) {
			super.paint(g);
			final Dimension size = this.getSize();

			final Color oldColor = g.getColor();
			final Font oldFont = g.getFont();
			// The font is half the cell height. For example, a height of 40 gives a 20-point font
			// with its baseline at 30.
			final int fontHeight = size.height / 2;
			final Font mfont = new Font("ARIAL", Font.BOLD, fontHeight);
			final FontMetrics font = g.getFontMetrics(mfont);
			g.setFont(mfont);
			g.setColor(Color.BLACK);
			g.drawString(formatName, (size.width - font.stringWidth(formatName)) / 2,
				(size.height - fontHeight) / 2 + fontHeight);
			g.drawRect(5, 5, size.width - 10, size.height - 10);
			g.setColor(oldColor);
			g.setFont(oldFont);
		}
	}

	protected String formatName = null;
	protected ListFormatDocument listFormatDocument = null;
	private ActionListener myActionListener = null;

	public ComboBoxFormat(final ListFormatDocument listFormatDocument, final SizeDocument actualFormat,
		final Dimension d) {
		super();
		this.listFormatDocument = listFormatDocument;

		this.setPreferredSize(d);
		this.setRenderer(new ComboBoxRenderer(d));
		this.setToolTipText(TranslationGeneric.getInstance().translation("Choix du type de format"));

		// actualFormat must be non-null, since its name is read here.
		initComboBox(listFormatDocument, actualFormat.getName());
	}

	public SizeDocument getFormatSelected() {
		int itemSelected = this.getSelectedIndex();
		// A selection is required: the index is used directly to read the name list.
		final String name = listFormatDocument.getListFormatName().get(itemSelected);
		return listFormatDocument.getFormat(name);
	}

	public void initComboBox(final ListFormatDocument listFormatDocument_, final String nameFormatSelected) {
		// Stored first so that the renderer and getFormatSelected resolve indexes against the new
		// list.
		this.listFormatDocument = listFormatDocument_;
		clearListener(this);
		this.removeAllItems();
		final List<String> allFormats = listFormatDocument_.getListFormatName();
		this.removeAllItems();
		for (int index = 0; index < allFormats.size(); index++) {
			this.addItem(index);
		}
		// A name that is not in the list gives -1, which clears the selection.
		final int indexSelected = allFormats.indexOf(nameFormatSelected);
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

	public void setListFormat(final ListFormatDocument listFormatDocument_) {
		// Does not rebuild the items; a later initComboBox call does that.
		this.listFormatDocument = listFormatDocument_;
	}

	private void clearListener(final JComboBox comboBox) {
		final ActionListener[] list = comboBox.getActionListeners();
		for (int i = 0; i < list.length; i++) {
			comboBox.removeActionListener(list[i]);
		}
	}
}
