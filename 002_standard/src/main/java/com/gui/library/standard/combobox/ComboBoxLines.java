package com.gui.library.standard.combobox;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListLine;
import com.lorlatec.graphic.design.data.ListLineDouble;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Combo box of line styles. Its items are Integer positions, not names: plain lines come first and
 * double lines follow. The renderer turns each position into a name and draws a sample of that
 * line.
 */
public class ComboBoxLines extends JComboBox {
	private static final long serialVersionUID = 1L;

	private class ComboBoxRenderer extends javax.swing.JLabel implements javax.swing.ListCellRenderer {
		private static final long serialVersionUID = 1L;

		private DefinitionLine line = null;
		
		private Dimension preferredSize = null;
		
		/**
		 * A ce niveau un composant de la lise est défini
		 * @param size
		 */
		public ComboBoxRenderer(final Dimension size) {
			super.setOpaque(true);
			super.setHorizontalAlignment(LEFT);
			super.setVerticalAlignment(TOP);
			preferredSize = size;
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public java.awt.Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
			String name = "";

			// Items are the Integer positions added by initComboBox, so any other item type would
			// fail this cast. A null value means no item is selected.
			final int selectedIndex = value == null ? -1 : ((Integer) value).intValue();
			if (isSelected) {
				super.setBackground(list.getSelectionBackground());
				super.setForeground(list.getSelectionForeground());
			} else {
				super.setBackground(list.getBackground());
				super.setForeground(list.getForeground());
			}

			setPreferredSize(new Dimension(preferredSize.width, preferredSize.height));

			if (value == null) {
				line = null;
				super.setText("");
				setToolTipText(null);
				return this;
			}

			// Positions run through the plain list first and then through the double list. For
			// example, with 3 plain and 2 double lines, position 4 maps to double entry 4 - 3 = 1.
			if (listLine != null && listLineDouble != null) {
				final List listPlain = listLine.getLineNameList();
				final List listDouble = listLineDouble.getLineDoubleNameList();
				if (selectedIndex < listPlain.size()) {
					name = (String) listPlain.get(selectedIndex);
					line = listLine.getLine(name);
				} else {
					name = (String) listDouble.get(selectedIndex - listPlain.size());
					line = listLineDouble.getLineDouble(name);
				}
				super.setText(name);
			} else if (listLine != null && listLineDouble == null) {
				name = listLine.getLineNameList().get(selectedIndex);
				line = listLine.getLine(name);
				super.setText(name);
			} else if (listLine == null && listLineDouble != null) {
				name = listLineDouble.getLineDoubleNameList().get(selectedIndex);
				line = listLineDouble.getLineDouble(name);
				super.setText(name);
			}

			// The line's tooltip is wrapped in html tags so Swing renders it as HTML. If neither
			// list is set, line keeps the value from the previous call.
			String text = "<html>";
			text +=line.getToolTipText();
			text += "</html>";
			setToolTipText(text);
			
			return this;
		}

		/**
		 * {@inheritDoc}
		 * @see javax.swing.JComponent#paint(java.awt.Graphics)
		 */
		@Override
		public void paint(final Graphics g) {
			// The colour is saved here and restored in finally, so later painting with the same
			// Graphics is unaffected even if drawing throws.
			final Color oldColor = g.getColor();
			try {
				super.paint(g);
				if (g instanceof Graphics2D && line != null) {
					final Graphics2D graphics = (Graphics2D) g;
					final VisualizationParameters pVisu = data.getVisuParam();
					final Document document = data.getDocument();
					final Rectangle clipRectangle = g.getClipBounds();
					// The zoom is fixed at 1.0 against this cell's clip, so the
					// pixel-to-millimetre conversions below map the cell's own coordinates. The
					// zoom in force is put back once the sample is drawn.
					pVisu.setClipRect(clipRectangle);
					final double zoom = pVisu.getZoomValue();
					pVisu.setZoom(document, 1.0d);
					final RectangleClipping2D clip = pVisu.getRectangleClipping2D(clipRectangle);
					
					final Dimension dim = getSize();
					// The sample is a horizontal segment across the full width at 5/8 of the
					// height. For example, a height of 24 gives y = 15.
					final int y1 = dim.height * 5 / 8;
					final int x2 = dim.width;
					final int y2 = dim.height * 5 / 8;

					// conversion en coordonnées réelles
					final double dx1 = pVisu.getInMillimeters_Coordinate_X(0);
					final double dy1 = pVisu.getInMillimeters_Coordinate_Y(y1);
					final double dx2 = pVisu.getInMillimeters_Coordinate_X(x2);
					final double dy2 = pVisu.getInMillimeters_Coordinate_Y(y2);
					final Point2D ptd1 = new Point2D(dx1, dy1);

					final Point2D ptd2 = new Point2D(dx2, dy2);
					final Segment2D segment = new Segment2D(ptd1, ptd2);

					final Segment2DDesign obj = new Segment2DDesign(data, segment, line);
					obj.draw(graphics, clip, null, data, false, false);
					pVisu.setZoom(document, zoom);
				}
			} catch (final NullVector2DException e) {
				// paint cannot throw checked exceptions, so drawing failures are rethrown
				// unchecked.
				throw new RuntimeException("Must never happens", e);
			} catch (final ElementBadDefinedtException e) {
				throw new RuntimeException("Must never happens", e);
			} finally {
				g.setColor(oldColor);
			}
		}
	}

