package com.gui.library.standard.component.zoom;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.Grid;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Cartrigde2DDesign;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.lorlatec.graphic.design.visualization.WindowDefinition;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.exception.NullRectangle2DException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * This class is the viewer of the entire document.
 *        
 *
 */
public class ClientZoomDocumentPanel extends JPanel {

    /**
     * Generated SerialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Height window.
     */
    private static final int HEIGHT_WINDOW = 450;

    /**
     * Width Window.
     */
    private static final int WIDTH_WINDOW = 450;

    /**
     * Height arrow.
     */
    private static final int HEIGHT_ARROW = 20;

    /**
     * Height body arrow.
     */
    private static final int HEIGHT_ARROW_BODY = 15;

    /**
     * Width arrow.
     */
    private static final int WIDTH_ARROW = 4;

    /**
     * Width arrow body.
     */
    private static final int WIDTH_ARROW_BODY = 2;

    /**
     * Margin.
     */
    public static final double FRAME_MARGIN = 8.0;

    /**
     * DocumentData.
     */
    private DocumentData docData = null;

    /**
     * Zoom value.
     */
    private double zoomFact = 0;

    /**
     * Constructor
     * 
     * @param zoom
     *            Zoom factor.
     */
    public ClientZoomDocumentPanel(double zoom) {
        super();
        this.zoomFact = zoom;
        // drawRepere centers its arrow on these constants, not on the actual size, so the arrow
        // sits mid-panel only when the panel really gets 450 by 450.
        setPreferredSize(new Dimension(WIDTH_WINDOW, HEIGHT_WINDOW));
        setBackground(Color.GRAY);
    }

    /**
     * Draw points.
     */
    public void drawPoints() {
        if (docData != null) {
            // Flips the flag on this panel's own DocumentData, built in setDocumentData, so the
            // caller's object is untouched. Does nothing without a document and does not repaint;
            // the caller must.
            docData.setDrawPoint(!docData.isDrawPoint());
        }
    }

    /**
     * Update paint.
     */
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        // The gray background is painted first so the document drawing lands on top of it.
        super.paint(g2);

