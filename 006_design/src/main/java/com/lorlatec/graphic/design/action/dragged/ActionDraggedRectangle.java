package com.lorlatec.graphic.design.action.dragged;

import com.lorlatec.graphic.design.action.ActionDragged;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/** 
 * Action créer un rectangle.
 *
 */
public class ActionDraggedRectangle extends ActionDragged {

	/**
	 * Set only while Ctrl is the last key pressed. getLengthHor and getLengthVer then pass a step
	 * of 5 to treatFloor instead of 1.
	 */
	private boolean ctrl = false;
	
	/**
	 * Corners of the rectangle, set only in mouseReleased and cleared by init. From start (0,0)
	 * and corner (30,20): p1 (0,0), p2 (30,0), p3 (30,20), p4 (0,20).
	 */
	private Point2DDesign p1 = null;
	private Point2DDesign p2 = null;
	private Point2DDesign p3 = null;
	private Point2DDesign p4 = null;
	
	/**
	  * Constructeur.
	  */
	public ActionDraggedRectangle() {
		super();
		
		drawGrid();
	}

	@Override
	public void draw(Graphics2D g2D, RectangleClipping2D clipRec2D, DocumentData documentData) {
		super.draw(g2D, clipRec2D, documentData);
		
		// Stockage de la couleur courante.
		Color currentColor = g2D.getColor();

		try {
			if (isTreat()) {
				// These locals hide the corner fields. They hold the drag start and end points,
				// not the corners.
				Point2DDesign p1 = getPointDocStart();
				Point2DDesign p2 = getPointDocEnd();
				if (p1 != null && p2 != null) {
					
					// Affichage d'une flèche représentant l'axe des X.
					g2D.setColor(Color.BLACK);
					drawArrowHor(g2D, documentData);
					
					// Affichage d'une flèche représentant l'axe des Y.
					drawArrowVer(g2D, documentData);

					// Affichage des informations sur la longeur sur l'axe des X.
					drawInfoHor(g2D, documentData);
					
					// Affichage des informations sur la longeur sur l'axe des Y.
					drawInfoVer(g2D, documentData);
					
					// The outline is rebuilt from the snapped lengths, not the raw end point, so
					// it matches the lengths shown by the arrows and labels.
					Point2D pOrigine = p1.getPoint();
					double xHor = getLengthHor(documentData);
					double yVer = getLengthVer(documentData);
					Point2D pFin = new Point2D(pOrigine.abscisse + xHor, pOrigine.ordonnee + yVer);
					RectangleClipping2D rec2D = new RectangleClipping2D(pOrigine, pFin, true);
					Rectangle myRec = documentData.getVisuParam().getRectangleInPoints(rec2D);
					g2D.drawRect(myRec.x, myRec.y, myRec.width, myRec.height);
				}
				
				if (!pointStartFound()) {
					p1.draw(g2D, clipRec2D, null, documentData, true, false);
				}
			} 
		} catch (NullRectangle2DException nR2De) {
			return;
		} finally {
			// Restauration de la couleur.
			g2D.setColor(currentColor);
		}
	}
	
	/**
	 * Accesseur de l'attribut p1.
	 * @return p1 de Point2DDesign
	 */
	public Point2DDesign getP1() {
		return p1;
	}
	
	/**
	 * Accesseur de l'attribut p2.
	 * @return p2 de Point2DDesign
	 */
	public Point2DDesign getP2() {
		return p2;
	}
	
	/**
	 * Accesseur de l'attribut p3.
	 * @return p3 de Point2DDesign
	 */
	public Point2DDesign getP3() {
		return p3;
	}
	
	/**
	 * Accesseur de l'attribut p4.
	 * @return p4 de Point2DDesign
	 */
	public Point2DDesign getP4() {
		return p4;
	}
	
	@Override
	public RectangleClipping2D getRectangleClipped(DocumentData documentData, Point2D pStart, Point2D pEnd) throws NullRectangle2DException {
		// The clip spans the start to the snapped corner, not pEnd. It is widened by 40 points so
		// the arrows (offset 10) and labels (offset 26 or 40) drawn outside the outline are
		// repainted too.
		double xHor = getLengthHor(documentData);
		double yVer = getLengthVer(documentData);
		
		RectangleClipping2D rClipping2D = super.getRectangleClipped(documentData, pStart, new Point2D(pStart.abscisse + xHor, pStart.ordonnee + yVer));
		Rectangle myRec = documentData.getVisuParam().getRectangleInPoints(rClipping2D);
		
		// Ajout d'une marge.
		myRec = addBorderClipping(myRec, 40);
		rClipping2D = documentData.getVisuParam().getRectangleClipping2D(myRec);
		return rClipping2D;
	}
	