	protected DocumentData data = null;

	protected ListLine listLine = null;
	
	protected ListLineDouble listLineDouble = null;
	
	/**
	 * This is the only listener that initComboBox reattaches.
	 */
	private ActionListener myActionListener = null;
	
	/**
	 * Constructeur
	 * @param listLine Liste des styles de trait
	 * @param data Données document
	 * @param dimension Dimension de la combobox (affichage des styles de trait)
	 */
	public ComboBoxLines(final ListLine listLine, final ListLineDouble listLineDouble, final DefinitionLine line, final DocumentData data, final Dimension dimension) {
		super();

		this.data = data;
		this.listLine = listLine;
		this.listLineDouble = listLineDouble;
		super.setPreferredSize(dimension);
		super.setRenderer(new ComboBoxRenderer(dimension));
		
		initComboBox(line);
	}

	/**
	 * Donne la définition de trait sélectionné dans la liste
	 * @return definition de trait
	 */
	public DefinitionLine getDefinitionLineSelected() {
		// This uses the same position layout as the renderer. An unset plain list counts as
		// empty.
		DefinitionLine line = null;
		final int index = getSelectedIndex();
		String name = "";
		final int sizePlain = listLine == null ? 0 : listLine.size();
		if (index < sizePlain) {
			name = (String) listLine.getLineNameList().get(index);
			line = listLine.getLine(name);
		} else {
			name = (String) listLineDouble.getLineDoubleNameList().get(index - sizePlain);
			line = listLineDouble.getLineDouble(name);
		}
		return line;
	}
	
	/**
	 * Initialisation du composant avec la définition de trait suivant
	 * @param line Définition de trait
	 */
	public void initComboBox(final DefinitionLine line) {
		int index = 0;
		// All listeners are removed before the items are rebuilt and the selection is set, so
		// those changes notify no one. Only myActionListener is added back, and any other listener
		// is lost.
		clearListener(this);
		removeAllItems();

		if (listLine != null && listLineDouble != null) {
			// One Integer item is added per line across both lists.
			for (int i = 0; i < listLine.size() + listLineDouble.size(); i++) {
				addItem(i);
			}
			final List listSimple = listLine.getLineNameList();
			final int indexLineSimple = listSimple.indexOf(line.getName());
			final List listDouble = listLineDouble.getLineDoubleNameList();
			final int indexLineDouble = listDouble.indexOf(line.getName());
			// The name is searched in the plain list first. A double line's position is offset by
			// the plain count.
			if (indexLineSimple == -1)
				index = indexLineDouble == -1 ? -1 : listSimple.size() + indexLineDouble;
			else
				index = indexLineSimple;
		} else if (listLine != null && listLineDouble == null) {
			for (int i = 0; i < listLine.size(); i++) {
				addItem(i);
			}
			final List listSimple = listLine.getLineNameList();
			index = listSimple.indexOf(line.getName());
		} else if (listLine == null && listLineDouble != null) {
			for (int i = 0; i < listLineDouble.size(); i++) {
				addItem(i);
			}
			final List listDouble = listLineDouble.getLineDoubleNameList();
			index = listDouble.indexOf(line.getName());
		}
		
		setToolTipText(TranslationGeneric.getInstance().translation("Choix du type de trait"));
		setSelectedIndex(index);
		// Call setActionListener before initComboBox, or the listener will not be attached.
		addActionListener(myActionListener);
	}

	/**
	 * Modifie l'écouteur d'évènement de la liste des styles de trait
	 * @param listener Ecouteur d'évènement
	 */
	public void setActionListener(final ActionListener listener) {
		myActionListener = listener;
	}

	/**
	 * Modifie la liste des styles de traits simples
	 * @param listLine Liste styles de traits
	 */
	public void setListLine(final ListLine listLine) {
		// This does not rebuild the items. Call initComboBox afterwards so the items match the new
		// list.
		this.listLine = listLine;
	}

	/**
	 * Modifie la liste des styles de traits doubles
	 * @param listLineDouble Liste styles de traits
	 */
	public void setListLineDouble(final ListLineDouble listLineDouble) {
		// This does not rebuild the items. Call initComboBox afterwards.
		this.listLineDouble = listLineDouble;
	}

	private void clearListener(final JComboBox comboBox) {
		final ActionListener[] list = comboBox.getActionListeners();
		for (int i = 0; i < list.length; i++) {
			comboBox.removeActionListener(list[i]);
		}
	} 
}