        if (docData != null) {
            VisualizationParameters visu = docData.getVisuParam();
            Document document = docData.getDocument();
            Grid grid = docData.getGrid();

            Rectangle rectCliping = g.getClipBounds();
            visu.setClipRect(rectCliping);

            Rectangle2D rect2D = visu.getRectangle2D(rectCliping);

            // ----------------------
            // Draw the WindowDefinition.
            visu.drawDocument(g2);

            // ----------------------
            // Draw the frame around the document.
            visu.drawFrame(g2, rect2D, FRAME_MARGIN, docData);
            // ----------------------
            // Draw the cartridge.
            visu.drawCartridge(g2, rect2D, docData);

            // ----------------------
            // Draw the grid.
            visu.drawGrid(g2, grid);

            // ----------------------
            // Draw the document.
            visu.draw(g2, document, docData, true);
        }
        // Draw the arrow to tell where we are.
        drawRepere(g2);
    }

    /**
     * Update document.
     * 
     * @param doc
     *            New one.
     */
    public void setDocumentData(DocumentData doc) {
        // ------------------
        // Reset the document data.
        docData = null;

        // docData was cleared above, so a null doc leaves the panel showing only the arrow.
        if (doc != null) {
            Document document = doc.getDocument();
            NewFormatDocument format = doc.getFormat();
            Cartrigde2DDesign cartridge = doc.getCartridge();
            // A separate DocumentData keeps this view's draw-point flag and window apart from the
            // caller's; the caller's object is only read.
            docData = new DocumentData(0.0);
            docData.setDoc(document);
            docData.setFormat(format);
            docData.setCartridge(cartridge);
            // Mise a jour zoom/fenetre
            VisualizationParameters visu = doc.getVisuParam();
            // hack : visu dans a copie puis lui mettre la nouvelle WindowDefinition
            VisualizationParameters clone = visu.clone();
            // The window size is computed from the caller's parameters with this panel's zoomFact,
            // then set on the clone only.
            clone.setWindowDefinition(zoom(visu));
            docData.setVisuParam(clone);
        }
        repaint();
    }

    /**
     * Move the zoom window so that it is centered on the given point.
     * 
     * @param pt
     *            new center
     */
    public void updateCenter(Point2D pt) {

        if (docData != null) {
            try {
                VisualizationParameters visu = docData.getVisuParam();
                WindowDefinition window = visu.getWindowDefinition();
                // Keeps the current window size and moves it so pt is the center; the top edge is
                // center y plus half the height. Example: pt (100, 50) with a 200 x 100 window
                // gives (0, 100, 200, 100).
                Rectangle2D rec = new Rectangle2D(pt.abscisse - (window.rec_Def.getWidth() / 2), pt.ordonnee
                        + (window.rec_Def.getHeight() / 2), window.rec_Def.getWidth(), window.rec_Def.getHeight());
                WindowDefinition windowDef = new WindowDefinition(rec);
                // Carries the current factor onto the new definition.
                windowDef.setZoomValue(zoomFact);
                visu.setWindowDefinition(windowDef);
            } catch (NullRectangle2DException ex) {
                // Both constructors run before setWindowDefinition, so on failure the previous
                // window stays in place.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Update the WindowDefinition area with the new zoom value.
     * 
     * @param zoom
     *            Zoom value.
     */
    public void updateWindowDefinition(double zoom) {
        // Stored even with no document, so setDocumentData applies it to the next document.
        zoomFact = zoom;
        if (docData != null) {
            VisualizationParameters visu = docData.getVisuParam();
            visu.setWindowDefinition(zoom(visu));
        }
    }

    /**
     * Draw the little arrow that tell the use where the screen is looking.
     */
    private void drawRepere(Graphics2D g) {
        // ----------------------
        // Store the original values.
        Color oldColor = g.getColor();

        // ----------------------
        // Compute global values
        int xArrow = 0;
        int yArrow = 0;

        // Center of the fixed 450 x 450 area is (225, 225). The halves use integer division, so
        // WIDTH_ARROW_BODY 2 gives 1 and WIDTH_ARROW 4 gives 2; xLeft is 224 and xRight 226.
        xArrow = this.WIDTH_WINDOW / 2;
        yArrow = this.HEIGHT_WINDOW / 2;

        // Edges of the arrow bodies
        int xLeft = xArrow - WIDTH_ARROW_BODY / 2;
        int xRight = xArrow + WIDTH_ARROW_BODY / 2;
        int yTop = yArrow - WIDTH_ARROW_BODY / 2;
        int yBottom = yArrow + WIDTH_ARROW_BODY / 2;

        // ----------------------
        // Build the array of point.
        int[] myXpoints = { xLeft, xLeft, xArrow - WIDTH_ARROW / 2, xArrow, xArrow + WIDTH_ARROW / 2, xRight,

                xRight, xRight + HEIGHT_ARROW_BODY, xRight + HEIGHT_ARROW_BODY, xRight + HEIGHT_ARROW,
                xRight + HEIGHT_ARROW_BODY, xRight + HEIGHT_ARROW_BODY, xRight, xRight,
                xArrow + WIDTH_ARROW / 2, xArrow, xArrow - WIDTH_ARROW / 2, xLeft, xLeft,
                xLeft - HEIGHT_ARROW_BODY, xLeft - HEIGHT_ARROW_BODY, xLeft - HEIGHT_ARROW,
                xLeft - HEIGHT_ARROW_BODY, xLeft - HEIGHT_ARROW_BODY,

                xLeft };

        // Point i of the outline is (myXpoints[i], myYpoints[i]); shaft ends lie 15 and tips 20
        // beyond the body edges, so the farthest x is xRight + 20 = 246.
        int[] myYpoints = { yTop, yTop - HEIGHT_ARROW_BODY, yTop - HEIGHT_ARROW_BODY, yTop - HEIGHT_ARROW,
                yTop - HEIGHT_ARROW_BODY, yTop - HEIGHT_ARROW_BODY,

                yTop, yTop, yArrow - WIDTH_ARROW / 2, yArrow, yArrow + WIDTH_ARROW / 2, yBottom,
                yBottom, yBottom + HEIGHT_ARROW_BODY, yBottom + HEIGHT_ARROW_BODY, yBottom + HEIGHT_ARROW,

                yBottom + HEIGHT_ARROW_BODY, yBottom + HEIGHT_ARROW_BODY, yBottom, yBottom,
                yArrow + WIDTH_ARROW / 2, yArrow, yArrow - WIDTH_ARROW / 2, yTop };

        // ----------------------
        // Draw the arrow.
        g.setColor(new Color(100, 255, 100));

        // The point count is taken from myYpoints, so myXpoints must hold at least as many
        // entries; any extra trailing entries are ignored.
        g.fillPolygon(myXpoints, myYpoints, myYpoints.length);

        g.setColor(Color.BLACK);
        // The outline is drawn after the fill so the black edge stays visible on top of it.
        g.drawPolygon(myXpoints, myYpoints, myYpoints.length);

        // ----------------------
        // Last step : restore the original values of the g.
        g.setColor(oldColor);
    }

    /**
     * Compute the rectangle of the screen.
     * 
     * @param visuParam
     *            Visualization parameters used for updating zoom factor.
     * @return All parameter need for drawing the document.
     */
    private WindowDefinition zoom(VisualizationParameters visuParam) {
        WindowDefinition tmpReturn = null;
        try {
            double oldWidth = visuParam.getPointsInMillimeters(WIDTH_WINDOW);
            // The area in millimeters grows with the document zoom and shrinks as zoomFact grows.
            // Example: if 450 px is 100 mm at zoom 1, zoomFact 2 gives 50 mm and 0.5 gives 200 mm.
            // zoomFact must be nonzero; 0.0 gives infinity in double arithmetic, not an exception.
            double width = visuParam.getZoomValue() * oldWidth / zoomFact;

            double oldHeight = visuParam.getPointsInMillimeters(HEIGHT_WINDOW);
            double height = visuParam.getZoomValue() * oldHeight / zoomFact;

            // Centered on the origin with the top edge at +height/2; updateCenter later moves it.
            Rectangle2D rec = new Rectangle2D(-width / 2, height / 2, width, height);
            // Update the new WindowDefinition
            tmpReturn = new WindowDefinition(rec);
            tmpReturn.setZoomValue(zoomFact);

        } catch (NullRectangle2DException ex) {
            // Returns null when the rectangle is rejected; both callers pass that null straight to
            // setWindowDefinition.
            ex.printStackTrace();
        }

        return tmpReturn;
    }

}
