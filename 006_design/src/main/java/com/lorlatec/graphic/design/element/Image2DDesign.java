/*
 * Holds a bitmap placed in a rectangle with a rotation angle. It draws the bitmap onto a
 * Graphics2D, builds moved, scaled and rotated copies, and writes itself into an XML node. Every
 * geometric operation returns a new Image2DDesign that reuses the same BufferedImage reference and
 * copies the rank, leaving the receiver unchanged. Drawing converts the rectangle to screen points
 * through the document's visualization parameters and turns the graphics context only for the
 * duration of the drawImage call. Both mirror operations return null.
 */
package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Representation of an image.
 */

public class Image2DDesign extends ZoneRectangle2DDesign {

	/** serialVersionUID. */
	private static final long serialVersionUID = -5343922704423285420L;

	/** The image. */
	private BufferedImage img = null;

	/**
	 * Constructor.
	 * @param documentData DocumentData
	 * @param img BufferedImage
	 * @param rectangle Rectangle2D
	 * @param angle double
	 */
	public Image2DDesign(final DocumentData documentData, final BufferedImage img, final Rectangle2D rectangle,
			final double angle) {
		// The rectangle and angle go to the superclass. The image reference is kept as given, so
		// every copy built by the transforms below shares this same BufferedImage.
		super(documentData, rectangle, angle);
		this.img = img;
	}

	@Override
	public String createdText() {
		return TranslationGeneric.getInstance().translation("L'image a été créee.");
	}

	@Override
	public String deletedText() {
		return TranslationGeneric.getInstance().translation("L'image a été supprimée.");
	}

	@Override
	public void drawNormal(final Graphics2D g, final RectangleClipping2D visuRect,
			final Stroke wideStroke, final DocumentData documentData, final boolean toPrinter, final boolean toSave) {
		try {
			// the highest rectangle enclosing this image
			final Rectangle2D rectangleRotated = this.rectangle.rotate(this.rectangle.getCenter(), -angle);
			// Turning the rectangle back by -angle about its own center gives the unrotated frame.
			// Its top-left and bottom-right corners then become a clipping rectangle, which the
			// visualization parameters convert into integer screen points.
			final Point2D pointTopLeft = rectangleRotated.getPointTopLeft();
			final Point2D pointbottomright = rectangleRotated.getPointBottomRight();
			final RectangleClipping2D rectangleClipping = new RectangleClipping2D(pointTopLeft, pointbottomright, false);
			final Rectangle rectangle = documentData.getVisuParam().getRectangleInPoints(rectangleClipping);
			// the center of the highest rectangle enclosing this image
			final Point center = new Point(rectangle.x + rectangle.width / 2, rectangle.y
					+ rectangle.height / 2);
			// the start point in the coordinate repere without rotation
			final int x = -rectangle.width / 2;
			// The corner is taken relative to the center. For example, a 200 by 100 screen
			// rectangle gives (-100, -50); integer division drops the half pixel of odd sizes.
			final int y = -rectangle.height / 2;
			// the start point in the coordinate repere with rotation
			Point p = rotatePoint(new Point(x, y), angle);
			// move to the start point
			p.translate(center.x, center.y);
			// convert to the real coordinate repere
			p = rotateRepere(p, angle);
			// draw the image
			g.rotate(-angle);
			// The image is stretched to the screen rectangle's width and height. The following
			// rotate(angle) undoes the earlier rotate(-angle), so later drawing on the same
			// Graphics2D is not turned.
			g.drawImage(img, p.x, p.y, rectangle.width, rectangle.height, null);
			g.rotate(angle);
		} catch (NullRectangle2DException e) {
			// not drawn
			e.printStackTrace();
		}
	}

	@Override
	public String existedText() {
		return TranslationGeneric.getInstance().translation("L'image existe déjà.");
	}

	@Override
	public ZoneRectangle2DDesign homothety(final DocumentData documentData, final Point2D ptHomot, final double ratio,
			final RectangleClipping2D visuRect) {
		Rectangle2D rectangle2 = null;
		// Scales the whole rectangle by ratio about ptHomot; the angle stays the same. The rank,
		// which is saved as rank-print, is copied so the copy keeps its place in print order.
		rectangle2 = rectangle.homothety(ptHomot, ratio);
		final Image2DDesign image2D = new Image2DDesign(documentData, img, rectangle2, angle);
		image2D.setRank(this.getRank());
		return image2D;
	}

	@Override
	public IsInterfaceSelectedDesign homothety_X(final DocumentData documentData, final Point2D ptHomot,
			final double ratio, final RectangleClipping2D visuRect) {
		Rectangle2D rectangle2 = null;
		try {
			final Point2D pointTopLeft = this.rectangle.getPointTopLeft();
			final Point2D pointBottomRight = this.rectangle.getPointBottomRight();
			// The ratio acts on abscissas only. With ptHomot at x = 0 and ratio 2, a corner at
			// (10, 5) moves to (20, 5).
			final Point2D pt1 = pointTopLeft.homothety(ptHomot, ratio, 1.0);
			final Point2D pt2 = pointBottomRight.homothety(ptHomot, ratio, 1.0);
			rectangle2 = new Rectangle2D(pt1, pt2, true);
			// The rebuilt rectangle is turned by the current angle about its first point, and the
			// copy also keeps that same angle.
			rectangle2 = rectangle2.rotate(rectangle2.getP1(), this.angle);
			final Image2DDesign image2D = new Image2DDesign(documentData, img, rectangle2, angle);
			image2D.setRank(this.getRank());
			return image2D;
		} catch (NullRectangle2DException e) {
			// The checked NullRectangle2DException is rethrown unchecked, so a degenerate scaled
			// rectangle fails loudly instead of returning null.
			throw new RuntimeException("Must never happens", e);
		}
	}