	@Override
	public void init() {
		super.init();
		p1 = null;
		p2 = null;
		p3 = null;
		p4 = null;
	}
	
	@Override
	public void initialize(DocumentData documentData) {
		super.initialize(documentData);
		
		// Initialisation des instructions à suivre.
		getActionListener().log(TranslationGeneric.getInstance().translation("Cliquez et tenez appuyé pour créer un rectangle."), "Normal");
	}
	
	/**
	 * Gestion de l'appui sur une touche du clavier.
	 * @see KeyEvent
	 * @see DocumentData
	 * @param keyEvent l'objet event correspondant à l'appui sur une touche
	 * @param documentData données courantes du document en cours de dessin
	 * @return true si L'évènement a été pris en compte, false sinon
	 */
	@Override
	public boolean keyPressed(KeyEvent keyEvent, DocumentData documentData) {
		super.keyPressed(keyEvent, documentData);
		// ctrl stays on while Ctrl is held, also when another key is pressed, so snapping by 5
		// holds.
		ctrl = keyEvent.getKeyCode() == KeyEvent.VK_CONTROL || keyEvent.isControlDown();
		return true;
	}
	
	/**
	 * Gestion du relâchement sur une touche du clavier.
	 * @see KeyEvent
	 * @see DocumentData
	 * @param keyEvent l'objet event correspondant au relâchement sur une touche
	 * @param documentData données courantes du document en cours de dessin
	 * @return true si L'évènement a été pris en compte, false sinon
	 */
	@Override
	public boolean keyReleased(KeyEvent keyEvent, DocumentData documentData) {
		super.keyReleased(keyEvent, documentData);
		if (keyEvent.getKeyCode() == KeyEvent.VK_CONTROL) {
			ctrl = false;
		}
		return true;
	}
	
	@Override
	public void mouseReleased(MouseEvent e, DocumentData documentData) {
		// Si l'action est traitée.
		if (isTreat()) {
			// Nothing can be built before the drag has produced an end point.
			if (getPointDocEnd() == null) return;
			
			JPanel jPanel = (JPanel) e.getSource();
			VisualizationParameters visuParam = documentData.getVisuParam();
			double xVer = 0.;
			double yHor = 0.;
			Point2D point = null;
			// If no end point was found and the grid is not both active and magnetic, the corner
			// is start plus the snapped lengths. Otherwise the end point is used as is.
			if (!pointEndFound() && (!documentData.getGrid().isActive() || !documentData.getGrid().isMagnet())) {
				xVer = getLengthHor(documentData);
				yHor = getLengthVer(documentData);
				point = new Point2D(getPointDocStart().getPoint().abscisse + xVer, getPointDocStart().getPoint().ordonnee + yHor);
			} else {
				point = getPointDocEnd().getPoint();
			}
			
			// Mise à jour des points nécessaire à la construction de la forme.
			p1 = getPointDocStart();
			p2 = new Point2DDesign(new Point2D(point.abscisse, getPointDocStart().getPoint().ordonnee));
			p3 = new Point2DDesign(point);
			p4 = new Point2DDesign(new Point2D(getPointDocStart().getPoint().abscisse, point.ordonnee));
	
			// The corners must be set before treat(documentData), which ends the creation. Outside
			// creation mode the corners are only deselected and their areas repainted.
			if (isCreate()) {
				super.mouseReleased(e, documentData);
				
				// Traitement de la fin d'action.
				treat(documentData);
			} else {
				super.mouseReleased(e, documentData);
				p1.setSelectedInAction(false);
				p2.setSelectedInAction(false);
				p3.setSelectedInAction(false);
				p4.setSelectedInAction(false);
				
				// Repaint les clipping.
				RectangleClipping2D clipRec2D = p1.getClipping(documentData);
				RectangleClipping2D clipRec2D2 = p2.getClipping(documentData);
				RectangleClipping2D clipRec2D3 = p3.getClipping(documentData);
				RectangleClipping2D clipRec2D4 = p4.getClipping(documentData);
				repaint(clipRec2D, jPanel, visuParam);
				repaint(clipRec2D2, jPanel, visuParam);
				repaint(clipRec2D3, jPanel, visuParam);
				repaint(clipRec2D4, jPanel, visuParam);
			}
		}
	}
	
	@Override
	protected double getAngle(DocumentData documentData) {
		return getAngleAround(1., false);
	}
	
