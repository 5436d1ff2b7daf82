/*
 * Previews an EMF file. treatEmf reads the bytes, parses them into records, decodes those into
 * drawable items and wraps each one in an ElementDraw2DDesign inside one group. view fits that
 * group to the panel and returns the ratio; updateZoom stores a zoom and repaints. refresh
 * recentres the group on the panel, paints a white sheet behind its bounds and draws it, with a
 * fresh DocumentData at the stored zoom. A null group means only the grey background is painted.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.ElementDraw2DDesign;
import com.lorlatec.graphic.design.element.GroupElement2DDesign;
import com.lorlatec.graphic.design.file.filter.ViewerPanel;
import com.library.impexp.format.emf.exception.ParserEmfError;
import com.library.impexp.format.emf.read.DecodeRecord;
import com.library.impexp.format.emf.read.ElementDraw;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.read.ReadEmfFile;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JPanel;

public class ViewerEmfPanel extends ViewerPanel {

	/** document data */
	private DocumentData data = null;

	/** group */
	private GroupElement2DDesign group = null;

	/** zoom value with which the drawing is displayed */
	private double zoom = 1;

	/**
	 * @param docData document data
	 * @param panel
	 *            panel
	 */
	public ViewerEmfPanel(final DocumentData docData, final JPanel panel) {
		super(panel);
		// Only the resolution of the given data is kept.
		data = new DocumentData(docData.getVisuParam().getResolution());

	}

	/**
	 * refresh the panel
	 */
	public void refresh() {
		final Graphics2D g2 = (Graphics2D) panel.getGraphics();

		g2.setBackground(Color.GRAY);
		g2.clearRect(0, 0, panel.getSize().width, panel.getSize().height);
		
		if (group != null) {
			// A fresh DocumentData on each refresh applies the stored zoom to a new visualisation.
			final DocumentData doc = new DocumentData(data.getVisuParam().getResolution());
			
			doc.getVisuParam().setZoom(null, zoom);
			
			final Rectangle rect = panel.getBounds();
			final Rectangle rectClip = new Rectangle(rect.width, rect.height);
			final RectangleClipping2D recClip = doc.getVisuParam().getRectangleClipping2D(rectClip);
			final Point2D center = recClip.getCenter();
			final Point2D center2 = group.getClipping().getCenter();
			// The offset is the panel centre minus the group centre: a centre of (50,30) and a
			// group centre of (10,10) shift the group by (40,20). The result replaces group.
			group = group.translation(doc, center.abscisse - center2.abscisse, center.ordonnee - center2.ordonnee, null);

			final Rectangle r = doc.getVisuParam().getRectangleInPoints(group.getClipping());			
			
			g2.setBackground(Color.GRAY);
			g2.clearRect(0, 0, rectClip.width, rectClip.height);
			g2.setColor(Color.WHITE);
			// The white sheet covers the group's bounds converted to pixels, so the elements are
			// drawn on white inside the grey background.
			g2.fillRect(r.x, r.y, r.width, r.height);
			// The elements draw their outline in the current colour.
			g2.setColor(Color.BLACK);

			group.drawNormal(g2, recClip, null, doc, false, false);
		}
		
		g2.dispose();
	}

	/**
	 * read the emf file and build the group of elements
	 * 
	 * @param file
	 *            the file
	 * @throws NotPossibleException
	 *             if the generation failed
	 */
	public void treatEmf(final File file) throws NotPossibleException {
		try {
			final ParseEmfFile parse = new ParseEmfFile();
			final ReadEmfFile reader = new ReadEmfFile();

			reader.read(file);

			final byte[] buffer = reader.getTabByteFile();
			parse.setBuffer(buffer);
			parse.parse();
			final DecodeRecord decode = new DecodeRecord(parse.getRecordList());
			final List<ElementDraw> l = decode.getOut();
			
			group = new GroupElement2DDesign(data);
			
			for (final ElementDraw et : l) {
				final ElementDraw2DDesign e = new ElementDraw2DDesign(data, et, 0);
				group.add(data, e);
				
			}

		} catch (final IOException ex1) {
			// Read and parse errors both become NotPossibleException, and their causes are not
			// kept.
			throw new NotPossibleException();

		} catch (final ParserEmfError ex1) {
			throw new NotPossibleException();

		}
	}

	@Override
	public void updateZoom(final double zoom) {
		this.zoom = zoom;		
		refresh();
	
	}

	@Override
	public double view(final File file) {
		double ret = 1;
		
		try {
			treatEmf(file);
			
			// determine ratio to view all drawing
			final double widthDrawing = group.getClipping().getWidth();
			final double heightDrawing = group.getClipping().getHeight();
			
			final Dimension sizePanel = panel.getSize();
			final double widthPanel = data.getVisuParam().getPointsInMillimeters(sizePanel.width);
			final double heightPanel = data.getVisuParam().getPointsInMillimeters(sizePanel.height);
			
			// Same fit as the other viewers: the smaller of the width and height ratios is chosen,
			// so the whole drawing is visible.
			if (widthPanel * heightDrawing / (widthDrawing * heightPanel) < 1) {
				ret = widthPanel / widthDrawing;
				
			} else {
				ret = heightPanel / heightDrawing;
			}
						
			refresh();
			
		} catch (final NotPossibleException e) {
			// After a failure the ratio falls back to 1 and the group is cleared, so refresh shows
			// only the background.
			ret = 1;
			group = null;
			refresh();

		}
		
		return ret;
		
	}

}