	@Override
	public IsInterfaceSelectedDesign homothety_Y(final DocumentData documentData, final Point2D ptHomot,
			final double ratio, final RectangleClipping2D visuRect) {
		Rectangle2D rectangle2 = null;
		try {
			final Point2D pointBottomLeft = this.rectangle.getPointTopLeft();
			final Point2D pointTopRight = this.rectangle.getPointBottomRight();
			// Here the ratio acts on ordinates only, using the same two corners as homothety_X.
			final Point2D pt1 = pointBottomLeft.homothety(ptHomot, 1.0, ratio);
			final Point2D pt2 = pointTopRight.homothety(ptHomot, 1.0, ratio);
			rectangle2 = new Rectangle2D(pt1, pt2, true);
			rectangle2 = rectangle2.rotate(rectangle2.getP1(), this.angle);
			final Image2DDesign image2D = new Image2DDesign(documentData, img, rectangle2, angle);
			image2D.setRank(this.getRank());
			return image2D;
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	@Override
	public boolean keyPressed(final KeyEvent event, final DocumentData documentData) {
		// Key handling is forwarded to the selection helper inherited from the superclass; its
		// boolean result is returned unchanged.
		return objSelected.keyPressed(event, documentData);
	}

	@Override
	public boolean keyReleased(final KeyEvent event, final DocumentData documentData) {
		return objSelected.keyReleased(event, documentData);
	}

	@Override
	public boolean keyTyped(final KeyEvent event, final DocumentData documentData) {
		return objSelected.keyTyped(event, documentData);
	}

	@Override
	public void replaceAdd(final Document document, final IsElementDesignList<IsAbstractElementDesign> designList,
			final DocumentData documentData) {
		// Replacement is delegated to the document, which receives this element and the target
		// list.
		document.replaceElement(this, designList, documentData);
	}

	@Override
	public ZoneRectangle2DDesign rotate(final DocumentData documentData, final Point2D ptRot, final double angleRot,
			final RectangleClipping2D visuRect) {
		// Angles add up. For example, an image at 0.3 rotated by 0.2 yields a copy whose angle is
		// 0.5, while the rectangle is turned about ptRot.
		final Rectangle2D rectangle2 = (Rectangle2D) rectangle.rotate(ptRot, angleRot);
		final Image2DDesign image2D = new Image2DDesign(documentData, img, rectangle2, angle + angleRot);
		image2D.setRank(this.getRank());
		return image2D;
	}

	@Override
	public void save(final org.w3c.dom.Document document, final Element node, final List<Point2D> listOfPoints) {
		try {
			// Retrieve the image and encode it in base 64
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// The pixels are written as BMP, or as PNG when no BMP writer takes the image (one with
			// transparency), and then Base64 encoded, so the image fits as text inside the "data"
			// element. The loader reads either.
			if (!ImageIO.write(img, "bmp", byteArrayOutputStream)) {
				ImageIO.write(img, "png", byteArrayOutputStream);
			}
			// Whatever bytes the writers produced are encoded. If neither writer accepted the
			// image, the stream is empty and the data text is an empty string.
			final String dataImageBase64 = Base64.encode(byteArrayOutputStream.toByteArray());
			// Create the element
			final Element elementImage = document.createElement("imag");
			// The saved element is "imag". It carries the angle and the print rank, a "rectangle"
			// child, and a "data" child holding the Base64 pixels.
			elementImage.setAttribute("angle", Double.toString(angle));
			elementImage.setAttribute("rank-print", Integer.toString(this.getRank()));
			final Element elementImageRect = document.createElement("rectangle");
			// Position comes from the rectangle's first point, and size comes from its width and
			// height.
			elementImageRect.setAttribute("x", Double.toString(rectangle.getP1().abscisse));
			elementImageRect.setAttribute("y", Double.toString(rectangle.getP1().ordonnee));
			elementImageRect.setAttribute("width", Double.toString(rectangle.getWidth()));
			elementImageRect.setAttribute("height", Double.toString(rectangle.getHeight()));
			elementImage.appendChild(elementImageRect);
			final Element elementImageData = document.createElement("data");
			elementImageData.setTextContent(dataImageBase64);
			elementImage.appendChild(elementImageData);
			node.appendChild(elementImage);
		} catch (DOMException e) {
			// On a DOM or IO error, the trace is printed and the method returns; the element is
			// only appended to node at the end, so it is not added.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String selectedText() {
		return TranslationGeneric.getInstance().translation("L'image a été selectionnée.");
	}

	/**
	 * Images have no font, so a size change is ignored.
	 */
	@Override
	public void setSizeFont(final DocumentData documentData, final double size) {
		// Empty
	}

	@Override
	public ZoneRectangle2DDesign symetry(final DocumentData documentData, final StraightLine2D symLine) {
		// No mirrored copy is produced for images; callers receive null.
		return null;
	}

	@Override
	public IsInterfaceSelectedDesign symetryStaightLine(final DocumentData documentData, final IsInterfaceStraightDesign inSD,
			final RectangleClipping2D visuRect) {
		return null;
	}

	@Override
	public ZoneRectangle2DDesign translation(final DocumentData documentData, final double translationX,
			final double translationY, final RectangleClipping2D visuRect) {
		ZoneRectangle2DDesign imageText2D = null;
		// Only the rectangle moves, by (translationX, translationY); the image, angle and rank
		// carry over.
		final Rectangle2D r2 = (Rectangle2D) rectangle.translation(translationX, translationY);
		imageText2D = new Image2DDesign(documentData, img, r2, angle);
		imageText2D.setRank(this.getRank());
		return imageText2D;
	}
}
