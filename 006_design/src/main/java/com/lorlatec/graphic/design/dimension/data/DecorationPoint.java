/*
 * Marks a point on a dimension with a small filled dot. The decoration is a centre p plus a square
 * of side 2 × RADIUS around it; the square gives its bounds and size. It is drawn as a black disc
 * of radius RADIUS converted to screen points. Rotating or translating builds a new instance
 * around the moved centre, so the square is rebuilt rather than moved.
 */
package com.lorlatec.graphic.design.dimension.data;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;

public class DecorationPoint extends Decoration {

	private static final double RADIUS = 0.5;
	private static final long serialVersionUID = -8481164595153790394L;

	public DecorationPoint(Point2D p) {
		super();
		try {
			this.p = p;
			// Top-left is (x − 0.5, y + 0.5) and bottom-right is (x + 0.5, y − 0.5), so ordinates
			// grow upward in model space; for p = (10, 4) the square runs from (9.5, 4.5) to
			// (10.5, 3.5).
			this.rectangle = new Rectangle2D(new Point2D(this.p.abscisse - RADIUS,this.p.ordonnee + RADIUS), new Point2D(this.p.abscisse + RADIUS,this.p.ordonnee - RADIUS), true);
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	@Override
	public double distance(Point2D p1) {
		return p.distance(p1);
	}

	@Override
	public void draw(Graphics2D graphics, RectangleClipping2D clipping, Stroke stroke, DocumentData dataDocument, boolean complet) {
		// The caller's colour is kept here and put back after the dot, so later drawing on the
		// same graphics is unaffected.
		Color color = graphics.getColor();
		
		VisualizationParameters visualizationParameters = dataDocument.getVisuParam();
		
		Point p = visualizationParameters.getPoint(this.p);
		// The radius is converted from model units to whole screen points; the oval's box is twice
		// that, centred on the converted point.
		int taillePoint = visualizationParameters.getMillimeterInPoints(RADIUS);

		graphics.setColor(Color.BLACK);
		graphics.drawOval(p.x - taillePoint, p.y - taillePoint, 2 * taillePoint, 2 * taillePoint);
		graphics.fillOval(p.x - taillePoint, p.y - taillePoint, 2 * taillePoint, 2 * taillePoint);
		
		graphics.setColor(color);
	}

	@Override
	public RectangleClipping2D getClipping() {
		RectangleClipping2D resu = null;
		
		try {
			// The width and height of 1.0 equal 2 × RADIUS, so the clipping matches the square
			// built by the constructor.
			resu = new RectangleClipping2D(this.p.abscisse - RADIUS,this.p.ordonnee + RADIUS, 1.0D, 1.0D);
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
		
		return resu;
	}

	@Override
	public double getExtremitySize() {
		return 0.0D;
	}

	@Override
	public double getSize() {
		// For the constructor's square this is half of 2 × RADIUS, the dot's radius.
		return rectangle.getWidth() / 2.0D;
	}

	@Override
	public DecorationPoint rotate(DocumentData dataDocument, Point2D axis, double rotation) {
		Point2D p1 = p.rotate(axis, rotation);
		
		return new DecorationPoint(p1);
	}

	@Override
	public String toString() {
		return "POINT";
	}

	@Override
	public DecorationPoint translation(DocumentData dataDocument, double dx, double dy) {
		Point2D p1 = p.translation(dx, dy);
		
		return new DecorationPoint(p1);
	}
	
}