	/**
	 * Permet de dessiner une flèche horizontale.
	 * @see DocumentData
	 * @see Graphics2D
	 * @param g2D l'objet graphics
	 * @param documentData représente les données du document.
	 */
	private void drawArrowHor(Graphics2D g2D, DocumentData documentData) {
		// The arrow is built along +X from the origin, then turned by PI when the length is
		// negative so it follows the drag. Its 6-point-wide shaft runs to a 12-point head; for a
		// length of 100 points the head starts at x=88 and the tip is at x=100. The 10-point
		// offset flips sign with the vertical length.
		double length = getLengthHor(documentData);
		int xHor = documentData.getVisuParam().getMillimeterInPoints(length);
		int offset = 10;
		double angle = 0.;
		if (xHor < 0) {
			xHor = -xHor;
			angle = Math.PI;
		}
		if (getLengthVer(documentData) < 0) {
			offset = -offset;
		}
		Point pa1 = rotatePoint(new Point(0, 3), angle);
		Point pa2 = rotatePoint(new Point(xHor - 12, 3), angle);
		Point pa3 = rotatePoint(new Point(xHor - 12, 6), angle);
		Point pa4 = rotatePoint(new Point(xHor, 0), angle);
		Point pa5 = rotatePoint(new Point(xHor - 12, -6), angle);
		Point pa6 = rotatePoint(new Point(xHor - 12, -3), angle);
		Point pa7 = rotatePoint(new Point(0, -3), angle);
		
		Point o = documentData.getVisuParam().getPoint(getPointDocStart().getPoint());
		pa1.translate(o.x, o.y + offset);
		pa2.translate(o.x, o.y + offset);
		pa3.translate(o.x, o.y + offset);
		pa4.translate(o.x, o.y + offset);
		pa5.translate(o.x, o.y + offset);
		pa6.translate(o.x, o.y + offset);
		pa7.translate(o.x, o.y + offset);
		// Eight points, with pa1 repeated to close the outline.
		g2D.drawPolyline(new int[]{pa1.x, pa2.x, pa3.x, pa4.x, pa5.x, pa6.x, pa7.x, pa1.x}, new int[]{pa1.y, pa2.y, pa3.y, pa4.y, pa5.y, pa6.y, pa7.y, pa1.y},8);
	}
	
	/**
	 * Permet de dessiner une flèche verticale.
	 * @see DocumentData
	 * @see Graphics2D
	 * @param g2D l'objet graphics
	 * @param documentData représente les données du document.
	 */
	private void drawArrowVer(Graphics2D g2D, DocumentData documentData) {
		double length = getLengthVer(documentData);
		int yVer = documentData.getVisuParam().getMillimeterInPoints(length);
		int offset = -10;
		// The vertical arrow uses the same shape, turned by PI/2, or by 3PI/2 when the length is
		// negative. Its offset flips sign with the horizontal length.
		double angle = Math.PI / 2;
		if (yVer < 0) {
			yVer = -yVer;
			angle = angle + Math.PI;
		}
		if (getLengthHor(documentData) < 0) {
			offset = -offset;
		}
		Point pa1 = rotatePoint(new Point(0, 3), angle);
		Point pa2 = rotatePoint(new Point(yVer - 12, 3), angle);
		Point pa3 = rotatePoint(new Point(yVer - 12, 6), angle);
		Point pa4 = rotatePoint(new Point(yVer, 0), angle);
		Point pa5 = rotatePoint(new Point(yVer - 12, -6), angle);
		Point pa6 = rotatePoint(new Point(yVer - 12, -3), angle);
		Point pa7 = rotatePoint(new Point(0, -3), angle);
		
		
		Point o = documentData.getVisuParam().getPoint(getPointDocStart().getPoint());
		pa1.translate(o.x + offset, o.y);
		pa2.translate(o.x + offset, o.y);
		pa3.translate(o.x + offset, o.y);
		pa4.translate(o.x + offset, o.y);
		pa5.translate(o.x + offset, o.y);
		pa6.translate(o.x + offset, o.y);
		pa7.translate(o.x + offset, o.y);
		g2D.drawPolyline(new int[]{pa1.x, pa2.x, pa3.x, pa4.x, pa5.x, pa6.x, pa7.x, pa1.x}, new int[]{pa1.y, pa2.y, pa3.y, pa4.y, pa5.y, pa6.y, pa7.y, pa1.y},8);
	}
	
	
	/**
	 * Affiche les informations sur la horizontale au dessus de la flèche.
	 * @param g2D l'objet graphics
	 * @param documentData représente les données du document.
	 */
	private void drawInfoHor(Graphics2D g2D, DocumentData documentData) {
		// L'info se trouve au milieu de la flèche.
		Point o = documentData.getVisuParam().getPoint(getPointDocStart().getPoint());
		double length = getLengthHor(documentData);
		// The text shows the absolute length, while the signed point count below keeps the label
		// on the side the drag went.
		String lengthTxt = getLengthText(documentData, Math.abs(length));
		int xHor = documentData.getVisuParam().getMillimeterInPoints(length);
		Dimension size = getLengthTextSize(g2D, lengthTxt);
		double angle = 0.;
		int offset = 26;
		if (getLengthVer(documentData) > 0) {
			offset = -(offset + 14);
		}
		// The label is centred on the arrow. With xHor 100, getSpaceEndArrow() 10 and a text width
		// of 30, x = (100 + 10 - 30) / 2 = 40. The offset of 26 becomes -40 when the vertical
		// length is positive, which moves the label to the other side.
		Point p = rotatePoint(new Point((xHor + (getSpaceEndArrow() - size.width)) / 2, -offset), angle);
		p.translate(o.x, o.y);
		// The point is moved into the rotated frame, and the rotation is undone right after the
		// text is drawn, so later drawing is unaffected. With angle 0 the rotation changes
		// nothing.
		p = rotateRepere(p, angle);
		g2D.rotate(-angle);
		g2D.drawString(lengthTxt, p.x, p.y);
		g2D.rotate(angle);
	}

