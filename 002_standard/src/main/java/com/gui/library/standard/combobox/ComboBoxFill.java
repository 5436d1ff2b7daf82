/*
 * Offers a choice among the fills of a ListFill. Each item is an Integer index into the list's
 * name list, and the renderer turns that index into a Fill and paints a preview of it inside a
 * black-bordered rectangle. The preview is drawn through the DocumentData's visualization
 * parameters, whose zoom painting may change for a moment and then set back. initComboBox rebuilds
 * the items with every action listener removed, and only then attaches the listener stored by
 * setActionListener. getHatchingSelected maps the selected index back through the same name list.
 */
package com.gui.library.standard.combobox;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFill;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.definition.hatchings.FillColorGradient;
import com.lorlatec.graphic.design.definition.hatchings.FillTexture;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.around.CloseLine2D;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * La combo box list des remplissages.<br>
 */

public class ComboBoxFill extends JComboBox {

	private static final long serialVersionUID = 1L;
	/**
	 * Supplies the visualization parameters for the pixel-to-millimetre conversion and is passed
	 * to every drawing call in the preview.
	 */
	protected DocumentData data = null;
	protected ListFill listFill = null;
	/**
	 * Only stored by setActionListener; it is attached at the end of each initComboBox call.
	 */
	private ActionListener myActionListener = null;

	/**
	 * One label is reused for every cell: getListCellRendererComponent stores the fill of the cell
	 * being rendered in the field fill, and paint draws that fill.
	 */
	private class ComboBoxRenderer extends JLabel implements ListCellRenderer {

		private static final long serialVersionUID = 1L;
		/**
		 * Inset applied to each corner of the preview, in the millimetre units returned by the
		 * visualization parameters.
		 */
		private static final int BORDER = 1;
		private Fill fill = null;
		private Dimension preferredSize = null;

		public ComboBoxRenderer(Dimension preferedSize) {
			this.preferredSize = preferedSize;
			setOpaque(true);
			setHorizontalAlignment(SwingConstants.LEFT);
			setVerticalAlignment(SwingConstants.TOP);
		}

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {

			// The value is the item index added by initComboBox, or null when the combo box shows
			// no selection.
			Integer selected = (Integer) value;
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			// Every cell is given the panel size, so each preview covers the same area.
			setPreferredSize(preferredSize);
			setSize(preferredSize);
			if (selected == null) {
				fill = null;
				setToolTipText(null);
				return this;
			}

			// The index is resolved to a name, then the name to a fill, so the name list must
			// still be in the order it had when initComboBox added the indexes.
			String fillName = listFill.getFillNameList().get(selected);
			fill = listFill.getFill(fillName);
			// Wrapping the fill's tooltip in html tags makes Swing render it as HTML.
			String toolTipText = "<html>";
			toolTipText += fill.getToolTipText();
			setToolTipText(toolTipText + "</html>");
			return this;
		}

