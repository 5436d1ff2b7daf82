/*
 * Holds the settings for filling a surface with a tiled bitmap: the image, its bitmap size, a user
 * size, a sizing mode, centering, offsets, a proportion flag and an adaptive flag.
 * setGraphicsProperties combines these settings into a tile size and position in document
 * coordinates. It converts that rectangle to screen points through the document's visualization
 * parameters and installs a TexturePaint on the Graphics2D. copyTo takes the settings from another
 * texture fill, and a static list holds instances.
 */
package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FillTexture extends Fill
{
	/**
	 * getList returns this list itself, so additions or removals through it are seen by every
	 * caller in the program.
	 */
	static private List<FillTexture> list = new ArrayList<FillTexture>();

	public static List<FillTexture> getList()
	{
		return list;
	}

	private static final long serialVersionUID = -8966969979667482523L;

	/**
	 * These values select the tile size in setGraphicsProperties. SIZE_BITMAP uses the bitmap size
	 * and SIZE_AREA uses the area size. Any other value, such as SIZE_USER, uses wUser and hUser.
	 */
	public static final int SIZE_AREA = 1;

	public static final int SIZE_BITMAP = 0;

	public static final int SIZE_USER = 2;

	private boolean adaptatif = false;

	private double angle = 0;

	private boolean bCenter = true;

	private boolean bProportion = true;

	private double deltaX = 0;

	private double deltaY = 0;

	private double heightBitmap = 0;

	private double hUser = 0;

	private BufferedImage image = null;

	private int size = 0;

	private double widthBitmap = 0;

	private double wUser = 0;

	public FillTexture(final String someName, final boolean someHasColor,
			final BufferedImage someImage, final double xSize,
			final double ySize, final double someDeltaX,
			final double someDeltaY, final int someSize, final boolean aCenter)
	{
		super(someName, someHasColor);
		this.image = someImage;
		// Size
		this.widthBitmap = xSize;
		this.heightBitmap = ySize;
		// The user size starts equal to the bitmap size. SIZE_USER therefore draws at bitmap size
		// until setWidthUser or setHeightUser change it.
		this.wUser = widthBitmap;
		this.hUser = heightBitmap;
		// The size
		this.size = someSize;
		this.bCenter = aCenter;
		this.deltaX = someDeltaX;
		this.deltaY = someDeltaY;
	}

	@Override
	public void copyTo(final Fill source)
	{
		// A source that is not a FillTexture is ignored. Only the texture settings below are
		// copied, and the image is shared by reference rather than duplicated.
		if (source instanceof FillTexture)
		{
			final FillTexture fillTexture = (FillTexture) source;
			image = fillTexture.image;
			angle = fillTexture.angle;
			widthBitmap = fillTexture.widthBitmap;
			heightBitmap = fillTexture.heightBitmap;
			size = fillTexture.size;
			bCenter = fillTexture.bCenter;
			deltaX = fillTexture.deltaX;
			deltaY = fillTexture.deltaY;
			bProportion = fillTexture.bProportion;
			wUser = fillTexture.wUser;
			hUser = fillTexture.hUser;
			adaptatif = fillTexture.adaptatif;
		}
	}

	/**
	 * @return the angle
	 */
	public double getAngle()
	{
		return angle;
	}

	/**
	 * @return the deltaX
	 */
	public double getDX()
	{
		return deltaX;
	}

	/**
	 * @return the deltaY
	 */
	public double getDY()
	{
		return deltaY;
	}

	/**
	 * @return the heightBitmap
	 */
	public double getHeightBitmap()
	{
		return heightBitmap;
	}

	/**
	 * @return the hUser
	 */
	public double getHeightUser()
	{
		return hUser;
	}

	/**
	 * @return the size
	 */
	public int getSize()
	{
		return size;
	}

	/**
	 * @return the widthBitmap
	 */
	public double getWidthBitmap()
	{
		return widthBitmap;
	}

	/**
	 * @return the wUser
	 */
	public double getWidthUser()
	{
		return wUser;
	}

	/**
	 * @return the adaptatif
	 */
	public boolean isAdaptatif()
	{
		return adaptatif;
	}

	/**
	 * @return the center
	 */
	public boolean isCenter()
	{
		return bCenter;
	}

	/**
	 * @return the proportion
	 */
	public boolean isProportion()
	{
		return bProportion;
	}

	@Override
	public void save(final Document doc, final Element tile)
	{

	}

	/**
	 * @param someAdaptatif
	 *            the adaptatif to set
	 */
	public void setAdaptatif(final boolean someAdaptatif)
	{
		this.adaptatif = someAdaptatif;
	}

	/**
	 * @param someAngle
	 *            the angle to set
	 */
	public void setAngle(final double someAngle)
	{
		this.angle = someAngle;
	}

	/**
	 * @param aCenter
	 *            the center to set
	 */
	public void setCenter(final boolean aCenter)
	{
		this.bCenter = aCenter;
	}

	/**
	 * @param someDeltaX
	 *            the deltaX to set
	 */
	public void setDeltaX(final double someDeltaX)
	{
		this.deltaX = someDeltaX;
	}

	/**
	 * @param someDeltaY
	 *            the deltaY to set
	 */
	public void setDeltaY(final double someDeltaY)
	{
		this.deltaY = someDeltaY;
	}

	@Override
	public void setGraphicsProperties(final DocumentData documentData,
			final Graphics2D g2d, final Surface2D surface2D,
			final double xScale, final double yScale,
			final double rotation)
	{
		try
		{
			final VisualizationParameters visuParam = documentData
					.getVisuParam();
			// When adaptatif is set, the area size is the width and height of the surface's
			// clipping. Otherwise the xScale and yScale arguments serve as the area size.
			final double xSizeArea = (adaptatif) ? surface2D.getClipping()
					.getWidth() : xScale;
			final double ySizeArea = (adaptatif) ? surface2D.getClipping()
					.getHeight() : yScale;
			// Generic size
			final double xSizeH = (size == FillTexture.SIZE_BITMAP) ? widthBitmap
					: (size == FillTexture.SIZE_AREA) ? xSizeArea : wUser;
			final double ySizeH = (size == FillTexture.SIZE_BITMAP) ? heightBitmap
					: (size == FillTexture.SIZE_AREA) ? ySizeArea : hUser;
			// Proportion
			final double xSize;
			final double ySize;
			// The tile is shrunk so it keeps the bitmap's height-to-width ratio inside the chosen
			// size. With a 100x50 bitmap (ratio 0.5) and a 200x200 target, ratio2 is 1, which is
			// above 0.5, so the tile becomes 200x100. With a 200x50 target, ratio2 is 0.25, so the
			// tile becomes 100x50.
			if (bProportion)
			{
				final double ratio = heightBitmap / widthBitmap;
				final double ratio2 = ySizeH / xSizeH;
				if (ratio2 > ratio)
				{
					ySize = xSizeH * ratio;
					xSize = xSizeH;
				}
				else
				{
					xSize = ySizeH / ratio;
					ySize = ySizeH;
				}
			}
			else
			{
				xSize = xSizeH;
				ySize = ySizeH;
			}
			// When centered, the tile rectangle is offset by half its width and half its height
			// from the clipping center, so the tile sits on that center. deltaX and deltaY are not
			// used in this branch.
			if (bCenter)
			{
				final Point2D center = surface2D.getClipping().getCenter();
				final Rectangle2D rectangle2d = new Rectangle2D(center.abscisse
						- xSize / 2, center.ordonnee + ySize / 2, xSize, ySize);
				final Rectangle rectWibleBox = visuParam
						.getRectangleInPoints(rectangle2d.getClipping());
				final TexturePaint texturePaint = new TexturePaint(image,
						rectWibleBox);
				// The transform is rotated back by the same angle right after the paint is set, so
				// the caller's transform is left as it was.
				g2d.rotate(rotation);
				g2d.setPaint(texturePaint);
				g2d.rotate(-rotation);
			}
			else
			{
				// When not centered, the tiling is anchored at the clipping's top-left point
				// shifted by deltaX and deltaY. The tiles repeat from that anchor.
				final Point2D pUpperLeft = surface2D.getClipping()
						.getPointTopLeft();
				final Rectangle2D rectangle2d = new Rectangle2D(
						pUpperLeft.abscisse + deltaX, pUpperLeft.ordonnee
								+ deltaY, xSize, ySize);
				final Rectangle rectWibleBox = visuParam
						.getRectangleInPoints(rectangle2d.getClipping());
				final TexturePaint texturePaint = new TexturePaint(image,
						rectWibleBox);
				g2d.setPaint(texturePaint);
			}
		}
		catch (final NullRectangle2DException nulllRe2Ex)
		{
			// A NullRectangle2DException only prints its stack trace. No exception reaches the
			// caller, and the paint is left unset if the failure comes before setPaint.
			nulllRe2Ex.printStackTrace();
		}
	}

	/**
	 * @param someHUser
	 *            the hUser to set
	 */
	public void setHeightUser(final double someHUser)
	{
		this.hUser = someHUser;
	}

	/**
	 * @param bProp
	 *            the proportion to set
	 */
	public void setProportion(final boolean bProp)
	{
		this.bProportion = bProp;
	}

	/**
	 * @param someSize
	 *            the size to set
	 */
	public void setSize(final int someSize)
	{
		this.size = someSize;
	}

	/**
	 * @param someWUser
	 *            the wUser to set
	 */
	public void setWidthUser(final double someWUser)
	{
		this.wUser = someWUser;
	}
}