	/**
	 * Affiche les informations sur la verticale au dessus de la flèche.
	 * @param g2D l'objet graphics
	 * @param documentData représente les données du document.
	 */
	private void drawInfoVer(Graphics2D g2D, DocumentData documentData) {
		// L'info se trouve au milieu de la flèche.
		Point o = documentData.getVisuParam().getPoint(getPointDocStart().getPoint());
		double length = getLengthVer(documentData);
		String lengthTxt = getLengthText(documentData, Math.abs(length));
		int yVer = documentData.getVisuParam().getMillimeterInPoints(length);
		Dimension size = getLengthTextSize(g2D, lengthTxt);
		double angle = Math.PI / 2;
		int offset = 26;
		if (getLengthHor(documentData) < 0) {
			offset = -(offset + 14);
		}
		Point p = rotatePoint(new Point((yVer + (getSpaceEndArrow() - size.width)) / 2, -offset), angle);
		p.translate(o.x, o.y);
		// With angle PI/2 the label is written along the vertical arrow, and the rotation is
		// undone after drawing.
		p = rotateRepere(p, angle);
		g2D.rotate(-angle);
		g2D.drawString(lengthTxt, p.x, p.y);
		g2D.rotate(angle);
	}
	
	/**
	 * Retour la longueur en millimètre de la mesure horizontale.
	 * @see DocumentData
	 * @param documentData représente les données du document.
	 * @return double représente la longueur
	 */
	private double getLengthHor(DocumentData documentData) {
		double xVer = 0.;
		Point2D point = getPointDocStart().getPoint();
		// Calcul de la longueur.
		xVer = getPointDocEnd().getPoint().abscisse - point.abscisse;
		// The signed abscissa difference is snapped by treatFloor, with a step of 5 under Ctrl and
		// 1 otherwise, then converted to millimetres using the document unit and scale. It is
		// negative when the end lies before the start.
		if (ctrl) {
			xVer = treatFloor(documentData, xVer, 5.);
		} else {
			xVer = treatFloor(documentData, xVer, 1.);
		}
		String unit = documentData.getUnit();
		int scaleNum = documentData.getScaleNum();
		int scaleDeno = documentData.getScaleDeno();
		return UnitMeasure.getInstance().getValueMillimeters(unit, scaleNum, scaleDeno, xVer);
	}

	/**
	 * Retour la longueur en millimètre de la mesure verticale.
	 * @see DocumentData
	 * @param documentData représente les données du document.
	 * @return double représente la longueur
	 */
	private double getLengthVer(DocumentData documentData) {
		double yHor = 0.;
		Point2D point = getPointDocStart().getPoint();
		// Calcul de la longueur.
		yHor = getPointDocEnd().getPoint().ordonnee - point.ordonnee;
		if (ctrl) {
			yHor = treatFloor(documentData, yHor, 5.);
		} else {
			yHor = treatFloor(documentData, yHor, 1.);
		}
		String unit = documentData.getUnit();
		int scaleNum = documentData.getScaleNum();
		int scaleDeno = documentData.getScaleDeno();
		return UnitMeasure.getInstance().getValueMillimeters(unit, scaleNum, scaleDeno, yHor);
	}
}