		@Override
		public void paint(Graphics g) {

			Color oldColor = g.getColor();
			try {
				super.paint(g);
				// Without a fill, or on a non-2D graphics context, only the label background from
				// super.paint is shown.
				if (g instanceof Graphics2D && fill != null) {
					Graphics2D g2 = (Graphics2D) g;
					VisualizationParameters window = data.getVisuParam();
					Dimension d = this.getSize();
					int width = d.width;
					int height = d.height;
					// The cell's pixel corners (0,0) and (width,height) are converted to
					// millimetres. The top corners subtract BORDER from y and the bottom ones add
					// it, the opposite of the x offsets.
					double x = window.getInMillimeters_Coordinate_X(0);
					double y = window.getInMillimeters_Coordinate_Y(0);
					double maxx = window.getInMillimeters_Coordinate_X(width);
					double maxy = window.getInMillimeters_Coordinate_Y(height);
					Point2D topLeftPoint2D = new Point2D(x + BORDER, y
						- BORDER);
					Point2D topRightPoint2D = new Point2D(maxx - BORDER, y
						- BORDER);
					Point2D bottomRightPoint2D = new Point2D(maxx - BORDER, maxy
						+ BORDER);
					Point2D bottomLeftPoint2D = new Point2D(x + BORDER, maxy
						+ BORDER);
					// treat may change the zoom, so the conversions below are redone with the new
					// zoom. old keeps the previous value so it can be restored after drawing.
					double old = treat(data, fill, topLeftPoint2D, bottomRightPoint2D);
					// The zoom may have changed: recompute the corners.
					x = window.getInMillimeters_Coordinate_X(0);
					y = window.getInMillimeters_Coordinate_Y(0);
					maxx = window.getInMillimeters_Coordinate_X(width);
					maxy = window.getInMillimeters_Coordinate_Y(height);
					topLeftPoint2D = new Point2D(x + BORDER, y - BORDER);
					topRightPoint2D = new Point2D(maxx - BORDER, y
						- BORDER);
					bottomRightPoint2D = new Point2D(maxx - BORDER, maxy
						+ BORDER);
					bottomLeftPoint2D = new Point2D(x + BORDER, maxy
						+ BORDER);
					// The clip, the surface outline and the border all use the same four corners.
					// The segments serve both as the fill's closed outline and as the black frame.
					RectangleClipping2D clip = new RectangleClipping2D(topLeftPoint2D,
						bottomRightPoint2D, false);
					Segment2D segmentTop = new Segment2D(topLeftPoint2D, topRightPoint2D);
					Segment2D segmentRight = new Segment2D(topRightPoint2D, bottomRightPoint2D);
					Segment2D segmentBottom = new Segment2D(bottomRightPoint2D, bottomLeftPoint2D);
					Segment2D segmentLeft = new Segment2D(bottomLeftPoint2D, topLeftPoint2D);

					CloseLine2D closeLine = new CloseLine2D();
					closeLine.add(segmentTop);
					closeLine.add(segmentRight);
					closeLine.add(segmentBottom);
					closeLine.add(segmentLeft);
					Surface2D surface = new Surface2D(closeLine);

					// For a texture, the preview forces centred, proportional and size 1 settings.
					// The fill's own settings are saved before and put back after drawing, because
					// this Fill object is the one held by the list.
					if (fill instanceof FillTexture) {
						boolean isCentered = ((FillTexture) fill).isCenter();
						boolean isProportionnal = ((FillTexture) fill).isProportion();
						int size = ((FillTexture) fill).getSize();
						((FillTexture) fill).setCenter(true);
						((FillTexture) fill).setProportion(true);
						((FillTexture) fill).setSize(1);
						fill.getNewObject2D(data, Point2DMaker.makeMiddlePoint(topLeftPoint2D,
							bottomRightPoint2D), surface).draw(g2, clip, null, data, false, false);
						((FillTexture) fill).setCenter(isCentered);
						((FillTexture) fill).setProportion(isProportionnal);
						((FillTexture) fill).setSize(size);
					} else {
						fill.getNewObject2D(data, Point2DMaker.makeMiddlePoint(topLeftPoint2D,
							bottomRightPoint2D), surface).draw(g2, clip, null, data, false, false);
					}

					// The frame is drawn after the fill so it stays on top of it.
					Segment2DDesign line = new Segment2DDesign(data, segmentTop,
						DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
					Segment2DDesign line1 = new Segment2DDesign(data, segmentRight,
						DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
					Segment2DDesign line2 = new Segment2DDesign(data, segmentBottom,
						DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
					Segment2DDesign line3 = new Segment2DDesign(data, segmentLeft,
						DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
					line.setColor(Color.BLACK);
					line1.setColor(Color.BLACK);
					line2.setColor(Color.BLACK);
					line3.setColor(Color.BLACK);
					line.draw(g2, clip, null, data, false, false);
					line1.draw(g2, clip, null, data, false, false);
					line2.draw(g2, clip, null, data, false, false);
					line3.draw(g2, clip, null, data, false, false);
					// Puts back the zoom captured by treat before it made any change.
					data.getVisuParam().setZoom(null, old);
				}
			} catch (NullVector2DException exception) {
				// paint cannot declare these checked geometry exceptions, so each is rethrown
				// unchecked.
				throw new RuntimeException("Must never happens", exception);
			} catch (ElementBadDefinedtException exception) {
				throw new RuntimeException("Must never happens", exception);
			} catch (NullRectangle2DException exception) {
				throw new RuntimeException("Must never happens", exception);
			} finally {
				// Restores the caller's colour whether drawing succeeded or threw.
				g.setColor(oldColor);
			}
		}

		/**
		 * Adapts the zoom to a gradient fill and returns the previous zoom value.
		 */
		private double treat(final DocumentData data, final Fill fill, final Point2D topLeftPoint2D,
			final Point2D bottomRightPoint2D) {
			// Every fill that is not a gradient leaves the zoom unchanged. The current zoom is
			// returned in every case so the caller can restore it.
			final VisualizationParameters window = data.getVisuParam();
			final double zoom = window.getZoomValue();
			if (fill instanceof FillColorGradient) {
				final double ratio = ((FillColorGradient) fill).getVector().getLength();
				final double longuer = topLeftPoint2D.distance(bottomRightPoint2D);
				// The zoom becomes the preview diagonal divided by twice the gradient vector
				// length. For example, a diagonal of 50 and a vector length of 5 give 50 / (5 * 2)
				// = 5.
				window.setZoom(null, longuer / (ratio * 2.0));
			}
			return zoom;
		}
	}

	public ComboBoxFill(final ListFill listFill, final Fill selected,
		final DocumentData data, final Dimension panelSize) {
		this.listFill = listFill;
		this.data = data;
		setPreferredSize(panelSize);

		setSize(panelSize);
		// The renderer receives the same size as the combo box, so every cell preview matches it.
		setRenderer(new ComboBoxRenderer(panelSize));
		initComboBox(selected);
	}

	public Fill getHatchingSelected() {
		// A selection is required: the index is used directly to read the name list.
		int itemSelected = this.getSelectedIndex();
		final String name = listFill.getFillNameList().get(itemSelected);
		return listFill.getFill(name);
	}

	/**
	 * Listeners are detached while items are rebuilt and selected, so these changes fire no
	 * action. If the selected fill's name is absent, or there is no fill (an empty list, as the
	 * textures start), indexOf gives -1 and the selection is cleared.
	 */
	public void initComboBox(final Fill selected) {
		clearListener(this);
		this.removeAllItems();
		// The items are the indexes 0 to size-1, not the fills themselves; the renderer resolves
		// them when they are drawn.
		for (int index = 0; index < listFill.size(); index++) {
			this.addItem(index);
		}
		final int indexSelected = selected == null ? -1 : listFill.getFillNameList().indexOf(selected.getName());
		this.setToolTipText(TranslationGeneric.getInstance().translation(
			"Choix du type de remplissage"));
		this.setSelectedIndex(indexSelected);
		this.addActionListener(myActionListener);
	}

	/**
	 * Méthode permettant d'associer la combo box à son listener.<br>
	 * @param listener
	 */
	public void setActionListener(final ActionListener listener) {
		// Stored only; it takes effect at the next initComboBox call.
		this.myActionListener = listener;
	}

	/**
	 * Replacing the list does not rebuild the items; only initComboBox does that.
	 */
	public void setListFill(final ListFill listFill) {
		this.listFill = listFill;
	}

	/**
	 * Removes every action listener, including any added from outside this class, working on a
	 * copy of the listener array.
	 */
	private void clearListener(final JComboBox comboBox) {
		final ActionListener[] list = comboBox.getActionListeners();
		for (int i = 0; i < list.length; i++) {
			comboBox.removeActionListener(list[i]);
		}
	}
}
